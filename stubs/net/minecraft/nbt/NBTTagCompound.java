// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** A map of named values; a missing key reads 0, false or null. */
public class NBTTagCompound {

	private final Map<String, Object> values = new HashMap<String, Object>();

	public void func_74768_a(String key, int value) { this.values.put(key, value); }
	public void func_74757_a(String key, boolean value) { this.values.put(key, value); }
	public boolean func_74764_b(String key) { return this.values.containsKey(key); }

	public int func_74762_e(String key) {
		Object value = this.values.get(key);
		return value instanceof Integer ? (Integer) value : 0;
	}

	public boolean func_74767_n(String key) {
		return Boolean.TRUE.equals(this.values.get(key));
	}

	/** Plain-named stand-in helpers for the tile entity's "id". */
	public void setString(String key, String value) { this.values.put(key, value); }

	public String getString(String key) {
		Object value = this.values.get(key);
		return value instanceof String ? (String) value : null;
	}
}
