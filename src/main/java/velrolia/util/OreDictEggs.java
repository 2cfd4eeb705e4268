/*
 * During Forge initialization, registers one-item stacks of ItemEgg, ItemHFMegg, ItemCMegg and
 * ItemBMegg under the shared ore dictionary name "egg". Any recipe or lookup keyed on that name
 * then accepts each of the four items interchangeably.
 */
package velrolia.util;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemBMegg;
import velrolia.item.ItemCMegg;
import velrolia.item.ItemEgg;
import velrolia.item.ItemHFMegg;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.oredict.OreDictionary;

@ElementsVelroliaMod.ModElement.Tag
public class OreDictEggs extends ElementsVelroliaMod.ModElement {
	public OreDictEggs(ElementsVelroliaMod instance) {
		super(instance, 40);
	}

	@Override
	public void init(FMLInitializationEvent event) {
		OreDictionary.registerOre("egg", new ItemStack(ItemEgg.item, 1));
		OreDictionary.registerOre("egg", new ItemStack(ItemHFMegg.item, 1));
		OreDictionary.registerOre("egg", new ItemStack(ItemCMegg.item, 1));
		OreDictionary.registerOre("egg", new ItemStack(ItemBMegg.item, 1));
	}
}
