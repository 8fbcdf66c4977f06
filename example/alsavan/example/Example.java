package alsavan.example;

import alsavan.BisMod;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

/**
 * Plays the game's part on the stand-in: loads the mod, stitches the icons, places each block on a
 * stone floor, drives it with a lit redstone torch and prints what it does. Not part of the mod.
 */
public class Example {
	
	private static final World world = new World();
	private static final EntityPlayer player = new EntityPlayer();
	
	public static void main(String[] args) throws Exception {
		Loader.loadMod(BisMod.class);
		new TextureMap().stitchBlocks();
		for (int x = -2; x <= 12; x++) {
			for (int z = -2; z <= 2; z++) {
				world.func_147465_d(x, 0, z, Blocks.field_150348_b, 0, 3);
			}
		}
		
		Block lamp = place("pulse_lamp", 0);
		for (int i = 1; i <= 2; i++) {
			torch(1, true);
			lamp(lamp, "torch placed");
			torch(1, false);
			lamp(lamp, "torch removed");
		}
		
		// Looking along +z (yaw 0): the observer watches 4,1,1 and pulses out of 4,1,-1
		place("observer", 4);
		ticks(4);
		observe(Blocks.field_150429_aA, "torch placed behind");
		observe(Blocks.field_150350_a, "torch removed behind");
		
		place("moving_trapdoor", 8);
		torch(9, true);
		trapdoor("torch placed beside");
		torch(9, false);
		trapdoor("torch removed");
	}
	
	/** The player clicks the top of the floor at x, 0, 0 with the registered block. */
	private static Block place(String name, int x) {
		Block block = GameRegistry.findBlock("bis", name);
		System.out.println(name + " placed at " + x + ",1,0: " + world.placeBlock(player, block, x, 0, 0, 1));
		return block;
	}
	
	/** Places or removes a lit redstone torch at x, 1, 0 and lets 4 ticks pass. */
	private static void torch(int x, boolean lit) {
		world.func_147465_d(x, 1, 0, lit ? Blocks.field_150429_aA : Blocks.field_150350_a, 0, 3);
		ticks(4);
	}
	
	private static void ticks(int count) {
		for (int i = 0; i < count; i++) world.tick();
	}
	
	/** Sets the observer's watched cell to the block and prints the power at its front, tick by tick. */
	private static void observe(Block block, String change) {
		world.func_147465_d(4, 1, 1, block, 0, 3);
		StringBuilder front = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			world.tick();
			front.append(' ').append(world.func_94572_D(4, 1, -1));
		}
		System.out.println("observer, " + change + ": power at its front over 4 ticks:" + front);
	}
	
	private static void lamp(Block lamp, String change) {
		boolean on = (world.func_72805_g(0, 1, 0) & 1) != 0;
		System.out.println("pulse lamp, " + change + ": " + (on ? "on" : "off") + ", light " + lamp.getLightValue(world, 0, 1, 0)
				+ ", icon " + lamp.func_149673_e(world, 0, 1, 0, 2).getIconName());
	}
	
	private static void trapdoor(String change) {
		for (int y = 1; y <= 2; y++) {
			if (world.func_147439_a(8, y, 0) != Blocks.field_150350_a) {
				System.out.println("moving trapdoor, " + change + ": at 8," + y + ",0");
			}
		}
	}
}
