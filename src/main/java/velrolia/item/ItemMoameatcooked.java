/*
 * Adds a cooked moameat food item and its inventory model. initElements passes a factory for
 * ItemFoodCustom to the items list, and Forge injects the registered instance into item. The
 * client-only registerModels reads that field, so it needs registration to have run first.
 */
package velrolia.item;

import velrolia.ElementsVelroliaMod;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsVelroliaMod.ModElement.Tag
public class ItemMoameatcooked extends ElementsVelroliaMod.ModElement {

	/**
	 * Forge fills this final null field once velrolia:moameatcooked is registered. The string
	 * must match the registry name set in ItemFoodCustom.
	 */
	@GameRegistry.ObjectHolder("velrolia:moameatcooked")
	public static final Item item = null;

	public ItemMoameatcooked(ElementsVelroliaMod instance) {
		super(instance, 13);
	}

	@Override
	public void initElements() {
		// Adds a factory rather than an instance, so the item is built only when the list is
		// consumed.
		this.elements.items.add(() -> new ItemFoodCustom());
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Binds metadata 0 to the inventory variant, so the model path must match the registry
		// name.
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("velrolia:moameatcooked", "inventory"));
	}

	public static class ItemFoodCustom extends ItemFood {

		public ItemFoodCustom() {
			// Gives 8 hunger with a 1.0 saturation modifier, and true makes it count as wolf food.
			super(8, 1f, true);
			func_77655_b("moameatcooked");
			setRegistryName("moameatcooked");
			func_77637_a(CreativeTabs.field_78039_h);
			func_77625_d(16);
		}

		public EnumAction func_77661_b(ItemStack itemstack) {
			return EnumAction.EAT;
		}

	}

}
