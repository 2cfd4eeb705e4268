// Stand-in for the host (Minecraft 1.12.2): the creative tabs items are filed under.
package net.minecraft.creativetab;

public class CreativeTabs {
	public static final CreativeTabs field_78039_h = new CreativeTabs("food");
	public static final CreativeTabs field_78026_f = new CreativeTabs("misc");
	public static final CreativeTabs field_78035_l = new CreativeTabs("materials");
	private final String field_78034_o;

	public CreativeTabs(String label) {
		this.field_78034_o = label;
	}
}
