/*
 * Adds a `/troll` command and a snowball listener for a Bukkit server; both work through two
 * shared lists of player names. The command's `activate` argument toggles the sender's name in
 * `activate`, and `onProjectileHit` reads that list to turn snowball hits into primed TNT. The
 * other methods act on a named online target and put that target's name into `trolled`. A task
 * scheduled 100 ticks later takes the name out again, giving each target a cooldown shared by
 * every method.
 */
package me.landevo.trollyourplayers;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * The one instance is both the plugin and its own event listener, because `onEnable` registers
 * `this` for events.
 */
public class Main extends JavaPlugin implements Listener {
	
	/**
	 * Target names on cooldown. The `contains` check before each add keeps a name from being
	 * listed twice while its removal task is pending.
	 */
	public static ArrayList<String> trolled = new ArrayList<String>();
	
	/**
	 * Names of players in troll mode. Only the `activate` branch of `onCommand` changes it, and
	 * only `onProjectileHit` reads it.
	 */
	public static ArrayList<String> activate = new ArrayList<String>();
	
	// Loading the plugin
	@Override
	public void onEnable(){
		System.out.println("[TrollYourPlayers] Enabled!");
		System.out.println("[TrollYourPlayers] Plugin by ExampleAuthor");
		// Without this registration, `onProjectileHit` never runs and troll mode has no effect.
		Bukkit.getPluginManager().registerEvents(this, this);
	}
	
	// Shorting down the plugin
	@Override
	public void onDisable(){
		
	}
	
	@EventHandler
	public void onProjectileHit(ProjectileHitEvent e) {
		
		// A projectile with no shooter, or one fired by a mob or a block, fails the `instanceof`
		// test and is ignored.
		if(!(e.getEntity().getShooter() instanceof Player)) {
			return;
		}
		
		Player shooter = (Player) e.getEntity().getShooter();
		
		if(activate.contains(shooter.getName())) {
			
			Projectile p = e.getEntity();
			
			if(!(p instanceof Snowball)) {
				return;
			}
			
			Snowball s = (Snowball) p;
			// One primed TNT appears at the impact point, plus one at each player near it. A
			// snowball landing by two players therefore spawns three TNT.
			s.getWorld().spawn(s.getLocation(), TNTPrimed.class);
			
			// The box reaches 5 blocks along each axis from the snowball, so the shooter gets TNT
			// too when standing that close.
			for(Entity en : s.getNearbyEntities(5, 5, 5)) {
				
				if(en instanceof Player) {
					
					en.getWorld().spawn(en.getLocation(), TNTPrimed.class);
					
				}
				
			}
				
		}
	}
	
	// Commands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The command returns true for non-player senders so that Bukkit prints no usage text.
		if(!(sender instanceof Player)) {
			return true;
		}
		
		Player p = (Player) sender;
		
		// The target is looked up before any branch runs. It is null with no arguments or when no
		// online player matches. For `activate`, the lookup result goes unused.
		Player pt = args.length > 0 ? Bukkit.getPlayer(args[0]) : null;
		
		// /troll
		if(cmd.getName().equalsIgnoreCase("troll")) {
			
			// Argument count decides the path: 0 asks for a player, 1 asks for a method unless it is
			// activate, exactly 2 runs it, and 3 or more does nothing.
			if(args.length == 0) {
				p.sendMessage("§cYou must specify a player!");
				return true;
			}
			
			// This test comes before the argument-count checks, so `/troll activate x` also
			// toggles the mode.
			if(args[0].equalsIgnoreCase("activate")) {
				
				if(!p.hasPermission("troll.use")) {
					return true;
				}
				
				if(activate.contains(p.getName())) {
					p.sendMessage("§cYou left the troll mode!");
					activate.remove(p.getName());
				}else {
					activate.add(p.getName());
					p.sendMessage("§cYou join the troll mode!");
				}
				return true;
			}
			
			if(args.length == 1) {
				p.sendMessage("§cYou must specify a troll method!");
				return true;
			}
			
			// Each method is tested by its own `if`, with no else. An unknown method name, or a
			// sender without `troll.use`, falls through to the final return with no message.
			if(args.length == 2) {
				
				if(pt == null) {
					return true;
				}
				
				// Troll methods
				if(args[1].equalsIgnoreCase("tnt") && p.hasPermission("troll.use")) {
					
					// The cooldown is per target, not per method. For example, after `tnt` on a
					// player, `creeper` on the same player is refused until the 100-tick task
					// clears the name.
					if(trolled.contains(pt.getName())) {
						p.sendMessage("§cPlease wait before you troll "+pt.getName()+" again!");
						return true;
					}
					
					pt.getWorld().spawn(pt.getLocation(), TNTPrimed.class);
					pt.sendMessage("§6Booom...");
					p.sendMessage("§aYou trolled "+pt.getName());
					
					trolled.add(pt.getName());
					
					// cooldown: the target can be trolled again after 100 ticks
					// 100 ticks is 5 seconds at the usual 20 ticks per second. The task runs on
					// the main thread, so it shares the list with this handler without locking.
					Bukkit.getScheduler().runTaskLater(this, new Runnable() {
						
						@Override
						public void run() {
							
							// The anonymous task can capture `pt` because it is never reassigned.
							// The target's name is read again when the task runs.
							trolled.remove(pt.getName());
							
						}
						
					}, 100);
					
				}
				
				if(args[1].equalsIgnoreCase("creeper") && p.hasPermission("troll.use")) {
					
					if(trolled.contains(pt.getName())) {
						p.sendMessage("§cPlease wait before you troll "+pt.getName()+" again!");
						return true;
					}
					
					// `spawnEntity` returns an `Entity`. The cast holds because the requested type
					// is `CREEPER`. Both effects last 100000 ticks, and amplifier 1 means level
					// II.
					Creeper creeper = (Creeper) pt.getWorld().spawnEntity(pt.getLocation(), EntityType.CREEPER);
					creeper.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100000, 1));
					creeper.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100000, 1));
					creeper.setTarget(pt);
					p.sendMessage("§aYou trolled "+pt.getName());
					
					trolled.add(pt.getName());
					
					Bukkit.getScheduler().runTaskLater(this, new Runnable() {
						
						@Override
						public void run() {
							
							trolled.remove(pt.getName());
							
						}
						
					}, 100);
					
				}
				
				if(args[1].equalsIgnoreCase("air") && p.hasPermission("troll.use")) {
					
					if(trolled.contains(pt.getName())) {
						p.sendMessage("§cPlease wait before you troll "+pt.getName()+" again!");
						return true;
					}
					
					// Only the vertical component changes to 5.0; the target's horizontal motion
					// is kept.
					pt.setVelocity(pt.getVelocity().setY(5.0));
					pt.sendMessage("§6Jump so hing, over the rainbow ...");
					p.sendMessage("§aYou trolled "+pt.getName());
					
					trolled.add(pt.getName());
					
					Bukkit.getScheduler().runTaskLater(this, new Runnable() {
						
						@Override
						public void run() {
							
							trolled.remove(pt.getName());
							
						}
						
					}, 100);
					
				}
				
				if(args[1].equalsIgnoreCase("lightning") && p.hasPermission("troll.use")) {
					
					if(trolled.contains(pt.getName())) {
						p.sendMessage("§cPlease wait before you troll "+pt.getName()+" again!");
						return true;
					}
					
					pt.getWorld().strikeLightning(pt.getLocation());
					// Setting health to zero kills the target whatever damage the lightning does.
					pt.setHealth(0.0D);
					pt.sendMessage("§6Thor was here...");
					p.sendMessage("§aYou trolled "+pt.getName());
					
					trolled.add(pt.getName());
					
					Bukkit.getScheduler().runTaskLater(this, new Runnable() {
						
						@Override
						public void run() {
							
							trolled.remove(pt.getName());
							
						}
						
					}, 100);
					
				}
				
				if(args[1].equalsIgnoreCase("meow") && p.hasPermission("troll.use")) {
					
					if(trolled.contains(pt.getName())) {
						p.sendMessage("§cPlease wait before you troll "+pt.getName()+" again!");
						return true;
					}
					
					// `Player.playSound` plays only for that player, at its eye position, with
					// volume 1 and pitch 1.
					pt.playSound(pt.getEyeLocation(), Sound.CAT_MEOW, 1, 1);
					p.sendMessage("§aYou trolled "+pt.getName());
					
					trolled.add(pt.getName());
					
					Bukkit.getScheduler().runTaskLater(this, new Runnable() {
						
						@Override
						public void run() {
							
							trolled.remove(pt.getName());
							
						}
						
					}, 100);
					
				}
				
				if(args[1].equalsIgnoreCase("scary") && p.hasPermission("troll.use")) {
					
					if(trolled.contains(pt.getName())) {
						p.sendMessage("§cPlease wait before you troll "+pt.getName()+" again!");
						return true;
					}
					
					pt.playSound(pt.getEyeLocation(), Sound.GHAST_SCREAM, 1, 1);
					pt.playSound(pt.getEyeLocation(), Sound.ENDERMAN_SCREAM, 1, 1);
					p.sendMessage("§aYou trolled "+pt.getName());
					
					trolled.add(pt.getName());
					
					Bukkit.getScheduler().runTaskLater(this, new Runnable() {
						
						@Override
						public void run() {
							
							trolled.remove(pt.getName());
							
						}
						
					}, 100);
					
				}
			}
		}
		
		// Every path returns true, so Bukkit never shows the command's usage message.
		return true;
	}

}
