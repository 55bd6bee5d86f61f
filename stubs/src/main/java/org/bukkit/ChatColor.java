// Stand-in for the Bukkit API (not Bukkit): the colours BDchat uses, as Minecraft's colour codes
package org.bukkit;

public enum ChatColor {
	BLUE('9'), GOLD('6'), RED('c'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
