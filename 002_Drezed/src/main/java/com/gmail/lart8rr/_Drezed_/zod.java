/*
 * Bukkit plugin main class that loads its config through zodconfig on enable, registers the zod
 * command executor and two event listeners, and logs its status to the console. It writes a
 * player's two armor stand positions to a "chests" YAML file and later removes those stands. It
 * also stores player inventories slot by slot in per-UUID files and rebuilds them into 45-slot
 * inventories. An inventory whose title contains Tag_Display is cached in `in` when clicked, saved
 * when closed, and saved again from the cache when the named player quits; In_Worlds gates both of
 * those handlers.
 */
package com.gmail.lart8rr._Drezed_;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class zod extends JavaPlugin implements Listener {
	public Map<UUID, Location> LocD = new HashMap<UUID, Location>();
	public List<Entity> Zomlist = new ArrayList<Entity>();
	public ArrayList<Player> PlAs = new ArrayList<Player>();

	/**
	 * Assigned in onEnable after loadPluginFiles has run, so getInstance returns null before then,
	 * including during config loading.
	 */
	private static zod instance;
	
	public String Tag_Display;
	
	public String linkDonate = ChatColor.WHITE + ""
			+ ChatColor.UNDERLINE + "https://donate.example/";	
	
	/**
	 * Captured when the plugin object is constructed and reused for the enable and disable
	 * messages.
	 */
	ConsoleCommandSender c = Bukkit.getServer().getConsoleSender();
	public String zodprefix = " " + ChatColor.WHITE + "" + "[" + ChatColor.DARK_GREEN + "Z." + ChatColor.GREEN + "O" + ChatColor.DARK_GREEN + ".D" + ChatColor.WHITE + "" + "]";
	public static String zodversion = "4.3 - Plus!";

	File f = null;
	
	/**
	 * All three fields hold the same server scheduler; the separate names do not give separate
	 * schedulers.
	 */
	public BukkitScheduler spawnZombie = getServer().getScheduler();
	public BukkitScheduler removeZombie = getServer().getScheduler();
	public BukkitScheduler removeChest = getServer().getScheduler();
	
    /**
     * Takes the fourth dot-separated part of the server implementation's package name, e.g.
     * "org.bukkit.craftbukkit.v1_9_R1" becomes "org,bukkit,craftbukkit,v1_9_R1", and index 3 gives
     * "v1_9_R1"; a package with fewer than four parts would throw here during class loading.
     */
    public static String server_version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
	
	// Chest Inventory
	public final HashMap<String, Inventory> in = new HashMap<>();
	
	public void onEnable(){
		loadPluginFiles();
		instance = this;
		getCommand("zod").setExecutor(new zodcmd());	
		RegisterEvents();
		c.sendMessage(zodprefix + " " + ChatColor.GREEN + "Is active!" + ChatColor.LIGHT_PURPLE + " - " + ChatColor.WHITE + " "
				+ "Version:" + " " + zodversion);
	}
	
	public void onDisable(){
		c.sendMessage(zodprefix + " " + ChatColor.GREEN + "Was deactivated!");
	}
	
	public void loadPluginFiles(){
		zodconfig.getManager().setupFiles();
		zodconfig.getManager().LoadConfig();
		Bukkit.getServer().getConsoleSender().sendMessage(zodprefix + " \u00a7aThe \u00a7fPlugin \u00a7awas successfully loaded");
	}
	
    public void RegisterEvents() {
        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(this, this);
        pm.registerEvents(new zoddeath(this), this);
    }
	
    public static zod getInstance() {
        return instance;
    }
    
    public String Will_Spawn_Zombie;
    public String No_Zombie;
    public String Killed_Zombie;
    public String Will_Removed_Zombie;
    public String Spawn_Chest;
    public String Recovered_Exp;
	public String No_Chest;
	public String Chest_Removed;
	
	public String Hologram;
	
	public boolean Head_Drop;
	public boolean Glowing;
	public boolean Only_Damage_By_Owner;
	
	public int Health;
	public int Zombie_Spawn_in;
	public int Delete_Zombie;
	public int Delete_Chest;
	
	public boolean Recovery_Inventory;
	public boolean Recovery_Exp;
	
	public List<String> In_Worlds;
	
    /**
     * True only when the version token contains "v1_9", e.g. "v1_9_R2" is true and "v1_10_R1" is
     * false.
     */
    public static boolean runVersion() {
        if (zod.server_version.contains("v1_9")) {
            return true;
        }
        
		return false;
    }
    
    /**
     * Each entry is keyed by player name, then ChestLoc1 or ChestLoc2, then the entity's string
     * form, then x, y, z and world, and it is written to disk at once; RemoveChest must be given
     * the same two entities to find these keys again.
     */
    public void saveChest(Player p, Entity ent1, Entity ent2) throws IOException{
        String FileName = "chests";
        FileConfiguration fc = zodconfig.getManager().ChestFile(FileName);
		
		fc.set(p.getName() + ".ChestLoc1." + ent1 + ".x", ent1.getLocation().getX());
		fc.set(p.getName() + ".ChestLoc1." + ent1 + ".y", ent1.getLocation().getY());
		fc.set(p.getName() + ".ChestLoc1." + ent1 + ".z", ent1.getLocation().getZ());
		fc.set(p.getName() + ".ChestLoc1." + ent1 + "." + "world", ent1.getWorld().getName());
		
		fc.set(p.getName() + ".ChestLoc2." + ent2 + ".x", ent2.getLocation().getX());
		fc.set(p.getName() + ".ChestLoc2." + ent2 + ".y", ent2.getLocation().getY());
		fc.set(p.getName() + ".ChestLoc2." + ent2 + ".z", ent2.getLocation().getZ());
		fc.set(p.getName() + ".ChestLoc2." + ent2 + "." + "world", ent2.getWorld().getName());
		fc.save(zodconfig.getManager().ChestData(FileName));
    }
    
    public void RemoveChest(Player p, Entity ent1, Entity ent2) throws IOException{
        String FileName = "chests";
        FileConfiguration fc = zodconfig.getManager().ChestFile(FileName);
		
		// The world is read from the first entry only, so both locations are rebuilt in that
		// world.
		String worldname = fc.getString(p.getName() + ".ChestLoc1." + ent1 + "." + "world");
		World w = this.getServer().getWorld(worldname);
		Location loc1 = new Location(w, fc.getDouble(p.getName() + ".ChestLoc1." + ent1 + ".x"), fc.getDouble(p.getName() + ".ChestLoc1." + ent1 + ".y"), fc.getDouble(p.getName() + ".ChestLoc1." + ent1 + ".z"));
		Location loc2 = new Location(w, fc.getDouble(p.getName() + ".ChestLoc2." + ent2 + ".x"), fc.getDouble(p.getName() + ".ChestLoc2." + ent2 + ".y"), fc.getDouble(p.getName() + ".ChestLoc2." + ent2 + ".z"));
		// Both locations are built before either loop because the first removal clears the
		// player's whole section, which holds both entries; the 0.01 box matches only entities at
		// the saved point, and only armor stands with a visible custom name are removed.
		for(Entity en : loc1.getWorld().getNearbyEntities(loc1, 0.01D ,0.01D ,0.01D)) {
            if (!(en instanceof ArmorStand)) continue;
            if (en.getCustomName() != null && en.isCustomNameVisible()) {
               en.remove();
               fc.set(p.getName(), null);
               fc.save(zodconfig.getManager().ChestData(FileName));
            }
         }
		 for(Entity en : loc2.getWorld().getNearbyEntities(loc2, 0.01D, 0.01D, 0.01D)) {
	            if (!(en instanceof ArmorStand)) continue;
	            if (en.getCustomName() != null && en.isCustomNameVisible()) {
	               en.remove();
	               fc.set(p.getName(), null);
	               fc.save(zodconfig.getManager().ChestData(FileName));
	            }
	         }
    }
	
    /**
     * The uuid argument is replaced by the player's own UUID, so the passed value is ignored.
     */
    public void saveInventory(UUID uuid, Player p) {
        PlayerInventory inventory = p.getInventory();
        ItemStack[] allItems = inventory.getContents();
        uuid = p.getUniqueId();
        FileConfiguration fc = zodconfig.getManager().InvFile(uuid);
        int i = 0;
        // Clearing the section first keeps slots emptied since the last save from coming back on
        // load.
        fc.set(p.getName() + ".inventory", null);
        for (ItemStack item : allItems) {
          if ((item != null) && (!item.getType().equals(Material.AIR)))
            fc.set(p.getName() + ".inventory." + i, item);
          // The counter advances for empty slots too, so keys keep slot positions, e.g. an item in
          // slot 5 is stored under ".inventory.5".
          i++;
        }
        try {
			fc.save(zodconfig.getManager().InvData(uuid));
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Deletes PlayersInv/[uuid].yml built from the player's UUID; a missing file is left alone and
     * the ignored uuid argument plays no part.
     */
    public void deleteInventory(UUID uuid, Player p) {
        uuid = p.getUniqueId();
        f = new File(getDataFolder()+File.separator +"PlayersInv"+ File.separator + "["+uuid+"].yml");
        if (f.exists())
        {
        	f.delete();
        }
    }

    public Inventory loadInventory(OfflinePlayer player) {
      // The title is Tag_Display plus a black colour code plus the player's name; save and onClick
      // later remove Tag_Display and strip colours to get the name back.
      Inventory inv = Bukkit.createInventory(null, 45, Tag_Display + ChatColor.BLACK + player.getName());
        FileConfiguration fc = zodconfig.getManager().InvFile(player.getUniqueId());
        if (fc.getConfigurationSection(player.getName() + ".inventory") != null) {
          for (String s : fc.getConfigurationSection(player.getName() + ".inventory.").getKeys(false))
          {
            // Each key is a slot index written by saveInventory or save; the inventory is returned
            // empty when the player has no stored section.
            int i = Integer.parseInt(s);
            inv.setItem(i, fc.getItemStack(player.getName() + ".inventory." + s));
          }
          return inv;
        }
        return inv;
      }
    
    public void save(Inventory inv) {
        if (inv.getTitle().contains(Tag_Display)) {
          // With Tag_Display "Chest " and title "Chest §0Steve", removing the tag leaves "§0Steve"
          // and stripping colours gives "Steve", which is then resolved as an offline player by
          // name.
          String name = ChatColor.stripColor(inv.getTitle().replace(Tag_Display, ""));
          OfflinePlayer target = Bukkit.getOfflinePlayer(name);
          FileConfiguration fc = zodconfig.getManager().InvFile(target.getUniqueId());
          int i = 0;
          fc.set(target.getName() + ".inventory", null);
          for (ItemStack item : inv.getContents()) {
            if ((item != null) && (!item.getType().equals(Material.AIR)))
              fc.set(target.getName() + ".inventory." + i, item);
            i++;
          }
          try {
        	  fc.save(zodconfig.getManager().InvData(target.getUniqueId()));
          } catch (IOException e) {
        	  e.printStackTrace();
          }
        }
      }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        final Inventory inv = event.getInventory();
        // The name is worked out before the title check, but it is only used for tagged
        // inventories.
        final String name = ChatColor.stripColor(inv.getTitle().replace(Tag_Display, ""));
        if (inv.getTitle().contains(Tag_Display)) {
        	// Caching is delayed by 2 ticks so the stored inventory reflects this click once it
        	// has been applied.
        	this.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
          @Override
          public void run() {
        	  in.put(name, inv);
          	}
          	}, 2L);
        }
      }

     @EventHandler
     public void onClose(InventoryCloseEvent event) {
    	String zodW = event.getPlayer().getWorld().getName();
        if (In_Worlds.contains(zodW)) {
       	 // The inventory is saved on close only when the closer is in a listed world and holds one
       	 // of the three permissions; save itself ignores untagged inventories.
       	 if(event.getPlayer().hasPermission("zombieondeath.*") || event.getPlayer().hasPermission("zombieondeath.chest.*") || event.getPlayer().hasPermission("zombieondeath.chest.inventory")) {
            if (!(event.getPlayer() instanceof Player)) return;
            	save(event.getInventory());
            }
        }
       }
 
       @EventHandler
       public void onLeave(PlayerQuitEvent event) {
    	Player p = event.getPlayer();
    	String zodW = p.getWorld().getName();
        if (In_Worlds.contains(zodW)) {
       	 if(p.hasPermission("zombieondeath.*") || p.hasPermission("zombieondeath.chest.*") || p.hasPermission("zombieondeath.chest.inventory")) {
            // The cache is keyed by the name in the title, so only an inventory naming the
            // quitting player is saved; the entry is removed afterwards so the map does not keep a
            // stale inventory.
            if (in.containsKey(event.getPlayer().getName())) {
            	save(in.get(event.getPlayer().getName()));
            	in.remove(event.getPlayer().getName());
            }
          }
        }
    }
       
}
