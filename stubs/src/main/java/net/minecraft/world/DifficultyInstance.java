// Stand-in for the host (Minecraft 1.12.2): the local difficulty handed to a mob that spawns. Nothing here reads it.
package net.minecraft.world;

public class DifficultyInstance {
}
