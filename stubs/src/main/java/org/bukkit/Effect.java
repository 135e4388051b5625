// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit;

public enum Effect {
	BLAZE_SHOOT, MOBSPAWNER_FLAMES
}
