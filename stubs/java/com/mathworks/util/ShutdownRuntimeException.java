/*
 * Stand-in for the host's error for a call made while the program shuts down.
 */
package com.mathworks.util;

public class ShutdownRuntimeException extends RuntimeException {
}
