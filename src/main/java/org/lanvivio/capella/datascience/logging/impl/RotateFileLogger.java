/*
 * Appends formatted log lines to a file and rotates it by size, keeping numbered backups. Each log
 * call first rotates the file if it is over the limit, then recreates the primary file if it is
 * missing, then appends the event's text and a newline. The constructors also create the file up
 * front.
 */
package org.lanvivio.capella.datascience.logging.impl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.eclipse.core.runtime.Platform;

public class RotateFileLogger implements ILogAppender {
	
	/**
	 * Default limit of 5,000,000 bytes; a file rotates only once its length strictly exceeds the
	 * limit.
	 */
	public static final int ROTATE_ROTATE_SIZE_THRESHOLD = 5_000_000;// 5 MB 
	public static final int DEFAULT_MAX_ROTAIONS_NUMBER = 5;
	
	private String logFilePath;
	private int maxBytesBeforeRotation; 
	private int maxRotations;
	
	public RotateFileLogger() {
		this(Platform.getLocation().toString()+"/dploy-runtime.log",ROTATE_ROTATE_SIZE_THRESHOLD,DEFAULT_MAX_ROTAIONS_NUMBER);
		checkForLogFile();
	}
	
	public RotateFileLogger(String logFilePath) {
		this(logFilePath,ROTATE_ROTATE_SIZE_THRESHOLD,DEFAULT_MAX_ROTAIONS_NUMBER);
		checkForLogFile();
	}
	public RotateFileLogger(String logFilePath, int maxBytesBeforeRotation) {
		this(logFilePath,maxBytesBeforeRotation,DEFAULT_MAX_ROTAIONS_NUMBER);
		checkForLogFile();
	}

	public RotateFileLogger(String logFilePath, int maxBytesBeforeRotation, int rotationsMaxNumber) {
		this.logFilePath = logFilePath;
		this.maxBytesBeforeRotation = maxBytesBeforeRotation;
		this.maxRotations = rotationsMaxNumber;
		checkForLogFile();
	}
	
	void checkForLogFile() {
		File logFile = new File(logFilePath);
		if(!logFile.exists()) {
			try {
				logFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	boolean reachedMaxThresholdForRotation() {
		// File.length() is 0 for a missing file, so a missing log never triggers rotation.
		if(new File(logFilePath).length() > maxBytesBeforeRotation) {
			return true;
		}
		return false;
	}

	private void checkForRotation() {
		// Rotating the log requires : renaming all the file if they exist in the folder to directory + ".index" , delete the one
		// with the last index and then rename the log file with index 1 
		if(reachedMaxThresholdForRotation()) {
			File oldestLogPath = new File(logFilePath + "." +maxRotations );
			if(oldestLogPath.exists()) {
				oldestLogPath.delete();
			}
			// Shifts backups up one index from the top down so that none is overwritten; with 5
			// rotations, .5 is deleted, then .4→.5, .3→.4, .2→.3, .1→.2, and finally the primary
			// becomes .1.
			for(int r = maxRotations;r>=2;r--) {
				File curLogFile = new File(logFilePath+"."+(r-1));
				if(curLogFile.exists()) {
					curLogFile.renameTo(new File(logFilePath+"."+r));
				}
			}
			
			// rename the primary log to *.log.1
			File newestLogPath = new File(logFilePath + "."+1);
			new File(logFilePath).renameTo(newestLogPath);
		}
	}

	@Override
	public void log(LogEvent logEvent) {
		// Rotation runs before the write, so a file can end up one message over the limit;
		// checkForLogFile then recreates the primary that rotation renamed away, because APPEND
		// alone does not create a file.
		checkForRotation();
		checkForLogFile();
		try {
			if(logEvent.getFormatedMessage() != null) {
				String logMessage = logEvent.getFormatedMessage()+"\n";
				Files.write(Path.of(logFilePath), logMessage.getBytes(), StandardOpenOption.APPEND);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
