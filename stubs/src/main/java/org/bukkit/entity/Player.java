// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements OfflinePlayer {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private int experience;
	private InventoryView view;

	public Player(String name, Location location) {
		this.name = name;
		teleport(location);
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String node) {
		// Only nodes given through addPermission count, whereas Bukkit also grants operators and
		// permissions whose default is true.
		return permissions.contains(node);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public int getTotalExperience() {
		return experience;
	}

	public void setTotalExperience(int experience) {
		this.experience = experience;
	}

	public void giveExp(int amount) {
		experience += amount;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inv) {
		closeInventory();
		view = new InventoryView(this, inv);
		System.out.println(name + " opens " + inv);
		return view;
	}

	public InventoryView getOpenInventory() {
		return view != null ? view : new InventoryView(this, inventory);
	}

	public void closeInventory() {
		if (view == null) return;
		Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, view.getTopInventory()));
		view = null;
	}

	/**
	 * Only prints the sound's name; the location, volume and pitch are ignored, whereas Bukkit
	 * plays the sound to the player.
	 */
	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		System.out.println("[sound to " + name + "] " + sound);
	}

	@Override
	public String describe() {
		return "player " + name + " " + getLocation() + " experience=" + experience + " inventory=" + inventory;
	}
}
