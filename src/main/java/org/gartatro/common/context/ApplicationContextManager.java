/*
 * Keeps one process-wide manager, made at class load, so every caller of getManager shares the
 * same ApplicationContext and its Plateform.
 */
package org.gartatro.common.context;

/**
 * Holds the application context of the running program.
 */
public final class ApplicationContextManager {
	private static final ApplicationContextManager manager = new ApplicationContextManager();
	private final ApplicationContext applicationContext = new ApplicationContext();

	public static ApplicationContextManager getManager() {
		return manager;
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}
}
