package com.mathworks.matlab_login;

/**
 * Interface containing methods that will be notified around logging out. MATLAB clients will need
 * to implement these methods.
 */
public interface MATLABLoginLogoutHandler {
    /**
     * Checked by the logout check to verify whether MATLAB can be logged out at
     * this moment in time.
     *
     * @return true or false
     */
    boolean canLogout();

    /**
     * Called when MATLAB logs out. This interface has no way to cancel logout.
     */
    void logoutComplete();
}
