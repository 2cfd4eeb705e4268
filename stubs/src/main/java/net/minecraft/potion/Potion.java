// Stand-in for the host (Minecraft 1.12.2): a kind of potion effect. Its effect on the entity is not played out.
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
}
