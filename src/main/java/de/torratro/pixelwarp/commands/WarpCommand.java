/*
 * Teleports to a saved warp, moving either the sender or, with a second argument, another online
 * player. With no arguments it prints the commands the sender is allowed to use. The warp's world,
 * coordinates and view angles are read from warps.yml into a Location before the argument count is
 * checked, so both teleport paths use the same target. Access is layered: pw.warp for the command,
 * then a per-warp permission for oneself or pw.warp.other for moving someone else.
 */
package de.torratro.pixelwarp.commands;

import de.torratro.pixelwarp.main.Main;
import de.torratro.pixelwarp.utils.MessageManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player) {

            Player p = (Player) sender;
            File file = new File("plugins/Pixelwarp", "warps.yml");
            // Read fresh on each call, so warps set or deleted by the other commands show up at
            // once. A missing file yields an empty configuration, so every name reports as
            // unknown.
            YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);

            if(p.hasPermission("pw.warp") || p.hasPermission("pw.*")){

                if (args.length != 0){

                    // Names are matched lowercased, so /warp Shop and /warp shop find the same
                    // entry.
                    if(configuration.isSet("warp." + args[0].toLowerCase())) {

                        World world = Bukkit.getWorld(configuration.getString("warp." + (args[0]).toLowerCase() + ".world"));

                        double x = configuration.getDouble("warp." + (args[0]).toLowerCase() + ".x");
                        double y = configuration.getDouble("warp." + (args[0]).toLowerCase() + ".y");
                        double z = configuration.getDouble("warp." + (args[0]).toLowerCase() + ".z");
                        // Yaw and pitch are read as doubles and narrowed to the floats that
                        // Location takes.
                        float yaw = (float) configuration.getDouble("warp." + (args[0]).toLowerCase() + ".yaw");
                        float pitch = (float) configuration.getDouble("warp." + (args[0]).toLowerCase() + ".pitch");

                        Location loc = new Location(world, x, y, z, yaw, pitch);

                        if(args.length == 1){

                            // Example: /warp Shop needs pw.warp.shop, or the wildcard pw.warp.* or
                            // pw.*.
                            if(p.hasPermission("pw.warp." + (args[0].toLowerCase())) || p.hasPermission("pw.warp.*") || p.hasPermission("pw.*")) {

                                p.teleport(loc);
                                // Runs after the teleport, so the sound plays at the player's new
                                // position.
                                p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 1, 0);
                                p.sendMessage(MessageManager.warp.replace("%warp%", args[0]));

                            } else {
                                p.sendMessage(MessageManager.warpaccess);
                            }

                        } else if(args.length == 2){

                            if(p.hasPermission("pw.warp.other") || p.hasPermission("pw.*")) {

                                // A null result, when no online player matches, leads to the
                                // offline message.
                                Player target = Bukkit.getPlayer(args[1]);

                                if(target != null) {

                                    target.teleport(loc);
                                    target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 1, 0);

                                    // The target is told who moved them, and the sender gets a
                                    // confirmation naming the target. The warp name is shown as
                                    // typed.
                                    target.sendMessage(MessageManager.warpbyother.replace("%player%", p.getName()).replace("%warp%", args[0]));
                                    p.sendMessage(MessageManager.warpother.replace("%target%", target.getName()).replace("%warp%", args[0]));

                                } else {
                                    p.sendMessage(MessageManager.offline);
                                }

                            } else {
                                // Without pw.warp.other, the two-argument form gets the same usage
                                // line as three or more arguments.
                                p.sendMessage(MessageManager.usage + "§6/warp <name>");
                            }

                        } else {
                            p.sendMessage(MessageManager.usage + "§6/warp <name>");
                        }

                    } else {
                        p.sendMessage(MessageManager.warpnotexist.replace("%warp%", args[0]));
                    }

                } else {
                    // In the help listing, the /warp line is always shown and the others only with
                    // their matching permission.
                    if(p.hasPermission("pw.warps") || p.hasPermission("pw.*")) {
                        p.sendMessage("§6/warps §8- §7show you all your warps");
                    }

                    p.sendMessage("§6/warp <name> §8- §7teleport you to the warp <name>");

                    if(p.hasPermission("pw.delwarp") || p.hasPermission("pw.*")) {
                        p.sendMessage("§6/delwarp <name> §8- §7delete your warp <name>");
                    }

                    if(p.hasPermission("pw.setwarp") || p.hasPermission("pw.*")) {
                        p.sendMessage("§6/setwarp <name> §8- §7set warp <name> to your location");
                    }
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
