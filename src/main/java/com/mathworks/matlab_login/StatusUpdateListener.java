/*
 * Callback with one no-argument method for signalling a status change.
 */
package com.mathworks.matlab_login;

public interface StatusUpdateListener
{
    void updateStatus();
}
