// Stand-in for Bukkit's JavaPlugin: not the real API.
package org.bukkit.plugin.java;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

	public void onEnable() {
	}

	// Only a command that the plugin's plugin.yml declares is found.
	public PluginCommand getCommand(String name) {
		Map<String, Map<String, Map<String, String>>> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		Map<String, Map<String, String>> commands = description.get("commands");
		if(commands == null || !commands.containsKey(name)) {
			return null;
		}
		Map<String, String> command = commands.get(name);
		String usage = command == null || command.get("usage") == null ? "/" + name : command.get("usage");
		return Bukkit.commands.computeIfAbsent(name, n -> new PluginCommand(usage));
	}
}
