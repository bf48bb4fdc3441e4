package me.landevo.trollyourplayers;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.StandInServer;

/** Starts the stand-in server on the plugin's classes through plugin.yml, types lines and reads the effects. */
public class MainTest {
	
	/**
	 * Each prefix is what say prints: the name, then the coordinates as doubles, so 0 becomes 0.0.
	 */
	private static final String STEVE = "Steve at 0.0 64.0 0.0 ";
	private static final String ALEX = "Alex at 10.0 64.0 0.0 ";
	private static final String TROLLED = STEVE + "gets message: §aYou trolled Alex\n";
	
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;
	
	@Before
	public void start() throws Exception {
		Main.trolled.clear();
		Main.activate.clear();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new StandInServer();
		server.load(new File("target/classes"));
		// Steve alone is op; Alex stands 10 blocks and Eve 40 blocks along x from him.
		run("join Steve 0 64 0 op", "join Alex 10 64 0", "join Eve 40 64 0");
	}
	
	@After
	public void stop() {
		System.setOut(stdout);
	}
	
	private String run(String... lines) throws Exception {
		out.reset();
		for(String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}
	
	@Test
	public void enablingPrintsTheTwoStartLines() throws Exception {
		out.reset();
		// load also points Bukkit at this second server, which is harmless because the next start
		// loads a new one.
		new StandInServer().load(new File("target/classes"));
		assertEquals("[TrollYourPlayers] Enabled!\n[TrollYourPlayers] Plugin by ExampleAuthor\n", out.toString("UTF-8"));
	}
	
	@Test
	public void eachMethodTrollsTheNamedPlayer() throws Exception {
		assertEquals("TNTPrimed at 10.0 64.0 0.0 spawned\n" + ALEX + "gets message: §6Booom...\n" + TROLLED,
				run("Steve /troll Alex tnt", "tick 100"));
		assertEquals("Creeper at 10.0 64.0 0.0 spawned\nCreeper at 10.0 64.0 0.0 gets INVISIBILITY 100000 1\n"
				+ "Creeper at 10.0 64.0 0.0 gets SPEED 100000 1\nCreeper at 10.0 64.0 0.0 targets Alex\n" + TROLLED,
				run("Steve /troll Alex creeper", "tick 100"));
		// Air replaces only y, so 1,-2,3 becomes 1.0,5.0,3.0; the lowercase name still finds Alex.
		Bukkit.getPlayer("alex").setVelocity(new Vector(1, -2, 3));
		assertEquals(ALEX + "velocity is 1.0,5.0,3.0\n" + ALEX + "gets message: §6Jump so hing, over the rainbow ...\n" + TROLLED,
				run("Steve /troll Alex air", "tick 100"));
		assertEquals("LightningStrike at 10.0 64.0 0.0 spawned\n" + ALEX + "health is 0.0\n" + ALEX + "gets message: §6Thor was here...\n" + TROLLED,
				run("Steve /troll Alex lightning", "tick 100"));
		assertEquals(ALEX + "hears CAT_MEOW\n" + TROLLED, run("Steve /troll Alex meow", "tick 100"));
		assertEquals(ALEX + "hears GHAST_SCREAM\n" + ALEX + "hears ENDERMAN_SCREAM\n" + TROLLED, run("Steve /troll Alex scary"));
	}
	
	@Test
	public void cooldownHoldsTheTargetFor100Ticks() throws Exception {
		// The cooldown task is due at tick 100, so after 99 ticks it has not run yet; Eve has her
		// own entry and is free.
		run("Steve /troll Alex meow", "tick 99");
		assertEquals(STEVE + "gets message: §cPlease wait before you troll Alex again!\n", run("Steve /troll Alex tnt"));
		assertEquals("Eve at 40.0 64.0 0.0 hears CAT_MEOW\n" + STEVE + "gets message: §aYou trolled Eve\n", run("Steve /troll Eve meow"));
		assertEquals(ALEX + "hears CAT_MEOW\n" + TROLLED, run("tick 1", "Steve /troll Alex meow"));
	}
	
	@Test
	public void withoutPermissionNothingHappens() throws Exception {
		// Eve is not op, so both methods and activate print nothing and her snowball only lands.
		assertEquals("Snowball at 10.0 64.0 3.0 landed\n", run("Eve /troll Alex tnt", "Eve /troll Alex meow", "Eve /troll activate", "throw Eve 10 64 3"));
	}
	
	@Test
	public void argumentChecks() throws Exception {
		assertEquals(STEVE + "gets message: §cYou must specify a player!\n", run("Steve /troll"));
		assertEquals(STEVE + "gets message: §cYou must specify a troll method!\n", run("Steve /troll Alex"));
		// An unknown target, three arguments and the console each end without output.
		assertEquals("", run("Steve /troll Nobody tnt", "Steve /troll Alex tnt now", "/troll Alex tnt"));
	}
	
	@Test
	public void trollModeTurnsSnowballsIntoTnt() throws Exception {
		assertEquals(STEVE + "gets message: §cYou join the troll mode!\n", run("Steve /troll activate"));
		// With the 5-block box around the snowball at 10 64 3, Alex at 10 64 0 is 3 away and gets
		// TNT, while Steve and Eve are 10 and 30 away on x.
		assertEquals("Snowball at 10.0 64.0 3.0 landed\nTNTPrimed at 10.0 64.0 3.0 spawned\nTNTPrimed at 10.0 64.0 0.0 spawned\n",
				run("throw Steve 10 64 3"));
		assertEquals(STEVE + "gets message: §cYou left the troll mode!\n", run("Steve /troll activate"));
		assertEquals("Snowball at 10.0 64.0 3.0 landed\n", run("throw Steve 10 64 3"));
	}
}
