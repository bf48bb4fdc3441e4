// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public interface World {

	<T extends Entity> T spawn(Location location, Class<T> type);

	Entity spawnEntity(Location location, EntityType type);

	LightningStrike strikeLightning(Location location);
}
