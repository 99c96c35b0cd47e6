// Stand-in for the Bukkit API of a Minecraft server, which is not rebuilt here: only what Pixelwarp calls.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
