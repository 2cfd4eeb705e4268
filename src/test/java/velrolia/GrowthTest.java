/*
 * Checks that each of the seven babies becomes its adult after exactly one day of world updates in
 * a World(false), and that spawning resets the count kept in the entity data under "growth". Also
 * checks that a World(true) leaves babies as they are, and that the growth procedures log a line
 * and change nothing when a dependency is missing. ADULTS maps each baby's registry name to the
 * adult class expected in its place, in insertion order. hatch places the babies in that same
 * order, ten blocks apart on x, so index x of the world's entity list pairs with entry x of
 * ADULTS.
 */
package velrolia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrolia.entity.EntityAdzebill;
import velrolia.entity.EntityCrestedmoa;
import velrolia.entity.EntityHeavyfootedmoa;
import velrolia.entity.EntityKakapo;
import velrolia.entity.EntityLittleBushMoa;
import velrolia.entity.EntityMoa;
import velrolia.entity.EntityWeka;
import velrolia.procedure.ProcedureMG2;
import velrolia.procedure.ProcedureMoaGrowth;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemMonsterPlacer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class GrowthTest {
	/**
	 * One day, counted as calls to func_72939_s.
	 */
	private static final int DAY = 24000;
	/**
	 * The insertion order is what lets hatch and the checks in
	 * eachBabyBecomesItsAdultAfterOneDayAndNotBefore agree by index.
	 */
	private static final Map<String, Class<?>> ADULTS = new LinkedHashMap<>();

	@BeforeAll
	static void load() throws Exception {
		Host.client();
		ADULTS.put("babymoa", EntityMoa.EntityCustom.class);
		ADULTS.put("babyheavyfootedmoa", EntityHeavyfootedmoa.EntityCustom.class);
		ADULTS.put("baby_crestedmoa", EntityCrestedmoa.EntityCustom.class);
		ADULTS.put("babylittlebushmoa", EntityLittleBushMoa.EntityCustom.class);
		ADULTS.put("baby_kakapo", EntityKakapo.EntityCustom.class);
		ADULTS.put("lil_weka", EntityWeka.EntityCustom.class);
		ADULTS.put("baby_sdzebill", EntityAdzebill.EntityCustom.class);
	}

	/** Each baby hatched from its spawn egg at its own x, 0.5 into the block, 64.9 high and at z = -7.5. */
	private static List<Entity> hatch(World world) {
		List<Entity> babies = new ArrayList<>();
		int x = 0;
		for (String baby : ADULTS.keySet())
			babies.add(ItemMonsterPlacer.func_77840_a(world, new ResourceLocation("velrolia", baby), 10 * x++ + 0.5, 64.9, -7.5));
		return babies;
	}

	private static void update(World world, int times) {
		for (int i = 0; i < times; i++)
			world.func_72939_s();
	}

	@Test
	void eachBabyBecomesItsAdultAfterOneDayAndNotBefore() {
		World world = new World(false);
		List<Entity> babies = hatch(world);
		// After 23999 updates, the world list must still equal the babies, in the same order, with
		// none replaced.
		update(world, DAY - 1);
		assertEquals(babies, world.field_72996_f);
		// The 24000th update must replace every baby, keeping the entity count at seven.
		update(world, 1);
		assertEquals(ADULTS.size(), world.field_72996_f.size());
		int x = 0;
		for (Class<?> adult : ADULTS.values()) {
			// Each adult takes its baby's index in the list.
			Entity grown = world.field_72996_f.get(x);
			assertSame(adult, grown.getClass());
			// The adult stands at the baby's floored coordinates. For x = 1, 10.5 becomes 10, 64.9
			// becomes 64, and -7.5 becomes -8, since flooring a negative value goes down.
			assertEquals(10 * x++, grown.field_70165_t);
			assertEquals(64, grown.field_70163_u);
			assertEquals(-8, grown.field_70161_v);
		}
	}

	@Test
	void spawningStartsTheCountAtZero() {
		World world = new World(false);
		for (String baby : ADULTS.keySet()) {
			Entity entity = Host.spawn(world, baby, 0, 0, 0);
			// The count is set one short of a day before func_180482_a runs. If that call did not
			// reset it to zero, the single update below would turn the baby into its adult.
			entity.getEntityData().func_74780_a("growth", DAY - 1);
			((EntityLiving) entity).func_180482_a(new DifficultyInstance(), null);
		}
		update(world, 1);
		assertEquals(ADULTS.size(), world.field_72996_f.size());
		// No entity in the world may be of an adult class after that update.
		world.field_72996_f.forEach(baby -> assertFalse(ADULTS.containsValue(baby.getClass()), baby.getClass().getName()));
	}

	@Test
	void aBabyInAClientWorldStaysABaby() {
		World world = new World(true);
		List<Entity> babies = hatch(world);
		// Even a day and one more update in a World(true) leaves the list unchanged and "growth"
		// reading 0.0, so the count never advances there.
		update(world, DAY + 1);
		assertEquals(babies, world.field_72996_f);
		babies.forEach(baby -> assertEquals(0.0, baby.getEntityData().func_74769_h("growth")));
	}

	@Test
	void aMissingDependencyLogsItsLineAndChangesNothing() {
		World world = new World(false);
		Entity baby = Host.spawn(world, "babymoa", 0, 0, 0);
		baby.getEntityData().func_74780_a("growth", DAY - 1);
		// The map has entity, x, y and z but no "world", so only that dependency is missing for
		// ProcedureMoaGrowth.
		Map<String, Object> dependencies = new HashMap<>();
		dependencies.put("entity", baby);
		dependencies.put("x", 0);
		dependencies.put("y", 0);
		dependencies.put("z", 0);
		// trim drops the line ending that the logging adds.
		assertEquals("Failed to load dependency world for procedure MoaGrowth!", Host.stderrOf(() -> ProcedureMoaGrowth.executeProcedure(dependencies)).trim());
		// With an empty map, ProcedureMG2 reports the entity as its missing dependency.
		assertEquals("Failed to load dependency entity for procedure MG2!", Host.stderrOf(() -> ProcedureMG2.executeProcedure(new HashMap<>())).trim());
		// Neither failed call touched the count or the world's entities.
		assertEquals(DAY - 1, baby.getEntityData().func_74769_h("growth"));
		assertEquals(1, world.field_72996_f.size());
		assertTrue(world.field_72996_f.contains(baby));
	}
}
