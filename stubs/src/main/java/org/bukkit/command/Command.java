// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit.command;

public abstract class Command {

	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
