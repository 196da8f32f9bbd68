/*
 * Generates test-case listings for a metamodel and writes them as text files into one directory.
 * generate picks the test kinds to run. For each kind, generateTests walks the chosen type layers,
 * gets lines from TestBuilder and writes a file per layer (except for get tests) and one file for
 * the whole kind. Every line is also appended to allTests, which is written last as a combined
 * file. testCounts keeps the running test number per layer within one kind and is cleared when
 * that kind finishes; writeError is cleared by generate and set by makeFile when a file cannot be
 * opened or fully written.
 */
package com.ibm.eom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class TestGenerator {

  private final static String copyright =
    "Licensed Materials-Property of IBM\n"
    + "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
    + "US Government Users Restricted Rights-Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Output directory; makeFile joins file names to it with the platform file separator.
   */
  private String directory;
  /**
   * Collects every entry built by any builder, in build order; makeFile writes it when called with
   * null contents.
   */
  private Vector allTests;
  /**
   * Maps a Type layer to the last test number used for it within the current kind; read by
   * getCount, written by updateCount, emptied by resetCounts.
   */
  private Hashtable testCounts;
  /**
   * Set by makeFile on an open or write failure; generate and generateTests return -1 when it is
   * set after their files are written.
   */
  private boolean writeError;

  /**
   * TestGenerator constructor.
   */
  public TestGenerator(String directory) {
    this.directory = directory;
    allTests = new Vector();
    testCounts = new Hashtable();
  }

  /**
   * Appends src's elements to the end of dest in their order, leaving src as it was.
   */
  private void addVector(Vector dest, Vector src) {
    Enumeration e = src.elements();
    while (e.hasMoreElements())
      dest.addElement(e.nextElement());
  }

  /**
   * Kind selectors for generate, which acts only on ADD, SET, GET and SAVE, with ALL_TESTS running
   * those four; makeFile names files only for ADD, SET and GET, so other kinds use the name
   * alltests.
   */
  public final static int ALL_TESTS = 1;
  public final static int ADD_TESTS = 2;
  public final static int SET_TESTS = 3;
  public final static int DEL_TESTS = 4;
  public final static int GET_TESTS = 5;
  public final static int LNK_TESTS = 6;
  public final static int CRT_TESTS = 7;
  public final static int LOAD_TESTS = 8;
  public final static int SAVE_TESTS = 9;
  public final static int XMI_TESTS = 10;
  public final static int Model_TESTS = 11;

  /**
   * Returns the number of entries in allTests, or -1 as soon as a kind fails to build or a file
   * fails to write. Each ret check sees the result of the last kind that ran, since an unselected
   * kind leaves ret unchanged. Get tests are passed a null layer, which getTypes turns into the
   * single entry Type.ALL, so they are built once across all types rather than per layer.
   */
  public int generate(String metamodelName, int type, Type layer, boolean fullNames) {
    int ret = 0;
    writeError = false;
    Metamodel mm = MetamodelManager.instance().getMetamodel(metamodelName);
    if ((type==ADD_TESTS)||(type==ALL_TESTS))
      ret = generateTests(ADD_TESTS, mm, layer, fullNames);
    if (ret==-1)
      return -1;
    if ((type==SET_TESTS)||(type==ALL_TESTS))
      ret = generateTests(SET_TESTS, mm, layer, fullNames);
    if (ret==-1)
      return -1;
    if ((type==GET_TESTS)||(type==ALL_TESTS))
      ret = generateTests(GET_TESTS, mm, null, fullNames);
    if (ret==-1)
      return -1;
    if ((type==SAVE_TESTS)||(type==ALL_TESTS))
      ret = generateTests(SAVE_TESTS, mm, layer, fullNames);
    if (ret==-1)
      return -1;
    // Null contents makes makeFile write allTests under the unprefixed name alltests.
    makeFile(ALL_TESTS, Type.ALL, null);
    if (writeError)
      return -1;
    return allTests.size();
  }

  /**
   * Returns the builder's entry count, or -1 if build returns null, in which case neither vector
   * is changed.
   */
  private int generateTests(TestBuilder tb, Vector fileContents) {
    Vector v;
    v = tb.build();
    if (v==null)
      return -1;
    addVector(fileContents, v);
    addVector(allTests, v);
    return v.size();
  }

  /**
   * For each layer, builds once with the boolean argument false and, except for save tests, again
   * with true, each build numbered from testCount+1. For example, if the first build for a layer
   * returns 3 entries starting at 1, the second starts at 4. Both builds share one per-layer file,
   * and allFile gathers all layers for the kind's file. Returns the summed count or -1.
   */
  private int generateTests(int type, Metamodel mm, Type layer, boolean fullNames) {
    TestBuilder tb;
    int size = 0;
    Vector allFile = new Vector();
    for (Enumeration e = getTypes(mm, layer).elements(); e.hasMoreElements();) {
      Vector fileContents = new Vector();
      Type nextLayer = (Type)e.nextElement();
      int testCount = getCount(nextLayer);
      tb = TestBuilder.make(directory, type, mm, nextLayer,
        testCount+1, false, fullNames);
      int count = generateTests(tb, fileContents);
      if (count == -1)
        return -1;
      size += count;
      testCount += count;
      updateCount(nextLayer, testCount);
      if (type !=  SAVE_TESTS) {
        tb = TestBuilder.make(directory, type, mm, nextLayer, testCount+1,
          true, fullNames);
        count = generateTests(tb, fileContents);
        if (count == -1)
          return -1;
        size += count;
        testCount += count;
        updateCount(nextLayer, testCount);
      }
      if (type !=  GET_TESTS)
        makeFile(type, nextLayer, fileContents);
      addVector(allFile, fileContents);
    }
    // Clearing here makes the next kind number every layer from 1 again.
    resetCounts();
    // makeFile writes nothing when allFile is empty.
    makeFile(type, Type.ALL, allFile);
    if (writeError)
      return -1;
    return size;
  }

  /**
   * Returns 0 for a layer not yet counted, or -1 after printing if the lookup throws, for example
   * on a null layer.
   */
  public int getCount(Type layer) {
    try {
      if (!testCounts.containsKey(layer))
        return 0;
      return ((Integer)testCounts.get(layer)).intValue();
    }
    catch (Exception ex) {
      System.out.println(ex);
      return -1;
    }
  }

  /**
   * With Type.ALL, returns every type of mm, or of every metamodel when mm is null; otherwise
   * returns only the given layer, with null turned into Type.ALL.
   */
  private Vector getTypes(Metamodel mm, Type layer) {
    Vector ret;
    ret = new Vector();
    if (layer == Type.ALL) {
      // iterate over all meta-models
      for (Enumeration e=MetamodelManager.instance().getMetamodels().elements();
          e.hasMoreElements();) {
        Metamodel nextMM = (Metamodel)e.nextElement();
        if ((mm==null)||(mm==nextMM)) {
          // iterate over all layers
          for (Enumeration e2=nextMM.getAllTypes(); e2.hasMoreElements();)
            ret.addElement(e2.nextElement());
        }
      }
      return ret;
    }
    // specific layer
    if (layer == null)
      ret.addElement(Type.ALL);
    else
      ret.addElement(layer);
    return ret;
  }

  /**
   * Empty non-null contents writes no file. The name follows the kind and, unless layer is
   * Type.ALL, is prefixed with the layer's abbreviation, so set tests for one layer give that
   * abbreviation followed by settests.
   */
  private void makeFile(int type, Type layer, Vector fileContents) {
    if ((fileContents!=null) && (fileContents.size()==0))
      return;
    String filename = "alltests";
    if (type == ADD_TESTS)
      filename = "addtests";
    else if (type == SET_TESTS)
      filename = "settests";
    else if (type == GET_TESTS)
      filename = "gettests";
    if (layer != Type.ALL)
      filename = MetamodelManager.instance().getTypeAbbreviation(layer) + filename;
    filename = directory + System.getProperty("file.separator") + filename;
    File file = new File(filename);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
    } catch (IOException e) {
      System.out.println("Exception: " + e);
      writeError = true;
      return;
    }
    if (!file.canWrite()) {
      System.out.println("Cannot write to file " + file);
      return;
    }
    Enumeration content;
    if (fileContents==null)
      content = allTests.elements(); 
    else
      content = fileContents.elements(); 
    // Writing stops at the first failed line; the file is then closed and deleted, and writeError
    // is set.
    boolean written = true;
    while (written && content.hasMoreElements())
      written = writeLine(fos, (String)content.nextElement());
    if (!written)
      writeError = true;
    try {
      fos.close();
    } catch (IOException ex) {
      System.out.println("Error closing file.");
    }
    if (!written)
      file.delete();
  }

  private void resetCounts() {
    testCounts.clear();
  }

  private void updateCount(Type type, int count) {
    try {
      testCounts.put(type, new Integer(count));
    }
    catch (Exception ex) {
      System.out.println(ex);
    }
  }

  /**
   * Writes the line's bytes in the default charset plus a newline; any exception is printed and
   * gives false.
   */
  private boolean writeLine(FileOutputStream s, String theLine) {
    try {
      s.write(theLine.getBytes());
      s.write("\n".getBytes());
    }
    catch (Exception ex) {
      System.out.println(ex);
      return false;
    }
    return true;
  }

}
