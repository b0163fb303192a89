/*
 * Keeps each player's coin balance in a YAML file, keyed by the player's UUID. Adding, removing
 * and setting coins changes the shared in-memory config, messages the player in German, plays a
 * sound, and then saves the whole file to disk.
 */
package eu.lanvarel.files;

import eu.lanvarel.coinapi.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CoinFile {

	public static File coinfile = new File("plugins/CoinApi/coins.yml");
	/**
	 * Loaded once when the class initialises; every method reads and writes this shared copy.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(coinfile);
	
	public static long getCoins(Player p) {
		// A player with no entry reads as 0.
		return cfg.getLong(p.getUniqueId() + ".Coins");
	}
	
	public static void addCoins(Player p, long co) {
		long pc = cfg.getLong(p.getUniqueId() + ".Coins");
		pc +=co;
		cfg.set(p.getUniqueId() + ".Coins", pc);
		
		p.sendMessage(Main.prefix + "Du hast §e" + co + "§7 Coins bekommen! §8(§6" + pc + "§8)");
		p.playSound(p.getLocation(), Sound.COW_HURT, 5, 5);
		
		saveFile();
	}
	
	public static void removeCoins(Player p, long co) {
		long pc = cfg.getLong(p.getUniqueId() + ".Coins");
		// There is no lower bound here: removing 30 from a balance of 20 stores -10.
		pc -=co;
		cfg.set(p.getUniqueId() + ".Coins", pc);
		
		p.sendMessage(Main.prefix + "Du hast §e" + co + "§7 Coins verloren! §8(§6" + pc + "§8)");
		p.playSound(p.getLocation(), Sound.COW_HURT, 5, 5);
		
		saveFile();
	}
	
	public static void setCoins(Player p, long co) {
		cfg.set(p.getUniqueId() + ".Coins", co);
		
		p.sendMessage(Main.prefix + "Du hast jetzt §e" + co + "§7 Coins!");
		p.playSound(p.getLocation(), Sound.COW_HURT, 5, 5);
		
		saveFile();
	}
	
	public static void saveFile() {
		try {
			cfg.save(coinfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
