// Stand-in for the host (Forge 1.12.2): adds an entity to biomes' spawn lists, updating an entry it already has.
package net.minecraftforge.fml.common.registry;

import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.world.biome.Biome;

public class EntityRegistry {
	public static void addSpawn(Class<? extends EntityLiving> entityClass, int weightedProb, int min, int max, EnumCreatureType typeOfCreature,
			Biome... biomes) {
		for (Biome biome : biomes) {
			List<Biome.SpawnListEntry> spawns = biome.func_76747_a(typeOfCreature);
			Biome.SpawnListEntry found = null;
			for (Biome.SpawnListEntry entry : spawns)
				if (entry.field_76300_b == entityClass)
					found = entry;
			if (found == null) {
				spawns.add(new Biome.SpawnListEntry(entityClass, weightedProb, min, max));
			} else {
				found.field_76292_a = weightedProb;
				found.field_76301_c = min;
				found.field_76299_d = max;
			}
		}
	}
}
