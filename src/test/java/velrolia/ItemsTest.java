/*
 * Checks foods, furnace recipes, ore dictionary names, entity sounds, and the asset files behind
 * every registered item and entity. After Host.client loads the mod, the food tests feed a fresh
 * player in a World(false) and read the stats back. The asset tests read language, model, sound
 * and PNG files under ASSETS and compare them with registry contents and with each renderer's
 * texture and model.
 */
package velrolia;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrolia.item.ItemAdzebillMeat;
import velrolia.item.ItemBMegg;
import velrolia.item.ItemCMegg;
import velrolia.item.ItemCookedAdzebillMeat;
import velrolia.item.ItemCookedGroundBirdMeat;
import velrolia.item.ItemEgg;
import velrolia.item.ItemGroundBirdMeat;
import velrolia.item.ItemHFMegg;
import velrolia.item.ItemMoameat;
import velrolia.item.ItemMoameatcooked;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.MobEffects;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.oredict.OreDictionary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ItemsTest {
	/**
	 * A relative path, resolved against the working directory, so the tests must run from a folder
	 * whose parent holds src.
	 */
	private static final File ASSETS = new File("../src/main/resources/assets/velrolia");

	@BeforeAll
	static void load() throws Exception {
		Host.client();
	}

	private static EntityPlayer hungryPlayer(World world) {
		EntityPlayer player = new EntityPlayer(world);
		// Sets the stats read back through func_75116_a and func_75115_e to 10 and 0, so each
		// food's gain shows as a known offset.
		player.func_71024_bL().func_75114_a(10);
		player.func_71024_bL().func_75119_b(0.0F);
		return player;
	}

	@Test
	void eatingMoaMeatFeedsThenSickensTheEater() {
		World world = new World(false);
		EntityPlayer player = hungryPlayer(world);
		ItemStack stack = new ItemStack(ItemMoameat.item, 3);
		// Eating consumes one from the stack of three, leaving 2, and lifts the two stats from 10
		// and 0 to 11 and 0.6. It must also apply field_76431_k with 1 and 1 from func_76459_b and
		// func_76458_c, and field_76438_s with 20 and 1.
		stack.func_77973_b().func_77654_b(stack, world, player);
		assertEquals(11, player.func_71024_bL().func_75116_a());
		assertEquals(0.6F, player.func_71024_bL().func_75115_e(), 1e-6);
		assertEquals(2, stack.func_190916_E());
		assertEquals(1, player.func_70660_b(MobEffects.field_76431_k).func_76459_b());
		assertEquals(1, player.func_70660_b(MobEffects.field_76431_k).func_76458_c());
		assertEquals(20, player.func_70660_b(MobEffects.field_76438_s).func_76459_b());
		assertEquals(1, player.func_70660_b(MobEffects.field_76438_s).func_76458_c());
	}

	@Test
	void otherFoodsGiveOnlyTheirOwnValues() {
		World world = new World(false);
		Map<Item, float[]> foods = new HashMap<>();
		// Each pair is the expected pair of stats after one item, starting from 10 and 0. Cooked
		// moa meat gives 18, which is 8 more, and 16.
		foods.put(ItemMoameatcooked.item, new float[] {18, 16});
		foods.put(ItemAdzebillMeat.item, new float[] {12, 1.2F});
		foods.put(ItemCookedAdzebillMeat.item, new float[] {16, 7.2F});
		foods.put(ItemGroundBirdMeat.item, new float[] {12, 1.2F});
		foods.put(ItemCookedGroundBirdMeat.item, new float[] {14, 4});
		foods.forEach((food, expected) -> {
			// A fresh player per food keeps earlier meals from adding up, though all share one
			// world.
			EntityPlayer player = hungryPlayer(world);
			food.func_77654_b(new ItemStack(food, 1), world, player);
			assertEquals((int) expected[0], player.func_71024_bL().func_75116_a(), food.getRegistryName().toString());
			assertEquals(expected[1], player.func_71024_bL().func_75115_e(), 1e-5, food.getRegistryName().toString());
			// Neither effect that raw moa meat gives may appear.
			assertFalse(player.func_70644_a(MobEffects.field_76431_k) || player.func_70644_a(MobEffects.field_76438_s));
		});
	}

	@Test
	void eachRawMeatSmeltsIntoItsCookedMeat() {
		FurnaceRecipes furnace = FurnaceRecipes.func_77602_a();
		Item[][] recipes = {{ItemMoameat.item, ItemMoameatcooked.item}, {ItemAdzebillMeat.item, ItemCookedAdzebillMeat.item},
				{ItemGroundBirdMeat.item, ItemCookedGroundBirdMeat.item}};
		// Index-aligned with recipes: the experience that func_151398_b gives for each cooked
		// result.
		float[] experience = {10, 1, 1};
		for (int i = 0; i < recipes.length; i++) {
			ItemStack cooked = furnace.func_151395_a(new ItemStack(recipes[i][0], 1));
			assertSame(recipes[i][1], cooked.func_77973_b());
			assertEquals(experience[i], furnace.func_151398_b(cooked));
		}
	}

	@Test
	void eggsAndMeatsCarryTheirOreDictionaryNames() {
		// Lists are compared in order, so the four eggs must be registered under "egg" in exactly
		// this order.
		assertEquals(java.util.Arrays.asList(ItemEgg.item, ItemHFMegg.item, ItemCMegg.item, ItemBMegg.item), items(OreDictionary.getOres("egg")));
		assertEquals(java.util.Arrays.asList(ItemMoameat.item, ItemMoameatcooked.item), items(OreDictionary.getOres("meat")));
		// The cooked moa meat is the only item registered under the name "oredictionary".
		assertEquals(java.util.Collections.singletonList(ItemMoameatcooked.item), items(OreDictionary.getOres("oredictionary")));
	}

	private static List<Item> items(List<ItemStack> stacks) {
		return stacks.stream().map(ItemStack::func_77973_b).collect(Collectors.toList());
	}

	/** Every sound an entity names is registered, so each lookup finds it; an empty name finds nothing, as written. */
	@Test
	void everyEntitySoundResolves() throws Exception {
		World world = new World(false);
		// The three sound methods are not public, so they are fetched from the classes that
		// declare them and made accessible.
		Method ambient = EntityLiving.class.getDeclaredMethod("func_184639_G");
		Method hurt = EntityLivingBase.class.getDeclaredMethod("func_184601_bQ", DamageSource.class);
		Method death = EntityLivingBase.class.getDeclaredMethod("func_184615_bR");
		for (Method method : new Method[] {ambient, hurt, death})
			method.setAccessible(true);
		// These four entities must return null for ambient. Every other entity's ambient sound
		// must be the very instance held in SoundEvent.field_187505_a under its own name.
		List<String> silentAmbient = java.util.Arrays.asList("baby_kakapo", "baby_sdzebill", "lil_weka", "weka");
		// Loops over every entity in the registry, building each in the same world.
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection()) {
			Entity entity = entry.newInstance(world);
			SoundEvent ambientSound = (SoundEvent) ambient.invoke(entity);
			if (silentAmbient.contains(entry.getName()))
				assertNull(ambientSound, entry.getName());
			else
				assertSame(SoundEvent.field_187505_a.func_82594_a(ambientSound.getRegistryName()), ambientSound, entry.getName());
			assertNotNull(hurt.invoke(entity, DamageSource.field_76377_j), entry.getName());
			assertNotNull(death.invoke(entity), entry.getName());
		}
		String sounds = new String(Files.readAllBytes(new File(ASSETS, "sounds.json").toPath()), StandardCharsets.UTF_8);
		// A plain substring search for each quoted sound path, so it proves the name appears in
		// sounds.json but not where in the file.
		for (ResourceLocation sound : ElementsVelroliaMod.sounds.keySet())
			assertTrue(sounds.contains("\"" + sound.func_110623_a() + "\""), sound.toString());
		assertTrue(new File(ASSETS, "sounds/silence.ogg").isFile());
	}

	@Test
	void everyItemAndEntityHasItsNameModelAndTexture() throws Exception {
		Properties lang = new Properties();
		// The lang file is read as key=value lines through Properties.
		lang.load(Files.newBufferedReader(new File(ASSETS, "lang/en_us.lang").toPath(), StandardCharsets.UTF_8));
		for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
			assertTrue(lang.containsKey(item.func_77658_a() + ".name"), item.func_77658_a());
			// Only the first custom model location registered for each item is checked.
			ResourceLocation model = ModelLoader.customModels.get(item).get(0);
			File json = new File(ASSETS, "models/item/" + model.func_110623_a() + ".json");
			// (?s) lets the match span lines and keeps only the text after "layer0": "velrolia:.
			// When nothing matches, replaceAll returns the whole file, so the file check below
			// fails. The pattern also expects exactly one space after the colon.
			String layer = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8).replaceAll("(?s).*\"layer0\": \"velrolia:([^\"]+)\".*", "$1");
			assertTrue(new File(ASSETS, "textures/" + layer + ".png").isFile(), layer);
		}
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection())
			assertTrue(lang.containsKey("entity." + entry.getName() + ".name"), entry.getName());
		Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new HashMap<>();
		RenderingRegistry.loadEntityRenderers(new RenderManager(), renderers);
		Method texture = Render.class.getDeclaredMethod("func_110775_a", Entity.class);
		texture.setAccessible(true);
		for (Render<? extends Entity> renderer : renderers.values()) {
			ResourceLocation location = (ResourceLocation) texture.invoke(renderer, (Object) null);
			ModelBase model = ((RenderLivingBase<?>) renderer).func_177087_b();
			// The texture path resolves under ASSETS. A PNG file starts with an 8-byte signature
			// and then the IHDR chunk's 4-byte length and 4-byte type. Skipping those 16 bytes
			// leaves the image width and height as big-endian ints, which readInt reads.
			try (DataInputStream png = new DataInputStream(new FileInputStream(new File(ASSETS, location.func_110623_a())))) {
				png.skipBytes(16);
				// The image's width and height must equal the model's field_78090_t and
				// field_78089_u.
				assertEquals(model.field_78090_t, png.readInt(), location.toString());
				assertEquals(model.field_78089_u, png.readInt(), location.toString());
			}
		}
	}
}
