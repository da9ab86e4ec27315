/*
 * Checks that the DebugLog setting under matlab.desktop.login switches the file log of Log on and
 * off. Fine-level messages reach MATLAB_Login_Error.log in the temp folder only while the setting
 * is true. Turning the setting on prints that file's path to standard output. In a logged message,
 * a br tag becomes a line separator and the b tags are removed.
 */
package com.mathworks.matlab_login.logging;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mathworks.services.settings.Setting;
import com.mathworks.services.settings.SettingPath;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class DebugLogTest {
    @Test
    void theDebugLogSettingTurnsTheFileLogOnAndOff() throws Exception {
        Path file = Path.of(System.getProperty("java.io.tmpdir"), "MATLAB_Login_Error.log");
        Setting debugLog = new Setting(new SettingPath(new String[]{"matlab", "desktop", "login"}), "DebugLog");
        // Set to false first, so that the next message is logged while the file log is off.
        debugLog.set(false);
        Log log = Log.getInstance();
        log.getLogger().fine("before-log-on");

        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Only the switch-on is captured here, because turning the log on should print the file's
        // path, which is checked at the end.
        System.setOut(new PrintStream(printed, true));
        try {
            debugLog.set(true);
        } finally {
            // Restored in finally, so a failing set still gives System.out back.
            System.setOut(console);
        }
        log.getLogger().fine("first-line<br><b>second</b>-line");
        debugLog.set(false);
        log.getLogger().fine("after-log-off");

        assertTrue(printed.toString().contains(file.toString()));
        String logged = Files.readString(file);
        String lineBreak = Pattern.quote(System.lineSeparator());
        // Expects a parenthesised timestamp, then the message split at the line separator with the
        // tags gone; find() lets other entries sit around it.
        assertTrue(Pattern.compile("\\(\\w{3} \\d{2}, \\d{4} \\d{2}:\\d{2}:\\d{2}\\) first-line" + lineBreak + "second-line" + lineBreak)
                .matcher(logged).find());
        // Both messages were logged while the setting was false, so neither may appear in the
        // file.
        assertFalse(logged.contains("before-log-on"));
        assertFalse(logged.contains("after-log-off"));
    }
}
