/*
 * Lets one player transfer coins to another online player: the amount is checked against the
 * payer's balance, then taken from the payer and given to the target via CoinFile, each step
 * saving the file.
 */
package eu.lanvarel.coins;

import eu.lanvarel.coinapi.Main;
import eu.lanvarel.files.CoinFile;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Pay implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender s, Command cmd, String lb, String[] args) {
		
		if(s instanceof Player) {
			Player p = (Player) s;
			// Any argument count other than two shows the usage line.
			if(args.length == 2) {
					
					Player tp = Bukkit.getPlayer(args[0]);
					long co;
					try {
						co = Long.parseLong(args[1]);
					} catch (NumberFormatException e) {
						return false;
					}
					if(tp != null) {
						if(tp != p) {
							// only positive amounts, otherwise coins would be taken from the target
							if(co > 0 && co <= CoinFile.getCoins(p)) {
								
								// Removal comes first; since co is at most the balance, paying 30
								// out of 100 leaves the payer with 70 and never below zero.
								CoinFile.removeCoins(p, co);
								CoinFile.addCoins(tp, co);
								
							}else
								p.sendMessage(Main.prefix + "Du hast nicht genug Coins!");
						}else
							p.sendMessage(Main.prefix + "Du kannst dir keine Coins Payn!");
					}else
						p.sendMessage(Main.noonline);
					
				}else{
					p.sendMessage(Main.prefix + "/Pay <Spieler> <Coins>");
				}
				
			}else {
				System.out.println("");
				System.out.println("(CoinApi) ERROR: Nur ein Spieler kann diesen Command benutzen!");
				System.out.println("");
			}
			
			return true;
		
	}
	

}
