/*
 * Plugin entry point: when enabled, it prints a banner to the server console, binds the setwarp,
 * delwarp, warp and warps commands to their executors, stores itself in a static field for lookup
 * by other classes and writes the bundled default config if none exists yet.
 */
package de.torratro.pixelwarp.main;

import de.torratro.pixelwarp.commands.DelWarpCommand;
import de.torratro.pixelwarp.commands.SetWarpCommand;
import de.torratro.pixelwarp.commands.WarpCommand;
import de.torratro.pixelwarp.commands.WarpsCommand;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static String console = "§c§lPixelwarp §8» §7You can not use this Command by Console!";
    /**
     * The console sender is taken when the plugin object is constructed, so the banner goes to the
     * server log and never to a player.
     */
    private final CommandSender c = Bukkit.getConsoleSender();

    private static Main plugin;

    private static File file = new File("plugins//Pixelwarp//config.yml");
    private static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    @Override
    public void onEnable() {
        // * Start
        c.sendMessage("§8------------- [§cPixelwarp by §6ExampleDev§8] -------------");
        c.sendMessage("          §aPlugin has been Enabled!");
        c.sendMessage("§8-------------------------------------------------");


        // * Commands

        getCommand("setwarp").setExecutor(new SetWarpCommand());
        getCommand("delwarp").setExecutor(new DelWarpCommand());
        getCommand("warp").setExecutor(new WarpCommand());
        getCommand("warps").setExecutor(new WarpsCommand());

        // MessageManager's static fields call getPlugin() when that class first loads, and they
        // would get null if it loaded before this assignment ran.
        plugin = this;

        saveDefaultConfig();
    }

    public static Main getPlugin() {
        return plugin;
    }

}
