// Stand-in for the Bukkit API (not Bukkit): a command that plugin.yml declares
package org.bukkit.command;

public class Command {
	private final String name, usage;
	private CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// Runs the executor; when it returns false the sender is sent the usage
	public void execute(CommandSender sender, String label, String[] args) {
		// There is no permission test here, unlike Bukkit's PluginCommand.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
