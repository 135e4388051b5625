// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

public class Zombie extends Creature {
	private boolean baby;

	public void setBaby(boolean baby) {
		this.baby = baby;
	}

	@Override
	public String describe() {
		return super.describe() + " baby=" + baby;
	}
}
