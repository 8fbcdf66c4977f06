/*
 * Watches one "back" position and asks the observer block at its own position to pulse when the
 * block or metadata there changes. Each server tick it reads the back block's id and metadata and
 * compares them with the last values seen. On a difference it calls startPhysicalBlockPulse at
 * most once per world tick. It then stores the new values as the baseline. The back position,
 * facing and last seen values are saved to and restored from NBT, so a reload does not look like a
 * change.
 */
package alsavan;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityObserver extends TileEntity {

    public int backX;
    public int backY;
    public int backZ;
    public int lastBackBlockID = -1;
    public int lastPower = -1;
    public int lastBackMeta = -1;
    /**
     * Holds the world tick of the last pulse, so several changes within one tick give a single
     * pulse.
     */
    public long lastPulseTick = -1L;
    public boolean lastPowerOn = false;
    public boolean pendingPulse = false;
    public long lastPulseTime = 0L;
    public long lastTriggerTick = -1L;
    public int lastSignal = 0;
    public boolean isNew = true;
    public int facing;
    public boolean justLoaded = true;

    public TileEntityObserver() {
        this.backX = 0;
        this.backY = 0;
        this.backZ = 0;
        // This replaces the -1 from the field's initializer, so a new tile starts with id 0 as its
        // last seen block.
        this.lastBackBlockID = 0;
    }

    /**
     * Metadata is not set here, so the next tick can still see a metadata change and pulse.
     */
    public void setBackBlock(int bx, int by, int bz, int id) {
        this.backX = bx;
        this.backY = by;
        this.backZ = bz;
        this.lastBackBlockID = id;
    }

    public boolean hasBackBlockChanged(int currentBlockID) {
        return this.lastBackBlockID != currentBlockID;
    }

    /**
     * Copies only the position and block id; facing and last metadata stay as they are, and null
     * is ignored.
     */
    public void copyFrom(TileEntityObserver other) {
        if (other == null) return;
        this.backX = other.backX;
        this.backY = other.backY;
        this.backZ = other.backZ;
        this.lastBackBlockID = other.lastBackBlockID;
    }

    @Override
    public void func_145845_h() {
        // Only process on server side
        if (this.field_145850_b.field_72995_K) return;
        
        Block backBlock = this.field_145850_b.func_147439_a(this.backX, this.backY, this.backZ);
        if (backBlock == null) return;
        
        int currentBackBlockID = Block.func_149682_b(backBlock);
        int currentBackMeta = this.field_145850_b.func_72805_g(this.backX, this.backY, this.backZ);
        
        boolean blockChanged = (currentBackBlockID != this.lastBackBlockID);
        // For example, metadata going from 0 to 1 at the same block id sets this and starts a
        // pulse.
        boolean metaChanged = (currentBackMeta != this.lastBackMeta);
        long currentTick = this.field_145850_b.func_82737_E();
        
        if ((blockChanged || metaChanged) && currentTick != this.lastPulseTick) {
            // A watched lamp's on bit is taken here, so the block's lamp branch does not pulse
            // again for the same toggle.
            if (backBlock instanceof BlockPulseLamp) this.lastPowerOn = (currentBackMeta & 1) != 0;
            // The pulse goes only through a BlockObserver still standing at this tile's own
            // position.
            Block observerBlock = this.field_145850_b.func_147439_a(this.field_145851_c, this.field_145848_d, this.field_145849_e);
            if (observerBlock instanceof BlockObserver) {
                ((BlockObserver) observerBlock).startPhysicalBlockPulse(this.field_145850_b, this.field_145851_c, this.field_145848_d, this.field_145849_e);
            }
            this.lastPulseTick = currentTick;
        }
        
        // This runs on every tick, so a change that arrives in an already pulsed tick becomes the
        // baseline without a pulse of its own.
        this.lastBackBlockID = currentBackBlockID;
        this.lastBackMeta = currentBackMeta;
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74768_a("Facing", this.facing);
        tag.func_74768_a("BackX", this.backX);
        tag.func_74768_a("BackY", this.backY);
        tag.func_74768_a("BackZ", this.backZ);
        // lastPulseTick and lastPowerOn are not saved and keep their defaults after a load.
        tag.func_74768_a("LastBackBlockID", this.lastBackBlockID);
        tag.func_74768_a("LastBackMeta", this.lastBackMeta);
        tag.func_74768_a("LastPower", this.lastPower);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        this.facing = tag.func_74762_e("Facing");
        this.backX = tag.func_74762_e("BackX");
        this.backY = tag.func_74762_e("BackY");
        this.backZ = tag.func_74762_e("BackZ");
        this.lastBackBlockID = tag.func_74762_e("LastBackBlockID");
        this.lastBackMeta = tag.func_74762_e("LastBackMeta");
        this.lastPower = tag.func_74762_e("LastPower");
        this.justLoaded = true;
    }
}
