// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Entity extends CommandSender {
	private static int lastId;
	private final int id = ++lastId;
	private Location location;
	private String customName;
	private boolean customNameVisible, glowing, gravity = true;
	private Vector velocity = new Vector(0, 0, 0);

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Returns nothing here, while Bukkit's teleport returns whether it succeeded.
	 */
	public void teleport(Location loc) {
		location = loc.clone();
	}

	public void remove() {
		getWorld().getEntities().remove(this);
	}

	@Override
	public String getName() {
		return customName != null ? customName : getClass().getSimpleName();
	}

	@Override
	public void sendMessage(String message) {
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public boolean isGlowing() {
		return glowing;
	}

	public void setGlowing(boolean glowing) {
		this.glowing = glowing;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	/**
	 * Only stored for describe, so the entity never moves, unlike Bukkit, where velocity changes
	 * its position.
	 */
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	@Override
	public String toString() {
		return "Craft" + getClass().getSimpleName();
	}

	public String describe() {
		return "#" + id + " " + getClass().getSimpleName() + " " + location + " name=" + customName
				+ (customNameVisible ? " (shown)" : "") + " glowing=" + glowing + " gravity=" + gravity + " velocity=" + velocity;
	}
}
