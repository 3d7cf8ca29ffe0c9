/*
 * Plugin entry class that holds the state shared by all commands: the blocked-command list, the
 * prefix, the message texts and the maintenance flag, each read from the config. On enable it
 * writes default config values, registers the four command executors and builds both listeners.
 * Each of them gets this instance, so they all read and change the same public fields.
 */
package qualador.synthox24.main;

import qualador.synthox24.main.commands.COMMAND_cblock;
import qualador.synthox24.main.commands.COMMAND_chelp;
import qualador.synthox24.main.commands.COMMAND_cmotd;
import qualador.synthox24.main.commands.COMMAND_cwartung;
import qualador.synthox24.main.listeners.LISTENER_blocker;
import qualador.synthox24.main.listeners.LISTENER_playerjoin;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	// Listen
	public List<String>blockedcmds = getConfig().getStringList("QualaDor.blockedcmds");
	
	
	// Attribute
	public String prefix = getConfig().getString("QualaDor.prefix");
	public String error = getConfig().getString("QualaDor.messages.error");
	public String noperm = getConfig().getString("QualaDor.messages.noperm");
	public String alreadyblocked = getConfig().getString("QualaDor.messages.alreadyblocked");
	public String noblocked = getConfig().getString("QualaDor.messages.noblocked");
	public String motd = getConfig().getString("QualaDor.motd");
	public String wartungerror = getConfig().getString("QualaDor.wartungerror");
	/**
	 * Maintenance flag switched by cwartung and saved under wartungmode.
	 */
	public boolean isWartung = getConfig().getBoolean("QualaDor.wartungmode");
	public String Line1 = getConfig().getString("QualaDor.messages.Line1");
	public String Line2 = getConfig().getString("QualaDor.messages.Line2");
	public String Line3 = getConfig().getString("QualaDor.messages.Line3");
	public String Line4 = getConfig().getString("QualaDor.messages.Line4");
	public String wartungon = getConfig().getString("QualaDor.messages.wartungon");
	public String wartungoff = getConfig().getString("QualaDor.messages.wartungoff");
	public String alreadywartung = getConfig().getString("QualaDor.messages.alreadywartung");
	public String nowartung = getConfig().getString("QualaDor.messages.nowartung");
	public String changemotd = getConfig().getString("QualaDor.messages.changemotd");
	
	public void onEnable() {
		Config();
		Bukkit.getConsoleSender().sendMessage("§8[§3QualaDor§8] §aPlugin wird gestartet.");
		Bukkit.getConsoleSender().sendMessage("§8[§3QualaDor§8] §aDeveloper: ExampleDev");
		// Each name passed to getCommand must be declared in the plugin description, otherwise
		// getCommand returns null.
		getCommand("cblock").setExecutor(new COMMAND_cblock(this));
		getCommand("chelp").setExecutor(new COMMAND_chelp(this));
		getCommand("cwartung").setExecutor(new COMMAND_cwartung(this));
		getCommand("cmotd").setExecutor(new COMMAND_cmotd(this));
		new LISTENER_blocker(this);	
		new LISTENER_playerjoin(this);
	}
	public void onDisable() {
		System.out.println("§8[§9QualaDor§8] §cPlugin wurde deaktiviert!");
	}
	private void Config() {
		getConfig().options().header("QualaDor Config | Plugin by ExampleDev");
		// copyDefaults copies the bundled default values into the loaded config, and saveConfig
		// writes them to disk so missing keys appear in the file.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
