/*
 * Defines a small creature for the velrolia mod together with its client-side look. The element
 * registers the entity with a spawn egg and network tracking, and on the client binds a renderer
 * that draws a nested block model with one texture. The creature stays persistent, runs a
 * priority-ordered set of AI tasks, and passes two moments to outside procedures: once when it
 * first spawns, and on every update with its block position and world. The model builds a fixed
 * tree of parts in its constructor; each frame it only turns the head pivot and the two leg
 * pivots, then draws everything from the root.
 */
package velrolia.entity;

import java.util.HashMap;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureBMG2;
import velrolia.procedure.ProcedureBMoaGrowth;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.IEntityLivingData;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIFollow;
import net.minecraft.entity.ai.EntityAILeapAtTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsVelroliaMod.ModElement.Tag
public class EntityBabylittlebushmoa extends ElementsVelroliaMod.ModElement {
	/**
	 * Numeric id given together with the registry name in initElements; it has to stay distinct
	 * from this mod's other entity ids.
	 */
	public static final int ENTITYID = 17;
	public static final int ENTITYID_RANGED = 18;

	public EntityBabylittlebushmoa(ElementsVelroliaMod instance) {
		super(instance, 34);
	}

	@Override
	public void initElements() {
		// The builder sits inside a supplier, so the entry is built only when that supplier is
		// called. The tracker arguments set a 64-block tracking range, a position update every 3
		// ticks and velocity syncing. The two egg values are packed colour ints for the spawn egg.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "babylittlebushmoa"), ENTITYID).name("babylittlebushmoa")
				.tracker(64, 3, true).egg(-1918359, -14090496).build());
	}

	/**
	 * Client-only, so the renderer and model classes are never loaded on a dedicated server. The
	 * renderer casts a shadow of radius 0.5 and returns the same texture for every instance.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelbabylittleBushMoa(), 0.5f) {
				@Override
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("velrolia:textures/babylittlebushmoa3.png");
				}
			};
		});
	}

	public static class EntityCustom extends EntityCreature {
		/**
		 * Sets a 0.5 by 0.8 hitbox, gives no experience, leaves fire immunity off and AI on, and
		 * marks the entity persistent. Together with the despawn override below, the creature
		 * stays in the world until it is killed or removed.
		 */
		public EntityCustom(World world) {
			super(world);
			func_70105_a(0.5f, 0.8f);
			field_70728_aV = 0;
			field_70178_ae = false;
			this.func_94061_f(false);
			func_110163_bv();
		}

		/**
		 * Tasks that share mutex bits are chosen by the lower number. Panic at 0 therefore
		 * outranks every other task even though it is added last, and leaping at 8 ranks lowest.
		 * The true flag on tempt makes sudden player movement end the tempting.
		 */
		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0f));
			this.field_70714_bg.func_75776_a(2, new EntityAIWatchClosest(this, EntityMob.class, 6.0f));
			this.field_70714_bg.func_75776_a(3, new EntityAITempt(this, 0.4,
					new ItemStack(Blocks.field_150362_t, 1).func_77973_b(), true));
			this.field_70714_bg.func_75776_a(4, new EntityAIFollow(this, 0.4000000059604645, 10, 5));
			this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.6));
			this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(7, new EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(8, new EntityAILeapAtTarget(this, 0.6f));
			this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 1.2));
		}

		/**
		 * UNDEFINED keeps the creature out of the undead and arthropod damage bonuses.
		 */
		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		/**
		 * Returning false means the creature never despawns, however far away players are.
		 */
		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			return null;
		}

		/**
		 * Each sound is looked up by name in the sound registry on every call, so each name has to
		 * match a registered sound event.
		 */
		@Override
		public net.minecraft.util.SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:baby_smol_moa_ambi"));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:baby_moa_hurt"));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:baby_moa_gets_moried"));
		}

		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
			// The parent spawn setup runs first and its data is returned unchanged. BMG2 gets only
			// the entity under the key "entity", and it runs when the creature first spawns, not
			// when it is loaded from a save.
			IEntityLivingData retval = super.func_180482_a(difficulty, livingdata);
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				ProcedureBMG2.executeProcedure($_dependencies);
			}
			return retval;
		}

		@Override
		public void func_70030_z() {
			// The parent update runs first, then the growth procedure runs on every call with this
			// entity, its block position and its world.
			super.func_70030_z();
			// Flooring rounds down to the block the entity stands in, even below zero. A plain
			// cast of -0.5 gives 0, but floor gives -1.
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			{
				// A fresh map is built on every call. It holds the entity, its floored block
				// coordinates and its world under fixed string keys.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureBMoaGrowth.executeProcedure($_dependencies);
			}
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Sets base values of armor 0, speed 0.4, max health 6 and attack damage 3. Each
			// lookup is null-checked, so an attribute that is not registered on this entity type
			// is skipped.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(6);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}
	}

	public static class ModelbabylittleBushMoa extends ModelBase {
		/**
		 * Root is the only part drawn directly and every other part hangs beneath it. Reckrouta,
		 * L_lego_rot and R_lego_rot carry no boxes and act as pivots for the head and legs.
		 */
		private final ModelRenderer Root;
		private final ModelRenderer rear;
		private final ModelRenderer Neckbase;
		private final ModelRenderer Reckrouta;
		private final ModelRenderer bone;
		private final ModelRenderer bone2;
		private final ModelRenderer bone3;
		private final ModelRenderer L_lego_rot;
		private final ModelRenderer L_Leg;
		private final ModelRenderer lowleg;
		private final ModelRenderer foot;
		private final ModelRenderer toes;
		private final ModelRenderer R_lego_rot;
		private final ModelRenderer R_Leg2;
		private final ModelRenderer lowleg2;
		private final ModelRenderer foot2;
		private final ModelRenderer toes2;

		public ModelbabylittleBushMoa() {
			// The texture sheet is 32 by 32 pixels. The first two ints of each ModelBox are that
			// box's u,v offset in this sheet.
			field_78090_t = 32;
			field_78089_u = 32;

			Root = new ModelRenderer(this);
			Root.func_78793_a(0.0F, 24.0F, 0.0F);
			// ModelBox takes its arguments as texture u and v, the box corner relative to the
			// pivot, width, height and depth, then inflation and a mirror flag. The root pivot
			// sits at y 24.
			Root.field_78804_l.add(new ModelBox(Root, 0, 0, -2.0F, -9.75F, -3.0F, 4, 5, 7, 0.0F, false));

			rear = new ModelRenderer(this);
			rear.func_78793_a(0.0F, -15.0F, 4.0F);
			Root.func_78792_a(rear);
			// Angles are in radians. For example, -0.48 tips the part back by about 27.5 degrees,
			// and 0.5236 on the legs below is about 30 degrees.
			setRotationAngle(rear, -0.48F, 0.0F, 0.0F);
			rear.field_78804_l.add(new ModelBox(rear, 0, 12, -1.0F, 4.9213F, 2.0183F, 2, 3, 5, 0.0F, false));

			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(1.0F, -10.0F, -3.0F);
			Root.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 0.8727F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 15, 0, -2.0F, -1.8432F, -1.5382F, 2, 5, 2, 0.0F, false));

			// Holds the three neck and head parts below. Rotating this pivot in setRotationAngles
			// turns them all together, while each child keeps its own fixed angle on top of that
			// turn.
			Reckrouta = new ModelRenderer(this);
			Reckrouta.func_78793_a(0.0F, -10.0F, -4.0F);
			Root.func_78792_a(Reckrouta);

			bone = new ModelRenderer(this);
			bone.func_78793_a(0.5F, -5.5F, -3.0F);
			Reckrouta.func_78792_a(bone);
			setRotationAngle(bone, 0.8727F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 21, 22, -1.0F, 2.8179F, -2.5003F, 1, 3, 1, 0.0F, false));

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.5F, -6.925F, -5.425F);
			Reckrouta.func_78792_a(bone2);
			setRotationAngle(bone2, 1.2654F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 8, 22, -1.0F, 1.9019F, -4.0908F, 1, 3, 1, 0.0F, false));

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.5F, -8.275F, -7.925F);
			Reckrouta.func_78792_a(bone3);
			bone3.field_78804_l.add(new ModelBox(bone3, 9, 12, -1.5F, 4.5F, 0.75F, 2, 2, 3, 0.0F, false));
			bone3.field_78804_l.add(new ModelBox(bone3, 22, 6, -1.0F, 4.5F, -0.25F, 1, 2, 1, 0.0F, false));

			// Every left-leg part below is a child of this pivot, so one X rotation swings the
			// upper leg, lower leg and foot together.
			L_lego_rot = new ModelRenderer(this);
			L_lego_rot.func_78793_a(2.0F, -6.5F, 1.0F);
			Root.func_78792_a(L_lego_rot);

			L_Leg = new ModelRenderer(this);
			L_Leg.func_78793_a(-0.5F, -11.5F, -1.5F);
			L_lego_rot.func_78792_a(L_Leg);
			setRotationAngle(L_Leg, 0.5236F, 0.0F, 0.0F);
			L_Leg.field_78804_l.add(new ModelBox(L_Leg, 0, 20, 0.5F, 10.0442F, -5.299F, 2, 4, 2, 0.0F, false));

			lowleg = new ModelRenderer(this);
			lowleg.func_78793_a(1.25F, -4.5F, 3.0F);
			L_lego_rot.func_78792_a(lowleg);
			setRotationAngle(lowleg, -0.1745F, 0.0F, 0.0F);
			lowleg.field_78804_l.add(new ModelBox(lowleg, 0, 12, -0.75F, 6.9132F, -0.5076F, 1, 4, 1, 0.0F, false));

			foot = new ModelRenderer(this);
			foot.func_78793_a(1.5F, 6.5F, 1.5F);
			L_lego_rot.func_78792_a(foot);
			foot.field_78804_l.add(new ModelBox(foot, 6, 20, -1.5F, -1.0F, -0.5F, 2, 1, 1, 0.0F, false));
			foot.field_78804_l.add(new ModelBox(foot, 20, 15, -2.0F, -1.0F, -2.5F, 3, 1, 2, 0.0F, false));
			foot.field_78804_l.add(new ModelBox(foot, 22, 9, -1.0F, -1.0F, -3.5F, 1, 1, 1, 0.0F, false));

			toes = new ModelRenderer(this);
			toes.func_78793_a(1.0F, 6.5F, 0.0F);
			L_lego_rot.func_78792_a(toes);
			setRotationAngle(toes, 0.0F, 0.7854F, 0.0F);

			// Mirrors the left pivot at x -2. The children below have their own texture offsets
			// rather than using the mirror flag.
			R_lego_rot = new ModelRenderer(this);
			R_lego_rot.func_78793_a(-2.0F, -6.5F, 1.0F);
			Root.func_78792_a(R_lego_rot);

			R_Leg2 = new ModelRenderer(this);
			R_Leg2.func_78793_a(-2.5F, -11.5F, -1.5F);
			R_lego_rot.func_78792_a(R_Leg2);
			setRotationAngle(R_Leg2, 0.5236F, 0.0F, 0.0F);
			R_Leg2.field_78804_l.add(new ModelBox(R_Leg2, 14, 17, 0.5F, 10.0442F, -5.299F, 2, 4, 2, 0.0F, false));

			lowleg2 = new ModelRenderer(this);
			lowleg2.func_78793_a(-0.75F, -4.5F, 3.0F);
			R_lego_rot.func_78792_a(lowleg2);
			setRotationAngle(lowleg2, -0.1745F, 0.0F, 0.0F);
			lowleg2.field_78804_l.add(new ModelBox(lowleg2, 0, 0, -0.75F, 6.9132F, -0.5076F, 1, 4, 1, 0.0F, false));

			foot2 = new ModelRenderer(this);
			foot2.func_78793_a(-0.5F, 6.5F, 1.5F);
			R_lego_rot.func_78792_a(foot2);
			foot2.field_78804_l.add(new ModelBox(foot2, 0, 5, -1.5F, -1.0F, -0.5F, 2, 1, 1, 0.0F, false));
			foot2.field_78804_l.add(new ModelBox(foot2, 16, 12, -2.0F, -1.0F, -2.5F, 3, 1, 2, 0.0F, false));
			foot2.field_78804_l.add(new ModelBox(foot2, 21, 0, -1.0F, -1.0F, -3.5F, 1, 1, 1, 0.0F, false));

			toes2 = new ModelRenderer(this);
			toes2.func_78793_a(-1.0F, 6.5F, 0.0F);
			R_lego_rot.func_78792_a(toes2);
			setRotationAngle(toes2, 0.0F, 0.7854F, 0.0F);
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			// Only the root is drawn and the other parts are reached through their parent links. A
			// new part therefore has to be attached under Root or one of its descendants, or it
			// will not appear.
			Root.func_78785_a(scale);
		}

		/**
		 * Overwrites all three angles instead of adding to them.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
				float headPitch, float scaleFactor, Entity entityIn) {
			// The pivots written below get no angle in the constructor, so setting them each frame
			// does not wipe out any fixed pose.
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor,
					entityIn);
			// The legs use the same cosine with opposite signs, so they swing in antiphase. With
			// limbSwing 0 and amount 1, the right pivot gets 1 radian and the left gets -1. When
			// the amount is 0, both legs rest at 0.
			this.R_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1) * 1 * limbSwingAmount;
			// Divides by 180/π to turn degrees into radians. A netHeadYaw of 90 gives about 1.571.
			this.Reckrouta.field_78796_g = (netHeadYaw / (180F / (float) Math.PI));
			this.Reckrouta.field_78795_f = (headPitch / (180F / (float) Math.PI));
			this.L_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1) * -1 * limbSwingAmount;
		}
	}
}
