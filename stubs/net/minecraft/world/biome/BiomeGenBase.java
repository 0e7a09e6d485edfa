// Stand-in for Minecraft 1.7.10 (not the game): the biomes the mod names.
package net.minecraft.world.biome;

import java.util.ArrayList;
import java.util.List;

public class BiomeGenBase {
    /**
     * This list holds only the biomes declared here, in declaration order, and the biome command
     * searches it by name; the game keeps its biomes in a 256-entry array indexed by biome id
     * instead.
     */
    public static final List<BiomeGenBase> biomes = new ArrayList<BiomeGenBase>();

    public static final BiomeGenBase field_76772_c = new BiomeGenBase("Plains");
    public static final BiomeGenBase field_76769_d = new BiomeGenBase("Desert");
    public static final BiomeGenBase field_76786_s = new BiomeGenBase("DesertHills");
    public static final BiomeGenBase field_76767_f = new BiomeGenBase("Forest");
    public static final BiomeGenBase field_76768_g = new BiomeGenBase("Taiga");
    public static final BiomeGenBase field_76780_h = new BiomeGenBase("Swampland");
    public static final BiomeGenBase field_76774_n = new BiomeGenBase("Ice Plains");
    public static final BiomeGenBase field_76775_o = new BiomeGenBase("Ice Mountains");
    public static final BiomeGenBase field_76789_p = new BiomeGenBase("MushroomIsland");
    public static final BiomeGenBase field_76782_w = new BiomeGenBase("Jungle");
    public static final BiomeGenBase field_76792_x = new BiomeGenBase("JungleHills");
    public static final BiomeGenBase field_150588_X = new BiomeGenBase("Savanna");
    public static final BiomeGenBase field_150589_Z = new BiomeGenBase("Mesa");

    public final String biomeName;

    private BiomeGenBase(String name) {
        this.biomeName = name;
        biomes.add(this);
    }
}
