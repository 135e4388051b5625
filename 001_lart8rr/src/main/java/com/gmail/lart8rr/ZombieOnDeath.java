/*
 * Turns a player's death into a delayed zombie spawn at the spot where they died. The death
 * handler stores the location in the static LocD map under the player's UUID and may strike
 * lightning there. It then schedules a synchronous task that reads the map back and spawns a named
 * zombie wearing the player's head.
 */
package com.gmail.lart8rr;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ZombieOnDeath extends JavaPlugin implements Listener {
	
	public String pref  ="§c§l[§2ZombieOnDeath§c§l]";
	public boolean Head_Drop, lightning_on_death, Glowing;
	public String Tag_Display;
	public int ZSpawn_in, Health;
	
    /**
     * Holds the latest death location for each player. A second death before the scheduled task
     * runs overwrites the entry, so the zombie appears at the newer spot.
     */
    public static Map<UUID, Location> LocD = new HashMap<>();
	
	
	@Override
	public void onEnable()
	{
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		getCommand("zombieondeath").setExecutor(new Comandos(this)); // REGISTRAR COMANDO
		loadConfig(); // CARGAR CONFIG.YML
		
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage(pref + " §bSe ejecuto correctamente! §aVersion: " + getDescription().getVersion());
		console.sendMessage(pref + " §bPlugin por: §a_Creador_");
	}
	
	@Override
	public void onDisable()
	{
		ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
		console.sendMessage(pref + " §bSe desactivo exitosamente! §aVersion: " + getDescription().getVersion());
	}
	
	public void loadConfig()
	{
		Config.getManager().setupFiles();
		Config.getManager().reloadConfig();
	}
	
	
	
	@EventHandler
	public void onPlayerDeath(final PlayerDeathEvent event){
		Player player = event.getEntity();
		UUID uuid = event.getEntity().getUniqueId();
		Location loc = player.getLocation();
		LocD.put(uuid, loc);
		
		// The lightning switch is read from the loaded config on every death, not from the
		// lightning_on_death field.
		if (player.hasPermission("zombieondeath.lightning") && getConfig().getBoolean("ZombieOnDeath.Lightning_On_Death"))
		{
			player.getWorld().strikeLightning(LocD.get(uuid));
		}
		
		
		if (player.hasPermission("zombieondeath.zombiespawn"))
		{
			// A zero or negative delay skips the countdown message, but the spawn task is still
			// scheduled.
			if(ZSpawn_in > 0)
			{
				player.sendMessage("§3 " +player.getDisplayName()+ " §aSpawn zombie in your death point in: §6"+ZSpawn_in+" §aseconds");
			}
			// The delay converts seconds to ticks at 20 per second, so 5 seconds becomes 100
			// ticks.
			getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
			{
				public void run()
				{
					LocD.get(uuid).getWorld().playEffect(LocD.get(uuid), Effect.BLAZE_SHOOT, 800);
					LocD.get(uuid).getWorld().playEffect(LocD.get(uuid), Effect.MOBSPAWNER_FLAMES, 31);
					LocD.get(uuid).getWorld().playEffect(LocD.get(uuid), Effect.MOBSPAWNER_FLAMES, 61);
					
					Zombie zombie = LocD.get(uuid).getWorld().spawn(LocD.get(uuid), Zombie.class);
					zombie.setGlowing(Glowing);
					zombie.setCustomName(Tag_Display + " §f" + player.getName());
					zombie.setCustomNameVisible(true);
					EntityEquipment equipment = zombie.getEquipment();
					equipment.setHelmet(setSkin(new ItemStack(Material.SKULL_ITEM, 1, (short) 3), player.getName()));
					// The maximum is set first because Bukkit rejects a health value above the
					// current maximum.
					zombie.setMaxHealth(Health);
					zombie.setHealth(Health);
					zombie.setRemoveWhenFarAway(false);
					zombie.setBaby(false);
					// A drop chance of 1 makes the head drop every time the zombie dies; 0 means
					// it never drops.
					if (getConfig().getBoolean("ZombieOnDeath.Head_Drop") && player.hasPermission("zombieondeath.headdrop"))
						zombie.getEquipment().setHelmetDropChance(1);
			         else
			        	 zombie.getEquipment().setHelmetDropChance(0);
				}
			}, (long) (ZSpawn_in * 20d) ); // segundos a ticks (20 ticks por segundo)
			
		}
	
	}
	
	/**
	 * Sets the given nick as the skull owner on the passed item and returns that same item.
	 */
	public ItemStack setSkin(ItemStack item, String nick)
    {
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwner(nick);
        item.setItemMeta(meta);
        return item;
    }
	
}
