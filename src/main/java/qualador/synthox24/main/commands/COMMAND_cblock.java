/*
 * Handles the /cblock command, which lets a player with the admin permission view, add and remove
 * entries in the plugin's shared blocked-command list. Each call first puts the prefix into
 * message strings held on the plugin object, then turns away non-player senders, checks the
 * permission and dispatches on the first argument. Add and remove change the plugin's in-memory
 * list, then write it to the config and save at once, so the list and the file stay in step.
 */
package qualador.synthox24.main.commands;

import qualador.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_cblock implements CommandExecutor {

	/**
	 * Shared plugin instance; its message fields and blocked list are read and changed by every
	 * command class.
	 */
	private main plugin;
	public COMMAND_cblock(main main) {
		this.plugin = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		
		// The replaced strings are written back into the plugin fields, so after the first call
		// they no longer hold the placeholder and later calls leave them unchanged; the other
		// command classes share these same fields.
		plugin.error = plugin.error.replace("%prefix%", plugin.prefix);
		plugin.noperm = plugin.noperm.replace("%prefix%", plugin.prefix);
		plugin.alreadyblocked = plugin.alreadyblocked.replace("%prefix%", plugin.prefix);
		plugin.noblocked = plugin.noblocked.replace("%prefix%", plugin.prefix);
		
		
		if(!(sender instanceof Player)) {
			sender.sendMessage("§8[§3QualaDor§8]§c Du kannst diesen Command nur als Spieler ausfuehren!");
			return true;
		}
		Player p = (Player)sender;
		if(!p.hasPermission("cmdblock.admin")) {
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.noperm));
			return true;
		}else {
			if(args.length == 0) {
				p.sendMessage("§8===============»» §aBenutzung §8««===============");
				p.sendMessage("§7Command§8: §6cblock");
				p.sendMessage("§9/cblock list §8» §7Geblockte Commands.");
				p.sendMessage("§9/cblock add <Command> §8» §7Command blocken.");
				p.sendMessage("§9/cblock remove <Command> §8» §7Command entblocken.");
				p.sendMessage("§8===============»» §aBenutzung §8««===============");
				return true;
			}
			
			//ADD COMMAND BLOCK
			if(args[0].equalsIgnoreCase("add")) {
				// Exactly one name is accepted; with a length of 2 the loop below only ever copies
				// args[1], e.g. "/cblock add spawn" gives "spawn".
				if(args.length==2) {
					String builder = "";
					for(int i = 1; i < args.length; i++) {
						builder+=args[i];
					}
					
					//COMMANDS
					if(!plugin.blockedcmds.contains('/' + builder)) {
						plugin.blockedcmds.add('/'+builder);
						String add1 = plugin.getConfig().getString("QualaDor.messages.addcmd");
						add1 = add1.replace("%cmdname%", '/'+builder);
						add1 = add1.replace("%prefix%", plugin.prefix);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', add1));
						// Saving right after the in-memory change keeps the file's list equal to
						// blockedcmds.
						plugin.getConfig().set("QualaDor.blockedcmds", plugin.blockedcmds);
						plugin.saveConfig();
						return true;
					}else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.alreadyblocked));
						return true;
					}
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.error));
					return true;
				}
			}
			
			// LIST COMMANDS
			if(args[0].equalsIgnoreCase("list")) {
				// Reads the path from the config rather than from blockedcmds; when it is null the
				// empty notice is shown, otherwise its string form is printed on a single line.
				if(plugin.getConfig().getString("QualaDor.blockedcmds")== null) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix + " &7Geblockte Commands:"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix + " §cEs wurden noch keine Commands geblockt!"));
					return true;
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix + " &7Geblockte Commands:"));
					p.sendMessage(ChatColor.translateAlternateColorCodes('&',plugin.prefix + " " + plugin.getConfig().getString("QualaDor.blockedcmds")));
					return true;
				}
			}
			
			//REMOVE COMMANDS
			if(args[0].equalsIgnoreCase("remove")) {
				if(args.length==2) {
					String builder = "";
					for(int i = 1; i < args.length; i++) {
						builder+=args[i];
					}
					
					//COMMANDS REMOVE
					if(plugin.blockedcmds.contains('/' + builder)) {
						plugin.blockedcmds.remove('/'+builder);
						String msg = plugin.getConfig().getString("QualaDor.messages.removecmd");
						msg = msg.replace("%cmdname%", '/'+builder);
						msg = msg.replace("%prefix%", plugin.prefix);
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						plugin.getConfig().set("QualaDor.blockedcmds", plugin.blockedcmds);
						plugin.saveConfig();
						return true;
					}else {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.noblocked));
						return true;
					}
				}else {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.error));
					return true;
				}
			}
			
			
			// Any other first argument falls through to the generic error message.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.error));
				
		}
		
		return true;
	}

}
