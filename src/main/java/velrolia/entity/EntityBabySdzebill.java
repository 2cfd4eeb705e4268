/*
 * Defines a small creature for the velrolia mod, made of a registration element, the living entity
 * class and its box model. initElements queues a builder that registers the entity with a spawn
 * egg. On the client only, preInit binds the entity class to a renderer that draws
 * ModelBabyadzebill with one fixed texture. At spawn the entity hands itself to ProcedureADBG2,
 * and on every call of its update override it passes itself, its floored block position and its
 * world to ProcedureAdzebillGrowth. The model builds one fixed tree of parts under a single root
 * and animates only the two legs and the neck pivot.
 */
package velrolia.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureADBG2;
import velrolia.procedure.ProcedureAdzebillGrowth;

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
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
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
public class EntityBabySdzebill extends ElementsVelroliaMod.ModElement {
	/**
	 * Numeric id that goes into EntityEntryBuilder alongside the "velrolia:baby_sdzebill" resource
	 * name in initElements.
	 */
	public static final int ENTITYID = 29;
	public static final int ENTITYID_RANGED = 30;

	public EntityBabySdzebill(ElementsVelroliaMod instance) {
		// The second argument is passed to the ModElement constructor unchanged.
		super(instance, 48);
	}

	@Override
	public void initElements() {
		// A supplier is added rather than a built entry, so the builder chain runs only when that
		// supplier is called. tracker(64, 3, true) gives the tracking range, the update interval
		// and whether velocity updates are sent.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "baby_sdzebill"), ENTITYID).name("baby_sdzebill").tracker(64, 3, true)
				.egg(-14145469, -16748033).build());
	}

	/**
	 * Copies every biome the registry iterator yields into an array sized exactly to the count, so
	 * an empty registry gives a zero-length array rather than null.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> registry) {
		Iterator<Biome> itr = registry.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// Registered only on the client side because of the SideOnly annotation. The 0.5f passed
		// to RenderLiving is the shadow size.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelBabyadzebill(), 0.5f) {
				@Override
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("velrolia:textures/babyadzebill.png");
				}
			};
		});
	}
	/**
	 * The world-spawned creature. Its constructor, AI setup, attributes and hooks are all
	 * overrides that the entity base classes call.
	 */
	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(0.6f, 1.8f);
			field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			// The super call runs first, so the tasks added here come after whatever the parent
			// registers. The first argument of each add is the priority: panic at 0 is listed
			// ahead of wander at 1, and swimming is last at 4.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIWander(this, 1));
			this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 1.2));
			this.field_70714_bg.func_75776_a(3, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(4, new EntityAISwimming(this));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		@Override
		protected boolean func_70692_ba() {
			// Always returns false for this check, whatever the entity's state.
			return false;
		}

		@Override
		protected Item func_146068_u() {

			return null;
		}

		@Override
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(""));
		}

		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.death"));
		}

		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
			// The parent's spawn setup runs before the procedure, and its result is returned
			// unchanged. ProcedureADBG2 therefore sees a fully initialised entity but cannot
			// replace the returned data.
			IEntityLivingData retval = super.func_180482_a(difficulty, livingdata);
			{
				// ProcedureADBG2 is handed only the "entity" key.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				ProcedureADBG2.executeProcedure($_dependencies);
			}
			return retval;
		}

		@Override
		public void func_70030_z() {
			// The parent update runs first, so the procedure sees this call's updated position.
			super.func_70030_z();
			// Math.floor before the int cast rounds negative coordinates down rather than toward
			// zero. For example, x = -0.5 gives -1, where a plain cast would give 0 and name the
			// wrong block.
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			{
				// A new map is built on every call, so the procedure never sees values left over
				// from an earlier update.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureAdzebillGrowth.executeProcedure($_dependencies);
			}
		}

		@Override
		protected void func_110147_ax() {
			// The parent registers the attributes first. Each null check skips an attribute that
			// is not present instead of throwing, and sets the base values 0, 0.3, 3 and 3 for
			// those that are.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(3);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}

	}

	/**
	 * Box model in which every part is a child, grandchild or deeper descendant of Root. Each
	 * part's position is relative to its parent, so moving or rotating a part carries all of its
	 * children with it.
	 */
	public static class ModelBabyadzebill extends ModelBase {
		private final ModelRenderer Root;
		private final ModelRenderer Body;
		private final ModelRenderer L_leg;
		private final ModelRenderer Topleg;
		private final ModelRenderer Botleg;
		private final ModelRenderer R_leg;
		private final ModelRenderer Topleg2;
		private final ModelRenderer Botleg2;
		private final ModelRenderer NeckRot;
		private final ModelRenderer Neckbase;
		private final ModelRenderer Neckbase2;
		private final ModelRenderer Head;
		private final ModelRenderer bone;
		private final ModelRenderer bone2;
		private final ModelRenderer bone4;
		private final ModelRenderer bone3;

		public ModelBabyadzebill() {
			field_78090_t = 32;
			field_78089_u = 32;
			Root = new ModelRenderer(this);
			// Root sits at 24 on the y axis and Body at -10 relative to it. Every other offset
			// below is relative to the part it is added to.
			Root.func_78793_a(0.0F, 24.0F, 0.0F);
			Body = new ModelRenderer(this);
			Body.func_78793_a(0.0F, -10.0F, 0.0F);
			Root.func_78792_a(Body);
			Body.field_78804_l.add(new ModelBox(Body, 0, 0, -2.0F, 1.0F, -3.0F, 3, 4, 7, 0.0F, false));
			L_leg = new ModelRenderer(this);
			// The left leg's foot boxes hang at y 5.25 below the leg pivot. Topleg and Botleg are
			// added as children, so the swing set in the animation moves the whole leg as one
			// piece.
			L_leg.func_78793_a(2.0F, 4.0F, 1.0F);
			Body.func_78792_a(L_leg);
			L_leg.field_78804_l.add(new ModelBox(L_leg, 23, 0, -1.0F, 5.25F, 0.0F, 2, 1, 1, 0.0F, false));
			L_leg.field_78804_l.add(new ModelBox(L_leg, 6, 18, -1.5F, 5.25F, -2.0F, 3, 1, 2, 0.0F, false));
			L_leg.field_78804_l.add(new ModelBox(L_leg, 17, 2, -0.5F, 5.25F, -3.0F, 1, 1, 1, 0.0F, false));
			Topleg = new ModelRenderer(this);
			Topleg.func_78793_a(0.0F, -2.0F, 0.0F);
			L_leg.func_78792_a(Topleg);
			// Angles are in radians: 0.0873 is about 5 degrees here, and -0.3054 on Botleg is
			// about -17.5 degrees.
			setRotationAngle(Topleg, 0.0873F, 0.0F, 0.0F);
			Topleg.field_78804_l.add(new ModelBox(Topleg, 16, 16, -1.0F, 1.0F, -1.0F, 2, 4, 2, 0.0F, false));
			Botleg = new ModelRenderer(this);
			Botleg.func_78793_a(0.5F, 3.0F, 0.0F);
			L_leg.func_78792_a(Botleg);
			setRotationAngle(Botleg, -0.3054F, 0.0F, 0.0F);
			Botleg.field_78804_l.add(new ModelBox(Botleg, 14, 24, -1.0F, -1.0F, 0.0F, 1, 4, 1, 0.0F, false));
			R_leg = new ModelRenderer(this);
			R_leg.func_78793_a(-3.0F, 4.0F, 1.0F);
			Body.func_78792_a(R_leg);
			R_leg.field_78804_l.add(new ModelBox(R_leg, 17, 5, -1.0F, 5.25F, 0.0F, 2, 1, 1, 0.0F, false));
			R_leg.field_78804_l.add(new ModelBox(R_leg, 15, 12, -1.5F, 5.25F, -2.0F, 3, 1, 2, 0.0F, false));
			R_leg.field_78804_l.add(new ModelBox(R_leg, 6, 12, -0.5F, 5.25F, -3.0F, 1, 1, 1, 0.0F, false));
			Topleg2 = new ModelRenderer(this);
			Topleg2.func_78793_a(0.0F, -2.0F, 0.0F);
			R_leg.func_78792_a(Topleg2);
			setRotationAngle(Topleg2, 0.0873F, 0.0F, 0.0F);
			Topleg2.field_78804_l.add(new ModelBox(Topleg2, 0, 12, -1.0F, 1.0F, -1.0F, 2, 4, 2, 0.0F, false));
			Botleg2 = new ModelRenderer(this);
			Botleg2.func_78793_a(0.5F, 3.0F, 0.0F);
			R_leg.func_78792_a(Botleg2);
			setRotationAngle(Botleg2, -0.3054F, 0.0F, 0.0F);
			Botleg2.field_78804_l.add(new ModelBox(Botleg2, 23, 23, -1.0F, -1.0F, 0.0F, 1, 4, 1, 0.0F, false));
			// NeckRot holds no box of its own. It only serves as a pivot, so that turning it moves
			// Neckbase, Neckbase2, Head and the bones under Head together.
			NeckRot = new ModelRenderer(this);
			NeckRot.func_78793_a(-0.5F, 2.0F, -2.0F);
			Body.func_78792_a(NeckRot);
			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(0.0F, -1.0F, -1.0F);
			NeckRot.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 0.5323F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 8, 21, -0.5F, -2.0F, -0.5F, 1, 3, 1, 0.0F, false));
			Neckbase2 = new ModelRenderer(this);
			Neckbase2.func_78793_a(0.5F, -3.45F, -2.125F);
			NeckRot.func_78792_a(Neckbase2);
			setRotationAngle(Neckbase2, 0.1745F, 0.0F, 0.0F);
			Neckbase2.field_78804_l.add(new ModelBox(Neckbase2, 0, 0, -1.0F, -2.0985F, -0.4826F, 1, 3, 1, 0.0F, false));
			Head = new ModelRenderer(this);
			Head.func_78793_a(0.5F, -7.2F, -2.225F);
			NeckRot.func_78792_a(Head);
			Head.field_78804_l.add(new ModelBox(Head, 8, 12, -1.5F, -0.75F, -2.675F, 2, 3, 3, 0.0F, false));
			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, 0.675F, -2.925F);
			Head.func_78792_a(bone);
			setRotationAngle(bone, 0.4538F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 1, 21, -1.0F, -1.0F, -1.0F, 1, 2, 2, 0.0F, false));
			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.0F, -0.9081F, 0.2482F);
			bone.func_78792_a(bone2);
			setRotationAngle(bone2, 0.5541F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 22, 15, -1.0F, -0.7328F, -3.0067F, 1, 1, 2, 0.0F, false));
			// bone4 is placed and rotated under bone2 but given no box, so it draws nothing.
			bone4 = new ModelRenderer(this);
			bone4.func_78793_a(0.0F, 0.3739F, -4.3332F);
			bone2.func_78792_a(bone4);
			setRotationAngle(bone4, 0.5498F, 0.0F, 0.0F);
			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, 0.35F, -3.275F);
			Head.func_78792_a(bone3);
			setRotationAngle(bone3, 0.1265F, 0.0F, 0.0F);
			bone3.field_78804_l.add(new ModelBox(bone3, 18, 1, -1.0F, 0.7384F, -1.0847F, 1, 1, 3, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			// Only Root is rendered directly, and the other parts are drawn through the child
			// links built in the constructor. A new part that is never added under some part of
			// this tree will not appear.
			Root.func_78785_a(scale);
		}

		/**
		 * Overwrites all three angles of the part with the given radian values instead of adding
		 * to them. The constructor uses it for the fixed rest poses.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity e) {
			// The parent call runs first, and the assignments below then overwrite the leg and
			// neck angles on every call.
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, e);
			// The swing is the cosine of limbSwing scaled by limbSwingAmount, so with limbSwingAmount
			// at 0 the leg rests at 0; at limbSwing = 0 and limbSwingAmount = 1 this gives -1 radian.
			this.L_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			// Unlike the left leg this value is not negated, so the legs swing against each other.
			this.R_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
			// head yaw and pitch arrive in degrees
			this.NeckRot.field_78796_g = netHeadYaw / (180f / (float) Math.PI);
			// With headPitch = 90, dividing by 180/π (about 57.2958) gives about 1.5708 radians.
			// Yaw is converted the same way into the other NeckRot angle.
			this.NeckRot.field_78795_f = headPitch / (180f / (float) Math.PI);
		}
	}
}
