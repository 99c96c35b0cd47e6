/*
 * Loads the plug-in once, captures everything it prints to System.out in one UTF-8 buffer, and
 * checks each command's output and the warps.yml it writes. Bukkit keeps its players and scheduler
 * across tests, so a later join of the same name replaces the earlier player. run clears the
 * buffer before feeding its lines, so it returns only their output, and saved reads warps.yml back
 * from disk. Before each test a 200-tick wait lets pending confirmations expire, then warps.yml is
 * removed.
 */
package de.torratro.pixelwarp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torratro.pixelwarp.main.Main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Enables the plug-in as the stand-in server does and drives it with the console's lines.
class PixelwarpTest {
    private static final String PREFIX = "§c§lPixelwarp §8» §7";
    /**
     * Shared by enable and run; messages, teleports and sounds all land here, since each is
     * printed to System.out.
     */
    private static final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private static final File config = new File("plugins/Pixelwarp/config.yml");
    private static final File warps = new File("plugins/Pixelwarp/warps.yml");
    private static String enabling;

    @BeforeAll
    static void enable() throws Exception {
        // Removed first so the banner test can show that enabling writes it anew.
        config.delete();
        // Autoflush and UTF-8 keep the § colour codes intact for out.toString("UTF-8"); System.out
        // stays redirected for all tests.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.load(PixelwarpTest.class.getClassLoader());
        enabling = out.toString("UTF-8");
    }

    @BeforeEach
    void startWithNoWarps() {
        // Confirmations run out after 200 ticks, so this fires any left by an earlier test; the
        // next run call drops their output.
        Bukkit.run("wait 200");
        warps.delete();
    }

    private static String run(String... lines) throws UnsupportedEncodingException {
        out.reset();
        for (String line : lines) {
            Bukkit.run(line);
        }
        return out.toString("UTF-8");
    }

    /**
     * Reads the file anew on each call and gives null when warp.<name> is absent, as after a
     * delete.
     */
    private static ConfigurationSection saved(String warp) {
        return YamlConfiguration.loadConfiguration(warps).getConfigurationSection("warp." + warp);
    }

    @Test
    void enablingPrintsBannerWritesConfigAndRefusesConsole() throws Exception {
        assertTrue(enabling.startsWith("CONSOLE: §8------------- [§cPixelwarp by §6ExampleDev§8] -------------\n"));
        assertTrue(config.isFile());
        // The console may not set a warp, and the refusal text is Main.console itself.
        assertEquals("CONSOLE: " + Main.console + "\n", run("/setwarp home"));
    }

    @Test
    void setwarpSavesThePlayersPlace() throws Exception {
        run("join steve pw.setwarp", "move steve nether 1.5 70 -3 90 45");
        assertEquals("steve: " + PREFIX + "The warp §6home §7has been set.\n", run("steve /setwarp Home"));
        ConfigurationSection home = saved("home");
        assertEquals(Arrays.asList("nether", 1.5, 70.0, -3.0, 90.0, 45.0), Arrays.asList(home.getString("world"),
                home.getDouble("x"), home.getDouble("y"), home.getDouble("z"), home.getDouble("yaw"), home.getDouble("pitch")));
    }

    @Test
    void setwarpOverwritesOnlyWithBypassAndConfirmation() throws Exception {
        run("join steve pw.setwarp", "steve /setwarp home", "steve /setwarp work", "join boss pw.setwarp pw.setwarp.bypass",
                "move boss nether 5 5 5 0 0");
        assertEquals("steve: " + PREFIX + "§cThis warp already exists!\n", run("steve /setwarp home"));

        assertEquals("boss: " + PREFIX + "The warp §6home §7already exists.\n"
                + "boss: " + PREFIX + "Type §6/setwarp home §7again within 10 seconds to overwrite it.\n", run("boss /setwarp home"));
        // 199 ticks is still inside the 200-tick window, so the second call overwrites home with
        // boss's nether spot.
        run("wait 199", "boss /setwarp home");
        assertEquals("nether", saved("home").getString("world"));

        run("move boss end 0 0 0 0 0", "boss /setwarp home");
        // The task set by the last call falls due at exactly 200 ticks and prints the timeout.
        assertEquals("boss: " + PREFIX + "§cThe time to confirm has run out.\n", run("wait 200"));
        assertTrue(run("boss /setwarp home").contains("already exists"));
        // The prompt pending for home does not confirm work, and neither call changed home.
        assertTrue(run("boss /setwarp work").contains("already exists"));
        assertEquals("nether", saved("home").getString("world"));
    }

    @Test
    void setwarpRefusesWrongUsageAndMissingPermission() throws Exception {
        run("join steve pw.setwarp", "join alex");
        assertEquals("steve: " + PREFIX + "Usage: §6/setwarp <name>\n", run("steve /setwarp"));
        assertEquals("alex: " + PREFIX + "§cYou do not have permission to do that!\n", run("alex /setwarp home"));
    }

    @Test
    void delwarpAsksThenDeletes() throws Exception {
        // A single delwarp of work only asks, leaving work saved; pw.* alone lets steve set and
        // delete.
        run("join steve pw.*", "steve /setwarp home", "steve /setwarp work", "steve /delwarp work");
        assertEquals("steve: " + PREFIX + "Do you really want to delete the warp §6home§7?\n"
                + "steve: " + PREFIX + "Type §6/delwarp home §7again within 10 seconds to confirm.\n", run("steve /delwarp home"));
        assertEquals("steve: " + PREFIX + "The warp §6home §7has been deleted.\n", run("steve /delwarp home"));
        assertNull(saved("home"));
        assertEquals("steve: " + PREFIX + "§cThe warp §6home §cdoes not exist!\n", run("steve /delwarp home"));
    }

    @Test
    void warpTeleportsToTheSavedPlace() throws Exception {
        run("join steve pw.warp pw.warp.home pw.setwarp", "move steve nether 1.5 70 -3 90 45", "steve /setwarp home",
                "move steve world 0 64 0 0 0");
        // The message keeps the case typed, Home, while the warp is found under home; the float
        // yaw and pitch print as 90.0 and 45.0.
        assertEquals("steve teleported to nether 1.5 70.0 -3.0 90.0 45.0\nsteve hears ENTITY_ENDERMEN_TELEPORT\n"
                + "steve: " + PREFIX + "You have been teleported to §6Home§7.\n", run("steve /warp Home"));
    }

    @Test
    void warpNeedsAccessAndShowsHelpByPermission() throws Exception {
        run("join steve pw.setwarp", "steve /setwarp home", "join alex pw.warp", "join boss pw.*");
        // pw.warp alone is not enough: warp home also needs pw.warp.home.
        assertEquals("alex: " + PREFIX + "§cYou do not have access to this warp!\n", run("alex /warp home"));
        // Help lines carry no prefix and show only the commands alex may use; pw.* gives boss four
        // of them.
        assertEquals("alex: §6/warp <name> §8- §7teleport you to the warp <name>\n", run("alex /warp"));
        assertEquals(4, run("boss /warp").split("\n").length);
    }

    @Test
    void warpSendsAnotherPlayer() throws Exception {
        // alex is moved away first so the teleport back to steve's join spot, world 0 64 0, can be
        // seen.
        run("join steve pw.warp pw.warp.other pw.setwarp", "join alex", "steve /setwarp home", "move alex end 1 2 3 4 5");
        // Alex finds alex, since player names are matched in lower case.
        assertEquals("alex teleported to world 0.0 64.0 0.0 0.0 0.0\nalex hears ENTITY_ENDERMEN_TELEPORT\n"
                + "alex: " + PREFIX + "§6steve §7has teleported you to §6home§7.\n"
                + "steve: " + PREFIX + "§6alex §7has been teleported to §6home§7.\n", run("steve /warp home Alex"));
        assertEquals("steve: " + PREFIX + "§cThis player is not online!\n", run("steve /warp home nobody"));
    }

    @Test
    void warpsListsTheNames() throws Exception {
        run("join steve pw.warps pw.setwarp");
        assertEquals("steve: " + PREFIX + "There are no warps yet.\n", run("steve /warps"));
        run("steve /setwarp b", "steve /setwarp a");
        // Names come in the order they were set, b before a, not sorted.
        assertEquals("steve: " + PREFIX + "Warps: §6b, a\n", run("steve /warps"));
    }
}
