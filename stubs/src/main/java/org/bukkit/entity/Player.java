// Stand-in for the Bukkit API of a Minecraft server, which is not rebuilt here: only what Pixelwarp calls.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    private final Set<String> permissions;
    private Location location;

    public Player(String name, Location location, Set<String> permissions) {
        super(name);
        this.location = location;
        this.permissions = permissions;
    }

    public Location getLocation() {
        return location;
    }

    // the console's "move"
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Only names given at join count; Bukkit also grants permissions to operators and by
     * plugin.yml defaults.
     */
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public boolean teleport(Location location) {
        this.location = location;
        System.out.println(getName() + " teleported to " + location.getWorld().getName() + " " + location.getX() + " "
                + location.getY() + " " + location.getZ() + " " + location.getYaw() + " " + location.getPitch());
        return true;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        System.out.println(getName() + " hears " + sound);
    }
}
