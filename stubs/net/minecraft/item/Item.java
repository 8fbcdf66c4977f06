// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

public class Item {

	private final Map<String, Integer> toolLevels = new HashMap<String, Integer>();

	public void setHarvestLevel(String tool, int level) {
		this.toolLevels.put(tool, level);
	}

	/** The item's level as that tool, or -1 when it is no such tool. */
	public int getHarvestLevel(ItemStack stack, String tool) {
		Integer level = this.toolLevels.get(tool);
		return level == null ? -1 : level;
	}
}
