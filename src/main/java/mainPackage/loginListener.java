package mainPackage;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class loginListener implements Listener {
	@EventHandler
	public void onPlayerLogin(PlayerJoinEvent playerLogin)
	{
		String playerWorld = playerLogin.getPlayer().getWorld().getName().toString();
		Player player = playerLogin.getPlayer();
		mainClass.d.put(player, playerWorld);
		commandListener.chatMode.put(player, mainClass.defaultChannel);
	}
}
