// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND(ArmorStand.class);

	private final Class<? extends Entity> clazz;

	EntityType(Class<? extends Entity> clazz) {
		this.clazz = clazz;
	}

	public Class<? extends Entity> getEntityClass() {
		return clazz;
	}
}
