// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {

	private static final Map<Class<? extends TileEntity>, String> NAMES = new HashMap<Class<? extends TileEntity>, String>();

	public World field_145850_b;
	public int field_145851_c;
	public int field_145848_d;
	public int field_145849_e;

	/** Gives a tile class the id its NBT is saved under (a plain-named stand-in helper). */
	public static void addMapping(Class<? extends TileEntity> type, String id) {
		NAMES.put(type, id);
	}

	public void func_145845_h() {}

	public void func_145841_b(NBTTagCompound tag) {
		String id = NAMES.get(this.getClass());
		if (id == null) throw new IllegalStateException(this.getClass() + " is missing a mapping");
		tag.setString("id", id);
		tag.func_74768_a("x", this.field_145851_c);
		tag.func_74768_a("y", this.field_145848_d);
		tag.func_74768_a("z", this.field_145849_e);
	}

	public void func_145839_a(NBTTagCompound tag) {
		this.field_145851_c = tag.func_74762_e("x");
		this.field_145848_d = tag.func_74762_e("y");
		this.field_145849_e = tag.func_74762_e("z");
	}

	/** Marks the tile changed; there is no chunk to save, so nothing follows. */
	public void func_70296_d() {}

	public Packet func_145844_m() {
		return null;
	}

	public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {}
}
