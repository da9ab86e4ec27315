/*
 * Performs one association request as a Callable. At call time it reads the current MATLAB
 * entitlement id from NativeLmgr and sends it to ActivationService.associateUser together with the
 * stored token, the release string, the default locale and the client string. The result is true
 * only when the response's result code is 0.
 */
package com.mathworks.matlab_login;

import com.mathworks.instutil.InstutilResourceKeys;
import com.mathworks.internal.activationws.client.ActivationService;
import com.mathworks.matlab_login.logging.Log;
import com.mathworks.services.lmgr.NativeLmgr;

import java.util.Locale;
import java.util.concurrent.Callable;

class AssociateUser implements Callable<Boolean> {
    /**
     * Read once when the class loads and shared by every instance.
     */
    private static final String RELEASE_STRING = InstutilResourceKeys.RELEASE.getString();

    private final ActivationService activationService;
    private final String clientString;
    private final String token;

    AssociateUser(final String clientString,
                  final ActivationService activationService,
                  final String token) {

        this.clientString = clientString;
        this.activationService = activationService;
        this.token = token;
    }

    @Override
    public final Boolean call() {
        try {
            final String entId = NativeLmgr.getCurrentMATLABEntitlementId();
            return activationService.associateUser(token, entId, RELEASE_STRING, Locale.getDefault().toString(), clientString).getResult() == 0;
        } catch (Exception e) {
            Log.getInstance().getLogger().fine("AssociateUser: " + clientString + " : " + e.getClass().getName() + " : " + e.getMessage());
            return false;
        }
    }
}
