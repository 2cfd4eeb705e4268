// Stand-in for the host (Minecraft 1.12.2): data a mob hands on from its initial spawn.
package net.minecraft.entity;

public interface IEntityLivingData {
}
