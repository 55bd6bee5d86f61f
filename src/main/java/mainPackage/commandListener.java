package mainPackage;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class commandListener implements CommandExecutor {
	
	/**
	 * Per-player channel code, keyed by the Player object. Entries are added on join or plugin
	 * enable and removed on quit.
	 */
	public static Map<Player, String> chatMode = new HashMap<Player, String>();
	
	public commandListener(mainClass plugin) {
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Non-players and senders without BDchat.chat fall through to return false, so the server
		// shows its usage text.
		if(cmd.getName().equalsIgnoreCase("BDC") && sender.hasPermission("BDchat.chat") && sender instanceof Player) {
			// Now, set up checks for the correct arguments
			
			if(args.length < 1) {
				// A little message requesting that you use the correct arguments
				if(mainClass.allowChannelSwitching) {
					sender.sendMessage(ChatColor.RED + "Please use /bdc <channel>");
				}
				else if(!mainClass.allowChannelSwitching) {
					sender.sendMessage("Please use /bdc <channel> <message>");
				}
			}
			else if(args.length == 1) { // Channel switching only
				if(mainClass.allowChannelSwitching) {
					if(args[0].equalsIgnoreCase("g")) {
						// Try to switch the channel
						if(sender.hasPermission("BDchat.globalChat")) {
							chatMode.put((Player) sender, "g");
							sender.sendMessage(ChatColor.GREEN + "Your chat channel has been changed");
						}
						else {
							sender.sendMessage(ChatColor.RED + "You do not have access to that channel");
						}
					}
					
					else if(args[0].equalsIgnoreCase("l")) {
						// Try to switch the channel
						// No need to test for permission, BDchat.chat covers it
						chatMode.put((Player) sender, "l");
						sender.sendMessage(ChatColor.GREEN + "Your chat channel has been changed");
					}
					
					else if(args[0].equalsIgnoreCase("s")) {
						// Try to switch the channel
						if(sender.hasPermission("BDchat.staffChat")) {
							chatMode.put((Player) sender, "s");
							sender.sendMessage(ChatColor.GREEN + "Your chat channel has been changed");
						}
						else {
							sender.sendMessage(ChatColor.RED + "You do not have access to that channel");
						}
					}
					
					else if(args[0].equalsIgnoreCase("d")) {
						// Try to switch the channel
						if(sender.hasPermission("BDchat.donorChat")) {
							chatMode.put((Player) sender, "d");
							sender.sendMessage(ChatColor.GREEN + "Your chat channel has been changed");
						}
						else {
							sender.sendMessage(ChatColor.RED + "You do not have access to that channel");
						}
					}
					
					else {
						sender.sendMessage(ChatColor.RED + "Please use /bdc <channel>");
					}
				}
				
				else if(!mainClass.allowChannelSwitching) {
					sender.sendMessage(ChatColor.RED + "Please use /bdc <channel> <message>");
				}
			}
			
			else if(args.length > 1) {
				// Now test to verify the message they entered was correct
				// In this test, we are using the first arg as a channel and pull the message from words 2+
				
				// Verify the channel
				if(args[0].equalsIgnoreCase("g") || args[0].equalsIgnoreCase("l") || args[0].equalsIgnoreCase("s") || args[0].equalsIgnoreCase("d"))
				{
					// Make sure the sender has access to the channel they are posting to
					if((args[0].equalsIgnoreCase("g") && !sender.hasPermission("BDchat.globalChat"))
							|| (args[0].equalsIgnoreCase("s") && !sender.hasPermission("BDchat.staffChat"))
							|| (args[0].equalsIgnoreCase("d") && !sender.hasPermission("BDchat.donorChat"))) {
						sender.sendMessage(ChatColor.RED + "You do not have access to that channel");
						return true;
					}
					
					/*
					 * First, we need to create a string, then we need to send the
					 * arguments of the /bdc command.
					 * For this example, I am using: /bdc l test message from me
					 *  
					 */
					String message = " ";
					// For /bdc l test message from me this builds "test message from me ". args[0]
					// is the channel and the rest are joined with a trailing space. The initial "
					// " is replaced when i is 1.
					for(int i = 0; i < args.length; i++) {
						
						// First, we check to see if the int is at 0, and if so, we continue on
						if(i != 0) {
							// Again, if this argument is 1, we need to just add it to the message
							if(i == 1) {
								message = args[i] + " ";
							}
							
							else {
								message = message + args[i] + " ";
							}
						}
					}
					
					// Now we just set the cast the player as a variable, and do the chat switch with no harm to users existing channel
					Player senderPlayer = (Player) sender;
					// Saved so that a one-off message leaves the player's chosen channel
					// unchanged.
					String channel = chatMode.get(senderPlayer);
					
					// The channel has to be set before chat() fires the chat event that
					// chatListener reads, and it is put back right after. args[0] is stored as
					// typed, which works because chatListener compares ignoring case.
					chatMode.put(senderPlayer, args[0]);
					senderPlayer.chat(message);
					chatMode.put(senderPlayer, channel);
					
					return true;
					
				}
				
				else {
					sender.sendMessage(ChatColor.RED + "Please use /bdc <channel>");
				}
			}
		// Every player path returns true, so the server never adds its own usage text after these
		// messages.
		return true;
		}
		return false;
	}
}
