// Stand-in for the host (Minecraft 1.12.2): a block, here only its name.
package net.minecraft.block;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
}
