package com.ibm.psh.jmod;

/**
  *  Contains the specifics on the individual tests that are made in a method.
  */
public class Test extends Base {

   // Notice text embedded in the class.
   private final static String copyright =
      "Licensed Materials-Property of Sample Vendor\n" +
      "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Shared by all Test instances and pre-incremented, so the first Test after resetCount gets 1.
    */
   private static int count;  // keep track of number of instances.

   /**
     *  Constructor for tests.
     *  @param parent      The direct parent of this test instance
     *  @param name        The name of the user created test
     */
   public Test(Base parent, String name)
   { 
      // Give test object a name, and point it to its parent and ID
      super(parent, name, "Test", ++count);
   }

   /**
    * Null means accepted: a test may own arguments. Every other type is left to Base.
    */
   protected Parm[] checkAddType(Type toBeAdded)
   {
      if (toBeAdded == Type.ARGUMENT)
         return null;
      else
         return super.checkAddType(toBeAdded);
   }

   protected Parm[] checkProperty(Property property)
   {
      if (property==Property.SETUP_LANGUAGE
       || property==Property.SETUP_BODY
       || property==Property.CLEANUP_LANGUAGE
       || property==Property.CLEANUP_BODY
       || property==Property.EXPECTED_RETURN)
         return null;
      else
         return super.checkProperty(property);
   }

   /**
    * Language values must equal "C++" or "Java" exactly, case included; any other value is left to
    * Base. A null value for a language property throws NullPointerException.
    */
   protected Parm[] checkValue(Property property, String results)
   {
      if (property==Property.SETUP_BODY 
       || property==Property.CLEANUP_BODY
       || property==Property.EXPECTED_RETURN)
         return null;  // the contents do not matter
      else if ( (property==Property.SETUP_LANGUAGE
                  || property==Property.CLEANUP_LANGUAGE )
                && (results.equals("C++")
                     || results.equals("Java") ) )
         return null;
      else
         return super.checkValue(property, results);
   }

   public String getProperty(Property property)
   {
      // The parent must be a Method, otherwise the cast throws ClassCastException.
      if (property == Property.METHOD)
         return ((Method)getParent()).getMethodString();
      else
         return super.getProperty(property);
   }

   public Type getType()
   {
      return Type.TEST;
   }

   protected Base makeNewPart(String name, Type type)
   {
      if (type == Type.ARGUMENT)
         return new Argument(this, name);
      else
         return super.makeNewPart(name, type);
   }

   public static void resetCount()
   {
      count = 0;
   }
}
