// Stand-in for the Bukkit API, not the real one: only what the plug-ins call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration() {
		super(new LinkedHashMap<>());
	}

	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			Object o = plain(new Yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8)));
			// A top level that is not a map loads as empty, where Bukkit throws
			// InvalidConfigurationException.
			map = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
		} catch (YAMLException e) {
			throw new InvalidConfigurationException(e);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		if (file.getParentFile() != null) file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(plain(map)), StandardCharsets.UTF_8);
	}

	/**
	 * Writes item stacks as plain type, amount, damage and name maps, without Bukkit's == type
	 * key.
	 */
	private static Object plain(Object o) {
		if (o instanceof ItemStack) {
			ItemStack item = (ItemStack) o;
			Map<String, Object> m = new LinkedHashMap<>();
			m.put("type", item.getType().name());
			m.put("amount", item.getAmount());
			m.put("damage", (int) item.getDurability());
			if (item.getItemMeta().getDisplayName() != null) m.put("name", item.getItemMeta().getDisplayName());
			return m;
		}
		if (!(o instanceof Map)) return o;
		Map<String, Object> m = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet())
			m.put(String.valueOf(e.getKey()), plain(e.getValue()));
		return m;
	}
}
