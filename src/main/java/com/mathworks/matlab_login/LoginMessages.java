/*
 * Serializable record of one login message, with a code, a severity, a name and a description. The
 * fields are set in the constructor and only read afterwards.
 */
package com.mathworks.matlab_login;

import java.io.Serializable;

public class LoginMessages implements Serializable {
    /**
     * Code and severity are plain ints with no range check here, so any value passes through.
     */
    private int localCode;
    private int localSeverity;
    private String localName;
    private String localDescription;

    public LoginMessages(final int localCode,
                         final int localSeverity,
                         final String localName,
                         final String localDescription) {

        this.localCode = localCode;
        this.localSeverity = localSeverity;
        this.localName = localName;
        this.localDescription = localDescription;
    }

    public int getLocalCode() {
        return localCode;
    }

    public int getLocalSeverity() {
        return localSeverity;
    }

    public String getLocalName() {
        return localName;
    }

    public String getLocalDescription() {
        return localDescription;
    }
}
