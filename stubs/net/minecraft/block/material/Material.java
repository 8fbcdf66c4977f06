// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.block.material;

public class Material {

	public static final Material field_151579_a = new Material(true, false, false);
	public static final Material field_151576_e = new Material(false, false, true);
	public static final Material field_151575_d = new Material(false, false, true);
	public static final Material field_151591_t = new Material(false, false, true);
	public static final Material field_151586_h = new Material(true, true, false);

	private final boolean replaceable;
	private final boolean liquid;
	private final boolean solid;

	private Material(boolean replaceable, boolean liquid, boolean solid) {
		this.replaceable = replaceable;
		this.liquid = liquid;
		this.solid = solid;
	}

	public boolean func_76224_d() {
		return this.liquid;
	}

	/** Whether a placed block may take this material's cell (a plain-named stand-in helper). */
	public boolean isReplaceable() {
		return this.replaceable;
	}

	/** Whether it is solid and blocks the view (a plain-named stand-in helper). */
	public boolean isOpaque() {
		return this.solid;
	}
}
