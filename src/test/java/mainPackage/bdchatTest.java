package mainPackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server, which loads BDchat by plugin.yml, and types console lines
class bdchatTest {
	/**
	 * Static because the static initializer fills it. It holds the raw messages, unformatted, so
	 * assertions match the exact text the plug-in logs.
	 */
	static final List<String> log = new ArrayList<String>();

	static {
		// The handler sits on the root logger, so it also catches messages sent to the plug-in's
		// and the server's named loggers.
		Logger.getLogger("").addHandler(new StreamHandler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}
		});
	}

	/**
	 * JUnit gives each test its own empty folder, so a config.yml written by one test is never
	 * seen by another.
	 */
	@TempDir
	File plugins;
	Server server = new Server();

	@BeforeEach
	void forgetPlayers() {
		// The maps are static: forget earlier tests' players
		mainClass.playerWorlds.clear();
		commandListener.chatMode.clear();
		// The list is static and would otherwise still hold the earlier tests' log lines.
		log.clear();
	}

	// Starts the server with this config.yml (none when null) and runs the lines
	void start(String config, String... lines) throws Exception {
		if (config != null) {
			// The BDchat folder does not exist yet inside the fresh temporary folder.
			Files.createDirectories(configFile().getParent());
			Files.writeString(configFile(), config);
		}
		server.load(plugins);
		for (String line : lines) {
			server.console(line);
		}
	}

	Path configFile() {
		// BDchat is the name from plugin.yml, which Server.load uses as the data folder.
		return plugins.toPath().resolve("BDchat/config.yml");
	}

	List<String> heard(String player) {
		// This is the player's live list, so a caller that keeps it sees later messages too.
		return server.getPlayer(player).messages;
	}

	@Test
	void enablingWithoutConfigWritesTheDefaults() throws Exception {
		start(null);
		// save writes block style, one key per line, in the order the defaults were added.
		assertEquals("defaultChannel: l\nallowChannelSwitching: true\nshowPrefixes: true\n", Files.readString(configFile()));
		assertTrue(log.contains("BDchat has started! :)"));
	}

	@Test
	void aConfigThatIsThereIsUsedAsWritten() throws Exception {
		String config = "defaultChannel: g\nallowChannelSwitching: false\nshowPrefixes: false\n";
		// Console lines are "join name world x y z" followed by any permissions.
		start(config, "join alice world 0 64 0 BDchat.chat", "join bob nether 0 64 0", "chat alice hi", "chat alice /bdc l");
		assertEquals(List.of("<alice> hi"), heard("bob"));
		// With switching off, "/bdc l" gets the red usage message instead of a channel change.
		assertEquals(List.of("<alice> hi", "§cPlease use /bdc <channel> <message>"), heard("alice"));
		// A config that is already there is read but not rewritten.
		assertEquals(config, Files.readString(configFile()));
	}

	@Test
	void anUnknownDefaultChannelIsWarnedOf() throws Exception {
		start("defaultChannel: x\n");
		assertTrue(log.contains("Config file is not configured properly! Shutting down..."));
	}

	@Test
	void playersOnlineAtEnableAndPlayersWhoJoinChatInTheDefaultChannelUntilTheyQuit() throws Exception {
		// alice joins before the plug-in is loaded, as a player already online at enable.
		server.console("join alice world 0 64 0");
		start(null, "join bob world 10 64 0", "chat alice hi", "chat bob yo");
		// The list is taken now because getPlayer gives null once alice has quit.
		List<String> alice = heard("alice");
		server.console("quit alice");
		server.console("chat bob bye");
		assertEquals(List.of("§9[L]<alice> hi", "§9[L]<bob> yo"), alice);
	}

	@Test
	void afterAMoveToAnotherWorldLocalChatReachesThatWorld() throws Exception {
		start(null, "join alice world 0 64 0", "join bob world 10 64 0", "join carol nether 0 64 0", "move alice nether 5 64 0", "chat alice hi");
		assertEquals(List.of("§9[L]<alice> hi"), heard("carol"));
		// bob is 10 blocks from alice's old spot but now in a different world, so local chat skips
		// him.
		assertTrue(heard("bob").isEmpty());
	}

	@Test
	void disablingSaysSo() throws Exception {
		start(null);
		server.console("stop");
		assertTrue(log.contains("BDchat has stopped! :("));
	}

	@Test
	void eachChannelReachesItsAudience() throws Exception {
		// bob at x=149 hears local chat and carol at x=151 does not, so these expectations fix the
		// local reach between the two.
		start(null, "join alice world 0 64 0 BDchat.chat BDchat.globalChat BDchat.staffChat BDchat.donorChat",
				"join bob world 149 64 0 BDchat.staffListen", "join carol world 151 64 0 BDchat.donorListen",
				"chat alice l", "chat alice /bdc g", "chat alice g", "chat alice /bdc s", "chat alice s", "chat alice /bdc d", "chat alice d");
		String changed = "§aYour chat channel has been changed";
		// alice has no listen permissions, so her staff and donor lines reach only the listeners
		// and she sees just the channel changes.
		assertEquals(List.of("§9[L]<alice> l", changed, "§6[G]<alice> g", changed, changed), heard("alice"));
		assertEquals(List.of("§9[L]<alice> l", "§6[G]<alice> g", "§c[S]<alice> s"), heard("bob"));
		assertEquals(List.of("§6[G]<alice> g", "§a[D]<alice> d"), heard("carol"));
	}

	@Test
	void bdcSwitchesOnlyToAChannelTheSenderMayUse() throws Exception {
		start(null, "join alice world 0 64 0 BDchat.chat", "join bob world 0 64 0 BDchat.globalChat",
				"chat alice /bdc s", "chat alice /bdc", "chat alice /bdc x", "chat alice hi", "chat bob /bdc g");
		String use = "§cPlease use /bdc <channel>";
		// Both a bare "/bdc" and an unknown channel give the same red usage.
		assertEquals(List.of("§cYou do not have access to that channel", use, use, "§9[L]<alice> hi"), heard("alice"));
		// This plain usage line comes from Command.execute, so the executor returned false for
		// bob's "/bdc g".
		assertEquals(List.of("§9[L]<alice> hi", "/bdc <channel> [message]"), heard("bob"));
	}

	@Test
	void bdcWithAMessageSendsItOnceToThatChannel() throws Exception {
		start(null, "join alice world 0 64 0 BDchat.chat BDchat.globalChat", "join bob nether 0 64 0",
				"chat alice /bdc g hello there", "chat alice hi", "chat alice /bdc s hi");
		// The expected text keeps a trailing space after a message given behind the channel.
		assertEquals(List.of("§6[G]<alice> hello there "), heard("bob"));
		// The later "hi" is still local, so a one-off message does not switch alice's channel.
		assertEquals(List.of("§6[G]<alice> hello there ", "§9[L]<alice> hi", "§cYou do not have access to that channel"), heard("alice"));
	}
}
