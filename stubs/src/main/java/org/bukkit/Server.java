// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	protected final Map<String, World> worlds = new LinkedHashMap<>();
	protected final Map<String, Player> players = new LinkedHashMap<>();
	protected final Map<String, Player> offline = new LinkedHashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server() {
		worlds.put("world", new World("world", World.Environment.NORMAL));
		worlds.put("world_nether", new World("world_nether", World.Environment.NETHER));
		worlds.put("world_the_end", new World("world_the_end", World.Environment.THE_END));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public Player getPlayer(String name) {
		// Exact name only in this stub; Bukkit also matches a name prefix, ignoring case.
		return players.get(name);
	}

	public Player getPlayer(UUID uuid) {
		for (Player p : players.values())
			if (p.getUniqueId().equals(uuid)) return p;
		return null;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		// An unknown name gives null here, while Bukkit always returns an OfflinePlayer.
		return players.containsKey(name) ? players.get(name) : offline.get(name);
	}

	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		Player p = getPlayer(uuid);
		if (p != null) return p;
		for (Player o : offline.values())
			if (o.getUniqueId().equals(uuid)) return o;
		return null;
	}
}
