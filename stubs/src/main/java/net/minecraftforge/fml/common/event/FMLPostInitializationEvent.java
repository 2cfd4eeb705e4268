// Stand-in for the host (Forge 1.12.2): the phase after every mod's init.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
