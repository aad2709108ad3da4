// Stand-in for the game (NeoForge/FML): a loaded mod; its configs live in config/<modid>-<type>.properties.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {

	private final String modId;
	private final Path configDir;

	public ModContainer(String modId, Path configDir) {
		this.modId = modId;
		this.configDir = configDir;
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		// Reads a .properties file here, where NeoForge uses a TOML file.
		spec.load(configDir.resolve(modId + "-" + type.extension() + ".properties"));
	}
}
