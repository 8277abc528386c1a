package org.gartatro.common.util.collection;

import java.util.Vector;

/**
 * Growable list of objects: add, size, toArray and setSize come from Vector.
 */
public class Array extends Vector<Object> {
	/**
	 * Vector is Serializable, so this class is too; its stream version stays 1.
	 */
	private static final long serialVersionUID = 1L;
}
