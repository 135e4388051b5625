// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack[] getContents() {
		return items.clone();
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/**
	 * Uses the first empty slot, else drops the item; Bukkit also merges like stacks and returns
	 * leftovers.
	 */
	public void addItem(ItemStack item) {
		for (int i = 0; i < items.length; i++)
			if (items[i] == null) {
				items[i] = item;
				return;
			}
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	@Override
	public String toString() {
		StringBuilder s = new StringBuilder(title + ":");
		for (int i = 0; i < items.length; i++)
			if (items[i] != null) s.append(" [" + i + "] " + items[i]);
		return s.toString();
	}
}
