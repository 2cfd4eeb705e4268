// Stand-in for the host (Minecraft 1.12.2): a mob with AI task lists, experience, persistence and its own drop.
// The tasks are kept, not run: there is no terrain to move on.
package net.minecraft.entity;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
	protected int field_70728_aV;
	public final EntityAITasks field_70714_bg;
	public final EntityAITasks field_70715_bh;
	private boolean field_82179_bU;
	private boolean noAI;

	public EntityLiving(World world) {
		super(world);
		this.field_70714_bg = new EntityAITasks();
		this.field_70715_bh = new EntityAITasks();
		// This stub runs it on every side. The game calls it only for a world that is not null and
		// not a client world.
		func_184651_r();
	}

	protected void func_184651_r() {
	}

	public void func_110163_bv() {
		field_82179_bU = true;
	}

	public void func_94061_f(boolean disable) {
		noAI = disable;
	}

	protected boolean func_70692_ba() {
		return true;
	}

	protected Item func_146068_u() {
		return null;
	}

	protected SoundEvent func_184639_G() {
		return null;
	}

	public IEntityLivingData func_180482_a(DifficultyInstance difficulty, IEntityLivingData livingdata) {
		return livingdata;
	}

	@Override
	public void func_70645_a(DamageSource cause) {
		super.func_70645_a(cause);
		Item drop = func_146068_u();
		// Exactly one item drops here. The game drops a random zero to two, with more for looting.
		if (drop != null && !field_70170_p.field_72995_K)
			field_70170_p.func_72838_d(new EntityItem(field_70170_p, field_70165_t, field_70163_u, field_70161_v, new ItemStack(drop, 1)));
	}
}
