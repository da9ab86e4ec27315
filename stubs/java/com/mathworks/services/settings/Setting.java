/*
 * Stand-in for the host's settings service: one named setting under a settings path. Its type
 * (text or boolean) and default come from the schema that the module ships for that path; user
 * values are kept in a properties file per path in the folder named by the system property
 * settings.dir, so that a new process reads them back.
 */
package com.mathworks.services.settings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Setting {
    /** Where the login module ships the schema of its settings path. */
    private static final String SCHEMA_FOLDER = "com/mathworks/matlab_login/resources/";

    private static final Map<String, Properties> SCHEMAS = new HashMap<>();

    private static final Map<String, Properties> USER_VALUES = new HashMap<>();

    private static final Map<String, List<SettingAdapter>> LISTENERS = new HashMap<>();

    private final String path;
    private final String name;
    /** The schema's entry for this name: type, then default. */
    private final String[] typeAndDefault;

    public Setting(SettingPath settingPath, String name) throws SettingException {
        this.path = settingPath.toString();
        this.name = name;
        String entry = schema().getProperty(name);
        if (entry == null) {
            throw new SettingException("No setting " + name + " in " + path);
        }
        this.typeAndDefault = entry.split(",", 2);
    }

    public Object get() throws SettingException {
        String value;
        synchronized (Setting.class) {
            value = userValues().getProperty(name, typeAndDefault[1]);
        }
        return "boolean".equals(typeAndDefault[0]) ? (Object) Boolean.valueOf(value) : value;
    }

    /** A null value leaves the setting unset. */
    public void set(Object value) throws SettingException {
        change(value == null ? null : value.toString());
    }

    public boolean isSet(SettingLevel level) throws SettingException {
        synchronized (Setting.class) {
            return userValues().containsKey(name);
        }
    }

    public void unset(SettingLevel level) throws SettingException {
        change(null);
    }

    /** The listener hears every change of this path and name, made through any Setting. */
    public void addListener(SettingAdapter listener) {
        synchronized (Setting.class) {
            LISTENERS.computeIfAbsent(path + "." + name, key -> new ArrayList<>()).add(listener);
        }
    }

    private void change(String value) throws SettingException {
        List<SettingAdapter> listeners;
        synchronized (Setting.class) {
            Properties values = userValues();
            if (value == null) {
                values.remove(name);
            } else {
                values.setProperty(name, value);
            }
            try {
                Files.createDirectories(file().getParent());
                try (OutputStream out = Files.newOutputStream(file())) {
                    values.store(out, path);
                }
            } catch (IOException e) {
                throw new SettingException("Cannot save " + file() + ": " + e.getMessage());
            }
            listeners = new ArrayList<>(LISTENERS.getOrDefault(path + "." + name, List.of()));
        }
        for (SettingAdapter listener : listeners) {
            listener.settingChanged(new SettingChangeEvent());
        }
    }

    /** The schema of this path, read once. */
    private Properties schema() throws SettingException {
        synchronized (Setting.class) {
            Properties schema = SCHEMAS.get(path);
            if (schema == null) {
                schema = new Properties();
                try (InputStream in = Setting.class.getClassLoader().getResourceAsStream(SCHEMA_FOLDER + path + ".settings")) {
                    schema.load(in);
                } catch (IOException | NullPointerException e) {
                    throw new SettingException("No settings schema for " + path);
                }
                SCHEMAS.put(path, schema);
            }
            return schema;
        }
    }

    private Properties userValues() throws SettingException {
        Properties values = USER_VALUES.get(path);
        if (values == null) {
            values = new Properties();
            if (Files.exists(file())) {
                try (InputStream in = Files.newInputStream(file())) {
                    values.load(in);
                } catch (IOException e) {
                    throw new SettingException("Cannot read " + file() + ": " + e.getMessage());
                }
            }
            USER_VALUES.put(path, values);
        }
        return values;
    }

    private Path file() {
        return Path.of(System.getProperty("settings.dir", System.getProperty("user.home") + "/.login-settings"), path + ".properties");
    }
}
