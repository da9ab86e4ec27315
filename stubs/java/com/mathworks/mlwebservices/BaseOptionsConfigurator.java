/*
 * Stand-in for the host's Axis2 options set-up: the service's address and time-out.
 */
package com.mathworks.mlwebservices;

import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;

public class BaseOptionsConfigurator {
    private final String endpoint;
    private final long timeOutMillis;

    public BaseOptionsConfigurator(String endpoint, long timeOutMillis) {
        this.endpoint = endpoint;
        this.timeOutMillis = timeOutMillis;
    }

    public void configureOptions(Options options) {
        options.setTo(new EndpointReference(endpoint));
        options.setTimeOutInMilliSeconds(timeOutMillis);
    }
}
