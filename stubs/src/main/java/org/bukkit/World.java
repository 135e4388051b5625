// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	private final Environment environment;
	private final List<Entity> entities = new ArrayList<>();

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public List<Entity> getEntities() {
		// The live list in this stub, where Bukkit returns a new one each call.
		return entities;
	}

	public <T extends Entity> T spawn(Location loc, Class<T> clazz) {
		try {
			T e = clazz.getConstructor().newInstance();
			e.teleport(new Location(this, loc.getX(), loc.getY(), loc.getZ()));
			entities.add(e);
			return e;
		} catch (ReflectiveOperationException ex) {
			throw new IllegalArgumentException(ex);
		}
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		return spawn(loc, type.getEntityClass());
	}

	public Item dropItem(Location loc, ItemStack item) {
		Item dropped = spawn(loc, Item.class);
		dropped.setItemStack(item);
		return dropped;
	}

	public List<Entity> getNearbyEntities(Location loc, double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : entities) {
			Location l = e.getLocation();
			if (Math.abs(l.getX() - loc.getX()) <= x && Math.abs(l.getY() - loc.getY()) <= y && Math.abs(l.getZ() - loc.getZ()) <= z)
				near.add(e);
		}
		return near;
	}

	public void strikeLightning(Location loc) {
		// Only prints here; Bukkit also spawns the bolt and returns it as a LightningStrike.
		System.out.println("Lightning strikes at " + loc);
	}

	public void playEffect(Location loc, Effect effect, int data) {
		System.out.println("Effect " + effect + " at " + new Location(this, loc.getX(), loc.getY(), loc.getZ()));
	}
}
