// Stand-in for the host (Minecraft 1.12.2): a stack of items with a count and metadata.
package net.minecraft.item;

import net.minecraft.block.Block;

public final class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack((Item) null, 0, 0);
	private final Item field_151002_e;
	private int field_77994_a;
	private final int field_77991_e;

	public ItemStack(Block block) {
		this(block, 1);
	}

	public ItemStack(Block block, int amount) {
		this(block, amount, 0);
	}

	public ItemStack(Block block, int amount, int meta) {
		this(Item.func_150898_a(block), amount, meta);
	}

	public ItemStack(Item item, int amount) {
		this(item, amount, 0);
	}

	public ItemStack(Item item, int amount, int meta) {
		this.field_151002_e = item;
		this.field_77994_a = amount;
		this.field_77991_e = meta;
	}

	public Item func_77973_b() {
		return field_151002_e;
	}

	public int func_190916_E() {
		return field_77994_a;
	}

	public void func_190918_g(int quantity) {
		field_77994_a -= quantity;
	}

	public int func_77960_j() {
		return field_77991_e;
	}

	@Override
	public String toString() {
		// Names the item by its registry name, or "air" when it is null, where the real stack
		// prints the item's unlocalized name.
		return field_77994_a + "x" + (field_151002_e == null ? "air" : field_151002_e.getRegistryName()) + "@" + field_77991_e;
	}
}
