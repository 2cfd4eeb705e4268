/*
 * Spawns an entity's loot at a block position using three separate chains of chance rolls. In each
 * chain a later roll is made only when the roll before it succeeds. Math.random is called even on
 * a client world, but a drop spawns only when world.field_72995_K is false.
 */
package velrolia.procedure;

import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.item.ItemAdzebillMeat;
import velrolia.item.ItemCookedAdzebillMeat;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

@ElementsVelroliaMod.ModElement.Tag
public class ProcedureAdzebillDrops extends ElementsVelroliaMod.ModElement {
	/**
	 * This class overrides none of the phase hooks, so its sort id 49 only decides where it sits
	 * in the element list.
	 */
	public ProcedureAdzebillDrops(ElementsVelroliaMod instance) {
		super(instance, 49);
	}

	/**
	 * Drop table for the adzebill: up to 2 raw meat, or up to 2 cooked meat when the entity is
	 * burning, and up to 3 feathers. A missing key logs one line and returns before any roll or
	 * spawn.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure AdzebillDrops!");
			return;
		}
		if (dependencies.get("x") == null) {
			System.err.println("Failed to load dependency x for procedure AdzebillDrops!");
			return;
		}
		if (dependencies.get("y") == null) {
			System.err.println("Failed to load dependency y for procedure AdzebillDrops!");
			return;
		}
		if (dependencies.get("z") == null) {
			System.err.println("Failed to load dependency z for procedure AdzebillDrops!");
			return;
		}
		if (dependencies.get("world") == null) {
			System.err.println("Failed to load dependency world for procedure AdzebillDrops!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// x, y and z must hold Integer values; any other type makes the cast throw.
		int x = (int) dependencies.get("x");
		int y = (int) dependencies.get("y");
		int z = (int) dependencies.get("z");
		World world = (World) dependencies.get("world");
		// func_70027_ad() picks the meat kind, so at most one of the two meat chains drops.
		if (((0.5) > Math.random()) && !entity.func_70027_ad()) {
			if (!world.field_72995_K) {
				// The random roll has already passed at this point, so on a client world it is
				// used up without spawning anything.
				EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemAdzebillMeat.item, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			// A second raw meat is possible only after the first one: two drop with a chance of
			// 0.5 × 0.3 = 0.15, and exactly one with 0.5 × 0.7 = 0.35.
			if ((0.3) > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemAdzebillMeat.item, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
			}
		}
		// This roll is made whatever func_70027_ad returns, because Math.random is called before
		// the check. The cooked chain has the same odds as the raw one.
		if (((0.5) > Math.random()) && entity.func_70027_ad()) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemCookedAdzebillMeat.item, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if ((0.3) > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(ItemCookedAdzebillMeat.item, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
			}
		}
		// The feather chain gives one feather with a chance of 0.35, two with 0.5 × 0.3 × 0.9 =
		// 0.135, and three with 0.015, so on average 0.5 + 0.15 + 0.015 = 0.665 feathers drop.
		if ((0.5) > Math.random()) {
			if (!world.field_72995_K) {
				EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151008_G, 1));
				entityToSpawn.func_174867_a(10);
				world.func_72838_d(entityToSpawn);
			}
			if ((0.3) > Math.random()) {
				if (!world.field_72995_K) {
					EntityItem entityToSpawn = new EntityItem(world, x, y, z, new ItemStack(Items.field_151008_G, 1));
					entityToSpawn.func_174867_a(10);
					world.func_72838_d(entityToSpawn);
				}
				// The third feather needs all three rolls to pass: 0.5 × 0.3 × 0.1 = 0.015.
				if ((0.1) > Math.random()) {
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
