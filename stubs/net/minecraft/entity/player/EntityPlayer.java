// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public class EntityPlayer extends EntityLivingBase {

	/** The item in the player's hand, or null for an empty hand. */
	public ItemStack heldItem;

	public ItemStack func_71045_bC() {
		return this.heldItem;
	}
}
