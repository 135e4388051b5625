/*
 * JUnit tests for the ZOD plugin's zod command, run through a Host fed console lines. They check
 * the enable and disable banners and the config.yml and chests.yml written, the usage text for the
 * console and permitted players, a reload that confirms about a second later, the info and donate
 * replies, and the refusal a player without permission gets.
 */
package com.gmail.lart8rr._Drezed_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.craftbukkit.v1_12_R1.Host;
import org.junit.Test;

public class zodcmdTest {
	/**
	 * Coloured prefix on console lines; lines sent to players show it as " [Z.O.D] ".
	 */
	private static final String PREFIX = " §f[§2Z.§aO§2.D§f] ";
	private final Host host;

	public zodcmdTest() throws Exception {
		host = new Host();
	}

	@Test
	public void enablingWritesTheFilesAndStopDisables() throws Exception {
		String out = host.run("stop");
		assertTrue(out.contains(PREFIX + "§aThe §fPlugin §awas successfully loaded\n"));
		assertTrue(out.contains(PREFIX + "§aIs active!§d - §f Version: 4.3 - Plus!\n"));
		assertTrue(out.contains(PREFIX + "§aWas deactivated!\n"));
		assertTrue(host.read("plugins/ZOD/config.yml").contains("Delete_Chest:"));
		assertTrue(host.file("plugins/ZOD/chests.yml").exists());
	}

	@Test
	public void zodAlonePrintsTheUsageToTheConsoleAndPermittedPlayers() throws Exception {
		// Both zombieondeath.cmd and the wildcard zombieondeath.* let a player see the usage.
		String out = host.run("zod", "join Bob", "perm Bob zombieondeath.cmd", "as Bob zod", "join Ann", "perm Ann zombieondeath.*", "as Ann zod");
		assertTrue(out.contains("§3Use: /zod reload\n§3Use: /zod info\n§3Use: /zod donate\n"));
		assertTrue(out.contains("[to Bob] Use: /zod reload\n[to Bob] Use: /zod info\n[to Bob] Use: /zod donate\n"));
		assertTrue(out.contains("[to Ann] Use: /zod reload\n"));
	}

	@Test
	public void reloadRereadsTheConfigAndSaysSoASecondLater() throws Exception {
		host.send("join Bob", "perm Bob zombieondeath.*");
		host.until("Is active!");
		host.edit("plugins/ZOD/config.yml", "a zombie will rise where you died.", "beware.");
		host.send("zod reload", "list");
		// The success line is not out yet when list answers; it follows about a second after the
		// command.
		assertFalse(host.until("player Bob").contains("successfully loaded"));
		// After the wait that line opens the output, Bob's death shows the edited text, and a
		// reload through the zombieondeath alias confirms after another wait, so three pieces mean
		// two success lines.
		String out = host.run("wait 1.1", "die Bob", "zombieondeath reload", "wait 1.1");
		assertTrue(out.startsWith(PREFIX + "§aThe config.yml was successfully loaded.\n[to Bob]  [Z.O.D] Bob, beware.\n"));
		assertEquals(3, out.split("config.yml was successfully loaded.").length);
	}

	@Test
	public void infoAndDonateAnswer() throws Exception {
		String out = host.run("zod info", "zod donate", "join Bob", "perm Bob zombieondeath.cmd", "as Bob zod donate");
		assertTrue(out.contains(PREFIX + "§bInfo §fZOD It is a very fun plugin"));
		assertTrue(out.contains("§7§oThank you\n"));
		assertTrue(out.contains(PREFIX + "§bThank you very much!!\n" + PREFIX + "§f§nhttps://donate.example/\n"));
		assertTrue(out.contains("[to Bob]  [Z.O.D] ♥ Thank you very much!! ♥  =)\n[to Bob]  [Z.O.D] https://donate.example/\n"));
	}

	@Test
	public void aPlayerWithoutPermissionIsOnlyRefused() throws Exception {
		String out = host.run("join Bob", "as Bob zod", "as Bob zod reload", "as Bob zod info", "as Bob zombieondeath donate", "wait 1.1", "zod foo");
		// Four refusals, one per command Bob tries, even through the alias, and the console's
		// unknown zod foo prints nothing before the disable line.
		assertTrue(out, out.endsWith("[to Bob]  [Z.O.D] You do not have permission to use this command\n".repeat(4) + PREFIX + "§aWas deactivated!\n"));
	}
}
