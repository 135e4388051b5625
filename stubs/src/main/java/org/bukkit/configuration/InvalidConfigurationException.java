// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
	public InvalidConfigurationException(Throwable cause) {
		super(cause);
	}
}
