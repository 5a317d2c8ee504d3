/*
 * Logging contract with four levels, each taking a String for a whole line or bytes for a
 * fragment, plus adding, removing and listing the appenders that receive events.
 */
package org.lanvivio.capella.datascience.logging.impl;

import java.util.List;

public interface ILogger {
	public void info(String message);
	public void warn(String message);
	public void error(String message);
	public void debug(String message);
	void info(byte[] message);
	void warn(byte[] message);
	void error(byte[] message);
	void debug(byte[] message);
	void addLogAppender(ILogAppender logAppender);
	void removeLogAppender(ILogAppender logAppender);
	List<ILogAppender> getLogAppenders();
}
