/*
 * Stand-in for the MSL library's exception (outside code) for a message that cannot be built or
 * read. The plain-HTTP stand-in never throws it.
 */
package com.netflix.msl;

public class MslException extends Exception {
}
