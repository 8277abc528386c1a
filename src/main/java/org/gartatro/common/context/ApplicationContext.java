/*
 * Gives the application context its one Plateform, made with the context.
 */
package org.gartatro.common.context;

public final class ApplicationContext {
	private final Plateform plateform = new Plateform();

	public Plateform getPlateform() {
		return plateform;
	}
}
