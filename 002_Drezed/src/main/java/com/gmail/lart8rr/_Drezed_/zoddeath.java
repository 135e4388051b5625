/*
 * Runs the death-zombie cycle in listed worlds. On a permitted death it stores the player's exp
 * and inventory, then after a delay spawns a Zombie (a PigZombie in the Nether) named after the
 * player, which wears the player's head and keeps targeting them. Killing that zombie drops an
 * invisible armor-stand nametag and a stand holding a chest. The owner right-clicks the chest
 * stand to get back exp and inventory. Scheduled tasks later remove the zombie and the chest.
 * plZom and ChestBreack mark each player's stage: plZom while their zombie lives, ChestBreack
 * while their chest stands. A death is ignored while the player is in either list. Exp is kept as
 * a string under "<name>.Experience" in chests.yml.
 */
package com.gmail.lart8rr._Drezed_;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.Vector;

public class zoddeath  implements Listener{

private final zod lart;
	
	//Load the Locations
	public static Map<UUID, Location> LocD = new HashMap<UUID, Location>();
	
	/**
	 * Players whose zombie is alive; added in spawnMOB, removed when the zombie is killed or its
	 * timer expires.
	 */
	ArrayList<Player> plZom = new ArrayList<Player>();
	
	/**
	 * Players whose recovery chest is standing; added when their zombie dies, removed only by the
	 * chest-removal task.
	 */
	ArrayList<Player> ChestBreack = new ArrayList<Player>();
	
	Location LocZOD;
	
	/**
	 * Mobs spawned by spawnMOB; onKill and onEntityDamage act only on entities in this list.
	 */
	ArrayList<LivingEntity> Zombies = new ArrayList<LivingEntity>();

	/**
	 * One shared stack: the zombie holds it, the chest stand wears it, and its display name is set
	 * to the owner on each kill so ChestBlock can tell who owns a stand.
	 */
	ItemStack Chest = new ItemStack(Material.TRAPPED_CHEST);	
	
	//When Player Die:
	@EventHandler
	public void onPlayerDeath (PlayerDeathEvent event) throws IOException {
		
		String zodW = event.getEntity().getWorld().getName();
		
		//World
		if (lart.In_Worlds.contains(zodW)){		
			
			Player player = event.getEntity();
			UUID uuid = event.getEntity().getUniqueId();

			Location loc = player.getLocation();
			
			// Recorded before the permission check, so any death in a listed world updates the
			// location.
			LocD.put(uuid, loc);
			
			//Has Perm:
			if(player.hasPermission("zombieondeath.*") || player.hasPermission("zombieondeath.zombie.*") || player.hasPermission("zombieondeath.zombie.spawn")){
				
				// Stops a second cycle from starting while the player's zombie or chest is still
				// active.
				if(!plZom.contains(player) && !ChestBreack.contains(player)) {
					
					//Exp
					if (lart.Recovery_Exp && (player.hasPermission("zombieondeath.*") || player.hasPermission("zombieondeath.chest.*") || player.hasPermission("zombieondeath.chest.exp"))) {
						
						int i = player.getTotalExperience();
						String exp = Integer.toString(i);	
						
						// Dropped exp is zeroed so the amount saved by ExpGuard is not also left
						// on the ground.
						event.setDroppedExp(0);
					
						ExpGuard(player, exp);
					}
				
					//Inventory
					if (lart.Recovery_Inventory && (player.hasPermission("zombieondeath.*") || player.hasPermission("zombieondeath.chest.*") || player.hasPermission("zombieondeath.chest.inventory"))) {
						
						if (player.getInventory().getContents() != null && player.getInventory().getArmorContents() != null) {
							
							// Drops are cleared so the items exist only in the saved inventory;
							// saveInventory reads from the player, not from the drop list.
							event.getDrops().clear();
							
							lart.saveInventory(uuid, player);
							
						}
						
					}
						
					//Zombie Spawn
					if(lart.Zombie_Spawn_in > 0) 	
						player.sendMessage(lart.zodprefix + lart.Will_Spawn_Zombie.replace("<player>", player.getName()));
						
					// Scheduled even when Zombie_Spawn_in is 0, which only suppresses the message;
					// the delay is seconds × 20 ticks, e.g. 5 gives 100 ticks.
					lart.spawnZombie.scheduleSyncDelayedTask(zod.getInstance(), new Runnable() {
	
						public void run() 
						{
							// The location is read from LocD when the task runs, not when it was
							// scheduled.
							if(LocD.get(uuid).getWorld().getEnvironment()==World.Environment.NETHER)
								spawnMOB(player, LocD.get(uuid).getWorld().spawn(LocD.get(uuid),PigZombie.class));
							else
								spawnMOB(player, LocD.get(uuid).getWorld().spawn(LocD.get(uuid),Zombie.class));

						}
					}, (long) (lart.Zombie_Spawn_in*20.0));
				
				}
				
			}
		}
	
	}
	
	//When killed Mob
	@EventHandler
	public void onKill(EntityDeathEvent event) throws IOException {	
		
		LivingEntity entity = event.getEntity();
		
		String zodW = entity.getWorld().getName();
		
		//World
		if (lart.In_Worlds.contains(zodW)){
			
			//Check: KILLER IS INSTANCE OF PLAYER (ZombieDeath)
			//getting the killer 
			if(event.getEntity().getKiller()!=null && entity instanceof Zombie && Zombies.contains(entity)) 
			{
				
				Player p = event.getEntity().getKiller();
				
				//Getting Owner Player (Zombie)
				String MobName = ChatColor.stripColor(entity.getCustomName().replace(lart.Tag_Display + " ", ""));
				
				// Recovers the owner from the zombie's name: Tag_Display + " §fSteve" minus
				// Tag_Display + " " leaves "§fSteve", and stripping colour leaves "Steve".
				// getPlayer finds only online players, so MobPl is null when the owner is offline.
				Player MobPl = Bukkit.getPlayer(MobName);
				
				//Message
				if(MobPl != null && p != MobPl) {
					
					MobPl.playSound(MobPl.getLocation(), Sound.ENTITY_ZOMBIE_DEATH, 1, 1);
					
					MobPl.sendMessage(lart.zodprefix + lart.Killed_Zombie.replace("<player>",MobPl.getName()).replace("<killer>",p.getName()));
				
				}
				
				// With a null owner, plZom.contains is false, so no chest appears for an offline
				// owner.
				if (plZom.contains(MobPl) && !ChestBreack.contains(MobPl)) {
					
					//Setup Location				
					Location loc = event.getEntity().getLocation();
					
					// Is our killer a player?
					if(event.getEntity().getKiller() instanceof Player) {
					
						UUID uuid = MobPl.getUniqueId();
						
						// §7§l gives a grey, bold name.
						String line1 = "§7§l" + MobName;
						String line2 = lart.Hologram;
						
						//Setup entity
						LocZOD = loc.getBlock().getLocation();
						
						// Centres on the block and raises the nametag; for a block at (10, 64, -3)
						// the hologram sits at (10.5, 64.95, -2.5).
						LocZOD.setY(LocZOD.getY()+0.95);
						LocZOD.setX(LocZOD.getX()+0.5);
						LocZOD.setZ(LocZOD.getZ()+0.5);
						
						ArmorStand hologram = (ArmorStand) LocZOD.getWorld().spawnEntity(LocZOD, EntityType.ARMOR_STAND);
						hologram.setCustomName(line1);
						hologram.setCustomNameVisible(true);
						hologram.setGravity(false);
						hologram.setVisible(false);
						// The nametag stand is a marker. The chest stand below is not, so it keeps
						// a body that the owner can right-click.
						hologram.setMarker(true);
						
						// 64.95 − 1.72 puts the chest stand at 63.23, so its helmet chest shows at
						// the death block.
						LocZOD.setY(LocZOD.getY()-1.72);
						
						ArmorStand ChestItem = (ArmorStand) LocZOD.getWorld().spawnEntity(LocZOD, EntityType.ARMOR_STAND);
				        
						// ChestBlock compares this display name with the clicking player's name to
						// decide ownership.
						ItemMeta meta = Chest.getItemMeta();
						meta.setDisplayName(MobPl.getName());
						Chest.setItemMeta(meta);

				        ChestItem.setHelmet(Chest);
						
						ChestItem.setCustomName(line2);
						ChestItem.setCustomNameVisible(true);
						ChestItem.setGravity(false);
						ChestItem.setVisible(false);
						ChestItem.setMarker(false);
						
						lart.saveChest(MobPl, ChestItem, hologram);
							
						// Moves the owner from the zombie stage to the chest stage.
						plZom.remove(MobPl);
						ChestBreack.add(MobPl);

				    	// Prevents the zombie from dropping the chest it held and any exp of its
				    	// own.
				    	event.getDrops().clear();
				        event.setDroppedExp(0);
						   
				        if (lart.Head_Drop && (MobPl.hasPermission("zombieondeath.*") || MobPl.hasPermission("zombieondeath.zombie.*") || MobPl.hasPermission("zombieondeath.zombie.head"))) {
				        	
				        	//Head Drop:
							Location LocH = loc.getBlock().getLocation();
							
							LocH.setY(LocH.getY()+1.55);
							LocH.setX(LocH.getX()+0.5);
							LocH.setZ(LocH.getZ()+0.5);
					        							
							// Drops the zombie's helmet, the owner's skull, at 1.55 above the
							// block, with zero velocity; gravity is turned off only when
							// zod.runVersion() is false.
							Item dropped = loc.getWorld().dropItem(LocH, event.getEntity().getEquipment().getHelmet());
				        	
							dropped.setVelocity(new Vector(0,0,0));	
							dropped.teleport(LocH);
							dropped.setGlowing(false);
							if(!zod.runVersion()) {
					        	dropped.setGravity(false);
							}
						
						}
						
				        //Remove Chest			
						lart.removeChest.scheduleSyncDelayedTask(zod.getInstance(), new Runnable() {
						   
							public void run() 
							{
						       									        	
						       	// Runs after Delete_Chest × 20 ticks, e.g. 60 gives 1200 ticks; it
						       	// acts only while the owner is still in the chest stage.
						       	if(ChestBreack.contains(MobPl)) {
						       		
									//Close Inv
						       		String Title = lart.Tag_Display + ChatColor.BLACK + MobPl.getName();
						       		// Closes the owner's open view only if its title matches this
						       		// owner-specific title.
						       		if (MobPl.getOpenInventory().getTitle().equals(Title))
						       		{
						       			MobPl.getOpenInventory().close();
						       			MobPl.playSound(MobPl.getLocation(), Sound.ENTITY_VILLAGER_NO, 1, 1);
										
									}  
						         
						         	//Remove Chest
						         	try {
										// The IOException is caught here, so the stored inventory
										// is still deleted and the stage is still cleared.
										lart.RemoveChest(MobPl, hologram, ChestItem);
										ExpRemove(MobPl);
									} catch (IOException e) {
										e.printStackTrace();
									}
						         	
						         	lart.deleteInventory(uuid, MobPl);
						         	
						         	ChestBreack.remove(MobPl);
						         	
						         	//Message
						         	MobPl.playSound(MobPl.getLocation(), Sound.ENTITY_BOBBER_THROW, 1, 1);
									MobPl.sendMessage(lart.zodprefix + lart.Chest_Removed.replace("<player>",MobPl.getName()));	
									
						        }
						       												        
						    }
						    
						}, (long) (lart.Delete_Chest*20.0));

						//Message
						String time = String.valueOf(lart.Delete_Chest);
						// Tells the owner how long, in seconds, the chest will stay.
						MobPl.sendMessage(lart.zodprefix + lart.Spawn_Chest.replace("<time>", time).replace("<player>", MobPl.getName()));
					}
					
				}
				
			}
			
		}
		
	}	
	
	//Open Chest 
	@EventHandler
	public void ChestBlock(PlayerArmorStandManipulateEvent e) throws IOException {	
	
	    	String zodW = e.getPlayer().getWorld().getName();
	    	
		    //World
			if (lart.In_Worlds.contains(zodW)){	
			
			    	Player p = e.getPlayer();
			    	
				    // Reads the helmet of any clicked armor stand in a listed world before the
				    // checks that follow.
				    ItemMeta meta = e.getRightClicked().getHelmet().getItemMeta();
			    	
			    	String getPL = e.getPlayer().getName();
		       
			    	 
			    	// Ownership test: an invisible stand wearing the chest type whose display name
			    	// equals the clicker's name; cancelling stops the helmet being taken.
			    	if(!e.getRightClicked().isVisible() && e.getRightClicked().getHelmet().getType().equals(Chest.getType()) && meta.getDisplayName().equals(getPL)) {
			    	
		    			e.setCancelled(true);
		    				
		    			String FileName = "chests";
		    			// Loads a fresh copy of chests.yml on each click.
		    			FileConfiguration fc = zodconfig.getManager().ChestFile(FileName);
		    					    			
		    			//Recovery Exp:
						if(fc.getString(p.getName() + ".Experience") != null && lart.Recovery_Exp) {
							
							// Gives back the stored exp and clears it, so a second click finds no
							// exp.
							ExpRecovery(p);
							
							p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
							
						}		
						
						//Recovery Inventory:
						if(lart.Recovery_Inventory == true){
														
							p.playSound(p.getLocation(), Sound.ENTITY_VILLAGER_YES, 1, 1);
							// Opens the saved inventory; the stands remain until the removal task
							// runs.
							p.openInventory(lart.loadInventory(p));
							
						}	
							

					    	
					}
					
			    	else if(!e.getRightClicked().isVisible() && e.getRightClicked().getHelmet().getType().equals(Chest.getType())  && !meta.getDisplayName().equals(getPL)) {	
			    		
			    		// Non-owners are blocked and told the owner's name through the <owner>
			    		// placeholder.
			    		e.setCancelled(true);
		    			
		    			p.sendMessage(lart.zodprefix + lart.No_Chest.replace("<player>", p.getName()).replace("<owner>", meta.getDisplayName()));	
    			   
					}
					
			    	
			}	
			    
	}
	
	/**
	 * Called from the delayed spawn task with the newly spawned mob; it relies on LocD still
	 * holding this player's location.
	 */
	public void spawnMOB(final Player player, final Creature mob)
	{
		final UUID uuid = player.getUniqueId();
		
		LocD.get(uuid).getWorld().playEffect(LocD.get(uuid), Effect.BLAZE_SHOOT, 800);
        LocD.get(uuid).getWorld().playEffect(LocD.get(uuid), Effect.MOBSPAWNER_FLAMES, 31);
        LocD.get(uuid).getWorld().playEffect(LocD.get(uuid), Effect.MOBSPAWNER_FLAMES, 61);
       
        if(player.hasPermission("zombieondeath.*") || player.hasPermission("zombieondeath.zombie.*") || player.hasPermission("zombieondeath.zombie.glowing")) {
        	// Only players with a glowing permission get the configured Glowing value; for others
        	// the mob keeps its default.
        	mob.setGlowing(lart.Glowing);
        }
        
        // onKill and onEntityDamage parse and compare this exact format: Tag_Display, a space,
        // "§f", then the player's name.
        mob.setCustomName(lart.Tag_Display + " §f" + player.getName());
        mob.setCustomNameVisible(true);
        
        EntityEquipment equipment = mob.getEquipment();
        
        //Player head with the owner's skin
        ItemStack item = new ItemStack(Material.SKULL_ITEM,1,(short)3);
        setSkin(item, uuid.toString());
        equipment.setHelmet(item);
    	equipment.setChestplate(null);
        equipment.setLeggings(null);
        equipment.setBoots(null);
        
        // Gives the zombie the shared chest stack to hold.
        equipment.setItemInMainHand(Chest);

        // Max health is raised before setHealth, since setting health above the current maximum
        // throws.
        mob.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(lart.Health);
    	mob.setHealth(lart.Health);
        mob.setCanPickupItems(false);
        mob.setRemoveWhenFarAway(false);
        mob.leaveVehicle();
        
        // for every case, we don't want our zombie head to be dropped when killed.
        mob.getEquipment().setHelmetDropChance(0);
        
        ((Zombie)mob).setBaby(false);
        
        // Re-targets the player every tick, starting after one tick; the task id is kept so the
        // removal task can cancel it.
        final int target = Bukkit.getScheduler().scheduleSyncRepeatingTask(zod.getInstance(), new Runnable() {
       
        	public void run()
            {
             mob.setTarget(player);
            }
        }, 1L, 1L);
        
        Zombies.add(mob);
        
        plZom.add(player);
        
        //Remove Zombie			
		lart.removeZombie.scheduleSyncDelayedTask(zod.getInstance(), new Runnable() {
		   
			public void run() 
			{
				// The mob is removed and retargeting stops whether or not the zombie was killed.
				mob.remove();
				Bukkit.getScheduler().cancelTask(target);
			   
				// Still in plZom means the zombie was never killed, so the saved inventory is
				// deleted and nothing remains to recover.
				if(plZom.contains(player)) {
			       	
					Zombies.remove(mob);
					lart.deleteInventory(uuid, player);
					plZom.remove(player);
					
					player.playSound(mob.getLocation(), Sound.ENTITY_ZOMBIE_DEATH, 1, 1);
			       	
		        }
			       												        
			}
			    
		}, (long) (lart.Delete_Zombie*20.0));
		
		//Message
		String time = String.valueOf(lart.Delete_Zombie);
		// Tells the player how many seconds the zombie will last.
		player.sendMessage(lart.zodprefix + lart.Will_Removed_Zombie.replace("<player>", player.getName()).replace("<time>", time));
        
	}
	   
	//Set Damage from Zombie Custom Spawn
    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {

    	String zodW = e.getEntity().getWorld().getName();
    	
    	//World
		if (lart.In_Worlds.contains(zodW)){
			
	        // Every hit on a tracked zombie is cancelled first. Only a player damager can
	        // re-enable it: the owner, matched by name, always can, and others can only when
	        // Only_Damage_By_Owner is false. Hits from mobs, fire and the like stay cancelled.
	        if( Zombies.contains(e.getEntity()) ){
	        	
	        	e.setCancelled(true);
			 
	            if (e instanceof EntityDamageByEntityEvent) {
	            	
	                EntityDamageByEntityEvent event = (EntityDamageByEntityEvent)e;
	               
	                if (event.getDamager() instanceof Player) {
	                	
	                    if (e.getEntity().getCustomName().equals(lart.Tag_Display + " §f" + event.getDamager().getName())) {
	                    	
	                        e.setCancelled(false);
	                        
	                    }
	                    
	                    else if(lart.Only_Damage_By_Owner) {
	                    	
	                    	event.getDamager().sendMessage(lart.zodprefix + lart.No_Zombie.replace("<player>",event.getDamager().getName()));
	                    	
	                        event.setCancelled(true);
	                    
	                    }
	                    
	                    else e.setCancelled(false);
	                    
	                }
	                
	            }
	            
	        }
			
		}
		
    }
    
    /**
     * Loads chests.yml afresh, writes the exp string under "<name>.Experience" and saves it,
     * replacing any earlier value.
     */
    public void ExpGuard(Player p, String exp) throws IOException {
		
		String FileName = "chests";
		FileConfiguration fc = zodconfig.getManager().ChestFile(FileName);
		
		fc.set(p.getName() + ".Experience", null);
		fc.set(p.getName() + ".Experience", exp);	
		fc.save(zodconfig.getManager().ChestData(FileName));
		
	}
	
	/**
	 * Reads the stored string and parses it as an int. That amount goes into the message and is
	 * added as exp points. The key is then cleared and the file saved.
	 */
	public void ExpRecovery(Player p) throws IOException {
		
		String FileName = "chests";
		FileConfiguration fc = zodconfig.getManager().ChestFile(FileName);
		
		String Exp = fc.getString(p.getName() + ".Experience");
		
		int i = Integer.parseInt(Exp);
		String exp = String.valueOf(i);
		
		//Message
		p.sendMessage(lart.zodprefix + lart.Recovered_Exp.replace("<player>", p.getName()).replace("<exp_points>", exp));		
		
		p.giveExp(i);
		
		fc.set(p.getName() + ".Experience", null);	
		fc.save(zodconfig.getManager().ChestData(FileName));	

	}
	
	/**
	 * Clears the stored exp when the chest expires unclaimed.
	 */
	public void ExpRemove(Player p) throws IOException {
	
		String FileName = "chests";
		FileConfiguration fc = zodconfig.getManager().ChestFile(FileName);
		
		fc.set(p.getName() + ".Experience", null);	
				
		fc.save(zodconfig.getManager().ChestData(FileName));	

	}
	
	public zoddeath(zod lart) {
		this.lart = lart;
	}

	public ItemStack setSkin(ItemStack item, String uuid) {
		
		// Resolves the UUID to a name through the offline-player lookup and sets the skull owner
		// by that name; the same item is returned after its meta is replaced.
		String name = Bukkit.getOfflinePlayer(UUID.fromString(uuid)).getName();
		
	    SkullMeta meta = (SkullMeta)item.getItemMeta();
	    meta.setOwner(name);
	    item.setItemMeta(meta);
	    
	    return item;
	    
	}
    
}
