// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit.potion;

public abstract class PotionEffectType {

	public static final PotionEffectType INVISIBILITY = new PotionEffectType("INVISIBILITY") {};
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED") {};

	private final String name;

	protected PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
