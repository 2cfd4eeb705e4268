/*
 * Defines a small ground bird mob, registers it, spawns it in every registered biome and gives it
 * a hand-built model with walking and head-turning animation. initElements queues the entity
 * entry; init later adds spawns; the client-only preInit binds EntityCustom to a RenderLiving that
 * draws ModelWeka. EntityCustom is the living mob: it sets its AI, attributes and sounds, ignores
 * fall damage, and hands work to two procedures, one on death and one on every update tick.
 * ModelWeka builds a tree of parts under one root and, before each frame, swings the legs and
 * turns the neck from the values passed in.
 */
package velrolia.entity;

import java.util.Iterator;
import java.util.function.Supplier;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureGroundBirdDrops;
import velrolia.procedure.ProcedureWekaLay;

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
import net.minecraft.entity.ai.EntityAILookIdle;
import net.minecraft.entity.ai.EntityAIPanic;
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.entity.ai.EntityAIWatchClosest;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.RegistryNamespaced;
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
public class EntityWeka extends ElementsVelroliaMod.ModElement {
	public static final int ENTITYID = 35;
	public static final int ENTITYID_RANGED = 36;

	public EntityWeka(ElementsVelroliaMod instance) {
		super(instance, 64);
	}

	@Override
	public void initElements() {
		// The supplier is stored rather than run, so the builder only runs when the element list
		// is read. The tracker arguments are range 64, update interval 3 and velocity updates on;
		// the two egg numbers are passed as given.
		elements.entities.add((Supplier<EntityEntry>) () -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "weka"), ENTITYID).name("weka").tracker(64, 3, true)
				.egg(-5206712, -10661842).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// The spawn list is built when init runs, so it holds the biomes present in the registry
		// at that moment.
		Biome[] spawnBiomes = this.allbiomes(Biome.field_185377_q);
		// Spawn weight is 7, with both minimum and maximum group size 4, so every spawn is a group
		// of exactly four.
		EntityRegistry.addSpawn(EntityCustom.class, 7, 4, 4, EnumCreatureType.CREATURE, spawnBiomes);
	}

	/**
	 * Copies the registry into an array in iteration order, because addSpawn takes an array; an
	 * empty registry gives a zero-length array and so no spawns.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		java.util.ArrayList<Biome> ls = new java.util.ArrayList();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new ModelWeka(), 0.1f) {
					// Every instance gets the same texture; nothing here depends on the entity
					// passed in.
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("velrolia:textures/weka2.png");
					}
				});
	}

	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			// Hitbox is 0.2 wide and 0.5 tall; the last two constructor calls keep AI on and mark
			// the mob as persistent.
			func_70105_a(0.2f, 0.5f);
			this.field_70728_aV = 3;
			this.field_70178_ae = false;
			this.func_94061_f(false);
			this.func_110163_bv();
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// Lower numbers are higher priority. Watching targets only the EntityMoa class, within
			// 6 blocks.
			this.field_70714_bg.func_75776_a(1, new EntityAIWatchClosest(this, EntityMoa.EntityCustom.class, 6));
			// Arguments are speed 1, stop distance 10 and area size 5.
			this.field_70714_bg.func_75776_a(2, new EntityAIFollow(this, 1, 10f, 5f));
			// Panic moves at 1.2 times base speed, faster than the 0.5 used for wandering.
			this.field_70714_bg.func_75776_a(3, new EntityAIPanic(this, 1.2));
			this.field_70714_bg.func_75776_a(4, new EntityAIWander(this, 0.5));
			this.field_70714_bg.func_75776_a(5, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(6, new EntityAISwimming(this));
		}

		@Override
		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		@Override
		protected boolean func_70692_ba() {
			// Returning false means the mob is never removed for being far from players, in line
			// with the persistence set in the constructor.
			return false;
		}

		@Override
		protected Item func_146068_u() {
			// No item drop is given here; death loot comes from ProcedureGroundBirdDrops in the
			// death handler instead.
			return null;
		}

		@Override
		public net.minecraft.util.SoundEvent func_184639_G() {
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation(""));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184601_bQ(DamageSource ds) {
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("entity.generic.hurt"));
		}

		@Override
		public net.minecraft.util.SoundEvent func_184615_bR() {
			return net.minecraft.util.SoundEvent.field_187505_a
					.func_82594_a(new ResourceLocation("entity.generic.death"));
		}

		@Override
		protected float func_70599_aP() {
			return 1.0f;
		}

		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// immune to fall damage
			if (source == DamageSource.field_76379_h) {
				return false;
			}
			// Every other damage source goes through the normal path, including armor and
			// invulnerability checks.
			return super.func_70097_a(source, amount);
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// The base death handling runs first, then the procedure gets the entity and its
			// position.
			super.func_70645_a(source);
			// Flooring before the cast maps a negative coordinate to the block that holds it: -0.3
			// becomes -1, where a plain cast would give 0.
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			{
				// The procedure reads its inputs from this map by key, so these key names must
				// match what it looks up.
				java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("entity", this);
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureGroundBirdDrops.executeProcedure($_dependencies);
			}
		}

		@Override
		public void func_70030_z() {
			// This runs once per tick for each living instance, so ProcedureWekaLay is called
			// every tick; unlike the death map, this one carries no entity key, only position and
			// world.
			super.func_70030_z();
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			{
				java.util.Map<String, Object> $_dependencies = new java.util.HashMap<>();
				$_dependencies.put("x", x);
				$_dependencies.put("y", y);
				$_dependencies.put("z", z);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureWekaLay.executeProcedure($_dependencies);
			}
		}

		@Override
		protected void func_110147_ax() {
			// The super call registers the base attributes first; each guard skips an attribute
			// the entity has not registered, so setting base values cannot hit a null.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null) {
				// In order the base values are 0 armor, 0.3 movement speed, 2 max health and 3
				// attack damage.
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(2);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
			}
		}
	}

	public static class ModelWeka extends ModelBase {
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

		public ModelWeka() {
			// Texture size is 32 by 32; every ModelBox texture offset below has to fit inside it.
			field_78090_t = 32;
			field_78089_u = 32;

			Root = new ModelRenderer(this);
			// Every other part hangs from Root, so the offsets of children are relative to their
			// parent's rotation point, not to the entity.
			Root.func_78793_a(0.0F, 24.0F, 0.0F);

			Body = new ModelRenderer(this);
			Body.func_78793_a(0.5F, -6.0F, 0.0F);
			Root.func_78792_a(Body);
			Body.field_78804_l.add(new ModelBox(Body, 0, 0, -2.0F, -1.0F, -3.0F, 3, 3, 7, 0.0F, false));

			L_leg = new ModelRenderer(this);
			// Each leg is an empty pivot holding two tilted bone parts; the animation turns the
			// pivot, so the fixed tilts on the bones stay on top of the swing.
			L_leg.func_78793_a(-0.55F, 2.0F, 0.0F);
			Body.func_78792_a(L_leg);

			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, 0.0F, 0.0F);
			L_leg.func_78792_a(bone);
			// Rotation angles are in radians; 0.7854 further down is a quarter turn of pi, 45
			// degrees.
			setRotationAngle(bone, 0.1658F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 3, 14, -1.5F, -1.0F, 0.0F, 1, 3, 1, 0.0F, false));

			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(-0.5F, 2.9776F, 0.1344F);
			L_leg.func_78792_a(bone2);
			setRotationAngle(bone2, -0.0087F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 13, 0, -1.0F, -2.0F, 0.0F, 1, 3, 1, 0.0F, false));
			bone2.field_78804_l.add(new ModelBox(bone2, 12, 12, -1.5F, -0.0087F, -1.0F, 2, 1, 1, 0.0F, false));

			R_leg = new ModelRenderer(this);
			R_leg.func_78793_a(1.55F, 2.0F, 0.0F);
			Body.func_78792_a(R_leg);

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, 0.0F, 0.0F);
			R_leg.func_78792_a(bone3);
			setRotationAngle(bone3, 0.1222F, 0.0F, 0.0F);
			bone3.field_78804_l.add(new ModelBox(bone3, 8, 10, -1.5F, -1.0F, 0.0F, 1, 3, 1, 0.0F, false));

			this.bone4 = new ModelRenderer(this);
			this.bone4.func_78793_a(-0.5F, 2.9776F, 0.0844F);
			this.R_leg.func_78792_a(this.bone4);
			this.setRotationAngle(this.bone4, -0.0087F, 0.0F, 0.0F);
			this.bone4.field_78804_l.add(new ModelBox(bone4, 4, 10, -1.0F, -2.0F, 0.0F, 1, 3, 1, 0.0F, false));
			this.bone4.field_78804_l.add(new ModelBox(bone4, 0, 4, -1.5F, -0.0087F, -1.0F, 2, 1, 1, 0.0F, false));

			NeckRot = new ModelRenderer(this);
			// NeckRot is a bare pivot that carries no box, so the animation can turn the neck and
			// head as one without touching the 45-degree tilt on neck.
			NeckRot.func_78793_a(-0.5F, 0.0F, -2.0F);
			Body.func_78792_a(NeckRot);

			neck = new ModelRenderer(this);
			neck.func_78793_a(0.0F, -0.75F, -1.0F);
			NeckRot.func_78792_a(neck);
			setRotationAngle(neck, 0.7854F, 0.0F, 0.0F);
			neck.field_78804_l.add(new ModelBox(neck, 7, 2, -0.5F, -4.1464F, -0.8536F, 1, 6, 2, 0.0F, false));

			hEAD = new ModelRenderer(this);
			// hEAD is a child of neck, so its own 45-degree tilt adds to the neck's, tipping the
			// head 90 degrees from the body.
			hEAD.func_78793_a(0.5F, -4.0303F, 0.3939F);
			neck.func_78792_a(hEAD);
			setRotationAngle(hEAD, 0.7854F, 0.0F, 0.0F);
			hEAD.field_78804_l.add(new ModelBox(hEAD, 0, 0, -1.5F, -1.5355F, -1.2929F, 2, 2, 2, 0.0F, false));
			hEAD.field_78804_l.add(new ModelBox(hEAD, 13, 4, -1.0F, -3.5355F, -1.2929F, 1, 2, 1, 0.0F, false));
			hEAD.field_78804_l.add(new ModelBox(hEAD, 13, 4, -1.0F, -2.3855F, -0.7929F, 1, 1, 1, 0.0F, false));

		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch, float scale) {
			// Only Root is rendered; drawing it draws every child in the tree with the parent
			// transforms applied.
			Root.func_78785_a(scale);
		}

		/**
		 * Sets all three axes at once, overwriting any earlier angle on that part.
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

			float Speed = 1f;
			float Degree = 1f;

			// Legs get opposite signs so they move out of phase. With limbSwing 0 and
			// limbSwingAmount 0.5, the cosine is 1, so the left leg gets -0.5 rad and the right
			// leg 0.5 rad; when the mob stands still the amount is 0 and both legs rest at 0.
			this.L_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * Speed) * -1.0F * Degree * limbSwingAmount;
			this.R_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * Speed) * 1.0F * Degree * limbSwingAmount;
			// Dividing by 180/pi turns degrees into radians: a netHeadYaw of 90 becomes about
			// 1.5708.
			NeckRot.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			// Pitch is set on the same pivot as yaw, so the head nods and turns about one point at
			// the base of the neck.
			NeckRot.field_78795_f = headPitch / (180F / (float) Math.PI);

		}
	}

}
