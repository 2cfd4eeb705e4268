package velrolia.item;

import velrolia.ElementsVelroliaMod;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Registered as a mod element. Its work is to supply one plain item and bind that item's
 * inventory model.
 */
@ElementsVelroliaMod.ModElement.Tag
public class ItemEgg extends ElementsVelroliaMod.ModElement {

	/**
	 * Forge fills this final null field once velrolia:egg is registered. The string must
	 * match the registry name set in ItemCustom.
	 */
	@GameRegistry.ObjectHolder("velrolia:egg")
	public static final Item item = null;

	public ItemEgg(ElementsVelroliaMod instance) {
		super(instance, 6);
	}

	@Override
	public void initElements() {
		// Passed as a supplier, so the item is only constructed when the list is consumed.
		this.elements.items.add(() -> new ItemCustom());
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("velrolia:egg", "inventory"));
	}

	public static class ItemCustom extends Item {

		public ItemCustom() {
			func_77625_d(16);
			func_77655_b("egg");
			setRegistryName("egg");
			func_77637_a(CreativeTabs.field_78026_f);
		}

	}

}
