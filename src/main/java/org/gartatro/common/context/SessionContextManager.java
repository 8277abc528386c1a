/*
 * Keeps one process-wide manager, made at class load, so every caller of getManager shares one
 * SessionContext for the running user.
 */
package org.gartatro.common.context;

/**
 * Holds the session of this command-line program.
 */
public final class SessionContextManager {
	private static final SessionContextManager manager = new SessionContextManager();
	private final SessionContext sessionContext = new SessionContext();

	public static SessionContextManager getManager() {
		return manager;
	}

	public SessionContext getSessionContext() {
		return sessionContext;
	}
}
