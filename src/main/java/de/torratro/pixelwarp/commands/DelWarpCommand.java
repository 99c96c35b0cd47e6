/*
 * Deletes a named warp from warps.yml in two steps. The first /delwarp <name> only marks the
 * lowercased name as pending for that player and announces it. Repeating the same name before the
 * delayed task runs removes the entry and saves the file. Each call reloads the file and needs a
 * player with permission and exactly one argument.
 */
package de.torratro.pixelwarp.commands;

import de.torratro.pixelwarp.main.Main;
import de.torratro.pixelwarp.utils.MessageManager;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class DelWarpCommand implements CommandExecutor {

    /**
     * Pending deletion per player, holding the lowercased warp name awaiting confirmation. An
     * entry leaves on confirmation or timeout, or is replaced when the player names another warp.
     */
    private static HashMap<Player, String> dwc = new HashMap<>();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player) {

            Player p = (Player) sender;
            File file = new File("plugins/Pixelwarp", "warps.yml");
            YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);

            if(p.hasPermission("pw.delwarp") || p.hasPermission("pw.*")){

                if (args.length == 1){

                    if(configuration.isSet("warp." + args[0].toLowerCase())){

                        // A first request, or one naming a different warp than the pending one,
                        // starts a new confirmation instead of deleting.
                        if(! args[0].toLowerCase().equals(dwc.get(p))) {

                            dwc.put(p, args[0].toLowerCase());
                            p.sendMessage(MessageManager.delwarpb1.replace("%warp%", args[0]));
                            p.sendMessage(MessageManager.delwarpb2.replace("%warp%", args[0]));

                            // After 200 ticks the task clears the pending name and sends the
                            // timeout message, but only if that same name is still pending. If the
                            // player confirmed or switched warps meanwhile, it does nothing.
                            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getPlugin(), () -> {
                                if (args[0].toLowerCase().equals(dwc.get(p))) {
                                    dwc.remove(p);
                                    p.sendMessage(MessageManager.timer);
                                }
                            }, 200L);

                        } else {

                            dwc.remove(p);

                            // Setting the path to null removes the warp's whole section. A failed
                            // save is only printed, and the success message is still sent.
                            configuration.set("warp." + args[0].toLowerCase(), null);
                            try {
                                configuration.save(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            p.sendMessage(MessageManager.delwarp.replace("%warp%", args[0]));
                        }

                    } else {
                        p.sendMessage(MessageManager.warpnotexist.replace("%warp%", args[0]));
                    }

                } else {
                    p.sendMessage(MessageManager.usage + "§6/delwarp <name>");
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
