// Stand-in for the game (NeoForge): posted on a mod's bus at load so the mod registers its payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {

	/**
	 * The version is ignored here; NeoForge checks it against the other side on connecting.
	 */
	public PayloadRegistrar registrar(String version) {
		return new PayloadRegistrar();
	}
}
