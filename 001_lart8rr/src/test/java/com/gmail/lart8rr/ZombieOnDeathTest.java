/*
 * JUnit tests that drive the ZombieOnDeath plugin through a Host, feeding it console lines such as
 * join, perm, die, wait and list and checking the printed text or the config.yml written. Some
 * tests edit that file between steps to change the spawn delay, health or lightning setting.
 * Checks cover the enable and disable banners, the reload and hi commands, the usage line,
 * lightning on death, and the zombie that rises wearing the player's head.
 */
package com.gmail.lart8rr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.craftbukkit.v1_12_R1.Host;
import org.junit.Test;

public class ZombieOnDeathTest {
	private static final String CONFIG = "plugins/ZombieOnDeath/config.yml";
	private final Host host;

	public ZombieOnDeathTest() throws Exception {
		host = new Host();
	}

	/**
	 * Returns the first printed line about a Zombie entity, or an empty string when there is none,
	 * so a missing zombie fails any contains check.
	 */
	private String zombie(String out) {
		for (String line : out.split("\n"))
			if (line.contains(" Zombie ")) return line;
		return "";
	}

	@Test
	public void enablingWritesTheConfigAndStopDisables() throws Exception {
		String out = host.run("stop");
		assertTrue(out.contains("§bSe ejecuto correctamente! §aVersion: 1.0\n"));
		assertTrue(out.contains("§bPlugin por: §a_Creador_\n"));
		assertTrue(out.contains("§bSe desactivo exitosamente! §aVersion: 1.0\n"));
		assertTrue(host.read(CONFIG).contains("ZSpawn_in: 5"));
	}

	@Test
	public void reloadReadsTheEditedConfigForTheConsoleAndAdminsOnly() throws Exception {
		// Bob first holds only zombiespawn, so his reload is refused and his death still uses the
		// old 5-second delay, although the file already says 0.
		host.send("join Bob", "perm Bob zombieondeath.zombiespawn");
		host.until("Plugin por");
		host.edit(CONFIG, "ZSpawn_in: 5", "ZSpawn_in: 0");
		host.edit(CONFIG, "Health: 20", "Health: 8");
		host.send("as Bob zombieondeath reload", "die Bob", "list");
		String out = host.until("player Bob");
		assertTrue(out.contains("[to Bob] [ZombieOnDeath] No tienes permisos para recargar el plugin."));
		assertFalse(out.contains("successfully loaded"));
		assertTrue(out.contains("[to Bob]  Bob Spawn zombie in your death point in: 5 seconds"));
		// Now admin, Bob's reload and the console's both succeed, so with ZSpawn_in at 0 his next
		// death sends no countdown and the zombie is listed within 0.2 seconds with 8 health.
		host.send("perm Bob zombieondeath.admin", "as Bob zombieondeath reload", "zombieondeath reload", "die Bob", "wait 0.2", "list");
		out = host.until("player Bob");
		assertTrue(out.contains("[to Bob] [ZombieOnDeath] The config.yml was successfully loaded"));
		assertTrue(out.contains("§c§l[§2ZombieOnDeath§c§l] §aThe config.yml was successfully loaded"));
		assertFalse(out.contains("Spawn zombie in"));
		assertTrue(zombie(out), zombie(out).contains("health=8.0/8.0"));
		host.run();
	}

	@Test
	public void hiAnswersTheConsoleAndAdminsOnly() throws Exception {
		String out = host.run("zombieondeath hi", "join Bob", "as Bob zombieondeath hi", "perm Bob zombieondeath.admin", "as Bob zombieondeath hi");
		assertTrue(out.contains("§c§l[§2ZombieOnDeath§c§l] §aHOLA LOKO!!!\n§c§l[§2ZombieOnDeath§c§l] §aHello, if you have suggestions"));
		assertTrue(out.contains("[to Bob] [ZombieOnDeath] You do not have permissions to reload the plugin.\n"
				+ "[to Bob] [ZombieOnDeath] HOLA LOKO!!!\n[to Bob] [ZombieOnDeath] Hello, if you have suggestions"));
	}

	@Test
	public void theCommandAlonePrintsItsUsage() throws Exception {
		assertTrue(host.run("zombieondeath").contains("\n/zombieondeath <reload|hi>\n"));
	}

	@Test
	public void lightningStrikesOnlyWithThePermissionAndTheSetting() throws Exception {
		String out = host.run("join Bob", "die Bob", "perm Bob zombieondeath.lightning", "die Bob");
		// One more piece than matches, so exactly one strike, from the second death, since the
		// first came before Bob had the lightning permission.
		assertEquals(1, out.split("Lightning strikes at world 0.0,64.0,0.0").length - 1);
		host.edit(CONFIG, "Lightning_On_Death: true", "Lightning_On_Death: false");
		assertFalse(host.run("join Bob", "perm Bob zombieondeath.lightning", "die Bob").contains("Lightning"));
	}

	@Test
	public void aZombieWithHisHeadRisesWhereHeFell() throws Exception {
		host.run();
		host.edit(CONFIG, "ZSpawn_in: 5", "ZSpawn_in: 1");
		// Ann lacks zombiespawn and gets neither message nor zombie, while Bob's zombie in the
		// nether shows only in the list after the 1.1-second wait.
		String out = host.run("join Ann", "die Ann", "join Bob world_nether", "perm Bob zombieondeath.zombiespawn", "die Bob", "respawn Bob", "list",
				"wait 1.1", "list", "perm Bob zombieondeath.headdrop", "die Bob", "wait 1.1", "list");
		assertTrue(out.contains("[to Bob]  Bob Spawn zombie in your death point in: 1 seconds\n"));
		assertFalse(out.contains("[to Ann]"));
		// Piece 0 holds the first list, piece 1 the one after the wait, piece 2 the one after
		// Bob's death with headdrop.
		String[] lists = out.split("player Bob");
		assertEquals("", zombie(lists[0]));
		assertTrue(zombie(lists[1]).matches("#\\d+ Zombie world_nether 0.0,64.0,0.0 name=§c\\[Zombie\\] §fBob \\(shown\\) glowing=true .*"
				+ " health=20.0/20.0 helmet=SKULL_ITEM x1:3 owner=Bob hand=null helmetDropChance=0.0 baby=false"));
		// The headdrop permission raises the head's drop chance from 0.0 to 1.0.
		assertTrue(lists[2].contains("helmetDropChance=1.0 baby=false"));
	}
}
