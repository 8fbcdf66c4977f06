// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.util.IIcon;

/** Looks up each icon's texture on the classpath; there is no atlas and nothing is drawn. */
public class TextureMap implements IIconRegister {

	/** Has every block with an id register its icons (a plain-named stand-in helper). */
	public void stitchBlocks() {
		for (Block block : Blocks.REGISTRY) {
			block.func_149651_a(this);
		}
	}

	@Override
	public IIcon func_94245_a(final String name) {
		int colon = name.indexOf(':');
		String path = "/assets/" + name.substring(0, colon) + "/textures/blocks/" + name.substring(colon + 1) + ".png";
		InputStream in = TextureMap.class.getResourceAsStream(path);
		if (in == null) throw new IllegalStateException("missing texture " + path + " for icon " + name);
		try {
			BufferedImage image = ImageIO.read(in);
			in.close();
			if (image == null) throw new IllegalStateException("not an image: " + path);
		} catch (IOException e) {
			throw new IllegalStateException("unreadable texture " + path, e);
		}
		return new IIcon() {
			@Override
			public String getIconName() {
				return name;
			}
		};
	}
}
