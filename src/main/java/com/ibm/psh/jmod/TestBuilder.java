/*
 * Base for the builders that each write one kind of add or set test for a single construct
 * generator. The static makeTestBuilder methods turn a test-kind code into a concrete builder,
 * using the generator's isInheritable flag for the conflict kinds, and TestGenerator then calls
 * buildTests with the first test number. The add helpers hand work to the UnitTest held in test;
 * when a construct needs a container, they first create its chain of ancestors from the model
 * down.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

/**
  *  Parent class that all testbuilders inherit from.
  */

class TestBuilder {

   // Notice text embedded in the class.
   private final static String copyright =
      "Licensed Materials-Property of Sample Vendor\n" +
      "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Add-test kinds; TestGenerator.getAddTestTypes runs these four in this order.
    */
   static final int ADD_DEFAULT_NAME = 1;
   static final int ADD_DEFAULT_NAME_CONFLICT = 2;
   static final int ADD_NAME_CHECKING = 3;
   static final int ADD_NAME_CONFLICT = 4;
   /**
    * Set-test kinds, passed to the second makeTestBuilder.
    */
   static final int SET = 5;
   static final int SET_LEGAL_NAME = 6;
   static final int SET_NAME_CONFLICT = 7;
   
   protected String directory;
   protected TestGen testGen;
   protected UnitTest test;
   /**
    * Path name that top-down creation starts from when an object needs a class.
    */
   protected final String model = "t";

   public TestBuilder(String directory, TestGen testGen)
   {
      this.directory = directory;
      this.testGen = testGen;
   }

   /**
    * Returns the path name from UnitTest; the int parameter test shadows the field, hence
    * this.test, which must be set before the call. Object constructs are added as instances of a
    * class: the class UnitTest already reports is reused, or one is built under the model first.
    */
   protected String add(TestGen toBeAdded, String pathname, String testID, int test)
   {
      if (toBeAdded.getType() != Type.OBJECT)
         return this.test.add(pathname, toBeAdded.getType(), testID, test);
      else
      {
         String className;

         className = this.test.getClassName();
         if (className.equals(""))  // if no class, create one to use
         {
            TestGen generator;

            generator = TestGen.makeTestGen(Type.CLASS);
            className = addFromTop(generator, model);
         }

         // make an object based on a known class
         return this.test.instance(pathname, className, testID, test);
      }
   }

   /**
    * Makes the same choice as the add above, but also passes a property and value and returns
    * nothing.
    */
   protected void add(TestGen toBeAdded, String pathname, String testID, int test,
                      String property, String value)
   {
      if (toBeAdded.getType() != Type.OBJECT)
         this.test.add(pathname, toBeAdded.getType(), testID, test, property, value);
      else
      {
         String className;

         className = this.test.getClassName();
         if (className.equals(""))  // if no class, create one to use
         {
            TestGen generator;

            generator = TestGen.makeTestGen(Type.CLASS);
            className = addFromTop(generator, model);
         }

         // make an object based on a known class
         this.test.instance(pathname, className, testID, test, property, value);
      }
   }

   //  Attempt a top-down add of a model-level construct.
   protected String addFromTop(TestGen toBeAdded, String pathname)
   {
      Vector namespace;
      TestGen prefix;

      namespace = toBeAdded.getParents();
      // Recursion ends at a construct whose first parent type is MODEL; otherwise the first parent
      // is created first and its path becomes the container. Each level uses the first letter of
      // its construct name as ID and 0 as test number, so a test, whose parent is METHOD, gets ID
      // t once its method chain exists.
      if (namespace.firstElement() == Type.MODEL)
         return add(toBeAdded, pathname, toBeAdded.getName().substring(0,1), 0);
      else
      {
         prefix = TestGen.makeTestGen( (Type)namespace.firstElement() );
         pathname = addFromTop(prefix, pathname);
         pathname = add(toBeAdded, pathname, toBeAdded.getName().substring(0,1), 0);
         return pathname;
      }
   }

   public int buildTests(int test)
   {
      // This class builds nothing and reports zero tests; TestGenerator treats -1 as failure.
      return 0;
   }

   protected String getTestName(String testID, int test)
   {
      String moduleName;

      // For abbreviation te, ID a and test 3 this gives modtea3.
      moduleName = "mod" + testGen.getAbbreviation();

      return moduleName + testID + test;
   }

   public static TestBuilder makeTestBuilder(String directory, TestGen testGen,
                                             int addTestType)
   {
      // Each conflict kind picks the inheritable variant when testGen.isInheritable() is true; any
      // other code gives null, which genTests turns into -1.
      if (addTestType == ADD_DEFAULT_NAME)
         return new AWDNTestBuilder(directory, testGen);
      else if (addTestType == ADD_DEFAULT_NAME_CONFLICT
               && !testGen.isInheritable())
         return new DNCTestBuilder(directory, testGen);
      else if (addTestType == ADD_DEFAULT_NAME_CONFLICT
               && testGen.isInheritable())
         return new IDNCTestBuilder(directory, testGen);
      else if (addTestType == ADD_NAME_CHECKING)
         return new ALNTestBuilder(directory, testGen);
      else if (addTestType == ADD_NAME_CONFLICT
               && !testGen.isInheritable())
         return new ANCTestBuilder(directory, testGen);
      else if (addTestType == ADD_NAME_CONFLICT
               && testGen.isInheritable())
         return new IANCTestBuilder(directory, testGen);

      return null;
   }

   public static TestBuilder makeTestBuilder(String directory, TestGen testGen,
                                             GenProperty property, int setTestType)
   {
      // Only SET uses property; SET_LEGAL_NAME, SET_NAME_CONFLICT and SET always yield a builder,
      // and any other code gives null.
      if (setTestType == SET_LEGAL_NAME)
         return new SLNTestBuilder(directory, testGen);
      else if (setTestType == SET_NAME_CONFLICT
               && !testGen.isInheritable())
         return new SNCTestBuilder(directory, testGen);
      else if (setTestType == SET_NAME_CONFLICT
               && testGen.isInheritable())
         return new ISNCTestBuilder(directory, testGen);
      else if (setTestType == SET)
         return new SetTestBuilder(directory, testGen, property);

      return null;
   }
}
