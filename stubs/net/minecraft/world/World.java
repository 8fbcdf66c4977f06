// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;

/**
 * Cells of block and meta, their tile entities, scheduled updates and redstone power. No chunks,
 * light engine, entities or client: the light and client updates do nothing.
 */
public class World implements IBlockAccess {

	/** The offset of the neighbour on each side: 0 down, 1 up, 2 north, 3 south, 4 west, 5 east. */
	public static final int[][] SIDES = {{0, -1, 0}, {0, 1, 0}, {0, 0, -1}, {0, 0, 1}, {-1, 0, 0}, {1, 0, 0}};

	public boolean field_72995_K;

	private final Map<Long, Block> blocks = new HashMap<Long, Block>();
	private final Map<Long, Integer> metas = new HashMap<Long, Integer>();
	private final Map<Long, TileEntity> tiles = new LinkedHashMap<Long, TileEntity>();
	private final List<ScheduledUpdate> scheduled = new ArrayList<ScheduledUpdate>();
	private final Random random = new Random();
	private long totalTime;

	private static long key(int x, int y, int z) {
		return ((long) (x & 0x3FFFFFF) << 38) | ((long) (y & 0xFFF) << 26) | (z & 0x3FFFFFF);
	}

	@Override
	public Block func_147439_a(int x, int y, int z) {
		Block block = this.blocks.get(key(x, y, z));
		return block == null ? Blocks.field_150350_a : block;
	}

	@Override
	public int func_72805_g(int x, int y, int z) {
		Integer meta = this.metas.get(key(x, y, z));
		return meta == null ? 0 : meta;
	}

	public TileEntity func_147438_o(int x, int y, int z) {
		return this.tiles.get(key(x, y, z));
	}

	public boolean func_147437_c(int x, int y, int z) {
		return this.func_147439_a(x, y, z) == Blocks.field_150350_a;
	}

	public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
		long key = key(x, y, z);
		this.tiles.remove(key);
		if (block == Blocks.field_150350_a) {
			this.blocks.remove(key);
			this.metas.remove(key);
		} else {
			this.blocks.put(key, block);
			this.metas.put(key, meta);
		}
		if (block.hasTileEntity(meta)) {
			TileEntity tile = block.createTileEntity(this, meta);
			tile.field_145850_b = this;
			tile.field_145851_c = x;
			tile.field_145848_d = y;
			tile.field_145849_e = z;
			this.tiles.put(key, tile);
		}
		block.func_149726_b(this, x, y, z);
		if ((flags & 1) != 0) this.func_147459_d(x, y, z, block);
		return true;
	}

	public boolean func_147468_f(int x, int y, int z) {
		return this.func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
	}

	public boolean func_72921_c(int x, int y, int z, int meta, int flags) {
		this.metas.put(key(x, y, z), meta);
		if ((flags & 1) != 0) this.func_147459_d(x, y, z, this.func_147439_a(x, y, z));
		return true;
	}

	public void func_147459_d(int x, int y, int z, Block changed) {
		for (int[] side : SIDES) {
			this.func_147460_e(x + side[0], y + side[1], z + side[2], changed);
		}
	}

	public void func_147460_e(int x, int y, int z, Block changed) {
		this.func_147439_a(x, y, z).func_149695_a(this, x, y, z, changed);
	}

	public void func_147464_a(int x, int y, int z, Block block, int delay) {
		for (ScheduledUpdate update : this.scheduled) {
			if (update.x == x && update.y == y && update.z == z && update.block == block) return;
		}
		this.scheduled.add(new ScheduledUpdate(x, y, z, block, this.totalTime + delay));
	}

	public int func_94572_D(int x, int y, int z) {
		int strongest = 0;
		for (int side = 0; side < 6; side++) {
			int nx = x + SIDES[side][0], ny = y + SIDES[side][1], nz = z + SIDES[side][2];
			strongest = Math.max(strongest, this.func_147439_a(nx, ny, nz).func_149709_b(this, nx, ny, nz, side));
		}
		return strongest;
	}

	public boolean func_72864_z(int x, int y, int z) {
		return this.func_94572_D(x, y, z) > 0;
	}

	public long func_82737_E() {
		return this.totalTime;
	}

	public static boolean func_147466_a(IBlockAccess world, int x, int y, int z) {
		Block block = world.func_147439_a(x, y, z);
		return block.func_149662_c() && block.func_149688_o().isOpaque();
	}

	public void func_147471_g(int x, int y, int z) {}

	public boolean func_147463_c(EnumSkyBlock type, int x, int y, int z) {
		return false;
	}

	public boolean func_147451_t(int x, int y, int z) {
		return false;
	}

	public void func_147453_f(int x, int y, int z, Block block) {}

	/**
	 * One game tick (a plain-named stand-in helper): the time moves on, the due scheduled updates
	 * run, earliest first, and then every tile entity still in the world updates.
	 */
	public void tick() {
		this.totalTime++;
		List<ScheduledUpdate> due = new ArrayList<ScheduledUpdate>();
		for (Iterator<ScheduledUpdate> it = this.scheduled.iterator(); it.hasNext();) {
			ScheduledUpdate update = it.next();
			if (update.due <= this.totalTime) {
				due.add(update);
				it.remove();
			}
		}
		Collections.sort(due, (a, b) -> Long.compare(a.due, b.due));
		for (ScheduledUpdate update : due) {
			if (this.func_147439_a(update.x, update.y, update.z) == update.block) {
				update.block.func_149674_a(this, update.x, update.y, update.z, this.random);
			}
		}
		for (TileEntity tile : new ArrayList<TileEntity>(this.tiles.values())) {
			if (this.func_147438_o(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e) == tile) {
				tile.func_145845_h();
			}
		}
	}

	/**
	 * A player's placement of a block item against the given side of the cell x, y, z (a
	 * plain-named stand-in helper): the block goes into the cell beside that face when it is
	 * replaceable and the block may be placed on that side. Returns whether it was placed.
	 */
	public boolean placeBlock(EntityPlayer player, Block block, int x, int y, int z, int side) {
		x += SIDES[side][0];
		y += SIDES[side][1];
		z += SIDES[side][2];
		if (!this.func_147439_a(x, y, z).isReplaceable(this, x, y, z) || !block.func_149707_d(this, x, y, z, side)) {
			return false;
		}
		this.func_147465_d(x, y, z, block, 0, 3);
		block.func_149689_a(this, x, y, z, player, player.func_71045_bC());
		return true;
	}

	private static class ScheduledUpdate {

		final int x, y, z;
		final Block block;
		final long due;

		ScheduledUpdate(int x, int y, int z, Block block, long due) {
			this.x = x;
			this.y = y;
			this.z = z;
			this.block = block;
			this.due = due;
		}
	}
}
