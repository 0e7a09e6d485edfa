/*
 * Runs the mod end to end by starting a new JVM on the launcher class
 * net.minecraft.client.main.Main, piping newline-separated commands to its stdin and asserting on
 * what it printed. Helpers build command scripts (locate, script, tab and the click constants) and
 * parse the output: screens splits it at each screen header, and answers pulls out the chat
 * replies to picks. Every test calls play once, so tests share no state, and commands run in the
 * order the script lists them.
 */
package com.example.structurecompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import org.junit.Test;

/**
 * Each test plays the mod through the launcher in stubs/, as a player would, in a JVM of its own.
 * The nested classes stand in for other mods' content: the locators know it by its class name.
 */
public class PlayerJobsTest {
    /**
     * Placed by the tile command; expected to be reported as EldritchObelisk at its own
     * coordinates.
     */
    public static class ThaumcraftObeliskTile extends TileEntity {
    }

    /**
     * Expected to be reported as FerrousWroughtnaut at its own coordinates.
     */
    public static class MowzieWroughtnautTile extends TileEntity {
    }

    /**
     * Spawned by the entity command; expected to be reported as Frostmaw.
     */
    public static class MowzieFrostmawEntity extends Entity {
        public MowzieFrostmawEntity(World world) {
            super(world);
        }
    }

    // Where the screen's tabs (by index), search box, first row and Close button are.
    private static String tab(int index) {
        // Tabs form a column at x 50, 20 pixels apart from y 49, so tab(2) clicks at (50, 89).
        return "click 50 " + (49 + 20 * index);
    }

    private static final String SEARCH = "click 200 30";
    private static final String FIRST_ROW = "click 200 60";
    private static final String CLOSE = "click 250 215";
    /**
     * The first line of each printed screen; split reads it as a regex, which works because none
     * of its characters are special there.
     */
    private static final String HEADER = "  STRUCTURE COMPASS - MODS & CATEGORIES\n";

    /** Runs the launcher with these commands and returns what it printed. */
    private static String play(String... commands) throws Exception {
        // Runs the same java executable as the test itself.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // The test's classpath lets the child find the mod and the stubs; the UTF-8 settings keep
        // characters such as • intact, and stderr is merged so errors appear in the returned text.
        Process process = new ProcessBuilder(java, "-Dfile.encoding=UTF-8", "-Dstdout.encoding=UTF-8", "-cp", System.getProperty("java.class.path"),
            "net.minecraft.client.main.Main", Structurecompass.class.getName()).redirectErrorStream(true).start();
        // Closing the stream after the last command gives the child end of input.
        try (OutputStream in = process.getOutputStream()) {
            in.write(String.join("\n", commands).getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream printed = process.getInputStream()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = printed.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
            }
        }
        // A nonzero exit code fails the test before any check on the output.
        assertEquals(0, process.waitFor());
        return out.toString("UTF-8");
    }

    /** The commands that pick the first structure that a search for id finds. */
    private static List<String> locate(String id) {
        // Opens the screen, types the id into the search and clicks the first row, so the id must
        // make the wanted structure come first.
        return Arrays.asList("use", "type " + id, FIRST_ROW);
    }

    /** Each screen that a `screen` command printed, in order. */
    private static String[] screens(String output) {
        // Limit -1 keeps empty trailing parts; part 0 is the text before the first header and is
        // dropped, so "a" + HEADER + "b" + HEADER + "c" gives ["b", "c"].
        String[] parts = output.split(HEADER, -1);
        return Arrays.copyOfRange(parts, 1, parts.length);
    }

    @Test
    public void theModLoadsAsForgeLoadsIt() throws Exception {
        // With no commands the launcher still loads the mod and prints its registrations: three
        // messages with the side that handles each, the item and its recipe.
        String out = play();
        assertTrue(out, out.contains("mod structurecompass: Structure Compass Mod 1.0.0\n"
            + "channel structurecompass: message 0 PacketLocateStructure handled on SERVER\n"
            + "channel structurecompass: message 1 PacketRequestStructures handled on SERVER\n"
            + "channel structurecompass: message 2 PacketSyncStructures handled on CLIENT\n"
            + "item structure_compass: item.structure_compass\n"
            + "recipe EDE/DCD/EDE, E = item.emerald, D = item.diamond, C = item.compass -> 1 x item.structure_compass\n"));
    }

    @Test
    public void usingTheCompassOpensTheScreenOnTheClientAndKeepsIt() throws Exception {
        String out = play("use");
        // Exactly one screen line: using the compass opens the screen once, and the run ends with
        // it open and the compass still held.
        assertEquals(out, 1, out.split("screen: ", -1).length - 1);
        assertTrue(out, out.endsWith("screen: GuiStructureSelect\nholding 1 x item.structure_compass\n"));
    }

    @Test
    public void tabsListTheStructuresOfTheInstalledMods() throws Exception {
        // Thaumcraft is installed only after the first screen is closed with key 1, so its tab
        // appears on the second opening; tab 0 then lists vanilla structures, starting with
        // Village.
        String[] shown = screens(play("use", "screen", "key 1", "mods Thaumcraft", "use", tab(2), "screen", tab(0), "screen"));
        assertFalse(shown[0], shown[0].contains("Thaumcraft"));
        assertTrue(shown[1], shown[1].contains("  Thaumcraft\n  Search structure...\n  Eldritch Obelisk / Portal\n"
            + "  [Thaumcraft • EldritchObelisk]\n  Hilltop Stones / Mound\n  [Thaumcraft • HilltopStones]\n  Close\n"));
        assertTrue(shown[2], shown[2].contains("  Village\n"));
    }

    @Test
    public void typingFiltersByNameIdOrCategoryAndBackspaceWidensAgain() throws Exception {
        // Key 1 closes the screen between searches so each query starts empty; the last three
        // screens type thaumcraft, add z, then key 14 removes the z.
        String[] shown = screens(play("mods Thaumcraft", "use", "type abandoned", "screen", "key 1", "use", "type witchhut", "screen",
            "key 1", "use", "type thaumcraft", "screen", "type z", "screen", "key 14", "screen"));
        // The trailing _ follows the query; "abandoned" matches only the name Abandoned Mineshaft.
        assertTrue(shown[0], shown[0].contains("  abandoned_\n  Abandoned Mineshaft\n  [Minecraft • Mineshaft]\n  Close\n"));
        // "witchhut" matches the id WitchHut regardless of case; the name contains a space and
        // would not match.
        assertTrue(shown[1], shown[1].contains("  witchhut_\n  Witch Hut (Swamp)\n  [Minecraft • WitchHut]\n  Close\n"));
        String thaumcraft = "  Eldritch Obelisk / Portal\n  [Thaumcraft • EldritchObelisk]\n  Hilltop Stones / Mound\n  [Thaumcraft • HilltopStones]\n  Close\n";
        // "thaumcraft" matches the category, so both Thaumcraft rows are listed.
        assertTrue(shown[2], shown[2].endsWith("  thaumcraft_\n" + thaumcraft));
        assertTrue(shown[3], shown[3].endsWith("  thaumcraftz_\n  No structures found.\n  Close\n"));
        assertTrue(shown[4], shown[4].endsWith("  thaumcraft_\n" + thaumcraft));
    }

    @Test
    public void theWheelMovesOneRowPerEventWithinTheEnds() throws Exception {
        // At the top, a positive delta leaves Village first, and -120 moves just one row, to
        // Stronghold. After four more down events, Jungle Temple is first and Ender Dragon Island
        // is shown; one up event shows Desert Pyramid first, so the list stopped at its bottom
        // end.
        String[] shown = screens(play("use", "wheel 120", "screen", "wheel -120", "screen",
            "wheel -1", "wheel -1", "wheel -1", "wheel -1", "screen", "wheel 1", "screen"));
        assertTrue(shown[0], shown[0].contains("  _\n  Village\n"));
        assertTrue(shown[1], shown[1].contains("  _\n  Stronghold (End Portal)\n"));
        assertTrue(shown[2], shown[2].contains("  _\n  Jungle Temple\n"));
        assertTrue(shown[2], shown[2].contains("  Ender Dragon Island\n"));
        assertTrue(shown[3], shown[3].contains("  _\n  Desert Pyramid\n"));
    }

    @Test
    public void closeAndEscapeCloseTheScreen() throws Exception {
        String out = play("use", CLOSE, "screen", "use", "key 1", "screen");
        // The same two lines are expected twice: once after the Close click and once after key 1.
        assertEquals(out, 2, out.split("screen: none\nno screen is open\n", -1).length - 1);
        // Close lies over the sixth row, which the click must not pick.
        assertFalse(out, out.contains("Locating"));
    }

    /** The chat lines that answered each pick, after the "Locating" line. */
    private static List<String> answers(String output) {
        List<String> answers = new ArrayList<String>();
        for (String line : output.split("\n")) {
            if (line.startsWith("chat: ") && !line.contains("Locating")) {
                // Cuts the prefix and the tail, so "Village located at: X: 8, Y: 64, Z: -344
                // (distance: ~344 blocks)" becomes "Village located at: X: 8, Y: 64, Z: -344", and
                // a failure loses everything from " within 10,000 ".
                answers.add(line.replace("chat: [Structure Compass] ", "").replaceAll(" within 10,000 .*| \\(distance.*", ""));
            }
        }
        return answers;
    }

    private static List<String> script(String... setup) {
        // Copies into an ArrayList because Arrays.asList is fixed-size and the tests append with
        // addAll.
        return new ArrayList<String>(Arrays.asList(setup));
    }

    @Test
    public void pickingARowLocatesTheStructureFromTheServer() throws Exception {
        List<String> commands = script();
        for (String id : new String[] {"Village", "DesertPyramid", "Fortress", "Stronghold", "Mineshaft", "Dungeon"}) {
            commands.addAll(locate(id));
        }
        // The dim commands switch dimension before the Nether and End picks; the Aether picks need
        // the aether mod and a placed aether_dungeon_stone block.
        commands.addAll(script("dim -1 Nether"));
        commands.addAll(locate("Fortress"));
        commands.addAll(script("dim 1 The End"));
        commands.addAll(locate("EndPodium"));
        commands.addAll(script("mods aether", "dim 7 Aether", "block aether_dungeon_stone 40 48 -24"));
        commands.addAll(locate("BronzeDungeon"));
        commands.addAll(locate("GoldDungeon"));
        String out = play(commands.toArray(new String[0]));

        // The first pick's whole exchange: the Locating notice, the answer with its distance, then
        // the screen closing.
        assertTrue(out, out.contains("chat: [Structure Compass] Locating 'Village' within 10,000 blocks radius...\n"
            + "chat: [Structure Compass] Village located at: X: 8, Y: 64, Z: -344 (distance: ~344 blocks)\nscreen: none\n"));
        List<String> answers = answers(out);
        // One answer per pick: six in the overworld, one in the Nether, one in the End and two in
        // the Aether.
        assertEquals(out, 10, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("Village located at"));
        assertEquals("Could not find structure 'DesertPyramid'", answers.get(1));
        // Fortress fails in the overworld yet is found after dim -1.
        assertEquals("Could not find structure 'Fortress'", answers.get(2));
        assertEquals("Stronghold located at: X: -232, Y: 40, Z: -744", answers.get(3));
        assertEquals("Mineshaft located at: X: -40, Y: 30, Z: 168", answers.get(4));
        assertEquals("Dungeon located at: X: 22, Y: 32, Z: -2", answers.get(5));
        assertEquals("Fortress located at: X: 136, Y: 64, Z: -88", answers.get(6));
        assertEquals("EndPodium located at: X: 0, Y: 64, Z: 0", answers.get(7));
        assertEquals("BronzeDungeon located at: X: 40, Y: 48, Z: -24", answers.get(8));
        // Only BronzeDungeon is answered, at the placed block's coordinates.
        assertEquals("Could not find structure 'GoldDungeon'", answers.get(9));
    }

    @Test
    public void otherModsStructuresAreFoundFromWhatIsLoadedNearThePlayer() throws Exception {
        // The player stands at 100 64 100 with a tile, a block, an entity and another tile placed
        // nearby; each is expected back at its exact position, and HilltopStones, with nothing
        // placed, is not found.
        List<String> commands = script("mods Thaumcraft appliedenergistics2 mowziesmobs", "at 100 64 100",
            "tile " + ThaumcraftObeliskTile.class.getName() + " 130 70 90",
            "block sky_stone 68 30 116",
            "entity " + MowzieFrostmawEntity.class.getName() + " 110 65 95",
            "tile " + MowzieWroughtnautTile.class.getName() + " 120 40 120");
        for (String id : new String[] {"EldritchObelisk", "HilltopStones", "AE2Meteorite", "Frostmaw", "FerrousWroughtnaut", "Village"}) {
            commands.addAll(locate(id));
        }
        assertEquals(Arrays.asList(
            "EldritchObelisk located at: X: 130, Y: 70, Z: 90",
            "Could not find structure 'HilltopStones'",
            "AE2Meteorite located at: X: 68, Y: 30, Z: 116",
            "Frostmaw located at: X: 110, Y: 65, Z: 95",
            "FerrousWroughtnaut located at: X: 120, Y: 40, Z: 120",
            "Village located at: X: 120, Y: 64, Z: 376"), answers(play(commands.toArray(new String[0]))));
    }

    @Test
    public void theServersHbmStructuresJoinTheHbmTabOnce() throws Exception {
        List<String> commands = script("nbt bunker 40 40", "nbt silo 800 -300", "mods hbm");
        // Four openings in all; if the server's ids were added to the tab again on each sync, a
        // later search would list the row twice before Close.
        for (int opened = 0; opened < 2; opened++) {
            for (String query : new String[] {"silo", "bunker"}) {
                // tab(2) shows the HBM NTM tab here; SEARCH clicks the search box before the query
                // is typed.
                commands.addAll(script("use", tab(2), SEARCH, "type " + query, "screen", "key 1"));
            }
        }
        String[] shown = screens(play(commands.toArray(new String[0])));
        assertEquals(4, shown.length);
        for (int i = 0; i < 4; i += 2) {
            assertTrue(shown[i], shown[i].contains("  HBM NTM\n  silo_\n  Silo\n  [HBM NTM • silo]\n  Close\n"));
            assertTrue(shown[i + 1], shown[i + 1].contains("  HBM NTM\n  bunker_\n  Bunker\n  [HBM NTM • bunker]\n  Close\n"));
        }
    }

    @Test
    public void hbmStructuresAreLocatedThroughHbmsWorldGenerator() throws Exception {
        List<String> commands = script("nbt silo 800 -300", "nbt far 9000 9000", "mods hbm");
        // silo at block 800 -300 lies in chunk (50, -19), and the answer 808, -296 is that chunk's
        // corner plus 8 on each axis; far at 9000 9000 is about 12,728 blocks from the origin and
        // is not found.
        commands.addAll(locate("silo"));
        commands.addAll(locate("far"));
        assertEquals(Arrays.asList("silo located at: X: 808, Y: 64, Z: -296", "Could not find structure 'far'"),
            answers(play(commands.toArray(new String[0]))));
    }
}
