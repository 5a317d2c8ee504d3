/*
 * Singleton logger that registers a console appender and a rotating file appender when it is
 * created; the file appender writes dploy-runtime.log under the Platform location and rotates it
 * past 1,000,000 bytes.
 */
package org.lanvivio.capella.datascience.logging.impl;

import org.eclipse.core.runtime.Platform;

public final class DefaultSystemLogger extends AbstractLogger{
	public static DefaultSystemLogger instance = new DefaultSystemLogger(); 
	private DefaultSystemLogger() {
		addLogAppender(new SystemOutLogAppender());
		addLogAppender(new RotateLogFileAppender(Platform.getLocation().toString() + "/dploy-runtime.log", 1_000_000));
	}
}
