// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {
}
