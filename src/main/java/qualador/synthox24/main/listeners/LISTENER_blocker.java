/*
 * Cancels player commands that match an entry of the config list QualaDor.blockedcmds, unless the
 * player has cmdblock.noblock or cmdblock.admin. The no-permission message is sent once per
 * matching entry. Each entry is compared to the lowercased message both as typed and with a
 * namespace label stripped.
 */
package qualador.synthox24.main.listeners;

import qualador.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class LISTENER_blocker implements Listener  {
  private main plugin;
  
  public LISTENER_blocker(final main mainPlugin) {
    this.plugin = mainPlugin;
    // Registering in the constructor means creating the object is enough to start receiving
    // events.
    this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
  }

  @EventHandler
  public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
    final Player p = e.getPlayer();
    final String cmd = e.getMessage().toLowerCase();


    for (final String blockedCmd : this.plugin.getConfig().getStringList("QualaDor.blockedcmds")) {
    if(!(p.hasPermission("cmdblock.noblock") | p.hasPermission("cmdblock.admin")))
    if (matchesCommand(cmd, blockedCmd) || matchesCommand(stripNamespace(cmd), blockedCmd)) {
      e.setCancelled(true);
      p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.noperm.replace("%prefix%", this.plugin.prefix)));
    }
    }
  }

  private static boolean matchesCommand(final String cmd, final String blockedCmd) {
    final String blocked = blockedCmd.toLowerCase();
    // A match is either exact or the entry followed by a space, so "/pl" blocks "/pl x" but not
    // "/plugins". Entries must include the leading slash, because the message carries it.
    return cmd.equals(blocked) || cmd.startsWith(blocked + " ");
  }

  private static String stripNamespace(final String cmd) {
    final int space = cmd.indexOf(' ');
    final String label = space == -1 ? cmd : cmd.substring(0, space);
    final int colon = label.indexOf(':');
    // The colon is searched only in the command label, so colons in the arguments never trigger
    // stripping.
    if (colon == -1 || !cmd.startsWith("/")) {
      return cmd;
    }
    // For example, "/bukkit:pl x" has its colon at index 7 and becomes "/pl x".
    return "/" + cmd.substring(colon + 1);
  }
}
