// Stand-in of a Minecraft server, which can't be had here: it loads a plugin through its plugin.yml,
// keeps one world, runs typed lines on one thread and prints each effect that the plugin causes.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, World, PluginManager, BukkitScheduler {

	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Task> tasks = new ArrayList<Task>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private final CommandSender console = (CommandSender) new StandInEntity(CommandSender.class, "console", null).proxy;
	private long tick;

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch(Exception e) {
				System.out.println("error: " + e);
			}
		}
		for(JavaPlugin plugin : server.plugins) {
			plugin.onDisable();
		}
	}

	/** Loads the plugin in a jar or classes folder as a server does: plugin.yml names its main class and commands. */
	public void load(File path) throws Exception {
		Bukkit.setServer(this);
		URLClassLoader loader = new URLClassLoader(new URL[] { path.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try(InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugins.add(plugin);
		for(Object label : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put(label.toString().toLowerCase(), plugin);
		}
		plugin.onEnable();
	}

	/** Runs one typed line: join, throw, tick, or a command typed by a player or the console. */
	public void run(String line) throws Exception {
		String[] w = line.trim().split("\\s+");
		if(w[0].equals("join")) {
			StandInEntity player = new StandInEntity(Player.class, w[1], at(w, 2));
			player.op = w.length > 5 && w[5].equals("op");
			add(player, "joined");
		}else if(w[0].equals("throw")) {
			StandInEntity snowball = new StandInEntity(Snowball.class, "Snowball", at(w, 2));
			snowball.shooter = getPlayer(w[1]);
			fire(new ProjectileHitEvent((Projectile) add(snowball, "landed")));
		}else if(w[0].equals("tick")) {
			for(long end = tick + Long.parseLong(w[1]); tick < end;) {
				tick++;
				for(Task task : new ArrayList<Task>(tasks)) {
					if(task.due <= tick) {
						tasks.remove(task);
						task.task.run();
					}
				}
			}
		}else if(w[0].startsWith("/")) {
			command(console, w);
		}else if(w.length > 1 && w[1].startsWith("/")) {
			Player player = getPlayer(w[0]);
			if(player == null) {
				System.out.println(w[0] + " is not online");
			}else {
				command(player, Arrays.copyOfRange(w, 1, w.length));
			}
		}else {
			System.out.println("unknown line: " + line);
		}
	}

	private void command(CommandSender sender, String[] w) {
		String label = w[0].substring(1);
		String name = label.toLowerCase();
		JavaPlugin plugin = commands.get(name);
		if(plugin == null) {
			sender.sendMessage("Unknown command: /" + label);
		}else {
			// The value onCommand returns is ignored here, so false never prints the command's
			// usage text as Bukkit does.
			plugin.onCommand(sender, new Command(name) {}, label, Arrays.copyOfRange(w, 1, w.length));
		}
	}

	private void fire(Event event) throws Exception {
		for(Listener listener : listeners) {
			// No priorities or ignoreCancelled apply here, unlike Bukkit's handler dispatch.
			for(Method method : listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	private Location at(String[] w, int i) {
		return new Location(this, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	private Object add(StandInEntity entity, String what) {
		entities.add((Entity) entity.proxy);
		entity.say(what);
		return entity.proxy;
	}

	/** Every entity within the distance on each axis of the asker, which is left out. */
	List<Entity> nearby(Object asker, Location at, double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for(Entity entity : entities) {
			Location l = entity.getLocation();
			if(entity != asker && Math.abs(l.getX() - at.getX()) <= x && Math.abs(l.getY() - at.getY()) <= y
					&& Math.abs(l.getZ() - at.getZ()) <= z) {
				near.add(entity);
			}
		}
		return near;
	}

	@Override
	public Player getPlayer(String name) {
		for(Entity entity : entities) {
			if(entity instanceof Player && ((Player) entity).getName().equalsIgnoreCase(name)) {
				return (Player) entity;
			}
		}
		return null;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		Task scheduled = new Task(tick + delay, task);
		tasks.add(scheduled);
		return scheduled;
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> type) {
		// Spawned entities only print and stay put; nothing here explodes, strikes or moves them
		// as a server would.
		return type.cast(add(new StandInEntity(type, type.getSimpleName(), location), "spawned"));
	}

	@Override
	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}

	@Override
	public LightningStrike strikeLightning(Location location) {
		return spawn(location, LightningStrike.class);
	}

	private static class Task implements BukkitTask {

		final long due;
		final Runnable task;

		Task(long due, Runnable task) {
			this.due = due;
			this.task = task;
		}
	}
}
