// Stand-in for the Bukkit server: not the real one. Its main enables the jars in plugins/, then
// reads console lines: "op NAME", "NAME /COMMAND ARGS..." (as that player) or "/COMMAND ARGS...".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	public static final Map<String, PluginCommand> commands = new HashMap<>();
	private static final Map<String, OnlinePlayer> players = new HashMap<>();

	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static void main(String[] args) throws Exception {
		for(File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Bukkit.class.getClassLoader());
			Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
			((JavaPlugin) loader.loadClass(description.get("main")).newInstance()).onEnable();
			System.out.println("Enabled " + description.get("name"));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			try {
				run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	public static void run(String line) {
		String[] words = line.trim().split(" +");
		if(words[0].equals("op")) {
			join(words[1]).op = true;
			return;
		}
		CommandSender sender = System.out::println;
		if(!words[0].startsWith("/")) {
			sender = join(words[0]);
			words = Arrays.copyOfRange(words, 1, words.length);
		}
		String label = words[0].substring(1);
		PluginCommand command = commands.get(label.toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private static OnlinePlayer join(String name) {
		return players.computeIfAbsent(name.toLowerCase(), k -> new OnlinePlayer(name));
	}

	private static class OnlinePlayer implements Player {
		private final String name;
		private boolean op;

		OnlinePlayer(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		public String getName() {
			return name;
		}

		// The same UUID for a name on every start, as an offline-mode server derives it.
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		public Location getLocation() {
			return new Location();
		}

		/**
		 * Ignores the permission name and answers with the op flag alone, unlike Bukkit, which
		 * checks each permission separately.
		 */
		public boolean hasPermission(String permission) {
			return op;
		}

		/**
		 * Prints the sound name as a player message instead of playing it; location, volume and
		 * pitch are ignored.
		 */
		public void playSound(Location location, Sound sound, float volume, float pitch) {
			sendMessage("sound " + sound);
		}
	}
}
