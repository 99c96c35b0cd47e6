/*
 * Lists all saved warp names as one comma-separated line for players holding pw.warps or pw.*,
 * reading warps.yml afresh each time. The names are the direct child keys of the warp section,
 * which the set-warp command writes lowercased.
 */
package de.torratro.pixelwarp.commands;

import de.torratro.pixelwarp.utils.MessageManager;

import java.io.File;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WarpsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(sender instanceof Player) {

            Player p = (Player) sender;
            File file = new File("plugins/Pixelwarp", "warps.yml");
            YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);

            if(p.hasPermission("pw.warps") || p.hasPermission("pw.*")){

                if(configuration.isSet("warp")){

                    // getKeys(false) returns only the warp names, not their nested world and
                    // coordinate keys. Example: warps home and shop give "home, shop".
                    Set<String> set = configuration.getConfigurationSection("warp").getKeys(false);

                    String message = String.join(", ", set);
                    p.sendMessage(MessageManager.warps + message);

                } else {
                    p.sendMessage(MessageManager.nowarps);
                }

            }
        }

        return false;
    }
}
