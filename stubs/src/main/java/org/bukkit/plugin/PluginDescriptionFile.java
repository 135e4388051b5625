// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.plugin;

import java.net.URLClassLoader;
import java.util.Map;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;
	private final URLClassLoader loader;

	public PluginDescriptionFile(Map<String, Object> yml, URLClassLoader loader) {
		this.yml = yml;
		this.loader = loader;
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public String getMain() {
		return (String) yml.get("main");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		return (Map<String, Map<String, Object>>) yml.get("commands");
	}

	/**
	 * Bukkit's description file has no such getter; here it lets JavaPlugin find bundled
	 * resources.
	 */
	public URLClassLoader getLoader() {
		return loader;
	}
}
