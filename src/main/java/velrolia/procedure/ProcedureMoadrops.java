/*
 * Rolls random item drops at a block position using a map of named inputs. executeProcedure first
 * checks that entity, x, y, z and world are all present. It then runs four independent drop
 * groups, each a chain of 50% rolls that spawns one single-item stack per success and stops at the
 * first failure. The entity's func_70027_ad() result picks which of the two ItemMoameat groups can
 * run.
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
public class ProcedureMoadrops extends ElementsVelroliaMod.ModElement {
	public ProcedureMoadrops(ElementsVelroliaMod instance) {
		super(instance, 16);
	}

	/**
	 * Returns early on the first absent key, printing to standard error and spawning nothing. A
	 * key mapped to null counts as absent.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure Moadrops!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure Moadrops!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure Moadrops!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure Moadrops!");
			return;
		}
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure Moadrops!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// These unboxing casts need x, y and z stored as Integer; any other boxed type, such as
		// Double, throws ClassCastException here.
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");
		World world = (World) dependencies.get("world");
		// Drop group for ItemMoameat, run only when func_70027_ad() is false. The three nested 50%
		// rolls give 0 items with 50% chance, 1 with 25%, 2 with 12.5% and 3 with 12.5%, or about
		// 0.875 on average.
		if ((0.5 > Math.random()) && (!entity.func_70027_ad())) {
			// Spawning is skipped while world.field_72995_K is true, but the nested rolls below
			// still run and draw from Math.random() either way.
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemMoameat.item, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if (0.5 > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemMoameat.item, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				if (0.5 > Math.random()) {
					if (!world.field_72995_K) {
						EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemMoameat.item, 1));
						entityToSpawn.func_174867_a(10);
						world.func_72838_d(entityToSpawn);
					}
				}
			}
		}
		// Same three-roll chain for ItemMoameatcooked. Its condition on func_70027_ad() is the
		// negation of the first group's, so at most one of the two groups can drop anything per
		// call.
		if ((0.5 > Math.random()) && (entity.func_70027_ad())) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemMoameatcooked.item, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if (0.5 > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemMoameatcooked.item, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				if (0.5 > Math.random()) {
					if (!world.field_72995_K) {
						EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemMoameatcooked.item, 1));
						entityToSpawn.func_174867_a(10);
						world.func_72838_d(entityToSpawn);
					}
				}
			}
		}
		// Runs whatever the entity state is: up to three stacks of Items.field_151116_aA, with the
		// same 50/25/12.5/12.5% spread.
		if (0.5 > Math.random()) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151116_aA, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if (0.5 > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151116_aA, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				if (0.5 > Math.random()) {
					if (!world.field_72995_K) {
						EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151116_aA, 1));
						entityToSpawn.func_174867_a(10);
						world.func_72838_d(entityToSpawn);
					}
				}
			}
		}
		// Five-deep chain for Items.field_151008_G. For n below 5, exactly n items has chance
		// 1/2^(n+1), and all 5 has 1/32. For example, 2 items means rolls one and two succeed and
		// roll three fails: 1/2·1/2·1/2 = 1/8. The average is about 0.97.
		if (0.5 > Math.random()) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151008_G, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if (0.5 > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151008_G, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				if (0.5 > Math.random()) {
					if (!world.field_72995_K) {
						EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151008_G, 1));
						entityToSpawn.func_174867_a(10);
						world.func_72838_d(entityToSpawn);
					}
					if (0.5 > Math.random()) {
						if (!world.field_72995_K) {
							EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151008_G, 1));
							entityToSpawn.func_174867_a(10);
							world.func_72838_d(entityToSpawn);
						}
						if (0.5 > Math.random()) {
							if (!world.field_72995_K) {
								EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151008_G, 1));
								entityToSpawn.func_174867_a(10);
								world.func_72838_d(entityToSpawn);
							}
						}
					}
				}
			}
		}
	}
}
