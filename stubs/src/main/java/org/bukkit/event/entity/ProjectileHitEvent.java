// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit.event.entity;

import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {

	private final Projectile projectile;

	public ProjectileHitEvent(Projectile projectile) {
		this.projectile = projectile;
	}

	public Projectile getEntity() {
		return projectile;
	}
}
