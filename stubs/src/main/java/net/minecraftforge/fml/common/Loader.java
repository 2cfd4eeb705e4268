// Stand-in for the host (Forge 1.12.2): FML's loader and the game's launcher in one. It reads the mod's class files,
// builds the ASM data table, finds the @Mod class, fills its proxy and instance fields, and plays Forge's
// lifecycle for one side: pre-init, the registry events, the object holders, the model event (client only), init,
// post-init and server start. Loaded through its own class loader, a mod's members marked @SideOnly for the other
// side are stripped, as FML does. Run as a program, it loads a mod jar and prints what the mod registered.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.oredict.OreDictionary;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Loader {
	private static String activeModId;

	/** The domain that a registry name without one takes: the mod being loaded, else the game's. */
	public static String activeModId() {
		return activeModId == null ? "minecraft" : activeModId;
	}

	/**
	 * Loads the mod found in the given class folders or jars, for the given side, and returns its @Mod instance.
	 * With a null class loader the mod gets its own, which strips the other side's members; a given one is used
	 * as it is.
	 */
	public static Object load(Side side, ClassLoader loader, List<File> sources) throws Exception {
		Map<String, byte[]> classes = readClasses(sources);
		ASMDataTable asmData = new ASMDataTable();
		classes.values().forEach(bytes -> scan(bytes, asmData));
		if (loader == null) {
			List<URL> urls = new ArrayList<>();
			for (File source : sources)
				urls.add(source.toURI().toURL());
			loader = new ModClassLoader(side, classes, urls.toArray(new URL[0]), Loader.class.getClassLoader());
		}
		// Only the first class marked @Mod is loaded and run, where FML loads every mod it
		// discovers.
		Class<?> modClass = Class.forName(asmData.getAll(Mod.class.getName()).iterator().next().getClassName(), true, loader);
		activeModId = modClass.getAnnotation(Mod.class).modid();
		Object mod = modClass.getConstructor().newInstance();
		for (Field field : modClass.getDeclaredFields()) {
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			if (proxy != null)
				field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide(), true, loader).getConstructor().newInstance());
			if (field.isAnnotationPresent(Mod.Instance.class))
				field.set(null, mod);
		}
		// No construction event is posted before pre-init and no load-complete event after
		// post-init, unlike FML, which sends both to a mod's handlers.
		post(mod, new FMLPreInitializationEvent(asmData));
		// Fires only these four registries, in this order, where the real game also fires blocks,
		// potions, enchantments, recipes and the rest.
		register("items", ForgeRegistries.ITEMS);
		register("biomes", ForgeRegistries.BIOMES);
		register("entities", ForgeRegistries.ENTITIES);
		register("soundevents", ForgeRegistries.SOUND_EVENTS);
		for (ASMDataTable.ASMData holder : asmData.getAll(GameRegistry.ObjectHolder.class.getName()))
			fillObjectHolder(Class.forName(holder.getClassName(), true, loader).getDeclaredField(holder.getObjectName()));
		if (side == Side.CLIENT)
			MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		post(mod, new FMLInitializationEvent());
		post(mod, new FMLPostInitializationEvent());
		// Posted right after post-init and built with no server, where FML sends it only when a
		// server actually starts.
		post(mod, new FMLServerStartingEvent());
		return mod;
	}

	private static Map<String, byte[]> readClasses(List<File> sources) throws Exception {
		Map<String, byte[]> classes = new LinkedHashMap<>();
		for (File source : sources) {
			FileSystem jar = source.isDirectory() ? null : FileSystems.newFileSystem(source.toPath(), (ClassLoader) null);
			try (Stream<Path> files = Files.walk(jar == null ? source.toPath() : jar.getPath("/"))) {
				for (Path file : files.filter(path -> path.toString().endsWith(".class")).collect(Collectors.toList())) {
					byte[] bytes = Files.readAllBytes(file);
					classes.put(new ClassReader(bytes).getClassName().replace('/', '.'), bytes);
				}
			}
			if (jar != null)
				jar.close();
		}
		return classes;
	}

	/**
	 * Records class and field annotations only, without their values, where FML's table also
	 * records method annotations and each annotation's values.
	 */
	private static void scan(byte[] bytes, ASMDataTable asmData) {
		new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
			private String className;

			@Override
			public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
				className = name.replace('/', '.');
			}

			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				asmData.addASMData(Type.getType(descriptor).getClassName(), className, className);
				return null;
			}

			@Override
			public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
				return new FieldVisitor(Opcodes.ASM9) {
					@Override
					public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
						asmData.addASMData(Type.getType(annotation).getClassName(), className, name);
						return null;
					}
				};
			}
		}, ClassReader.SKIP_CODE);
	}

	private static void post(Object mod, Object event) throws Exception {
		for (Method method : mod.getClass().getMethods())
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
				method.invoke(mod, event);
	}

	private static <T extends IForgeRegistryEntry<T>> void register(String name, IForgeRegistry<T> registry) {
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(new ResourceLocation(name), registry));
	}

	/** Sets a static final holder field as Forge does, past the final: through Unsafe. */
	private static void fillObjectHolder(Field field) throws Exception {
		ResourceLocation name = new ResourceLocation(field.getAnnotation(GameRegistry.ObjectHolder.class).value());
		Object value = null;
		for (IForgeRegistry<?> registry : new IForgeRegistry<?>[] {ForgeRegistries.ITEMS, ForgeRegistries.BIOMES, ForgeRegistries.ENTITIES,
				ForgeRegistries.SOUND_EVENTS})
			if (registry.getRegistrySuperType().isAssignableFrom(field.getType()))
				value = registry.getValue(name);
		if (value == null) {
			System.err.println("Unable to lookup " + name + " for " + field + ". The object holder is left empty.");
			return;
		}
		Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
		Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Object unsafe = theUnsafe.get(null);
		Object base = unsafeClass.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
		long offset = (Long) unsafeClass.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
		unsafeClass.getMethod("putObjectVolatile", Object.class, long.class, Object.class).invoke(unsafe, base, offset, value);
	}

	/** Defines the mod's classes itself, without the members marked @SideOnly for the other side. */
	static class ModClassLoader extends URLClassLoader {
		private final Side side;
		private final Map<String, byte[]> classes;

		ModClassLoader(Side side, Map<String, byte[]> classes, URL[] sources, ClassLoader parent) {
			super(sources, parent);
			this.side = side;
			this.classes = classes;
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			if (!classes.containsKey(name))
				return super.loadClass(name, resolve);
			synchronized (getClassLoadingLock(name)) {
				Class<?> loaded = findLoadedClass(name);
				if (loaded != null)
					return loaded;
				ClassNode node = new ClassNode();
				new ClassReader(classes.get(name)).accept(node, 0);
				if (otherSide(node.visibleAnnotations))
					throw new RuntimeException("Attempted to load class " + name + " for invalid side " + side);
				node.fields.removeIf(field -> otherSide(field.visibleAnnotations));
				node.methods.removeIf(method -> otherSide(method.visibleAnnotations));
				ClassWriter writer = new ClassWriter(0);
				node.accept(writer);
				byte[] bytes = writer.toByteArray();
				return defineClass(name, bytes, 0, bytes.length);
			}
		}

		private boolean otherSide(List<AnnotationNode> annotations) {
			if (annotations != null)
				for (AnnotationNode annotation : annotations)
					if (annotation.desc.equals(Type.getDescriptor(SideOnly.class)))
						return !((String[]) annotation.values.get(1))[1].equals(side.name());
			return false;
		}
	}

	/** java -jar minecraft-forge-stub.jar MOD.jar [client|server] */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java -jar minecraft-forge-stub.jar MOD.jar [client|server]");
			System.exit(2);
		}
		Side side = args.length > 1 && args[1].equalsIgnoreCase("server") ? Side.SERVER : Side.CLIENT;
		Object mod = load(side, null, Collections.singletonList(new File(args[0])));
		System.out.println("Loaded " + activeModId + " (" + mod.getClass().getName() + ") as " + side);
		for (Item item : ForgeRegistries.ITEMS.getValuesCollection())
			System.out.println("item " + item.getRegistryName() + " (" + item.func_77658_a() + ")");
		Map<Class<?>, ResourceLocation> entityNames = new LinkedHashMap<>();
		for (EntityEntry entry : ForgeRegistries.ENTITIES.getValuesCollection()) {
			entityNames.put(entry.getEntityClass(), entry.getRegistryName());
			System.out.printf("entity %s id %d tracker %s egg %06X/%06X%n", entry.getRegistryName(), entry.getId(), entry.getTracker(),
					entry.getEgg().field_75611_b & 0xFFFFFF, entry.getEgg().field_75612_c & 0xFFFFFF);
		}
		for (SoundEvent sound : ForgeRegistries.SOUND_EVENTS.getValuesCollection())
			if (sound.getRegistryName().func_110624_b().equals(activeModId))
				System.out.println("sound " + sound.getRegistryName());
		Map<String, List<String>> spawns = new LinkedHashMap<>();
		for (Biome biome : Biome.field_185377_q)
			for (EnumCreatureType type : EnumCreatureType.values())
				for (Biome.SpawnListEntry entry : biome.func_76747_a(type))
					if (entityNames.containsKey(entry.field_76300_b))
						spawns.computeIfAbsent(String.format("spawn %s %s weight %d group %d-%d", entityNames.get(entry.field_76300_b), type,
								entry.field_76292_a, entry.field_76301_c, entry.field_76299_d), key -> new ArrayList<>()).add(biome.getRegistryName().func_110623_a());
		int biomes = Biome.field_185377_q.func_148742_b().size();
		spawns.forEach((spawn, names) -> System.out.println(spawn + " in " + (names.size() == biomes ? "every biome (" + biomes + ")" : names)));
		FurnaceRecipes.func_77602_a().func_77599_b().forEach((input, output) -> System.out.println(
				"smelting " + input + " -> " + output + ", xp " + FurnaceRecipes.func_77602_a().func_151398_b(output)));
		for (String ore : OreDictionary.getOreNames())
			System.out.println("ore " + ore + " " + OreDictionary.getOres(ore).stream().map(ItemStack::toString).collect(Collectors.toList()));
		if (side == Side.CLIENT) {
			Map<Class<? extends Entity>, Render<? extends Entity>> renderers = new LinkedHashMap<>();
			RenderingRegistry.loadEntityRenderers(new RenderManager(), renderers);
			Method texture = Render.class.getDeclaredMethod("func_110775_a", Entity.class);
			texture.setAccessible(true);
			for (Map.Entry<Class<? extends Entity>, Render<? extends Entity>> renderer : renderers.entrySet())
				System.out.println("renderer " + entityNames.get(renderer.getKey()) + " model "
						+ ((net.minecraft.client.renderer.entity.RenderLivingBase<?>) renderer.getValue()).func_177087_b().getClass().getSimpleName()
						+ " texture " + texture.invoke(renderer.getValue(), (Object) null));
			ModelLoader.customModels.forEach((item, models) -> System.out.println("item model " + item.getRegistryName() + " " + models));
			System.out.println("OBJ model domains " + OBJLoader.INSTANCE.enabledDomains);
		}
	}
}
