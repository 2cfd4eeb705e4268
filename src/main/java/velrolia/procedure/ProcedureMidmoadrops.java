/*
 * Spawns random item drops at (x, y, z) from a name-keyed dependency map. It follows the same
 * chains as ProcedureCrestmoadrops but adds no guaranteed extra drop. The entity's func_70027_ad
 * flag picks raw or cooked moameat, and the chains for Items.field_151116_aA and
 * Items.field_151008_G are rolled regardless. Spawning is skipped when world.field_72995_K is
 * true, while the random draws still happen.
 */
package velrolia.procedure;

import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemMoameat;
import velrolia.item.ItemMoameatcooked;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

@ElementsVelroliaMod.ModElement.Tag
public class ProcedureMidmoadrops extends ElementsVelroliaMod.ModElement {
	public ProcedureMidmoadrops(ElementsVelroliaMod instance) {
		super(instance, 19);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		// The checks run in the order entity, x, y, z, world. Only the first missing key is
		// reported, and nothing drops.
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure Midmoadrops!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure Midmoadrops!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure Midmoadrops!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure Midmoadrops!");
			return;
		}
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure Midmoadrops!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// These unboxing casts require Integer values, so any other numeric type in the map throws
		// ClassCastException.
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");
		World world = (World) dependencies.get("world");
		// When func_70027_ad is false, one raw copy drops with chance 0.5, a second with 0.15, and
		// a third with 0.015.
		if (((0.5) > Math.random()) && !entity.func_70027_ad()) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z,
						new ItemStack(ItemMoameat.item, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if ((0.3) > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z,
							new ItemStack(ItemMoameat.item, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				// The roll comes before the side check, so it consumes a draw even when no item
				// will spawn.
				if (((0.1) > Math.random()) && !world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z,
							new ItemStack(ItemMoameat.item, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
			}
		}
		// When func_70027_ad is true, this branch rolls its own 0.5, giving cumulative chances of
		// 0.5, 0.25 and 0.025. The raw and cooked conditions exclude each other.
		if (((0.5) > Math.random()) && entity.func_70027_ad()) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z,
						new ItemStack(ItemMoameatcooked.item, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if ((0.5) > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z,
							new ItemStack(ItemMoameatcooked.item, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				if (((0.1) > Math.random()) && !world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z,
							new ItemStack(ItemMoameatcooked.item, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
			}
		}
		// Up to three Items.field_151116_aA copies, with chances of 0.5, 0.15 and 0.015, which
		// averages 0.665.
		if ((0.5) > Math.random()) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z,
						new ItemStack(Items.field_151116_aA, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if ((0.3) > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z,
							new ItemStack(Items.field_151116_aA, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				if (((0.1) > Math.random()) && !world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z,
							new ItemStack(Items.field_151116_aA, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
			}
		}
		// Up to five Items.field_151008_G copies. Each copy needs every roll before it to pass, so
		// the fifth has a chance of 0.5 × 0.4 × 0.3 × 0.2 × 0.1 = 0.0012.
		if ((0.5) > Math.random()) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z,
						new ItemStack(Items.field_151008_G, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if ((0.4) > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z,
							new ItemStack(Items.field_151008_G, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				if ((0.3) > Math.random()) {
					if (!world.field_72995_K) {
						EntityItem entityToSpawn = new EntityItem(world, x, y, z,
								new ItemStack(Items.field_151008_G, 1));
						entityToSpawn.func_174867_a(10);
						world.func_72838_d(entityToSpawn);
					}
					if ((0.2) > Math.random()) {
						if (!world.field_72995_K) {
							EntityItem entityToSpawn = new EntityItem(world, x, y, z,
									new ItemStack(Items.field_151008_G, 1));
							entityToSpawn.func_174867_a(10);
							world.func_72838_d(entityToSpawn);
						}
						if (((0.1) > Math.random()) && !world.field_72995_K) {
							EntityItem entityToSpawn = new EntityItem(world, x, y, z,
									new ItemStack(Items.field_151008_G, 1));
							entityToSpawn.func_174867_a(10);
							world.func_72838_d(entityToSpawn);
						}
					}
				}
			}
		}
	}
}
