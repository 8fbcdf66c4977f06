package alsavan;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockPistonBase;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.util.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

/**
 * Watches the block behind it, whose position, ID, meta and power are cached in
 * TileEntityObserver, and pulses out of its facing side. Meta bits 0-2 hold the facing and bit 8
 * marks an active pulse.
 */
public class BlockObserver extends Block implements BlockSlimePistonBase.IMovableTileEntityBlock {
	
	// Texture fields
	private IIcon frontIcon;
	private IIcon backIcon;
	private IIcon sideIcon;
	private IIcon topNorth;
	private IIcon topSouth;
	private IIcon topEast;
	private IIcon topWest;
	private IIcon bottomNorth;
	private IIcon bottomSouth;
	private IIcon bottomEast;
	private IIcon bottomWest;
	
	// Facing direction determined at placement
	public int facing;
	
	public BlockObserver() {
		super(Material.field_151576_e); // ROCK
		this.func_149711_c(3.0F);
		this.func_149752_b(5.0f);
		this.func_149672_a(field_149769_e);
	}
	
	@Override
	public void func_149651_a(IIconRegister reg) {
		frontIcon = reg.func_94245_a("bis:observer_front");
		backIcon = reg.func_94245_a("bis:observer_back");
		sideIcon = reg.func_94245_a("bis:observer_side");
		topNorth = reg.func_94245_a("bis:observer_top_north");
		topSouth = reg.func_94245_a("bis:observer_top_south");
		topEast = reg.func_94245_a("bis:observer_top_east");
		topWest = reg.func_94245_a("bis:observer_top_west");
		bottomNorth = reg.func_94245_a("bis:observer_bottom_north");
		bottomSouth = reg.func_94245_a("bis:observer_bottom_south");
		bottomEast = reg.func_94245_a("bis:observer_bottom_east");
		bottomWest = reg.func_94245_a("bis:observer_bottom_west");
	}
	
	// Meta-based face texture for item rendering
	@Override
	public IIcon func_149691_a(int side, int meta) {
		// For example, meta 13 gives facing 5 with bit 8 set.
		int facing = meta & 7; // only bits 0-2 define facing
		
		if (side == facing) return frontIcon;                 // facing side
		if (side == this.getOppositeSide(facing)) return backIcon; // opposite side
		if (side == 1) return this.getTopIcon(facing);        // top
		if (side == 0) return this.getBottomIcon(facing);     // bottom
		return sideIcon;                                      // default side texture
	}
	
	// World override uses meta-aware lookup too
	@Override
	public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
		int meta = world.func_72805_g(x, y, z);
		return this.func_149691_a(side, meta);
	}
	
	/**
	 * Facings 0 and 1 fall through to the default icon.
	 */
	private IIcon getTopIcon(int facing) {
		switch (facing) {
			case 2: return topSouth;
			case 3: return topNorth;
			case 4: return topEast;
			case 5: return topWest;
			default: return topNorth;
		}
	}
	
	private IIcon getBottomIcon(int facing) {
		switch (facing) {
			case 2: return bottomSouth;
			case 3: return bottomNorth;
			case 4: return bottomEast;
			case 5: return bottomWest;
			default: return bottomNorth;
		}
	}
	
	/**
	 * Returns -1 for any value outside 0-5, which matches no side.
	 */
	private int getOppositeSide(int side) {
		switch (side) {
			case 0: return 1;
			case 1: return 0;
			case 2: return 3;
			case 3: return 2;
			case 4: return 5;
			case 5: return 4;
		}
		return -1;
	}
	
	// --- Redstone output ---
	@Override
	public boolean func_149744_f() {
		return true;
	}
	
	@Override
	public int func_149709_b(IBlockAccess world, int x, int y, int z, int side) {
		int meta = world.func_72805_g(x, y, z);
		boolean powered = (meta & 8) != 0;
		int facing = meta & 7;
		return powered && side == facing ? 15 : 0;
	}
	
	@Override
	public int func_149748_c(IBlockAccess world, int x, int y, int z, int side) {
		int meta = world.func_72805_g(x, y, z);
		boolean powered = (meta & 8) != 0;
		int facing = meta & 7;
		return powered && side == facing ? 15 : 0;
	}
	
	// --- Placement logic ---
	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {
		// Meta is written with flag 2, so no neighbour update fires from this call.
		this.facing = this.determineFacing(placer);
		world.func_72921_c(x, y, z, this.facing, 2);
		
		TileEntityObserver te = (TileEntityObserver) world.func_147438_o(x, y, z);
		// With no tile entity yet, nothing is cached here. The values are filled in when the block
		// is added.
		if (te != null) {
			te.facing = this.facing;
			
			// Cache the opposite block position and ID
			int backX = x, backY = y, backZ = z;
			switch (te.facing) {
				case 0: backY = y - 1; break;
				case 1: backY = y + 1; break;
				case 2: backZ = z - 1; break;
				case 3: backZ = z + 1; break;
				case 4: backX = x - 1; break;
				case 5: backX = x + 1; break;
			}
			
			// The cached ID and meta of the watched cell let later updates compare against them.
			int blockID = Block.func_149682_b(world.func_147439_a(backX, backY, backZ));
			te.setBackBlock(backX, backY, backZ, blockID);
			te.lastBackMeta = world.func_72805_g(backX, backY, backZ);
			
			// Initialize lastPowerOn state if the back block is a pulse lamp
			Block observedBlock = world.func_147439_a(backX, backY, backZ);
			if (observedBlock instanceof BlockPulseLamp) {
				te.lastPowerOn = this.isPulseLampOn(world, backX, backY, backZ);
			}
			te.func_70296_d();
		}
	}
	
	private int determineFacing(EntityLivingBase player) {
		// A pitch steeper than 60 degrees either way makes a vertical facing, with positive pitch
		// giving 0.
		if (Math.abs(player.field_70125_A) > 60.0F) {
			return player.field_70125_A > 0.0F ? 0 : 1;
		}
		
		// Yaw is rounded to quarter turns. For example, yaw 90 gives floor(1.5)=1 and facing 4,
		// while yaw -90 gives floor(-0.5)=-1, &3 gives 3, and facing 5.
		int dir = MathHelper.func_76128_c((player.field_70177_z * 4.0F / 360.0F) + 0.5) & 3;
		switch (dir) {
			case 0: return 3;
			case 1: return 4;
			case 2: return 2;
			case 3: return 5;
		}
		return 3;
	}
	
	// --- Neighbor-driven pulses ---
	@Override
	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
		if (world.field_72995_K) return;
		
		TileEntityObserver te = (TileEntityObserver) world.func_147438_o(x, y, z);
		if (te == null) return;
		
		int backX = te.backX;
		int backY = te.backY;
		int backZ = te.backZ;
		Block backBlock = world.func_147439_a(backX, backY, backZ);
		
		// Special handling for pulse lamp state changes
		if (backBlock instanceof BlockPulseLamp) {
			boolean lampOn = isPulseLampOn(world, backX, backY, backZ);
			if (lampOn != te.lastPowerOn) {
				// Pulse when the lamp toggles
				startPhysicalBlockPulse(world, x, y, z);
				te.lastPowerOn = lampOn;
				te.lastBackBlockID = Block.func_149682_b(backBlock);
				te.lastBackMeta = world.func_72805_g(backX, backY, backZ);
				te.func_70296_d();
			}
			return;
		}
		
		boolean newPower;
		
		if (backBlock == Blocks.field_150416_aS) {
			// Powered repeater: on
			newPower = true;
		} else if (backBlock == Blocks.field_150413_aR) {
			// Unpowered repeater: off
			newPower = false;
		} else if (backBlock == Blocks.field_150455_bV) {
			// Powered comparator: on
			newPower = true;
		} else if (backBlock == Blocks.field_150441_bU) {
			// Unpowered comparator: off
			newPower = false;
		} else {
			// All other blocks: use direct power input
			int strongPower = world.func_94572_D(backX, backY, backZ);
			newPower = strongPower > 0;
		}
		
		// If the power state changed
		if (newPower != te.lastPowerOn) {
			// Do NOT pulse for pure redstone-component changes (dust, repeaters, comparators)
			// Only pulse when the back block is not an observed redstone component,
			// OR when the front block is a piston or a normal cube.
			boolean watchingRedstoneComponent = isObservedRedstoneComponent(backBlock);
			boolean outputIsMechanism = isOutputFacingPistonOrSolidMechanism(world, x, y, z, te);
			boolean shouldScheduleRedstonePulse = !watchingRedstoneComponent || outputIsMechanism;
			if (shouldScheduleRedstonePulse) {
				// pendingPulse keeps repeated changes from stacking ticks. The 3-tick update sees
				// pendingPulse with bit 8 clear and calls startPulse.
				if (!te.pendingPulse) {
					te.pendingPulse = true;
					world.func_147464_a(x, y, z, this, 3); // 3 ticks delay
				}
			}
			
			te.lastPowerOn = newPower;
			te.func_70296_d();
		}
	}
	
	@Override
	public boolean func_149696_a(World world, int x, int y, int z, int eventID, int eventParam) {
		return super.func_149696_a(world, x, y, z, eventID, eventParam);
	}
	
	/**
	 * When a pulse is already active, the request is only queued and the tick handler starts it
	 * after bit 8 clears. Otherwise it gives a 1-tick pulse, for example meta 2 goes to 10 and
	 * back to 2.
	 */
	void startPulse(World world, int x, int y, int z) {
		// Called only server-side
		if (world.field_72995_K) return;
		
		TileEntityObserver te = (TileEntityObserver) world.func_147438_o(x, y, z);
		if (te == null) return;
		
		int meta = world.func_72805_g(x, y, z);
		if ((meta & 8) != 0) {
			// Already pulsing; queue another pulse after it clears
			te.pendingPulse = true;
			te.func_70296_d();
			// Re-schedule a tick to evaluate queue
			world.func_147464_a(x, y, z, this, 1);
			return;
		}
		
		// Set meta bit 8 (pulse active)
		world.func_72921_c(x, y, z, meta | 8, 2);
		this.notifyOutputSide(world, x, y, z, te);
		
		// Schedule turning the pulse off next tick
		world.func_147464_a(x, y, z, this, 1);
		te.func_70296_d();
	}
	
	private void notifyPistonsBehind(int x, int y, int z, World world) {
		// Looks for pistons on the six faces of the observer
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				for (int dz = -1; dz <= 1; dz++) {
					// Only directly adjacent positions
					if (Math.abs(dx) + Math.abs(dy) + Math.abs(dz) == 1) {
						Block neighbor = world.func_147439_a(x + dx, y + dy, z + dz);
						
						if (neighbor != null && neighbor instanceof BlockPistonBase) {
							// Notify the piston that the observer has changed
							world.func_147460_e(x + dx, y + dy, z + dz, world.func_147439_a(x, y, z));
						}
					}
				}
			}
		}
	}
	
	@Override
	public void func_149726_b(World world, int x, int y, int z) {
		super.func_149726_b(world, x, y, z);
		TileEntityObserver te = (TileEntityObserver) world.func_147438_o(x, y, z);
		if (te != null) {
			// Always recalculate back position
			int backX = x, backY = y, backZ = z;
			// isNew takes the facing from meta on the first add, since placement may not have
			// reached the tile entity.
			if (te.isNew) {
				// Use block metadata for facing instead of player placement facing
				int metaFacing = world.func_72805_g(x, y, z) & 7;
				te.facing = metaFacing;
				te.isNew = false;
			}
			
			switch (te.facing) {
				case 0: backY = y - 1; break; // back at Y-1
				case 1: backY = y + 1; break; // back at Y+1
				case 2: backZ = z - 1; break; // back at Z-1
				case 3: backZ = z + 1; break; // back at Z+1
				case 4: backX = x - 1; break; // back at X-1
				case 5: backX += 1; break;    // back at X+1
			}
			
			te.backX = backX;
			te.backY = backY;
			te.backZ = backZ;
			
			// justLoaded caches the watched block only once, so later adds keep the earlier
			// comparison state.
			if (te.justLoaded) {
				te.lastBackBlockID = Block.func_149682_b(world.func_147439_a(backX, backY, backZ));
				te.lastBackMeta = world.func_72805_g(backX, backY, backZ);
				
				// Initialize lastPowerOn state if the back block is a pulse lamp
				Block observedBlock = world.func_147439_a(backX, backY, backZ);
				if (observedBlock instanceof BlockPulseLamp) {
					te.lastPowerOn = this.isPulseLampOn(world, backX, backY, backZ);
				}
				
				te.justLoaded = false;
				te.func_70296_d();
			}
		}
		
		// If added while receiving power, trigger pulse right away
		if (!world.field_72995_K && world.func_72864_z(x, y, z)) {
			this.startPulse(world, x, y, z);
		}
	}
	
	// Start a pulse, or queue one if a pulse is already active
	void startPhysicalBlockPulse(World world, int x, int y, int z) {
		if (world.field_72995_K) return;
		TileEntityObserver te = (TileEntityObserver) world.func_147438_o(x, y, z);
		if (te == null) return;
		
		int meta = world.func_72805_g(x, y, z);
		if ((meta & 8) == 0) {
			// Set bit 8 (pulse active)
			world.func_72921_c(x, y, z, meta | 8, 2);
			this.notifyOutputSide(world, x, y, z, te);
			// Schedule clearing the pulse flag in two ticks
			world.func_147464_a(x, y, z, this, 2);
			te.func_70296_d();
		} else {
			te.pendingPulse = true;
			te.func_70296_d();
			world.func_147464_a(x, y, z, this, 1);
		}
	}
	
	@Override
	public void func_149674_a(World world, int x, int y, int z, Random rand) {
		if (world.field_72995_K) return;
		TileEntityObserver te = (TileEntityObserver) world.func_147438_o(x, y, z);
		if (te == null) return;
		int meta = world.func_72805_g(x, y, z);
		if ((meta & 8) != 0) {
			// Clear pulse bit and notify the output side to end the pulse
			world.func_72921_c(x, y, z, meta & 7, 2);
			this.notifyOutputSide(world, x, y, z, te);
			// If a queued pulse exists, schedule it next tick
			if (te.pendingPulse) {
				world.func_147464_a(x, y, z, this, 1);
			}
			return;
		}
		// Not currently pulsing: if a pending pulse is queued, start it now
		if (te.pendingPulse) {
			// pendingPulse is cleared before startPulse, because startPulse sets it again only
			// when bit 8 is still set.
			te.pendingPulse = false;
			te.func_70296_d();
			this.startPulse(world, x, y, z);
		}
	}

	/**
	 * Updates the front cell and its neighbours, so blocks both at and next to the output see the
	 * change.
	 */
	private void notifyOutputSide(World world, int x, int y, int z, TileEntityObserver te) {
		// Front position by facing
		int dx = 0, dy = 0, dz = 0;
		switch (te.facing) {
			case 0: dy = 1; break;
			case 1: dy = -1; break;
			case 2: dz = 1; break;
			case 3: dz = -1; break;
			case 4: dx = 1; break;
			case 5: dx = -1; break;
		}
		int frontX = x + dx, frontY = y + dy, frontZ = z + dz;
		world.func_147460_e(frontX, frontY, frontZ, this);
		world.func_147459_d(frontX, frontY, frontZ, this);
	}

	/**
	 * A piston, a slime piston or any normal cube in front lets redstone-component changes pulse
	 * as well.
	 */
	private boolean isOutputFacingPistonOrSolidMechanism(World world, int x, int y, int z, TileEntityObserver te) {
		// Determine block directly in front based on facing
		int dx = 0, dy = 0, dz = 0;
		switch (te.facing) {
			case 0: dy = 1; break;
			case 1: dy = -1; break;
			case 2: dz = 1; break;
			case 3: dz = -1; break;
			case 4: dx = 1; break;
			case 5: dx = -1; break;
		}
		int frontX = x + dx, frontY = y + dy, frontZ = z + dz;
		Block frontBlock = world.func_147439_a(frontX, frontY, frontZ);
		if (frontBlock instanceof BlockPistonBase || frontBlock instanceof BlockSlimePistonBase) {
			return true;
		}
		// Any other normal cube counts as a mechanism
		if (frontBlock.isNormalCube(world, frontX, frontY, frontZ)) {
			return true;
		}
		return false;
	}

	private boolean isObservedRedstoneComponent(Block block) {
		return block == Blocks.field_150488_af
			|| block == Blocks.field_150416_aS
			|| block == Blocks.field_150413_aR
			|| block == Blocks.field_150455_bV
			|| block == Blocks.field_150441_bU;
	}
	
	@Override
	public boolean canConnectRedstone(IBlockAccess world, int x, int y, int z, int side) {
		int meta = world.func_72805_g(x, y, z);
		int facing = meta & 7;
		// Forge numbers this side 0 north, 1 east, 2 south, 3 west; only the front connects.
		switch (facing) {
			case 2: return side == 2; // front at Z+1
			case 3: return side == 0; // front at Z-1
			case 4: return side == 1; // front at X+1
			case 5: return side == 3; // front at X-1
		}
		return false;
	}
	
	/**
	 * Bit 1 of the lamp's meta is its on state.
	 */
	private boolean isPulseLampOn(World world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		if (!(block instanceof BlockPulseLamp)) return false;
		int meta = world.func_72805_g(x, y, z);
		return (meta & 1) != 0;
	}
	
	// --- Rendering stuff ---
	@Override
	public int func_149656_h() {
		return 0;
	}
	
	@Override
	public boolean func_149662_c() {
		return true;
	}
	
	@Override
	public boolean func_149686_d() {
		return true;
	}
	
	@Override
	public boolean func_149742_c(World world, int x, int y, int z) {
		return true;
	}
	
	// --- Tile entity stuff ---
	@Override
	public boolean hasTileEntity(int meta) {
		return true;
	}
	
	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityObserver();
	}
}
