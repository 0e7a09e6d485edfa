// Stand-in for the game and Forge's loader (not the game): loads the @Mod class named on the
// command line as Forge does, sets up single player with one player holding the mod's item, and
// reads that player's commands from standard input, one a line (see README.md).
package net.minecraft.client.main;

import com.hbm.lib.HbmWorld;
import com.hbm.world.gen.nbt.NBTStructure;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.common.registry.GameRegistry;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.BiomeGenBase;
import net.minecraft.world.chunk.Chunk;

import org.lwjgl.input.Mouse;

public class Main {
    private static final long DEFAULT_SEED = 12345L;

    private static WorldServer server;
    private static World client;
    private static EntityPlayerMP player;
    private static ItemStack held;

    public static void main(String[] args) throws Exception {
        loadMod(Class.forName(args[0]));

        WorldProvider overworld = new WorldProvider();
        server = new WorldServer(overworld, DEFAULT_SEED);
        // The client world shares the server's WorldProvider object, unlike the game, where each
        // world has its own, so the dim and biome commands change what both sides see.
        client = new World(overworld, DEFAULT_SEED, true);
        player = new EntityPlayerMP(server);
        player.field_70163_u = 64;
        Minecraft.func_71410_x().field_71439_g = player;
        held = new ItemStack(GameRegistry.items.values().iterator().next());
        System.out.println("player at 0 64 0 holding " + held);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            try {
                run(line.split("\\s+"), line);
            } catch (RuntimeException | ReflectiveOperationException e) {
                System.out.println("error: " + line + " (" + e + ")");
            }
        }
    }

    /** Reads the @Mod annotation, makes the instance and calls its event handlers, as Forge does. */
    private static void loadMod(Class<?> modClass) throws ReflectiveOperationException {
        Mod mod = modClass.getAnnotation(Mod.class);
        Loader.loadedMods.add(mod.modid());
        Object instance = modClass.newInstance();
        // Only the pre-initialization and initialization events are sent; Forge also sends
        // FMLPostInitializationEvent after them, so a handler taking that event is never called
        // here.
        for (Object event : new Object[] {new FMLPreInitializationEvent(), new FMLInitializationEvent()}) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && Arrays.equals(method.getParameterTypes(), new Class<?>[] {event.getClass()})) {
                    method.invoke(instance, event);
                }
            }
        }

        System.out.println("mod " + mod.modid() + ": " + mod.name() + " " + mod.version());
        for (SimpleNetworkWrapper channel : NetworkRegistry.INSTANCE.channels) {
            for (SimpleNetworkWrapper.Registration message : channel.registrations) {
                System.out.println("channel " + channel.name + ": message " + message.discriminator + " " + message.type.getSimpleName() + " handled on " + message.side);
            }
        }
        for (Map.Entry<String, Item> item : GameRegistry.items.entrySet()) {
            System.out.println("item " + item.getKey() + ": " + item.getValue());
        }
        for (Object[] recipe : GameRegistry.recipes) {
            StringBuilder text = new StringBuilder("recipe ");
            String separator = "";
            for (int i = 1; i < recipe.length; i++) {
                if (recipe[i] instanceof String) {
                    text.append(separator).append(recipe[i]);
                    separator = "/";
                } else {
                    text.append(", ").append(recipe[i]).append(" = ").append(recipe[++i]);
                }
            }
            System.out.println(text.append(" -> ").append(recipe[0]));
        }
    }

    private static void run(String[] words, String line) throws ReflectiveOperationException {
        Minecraft mc = Minecraft.func_71410_x();
        switch (words[0]) {
            case "mods":
                Loader.loadedMods.addAll(Arrays.asList(words).subList(1, words.length));
                break;
            case "dim":
                server.field_73011_w.field_76574_g = Integer.parseInt(words[1]);
                server.field_73011_w.dimensionName = line.split("\\s+", 3)[2];
                break;
            case "seed":
                server.seed = client.seed = Long.parseLong(words[1]);
                break;
            case "biome":
                server.func_72959_q().biome = biome(line.split("\\s+", 2)[1]);
                break;
            case "at":
                player.field_70165_t = Integer.parseInt(words[1]);
                player.field_70163_u = Integer.parseInt(words[2]);
                player.field_70161_v = Integer.parseInt(words[3]);
                break;
            case "block":
            case "tile":
            case "entity":
                place(words[0], words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
                break;
            case "nbt":
                HbmWorld.worldGenerator.place(NBTStructure.register(words[1]), Integer.parseInt(words[2]) >> 4, Integer.parseInt(words[3]) >> 4);
                break;
            case "use":
                // As the game does on both sides: first the client, then the server.
                held = held.item.func_77659_a(held, client, player);
                // The server call receives the stack that the client call returned, whereas in the
                // game each side works on its own copy, so any change made on the client side
                // carries over to the server here.
                held = held.item.func_77659_a(held, server, player);
                System.out.println("holding " + held);
                break;
            case "screen":
                if (mc.field_71462_r == null) {
                    System.out.println("no screen is open");
                    break;
                }
                mc.field_71466_p.drawn.clear();
                boolean mouse = words.length > 2;
                mc.field_71462_r.func_73863_a(mouse ? Integer.parseInt(words[1]) : -1, mouse ? Integer.parseInt(words[2]) : -1, 0);
                for (String drawn : mc.field_71466_p.drawn) {
                    System.out.println("  " + FontRenderer.stripFormatting(drawn));
                }
                break;
            case "click":
                open(mc).mouseClick(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
                break;
            case "type":
                for (char c : line.substring(5).toCharArray()) {
                    open(mc).keyPress(c, 0);
                }
                break;
            case "key":
                open(mc).keyPress('\0', Integer.parseInt(words[1]));
                break;
            case "wheel":
                wheel(open(mc), Integer.parseInt(words[1]));
                break;
            default:
                System.out.println("error: unknown command: " + words[0]);
        }
    }

    private static GuiScreen open(Minecraft mc) {
        if (mc.field_71462_r == null) {
            throw new IllegalStateException("no screen is open");
        }
        return mc.field_71462_r;
    }

    private static BiomeGenBase biome(String name) {
        for (BiomeGenBase biome : BiomeGenBase.biomes) {
            if (biome.biomeName.equalsIgnoreCase(name)) {
                return biome;
            }
        }
        throw new IllegalArgumentException("no biome " + name);
    }

    /** Puts a block, tile entity or entity in a loaded chunk of the server world. */
    private static void place(String kind, String name, int x, int y, int z) throws ReflectiveOperationException {
        Chunk chunk = server.field_73059_b.loadChunk(x >> 4, z >> 4);
        if (kind.equals("block")) {
            chunk.setBlock(x & 15, y, z & 15, new Block(name));
        } else if (kind.equals("tile")) {
            TileEntity tile = Class.forName(name).asSubclass(TileEntity.class).newInstance();
            tile.field_145851_c = x;
            tile.field_145848_d = y;
            tile.field_145849_e = z;
            chunk.field_150816_i.put(new ChunkPosition(x & 15, y, z & 15), tile);
            server.field_147482_g.add(tile);
        } else {
            Entity entity = Class.forName(name).asSubclass(Entity.class).getConstructor(World.class).newInstance(server);
            entity.field_70165_t = x;
            entity.field_70163_u = y;
            entity.field_70161_v = z;
            server.field_72996_f.add(entity);
        }
    }

    /** Sets the wheel's event value as LWJGL's event loop would, for the screen to read. */
    private static void wheel(GuiScreen screen, int delta) throws ReflectiveOperationException {
        Field dWheel = Mouse.class.getDeclaredField("event_dwheel");
        dWheel.setAccessible(true);
        // LWJGL fills this field itself while reading input events; here it is set by hand and
        // reset to 0 in the finally block, so no later read sees a leftover wheel value.
        dWheel.setInt(null, delta);
        try {
            screen.func_146274_d();
        } finally {
            dWheel.setInt(null, 0);
        }
    }
}
