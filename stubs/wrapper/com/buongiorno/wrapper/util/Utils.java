package com.buongiorno.wrapper.util;

/**
 * Stand-in for the outside wrapper SDK's utilities: exit ends the process with the given status.
 */
public class Utils {
	public static void exit(int status) {
		System.exit(status);
	}
}
