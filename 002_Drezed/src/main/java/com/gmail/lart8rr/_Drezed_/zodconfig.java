/*
 * Keeps one shared instance that finds config.yml and chests.yml in the plugin's data folder,
 * copies the bundled defaults when either file is absent, and loads both. LoadConfig then copies
 * every config value into fields on the zod plugin object, where the listener reads them.
 * setupFiles must run first, because configfile and chestfile are only assigned there and the
 * getters and reload methods depend on them. The per-player and named-file helpers build a fresh
 * YamlConfiguration on each call. A caller that changes one must save it to the File returned by
 * InvData or ChestData for the same key.
 */
package com.gmail.lart8rr._Drezed_;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class zodconfig extends YamlConfiguration {
	
	/**
	 * Created when the class is initialised, so the plugin lookup in the field below also runs at
	 * that moment.
	 */
	private static zodconfig manager = new zodconfig();
	
	public static zodconfig getManager() { 
		return manager;
	}

	private zod plugin = zod.getPlugin(zod.class) ;

	//Config.yml
	public FileConfiguration config;
	public File configfile;
	
	//Chests.yml
	public FileConfiguration chest;
	public File chestfile;

	//Include Files:
	public void setupFiles() {

		//Config Files:
		//Config.yml
		configfile = new File(plugin.getDataFolder(), "config.yml");
		
		//Chests.yml
		chestfile = new File(plugin.getDataFolder(), "chests.yml");

		//Create Config:
		//Config.yml
		if (!configfile.exists()) {
			// The data folder may not exist yet on first start, so it is created before
			// saveResource writes into it; with false, saveResource leaves an existing file
			// untouched.
			configfile.getParentFile().mkdirs();
			plugin.saveResource("config.yml", false);
		} 
			
		//Chests.yml	
		if (!chestfile.exists()) {
			chestfile.getParentFile().mkdirs();
			plugin.saveResource("chests.yml", false);
		}
			
		//Load Config:
		//Config.yml
		config = new YamlConfiguration();
			
		//Chests.yml
		chest = new YamlConfiguration();

		//Processing:
		try {
			// If either load throws IOException or InvalidConfigurationException, LoadConfig and
			// LoadChest are skipped and the plugin's fields keep whatever they held before.
			chest.load(chestfile);
			config.load(configfile);
			LoadConfig();
			LoadChest();
		} catch (IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}	
			
	}

	//Get Files:
	//Config.yml
	public FileConfiguration getConfig() {
		return config;
	}

	//Chests.yml
	public FileConfiguration getChests() {
		return chest;
	}

	//Load Files:
	//Config.yml
	public void LoadConfig() {
		
		// Re-reads the file into a new object, so setupFiles ends up with this object rather than
		// the one loaded above; '&' codes are turned into section-sign colour codes, e.g. "&aHi"
		// becomes "§aHi".
		config = YamlConfiguration.loadConfiguration(configfile);

		//"ZombieOnDeath.Messages"
		plugin.Tag_Display = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Tag_Display"));
		plugin.Will_Spawn_Zombie = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.Will_Spawn_Zombie"));
		plugin.No_Zombie = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.No_Zombie"));
		plugin.Killed_Zombie = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.Killed_Zombie"));
		plugin.Will_Removed_Zombie = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.Will_Removed_Zombie"));
		plugin.Spawn_Chest = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.Spawn_Chest"));
		plugin.Recovered_Exp = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.Recovered_Exp"));
		plugin.No_Chest = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.No_Chest"));
		plugin.Chest_Removed = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.Chest_Removed"));
		
		plugin.Hologram = ChatColor.translateAlternateColorCodes('&', config.getString("ZombieOnDeath.Messages.Hologram"));
		
		//"ZombieOnDeath"
		plugin.Head_Drop = config.getBoolean("ZombieOnDeath.Head_Drop");
		plugin.Glowing = config.getBoolean("ZombieOnDeath.Glowing");
		plugin.Recovery_Inventory = config.getBoolean("ZombieOnDeath.Recovery_Inventory");
		plugin.Recovery_Exp = config.getBoolean("ZombieOnDeath.Recovery_Exp");
		plugin.Only_Damage_By_Owner = config.getBoolean("ZombieOnDeath.Only_Damage_By_Owner");
		// These integers are seconds: the listener multiplies each one by 20 to get server ticks;
		// getInt gives 0 for a missing key.
		plugin.Health = config.getInt("ZombieOnDeath.Health");
		plugin.Zombie_Spawn_in = config.getInt("ZombieOnDeath.Zombie_Spawn_in");
		plugin.Delete_Zombie = config.getInt("ZombieOnDeath.Delete_Zombie");
		plugin.Delete_Chest = config.getInt("ZombieOnDeath.Delete_Chest");
		
		// A missing key gives an empty list, and then every handler in the listener skips every
		// world.
		plugin.In_Worlds = config.getStringList("ZombieOnDeath.In_Worlds");
	
	}

	//Chests.yml
	public void LoadChest() {
	
		chest = YamlConfiguration.loadConfiguration(chestfile);
	
	}

	//Reload Files
	//Config.yml
	public void reloadConfig() {
		
		// LoadConfig reads the file again itself, so this first read is replaced straight away.
		config = YamlConfiguration.loadConfiguration(configfile);
		LoadConfig();
	
	}

	//Chests.yml
	public void reloadChests() {
	
		chest = YamlConfiguration.loadConfiguration(chestfile);
	
	}

	//Others:
	//Player Inventory
	public FileConfiguration InvFile( UUID uuid) {
		
		// Resolves to <data folder>/PlayersInv/[<uuid>].yml, with the brackets as part of the
		// name; loading a file that does not exist yields an empty configuration.
		File playerDir = new File(plugin.getDataFolder() + File.separator + "PlayersInv" + File.separator + '[' + uuid + ']' + ".yml");
		
		return YamlConfiguration.loadConfiguration(playerDir);	
		
	}

	public FileConfiguration InvFile (Player player) {
		
		return InvFile(player.getUniqueId());
		
	}

	public File InvData(UUID uuid) {
		
		// Same path as InvFile, for callers that need to save what they loaded.
		return new File(plugin.getDataFolder() + File.separator + "PlayersInv" + File.separator + '[' + uuid + ']' + ".yml");
		
	}	
		
	public File playerData (Player player) {
		
		return InvData(player.getUniqueId());
		
	}
	
	//Chest Data
	public FileConfiguration ChestFile ( String FileName) {
		
		// FileName is relative to the data folder, so "chests" names the same file as chestfile
		// but gives a separate object; the cached chest field does not see saves made through it.
		File playerDir = new File(plugin.getDataFolder() + File.separator  + FileName + ".yml");
		
		return YamlConfiguration.loadConfiguration(playerDir);	
		
	}

	public FileConfiguration ChestFile (OfflinePlayer player) {
		// Keyed by the player's name rather than UUID.
		return ChestFile(player.getName());
	}

	public File ChestData(String FileName) {
		
		return new File(plugin.getDataFolder() + File.separator + FileName + ".yml");
		
	}
	
}
