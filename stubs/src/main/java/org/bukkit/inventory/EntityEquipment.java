// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

/**
 * Items are copied in and out; drops() has no Bukkit counterpart, and only the helmet chance is
 * settable, the rest fixed at 0.085.
 */
public class EntityEquipment {
	private ItemStack helmet, chestplate, leggings, boots, hand;
	private float helmetDropChance = 0.085f;

	private static ItemStack copy(ItemStack item) {
		return item == null ? null : item.clone();
	}

	public ItemStack getHelmet() {
		return helmet == null ? new ItemStack(Material.AIR) : helmet.clone();
	}

	public void setHelmet(ItemStack item) {
		helmet = copy(item);
	}

	public void setChestplate(ItemStack item) {
		chestplate = copy(item);
	}

	public void setLeggings(ItemStack item) {
		leggings = copy(item);
	}

	public void setBoots(ItemStack item) {
		boots = copy(item);
	}

	public void setItemInMainHand(ItemStack item) {
		hand = copy(item);
	}

	public void setHelmetDropChance(float chance) {
		helmetDropChance = chance;
	}

	public List<ItemStack> drops() {
		List<ItemStack> drops = new ArrayList<>();
		if (helmet != null && Math.random() < helmetDropChance) drops.add(helmet.clone());
		for (ItemStack item : new ItemStack[] { chestplate, leggings, boots, hand })
			if (item != null && Math.random() < 0.085) drops.add(item.clone());
		return drops;
	}

	@Override
	public String toString() {
		return "helmet=" + helmet + " hand=" + hand + " helmetDropChance=" + helmetDropChance;
	}
}
