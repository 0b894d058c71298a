/*
 * Stand-in for the MSL library's exception (outside code) for an MSL error message the server
 * answered with. The plain-HTTP stand-in never throws it.
 */
package com.netflix.msl;

public class MslErrorException extends Exception {
}
