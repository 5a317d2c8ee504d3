/*
 * Carries one message with its numeric level, a completeness flag and free-form string properties,
 * and renders it as a timestamped line on demand. The level constants are the numbers LogLevel.of
 * maps, so the formatted line can show the level's literal.
 */
package org.lanvivio.capella.datascience.logging.impl;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogEvent {

	public static final int DEBUG = 0;
	public static final int INFO = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 3;
	public static final int FATAL = 4;
	
	private String message;
	private int level;
	private boolean complete;
	private static String TIMESTAMP_FORMAT = "HH:mm:ss.SSS";
	/**
	 * Each event holds its own SimpleDateFormat, so this non-thread-safe formatter is never shared
	 * between events.
	 */
	private SimpleDateFormat timestampFormat;
	

	public static LogEvent of(String message, int level, boolean complete) {
		return new LogEvent(message,level,complete);
	}
	
	public LogEvent() {
		this.timestampFormat = new SimpleDateFormat(TIMESTAMP_FORMAT);
	}

	public LogEvent(String message, int level, boolean complete){
		this();
		this.message = message;
		this.level = level;
		this.complete = complete;
	}
	private Map<String,String> props = new HashMap<>();

	public void setProperty(String key, String value) {
		props.put(key, value);
	}

	public String getProperty(String key) {
		return props.get(key);
	}

	public String getMessage() {
		return message;
	}

	public String getFormatedMessage() {
		// The time is taken when this method runs, not when the event was built, so two calls can
		// give different stamps; for example, level 1 and message hello give "[INFO] 14:03:07.125
		// hello".
		String timeStamp = timestampFormat.format(Date.from(Instant.now()));
		return "["+ LogLevel.of(getLevel()).getLiteral()+ "]" + " " + timeStamp + " "+ message ;
	}

	public int getLevel() {
		return level;
	}
	public boolean isComplete() {
		return complete;
	}
}
