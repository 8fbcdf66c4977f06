// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.entity;

public class EntityLivingBase {

	/** Pitch in degrees, positive looking down. */
	public float field_70125_A;
	/** Yaw in degrees. */
	public float field_70177_z;
}
