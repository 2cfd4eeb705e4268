/*
 * Tests the bird drop procedures by spawning each bird, killing it DEATHS times and collecting the
 * items found at its block. The tests check that each adult drops exactly its RAW items, that
 * burning gives the COOKED meat and never the first RAW item, that the crested moa drops one crest
 * feather per death, and that a world built with true gets no items. A further test checks that
 * each drop procedure logs a missing entity and spawns nothing. load fills RAW and COOKED once,
 * before any test reads them.
 */
package velrolia;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrolia.item.ItemAdzebillMeat;
import velrolia.item.ItemCookedAdzebillMeat;
import velrolia.item.ItemCookedGroundBirdMeat;
import velrolia.item.ItemCrestfeather;
import velrolia.item.ItemGroundBirdMeat;
import velrolia.item.ItemMoameat;
import velrolia.item.ItemMoameatcooked;
import velrolia.procedure.ProcedureAdzebillDrops;
import velrolia.procedure.ProcedureGroundBirdDrops;
import velrolia.procedure.ProcedureSmolMoaDrops;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DropsTest {
	/**
	 * An item with a 0.5 chance per death is missed in all 200 deaths only with probability
	 * 0.5^200.
	 */
	private static final int DEATHS = 200;
	/**
	 * Insertion order sets the order in which birds are tested. Each list puts the meat first,
	 * because the burning test reads get(0) as the raw meat.
	 */
	private static final Map<String, List<Item>> RAW = new LinkedHashMap<>();
	private static final Map<String, Item> COOKED = new HashMap<>();

	@BeforeAll
	static void load() throws Exception {
		Host.client();
		RAW.put("southislandgiantmoa", Arrays.asList(ItemMoameat.item, Items.field_151116_aA, Items.field_151008_G));
		RAW.put("heavyfootedmoa", Arrays.asList(ItemMoameat.item, Items.field_151116_aA, Items.field_151008_G));
		RAW.put("crestedmoa", Arrays.asList(ItemMoameat.item, Items.field_151116_aA, Items.field_151008_G, ItemCrestfeather.item));
		RAW.put("little_bush_moa", Arrays.asList(ItemMoameat.item, Items.field_151008_G));
		RAW.put("adzebill", Arrays.asList(ItemAdzebillMeat.item, Items.field_151008_G));
		RAW.put("kakapo", Arrays.asList(ItemGroundBirdMeat.item, Items.field_151008_G));
		RAW.put("weka", Arrays.asList(ItemGroundBirdMeat.item, Items.field_151008_G));
		// Every bird first gets ItemMoameatcooked, and the three puts after the loop override
		// adzebill, kakapo and weka, so those puts must stay below the loop.
		for (String bird : RAW.keySet())
			COOKED.put(bird, ItemMoameatcooked.item);
		COOKED.put("adzebill", ItemCookedAdzebillMeat.item);
		COOKED.put("kakapo", ItemCookedGroundBirdMeat.item);
		COOKED.put("weka", ItemCookedGroundBirdMeat.item);
	}

	/** Kills the bird by damage at (10.7, 64.2, -3.6); its drops lie at the corner of its block, (10, 64, -4). */
	private static List<Item> kill(World world, String bird, boolean burning) {
		Entity entity = Host.spawn(world, bird, 10.7, 64.2, -3.6);
		// The burning state is set before the fatal hit, so it is in place when the drops are
		// chosen.
		if (burning)
			entity.func_70015_d(8);
		assertTrue(entity.func_70097_a(DamageSource.field_76377_j, 1000.0F));
		// Each caller passes a new world, so this scan sees only the items from this one death.
		for (Entity drop : world.field_72996_f)
			if (drop instanceof EntityItem)
				assertTrue(((EntityItem) drop).func_174874_s(), "dropped with a pickup delay");
		return Host.itemsAt(world, 10, 64, -4);
	}

	@Test
	void everyAdultDropsItsWholeTableWhenKilled() {
		for (String bird : RAW.keySet()) {
			Set<Item> dropped = new HashSet<>();
			for (int i = 0; i < DEATHS; i++)
				dropped.addAll(kill(new World(false), bird, false));
			assertEquals(new HashSet<>(RAW.get(bird)), dropped, bird);
		}
	}

	@Test
	void aBurningBirdDropsCookedMeatAndNoRaw() {
		for (String bird : RAW.keySet()) {
			Set<Item> dropped = new HashSet<>();
			for (int i = 0; i < DEATHS; i++)
				dropped.addAll(kill(new World(false), bird, true));
			assertTrue(dropped.contains(COOKED.get(bird)), bird);
			assertTrue(!dropped.contains(RAW.get(bird).get(0)), bird);
		}
	}

	@Test
	void theCrestedMoaAlwaysDropsOneCrestFeather() {
		for (int i = 0; i < DEATHS; i++) {
			List<Item> dropped = kill(new World(false), "crestedmoa", false);
			// The feathers are counted on the list, not a set, so two crest feathers in one death
			// would fail.
			assertEquals(1, dropped.stream().filter(item -> item == ItemCrestfeather.item).count());
		}
	}

	@Test
	void aClientWorldGetsNoDrops() {
		for (String bird : RAW.keySet()) {
			World world = new World(true);
			for (int i = 0; i < DEATHS; i++)
				((net.minecraft.entity.EntityLivingBase) Host.spawn(world, bird, 1, 2, 3)).func_70645_a(DamageSource.field_76377_j);
			assertTrue(Host.itemsAt(world, 1, 2, 3).isEmpty(), bird);
		}
	}

	@Test
	void aMissingDependencyLogsItsLineAndDropsNothing() {
		Map<String, Consumer<Map<String, Object>>> procedures = new LinkedHashMap<>();
		procedures.put("AdzebillDrops", ProcedureAdzebillDrops::executeProcedure);
		procedures.put("GroundBirdDrops", ProcedureGroundBirdDrops::executeProcedure);
		procedures.put("SmolMoaDrops", ProcedureSmolMoaDrops::executeProcedure);
		procedures.forEach((name, procedure) -> {
			World world = new World(false);
			Map<String, Object> dependencies = new HashMap<>();
			dependencies.put("x", 1);
			dependencies.put("y", 2);
			dependencies.put("z", 3);
			dependencies.put("world", world);
			// The map holds x, y, z and world but not entity, and entity is checked first, so the
			// trimmed output must be exactly its one line.
			assertEquals("Failed to load dependency entity for procedure " + name + "!", Host.stderrOf(() -> procedure.accept(dependencies)).trim());
			assertTrue(world.field_72996_f.isEmpty());
		});
	}
}
