/*
 * Defines a small creature for the velrolia mod together with its entity registration, client
 * renderer and box model. initElements queues a lazily built entity entry, and the client-only
 * preInit binds EntityCustom to a RenderLiving that draws ModelBabyWeka with the babyweka texture.
 * The entity sets up four AI tasks and fixed base attributes. It passes itself to ProcedureWKG2
 * when its spawn data is set up, and to ProcedureWekaGrowth, with its floored block position and
 * world, from func_70030_z. The model builds a tree of parts under Root in its constructor and
 * re-poses the legs and head on each func_78087_a call.
 */
package velrolia.entity;

import java.util.ArrayList;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureWKG2;
import velrolia.procedure.ProcedureWekaGrowth;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsVelroliaMod.ModElement.Tag
public class EntityLilWeka extends ElementsVelroliaMod.ModElement {
	/**
	 * Numeric id passed with the "lil_weka" resource name when the entry is built in initElements.
	 */
	public static final int ENTITYID = 37;
	public static final int ENTITYID_RANGED = 38;

	public EntityLilWeka(ElementsVelroliaMod instance) {
		super(instance, 65);
	}

	@Override
	public void initElements() {
		// The entry is supplied lazily and built only when the supplier is called; it is
		// registered under "velrolia:lil_weka" with the numeric ENTITYID.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "lil_weka"), ENTITYID).name("lil_weka").tracker(64, 3, true)
				.egg(-7105712, -16777216).build());
	}

	/**
	 * Copies every biome the registry's iterator yields into a list and returns them as an array
	 * sized to that list, so an empty registry gives an empty array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		java.util.Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<>();
		while (itr.hasNext())
			ls.add(itr.next());
		return ls.toArray(new Biome[ls.size()]);
	}

	/**
	 * Runs only on the client side, so the renderer and model are registered only where rendering
	 * happens.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// The factory creates a new RenderLiving per call, each with its own ModelBabyWeka and a
		// shadow size of 0.1; the anonymous subclass only overrides the texture lookup.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelBabyWeka(), 0.1f) {
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("velrolia:textures/babyweka.png");
					}
				});
	}

	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(0.1f, 0.3f);
			field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Lower priority numbers are considered first, so watching a nearby
			// EntityWeka.EntityCustom within 6 blocks comes before wandering at speed 0.4, idle
			// looking and swimming.
			this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityWeka.EntityCustom.class, 6));
			this.field_70714_bg.func_75776_a(2, new EntityAIWander(this, 0.4));
			this.field_70714_bg.func_75776_a(3, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(4, new EntityAISwimming(this));
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		protected boolean func_70692_ba() {
			return false;
		}

		protected Item func_146068_u() {
			return null;
		}

		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(""));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.hurt"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.death"));
		}

		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
			// The parent's result is kept and returned unchanged; the procedure call is a side
			// effect that gets only this entity under the "entity" key.
			IEntityLivingData retval = super.func_180482_a(difficulty, livingdata);
			java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
			$_dependencies.put("entity", this);
			ProcedureWKG2.executeProcedure($_dependencies);
			return retval;
		}

		@Override
		public void func_70030_z() {
			// The growth procedure runs on every call, after the parent's work.
			super.func_70030_z();
			// Math.floor before the cast keeps negative coordinates on the right block: x = -0.5
			// floors to -1, while a plain int cast would give 0.
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
			$_dependencies.put("entity", this);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			// The procedure reads its inputs from this map by key, so the keys "entity", "x", "y",
			// "z" and "world" must match what ProcedureWekaGrowth expects.
			$_dependencies.put("world", this.field_70170_p);
			ProcedureWekaGrowth.executeProcedure($_dependencies);
		}

		@Override
		protected void func_110147_ax() {
			// The parent registers the attributes first, so the lookups below can find them. Each
			// of the four base values is applied only when that attribute exists on this entity; a
			// missing one is skipped instead of causing a null dereference.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(1);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}
	}

	/**
	 * Parts are linked into one tree with func_78792_a, and rendering draws only Root, so any part
	 * not attached somewhere under Root would never appear.
	 */
	public static class ModelBabyWeka extends ModelBase {
		private final ModelRenderer Root;
		private final ModelRenderer Body;
		private final ModelRenderer L_leg;
		private final ModelRenderer bone;
		private final ModelRenderer bone2;
		private final ModelRenderer R_leg;
		private final ModelRenderer bone3;
		private final ModelRenderer bone4;
		private final ModelRenderer NeckRot;
		private final ModelRenderer neck;
		private final ModelRenderer hEAD;

		public ModelBabyWeka() {
			// Texture sheet size used to map each ModelBox's texture offsets, such as (13, 4),
			// onto the 32 by 32 texture.
			field_78090_t = 32;
			field_78089_u = 32;

			Root = new ModelRenderer(this);
			// Root's point sets where the whole tree sits; every child point below is relative to
			// its parent, so Body at y -6 sits 6 units above Root's 25.5.
			Root.func_78793_a(0.0F, 25.5F, 0.0F);

			Body = new ModelRenderer(this);
			Body.func_78793_a(0.5F, -6.0F, 0.0F);
			Root.func_78792_a(Body);
			Body.field_78804_l.add(new ModelBox(Body, 2, 2, -2.0F, -1.0F, -3.0F, 3, 3, 5, 0.0F, false));

			L_leg = new ModelRenderer(this);
			L_leg.func_78793_a(-0.55F, 0.5F, -1.05F);
			Body.func_78792_a(L_leg);

			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, 0.0F, 0.0F);
			L_leg.func_78792_a(bone);
			// bone gets a rotation but no boxes, so it contributes nothing visible; the leg's
			// boxes hang from bone2.
			setRotationAngle(bone, 0.1658F, 0.0F, 0.0F);

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(-0.5F, 2.9776F, 0.1344F);
			L_leg.func_78792_a(bone2);
			setRotationAngle(bone2, -0.0087F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 13, 0, -1.0F, -2.0F, 0.0F, 1, 3, 1, 0.0F, false));
			bone2.field_78804_l.add(new ModelBox(bone2, 12, 12, -1.5F, -0.0087F, -1.0F, 2, 1, 1, 0.0F, false));

			R_leg = new ModelRenderer(this);
			R_leg.func_78793_a(1.55F, 0.5F, -1.0F);
			Body.func_78792_a(R_leg);

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, 0.0F, 0.0F);
			R_leg.func_78792_a(bone3);
			setRotationAngle(bone3, 0.1222F, 0.0F, 0.0F);

			bone4 = new ModelRenderer(this);
			bone4.func_78793_a(-0.5F, 2.9776F, 0.0844F);
			R_leg.func_78792_a(bone4);
			setRotationAngle(bone4, -0.0087F, 0.0F, 0.0F);
			bone4.field_78804_l.add(new ModelBox(bone4, 4, 10, -1.0F, -2.0F, 0.0F, 1, 3, 1, 0.0F, false));
			bone4.field_78804_l.add(new ModelBox(bone4, 0, 4, -1.5F, -0.0087F, -1.0F, 2, 1, 1, 0.0F, false));

			// NeckRot has no rotation or boxes of its own; it places neck at the front of Body,
			// and neck in turn carries hEAD, so the head follows the neck's 0.7854 tilt.
			NeckRot = new ModelRenderer(this);
			NeckRot.func_78793_a(-0.5F, 0.0F, -2.0F);
			Body.func_78792_a(NeckRot);

			neck = new ModelRenderer(this);
			neck.func_78793_a(0.0F, -0.75F, -1.0F);
			NeckRot.func_78792_a(neck);
			setRotationAngle(neck, 0.7854F, 0.0F, 0.0F);
			neck.field_78804_l.add(new ModelBox(neck, 7, 2, -0.5F, -2.4646F, -0.5354F, 1, 4, 1, 0.0F, false));

			hEAD = new ModelRenderer(this);
			hEAD.func_78793_a(0.5F, -2.2272F, 0.6414F);
			neck.func_78792_a(hEAD);
			setRotationAngle(hEAD, 0.7854F, 0.0F, 0.0F);
			hEAD.field_78804_l.add(new ModelBox(hEAD, 0, 0, -1.5F, -1.5355F, -1.2929F, 2, 2, 2, 0.0F, false));
			// The last two boxes share texture offset (13, 4), so both draw from the same region
			// of the texture.
			hEAD.field_78804_l.add(new ModelBox(hEAD, 13, 4, -1.0F, -3.5355F, -1.2929F, 1, 2, 1, 0.0F, false));
			hEAD.field_78804_l.add(new ModelBox(hEAD, 13, 4, -1.0F, -2.3855F, -0.7929F, 1, 1, 1, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			// Drawing Root also draws its children, so one call renders the whole creature at the
			// given scale.
			Root.func_78785_a(scale);
		}

		/**
		 * Writes all three rotation angles at once; the constructor uses it for the static pose,
		 * and func_78087_a later overwrites the x angle of both legs and the x and y angles of
		 * hEAD.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity e) {
			// The parent is called before the leg and head angles are set here, so these values
			// are the ones left on the parts.
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, e);
			// The legs share one cosine but have opposite signs, so they swing in opposition. For
			// example, limbSwing = 0 and limbSwingAmount = 0.5 gives L_leg -0.5 and R_leg 0.5. When
			// limbSwingAmount is 0, both legs rest at 0.
			this.L_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1F) * -1.0F * limbSwingAmount;
			// Degrees are converted to radians here, so 90 becomes about 1.5708. The x angle set
			// from headPitch replaces the 0.7854 head tilt set in the constructor.
			this.hEAD.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			// The same conversion as the yaw: a headPitch of 45 gives about 0.7854 radians.
			this.hEAD.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Uses the same cosine term as L_leg with a positive sign, so the two legs always end
			// up with equal and opposite x angles.
			this.R_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1F) * 1.0F * limbSwingAmount;
		}
	}

}
