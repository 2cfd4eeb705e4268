// Stand-in for the host (Minecraft 1.12.2): the vanilla items the mod drops and lays.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Items {
	public static final Item field_151008_G = register("feather");
	public static final Item field_151116_aA = register("leather");
	public static final Item field_151110_aK = register("egg");

	private static Item register(String name) {
		return new Item().func_77655_b(name).setRegistryName(new ResourceLocation(name));
	}
}
