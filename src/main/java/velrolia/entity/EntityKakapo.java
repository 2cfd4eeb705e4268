/*
 * Defines a small ground-dwelling creature for the mod: it is registered, given natural spawns
 * and, on the client, given a renderer with a hand-built box model. Registration happens in three
 * phases: initElements queues a supplier for the entity entry, init adds spawns over every biome
 * in a registry, and client-only preInit binds EntityCustom to a RenderLiving that uses
 * ModelKakapo and one fixed texture. The entity adds no state of its own. When it dies, and on
 * every call of its func_70030_z override, it hands its floored block position and world to a
 * procedure through a string-keyed map.
 */
package velrolia.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureGroundBirdDrops;
import velrolia.procedure.ProcedureKakapoLay;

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
import net.minecraft.entity.ai.EntityAISwimming;
import net.minecraft.entity.ai.EntityAIWander;
import net.minecraft.item.Item;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.registry.RegistryNamespaced;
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
public class EntityKakapo extends ElementsVelroliaMod.ModElement {
	/**
	 * Numeric id paired with the "velrolia:kakapo" resource location when the entry is built.
	 */
	public static final int ENTITYID = 31;
	public static final int ENTITYID_RANGED = 32;
	public EntityKakapo(ElementsVelroliaMod instance) {
		super(instance, 55);
	}

	@Override
	public void initElements() {
		// Only a supplier is added here, so the EntityEntryBuilder chain runs later, whenever
		// elements.entities is consumed. tracker(64, 3, true) passes Forge's tracking range,
		// update frequency and velocity-update flag.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "kakapo"), ENTITYID).name("kakapo").tracker(64, 3, true)
				.egg(-6684928, -16777216).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// Every biome the registry yields goes into one array, so the spawn entry below covers all
		// of them with no filtering.
		Biome[] spawnBiomes = allbiomes(Biome.field_185377_q);
		
		// Forge spawn arguments are weight 6, minimum group 4 and maximum group 4, so each spawned
		// group has exactly four.
		EntityRegistry.addSpawn(EntityCustom.class, 6, 4, 4, EnumCreatureType.CREATURE, spawnBiomes);
	}

	/**
	 * Copies the registry's iteration order into an array. An empty registry gives a zero-length
	 * array, and addSpawn then receives no biomes.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext())
			ls.add(itr.next());
		return ls.toArray(new Biome[ls.size()]);
	}

	/**
	 * Client-only, because renderer and model classes exist only there. The 0.2f passed to
	 * RenderLiving is the shadow size.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelKakapo(), 0.2f) {
				// Builds a new ResourceLocation on each call and returns the same texture whatever
				// entity is passed.
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("velrolia:textures/modelkakapo4.png");
				}
			};
		});
	}
	/**
	 * Live creature class registered above. It keeps no fields of its own and relies on the parent
	 * for all state.
	 */
	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			func_70105_a(0.40f, 0.6f);
			field_70728_aV = 0;
			field_70178_ae = false;
			func_94061_f(false);
		}

		@Override
		protected void func_184651_r() {
			// The parent's tasks are added first, and these three follow with priorities 1, 2 and
			// 3. The wander task gets speed factor 0.6.
			super.func_184651_r();
			this.field_70714_bg.func_75776_a(1, new EntityAIWander(this, 0.6));
			this.field_70714_bg.func_75776_a(2, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(3, new EntityAISwimming(this));
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		/**
		 * Returning null means this override supplies no item. Drops come from the procedure
		 * called at death.
		 */
		protected Item func_146068_u() {
			return null;
		}

		@Override
		public SoundEvent func_184639_G() {
			// Looked up by key in SoundEvent.field_187505_a with the mod's own namespace, whereas
			// the hurt and death sounds below use keys with no namespace.
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:kakapo_ambi"));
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
			// Constant 1.0F whatever the entity's state.
			return 1.0F;
		}

		// Immune to fall damage
		@Override
		public boolean func_70097_a(DamageSource source, float amount) {
			// The check returns false before super is reached, so none of the parent's handling
			// runs for this one source. Every other source and amount goes to super unchanged.
			if (source == DamageSource.field_76379_h)
				return false;
			return super.func_70097_a(source, amount);
		}

		@Override
		public void func_70645_a(DamageSource source) {
			// The parent death handling runs first, then the drop procedure receives this entity,
			// its block position and its world.
			super.func_70645_a(source);
			{
				// Floor before the cast so negative coordinates round down: -0.5 becomes -1, where
				// a plain (int) cast would give 0.
				int x = (int) Math.floor(field_70165_t);
				int y = (int) Math.floor(field_70163_u);
				int z = (int) Math.floor(field_70161_v);
				{
					// A fresh map is built on every call. Coordinates are boxed as Integer, and
					// "entity" is this creature.
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("entity", this);
					$_dependencies.put("x", x);
					$_dependencies.put("y", y);
					$_dependencies.put("z", z);
					$_dependencies.put("world", field_70170_p);
					ProcedureGroundBirdDrops.executeProcedure($_dependencies);
				}
			}
		}

		@Override
		public void func_70030_z() {
			// Super runs first, then the lay procedure on every call. Unlike the death map, this
			// map has no "entity" key, only x, y, z and world.
			super.func_70030_z();
			{
				int x = (int) Math.floor(field_70165_t);
				int y = (int) Math.floor(field_70163_u);
				int z = (int) Math.floor(field_70161_v);
				{
					Map<String, Object> $_dependencies = new HashMap<>();
					$_dependencies.put("x", x);
					$_dependencies.put("y", y);
					$_dependencies.put("z", z);
					$_dependencies.put("world", field_70170_p);
					ProcedureKakapoLay.executeProcedure($_dependencies);
				}
			}
		}

		@Override
		protected void func_110147_ax() {
			super.func_110147_ax();
			// Each attribute is set only if the parent registered it, so a missing one is skipped
			// instead of throwing a NullPointerException. The base values are 0, 0.3, 10 and 3.
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0D);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}
	}

	/**
	 * Box model built once in the constructor. Every part gets a pivot, optional rotation and a
	 * box; rendering draws the top-level parts and rotates the head and legs.
	 */
	public static class ModelKakapo extends ModelBase {
		private final ModelRenderer Body;
		private final ModelRenderer LeftWing;
		private final ModelRenderer Tail;
		private final ModelRenderer Head;
		private final ModelRenderer Beak;
		private final ModelRenderer Nose;
		private final ModelRenderer Jaw;
		private final ModelRenderer Crown;
		private final ModelRenderer Rightleg;
		private final ModelRenderer RightWing;
		private final ModelRenderer leftleg;

		public ModelKakapo() {
			// Both set to 32, matching the texture coordinate offsets used by the boxes below, all
			// within 0 to 21.
			field_78090_t = 32;
			field_78089_u = 32;

			Body = new ModelRenderer(this);
			Body.func_78793_a(0.0F, 16.5F, -3.0F);
			setRotationAngle(Body, 1.3664F, 0.0F, 0.0F);
			Body.field_78804_l.add(new ModelBox(Body, 0, 0, -2.5F, -2.5732F, -4.6614F, 5, 8, 5, 0.0F, false));

			LeftWing = new ModelRenderer(this);
			LeftWing.func_78793_a(2.5F, 16.19F, -4.76F);
			setRotationAngle(LeftWing, -1.3439F, -3.1416F, -0.0873F);
			LeftWing.field_78804_l.add(new ModelBox(LeftWing, 19, 19, -0.4782F, -0.2551F, 0.0498F, 1, 5, 3, 0.0F, false));

			Tail = new ModelRenderer(this);
			Tail.func_78793_a(0.0F, 19.07F, 1.91F);
			setRotationAngle(Tail, 1.015F, 0.0F, 0.0F);
			Tail.field_78804_l.add(new ModelBox(Tail, 0, 13, -2.0F, -0.4658F, -1.491F, 4, 5, 3, 0.0F, false));

			Head = new ModelRenderer(this);
			Head.func_78793_a(0.0F, 16.69F, -6.51F);
			Head.field_78804_l.add(new ModelBox(Head, 15, 0, -2.0F, -1.5F, -1.0F, 4, 3, 2, 0.0F, false));

			Beak = new ModelRenderer(this);
			Beak.func_78793_a(0.0F, -1.75F, -2.45F);
			// Beak, Nose, Jaw and Crown are passed to Head.func_78792_a and left out of
			// func_78088_a, so they are drawn only as far as Head draws them.
			Head.func_78792_a(Beak);
			Beak.field_78804_l.add(new ModelBox(Beak, 0, 0, -0.5F, 0.0F, -0.75F, 1, 2, 2, 0.0F, false));

			Nose = new ModelRenderer(this);
			Nose.func_78793_a(0.0F, -0.5F, -1.5F);
			Head.func_78792_a(Nose);
			Nose.field_78804_l.add(new ModelBox(Nose, 11, 13, -1.0F, -1.0F, -0.5F, 2, 2, 1, 0.0F, false));

			Jaw = new ModelRenderer(this);
			Jaw.func_78793_a(0.0F, -2.15F, 0.15F);
			Head.func_78792_a(Jaw);
			// Jaw gets a rotation but no box, so it adds no geometry by itself.
			setRotationAngle(Jaw, -0.2214F, 0.0F, 0.0F);

			Crown = new ModelRenderer(this);
			Crown.func_78793_a(0.0F, -2.0F, -1.0F);
			Head.func_78792_a(Crown);
			Crown.field_78804_l.add(new ModelBox(Crown, 14, 14, -2.0F, -0.5F, -2.0F, 4, 1, 4, 0.0F, false));

			Rightleg = new ModelRenderer(this);
			Rightleg.func_78793_a(-1.25F, 21.25F, -1.05F);
			Rightleg.field_78804_l.add(new ModelBox(Rightleg, 20, 5, -1.25F, -0.25F, -1.5F, 2, 3, 2, 0.0F, false));

			RightWing = new ModelRenderer(this);
			RightWing.func_78793_a(-2.5F, 16.19F, -5.01F);
			setRotationAngle(RightWing, -1.3439F, -3.1416F, 0.0873F);
			RightWing.field_78804_l.add(new ModelBox(RightWing, 11, 19, -0.5218F, -0.0115F, -0.0064F, 1, 5, 3, 0.0F, false));

			leftleg = new ModelRenderer(this);
			leftleg.func_78793_a(1.25F, 21.25F, -1.05F);
			leftleg.field_78804_l.add(new ModelBox(leftleg, 0, 21, -0.75F, -0.25F, -1.5F, 2, 3, 2, 0.0F, false));
		}

		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			// Exactly seven parts are drawn here, all with the same scale. Drawing any child part
			// directly as well would repeat it.
			Body.func_78785_a(scale);
			LeftWing.func_78785_a(scale);
			Tail.func_78785_a(scale);
			Head.func_78785_a(scale);
			Rightleg.func_78785_a(scale);
			RightWing.func_78785_a(scale);
			leftleg.func_78785_a(scale);
		}

		/**
		 * Overwrites all three rotation fields, so an earlier rotation on the part is replaced
		 * rather than added to.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
			// 57.295776 is 180 divided by pi, which turns degrees into radians: a yaw of 90 gives
			// about 1.5708.
			Head.field_78796_g = netHeadYaw / 57.295776F;
			Head.field_78795_f = headPitch / 57.295776F;
			// The two legs use the same cosine with opposite signs, so they swing in antiphase;
			// when limbSwingAmount is 0 both rest at 0.
			Rightleg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * 1.0F * limbSwingAmount;
			// Example: limbSwing 0 and limbSwingAmount 0.5 give cos(0) = 1, so the right leg is at
			// 0.5 and the left leg at -0.5.
			leftleg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0F) * -1.0F * limbSwingAmount;

		}
	}

}
