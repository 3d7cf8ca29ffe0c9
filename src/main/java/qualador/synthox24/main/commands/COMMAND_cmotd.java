/*
 * Handles /cmotd, which shows or replaces the server message-of-the-day text stored in the config.
 * After the prefix substitution and the player and permission checks, "info" reads the text from
 * the config. "change" joins the remaining arguments and saves them as the new value.
 */
package qualador.synthox24.main.commands;

import qualador.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_cmotd implements CommandExecutor {

	private main plugin;
	public COMMAND_cmotd(main main) {
		this.plugin = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		
		plugin.error = plugin.error.replace("%prefix%", plugin.prefix);
		plugin.noperm = plugin.noperm.replace("%prefix%", plugin.prefix);
		plugin.changemotd = plugin.changemotd.replace("%prefix%", plugin.prefix);
		
		
		if(!(sender instanceof Player)) {
			sender.sendMessage("§8[§3QualaDor§8]§c Du kannst diesen Command nur als Spieler ausfuehren!");
			return true;
		}
		Player p = (Player)sender;
		// Both cmdblock.cmotd and cmdblock.admin are required; if either is missing, the
		// no-permission message is sent.
		if(!p.hasPermission("cmdblock.cmotd") | !p.hasPermission("cmdblock.admin")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.noperm));
			return true;
		}
		if(args.length==0) {
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			p.sendMessage("§7Command§8: §6cmotd");
			p.sendMessage("§9/cmotd change <name> §8» §7MOTD ändern");
			p.sendMessage("§9/cmotd info §8» §7Aktuelle MOTD");
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			return true;
		}
		if(args[0].equalsIgnoreCase("info")) {
			// Read from the config, not from the plugin's motd field, so a value saved by "change"
			// shows here at once.
			String motd = plugin.getConfig().getString("QualaDor.motd");
			motd = motd.replace("%prefix%", plugin.prefix);
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("QualaDor.messages.motdinfo").replace("%prefix%", plugin.prefix)));
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "§8==> " + motd + " <== §8"));
			return true;
		}
		if(args[0].equalsIgnoreCase("change")) {
			if(args.length>1) {
				String m = "";
				// Each word gets a trailing space, e.g. "/cmotd change Hello World" stores "Hello
				// World " with one space at the end.
				for(int i = 1; i < args.length; i++) {
					m+=args[i] + " ";
				}
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.changemotd));
				// Only the config key is updated; the plugin's motd field keeps the value it read
				// when the plugin was built.
				plugin.getConfig().set("QualaDor.motd", m);
				plugin.saveConfig();
				return true;
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.error));
				return true;
			}
		}
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.error));
		
		
		
		return true;
	}

}
