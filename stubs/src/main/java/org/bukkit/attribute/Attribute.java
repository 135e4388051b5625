// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.attribute;

public enum Attribute {
	GENERIC_MAX_HEALTH
}
