/*
 * Handles /cwartung, which switches a maintenance mode on or off. The flag lives in the plugin's
 * isWartung field and is copied to the config key wartungmode and saved on each change, so it
 * survives a restart. Asking for the state it is already in changes nothing and sends a notice
 * instead.
 */
package qualador.synthox24.main.commands;

import qualador.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_cwartung implements CommandExecutor{
 
	private main plugin;
	public COMMAND_cwartung(main main) {
		this.plugin = main;
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		
		// Prefix substitution covers the four maintenance messages as well as the shared error and
		// permission texts.
		plugin.error = plugin.error.replace("%prefix%", plugin.prefix);
		plugin.noperm = plugin.noperm.replace("%prefix%", plugin.prefix);
		plugin.wartungoff = plugin.wartungoff.replace("%prefix%", plugin.prefix);
		plugin.wartungon = plugin.wartungon.replace("%prefix%", plugin.prefix);
		plugin.alreadywartung = plugin.alreadywartung.replace("%prefix%", plugin.prefix);
		plugin.nowartung = plugin.nowartung.replace("%prefix%", plugin.prefix);
		
		
		if(!(sender instanceof Player)) {
			sender.sendMessage("§8[§3QualaDor§8]§c Du kannst diesen Command nur als Spieler ausfuehren!");
			return true;
		}
		Player p = (Player)sender;
		// Both cmdblock.wartung and cmdblock.admin are needed; if either is missing, the
		// no-permission message is sent.
		if(!p.hasPermission("cmdblock.wartung") | !p.hasPermission("cmdblock.admin")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.noperm));
			return true;
		}
		if(args.length==0) {
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			p.sendMessage("§7Command§8: §6cwartung");
			p.sendMessage("§9/cwartung on §8» §7Wartungsmodus ein");
			p.sendMessage("§9/cwartung off §8» §7Wartungsmodus aus");
			
			p.sendMessage("§8===============»» §aBenutzung §8««===============");
			return true;
		}
		if(args[0].equalsIgnoreCase("on")) {
			// Checking the field first means a second "on" sends alreadywartung and writes
			// nothing.
			if(!plugin.isWartung) {
				plugin.isWartung = true;
				plugin.getConfig().set("QualaDor.wartungmode", true);
				plugin.saveConfig();
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.wartungon));
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.alreadywartung));
			}
			return true;
		}
		
		if(args[0].equalsIgnoreCase("off")) {
			
			if(plugin.isWartung) {
				plugin.isWartung = false;
				// Here the message goes out before the config is saved, the reverse order of the
				// "on" branch; the end state is the same.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.wartungoff));
				plugin.getConfig().set("QualaDor.wartungmode", false);
				plugin.saveConfig();
			}else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.nowartung));
			}
			return true;
		}
		
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.error));
		
		
		
		return true;
	}

}
