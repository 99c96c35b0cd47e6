/*
 * Builds each chat message once, when the class first loads, from string entries in the plugin
 * config, turning '&' colour codes into section-sign codes. Every field except prefix and warps
 * starts with the translated prefix, so changing the prefix entry changes the start of nearly all
 * messages. Values are read only at class loading, and later edits to the config do not reach
 * these fields.
 */
package de.torratro.pixelwarp.utils;

import de.torratro.pixelwarp.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class MessageManager {
    /**
     * This depends on Main.getPlugin() being non-null, so the class must not be touched before
     * Main.onEnable has assigned its plugin field.
     */
    static FileConfiguration cfg = Main.getPlugin().getConfig();

    /**
     * For example, a prefix of '&cPixelwarp &8» ' becomes '§cPixelwarp §8» ', and noPerm below is
     * that text followed by the translated noperm entry.
     */
    public static String prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("prefix"));

    public static String noPerm = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("noperm"));
    public static String timer = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("timer"));
    public static String usage = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("usage"));
    public static String offline = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("offline"));
    public static String warpnotexist = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("warpnotexist"));

    public static String setwarp = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("setwarp"));
    /**
     * The set and delete confirmation texts each come in two parts, read from the
     * setwarpconfirm1/2 and delwarpconfirm1/2 keys, which differ from these field names.
     */
    public static String setwarpb1 = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("setwarpconfirm1"));
    public static String setwarpb2 = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("setwarpconfirm2"));
    public static String warpexist = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("warpexist"));
    public static String delwarp = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("delwarp"));
    public static String delwarpb1 = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("delwarpconfirm1"));
    public static String delwarpb2 = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("delwarpconfirm2"));
    public static String warp = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("warp"));
    /**
     * Unlike its neighbours, warps gets no prefix, so its text appears exactly as configured.
     */
    public static String warps = ChatColor.translateAlternateColorCodes('&', cfg.getString("warps"));
    public static String nowarps = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("nowarps"));
    public static String warpaccess = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("warpaccess"));
    public static String warpother = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("warpother"));
    public static String warpbyother = prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("warpbyother"));



}
