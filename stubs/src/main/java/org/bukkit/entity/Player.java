// Stand-in for the Bukkit API: a player of the stand-in server, only the members the plug-in calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    public final Set<String> permissions = new HashSet<>();
    private final String name;
    private final List<String> transcript;

    /** What the player is sent goes to the server's transcript as "[name] message". */
    public Player(String name, List<String> transcript) {
        this.name = name;
        this.transcript = transcript;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        transcript.add("[" + name + "] " + message);
    }
}
