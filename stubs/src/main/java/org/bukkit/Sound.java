// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit;

public enum Sound {
	ENTITY_ZOMBIE_DEATH, ENTITY_VILLAGER_NO, ENTITY_VILLAGER_YES, ENTITY_BOBBER_THROW, ENTITY_PLAYER_LEVELUP
}
