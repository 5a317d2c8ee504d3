/*
 * Receives each LogEvent a logger dispatches and decides where it goes.
 */
package org.lanvivio.capella.datascience.logging.impl;

public interface ILogAppender {
	void log(LogEvent logEvent);
}
