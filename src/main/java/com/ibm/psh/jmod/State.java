package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * State
 */

class State extends Base {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

	/**
	 * Next state counter.
	 */
	private static int count = 0;

	/**
	 * Constructor for State.
	 * 
	 * @param parent
	 *                The parent construct.
	 * @param id
	 *                Optional id.
	 */
	public State(Base parent, java.lang.String id)
	{
		super(parent, id, "State", ++count);
	}

	/**
	 * Returns type of construct.
	 */
	public Type getType()
	{
		return Type.STATE;
	}

	/**
	 * State deletion also records the classes and objects
	 * whose current state is this state.
	 */
	public CommandData makeDeleteCommData(boolean undo)
	{
		CommandData data = super.makeDeleteCommData(undo);
		Vector v = new Vector();
		// The parent must be a Class.
		Class mclass = (Class) getParent();
		v.addElement(mclass);
		// Candidates are the class, its subclasses, its objects and its subclasses' instances.
		mclass.getSubClasses(v);
		mclass.getConstructs(Type.OBJECT, v);
		mclass.getSubClassInstances(v);

		Enumeration instances = v.elements();
		java.lang.String current = getPathName();
		while (instances.hasMoreElements()) {
			Base instance = (Base) instances.nextElement();
			java.lang.String cur = instance.getProperty(Property.CURRENT_STATE);
			// A missing current state counts as empty, so equals cannot throw.
			if (cur == null) {
				cur = "";
			}
			if (cur.equals(current)) {
				// Path names are stored so undo can point these back at the state.
				data.addToData(instance.getPathName());
			}
		}

		return data;
	}

	public static void resetCount()
	{
		count = 0;
	}
}
