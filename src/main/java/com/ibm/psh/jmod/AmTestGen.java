/*
 * Describes argument elements to the inherited TestGen machinery. The constructor appends each
 * generatable property, in a fixed order, to the inherited properties list, and the overrides
 * supply the element type, the names and "am" abbreviation, and TEST as the only allowed parent
 * type.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * This is the test generator for Arguments.
 */

class AmTestGen extends TestGen {
    public AmTestGen() 
    {
	/* ------------------------------------------------------------
              This creates a TYPE GenProperty with the possible
              argument types as its values.
	   ------------------------------------------------------------
	 */

	Vector typeValues = new Vector(5);
	// TYPE is limited to these five strings; the section comments below group the later properties
	// under the choice each one serves.
	typeValues.addElement("Range");
	typeValues.addElement("Constant");
	typeValues.addElement("Enumeration");
        typeValues.addElement("Java");
        typeValues.addElement("C++");        
               
	GenProperty parmTypeProp = 
	    new GenProperty(Property.TYPE, null, typeValues, false);
	properties.addElement(parmTypeProp);
	
	//****** Range

	GenProperty lowerProp = new GenProperty(Property.LOWER, 
						    null, null, false);
	properties.addElement(lowerProp);

	GenProperty upperProp = new GenProperty(Property.UPPER, 
						    null, null, false);
	properties.addElement(upperProp);

	GenProperty stepProp = new GenProperty(Property.STEP, 
						    null, null, false);
	properties.addElement(stepProp);

	//**********Enumeration
	
	GenProperty numberValueProp =
	    new GenProperty(Property.ENUMERATION, 
			    null, null, false);
	properties.addElement(numberValueProp); 

	// CONSTANT, JAVA, C++

	GenProperty constantValueProp = new GenProperty(Property.VALUE,
							null, null, false);
	properties.addElement(constantValueProp); 
	GenProperty javaBodyProp = new GenProperty(Property.BODY,
						       null, null, false);
	properties.addElement(javaBodyProp);


	// IS_INCLUSIVE offers only the two boolean strings, whereas the range bounds and step carry no
	// value list.
	Vector valuesVec = new Vector(2);
	valuesVec.addElement("true");
	valuesVec.addElement("false");
	GenProperty isIncProp = 
	    new GenProperty(Property.IS_INCLUSIVE, null, 
			    valuesVec, false);
	properties.addElement(isIncProp);  



	//******** Count
	GenProperty countProp = new GenProperty(Property.COUNT,
						null, null, false);
	properties.addElement(countProp);

    }
    protected String getAbbreviation() {
	return "am";
    }
    protected String getDefaultName() { 
	return "Argument";
    }
    protected String getName() { 
	return "argument";
    }
    /**
     * A new one-element vector is built on each call, so a caller may change the returned list
     * without affecting later calls.
     */
    public Vector getParents() {
	Vector parents = new Vector(1);
	parents.addElement(Type.TEST);
	return parents;
    }
    protected Type getType() {
	return Type.ARGUMENT;
    }
}
