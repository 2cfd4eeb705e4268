// Stand-in for the host (Forge 1.12.2): the main initialisation phase.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
