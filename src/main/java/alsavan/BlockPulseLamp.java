/*
 * Implements a lamp block that flips between lit and unlit each time a tile entity reports a
 * rising edge of redstone power, storing the lit state in bit 0 of block metadata. Neighbour
 * changes and placement only schedule a tick, and the tick handler does the toggling: it reads
 * power, asks TileEntityPulseLamp whether to toggle, then writes the metadata bit and refreshes
 * lighting and neighbours. Power counts either as ordinary input or as a recognised component one
 * block below, or two below when the block directly underneath passes func_147437_c. Icons, light
 * level and the 15-or-0 value from func_149736_g are all derived from that same metadata bit.
 */
package alsavan;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.EnumSkyBlock;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockPulseLamp extends Block {

    /**
     * Both icons are set in func_149651_a and picked by bit 0 of metadata; they stay null until
     * that registration runs.
     */
    private IIcon offIcon;
    private IIcon onIcon;

    public BlockPulseLamp() {
        super(Material.field_151591_t);
        this.func_149711_c(0.3F);
        this.func_149715_a(0.0F);
        this.func_149711_c(3.0F);
        this.func_149752_b(6.0F);
        this.setHarvestLevel("pickaxe", 0);
        // Dig, step and place sounds come from the bis namespace rather than from the Material's
        // default sounds.
        this.func_149672_a(new Block.SoundType("pulselamp", 1.0F, 1.0F) {
            public String func_150495_a() { return "bis:dig.pulselamp"; }
            public String func_150498_e() { return "bis:step.pulselamp"; }
            public String func_150496_b() { return "bis:place.pulselamp"; }
        });
    }

    @Override
    public void func_149651_a(IIconRegister reg) {
        this.offIcon = reg.func_94245_a("bis:pulse_lamp");
        this.onIcon = reg.func_94245_a("bis:pulse_lamp_on");
    }

    @Override
    public IIcon func_149691_a(int side, int meta) {
        return isOnMeta(meta) ? this.onIcon : this.offIcon;
    }

    @Override
    public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
        int meta = world.func_72805_g(x, y, z);
        return isOnMeta(meta) ? this.onIcon : this.offIcon;
    }

    /**
     * Every metadata value gets a tile entity; handleRedstoneUpdate returns early without one.
     */
    @Override
    public boolean hasTileEntity(int meta) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta) {
        return new TileEntityPulseLamp();
    }

    @Override
    public void func_149726_b(World world, int x, int y, int z) {
        // Server-side work only: the tile records the power present at placement before any tick,
        // and isOn is copied from metadata so the tile and block start in agreement.
        super.func_149726_b(world, x, y, z);

        if (!world.field_72995_K) {
            TileEntity teRaw = world.func_147438_o(x, y, z);
            if (teRaw instanceof TileEntityPulseLamp) {
                TileEntityPulseLamp te = (TileEntityPulseLamp) teRaw;

                boolean powered = isPoweredIncludingBelowComponents(world, x, y, z);
                te.initializePowerState(powered);
                te.isOn = isOnMeta(world.func_72805_g(x, y, z));
                te.func_70296_d();

                forceLampLightUpdate(world, x, y, z);
            }

            // Schedules the first tick so the regular polling path runs without waiting for a
            // neighbour change.
            world.func_147464_a(x, y, z, this, 1);
        }
    }

    @Override
    public void func_149695_a(World world, int x, int y, int z, Block neighbor) {
        if (world.field_72995_K) return;
        world.func_147464_a(x, y, z, this, 1);
    }

    private void handleRedstoneUpdate(World world, int x, int y, int z) {
        TileEntity teRaw = world.func_147438_o(x, y, z);
        if (!(teRaw instanceof TileEntityPulseLamp)) return;

        TileEntityPulseLamp te = (TileEntityPulseLamp) teRaw;
        boolean powered = isPoweredIncludingBelowComponents(world, x, y, z);
        // Whether current power counts as a toggle is decided by the tile entity, which keeps the
        // previous power state.
        boolean toggled = te.checkForRisingEdgeAndToggle(powered);

        if (toggled) {
            // Metadata must be written before the light refresh because getLightValue reads bit 0
            // from metadata.
            syncMetadataToTileState(world, x, y, z, te);
            world.func_147471_g(x, y, z);
            forceLampLightUpdate(world, x, y, z);
            world.func_147453_f(x, y, z, this);
        }
    }

    private void syncMetadataToTileState(World world, int x, int y, int z, TileEntityPulseLamp te) {
        int meta = world.func_72805_g(x, y, z);
        // Only bit 0 changes, so other metadata bits survive: meta 6 with isOn true becomes 7,
        // meta 7 with isOn false becomes 6; nothing is written if the value already matches.
        int newMeta = te.isOn ? (meta | 0x01) : (meta & ~0x01);
        if (newMeta != meta) world.func_72921_c(x, y, z, newMeta, 2);
    }

    private boolean isOnMeta(int meta) {
        return (meta & 0x01) != 0;
    }

    private boolean isLampOn(IBlockAccess world, int x, int y, int z) {
        return isOnMeta(world.func_72805_g(x, y, z));
    }

    /**
     * Recomputes block light at the lamp and at all six face neighbours so the new 15 or 0 level
     * spreads at once.
     */
    private void forceLampLightUpdate(World world, int x, int y, int z) {
        world.func_147463_c(EnumSkyBlock.Block, x, y, z);
        world.func_147451_t(x, y, z);
        world.func_147463_c(EnumSkyBlock.Block, x + 1, y, z);
        world.func_147463_c(EnumSkyBlock.Block, x - 1, y, z);
        world.func_147463_c(EnumSkyBlock.Block, x, y + 1, z);
        world.func_147463_c(EnumSkyBlock.Block, x, y - 1, z);
        world.func_147463_c(EnumSkyBlock.Block, x, y, z + 1);
        world.func_147463_c(EnumSkyBlock.Block, x, y, z - 1);
    }

    private boolean isPoweredIncludingBelowComponents(World world, int x, int y, int z) {
        return isNormallyPowered(world, x, y, z) || isPoweredRedstoneComponentBelow(world, x, y, z);
    }

    private boolean isNormallyPowered(World world, int x, int y, int z) {
        return world.func_94572_D(x, y, z) > 0;
    }

    /**
     * For a lamp at y 64 this checks y 63, and y 62 only when the block at y 63 passes
     * func_147437_c.
     */
    private boolean isPoweredRedstoneComponentBelow(World world, int x, int y, int z) {
        if (isPoweredRedstoneComponent(world, x, y - 1, z)) return true;
        if (world.func_147437_c(x, y - 1, z) && isPoweredRedstoneComponent(world, x, y - 2, z)) return true;
        return false;
    }

    private boolean hasWatchedRedstoneComponentBelow(World world, int x, int y, int z) {
        if (isWatchedRedstoneComponent(world, x, y - 1, z)) return true;
        if (world.func_147437_c(x, y - 1, z) && isWatchedRedstoneComponent(world, x, y - 2, z)) return true;
        return false;
    }

    /**
     * Same five block types as isPoweredRedstoneComponent, but without checking their state, so
     * polling continues even while they are unpowered.
     */
    private boolean isWatchedRedstoneComponent(World world, int x, int y, int z) {
        Block block = world.func_147439_a(x, y, z);
        return block == Blocks.field_150488_af
                || block == Blocks.field_150416_aS
                || block == Blocks.field_150413_aR
                || block == Blocks.field_150455_bV
                || block == Blocks.field_150441_bU;
    }

    private boolean isPoweredRedstoneComponent(World world, int x, int y, int z) {
        Block block = world.func_147439_a(x, y, z);
        // This component counts as powered when its metadata is above 0.
        if (block == Blocks.field_150488_af) return world.func_72805_g(x, y, z) > 0;
        if (block == Blocks.field_150416_aS) return true;
        if (block == Blocks.field_150413_aR) return false;

        if (block == Blocks.field_150455_bV) return true;

        // The tile entity is serialised into a fresh tag and its OutputSignal integer read; a
        // missing tile or missing key falls through to false.
        if (block == Blocks.field_150455_bV || block == Blocks.field_150441_bU) {
            TileEntity te = world.func_147438_o(x, y, z);
            if (te != null) {
                NBTTagCompound tag = new NBTTagCompound();
                te.func_145841_b(tag);
                if (tag.func_74764_b("OutputSignal")) return tag.func_74762_e("OutputSignal") > 0;
            }
        }

        return false;
    }

    @Override
    public int getLightValue(IBlockAccess world, int x, int y, int z) {
        // Full light 15 when bit 0 is set, otherwise 0.
        return isLampOn(world, x, y, z) ? 15 : 0;
    }

    @Override
    public boolean func_149740_M() {
        return true;
    }

    /**
     * Reports 15 when lit and 0 when unlit, the same rule as the light level.
     */
    @Override
    public int func_149736_g(World world, int x, int y, int z, int side) {
        return isLampOn(world, x, y, z) ? 15 : 0;
    }

    /**
     * The lamp emits no redstone power on any side and refuses redstone connections, so toggling
     * it cannot feed back into its own input.
     */
    @Override
    public boolean func_149744_f() {
        return false;
    }

    @Override
    public int func_149709_b(IBlockAccess world, int x, int y, int z, int side) {
        return 0;
    }

    @Override
    public int func_149748_c(IBlockAccess world, int x, int y, int z, int side) {
        return 0;
    }

    @Override
    public boolean canConnectRedstone(IBlockAccess world, int x, int y, int z, int side) {
        return false;
    }

    @Override
    public boolean func_149721_r() {
        return false;
    }

    @Override
    public boolean isNormalCube(IBlockAccess world, int x, int y, int z) {
        return false;
    }

    @Override
    public boolean func_149662_c() {
        return true;
    }

    @Override
    public boolean func_149686_d() {
        return true;
    }

    @Override
    public String getHarvestTool(int metadata) {
        return "pickaxe";
    }

    @Override
    public int getHarvestLevel(int metadata) {
        return 0;
    }

    /**
     * Any held item whose pickaxe harvest level is at least 0 qualifies; an empty hand never does.
     */
    @Override
    public boolean canHarvestBlock(EntityPlayer player, int meta) {
        return player != null
                && player.func_71045_bC() != null
                && player.func_71045_bC().func_77973_b().getHarvestLevel(player.func_71045_bC(), "pickaxe") >= 0;
    }

    @Override
    public void func_149674_a(World world, int x, int y, int z, Random rand) {
        if (world.field_72995_K) return;

        // Runs on both scheduled and polling ticks; a tick with no rising edge changes nothing.
        handleRedstoneUpdate(world, x, y, z);

        // Keep polling while a watched redstone component sits below
        if (hasWatchedRedstoneComponentBelow(world, x, y, z)) {
            // Polls every two ticks, stopping once no watched component is below; a later
            // neighbour change starts it again.
            world.func_147464_a(x, y, z, this, 2);
        }
    }
}
