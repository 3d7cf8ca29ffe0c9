// Stand-in for the Minecraft server: it loads the plug-in from plugin.yml, enables it and turns
// lines of input into players' commands, logins and pings. It does the host's part and no more.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    /** Everything the console and the players were sent, in order. */
    public final List<String> transcript = new ArrayList<>();
    public final JavaPlugin plugin;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();

    /** Loads the plug-in whose plugin.yml the loader finds, with its data folder in pluginsFolder, and enables it. */
    public Server(ClassLoader loader, File pluginsFolder) throws Exception {
        Bukkit.console = transcript::add;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        dataFolder = new File(pluginsFolder, description.getName());
        JavaPlugin.loading = this;
        plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.onEnable();
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Runs one line of input and returns what it printed. */
    public List<String> run(String line) throws ReflectiveOperationException {
        int start = transcript.size();
        String[] words = line.trim().split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "perm" -> {
                String[] grant = rest.split("\\s+");
                player(grant[0]).permissions.add(grant[1]);
            }
            case "login" -> {
                PlayerLoginEvent event = new PlayerLoginEvent(player(rest));
                pluginManager.callEvent(event);
                transcript.add("login " + rest + ": " + (event.getResult() == PlayerLoginEvent.Result.ALLOWED
                        ? "allowed" : "refused: " + event.getKickMessage()));
            }
            case "ping" -> {
                ServerListPingEvent event = new ServerListPingEvent("Stand-in server", 20);
                pluginManager.callEvent(event);
                transcript.add("ping: " + event.getMotd() + " | max " + event.getMaxPlayers());
            }
            default -> command(words[0].equals("console") ? Bukkit.console : player(words[0]), rest);
        }
        return new ArrayList<>(transcript.subList(start, transcript.size()));
    }

    private Player player(String name) {
        return players.computeIfAbsent(name, key -> new Player(key, transcript));
    }

    private void command(CommandSender sender, String line) throws ReflectiveOperationException {
        if (sender instanceof Player player) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
            pluginManager.callEvent(event);
            if (event.isCancelled()) {
                return;
            }
        }
        String[] words = line.substring(1).split("\\s+");
        // Only names declared in plugin.yml are found here, after lowercasing; Bukkit also
        // resolves aliases and plugin-prefixed labels.
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            // The executor's boolean result is ignored here, while Bukkit sends the command's
            // usage text when an executor returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    /** Takes the plug-in's jar; its data folder goes under plugins/ in the working directory. */
    public static void main(String[] args) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
        Server server = new Server(loader, new File("plugins"));
        server.transcript.forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            if (!line.isBlank()) {
                server.run(line).forEach(System.out::println);
            }
        }
        server.plugin.onDisable();
    }
}
