/*
 * Defines a creature entity, registers it, and adds its client renderer and block model.
 * initElements queues an entry builder, preInit (client only) binds a renderer that pairs the
 * model with one texture, and init adds spawns in every registered biome. At runtime the nested
 * creature sets its AI and attributes, and hands its floored block position and world through
 * string-keyed maps to two procedures: one every tick, one on death. The nested model builds its
 * part tree once in its constructor and animates only the legs and head each frame.
 */
package velrolia.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import velrolia.ElementsVelroliaMod;
import velrolia.procedure.ProcedureADBlay;
import velrolia.procedure.ProcedureAdzebillDrops;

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
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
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
public class EntityAdzebill extends ElementsVelroliaMod.ModElement {
	public static final int ENTITYID = 27;
	public static final int ENTITYID_RANGED = 28;

	public EntityAdzebill(ElementsVelroliaMod instance) {
		super(instance, 47);
	}

	@Override
	public void initElements() {
		// The builder is wrapped in a supplier, so the entry is built only when the element list
		// is drained. The tracker values are a 64-block tracking range, updates every 3 ticks, and
		// velocity updates enabled.
		elements.entities.add(() -> EntityEntryBuilder.create().entity(EntityCustom.class)
				.id(new ResourceLocation("velrolia", "adzebill"), ENTITYID).name("adzebill")
				.tracker(64, 3, true).egg(-12373720, -16748033).build());
	}

	@Override
	public void init(FMLInitializationEvent event) {
		// The spawn list takes every biome the registry yields. Nothing is filtered, so the
		// creature can spawn anywhere that creature spawning is allowed.
		Biome[] spawnBiomes = allbiomes(Biome.field_185377_q);
		// Weight 4 and a group size of exactly one (min 1, max 1), in the CREATURE spawn category.
		EntityRegistry.addSpawn(EntityCustom.class, 4, 1, 1, EnumCreatureType.CREATURE, spawnBiomes);
	}

	/**
	 * Copies the registry iterator into an array, keeping iteration order. An empty registry gives
	 * an empty array, and then no spawns are added.
	 */
	private Biome[] allbiomes(RegistryNamespaced<ResourceLocation, Biome> registry) {
		Iterator<Biome> itr = registry.iterator();
		ArrayList<Biome> ls = new ArrayList<Biome>();
		while (itr.hasNext()) {
			ls.add(itr.next());
		}
		return ls.toArray(new Biome[ls.size()]);
	}

	/**
	 * Limited to the client because renderers and the model class exist only there. The lambda
	 * defers building the renderer until Forge supplies the render manager; 0.5f is the shadow
	 * size.
	 */
	@SideOnly(Side.CLIENT)
	@Override
	public void preInit(FMLPreInitializationEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(EntityCustom.class,
				renderManager -> new RenderLiving(renderManager, new Modeladzebill(), 0.5f) {
					protected ResourceLocation func_110775_a(Entity entity) {
						return new ResourceLocation("velrolia:textures/adzebill4.png");
					}
				});
	}

	/**
	 * Takes its behaviour from AI tasks, attributes and the two procedure hooks below. It is given
	 * no fixed drop item.
	 */
	public static class EntityCustom extends EntityCreature {
		public EntityCustom(World world) {
			super(world);
			// Hitbox 0.6 wide and 1.2 tall. The following lines give 10 experience on kill, no
			// fire immunity, and AI left enabled.
			func_70105_a(0.6f, 1.2f);
			this.field_70728_aV = 10;
			this.field_70178_ae = false;
			this.func_94061_f(false);
		}

		protected void func_184651_r() {
			super.func_184651_r();
			// Target tasks: a lower number means a higher priority, so the first four moa types
			// are chosen before the hurt-by retaliation at 7. Each target task checks line of
			// sight (true) and does not limit itself to nearby targets (false).
			this.field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget(this, EntityLittleBushMoa.EntityCustom.class, true, false));
			this.field_70715_bh.func_75776_a(2, new EntityAINearestAttackableTarget(this, EntityBabylittlebushmoa.EntityCustom.class, true, false));
			this.field_70715_bh.func_75776_a(3, new EntityAINearestAttackableTarget(this, EntityBabyCrestedmoa.EntityCustom.class, true, false));
			this.field_70715_bh.func_75776_a(4, new EntityAINearestAttackableTarget(this, EntityBabyheavyfootedmoa.EntityCustom.class, true, false));
			this.field_70715_bh.func_75776_a(5, new EntityAINearestAttackableTarget(this, EntityBabymoa.EntityCustom.class, true, false));
			// The numbers on the movement list and on the target list are compared only within
			// their own list, so 6, 8 and 9 rank against each other, not against the targets.
			this.field_70714_bg.func_75776_a(6, new EntityAIWander(this, 0.8));
			this.field_70715_bh.func_75776_a(7, new EntityAIHurtByTarget(this, false, new Class[0]));
			this.field_70714_bg.func_75776_a(8, new EntityAILookIdle(this));
			this.field_70714_bg.func_75776_a(9, new EntityAISwimming(this));
		}

		public EnumCreatureAttribute func_70668_bt() {
			return EnumCreatureAttribute.UNDEFINED;
		}

		/**
		 * Returning null means the default drop-item path drops nothing.
		 */
		protected Item func_146068_u() {
			return null;
		}

		public SoundEvent func_184639_G() {
			// velrolia:adzebill_ambi must be registered as a sound event; otherwise this lookup
			// finds nothing.
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("velrolia:adzebill_ambi"));
		}

		/**
		 * The hurt and death sounds resolve to the generic vanilla sound events. The registry
		 * lookup gives null if an id is not registered.
		 */
		public SoundEvent func_184601_bQ(DamageSource ds) {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.hurt"));
		}

		public SoundEvent func_184615_bR() {
			return SoundEvent.field_187505_a.func_82594_a(new ResourceLocation("entity.generic.death"));
		}

		protected float func_70599_aP() {
			return 1.0f;
		}

		@Override
		public void func_70645_a(DamageSource source) {
			super.func_70645_a(source);
			// Floor before the int cast keeps negative coordinates in the right block: x = -0.5
			// floors to -1, while a plain cast would give 0.
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			Map<String, Object> $_dependencies = new HashMap<String, Object>();
			$_dependencies.put("entity", this);
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("world", this.field_70170_p);
			ProcedureAdzebillDrops.executeProcedure($_dependencies);
		}

		@Override
		public void func_70030_z() {
			super.func_70030_z();
			int x = (int) Math.floor(this.field_70165_t);
			int y = (int) Math.floor(this.field_70163_u);
			int z = (int) Math.floor(this.field_70161_v);
			Map<String, Object> $_dependencies = new HashMap<String, Object>();
			$_dependencies.put("x", x);
			$_dependencies.put("y", y);
			$_dependencies.put("z", z);
			$_dependencies.put("world", this.field_70170_p);
			ProcedureADBlay.executeProcedure($_dependencies);
		}

		/**
		 * Each attribute is set only when the base classes have registered it; an unregistered one
		 * returns null and its base value is skipped. The values are 0 armor, 0.3 movement speed,
		 * 10 max health and 3 attack damage.
		 */
		protected void func_110147_ax() {
			super.func_110147_ax();
			if (this.func_110148_a(SharedMonsterAttributes.field_188791_g) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_188791_g).func_111128_a(0.0D);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111263_d) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111267_a) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
			}
			if (this.func_110148_a(SharedMonsterAttributes.field_111264_e) != null) {
				this.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
			}
		}
	}

	/**
	 * Every part hangs from Root, so rendering Root draws the whole tree, and each child inherits
	 * its parent's rotation point and angles.
	 */
	public static class Modeladzebill extends ModelBase {
		private final ModelRenderer Root;
		private final ModelRenderer Body;
		private final ModelRenderer L_leg;
		private final ModelRenderer Topleg;
		private final ModelRenderer Botleg;
		private final ModelRenderer R_leg;
		private final ModelRenderer Topleg2;
		private final ModelRenderer Botleg2;
		private final ModelRenderer NeckRot;
		private final ModelRenderer Neckbase;
		private final ModelRenderer Neckbase2;
		private final ModelRenderer Head;
		private final ModelRenderer bone;
		private final ModelRenderer bone2;
		private final ModelRenderer bone4;
		private final ModelRenderer bone3;

		public Modeladzebill() {
			// The texture sheet is 32x32 pixels. The U/V values in each ModelBox index into this
			// sheet.
			field_78090_t = 32;
			field_78089_u = 32;

			Root = new ModelRenderer(this);
			// A rotation point at y=24 places the model's base where the renderer expects ground
			// level. Body then sits 10 units above it.
			Root.func_78793_a(0.0F, 24.0F, 0.0F);


			Body = new ModelRenderer(this);
			Body.func_78793_a(0.0F, -10.0F, 0.0F);
			Root.func_78792_a(Body);
			// ModelBox arguments are texture U, V, then corner x, y, z, then size in x, y, z,
			// inflate, and mirror. Here the box starts at (-3,-1,-3) and is 5x5x7.
			Body.field_78804_l.add(new ModelBox(Body, 0, 0, -3.0F, -1.0F, -3.0F, 5, 5, 7, 0.0F, false));

			L_leg = new ModelRenderer(this);
			L_leg.func_78793_a(2.0F, 2.0F, 1.0F);
			Body.func_78792_a(L_leg);
			L_leg.field_78804_l.add(new ModelBox(L_leg, 23, 0, -1.0F, 7.25F, 0.0F, 2, 1, 1, 0.0F, false));
			L_leg.field_78804_l.add(new ModelBox(L_leg, 6, 18, -1.5F, 7.25F, -2.0F, 3, 1, 2, 0.0F, false));
			L_leg.field_78804_l.add(new ModelBox(L_leg, 17, 2, -0.5F, 7.25F, -3.0F, 1, 1, 1, 0.0F, false));

			Topleg = new ModelRenderer(this);
			Topleg.func_78793_a(0.0F, 0.0F, 0.0F);
			L_leg.func_78792_a(Topleg);
			// Angles are in radians. The upper leg tilts slightly forward (0.0873), and the lower
			// leg below tilts back (-0.3054).
			setRotationAngle(Topleg, 0.0873F, 0.0F, 0.0F);
			Topleg.field_78804_l.add(new ModelBox(Topleg, 16, 16, -1.0F, -1.0F, -1.0F, 2, 6, 2, 0.0F, false));

			Botleg = new ModelRenderer(this);
			Botleg.func_78793_a(0.5F, 5.0F, 0.0F);
			L_leg.func_78792_a(Botleg);
			setRotationAngle(Botleg, -0.3054F, 0.0F, 0.0F);
			Botleg.field_78804_l.add(new ModelBox(Botleg, 14, 24, -1.0F, -1.0F, 0.0F, 1, 4, 1, 0.0F, false));

			R_leg = new ModelRenderer(this);
			R_leg.func_78793_a(-3.0F, 2.0F, 1.0F);
			Body.func_78792_a(R_leg);
			R_leg.field_78804_l.add(new ModelBox(R_leg, 17, 5, -1.0F, 7.25F, 0.0F, 2, 1, 1, 0.0F, false));
			R_leg.field_78804_l.add(new ModelBox(R_leg, 15, 12, -1.5F, 7.25F, -2.0F, 3, 1, 2, 0.0F, false));
			R_leg.field_78804_l.add(new ModelBox(R_leg, 6, 12, -0.5F, 7.25F, -3.0F, 1, 1, 1, 0.0F, false));

			Topleg2 = new ModelRenderer(this);
			Topleg2.func_78793_a(0.0F, 0.0F, 0.0F);
			R_leg.func_78792_a(Topleg2);
			setRotationAngle(Topleg2, 0.0873F, 0.0F, 0.0F);
			Topleg2.field_78804_l.add(new ModelBox(Topleg2, 0, 12, -1.0F, -1.0F, -1.0F, 2, 6, 2, 0.0F, false));

			Botleg2 = new ModelRenderer(this);
			Botleg2.func_78793_a(0.5F, 5.0F, 0.0F);
			R_leg.func_78792_a(Botleg2);
			setRotationAngle(Botleg2, -0.3054F, 0.0F, 0.0F);
			Botleg2.field_78804_l.add(new ModelBox(Botleg2, 23, 23, -1.0F, -1.0F, 0.0F, 1, 4, 1, 0.0F, false));

			// NeckRot has no boxes; it only groups the neck pieces and the head under one pivot on
			// the body.
			NeckRot = new ModelRenderer(this);
			NeckRot.func_78793_a(-0.5F, 0.0F, -2.0F);
			Body.func_78792_a(NeckRot);


			Neckbase = new ModelRenderer(this);
			Neckbase.func_78793_a(0.0F, -1.0F, -1.0F);
			NeckRot.func_78792_a(Neckbase);
			setRotationAngle(Neckbase, 0.5323F, 0.0F, 0.0F);
			Neckbase.field_78804_l.add(new ModelBox(Neckbase, 8, 21, -1.0F, -4.0F, -0.5F, 2, 5, 1, 0.0F, false));

			Neckbase2 = new ModelRenderer(this);
			Neckbase2.func_78793_a(0.0F, -5.2F, -3.125F);
			NeckRot.func_78792_a(Neckbase2);
			setRotationAngle(Neckbase2, 0.1745F, 0.0F, 0.0F);
			Neckbase2.field_78804_l.add(new ModelBox(Neckbase2, 0, 0, -1.0F, -4.0F, -0.5F, 2, 5, 1, 0.0F, false));

			Head = new ModelRenderer(this);
			// Head is a child of NeckRot, not of the neck boxes, so the yaw and pitch set each
			// frame turn the head and beak bones but leave the neck still.
			Head.func_78793_a(0.5F, -9.2F, -3.625F);
			NeckRot.func_78792_a(Head);
			Head.field_78804_l.add(new ModelBox(Head, 8, 12, -1.5F, -0.75F, -2.675F, 2, 3, 3, 0.0F, false));

			bone = new ModelRenderer(this);
			bone.func_78793_a(0.0F, 0.675F, -2.925F);
			Head.func_78792_a(bone);
			setRotationAngle(bone, 0.4538F, 0.0F, 0.0F);
			bone.field_78804_l.add(new ModelBox(bone, 1, 21, -1.0F, -1.0F, -1.0F, 1, 2, 2, 0.0F, false));

			// bone2 and then bone4 chain off bone, so each rotation stacks on its parent's: bone4
			// ends up under 0.4538 + 0.2618 + 0.5498 of X rotation around the nested pivots.
			bone2 = new ModelRenderer(this);
			bone2.func_78793_a(0.0F, -0.5497F, 0.1847F);
			bone.func_78792_a(bone2);
			setRotationAngle(bone2, 0.2618F, 0.0F, 0.0F);
			bone2.field_78804_l.add(new ModelBox(bone2, 22, 15, -1.0F, -0.7328F, -3.0067F, 1, 1, 2, 0.0F, false));

			bone4 = new ModelRenderer(this);
			bone4.func_78793_a(0.0F, 0.3739F, -4.3332F);
			bone2.func_78792_a(bone4);
			setRotationAngle(bone4, 0.5498F, 0.0F, 0.0F);
			bone4.field_78804_l.add(new ModelBox(bone4, 17, 0, -1.0F, -0.2531F, 0.7073F, 1, 1, 1, 0.0F, false));

			bone3 = new ModelRenderer(this);
			bone3.func_78793_a(0.0F, 0.35F, -3.275F);
			Head.func_78792_a(bone3);
			setRotationAngle(bone3, 0.1265F, 0.0F, 0.0F);
			bone3.field_78804_l.add(new ModelBox(bone3, 17, 0, -1.0F, 0.7384F, -2.0847F, 1, 1, 4, 0.0F, false));
		}

		@Override
		public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor) {
			// Only Root is rendered; its children draw recursively.
			Root.func_78785_a(scaleFactor);
		}

		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}

		@Override
		public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity) {
			super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
			// The legs swing by the cosine of the walk phase, scaled by walk strength, with
			// opposite signs. With limbSwing=0 and amount=1, L_leg gets -1 rad and R_leg +1 rad;
			// standing still (amount 0) gives 0 for both.
			this.L_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * -1.0f * limbSwingAmount;
			// Dividing by 57.295776 (180/π) turns the degree inputs into the radians the renderer
			// uses.
			this.Head.field_78796_g = netHeadYaw / 57.295776f;
			this.Head.field_78795_f = headPitch / 57.295776f;
			this.R_leg.field_78795_f = MathHelper.func_76134_b(limbSwing * 1.0f) * 1.0f * limbSwingAmount;
		}
	}
}
