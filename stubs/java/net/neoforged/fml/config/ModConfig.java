// Stand-in for the game (NeoForge/FML): the kinds of mod config.
package net.neoforged.fml.config;

public class ModConfig {

	public enum Type {
		COMMON, CLIENT, SERVER, STARTUP;

		public String extension() {
			return name().toLowerCase();
		}
	}
}
