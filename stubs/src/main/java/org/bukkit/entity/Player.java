// Stand-in for Bukkit's Player: not the real API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	UUID getUniqueId();

	Location getLocation();

	boolean hasPermission(String permission);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
