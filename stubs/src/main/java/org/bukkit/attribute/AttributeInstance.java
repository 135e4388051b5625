// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.attribute;

public class AttributeInstance {
	private double value;

	public AttributeInstance(double value) {
		this.value = value;
	}

	public double getBaseValue() {
		return value;
	}

	public void setBaseValue(double value) {
		this.value = value;
	}
}
