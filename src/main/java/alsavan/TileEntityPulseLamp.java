package alsavan;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * Lamp that flips isOn on each rising edge of its power input; only isOn is saved and sent to
 * clients.
 */
public class TileEntityPulseLamp extends TileEntity {

    public boolean isOn = false;
    public boolean lastPowered = false;
    
    // Track if this is the first update after load to avoid false edge detection
    private boolean initializedPowerState = false;

    /**
     * Initialize power state without triggering a toggle
     */
    public void initializePowerState(boolean powered) {
        // After this, the next check can toggle on a rising edge.
        this.lastPowered = powered;
        this.initializedPowerState = true;
    }

    /**
     * Only toggles on rising edge when previous state was known
     */
    public boolean checkForRisingEdgeAndToggle(boolean powered) {
        // First update after load - just record state, don't toggle
        if (!this.initializedPowerState) {
            this.initializedPowerState = true;
            this.lastPowered = powered;
            return false;
        }
        
        boolean toggled = false;
        
        // Only detect rising edge (was OFF, now ON)
        if (powered && !this.lastPowered) {
            this.isOn = !this.isOn;
            toggled = true;
            // Marked only on a toggle, since lastPowered is not saved.
            this.func_70296_d();
        }
        
        // Update last powered state
        this.lastPowered = powered;
        return toggled;
    }

    @Override
    public void func_145841_b(NBTTagCompound tag) {
        super.func_145841_b(tag);
        tag.func_74757_a("On", this.isOn);
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        this.isOn = tag.func_74767_n("On");
        // Reset power tracking state - will be initialized on first update
        this.lastPowered = false;
        this.initializedPowerState = false;
    }

    @Override
    public Packet func_145844_m() {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74757_a("On", this.isOn);
        // Only On is sent; clients never learn lastPowered.
        return new S35PacketUpdateTileEntity(this.field_145851_c, this.field_145848_d, this.field_145849_e, 1, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager net, S35PacketUpdateTileEntity pkt) {
        NBTTagCompound nbt = pkt.func_148857_g();
        this.isOn = nbt.func_74767_n("On");
        // Skipped while the tile has no world; isOn is still applied.
        if (this.field_145850_b != null) {
            this.field_145850_b.func_147471_g(this.field_145851_c, this.field_145848_d, this.field_145849_e);
        }
    }
}
