/*
 * Keeps the shared player maps in step with who is online: joining adds a world entry and the
 * default channel, and quitting removes both.
 */
package mainPackage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class loginListener implements Listener {
	@EventHandler
	public void onPlayerLogin(PlayerJoinEvent playerLogin)
	{
		String playerWorld = playerLogin.getPlayer().getWorld().getName();
		Player player = playerLogin.getPlayer();
		mainClass.playerWorlds.put(player, playerWorld);
		commandListener.chatMode.put(player, mainClass.defaultChannel);
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent playerQuit)
	{
		// Removing the entry takes the player out of the local, staff and donor recipient scans in
		// the chat listener.
		mainClass.playerWorlds.remove(playerQuit.getPlayer());
		commandListener.chatMode.remove(playerQuit.getPlayer());
	}
}
