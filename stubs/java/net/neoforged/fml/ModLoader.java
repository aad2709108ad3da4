// Stand-in for the game (NeoForge/FML): loads a mod as NeoForge does: constructs its @Mod class with its mod
// bus and container, then posts RegisterPayloadHandlersEvent on that bus.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModLoader {

	public static ModContainer load(Class<?> modClass) throws ReflectiveOperationException {
		IEventBus modBus = BusBuilder.builder().build();
		ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value(), Path.of("config"));
		// Needs exactly this constructor; NeoForge also accepts other parameter lists.
		modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
		modBus.post(new RegisterPayloadHandlersEvent());
		return container;
	}
}
