// Stand-in for Minecraft 1.7.10 / Forge (FML), written from the mod's calls: not the loader.
package cpw.mods.fml.common;

import java.lang.reflect.Method;

import cpw.mods.fml.common.event.FMLPreInitializationEvent;

/** Loads a mod as the loader does: creates its @Mod class and calls its pre-init handlers. */
public class Loader {

	private static String activeModId;

	/** The id of the mod being loaded, which its registrations go under (a plain-named stand-in helper). */
	public static String activeModId() {
		return activeModId;
	}

	/** Creates the mod's @Mod class and calls each @Mod.EventHandler that takes the pre-init event. */
	public static Object loadMod(Class<?> modClass) throws ReflectiveOperationException {
		Mod mod = modClass.getAnnotation(Mod.class);
		if (mod == null) throw new IllegalArgumentException(modClass + " has no @Mod");
		Object instance = modClass.getDeclaredConstructor().newInstance();
		activeModId = mod.modid();
		try {
			for (Method method : modClass.getMethods()) {
				Class<?>[] params = method.getParameterTypes();
				if (method.isAnnotationPresent(Mod.EventHandler.class) && params.length == 1
						&& params[0] == FMLPreInitializationEvent.class) {
					method.invoke(instance, new FMLPreInitializationEvent());
				}
			}
		} finally {
			activeModId = null;
		}
		return instance;
	}
}
