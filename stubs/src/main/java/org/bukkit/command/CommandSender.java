// Stand-in for the Bukkit API (not Bukkit)
package org.bukkit.command;

public interface CommandSender {
	boolean hasPermission(String permission);

	void sendMessage(String message);
}
