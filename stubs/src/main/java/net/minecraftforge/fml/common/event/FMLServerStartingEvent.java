// Stand-in for the host (Forge 1.12.2): posted as the (integrated or dedicated) server starts.
package net.minecraftforge.fml.common.event;

public class FMLServerStartingEvent {
}
