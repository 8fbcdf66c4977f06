/*
 * Tests the pulse lamp. Each rising edge of its power flips meta bit 1, and a held or falling
 * signal changes nothing. While on it reports light 15 and 15 from func_149736_g; while off both
 * are 0. Its on state survives saving and reaches clients through the update packet. A pickaxe of
 * level 0 harvests it but an empty hand does not. Power from a part two cells below reaches it
 * only through air.
 */
package alsavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;

public class PulseLampTest extends ModTestBase {
	
	private boolean lampOn(int x, int y, int z) {
		// Bit 1 of the meta holds the lamp's on state.
		return (world.func_72805_g(x, y, z) & 1) != 0;
	}
	
	@Test
	public void eachRisingEdgeFlipsTheLamp() {
		placeOnFloor(pulseLamp, 0, 0);
		ticks(2);
		set(1, 1, 0, Blocks.field_150429_aA);
		ticks(2);
		// The torch's arrival is the first rising edge, so the lamp goes from off to on.
		assertTrue(lampOn(0, 1, 0));
		assertEquals(15, pulseLamp.getLightValue(world, 0, 1, 0));
		assertEquals(15, pulseLamp.func_149736_g(world, 0, 1, 0, 2));
		
		// A held signal with more neighbour changes toggles nothing, nor does its fall
		set(-1, 1, 0, Blocks.field_150348_b);
		ticks(4);
		set(1, 1, 0, Blocks.field_150350_a);
		ticks(4);
		// Stone placed beside it and the torch taken away gave more neighbour changes and a
		// falling edge, but no rising edge, so the lamp is still on.
		assertTrue(lampOn(0, 1, 0));
		
		set(1, 1, 0, Blocks.field_150429_aA);
		ticks(2);
		// The torch placed again is a second rising edge, which turns the lamp off.
		assertFalse(lampOn(0, 1, 0));
		assertEquals(0, pulseLamp.getLightValue(world, 0, 1, 0));
		assertEquals(0, pulseLamp.func_149736_g(world, 0, 1, 0, 2));
	}
	
	@Test
	public void stateSurvivesSavingAndReachesClients() {
		placeOnFloor(pulseLamp, 0, 0);
		set(1, 1, 0, Blocks.field_150429_aA);
		ticks(2);
		TileEntityPulseLamp tile = (TileEntityPulseLamp) world.func_147438_o(0, 1, 0);
		NBTTagCompound tag = new NBTTagCompound();
		tile.func_145841_b(tag);
		
		TileEntityPulseLamp loaded = new TileEntityPulseLamp();
		loaded.func_145839_a(tag);
		// A fresh tile reading the saved tag comes back on, so isOn is written to NBT.
		assertTrue(loaded.isOn);
		
		// Loaded while powered: the first check after loading only records the power
		tile.func_145839_a(tag);
		// The live tile reloaded its tag while the torch still burns; this neighbour change leaves
		// the lamp on, so the first check after loading records the held power instead of counting
		// it as an edge.
		world.func_147460_e(0, 1, 0, Blocks.field_150429_aA);
		ticks(2);
		assertTrue(lampOn(0, 1, 0));
		
		TileEntityPulseLamp client = new TileEntityPulseLamp();
		// The tile's update packet is fed to a new tile with a null network manager, and isOn
		// arrives set.
		client.onDataPacket(null, (S35PacketUpdateTileEntity) tile.func_145844_m());
		assertTrue(client.isOn);
	}
	
	@Test
	public void harvestedWithAPickaxeOfAnyLevelButNotByHand() {
		// With nothing held and meta 0, harvesting is refused.
		assertFalse(pulseLamp.canHarvestBlock(player, 0));
		Item pickaxe = new Item();
		pickaxe.setHarvestLevel("pickaxe", 0);
		player.heldItem = new ItemStack(pickaxe);
		// A level 0 pickaxe is accepted, so the lamp needs a pickaxe of level 0 or lower.
		assertTrue(pulseLamp.canHarvestBlock(player, 0));
	}
	
	@Test
	public void poweredPartTwoCellsDownCountsOnlyThroughAir() {
		for (int x = 0; x <= 2; x += 2) {
			set(x, 1, 0, Blocks.field_150413_aR);
			if (x == 2) set(x, 2, 0, Blocks.field_150348_b);
			set(x, 3, 0, pulseLamp);
		}
		// Lamps stand at y 3 over the part at y 1; the one at x 0 has air between, the one at x 2
		// has stone. Three ticks let them settle.
		ticks(3);
		for (int x = 0; x <= 2; x += 2) {
			set(x, 1, 0, Blocks.field_150416_aS);
			// The part below is swapped for a powered repeater and each lamp is told of the
			// change, as the game tells neighbouring cells.
			world.func_147460_e(x, 3, 0, Blocks.field_150416_aS);
		}
		ticks(3);
		assertTrue(lampOn(0, 3, 0));
		// Only the lamp over air turns on; the stone at 2,2,0 keeps power from reaching the other.
		assertFalse(lampOn(2, 3, 0));
	}
}
