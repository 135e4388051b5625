/*
 * Handles the plugin's command: with no arguments it returns false, "reload" calls loadConfig on
 * the shared ZombieOnDeath instance, and "hi" sends two greeting lines; both require
 * zombieondeath.admin only from players, so the console is never refused.
 */
package com.gmail.lart8rr;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Comandos implements CommandExecutor, Listener
{
    
    private final ZombieOnDeath lart;
    
	public Comandos(ZombieOnDeath instance)
	{
		lart = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Returning false makes Bukkit show the command's usage message.
		if ( args.length == 0)
		{
		    return false;
		}
		
		else if (args[0].equalsIgnoreCase("reload")) 
		{ 
		     if(!sender.hasPermission("zombieondeath.admin") && sender instanceof Player) 
		     { 
		         sender.sendMessage(lart.pref + " §cNo tienes permisos para recargar el plugin."); 
		     }
		     else
		     {
		    	 lart.loadConfig();
		    	 sender.sendMessage(lart.pref + " §aThe config.yml was successfully loaded");
		     }
		}
		
	    // This is not chained to the reload branch, so args[0] is tested again; any other word
	    // reaches return true with no message.
	    if (args[0].equalsIgnoreCase("hi")) 
	    { 
	    	if(!sender.hasPermission("zombieondeath.admin") && sender instanceof Player) 
	    	{ 
	    		sender.sendMessage(lart.pref + " §cYou do not have permissions to reload the plugin."); 
	    	}
	    	else
	    	{
	    		sender.sendMessage(lart.pref + " §aHOLA LOKO!!!");
	    		sender.sendMessage(lart.pref + " §aHello, if you have suggestions you can comment on the forum.");
	    	}
	    }
		    
		return true;
	}
}
