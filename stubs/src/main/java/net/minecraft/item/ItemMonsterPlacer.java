// Stand-in for the host (Minecraft 1.12.2): what a spawn egg does. The mob is placed, given its initial spawn
// (func_180482_a) and spawned in the world.
package net.minecraft.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public class ItemMonsterPlacer extends Item {
	public static Entity func_77840_a(World world, ResourceLocation entityID, double x, double y, double z) {
		Entity entity = EntityList.func_188429_b(entityID, world);
		if (entity instanceof EntityLiving) {
			entity.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
			((EntityLiving) entity).func_180482_a(new DifficultyInstance(), null);
			world.func_72838_d(entity);
		}
		return entity;
	}
}
