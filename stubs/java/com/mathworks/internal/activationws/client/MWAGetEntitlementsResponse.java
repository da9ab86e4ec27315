/*
 * Stand-in for a licence server message type; the refusing stand-in never fills one.
 */
package com.mathworks.internal.activationws.client;

public class MWAGetEntitlementsResponse {
}
