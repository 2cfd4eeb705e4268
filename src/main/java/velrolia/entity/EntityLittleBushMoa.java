/*
 * Defines a creature entity for the velrolia mod and connects it to Forge. initElements queues an
 * entity entry under ENTITYID, init adds natural spawns in a fixed list of biomes, and preInit, on
 * the client only, ties the entity class to a renderer built from ModellittleBushMoa and one
 * texture. EntityCustom holds the behaviour: AI tasks, sound lookups, base attributes, and two
 * hooks that hand block coordinates and the world to ProcedureSmolMoaDrops and ProcedureBMlay in a
 * map. ModellittleBushMoa builds a tree of box parts once, then on each animation call turns the
 * two leg pivots and the head group.
 */
package velrolia.entity;

import java.util.HashMap;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureBMlay;
import velrolia.procedure.ProcedureSmolMoaDrops;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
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
public class EntityLittleBushMoa extends ElementsVelroliaMod.ModElement {
	public static final int ENTITYID = 15;
	public static final int ENTITYID_RANGED = 16;

	public EntityLittleBushMoa(ElementsVelroliaMod instance) {
		super(instance, 32);
	}

	@Override
	public void initElements() {
		// A lambda is queued instead of a built entry, so the builder chain runs only when that
		// lambda is called. The entry pairs the registry name little_bush_moa with the numeric id
		// ENTITYID and sets the tracker range, update interval and velocity flag plus the two
		// spawn egg colours.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)

				.id(new ResourceLocation("velrolia", "little_bush_moa"), ENTITYID).name("little_bush_moa").tracker(64, 3, true).egg(-9352134, -11980508).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Each biome is looked up by its registry name in the biome registry when init runs, so
		// every name here has to be a valid biome registry name.
		Biome[] spawnBiomesArray = new Biome[] {

				Biome.field_185377_q.func_82594_a(new ResourceLocation("forest")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("forest_hills")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("jungle")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("jungle_hills")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("jungle_edge")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("cold_beach")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("birch_forest")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("birch_forest_hills")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("roofed_forest")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("savanna")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("savanna_rock")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mesa")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mesa_rock")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mesa_clear_rock")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_plains")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_forest")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_taiga")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_swampland")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_jungle")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_jungle_edge")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_birch_forest")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_birch_forest_hills")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_roofed_forest")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_extreme_hills_with_trees")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_savanna")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_savanna_rock")),

				Biome.field_185377_q.func_82594_a(new ResourceLocation("plains")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("plains"))};
		// Weight 7 sets how often this entity is picked against other creatures in the same biome.
		// Minimum and maximum group size are both 4, so each natural spawn places a group of
		// exactly four.
		EntityRegistry.addSpawn(EntityCustom.class, 7, 4, 4, EnumCreatureType.CREATURE, spawnBiomesArray);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event) {

		// Runs only on the client because of the SideOnly annotation; the factory makes one
		// anonymous RenderLiving per render manager it is given, using a new ModellittleBushMoa.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModellittleBushMoa(), 0.8f) {
					// Returns the same texture path for every entity it draws, creating a new
					// ResourceLocation on each call.
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("velrolia:textures/littlebushmoa.png");
					}
				});
	}
	/**
	 * Living entity whose AI, sounds, attributes and death and update hooks are set by the
	 * overrides below.
	 */
	public static class EntityCustom extends EntityCreature {

		public EntityCustom(World world) {
			super(world);
			func_70105_a(0.8f, 1.2f);
			field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
			func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			// super runs first, then these tasks are added. Priority comes from the number, not
			// the order of adding, so the panic task added last still has the lowest number, 0.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityPlayer.class, 6f));
			this.field_70714_bg.func_75776_a(2, new EntityAIWatchClosest(this, EntityMob.class, 6f));

			// The one-item stack is built only to get the Item form of that block, which
			// EntityAITempt takes; the speed 0.4 matches the base value set on the fourth-listed
			// attribute in func_110147_ax.
			this.field_70714_bg.func_75776_a(3, new EntityAITempt(this, 0.4, (new ItemStack(Blocks.field_150362_t, 1)).func_77973_b(), true));
			this.field_70714_bg.func_75776_a(4, new EntityAIFollow(this, 0.4f, 10, 5));

			this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.6d));
			this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(7, new EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(8, new EntityAILeapAtTarget(this, 0.6f));
			this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 1.2));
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

		/**
		 * Each sound getter builds its key in the velrolia namespace and looks it up in the sound
		 * registry on every call, so these names must match registered sound events.
		 */
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:bhfm_ambi"));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:baby_moa_hurt"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:baby_moa_gets_moried"));
		}

		protected float func_70599_aP() {
			return 1;
		}

		/**
		 * super runs first, then the drop procedure gets this entity, the world and the block it
		 * stands in.
		 */
		public void func_70645_a(DamageSource source) {
			super.func_70645_a(source);
			// Math.floor before the int cast rounds toward negative infinity, so a position of
			// -2.3 gives block -3; a bare cast would give -2 and point at the wrong block for
			// negative coordinates.
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			{
				// ProcedureSmolMoaDrops reads its inputs from this map by key, so the key names
				// entity, x, y, z and world are the contract between the two classes.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureSmolMoaDrops.executeProcedure($_dependencies);
			}
		}

		/**
		 * Same pattern as the death hook but without an entity key, so ProcedureBMlay gets only
		 * the floored coordinates and the world; a fresh map is built on every call.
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
				ProcedureBMlay.executeProcedure($_dependencies);
			}
		}

		/**
		 * super must run first so the attribute instances exist before their base values are set.
		 */
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each value is set only if func_110148_a returns non-null for that attribute, so an
			// attribute this entity lacks is skipped instead of throwing. Worked values in order:
			// 0, 0.4, 10 and 3.
			if (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_188791_g).func_111128_a(0D);
			if (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
			if (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111267_a).func_111128_a(10D);
			if (this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111264_e).func_111128_a(3D);
		}

	}

	/**
	 * Model of 17 parts. Each one is passed to func_78792_a of Root or of a part that is itself
	 * passed down from Root, so drawing Root draws them all.
	 */
	public static class ModellittleBushMoa extends ModelBase {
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

		public ModellittleBushMoa() {
			field_78090_t = 64;
			field_78089_u = 64;

			// Root's pivot is at 24 on the y axis, and its body box spans y -15 to -8, so the body
			// sits above that pivot point.
			Root = new ModelRenderer(this);
			Root.func_78793_a(0.0F, 24.0F, 0.0F);
			Root.field_78804_l.add(new ModelBox(Root, 0, 0, -3.0F, -15.0F, -4.0F, 6, 7, 12, 0.0F, false));

			rear = new ModelRenderer(this);
			rear.func_78793_a(0.0F, -15.0F, 8.0F);
			Root.func_78792_a(rear);
			// setRotationAngle in the constructor sets fixed rest angles in radians; for example
			// 0.7854 on the toes is about 45 degrees of turn around y.
			setRotationAngle(rear, -0.48F, 0.0F, 0.0F);
			rear.field_78804_l.add(new ModelBox(rear, 0, 19, -2.0F, 0.2785F, -0.4849F, 4, 5, 8, 0.0F, false));

			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(0.0F, -14.0F, -4.0F);
			Root.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 0.8727F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 24, 24, -2.0F, -1.8432F, -1.5382F, 4, 5, 4, 0.0F, false));

			// Reckrouta has no boxes of its own and shares Neckbase's pivot; it groups bone, bone2
			// and bone3 so that turning it in func_78087_a moves all three head bones together.
			Reckrouta = new ModelRenderer(this);
			Reckrouta.func_78793_a(0.0F, -14.0F, -4.0F);
			Root.func_78792_a(Reckrouta);


			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, -4.7F, -4.4F);
			Reckrouta.func_78792_a(bone);
			setRotationAngle(bone, 1.2217F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 16, 19, -1.0F, 0.1881F, -3.0488F, 2, 6, 2, 0.0F, false));

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.0F, -5.625F, -5.425F);
			Reckrouta.func_78792_a(bone2);
			setRotationAngle(bone2, 0.9512F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 0, 19, -1.0F, -3.5317F, -3.0232F, 2, 6, 2, 0.0F, false));

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, -10.025F, -10.675F);
			Reckrouta.func_78792_a(bone3);
			bone3.field_78804_l.add(new ModelBox(bone3, 24, 0, -1.5F, 2.75F, -1.5F, 3, 3, 4, 0.0F, false));
			bone3.field_78804_l.add(new ModelBox(bone3, 10, 32, -1.0F, 2.75F, -3.5F, 2, 3, 2, 0.0F, false));
			bone3.field_78804_l.add(new ModelBox(bone3, 12, 34, -0.5F, 3.75F, -4.5F, 1, 2, 1, 0.0F, false));

			// L_lego_rot is an empty pivot holding every left-leg piece; turning it in
			// func_78087_a swings the whole leg as one, while the child rest angles stay as set
			// here.
			L_lego_rot = new ModelRenderer(this);
			L_lego_rot.func_78793_a(3.5F, -10.5F, 4.0F);
			Root.func_78792_a(L_lego_rot);

			L_Leg = new ModelRenderer(this);
			L_Leg.func_78793_a(-1.0F, -7.5F, -0.5F);
			L_lego_rot.func_78792_a(L_Leg);
			setRotationAngle(L_Leg, 0.4887F, 0.0F, 0.0F);
			L_Leg.field_78804_l.add(new ModelBox(L_Leg, 0, 32, 0.5F, 5.5622F, -4.866F, 2, 7, 3, 0.0F, false));

			lowleg = new ModelRenderer(this);
			lowleg.func_78793_a(0.75F, -0.5F, 4.0F);
			L_lego_rot.func_78792_a(lowleg);
			setRotationAngle(lowleg, -0.1745F, 0.0F, 0.0F);
			lowleg.field_78804_l.add(new ModelBox(lowleg, 18, 35, -0.75F, 4.9132F, -0.5076F, 1, 6, 1, 0.0F, false));

			foot = new ModelRenderer(this);
			foot.func_78793_a(1.0F, 10.5F, 2.5F);
			L_lego_rot.func_78792_a(foot);
			foot.field_78804_l.add(new ModelBox(foot, 30, 33, -1.5F, -1.0F, -1.0F, 2, 1, 2, 0.0F, false));
			foot.field_78804_l.add(new ModelBox(foot, 24, 19, -1.0F, -1.0F, -4.0F, 1, 1, 4, 0.0F, false));

			toes = new ModelRenderer(this);
			toes.func_78793_a(0.5F, 10.5F, 1.0F);
			L_lego_rot.func_78792_a(toes);
			setRotationAngle(toes, 0.0F, 0.7854F, 0.0F);
			toes.field_78804_l.add(new ModelBox(toes, 34, 0, -0.7071F, -1.0F, 0.7071F, 3, 1, 1, 0.0F, false));
			toes.field_78804_l.add(new ModelBox(toes, 30, 19, -1.7071F, -1.0F, -2.2929F, 1, 1, 3, 0.0F, false));

			// Mirrors the left leg with pivot x negated to -3.5; child offsets differ slightly,
			// and its boxes use their own texture offsets.
			R_lego_rot = new ModelRenderer(this);
			R_lego_rot.func_78793_a(-3.5F, -10.5F, 4.0F);
			Root.func_78792_a(R_lego_rot);

			R_Leg2 = new ModelRenderer(this);
			R_Leg2.func_78793_a(-2.0F, -7.5F, -0.5F);
			R_lego_rot.func_78792_a(R_Leg2);
			setRotationAngle(R_Leg2, 0.4887F, 0.0F, 0.0F);
			R_Leg2.field_78804_l.add(new ModelBox(R_Leg2, 0, 0, 0.5F, 5.5622F, -4.866F, 2, 7, 3, 0.0F, false));

			lowleg2 = new ModelRenderer(this);
			lowleg2.func_78793_a(-0.25F, -0.5F, 4.0F);
			R_lego_rot.func_78792_a(lowleg2);
			setRotationAngle(lowleg2, -0.1745F, 0.0F, 0.0F);
			lowleg2.field_78804_l.add(new ModelBox(lowleg2, 26, 33, -0.75F, 4.9132F, -0.5076F, 1, 6, 1, 0.0F, false));

			foot2 = new ModelRenderer(this);
			foot2.func_78793_a(0.0F, 10.5F, 2.5F);
			R_lego_rot.func_78792_a(foot2);
			foot2.field_78804_l.add(new ModelBox(foot2, 18, 32, -1.5F, -1.0F, -1.0F, 2, 1, 2, 0.0F, false));
			foot2.field_78804_l.add(new ModelBox(foot2, 24, 7, -1.0F, -1.0F, -4.0F, 1, 1, 4, 0.0F, false));

			toes2 = new ModelRenderer(this);
			toes2.func_78793_a(-0.5F, 10.5F, 1.0F);
			R_lego_rot.func_78792_a(toes2);
			setRotationAngle(toes2, 0.0F, 0.7854F, 0.0F);
			toes2.field_78804_l.add(new ModelBox(toes2, 0, 10, -0.7071F, -1.0F, 0.7071F, 3, 1, 1, 0.0F, false));
			toes2.field_78804_l.add(new ModelBox(toes2, 30, 7, -1.7071F, -1.0F, -2.2929F, 1, 1, 3, 0.0F, false));
		}

		/**
		 * Only Root is drawn here, and children are reached through it, so a part not joined into
		 * that chain will never appear.
		 */
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			Root.func_78785_a(scale);
		}


		/**
		 * Writes the three rotation angles directly, overwriting any earlier values on that part.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity e) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, e);
			// Both leg pivots get the same expression with opposite sign, so the legs swing in
			// opposition; with limbSwingAmount at 0, as when standing still, both come out 0.
			this.R_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			// Dividing by 57.295776 turns degrees into radians, so a head yaw of 90 becomes about
			// 1.5708. Only Reckrouta and the two leg pivots are changed each frame; every other
			// part keeps its constructor angles.
			this.Reckrouta.field_78796_g = netHeadYaw / 57.295776F;
			this.Reckrouta.field_78795_f = headPitch / 57.295776F;
			this.L_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
		}
	}
}
