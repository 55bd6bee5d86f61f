// Stand-in for the Bukkit API's Server and a Minecraft server (neither of them): loads the plug-in
// by plugin.yml, then runs console lines
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private JavaPlugin plugin;

	public Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Command getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	// Creates the class that plugin.yml's main: names, with its commands and data folder, and enables it
	@SuppressWarnings("unchecked")
	public void load(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
		declared.forEach((name, command) -> commands.put(name.toLowerCase(), new Command(name, command.get("usage"))));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	// A player's text: /command args runs that command, anything else is chat
	public void chat(Player player, String text) {
		if (text.startsWith("/")) {
			String[] words = text.substring(1).split(" ");
			Command command = getPluginCommand(words[0]);
			if (command == null) {
				player.sendMessage("Unknown command");
			} else {
				command.execute(player, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
			return;
		}
		PlayerChatEvent event = new PlayerChatEvent(player, new LinkedHashSet<Player>(players.values()));
		// Every recipient is sent the line and there is no check for cancelling. In Bukkit, a
		// cancelled chat event is not sent.
		pluginManager.callEvent(event);
		for (Player recipient : event.getRecipients()) {
			recipient.sendMessage(String.format(event.getFormat(), player.getName(), text));
		}
	}

	// Runs one console line; false once the server has stopped
	public boolean console(String line) {
		String[] words = line.split(" ");
		Player player;
		switch (words[0]) {
		case "join":
			player = new Player(this, words[1], new HashSet<String>(Arrays.asList(words).subList(6, words.length)));
			player.moveTo(new World(words[2]), location(words));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			break;
		case "move":
			player = players.get(words[1]);
			String from = player.getWorld().getName();
			player.moveTo(new World(words[2]), location(words));
			if (!from.equals(words[2])) {
				pluginManager.callEvent(new PlayerChangedWorldEvent(player));
			}
			break;
		case "quit":
			// The player is removed from the online list before the quit event runs. In Bukkit,
			// the quitting player is still among the online players during PlayerQuitEvent.
			pluginManager.callEvent(new PlayerQuitEvent(players.remove(words[1])));
			break;
		case "chat":
			players.get(words[1]).chat(line.split(" ", 3)[2]);
			break;
		case "stop":
			plugin.onDisable();
			return false;
		default:
			getLogger().warning("Unknown console line");
		}
		return true;
	}

	private static Location location(String[] words) {
		return new Location(Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		Server server = new Server();
		server.load(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			try {
				if (!server.console(line)) {
					return;
				}
			} catch (RuntimeException e) {
				server.getLogger().log(Level.WARNING, line, e);
			}
		}
		server.console("stop");
	}
}
