// Stand-in for the host (Minecraft 1.12.2): the vanilla potion effects the mod gives.
package net.minecraft.init;

import net.minecraft.potion.Potion;
import net.minecraft.util.ResourceLocation;

public class MobEffects {
	public static final Potion field_76431_k = new Potion().setRegistryName(new ResourceLocation("nausea"));
	public static final Potion field_76438_s = new Potion().setRegistryName(new ResourceLocation("hunger"));
}
