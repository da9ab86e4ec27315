/*
 * Checks every MatlabLoginResourceKeys entry in both the translated and the untranslated bundle:
 * each message must be non-empty and contain each argument it was given. A wrong number of
 * arguments throws IllegalArgumentException.
 */
package com.mathworks.matlab_login;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MessagesTest {
    @Test
    void everyKeyFillsInItsArgumentsInBothBundles() {
        for (MatlabLoginResourceKeys key : MatlabLoginResourceKeys.values()) {
            // LOGGING_TO_FILE and CANNOT_LOG_TO are given two arguments; every other key is given
            // none.
            Object[] args = key == MatlabLoginResourceKeys.LOGGING_TO_FILE || key == MatlabLoginResourceKeys.CANNOT_LOG_TO
                    ? new Object[]{"CLIENT:", "/tmp/file.log"} : new Object[0];
            for (String message : new String[]{key.getString(args), key.getNoTranslationString(args)}) {
                assertFalse(message.isEmpty());
                for (Object arg : args) {
                    assertTrue(message.contains((String) arg));
                }
            }
        }
    }

    @Test
    void aWrongNumberOfArgumentsIsRefused() {
        // LOGGING_TO_FILE with one argument fails, and so does ERROR with one.
        assertThrows(IllegalArgumentException.class, () -> MatlabLoginResourceKeys.LOGGING_TO_FILE.getString("only one"));
        assertThrows(IllegalArgumentException.class, () -> MatlabLoginResourceKeys.ERROR.getNoTranslationString("extra"));
    }
}
