// Stand-in for the host (Minecraft 1.12.2): a creature, the base of every entity in the mod.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityCreature extends EntityLiving {
	public EntityCreature(World world) {
		super(world);
	}
}
