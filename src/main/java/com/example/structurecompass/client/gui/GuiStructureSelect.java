/*
 * Client screen that lists locatable structures, grouped by category tabs and narrowed by a search
 * box, and sends the chosen structure id to the server. A static catalogue is built once and grows
 * when the server reports more ids. Each instance narrows that catalogue into activeStructures
 * according to which mods are loaded, and then into filteredStructures by the selected tab and the
 * search text. Drawing and click handling both index filteredStructures through scrollOffset, and
 * each recomputes the same geometry from the screen centre, so a layout change in one must be
 * copied into the other. The constructor fills the tabs and lists before the search field exists,
 * and the setup method later creates the field and requests the server's list.
 */
package com.example.structurecompass.client.gui;

import com.example.structurecompass.Structurecompass;
import com.example.structurecompass.network.PacketLocateStructure;
import com.example.structurecompass.network.PacketRequestStructures;

import cpw.mods.fml.common.Loader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiStructureSelect extends GuiScreen {

    /**
     * One sidebar entry: id is compared with StructureInfo.category, or is "ALL", when filtering,
     * and title is the label drawn in the sidebar.
     */
    public static class ModCategoryTab {
        public final String id;
        public final String title;

        public ModCategoryTab(String id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /**
     * Static catalogue shared by every screen instance. The static block fills it and
     * updateServerStructures appends to it, so added entries remain after a screen closes.
     */
    private static final List<StructureInfo> builtInStructures = new ArrayList<>();

    private final List<ModCategoryTab> availableTabs = new ArrayList<>();
    /**
     * Catalogue entries whose category passes its loaded-mod check. Rebuilt by
     * refreshActiveStructures.
     */
    private final List<StructureInfo> activeStructures = new ArrayList<>();
    /**
     * The list that rows are drawn from and clicked in. Rebuilt by filterList, which also resets
     * scrollOffset.
     */
    private final List<StructureInfo> filteredStructures = new ArrayList<>();

    /**
     * "ALL" shows every active category; any other value is a tab id that must equal an entry's
     * category for that entry to show.
     */
    private String selectedTab = "ALL";

    private GuiTextField searchField;

    /**
     * Index in filteredStructures of the top visible row. The wheel handler keeps it between 0 and
     * size minus VISIBLE_ITEMS, and filterList resets it to 0.
     */
    private int scrollOffset = 0;
    /**
     * Row pitch in pixels: each row is drawn 26 high, followed by a 2-pixel gap.
     */
    private static final int ITEM_HEIGHT = 28;
    private static final int VISIBLE_ITEMS = 6;

    static {
        // --- MINECRAFT VANILLA ---
        builtInStructures.add(new StructureInfo("Village", "Village", "MINECRAFT", "Minecraft", "vanilla", 0x55FF55));
        builtInStructures.add(new StructureInfo("Stronghold", "Stronghold (End Portal)", "MINECRAFT", "Minecraft", "vanilla", 0x55FFFF));
        builtInStructures.add(new StructureInfo("DesertPyramid", "Desert Pyramid", "MINECRAFT", "Minecraft", "vanilla", 0xFFFF55));
        builtInStructures.add(new StructureInfo("JungleTemple", "Jungle Temple", "MINECRAFT", "Minecraft", "vanilla", 0x55FF55));
        builtInStructures.add(new StructureInfo("WitchHut", "Witch Hut (Swamp)", "MINECRAFT", "Minecraft", "vanilla", 0xAA00AA));
        builtInStructures.add(new StructureInfo("Mineshaft", "Abandoned Mineshaft", "MINECRAFT", "Minecraft", "vanilla", 0xFFAA00));
        builtInStructures.add(new StructureInfo("Dungeon", "Dungeon / Monster Spawner", "MINECRAFT", "Minecraft", "vanilla", 0xAAAAAA));
        builtInStructures.add(new StructureInfo("Fortress", "Nether Fortress", "MINECRAFT", "Minecraft", "vanilla", 0xFF5555));
        builtInStructures.add(new StructureInfo("EndPodium", "Ender Dragon Island", "MINECRAFT", "Minecraft", "vanilla", 0xFF55FF));

        // --- THAUMCRAFT ---
        builtInStructures.add(new StructureInfo("EldritchObelisk", "Eldritch Obelisk / Portal", "THAUMCRAFT", "Thaumcraft", "Thaumcraft", 0x9933FF));
        builtInStructures.add(new StructureInfo("HilltopStones", "Hilltop Stones / Mound", "THAUMCRAFT", "Thaumcraft", "Thaumcraft", 0xBA68C8));

        // --- APPLIED ENERGISTICS 2 ---
        builtInStructures.add(new StructureInfo("AE2Meteorite", "AE2 Meteorite (Sky Stone)", "AE2", "Applied Energistics 2", "appliedenergistics2", 0x00E5FF));

        // --- MOWZIE'S MOBS ---
        builtInStructures.add(new StructureInfo("FerrousWroughtnaut", "Ferrous Wroughtnaut Chamber", "MOWZIE", "Mowzie's Mobs", "mowziesmobs", 0xFF9800));
        builtInStructures.add(new StructureInfo("Frostmaw", "Frostmaw Lair (Ice Plains)", "MOWZIE", "Mowzie's Mobs", "mowziesmobs", 0x80D8FF));
        builtInStructures.add(new StructureInfo("BarakoaVillage", "Barakoa Tribe / Sun Chief", "MOWZIE", "Mowzie's Mobs", "mowziesmobs", 0xFFD600));

        // --- THE AETHER ---
        builtInStructures.add(new StructureInfo("BronzeDungeon", "Bronze Dungeon (Slider)", "AETHER", "The Aether", "aether", 0xCD7F32));
        builtInStructures.add(new StructureInfo("SilverDungeon", "Silver Dungeon (Valkyrie)", "AETHER", "The Aether", "aether", 0xE0E0E0));
        builtInStructures.add(new StructureInfo("GoldDungeon", "Gold Dungeon (Sun Spirit)", "AETHER", "The Aether", "aether", 0xFFD700));

        // --- 34 EARTH STRUCTURES ---
        String[] earthStructures = {
            "spire", "features", "bunker", "vertibird", "crashed_vertibird", "beached_patrol",
            "aircraft_carrier", "oil_rig", "lighthouse", "dish", "forestchem", "labolatory", "forest_post",
            "radio", "factory", "crane", "broadcaster_tower", "plane1", "plane2",
            "desert_shack_1", "desert_shack_2", "desert_shack_3", "ruinA", "ruinB", "ruinC", "ruinD", "ruinE",
            "ruinF", "ruinG", "ruinH", "ruinI", "ruinJ", "jungle_dungeon", "meteor"
        };

        // Generated entries take their display name from formatPrettyName, so "crashed_vertibird"
        // is shown as "Crashed vertibird".
        for (String s : earthStructures) {
            builtInStructures.add(new StructureInfo(s, formatPrettyName(s), "HBM", "HBM NTM", "hbm", 0x33CCFF));
        }

        // --- 16 SPACE STRUCTURES ---
        String[] spaceStructures = {
            "mun_base", "meteor_dungeon", "moho_base", "dres_rbmk", "duna_comms", "ike_artifact",
            "thatmotest", "thatmo2", "trenches", "city", "martian_base", "satellite", "minmus_base",
            "laythe_nuke_sub", "laythe_vertibird", "laythe_crashed_vertibird"
        };

        // These entries share one helper with the group above but use the separate "NTMSPACE"
        // category, so they appear under their own tab.
        for (String s : spaceStructures) {
            builtInStructures.add(new StructureInfo(s, formatPrettyName(s), "NTMSPACE", "NTM Space", "hbm_space", 0x00FFFF));
        }
    }

    /**
     * Adds each server id that builtInStructures does not hold yet as an HBM NTM entry, and lists
     * the new entries at once on an open screen.
     */
    public static void updateServerStructures(List<String> structIds) {
        // Each incoming id is checked against the whole catalogue, by id only. If an id repeats
        // within structIds, the first copy is added before the second is checked, so it lands
        // once. An id already present under any category is not added again.
        for (String id : structIds) {
            boolean known = false;
            for (StructureInfo info : builtInStructures) {
                known |= info.id.equals(id);
            }
            if (!known) {
                builtInStructures.add(new StructureInfo(id, formatPrettyName(id), "HBM", "HBM NTM", "hbm", 0x33CCFF));
            }
        }
        // New entries reach an open screen only when the screen currently shown is a
        // GuiStructureSelect. Otherwise they are picked up the next time a screen is constructed.
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiStructureSelect) {
            ((GuiStructureSelect) Minecraft.func_71410_x().field_71462_r).refreshActiveStructures();
        }
    }

    /**
     * Underscores and hyphens become spaces and only the first character is upper-cased:
     * "mun_base" gives "Mun base" and "ruinA" gives "RuinA". The length check keeps charAt from
     * running on an empty id.
     */
    private static String formatPrettyName(String id) {
        String name = id.replace('_', ' ').replace('-', ' ');
        if (name.length() > 0) {
            name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
        return name;
    }

    /**
     * Tabs are added in a fixed order, with "ALL" and "MINECRAFT" always first. A tab's index in
     * this list sets its vertical slot in both drawing and click handling.
     */
    public GuiStructureSelect() {
        availableTabs.add(new ModCategoryTab("ALL", "All Mods"));
        availableTabs.add(new ModCategoryTab("MINECRAFT", "Minecraft"));

        if (isHBMLoaded()) {
            availableTabs.add(new ModCategoryTab("HBM", "HBM NTM"));
        }
        if (isNTMSpaceLoaded()) {
            availableTabs.add(new ModCategoryTab("NTMSPACE", "NTM Space"));
        }
        if (Loader.isModLoaded("Thaumcraft")) {
            availableTabs.add(new ModCategoryTab("THAUMCRAFT", "Thaumcraft"));
        }
        if (Loader.isModLoaded("appliedenergistics2")) {
            availableTabs.add(new ModCategoryTab("AE2", "AE2"));
        }
        if (isMowzieLoaded()) {
            availableTabs.add(new ModCategoryTab("MOWZIE", "Mowzie's Mobs"));
        }
        if (isAetherLoaded()) {
            availableTabs.add(new ModCategoryTab("AETHER", "The Aether"));
        }

        // searchField is still null at this point, so the refresh filters with an empty query.
        refreshActiveStructures();
    }

    /**
     * Any of these ids counts. Because the space ids are included, a space install makes both the
     * "HBM" and "NTMSPACE" checks true.
     */
    private static boolean isHBMLoaded() {
        return Loader.isModLoaded("hbm")
            || Loader.isModLoaded("ntm")
            || Loader.isModLoaded("hbm_space")
            || Loader.isModLoaded("ntm_space")
            || Loader.isModLoaded("hbm_ntm");
    }

    private static boolean isNTMSpaceLoaded() {
        if (Loader.isModLoaded("hbm_space") || Loader.isModLoaded("ntm_space")) {
            return true;
        }
        // Fallback detection probes a class by name; any Throwable, including linkage errors, is
        // read as the class being absent.
        try {
            Class.forName("com.hbm.config.SpaceConfig");
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private static boolean isMowzieLoaded() {
        return Loader.isModLoaded("mowziesmobs") || Loader.isModLoaded("mowzie_mobs") || Loader.isModLoaded("MowziesMobs");
    }

    private static boolean isAetherLoaded() {
        return Loader.isModLoaded("aether") || Loader.isModLoaded("aether_legacy") || Loader.isModLoaded("gilded-games-util") || Loader.isModLoaded("TheAether");
    }

    /**
     * Each category check matches the condition that adds its tab, except "MINECRAFT", which is
     * always kept. Ids added by updateServerStructures carry "HBM", so they show only when
     * isHBMLoaded is true.
     */
    private void refreshActiveStructures() {
        activeStructures.clear();
        for (StructureInfo info : builtInStructures) {
            if (info.category.equals("MINECRAFT")) {
                activeStructures.add(info);
            } else if (info.category.equals("MOWZIE") && isMowzieLoaded()) {
                activeStructures.add(info);
            } else if (info.category.equals("AETHER") && isAetherLoaded()) {
                activeStructures.add(info);
            } else if (info.category.equals("THAUMCRAFT") && Loader.isModLoaded("Thaumcraft")) {
                activeStructures.add(info);
            } else if (info.category.equals("AE2") && Loader.isModLoaded("appliedenergistics2")) {
                activeStructures.add(info);
            } else if (info.category.equals("HBM") && isHBMLoaded()) {
                activeStructures.add(info);
            } else if (info.category.equals("NTMSPACE") && isNTMSpaceLoaded()) {
                activeStructures.add(info);
            }
        }
        // Reapplies the current search text, so a refresh keeps the user's query and selected tab.
        filterList(searchField != null ? searchField.func_146179_b() : "");
    }

    private void filterList(String query) {
        filteredStructures.clear();
        // Lower-casing with Locale.ROOT keeps matching independent of the default locale. A blank
        // query trims to empty, which matches every entry in the tab.
        String lower = query.trim().toLowerCase(Locale.ROOT);

        for (StructureInfo info : activeStructures) {
            if (selectedTab.equals("ALL") || info.category.equals(selectedTab)) {
                // The query is a substring test against the name, the id and the category label,
                // so "rbmk" finds "dres_rbmk" through its id.
                if (lower.isEmpty() || info.name.toLowerCase(Locale.ROOT).contains(lower) || info.id.toLowerCase(Locale.ROOT).contains(lower) || info.categoryDisplay.toLowerCase(Locale.ROOT).contains(lower)) {
                    filteredStructures.add(info);
                }
            }
        }
        // The old offset could point past the end of a shorter result list, so it is reset.
        scrollOffset = 0;
    }

    /**
     * Builds the search field and Close button from the current screen size, rebuilds the lists,
     * and asks the server for the structure ids it knows.
     */
    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // Clearing first means each call leaves exactly one Close button.
        this.field_146292_n.clear();

        int centerX = this.field_146294_l / 2;
        int centerY = this.field_146295_m / 2;

        int listWidth = 240;
        // The field's x, centerX - 55, and its width of 240 equal itemLeft and itemWidth of the
        // list rows, so the field and the rows line up.
        int searchX = centerX - listWidth / 2 + 65;
        int searchY = centerY - 95;
        searchField = new GuiTextField(this.field_146289_q, searchX, searchY, listWidth, 18);
        searchField.func_146203_f(30);
        searchField.func_146195_b(true);
        searchField.func_146205_d(false); // Tanpa latar bawaan text field

        // Id 999 is the value the button handler checks.
        this.field_146292_n.add(new GuiButton(999, centerX + 15, centerY + 90, 100, 20, "Close"));

        // The field exists by now, so this refresh filters by its text, which is still empty.
        refreshActiveStructures();
        // The server answers with the structures it knows; see updateServerStructures.
        Structurecompass.network.sendToServer(new PacketRequestStructures());
    }

    /**
     * Only the button with id 999 acts; any other button id does nothing.
     */
    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 999) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public void func_146281_b() {
        // Turns off the key-repeat events that setup enabled.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c() {
        if (searchField != null) {
            searchField.func_146178_a();
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        // The text field sees each key first. If it takes the key, the list is re-filtered on that
        // keystroke and the key goes no further, so Escape closes the screen only when the field
        // did not take it.
        if (searchField != null && searchField.func_146201_a(typedChar, keyCode)) {
            filterList(searchField.func_146179_b());
            return;
        }
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.field_146297_k.func_147108_a(null);
        }
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Each wheel event moves exactly one row, whatever its magnitude. With 20 filtered entries
        // maxScroll is 14: scrolling down at 14 stays at 14, and scrolling up at 0 stays at 0.
        int dWheel = Mouse.getEventDWheel();
        if (dWheel != 0) {
            int maxScroll = Math.max(0, filteredStructures.size() - VISIBLE_ITEMS);
            if (dWheel < 0) {
                scrollOffset = Math.min(scrollOffset + 1, maxScroll);
            } else {
                scrollOffset = Math.max(scrollOffset - 1, 0);
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        // The parent runs first so button clicks, including Close, are handled before the tabs and
        // rows are tested.
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // A button that closed the screen ends the click there.
        if (this.field_146297_k.field_71462_r != this) {
            return;
        }

        if (searchField != null) {
            searchField.func_146192_a(mouseX, mouseY, mouseButton);
        }

        // Only mouse button 0 selects tabs or rows; other buttons reach just the parent and the
        // search field.
        if (mouseButton == 0) {
            int centerX = this.field_146294_l / 2;
            int centerY = this.field_146295_m / 2;

            // 1. Klik Tab Mod di Panel Kiri (Posisi dinamis mengikuti panelX)
            int panelX = centerX - 190;
            // panelX = centerX - 190 and panelY = centerY - 118 equal the drawing code's centerX -
            // 380/2 and centerY - 236/2, so a change to the panel size must be made in both
            // places.
            int panelY = centerY - 118;
            int tabX = panelX + 8;
            int tabY = panelY + 38;
            int tabWidth = 100;
            int tabHeight = 18;

            for (int i = 0; i < availableTabs.size(); i++) {
                // Tabs sit every 20 pixels, 18 high plus a 2-pixel gap. For example, tab 2 spans
                // panelY+78 to panelY+96, with both bounds inclusive.
                int currTabY = tabY + (i * (tabHeight + 2));
                if (mouseX >= tabX && mouseX <= tabX + tabWidth && mouseY >= currTabY && mouseY <= currTabY + tabHeight) {
                    selectedTab = availableTabs.get(i).id;
                    // Switching tab re-filters with the current text, which resets the scroll. The
                    // return keeps the same click from also being tested against the rows.
                    filterList(searchField != null ? searchField.func_146179_b() : "");
                    return;
                }
            }

            // 2. Klik Struktur di Panel Kanan (Posisi dinamis juga mengikuti centerX)
            int listTop = centerY - 68;
            int itemWidth = 240;
            int itemLeft = centerX - itemWidth / 2 + 65;

            // Only the visible rows are tested: screen row i maps to
            // filteredStructures[scrollOffset + i], and the loop stops where the list ends.
            for (int i = 0; i < VISIBLE_ITEMS; i++) {
                int index = scrollOffset + i;
                if (index >= filteredStructures.size()) break;

                int itemY = listTop + (i * ITEM_HEIGHT);
                // The hit box matches the drawn row, itemY to itemY+26, so a click in the 2-pixel
                // gap selects nothing.
                if (mouseX >= itemLeft && mouseX <= itemLeft + itemWidth && mouseY >= itemY && mouseY <= itemY + ITEM_HEIGHT - 2) {
                    StructureInfo selected = filteredStructures.get(index);
                    // Only the id is sent; finding the structure is left to the server's handler.
                    Structurecompass.network.sendToServer(new PacketLocateStructure(selected.id));
                    this.field_146297_k.func_147108_a(null); // Tutup saat ditekan
                    return;
                }
            }
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        int centerX = this.field_146294_l / 2; // Menganut pusat layar secara presisi
        int centerY = this.field_146295_m / 2;

        // Ukuran GUI
        int panelWidth = 380;
        int panelHeight = 236;
        int panelX = centerX - panelWidth / 2;
        int panelY = centerY - panelHeight / 2;

        // BACKGROUND PANEL
        func_73734_a(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xEA161820); // Dark background
        func_73734_a(panelX + 1, panelY + 1, panelX + panelWidth - 1, panelY + 26, 0xFF232634); // Header backdrop
        func_73734_a(panelX + 2, panelY + 27, panelX + 118, panelY + panelHeight - 1, 0xFF1C1E29); // Sidebar background
        func_73734_a(panelX + 118, panelY + 27, panelX + 119, panelY + panelHeight - 1, 0xFF35394A); // Sidebar divider

        // Panel Border
        func_73730_a(panelX, panelX + panelWidth, panelY, 0xFFE5C158);
        func_73730_a(panelX, panelX + panelWidth, panelY + panelHeight, 0xFFE5C158);
        func_73728_b(panelX, panelY, panelY + panelHeight, 0xFFE5C158);
        func_73728_b(panelX + panelWidth, panelY, panelY + panelHeight, 0xFFE5C158);

        // Header Title
        func_73732_a(this.field_146289_q, "\u00A76\u00A7lSTRUCTURE COMPASS \u00A77- \u00A7eMODS & CATEGORIES", centerX, panelY + 9, 0xFFFFFF);

        // 1. RENDER PANEL KIRI (TABS)
        int tabX = panelX + 8;
        int tabY = panelY + 38;
        int tabWidth = 100;
        int tabHeight = 18;

        this.field_146289_q.func_78276_b("\u00A78MOD CATEGORIES", tabX + 2, panelY + 28, 0x888888);

        for (int i = 0; i < availableTabs.size(); i++) {
            ModCategoryTab tab = availableTabs.get(i);
            int currTabY = tabY + (i * (tabHeight + 2));
            boolean isSelected = selectedTab.equals(tab.id);
            boolean hovered = mouseX >= tabX && mouseX <= tabX + tabWidth && mouseY >= currTabY && mouseY <= currTabY + tabHeight;

            // An unselected tab that is not hovered gets a fully transparent fill (alpha 0).
            int tabBg = isSelected ? 0xFF3E445B : (hovered ? 0xFF2A2E3D : 0x00000000);
            func_73734_a(tabX, currTabY, tabX + tabWidth, currTabY + tabHeight, tabBg);

            if (isSelected) {
                func_73734_a(tabX, currTabY, tabX + 3, currTabY + tabHeight, 0xFFE5C158);
            }

            int textColor = isSelected ? 0xFFE5C158 : (hovered ? 0xFFFFFF : 0xAAAAAA);
            this.field_146289_q.func_78276_b((isSelected ? "\u00A7l" : "") + tab.title, tabX + 6, currTabY + 5, textColor);
        }

        // 2. RENDER SEARCH BAR DAN HASIL STRUKTUR (PANEL KANAN)
        if (searchField != null) {
            searchField.func_146194_f();
            // Placeholder "Search structure..." saat kosong dan tidak fokus
            if (searchField.func_146179_b().isEmpty() && !searchField.func_146206_l()) {
                this.field_146289_q.func_78276_b("\u00A78Search structure...", searchField.field_146209_f + 4, searchField.field_146210_g + 5, 0x888888);
            }
        }

        int listTop = centerY - 68;
        int itemWidth = 240;
        int itemLeft = centerX - itemWidth / 2 + 65;

        if (!filteredStructures.isEmpty()) {
            for (int i = 0; i < VISIBLE_ITEMS; i++) {
                int index = scrollOffset + i;
                if (index >= filteredStructures.size()) break;

                StructureInfo struct = filteredStructures.get(index);
                int itemY = listTop + (i * ITEM_HEIGHT);
                boolean hovered = mouseX >= itemLeft && mouseX <= itemLeft + itemWidth && mouseY >= itemY && mouseY <= itemY + ITEM_HEIGHT - 2;

                int bgColor = hovered ? 0xFF3E4359 : 0x80252834;
                int borderColor = hovered ? 0xFFFFD700 : 0xFF404558;

                func_73734_a(itemLeft, itemY, itemLeft + itemWidth, itemY + ITEM_HEIGHT - 2, bgColor);
                // Catalogue colours are 24-bit RGB; OR-ing 0xFF000000 sets full alpha, turning
                // 0x55FF55 into 0xFF55FF55, whereas with alpha 0 the stripe would not show.
                func_73734_a(itemLeft, itemY, itemLeft + 3, itemY + ITEM_HEIGHT - 2, struct.color | 0xFF000000);

                func_73730_a(itemLeft, itemLeft + itemWidth, itemY, borderColor);
                func_73730_a(itemLeft, itemLeft + itemWidth, itemY + ITEM_HEIGHT - 2, borderColor);
                func_73728_b(itemLeft + itemWidth, itemY, itemY + ITEM_HEIGHT - 2, borderColor);

                this.field_146289_q.func_78276_b("\u00A7f" + struct.name, itemLeft + 8, itemY + 4, 0xFFFFFF);
                this.field_146289_q.func_78276_b("\u00A77[\u00A7b" + struct.categoryDisplay + "\u00A77 \u00A78• \u00A78" + struct.id + "\u00A77]", itemLeft + 8, itemY + 15, 0xAAAAAA);

                if (hovered) {
                    this.field_146289_q.func_78276_b("\u00A7a➤ Find", itemLeft + itemWidth - 45, itemY + 9, 0x55FF55);
                }
            }
        } else {
            func_73732_a(this.field_146289_q, "\u00A7cNo structures found.", centerX + 60, listTop + 40, 0xFFFFFF);
        }

        // Kustom Scrollbar
        if (filteredStructures.size() > VISIBLE_ITEMS) {
            int scrollbarHeight = 156;
            int scrollbarY = listTop;
            int scrollbarX = panelX + panelWidth - 8;
            func_73734_a(scrollbarX, scrollbarY, scrollbarX + 4, scrollbarY + scrollbarHeight, 0xFF20222A);

            // The thumb height follows the visible fraction, with a minimum of 20. With 12
            // entries: 6*156/12 = 78 and maxOffset = 6, so scrollOffset 3 gives thumbY = listTop +
            // 3*78/6 = listTop + 39.
            int thumbHeight = Math.max(20, (VISIBLE_ITEMS * scrollbarHeight) / filteredStructures.size());
            int maxOffset = filteredStructures.size() - VISIBLE_ITEMS;
            int thumbY = scrollbarY + (scrollOffset * (scrollbarHeight - thumbHeight)) / maxOffset;
            func_73734_a(scrollbarX, thumbY, scrollbarX + 4, thumbY + thumbHeight, 0xFFE5C158);
        }

        // Called last so the Close button is drawn over the panel.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
