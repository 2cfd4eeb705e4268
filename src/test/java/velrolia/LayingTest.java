/*
 * Checks which item each adult bird lays, that nothing is laid in a World(true), and that the
 * laying procedure logs a line when its y dependency is missing. firstLay spawns one bird in a
 * fresh World(false) and updates the world until an item lies at the floored corner of its spawn
 * point, returning the first one found, or null once UPDATES runs out.
 */
package velrolia;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrolia.item.ItemBMegg;
import velrolia.item.ItemCMegg;
import velrolia.item.ItemEgg;
import velrolia.item.ItemHFMegg;
import velrolia.procedure.ProcedureCcild;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.world.World;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LayingTest {
	/** At about one egg per 10000 updates, a bird that has laid nothing by now is not laying. */
	private static final int UPDATES = 1_000_000;

	@BeforeAll
	static void load() throws Exception {
		Host.client();
	}

	/** Updates a lone adult in a server world until something lies at its corner, and returns what it laid. */
	private static Item firstLay(String bird) {
		World world = new World(false);
		// The floored corner of 4.5, 70.0, -8.5 is 4, 70, -9, where itemsAt looks.
		Host.spawn(world, bird, 4.5, 70.0, -8.5);
		for (int i = 0; i < UPDATES; i++) {
			world.func_72939_s();
			List<Item> laid = Host.itemsAt(world, 4, 70, -9);
			// Checked after every update, so the first item to appear is returned even if more
			// follow.
			if (!laid.isEmpty())
				return laid.get(0);
		}
		// A null return fails the assertEquals in the calling test.
		return null;
	}

	@Test
	void eachMoaLaysItsOwnEgg() {
		Map<String, Item> eggs = new LinkedHashMap<>();
		eggs.put("southislandgiantmoa", ItemEgg.item);
		eggs.put("heavyfootedmoa", ItemHFMegg.item);
		eggs.put("crestedmoa", ItemCMegg.item);
		eggs.put("little_bush_moa", ItemBMegg.item);
		eggs.forEach((bird, egg) -> assertEquals(egg, firstLay(bird), bird));
	}

	@Test
	void theKakapoWekaAndAdzebillLayTheGamesEgg() {
		for (String bird : new String[] {"kakapo", "weka", "adzebill"})
			assertEquals(Items.field_151110_aK, firstLay(bird), bird);
	}

	@Test
	void nothingIsLaidInAClientWorld() {
		World world = new World(true);
		for (String bird : new String[] {"southislandgiantmoa", "heavyfootedmoa", "crestedmoa", "little_bush_moa", "kakapo", "weka", "adzebill"})
			Host.spawn(world, bird, 0, 0, 0);
		// Seven adults get 100000 updates, and only the corner 0, 0, 0 is checked for items.
		for (int i = 0; i < 100_000; i++)
			world.func_72939_s();
		assertTrue(Host.itemsAt(world, 0, 0, 0).isEmpty());
	}

	@Test
	void aMissingDependencyLogsItsLineAndLaysNothing() {
		World world = new World(false);
		// The map gives x, z and world but no y.
		Map<String, Object> dependencies = new HashMap<>();
		dependencies.put("x", 1);
		dependencies.put("z", 3);
		dependencies.put("world", world);
		String err = Host.stderrOf(() -> {
			for (int i = 0; i < 100_000; i++)
				ProcedureCcild.executeProcedure(dependencies);
		});
		// Only the start of the captured output is checked; later calls may log more lines.
		assertTrue(err.startsWith("Failed to load dependency y for procedure Ccild!"));
		assertTrue(world.field_72996_f.isEmpty());
	}
}
