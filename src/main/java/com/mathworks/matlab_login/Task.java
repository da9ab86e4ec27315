/*
 * A unit of work that runs against an activation service and an authentication client, and returns
 * a V or throws.
 */
package com.mathworks.matlab_login;

import com.mathworks.internal.activationws.client.ActivationService;
import com.mathworks.webservices.authenticationws.client.rest.AuthenticationWSClient;

public interface Task<V> {
    V execute(ActivationService activationService, AuthenticationWSClient authenticationWSClient) throws Exception;
}
