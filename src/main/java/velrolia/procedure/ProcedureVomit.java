/*
 * Applies two potion effects to a living entity taken from the dependency map:
 * MobEffects.field_76431_k for 1 tick and MobEffects.field_76438_s for 20 ticks, both with
 * amplifier 1.
 */
package velrolia.procedure;

import java.util.Map;

import velrolia.ElementsVelroliaMod;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.MobEffects;
import net.minecraft.potion.PotionEffect;

@ElementsVelroliaMod.ModElement.Tag
public class ProcedureVomit extends ElementsVelroliaMod.ModElement {
	public ProcedureVomit(ElementsVelroliaMod instance) {
		super(instance, 12);
	}

	/**
	 * With no entity key it prints to standard error and returns. An entity that is not an
	 * EntityLivingBase silently gets neither effect.
	 */
	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure Vomit!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76431_k, 1, 1));
		if (entity instanceof EntityLivingBase)
			((EntityLivingBase) entity).func_70690_d(new PotionEffect(MobEffects.field_76438_s, 20, 1));
	}
}
