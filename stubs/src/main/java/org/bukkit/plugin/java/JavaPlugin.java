// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	public static PluginDescriptionFile loading;
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<>();

	/**
	 * Taken from the static field set before construction, where Bukkit gets the description from
	 * its plugin class loader.
	 */
	private final PluginDescriptionFile description = loading;
	private final List<PluginCommand> commands = new ArrayList<>();
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		plugins.put(getClass(), this);
		for (Map.Entry<String, Map<String, Object>> c : description.getCommands().entrySet())
			commands.add(new PluginCommand(c.getKey(), (List<String>) c.getValue().getOrDefault("aliases", List.of()),
					(String) c.getValue().get("usage")));
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugins.get(clazz));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public PluginCommand getCommand(String name) {
		for (PluginCommand c : commands)
			if (c.isCalled(name)) return c;
		return null;
	}

	public void saveResource(String name, boolean replace) {
		File out = new File(getDataFolder(), name);
		if (out.exists() && !replace) return;
		out.getParentFile().mkdirs();
		try (InputStream in = description.getLoader().findResource(name).openStream()) {
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	/**
	 * Reads only the data-folder file, whereas Bukkit also sets the bundled config.yml as
	 * defaults.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
	}
}
