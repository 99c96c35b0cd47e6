// Stand-in for the Bukkit API of a Minecraft server, which is not rebuilt here: only what Pixelwarp calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
    private long tick;

    /**
     * Returns no task id, unlike Bukkit's int.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(tick + delay, due -> new ArrayList<>()).add(task);
    }

    // The console's "wait": that many ticks pass, and the tasks that fall due run in order.
    public void tick(long ticks) {
        long end = tick + ticks;
        while (!tasks.isEmpty() && tasks.firstKey() <= end) {
            Map.Entry<Long, List<Runnable>> due = tasks.pollFirstEntry();
            tick = due.getKey();
            due.getValue().forEach(Runnable::run);
        }
        tick = end;
    }
}
