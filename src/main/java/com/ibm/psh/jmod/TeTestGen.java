/*
 * Describes the test construct to the test generator: which properties its set tests cover, what
 * it may contain, which construct holds it and the names used in its generated files.
 * TestGen.makeTestGen(Type.TEST) returns this class, and getType maps back to Type.TEST.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class TeTestGen extends TestGen {

   // Notice text embedded in the class.
   private final static String copyright =
      "Licensed Materials-Property of Sample Vendor\n" +
      "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";

   public TeTestGen()
   {
      GenProperty property;
      Vector list;

      // Both language properties share this two-entry list; Test.checkValue accepts exactly these
      // two strings for them.
      list = new Vector(2);
      list.addElement("C++");
      list.addElement("Java");
      // These five are appended after the four registered by the TestGen constructor, so
      // getProperties yields nine, the base ones first.
      property = new GenProperty(Property.SETUP_LANGUAGE, null, list, false);
      properties.addElement(property);
      property = new GenProperty(Property.SETUP_BODY, null, null, false);
      properties.addElement(property);
      property = new GenProperty(Property.CLEANUP_LANGUAGE, null, list, false);
      properties.addElement(property);
      property = new GenProperty(Property.CLEANUP_BODY, null, null, false);
      properties.addElement(property);
      property = new GenProperty(Property.EXPECTED_RETURN, null, null, false);
      properties.addElement(property);
   }

   protected String getAbbreviation()
   {
      // Goes into module and list file names such as modte... and teaddtests.
      return "te";
   }

   protected String getDefaultName()
   {
      return "Test";
   }

   protected String getName()
   {
      return "test";
   }

   public Vector getNamespaceTypes()
   {
      Vector namespace;

      namespace = new Vector(2);
      namespace.addElement(Type.ARGUMENT);
      namespace.addElement(Type.DATA);

      return namespace;
   }

   public Vector getParents()
   {
      Vector parents;

      parents = new Vector(1);
      parents.addElement(Type.METHOD);

      return parents;
   }

   protected Type getType()
   {
      return Type.TEST;
   }
}
