/*
 * Defines a spawnable creature registered as "crestedmoa", with a client-side renderer, a
 * block-built model and natural spawns in a list of cold, taiga and hill biomes. The mod framework
 * calls initElements, preInit and init at different lifecycle stages. They queue the registry
 * entry, bind the renderer on the client only, and add the biome spawns. The nested creature class
 * sets its AI, sounds, stats and persistence, and passes its floored position to one procedure on
 * every update tick and to another on death. The nested model builds a fixed tree of parts once
 * and animates only leg swing and neck look each frame.
 */
package velrolia.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureCMlay;
import velrolia.procedure.ProcedureCrestmoadrops;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIHurtByTarget;
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAITempt;
import net.minecraft.entity.ai.EntityAIWanderAvoidWater;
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

/**
 * Mod element that ties the creature, its renderer and its spawn rules together; the element base
 * class supplies the elements registry used in initElements.
 */
@ElementsVelroliaMod.ModElement.Tag
public class EntityCrestedmoa extends ElementsVelroliaMod.ModElement {
	/**
	 * Numeric network id sent with the registry name; it must not clash with the ids of the mod's
	 * other entities.
	 */
	public static final int ENTITYID = 11;
	public static final int ENTITYID_RANGED = 12;

	public EntityCrestedmoa(ElementsVelroliaMod instance) {
		super(instance, 25);
	}

	public void initElements() {
		// The supplier defers building the entry until the registry asks for it. The tracker syncs
		// within 64 blocks, every 3 ticks, with velocity updates, and the egg gets the two packed
		// colour ints.
		elements.entities.add((Supplier<EntityEntry>) () -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "crestedmoa"), ENTITYID).name("crestedmoa").tracker(64, 3, true)
				.egg(-10066330, -3407872).build());
	}

	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event) {
		// The factory builds one renderer per render manager with a shadow size of 1. The
		// anonymous subclass only supplies the texture.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelCrestedMoa(), 1) {
					// Every instance shares one texture, given as namespace "velrolia" plus a path
					// under textures.
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("velrolia:textures/crestedmoa3.png");
					}
				});
	}

	public void init(FMLInitializationEvent event) {
		// Looks up each vanilla biome by registry name; the resulting array is passed whole to
		// addSpawn.
		Biome[] temp_biomes_1 = {(Biome.field_185377_q.func_82594_a(new ResourceLocation("taiga"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("frozen_river"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("ice_flats"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("ice_mountains"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("taiga_hills"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("smaller_extreme_hills"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("taiga_cold"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("taiga_cold_hills"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("redwood_taiga"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("redwood_taiga_hills"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("extreme_hills_with_trees"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_extreme_hills"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_taiga_cold"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_redwood_taiga"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_redwood_taiga_hills"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_extreme_hills_with_trees"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("extreme_hills"))),
				(Biome.field_185377_q.func_82594_a(new ResourceLocation("taiga")))};
		// Spawn weight 5 competes with other creature entries in the same biome, and each spawn
		// places a group of 2 to 4.
		EntityRegistry.addSpawn(EntityCustom.class, 5, 2, 4, EnumCreatureType.CREATURE,
				temp_biomes_1);
	}
	/**
	 * The live creature: a passive mob with no vanilla drops and no experience, which never
	 * despawns and runs a procedure every tick.
	 */
	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			// Hitbox 1 block wide and 2.3 blocks tall.
			func_70105_a(1.0f, 2.3f);
			// Zero experience on death; drops come only from the death procedure.
			field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			// Persistence keeps the creature loaded regardless of player distance, matching
			// canDespawn returning false.
			func_110163_bv();
		}

		/**
		 * Lower priority numbers win when tasks compete, so panic at 0 overrides tempting and
		 * wandering while the creature is hurt. Speeds are multipliers of the movement speed
		 * attribute: wandering at 0.3 × 0.6 gives 0.18.
		 */
		protected void func_184651_r() {
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityPlayer.class, 3));
			this.field_70714_bg
					.func_75776_a(2, new EntityAITempt(this, 0.3, new ItemStack(Blocks.field_150329_H, 1, 2).func_77973_b(), false));
			this.field_70714_bg.func_75776_a(3, new EntityAIWanderAvoidWater(this, 0.3));
			this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(5, new EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 0.7));
			// The target task with true also sets the attacker as target for nearby creatures of
			// the same type.
			this.field_70715_bh
					.func_75776_a(7, new EntityAIHurtByTarget(this, true, new Class[0]));
		}

		/**
		 * UNDEFINED means no extra damage from undead- or arthropod-specific enchantments.
		 */
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		protected boolean func_70692_ba() {
			return false;
		}

		/**
		 * Null means no vanilla item drop; loot is handled in the death procedure.
		 */
		protected Item func_146068_u() {
			return null;
		}

		/**
		 * Each sound is looked up by registry name on every call, so the names must match sounds
		 * registered under the "velrolia" namespace.
		 */
		public SoundEvent func_184639_G() {
			return (
					SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:crested_moa_ambi")));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return (SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:moa_hurt")));
		}

		public SoundEvent func_184615_bR() {
			return (SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:moa_gets_moried")));
		}

		protected float func_70599_aP() {
			return 1.0F;
		}

		/**
		 * Runs vanilla death handling first, then hands the position to the drop procedure.
		 */
		public void func_70645_a(DamageSource source) {
			super.func_70645_a(source);
			// Math.floor gives the containing block even for negative positions: posX -3.2 becomes
			// -4, where a plain int cast would give -3.
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				// Only this map carries "entity"; the tick procedure gets position and world
				// alone.
				$_dependencies.put("entity", this);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureCrestmoadrops.executeProcedure($_dependencies);
			}
		}

		/**
		 * Runs once per tick, 20 times a second, building a fresh dependency map each time, so the
		 * procedure must do its own gating if it should act less often.
		 */
		public void func_70030_z() {
			super.func_70030_z();
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureCMlay.executeProcedure($_dependencies);
			}
		}

		/**
		 * super registers the default attributes first. Each null check skips an attribute this
		 * entity does not have, so the base value is set only when it exists. Results: armor 0,
		 * movement speed 0.6, max health 26 (13 hearts) and attack damage 3.
		 */
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g)
						.func_111128_a(0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d)
						.func_111128_a(0.6);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a)
						.func_111128_a(26);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}

	}

	/**
	 * Block model built once in the constructor. Only the two leg roots and Neckrot change angles
	 * afterwards.
	 */
	public static class ModelCrestedMoa extends ModelBase {
		private final ModelRenderer Root;
		private final ModelRenderer bone;
		private final ModelRenderer Neckbase;
		private final ModelRenderer Neckrot;
		private final ModelRenderer bone2;
		private final ModelRenderer bone3;
		private final ModelRenderer HeadRot;
		private final ModelRenderer Head;
		private final ModelRenderer Crest;
		private final ModelRenderer L_leg_Rotpoint;
		private final ModelRenderer L_Leg;
		private final ModelRenderer L_low_leg;
		private final ModelRenderer Toes;
		private final ModelRenderer L_leg_Rotpoint2;
		private final ModelRenderer L_Leg2;
		private final ModelRenderer L_low_leg2;
		private final ModelRenderer Toes2;

		public ModelCrestedMoa() {
			// Texture sheet is 128×128 pixels; the UV offsets in the ModelBox calls index into it.
			field_78090_t = 128;
			field_78089_u = 128;

			// Model y points down, so a pivot at y 24 sits at ground level and the negative-y body
			// box rises above it.
			Root = new ModelRenderer(this);
			Root.func_78793_a(0.25F, 24.0F, 0.0F);
			Root.field_78804_l.add(new ModelBox(Root, 0, 0, -6.0F, -31.0F, -11.0F, 11, 12, 24, 0.0F, false));

			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, -28.0F, 10.0F);
			Root.func_78792_a(bone);
			// Fixed tilt of -0.6109 rad, about -35°, which is never changed after construction.
			setRotationAngle(bone, -0.6109F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 0, 36, -4.5F, -4.015F, 0.7341F, 8, 10, 10, 0.0F, false));

			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(0.0F, -34.0F, -17.0F);
			Root.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 0.7418F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 36, 36, -4.5F, 5.0F, -3.0F, 8, 9, 7, 0.0F, false));

			// Neckrot holds no boxes. It is a pure pivot whose children (bone2, bone3, HeadRot,
			// Head, Crest) all turn with it when setRotationAngles sets its yaw and pitch.
			Neckrot = new ModelRenderer(this);
			Neckrot.func_78793_a(-0.5F, -29.0F, -12.0F);
			Root.func_78792_a(Neckrot);

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.5F, -5.0F, -4.0F);
			Neckrot.func_78792_a(bone2);
			setRotationAngle(bone2, 0.9774F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 32, 52, -2.5F, -4.855F, -2.7931F, 4, 10, 4, 0.0F, false));

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, -13.2882F, 1.9918F);
			bone2.func_78792_a(bone3);
			setRotationAngle(bone3, -0.1309F, 0.0F, 0.0F);
			bone3.field_78804_l.add(new ModelBox(bone3, 0, 56, -2.0F, -0.0391F, -3.1963F, 3, 9, 3, 0.0F, false));

			// HeadRot is likewise box-less, grouping Head and Crest under Neckrot.
			HeadRot = new ModelRenderer(this);
			HeadRot.func_78793_a(0.5F, -13.0F, -14.0F);
			Neckrot.func_78792_a(HeadRot);

			Head = new ModelRenderer(this);
			Head.func_78793_a(-0.5F, 2.4812F, 0.7012F);
			HeadRot.func_78792_a(Head);
			// 1.5708 rad is 90°, turning the head boxes forward.
			setRotationAngle(Head, 1.5708F, 0.0F, 0.0F);
			Head.field_78804_l.add(new ModelBox(Head, 26, 36, -2.0F, -3.2895F, 0.8874F, 4, 3, 4, 0.0F, false));
			Head.field_78804_l.add(new ModelBox(Head, 10, 17, -1.4F, -6.2895F, 0.8874F, 3, 3, 4, 0.0F, false));
			Head.field_78804_l.add(new ModelBox(Head, 46, 19, -1.4F, -7.2895F, 0.8874F, 3, 1, 3, 0.0F, false));

			Crest = new ModelRenderer(this);
			Crest.func_78793_a(0.25F, -1.0F, 0.5F);
			HeadRot.func_78792_a(Crest);
			setRotationAngle(Crest, 0.6021F, 0.0F, 0.0F);
			Crest.field_78804_l.add(new ModelBox(Crest, 55, 14, -1.75F, -2.6041F, -1.354F, 2, 3, 5, 0.0F, false));

			// The leg roots are not attached to Root, so render must draw them separately. Their
			// pivot at y -1 sits just below hip height relative to the leg boxes, so the swing
			// rotates the whole leg about that point.
			L_leg_Rotpoint = new ModelRenderer(this);
			L_leg_Rotpoint.func_78793_a(4.0F, -1.0F, 5.0F);
			L_leg_Rotpoint.field_78804_l.add(new ModelBox(L_leg_Rotpoint, 56, 56, 2.25F, 24.0F, -2.0F, 1, 1, 6, 0.0F, false));
			L_leg_Rotpoint.field_78804_l.add(new ModelBox(L_leg_Rotpoint, 56, 0, 0.75F, 24.0F, 3.0F, 4, 1, 2, 0.0F, false));

			L_Leg = new ModelRenderer(this);
			L_Leg.func_78793_a(2.0F, -10.3F, -5.0F);
			L_leg_Rotpoint.func_78792_a(L_Leg);
			setRotationAngle(L_Leg, 0.4712F, 0.0F, 0.0F);
			L_Leg.field_78804_l.add(new ModelBox(L_Leg, 0, 0, -0.75F, 8.8301F, -3.366F, 3, 16, 4, 0.0F, false));

			L_low_leg = new ModelRenderer(this);
			L_low_leg.func_78793_a(0.0F, 6.0F, 8.0F);
			L_leg_Rotpoint.func_78792_a(L_low_leg);
			setRotationAngle(L_low_leg, -0.1745F, 0.0F, 0.0F);
			L_low_leg.field_78804_l.add(new ModelBox(L_low_leg, 48, 52, 1.75F, 4.1736F, -1.9848F, 2, 15, 2, 0.0F, false));

			Toes = new ModelRenderer(this);
			Toes.func_78793_a(2.5F, 25.0F, 5.25F);
			L_leg_Rotpoint.func_78792_a(Toes);
			// Yaw of 0.7854 rad (45°) angles the toe boxes outward; the angle is fixed.
			setRotationAngle(Toes, 0.0F, 0.7854F, 0.0F);
			Toes.field_78804_l.add(new ModelBox(Toes, 0, 41, 0.591F, -1.0F, -5.2374F, 1, 1, 4, 0.0F, false));
			Toes.field_78804_l.add(new ModelBox(Toes, 0, 22, 1.591F, -1.0F, -1.2374F, 4, 1, 1, 0.0F, false));

			// Second leg, placed at x -4, the opposite side from the first.
			L_leg_Rotpoint2 = new ModelRenderer(this);
			L_leg_Rotpoint2.func_78793_a(-4.0F, -1.0F, 5.0F);
			L_leg_Rotpoint2.field_78804_l.add(new ModelBox(L_leg_Rotpoint2, 12, 56, -3.75F, 24.0F, -2.0F, 1, 1, 6, 0.0F, false));
			L_leg_Rotpoint2.field_78804_l.add(new ModelBox(L_leg_Rotpoint2, 20, 56, -5.25F, 24.0F, 3.0F, 4, 1, 2, 0.0F, false));

			L_Leg2 = new ModelRenderer(this);
			L_Leg2.func_78793_a(-4.0F, -10.3F, -5.0F);
			L_leg_Rotpoint2.func_78792_a(L_Leg2);
			setRotationAngle(L_Leg2, 0.4712F, 0.0F, 0.0F);
			L_Leg2.field_78804_l.add(new ModelBox(L_Leg2, 46, 0, -0.75F, 9.8301F, -3.366F, 3, 15, 4, 0.0F, false));

			L_low_leg2 = new ModelRenderer(this);
			L_low_leg2.func_78793_a(-6.0F, 6.0F, 8.0F);
			L_leg_Rotpoint2.func_78792_a(L_low_leg2);
			setRotationAngle(L_low_leg2, -0.1745F, 0.0F, 0.0F);
			L_low_leg2.field_78804_l.add(new ModelBox(L_low_leg2, 14, 0, 1.75F, 4.1736F, -1.9848F, 2, 15, 2, 0.0F, false));

			Toes2 = new ModelRenderer(this);
			Toes2.func_78793_a(-3.5F, 25.0F, 5.25F);
			L_leg_Rotpoint2.func_78792_a(Toes2);
			setRotationAngle(Toes2, 0.0F, 0.7854F, 0.0F);
			Toes2.field_78804_l.add(new ModelBox(Toes2, 0, 36, 0.591F, -1.0F, -5.2374F, 1, 1, 4, 0.0F, false));
			Toes2.field_78804_l.add(new ModelBox(Toes2, 0, 20, 1.591F, -1.0F, -1.2374F, 4, 1, 1, 0.0F, false));
		}

		/**
		 * Draws only the three root renderers; every other part is drawn through its parent, so a
		 * new part must be added as a child of one of them to appear.
		 */
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			Root.func_78785_a(scale);
			L_leg_Rotpoint.func_78785_a(scale);
			L_leg_Rotpoint2.func_78785_a(scale);
		}
		/**
		 * Angles are in radians and overwrite all three axes at once.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		/**
		 * Called before each render, so the leg and neck angles reflect the current frame's
		 * values.
		 */
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale,
				Entity entity) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
			// Both legs use the same value with opposite sign, so they always swing against each
			// other. limbSwing sets the phase and limbSwingAmount the amplitude, so with
			// limbSwingAmount at 0 both legs rest at angle 0. Each rotation point carries its whole
			// leg, toes included.
			this.L_leg_Rotpoint.field_78795_f = MathHelper.func_76134_b(limbSwing * 1) * -1 * limbSwingAmount;
			this.L_leg_Rotpoint2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1) * 1 * limbSwingAmount;
			// head yaw and pitch arrive in degrees
			this.Neckrot.field_78796_g = netHeadYaw / 57.295776F;
			this.Neckrot.field_78795_f = headPitch / 57.295776F;
		}
	}
}
