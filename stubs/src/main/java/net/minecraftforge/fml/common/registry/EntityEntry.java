// Stand-in for the host (Forge 1.12.2): a registered entity type, with its numeric id, tracking and spawn egg.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class EntityEntry extends IForgeRegistryEntry.Impl<EntityEntry> {
	private final Class<? extends Entity> cls;
	private final String name;
	private EntityList.EntityEggInfo egg;
	int id;
	int trackingRange;
	int updateFrequency;
	boolean sendsVelocityUpdates;

	public EntityEntry(Class<? extends Entity> cls, String name) {
		this.cls = cls;
		this.name = name;
	}

	public Class<? extends Entity> getEntityClass() {
		return cls;
	}

	public String getName() {
		return name;
	}

	public EntityList.EntityEggInfo getEgg() {
		return egg;
	}

	public void setEgg(EntityList.EntityEggInfo egg) {
		this.egg = egg;
	}

	public int getId() {
		return id;
	}

	/** The tracking range, update interval and velocity flag, as "range/interval/velocity". */
	public String getTracker() {
		return trackingRange + "/" + updateFrequency + "/" + sendsVelocityUpdates;
	}

	public Entity newInstance(World world) {
		try {
			return cls.getConstructor(World.class).newInstance(world);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Could not build entity " + name, e);
		}
	}
}
