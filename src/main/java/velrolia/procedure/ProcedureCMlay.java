/*
 * Rolls, on each call, a 1 in 10000 chance to drop a single ItemCMegg at the given block position,
 * and spawns it only when world.field_72995_K is false. The caller supplies x, y, z and world in
 * the map, and the first missing key logs its line and returns with nothing spawned.
 */
package velrolia.procedure;

import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemCMegg;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

@ElementsVelroliaMod.ModElement.Tag
public class ProcedureCMlay extends ElementsVelroliaMod.ModElement {
	public ProcedureCMlay(ElementsVelroliaMod instance) {
		super(instance, 27);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure CMlay!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure CMlay!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure CMlay!");
			return;
		}
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure CMlay!");
			return;
		}
		// x, y and z must be boxed Integer objects, because the cast unboxes them, so a Long or
		// Double here throws.
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");
		World world = (World) dependencies.get("world");
		// About one egg per 10000 updates (8 minutes at 20 a second), like the game's chickens.
		if (((0.0001) > Math.random()) && !world.field_72995_K) {
			EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemCMegg.item, 1));
			entityToSpawn.func_174867_a(10);
			world.func_72838_d(entityToSpawn);
		}
	}
}
