/*
 * While plugin.isWartung is set, logins are refused for players lacking cmdblock.cjoin or
 * cmdblock.admin. During that time, server-list pings show a separate MOTD and max-player count
 * from config. Otherwise pings show QualaDor.motd with %prefix% filled in.
 */
package qualador.synthox24.main.listeners;

import qualador.synthox24.main.main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class LISTENER_playerjoin implements Listener {
  private main plugin;
  
  public LISTENER_playerjoin(final main mainPlugin) {
    this.plugin = mainPlugin;
    this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
  }

  
  @EventHandler
  public void onPlayerJoin(PlayerLoginEvent e) {
	  final Player p = e.getPlayer();
	  if( plugin.isWartung)
		    if(!(p.hasPermission("cmdblock.cjoin") | p.hasPermission("cmdblock.admin"))){
		    	// The four configured lines are joined with newlines into one kick message, and &
		    	// colour codes are translated.
		    	e.disallow(PlayerLoginEvent.Result.KICK_OTHER, ChatColor.translateAlternateColorCodes('&', plugin.Line1 + "\n" + plugin.Line2 + "\n" + plugin.Line3 + "\n" + plugin.Line4));
		    }
  }
  
  @EventHandler
  public void onPing(ServerListPingEvent e) {
	  
	  String motd = plugin.getConfig().getString("QualaDor.motd");
	  motd = motd.replace("%prefix%", this.plugin.prefix);
	  
	  if(plugin.isWartung){
			// The max-player count is changed only in this branch; otherwise the server's own
			// value stays.
			e.setMaxPlayers(this.plugin.getConfig().getInt("QualaDor.wartungmaxplayers"));
			// This MOTD only gets colour codes translated; %prefix% is not substituted here.
			e.setMotd(ChatColor.translateAlternateColorCodes('&', this.plugin.getConfig().getString("QualaDor.messages.wartungmotd")));
		}else{
			e.setMotd(ChatColor.translateAlternateColorCodes('&', motd));
		}
  }
  
}
