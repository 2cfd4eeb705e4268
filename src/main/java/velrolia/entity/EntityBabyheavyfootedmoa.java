/*
 * Registers a creature entity under "velrolia:babyheavyfootedmoa" with a spawn egg, and on the
 * client binds a living renderer that draws a box model with one fixed texture. The nested
 * creature class sets up its AI tasks, sounds and attribute base values. It passes itself to two
 * procedures: one right after its spawn data is set up, and one on every func_70030_z call,
 * together with its floored block position and world. The model class builds a tree of parts under
 * a single root, so drawing the root draws everything. Each frame it rotates the two leg pivots
 * and the neck pivot.
 */
package velrolia.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureHFMG2;
import velrolia.procedure.ProcedureHFMoaGrowth;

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
public class EntityBabyheavyfootedmoa extends ElementsVelroliaMod.ModElement {
	/**
	 * Numeric id handed to the entity entry builder together with the resource location in
	 * initElements.
	 */
	public static final int ENTITYID = 9;
	public static final int ENTITYID_RANGED = 10;

	public EntityBabyheavyfootedmoa(ElementsVelroliaMod instance) {
		super(instance, 18);
	}

	@Override
	public void initElements() {
		// The entry is wrapped in a supplier added to the shared elements list, so it is built
		// only when that list is consumed. The tracker arguments are range 64, update interval 3
		// and velocity updates on. The two egg values are the primary and secondary spawn-egg
		// colours as packed ints.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "babyheavyfootedmoa"), ENTITYID).name("babyheavyfootedmoa")
				.tracker(64, 3, true).egg(-10066330, -1).build());
	}

	/**
	 * Copies every biome the registry iterator yields into an array. The copy goes through an
	 * ArrayList and a per-element cast because toArray() without an argument returns Object[]. An
	 * empty registry gives a zero-length array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<>();
		while (itr.hasNext()) {
			ls.add((Biome) itr.next());
		}
		Object[] arr = ls.toArray();
		Biome[] arr2 = new Biome[arr.length];
		for (int i = 0; i < arr.length; i++) {
			arr2[i] = (Biome) arr[i];
		}
		return arr2;
	}

	/**
	 * Runs only on the client. The factory builds a new RenderLiving with shadow size 0.8, and the
	 * anonymous override returns the same texture path whatever entity is passed in.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelbabyheavyfootMoa(), 0.8f) {
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("velrolia:textures/babyheavyfootmoa2.png");
					}
				});
	}

	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			this.func_70105_a(0.8f, 1.5f);

			this.field_70728_aV = 0;
			this.field_70178_ae = false;
			func_94061_f(false);
			this.func_110163_bv();
		}

		/**
		 * When tasks conflict, the lower priority number wins. Panic is added last, yet at
		 * priority 0 it still takes precedence over every other task here. Adding order does not
		 * decide precedence.
		 */
		protected void func_184651_r() {
			super.func_184651_r();
			field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityPlayer.class, 6.0F));
			field_70714_bg.func_75776_a(2, new EntityAIWatchClosest(this, EntityMob.class, 6.0F));
			// The one-item stack is built only to read its item back. Speed is 0.4, and true makes
			// the tempt task react to the player's movement.
			field_70714_bg.func_75776_a(3,
					new EntityAITempt(this, 0.4, new ItemStack(Blocks.field_150362_t, 1).func_77973_b(), true));
			// Follows nearby mobs at speed 0.4, using stop distance 10 and search area 5.
			this.field_70714_bg.func_75776_a(4, new EntityAIFollow(this, 0.4000000059604645D, 10.0F, 5.0F));
			this.field_70714_bg.func_75776_a(5, new EntityAIWander(this, 0.6D));
			this.field_70714_bg.func_75776_a(6, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(7, new EntityAISwimming(this));
			this.field_70714_bg.func_75776_a(8, new EntityAILeapAtTarget(this, 0.6F));
			this.field_70714_bg.func_75776_a(0, new EntityAIPanic(this, 1.2D));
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

		/**
		 * Each sound getter builds a new ResourceLocation on every call and looks the event up in
		 * the sound registry by that name.
		 */
		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:bhfm_ambi"));
		}

		/**
		 * The damage source is ignored, so every kind of hurt plays the same sound.
		 */
		@Override
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:baby_moa_hurt"));
		}

		@Override
		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:baby_moa_gets_moried"));
		}

		protected float func_70599_aP() {
			return 1.0F;
		}

		@Override
		public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
			// The superclass result is kept and returned unchanged. The procedure runs after
			// super, so it sees the entity with its initial spawn setup already applied.
			IEntityLivingData retval = super.func_180482_a(difficulty, livingdata);
			{
				// This map carries only the "entity" key, unlike the one passed to the growth
				// procedure.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				ProcedureHFMG2.executeProcedure($_dependencies);
			}
			return retval;
		}

		/**
		 * Runs the growth procedure on every call after the superclass work, so any per-call state
		 * change it makes happens that often.
		 */
		public void func_70030_z() {
			super.func_70030_z();
			{
				// Math.floor is used instead of a plain cast so negative coordinates land in the
				// block that contains the entity. For example, -0.5 floors to -1, whereas (int)
				// -0.5 would give 0.
				int x = (int) Math.floor(this.field_70165_t);
				int y = (int) Math.floor(this.field_70163_u);
				int z = (int) Math.floor(this.field_70161_v);
				// The procedure reads its inputs by these five string keys, so a renamed key would
				// not reach it.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);

				ProcedureHFMoaGrowth.executeProcedure($_dependencies);
			}
		}

		/**
		 * Runs after super so the attributes registered there exist. Each base value (0.0, 0.4,
		 * 10.0, 3.0) is set only when that attribute instance is present, and absent ones are
		 * skipped.
		 */
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0.0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.4);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0);
		}
	}
    
    /**
     * Every part's rotation point is relative to its parent. Only the pivots rotated in the
     * animation method move at runtime, and all other angles stay as set in the constructor.
     */
    public static class ModelbabyheavyfootMoa extends ModelBase {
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
    
    	public ModelbabyheavyfootMoa() {
    		// Texture sheet size is 64 by 64, which the u/v offsets in each box assume.
    		field_78090_t = 64;
    		field_78089_u = 64;
    
    		Root = new ModelRenderer(this);
    		Root.func_78793_a(0.0F, 24.0F, 0.0F);
    		// Box arguments are texture u and v, box origin x, y and z, the three sizes, inflation
    		// and mirror. This body spans x -4 to 4, y -19 to -10 and z -3 to 9 relative to the
    		// root point at y 24.
    		Root.field_78804_l.add(new ModelBox(Root, 0, 0, -4.0F, -19.0F, -3.0F, 8, 9, 12, 0.0F, false));
    
    		rear = new ModelRenderer(this);
    		rear.func_78793_a(0.0F, -15.0F, 9.0F);
    		Root.func_78792_a(rear);
    		// Angles are radians, so -0.48 tilts the rear part about 27.5 degrees.
    		setRotationAngle(rear, -0.48F, 0.0F, 0.0F);
    		rear.field_78804_l.add(new ModelBox(rear, 0, 21, -3.0F, -3.2695F, -2.3319F, 6, 6, 8, 0.0F, false));
    
    		Neckbase = new ModelRenderer(this);
    		Neckbase.func_78793_a(0.0F, -18.0F, -3.0F);
    		Root.func_78792_a(Neckbase);
    		setRotationAngle(Neckbase, 1.0908F, 0.0F, 0.0F);
    		Neckbase.field_78804_l.add(new ModelBox(Neckbase, 28, 0, -2.0F, -4.7302F, -2.0F, 4, 7, 4, 0.0F, false));
    
    		// Reckrouta holds no boxes itself. It is the shared pivot for the three neck and head
    		// bones, so turning it moves them together.
    		Reckrouta = new ModelRenderer(this);
    		Reckrouta.func_78793_a(0.0F, -19.0F, -6.0F);
    		Root.func_78792_a(Reckrouta);
    
    		bone = new ModelRenderer(this);
    		bone.func_78793_a(0.0F, -0.5F, 0.0F);
    		Reckrouta.func_78792_a(bone);
    		setRotationAngle(bone, 1.2741F, 0.0F, 0.0F);
    		bone.field_78804_l.add(new ModelBox(bone, 16, 35, -1.0F, -5.8907F, -0.9071F, 2, 8, 2, 0.0F, false));
    
    		bone2 = new ModelRenderer(this);
    		bone2.func_78793_a(0.0F, -0.275F, -3.825F);
    		Reckrouta.func_78792_a(bone2);
    		setRotationAngle(bone2, 1.0036F, 0.0F, 0.0F);
    		bone2.field_78804_l.add(new ModelBox(bone2, 40, 11, -1.0F, -9.9309F, -0.21F, 2, 8, 2, 0.0F, false));
    
    		bone3 = new ModelRenderer(this);
    		bone3.func_78793_a(0.0F, -6.525F, -10.425F);
    		Reckrouta.func_78792_a(bone3);
    		bone3.field_78804_l.add(new ModelBox(bone3, 20, 21, -1.5F, -0.75F, -4.0F, 3, 3, 4, 0.0F, false));
    		bone3.field_78804_l.add(new ModelBox(bone3, 0, 21, -1.0F, -0.75F, -6.0F, 2, 3, 2, 0.0F, false));
    
    		// Hip pivot for the left leg. The upper leg, lower leg, foot and toes are all its
    		// children, so swinging it moves the whole leg. The foot's y of 13.5 cancels this
    		// pivot's -13.5, putting it at root y 0.
    		L_lego_rot = new ModelRenderer(this);
    		L_lego_rot.func_78793_a(4.0F, -13.5F, 5.0F);
    		Root.func_78792_a(L_lego_rot);
    
    		L_Leg = new ModelRenderer(this);
    		L_Leg.func_78793_a(-1.0F, -4.5F, -0.5F);
    		L_lego_rot.func_78792_a(L_Leg);
    		setRotationAngle(L_Leg, 0.4538F, 0.0F, 0.0F);
    		L_Leg.field_78804_l.add(new ModelBox(L_Leg, 0, 35, -0.5F, 2.0981F, -3.866F, 4, 9, 4, 0.0F, false));
    
    		lowleg = new ModelRenderer(this);
    		lowleg.func_78793_a(0.75F, 2.5F, 4.0F);
    		L_lego_rot.func_78792_a(lowleg);
    		setRotationAngle(lowleg, -0.1745F, 0.0F, 0.0F);
    		lowleg.field_78804_l.add(new ModelBox(lowleg, 34, 21, -1.25F, 2.0F, -1.0F, 2, 9, 2, 0.0F, false));
    
    		foot = new ModelRenderer(this);
    		foot.func_78793_a(1.0F, 13.5F, 2.5F);
    		L_lego_rot.func_78792_a(foot);
    		foot.field_78804_l.add(new ModelBox(foot, 44, 3, -2.0F, -1.0F, -1.0F, 3, 1, 2, 0.0F, false));
    		foot.field_78804_l.add(new ModelBox(foot, 42, 26, -1.0F, -1.0F, -5.0F, 1, 1, 4, 0.0F, false));
    
    		toes = new ModelRenderer(this);
    		toes.func_78793_a(0.5F, 13.5F, 1.0F);
    		L_lego_rot.func_78792_a(toes);
    		// 0.7854 radians is a 45-degree yaw, which splays the toes sideways.
    		setRotationAngle(toes, 0.0F, 0.7854F, 0.0F);
    		toes.field_78804_l.add(new ModelBox(toes, 16, 45, 0.0F, -1.0F, 0.0F, 3, 1, 1, 0.0F, false));
    		toes.field_78804_l.add(new ModelBox(toes, 44, 31, -1.0F, -1.0F, -3.0F, 1, 1, 3, 0.0F, false));
    
    		// Mirrors the left hip, with x 4 becoming -4.
    		R_lego_rot = new ModelRenderer(this);
    		R_lego_rot.func_78793_a(-4.0F, -13.5F, 5.0F);
    		Root.func_78792_a(R_lego_rot);
    
    		R_Leg2 = new ModelRenderer(this);
    		R_Leg2.func_78793_a(-2.0F, -4.5F, -0.5F);
    		R_lego_rot.func_78792_a(R_Leg2);
    		setRotationAngle(R_Leg2, 0.4538F, 0.0F, 0.0F);
    		R_Leg2.field_78804_l.add(new ModelBox(R_Leg2, 32, 32, -0.5F, 2.0981F, -3.866F, 4, 9, 4, 0.0F, false));
    
    		lowleg2 = new ModelRenderer(this);
    		lowleg2.func_78793_a(-0.25F, 2.5F, 4.0F);
    		R_lego_rot.func_78792_a(lowleg2);
    		setRotationAngle(lowleg2, -0.1745F, 0.0F, 0.0F);
    		lowleg2.field_78804_l.add(new ModelBox(lowleg2, 0, 0, -1.25F, 2.0F, -1.0F, 2, 9, 2, 0.0F, false));
    
    		foot2 = new ModelRenderer(this);
    		foot2.func_78793_a(0.0F, 13.5F, 2.5F);
    		R_lego_rot.func_78792_a(foot2);
    		foot2.field_78804_l.add(new ModelBox(foot2, 40, 0, -2.0F, -1.0F, -1.0F, 3, 1, 2, 0.0F, false));
    		foot2.field_78804_l.add(new ModelBox(foot2, 42, 21, -1.0F, -1.0F, -5.0F, 1, 1, 4, 0.0F, false));
    
    		toes2 = new ModelRenderer(this);
    		toes2.func_78793_a(-0.5F, 13.5F, 1.0F);
    		R_lego_rot.func_78792_a(toes2);
    		setRotationAngle(toes2, 0.0F, 0.7854F, 0.0F);
    		toes2.field_78804_l.add(new ModelBox(toes2, 0, 26, 0.0F, -1.0F, 0.0F, 3, 1, 1, 0.0F, false));
    		toes2.field_78804_l.add(new ModelBox(toes2, 44, 6, -1.0F, -1.0F, -3.0F, 1, 1, 3, 0.0F, false));
    	}
    
    	@Override
    	public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    		// Only Root is rendered. Every other part draws through the parent links, so a part
    		// left unattached to Root would never appear.
    		Root.func_78785_a(scale);
    	}
    
    	/**
    	 * Overwrites all three angles at once, leaving the part's rotation point unchanged.
    	 */
    	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
    		modelRenderer.field_78795_f = x;
    		modelRenderer.field_78796_g = y;
    		modelRenderer.field_78808_h = z;
    	}
    
		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ticks, float yaw, float pitch, float scale, Entity e) {
			// Example of the swing below: limbSwing 0 gives a cosine of 1, so with limbSwingAmount
			// 0.5 the right hip pitches 0.5 radians and the left hip -0.5.
			super.func_78087_a(limbSwing, limbSwingAmount, ticks, yaw, pitch, scale, e);
			// The two sides use opposite signs, so the legs swing out of phase. Scaling by
			// limbSwingAmount makes the swing 0 when limbSwingAmount is 0.
			R_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
			L_lego_rot.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			// head angles come in degrees, the renderer wants radians
			Reckrouta.field_78796_g = yaw / 57.29577951308232f;
			this.Reckrouta.field_78795_f = pitch / 57.29577951308232f;
		}
	}
}
