// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, ProjectileSource {

	Location getEyeLocation();

	boolean addPotionEffect(PotionEffect effect);

	void setHealth(double health);
}
