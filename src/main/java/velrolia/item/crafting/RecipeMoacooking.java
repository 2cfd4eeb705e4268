/*
 * Adds a furnace recipe during initialization that turns one ItemMoameat into one
 * ItemMoameatcooked.
 */
package velrolia.item.crafting;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemMoameat;
import velrolia.item.ItemMoameatcooked;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@ElementsVelroliaMod.ModElement.Tag
public class RecipeMoacooking extends ElementsVelroliaMod.ModElement {

	public RecipeMoacooking(ElementsVelroliaMod instance) {
		super(instance, 14);
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Awards 10 experience per smelt, ten times the 1 used by the adzebill and ground bird
		// recipes.
		GameRegistry.addSmelting(new ItemStack(ItemMoameat.item, 1),
				new ItemStack(ItemMoameatcooked.item, 1), 10F);
	}

}
