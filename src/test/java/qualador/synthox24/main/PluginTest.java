/*
 * Checks the plug-in's commands, login and ping handling and its config.yml by driving the
 * org.bukkit.Server class with text lines and comparing exact output. Before each test the Server
 * is built from the test class path, so it finds the plug-in's plugin.yml and config.yml there and
 * runs onEnable in a new empty folder. Each test then sends lines such as "alex /cblock add pl",
 * "login bob" or "ping" and compares the printed lines in order. Some tests also read config.yml
 * back from disk to check what the plug-in saved.
 */
package qualador.synthox24.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the plug-in as the stand-in server does, in a fresh data folder, and acts on it. */
class PluginTest {
	/**
	 * The prefix as printed, after & codes were turned into §, so every expected line holds §
	 * codes.
	 */
	private static final String P = "§8[§3QualaDor§8]";
	private static final String NOPERM = P + " §cDazu hast du keine Rechte!";
	/**
	 * The reply to a wrong or missing subcommand, shared by /cblock, /cmotd and /cwartung.
	 */
	private static final String ERROR = P + " §cFalsche Benutzung! Hilfe mit §6/chelp";

	/**
	 * Each test gets a new empty folder, so the plug-in always starts without config.yml and
	 * writes its defaults again.
	 */
	@TempDir
	File plugins;
	Server server;

	@BeforeEach
	void start() throws Exception {
		// Building the Server loads plugin.yml and enables the plug-in; alex then gets
		// cmdblock.admin, which /cblock needs on its own and the other commands need alongside
		// their own permission.
		server = new Server(getClass().getClassLoader(), plugins);
		server.run("perm alex cmdblock.admin");
	}

	/**
	 * Read again on every call, so checks see what the last command saved.
	 */
	private String config() throws Exception {
		return Files.readString(plugins.toPath().resolve("CommandBlocker/config.yml"));
	}

	/**
	 * Compares the whole output list in order, so an extra or missing line fails; the input line
	 * is the failure message.
	 */
	private void assertRun(String line, String... printed) throws Exception {
		assertEquals(List.of(printed), server.run(line), line);
	}

	@Test
	void startWritesDefaultsAndKeepsSetValues() throws Exception {
		assertTrue(config().startsWith("# QualaDor Config | Plugin by ExampleDev\n"));
		assertTrue(config().contains("noperm: '%prefix% &cDazu hast du keine Rechte!'"));
		Path file = plugins.toPath().resolve("CommandBlocker/config.yml");
		// Overwriting the file with only a prefix and starting a second Server shows that start
		// keeps set values and adds the missing default keys, such as wartungmode.
		Files.writeString(file, "QualaDor:\n  prefix: '&aNeu'\n");
		server = new Server(getClass().getClassLoader(), plugins);
		assertTrue(config().contains("prefix: '&aNeu'") && config().contains("wartungmode: false"));
		// The ping MOTD shows the changed prefix §aNeu, so the value from the file wins over the
		// default.
		assertRun("ping", "ping: §aNeu §7Willkommen auf dem Server! | max 20");
	}

	@Test
	void cblockAdd() throws Exception {
		assertRun("alex /cblock add pl", "[alex] " + P + " §7Der Command §6/pl §7wurde geblockt.");
		// Commands are stored with their leading slash as a YAML block list.
		assertTrue(config().contains("blockedcmds:\n  - /pl\n"));
		assertRun("alex /cblock add pl", "[alex] " + P + " §cDieser Command ist bereits geblockt!");
		assertRun("alex /cblock add", "[alex] " + ERROR);
	}

	@Test
	void cblockRemove() throws Exception {
		server.run("alex /cblock add pl");
		assertRun("alex /cblock remove pl", "[alex] " + P + " §7Der Command §6/pl §7wurde entblockt.");
		// Removing the last entry leaves an empty list, which is dumped as [].
		assertTrue(config().contains("blockedcmds: []"));
		assertRun("alex /cblock remove pl", "[alex] " + P + " §cDieser Command ist nicht geblockt!");
	}

	@Test
	void cblockList() throws Exception {
		assertRun("alex /cblock list", "[alex] " + P + " §7Geblockte Commands:",
				"[alex] " + P + " §cEs wurden noch keine Commands geblockt!");
		server.run("alex /cblock add pl");
		server.run("alex /cblock add op");
		// The list prints in the order the commands were added.
		assertRun("alex /cblock list", "[alex] " + P + " §7Geblockte Commands:", "[alex] " + P + " [/pl, /op]");
	}

	@Test
	void blockedCommandsAreStopped() throws Exception {
		server.run("alex /cblock add pl");
		// Blocking matches the first word only, ignores a namespace such as minecraft: and ignores
		// case, but /plugins is not caught by /pl and reaches the server, which knows no such
		// command.
		assertRun("bob /pl list", "[bob] " + NOPERM);
		assertRun("bob /minecraft:pl", "[bob] " + NOPERM);
		assertRun("bob /PL", "[bob] " + NOPERM);
		assertRun("bob /plugins", "[bob] Unknown command");
		server.run("perm carl cmdblock.noblock");
		// cmdblock.noblock lets carl through; alex with cmdblock.admin gets through as well.
		assertRun("carl /pl", "[carl] Unknown command");
		assertRun("alex /pl", "[alex] Unknown command");
	}

	@Test
	void cwartungOnAndOff() throws Exception {
		server.run("perm alex cmdblock.wartung");
		assertRun("alex /cwartung on", "[alex] " + P + " §7Der Wartungsmodus ist jetzt §aan§7.");
		assertTrue(config().contains("wartungmode: true"));
		assertRun("alex /cwartung on", "[alex] " + P + " §cDer Wartungsmodus ist bereits an!");
		assertRun("alex /cwartung off", "[alex] " + P + " §7Der Wartungsmodus ist jetzt §caus§7.");
		assertTrue(config().contains("wartungmode: false"));
		assertRun("alex /cwartung off", "[alex] " + P + " §cDer Wartungsmodus ist nicht an!");
	}

	@Test
	void maintenanceLogin() throws Exception {
		assertRun("login bob", "login bob: allowed");
		server.run("perm alex cmdblock.wartung");
		server.run("alex /cwartung on");
		// The kick text is several lines joined with \n.
		assertRun("login bob", "login bob: refused: " + P + "\n§cDer Server ist im Wartungsmodus.\n"
				+ "§7Bitte versuche es später erneut.\n§7Fragen? Melde dich beim Team.");
		server.run("perm carl cmdblock.cjoin");
		// cmdblock.cjoin admits carl during maintenance; alex holds cmdblock.admin and
		// cmdblock.wartung and is admitted too.
		assertRun("login carl", "login carl: allowed");
		assertRun("login alex", "login alex: allowed");
	}

	@Test
	void cmotdChangeAndInfo() throws Exception {
		server.run("perm alex cmdblock.cmotd");
		assertRun("alex /cmotd change Hallo &aWelt", "[alex] " + P + " §7Die MOTD wurde geändert.");
		// The arguments are stored with one trailing space, as 'Hallo &aWelt '.
		assertTrue(config().contains("motd: 'Hallo &aWelt '"));
		// The two spaces before <== are the stored trailing space plus the frame's own.
		assertRun("alex /cmotd info", "[alex] " + P + " §7Aktuelle MOTD:", "[alex] §8==> Hallo §aWelt  <== §8");
		assertRun("alex /cmotd change", "[alex] " + ERROR);
	}

	@Test
	void ping() throws Exception {
		assertRun("ping", "ping: " + P + " §7Willkommen auf dem Server! | max 20");
		server.run("perm alex cmdblock.wartung");
		server.run("alex /cwartung on");
		// Maintenance replaces the MOTD and sets the player maximum from 20 to 0.
		assertRun("ping", "ping: §cWartungsarbeiten §8- §7Wir sind bald wieder da! | max 0");
	}

	@Test
	void chelpPages() throws Exception {
		server.run("perm alex cmdblock.chelp");
		assertTrue(server.run("alex /chelp").contains("[alex] §9Version§8: §71.0"));
		assertTrue(server.run("alex /chelp list").contains("[alex] §9/chelp §6cblock"));
		assertTrue(server.run("alex /chelp cmotd").contains("[alex] §9/cmotd info §8» §7Aktuelle MOTD"));
		// An unknown help page gets an error and then the list of known pages.
		assertRun("alex /chelp foo", "[alex] " + P + " §cDieser Command ist nicht bekannt!",
				"[alex] " + P + " §7Commands: [cblock, cmotd, cwartung]");
	}

	@Test
	void commandRules() throws Exception {
		for (String command : List.of("cblock", "chelp", "cmotd", "cwartung")) {
			// Console output has no [name] prefix, and here §c follows the prefix with no space
			// between.
			assertRun("console /" + command, P + "§c Du kannst diesen Command nur als Spieler ausfuehren!");
		}
		assertRun("bob /cblock list", "[bob] " + NOPERM);
		for (String command : List.of("chelp", "cmotd", "cwartung")) {
			// /cwartung's own permission is cmdblock.wartung, not cmdblock.cwartung.
			String own = command.equals("cwartung") ? "cmdblock.wartung" : "cmdblock." + command;
			server.run("perm bob " + own);
			// bob has only the command's own permission and alex has only admin, so both are
			// refused; a command needs both.
			assertRun("bob /" + command, "[bob] " + NOPERM);
			assertRun("alex /" + command, "[alex] " + NOPERM);
		}
		server.run("perm alex cmdblock.cmotd");
		server.run("perm alex cmdblock.wartung");
		for (String command : List.of("cblock", "cmotd", "cwartung")) {
			assertRun("alex /" + command + " foo", "[alex] " + ERROR);
		}
	}
}
