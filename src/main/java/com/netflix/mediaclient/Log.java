/*
 * The SDK's logger: forwards to android.util.Log until disable() switches it off (the host app's
 * com.netflix.nfgsdk.ngpDisableLogs manifest switch). Messages given with arguments are formatted
 * with String.format.
 */
package com.netflix.mediaclient;

public final class Log {

    /**
     * Volatile, so a disable() made on one thread is seen by logging calls on other threads. It
     * starts true, so logging is on until disable() is called.
     */
    private static volatile boolean enabled = true;

    private Log() {
    }

    /** Turns all logging off for the rest of the process. */
    public static void disable() {
        enabled = false;
    }

    /**
     * isLoggable and isDebug return the same flag, so a debug check is true whenever logging is
     * on.
     */
    public static boolean isLoggable() {
        return enabled;
    }

    public static boolean isDebug() {
        return enabled;
    }

    // -- verbose

    public static int v(String tag, String msg, Object... args) {
        // format runs only on the enabled branch, so a disabled logger does no formatting and
        // returns 0 in place of android.util.Log's result.
        return enabled ? android.util.Log.v(tag, format(msg, args)) : 0;
    }

    public static int verbosef(String tag, String msg, Object... args) {
        return v(tag, msg, args);
    }

    // -- debug

    public static int d(String tag, String msg, Object... args) {
        return enabled ? android.util.Log.d(tag, format(msg, args)) : 0;
    }

    /**
     * With a Throwable as the third argument, Java picks this overload over the varargs one. msg
     * then goes out unformatted, and android.util.Log appends the stack trace.
     */
    public static int d(String tag, String msg, Throwable t) {
        return enabled ? android.util.Log.d(tag, msg, t) : 0;
    }

    /**
     * This resolves to the varargs d with no arguments, so msg is logged exactly as given, with
     * any % left as it is.
     */
    public static int debug(String tag, String msg) {
        return d(tag, msg);
    }

    public static int debugf(String tag, String msg, Object... args) {
        return d(tag, msg, args);
    }

    // -- info

    public static int i(String tag, String msg, Object... args) {
        return enabled ? android.util.Log.i(tag, format(msg, args)) : 0;
    }

    public static int i(String tag, String msg, Throwable t) {
        return enabled ? android.util.Log.i(tag, msg, t) : 0;
    }

    public static int info(String tag, String msg, Object... args) {
        return i(tag, msg, args);
    }

    // -- warn

    public static int w(String tag, String msg, Object... args) {
        return enabled ? android.util.Log.w(tag, format(msg, args)) : 0;
    }

    public static int w(String tag, String msg, Throwable t) {
        return enabled ? android.util.Log.w(tag, msg, t) : 0;
    }

    public static int warn(String tag, String msg) {
        return w(tag, msg);
    }

    /**
     * The Throwable comes before the message here and is passed on in the order w(tag, msg, t)
     * expects.
     */
    public static int warn(String tag, Throwable t, String msg) {
        return w(tag, msg, t);
    }

    // -- error

    public static int e(String tag, String msg, Object... args) {
        return enabled ? android.util.Log.e(tag, format(msg, args)) : 0;
    }

    public static int e(String tag, String msg, Throwable t) {
        return enabled ? android.util.Log.e(tag, msg, t) : 0;
    }

    public static int e(String tag, Throwable t, String msg) {
        return e(tag, msg, t);
    }

    public static int error(String tag, String msg) {
        return e(tag, msg);
    }

    public static int error(String tag, Throwable t, String msg) {
        return e(tag, msg, t);
    }

    public static int errorFormat(String tag, String msg, Object... args) {
        return e(tag, msg, args);
    }

    /**
     * No formatting happens here, because the Throwable form of e logs msg as it is.
     */
    public static int errorFormat(String tag, String msg, Throwable t) {
        return e(tag, msg, t);
    }

    public static int exception(String tag, String msg, Throwable t) {
        return e(tag, msg, t);
    }

    public static int logException(String tag, Throwable t, String msg) {
        return e(tag, msg, t);
    }

    /**
     * This is not gated by the enabled flag, so it still builds the string after disable().
     */
    public static String getStackTraceString(Throwable t) {
        return android.util.Log.getStackTraceString(t);
    }

    /**
     * For example, ("%d items", [3]) gives "3 items", and ("%d items", []) or a null array gives
     * "%d items" unchanged. A pattern that does not fit its arguments makes String.format throw to
     * the caller.
     */
    private static String format(String msg, Object[] args) {
        if (msg == null) {
            return "null";
        }
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }
}
