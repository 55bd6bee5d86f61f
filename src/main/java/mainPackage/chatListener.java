package mainPackage;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

/**
 * Narrows each chat message's recipients to the sender's channel, which is read from
 * commandListener.chatMode on every message.
 */
public class chatListener implements Listener {

	@EventHandler
	public void onChatEvent(PlayerChatEvent playerChat)
	{
		// Set up the needed variables
		Player chatSender = playerChat.getPlayer();
		// Compared against world names in mainClass.playerWorlds, so local chat depends on the
		// join and world-change listeners keeping that map current.
		String chatWorld = chatSender.getWorld().getName();

		// Check what channel it is first, and then continue on with the code
		if(commandListener.chatMode.get(chatSender).equalsIgnoreCase("l"))
		{
			// Check to see if there is a config option for formatting and
			// if there is: display it
			playerChat.getRecipients().clear();
			// The tag goes in front of the existing format, so it shows before the name and
			// message.
			if(mainClass.showPrefixes) {
				playerChat.setFormat(ChatColor.BLUE + "[L]" + playerChat.getFormat());
			}

			// Recipients are rebuilt only from players tracked in playerWorlds, so a player
			// missing from that map never receives local chat.
			for (Map.Entry<Player, String> thisEntry : mainClass.playerWorlds.entrySet())
			{
				// Make sure it's in a world that the person is in
				// This is a pre-test, so it saves some time
				if (chatWorld.equals(thisEntry.getValue()))
				{
					// Set up 2 Location variables, the last of these the senders location
					Location recipientLocation = thisEntry.getKey().getLocation();
					Location senderLocation = chatSender.getLocation();

					// Now, we make sure the distance between the 2 is < 150
					if (recipientLocation.distance(senderLocation) < 150)
					{
						// If it is all of that, we add the player to the recipients list
						playerChat.getRecipients().add(thisEntry.getKey());
					}
				}
			}
		}
		
		// Global chat
		else if(commandListener.chatMode.get(chatSender).equalsIgnoreCase("g")) {
			// If there is formatting, display some
			if(mainClass.showPrefixes) {
				// Global chat leaves the recipient set untouched, so everyone the server picked
				// still receives it.
				playerChat.setFormat(ChatColor.GOLD + "[G]" + playerChat.getFormat());
			}
		}
		
		// Staff chat
		else if(commandListener.chatMode.get(chatSender).equalsIgnoreCase("s")) {
			// Cleared first, so only holders of BDchat.staffListen receive it. The sender receives
			// it only if they hold that permission too.
			playerChat.getRecipients().clear();
			// Again, formatting
			if(mainClass.showPrefixes) {
				playerChat.setFormat(ChatColor.RED + "[S]" + playerChat.getFormat());
			}
			
			// Now, lets add staff to the list of people who will get this message
			// 1. Clear the list of recipients
			// 2. Check if the recipient has permission to read this
			// 3. Add them to the list of people to get the message
			
			for (Map.Entry<Player, String> thisEntry : mainClass.playerWorlds.entrySet()) {
				if(thisEntry.getKey().hasPermission("BDchat.staffListen")) {
					playerChat.getRecipients().add(thisEntry.getKey());
				}
			}
		}
		
		// Donor chat
		else if(commandListener.chatMode.get(chatSender).equalsIgnoreCase("d")) {
				// Same as staff chat, but gated on BDchat.donorListen, and the sender is included
				// only if they hold it.
				playerChat.getRecipients().clear();
				
				// Formatting
				if(mainClass.showPrefixes) {
					playerChat.setFormat(ChatColor.GREEN + "[D]" + playerChat.getFormat());
				}
				
				// Add players to list of people that can read it
				for(Map.Entry<Player, String> thisEntry : mainClass.playerWorlds.entrySet()) {
					// Test to see if they have permission
					if(thisEntry.getKey().hasPermission("BDchat.donorListen")) {
						// If they do, add them
						playerChat.getRecipients().add(thisEntry.getKey());
					}
				}
		}
	}
}
