/*
 * Checks that loading the mod registers each block as its own class. It also checks that a placed
 * block creates a tile whose saved tag carries the id BisMod maps to it, and that the blocks' icon
 * names resolve to real textures.
 */
package alsavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.nbt.NBTTagCompound;

public class ModLoadingTest extends ModTestBase {
	
	@Test
	public void registersTheBlocksTheirTilesAndTextures() {
		assertTrue(observer instanceof BlockObserver);
		assertTrue(pulseLamp instanceof BlockPulseLamp);
		assertTrue(movingTrapdoor instanceof BlockMovingTrapdoor);
		
		Block[] blocks = {observer, pulseLamp, movingTrapdoor};
		String[] tileIds = {"bis:observer", "bis:pulse_lamp", "bis:moving_trapdoor"};
		for (int i = 0; i < blocks.length; i++) {
			set(0, 1, i, blocks[i]);
			NBTTagCompound tag = new NBTTagCompound();
			// Placing the block created its tile through the world; saving it writes the mapped id
			// into the tag.
			world.func_147438_o(0, 1, i).func_145841_b(tag);
			// An unmapped or wrongly mapped tile class shows here as another id.
			assertEquals(tileIds[i], tag.getString("id"));
		}
		
		// Fails on any icon name without its texture
		new TextureMap().stitchBlocks();
		// Meta 3 is the observer facing side 3, so asking for side 3 gives its front icon.
		assertEquals("bis:observer_front", observer.func_149691_a(3, 3).getIconName());
		// Bit 1 of the lamp's meta is its on state, so meta 1 asks for the lit icon.
		assertEquals("bis:pulse_lamp_on", pulseLamp.func_149691_a(0, 1).getIconName());
		assertEquals("bis:moving_trapdoor", movingTrapdoor.func_149691_a(0, 0).getIconName());
	}
}
