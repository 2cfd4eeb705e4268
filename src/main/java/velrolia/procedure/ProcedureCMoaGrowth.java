/*
 * Advances a baby's "growth" count by one per call and, once it reaches 24000, spawns an adult
 * EntityCrestedmoa.EntityCustom at x, y, z and removes the baby. ProcedureCMG2 sets the same key
 * to 0, so the count lives in the entity's own data between calls. Nothing is counted or replaced
 * while world.field_72995_K is true. All five keys must be present, and entity is checked first.
 */
package velrolia.procedure;

import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.entity.EntityCrestedmoa;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

@ElementsVelroliaMod.ModElement.Tag
public class ProcedureCMoaGrowth extends ElementsVelroliaMod.ModElement {
	public ProcedureCMoaGrowth(ElementsVelroliaMod instance) {
		super(instance, 29);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure CMoaGrowth!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure CMoaGrowth!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure CMoaGrowth!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure CMoaGrowth!");
			return;
		}
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure CMoaGrowth!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");
		World world = (World) dependencies.get("world");
		if (!world.field_72995_K) {
			// The value is read back after the write, so the call that stores 24000 is the one
			// that converts. A count already past 24000 converts on its next call.
			entity.getEntityData().func_74780_a("growth", (entity.getEntityData().func_74769_h("growth") + 1));
			// One game day is 24000 updates, so the baby is replaced by an adult after a day.
			if (entity.getEntityData().func_74769_h("growth") >= 24000) {
				Entity entityToSpawn = new EntityCrestedmoa.EntityCustom(world);
				entityToSpawn.func_70012_b(x, y, z, world.field_73012_v.nextFloat() * 360F, 0);
				world.func_72838_d(entityToSpawn);
				world.func_72900_e(entity);
			}
		}
	}
}
