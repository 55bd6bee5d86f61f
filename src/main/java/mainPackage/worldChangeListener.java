/*
 * Updates a player's stored world name after a world change, so local chat compares against the
 * new world before measuring distance.
 */
package mainPackage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class worldChangeListener implements Listener {
	
	@EventHandler
	public void onWorldChange(PlayerChangedWorldEvent worldChange)
	{
		String playerWorld = worldChange.getPlayer().getWorld().getName();
		Player player = worldChange.getPlayer();
		
		mainClass.playerWorlds.put(player, playerWorld);
	}

}
