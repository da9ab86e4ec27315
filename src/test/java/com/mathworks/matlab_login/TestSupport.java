package com.mathworks.matlab_login;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Shared by the tests: each test class keeps its login settings in a folder of its own, and a
 * fresh process (FreshProcess) can be started on the same settings.
 */
final class TestSupport {
    private TestSupport() {
    }

    /** Must run before anything reads a setting. */
    static void ownSettings(Class<?> testClass) throws IOException {
        Path folder = Path.of("target", "settings", testClass.getSimpleName()).toAbsolutePath();
        if (Files.exists(folder)) {
            try (var files = Files.list(folder)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.delete(file);
                }
            }
        }
        System.setProperty("settings.dir", folder.toString());
    }

    /** The login settings as saved on disk, for another process to read. */
    static Properties savedSettings() throws IOException {
        Properties settings = new Properties();
        Path file = Path.of(System.getProperty("settings.dir"), "matlab.desktop.login.properties");
        if (Files.exists(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                settings.load(in);
            }
        }
        return settings;
    }

    /** Runs FreshProcess with these arguments and returns the last line that it prints. */
    static String runFreshProcess(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-Dsettings.dir=" + System.getProperty("settings.dir"),
                "-Durl.AUTH=" + System.getProperty("url.AUTH"),
                FreshProcess.class.getName()));
        command.addAll(List.of(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String[] lines = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8).split("\\R");
        process.waitFor();
        return lines[lines.length - 1];
    }
}
