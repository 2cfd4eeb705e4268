/*
 * Defines a baby moa creature. The outer element registers its entity entry and spawn egg, and on
 * the client binds a renderer that draws the nested model with one fixed texture. The nested
 * creature sets its size, AI tasks, sounds and attributes. It passes control to two procedures
 * through string-keyed maps: ProcedureMG2 once on initial spawn with only the entity, and
 * ProcedureMoaGrowth on every update with the entity, its floored block coordinates and its world.
 * The model builds a fixed bone tree in its constructor, and each frame it only rewrites the head
 * and leg rotations.
 */
package velrolia.entity;

import java.util.ArrayList;
import java.util.Iterator;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureMG2;
import velrolia.procedure.ProcedureMoaGrowth;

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
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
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
public class EntityBabymoa extends ElementsVelroliaMod.ModElement {

	//-//- The entity ID needs to be unique within the mod
	public static final int ENTITYID = 5;
	public static final int ENTITYID_RANGED = 6;

	/**
	 * Passes the owning container and the number 8 on to the superclass, which decides what that
	 * number controls.
	 */
	public EntityBabymoa(ElementsVelroliaMod instance) {
		super(instance, 8);

	}

	@Override

	public void initElements() {
		// The entry is added as a supplier, so it is only built when the container calls it. The
		// tracker values give a 64-block tracking range, an update every 3 ticks and velocity
		// syncing turned on. The two egg colours are packed RGB ints.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "babymoa"), ENTITYID).name("babymoa").tracker(64, 3, true)

				//-//- This is the spawn egg
				.egg(-1918359, -8093938).build());

	}

	/**
	 * Copies every biome the registry's iterator yields into a new array, in iteration order; an
	 * empty registry gives a zero-length array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> registry) {
		Iterator<Biome> itr = registry.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext())
			ls.add(itr.next());
		return ls.toArray(new Biome[ls.size()]);
	}

	/**
	 * Runs only on the client, where the renderer and model classes exist. The lambda is a factory
	 * that the registry calls with a render manager when it needs the renderer.
	 */
	@SideOnly(Side.CLIENT)

	@Override

	public void preInit(FMLPreInitializationEvent event) {

		//-//- rendering handler
		//-//- The location of the texture can be changed in the return statement
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			// 0.8f is the shadow radius, the same as the 0.8 width the entity gives itself.
			return new RenderLiving(renderManager, new Modelsmol_moa(), 0.8f) {
				// Returns the same texture for every entity, whatever its state.
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("velrolia:textures/babysouthislandgiantmoa1.png");
				}
			};
		});

	}
	//Entity
	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			// Gives a hitbox 0.8 wide and 2 tall, sets experience to 0 and fire immunity to false,
			// makes the entity persistent and keeps its AI enabled.
			func_70105_a(0.8f, 2f);
			field_70728_aV = 0;
			field_70178_ae = false;
			func_110163_bv();
			func_94061_f(false);

		}



		@Override
		protected void func_184651_r() {
			// The superclass registers its own tasks first, and the tasks below are added on top
			// of them.
			super.func_184651_r();

			// Priority numbers decide which task wins, not the order of these calls, and lower
			// runs first. So panic at 0, though added last, still overrides watching adult moas at
			// 1 and mobs at 2, both within 6 blocks.
			this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityMoa.EntityCustom.class, 6f));
			this.field_70714_bg.func_75776_a(2, new EntityAIWatchClosest(this, EntityMob.class, 6f));

			//babies are tempted by leaves
			this.field_70714_bg.func_75776_a(3, new EntityAITempt(this, 0.4D, new ItemStack(Blocks.field_150362_t).func_77973_b(), true));

			// Follows nearby entities at speed factor 0.4, with 10 as the stop distance and 5 as
			// the search area size.
			this.field_70714_bg.func_75776_a(4, new EntityAIFollow(this, 0.4f, 10f, 5f));


			// Wandering at 0.6 is faster than the 0.4 used for tempt and follow, and panic at 1.2
			// is three times the 0.4 base movement speed set in the attributes.
			this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.6D));
			this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(7, new EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(8, new EntityAILeapAtTarget(this, 0.6f));


			this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 1.2D));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		/**
		 * Returning false means the creature never despawns on its own, which matches the
		 * persistence set in the constructor.
		 */
		@Override
		protected boolean func_70692_ba() {
			return false;
		}

		/**
		 * A null drop item means nothing is dropped on death.
		 */
		@Override
		protected Item func_146068_u() {
			return null;
		}
		//-//- The First one is their ambient sound
		//-//- The second one is their hurt sound
		//-//- The third one is their death sound
		@Override
		public SoundEvent func_184639_G() {
			// Each sound is looked up by name in the sound registry on every call, so these names
			// must match sounds registered under the velrolia domain.
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:baby_ambi"));
		}
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:baby_moa_hurt"));
		}
		@Override
		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:baby_moa_gets_moried"));
		}

		/**
		 * All three sounds play at full volume 1.0.
		 */
		@Override
		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
			IEntityLivingData livingdata_f = super.func_180482_a(difficulty, livingdata);
			//-//- call up the procedure for mg2
			// Only "entity" is passed here, so ProcedureMG2 gets no coordinates or world from this
			// call. It runs once, after the superclass has set up spawn data.
			java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
			$_dependencies.put("entity", this);

			ProcedureMG2.executeProcedure($_dependencies);
			return livingdata_f;
		}

		@Override
		public void func_70030_z() {
			super.func_70030_z();
			// Math.floor is used instead of a plain int cast so that negative positions map to the
			// block the entity is in. For example, x = -2.3 floors to -3, where a cast would give
			// -2.
			int i = (int) Math.floor(this.field_70165_t);
			int j = (int) Math.floor(this.field_70163_u);
			int k = (int) Math.floor(this.field_70161_v);
			java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
			$_dependencies.put("entity", this);
			$_dependencies.put("x", i);
			$_dependencies.put("y", j);
			$_dependencies.put("z", k);
			$_dependencies.put("world", field_70170_p);

			// Runs on every update, after the superclass update, and builds a new map each time.
			// The keys "entity", "x", "y", "z" and "world" are the names the procedure receives.
			ProcedureMoaGrowth.executeProcedure($_dependencies);
		}


		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each attribute is set only if the attribute map holds it, so an attribute not
			// registered for this creature is skipped instead of throwing. The values set are 0
			// armour, 0.4 movement speed, 20 max health and 3 attack damage.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(20);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);

			}
		}

	}

	//Model
	public static class Modelsmol_moa extends ModelBase {
		/**
		 * Every bone ends up attached under Root in the constructor, so rendering Root draws the
		 * whole tree.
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

		public Modelsmol_moa() {
			// The texture sheet is 64 by 64. In each ModelBox, the two ints after the renderer are
			// the box's u,v offset on that sheet.
			field_78090_t = 64;
			field_78089_u = 64;

			Root = new ModelRenderer(this);
			// Pivots are in model pixels relative to the parent. Root sits at y 24, and its body
			// box starts at -4, -24, -3 from that pivot, measuring 8 wide, 8 high and 12 long.
			Root.func_78793_a(0.0F, 24.0F, 0.0F);
			Root.field_78804_l.add(new ModelBox(Root, 0, 0, -4.0F, -24.0F, -3.0F, 8, 8, 12, 0.0F, false));

			rear = new ModelRenderer(this);
			rear.func_78793_a(0.0F, -21.0F, -1.0F);
			Root.func_78792_a(rear);
			// Angles are in radians; -0.48 tilts this box about -27.5 degrees around the x axis.
			setRotationAngle(rear, -0.48F, 0.0F, 0.0F);
			rear.field_78804_l.add(new ModelBox(rear, 0, 20, -3.0F, -7.0F, 7.0F, 6, 6, 8, 0.0F, false));

			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(0.0F, -23.0F, 0.0F);
			Root.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 0.7418F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 28, 0, -2.0F, -6.447F, -4.5067F, 4, 7, 4, 0.0F, false));

			Reckrouta = new ModelRenderer(this);
			// Reckrouta has no box of its own. It is only a pivot that carries bone, bone2 and
			// bone3, so the yaw and pitch set each frame turn all three together.
			Reckrouta.func_78793_a(0.0F, -25.0F, -5.0F);
			Root.func_78792_a(Reckrouta);


			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, -4.2F, -2.3F);
			Reckrouta.func_78792_a(bone);
			setRotationAngle(bone, 0.9774F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 40, 40, -1.0F, -3.6008F, -3.3184F, 2, 8, 2, 0.0F, false));

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.0F, -8.025F, -7.525F);
			Reckrouta.func_78792_a(bone2);
			setRotationAngle(bone2, 0.6981F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 0, 0, -1.0F, -4.2743F, -2.6209F, 2, 8, 2, 0.0F, false));

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, -8.525F, -6.425F);
			Reckrouta.func_78792_a(bone3);
			bone3.field_78804_l.add(new ModelBox(bone3, 22, 28, -1.5F, -2.75F, -10.0F, 3, 3, 6, 0.0F, false));

			// L_lego_rot and R_lego_rot have no boxes. Each is the pivot for one leg chain, and
			// the leg, lower leg, foot and toes attach directly to it, so its per-frame x rotation
			// swings the whole chain as one piece.
			L_lego_rot = new ModelRenderer(this);
			L_lego_rot.func_78793_a(4.0F, -18.5F, 4.25F);
			Root.func_78792_a(L_lego_rot);


			L_Leg = new ModelRenderer(this);
			L_Leg.func_78793_a(-1.0F, 0.5F, 0.25F);
			L_lego_rot.func_78792_a(L_Leg);
			setRotationAngle(L_Leg, 0.4189F, 0.0F, 0.0F);
			L_Leg.field_78804_l.add(new ModelBox(L_Leg, 12, 34, 0.0F, -2.0F, -1.5F, 3, 11, 3, 0.0F, false));

			lowleg = new ModelRenderer(this);
			lowleg.func_78793_a(0.75F, 7.5F, 4.75F);
			L_lego_rot.func_78792_a(lowleg);
			setRotationAngle(lowleg, -0.1745F, 0.0F, 0.0F);
			lowleg.field_78804_l.add(new ModelBox(lowleg, 24, 37, -1.25F, 0.0F, -1.0F, 2, 11, 2, 0.0F, false));

			foot = new ModelRenderer(this);
			foot.func_78793_a(1.0F, 18.5F, 3.25F);
			L_lego_rot.func_78792_a(foot);
			foot.field_78804_l.add(new ModelBox(foot, 39, 35, -2.0F, -1.0F, -1.0F, 3, 1, 2, 0.0F, false));
			foot.field_78804_l.add(new ModelBox(foot, 38, 29, -1.0F, -1.0F, -5.0F, 1, 1, 4, 0.0F, false));

			toes = new ModelRenderer(this);
			toes.func_78793_a(0.5F, 18.5F, 1.75F);
			L_lego_rot.func_78792_a(toes);
			// 0.7854 rad is 45 degrees about the y axis.
			setRotationAngle(toes, 0.0F, 0.7854F, 0.0F);
			toes.field_78804_l.add(new ModelBox(toes, 26, 20, 0.0F, -1.0F, 0.0F, 3, 1, 1, 0.0F, false));
			toes.field_78804_l.add(new ModelBox(toes, 0, 24, -1.0F, -1.0F, -3.0F, 1, 1, 3, 0.0F, false));

			R_lego_rot = new ModelRenderer(this);
			R_lego_rot.func_78793_a(-4.0F, -18.5F, 4.25F);
			Root.func_78792_a(R_lego_rot);


			R_Leg2 = new ModelRenderer(this);
			R_Leg2.func_78793_a(-2.0F, 0.5F, 0.25F);
			R_lego_rot.func_78792_a(R_Leg2);
			setRotationAngle(R_Leg2, 0.4189F, 0.0F, 0.0F);
			R_Leg2.field_78804_l.add(new ModelBox(R_Leg2, 0, 34, 0.0F, -2.0F, -1.5F, 3, 11, 3, 0.0F, false));

			lowleg2 = new ModelRenderer(this);
			lowleg2.func_78793_a(-0.25F, 7.5F, 4.75F);
			R_lego_rot.func_78792_a(lowleg2);
			setRotationAngle(lowleg2, -0.1745F, 0.0F, 0.0F);
			lowleg2.field_78804_l.add(new ModelBox(lowleg2, 34, 20, -1.25F, 0.0F, -1.0F, 2, 11, 2, 0.0F, false));

			foot2 = new ModelRenderer(this);
			foot2.func_78793_a(0.0F, 18.5F, 3.25F);
			R_lego_rot.func_78792_a(foot2);
			foot2.field_78804_l.add(new ModelBox(foot2, 20, 25, -2.0F, -1.0F, -1.0F, 3, 1, 2, 0.0F, false));
			foot2.field_78804_l.add(new ModelBox(foot2, 20, 20, -1.0F, -1.0F, -5.0F, 1, 1, 4, 0.0F, false));

			toes2 = new ModelRenderer(this);
			toes2.func_78793_a(-0.5F, 18.5F, 1.75F);
			R_lego_rot.func_78792_a(toes2);
			setRotationAngle(toes2, 0.0F, 0.7854F, 0.0F);
			toes2.field_78804_l.add(new ModelBox(toes2, 0, 10, 0.0F, -1.0F, 0.0F, 3, 1, 1, 0.0F, false));
			toes2.field_78804_l.add(new ModelBox(toes2, 0, 20, -1.0F, -1.0F, -3.0F, 1, 1, 3, 0.0F, false));


		}
		/**
		 * Only Root is rendered; each child is drawn through it with its parent's transforms
		 * applied.
		 */
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {

			Root.func_78785_a(scale);
		}
		/**
		 * Sets all three angles at once, in radians, overwriting any earlier values.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ticks, float objectYaw, float objectPitch, float scale, Entity e) {
			super.func_78087_a(limbSwing, limbSwingAmount, ticks, objectYaw, objectPitch, scale, e);
			// Legs swing in opposite phase because the cosine is scaled by +1 here and -1 on the
			// left. With limbSwing = 0 and limbSwingAmount = 1 the right leg sits at 1 rad and the
			// left at -1 rad. With limbSwingAmount = 0 both return to 0, so a standing moa keeps
			// straight legs.
			this.R_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			// Head yaw and pitch arrive in degrees, and dividing by 180/π converts them to
			// radians, so 90 degrees becomes about 1.571.
			this.Reckrouta.field_78796_g = objectYaw / (180F / (float) Math.PI);
			this.Reckrouta.field_78795_f = objectPitch / (180F / (float) Math.PI);
			this.L_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;
		}
	}
}
