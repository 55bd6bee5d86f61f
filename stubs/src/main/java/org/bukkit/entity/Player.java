// Stand-in for the Bukkit API (not Bukkit): a player on the stand-in server
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions;
	private World world;
	private Location location;
	// Each message the player is sent, for tests to read
	public final List<String> messages = new ArrayList<String>();

	public Player(Server server, String name, Set<String> permissions) {
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public void moveTo(World world, Location location) {
		this.world = world;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Only the permissions listed at join count here; Bukkit also grants ops and permission
	 * defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	// Types text: a /command, or else chat
	public void chat(String text) {
		server.chat(this, text);
	}
}
