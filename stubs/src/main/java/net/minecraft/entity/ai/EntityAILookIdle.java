// Stand-in for the host (Minecraft 1.12.2): an AI task, kept in its mob's task list and not run.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityAILookIdle extends EntityAIBase {
	public EntityAILookIdle(EntityLiving entity) {
	}
}
