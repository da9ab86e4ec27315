/*
 * Reads MW_CPP_LOGIN_API once at class load; isUsingCppApi returns false only when that variable
 * equals "0".
 */
package com.mathworks.matlab_login;

public final class JniUtil {
    private JniUtil() {
        super();
    }

    /**
     * An unset variable makes getenv return null, so the C++ API stays selected.
     */
    private static final boolean useJavaApi = "0".equals(System.getenv("MW_CPP_LOGIN_API"));

    public static boolean isUsingCppApi() {
        return !useJavaApi;
    }
}
