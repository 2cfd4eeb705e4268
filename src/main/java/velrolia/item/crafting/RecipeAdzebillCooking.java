/*
 * Adds a furnace recipe during initialization that turns one ItemAdzebillMeat into one
 * ItemCookedAdzebillMeat.
 */
package velrolia.item.crafting;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemAdzebillMeat;
import velrolia.item.ItemCookedAdzebillMeat;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@ElementsVelroliaMod.ModElement.Tag
public class RecipeAdzebillCooking extends ElementsVelroliaMod.ModElement {

	public RecipeAdzebillCooking(ElementsVelroliaMod instance) {
		super(instance, 54);
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Runs in init, after registration has filled both holder fields, and awards 1 experience
		// per smelt.
		GameRegistry.addSmelting(new ItemStack(ItemAdzebillMeat.item, 1),
				new ItemStack(ItemCookedAdzebillMeat.item, 1), 1F);
	}

}
