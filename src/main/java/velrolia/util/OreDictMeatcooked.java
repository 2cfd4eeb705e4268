/*
 * Registers a one-item ItemMoameatcooked stack under the ore dictionary name "oredictionary" at
 * Forge initialization. OreDictMeat also lists this item under "meat", so it answers to both
 * names.
 */
package velrolia.util;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemMoameatcooked;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.oredict.OreDictionary;

@ElementsVelroliaMod.ModElement.Tag
public class OreDictMeatcooked extends ElementsVelroliaMod.ModElement {
	public OreDictMeatcooked(ElementsVelroliaMod instance) {
		super(instance, 42);
	}

	@Override
	public void init(FMLInitializationEvent event) {
		OreDictionary.registerOre("oredictionary", new ItemStack(ItemMoameatcooked.item, 1));
	}
}
