// Stand-in for the Minecraft server, not the real one: a console host that loads plug-in jars, runs their
// ticks and events, and takes console lines, some of which stand in for what players do in the game.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer extends Server {
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private long readFrom;

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);
		for (String jar : args)
			server.load(new File(jar));
		for (JavaPlugin plugin : server.plugins)
			plugin.onEnable();
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = in.readLine()) != null;)
					lines.add(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		// Sleeps a full 50 ms after each tick's work, so ticks run a little under 20 a second,
		// where the game's server times its ticks to hold that rate.
		for (boolean running = true; running; Thread.sleep(50)) {
			server.getScheduler().tick();
			while (running && server.readFrom <= server.getScheduler().getTick() && !lines.isEmpty())
				running = server.run(lines.take().trim());
		}
		for (JavaPlugin plugin : server.plugins)
			plugin.onDisable();
		System.exit(0);
	}

	private void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			Map<String, Object> yml = new Yaml().load(in);
			JavaPlugin.loading = new PluginDescriptionFile(yml, loader);
		}
		plugins.add((JavaPlugin) loader.loadClass(JavaPlugin.loading.getMain()).getConstructor().newInstance());
	}

	private boolean run(String line) {
		String[] w = line.split("\\s+");
		try {
			Player p = players.get(w.length > 1 ? w[1] : "");
			switch (w[0]) {
			case "stop":
				return false;
			case "":
				break;
			case "join":
				// Adds the player with no PlayerJoinEvent, and respawn just teleports with no
				// PlayerRespawnEvent, where the game fires both.
				players.put(w[1], new Player(w[1], spawn(w)));
				break;
			case "respawn":
				p.teleport(spawn(w));
				break;
			case "perm":
				p.addPermission(w[2]);
				break;
			case "give":
				p.getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1));
				break;
			case "xp":
				p.giveExp(Integer.parseInt(w[2]));
				break;
			case "die":
				List<ItemStack> drops = new ArrayList<>(Arrays.asList(p.getInventory().getContents()));
				drops.removeIf(item -> item == null);
				die(p, new PlayerDeathEvent(p, drops, p.getTotalExperience()));
				// Inventory and experience are cleared whatever listeners set, where the game can
				// keep them through the death event.
				p.getInventory().clear();
				p.setTotalExperience(0);
				break;
			case "as":
				command(p, line.split("\\s+", 3)[2]);
				break;
			case "list":
				for (World world : worlds.values())
					for (Entity e : world.getEntities())
						System.out.println(e.describe());
				for (Player player : players.values())
					System.out.println(player.describe());
				break;
			case "wait":
				readFrom = getScheduler().getTick() + (long) (Double.parseDouble(w[1]) * 20);
				break;
			case "hit":
				hit(p, entity(w[2]), Double.parseDouble(w[3]));
				break;
			case "click":
				Bukkit.getPluginManager().callEvent(new PlayerArmorStandManipulateEvent(p, (ArmorStand) entity(w[2])));
				break;
			case "take":
				Inventory inv = p.getOpenInventory().getTopInventory();
				int slot = Integer.parseInt(w[2]);
				InventoryClickEvent click = new InventoryClickEvent(inv);
				Bukkit.getPluginManager().callEvent(click);
				if (!click.isCancelled() && inv.getItem(slot) != null) {
					p.getInventory().addItem(inv.getItem(slot));
					inv.setItem(slot, null);
				}
				break;
			case "close":
				p.closeInventory();
				break;
			case "quit":
				Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(p));
				offline.put(p.getName(), players.remove(p.getName()));
				break;
			default:
				command(getConsoleSender(), line.startsWith("/") ? line.substring(1) : line);
			}
		} catch (RuntimeException e) {
			System.out.println("Could not run '" + line + "': " + e);
		}
		return true;
	}

	/** The spawn of the world that the line names after the player, else of world. */
	private Location spawn(String[] w) {
		return new Location(worlds.get(w.length > 2 ? w[2] : "world"), 0, 64, 0);
	}

	private void command(CommandSender sender, String line) {
		String[] w = line.split("\\s+");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(w[0]);
			if (command != null) {
				command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
				return;
			}
		}
		sender.sendMessage("Unknown command: " + w[0]);
	}

	private Entity entity(String id) {
		for (World world : worlds.values())
			for (Entity e : world.getEntities())
				if (e.getEntityId() == Integer.parseInt(id)) return e;
		throw new IllegalArgumentException("no entity " + id);
	}

	private void hit(Player damager, Entity entity, double damage) {
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(damager, entity);
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled() || !(entity instanceof LivingEntity)) return;
		LivingEntity living = (LivingEntity) entity;
		living.setHealth(Math.max(0, living.getHealth() - damage));
		if (living.getHealth() > 0) return;
		living.setKiller(damager);
		// Every killed entity drops a fixed 5 experience here, where the game picks the amount per
		// mob.
		die(living, new EntityDeathEvent(living, living.getEquipment().drops(), 5));
		living.remove();
	}

	private void die(LivingEntity entity, EntityDeathEvent event) {
		Bukkit.getPluginManager().callEvent(event);
		for (ItemStack item : event.getDrops())
			entity.getWorld().dropItem(entity.getLocation(), item);
		System.out.println(entity.getName() + " died at " + entity.getLocation() + ", dropping " + event.getDrops().size() + " items and " + event.getDroppedExp() + " exp");
	}
}
