/*
 * Handles the coins command for players: with no arguments it shows the sender's own balance, with
 * one it shows an online player's balance, and with three an admin can add, remove or set a
 * target's coins through CoinFile. Console senders only get an error printed to standard output.
 */
package eu.lanvarel.coins;

import eu.lanvarel.coinapi.Main;
import eu.lanvarel.files.CoinFile;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Coins implements CommandExecutor {
	
	public CMD_Coins() {
		
	}
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String lb, String[] args) {
		
		if(s instanceof Player) {
			Player p = (Player) s;
			// Three arguments mean the admin form: name, action, amount, e.g. "Steve add 50".
			if(args.length == 3) {
					if(p.hasPermission("mr.admin")) {
						Player tp = Bukkit.getPlayer(args[0]);
						long coins;
						// The amount is parsed before the target check, so a bad number returns
						// false, which lets Bukkit show the command's usage, even when the player
						// is also offline.
						try {
							coins = Long.parseLong(args[2]);
						} catch (NumberFormatException e) {
							return false;
						}
						if(tp == null) {
							p.sendMessage(Main.noonline);
							return false;
						}
						// An action other than add, remove or set matches no branch, and the
						// command ends without any message.
						if(args[1].equalsIgnoreCase("add")) {
							
							CoinFile.addCoins(tp, coins);
							p.sendMessage(Main.prefix + tp.getName() + " hat §e" + coins + "§7 Coins bekommen!");
							
						}else if(args[1].equalsIgnoreCase("remove")) {
							
							CoinFile.removeCoins(tp, coins);
							p.sendMessage(Main.prefix + tp.getName() + " hat §e" + coins + "§7 Coins verloren!");
							
						}else if(args[1].equalsIgnoreCase("set")) {
							
							CoinFile.setCoins(tp, coins);
							p.sendMessage(Main.prefix + tp.getName() + " hat jetzt §e" + coins + "§7 Coins!");
							
						}
					}else {
						p.sendMessage(Main.noperm);
						p.playSound(p.getLocation(), Sound.EXPLODE, 5, 5);
					}
				}else if(args.length == 1) {
					
					Player tp = Bukkit.getPlayer(args[0]);
					if(tp != null) {
						p.sendMessage("");
						p.sendMessage(Main.prefix + " von " + tp.getName() + " " + "§e" + CoinFile.getCoins(tp));
						p.sendMessage("");
					}else
						p.sendMessage(Main.noonline);
					
				}else if(args.length == 0) {
					p.sendMessage("");
					p.sendMessage(Main.prefix + "§e" + CoinFile.getCoins(p));
					p.sendMessage("");
				}
				
			}else {
				System.out.println("");
				System.out.println("(CoinApi) ERROR: Nur ein Spieler kann diesen Command benutzen!");
				System.out.println("");
			}
			
			return true;
		
	}
	
	
	
	
	
}
