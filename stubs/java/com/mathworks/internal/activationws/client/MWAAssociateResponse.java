/*
 * Stand-in for the licence server's answer to associateUser; the refusing stand-in never
 * sends one.
 */
package com.mathworks.internal.activationws.client;

public class MWAAssociateResponse {
    private int result;

    public int getResult() {
        return result;
    }
}
