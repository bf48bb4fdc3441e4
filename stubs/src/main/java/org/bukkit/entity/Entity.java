// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

	Location getLocation();

	World getWorld();

	List<Entity> getNearbyEntities(double x, double y, double z);

	Vector getVelocity();

	void setVelocity(Vector velocity);
}
