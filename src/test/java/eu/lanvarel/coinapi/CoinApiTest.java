/*
 * Drives the CoinApi plugin by feeding console lines to Bukkit.run, then checks both the chat text
 * captured from System.out and the balances read back from coins.yml. enable runs once before all
 * tests: it clears the coin file, enables Main and makes Admin an operator. Each test first runs
 * /coins for its players so they are online, and it sets balances through Admin before acting.
 */
package eu.lanvarel.coinapi;

import static eu.lanvarel.coinapi.Main.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import eu.lanvarel.files.CoinFile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs in target/ as the server folder; each test has players of its own, who start with 0 coins.
public class CoinApiTest {

	@BeforeClass
	public static void enable() {
		// Balances persist in coins.yml between runs, so deleting it lets every player start again
		// from 0.
		new File("plugins").mkdir();
		new File("plugins/CoinApi/coins.yml").delete();
		new Main().onEnable();
		// Here hasPermission answers with the op flag alone, so Admin is the only player allowed
		// to change balances.
		run("op Admin");
	}

	// What the stand-in server prints for one console line.
	static String run(String line) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// Player messages and sounds are printed to System.out as "[Name] text", so the buffer
			// collects them; the finally block restores the old stream even when a command throws.
			System.setOut(new PrintStream(printed, true, "UTF-8"));
			Bukkit.run(line);
			return printed.toString("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			// Every JVM supports UTF-8, so this only satisfies the checked exception.
			throw new AssertionError(e);
		} finally {
			System.setOut(out);
		}
	}

	static long stored(String name) {
		// The file is read fresh on each call, so this sees only what the plugin has saved. A
		// missing entry reads as 0, and getPlayer gives null for a name that never ran a line.
		return YamlConfiguration.loadConfiguration(CoinFile.coinfile).getLong(Bukkit.getPlayer(name).getUniqueId() + ".Coins");
	}

	@Test
	public void enableRegistersCommandsAndCreatesFile() {
		assertTrue(CoinFile.coinfile.exists());
		assertTrue(run("Erik /coins").contains("[Erik] " + prefix + "§e0"));
		assertTrue(run("Erik /pay").contains("[Erik] " + prefix + "/Pay <Spieler> <Coins>"));
	}

	@Test
	public void coinsShowsOwnBalance() {
		run("Olga /coins");
		run("Admin /coins Olga set 7");
		assertTrue(run("Olga /coins").contains("[Olga] " + prefix + "§e7"));
	}

	@Test
	public void coinsShowsOtherPlayersBalance() {
		run("Ben /coins");
		run("Admin /coins Ben set 12");
		// Lower-case "ben" still finds Ben because players are kept under lower-cased names.
		assertTrue(run("Anna /coins ben").contains("[Anna] " + prefix + " von Ben §e12"));
	}

	@Test
	public void adminAddsRemovesAndSetsCoins() {
		run("Tim /coins");
		String out = run("Admin /coins Tim add 50");
		assertTrue(out.contains("[Admin] " + prefix + "Tim hat §e50§7 Coins bekommen!"));
		assertTrue(out.contains("[Tim] " + prefix + "Du hast §e50§7 Coins bekommen! §8(§650§8)"));
		assertTrue(out.contains("[Tim] sound COW_HURT"));
		assertEquals(50, stored("Tim"));
		run("Admin /coins Tim remove 20");
		assertEquals(30, stored("Tim"));
		run("Admin /coins Tim set 5");
		assertEquals(5, stored("Tim"));
		// A non-numeric amount is answered with the usage line, which PluginCommand.execute prints
		// when the executor returns false.
		assertTrue(run("Admin /coins Tim add x").contains("[Admin] /coins [Spieler]"));
	}

	@Test
	public void payMovesCoins() {
		run("Pia /coins");
		run("Paul /coins");
		run("Admin /coins Paul set 30");
		String out = run("Paul /pay Pia 20");
		// Paul's 30 minus 20 leaves the 10 shown in parentheses, and Pia's 0 plus 20 shows 20.
		assertTrue(out.contains("[Paul] " + prefix + "Du hast §e20§7 Coins verloren! §8(§610§8)"));
		assertTrue(out.contains("[Pia] " + prefix + "Du hast §e20§7 Coins bekommen! §8(§620§8)"));
		assertEquals(10, stored("Paul"));
		assertEquals(20, stored("Pia"));
		assertTrue(run("Paul /pay Pia x").contains("[Paul] /pay <Spieler>"));
	}

	@Test
	public void withoutPermissionNothingChanges() {
		// Nick is not op, so the permission check fails and nothing is saved for him.
		String out = run("Nick /coins Nick set 100");
		assertTrue(out.contains("[Nick] " + noperm));
		assertTrue(out.contains("[Nick] sound EXPLODE"));
		assertEquals(0, stored("Nick"));
	}

	@Test
	public void playersNotOnlineAreRefused() {
		// "Nobody" never sends a line, so he never joins and the plugin finds no online player by
		// that name.
		assertTrue(run("Admin /coins Nobody").contains(noonline));
		assertTrue(run("Admin /coins Nobody add 5").contains(noonline));
		assertTrue(run("Admin /pay Nobody 5").contains(noonline));
	}

	@Test
	public void payRefusesSelfTooMuchAndZero() {
		run("Max /coins");
		run("Sam /coins");
		run("Admin /coins Sam set 10");
		assertTrue(run("Sam /pay sam 5").contains("Du kannst dir keine Coins Payn!"));
		assertTrue(run("Sam /pay Max 11").contains("Du hast nicht genug Coins!"));
		// An amount of 0 gets the same refusal as 11 against a balance of 10, and neither attempt
		// changes a balance.
		assertTrue(run("Sam /pay Max 0").contains("Du hast nicht genug Coins!"));
		assertEquals(10, stored("Sam"));
		assertEquals(0, stored("Max"));
	}

	@Test
	public void consoleIsOnlyLogged() {
		run("Cleo /coins");
		// A line with no player name runs as the console, whose text prints without a "[Name]"
		// prefix.
		assertTrue(run("/coins Cleo set 9").contains("(CoinApi) ERROR: Nur ein Spieler kann diesen Command benutzen!"));
		assertTrue(run("/pay Cleo 9").contains("(CoinApi) ERROR"));
		assertEquals(0, stored("Cleo"));
	}
}
