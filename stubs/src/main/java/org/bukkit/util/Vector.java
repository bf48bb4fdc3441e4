// Stand-in of the Bukkit API, which no registry here serves: only what the plugin and the stand-in server call.
package org.bukkit.util;

public class Vector {

	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector setY(double y) {
		this.y = y;
		return this;
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
