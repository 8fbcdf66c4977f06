// Stand-in for Minecraft 1.7.10 / Forge (FML), written from the mod's calls: not the loader.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import cpw.mods.fml.common.Loader;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {

	private static final Map<String, Block> BLOCKS = new HashMap<String, Block>();

	/** Gives the block the next free id and files it as "modid:name". */
	public static Block registerBlock(Block block, String name) {
		BLOCKS.put(Loader.activeModId() + ":" + name, Blocks.register(block));
		return block;
	}

	public static void registerTileEntity(Class<? extends TileEntity> type, String id) {
		TileEntity.addMapping(type, id);
	}

	/** The block the mod registered under that name, or null. */
	public static Block findBlock(String modId, String name) {
		return BLOCKS.get(modId + ":" + name);
	}
}
