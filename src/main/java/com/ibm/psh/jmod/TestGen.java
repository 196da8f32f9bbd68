/*
 * Root of the per-construct generator descriptions: each subclass supplies names, an abbreviation,
 * parent and namespace types and property descriptors, and makeTestGen maps a construct Type to
 * the matching subclass. TestGenerator enumerates the properties to build set tests, and
 * TestBuilder walks getParents to create containers.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
  *  Test Generator parent class
  */

class TestGen {

   // Notice text embedded in the class.
   private final static String copyright =
      "Licensed Materials-Property of Sample Vendor\n" +
      "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";

   private final String illegalNames[] = { "9", "%", "e@", "e X" };
   private final String legalNames[] = { "_", "B", "C_", "a1D", "e ", " e" };
   final int INHERIT = 1;
   final int SUBCLASS = 2;
   final int INHERIT_SUBCLASS = 3;
   final int INHERIT_SUB_SUBCLASS = 4;
   String firstClass = "";
   String secondClass = "";

   public TestGen()
   {
      GenProperty property;
      Vector list;

      // The properties initializer below runs before this body, so the vector already exists here;
      // subclass constructors append after these four.
      property = new GenProperty(Property.NAME, null, null, false);
      properties.addElement(property);
      property = new GenProperty(Property.DESCRIPTION, null, null, false);
      properties.addElement(property);
      list = new Vector();
      list.addElement("public");
      list.addElement("private");
      list.addElement("protected");
      list.addElement("APIPublic");
      list.addElement("APIPrivate");
      // Only visibility gets a non-null second argument and a value list here.
      property = new GenProperty(Property.VISIBILITY, "APIPublic", list, false);
      properties.addElement(property);
      property = new GenProperty("MyProperty", null, null, false);
      properties.addElement(property);
   }

   Vector properties = new Vector();

   protected String getAbbreviation()
   {
      return "zz";
   }

   protected String getDefaultName()
   {
      return "Construct";
   }

   protected String getName()
   {
      return "construct";
   }

   public Vector getNamespaceTypes()
   {
      Vector namespace;

      namespace = new Vector(1);
      namespace.addElement(Type.DATA);

      return namespace;
   }

   /**
    * Null here; addFromTop calls firstElement on the result, so any generator used there needs a
    * non-empty list.
    */
   public Vector getParents()
   {
      return null;
   }

   protected Enumeration getProperties()
   {
      // Enumerates the live vector in insertion order, which sets the order and numbering of set
      // tests.
      return properties.elements();
   }

   protected Type getType()
   {
      return Type.ANY;
   }

   protected String getUpperName()
   {
      String name;

      // Upper-cases only the first character, so construct becomes Construct.
      name = getName().substring(0,1).toUpperCase();
      name = name + getName().substring(1);

      return name;
   }

   protected boolean isInheritable()
   {
      return false;
   }

   //  Factory method root
   public static TestGen makeTestGen(Type type)
   {
      // Each supported Type maps to one subclass; any other value falls through to null.
      if (type == Type.MODEL)
         return new MoTestGen();
      else if (type == Type.PACKAGE)
         return new PkTestGen();
      else if (type == Type.CLASS )
         return new ClTestGen();
      else if (type == Type.DATA)
         return new DaTestGen();
      else if (type == Type.SCENARIO)
         return new ScTestGen();
      else if (type == Type.OBJECT)
         return new InTestGen();
      else if (type == Type.ATTRIBUTE)
         return new AtTestGen();
      else if (type == Type.EVENT)
         return new EvTestGen();
      else if (type == Type.METHOD)
         return new MeTestGen();
      else if (type == Type.METHOD_CONSTRAINT)
         return new McTestGen();
      else if (type == Type.PARAMETER)
         return new PmTestGen();
      else if (type == Type.STATE)
         return new StTestGen();
      else if (type == Type.TEST)
         return new TeTestGen();
      else if (type == Type.TEST_SUITE)
         return new TsTestGen();
      else if (type == Type.VALUE_CONSTRAINT)
         return new VcTestGen();
      else if (type == Type.ARGUMENT)
         return new AmTestGen();
      else if (type == Type.PART)
         return new PaTestGen();
      else
         return null;
   }
}
