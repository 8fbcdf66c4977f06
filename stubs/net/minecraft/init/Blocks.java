// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.init;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.world.IBlockAccess;

/** Air, stone and the redstone parts the mod looks for. */
public class Blocks {

	/** Every block with an id, in id order (a plain-named stand-in helper). */
	public static final List<Block> REGISTRY = new ArrayList<Block>();

	public static final Block field_150350_a = register(new Block(Material.field_151579_a));
	public static final Block field_150348_b = register(new Block(Material.field_151576_e));
	public static final Block field_150429_aA = register(new RedstonePart(15));
	public static final Block field_150488_af = register(new RedstonePart(-1));
	public static final Block field_150416_aS = register(new RedstonePart(15));
	public static final Block field_150413_aR = register(new RedstonePart(0));
	public static final Block field_150455_bV = register(new RedstonePart(15));
	public static final Block field_150441_bU = register(new RedstonePart(0));

	/** Gives the block the next free id (a plain-named stand-in helper). */
	public static <T extends Block> T register(T block) {
		REGISTRY.add(block);
		return block;
	}

	/** A redstone part that gives the same power on every side: a fixed level, or its meta when below 0. */
	private static class RedstonePart extends Block {

		private final int power;

		RedstonePart(int power) {
			super(Material.field_151576_e);
			this.power = power;
		}

		@Override public boolean func_149662_c() { return false; }
		@Override public boolean func_149686_d() { return false; }
		@Override public boolean func_149744_f() { return true; }

		@Override
		public int func_149709_b(IBlockAccess world, int x, int y, int z, int side) {
			return this.power < 0 ? world.func_72805_g(x, y, z) : this.power;
		}
	}
}
