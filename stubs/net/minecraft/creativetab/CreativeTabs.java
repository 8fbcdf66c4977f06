// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.creativetab;

public class CreativeTabs {

	public static final CreativeTabs field_78028_d = new CreativeTabs("redstone");

	public final String label;

	public CreativeTabs(String label) {
		this.label = label;
	}
}
