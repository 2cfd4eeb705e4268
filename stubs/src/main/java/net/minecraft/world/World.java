// Stand-in for the host (Minecraft 1.12.2): a world that holds its entities and updates them. No terrain.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;

public class World {
	public final boolean field_72995_K;
	public final List<Entity> field_72996_f = new ArrayList<>();
	public final Random field_73012_v = new Random();

	public World(boolean isRemote) {
		this.field_72995_K = isRemote;
	}

	public boolean func_72838_d(Entity entity) {
		field_72996_f.add(entity);
		return true;
	}

	public void func_72900_e(Entity entity) {
		entity.func_70106_y();
	}

	/** One update of every loaded entity; the dead are unloaded after it. */
	public void func_72939_s() {
		for (int i = 0; i < field_72996_f.size(); i++) {
			Entity entity = field_72996_f.get(i);
			if (!entity.field_70128_L)
				entity.func_70071_h_();
		}
		field_72996_f.removeIf(entity -> entity.field_70128_L);
	}
}
