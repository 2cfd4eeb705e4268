/*
 * Registers a creature entity with the mod's element list, adds natural spawns for it in three
 * biomes and, on the client only, binds a renderer that draws a box model built in code.
 * EntityCustom sets up its AI tasks, sounds, attributes and damage handling. On death it hands its
 * floored block position, the world and itself to ProcedureMidmoadrops, and on every call of
 * func_70030_z it hands the position and world to ProcedureHFMlay. The model builds its part tree
 * once in its constructor, and func_78087_a rewrites the leg and neck rotations from the movement
 * and head arguments. initElements, init and preInit receive the element setup and the Forge
 * initialization and pre-initialization events.
 */
package velrolia.entity;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureHFMlay;
import velrolia.procedure.ProcedureMidmoadrops;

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
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.EntityEntryBuilder;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@ElementsVelroliaMod.ModElement.Tag
public class EntityHeavyfootedmoa extends ElementsVelroliaMod.ModElement {
	/**
	 * Passed to EntityEntryBuilder.id together with the velrolia:heavyfootedmoa name, so it must
	 * not be reused by another of the mod's entities.
	 */
	public static final int ENTITYID = 7;
	public static final int ENTITYID_RANGED = 8;
	public EntityHeavyfootedmoa(ElementsVelroliaMod instance) {
		super(instance, 17);
	}

	@Override
	public void initElements() {
		// Adds a supplier, not a built entry, so build() runs only when the lambda is invoked.
		// tracker(64, 3, true) gives the tracking range, the update interval and whether velocity
		// updates are sent, and the two egg ints are passed through as given.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "heavyfootedmoa"), ENTITYID).name("heavyfootedmoa")
				.tracker(64, 3, true).egg(-10066330, -2697514).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Each biome is looked up by name through func_82594_a, so the array holds whatever that
		// lookup returns for swampland, river and mutated_swampland.
		Biome[] spawnBiomes = {Biome.field_185377_q.func_82594_a(new ResourceLocation("swampland")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("river")),
				Biome.field_185377_q.func_82594_a(new ResourceLocation("mutated_swampland"))};
		// Spawn weight 5, in groups of 2 to 6, in the CREATURE category, and only in the three
		// biomes above.
		EntityRegistry.addSpawn(EntityCustom.class, 5, 2, 6, EnumCreatureType.CREATURE, spawnBiomes);
	}
	/**
	 * With SideOnly(CLIENT) this method is stripped from a dedicated server, so the renderer,
	 * which needs client classes, is registered only on the client.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		// Registers a factory rather than a renderer: the lambda runs once a render manager
		// exists, and each renderer gets its own Modelheavyfootedmoa with a shadow size of 1.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new Modelheavyfootedmoa(), 1f) {
					protected ResourceLocation func_110775_a(Entity entity) {
						// A new ResourceLocation is built on every call. It points under the
						// velrolia textures folder.
						return new ResourceLocation("velrolia:textures/heavyfootedmoa4.png");
					}
				});
	}

	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(1f, 2.3f);
			field_70728_aV = 0; field_70178_ae = false; func_94061_f(false); func_110163_bv();
		}
	protected void func_184651_r() {
		super.func_184651_r();
		// Tasks are ranked by their priority number, lowest first, and not by the order of these
		// calls, so the panic task added last at 0 still outranks the rest. The watch task only
		// looks at EntityMoa.EntityCustom within range 3.
		this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityMoa.EntityCustom.class, 3));
		// A throwaway ItemStack is built only so that func_77973_b can be called on it, and the
		// task is given that Item, not the stack.
		this.field_70714_bg.func_75776_a(2, new EntityAITempt(this, 0.3, new ItemStack(Blocks.field_150329_H,1,2).func_77973_b(), false));
		this.field_70714_bg.func_75776_a(3, new EntityAIWanderAvoidWater(this, 0.3));
		this.field_70714_bg.func_75776_a(4, new EntityAILookIdle(this));
		this.field_70714_bg.func_75776_a(5, new EntityAISwimming(this));
		this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 0.7));
		// This task goes on field_70715_bh, a separate list from the one above, so its priority 7
		// is ranked only against tasks in that list.
		this.field_70715_bh.func_75776_a(7, new EntityAIHurtByTarget(this, true, new Class[0]));
	}
		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}
		
		@Override
		protected boolean func_70692_ba() {
			return false;
		}
		@Override
		protected Item func_146068_u() {
			return null;
		}
		@Override
		public net.minecraft.util.SoundEvent func_184639_G() {
			// Each call builds a new ResourceLocation and looks it up in the SoundEvent registry,
			// so the name has to match a registered sound. The hurt and death sounds below work
			// the same way.
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:hfm-ambi"));
		}
		@Override
		public net.minecraft.util.SoundEvent func_184601_bQ(DamageSource ds) {
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:moa_hurt"));

		}
		@Override
		public net.minecraft.util.SoundEvent func_184615_bR() {
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("velrolia:moa_gets_moried"));
		}
		@Override
		protected float func_70599_aP() {
			return 1;
		}

		/**
		 * The check compares references with the shared static field_76379_h, so only that exact
		 * object is refused and returns false without reaching super. Any other source goes
		 * through super.func_70097_a.
		 */
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// immune to fall damage
			if (source == DamageSource.field_76379_h)
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// super runs first, so the procedure runs after the base death handling has finished.
			super.func_70645_a(source);
			double x = this.field_70165_t;
			double y = this.field_70163_u;
			double z = this.field_70161_v;
			{
				// A fresh map is built on each death, keyed by plain strings, so a misspelled key
				// is not caught when compiling.
				java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("entity", this);
				// Math.floor before the int cast turns -3.2 into -4. A plain cast would truncate
				// toward zero and give -3, which names the wrong block for negative coordinates.
				$_dependencies.put("x", (int) Math.floor(x));
				$_dependencies.put("y", (int) Math.floor(y));
				$_dependencies.put("z", (int) Math.floor(z));
				$_dependencies.put("world", this.field_70170_p);
				ProcedureMidmoadrops.executeProcedure($_dependencies);
			}
		}

		@Override
		public void func_70030_z() {
			// A new map is built on each call. Unlike the death path, no entity key is put in,
			// only the floored position and the world.
			super.func_70030_z();
			double x = this.field_70165_t;
			double y = this.field_70163_u;
			double z = this.field_70161_v;
			{
				java.util.HashMap<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("x", (int) Math.floor(x));
				$_dependencies.put("y", (int) Math.floor(y));
				$_dependencies.put("z", (int) Math.floor(z));
				$_dependencies.put("world", this.field_70170_p);
				ProcedureHFMlay.executeProcedure($_dependencies);
			}
		}

		@Override
		protected void func_110147_ax() {
			// Each attribute is looked up and null-checked before its base value is set, so a
			// lookup that yields null is skipped instead of being dereferenced.
			super.func_110147_ax();
			if(this.func_110148_a(SharedMonsterAttributes.field_188791_g) !=  null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if(this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.6);
			if(this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(30);
			if(this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}
	}

	/**
	 * Only Root and the two leg pivots are drawn directly. Every other part is drawn through the
	 * parent it was added to with func_78792_a.
	 */
	public static class Modelheavyfootedmoa extends ModelBase {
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

		public Modelheavyfootedmoa() {
			// Set before any ModelRenderer(this) is built below, so each part is created after
			// these values are in place.
			field_78090_t = 128;
			field_78089_u = 128;

			Root = new ModelRenderer(this);
			Root.func_78793_a(0.5F, 24.0F, 0.0F);
			// The box arguments are the texture offsets, then the corner relative to the part's
			// pivot, then the size, then the grow amount and the mirror flag. This box spans x
			// from -7 to 6, y from -31 to -18 and z from -11 to 13.
			Root.field_78804_l.add(new ModelBox(Root, 0, 0, -7.0F, -31.0F, -11.0F, 13, 13, 24, 0.0F, false));

			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, -28.0F, 10.0F);
			Root.func_78792_a(bone);
			// setRotationAngle only stores the angles. Because bone is a child of Root, its pivot
			// is placed in Root's frame.
			setRotationAngle(bone, -0.6109F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 0, 37, -4.5F, -4.097F, 0.6767F, 8, 12, 10, 0.0F, false));

			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(0.0F, -34.0F, -17.0F);
			Root.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 0.7418F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 40, 40, -4.5F, 5.0F, -3.0F, 8, 9, 7, 0.0F, false));

			Neckrot = new ModelRenderer(this);
			// Neckrot has no boxes of its own. It is the pivot that func_78087_a turns, so bone2,
			// bone3 and the head, which all hang below it, turn with it.
			Neckrot.func_78793_a(-0.5F, -29.0F, -12.0F);
			Root.func_78792_a(Neckrot);

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.5F, -3.7F, -4.5F);
			Neckrot.func_78792_a(bone2);
			setRotationAngle(bone2, 0.9163F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 40, 56, -2.5F, -5.634F, -1.634F, 4, 10, 4, 0.0F, false));

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, -14.6491F, 3.8198F);
			// bone3 hangs from bone2 rather than from Neckrot, so it takes bone2's tilt on top of
			// Neckrot's turn.
			bone2.func_78792_a(bone3);
			setRotationAngle(bone3, -0.1396F, 0.0F, 0.0F);
			bone3.field_78804_l.add(new ModelBox(bone3, 68, 68, -2.0F, 0.6989F, -3.5211F, 3, 9, 3, 0.0F, false));

			HeadRot = new ModelRenderer(this);
			HeadRot.func_78793_a(0.0F, -13.0F, -14.0F);
			Neckrot.func_78792_a(HeadRot);

			Head = new ModelRenderer(this);
			Head.func_78793_a(0.0F, 2.4812F, 0.7012F);
			HeadRot.func_78792_a(Head);
			setRotationAngle(Head, 1.5708F, 0.0F, 0.0F);
			Head.field_78804_l.add(new ModelBox(Head, 63, 37, -2.0F, -3.2895F, 0.8874F, 4, 3, 4, 0.0F, false));
			Head.field_78804_l.add(new ModelBox(Head, 66, 52, -1.4F, -6.2895F, 0.8874F, 3, 3, 4, 0.0F, false));
			Head.field_78804_l.add(new ModelBox(Head, 12, 69, -1.4F, -7.2895F, 0.8874F, 3, 1, 3, 0.0F, false));

			L_leg_Rotpoint = new ModelRenderer(this);
			// This pivot is not added to Root, so it is a separate top-level part. func_78088_a
			// must render it on its own, and func_78087_a swings it without moving the body.
			L_leg_Rotpoint.func_78793_a(5.0F, -1.0F, 5.0F);
			L_leg_Rotpoint.field_78804_l.add(new ModelBox(L_leg_Rotpoint, 62, 12, 2.0F, 23.0F, -3.0F, 1, 2, 8, 0.0F, false));
			L_leg_Rotpoint.field_78804_l.add(new ModelBox(L_leg_Rotpoint, 65, 0, 0.0F, 23.0F, 4.0F, 5, 2, 2, 0.0F, false));

			L_Leg = new ModelRenderer(this);
			L_Leg.func_78793_a(2.0F, -10.3F, -5.0F);
			L_leg_Rotpoint.func_78792_a(L_Leg);
			setRotationAngle(L_Leg, 0.4887F, 0.0F, 0.0F);
			L_Leg.field_78804_l.add(new ModelBox(L_Leg, 0, 0, -2.0F, 8.8301F, -3.366F, 5, 16, 5, 0.0F, false));

			L_low_leg = new ModelRenderer(this);
			L_low_leg.func_78793_a(0.0F, 6.0F, 8.0F);
			L_leg_Rotpoint.func_78792_a(L_low_leg);
			setRotationAngle(L_low_leg, -0.1745F, 0.0F, 0.0F);
			L_low_leg.field_78804_l.add(new ModelBox(L_low_leg, 0, 59, 1.0F, 4.0F, -2.0F, 3, 14, 3, 0.0F, false));

			Toes = new ModelRenderer(this);
			Toes.func_78793_a(2.5F, 25.0F, 5.25F);
			L_leg_Rotpoint.func_78792_a(Toes);
			setRotationAngle(Toes, 0.0F, 0.7854F, 0.0F);
			Toes.field_78804_l.add(new ModelBox(Toes, 68, 59, -0.2929F, -2.0F, -5.7071F, 1, 2, 5, 0.0F, false));
			Toes.field_78804_l.add(new ModelBox(Toes, 0, 21, 0.7071F, -2.0F, -0.7071F, 6, 2, 1, 0.0F, false));

			L_leg_Rotpoint2 = new ModelRenderer(this);
			// The second leg copies the first with a pivot x of -5 instead of 5 and shifted box
			// offsets. Its boxes are not flagged as mirrored, so it uses its own texture offsets.
			L_leg_Rotpoint2.func_78793_a(-5.0F, -1.0F, 5.0F);
			L_leg_Rotpoint2.field_78804_l.add(new ModelBox(L_leg_Rotpoint2, 12, 59, -3.0F, 23.0F, -3.0F, 1, 2, 8, 0.0F, false));
			L_leg_Rotpoint2.field_78804_l.add(new ModelBox(L_leg_Rotpoint2, 50, 20, -5.0F, 23.0F, 4.0F, 5, 2, 2, 0.0F, false));

			L_Leg2 = new ModelRenderer(this);
			L_Leg2.func_78793_a(-3.0F, -10.3F, -5.0F);
			L_leg_Rotpoint2.func_78792_a(L_Leg2);
			setRotationAngle(L_Leg2, 0.4887F, 0.0F, 0.0F);
			L_Leg2.field_78804_l.add(new ModelBox(L_Leg2, 50, 0, -2.0F, 9.8301F, -3.366F, 5, 15, 5, 0.0F, false));

			L_low_leg2 = new ModelRenderer(this);
			L_low_leg2.func_78793_a(-5.0F, 6.0F, 8.0F);
			L_leg_Rotpoint2.func_78792_a(L_low_leg2);
			setRotationAngle(L_low_leg2, -0.1745F, 0.0F, 0.0F);
			L_low_leg2.field_78804_l.add(new ModelBox(L_low_leg2, 56, 56, 1.0F, 4.0F, -2.0F, 3, 14, 3, 0.0F, false));

			Toes2 = new ModelRenderer(this);
			Toes2.func_78793_a(-2.5F, 25.0F, 5.25F);
			L_leg_Rotpoint2.func_78792_a(Toes2);
			setRotationAngle(Toes2, 0.0F, 0.7854F, 0.0F);
			Toes2.field_78804_l.add(new ModelBox(Toes2, 22, 59, -0.2929F, -2.0F, -6.7071F, 1, 2, 6, 0.0F, false));
			Toes2.field_78804_l.add(new ModelBox(Toes2, 40, 37, 0.7071F, -2.0F, -0.7071F, 5, 2, 1, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
		                   float headPitch, float scale) {
			// Drawing these three parts is enough, because each one draws the children added to
			// it. A part that is added to none of them never appears.
			Root.func_78785_a(scale);
			L_leg_Rotpoint.func_78785_a(scale);
			L_leg_Rotpoint2.func_78785_a(scale);
		}

		/**
		 * Writes x, y and z into the three rotation fields, in that order. The constructor uses it
		 * for the fixed pose, while the leg pivots and Neckrot get no fixed pose and are set only
		 * in func_78087_a.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
									  float headPitch, float scaleFactor, Entity entity) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
			// Both legs use the same MathHelper value of limbSwing, scaled by limbSwingAmount but
			// with opposite signs, so they swing in opposite directions. If that value is 0.8 and
			// limbSwingAmount is 0.5, the first gets -0.4 and the second 0.4. With limbSwingAmount
			// at 0, both stay at 0.
			this.L_leg_Rotpoint.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * -1 * limbSwingAmount;
			this.L_leg_Rotpoint2.field_78795_f = MathHelper.func_76134_b(limbSwing * 1f) * 1 * limbSwingAmount;
			// Dividing by 180/π turns degrees into radians, so a netHeadYaw of 90 becomes about
			// 1.571. Yaw and pitch both go to Neckrot, so the neck and head turn together rather
			// than the head alone.
			this.Neckrot.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.Neckrot.field_78795_f = headPitch / (180F / (float) Math.PI);
		}
	}
}
