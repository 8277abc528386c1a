package org.gartatro.common.util.exception;

/**
 * Checked exception of the inventory services.
 */
public class ServiceException extends Exception {
	/**
	 * Exception is Serializable; the stream version of this class stays 1.
	 */
	private static final long serialVersionUID = 1L;
}
