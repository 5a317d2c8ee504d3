package org.lanvivio.capella.datascience.logging.impl;

public enum LogLevel {
	UNKNOWN 	(-1, "UNKNOWN"),
	INFO		(0, "INFO"),
	WARNING 	(1, "WARNING"),
	ERROR 		(2, "ERROR"),
	FATAL 		(3, "FATAL");


	/**
	 * Any number outside 0..3 gives UNKNOWN, never null.
	 */
	public static LogLevel of(int level) {

		switch (level) {
		case 0 : return INFO;
		case 1 : return WARNING;
		case 2 : return ERROR;
		case 3 : return FATAL;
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
