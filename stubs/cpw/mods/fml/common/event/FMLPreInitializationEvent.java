// Stand-in for Minecraft 1.7.10 / Forge (FML), written from the mod's calls: not the loader.
package cpw.mods.fml.common.event;

/** The event of a mod's pre-init stage, when it registers its blocks. */
public class FMLPreInitializationEvent {
}
