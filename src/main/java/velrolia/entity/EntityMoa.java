/*
 * Registers a custom creature, its spawn rule for forest-type biomes and its client renderer, and
 * holds the creature class and its block model. initElements queues a lazily built entity entry,
 * init adds natural spawns, and preInit binds a RenderLiving that pairs a new
 * ModelSouthIslandGiantMoa with one fixed texture. EntityCustom sets its AI tasks and attribute
 * values. It also overrides two hooks that each build a map of block coordinates and world and
 * hand it to an external procedure. The model builds its part tree once in its constructor and
 * moves only the legs and neck each frame.
 */
package velrolia.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureCcild;
import velrolia.procedure.ProcedureMoadrops;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntry;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsVelroliaMod.ModElement.Tag
public class EntityMoa extends ElementsVelroliaMod.ModElement {
	public static final int ENTITYID = 3;
	public static final int ENTITYID_RANGED = 4;

	public EntityMoa(ElementsVelroliaMod instance) {
		super(instance, 5);
	}

	@Override
	public void initElements() {
		// The Supplier defers building the entry until the element list is consumed. The entry
		// ties EntityCustom to the velrolia id with numeric id ENTITYID. It sets a tracking range
		// of 64 with update frequency 3 and velocity updates on, and adds a spawn egg with two
		// colours.
		elements.entities.add((Supplier<EntityEntry>) () -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "southislandgiantmoa"), ENTITYID).name("southislandgiantmoa")
				.tracker(64, 3, true).egg(-8756133, -9352134).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Biomes are fetched from the biome registry by name and collected so that a single spawn
		// rule covers them all.
		Biome[] spawnBiomes = {Biome.field_185377_q.func_82594_a(new ResourceLocation("forest_hills")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("forest")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("forest_hills")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("birch_forest")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("birch_forest_hills")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("roofed_forest")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_forest")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_birch_forest")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_birch_forest_hills"))};
		// The rule has weight 4 and spawns groups of 3 to 5 as the CREATURE type, in each biome of
		// the array.
		EntityRegistry.addSpawn(EntityCustom.class, 4, 3, 5, EnumCreatureType.CREATURE, spawnBiomes);
	}

	/**
	 * The annotation keeps this method on the client, where the rendering classes exist. The
	 * factory builds one RenderLiving per render manager, with its own model instance and a shadow
	 * size of 1.3.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelSouthIslandGiantMoa(), 1.3f) {
					// The entity argument is ignored, so every instance maps to the same texture.
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("velrolia:textures/southislandgiantmoa4.png");
					}
				});
	}
	/**
	 * Each hook override below calls its parent first and then adds its own step. The exception is
	 * the damage override, which can return before the parent runs.
	 */
	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1.3f, 4f);
			field_70728_aV = 5;
			field_70178_ae = false;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// The numbers are task priorities, and lower numbers win. Panic at 0 therefore
			// outranks watching (1), tempting (2), wandering (3), idle looking (4) and swimming
			// (5), even though it is added last.
			this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityPlayer.class, 6));
			// The lure is the item form of a block, taken from a one-item stack. The final false
			// means player movement does not scare the creature away from the tempter.
			this.field_70714_bg.func_75776_a(2, new EntityAITempt(this, 0.6,
					new ItemStack(Blocks.field_150362_t, 1).func_77973_b(), false));
			this.field_70714_bg.func_75776_a(3, new EntityAIWander(this, 0.6));
			this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(5, new EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 1.2));
		}

		public EnumCreatureAttribute func_70668_bt() {
			EnumCreatureAttribute creatureAttribute = EnumCreatureAttribute.UNDEFINED;
			return creatureAttribute;
		}

		protected boolean func_70692_ba() {
			return false;
		}

		@Override
		protected Item func_146068_u() {
			// No Item is supplied through this hook, so nothing comes from it.
			return null;
		}

		public SoundEvent func_184639_G() {
			// Each sound getter builds a new ResourceLocation in the velrolia namespace and looks
			// it up in the sound registry on every call.
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:moa_ambi"));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:moa_hurt"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:moa_gets_moried"));
		}

		@Override
		protected float func_70599_aP() {
			return 1;
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// The source is compared by identity against one shared DamageSource constant. A match
			// returns false before the parent runs, so the parent never processes that source.
			if (source == DamageSource.field_76367_g)
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// The parent handler runs first, then the procedure gets this entity, its block
			// position and the world.
			super.func_70645_a(source);
			{
				// Math.floor before the cast keeps negative positions on the right block. For x =
				// -2.3, floor gives -3, whereas a plain (int) cast would give -2.
				int x = (int) Math.floor(this.field_70165_t);
				int y = (int) Math.floor(this.field_70163_u);
				int z = (int) Math.floor(this.field_70161_v);
				{
					// The keys are the names the procedure reads. A fresh map is built on each
					// call and holds this entity, its block coordinates and the world.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", this);
					$_dependencies.put("x", x);
					$_dependencies.put("y", y);
					$_dependencies.put("z", z);
					$_dependencies.put("world", field_70170_p);
					ProcedureMoadrops.executeProcedure($_dependencies);
				}
			}
		}

		@Override
		public void func_70030_z() {
			// This hook runs the parent logic first and then the procedure, using the same floored
			// coordinates as the other hook.
			super.func_70030_z();
			{
				int x = (int) Math.floor(this.field_70165_t);
				int y = (int) Math.floor(this.field_70163_u);
				int z = (int) Math.floor(this.field_70161_v);
				{
					// There is no entity key here, so the procedure receives only a position and a
					// world.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("x", x);
					$_dependencies.put("y", y);
					$_dependencies.put("z", z);
					$_dependencies.put("world", field_70170_p);
					ProcedureCcild.executeProcedure($_dependencies);
				}
			}
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each attribute is set only when it is registered on this entity, so a missing one is
			// skipped instead of causing a null dereference. The base values are 0, 0.3, 40 and 3,
			// in that order.
			if (func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
			if (func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40);
			if (func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}
	}

	/**
	 * The model is a tree of parts. The body root carries the tail bone and the neck chain, and
	 * two separate leg roots each carry an upper leg, a lower leg and toes.
	 */
	public static class ModelSouthIslandGiantMoa extends ModelBase {
		private final ModelRenderer Root;

		private final ModelRenderer bone;
		private final ModelRenderer Neckbase;
		private final ModelRenderer Neckrot;
		private final ModelRenderer bone2;
		private final ModelRenderer bone3;
		private final ModelRenderer HeadRot;
		private final ModelRenderer Head;
		private final ModelRenderer L_leg_Rotpoint;
		private final ModelRenderer L_Leg;
		private final ModelRenderer L_low_leg;
		private final ModelRenderer Toes;
		private final ModelRenderer L_leg_Rotpoint2;
		private final ModelRenderer L_Leg2;
		private final ModelRenderer L_low_leg2;
		private final ModelRenderer Toes2;

		public ModelSouthIslandGiantMoa() {
			// Both texture dimensions are 128, and the texture offsets of the boxes below refer to
			// this sheet size.
			field_78090_t = 128;
			field_78089_u = 128;

			Root = new ModelRenderer(this);
			// Child pivots are relative to their parent, so every part attached to Root is placed
			// and rotated with it.
			Root.func_78793_a(0.0F, 24.0F, 0.0F);
			Root.field_78804_l.add(new ModelBox(Root, 0, 0, -8.0F, -44.0F, -11.0F, 15, 16, 24, 0.0F, false));

			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, -40.0F, 17.0F);
			Root.func_78792_a(bone);
			// The angle is in radians. -0.6109 is about -35 degrees about x.
			setRotationAngle(bone, -0.6109F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 0, 40, -5.0F, 0.0F, -5.0F, 9, 12, 16, 0.0F, false));

			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(0.0F, -46.0F, -17.0F);
			Root.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 0.7418F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 52, 51, -4.5F, 1.0F, -3.0F, 8, 13, 7, 0.0F, false));

			// Neckrot has no box of its own. It is a pivot that the animation turns, and it
			// carries bone2, bone3, HeadRot and Head along with it.
			Neckrot = new ModelRenderer(this);
			Neckrot.func_78793_a(-0.5F, -42.0F, -14.0F);
			Root.func_78792_a(Neckrot);

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.5F, -3.0F, -2.0F);
			Neckrot.func_78792_a(bone2);
			setRotationAngle(bone2, 0.8639F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 46, 72, -2.5F, -13.5F, -1.134F, 4, 17, 4, 0.0F, false));

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, -15.5671F, 1.1203F);
			bone2.func_78792_a(bone3);
			setRotationAngle(bone3, -0.3403F, 0.0F, 0.0F);
			bone3.field_78804_l.add(new ModelBox(bone3, 58, 2, -2.0F, -13.0272F, -0.7243F, 3, 16, 3, 0.0F, false));

			HeadRot = new ModelRenderer(this);
			HeadRot.func_78793_a(0.5F, -22.0F, -16.0F);
			Neckrot.func_78792_a(HeadRot);

			Head = new ModelRenderer(this);
			Head.func_78793_a(-0.5F, 0.4812F, -1.2988F);
			HeadRot.func_78792_a(Head);
			// 1.5708 rad is a quarter turn about x.
			setRotationAngle(Head, 1.5708F, 0.0F, 0.0F);
			Head.field_78804_l.add(new ModelBox(Head, 4, 8, -2.0F, -3.2895F, 0.8874F, 4, 3, 4, 0.0F, false));
			Head.field_78804_l.add(new ModelBox(Head, 10, 1, -1.4F, -6.2895F, 0.8874F, 3, 3, 4, 0.0F, false));
			Head.field_78804_l.add(new ModelBox(Head, 0, 0, -1.4F, -7.2895F, 0.8874F, 3, 1, 3, 0.0F, false));

			// The leg roots are not children of Root, so render must draw each one separately. The
			// animation swings each root, which moves the whole leg including the toes.
			L_leg_Rotpoint = new ModelRenderer(this);
			L_leg_Rotpoint.func_78793_a(5.0F, -10.0F, 4.0F);
			L_leg_Rotpoint.field_78804_l.add(new ModelBox(L_leg_Rotpoint, 52, 40, 2.0F, 32.0F, -2.0F, 1, 2, 8, 0.0F,
					false));
			L_leg_Rotpoint.field_78804_l.add(new ModelBox(L_leg_Rotpoint, 0, 48, 0.0F, 32.0F, 5.0F, 5, 2, 2, 0.0F,
					false));

			L_Leg = new ModelRenderer(this);
			L_Leg.func_78793_a(2.0F, -1.3F, -4.0F);
			L_leg_Rotpoint.func_78792_a(L_Leg);
			setRotationAngle(L_Leg, 0.4102F, 0.0F, 0.0F);
			L_Leg.field_78804_l.add(new ModelBox(L_Leg, 22, 68, -2.0F, 0.0F, 0.0F, 5, 21, 6, 0.0F, false));

			L_low_leg = new ModelRenderer(this);
			L_low_leg.func_78793_a(0.0F, 15.0F, 9.0F);
			L_leg_Rotpoint.func_78792_a(L_low_leg);
			setRotationAngle(L_low_leg, -0.1745F, 0.0F, 0.0F);
			L_low_leg.field_78804_l.add(new ModelBox(L_low_leg, 74, 0, 1.0F, -1.0F, -2.0F, 3, 19, 3, 0.0F, false));

			Toes = new ModelRenderer(this);
			Toes.func_78793_a(2.5F, 34.0F, 6.25F);
			L_leg_Rotpoint.func_78792_a(Toes);
			// 0.7854 rad is an eighth turn about y. The 0.7071 offsets in the toe boxes match that
			// 45 degree turn.
			setRotationAngle(Toes, 0.0F, 0.7854F, 0.0F);
			Toes.field_78804_l.add(new ModelBox(Toes, 44, 40, -0.2929F, -2.0F, -5.7071F, 1, 2, 5, 0.0F, false));
			Toes.field_78804_l.add(new ModelBox(Toes, 34, 50, 0.7071F, -2.0F, -0.7071F, 6, 2, 1, 0.0F, false));

			L_leg_Rotpoint2 = new ModelRenderer(this);
			L_leg_Rotpoint2.func_78793_a(-5.0F, -10.0F, 4.0F);
			L_leg_Rotpoint2.field_78804_l.add(new ModelBox(L_leg_Rotpoint2, 34, 40, -4.0F, 32.0F, -2.0F, 1, 2, 8, 0.0F,
					false));
			L_leg_Rotpoint2.field_78804_l.add(new ModelBox(L_leg_Rotpoint2, 0, 19, -6.0F, 32.0F, 5.0F, 5, 2, 2, 0.0F,
					false));

			L_Leg2 = new ModelRenderer(this);
			L_Leg2.func_78793_a(-4.0F, -1.3F, -4.0F);
			L_leg_Rotpoint2.func_78792_a(L_Leg2);
			setRotationAngle(L_Leg2, 0.4102F, 0.0F, 0.0F);
			L_Leg2.field_78804_l.add(new ModelBox(L_Leg2, 0, 68, -2.0F, 0.0F, 0.0F, 5, 21, 6, 0.0F, false));

			L_low_leg2 = new ModelRenderer(this);
			L_low_leg2.func_78793_a(-6.0F, 15.0F, 9.0F);
			L_leg_Rotpoint2.func_78792_a(L_low_leg2);
			setRotationAngle(L_low_leg2, -0.1745F, 0.0F, 0.0F);
			L_low_leg2.field_78804_l.add(new ModelBox(L_low_leg2, 64, 71, 1.0F, -1.0F, -2.0F, 3, 19, 3, 0.0F, false));

			Toes2 = new ModelRenderer(this);
			Toes2.func_78793_a(-3.5F, 34.0F, 6.25F);
			L_leg_Rotpoint2.func_78792_a(Toes2);
			setRotationAngle(Toes2, 0.0F, 0.7854F, 0.0F);
			Toes2.field_78804_l.add(new ModelBox(Toes2, 0, 40, -0.2929F, -2.0F, -6.7071F, 1, 2, 6, 0.0F, false));
			Toes2.field_78804_l.add(new ModelBox(Toes2, 0, 52, 0.7071F, -2.0F, -0.7071F, 5, 2, 1, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
								 float netHeadYaw, float headPitch, float scaleFactor) {
			// Only the three top-level parts are drawn directly. Every other part is drawn through
			// the child lists of these three.
			Root.func_78785_a(scaleFactor);
			L_leg_Rotpoint.func_78785_a(scaleFactor);
			L_leg_Rotpoint2.func_78785_a(scaleFactor);
		}

		/**
		 * Used in the constructor to set the fixed pose. The animation writes its per-frame angles
		 * straight to the rotation fields instead.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
				float headPitch, float scaleFactor, Entity entityIn) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entityIn);
			// The two leg roots get cos(limbSwing) × limbSwingAmount with opposite signs, so the
			// legs alternate. At limbSwing 0 and amount 0.5 they take -0.5 and 0.5 rad, and an
			// amount of 0 keeps both at rest.
			this.L_leg_Rotpoint.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1f * limbSwingAmount;
			this.L_leg_Rotpoint2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * 1f * limbSwingAmount;
			// Dividing degrees by 180/π gives radians, so a yaw of 90 becomes about 1.5708.
			// Turning Neckrot turns the whole neck and head, not just Head.
			this.Neckrot.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.Neckrot.field_78795_f = headPitch / (180F / (float) Math.PI);
		}
	}
}
