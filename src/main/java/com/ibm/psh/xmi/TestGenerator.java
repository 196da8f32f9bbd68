package com.ibm.psh.xmi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes reference files that list generated test cases into one target directory. allTests keeps
 * every test from every call to generate on this object, and testCounts numbers tests per
 * construct type within one category.
 */
class TestGenerator {

  private static final String copyright = "Licensed Materials-Property of Example Corp\n"+
                                  "(C) Copyright Example Corp. 1999-All Rights "+
                                  "Reserved.\nUS Government Users Restricted "+
                                  "Rights-Use, duplication or disclosure\n"+
                                  "restricted by GSA ADP Schedule Contract "+
                                  "with Example Corp.";
 
  private String directory;
  private Vector allTests;
  private Hashtable testCounts;
  private boolean writeFailed;
 
  public static final int ALL_TESTS  = 1;
  public static final int ADD_TESTS  = 2;
  public static final int SET_TESTS  = 3;
  public static final int DEL_TESTS  = 4;
  public static final int GET_TESTS  = 5;
  public static final int LNK_TESTS  = 6; 
  public static final int CRT_TESTS  = 7; 
  public static final int LOAD_TESTS = 8; 
  public static final int SAVE_TESTS = 9; 
  public static final int XMI_TESTS  = 10;
  public static final int UML_TESTS  = 11;

  public TestGenerator( String tgtDirectory ) {
    directory = tgtDirectory;
    allTests = new Vector();
    testCounts = new Hashtable();
  }

  /**
   * Helper method to add the contents of one Vector to another
   * @param out Vector receiving the elements
   * @param in Vector supplying the elements
   */
  private void addVector( Vector out, Vector in ) {
    for ( Enumeration e = in.elements(); e.hasMoreElements(); ) {
      out.addElement( e.nextElement() );
    }
  }


  /**
   * Categories run in the fixed order ADD, SET, GET, SAVE. ALL_TESTS runs all four, and any other
   * value runs none. The first failure returns -1 before the summary file is written, but files
   * for earlier categories stay on disk. The returned size includes tests from earlier calls on
   * this object.
   */
  public int generate( String metamodelName, int mod, Type cType, boolean fullNames ) {
    Metamodel metamodel;
    int count;

    writeFailed = false;
    metamodel = MetamodelManager.instance().getMetamodel( metamodelName );

    if ( (mod == ADD_TESTS) || (mod == ALL_TESTS) ) {
      count = generateTests( ADD_TESTS, metamodel, cType, fullNames );
      if ( count == -1 ) { return -1; }
    }

    if ( (mod == SET_TESTS) || (mod == ALL_TESTS) ) {
      count = generateTests( SET_TESTS, metamodel, cType, fullNames );
      if ( count == -1 ) { return -1; }
    }

    if ( (mod == GET_TESTS) || (mod == ALL_TESTS) ) {
      // GET gets a null type, so it makes one pass over Type.ALL rather than one pass per
      // construct.
      count = generateTests( GET_TESTS, metamodel, null, fullNames );
      if ( count == -1 ) { return -1; }
    }

    if ( (mod == SAVE_TESTS) || (mod == ALL_TESTS) ) {
      count = generateTests( SAVE_TESTS, metamodel, cType, fullNames );
      if ( count == -1 ) { return -1; }
    }

    // If there were no errors, create a file
    // containing a reference to all tests generated.
    makeFile( ALL_TESTS, Type.ALL, null );
    if ( writeFailed ) { return -1; }

    return allTests.size();
  }


  /**
   * A null result from build() means failure, so -1 is returned and nothing is appended. Otherwise
   * the new tests go into both the caller's vector and allTests.
   */
  private int generateTests( TestBuilder tb, Vector tests ) {
    Vector newTests;

    newTests = tb.build();

    if ( newTests == null ) 
    { return -1; }

    addVector( tests, newTests );  
    addVector( allTests, newTests );  

    return newTests.size();
  }

  /**
   * Generate a set of test cases for a given set of constructs.
   */
  private int generateTests( int mod, Metamodel metamodel, Type type, boolean fullNames ) {
    Vector vConstructs;
    Type cType;
    Vector tests;
    Vector modTests = new Vector();
    int previous;
    int count;
    int totalCount = 0;

    // ALL expands to every construct type of the metamodel;
    // null yields Type.ALL itself.
    vConstructs = getTypes( metamodel, type );

    for ( Enumeration e = vConstructs.elements(); e.hasMoreElements(); ) {
      tests = new Vector();

      cType = (Type)e.nextElement();
      previous = getCount( cType );

      // Numbering continues from the type's count. With a count of 0 the first builder starts at
      // 1, and if it returns 3 tests the second builder starts at 4.
      count = generateTests( TestBuilder.make( directory, mod, metamodel, cType, previous+1, false, fullNames ),
                             tests );
      if ( count == -1 ) { return -1; }    // Error building test case.
      totalCount  += count;
      previous    += count;

      updateCount( cType, previous );

      if ( mod != SAVE_TESTS ) {
        // SAVE tests are built only once per type.
        count = generateTests( TestBuilder.make( directory, mod, metamodel, cType, previous+1, true, fullNames ),
                               tests );
        if ( count == -1 ) { return -1; }    // Error building test case.
        totalCount  += count;

        updateCount( cType, previous + count );
      }

      if ( mod != GET_TESTS )
      // GET tests get no per-type file.
      { makeFile( mod, cType, tests ); }


      addVector( modTests, tests );
    } // End for()

    // Each type has its own copy of the test cases.
    // Create a file containing a reference to all the 
    // tests.
    resetCounts();

    // When no tests were built, modTests is empty and makeFile writes nothing.
    makeFile( mod, Type.ALL, modTests ); 

    if ( writeFailed ) { return -1; }
    return totalCount;
  }



  /**
   * Returns 0 for a type not yet counted, and -1 only if the stored value cannot be read as an
   * Integer.
   */
  public int getCount( Type cType ) {
    try {
      if ( !testCounts.containsKey( cType ) )
      { return 0; }
      return ((Integer) testCounts.get( cType )).intValue();
    }
    catch( Exception e ) { System.out.println( e ); }

    return -1;
  }


  private Vector getTypes( Metamodel m, Type t ) {
    Vector vTypes = new Vector();
 
    // If the construct type indicates all constructs,
    // Generate a vector containing every construct.
    // Otherwise, generate a vector containing a wrapper
    // for the construct.  That way the caller can
    // always assume a vector is returned to be iterated
    // through, when it wants a single construct.
    if ( t == Type.ALL ) {

      for ( Enumeration ems = MetamodelManager.instance().getMetamodels().elements(); ems.hasMoreElements(); ) {
        Metamodel m2 = (Metamodel)ems.nextElement();
        // A null metamodel takes the types of every registered metamodel. Otherwise only the
        // metamodel that is the same object as m is used.
        if ( (m == null) || (m == m2) ) {
          for ( Enumeration e = m2.getAllTypes(); e.hasMoreElements(); ) {
            vTypes.addElement( e.nextElement() );
          }
        }
      }

      return vTypes;
    }

    if ( t == null )
    { vTypes.addElement( Type.ALL ); }
 
    else
    { vTypes.addElement( t ); }

    return vTypes;
  }

private void makeFile( int mod, Type cType, Vector tests ) {
   Enumeration lines;

   // An empty set of tests gets no file.
   if ( (tests != null) && (tests.size() == 0) ) {
     return;
   }

   // Modes other than ADD, SET and GET, SAVE included, keep the name alltests. So the summary
   // written at the end of generate replaces a SAVE summary of the same name. Per-type files get
   // the type abbreviation as a prefix.
   String fName = "alltests";

   if ( mod == ADD_TESTS ) fName = "addtests";
   else if ( mod == SET_TESTS ) fName = "settests";
   else if ( mod == GET_TESTS ) fName = "gettests";

   if ( cType != Type.ALL ) {
     String abbrev = MetamodelManager.instance().getTypeAbbreviation( cType );
     fName = abbrev + fName;
   }

   String fileName = directory + 
                     System.getProperty( "file.separator" ) +
                     fName;

   File file = new File( fileName );
   FileOutputStream fos = null;

   try {
     // FileOutputStream truncates an existing file of this name.
     fos = new FileOutputStream( file );
   } catch ( IOException e ) {
     System.out.println( "Exception: " + e );
     writeFailed = true;
     return;
   }

   if ( !file.canWrite() )
   { System.out.println( "Cannot write to file "+file );
     return;
   }

   // A null vector means all tests generated so far.
   Vector delTests = tests;
   if ( tests == null ) {
     delTests = allTests;
   }

   boolean written = true;
   for ( lines = delTests.elements(); written && lines.hasMoreElements(); )
   { written = writeLine( fos, (String)lines.nextElement() ); }
   if ( !written ) { writeFailed = true; }

   try {
     fos.close();
   } catch ( IOException xx ) {
     System.out.println( "Error closing file." );
   }
   if ( !written ) { file.delete(); }
}



  private void resetCounts() {
    testCounts.clear();
  }

  private void updateCount( Type cType, int value ) {
    try {
      testCounts.put( cType, new Integer( value ) );
    }
    catch( Exception e ) { System.out.println( e ); }
  }

  /**
   * Bytes use the platform default charset, and each line ends with "\n" on every platform.
   */
  private boolean writeLine( FileOutputStream fos, String line ) {
    try {
      fos.write( line.getBytes() );
      fos.write( "\n".getBytes() );
      return true;
    }
    catch( Exception e ) {
      System.out.println( e );
    }
    return false;
  }

} // end TestGenerator
