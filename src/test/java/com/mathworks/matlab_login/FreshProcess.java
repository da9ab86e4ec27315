package com.mathworks.matlab_login;

/**
 * A new process for the tests: hands its second argument, if any, to
 * MatlabLoginUtil.deserializeLoginInfo, then prints LoginService's reply to isUserLoggedIn at the
 * level in its first argument.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 1) {
            MatlabLoginUtil.deserializeLoginInfo(args[1]);
        }
        System.out.println(new LoginService().isUserLoggedIn("{\"requestedloginlevel\":\"" + args[0] + "\",\"clientstring\":\"fresh\"}"));
    }
}
