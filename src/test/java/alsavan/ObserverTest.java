package alsavan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;

public class ObserverTest extends ModTestBase {
	
	/** The power at x, y, z over the next ticks, one tick each. */
	private String powerOver(int ticks, int x, int y, int z) {
		StringBuilder power = new StringBuilder();
		for (int i = 0; i < ticks; i++) {
			world.tick();
			power.append(world.func_94572_D(x, y, z)).append(' ');
		}
		return power.toString().trim();
	}
	
	@Test
	public void placerSetsFacingAndWatchedCell() {
		int[][] placements = {
			// pitch, yaw, facing, watched x, y, z
			{0, 0, 3, 0, 1, 1}, {0, 90, 4, -1, 1, 0}, {0, 180, 2, 0, 1, -1}, {0, -90, 5, 1, 1, 0},
			{90, 0, 0, 0, 0, 0}, {-90, 0, 1, 0, 2, 0}};
		for (int[] p : placements) {
			set(0, 1, 0, Blocks.field_150350_a);
			player.field_70125_A = p[0];
			player.field_70177_z = p[1];
			placeOnFloor(observer, 0, 0);
			TileEntityObserver tile = (TileEntityObserver) world.func_147438_o(0, 1, 0);
			assertEquals(p[2], world.func_72805_g(0, 1, 0) & 7);
			assertEquals(p[3] + "," + p[4] + "," + p[5], tile.backX + "," + tile.backY + "," + tile.backZ);
		}
	}
	
	@Test
	public void changeBehindPulsesOutOfTheFrontOnly() {
		// Yaw 0: watches 0,1,1 and pulses into 0,1,-1, where a lamp stands
		placeOnFloor(observer, 0, 0);
		placeOnFloor(pulseLamp, 0, -1);
		ticks(2);
		set(0, 1, 1, Blocks.field_150348_b);
		world.tick();
		for (int side = 0; side < 6; side++) {
			assertEquals(side == 3 ? 15 : 0, observer.func_149709_b(world, 0, 1, 0, side));
		}
		assertEquals("15 0 0", powerOver(3, 0, 1, -1));
		assertEquals(1, world.func_72805_g(0, 1, -1) & 1);
	}
	
	@Test
	public void pulsesAtEachLampToggleAndLateForPoweredBlocks() {
		// Lamp A behind the observer, lamp B in front: one pulse a toggle of A flips B once
		placeOnFloor(observer, 0, 0);
		placeOnFloor(pulseLamp, 0, 1);
		placeOnFloor(pulseLamp, 0, -1);
		ticks(2);
		for (int toggle = 1; toggle <= 2; toggle++) {
			set(0, 1, 2, Blocks.field_150429_aA);
			assertEquals("15 15 0 0", powerOver(4, 0, 1, -1));
			assertEquals(toggle % 2, world.func_72805_g(0, 1, 1) & 1);
			ticks(4);
			assertEquals(toggle % 2, world.func_72805_g(0, 1, -1) & 1);
			set(0, 1, 2, Blocks.field_150350_a);
			ticks(2);
		}
		
		// Watching stone that a new torch powers, told of it as the game tells the cells around
		placeOnFloor(observer, 4, 0);
		set(4, 1, 1, Blocks.field_150348_b);
		ticks(4);
		set(4, 1, 2, Blocks.field_150429_aA);
		world.func_147460_e(4, 1, 0, Blocks.field_150429_aA);
		assertEquals("0 0 15 0 0", powerOver(5, 4, 1, -1));
	}
	
	@Test
	public void setWhilePoweredPulsesAtOnceAndQueuesAPulseAskedDuringOne() {
		set(1, 1, 0, Blocks.field_150429_aA);
		world.func_147465_d(0, 1, 0, observer, 3, 3);
		assertEquals(15, world.func_94572_D(0, 1, -1));
		assertEquals("0 0", powerOver(2, 0, 1, -1));
		
		set(0, 1, 1, Blocks.field_150348_b);
		world.tick();
		set(0, 1, 1, Blocks.field_150350_a);
		assertEquals("15 0 15 0 0", powerOver(5, 0, 1, -1));
	}
	
	/** A new tile in the observer's cell, given facing 0 by its add and the saved tag after. */
	private String powerAfterReadBack(NBTTagCompound saved) {
		world.func_147465_d(0, 1, 0, observer, 0, 2);
		world.func_72921_c(0, 1, 0, 3, 2);
		world.func_147438_o(0, 1, 0).func_145839_a(saved);
		return powerOver(3, 0, 1, -1);
	}
	
	@Test
	public void readBackTilePulsesOnceWhenItsWatchedBlockDiffersFromTheSavedOne() {
		// Unpowered wire behind, so the add's look at the stone floor differs from the saved block
		set(0, 1, 1, Blocks.field_150488_af);
		placeOnFloor(observer, 0, 0);
		ticks(2);
		NBTTagCompound saved = new NBTTagCompound();
		world.func_147438_o(0, 1, 0).func_145841_b(saved);
		assertEquals("0 0 0", powerAfterReadBack(saved));
		
		set(0, 1, 1, Blocks.field_150350_a);
		ticks(4);
		placeOnFloor(pulseLamp, 0, -1);
		assertEquals("15 15 0", powerAfterReadBack(saved));
		ticks(2);
		assertEquals(1, world.func_72805_g(0, 1, -1) & 1);
	}
	
	@Test
	public void setWithVerticalFacingWatchesTheCellBehind() {
		// Facing 1 watches the cell above and pulses into the one below
		set(0, 2, 0, Blocks.field_150350_a);
		world.func_147465_d(0, 3, 0, observer, 1, 3);
		ticks(2);
		set(0, 2, 0, Blocks.field_150348_b);
		assertEquals("0 0 0", powerOver(3, 0, 2, 0));
		set(0, 4, 0, Blocks.field_150348_b);
		assertEquals("15 15 0", powerOver(3, 0, 2, 0));
	}
}
