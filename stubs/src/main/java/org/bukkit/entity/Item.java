// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private ItemStack item;

	public void setItemStack(ItemStack item) {
		this.item = item.clone();
	}

	@Override
	public String describe() {
		return super.describe() + " item=" + item;
	}
}
