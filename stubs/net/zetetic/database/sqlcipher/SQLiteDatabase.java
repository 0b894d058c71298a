/*
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:sqlcipher-android), whose native library does
 * not load on the JVM that Robolectric runs in. It is not a working cipher. The SDK's startup check
 * only needs the class to be present.
 */
package net.zetetic.database.sqlcipher;

public class SQLiteDatabase {
}
