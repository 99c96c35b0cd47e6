/*
 * Stores the player's current position under a lowercased warp name in warps.yml. A new name is
 * written and saved at once. A name already taken needs the bypass permission and a confirmation:
 * the first call marks it pending for 200 ticks, and a second call with the same name overwrites
 * it. Only players with permission and exactly one argument get past the checks.
 */
package de.torratro.pixelwarp.commands;

import de.torratro.pixelwarp.main.Main;
import de.torratro.pixelwarp.utils.MessageManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetWarpCommand implements CommandExecutor {

    /**
     * Pending overwrite per player, holding the lowercased name awaiting confirmation. It is a
     * separate map from the delete command's, so a pending delete and a pending overwrite do not
     * affect each other.
     */
    private static HashMap<Player, String> swc = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player) {

            Player p = (Player) sender;
            File file = new File("plugins/Pixelwarp", "warps.yml");
            YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
            // Read at each call, so a confirmed overwrite stores where the player stands when
            // confirming, not where the first request was made.
            Location loc = p.getLocation();

            if(p.hasPermission("pw.setwarp") || p.hasPermission("pw.*")){

                if (args.length == 1){

                    if(! configuration.isSet("warp." + args[0].toLowerCase())){

                        // Each warp is a section with the world name, x, y and z as doubles, and
                        // yaw and pitch as floats. The warp command reads these same six keys
                        // back.
                        configuration.set("warp." + args[0].toLowerCase() + ".world", loc.getWorld().getName());
                        configuration.set("warp." + args[0].toLowerCase() + ".x", loc.getX());
                        configuration.set("warp." + args[0].toLowerCase() + ".y", loc.getY());
                        configuration.set("warp." + args[0].toLowerCase() + ".z", loc.getZ());
                        configuration.set("warp." + args[0].toLowerCase() + ".yaw", loc.getYaw());
                        configuration.set("warp." + args[0].toLowerCase() + ".pitch", loc.getPitch());

                        try {
                            // A failed save is only printed; the success message below is sent
                            // either way.
                            configuration.save(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        p.sendMessage(MessageManager.setwarp.replace("%warp%", args[0].toLowerCase()));

                    } else {

                        if(p.hasPermission("pw.setwarp.bypass") || p.hasPermission("pw.*")) {

                            // A first request, or one naming a different warp than the pending
                            // one, only asks for confirmation. A repeat of the pending name
                            // overwrites.
                            if(! args[0].toLowerCase().equals(swc.get(p))) {

                                p.sendMessage(MessageManager.setwarpb1.replace("%warp%", args[0].toLowerCase()));
                                p.sendMessage(MessageManager.setwarpb2.replace("%warp%", args[0].toLowerCase()));

                                swc.put(p, args[0].toLowerCase());

                                // Example: /setwarp Home sent twice within 200 ticks overwrites
                                // "home". Sent only once, this task later finds "home" still
                                // pending, clears it and sends the timeout message.
                                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), () -> {
                                    if (args[0].toLowerCase().equals(swc.get(p))) {
                                        swc.remove(p);
                                        p.sendMessage(MessageManager.timer);
                                    }
                                }, 200L);

                            } else {

                                swc.remove(p);

                                configuration.set("warp." + args[0].toLowerCase() + ".world", loc.getWorld().getName());
                                configuration.set("warp." + args[0].toLowerCase() + ".x", loc.getX());
                                configuration.set("warp." + args[0].toLowerCase() + ".y", loc.getY());
                                configuration.set("warp." + args[0].toLowerCase() + ".z", loc.getZ());
                                configuration.set("warp." + args[0].toLowerCase() + ".yaw", loc.getYaw());
                                configuration.set("warp." + args[0].toLowerCase() + ".pitch", loc.getPitch());

                                try {
                                    configuration.save(file);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                p.sendMessage(MessageManager.setwarp.replace("%warp%", args[0].toLowerCase()));
                            }

                        } else {
                            // Without the bypass permission, an existing warp cannot be
                            // overwritten through this command.
                            p.sendMessage(MessageManager.warpexist);
                        }

                    }

                } else {
                    p.sendMessage(MessageManager.usage + "§6/setwarp <name>");
                }

            } else {
                p.sendMessage(MessageManager.noPerm);
            }

        } else {
            sender.sendMessage(Main.console);
        }

        return false;
    }
}
