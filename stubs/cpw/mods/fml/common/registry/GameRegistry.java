// Stand-in for Forge (not Forge): keeps what the mod registers so that the launcher can list it.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class GameRegistry {
    public static final Map<String, Item> items = new LinkedHashMap<String, Item>();
    /** Each recipe: its result, then the pattern rows and the key pairs as they were given. */
    public static final List<Object[]> recipes = new ArrayList<Object[]>();

    public static void registerItem(Item item, String name) {
        items.put(name, item);
    }

    public static void addRecipe(ItemStack result, Object... recipe) {
        Object[] entry = new Object[recipe.length + 1];
        entry[0] = result;
        System.arraycopy(recipe, 0, entry, 1, recipe.length);
        recipes.add(entry);
    }
}
