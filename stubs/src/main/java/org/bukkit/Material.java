// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit;

public enum Material {
	AIR, SKULL_ITEM, TRAPPED_CHEST, STONE, DIAMOND, IRON_SWORD, BREAD
}
