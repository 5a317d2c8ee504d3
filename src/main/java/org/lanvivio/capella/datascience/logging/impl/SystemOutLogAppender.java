/*
 * Appender that forwards every event to its own SystemConsole, which prints it to standard output.
 */
package org.lanvivio.capella.datascience.logging.impl;

public class SystemOutLogAppender implements ILogAppender{
	
	private SystemConsole console;
	public SystemOutLogAppender() {
		console = new SystemConsole();
	}
	
	@Override
	public void log(LogEvent logEvent) {
		this.console.log(logEvent);
	}

}
