// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();
}
