package velrolia.procedure;

import java.util.Map;

import velrolia.ElementsVelroliaMod;

import net.minecraft.entity.Entity;

@ElementsVelroliaMod.ModElement.Tag
public class ProcedureHFMG2 extends ElementsVelroliaMod.ModElement {
	public ProcedureHFMG2(ElementsVelroliaMod instance) {
		super(instance, 22);
	}

	public static void executeProcedure(Map<String, Object> dependencies) {
		if (dependencies.get("entity") == null) {
			System.err.println("Failed to load dependency entity for procedure HFMG2!");
			return;
		}
		Entity entity = (Entity) dependencies.get("entity");
		// Starts the baby's growth count at 0; the entity data is saved with the entity.
		entity.getEntityData().func_74780_a("growth", 0);
	}
}
