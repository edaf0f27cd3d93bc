// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** YAML in nested maps: the path "a.b" is the key b of the section a. */
@SuppressWarnings("unchecked")
public class YamlConfiguration {

	private Map<Object, Object> root = new LinkedHashMap<>();

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		try(Reader in = Files.newBufferedReader(file.toPath())) {
			// Keys stay as YAML typed them, so an unquoted numeric key is not found by a string
			// path; Bukkit turns every key into a string.
			Map<Object, Object> loaded = new Yaml().load(in);
			cfg.root = loaded != null ? loaded : cfg.root;
		} catch(NoSuchFileException e) {
			// Stays empty.
		} catch(IOException e) {
			e.printStackTrace();
		}
		return cfg;
	}

	private Object get(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<Object, Object>) value).get(key) : null;
		}
		return value;
	}

	public void set(String path, Object value) {
		Map<Object, Object> section = root;
		String[] keys = path.split("\\.");
		for(int i = 0; i < keys.length - 1; i++) {
			if(!(section.get(keys[i]) instanceof Map)) {
				section.put(keys[i], new LinkedHashMap<>());
			}
			section = (Map<Object, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean contains(String path) { return get(path) != null; }

	/**
	 * Fails if the folder is missing; Bukkit creates parent directories first.
	 */
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer out = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, out);
		}
	}

}
