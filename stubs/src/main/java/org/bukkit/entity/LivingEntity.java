// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {
	private final AttributeInstance maxHealth = new AttributeInstance(20);
	private final EntityEquipment equipment = new EntityEquipment();
	private double health = 20;
	private Player killer;

	/**
	 * Ignores the attribute and always returns max health, unlike Bukkit, which gives each
	 * attribute its own instance.
	 */
	public AttributeInstance getAttribute(Attribute attribute) {
		return maxHealth;
	}

	public void setMaxHealth(double health) {
		maxHealth.setBaseValue(health);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public EntityEquipment getEquipment() {
		return equipment;
	}

	public void setCanPickupItems(boolean pickup) {
	}

	public void setRemoveWhenFarAway(boolean remove) {
	}

	public void leaveVehicle() {
	}

	@Override
	public String describe() {
		return super.describe() + " health=" + health + "/" + maxHealth.getBaseValue() + " " + equipment;
	}
}
