/*
 * Returns a logger for each class from a static cache filled on first request; every class gets
 * the DefaultSystemLogger singleton.
 */
package org.lanvivio.capella.datascience.logging.impl;

import java.util.HashMap;
import java.util.Map;

public abstract class Logger {
	private static Map<Class<?>, ILogger> loggers = new HashMap<>();
	public static ILogger getLogger(Class<?> clazz) {
		if(!loggers.containsKey(clazz)) {
			loggers.put(clazz, DefaultSystemLogger.instance);
		}
		return loggers.get(clazz);
	}
}
