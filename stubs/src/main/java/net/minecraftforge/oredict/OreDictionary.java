// Stand-in for the host (Forge 1.12.2): the ore dictionary, names shared by interchangeable items.
package net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;

public class OreDictionary {
	private static final Map<String, List<ItemStack>> ores = new LinkedHashMap<>();

	public static void registerOre(String name, ItemStack ore) {
		if (ore.func_77973_b() == null) {
			System.err.println("Invalid registration attempt for an Ore Dictionary item with name " + name + " has occurred.");
			return;
		}
		ores.computeIfAbsent(name, key -> new ArrayList<>()).add(ore);
	}

	/**
	 * Unlike Forge, asking for an unknown name here doesn't add it to getOreNames.
	 */
	public static List<ItemStack> getOres(String name) {
		return Collections.unmodifiableList(ores.getOrDefault(name, Collections.emptyList()));
	}

	public static String[] getOreNames() {
		return ores.keySet().toArray(new String[0]);
	}
}
