// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.event;

/**
 * Any event can be cancelled here; in Bukkit only events implementing Cancellable can.
 */
public class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
