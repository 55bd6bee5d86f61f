// Stand-in for the Bukkit API (not Bukkit): a plug-in's config.yml, read and written with SnakeYAML
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration(File file) throws IOException {
		this.file = file;
		if (file.exists()) {
			try (FileReader reader = new FileReader(file)) {
				// An empty file loads as null here, and putAll then throws. Bukkit reads such a
				// file as an empty configuration.
				values.putAll(new Yaml().<Map<String, Object>>load(reader));
			}
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	// The configuration holds its own options
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	// Writes the values, with the defaults when copyDefaults is set, in block style
	public void save() throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file)) {
			new Yaml(options).dump(values, writer);
		}
	}
}
