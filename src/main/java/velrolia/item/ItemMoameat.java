/*
 * Adds a raw moameat food item whose eating also runs ProcedureVomit on the eater. The factory
 * given to the items list builds ItemFoodCustom, Forge injects the registered instance into item,
 * and registerModels uses that field on the client. The eat hook passes the player to the
 * procedure through a name-keyed map.
 */
package velrolia.item;

import java.util.HashMap;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureVomit;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsVelroliaMod.ModElement.Tag
public class ItemMoameat extends ElementsVelroliaMod.ModElement {

	/**
	 * Forge fills this final null field once velrolia:moameat is registered. The string must
	 * match the registry name set in ItemFoodCustom.
	 */
	@GameRegistry.ObjectHolder("velrolia:moameat")
	public static final Item item = null;

	public ItemMoameat(ElementsVelroliaMod instance) {
		super(instance, 12);
	}

	@Override
	public void initElements() {
		// Adds a factory rather than an instance, so construction waits until the items list is
		// consumed.
		this.elements.items.add(() -> new ItemFoodCustom());
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void registerModels(ModelRegistryEvent event) {
		// Binds metadata 0 to the inventory variant, so the model path must match the registry
		// name.
		ModelLoader.setCustomModelResourceLocation(item, 0,
				new ModelResourceLocation("velrolia:moameat", "inventory"));
	}

	public static class ItemFoodCustom extends ItemFood {

		public ItemFoodCustom() {
			// Gives 1 hunger with a 0.3 saturation modifier, and true makes it count as wolf food.
			super(1, 0.3f, true);
			func_77655_b("moameat");
			setRegistryName("moameat");
			func_77637_a(CreativeTabs.field_78039_h);
			func_77625_d(16);
		}

		public EnumAction func_77661_b(ItemStack itemstack) {
			return EnumAction.EAT;
		}

		@Override
		protected void func_77849_c(ItemStack itemstack, World world, EntityPlayer entity) {
			// Calls the superclass first, so its food handling has finished before the procedure
			// runs.
			super.func_77849_c(itemstack, world, entity);

			{
				// The procedure reads its inputs by key from this map, and only "entity" is
				// supplied here, so it gets nothing else.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", entity);
				ProcedureVomit.executeProcedure($_dependencies);
			}
		}

	}

}
