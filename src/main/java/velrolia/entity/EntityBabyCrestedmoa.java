/*
 * Registers a baby creature entity and, on the client only, a renderer that draws it with a fixed
 * texture and the model class below. The entity registration is queued in initElements as a
 * supplier rather than built at once. The creature runs ProcedureCMG2 once when its spawn data is
 * set up, and ProcedureCMoaGrowth after every update, passing the entity, its block coordinates
 * and the world in a string-keyed map. The model is a tree of parts under Root, and the head group
 * and both leg pivots are re-angled each frame from the look and limb-swing values.
 */
package velrolia.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureCMG2;
import velrolia.procedure.ProcedureCMoaGrowth;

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
public class EntityBabyCrestedmoa extends ElementsVelroliaMod.ModElement {
	public static final int ENTITYID = 13;
	public static final int ENTITYID_RANGED = 14;
	public EntityBabyCrestedmoa(ElementsVelroliaMod instance) {
		super(instance, 26);
	}

	@Override
	public void initElements() {
		// The builder runs only when the supplier is called, and that call happens outside this
		// class; tracker(64, 3, true) passes Forge's tracking range, update interval and velocity
		// flag.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "baby_crestedmoa"), ENTITYID).name("baby_crestedmoa").tracker(64, 3, true)
				.egg(-6710887, -13569).build());
	}

	/**
	 * Copies every biome the registry iterator yields into a new array in iteration order; an
	 * empty registry gives an empty array rather than null.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		java.util.Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	/**
	 * Client-only, because renderer and model classes exist only on the client side.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {

		// The third argument to RenderLiving is the shadow size.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelbabyCrestedMoa(), 0.8f) {
					// Every instance gets the same texture, whatever its state.
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("velrolia:textures/babycrestedmoa.png");
					}
				});
	}

	/**
	 * AI tasks, sounds, spawn and update hooks and base attributes for the creature are all fixed
	 * here, with no per-instance variation.
	 */
	public static class EntityCustom extends EntityCreature {

		/**
		 * These fixed values are applied on every construction, including when an instance is
		 * loaded rather than freshly spawned.
		 */
		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(0.6f, 1.8f);
			field_70728_aV = 0;
			field_70178_ae = false;
			this.func_94061_f(false);
			func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			// Super goes first so these tasks are added to whatever the parent registers.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityPlayer.class, 6f));
			this.field_70714_bg.func_75776_a(2, new EntityAIWatchClosest(this, EntityMob.class, 6f));
			// The tempt item is derived from a block through an ItemStack of one and func_77973_b;
			// the final true is EntityAITempt's flag for being scared by player movement.
			this.field_70714_bg.func_75776_a(3,
					new EntityAITempt(this, 0.4, new ItemStack(Blocks.field_150362_t, 1).func_77973_b(), true));
			this.field_70714_bg.func_75776_a(4, new EntityAIFollow(this, 0.4f, 10, 5));
			this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.6D));
			this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(7, new EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(8, new EntityAILeapAtTarget(this, 0.6f));
			// Added last but at priority 0, the lowest number, so it ranks ahead of every task
			// above.
			this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 1.2D));
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			// Null here gives no item from this hook.
			return null;
		}

		@Override
		public net.minecraft.util.SoundEvent func_184639_G() {
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:bhfm_amb"));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184601_bQ(DamageSource ds) {
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:baby_moa_hurt"));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184615_bR() {
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:baby_moa_death"));
		}

		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
			// Super's result is kept and returned unchanged; the procedure only acts on the entity
			// as a side effect.
			IEntityLivingData retval = super.func_180482_a(difficulty, livingdata);
			{
				// Only the entity is supplied, unlike the per-update call, which also passes
				// coordinates and world.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				ProcedureCMG2.executeProcedure($_dependencies);
			}
			return retval;
		}

		@Override
		public void func_70030_z() {
			// Super runs first, so the procedure sees this tick's state. It is handed the entity,
			// the block position and the world, under fixed string keys it reads back.
			super.func_70030_z();
			// Math.floor before the cast keeps negative positions in the right block: -0.5 floors
			// to -1, whereas a plain (int) cast would give 0.
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureCMoaGrowth.executeProcedure($_dependencies);
			}
		}

		@Override
		protected void func_110147_ax() {
			// Super registers the attributes first; the values below then overwrite their base
			// values.
			super.func_110147_ax();

			// Each base value is set only when the attribute is present, so an unregistered one is
			// skipped instead of throwing a NullPointerException; the four bases become 0, 0.4, 10
			// and 3.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3D);
		}
	}

	/**
	 * Every part is final and built once in the constructor; per-frame changes only touch rotation
	 * fields.
	 */
	public static class ModelbabyCrestedMoa extends ModelBase {
		private final ModelRenderer Root;
		private final ModelRenderer rear;
		private final ModelRenderer Neckbase;
		private final ModelRenderer Reckrouta;
		private final ModelRenderer bone;
		private final ModelRenderer bone2;
		private final ModelRenderer bone3;
		private final ModelRenderer Crest;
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

		public ModelbabyCrestedMoa() {
			field_78090_t = 64;
			field_78089_u = 64;

			// Root carries the body box and is the single parent the other parts hang from,
			// directly or through a group.
			Root = new ModelRenderer(this);
			Root.func_78793_a(0.0F, 24.0F, 0.0F);
			Root.field_78804_l.add(new ModelBox(Root, 0, 0, -4.0F, -19.0F, -3.0F, 8, 9, 12, 0.0F, false));

			rear = new ModelRenderer(this);
			rear.func_78793_a(0.0F, -15.0F, 9.0F);
			Root.func_78792_a(rear);
			// Angles are in radians: -0.48 tilts the rear about 27.5 degrees around x.
			setRotationAngle(rear, -0.48F, 0.0F, 0.0F);
			rear.field_78804_l.add(new ModelBox(rear, 0, 21, -3.0F, -3.2695F, -2.3319F, 6, 6, 8, 0.0F, false));

			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(0.0F, -18.0F, -3.0F);
			Root.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 1.0908F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 28, 28, -2.0F, -4.7302F, -2.0F, 4, 7, 4, 0.0F, false));

			// Reckrouta has no boxes of its own; it is a pivot for bone, bone2 and bone3, so the
			// head yaw and pitch set in func_78087_a turn all three together.
			Reckrouta = new ModelRenderer(this);
			Reckrouta.func_78793_a(0.0F, -19.0F, -6.0F);
			Root.func_78792_a(Reckrouta);

			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, 0.2F, 0.0F);
			Reckrouta.func_78792_a(bone);
			setRotationAngle(bone, 1.2566F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 8, 35, -1.0F, -5.6273F, -0.0311F, 2, 8, 2, 0.0F, false));

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.0F, -0.775F, -4.625F);
			Reckrouta.func_78792_a(bone2);
			setRotationAngle(bone2, 1.1257F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 0, 35, -1.0F, -8.7444F, 0.3743F, 2, 8, 2, 0.0F, false));

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, -6.525F, -10.425F);
			Reckrouta.func_78792_a(bone3);
			bone3.field_78804_l
					.add(new ModelBox(bone3, 20, 21, -1.5F, -0.75F, -4.0F, 3, 3, 4, 0.0F, false));
			bone3.field_78804_l.add(new ModelBox(bone3, 24, 39, -1.0F, -0.75F, -6.0F, 2, 3, 2, 0.0F, false));

			Crest = new ModelRenderer(this);
			Crest.func_78793_a(0.5F, -0.75F, -3.0F);
			// Crest hangs from bone3, so it follows that part and, through it, the head pivot.
			bone3.func_78792_a(Crest);
			setRotationAngle(Crest, -1.2654F, 0.0F, 0.0F);
			Crest.field_78804_l.add(new ModelBox(Crest, 0, 21, -1.0F, -5.0F, 0.0F, 1, 5, 2, 0.0F, false));

			// L_lego_rot also holds no boxes; the thigh, lower leg, foot and toes hang from it, so
			// the swing animation moves the whole leg as one.
			L_lego_rot = new ModelRenderer(this);
			L_lego_rot.func_78793_a(4.0F, -13.5F, 5.0F);
			Root.func_78792_a(L_lego_rot);

			L_Leg = new ModelRenderer(this);
			L_Leg.func_78793_a(-1.0F, -4.5F, -0.5F);
			L_lego_rot.func_78792_a(L_Leg);
			setRotationAngle(L_Leg, 0.384F, 0.0F, 0.0F);
			L_Leg.field_78804_l.add(new ModelBox(L_Leg, 28, 0, 0.5F, 2.0981F, -2.866F, 2, 9, 3, 0.0F, false));

			lowleg = new ModelRenderer(this);
			lowleg.func_78793_a(0.75F, 2.5F, 4.0F);
			L_lego_rot.func_78792_a(lowleg);
			setRotationAngle(lowleg, -0.1745F, 0.0F, 0.0F);
			lowleg.field_78804_l
					.add(new ModelBox(lowleg, 38, 0, -0.75F, 1.9132F, -0.5076F, 1, 9, 1, 0.0F, false));

			foot = new ModelRenderer(this);
			foot.func_78793_a(1.0F, 13.5F, 2.5F);
			L_lego_rot.func_78792_a(foot);
			foot.field_78804_l.add(new ModelBox(foot, 16, 40, -1.5F, -1.0F, -1.0F, 2, 1, 2, 0.0F, false));
			foot.field_78804_l.add(new ModelBox(foot, 16, 35, -1.0F, -1.0F, -4.0F, 1, 1, 4, 0.0F, false));

			toes = new ModelRenderer(this);
			toes.func_78793_a(0.5F, 13.5F, 1.0F);
			L_lego_rot.func_78792_a(toes);
			// 0.7854 radians is 45 degrees around y, which angles the toe boxes outward from the
			// foot.
			setRotationAngle(toes, 0.0F, 0.7854F, 0.0F);
			toes.field_78804_l
					.add(new ModelBox(toes, 38, 10, -0.7071F, -1.0F, 0.7071F, 3, 1, 1, 0.0F, false));
			toes.field_78804_l
					.add(new ModelBox(toes, 32, 39, -1.7071F, -1.0F, -2.2929F, 1, 1, 3, 0.0F, false));

			// Mirrors the left pivot at x -4 instead of 4; its child parts reuse the left leg's
			// box sizes with their own texture offsets.
			R_lego_rot = new ModelRenderer(this);
			R_lego_rot.func_78793_a(-4.0F, -13.5F, 5.0F);
			Root.func_78792_a(R_lego_rot);

			R_Leg2 = new ModelRenderer(this);
			R_Leg2.func_78793_a(-2.0F, -4.5F, -0.5F);
			R_lego_rot.func_78792_a(R_Leg2);
			setRotationAngle(R_Leg2, 0.384F, 0.0F, 0.0F);
			R_Leg2.field_78804_l.add(new ModelBox(R_Leg2, 0, 0, 0.5F, 2.0981F, -2.866F, 2, 9, 3, 0.0F, false));

			lowleg2 = new ModelRenderer(this);
			lowleg2.func_78793_a(-0.25F, 2.5F, 4.0F);
			R_lego_rot.func_78792_a(lowleg2);
			setRotationAngle(lowleg2, -0.1745F, 0.0F, 0.0F);
			lowleg2.field_78804_l
					.add(new ModelBox(lowleg2, 38, 0, -0.75F, 1.9132F, -0.5076F, 1, 9, 1, 0.0F, false));

			foot2 = new ModelRenderer(this);
			foot2.func_78793_a(0.0F, 13.5F, 2.5F);
			R_lego_rot.func_78792_a(foot2);
			foot2.field_78804_l
					.add(new ModelBox(foot2, 37, 39, -1.5F, -1.0F, -1.0F, 2, 1, 2, 0.0F, false));
			foot2.field_78804_l
					.add(new ModelBox(foot2, 34, 21, -1.0F, -1.0F, -4.0F, 1, 1, 4, 0.0F, false));

			toes2 = new ModelRenderer(this);
			toes2.func_78793_a(-0.5F, 13.5F, 1.0F);
			R_lego_rot.func_78792_a(toes2);
			setRotationAngle(toes2, 0.0F, 0.7854F, 0.0F);
			toes2.field_78804_l
					.add(new ModelBox(toes2, 34, 26, -0.7071F, -1.0F, 0.7071F, 3, 1, 1, 0.0F, false));
			toes2.field_78804_l
					.add(new ModelBox(toes2, 30, 21, -1.7071F, -1.0F, -2.2929F, 1, 1, 3, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch, float scale) {
			// Only Root is rendered; every other part draws because it is attached under Root,
			// directly or through a pivot.
			Root.func_78785_a(scale);
		}

		/**
		 * Overwrites all three angles, so any earlier rotation on that part is lost.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
				float headPitch, float scale, Entity entity) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

			// Both leg pivots get the same swing value with opposite sign, so the legs alternate;
			// a limbSwingAmount of 0 leaves both at 0, standing still.
			this.R_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			// Yaw and pitch arrive in degrees; dividing by 180/π converts to radians, so a
			// netHeadYaw of 90 gives about 1.571.
			this.Reckrouta.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.Reckrouta.field_78795_f = headPitch / (180F / (float) Math.PI);
			// The -1.0F factor is what puts this leg opposite the right one in the stride.
			this.L_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
		}
	}

}
