// Stand-in for the game (NeoForge): a mod's config values with their defaults. Once registered, the values
// are read from the mod's config file, and save() writes them all back.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

public class ModConfigSpec {

	private final List<ConfigValue<?>> values;
	private Path file;

	private ModConfigSpec(List<ConfigValue<?>> values) {
		this.values = values;
		values.forEach(value -> value.spec = this);
	}

	/** Reads the file where there is one; a missing or invalid entry takes its default. */
	public void load(Path file) {
		this.file = file;
		// The file is a flat Java properties file keyed by each value's path, whereas NeoForge
		// keeps mod configs as TOML, where a dotted path names nested tables.
		Properties properties = new Properties();
		if (Files.exists(file))
			try (Reader reader = Files.newBufferedReader(file)) {
				properties.load(reader);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		for (ConfigValue<?> value : values)
			value.read(properties.getProperty(value.path));
		save();
	}

	public void save() {
		if (file == null)
			throw new IllegalStateException("Cannot save config value without assigned Config object present");
		Properties properties = new Properties();
		values.forEach(value -> properties.setProperty(value.path, String.valueOf(value.get())));
		try {
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file)) {
				properties.store(writer, null);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static class Builder {

		private final List<ConfigValue<?>> values = new ArrayList<>();

		public IntValue defineInRange(String path, int defaultValue, int min, int max) {
			return add(new IntValue(path, defaultValue, min, max));
		}

		public BooleanValue define(String path, boolean defaultValue) {
			return add(new BooleanValue(path, defaultValue));
		}

		public ConfigValue<String> define(String path, String defaultValue) {
			return add(new ConfigValue<>(path, defaultValue, text -> text));
		}

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			return value;
		}

		public ModConfigSpec build() {
			return new ModConfigSpec(values);
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {

		private final String path;
		private final T defaultValue;
		private final Function<String, T> parser;
		private T value;
		private ModConfigSpec spec;

		ConfigValue(String path, T defaultValue, Function<String, T> parser) {
			this.path = path;
			this.defaultValue = defaultValue;
			this.parser = parser;
			this.value = defaultValue;
		}

		private void read(String text) {
			try {
				value = text == null ? defaultValue : parser.apply(text);
			} catch (IllegalArgumentException e) {
				value = defaultValue;
			}
		}

		@Override
		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}

		public void save() {
			spec.save();
		}
	}

	public static class IntValue extends ConfigValue<Integer> implements IntSupplier {

		IntValue(String path, int defaultValue, int min, int max) {
			super(path, defaultValue, text -> {
				int value = Integer.parseInt(text.trim());
				if (value < min || value > max)
					throw new IllegalArgumentException(path + " out of range");
				return value;
			});
		}

		@Override
		public int getAsInt() {
			return get();
		}
	}

	public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {

		BooleanValue(String path, boolean defaultValue) {
			super(path, defaultValue, text -> {
				if (!text.trim().equals("true") && !text.trim().equals("false"))
					throw new IllegalArgumentException(path + " is not a boolean");
				return Boolean.parseBoolean(text.trim());
			});
		}

		@Override
		public boolean getAsBoolean() {
			return get();
		}
	}
}
