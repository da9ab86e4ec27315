package com.mathworks.matlab_login;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MessagesTest {
    @Test
    void theArgumentsAreFilledIn() {
        String message = MatlabLoginResourceKeys.LOGGING_TO_FILE.getString("CLIENT:", "/tmp/file.log");
        assertTrue(message.contains("CLIENT:") && message.contains("/tmp/file.log"));
        String untranslated = MatlabLoginResourceKeys.CANNOT_LOG_TO.getNoTranslationString("CLIENT:", "/tmp/file.log");
        assertTrue(untranslated.contains("CLIENT:") && untranslated.contains("/tmp/file.log"));
    }

    @Test
    void everyKeyHasItsTextInBothBundles() {
        for (MatlabLoginResourceKeys key : MatlabLoginResourceKeys.values()) {
            Object[] args = key == MatlabLoginResourceKeys.LOGGING_TO_FILE || key == MatlabLoginResourceKeys.CANNOT_LOG_TO
                    ? new Object[]{"a", "b"} : new Object[0];
            assertFalse(key.getString(args).isEmpty());
            assertFalse(key.getNoTranslationString(args).isEmpty());
        }
    }

    @Test
    void aWrongNumberOfArgumentsIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> MatlabLoginResourceKeys.LOGGING_TO_FILE.getString("only one"));
        assertThrows(IllegalArgumentException.class, () -> MatlabLoginResourceKeys.ERROR.getNoTranslationString("extra"));
    }
}
