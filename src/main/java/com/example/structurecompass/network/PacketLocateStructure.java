/*
 * Answers a client's request to find a named structure and replies to the requesting player in
 * chat. The message carries one length-prefixed UTF-8 name; on the server the nested Handler reads
 * the player's world and position, sends a progress line, and calls searchStructure.
 * searchStructure dispatches on the name and the dimension id to one locator at a time, and the
 * first non-null position wins. Locators either scan what is currently loaded (entities, tile
 * entities or sampled blocks), matching lowercased class or block names by substring, or recompute
 * seeded placements from the world seed. Each locator keeps the candidate with the smallest
 * horizontal squared distance to the start point.
 */
package com.example.structurecompass.network;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.ChunkPosition;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.BiomeGenBase;

public class PacketLocateStructure implements IMessage {
    private String structureName;

    /**
     * The network layer builds the message through this no-argument constructor and then fills
     * structureName by calling fromBytes.
     */
    public PacketLocateStructure() {}

    /**
     * structureName must be non-null before toBytes runs, because toBytes calls getBytes on it.
     */
    public PacketLocateStructure(String structureName) {
        this.structureName = structureName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The wire format is a 4-byte length followed by exactly that many UTF-8 bytes, which is
        // what toBytes writes. The range check runs before the array is allocated: a length of 5
        // with only 3 readable bytes, or any negative length, throws instead of allocating or
        // reading past the buffer.
        int length = buf.readInt();
        if (length < 0 || length > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid structure name length: " + length);
        }
        byte[] bytes = new byte[length];
        buf.readBytes(bytes);
        this.structureName = new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // The prefix counts encoded bytes, not characters: a one-character name that encodes to
        // two UTF-8 bytes gets a prefix of 2.
        byte[] bytes = structureName.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length);
        buf.writeBytes(bytes);
    }

    /**
     * The handler takes the player from ctx.getServerHandler(), so it expects a client-to-server
     * message. It answers only through chat and always returns null, so no reply message is sent.
     */
    public static class Handler implements IMessageHandler<PacketLocateStructure, IMessage> {
        @Override
        public IMessage onMessage(PacketLocateStructure message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Without a player in a WorldServer there is no seed, chunk provider or chat target,
            // so the request is dropped silently.
            if (player == null || !(player.field_70170_p instanceof WorldServer)) {
                return null;
            }

            WorldServer world = (WorldServer) player.field_70170_p;
            String name = message.structureName;
            // The int casts truncate toward zero, so a coordinate of -0.7 becomes 0 rather than
            // -1; the locators then shift this value right by 4 to get a chunk.
            int playerX = (int) player.field_70165_t;
            int playerY = (int) player.field_70163_u;
            int playerZ = (int) player.field_70161_v;

            // The search runs synchronously inside this handler, so this line is sent before the
            // potentially long loops below start.
            player.func_145747_a(new ChatComponentText(EnumChatFormatting.GRAY + "[Structure Compass] Locating '" + name + "' within 10,000 blocks radius..."));

            // 10000 is the requested radius, but several locators cap it (300, 100 or 250 chunks),
            // scan only loaded chunks, or ignore it entirely.
            ChunkPosition pos = searchStructure(world, name, playerX, playerY, playerZ, 10000);

            if (pos != null) {
                // The distance is horizontal only, since Y is left out. For a result at X 300, Z
                // 400 seen from 0, 0 this gives sqrt(90000 + 160000) = 500.
                int dist = (int) Math.sqrt(Math.pow(pos.field_151329_a - playerX, 2) + Math.pow(pos.field_151328_c - playerZ, 2));
                ChatComponentText chatMsg = new ChatComponentText(EnumChatFormatting.GREEN + "[Structure Compass] §a" +
                        EnumChatFormatting.YELLOW + name + " " + EnumChatFormatting.WHITE + "located at: " +
                        EnumChatFormatting.AQUA + "X: " + pos.field_151329_a + ", Y: " + pos.field_151327_b + ", Z: " + pos.field_151328_c + " " +
                        EnumChatFormatting.GRAY + "(distance: ~" + dist + " blocks)");
                player.func_145747_a(chatMsg);
            } else {
                // A null result covers three cases: no match, a known name asked for in the wrong
                // dimension, and a name no branch recognises.
                ChatComponentText chatMsg = new ChatComponentText(EnumChatFormatting.RED + "[Structure Compass] Could not find structure '" + name + "' within 10,000 blocks or in this dimension!");
                player.func_145747_a(chatMsg);
            }

            return null;
        }

        /**
         * The order of the checks matters. The three dungeon names are handled first and never
         * reach any other locator. Next come the mod locators, in a fixed order, each gated by
         * Loader.isModLoaded; they run for every name, and the first one to return a position
         * shadows everything after it. Only then are the built-in names tried, each in its own
         * dimension id. All name comparisons ignore case.
         */
        private ChunkPosition searchStructure(WorldServer world, String name, int startX, int startY, int startZ, int maxBlockRadius) {
            int dim = world.field_73011_w.field_76574_g;
            // The provider's class name and the string from func_80007_l are lowercased with
            // Locale.ROOT, so the "aether" substring test behaves the same under every default
            // locale.
            String provName = world.field_73011_w.getClass().getName().toLowerCase(java.util.Locale.ROOT);
            String dimName = world.field_73011_w.func_80007_l().toLowerCase(java.util.Locale.ROOT);

            if (name.equalsIgnoreCase("BronzeDungeon") || name.equalsIgnoreCase("SilverDungeon") || name.equalsIgnoreCase("GoldDungeon")) {
                // A world counts as this dimension if either string contains "aether", or if its
                // id is outside 0, -1 and 1 while one of the ids in isAetherLoaded is present.
                boolean isAetherDim = provName.contains("aether") || dimName.contains("aether") || (dim != 0 && dim != -1 && dim != 1 && isAetherLoaded());
                // Ids 0, -1 and 1 are refused even when a provider name matches, so these three
                // names resolve only in other dimension ids.
                if (dim == 0 || dim == -1 || dim == 1 || !isAetherDim) {
                    return null;
                }
                return locateAether(world, name, startX, startY, startZ, maxBlockRadius);
            }

            // NTM structures via the mod's world generator
            if (Loader.isModLoaded("hbm") || Loader.isModLoaded("ntm") || Loader.isModLoaded("hbm_space") || Loader.isModLoaded("ntm_space")) {
                ChunkPosition ntmPos = locateNTMViaEngine(world, name, startX, startZ, maxBlockRadius);
                if (ntmPos != null) {
                    return ntmPos;
                }
            }

            // Thaumcraft structures locator
            if (Loader.isModLoaded("Thaumcraft")) {
                ChunkPosition tcPos = locateThaumcraft(world, name, startX, startY, startZ, maxBlockRadius);
                if (tcPos != null) {
                    return tcPos;
                }
            }

            // Applied Energistics 2 Meteorites locator
            if (Loader.isModLoaded("appliedenergistics2")) {
                ChunkPosition ae2Pos = locateAE2Meteorite(world, name, startX, startY, startZ, maxBlockRadius);
                if (ae2Pos != null) {
                    return ae2Pos;
                }
            }

            // Mowzie's Mobs structures / bosses locator
            if (Loader.isModLoaded("mowziesmobs") || Loader.isModLoaded("mowzie_mobs") || Loader.isModLoaded("MowziesMobs")) {
                ChunkPosition mmPos = locateMowziesMobs(world, name, startX, startY, startZ, maxBlockRadius);
                if (mmPos != null) {
                    return mmPos;
                }
            }

            // Fortress and EndPodium return null outside their one dimension id instead of falling
            // through to the dimension 0 names.
            if (name.equalsIgnoreCase("Fortress")) {
                if (dim == -1) {
                    return locateFortress(world, startX, startZ, maxBlockRadius);
                }
                return null;
            }

            if (name.equalsIgnoreCase("EndPodium")) {
                if (dim == 1) {
                    // EndPodium is not searched for; the fixed position 0, 64, 0 is returned
                    // whenever the dimension id is 1.
                    return new ChunkPosition(0, 64, 0);
                }
                return null;
            }

            // These seven names resolve only in dimension id 0; any other name, or any other id,
            // reaches the final null.
            if (dim == 0) {
                if (name.equalsIgnoreCase("Village")) {
                    return locateVillage(world, startX, startZ, maxBlockRadius);
                } else if (name.equalsIgnoreCase("DesertPyramid")) {
                    return locateScatteredFeature(world, startX, startZ, maxBlockRadius, 
                        Arrays.asList(BiomeGenBase.field_76769_d, BiomeGenBase.field_76786_s));
                } else if (name.equalsIgnoreCase("JungleTemple")) {
                    return locateScatteredFeature(world, startX, startZ, maxBlockRadius, 
                        Arrays.asList(BiomeGenBase.field_76782_w, BiomeGenBase.field_76792_x));
                } else if (name.equalsIgnoreCase("WitchHut")) {
                    return locateScatteredFeature(world, startX, startZ, maxBlockRadius, 
                        Arrays.asList(BiomeGenBase.field_76780_h));
                } else if (name.equalsIgnoreCase("Stronghold")) {
                    return locateStronghold(world, startX, startZ);
                } else if (name.equalsIgnoreCase("Mineshaft")) {
                    return locateMineshaft(world, startX, startZ, maxBlockRadius);
                } else if (name.equalsIgnoreCase("Dungeon")) {
                    return locateDungeon(world, startX, startZ, maxBlockRadius);
                }
            }
            return null;
        }

        /**
         * Any one of the four mod ids is enough.
         */
        private static boolean isAetherLoaded() {
            return Loader.isModLoaded("aether") || Loader.isModLoaded("aether_legacy") || Loader.isModLoaded("gilded-games-util") || Loader.isModLoaded("TheAether");
        }

        /**
         * Every step uses reflection, and the catch of Throwable turns any missing class, method
         * or field, or any exception thrown by the invoked code, into a null result. A chunk
         * matches only when getStructureAt returns the very same object (==) that getStructure
         * returned for the name, so equal but distinct objects never match.
         */
        private ChunkPosition locateNTMViaEngine(World world, String name, int startX, int startZ, int maxBlockRadius) {
            try {
                Class<?> nbtStructClass = Class.forName("com.hbm.world.gen.nbt.NBTStructure");
                java.lang.reflect.Method getStructureMethod = nbtStructClass.getMethod("getStructure", String.class);
                Object spawnCondition = getStructureMethod.invoke(null, name);
                if (spawnCondition == null) {
                    return null;
                }

                Class<?> hbmWorldClass = Class.forName("com.hbm.lib.HbmWorld");
                java.lang.reflect.Field wgField = hbmWorldClass.getField("worldGenerator");
                Object worldGenerator = wgField.get(null);
                if (worldGenerator == null) {
                    return null;
                }

                // Look up getStructureAt(World, int, int) on the generator
                Class<?> wgClass = worldGenerator.getClass();
                java.lang.reflect.Method getStructureAtMethod = wgClass.getMethod("getStructureAt", World.class, int.class, int.class);

                // The arithmetic right shift floors negative values too: block -1 maps to chunk -1
                // and block -17 to chunk -2.
                int startChunkX = startX >> 4;
                int startChunkZ = startZ >> 4;
                
                // Limit search radius to 300 chunks (4,800 blocks)
                int maxChunks = Math.min(maxBlockRadius >> 4, 300);

                // Search in chunks radiating out in a grid square ring
                Object atStart = getStructureAtMethod.invoke(worldGenerator, world, startChunkX, startChunkZ);
                // The start chunk is tested on its own because the ring loop begins at radius 1.
                // Hits are reported at the chunk's centre column (+8) with a fixed Y of 64.
                if (atStart == spawnCondition) {
                    return new ChunkPosition((startChunkX << 4) + 8, 64, (startChunkZ << 4) + 8);
                }

                // Rings are visited in increasing square distance, so the first hit is nearest by
                // ring, not by straight-line distance. Ring r covers 8r chunks: 2(2r+1) on the top
                // and bottom edges and 2(2r-1) on the sides. With the 10000 radius, 10000 >> 4 =
                // 625 is capped to 300 rings.
                for (int radius = 1; radius <= maxChunks; radius++) {
                    // Check top and bottom edges of the ring
                    for (int cx = startChunkX - radius; cx <= startChunkX + radius; cx++) {
                        Object top = getStructureAtMethod.invoke(worldGenerator, world, cx, startChunkZ - radius);
                        if (top == spawnCondition) {
                            return new ChunkPosition((cx << 4) + 8, 64, ((startChunkZ - radius) << 4) + 8);
                        }
                        Object btm = getStructureAtMethod.invoke(worldGenerator, world, cx, startChunkZ + radius);
                        if (btm == spawnCondition) {
                            return new ChunkPosition((cx << 4) + 8, 64, ((startChunkZ + radius) << 4) + 8);
                        }
                    }
                    // Check left and right edges of the ring (excluding corners already checked)
                    for (int cz = startChunkZ - radius + 1; cz <= startChunkZ + radius - 1; cz++) {
                        Object left = getStructureAtMethod.invoke(worldGenerator, world, startChunkX - radius, cz);
                        if (left == spawnCondition) {
                            return new ChunkPosition(((startChunkX - radius) << 4) + 8, 64, (cz << 4) + 8);
                        }
                        Object right = getStructureAtMethod.invoke(worldGenerator, world, startChunkX + radius, cz);
                        if (right == spawnCondition) {
                            return new ChunkPosition(((startChunkX + radius) << 4) + 8, 64, (cz << 4) + 8);
                        }
                    }
                }
            } catch (Throwable ignored) {}
            return null;
        }

        /**
         * Two passes feed a single nearest-so-far result: the world's loaded tile entity list,
         * then each loaded chunk's tile entity map. A tile entity seen in both passes gives the
         * same distance and cannot replace itself, because the comparison is strict. Only tile
         * entities whose class name contains "thaumcraft" are considered, and results are limited
         * to what is loaded.
         */
        private ChunkPosition locateThaumcraft(WorldServer world, String name, int startX, int startY, int startZ, int maxBlockRadius) {
            String lower = name.toLowerCase(java.util.Locale.ROOT);
            
            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            // First check the world's loaded tile entity list
            for (Object obj : world.field_147482_g) {
                if (obj instanceof TileEntity) {
                    TileEntity te = (TileEntity) obj;
                    String teClass = te.getClass().getName().toLowerCase(java.util.Locale.ROOT);
                    if (teClass.contains("thaumcraft")) {
                        boolean match = false;
                        // Check types of requested structures
                        if (lower.contains("obelisk") || lower.contains("eldritch") || lower.contains("portal")) {
                            if (teClass.contains("eldritch") || teClass.contains("obelisk") || teClass.contains("portal") || teClass.contains("cap")) {
                                match = true;
                            }
                        }
                        if (lower.contains("mound") || lower.contains("hill") || lower.contains("totem")) {
                            if (teClass.contains("totem") || teClass.contains("node") || teClass.contains("stone")) {
                                match = true;
                            }
                        }

                        if (match) {
                            // The distance is horizontal and squared, with no square root needed
                            // just to compare. The strict < keeps the first one found when two are
                            // equally near.
                            double dSq = Math.pow(te.field_145851_c - startX, 2) + Math.pow(te.field_145849_e - startZ, 2);
                            if (dSq < minDistSq) {
                                minDistSq = dSq;
                                closest = new ChunkPosition(te.field_145851_c, te.field_145848_d, te.field_145849_e);
                            }
                        }
                    }
                }
            }

            // Fallback: search TILE ENTITIES in loaded chunks directly
            try {
                // The second pass accepts only "obelisk" for the first group and does not test
                // "portal" in class names, so an "eldritch" or "portal" request can match only in
                // the first pass. Any exception here keeps whatever the first pass found.
                java.util.List<net.minecraft.world.chunk.Chunk> loaded = world.field_73059_b.field_73245_g;
                if (loaded != null) {
                    for (net.minecraft.world.chunk.Chunk chunk : loaded) {
                        if (chunk.field_150816_i != null) {
                            for (Object teObj : chunk.field_150816_i.values()) {
                                if (teObj instanceof TileEntity) {
                                    TileEntity te = (TileEntity) teObj;
                                    String teClass = te.getClass().getName().toLowerCase(java.util.Locale.ROOT);
                                    if (teClass.contains("thaumcraft")) {
                                        boolean match = false;
                                        if (lower.contains("obelisk")) {
                                            if (teClass.contains("eldritch") || teClass.contains("obelisk") || teClass.contains("cap")) {
                                                match = true;
                                            }
                                        }
                                        if (lower.contains("mound") || lower.contains("hill") || lower.contains("totem")) {
                                            if (teClass.contains("totem") || teClass.contains("node") || teClass.contains("stone")) {
                                                match = true;
                                            }
                                        }

                                        if (match) {
                                            double dSq = Math.pow(te.field_145851_c - startX, 2) + Math.pow(te.field_145849_e - startZ, 2);
                                            if (dSq < minDistSq) {
                                                minDistSq = dSq;
                                                closest = new ChunkPosition(te.field_145851_c, te.field_145848_d, te.field_145849_e);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {}

            return closest;
        }

        /**
         * Only the exact name AE2Meteorite (ignoring case) is handled; for any other name this
         * returns null before scanning. The scan covers loaded chunks only.
         */
        private ChunkPosition locateAE2Meteorite(WorldServer world, String name, int startX, int startY, int startZ, int maxBlockRadius) {
            if (!name.equalsIgnoreCase("AE2Meteorite")) {
                return null;
            }
            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            // Scan loaded chunks for meteorite blocks
            try {
                java.util.List<net.minecraft.world.chunk.Chunk> loaded = world.field_73059_b.field_73245_g;
                if (loaded != null) {
                    for (net.minecraft.world.chunk.Chunk chunk : loaded) {
                        boolean foundInChunk = false;
                        // The sampling grid uses local x and z of 0, 4, 8 and 12 and y from 10 to
                        // 108 in steps of 2. That is 16 columns by 50 levels, up to 800 block
                        // lookups per chunk.
                        for (int x = 0; x < 16 && !foundInChunk; x += 4) {
                            for (int z = 0; z < 16 && !foundInChunk; z += 4) {
                                for (int y = 10; y < 110; y += 2) {
                                    net.minecraft.block.Block b = chunk.func_150810_a(x, y, z);
                                    if (b != null) {
                                        String bName = b.func_149739_a().toLowerCase(java.util.Locale.ROOT);
                                        String bClass = b.getClass().getName().toLowerCase(java.util.Locale.ROOT);
                                        // A block matches on its func_149739_a name or its class
                                        // name. Both are lowercased first, so "SkyStone" matches
                                        // as well.
                                        if (bName.contains("skystone") || bName.contains("sky_stone") || bClass.contains("skystone") || bClass.contains("meteorite")) {
                                            // Local offsets are added to the chunk coordinate
                                            // times 16; for example, chunk -2 with x 4 gives -32 +
                                            // 4 = -28.
                                            int worldX = (chunk.field_76635_g << 4) + x;
                                            int worldZ = (chunk.field_76647_h << 4) + z;
                                            double dSq = Math.pow(worldX - startX, 2) + Math.pow(worldZ - startZ, 2);
                                            if (dSq < minDistSq) {
                                                minDistSq = dSq;
                                                closest = new ChunkPosition(worldX, y, worldZ);
                                            }
                                            // The break leaves the y loop, and foundInChunk stops
                                            // the x and z loops. Each chunk therefore yields at
                                            // most one hit: the first column in x-then-z order, at
                                            // its lowest matching sampled y.
                                            foundInChunk = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {}

            return closest;
        }

        /**
         * Loaded entities are checked first, then tile entities in loaded chunks, both feeding one
         * nearest-so-far result. Everything sits inside a single catch, so an exception in the
         * entity pass also skips the tile entity pass.
         */
        private ChunkPosition locateMowziesMobs(WorldServer world, String name, int startX, int startY, int startZ, int maxBlockRadius) {
            String target = name.toLowerCase(java.util.Locale.ROOT);
            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            // First check loaded entities
            try {
                java.util.List<net.minecraft.entity.Entity> loadedEntities = world.field_72996_f;
                for (Object obj : loadedEntities) {
                    if (obj instanceof net.minecraft.entity.Entity) {
                        net.minecraft.entity.Entity entity = (net.minecraft.entity.Entity) obj;
                        String entityClass = entity.getClass().getName().toLowerCase(java.util.Locale.ROOT);
                        String entityName = entity.func_70005_c_().toLowerCase(java.util.Locale.ROOT);

                        if (entityClass.contains("mowzie") || entityClass.contains("bobmowzie")) {
                            boolean match = false;
                            // An entity matches only if the request and the entity's class or
                            // func_70005_c_ name share the same keyword. A "frostmaw" request
                            // therefore ignores a wroughtnaut entity.
                            if (target.contains("wroughtnaut") && (entityClass.contains("wroughtnaut") || entityName.contains("wroughtnaut"))) match = true;
                            if (target.contains("frostmaw") && (entityClass.contains("frostmaw") || entityName.contains("frostmaw"))) match = true;
                            if (target.contains("barako") && (entityClass.contains("barako") || entityName.contains("barako"))) match = true;

                            if (match) {
                                double dSq = Math.pow(entity.field_70165_t - startX, 2) + Math.pow(entity.field_70161_v - startZ, 2);
                                if (dSq < minDistSq) {
                                    minDistSq = dSq;
                                    // The distance uses the exact double position, but the
                                    // reported position is truncated toward zero by the int casts.
                                    closest = new ChunkPosition((int) entity.field_70165_t, (int) entity.field_70163_u, (int) entity.field_70161_v);
                                }
                            }
                        }
                    }
                }

                // Scan tile entities in loaded chunks
                java.util.List<net.minecraft.world.chunk.Chunk> loaded = world.field_73059_b.field_73245_g;
                if (loaded != null) {
                    for (net.minecraft.world.chunk.Chunk chunk : loaded) {
                        if (chunk.field_150816_i != null) {
                            for (Object teObj : chunk.field_150816_i.values()) {
                                if (teObj instanceof TileEntity) {
                                    TileEntity te = (TileEntity) teObj;
                                    String teClass = te.getClass().getName().toLowerCase(java.util.Locale.ROOT);
                                    // Unlike the entity pass, any tile entity with "mowzie" in its
                                    // class matches any of the three keywords, without checking
                                    // which one was asked for.
                                    if ((teClass.contains("mowzie") || teClass.contains("bobmowzie")) && (target.contains("wroughtnaut") || target.contains("frostmaw") || target.contains("barako"))) {
                                        double dSq = Math.pow(te.field_145851_c - startX, 2) + Math.pow(te.field_145849_e - startZ, 2);
                                        if (dSq < minDistSq) {
                                            minDistSq = dSq;
                                            closest = new ChunkPosition(te.field_145851_c, te.field_145848_d, te.field_145849_e);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {}

            return closest;
        }

        /**
         * Only the centre column (local 8, 8) of each loaded chunk is sampled, at y 20 to 108 in
         * steps of 4, which gives 23 lookups per chunk. A block must carry "aether" in its class
         * or name, plus a name keyword tied to the request. "bronzedungeon" contains "bronze",
         * "silverdungeon" contains "silver" and "golddungeon" contains "gold", so each of the
         * three names selects one keyword set.
         */
        private ChunkPosition locateAether(WorldServer world, String name, int startX, int startY, int startZ, int maxBlockRadius) {
            String target = name.toLowerCase(java.util.Locale.ROOT);

            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            try {
                java.util.List<net.minecraft.world.chunk.Chunk> loaded = world.field_73059_b.field_73245_g;
                if (loaded != null) {
                    for (net.minecraft.world.chunk.Chunk chunk : loaded) {
                        // Sample the centre column of each loaded chunk
                        for (int y = 20; y < 110; y += 4) {
                            net.minecraft.block.Block b = chunk.func_150810_a(8, y, 8);
                            if (b != null) {
                                String bClass = b.getClass().getName().toLowerCase(java.util.Locale.ROOT);
                                String bName = b.func_149739_a().toLowerCase(java.util.Locale.ROOT);
                                if (bClass.contains("aether") || bName.contains("aether")) {
                                    boolean match = false;
                                    if (target.contains("bronze") && (bName.contains("dungeon") || bName.contains("carved") || bName.contains("sentry") || bName.contains("locked_dungeon"))) match = true;
                                    if (target.contains("silver") && (bName.contains("angelic") || bName.contains("valkyrie") || bName.contains("temple") || bName.contains("locked_angelic"))) match = true;
                                    if (target.contains("gold") && (bName.contains("hellfire") || bName.contains("sun") || bName.contains("gold_dungeon") || bName.contains("locked_hellfire"))) match = true;

                                    if (match) {
                                        // The result is the chunk's centre column at the sampled
                                        // y. Several matching y values in one column all compare
                                        // equal in distance, so the lowest one is kept.
                                        int wx = (chunk.field_76635_g << 4) + 8;
                                        int wz = (chunk.field_76647_h << 4) + 8;
                                        double dSq = Math.pow(wx - startX, 2) + Math.pow(wz - startZ, 2);
                                        if (dSq < minDistSq) {
                                            minDistSq = dSq;
                                            closest = new ChunkPosition(wx, y, wz);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {}

            return closest;
        }

        /**
         * Villages are predicted, not found: for each 32-chunk region a candidate chunk is
         * recomputed from the seed and then kept only if the biome check passes. With the 10000
         * radius, maxChunks = 625 and maxRegions = 625 / 32 + 1 = 20, so 41 × 41 = 1681 regions
         * are tried around the start.
         */
        private ChunkPosition locateVillage(WorldServer world, int startX, int startZ, int maxBlockRadius) {
            long seed = world.func_72905_C();
            int chunkX = startX >> 4;
            int chunkZ = startZ >> 4;

            // Village configs: distance=32, separation=8, salt=10387312
            int maxChunks = maxBlockRadius >> 4;
            int distChunks = 32;
            int separation = 8;
            List<BiomeGenBase> villageBiomes = Arrays.asList(BiomeGenBase.field_76772_c, BiomeGenBase.field_76769_d, BiomeGenBase.field_150588_X);

            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            int maxRegions = (maxChunks / distChunks) + 1;
            for (int rx = -maxRegions; rx <= maxRegions; rx++) {
                for (int rz = -maxRegions; rz <= maxRegions; rz++) {
                    // Integer division truncates toward zero, so chunks -31 to 31 all give region
                    // 0 here. The ±maxRegions window around that index still spans the search
                    // area.
                    int regionX = (chunkX / distChunks) + rx;
                    int regionZ = (chunkZ / distChunks) + rz;

                    Random rand = new Random();
                    // A new Random per region makes each region's candidate depend only on the
                    // region coordinates and the seed. The order of the two nextInt calls below, X
                    // first and then Z, fixes which value goes to which axis.
                    rand.setSeed(regionX * 341873128712L + regionZ * 132897987541L + seed + 10387312L);

                    // nextInt(32 - 8) gives 0 to 23, so the candidate lies in the first 24 chunks
                    // of its region on each axis. For example, region 2 with a roll of 5 gives
                    // chunk 69 and block 69 × 16 + 8 = 1112.
                    int cX = (regionX) * distChunks + rand.nextInt(distChunks - separation);
                    int cZ = (regionZ) * distChunks + rand.nextInt(distChunks - separation);

                    int blockX = (cX << 4) + 8;
                    int blockZ = (cZ << 4) + 8;

                    double dSq = Math.pow(blockX - startX, 2) + Math.pow(blockZ - startZ, 2);
                    // The radius and nearer-than-best tests run first, so the biome lookup is only
                    // done for candidates that could become the result.
                    if (dSq <= (double) maxBlockRadius * maxBlockRadius && dSq < minDistSq) {
                        // Verify biome
                        if (world.func_72959_q().func_76940_a(blockX, blockZ, 0, villageBiomes)) {
                            minDistSq = dSq;
                            closest = new ChunkPosition(blockX, 64, blockZ);
                        }
                    }
                }
            }
            return closest;
        }

        /**
         * This uses the same region grid and the same seeding as locateVillage, but with a
         * different salt and a caller-supplied biome list. The default list is used only for a
         * null argument, and all three callers in searchStructure pass a list.
         */
        private ChunkPosition locateScatteredFeature(WorldServer world, int startX, int startZ, int maxBlockRadius, List<BiomeGenBase> specificBiomes) {
            long seed = world.func_72905_C();
            int chunkX = startX >> 4;
            int chunkZ = startZ >> 4;

            // Scattered Feature configs: distance=32, separation=8, salt=14357617
            int maxChunks = maxBlockRadius >> 4;
            int distChunks = 32;
            int separation = 8;
            List<BiomeGenBase> biomes = specificBiomes != null ? specificBiomes : Arrays.asList(
                BiomeGenBase.field_76769_d, BiomeGenBase.field_76786_s, BiomeGenBase.field_76782_w, BiomeGenBase.field_76792_x,
                BiomeGenBase.field_76780_h, BiomeGenBase.field_76774_n, BiomeGenBase.field_76775_o);

            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            int maxRegions = (maxChunks / distChunks) + 1;
            for (int rx = -maxRegions; rx <= maxRegions; rx++) {
                for (int rz = -maxRegions; rz <= maxRegions; rz++) {
                    int regionX = (chunkX / distChunks) + rx;
                    int regionZ = (chunkZ / distChunks) + rz;

                    Random rand = new Random();
                    rand.setSeed(regionX * 341873128712L + regionZ * 132897987541L + seed + 14357617L);

                    int cX = (regionX) * distChunks + rand.nextInt(distChunks - separation);
                    int cZ = (regionZ) * distChunks + rand.nextInt(distChunks - separation);

                    int blockX = (cX << 4) + 8;
                    int blockZ = (cZ << 4) + 8;

                    double dSq = Math.pow(blockX - startX, 2) + Math.pow(blockZ - startZ, 2);
                    if (dSq <= (double) maxBlockRadius * maxBlockRadius && dSq < minDistSq) {
                        // Verify biome
                        if (world.func_72959_q().func_76940_a(blockX, blockZ, 0, biomes)) {
                            minDistSq = dSq;
                            closest = new ChunkPosition(blockX, 64, blockZ);
                        }
                    }
                }
            }
            return closest;
        }

        /**
         * Every chunk in a square of up to 100 chunks each way is tested, which is 201 × 201 =
         * 40401 chunks for the default radius. Nothing is read from the world except its seed, so
         * the result is a prediction.
         */
        private ChunkPosition locateDungeon(WorldServer world, int startX, int startZ, int maxBlockRadius) {
            long seed = world.func_72905_C();
            int centerChunkX = startX >> 4;
            int centerChunkZ = startZ >> 4;
            int chunkRadius = Math.min(maxBlockRadius >> 4, 100);

            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            for (int cx = centerChunkX - chunkRadius; cx <= centerChunkX + chunkRadius; cx++) {
                for (int cz = centerChunkZ - chunkRadius; cz <= centerChunkZ + chunkRadius; cz++) {
                    Random rand = new Random(seed);
                    // Dividing by 2 and then multiplying by 2 clears the low bit, and adding 1
                    // makes each multiplier odd. The same two values are produced for every chunk
                    // because the Random is rebuilt from the seed each time.
                    long r1 = rand.nextLong() / 2L * 2L + 1L;
                    long r2 = rand.nextLong() / 2L * 2L + 1L;
                    // + binds tighter than ^, so this is (cx × r1 + cz × r2) XOR seed. The int
                    // chunk coordinates are widened to long before the multiplication.
                    long chunkSeed = cx * r1 + cz * r2 ^ seed;
                    rand.setSeed(chunkSeed);

                    // A roll of 0 from nextInt(8) passes, one value in eight. The position then
                    // takes a random offset of 0 to 15 on each axis and a y of 10 to 59.
                    if (rand.nextInt(8) == 0) {
                        int bx = (cx << 4) + rand.nextInt(16);
                        int bz = (cz << 4) + rand.nextInt(16);
                        int by = rand.nextInt(50) + 10;
                        double dSq = Math.pow(bx - startX, 2) + Math.pow(bz - startZ, 2);
                        if (dSq < minDistSq) {
                            minDistSq = dSq;
                            closest = new ChunkPosition(bx, by, bz);
                        }
                    }
                }
            }
            return closest;
        }

        /**
         * This scans a square of up to 250 chunks each way, 501 × 501 = 251001 chunks at the
         * default radius. One Random is reseeded from the seed for every chunk, so each chunk's
         * result depends only on its own coordinates.
         */
        private ChunkPosition locateMineshaft(WorldServer world, int startX, int startZ, int maxBlockRadius) {
            long seed = world.func_72905_C();
            int centerChunkX = startX >> 4;
            int centerChunkZ = startZ >> 4;
            int chunkRadius = Math.min(maxBlockRadius >> 4, 250);

            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            Random rand = new Random();
            for (int cx = centerChunkX - chunkRadius; cx <= centerChunkX + chunkRadius; cx++) {
                for (int cz = centerChunkZ - chunkRadius; cz <= centerChunkZ + chunkRadius; cz++) {
                    rand.setSeed(seed);
                    long r1 = rand.nextLong();
                    long r2 = rand.nextLong();
                    // * binds tighter than ^, so this is (cx × r1) XOR (cz × r2) XOR seed. Here
                    // the multipliers are not forced odd.
                    long chunkSeed = cx * r1 ^ cz * r2 ^ seed;
                    rand.setSeed(chunkSeed);

                    // Both tests must pass. The second one uses absolute chunk coordinates, not
                    // distance from the player: chunk 10, 3 passes only when nextInt(80) returns 0
                    // to 9, and any chunk 80 or more from 0 on either axis always passes it.
                    if (rand.nextDouble() < 0.004 && rand.nextInt(80) < Math.max(Math.abs(cx), Math.abs(cz))) {
                        int bx = (cx << 4) + 8;
                        int bz = (cz << 4) + 8;
                        double dSq = Math.pow(bx - startX, 2) + Math.pow(bz - startZ, 2);
                        if (dSq < minDistSq) {
                            minDistSq = dSq;
                            closest = new ChunkPosition(bx, 30, bz);
                        }
                    }
                }
            }
            return closest;
        }

        /**
         * Fortresses are predicted per 16-chunk region from the seed alone, with no biome or world
         * check. There is also no filter against maxBlockRadius, so the nearest candidate in the
         * window is returned even if it lies past the radius.
         */
        private ChunkPosition locateFortress(WorldServer world, int startX, int startZ, int maxBlockRadius) {
            long seed = world.func_72905_C();
            int chunkX = startX >> 4;
            int chunkZ = startZ >> 4;

            // Fortress configs: one region in three of 16x16 chunks holds one, in its chunks 4 to 11
            int distChunks = 16;
            int separation = 8;

            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            // With the 10000 radius this is 625 / 16 + 1 = 40, so 81 × 81 regions are considered.
            int maxRegions = ((maxBlockRadius >> 4) / distChunks) + 1;
            for (int rx = -maxRegions; rx <= maxRegions; rx++) {
                for (int rz = -maxRegions; rz <= maxRegions; rz++) {
                    int regionX = (chunkX / distChunks) + rx;
                    int regionZ = (chunkZ / distChunks) + rz;

                    Random rand = new Random();
                    // << binds tighter than ^, so this is regionX XOR (regionZ × 16), computed as
                    // an int and widened to long for the XOR with the seed.
                    rand.setSeed((regionX ^ regionZ << 4) ^ seed);
                    // The first draw is discarded, and nextInt(3) == 0 keeps one region in three
                    // on average. Reordering these calls would change which regions qualify.
                    rand.nextInt();
                    if (rand.nextInt(3) != 0) {
                        continue;
                    }

                    // This gives 4 plus 0 to 7, so chunks 4 to 11 of the region. For example,
                    // region 1 with a roll of 3 gives chunk 16 + 4 + 3 = 23 and block 23 × 16 + 8
                    // = 376.
                    int cX = (regionX) * distChunks + 4 + rand.nextInt(distChunks - separation);
                    int cZ = (regionZ) * distChunks + 4 + rand.nextInt(distChunks - separation);

                    int blockX = (cX << 4) + 8;
                    int blockZ = (cZ << 4) + 8;

                    double dSq = Math.pow(blockX - startX, 2) + Math.pow(blockZ - startZ, 2);
                    if (dSq < minDistSq) {
                        minDistSq = dSq;
                        closest = new ChunkPosition(blockX, 64, blockZ);
                    }
                }
            }
            return closest;
        }

        /**
         * Three candidates are generated from the world seed alone, and the player position only
         * decides which one is returned. No radius limit applies, and Y is fixed at 40.
         */
        private ChunkPosition locateStronghold(WorldServer world, int startX, int startZ) {
            long seed = world.func_72905_C();
            Random rand = new Random();
            rand.setSeed(seed);

            // Seeding with the world seed makes the starting angle and the ring distances
            // repeatable for a given world.
            double angle = rand.nextDouble() * Math.PI * 2.0D;
            int count = 3;
            int dist = 32;

            List<BiomeGenBase> allowedBiomes = Arrays.asList(
                BiomeGenBase.field_76772_c, BiomeGenBase.field_76769_d, BiomeGenBase.field_76767_f,
                BiomeGenBase.field_76768_g, BiomeGenBase.field_76780_h, BiomeGenBase.field_76774_n,
                BiomeGenBase.field_76789_p, BiomeGenBase.field_76782_w, BiomeGenBase.field_150588_X,
                BiomeGenBase.field_150589_Z);

            ChunkPosition closest = null;
            double minDistSq = Double.MAX_VALUE;

            for (int i = 0; i < count; i++) {
                // All three lie on the first ring, dist to 2.25 * dist chunks out.
                double ringDist = (1.25D + rand.nextDouble()) * dist;
                // The candidate is taken in chunk units. For example, an angle of 0 with a
                // nextDouble of 0.5 gives ringDist 56, chunk 56, 0, and block 904, 8 if the biome
                // lookup returns null.
                int cX = (int) Math.round(Math.cos(angle) * ringDist);
                int cZ = (int) Math.round(Math.sin(angle) * ringDist);

                // Locate nearest biome
                ChunkPosition biomePos = world.func_72959_q().func_150795_a((cX << 4) + 8, (cZ << 4) + 8, 112, allowedBiomes, rand);
                if (biomePos != null) {
                    // When a position is returned, the candidate snaps to that position's chunk;
                    // otherwise the ring point is kept.
                    cX = biomePos.field_151329_a >> 4;
                    cZ = biomePos.field_151328_c >> 4;
                }

                int bx = (cX << 4) + 8;
                int bz = (cZ << 4) + 8;

                double dSq = Math.pow(bx - startX, 2) + Math.pow(bz - startZ, 2);
                if (dSq < minDistSq) {
                    minDistSq = dSq;
                    closest = new ChunkPosition(bx, 40, bz);
                }

                // Adding a third of a turn each time spaces the three candidates 120 degrees apart
                // around the origin.
                angle += Math.PI * 2.0D / count;
            }
            return closest;
        }
    }
}
