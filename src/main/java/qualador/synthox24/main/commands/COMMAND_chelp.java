/*
 * Handles /chelp, a help command that prints plugin information or the usage text of the other
 * commands. After the shared prefix substitution and the player check, the first argument picks
 * which block of text to send. Unknown topics get a not-known notice plus the list of topics.
 * Apart from the prefix substitution, nothing here changes plugin state.
 */
package qualador.synthox24.main.commands;

import qualador.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_chelp implements CommandExecutor {
	
	
	private main plugin;
	public COMMAND_chelp(main main) {
		this.plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		
		// Same in-place prefix substitution as in the other command classes; because it rewrites
		// the shared fields, running chelp first also prepares the messages that cblock uses.
		plugin.error = plugin.error.replace("%prefix%", plugin.prefix);
		plugin.noperm = plugin.noperm.replace("%prefix%", plugin.prefix);
		plugin.alreadyblocked = plugin.alreadyblocked.replace("%prefix%", plugin.prefix);
		plugin.noblocked = plugin.noblocked.replace("%prefix%", plugin.prefix);
		
		
		if(!(sender instanceof Player)) {
			sender.sendMessage("§8[§3QualaDor§8]§c Du kannst diesen Command nur als Spieler ausfuehren!");
			return true;
		}
		Player p = (Player)sender;
		// The non-short-circuit OR runs both checks, and the message is sent if either permission
		// is missing, so a player needs both cmdblock.chelp and cmdblock.admin.
		if(!p.hasPermission("cmdblock.chelp") | !p.hasPermission("cmdblock.admin")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.noperm));
			return true;
		}
		if(args.length==0) {
			p.sendMessage("§8=======»» §9CommandBlocker §8««=======");
			p.sendMessage("§9Developer§8: §7ExampleDev");
			// The version comes from the plugin description loaded with the plugin.
			p.sendMessage("§9Version§8: §7" + plugin.getDescription().getVersion());
			// Prefix and closing quote pass through colour translation together, so '&' codes in
			// the prefix become colour codes here.
			p.sendMessage("§9Prefix§8: §7'" + ChatColor.translateAlternateColorCodes('&',plugin.prefix + "§7'"));
			p.sendMessage("§9Hilfe mit§8: §7/chelp list");
			p.sendMessage("§8=======»» §9CommandBlocker §8««=======");
			return true;
		}
		if(args[0].equalsIgnoreCase("list")) {
			p.sendMessage("§8=======»» §9Command-Liste §8««========");
			p.sendMessage("§7Command Hilfe§8:");
			p.sendMessage("§9/chelp §6cmotd ");
			p.sendMessage("§9/chelp §6cblock");
			p.sendMessage("§9/chelp §6cwartung ");
			p.sendMessage("§8=======»» §9Command-Liste §8««========");
			return true;
		}
		// The usage texts in these branches copy those in the matching command classes, so a
		// change to one command's usage has to be made in both places.
		if(args[0].equalsIgnoreCase("cblock")) {
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			p.sendMessage("§7Command§8: §6cblock");
			p.sendMessage("§9/cblock list §8» §7Geblockte Commands.");
			p.sendMessage("§9/cblock add <Command> §8» §7Command blocken.");
			p.sendMessage("§9/cblock remove <Command> §8» §7Command entblocken.");
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			return true;
		}
		if(args[0].equalsIgnoreCase("cwartung")) {
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			p.sendMessage("§7Command§8: §6cwartung");
			p.sendMessage("§9/cwartung on §8» §7Wartungsmodus ein");
			p.sendMessage("§9/cwartung off §8» §7Wartungsmodus aus");
			
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			return true;	
		}
		if(args[0].equalsIgnoreCase("cmotd")) {
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			p.sendMessage("§7Command§8: §6cmotd");
			p.sendMessage("§9/cmotd change <name> §8» §7MOTD ändern");
			p.sendMessage("§9/cmotd info §8» §7Aktuelle MOTD");
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			return true;	
		}
		// Reached for any first argument that matches no topic, e.g. "/chelp foo".
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + " §cDieser Command ist nicht bekannt!"));
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.prefix + " §7Commands: [cblock, cmotd, cwartung]"));
		
		
		
		return true;
	}

}
