/*
 * During Forge initialization, registers both ItemMoameat and ItemMoameatcooked under the ore
 * dictionary name "meat", so anything keyed on that name matches either the raw or the cooked
 * item.
 */
package velrolia.util;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemMoameat;
import velrolia.item.ItemMoameatcooked;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.oredict.OreDictionary;

@ElementsVelroliaMod.ModElement.Tag
public class OreDictMeat extends ElementsVelroliaMod.ModElement {
	public OreDictMeat(ElementsVelroliaMod instance) {
		super(instance, 41);
	}

	@Override
	public void init(FMLInitializationEvent event) {
		OreDictionary.registerOre("meat", new ItemStack(ItemMoameat.item, 1));
		OreDictionary.registerOre("meat", new ItemStack(ItemMoameatcooked.item, 1));
	}
}
