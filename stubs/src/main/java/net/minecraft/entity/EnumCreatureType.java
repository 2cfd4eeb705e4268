// Stand-in for the host (Minecraft 1.12.2): the spawn categories a biome keeps a list for.
package net.minecraft.entity;

public enum EnumCreatureType {
	MONSTER, CREATURE, AMBIENT, WATER_CREATURE
}
