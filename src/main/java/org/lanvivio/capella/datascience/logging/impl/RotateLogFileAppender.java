/*
 * Adapts RotateFileLogger to the appender interface and forwards each event unchanged;
 * RotateFileLogger's defaults fill any limit or backup count the constructors omit.
 */
package org.lanvivio.capella.datascience.logging.impl;

public class RotateLogFileAppender implements ILogAppender{
	private RotateFileLogger logger;
	
	public RotateLogFileAppender(String logFileName) {
		this.logger = new RotateFileLogger(logFileName);
	}
	public RotateLogFileAppender(String logFileName, int maxLogSize) {
		this.logger = new RotateFileLogger(logFileName,maxLogSize);
	}
	
	public RotateLogFileAppender(String logFileName, int maxLogSize,int maxRotationsNumber) {
		this.logger = new RotateFileLogger(logFileName, maxLogSize, maxRotationsNumber);
	}
	
	@Override
	public void log(LogEvent logEvent) {
		this.logger.log(logEvent);
		
	}

}
