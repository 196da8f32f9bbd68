package com.ibm.xmi.xmi10;

import java.util.Enumeration;

/**
 * A loader named with the Toolkit's -loader option. TransformFactory asks it first; a null
 * answer lets the factory resolve or instantiate the transform itself.
 */
public interface CustomLoader {

	/** @return the transform classes this loader adds to the built-in ones */
	Enumeration transformsAvailable();

	/** @return the class of the named transform, or null */
	Class resolveTransform(String name);

	/** @return a new instance of the class, or null */
	Transform makeTransform(Class aclass);
}
