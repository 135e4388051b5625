// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			if (file.exists()) config.load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}
}
