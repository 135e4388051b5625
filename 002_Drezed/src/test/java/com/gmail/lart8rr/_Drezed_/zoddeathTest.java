/*
 * JUnit tests for what the ZOD plugin does when a player dies, driven through a Host fed console
 * lines. The constructor runs the server once so the plugin writes its files, then cuts the zombie
 * delay to one second; afterDeath stages Bob's death with items and experience, then runs the
 * lines a test passes. Tests read the output, the inventory file and chests.yml to check the
 * zombie, who may hurt it, the chest it leaves, recovery, and timed removal.
 */
package com.gmail.lart8rr._Drezed_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_12_R1.Host;
import org.junit.Test;

public class zoddeathTest {
	private static final String CONFIG = "plugins/ZOD/config.yml", CHESTS = "plugins/ZOD/chests.yml";
	/**
	 * Bob's saved inventory is named by his UUID in brackets, computed here as the name-based UUID
	 * of "OfflinePlayer:Bob".
	 */
	private static final String BOB_INV = "plugins/ZOD/PlayersInv/[" + UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)) + "].yml";
	private final Host host;

	public zoddeathTest() throws Exception {
		host = new Host();
		host.run();
		// The edit needs the config.yml the run above wrote, and a 1-second delay lets a
		// 1.1-second wait cover the rise.
		host.edit(CONFIG, "Zombie_Spawn_in: 5", "Zombie_Spawn_in: 1");
	}

	/** Bob (1) dies holding items and experience, and his zombie (3) rises; Ann (2) stands by. */
	private String afterDeath(String... lines) throws Exception {
		host.send("join Bob", "join Ann", "perm Bob zombieondeath.*", "give Bob DIAMOND 3", "give Bob BREAD 5", "xp Bob 42", "die Bob", "wait 1.1");
		return host.run(lines);
	}

	@Test
	public void deathSavesItemsAndExperienceAndRaisesAZombie() throws Exception {
		// Cid, dying in the nether, gets a PigZombie, while Bob's second death, with his zombie
		// still standing, raises no other: one rise message and the same Zombie in both lists.
		String out = afterDeath("list", "join Cid world_nether", "perm Cid zombieondeath.*", "die Cid", "respawn Cid", "die Bob", "wait 1.1", "list");
		// Nothing falls at death, 0 items and 0 exp, because the items go to Bob's inventory file
		// and the 42 experience to chests.yml.
		assertTrue(out.contains("[to Bob]  [Z.O.D] Bob, a zombie will rise where you died.\nBob died at world 0.0,64.0,0.0, dropping 0 items and 0 exp\n"));
		assertTrue(out.contains("[to Bob]  [Z.O.D] Bob, your zombie will be removed in 120 seconds.\n"));
		assertTrue(out.contains("#3 Zombie world 0.0,64.0,0.0 name=§c[Zombie] §fBob (shown) glowing=true gravity=true velocity=0.0,0.0,0.0 health=20.0/20.0"
				+ " helmet=SKULL_ITEM x1:3 owner=Bob hand=TRAPPED_CHEST x1 helmetDropChance=0.0 target=Bob baby=false\n"));
		assertTrue(out.contains("PigZombie world_nether 0.0,64.0,0.0 name=§c[Zombie] §fCid"));
		assertEquals(1, out.split("Bob, a zombie will rise").length - 1);
		assertEquals(2, out.split(" Zombie world ").length - 1);
		assertTrue(host.read(BOB_INV).contains("'0':\n      type: DIAMOND\n      amount: 3\n"));
		assertTrue(host.read(CHESTS).contains("Bob:\n  Experience: '42'"));
	}

	@Test
	public void nothingHappensOutsideTheWorldsOrWithoutPermission() throws Exception {
		// Taking world_the_end off the config's world list turns the plugin off there, even for
		// Bob with every permission.
		host.edit(CONFIG, "- world_the_end", "");
		String out = host.run("join Bob world_the_end", "perm Bob zombieondeath.*", "xp Bob 5", "die Bob", "join Ann", "give Ann STONE", "die Ann",
				"join Cid", "perm Cid zombieondeath.zombie.spawn", "give Cid STONE", "xp Cid 5", "die Cid", "wait 1.1", "list");
		assertFalse(out.contains("[to Bob]"));
		assertFalse(out.contains("[to Ann]"));
		assertTrue(out.contains("Bob died at world_the_end 0.0,64.0,0.0, dropping 0 items and 5 exp\n"));
		// Ann has no permission and Cid only zombie.spawn, so Cid's item and experience fall as
		// usual, yet he still gets a zombie without glow, the only one listed.
		assertTrue(out.contains("Cid died at world 0.0,64.0,0.0, dropping 1 items and 5 exp\n"));
		assertTrue(out.contains("name=§c[Zombie] §fCid (shown) glowing=false"));
		assertEquals(1, out.split(" Zombie ").length - 1);
	}

	@Test
	public void onlyTheOwnerHurtsHisZombieWhenSoSet() throws Exception {
		// With Only_Damage_By_Owner at its default true, Ann's hit is refused with a message and
		// only Bob's 5 lands, leaving 15 of 20.
		String out = afterDeath("hit Ann 3 5", "hit Bob 3 5", "list");
		assertTrue(out.contains("[to Ann]  [Z.O.D] Ann, this zombie is not yours.\n"));
		assertTrue(out.contains("health=15.0/20.0"));
		host.edit(CONFIG, "Only_Damage_By_Owner: true", "Only_Damage_By_Owner: false");
		out = afterDeath("hit Ann 3 5", "list");
		assertFalse(out.contains("not yours"));
		assertTrue(out.contains("health=15.0/20.0"));
	}

	@Test
	public void killingTheZombieLeavesTheChestAndTheHead() throws Exception {
		host.edit(CONFIG, "Only_Damage_By_Owner: true", "Only_Damage_By_Owner: false");
		// 30 damage kills the 20-health zombie, so Bob is told who killed it and the chest timer,
		// and nothing drops.
		String out = afterDeath("hit Ann 3 30", "list");
		assertTrue(out.contains("[to Bob]  [Z.O.D] Bob, your zombie was killed by Ann.\n[to Bob]  [Z.O.D] Bob, your chest will be removed in 120 seconds.\n"
				+ "§c[Zombie] §fBob died at world 0.0,64.0,0.0, dropping 0 items and 0 exp\n"));
		// Ids go on from the zombie's 3: a name stand at 4 (64 + 0.95), the chest stand at 5 (64 −
		// 0.77, float error), the head at 6, and no #7.
		assertTrue(out.contains("#4 ArmorStand world 0.5,64.95,0.5 name=§7§lBob (shown)"));
		assertTrue(out.contains("#5 ArmorStand world 0.5,63.230000000000004,0.5 name=§6Chest (shown) glowing=false gravity=false velocity=0.0,0.0,0.0"
				+ " health=20.0/20.0 helmet=TRAPPED_CHEST x1 'Bob' hand=null helmetDropChance=0.085 visible=false marker=false\n"));
		assertTrue(out.contains("#6 Item world 0.5,65.55,0.5 name=null glowing=false gravity=false velocity=0.0,0.0,0.0 item=SKULL_ITEM x1:3 owner=Bob\n"));
		assertFalse(out.contains("#7"));
		assertTrue(host.read(CHESTS).contains("  ChestLoc1:\n    CraftArmorStand:\n      x: 0.5\n      y: 63.230000000000004\n"));
		assertTrue(host.read(CHESTS).contains("  ChestLoc2:\n    CraftArmorStand:\n      x: 0.5\n      y: 64.95\n"));
	}

	@Test
	public void theOwnerTakesBackHisExperienceAndItemsFromTheChest() throws Exception {
		// Bob kills his zombie, then Cid kills his own zombie #8 for a second chest; at stand 5
		// Ann is refused while Bob regains 42 experience and his items in their old slots.
		String out = afterDeath("hit Bob 3 30", "join Cid", "perm Cid zombieondeath.*", "die Cid", "wait 1.1", "hit Cid 8 30", "click Ann 5", "click Bob 5", "list");
		assertTrue(out.contains("[to Ann]  [Z.O.D] Ann, this chest belongs to Bob.\n"));
		assertTrue(out.contains("[to Bob]  [Z.O.D] Bob, you recovered 42 experience points.\n"));
		assertTrue(out.contains("Bob opens §c[Zombie]§0Bob: [0] DIAMOND x3 [1] BREAD x5\n"));
		assertTrue(out.contains("player Bob world 0.0,64.0,0.0 experience=42"));
	}

	@Test
	public void theZombieOfAPlayerWhoLeftRisesWithHisHeadAndDies() throws Exception {
		host.edit(CONFIG, "Only_Damage_By_Owner: true", "Only_Damage_By_Owner: false");
		String out = afterDeath("quit Bob", "hit Ann 3 30", "join Cid", "perm Cid zombieondeath.*", "die Cid", "quit Cid", "wait 1.1", "list");
		assertFalse(out, out.contains("Exception"));
		assertTrue(out.contains("§c[Zombie] §fBob died at world"));
		assertTrue(out.contains("name=§c[Zombie] §fCid (shown) glowing=true gravity=true velocity=0.0,0.0,0.0 health=20.0/20.0 helmet=SKULL_ITEM x1:3 owner=Cid"));
	}

	@Test
	public void whatIsLeftInTheChestIsSavedOnCloseAndOnQuit() throws Exception {
		// Taking slot 0, the diamonds, then closing leaves only bread in the file; the second run
		// takes slot 1 and quits, leaving only diamonds.
		afterDeath("hit Bob 3 30", "click Bob 5", "take Bob 0", "close Bob");
		assertFalse(host.read(BOB_INV).contains("DIAMOND"));
		assertTrue(host.read(BOB_INV).contains("BREAD"));
		afterDeath("hit Bob 3 30", "click Bob 5", "take Bob 1", "wait 0.2", "quit Bob");
		assertTrue(host.read(BOB_INV).contains("DIAMOND"));
		assertFalse(host.read(BOB_INV).contains("BREAD"));
	}

	@Test
	public void theChestGoesAfterDeleteChestSeconds() throws Exception {
		// With Delete_Chest 1 the chest goes during the 1.1-second wait even while open, with two
		// sounds, a message, no stands left, and Bob's file and chests.yml entry removed.
		host.edit(CONFIG, "Delete_Chest: 120", "Delete_Chest: 1");
		String out = afterDeath("hit Bob 3 30", "click Bob 5", "wait 1.1", "list");
		assertTrue(out.contains("Bob opens"));
		assertTrue(out.contains("[sound to Bob] ENTITY_VILLAGER_NO\n[sound to Bob] ENTITY_BOBBER_THROW\n[to Bob]  [Z.O.D] Bob, your chest was removed.\n"));
		assertFalse(out.contains("ArmorStand"));
		assertFalse(host.file(BOB_INV).exists());
		assertFalse(host.read(CHESTS).contains("Bob"));
	}

	@Test
	public void theZombieGoesAfterDeleteZombieSeconds() throws Exception {
		// With Delete_Zombie 1 the zombie shows in the first list only, and its removal also
		// deletes the inventory file.
		host.edit(CONFIG, "Delete_Zombie: 120", "Delete_Zombie: 1");
		String out = afterDeath("list", "wait 1", "list");
		assertEquals(1, out.split(" Zombie ").length - 1);
		assertFalse(host.file(BOB_INV).exists());
	}
}
