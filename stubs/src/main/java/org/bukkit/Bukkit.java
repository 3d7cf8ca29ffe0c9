// Stand-in for the Bukkit API: only the members the plug-in calls.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {
    /** Set by the stand-in server when it starts. */
    static CommandSender console;

    public static CommandSender getConsoleSender() {
        return console;
    }
}
