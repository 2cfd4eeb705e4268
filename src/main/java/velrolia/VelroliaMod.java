/*
 * Ties Forge's lifecycle and registry events to the element list kept by ElementsVelroliaMod. In
 * every phase the elements run first, in sort-id order, and the side's proxy runs after them. The
 * registry handlers call the suppliers that elements added during pre-init, so those objects are
 * built only when their registry event fires. The element list is empty until preInit fills it, so
 * every later handler depends on preInit having run first.
 */
package velrolia;

import java.util.function.Supplier;

import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The mod's entry point. Forge builds it, fills the proxy and instance fields, and calls each lifecycle handler,
 * which hands the phase on to the elements and then to the proxy of the running side.
 */
@Mod(modid = VelroliaMod.MODID, version = VelroliaMod.VERSION)
public class VelroliaMod {
	/**
	 * The same namespace is written out as "velrolia" in the sound names and the object-holder
	 * strings, so changing it here alone would split them.
	 */
	public static final String MODID = "velrolia";
	public static final String VERSION = "1.0";
	/**
	 * Both strings name classes that are loaded by reflection, so renaming or moving either proxy
	 * class without changing its string stops the mod from loading on that side.
	 */
	@SidedProxy(clientSide = "velrolia.ClientProxyVelroliaMod", serverSide = "velrolia.ServerProxyVelroliaMod")
	public static IProxyVelroliaMod proxy;
	@Mod.Instance(MODID)
	public static VelroliaMod instance;
	/**
	 * Building this object fills the static sound map in its constructor, before any event handler
	 * runs.
	 */
	public ElementsVelroliaMod elements = new ElementsVelroliaMod();

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		// Registered here so that the registry events, which come after pre-init, reach this class.
		MinecraftForge.EVENT_BUS.register(this);
		// This must come before the forEach below, because the list is empty until this call
		// builds the tagged elements and sorts them.
		elements.preInit(event);
		elements.getElements().forEach(element -> element.preInit(event));
		proxy.preInit(event);
	}

	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {
		elements.getElements().forEach(element -> element.init(event));
		proxy.init(event);
	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		elements.getElements().forEach(element -> element.postInit(event));
		proxy.postInit(event);
	}

	@Mod.EventHandler
	public void serverLoad(FMLServerStartingEvent event) {
		elements.getElements().forEach(element -> element.serverLoad(event));
		proxy.serverLoad(event);
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// The suppliers are called here, so each item is constructed only at this event; the
		// stream keeps list order, which is the order in which the sorted elements added them.
		event.getRegistry().registerAll(elements.getItems().stream().map(Supplier::get).toArray(Item[]::new));
	}

	@SubscribeEvent
	public void registerEntities(RegistryEvent.Register<EntityEntry> event) {
		// Entities follow the same rule as items: they are built here from the suppliers, in the
		// order they were added.
		event.getRegistry().registerAll(elements.getEntities().stream().map(Supplier::get).toArray(EntityEntry[]::new));
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		elements.registerSounds(event);
	}

	@SubscribeEvent
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Only client code reaches this handler, so an element's model binding never runs on a
		// dedicated server.
		elements.getElements().forEach(element -> element.registerModels(event));
	}
}
