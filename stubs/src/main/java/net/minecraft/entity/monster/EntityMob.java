// Stand-in for the host (Minecraft 1.12.2): hostile mobs, which the mod's babies watch.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityCreature;
import net.minecraft.world.World;

public abstract class EntityMob extends EntityCreature {
	public EntityMob(World world) {
		super(world);
	}
}
