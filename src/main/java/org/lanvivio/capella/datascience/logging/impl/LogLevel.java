package org.lanvivio.capella.datascience.logging.impl;

/**
 * Maps the numeric levels used by LogEvent to named levels with printable literals, with UNKNOWN
 * at -1.
 */
public enum LogLevel {
	UNKNOWN 	(-1, "UNKNOWN"),
	DEBUG		(0, "DEBUG"),
	INFO		(1, "INFO"),
	WARNING 	(2, "WARNING"),
	ERROR 		(3, "ERROR"),
	FATAL 		(4, "FATAL");


	/**
	 * Any number outside 0..4 gives UNKNOWN, never null.
	 */
	public static LogLevel of(int level) {

		// The cases use the LogEvent constants, so renumbering one there changes this mapping; for
		// example, of(2) gives WARNING, whose literal appears in formatted messages.
		switch (level) {
		case LogEvent.DEBUG : return DEBUG;
		case LogEvent.INFO : return INFO;
		case LogEvent.WARNING : return WARNING;
		case LogEvent.ERROR : return ERROR;
		case LogEvent.FATAL : return FATAL;
		default: return UNKNOWN;
		}
	}

	private int level;
	public int getLevel() {
		return level;
	}

	private String literal;
	public String getLiteral() {
		return literal;
	}

	private LogLevel(int level, String literal){
		this.level = level;
		this.literal = literal;
	}

}
