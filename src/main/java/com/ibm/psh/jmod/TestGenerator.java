/*
 * Drives the generation of add and set tests for every construct type and writes the lists that
 * name the generated modules. For each construct it gets a TestGen, runs one TestBuilder per test
 * kind with consecutive test numbers, and records a triple of module name, first test 1 and test
 * count, both in a per-construct list file and in the shared fileInputs vector. genAllAddTests and
 * genAllSetTests each swap in an empty fileInputs, write a combined list from it, then merge the
 * earlier entries back, so genAllTests can write one list of everything. Any step returning -1
 * stops the run with -1.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class TestGenerator {

   // Notice text embedded in the class.
   private final static String copyright =
      "Licensed Materials-Property of Sample Vendor\n" +
      "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";

   private String directory;
   private Vector fileInputs;
   /**
    * The order here is the order in which per-construct files and list entries are produced.
    */
   private Vector allConstructs;

   public TestGenerator(String testDir)
   {
      directory = testDir;

      // Keep track of all input files created.

      fileInputs = new Vector();

      // All constructs to generate tests for.
      allConstructs = new Vector(16);
      allConstructs.addElement(Type.MODEL);
      allConstructs.addElement(Type.PACKAGE);
      allConstructs.addElement(Type.CLASS);
      allConstructs.addElement(Type.DATA);
      allConstructs.addElement(Type.SCENARIO);
      allConstructs.addElement(Type.OBJECT);
      allConstructs.addElement(Type.ATTRIBUTE);
      allConstructs.addElement(Type.EVENT);
      allConstructs.addElement(Type.METHOD);
      allConstructs.addElement(Type.STATE);
      allConstructs.addElement(Type.TEST_SUITE);
      allConstructs.addElement(Type.PARAMETER);
      allConstructs.addElement(Type.METHOD_CONSTRAINT);
      allConstructs.addElement(Type.TEST);
      allConstructs.addElement(Type.VALUE_CONSTRAINT);
      allConstructs.addElement(Type.ARGUMENT);
   }

   //  Appends the current input files to the given list and makes that
   //  list the current one.
   private void addToFileInputs(Vector newFileInputs)
   {
      java.lang.Object next;
      Enumeration list;

      list = fileInputs.elements();
      while (list.hasMoreElements())
      {
         next = list.nextElement();
         newFileInputs.addElement(next);
      }

      // The result holds the given list's earlier entries followed by the entries collected since
      // the swap.
      fileInputs = newFileInputs;
   }

   public int genAddTests(Type type)
   {
      int numTests = 0;      // initialize to 0 tests
      int tests;
      int test = 1;
      TestGen testGen;
      Enumeration list;
      Vector inputFile;
      Vector types;
      java.lang.Object next;
      TestTools tools;

      testGen = makeTestGen(type);

      if (testGen == null)
         return -1;

      System.out.println("Add test cases for " + testGen.getName() + "...");

      types = getAddTestTypes();

      list = types.elements();
      while (list.hasMoreElements())
      {
         next = list.nextElement();
         // Each builder starts numbering after the previous ones: builders returning 3 then 2
         // start at tests 1 and 4, and the next would start at 6.
         tests = genTests(testGen, ((Integer) next).intValue(), test);
         if (tests == -1)
            return -1;
         numTests = tests + numTests;
         test = numTests + 1;
      }

      inputFile = new Vector();
      // One entry is three elements (module name, first test number 1, count); the same triple
      // also goes into fileInputs.
      inputFile.addElement("mod" + testGen.getAbbreviation() + "a");
      inputFile.addElement(new Integer(1));
      inputFile.addElement(new Integer(numTests));

      fileInputs.addElement("mod" + testGen.getAbbreviation() + "a");
      fileInputs.addElement(new Integer(1));
      fileInputs.addElement(new Integer(numTests));

      tools = new TestTools();
      // For the te generator this writes teaddtests under directory, joined with a backslash.
      tools.makeTestList(directory + "\\" + testGen.getAbbreviation() + 
                                         "addtests", inputFile);

      return numTests;
   }

   // Generate addtests for all constructs
   public int genAllAddTests()
   {
      Vector oldFileInputs;
      int numTests;
      int tests = 0;
      Enumeration list;
      java.lang.Object next;
      TestTools tools;

      // Must remove contents of fileInputs and then re-add the list after 
      // done.

      oldFileInputs = fileInputs;
      // Starting from an empty vector makes the addtests list hold only entries from this run.
      fileInputs = new Vector();

      // Now generate addtests for all constructs

      list = allConstructs.elements();
      while (list.hasMoreElements())
      {
         next = list.nextElement();
         numTests = genAddTests((Type) next);
         if (numTests == -1)
            return -1;
         tests = tests + numTests;
      }

      // Create file with list of all generated addtests

      tools = new TestTools();
      tools.makeTestList(directory + "\\" + "addtests", fileInputs);
      // Puts the saved entries back in front of this run's entries.
      addToFileInputs(oldFileInputs);

      return tests;
   }

   // Generate settests for all constructs

   public int genAllSetTests()
   {
      int tests;
      int numTests = 0;
      Vector oldFileInputs;
      Enumeration list;
      java.lang.Object next;
      TestTools tools;

      // Must remove contents of fileInputs and then re-add the list after done.

      oldFileInputs = fileInputs;
      // Same swap as in genAllAddTests, so the settests list holds only set-test entries.
      fileInputs = new Vector();

      // Now generate settests for all constructs

      list = allConstructs.elements();
      while (list.hasMoreElements())
      {
         next = list.nextElement();
         tests = genSetTests((Type) next);
         if (tests == -1)
            return -1;
         numTests = tests + numTests;
      }

      tools = new TestTools();
      tools.makeTestList(directory + "\\" + "settests", fileInputs);
      addToFileInputs(oldFileInputs);

      return numTests;
   }

   public int genAllTests()
   {
      int tests;
      int numTests = 0;

      tests = genAllAddTests();
      if (tests == -1)
         return -1;

      numTests = numTests + tests;

      tests = genAllSetTests();
      if (tests == -1)
         return -1;

      numTests = numTests + tests;

      // Create file with list of all generated tests
      TestTools tools = new TestTools();
      // By now fileInputs holds any earlier entries, then all add entries, then all set entries.
      tools.makeTestList(directory + "\\" + "alltests", fileInputs);

      return numTests;
   }

   private int genSetTests(TestGen testGen, GenProperty genProperty, int test)
   {
      int addNumTests = 0;
      int numTests = 0;
      TestBuilder build;

      // Name gets two builders: legal-name tests start at test and conflict tests right after
      // them, so test 5 with 4 legal-name tests puts the conflicts at 9. The three set codes used
      // here always yield a builder, so build is never null.
      if (genProperty.getProperty() == Property.NAME)
      {
         // Do the test cases for set name with legal names.

         build = TestBuilder.makeTestBuilder(directory, testGen, genProperty,
                                             TestBuilder.SET_LEGAL_NAME);

         addNumTests = build.buildTests(test);

         if (addNumTests == -1)
           return -1;

         // Do the test cases for set name with a conflict.

         build = TestBuilder.makeTestBuilder(directory, testGen, genProperty,
                                             TestBuilder.SET_NAME_CONFLICT);

         numTests = build.buildTests(test + addNumTests);

         if (numTests == -1)
           return -1;
      }
      else  // Set tests for properties other than name.
      {
         build = TestBuilder.makeTestBuilder(directory, testGen, genProperty, 
                                             TestBuilder.SET);

         numTests = build.buildTests(test);

         if (numTests == -1)
            return -1;
      }

      // addNumTests stays 0 for properties other than name.
      return numTests + addNumTests;
   }

   public int genSetTests(Type type)
   {
      GenProperty genProperty;
      int numTests;
      int test = 1;
      int totalTests = 0;
      TestGen testGen;
      Enumeration list;
      TestTools tools;

      // Unlike genAddTests this calls the factory directly, so an unsupported type returns -1
      // without printing a message.
      testGen = TestGen.makeTestGen(type);

      if (testGen == null)
         return -1;

      System.out.println("Set test cases for " + testGen.getName() + "...");

      // Need to build set tests for all properties of the construct passed in

      list = testGen.getProperties();
      while (list.hasMoreElements())
      {
         genProperty = (GenProperty) list.nextElement();

         numTests = genSetTests(testGen, genProperty, test);
         if (numTests == -1)
            return -1;

         // test advances by each property's count, so numbers stay consecutive across properties.
         test = numTests + test;
         totalTests = numTests + totalTests;
      }

      // Create file with list of the generated tests

      tools = new TestTools();

      String nameDir = directory + "\\" + testGen.getAbbreviation() +
                       "settests";

      Vector inputFile = new Vector();

      // Set tests are listed under mod plus abbreviation plus m, add tests under mod plus
      // abbreviation plus a.
      inputFile.addElement( "mod" + testGen.getAbbreviation() + "m" );
      inputFile.addElement( new Integer(1) );
      inputFile.addElement( new Integer(totalTests) );

      fileInputs.addElement( "mod" + testGen.getAbbreviation() + "m" );
      fileInputs.addElement( new Integer(1) );
      fileInputs.addElement( new Integer(totalTests) );

      tools.makeTestList(nameDir, inputFile);

      return totalTests;
   }

   private int genTests(TestGen testGen, int addTestType, int test)
   {
      TestBuilder build = TestBuilder.makeTestBuilder(directory, testGen,
                                                      addTestType);

      // Only codes other than the four add kinds give null here.
      if (build == null)
         return -1;

      return build.buildTests(test);
   }

   private Vector getAddTestTypes()
   { 
      Vector types;

      types = new Vector ( 4 );

      types.addElement( new Integer( TestBuilder.ADD_DEFAULT_NAME ) );
      types.addElement( new Integer( TestBuilder.ADD_DEFAULT_NAME_CONFLICT ) );
      types.addElement( new Integer( TestBuilder.ADD_NAME_CHECKING ) );
      types.addElement( new Integer( TestBuilder.ADD_NAME_CONFLICT ) );

      return types;
   }

   private TestGen makeTestGen(Type type)
   {
      TestGen testGen;

      // Prints the reason before returning null, so genAddTests can simply return -1.
      if (type == null)
      {
         System.out.println("Type cannot be null!");
         return null;
      }

      testGen = TestGen.makeTestGen(type);

      if (testGen == null)
         System.out.println("Model construct type " + type + " not supported.");

      return testGen;
   }

   public void setDirectory(String testDir)
   {
      directory = testDir;
   }
}
