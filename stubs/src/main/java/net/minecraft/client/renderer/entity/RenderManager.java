// Stand-in for the host (Minecraft 1.12.2): handed to each renderer it builds. Nothing is drawn.
package net.minecraft.client.renderer.entity;

public class RenderManager {
}
