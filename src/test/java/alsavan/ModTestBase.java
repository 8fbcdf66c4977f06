package alsavan;

import org.junit.Before;
import org.junit.BeforeClass;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/**
 * Loads the mod once through its @Mod class, as the example does, and gives each test a new world
 * with a stone floor at y 0 and a player.
 */
public abstract class ModTestBase {
	
	protected static Block observer;
	protected static Block pulseLamp;
	protected static Block movingTrapdoor;
	
	protected World world;
	protected EntityPlayer player;
	
	@BeforeClass
	public static void loadMod() throws Exception {
		if (observer != null) return;
		Loader.loadMod(BisMod.class);
		observer = GameRegistry.findBlock("bis", "observer");
		pulseLamp = GameRegistry.findBlock("bis", "pulse_lamp");
		movingTrapdoor = GameRegistry.findBlock("bis", "moving_trapdoor");
	}
	
	@Before
	public void newWorld() {
		world = new World();
		player = new EntityPlayer();
		for (int x = -4; x <= 12; x++) {
			for (int z = -4; z <= 4; z++) {
				world.func_147465_d(x, 0, z, Blocks.field_150348_b, 0, 3);
			}
		}
	}
	
	/** The player clicks the top of the floor at x, 0, z, placing the block at x, 1, z. */
	protected boolean placeOnFloor(Block block, int x, int z) {
		return world.placeBlock(player, block, x, 0, z, 1);
	}
	
	protected void set(int x, int y, int z, Block block) {
		world.func_147465_d(x, y, z, block, 0, 3);
	}
	
	protected void ticks(int count) {
		for (int i = 0; i < count; i++) world.tick();
	}
}
