// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {
	private final List<String> aliases;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases, String usage) {
		super(name);
		this.aliases = aliases;
		this.usage = usage;
	}

	public boolean isCalled(String label) {
		return getName().equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Returns true whatever the executor gives, unlike Bukkit, which returns the executor's
	 * result.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args))
			sender.sendMessage(usage.replace("<command>", label));
		return true;
	}
}
