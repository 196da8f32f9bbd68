/*
 * Parameter element that starts as kind "in" with an empty TYPE. It accepts only value constraints
 * as children and checks KIND against a fixed set of four words; TYPE may take any value.
 */
package com.ibm.psh.jmod;

class Parameter extends Base{
   
   private static final String copyright =
   "Licensed Materials-Property of Acme\n" +
   "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n"+
   "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
   "restricted by GSA ADP Schedule Contract with Acme Corp.";
   
/**
 * Measured in Creations.
 */
private static int count;
public Parameter(Base user, String name){
   super(user, name, "Parameter", ++count);
   // A new parameter starts with kind "in" and an empty TYPE.
   setProperty(Property.KIND, "in");
   setProperty(Property.TYPE, "");
}
/*
 * Only Value Constraints are allowed in a Parameter
 */
protected Parm[] checkAddType(Type aType) {
    // Returning null accepts the type; anything else is left to Base.
    if (aType == Type.VALUE_CONSTRAINT) {
         return null;
    }
    else {
      return super.checkAddType(aType);
    }
}
protected Parm[] checkProperty(Property prop) {
   
   // Both TYPE and KIND are accepted as properties of a parameter.
   if (prop == Property.TYPE || prop == Property.KIND) {
      return null;
   }

   return super.checkProperty(prop);
}
protected Parm[] checkValue(Property prop, String value) {
    
   if (prop == Property.TYPE) {
      return null;
   }
   // Case-sensitive match: "inout" is accepted, while "In" goes on to Base for checking.
   if (prop == Property.KIND && (value.equals("in") || 
                   value.equals("out") || value.equals("return") ||
                   value.equals("inout")
                )) {
      return null;
   }
   return super.checkValue(prop, value);
}
public Type getType(){
   return Type.PARAMETER;
}
protected Base makeNewPart(java.lang.String name,Type what){
   if(what == Type.VALUE_CONSTRAINT){
   return new ValueConstraint(this, name);
   }
    return super.makeNewPart(name, what);
}
public static void resetCount(){
   count = 0;
}
}
