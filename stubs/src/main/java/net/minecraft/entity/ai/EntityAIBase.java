// Stand-in for the host (Minecraft 1.12.2): an AI task. The stand-in keeps tasks in their lists and runs none.
package net.minecraft.entity.ai;

public abstract class EntityAIBase {
}
