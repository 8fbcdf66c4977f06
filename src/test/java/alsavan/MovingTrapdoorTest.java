/*
 * Tests the moving trapdoor. It can be placed only against a top face. It rises one cell when the
 * cell it stands on is powered and stays up while that origin is powered. When power ends it
 * returns, replacing water there, and it never moves into a filled cell. assertUpFrom checks the
 * four marks of a raised trapdoor: the block one cell up, air at its origin, meta bit 8 set, and
 * that origin stored in its tile.
 */
package alsavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;

public class MovingTrapdoorTest extends ModTestBase {
	
	/** A trapdoor placed at x, 1, 0 with a lit torch beside it, raised to x, 2, 0. */
	private void raiseWithTorch(int x) {
		// Clicking the floor top at x,0,0 puts the trapdoor at x,1,0; the torch at x+1,1,0 powers
		// it and two ticks let it rise to x,2,0.
		placeOnFloor(movingTrapdoor, x, 0);
		set(x + 1, 1, 0, Blocks.field_150429_aA);
		ticks(2);
	}
	
	private void assertUpFrom(int x, int y, int z) {
		assertSame(movingTrapdoor, world.func_147439_a(x, y + 1, z));
		assertTrue(world.func_147437_c(x, y, z));
		// Bit 8 of the meta marks a raised trapdoor; after a return the test expects it clear.
		assertEquals(8, world.func_72805_g(x, y + 1, z) & 8);
		TileEntityMovingTrapdoor tile = (TileEntityMovingTrapdoor) world.func_147438_o(x, y + 1, z);
		assertEquals(x + "," + y + "," + z, tile.originalX + "," + tile.originalY + "," + tile.originalZ);
	}
	
	@Test
	public void placedOnlyAgainstATopFace() {
		set(0, 1, 0, Blocks.field_150348_b);
		// Side 5 of the stone at 0,1,0 would put the trapdoor at 1,1,0, which is not a top face,
		// so placement fails and that cell stays air.
		assertFalse(world.placeBlock(player, movingTrapdoor, 0, 1, 0, 5));
		assertTrue(world.func_147437_c(1, 1, 0));
		assertTrue(world.placeBlock(player, movingTrapdoor, 0, 1, 0, 1));
		assertSame(movingTrapdoor, world.func_147439_a(0, 2, 0));
	}
	
	@Test
	public void risesWhenPoweredAndStaysUpWhileItsOriginIs() {
		raiseWithTorch(0);
		
		// A lit torch in a corner of the layer above
		set(5, 2, 1, Blocks.field_150429_aA);
		// Nothing beside this trapdoor at 4,1,0 is lit; the torch at 5,2,1 is diagonal and one
		// layer up, yet the test expects it to rise.
		placeOnFloor(movingTrapdoor, 4, 0);
		
		// A powered repeater two cells down, through air
		set(8, 1, 0, Blocks.field_150416_aS);
		set(8, 3, 0, movingTrapdoor);
		
		// Twenty ticks show that none of the three falls back while its origin stays powered.
		ticks(20);
		assertUpFrom(0, 1, 0);
		assertUpFrom(4, 1, 0);
		// Origin 8,3,0 is powered by the repeater at 8,1,0 across the air at 8,2,0, so the
		// trapdoor ends at 8,4,0.
		assertUpFrom(8, 3, 0);
	}
	
	@Test
	public void returnsWhenItsOriginLosesPowerClearingWaterBelow() {
		raiseWithTorch(0);
		NBTTagCompound tag = new NBTTagCompound();
		// The raised tile's tag is read into a fresh tile to show that the origin survives saving.
		world.func_147438_o(0, 2, 0).func_145841_b(tag);
		TileEntityMovingTrapdoor loaded = new TileEntityMovingTrapdoor();
		loaded.func_145839_a(tag);
		assertEquals("0,1,0", loaded.originalX + "," + loaded.originalY + "," + loaded.originalZ);
		
		set(0, 1, 0, new Block(Material.field_151586_h));
		set(1, 1, 0, Blocks.field_150350_a);
		// Water now fills the origin and the torch is gone; after 4 ticks the trapdoor has
		// replaced the water at 0,1,0 with bit 8 clear, leaving 0,2,0 air.
		ticks(4);
		assertSame(movingTrapdoor, world.func_147439_a(0, 1, 0));
		assertEquals(0, world.func_72805_g(0, 1, 0) & 8);
		assertTrue(world.func_147437_c(0, 2, 0));
	}
	
	@Test
	public void neitherRisesIntoNorFallsIntoAFilledCell() {
		placeOnFloor(movingTrapdoor, 0, 0);
		set(0, 2, 0, Blocks.field_150348_b);
		set(1, 1, 0, Blocks.field_150429_aA);
		// Stone at 0,2,0 blocks the rise, so the powered trapdoor stays at 0,1,0 with meta 0.
		ticks(4);
		assertSame(movingTrapdoor, world.func_147439_a(0, 1, 0));
		assertEquals(0, world.func_72805_g(0, 1, 0));
		
		raiseWithTorch(4);
		set(4, 1, 0, Blocks.field_150348_b);
		set(5, 1, 0, Blocks.field_150350_a);
		// Here the origin holds stone, not water, when power ends, so after 6 ticks the trapdoor
		// is still up at 4,2,0.
		ticks(6);
		assertSame(movingTrapdoor, world.func_147439_a(4, 2, 0));
	}
}
