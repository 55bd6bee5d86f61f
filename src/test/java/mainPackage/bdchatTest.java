package mainPackage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server, which loads BDchat by plugin.yml, and types console lines into it
class bdchatTest {
	static final List<String> log = new ArrayList<String>();

	static {
		Logger.getLogger("").addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	@TempDir
	File plugins;
	Server server = new Server();

	@BeforeEach
	void forgetPlayers() {
		// One plug-in per server: forget the players of the tests before
		mainClass.d.clear();
		commandListener.chatMode.clear();
		log.clear();
	}

	// Starts the server with this config.yml (none when null), then runs the console lines
	void start(String config, String... lines) throws Exception {
		if (config != null) {
			Files.createDirectories(configFile().getParent());
			Files.writeString(configFile(), config);
		}
		server.load(plugins);
		console(lines);
	}

	void console(String... lines) {
		for (String line : lines) {
			server.console(line);
		}
	}

	Path configFile() {
		return plugins.toPath().resolve("BDchat/config.yml");
	}

	List<String> heard(String player) {
		return server.getPlayer(player).messages;
	}

	@Test
	void enablingWithoutConfigWritesTheDefaults() throws Exception {
		start(null);
		assertEquals("defaultChannel: l\nallowChannelSwitching: true\nshowPrefixes: true\n", Files.readString(configFile()));
		assertTrue(log.contains("BDchat has started! :)"));
	}

	@Test
	void aConfigThatIsThereIsUsedAsWritten() throws Exception {
		String config = "defaultChannel: g\nallowChannelSwitching: false\nshowPrefixes: false\n";
		start(config, "join alice world 0 64 0 BDchat.chat", "join bob nether 0 64 0", "chat alice hi", "chat alice /bdc l");
		assertEquals(List.of("<alice> hi"), heard("bob"));
		assertEquals(List.of("<alice> hi", "\u00a7cPlease use /bdc <channel> <message>"), heard("alice"));
		assertEquals(config, Files.readString(configFile()));
	}

	@Test
	void anUnknownDefaultChannelIsWarnedOf() throws Exception {
		start("defaultChannel: x\nallowChannelSwitching: true\nshowPrefixes: true\n");
		assertTrue(log.contains("Config file is not configured properly! Shutting down..."));
	}

	@Test
	void playersOnlineAtEnableAndPlayersWhoJoinChatInTheDefaultChannel() throws Exception {
		console("join alice world 0 64 0");
		start(null, "join bob world 10 64 0", "chat alice hi", "chat bob yo");
		assertEquals(List.of("\u00a79[L]<alice> hi", "\u00a79[L]<bob> yo"), heard("alice"));
	}

	@Test
	void afterAMoveToAnotherWorldLocalChatReachesThatWorld() throws Exception {
		start(null, "join alice world 0 64 0", "join bob world 10 64 0", "join carol nether 0 64 0", "move alice nether 5 64 0", "chat alice hi");
		assertEquals(List.of("\u00a79[L]<alice> hi"), heard("carol"));
		assertTrue(heard("bob").isEmpty());
	}

	@Test
	void disablingSaysSo() throws Exception {
		start(null);
		assertFalse(server.console("stop"));
		assertTrue(log.contains("BDchat has stopped! :("));
	}
}
