/*
 * Handles the zombieondeath command for both console and in-game players, giving the two senders
 * the same help, reload, info and donate subcommands. Players must hold one of two permission
 * nodes first; other senders skip that check. The reload subcommand calls the zodconfig manager to
 * reload the config and then the chests, and queues a delayed confirmation. Every reply reads
 * zodprefix, and donate also reads linkDonate, from the instance returned by zod.getInstance() at
 * the moment the message is built.
 */
package com.gmail.lart8rr._Drezed_;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class zodcmd implements CommandExecutor {
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, String commandLabel, String args[]){
		// Matches the registered command name rather than the typed label, so any alias registered
		// for this command also reaches this branch.
		if(cmd.getName().equalsIgnoreCase("zombieondeath")){
			// Senders that are not players, such as the console, go straight to the subcommands
			// without a permission check.
			if(!(sender instanceof Player)){
				// With no arguments the help block is shown and the method returns at once, so the
				// branch below only ever sees at least one argument.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + ">>>" + 
							zod.getInstance().zodprefix + " " + ChatColor.AQUA + "" + ChatColor.BOLD + "<<<");
					sender.sendMessage(ChatColor.DARK_AQUA + "Use: /zod reload");
					sender.sendMessage(ChatColor.DARK_AQUA + "Use: /zod info");
					sender.sendMessage(ChatColor.DARK_AQUA + "Use: /zod donate");
					sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + ">>>" + 
							zod.getInstance().zodprefix + " " + ChatColor.AQUA + "" + ChatColor.BOLD + "<<<");
					return true;
				}

				if (args.length >= 1){
					// Subcommands match case-insensitively on the first argument only; extra
					// arguments are ignored, and an unrecognised word gets no reply at all.
					if (args[0].equalsIgnoreCase("reload")) {
						// The config is reloaded before the chests, and both calls finish on the
						// calling thread before the confirmation is scheduled.
						zodconfig.getManager().reloadConfig();
						zodconfig.getManager().reloadChests();
						// The Bukkit scheduler runs this task on the main server thread after 20
						// ticks, about one second at the normal tick rate; the sender parameter is
						// final so the anonymous Runnable can capture it.
						zod.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(zod.getInstance(), new Runnable(){
							@Override
							public void run() {
						        sender.sendMessage(zod.getInstance().zodprefix + " " + ChatColor.GREEN + ("The config.yml was successfully loaded."));
						    }
						}, 20L);
					} else if (args[0].equalsIgnoreCase("info")) {
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + ">>>" + 
										   zod.getInstance().zodprefix + " " + ChatColor.AQUA + "" + ChatColor.BOLD + "<<<");

						sender.sendMessage( zod.getInstance().zodprefix + " " + ChatColor.AQUA + "Info " + ChatColor.WHITE + "ZOD "
								+ "It is a very fun plugin, you can configure it to work as an option to recover items, experience and "
								+ "possibly the player's head in function."
								);
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "Please if you "
								+ "find any error in the plugin, comment clearly in the forum itself.");
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "I will solve it in the least amount of time possible.");
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "Thank you");


						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + ">>>" + 
								   zod.getInstance().zodprefix + " " + ChatColor.AQUA + "" + ChatColor.BOLD + "<<<");

					}else if (args[0].equalsIgnoreCase("donate")){
						sender.sendMessage( zod.getInstance().zodprefix + " " + ChatColor.AQUA + "Thank you very much!!"
								);
						
						// The donate link is read from the plugin instance each time, so a value
						// changed on that instance shows up on the next call.
						sender.sendMessage(zod.getInstance().zodprefix + " "  + zod.getInstance().linkDonate
								);
						
					}
				}
				
			}else {
				
				// Holding either the wildcard node or the specific cmd node is enough; the denial
				// is sent only when both are missing.
				if (!sender.hasPermission("zombieondeath.*") && !sender.hasPermission("zombieondeath.cmd")){
					sender.sendMessage(zod.getInstance().zodprefix +" "+ChatColor.RED + "You do not have permission to use this command");
				} else {
					
				if (args.length == 0) {
					sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + ">>>" + 
							zod.getInstance().zodprefix + " " + ChatColor.AQUA + "" + ChatColor.BOLD + "<<<");
					sender.sendMessage(ChatColor.DARK_AQUA + "Use: /zod reload");
					sender.sendMessage(ChatColor.DARK_AQUA + "Use: /zod info");
					sender.sendMessage(ChatColor.DARK_AQUA + "Use: /zod donate");
					sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + ">>>" + 
							zod.getInstance().zodprefix + " " + ChatColor.AQUA + "" + ChatColor.BOLD + "<<<");
					return true;
				}

				// For players, reload, info and help produce the same output as for the console,
				// while the donate text adds heart symbols and colours.
				if (args.length >= 1){
					if (args[0].equalsIgnoreCase("reload")) {
						zodconfig.getManager().reloadConfig();
						zodconfig.getManager().reloadChests();
						zod.getInstance().getServer().getScheduler().scheduleSyncDelayedTask(zod.getInstance(), new Runnable(){
							@Override
							public void run() {
						        sender.sendMessage(zod.getInstance().zodprefix + " " + ChatColor.GREEN + ("The config.yml was successfully loaded."));
						    }
						}, 20L);
					} else if (args[0].equalsIgnoreCase("info")) {
						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + ">>>" + 
										   zod.getInstance().zodprefix + " " + ChatColor.AQUA + "" + ChatColor.BOLD + "<<<");

						sender.sendMessage( zod.getInstance().zodprefix + " " + ChatColor.AQUA + "Info " + ChatColor.WHITE + "ZOD "
								+ "It is a very fun plugin, you can configure it to work as an option to recover items, experience and "
								+ "possibly the player's head in function."
								);
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "Please if you "
								+ "find any error in the plugin, comment clearly in the forum itself.");
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "I will solve it in the least amount of time possible.");
						sender.sendMessage(ChatColor.GRAY + "" + ChatColor.ITALIC + "Thank you");


						sender.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD + ">>>" + 
								   zod.getInstance().zodprefix + " " + ChatColor.AQUA + "" + ChatColor.BOLD + "<<<");

					}else if (args[0].equalsIgnoreCase("donate")){
						sender.sendMessage( zod.getInstance().zodprefix + " " + ChatColor.DARK_RED + "\u2665 " + ChatColor.AQUA + "Thank you very much!! "
								+ ChatColor.DARK_RED + "\u2665 "
								+ ChatColor.YELLOW + " =)"
								);
						
						sender.sendMessage(zod.getInstance().zodprefix + " "  + zod.getInstance().linkDonate
								);
						
					}
				}
				
			}
		}
		}
		// Always returns true, so Bukkit never prints the usage text, even for an unknown
		// subcommand, a denied permission or an unmatched command name.
		return true;
	}
}
