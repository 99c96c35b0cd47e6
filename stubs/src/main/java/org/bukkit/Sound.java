// Stand-in for the Bukkit API of a Minecraft server, which is not rebuilt here: only what Pixelwarp calls.
package org.bukkit;

public enum Sound {
    ENTITY_ENDERMEN_TELEPORT
}
