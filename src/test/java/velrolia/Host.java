package velrolia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Loads the mod into the host stand-in once per test JVM, and the few steps the tests share. */
final class Host {
	private static boolean loaded;

	/** Loads the mod as the client does, in the tests' own class loader, so tests reach its classes directly. */
	static synchronized void client() throws Exception {
		if (!loaded)
			Loader.load(Side.CLIENT, Host.class.getClassLoader(), Collections.singletonList(modClasses()));
		loaded = true;
	}

	static File modClasses() throws Exception {
		return new File(VelroliaMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	/** Builds a registered entity by name, places it and spawns it, as a summon does. */
	static Entity spawn(World world, String name, double x, double y, double z) {
		Entity entity = EntityList.func_188429_b(new ResourceLocation("velrolia", name), world);
		entity.func_70012_b(x, y, z, 0.0F, 0.0F);
		world.func_72838_d(entity);
		return entity;
	}

	/** The items lying at exactly this block corner. */
	static List<Item> itemsAt(World world, int x, int y, int z) {
		return world.field_72996_f.stream().filter(entity -> entity instanceof EntityItem)
				.filter(entity -> entity.field_70165_t == x && entity.field_70163_u == y && entity.field_70161_v == z)
				.map(entity -> ((EntityItem) entity).func_92059_d().func_77973_b()).collect(Collectors.toList());
	}

	/** What the action prints to standard error. */
	static String stderrOf(Runnable action) {
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true));
		try {
			action.run();
		} finally {
			System.setErr(err);
		}
		return captured.toString();
	}

	/**
	 * Checks a mod loaded as the game loads it, in its own class loader: every tagged element was built and
	 * initialised in sort order, every item and entity is registered under its name, and every object holder is
	 * filled with the registered object. Returns the proxy the side got.
	 */
	static Object assertLoaded(Object mod) throws Exception {
		List<String> tagged = new ArrayList<>();
		try (Stream<Path> files = Files.walk(modClasses().toPath())) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).collect(Collectors.toList())) {
				String name = modClasses().toPath().relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
				if (Class.forName(name, false, Host.class.getClassLoader()).isAnnotationPresent(ElementsVelroliaMod.ModElement.Tag.class))
					tagged.add(name);
			}
		}
		Object elements = mod.getClass().getField("elements").get(mod);
		List<?> built = (List<?>) elements.getClass().getMethod("getElements").invoke(elements);
		assertEquals(tagged.size(), built.size());
		int sortid = Integer.MIN_VALUE;
		for (Object element : built) {
			assertTrue(tagged.contains(element.getClass().getName()));
			Field field = element.getClass().getSuperclass().getDeclaredField("sortid");
			field.setAccessible(true);
			assertTrue(field.getInt(element) >= sortid, "elements run in sort order");
			sortid = field.getInt(element);
			for (Field holder : element.getClass().getFields())
				if (holder.isAnnotationPresent(GameRegistry.ObjectHolder.class)) {
					ResourceLocation name = new ResourceLocation(holder.getAnnotation(GameRegistry.ObjectHolder.class).value());
					assertNotNull(holder.get(null), name + " holder");
					assertSame(ForgeRegistries.ITEMS.getValue(name), holder.get(null));
				}
		}
		assertEquals(ITEMS, ForgeRegistries.ITEMS.getValuesCollection().stream().map(item -> item.getRegistryName().func_110623_a()).sorted()
				.collect(Collectors.toList()));
		assertEquals(ENTITIES, ForgeRegistries.ENTITIES.getValuesCollection().stream().map(EntityEntry::getName).sorted().collect(Collectors.toList()));
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection())
			assertEquals(new ResourceLocation("velrolia", entry.getName()), entry.getRegistryName());
		return mod.getClass().getField("proxy").get(null);
	}

	static final List<String> ITEMS = sorted("adzebill_meat", "bm_egg", "cm_egg", "cooked_adzebill_meat", "cooked_ground_bird_meat", "crestfeather", "egg",
			"ground_bird_meat", "hfm_egg", "moameat", "moameatcooked");
	static final List<String> ENTITIES = sorted("adzebill", "baby_crestedmoa", "baby_kakapo", "baby_sdzebill", "babyheavyfootedmoa", "babylittlebushmoa",
			"babymoa", "crestedmoa", "heavyfootedmoa", "kakapo", "lil_weka", "little_bush_moa", "southislandgiantmoa", "weka");

	private static List<String> sorted(String... names) {
		List<String> list = new ArrayList<>(java.util.Arrays.asList(names));
		Collections.sort(list);
		return list;
	}
}
