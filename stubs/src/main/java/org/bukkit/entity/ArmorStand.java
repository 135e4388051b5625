// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class ArmorStand extends LivingEntity {
	private boolean visible = true, marker;

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setMarker(boolean marker) {
		this.marker = marker;
	}

	public ItemStack getHelmet() {
		return getEquipment().getHelmet();
	}

	public void setHelmet(ItemStack item) {
		getEquipment().setHelmet(item);
	}

	@Override
	public String describe() {
		return super.describe() + " visible=" + visible + " marker=" + marker;
	}
}
