package org.gartatro.common.context;

/**
 * The session's user is the one who runs the program.
 */
public final class SessionContext {

	/**
	 * Reads user.name on every call; the value is not cached.
	 */
	public String getUserId() {
		return System.getProperty("user.name");
	}
}
