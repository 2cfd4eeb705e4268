// Stand-in for the host (Minecraft 1.12.2): an entity attribute.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {
	double func_111109_a(double value);

	double func_111110_b();
}
