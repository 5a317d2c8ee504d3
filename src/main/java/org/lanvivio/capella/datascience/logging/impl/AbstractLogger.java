/*
 * Fans each log call out to a set of appenders, wrapping the message in a LogEvent with the
 * matching level constant. The appender set is static, so every instance and subclass shares one
 * registry, and an appender added through any logger receives messages from all of them. String
 * messages are marked complete and byte messages incomplete, and the console uses that flag to
 * choose between println and print.
 */
package org.lanvivio.capella.datascience.logging.impl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AbstractLogger implements ILogger{

	/**
	 * A HashSet, so adding the same appender twice keeps one copy, and the order in which
	 * appenders are called is not fixed.
	 */
	private static Set<ILogAppender> appenders = new HashSet<>();

	@Override
	public void info(String message) {
		appenders.forEach(appender -> appender.log(LogEvent.of(message, LogEvent.INFO, true)));
	}

	@Override
	public void warn(String message) {
		appenders.forEach(appender -> appender.log(LogEvent.of(message, LogEvent.WARNING, true)));
	}

	@Override
	public void error(String message) {
		appenders.forEach(appender -> appender.log(LogEvent.of(message, LogEvent.ERROR, true)));
	}

	@Override
	public void debug(String message) {
		appenders.forEach(appender -> appender.log(LogEvent.of(message, LogEvent.DEBUG, true)));
	}
	@Override
	public void info(byte [] message) {
		// Bytes are decoded with the platform default charset, and the false flag marks the event
		// as a fragment rather than a whole line.
		appenders.forEach(appender -> appender.log(LogEvent.of(new String(message), LogEvent.INFO, false)));
	}

	@Override
	public void warn(byte [] message) {
		appenders.forEach(appender -> appender.log(LogEvent.of(new String(message), LogEvent.WARNING, false)));
	}

	@Override
	public void error(byte [] message) {
		appenders.forEach(appender -> appender.log(LogEvent.of(new String(message), LogEvent.ERROR, false)));
	}

	@Override
	public void debug(byte [] message) {
		appenders.forEach(appender -> appender.log(LogEvent.of(new String(message), LogEvent.DEBUG, false)));
	}


	@Override
	public void addLogAppender(ILogAppender logAppender) {
		appenders.add(logAppender);
		
	}

	@Override
	public void removeLogAppender(ILogAppender logAppender) {
		appenders.remove(logAppender);
	}

	@Override
	public List<ILogAppender> getLogAppenders() {
		// Returns a new list, so callers can change it without touching the registered set.
		return new ArrayList<>(appenders);
	}

}
