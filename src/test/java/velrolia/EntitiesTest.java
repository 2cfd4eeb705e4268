/*
 * Checks the fourteen bird entities through their registry entries, biome spawn lists, AI task
 * lists, damage immunities, and client renderers and models. The @BeforeAll step loads the mod
 * through Host.client and pairs each registry name in NAMES with the element class at the same
 * index, so the two arrays must keep the same order and length. Most tests look entries up as
 * velrolia:<name> in ForgeRegistries.ENTITIES and build fresh instances through build, each in a
 * new World(false). The renderer test poses each model with fixed inputs and reads its parts back
 * by field name through reflection.
 */
package velrolia;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrolia.entity.EntityAdzebill;
import velrolia.entity.EntityBabyCrestedmoa;
import velrolia.entity.EntityBabyKakapo;
import velrolia.entity.EntityBabySdzebill;
import velrolia.entity.EntityBabyheavyfootedmoa;
import velrolia.entity.EntityBabylittlebushmoa;
import velrolia.entity.EntityBabymoa;
import velrolia.entity.EntityCrestedmoa;
import velrolia.entity.EntityHeavyfootedmoa;
import velrolia.entity.EntityKakapo;
import velrolia.entity.EntityLilWeka;
import velrolia.entity.EntityLittleBushMoa;
import velrolia.entity.EntityMoa;
import velrolia.entity.EntityWeka;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EntitiesTest {
	/**
	 * Keyed by registry path and kept in insertion order, so loops over it follow the NAMES order.
	 */
	private static final Map<String, Class<?>> ELEMENTS = new LinkedHashMap<>();

	@BeforeAll
	static void load() throws Exception {
		// Host.client does the load only on its first call in the JVM, so every test class can
		// call it from its own @BeforeAll.
		Host.client();
		Class<?>[] elements = {EntityMoa.class, EntityBabymoa.class, EntityHeavyfootedmoa.class, EntityBabyheavyfootedmoa.class, EntityCrestedmoa.class,
				EntityBabyCrestedmoa.class, EntityLittleBushMoa.class, EntityBabylittlebushmoa.class, EntityAdzebill.class, EntityBabySdzebill.class,
				EntityKakapo.class, EntityBabyKakapo.class, EntityWeka.class, EntityLilWeka.class};
		// NAMES is declared below, but static initialisers run when the class is initialised,
		// before JUnit calls this method, so the array is already filled here.
		for (int i = 0; i < elements.length; i++)
			ELEMENTS.put(NAMES[i], elements[i]);
	}

	/**
	 * Index-aligned with the element array in load; aBirdThatPanicsPanicsBeforeItWanders also
	 * walks it directly.
	 */
	private static final String[] NAMES = {"southislandgiantmoa", "babymoa", "heavyfootedmoa", "babyheavyfootedmoa", "crestedmoa", "baby_crestedmoa",
			"little_bush_moa", "babylittlebushmoa", "adzebill", "baby_sdzebill", "kakapo", "baby_kakapo", "weka", "lil_weka"};

	private static EntityCreature build(String name) {
		// Each call makes a new World(false), so state never carries over between built entities.
		// The cast requires every entity looked up here to be an EntityCreature.
		return (EntityCreature) ForgeRegistries.ENTITIES.getValue(new ResourceLocation("velrolia", name)).newInstance(new World(false));
	}

	@Test
	void eachEntityIsRegisteredWithItsIdTrackerAndEgg() throws Exception {
		// For each name, the registered class must be the element's nested EntityCustom, and the
		// id must equal the element's public static ENTITYID, read with getInt(null). The tracker
		// must read "64/3/true", and the egg's field_75613_a must equal the entry's registry name.
		for (Map.Entry<String, Class<?>> element : ELEMENTS.entrySet()) {
			EntityEntry entry = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("velrolia", element.getKey()));
			assertEquals(element.getValue().getName() + "$EntityCustom", entry.getEntityClass().getName());
			assertEquals(element.getValue().getField("ENTITYID").getInt(null), entry.getId());
			assertEquals("64/3/true", entry.getTracker());
			assertEquals(entry.getRegistryName(), entry.getEgg().field_75613_a);
		}
		// Only the giant moa's two egg values are pinned; the other entries are checked just for
		// the egg name in the loop above.
		EntityEntry moa = ForgeRegistries.ENTITIES.getValue(new ResourceLocation("velrolia", "southislandgiantmoa"));
		assertEquals(-8756133, moa.getEgg().field_75611_b);
		assertEquals(-9352134, moa.getEgg().field_75612_c);
	}

	/**
	 * Collects only CREATURE entries whose field_76300_b is exactly the given class, compared by
	 * identity, so a subclass would not count. Entries are keyed by the biome's registry path. put
	 * returns the earlier entry for that key, so a biome listing the class twice fails the
	 * assertNull.
	 */
	private static Map<String, Biome.SpawnListEntry> spawns(Class<?> entity) {
		Map<String, Biome.SpawnListEntry> spawns = new LinkedHashMap<>();
		for (Biome biome : Biome.field_185377_q)
			for (Biome.SpawnListEntry entry : biome.func_76747_a(EnumCreatureType.CREATURE))
				if (entry.field_76300_b == entity)
					assertNull(spawns.put(biome.getRegistryName().func_110623_a(), entry), "one entry per biome");
		return spawns;
	}

	@Test
	void aNamedBiomeListSpawnsOnlyThereAndEveryBiomeMeansEveryOne() {
		Map<String, Biome.SpawnListEntry> moa = spawns(EntityMoa.EntityCustom.class);
		// Compared as sets, so biome order does not matter, but any extra or missing biome fails.
		assertEquals(new HashSet<>(java.util.Arrays.asList("forest_hills", "forest", "birch_forest", "birch_forest_hills", "roofed_forest", "mutated_forest",
				"mutated_birch_forest", "mutated_birch_forest_hills")), moa.keySet());
		for (Biome.SpawnListEntry entry : moa.values())
			assertEquals("4 3-5", entry.field_76292_a + " " + entry.field_76301_c + "-" + entry.field_76299_d);
		Map<String, Biome.SpawnListEntry> kakapo = spawns(EntityKakapo.EntityCustom.class);
		// spawns refuses a second entry per biome, so matching the count of registered biomes
		// means the kakapo is listed in every one.
		assertEquals(Biome.field_185377_q.func_148742_b().size(), kakapo.size());
		for (Biome.SpawnListEntry entry : kakapo.values())
			assertEquals("6 4-4", entry.field_76292_a + " " + entry.field_76301_c + "-" + entry.field_76299_d);
		// The baby moa's class has no creature spawn entry in any biome.
		assertTrue(spawns(EntityBabymoa.EntityCustom.class).isEmpty());
	}

	/**
	 * Renders each entry as "<field_75731_b> <simple class name>" in the order the task set holds
	 * them.
	 */
	private static List<String> tasks(EntityAITasks tasks) {
		List<String> list = new ArrayList<>();
		for (EntityAITasks.EntityAITaskEntry entry : tasks.field_75782_a)
			list.add(entry.field_75731_b + " " + entry.field_75733_a.getClass().getSimpleName());
		return list;
	}

	@Test
	void anAdultAndABabyHaveTheirAttributesTasksAndFullHealth() {
		EntityCreature moa = build("southislandgiantmoa");
		// The adult moa's value from func_110143_aJ must be 40 and match the attribute
		// field_111267_a, also 40.
		assertEquals(40.0F, moa.func_110143_aJ());
		assertEquals(40.0, moa.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e());
		assertEquals(0.3, moa.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
		assertEquals(0.0, moa.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e());
		assertNull(moa.func_110148_a(SharedMonsterAttributes.field_111264_e), "a creature has no attack damage");
		// The comparison is order-sensitive: panic carries number 0 yet comes last, so the
		// expected list follows the order of field_75782_a, not the numbers. Reordering how tasks
		// are added breaks this even with unchanged numbers.
		assertEquals(java.util.Arrays.asList("1 EntityAIWatchClosest", "2 EntityAITempt", "3 EntityAIWander", "4 EntityAILookIdle", "5 EntityAISwimming",
				"0 EntityAIPanic"), tasks(moa.field_70714_bg));
		// The adult moa's field_70715_bh holds no entries, unlike the adzebill's below.
		assertTrue(moa.field_70715_bh.field_75782_a.isEmpty());
		EntityCreature baby = build("babymoa");
		assertEquals(20.0F, baby.func_110143_aJ());
		assertEquals(0.4, baby.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e());
		// The baby has two EntityAIWatchClosest entries at numbers 1 and 2, which a lookup by
		// class alone could not tell apart; the list keeps both.
		assertEquals(java.util.Arrays.asList("1 EntityAIWatchClosest", "2 EntityAIWatchClosest", "3 EntityAITempt", "4 EntityAIFollow", "5 EntityAIWander",
				"6 EntityAILookIdle", "7 EntityAISwimming", "8 EntityAILeapAtTarget", "0 EntityAIPanic"), tasks(baby.field_70714_bg));
		EntityCreature adzebill = build("adzebill");
		// The adzebill's field_70715_bh uses numbers 1 to 5 and 7, with no entry at 6.
		assertEquals(java.util.Arrays.asList("1 EntityAINearestAttackableTarget", "2 EntityAINearestAttackableTarget", "3 EntityAINearestAttackableTarget",
				"4 EntityAINearestAttackableTarget", "5 EntityAINearestAttackableTarget", "7 EntityAIHurtByTarget"), tasks(adzebill.field_70715_bh));
	}

	/** The host starts a task only while no running task of a lower or equal number shares its controls, as panic and wandering do. */
	@Test
	void aBirdThatPanicsPanicsBeforeItWanders() {
		for (String name : NAMES) {
			Map<Class<?>, Integer> priorities = new HashMap<>();
			// Any EntityAIWander subclass is filed under EntityAIWander itself so it still counts.
			// When a class repeats, the later put overwrites it, so the last entry's number is the
			// one compared.
			for (EntityAITasks.EntityAITaskEntry entry : build(name).field_70714_bg.field_75782_a)
				priorities.put(entry.field_75733_a instanceof EntityAIWander ? EntityAIWander.class : entry.field_75733_a.getClass(), entry.field_75731_b);
			// Only an exact EntityAIPanic class matches here, since keys come from getClass; birds
			// without it are not checked.
			if (priorities.containsKey(EntityAIPanic.class))
				assertTrue(priorities.get(EntityAIPanic.class) < priorities.get(EntityAIWander.class), name);
		}
	}

	@Test
	void immunitiesRefuseTheirDamageAndOrdinaryDamageStillHurts() {
		// Maps each bird to the one source it must refuse. HashMap order is arbitrary, which is
		// fine because each bird is built fresh.
		Map<String, DamageSource> immune = new HashMap<>();
		immune.put("southislandgiantmoa", DamageSource.field_76367_g);
		immune.put("kakapo", DamageSource.field_76379_h);
		immune.put("heavyfootedmoa", DamageSource.field_76379_h);
		immune.put("weka", DamageSource.field_76379_h);
		immune.forEach((name, source) -> {
			EntityCreature bird = build(name);
			float health = bird.func_110143_aJ();
			// A refused source returns false and must leave the value from func_110143_aJ
			// unchanged.
			assertFalse(bird.func_70097_a(source, 1.0F), name);
			assertEquals(health, bird.func_110143_aJ(), name);
			// Picks the other of the two sources: field_76379_h when the immunity is
			// field_76367_g, otherwise field_76367_g, so a bird immune to one must still be hurt
			// by the other.
			DamageSource other = source == DamageSource.field_76367_g ? DamageSource.field_76379_h : DamageSource.field_76367_g;
			assertTrue(bird.func_70097_a(other, 1.0F), name);
			assertTrue(bird.func_70097_a(DamageSource.field_76377_j, 1.0F), name);
			// Two accepted hits of 1.0 each, back to back, must both land in full; for the giant
			// moa that is 40 down to 38.
			assertEquals(health - 2.0F, bird.func_110143_aJ(), name);
		});
		// field_76379_h refused by the other birds is accepted by the adzebill, and after one 1.0
		// hit its value reads 9.0.
		EntityCreature adzebill = build("adzebill");
		assertTrue(adzebill.func_70097_a(DamageSource.field_76379_h, 1.0F));
		assertEquals(9.0F, adzebill.func_110143_aJ());
	}

	/** For each entity: its texture, then its model's leg swung backwards, the one swung forwards, and the head. */
	private static final String[][] RENDERING = {{"southislandgiantmoa", "southislandgiantmoa4", "L_leg_Rotpoint", "L_leg_Rotpoint2", "Neckrot"},
			{"babymoa", "babysouthislandgiantmoa1", "L_lego_rot", "R_lego_rot", "Reckrouta"},
			{"heavyfootedmoa", "heavyfootedmoa4", "L_leg_Rotpoint", "L_leg_Rotpoint2", "Neckrot"},
			{"babyheavyfootedmoa", "babyheavyfootmoa2", "L_lego_rot", "R_lego_rot", "Reckrouta"},
			{"crestedmoa", "crestedmoa3", "L_leg_Rotpoint", "L_leg_Rotpoint2", "Neckrot"},
			{"baby_crestedmoa", "babycrestedmoa", "L_lego_rot", "R_lego_rot", "Reckrouta"},
			{"little_bush_moa", "littlebushmoa", "L_lego_rot", "R_lego_rot", "Reckrouta"},
			{"babylittlebushmoa", "babylittlebushmoa3", "L_lego_rot", "R_lego_rot", "Reckrouta"},
			{"adzebill", "adzebill4", "L_leg", "R_leg", "Head"}, {"baby_sdzebill", "babyadzebill", "L_leg", "R_leg", "NeckRot"},
			{"kakapo", "modelkakapo4", "leftleg", "Rightleg", "Head"}, {"baby_kakapo", "modelbabykakapo", "leftleg", "Rightleg", "Head"},
			{"weka", "weka2", "L_leg", "R_leg", "NeckRot"}, {"lil_weka", "babyweka", "L_leg", "R_leg", "hEAD"}};

	@Test
	void everyRendererCarriesItsModelAndTextureAndTheModelsWalkAndLook() throws Exception {
		Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new HashMap<>();
		// Fills the map with one renderer per registered entity class, keyed by that class.
		RenderingRegistry.loadEntityRenderers(new RenderManager(), renderers);
		// func_110775_a is declared on Render and is not public, so reflection with setAccessible
		// is needed. It is called with a null entity, so each texture must not depend on the
		// entity.
		Method texture = Render.class.getDeclaredMethod("func_110775_a", Entity.class);
		texture.setAccessible(true);
		Set<Class<?>> models = new HashSet<>();
		for (String[] rendering : RENDERING) {
			Class<?> element = ELEMENTS.get(rendering[0]);
			// Renderers are keyed by the nested EntityCustom class, found by name from the element
			// class.
			Render<? extends Entity> renderer = renderers.get(Class.forName(element.getName() + "$EntityCustom"));
			// For example, the row {"weka", "weka2", ...} expects velrolia:textures/weka2.png.
			assertEquals(new ResourceLocation("velrolia:textures/" + rendering[1] + ".png"), texture.invoke(renderer, (Object) null));
			ModelBase model = ((RenderLivingBase<?>) renderer).func_177087_b();
			// The model class must be nested in the same element class as the entity.
			assertSame(element, model.getClass().getDeclaringClass());
			// add returns false for a model class already seen, so no two entities may share one.
			assertTrue(models.add(model.getClass()));
			// The expected values show what this pose must give: the two legs' field_78795_f at
			// -0.5 and +0.5 from the second argument. The head turns 90 and 45 degrees into π/2
			// (about 1.5708) and π/4 radians on field_78796_g and field_78795_f.
			model.func_78087_a(0.0F, 0.5F, 0.0F, 90.0F, 45.0F, 0.0625F, null);
			assertEquals(-0.5F, part(model, rendering[2]).field_78795_f, 1e-6, rendering[0]);
			assertEquals(0.5F, part(model, rendering[3]).field_78795_f, 1e-6, rendering[0]);
			assertEquals((float) Math.PI / 2, part(model, rendering[4]).field_78796_g, 1e-5, rendering[0]);
			assertEquals((float) Math.PI / 4, part(model, rendering[4]).field_78795_f, 1e-5, rendering[0]);
			// The same model instance is posed again with zeros, and the legs must return to 0, so
			// each pose must set the angles rather than add to the last ones.
			model.func_78087_a(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, null);
			assertEquals(0.0F, part(model, rendering[2]).field_78795_f, 1e-6, rendering[0]);
			assertEquals(0.0F, part(model, rendering[3]).field_78795_f, 1e-6, rendering[0]);
		}
		// Exactly one renderer per element, so no other entity class may get one.
		assertEquals(ELEMENTS.size(), renderers.size());
	}

	private static ModelRenderer part(ModelBase model, String name) throws Exception {
		// getDeclaredField searches only the model's own class, not its superclasses, and reaches
		// non-public fields once made accessible. An unknown name throws NoSuchFieldException.
		Field field = model.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (ModelRenderer) field.get(model);
	}
}
