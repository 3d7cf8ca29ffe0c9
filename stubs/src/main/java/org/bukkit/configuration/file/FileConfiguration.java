// Stand-in for the Bukkit API: config.yml with the plug-in's bundled defaults, only the members the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    public class Options {
        public Options header(String text) {
            header = text;
            return this;
        }

        /** With copyDefaults on, save also writes the default keys the file lacks. */
        public Options copyDefaults(boolean copy) {
            copyDefaults = copy;
            return this;
        }
    }

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private String header;
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream defaultsIn) {
        try {
            values = file.exists() ? read(new FileInputStream(file)) : new LinkedHashMap<>();
            defaults = defaultsIn == null ? new LinkedHashMap<>() : read(defaultsIn);
        } catch (IOException e) {
            // A read error is thrown here, while Bukkit's YamlConfiguration.loadConfiguration logs
            // it and goes on with an empty configuration.
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> read(InputStream in) throws IOException {
        try (in) {
            Map<String, Object> map = new Yaml().load(in);
            return map == null ? new LinkedHashMap<>() : map;
        }
    }

    public Options options() {
        return new Options();
    }

    /** A value that is not a string comes back in its string form; a missing key gives null. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) {
            values.forEach(value -> list.add(String.valueOf(value)));
        }
        return list;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = values;
        for (int i = 0; i < keys.length - 1; i++) {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored as null here, while Bukkit removes the key.
        section.put(keys[keys.length - 1], value);
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Map<String, Object> map, String path) {
        Object node = map;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map<?, ?> section)) {
                return null;
            }
            node = section.get(key);
        }
        return node;
    }

    /** Writes the header as # lines, then the values, with copyDefaults the missing defaults too. */
    public void save(File file) {
        StringBuilder text = new StringBuilder();
        if (header != null) {
            header.lines().forEach(line -> text.append("# ").append(line).append('\n'));
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(new Yaml(options).dump(copyDefaults ? merge(values, defaults) : values));
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> values, Map<String, Object> defaults) {
        Map<String, Object> merged = new LinkedHashMap<>(values);
        defaults.forEach((key, fallback) -> {
            Object value = merged.get(key);
            if (value == null) {
                merged.put(key, fallback);
            } else if (value instanceof Map && fallback instanceof Map) {
                merged.put(key, merge((Map<String, Object>) value, (Map<String, Object>) fallback));
            }
        });
        return merged;
    }
}
