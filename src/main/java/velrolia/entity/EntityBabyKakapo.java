/*
 * Registers a small wandering creature with the game: its entity entry and spawn egg, natural
 * spawns across the whole biome registry, and, on the client, a renderer that draws it with a
 * hand-built box model. initElements queues a supplier that builds the entity entry, init adds the
 * spawn rule, and preInit binds the renderer, so each piece runs in its own loading phase. The
 * creature hands work off to two procedure classes. One runs once on initial spawn and the other
 * on every entity update, and each receives its inputs in a string-keyed map.
 */
package velrolia.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureKKPG2;
import velrolia.procedure.ProcedureKakapoGrowth;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EnumCreatureAttribute;
import net.minecraft.entity.EnumCreatureType;
import net.minecraft.entity.IEntityLivingData;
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
import net.minecraft.world.DifficultyInstance;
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
public class EntityBabyKakapo extends ElementsVelroliaMod.ModElement {
	public static final int ENTITYID = 33;
	public static final int ENTITYID_RANGED = 34;

	public EntityBabyKakapo(ElementsVelroliaMod instance) {
		super(instance, 56);
	}

	@Override
	public void initElements() {
		// The entry is built lazily through a supplier. The tracker values set a tracking range of
		// 64, an update interval of 3 ticks, and velocity updates switched on.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "baby_kakapo"), ENTITYID).name("baby_kakapo")
				.tracker(64, 3, true).egg(-10040320, -13553359).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// allbiomes copies every biome in the registry, so spawning is not limited to any
		// particular biome.
		Biome[] spawnBiomes = allbiomes(Biome.field_185377_q);
		// Spawn weight is 1 and the group size is exactly 4, because the minimum and maximum are
		// both 4.
		EntityRegistry.addSpawn(EntityCustom.class, 1, 4, 4, EnumCreatureType.CREATURE, spawnBiomes);
	}

	/**
	 * Drains the registry iterator into a list and returns it as an array of matching size; an
	 * empty registry gives an empty array.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> in) {
		Iterator<Biome> itr = in.iterator();
		ArrayList<Biome> ls = new ArrayList<>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void preInit(FMLPreInitializationEvent event) {
		// Client only: the factory receives the render manager and builds a living renderer with a
		// shadow radius of 0.2.
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class, renderManager -> {
			return new RenderLiving(renderManager, new ModelBabyKakapo(), 0.2f) {
				// Every instance gets the same single texture, whatever the entity's state.
				protected ResourceLocation func_110775_a(Entity entity) {
					return new ResourceLocation("velrolia:textures/modelbabykakapo.png");
				}
			};
		});
	}

	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			// The hitbox is 0.3 wide and 0.4 tall.
			func_70105_a(0.3f, 0.4f);
			this.field_70728_aV = 0;
			this.field_70178_ae = false;
			this.func_94061_f(false);
		}

		@Override
		protected void func_184651_r() {
			super.func_184651_r();
			// In the task list, lower numbers mean higher priority, so wandering at speed 0.5
			// ranks ahead of idle looking and swimming.
			this.field_70714_bg.func_75776_a(1, new EntityAIWander(this, 0.5));
			this.field_70714_bg.func_75776_a(2, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(3, new EntityAISwimming(this));
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		@Override
		protected Item func_146068_u() {
			return null;
		}

		public SoundEvent func_184639_G() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation(""));
		}

		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.hurt"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.death"));
		}

		protected float func_70599_aP() {
			return 1;
		}

		/**
		 * Runs once when the entity is first spawned. The super result is kept and returned
		 * unchanged after the procedure runs, so the procedure cannot replace the spawn data.
		 */
		@Override
		public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
			IEntityLivingData retval = super.func_180482_a(difficulty, livingdata);
			{
				// Procedures read their inputs by key from this map, so each key string must match
				// what the procedure looks up.
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				ProcedureKKPG2.executeProcedure($_dependencies);
			}
			return retval;
		}

		@Override
		public void func_70030_z() {
			super.func_70030_z();
			// Math.floor is used instead of a plain cast so that negative coordinates land in the
			// right block: x = -0.5 floors to -1, while (int) -0.5 would give 0.
			int i = (int) Math.floor(this.field_70165_t);
			int j = (int) Math.floor(this.field_70163_u);
			int k = (int) Math.floor(this.field_70161_v);
			{
				Map<String, Object> $_dependencies = new HashMap<>();
				$_dependencies.put("entity", this);
				$_dependencies.put("x", i);
				$_dependencies.put("y", j);
				$_dependencies.put("z", k);
				$_dependencies.put("world", this.field_70170_p);
				ProcedureKakapoGrowth.executeProcedure($_dependencies);
			}
		}

		@Override
		protected void func_110147_ax() {
			// Super registers the base attributes first. Each value below is set only when the
			// attribute exists, so a missing one is skipped instead of throwing a
			// NullPointerException. The values set are 0, 0.3, 10 and 3.
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null)
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0);
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3);
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10);
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null)
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3);
		}
	}

	public static class ModelBabyKakapo extends ModelBase {
		private final ModelRenderer Body;
		private final ModelRenderer LeftWing;
		private final ModelRenderer Tail;
		private final ModelRenderer Head;
		private final ModelRenderer headChild2;
		private final ModelRenderer headChild1;
		private final ModelRenderer headChild3;
		private final ModelRenderer headChild;
		private final ModelRenderer Rightleg;
		private final ModelRenderer RightWing;
		private final ModelRenderer leftleg;

		public ModelBabyKakapo() {
			// The texture is 32 by 32, and each box's two UV offsets index into it.
			field_78090_t = 32;
			field_78089_u = 32;

			Body = new ModelRenderer(this);
			Body.func_78793_a(0.0F, 16.5F, -3.0F);
			setRotationAngle(Body, 1.3664F, 0.0F, 0.0F);
			// The ModelBox arguments are the UV offset, then the box corner relative to the part's
			// pivot, then its size in pixels, with no inflation and no mirroring.
			Body.field_78804_l.add(new ModelBox(Body, 2, 1, -1.5F, 0.4268F, -4.6614F, 3, 5, 4, 0.0F, false));

			LeftWing = new ModelRenderer(this);
			LeftWing.func_78793_a(2.5F, 16.19F, -4.385F);
			// A Y rotation of -3.1416 radians turns the wing half a turn. The two wings differ
			// only in position and in the sign of their Z roll (-0.0873 against 0.0873).
			setRotationAngle(LeftWing, -1.3439F, -3.1416F, -0.0873F);
			LeftWing.field_78804_l.add(new ModelBox(LeftWing, 19, 19, 0.6052F, 1.8981F, 0.4856F, 1, 5, 3, 0.0F, false));

			Tail = new ModelRenderer(this);
			Tail.func_78793_a(0.0F, 19.07F, 1.91F);
			setRotationAngle(Tail, 1.015F, 0.0F, 0.0F);
			Tail.field_78804_l.add(new ModelBox(Tail, 0, 13, -1.0F, -0.322F, -2.1963F, 2, 3, 3, 0.0F, false));

			Head = new ModelRenderer(this);
			Head.func_78793_a(0.0F, 18.69F, -2.61F);
			Head.field_78804_l.add(new ModelBox(Head, 15, 0, -1.5F, -1.5F, -2.0F, 3, 3, 2, 0.0F, false));

			headChild2 = new ModelRenderer(this);
			headChild2.func_78793_a(0.0F, -1.75F, -3.45F);
			// The head pieces are added as children of Head, so they inherit its pivot and
			// rotation and are drawn whenever Head is rendered.
			Head.func_78792_a(headChild2);
			headChild2.field_78804_l.add(new ModelBox(headChild2, 0, 0, -0.5F, 0.0F, -0.75F, 1, 2, 2, 0.0F, false));

			headChild1 = new ModelRenderer(this);
			headChild1.func_78793_a(0.0F, -0.5F, -2.5F);
			Head.func_78792_a(headChild1);
			headChild1.field_78804_l.add(new ModelBox(headChild1, 11, 13, -1.0F, -1.0F, -0.5F, 2, 2, 1, 0.0F, false));

			headChild3 = new ModelRenderer(this);
			headChild3.func_78793_a(0.0F, -2.15F, -0.85F);
			Head.func_78792_a(headChild3);
			setRotationAngle(headChild3, -0.2214F, 0.0F, 0.0F);

			headChild = new ModelRenderer(this);
			headChild.func_78793_a(0.0F, -2.0F, -2.0F);
			Head.func_78792_a(headChild);
			headChild.field_78804_l.add(new ModelBox(headChild, 14, 14, -1.5F, -0.5F, -2.0F, 3, 1, 4, 0.0F, false));

			Rightleg = new ModelRenderer(this);
			Rightleg.func_78793_a(-1.25F, 21.25F, -1.05F);
			Rightleg.field_78804_l.add(new ModelBox(Rightleg, 20, 5, -1.25F, -0.25F, -1.5F, 2, 3, 2, 0.0F, false));

			RightWing = new ModelRenderer(this);
			RightWing.func_78793_a(-2.5F, 16.19F, -5.01F);
			setRotationAngle(RightWing, -1.3439F, -3.1416F, 0.0873F);
			RightWing.field_78804_l.add(new ModelBox(RightWing, 11, 19, -1.6052F, 2.5071F, 0.3451F, 1, 5, 3, 0.0F, false));

			leftleg = new ModelRenderer(this);
			leftleg.func_78793_a(1.25F, 21.25F, -1.05F);
			leftleg.field_78804_l.add(new ModelBox(leftleg, 0, 21, -0.75F, -0.25F, -1.5F, 2, 3, 2, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
			// Only top-level parts are rendered here. The head children come along through Head,
			// and rendering them here as well would draw them twice.
			Body.func_78785_a(scale);
			LeftWing.func_78785_a(scale);
			Tail.func_78785_a(scale);
			Head.func_78785_a(scale);
			Rightleg.func_78785_a(scale);
			RightWing.func_78785_a(scale);
			leftleg.func_78785_a(scale);
		}

		/**
		 * Angles are in radians and overwrite any earlier rotation on all three axes.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
			// Converts degrees to radians: a net yaw of 90 becomes 90 / 57.2958 ≈ 1.571. Only Head
			// is posed, and its children turn with it.
			this.Head.field_78796_g = netHeadYaw / (180F / (float) Math.PI);
			this.Head.field_78795_f = headPitch / (180F / (float) Math.PI);
			// Both legs use the same wave with opposite sign, so they swing against each other.
			// When limbSwingAmount is 0, both stay at angle 0.
			this.Rightleg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
			this.leftleg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
		}
	}
}
