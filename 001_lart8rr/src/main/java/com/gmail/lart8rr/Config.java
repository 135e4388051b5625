/*
 * Keeps one shared instance that puts config.yml in the plugin's data folder and loads its
 * settings onto the plugin. setupFiles copies the jar's default file only when none exists, and
 * reloadConfig re-reads the file and copies six ZombieOnDeath values into public fields of the
 * plugin.
 */
package com.gmail.lart8rr;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class Config {
	
	private static Config manager = new Config();
	
	public static Config getManager() { 
		return manager;
	}

	private ZombieOnDeath plugin = ZombieOnDeath.getPlugin(ZombieOnDeath.class);

	//Config.yml
	public File configfile;

	//Include Files:
	public void setupFiles() {

		configfile = new File(plugin.getDataFolder(), "config.yml");

		if (!configfile.exists()) {
			configfile.getParentFile().mkdirs();
			plugin.saveResource("config.yml", false);
		}
		
	}

	//Reload Files
	//Config.yml
	public void reloadConfig() {
		
		plugin.reloadConfig();
		FileConfiguration config = plugin.getConfig();

		// An &-code in the file such as &c becomes §c, so the tag shows in colour.
		plugin.Tag_Display = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Tag_Display"));
		plugin.Glowing = config.getBoolean("ZombieOnDeath.Glowing");
		plugin.ZSpawn_in = config.getInt("ZombieOnDeath.ZSpawn_in");
		plugin.Health = config.getInt("ZombieOnDeath.Health");
		plugin.Head_Drop = config.getBoolean("ZombieOnDeath.Head_Drop");
		plugin.lightning_on_death = config.getBoolean("ZombieOnDeath.Lightning_On_Death");
	
	}
	
}
