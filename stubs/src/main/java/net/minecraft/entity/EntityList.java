// Stand-in for the host (Minecraft 1.12.2): builds an entity from its registered name; spawn egg colours.
package net.minecraft.entity;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class EntityList {
	public static Entity func_188429_b(ResourceLocation name, World world) {
		EntityEntry entry = ForgeRegistries.ENTITIES.getValue(name);
		return entry == null ? null : entry.newInstance(world);
	}

	public static class EntityEggInfo {
		public final ResourceLocation field_75613_a;
		public final int field_75611_b;
		public final int field_75612_c;

		/**
		 * Only the id and colours are kept here. The game's constructor also builds two kill
		 * statistics.
		 */
		public EntityEggInfo(ResourceLocation id, int primaryColor, int secondaryColor) {
			this.field_75613_a = id;
			this.field_75611_b = primaryColor;
			this.field_75612_c = secondaryColor;
		}
	}
}
