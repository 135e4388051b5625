// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

public class PigZombie extends Zombie {
}
