// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit.entity;

public enum EntityType {
	CREEPER(Creeper.class);

	private final Class<? extends Entity> type;

	EntityType(Class<? extends Entity> type) {
		this.type = type;
	}

	public Class<? extends Entity> getEntityClass() {
		return type;
	}
}
