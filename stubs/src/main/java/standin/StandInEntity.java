// Stand-in of a Minecraft server's entities, players and console, which can't be had here: one handler
// answers each Bukkit entity interface that the plugin calls, keeps its state and prints each effect.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

class StandInEntity implements InvocationHandler {

	final Object proxy;
	private final String name;
	private final Location location;
	private Vector velocity = new Vector(0, 0, 0);
	boolean op = true;
	ProjectileSource shooter;

	StandInEntity(Class<?> type, String name, Location location) {
		this.proxy = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this);
		this.name = name;
		this.location = location;
	}

	@Override
	public Object invoke(Object self, Method method, Object[] a) {
		// Any method not named below throws UnsupportedOperationException, whereas the entities of
		// a real server implement the whole interface.
		switch(method.getName()) {
		case "getName":
		case "toString":
			return name;
		case "equals":
			return self == a[0];
		case "hashCode":
			return System.identityHashCode(self);
		case "getLocation":
		case "getEyeLocation":
			return location;
		case "getWorld":
			return location.getWorld();
		case "getNearbyEntities":
			return ((StandInServer) location.getWorld()).nearby(self, location, (Double) a[0], (Double) a[1], (Double) a[2]);
		case "getVelocity":
			// The stored vector itself is returned, so changing it alters this entity's velocity;
			// Bukkit hands out a new copy.
			return velocity;
		case "getShooter":
			return shooter;
		case "hasPermission":
			return op;
		case "setVelocity":
			velocity = (Vector) a[0];
			return say("velocity is " + velocity);
		case "setHealth":
			return say("health is " + a[0]);
		case "sendMessage":
			return say("gets message: " + a[0]);
		case "playSound":
			return say("hears " + a[1]);
		case "setTarget":
			return say("targets " + a[0]);
		case "addPotionEffect":
			PotionEffect effect = (PotionEffect) a[0];
			say("gets " + effect.getType().getName() + " " + effect.getDuration() + " " + effect.getAmplifier());
			return true;
		}
		throw new UnsupportedOperationException(method.getName());
	}

	Object say(String what) {
		System.out.println(name + (location == null ? " " : " at " + location.getX() + " " + location.getY() + " " + location.getZ() + " ") + what);
		return null;
	}
}
