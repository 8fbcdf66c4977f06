// Stand-in for Minecraft 1.7.10 / Forge, written from the mod's calls: not the game.
package net.minecraft.block;

import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.IIcon;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {

	public static final SoundType field_149766_f = new SoundType("wood", 1.0F, 1.0F);
	public static final SoundType field_149769_e = new SoundType("stone", 1.0F, 1.0F);

	private final Material material;
	private float hardness;
	private float resistance;
	private int lightValue;
	private int lightOpacity = 255;
	private SoundType stepSound = field_149769_e;
	private String textureName;
	private String unlocalizedName;
	private CreativeTabs creativeTab;
	private String harvestTool;
	private int harvestLevel = -1;
	protected IIcon blockIcon;

	public Block(Material material) {
		this.material = material;
	}

	public static int func_149682_b(Block block) {
		return Blocks.REGISTRY.indexOf(block);
	}

	public Block func_149711_c(float hardness) { this.hardness = hardness; return this; }
	public Block func_149752_b(float resistance) { this.resistance = resistance; return this; }
	public Block func_149715_a(float light) { this.lightValue = (int) (15.0F * light); return this; }
	public Block func_149713_g(int opacity) { this.lightOpacity = opacity; return this; }
	public Block func_149672_a(SoundType sound) { this.stepSound = sound; return this; }
	public Block func_149658_d(String name) { this.textureName = name; return this; }
	public Block func_149663_c(String name) { this.unlocalizedName = name; return this; }
	public Block func_149647_a(CreativeTabs tab) { this.creativeTab = tab; return this; }

	public Material func_149688_o() {
		return this.material;
	}

	public void func_149651_a(IIconRegister reg) {
		// With no texture name this stub registers nothing and leaves the icon null; the game
		// instead registers a placeholder name built from the block.
		if (this.textureName != null) this.blockIcon = reg.func_94245_a(this.textureName);
	}

	public IIcon func_149691_a(int side, int meta) {
		return this.blockIcon;
	}

	public IIcon func_149673_e(IBlockAccess world, int x, int y, int z, int side) {
		return this.func_149691_a(side, world.func_72805_g(x, y, z));
	}

	public void func_149695_a(World world, int x, int y, int z, Block neighbor) {}

	public void func_149674_a(World world, int x, int y, int z, Random rand) {}

	public void func_149726_b(World world, int x, int y, int z) {}

	public void func_149689_a(World world, int x, int y, int z, EntityLivingBase placer, ItemStack stack) {}

	public boolean func_149696_a(World world, int x, int y, int z, int event, int param) {
		return false;
	}

	public boolean func_149662_c() { return true; }
	public boolean func_149686_d() { return true; }
	public int func_149645_b() { return 0; }
	public boolean func_149703_v() { return true; }
	public int func_149656_h() { return 0; }
	public boolean func_149744_f() { return false; }
	public boolean func_149740_M() { return false; }

	public boolean func_149721_r() {
		return this.material.isOpaque() && this.func_149686_d() && !this.func_149744_f();
	}

	public boolean isNormalCube(IBlockAccess world, int x, int y, int z) {
		return this.func_149721_r();
	}

	public boolean isReplaceable(IBlockAccess world, int x, int y, int z) {
		return this.material.isReplaceable();
	}

	public boolean func_149742_c(World world, int x, int y, int z) {
		return world.func_147439_a(x, y, z).isReplaceable(world, x, y, z);
	}

	public boolean func_149707_d(World world, int x, int y, int z, int side) {
		return this.func_149742_c(world, x, y, z);
	}

	public int func_149709_b(IBlockAccess world, int x, int y, int z, int side) { return 0; }
	public int func_149748_c(IBlockAccess world, int x, int y, int z, int side) { return 0; }
	public int func_149736_g(World world, int x, int y, int z, int side) { return 0; }

	public boolean canConnectRedstone(IBlockAccess world, int x, int y, int z, int side) {
		return this.func_149744_f();
	}

	public int getLightValue(IBlockAccess world, int x, int y, int z) {
		// This stub returns the block's own light value for any cell; Forge first asks whatever
		// block is actually at x, y, z when it is not this one.
		return this.lightValue;
	}

	public boolean hasTileEntity(int meta) {
		return false;
	}

	public TileEntity createTileEntity(World world, int meta) {
		return null;
	}

	public void setHarvestLevel(String tool, int level) {
		this.harvestTool = tool;
		this.harvestLevel = level;
	}

	public String getHarvestTool(int meta) {
		return this.harvestTool;
	}

	public int getHarvestLevel(int meta) {
		return this.harvestLevel;
	}

	/** Any hand harvests a block with no tool set; otherwise the held item must be that tool, at its level. */
	public boolean canHarvestBlock(EntityPlayer player, int meta) {
		String tool = this.getHarvestTool(meta);
		// With no tool set this stub lets any hand harvest. Forge passes only materials that need
		// no tool and otherwise asks the player, who fails without a suitable item.
		if (tool == null) return true;
		ItemStack stack = player.func_71045_bC();
		return stack != null && stack.func_77973_b().getHarvestLevel(stack, tool) >= this.getHarvestLevel(meta);
	}

	public static class SoundType {
		public final String name;
		public final float volume;
		public final float pitch;

		public SoundType(String name, float volume, float pitch) {
			this.name = name;
			this.volume = volume;
			this.pitch = pitch;
		}

		public String func_150495_a() { return "dig." + this.name; }
		public String func_150498_e() { return "step." + this.name; }
		public String func_150496_b() { return this.func_150495_a(); }
	}
}
