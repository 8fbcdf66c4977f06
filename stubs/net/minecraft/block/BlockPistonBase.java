// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/** The piston block, only as a type for the mod to test for and extend: it does not push. */
public class BlockPistonBase extends Block {

	public BlockPistonBase(boolean sticky) {
		super(Material.field_151576_e);
	}
}
