// Stand-in for the Bukkit API of a Minecraft server, which is not rebuilt here: only what Pixelwarp calls.
// Run as a program it is the server's console: it loads the plug-in jar named as its argument
// and reads lines that act as players and time (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final CommandSender console = new CommandSender("CONSOLE");
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final Map<String, World> worlds = new HashMap<>();
    private static final Map<String, Player> players = new HashMap<>();
    private static final Map<String, Command> commands = new HashMap<>();

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Any name gives a world here, made on first use; Bukkit returns null for a world that is not
     * loaded.
     */
    public static World getWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    /**
     * Only the exact name, in any case, finds a player here; Bukkit also matches the start of an
     * online name.
     */
    public static Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public static Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public static void load(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put(name.toString(), new Command());
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void run(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "":
                return;
            case "join":
                players.put(words[1].toLowerCase(), new Player(words[1], new Location(getWorld("world"), 0, 64, 0, 0, 0),
                        new HashSet<>(Arrays.asList(words).subList(2, words.length))));
                return;
            case "move":
                getPlayer(words[1]).setLocation(new Location(getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                        Double.parseDouble(words[5]), Float.parseFloat(words[6]), Float.parseFloat(words[7])));
                return;
            case "wait":
                scheduler.tick(Long.parseLong(words[1]));
                return;
            default:
                int at = words[0].startsWith("/") ? 0 : 1;
                CommandSender sender = at == 0 ? console : getPlayer(words[0]);
                String label = words[at].substring(1);
                Command command = commands.get(label);
                if (command == null) {
                    System.out.println("Unknown command: " + label);
                } else {
                    command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                }
        }
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(line);
        }
    }
}
