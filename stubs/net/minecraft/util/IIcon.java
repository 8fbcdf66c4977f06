// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.util;

public interface IIcon {

	/** The "domain:name" it was registered under (a plain-named stand-in helper). */
	String getIconName();
}
