package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents an event.
 */

class Event extends Base {
     /**
      * Event numbering is separate from the other construct counters.
      */
     private static int count;
     private static final String copyright =
    "Licensed Materials-Property of Acme Works\n" +
    "(C) Copyright Acme Works 1999-All Rights Reserved.\n" + 
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Works.";

    /**
     * Constructor for Event.
     * 
     * @param parent The parent base of this construct
     * @param name The Event's name
     */
    public Event(Base parent, String name) {
	super(parent, name, "Event", ++count);
	// A new event starts with the empty parameter list "()".
	setProperty(Property.PARAMETERS, "()");
       }

    /**
     * Check to see if adding the construct and associated properties
     * will cause an error.  If not, return null.
     * The checkAddSetPart method is called before the part is created, so
     * can check the names of the elements to be added.
     * Return an error parm if this type of error can be caught.
     * 
     * @param type The part type or null if the part type is calculated
     * @param name The part name or a space if there is no part name
     * @param propertiesAndValues A vector of property names and values
     * to be used by the part.
     * @return An array with the error specifics or null if no error
     */
    public Parm[] checkAddSetPart(Type type, String name, Vector propertiesAndValues) {
	// The type is checked first; a rejected type returns before any duplicate arc search.
	Parm[] parms = checkAddType(type);
	if (parms != null)
	    return parms;
	String condition = "";
	String source = "";
	// propertiesAndValues alternates property and value. The element after a matching property is
	// its value, and a later match overrides an earlier one.
	for (int i = 0; i < propertiesAndValues.size(); ++i) {
	    if (propertiesAndValues.elementAt(i) == Property.CONDITION)
		condition = (String)propertiesAndValues.elementAt(i+1);
	    if (propertiesAndValues.elementAt(i) == Property.SOURCE)
		source = (String)propertiesAndValues.elementAt(i+1);
	}
	Vector arcs = new Vector();
	getConstructs(Type.ARC, arcs);
	Enumeration ea = arcs.elements();
	String compCondition;
	// Conditions containing a double quote are only trimmed, so spaces inside literals count.
	// Other conditions lose every space, so "x == 1" matches "x==1".
	if (condition.indexOf('\"') > -1)
	    compCondition = condition.trim();
	else
	    compCondition = removeAllBlanks(condition);
	while (ea.hasMoreElements()) {
	    Arc arc = (Arc)ea.nextElement();
	    String arcCondition = arc.getProperty(Property.CONDITION);
	    if (arcCondition.indexOf('\"') > -1)
		arcCondition = arcCondition.trim();
	    else
		arcCondition = removeAllBlanks(arcCondition);
	    if (arcCondition.equals(compCondition)) {
		// A stored source of "APINull" counts as equal to an empty source.
		if (arc.getProperty(Property.SOURCE).equals(source)
		      || (arc.getProperty(Property.SOURCE).equals("APINull") &&
			  source.equals("")))
		    return ErrorParm.makeParmArray("", "", Error.DUP_ARC);
	    }
	}
	return null;
    }

    /**
     * Check to see if the specified type is legal as a part.
     * 
     * @param type The part type
     * @return An array if the add operation will cause an error else null
     */
    protected Parm[] checkAddType(Type type) {
	if (type == Type.ARC)
	    return null;
	return super.checkAddType(type);
    }

    /**
     * Check to see if the specified property value will cause a problem.
     * 
     * @param property The property
     * @return An array if the set operation will cause an error else null
     */
    protected Parm[] checkProperty(Property property) {
	if (property == Property.PARAMETERS)
	    return null;
	return super.checkProperty(property);
    }

    /**
     * Check to see if the specified property value will be illegal.
     * 
     * @param property The property name
     * @param value The property value
     * @return An error if the set operation will cause an error else null
     */
    protected Parm[] checkValue(Property property, String value) {
	if (property == Property.PARAMETERS)
	    return null;
	return super.checkValue(property, value);
    }

    /**
     * Return the type of this construct.
     * 
     * @return The type of this construct
     */
    public Type getType() {
	return Type.EVENT;
    }

    /**
     * Make a new part with the specified name and type.
     * 
     * @param name The name of the new part
     * @param type The type of the new part
     * @return The new part
     */
    protected Base makeNewPart(String name, Type type) {
	if (type == Type.ARC)
	    return new Arc(this, name);
	return super.makeNewPart(name, type);
    }

    /**
     * Take a conditional string to be used in a dup arc check.
     * Remove all blanks from the string.
     */
    private String removeAllBlanks(String inString) {
	// Only the space character is removed; tabs and other whitespace stay.
	inString = inString.trim();
	String returnString = "";
	for (int i = 0; i < inString.length(); ++i) {
	    if (inString.charAt(i) != ' ')
		returnString = returnString + inString.charAt(i);
	}
	return returnString;
    }

    /**
     * Reset the count of objects to 0.
     */
    public static void resetCount() {
	count = 0;
    }

    /**
     * Set the value of the property.  The standard properties
     * can be set using this method.
     * 
     * @param property The property name
     * @param value the property value
     * @return An array if the set operation causes a failure otherwise null
     */
    public Parm[] set(Property property, String value) {
	if (property == Property.NAME) {
	    // The old name is read before super.set renames the event. Scenario events receive the new
	    // and old names even if super.set returned an error array.
	    String oldName = getProperty(Property.NAME);
	    Parm[] parmArray = super.set(property, value);
	    Vector scenarioEvents = new Vector();
	    getConstructs(Type.SCENARIO_EVENT, scenarioEvents);
	    Enumeration enumeration = scenarioEvents.elements();
	    while (enumeration.hasMoreElements()) {
		ScenarioEvent scenarioEvent = (ScenarioEvent)enumeration.nextElement();
		scenarioEvent.notifyEventNameChange(value, oldName);
	    }
	    return parmArray;
	}
	else
	    return super.set(property, value);
    }

}
