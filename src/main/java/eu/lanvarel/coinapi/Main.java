/*
 * Bootstraps the coin plugin: on enable it stores the running instance for static access, binds
 * the coins and pay commands to their executors, and makes sure the data folder and coin file
 * exist.
 */
package eu.lanvarel.coinapi;

import eu.lanvarel.coins.CMD_Coins;
import eu.lanvarel.coins.CMD_Pay;
import eu.lanvarel.files.CoinFile;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static String prefix = "§8× §6§lCOINS §8» §7";
	public static String noperm = prefix + "Sorry, aber du kannst das nicht!";
	public static String noonline = prefix + "Der angegebene Spieler ist nicht online! ";
	
	private static Main instance;
	private static File ordner = new File("plugins/CoinApi");
	
	public Main() {
		
	}
	
	public void onEnable() {
		instance = this;
		loadCMD();
		loadFiles();
		loadLIT();
	}
		
	public void loadCMD() {
		this.getCommand("coins").setExecutor(new CMD_Coins());
		this.getCommand("pay").setExecutor(new CMD_Pay());
	}
	
	public void loadLIT() {
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	/**
	 * The folder is made before the file because createNewFile fails when the parent directory is
	 * missing; touching CoinFile.coinfile here is also what first triggers CoinFile's static
	 * setup.
	 */
	public static void loadFiles() {
		if(!ordner.exists()) {
			ordner.mkdir();
		}
		if(!CoinFile.coinfile.exists()) {
			try {
				CoinFile.coinfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
