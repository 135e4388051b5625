// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

public class Creature extends LivingEntity {
	private LivingEntity target;

	public void setTarget(LivingEntity target) {
		this.target = target;
	}

	@Override
	public String describe() {
		return super.describe() + (target == null ? "" : " target=" + target.getName());
	}
}
