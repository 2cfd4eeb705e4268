/*
 * Adds a furnace recipe during initialization that turns one ItemGroundBirdMeat into one
 * ItemCookedGroundBirdMeat.
 */
package velrolia.item.crafting;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemCookedGroundBirdMeat;
import velrolia.item.ItemGroundBirdMeat;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@ElementsVelroliaMod.ModElement.Tag
public class RecipeGroundBirdCooking extends ElementsVelroliaMod.ModElement {

	public RecipeGroundBirdCooking(ElementsVelroliaMod instance) {
		super(instance, 58);
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Runs in init, after registration has filled both holder fields, and awards 1 experience
		// per smelt.
		GameRegistry.addSmelting(new ItemStack(ItemGroundBirdMeat.item, 1),
				new ItemStack(ItemCookedGroundBirdMeat.item, 1), 1F);
	}

}
