/*
 * Registers three blocks and maps their tile entity classes, all during the pre-init call the
 * loader makes on this @Mod class. Each block gets its name and the redstone creative tab before
 * registration. Each tile class is mapped to the "bis:" id that saved tags carry.
 */
package alsavan;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;

/**
 * The mod's start: registers the observer, the pulse lamp and the moving trapdoor with their tile
 * entities.
 */
@Mod(modid = "bis")
public class BisMod {
	
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		register(new BlockObserver(), "observer");
		register(new BlockPulseLamp(), "pulse_lamp");
		register(new BlockMovingTrapdoor(), "moving_trapdoor");
		// These ids are what a saved tile tag holds as "id", so changing one breaks loading of
		// tiles saved under the old id.
		GameRegistry.registerTileEntity(TileEntityObserver.class, "bis:observer");
		GameRegistry.registerTileEntity(TileEntityPulseLamp.class, "bis:pulse_lamp");
		GameRegistry.registerTileEntity(TileEntityMovingTrapdoor.class, "bis:moving_trapdoor");
	}
	
	private static void register(Block block, String name) {
		// Each setter returns the block, so the chain names it and puts it in the tab before it is
		// registered under the same name.
		GameRegistry.registerBlock(block.func_149663_c(name).func_149647_a(CreativeTabs.field_78028_d), name);
	}
}
