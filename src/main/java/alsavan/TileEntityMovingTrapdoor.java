/*
 * Keeps the coordinates of the cell a moving trapdoor rose from and carries them through NBT under
 * OriginalX, OriginalY and OriginalZ. setOriginalPosition is the one setter that also marks the
 * tile as changed, so the new origin gets saved.
 */
package alsavan;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/**
 * Holds the cell a moving trapdoor rose from, so BlockMovingTrapdoor can return it there when that
 * cell loses power.
 */
public class TileEntityMovingTrapdoor extends TileEntity {

    public int originalX;
    public int originalY;
    public int originalZ;

    public void setOriginalPosition(int x, int y, int z) {
        this.originalX = x;
        this.originalY = y;
        this.originalZ = z;
        // Without marking the tile changed, a new origin set here could be lost when the chunk is
        // saved.
        this.func_70296_d();
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        // The parent writes the tile's id and position first; ModLoadingTest reads that id back
        // from the tag.
        super.func_145841_b(tag);
        tag.func_74768_a("OriginalX", this.originalX);
        tag.func_74768_a("OriginalY", this.originalY);
        tag.func_74768_a("OriginalZ", this.originalZ);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // A tag missing these keys reads each as 0, giving an origin of 0,0,0.
        this.originalX = tag.func_74762_e("OriginalX");
        this.originalY = tag.func_74762_e("OriginalY");
        this.originalZ = tag.func_74762_e("OriginalZ");
    }
}
