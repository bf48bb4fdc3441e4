// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit;

public enum Sound {
	CAT_MEOW, GHAST_SCREAM, ENDERMAN_SCREAM
}
