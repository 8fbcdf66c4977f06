package alsavan;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Trapdoor that rises one block when powered.
 * Stores its origin position so it can be moved back down when power is lost.
 */
public class BlockMovingTrapdoor extends BlockContainer {
	
	public BlockMovingTrapdoor() {
		super(Material.field_151575_d);
		this.func_149711_c(3.0F);
		this.func_149672_a(field_149766_f);
		this.func_149658_d("bis:moving_trapdoor");
		this.func_149713_g(1);
	}
	
	/**
	 * Each placed trapdoor gets a TileEntityMovingTrapdoor, which the raise and return steps use
	 * to write and read the origin position.
	 */
	public TileEntity func_149915_a(World world, int meta) {
		return new TileEntityMovingTrapdoor();
	}
	
	private boolean isPoweredIncludingTorch(World world, int x, int y, int z) {
		// Powered directly, by a lit torch in the layer above, or by a powered redstone component below
		return isNormallyPoweredIncludingTorch(world, x, y, z) || isPoweredRedstoneComponentBelow(world, x, y, z);
	}
	
	/**
	 * Checks only the trapdoor's own cell and the layer above it. Components below are checked
	 * separately, so a neighbour change can pass them to a scheduled tick.
	 */
	private boolean isNormallyPoweredIncludingTorch(World world, int x, int y, int z) {
		// Direct power check
		if (world.func_72864_z(x, y, z)) {
			return true;
		}
		
		// Lit redstone torch anywhere in the 3x3 layer above
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				int checkX = x + dx;
				int checkY = y + 1; // Layer above
				int checkZ = z + dz;
				Block blockAtPos = world.func_147439_a(checkX, checkY, checkZ);
				
				if (blockAtPos == Blocks.field_150429_aA) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Looks at most two cells down. The second cell is checked only when the cell directly below
	 * is air, so any non-air block in between stops the check.
	 */
	private boolean isPoweredRedstoneComponentBelow(World world, int x, int y, int z) {
		// Check directly below or two blocks below (if air)
		if (isPoweredRedstoneComponent(world, x, y - 1, z)) {
			return true;
		}
		
		if (world.func_147437_c(x, y - 1, z)) {
			if (isPoweredRedstoneComponent(world, x, y - 2, z)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Matches the layout of the powered check but ignores signal level, so a down trapdoor keeps
	 * polling while a watched component sits below it.
	 */
	private boolean hasWatchedRedstoneComponentBelow(World world, int x, int y, int z) {
		if (isWatchedRedstoneComponent(world, x, y - 1, z)) {
			return true;
		}
		
		if (world.func_147437_c(x, y - 1, z)) {
			if (isWatchedRedstoneComponent(world, x, y - 2, z)) {
				return true;
			}
		}
		
		return false;
	}
	
	private boolean isWatchedRedstoneComponent(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		return block == Blocks.field_150488_af
			|| block == Blocks.field_150416_aS
			|| block == Blocks.field_150413_aR
			|| block == Blocks.field_150455_bV
			|| block == Blocks.field_150441_bU;
	}
	
	private boolean isPoweredRedstoneComponent(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		
		// Redstone dust powered levels > 0
		if (block == Blocks.field_150488_af) {
			return world.func_72805_g(x, y, z) > 0;
		}
		
		// Powered repeater
		if (block == Blocks.field_150416_aS) {
			return true;
		}
		
		// Unpowered repeater
		if (block == Blocks.field_150413_aR) {
			return false;
		}
		
		// Powered comparator
		if (block == Blocks.field_150455_bV) {
			return true;
		}
		
		// Comparators: read the stored output signal
		if (block == Blocks.field_150455_bV || block == Blocks.field_150441_bU) {
			TileEntity te = world.func_147438_o(x, y, z);
			if (te != null) {
				// Reads the signal by writing the tile entity into a fresh tag. A tag without the
				// key falls through to false.
				NBTTagCompound tag = new NBTTagCompound();
				te.func_145841_b(tag);
				if (tag.func_74764_b("OutputSignal")) {
					return tag.func_74762_e("OutputSignal") > 0;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Does nothing when bit 8 is already set or the cell above is not air. For example, meta 3
	 * becomes 11 at y+1.
	 */
	private void tryRaiseTrapdoor(World world, int x, int y, int z) {
		int meta = world.func_72805_g(x, y, z);
		boolean isUp = (meta & 8) != 0;
		
		if (isUp) {
			return;
		}
		
		// Check the block above is air
		if (!world.func_147437_c(x, y + 1, z)) {
			return;
		}
		
		// Move trapdoor block up
		world.func_147468_f(x, y, z);
		world.func_147465_d(x, y + 1, z, this, meta | 8, 3);
		
		// Store original position in TE
		TileEntity te = world.func_147438_o(x, y + 1, z);
		// The cell at y+1 holds a newly placed tile entity, so the origin can only be written
		// after the block is set.
		if (te instanceof TileEntityMovingTrapdoor) {
			((TileEntityMovingTrapdoor) te).setOriginalPosition(x, y, z);
		}
		
		// Notify neighbors at the new position
		world.func_147459_d(x, y + 1, z, this);
		// Re-check power in 2 ticks
		world.func_147464_a(x, y + 1, z, this, 2);
	}
	
	/**
	 * Runs on the server only. When down, direct or torch power raises the trapdoor at once, but
	 * components below only schedule a 1-tick check, because the full check runs in the tick. When
	 * up, nothing moves here and a 2-tick check is scheduled.
	 */
	@Override
	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
		if (world.field_72995_K) {
			return;
		}
		
		int meta = world.func_72805_g(x, y, z);
		boolean isUp = (meta & 8) != 0;
		
		if (!isUp) {
			if (isNormallyPoweredIncludingTorch(world, x, y, z)) {
				tryRaiseTrapdoor(world, x, y, z);
			} else if (hasWatchedRedstoneComponentBelow(world, x, y, z)) {
				world.func_147464_a(x, y, z, this, 1);
			}
		} else {
			TileEntity te = world.func_147438_o(x, y, z);
			if (te instanceof TileEntityMovingTrapdoor) {
				// No immediate pull-back here; any retraction occurs on scheduled tick only.

				// Schedule a tick to re-check power and pull back if needed
				world.func_147464_a(x, y, z, this, 2); // Schedule after 2 ticks
			}
		}
	}
	
	public void func_149674_a(World world, int x, int y, int z, Random rand) {
		if (world.field_72995_K) {
			return;
		}
		
		int meta = world.func_72805_g(x, y, z);
		boolean isUp = (meta & 8) != 0;
		
		if (!isUp) {
			// When down: raise if powered, or keep checking while a watched component is below
			if (isPoweredIncludingTorch(world, x, y, z)) {
				tryRaiseTrapdoor(world, x, y, z);
			} else if (hasWatchedRedstoneComponentBelow(world, x, y, z)) {
				world.func_147464_a(x, y, z, this, 2);
			}
		} else {
			// When up: pull back only when the ORIGINAL position is no longer powered
			TileEntity te = world.func_147438_o(x, y, z);
			if (te instanceof TileEntityMovingTrapdoor) {
				TileEntityMovingTrapdoor trapdoorTE = (TileEntityMovingTrapdoor) te;
				int ox = trapdoorTE.originalX;
				int oy = trapdoorTE.originalY;
				int oz = trapdoorTE.originalZ;
				// Power is tested at the origin, not at the current cell, so the trapdoor stays up
				// while its original spot is powered.
				boolean stillPowered = isPoweredIncludingTorch(world, ox, oy, oz);
				if (!stillPowered) {
					// Clear a liquid or replaceable block below, then return the trapdoor
					Block blockBelow = world.func_147439_a(x, y - 1, z);
					// Liquids and replaceable blocks below are removed. Any other block leaves the
					// trapdoor up, and no further tick is scheduled from this branch.
					if (blockBelow.func_149688_o().func_76224_d() || blockBelow.isReplaceable(world, x, y - 1, z)) {
						world.func_147468_f(x, y - 1, z);
					}
					if (world.func_147437_c(x, y - 1, z)) {
						// Move back down to original position without carrying neighbors
						world.func_147468_f(x, y, z);
						// Clears bit 8 when placing at the origin, so meta 11 becomes 3.
						world.func_147465_d(ox, oy, oz, this, meta & ~8, 3);
						TileEntity returnTE = world.func_147438_o(ox, oy, oz);
						if (returnTE instanceof TileEntityMovingTrapdoor) {
							((TileEntityMovingTrapdoor) returnTE).setOriginalPosition(ox, oy, oz);
						}
						world.func_147459_d(ox, oy, oz, this);
					}
				} else {
					// Still powered; check again soon
					world.func_147464_a(x, y, z, this, 2);
				}
			}
		}
	}
	
	@Override
	public void func_149726_b(World world, int x, int y, int z) {
		super.func_149726_b(world, x, y, z);
		// The 1-tick check catches power that was already present when the block was placed.
		if (!world.field_72995_K) {
			// Schedule an update to re-check power when placed
			world.func_147464_a(x, y, z, this, 1);
		}
	}
	
	public boolean func_149662_c() {
		return false;
	}
	
	public boolean func_149686_d() {
		return false;
	}

	public int func_149645_b() {
		return 0;
	}
	
	public boolean func_149703_v() {
		return true;
	}
	
	/**
	 * Can only be placed against the top face.
	 */
	public boolean func_149707_d(World world, int x, int y, int z, int side) {
		return side == 1;
	}
	
	public boolean func_149742_c(World world, int x, int y, int z) {
		return World.func_147466_a(world, x, y - 1, z);
	}
	
	@Override
	public boolean func_149744_f() {
		return false;
	}
	
	/**
	 * Both power queries return 0 and redstone never connects, so this block is never a power
	 * source for its own checks.
	 */
	public int func_149709_b(IBlockAccess world, int x, int y, int z, int side) {
		return 0;
	}
	
	@Override
	public int func_149748_c(IBlockAccess world, int x, int y, int z, int side) {
		return 0;
	}
	
	public boolean canConnectRedstone(IBlockAccess world, int x, int y, int z, int side) {
		return false;
	}
	
	public boolean func_149721_r() {
		return false;
	}
	
	@Override
	public boolean isNormalCube(IBlockAccess world, int x, int y, int z) {
		return false;
	}
}
