package org.gartatro.common.util.log;

/**
 * Writes traced errors to the error output.
 */
public final class LogManager {

	/**
	 * level is only printed, never filtered; the stack trace follows on System.err.
	 */
	public static void traceError(int level, Throwable ex) {
		System.err.println("Error (level " + level + "): " + ex);
		ex.printStackTrace();
	}
}
