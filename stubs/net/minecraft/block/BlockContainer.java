// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** A block whose every cell has a tile entity, made by func_149915_a. */
public abstract class BlockContainer extends Block {

	protected BlockContainer(Material material) {
		super(material);
	}

	public abstract TileEntity func_149915_a(World world, int meta);

	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return this.func_149915_a(world, meta);
	}
}
