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

/**
 * Registered as a mod element. Its work is to supply one food item and bind that item's inventory
 * model.
 */
@ElementsVelroliaMod.ModElement.Tag
public class ItemGroundBirdMeat extends ElementsVelroliaMod.ModElement {

	/**
	 * Forge fills this final null field once velrolia:ground_bird_meat is registered. The string must
	 * match the registry name set in ItemFoodCustom.
	 */
	@GameRegistry.ObjectHolder("velrolia:ground_bird_meat")
	public static final Item item = null;

	public ItemGroundBirdMeat(ElementsVelroliaMod instance) {
		super(instance, 43);
	}

	@Override
	public void initElements() {
		// Passed as a supplier, so the item is only constructed when the list is consumed.
		this.elements.items.add(() -> new ItemFoodCustom());
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("velrolia:ground_bird_meat", "inventory"));
	}

	public static class ItemFoodCustom extends ItemFood {

		public ItemFoodCustom() {
			// Restores 2 hunger, and saturation rises by 2 × 0.3 × 2 = 1.2. Wolves do not count it
			// as food.
			super(2, 0.3f, false);
			func_77655_b("ground_bird_meat");
			setRegistryName("ground_bird_meat");
			func_77637_a(CreativeTabs.field_78039_h);
			func_77625_d(64);
		}

		public EnumAction func_77661_b(ItemStack itemstack) {
			return EnumAction.EAT;
		}

	}

}
