// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "container.crafting");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}
}
