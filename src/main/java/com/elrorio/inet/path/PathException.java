/*
 * Exception carrying a message, which also holds one static int shared by all callers through
 * static get, set and check methods.
 */
package com.elrorio.inet.path;

public class PathException extends Exception {
	static { if(getGuard() != 0) setGuard(122); }
	public PathException(String message) {
		super(message);
	}
	
	public static void setGuard(int ctr) {
		guard = ctr;
	}
	public static int getGuard() {
		return(guard);
	}
	/**
	 * Returns 94 while the shared value is zero, and 0 otherwise.
	 */
	public static int checkGuard() {
		return(getGuard() == 0 ? 94 : 0);
	}
	private static int guard;
}
