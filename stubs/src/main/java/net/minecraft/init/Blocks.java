// Stand-in for the host (Minecraft 1.12.2): the vanilla blocks the mod names, each with its item form.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Blocks {
	public static final Block field_150362_t = register("leaves");
	public static final Block field_150329_H = register("tallgrass");

	private static Block register(String name) {
		Block block = new Block().setRegistryName(new ResourceLocation(name));
		Item.func_179214_a(block, new Item().setRegistryName(new ResourceLocation(name)));
		return block;
	}
}
