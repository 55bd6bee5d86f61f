package mainPackage;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads config into static fields that the listeners read, then registers the listeners and the
 * /bdc executor.
 */
public class mainClass extends JavaPlugin {
	
	/**
	 * Maps each player to their current world name. chatListener uses it for the local world test
	 * and as the list of players to scan for staff and donor recipients.
	 */
	public static Map<Player, String> playerWorlds = new HashMap<Player, String>();
	
	// Set up the main default channel
	public static String defaultChannel;
	public static boolean allowChannelSwitching;
	public static boolean showPrefixes;
	
	/**
	 * Valid channel codes. defaultChannel has to match one of them, ignoring case.
	 */
	public static String[] channelsList = {"l", "g", "s", "d"};
	
	@Override
	public void onEnable() {
		File configFile = new File(getDataFolder() + File.separator + "config.yml");
		// Defaults are written only when no config file exists. An existing file is read as is,
		// even if keys are missing.
		if (!configFile.exists()) {
			// Add each of the default settings, and store them in
			// the config file
			// Local chat is the default channel
			getConfig().addDefault("defaultChannel", "l");
			// We also want to allow channel switching by default
			getConfig().addDefault("allowChannelSwitching", true);
			// And when we switch channels, of course, we want to display its
			// Prefix
			getConfig().addDefault("showPrefixes", true);
			getConfig().options().copyDefaults(true);
			// Now, save the config
			saveConfig();
		}
		
		// Now, we select the default channel from the config!
		defaultChannel = getConfig().getString("defaultChannel");
		
		// Get the allowedChannelSwitching boolean
		allowChannelSwitching = getConfig().getBoolean("allowChannelSwitching");
		
		// Grab the showPrefix config var
		showPrefixes = getConfig().getBoolean("showPrefixes");
		
		// Now we need to check if the config is correct
		boolean configTest = false;
        
		// For each loop!!
		for (String currentChannel : channelsList) {
			// Test the value of the config
			if (defaultChannel.equalsIgnoreCase(currentChannel)) {
				configTest = true;
			}
		}

		// Print out a message if the config file is not correct
		if (configTest == false) {
			getServer().getLogger().warning("Config file is not configured properly! Shutting down...");
		}
		
		// Display enabled message
		this.getLogger().info("BDchat has started! :)");
		
		// Now, we're going to register the loginListener and the worldChangeListener
		getServer().getPluginManager().registerEvents(new worldChangeListener(), this);
		getServer().getPluginManager().registerEvents(new loginListener(), this);
		// And now the chat listener
		getServer().getPluginManager().registerEvents(new chatListener(), this);
		
		// Now, register the command
		getCommand("BDC").setExecutor(new commandListener(this));
		
		// For each player, we're going to run through them.
		// 1. See what world they are in
		// 2. Add them to the playerWorlds list
		// 3. Put them in the default channel
		for(Player currentP : getServer().getOnlinePlayers()) {
			// Players already online when the plugin enables get no join event, so they are seeded
			// here with their world and the default channel.
			playerWorlds.put(currentP, currentP.getWorld().getName());
			commandListener.chatMode.put(currentP, defaultChannel);
		}
	}
	
	@Override
	public void onDisable() {
		// Display disabled message
		this.getLogger().info("BDchat has stopped! :(");
	}
}
