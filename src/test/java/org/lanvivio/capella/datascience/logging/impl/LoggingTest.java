/*
 * Tests the logging package inside a live host. One OSGi framework is started once over a JUnit
 * temporary directory through Example.startHost and stopped after all tests, and it gives the
 * shared logger the workspace whose log file is read back. Console output is checked by swapping
 * System.out inside console. Appenders are static and shared, so the appender test removes the one
 * it adds.
 */
package org.lanvivio.capella.datascience.logging.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lanvivio.capella.datascience.Example;
import org.osgi.framework.launch.Framework;

class LoggingTest {

	@TempDir
	static Path workspace;
	static Framework framework;

	@BeforeAll
	static void startHost() throws Exception {
		framework = Example.startHost(workspace.toFile());
	}

	@AfterAll
	static void stopHost() throws Exception {
		framework.stop();
		framework.waitForStop(0);
	}

	/**
	 * Runs the action with System.out captured and returns what it printed.
	 */
	static String console(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer.
		System.setOut(new PrintStream(captured, true));
		try {
			action.run();
		} finally {
			// The real stream is put back even when the action throws.
			System.setOut(out);
		}
		return captured.toString();
	}

	@Test
	void sharedLoggerWritesToConsoleAndWorkspaceFile() throws Exception {
		ILogger logger = Logger.getLogger(LoggingTest.class);
		// Every class, related or not, is expected to get the same DefaultSystemLogger instance.
		assertSame(DefaultSystemLogger.instance, logger);
		assertSame(logger, Logger.getLogger(String.class));

		String printed = console(() -> logger.warn("shared line"));
		// The console line ends with the platform separator, while the workspace file line ends
		// with "\n". \S+ matches the single token between level and message.
		assertTrue(printed.matches("\\[WARNING\\] \\S+ shared line" + System.lineSeparator()), printed);
		String logged = Files.readString(workspace.resolve("dploy-runtime.log"));
		assertTrue(logged.matches("(?s).*\\[WARNING\\] \\S+ shared line\n.*"), logged);
	}

	@Test
	void byteMessageLeavesTheLineOpen() {
		ILogger logger = Logger.getLogger(LoggingTest.class);
		String printed = console(() -> {
			// A byte message writes no line end, so "whole" continues the same console line.
			logger.info("partial ".getBytes());
			logger.info("whole");
		});
		assertTrue(printed.matches("\\[INFO\\] \\S+ partial \\[INFO\\] \\S+ whole" + System.lineSeparator()), printed);
	}

	@Test
	void appendersAreSharedByEveryLogger() {
		List<String> received = new ArrayList<>();
		ILogAppender appender = event -> received.add(event.getMessage());
		// Registering through a fresh AbstractLogger has to reach the shared logger, which shows
		// the appender list is shared by all instances.
		new AbstractLogger().addLogAppender(appender);
		console(() -> Logger.getLogger(LoggingTest.class).error("one"));
		assertEquals(List.of("one"), received);

		ILogger logger = Logger.getLogger(LoggingTest.class);
		// getLogAppenders is expected to return a copy: clearing it leaves the appender
		// registered.
		logger.getLogAppenders().clear();
		assertTrue(logger.getLogAppenders().contains(appender));

		logger.removeLogAppender(appender);
		// Once removed, the appender must not receive "two".
		console(() -> logger.debug("two"));
		assertEquals(List.of("one"), received);
		assertFalse(logger.getLogAppenders().contains(appender));
	}

	@Test
	void rotationKeepsNewestCopiesAndDropsTheOldest() throws Exception {
		Path file = workspace.resolve("rotate.log");
		// With these arguments each message ends up in its own file. m4 stays current, m3 moves to
		// .1 and m2 to .2. m1 is gone because only two numbered copies are kept.
		RotateLogFileAppender appender = new RotateLogFileAppender(file.toString(), 10, 2);
		for (String message : List.of("m1", "m2", "m3", "m4")) {
			appender.log(LogEvent.of(message, LogEvent.INFO, true));
		}
		assertTrue(Files.readString(file).matches("\\[INFO\\] \\S+ m4\n"));
		assertTrue(Files.readString(Path.of(file + ".1")).matches("\\[INFO\\] \\S+ m3\n"));
		assertTrue(Files.readString(Path.of(file + ".2")).matches("\\[INFO\\] \\S+ m2\n"));
		assertFalse(Files.exists(Path.of(file + ".3")));
	}

	@Test
	void everyLevelPrintsItsOwnName() {
		String[] names = { "DEBUG", "INFO", "WARNING", "ERROR", "FATAL" };
		// The level is used as an index into names, so DEBUG through FATAL must be consecutive and
		// DEBUG must be 0.
		for (int level = LogEvent.DEBUG; level <= LogEvent.FATAL; level++) {
			assertTrue(LogEvent.of("m", level, true).getFormatedMessage().startsWith("[" + names[level] + "] "));
		}
		// A level outside that range is printed as UNKNOWN.
		assertTrue(LogEvent.of("m", 7, true).getFormatedMessage().startsWith("[UNKNOWN] "));
	}
}
