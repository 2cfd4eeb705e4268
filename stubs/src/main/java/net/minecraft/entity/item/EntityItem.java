// Stand-in for the host (Minecraft 1.12.2): an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
	private final ItemStack item;
	private int field_145804_b;

	public EntityItem(World world, double x, double y, double z, ItemStack stack) {
		super(world);
		func_70012_b(x, y, z, 0.0F, 0.0F);
		this.item = stack;
	}

	@Override
	public void func_70071_h_() {
		super.func_70071_h_();
		// This also counts down from 32767, which the game leaves as an endless delay.
		if (field_145804_b > 0)
			field_145804_b--;
	}

	public void func_174867_a(int ticks) {
		field_145804_b = ticks;
	}

	public boolean func_174874_s() {
		return field_145804_b > 0;
	}

	public ItemStack func_92059_d() {
		return item;
	}
}
