/*
 * Prints tagged log lines to standard output when their level bit is in logingLevel. LOG_SCREEN
 * messages are also kept newest-first in an in-memory list.
 */
package dormerix.core;

import java.util.Vector;

public class Log 
{
	public static final int LOG_MAIN_METHODS		= 0x01;
	public static final int LOG_ALL_METHODS			= 0x02;
	public static final int LOG_ERRORS				= 0x04;
	public static final int LOG_WARNINGS			= 0x08;
	public static final int LOG_INFOS				= 0x10;
	public static final int LOG_GAME_DATA			= 0x20;
	public static final int LOG_BT					= 0x40;
	public static final int LOG_SCREEN				= 0x80;
	
	/**
	 * 0x5C combines errors, warnings, infos and BT, so LOG_GAME_DATA messages are not printed.
	 */
	public static final int LOG_ALL					= 0x5C;
	private static final int logingLevel			= LOG_ALL;
	
	public static void DEBUG_LOG(int logLevel, String logText)
	{
		String logBeginText = getLogLevelString(logLevel);
		if ((logLevel & logingLevel) != 0)
		{
		    // The timestamp keeps only the low 16 bits of the millisecond clock, so it wraps every
		    // 65536 ms; screen entries keep 20 bits.
		    System.out.println(logBeginText + (System.currentTimeMillis()&0xFFFFL) + ": " + logText);
		}
		if ((logLevel & LOG_SCREEN) != 0)
		{
			screenLOG.insertElementAt((logBeginText + (System.currentTimeMillis()&0xFFFFFL) + ": " + logText), 0);
		}
	}
	
	private static String getLogLevelString(int logLevel)
	{
		switch (logLevel)
		{
			case LOG_ERRORS:
				return "Error: ";
				
			case LOG_WARNINGS:
				return "Warning: ";
				
			case LOG_INFOS:
				return "Info: ";
				
			case LOG_GAME_DATA:
				return "Game data: ";
			
			case LOG_BT:
				return "BT: ";
				
			case LOG_SCREEN:
				return "Screen: ";
				
			default:
				return "";
				
		}
	}
	
	private static Vector<String> screenLOG = new Vector<String>();
	
}
