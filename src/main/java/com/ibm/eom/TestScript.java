/*
 * Builds a test script as a list of lines in memory and later writes it to a file under a comment
 * header. Each command method appends a "--> " command line and then one or more expected-output
 * lines to contents. The constructor seeds the session setup commands. write opens the file,
 * writes the prolog and then contents, and closes it. constructCounts counts add calls per
 * construct and link calls under one shared key, and link uses that count to name links given no
 * name. setDescription fills the header's description, which is wrapped when it reaches 45
 * characters.
 */
package com.ibm.eom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

class TestScript {

  private final static String copyright =
  "Licensed Materials-Property of IBM\n"
  + "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
  + "US Government Users Restricted Rights-Use, duplication or disclosure\n"
  + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Output path; getName keeps only the part after the last backslash for the header.
   */
  private String testFile;
  /**
   * Script lines in order: each command line is followed by its expected output, one or more
   * lines.
   */
  private Vector contents;
  /**
   * Assigned only by write; writeLine needs it to be open.
   */
  private FileOutputStream fos;
  /**
   * Maps a construct string to how many add calls used it; link counts under the fixed key
   * Type.all.
   */
  private Hashtable constructCounts;
  /**
   * Descriptions shorter than this fit on one header line; longer ones go to
   * writeSplitDescription.
   */
  final int DESCRIPTION_LENGTH = 45;
  private String description;
  private String className;
  private Metamodel metamodel;
  private Type type;
  private boolean mode;

  /**
   * TestScript constructor.
   */
  public TestScript(String fileName, Metamodel metamodel, Type type,
    boolean memoryMode) {
    super();
    constructCounts = new Hashtable();
    testFile = fileName;
    description = "";
    contents = new Vector();
    // Memory mode first turns on setSaveMemory; every script then opens a session, with an empty
    // expected line, and labels it s.
    if (memoryMode) {
      contents.addElement(new String("--> setSaveMemory true"));
      contents.addElement(new String("true"));
    }
    contents.addElement(new String("--> getSession"));
    contents.addElement(new String(""));
    contents.addElement(new String("--> setLabel s"));
    contents.addElement(new String("s"));
    className = "";
    this.metamodel = metamodel;
    this.type = type;
    this.mode = memoryMode;
  }

  /**
   * Appends an add command, leaving out the name when it is null, then the expected result, and
   * adds 1 to the construct's count; testResults must be non-null.
   */
  protected void add(String id, String construct, String name,
    String testResults) {
    if (name != null)
      contents.addElement(new String("--> add " + id + " " + construct + " " + name));
    else
      contents.addElement(new String("--> add " + id + " " + construct));
    // The test result "id" is written as Id.xx.
    if (testResults.equals("id"))
      contents.addElement("Id.xx");
    else
      contents.addElement(testResults);
    updateCount(construct);
  }

  /**
   * An empty desc gives one empty expected line; otherwise each whitespace-separated token becomes
   * its own line, so "a b" gives lines a and b.
   */
  private void addOutput(String desc)
  {
    if (desc.equals(""))
      contents.addElement("");
    else {
      StringTokenizer st = new StringTokenizer(desc);
      while (st.hasMoreTokens())
        contents.addElement((String)st.nextToken());
    }
  }

  private void closeFile(FileOutputStream s) {
    try {
      s.close();
    } catch (IOException ex) {
      System.out.println("Error closing file.");
    }
  }

  /**
   * Same as add, but with no name and no counting.
   */
  protected void create(String construct, String testResults) {
    contents.addElement(new String("--> create " + construct));
    if (testResults.equals("id"))
      contents.addElement("Id.xx");
    else
      contents.addElement(testResults);
  }

  /**
   * The expected output is split into one line per token by addOutput; name must be non-null.
   */
  public void get(String construct, String name, String attribute, String testResults) {
    String sourceString = "--> get " + construct + " ";
    // An empty name is written as "" so the arguments after it keep their positions.
    sourceString = name.equals("") ? sourceString + "\"\" " : sourceString + name + " ";
    sourceString = sourceString + attribute;
    contents.addElement(sourceString);
    addOutput(testResults);
  }

  /**
   * Builds the same command line as the String overload; output must hold only Strings.
   */
  public void get(String construct, String name, String attribute, Vector output) {
    String sourceString = "--> get " + construct + " ";
    sourceString = name.equals("") ? sourceString + "\"\" " : sourceString + name + " ";
    sourceString = sourceString + attribute;
    contents.addElement(sourceString);
    // Each element is written as one expected line, without token splitting.
    for (int i=0; i<output.size(); i++) {
      String link = (String)output.elementAt(i);
      contents.addElement(link);
    }
  }

  /**
   * Unlike the other get overloads, an empty name is appended as it is, leaving a trailing space.
   */
  public void get(String construct, String name, String testResults) {
    contents.addElement(new String("--> get " + construct + " " + name));
    addOutput(testResults);
  }

  /**
   * Criteria follow the type in order, each with a space after it, and recursive comes last;
   * criteria a, b with recursive r give "--> get c t a b r" for construct c and type t.
   */
  public void get(String construct, String type, Vector criteria,
    String recursive, String testResults) {
    String sourceString =
      "--> get " + construct + " " + type + " ";
    Enumeration e = criteria.elements();
    while (e.hasMoreElements())
      sourceString = sourceString + e.nextElement() + " ";
    sourceString = sourceString + recursive;
    contents.addElement(sourceString);
    addOutput(testResults);
  }

  public String getClassName() {
    return className;
  }

  public void getLinks(String construct, String testResults) {
    contents.addElement(new String("--> getLinks " + construct));
    addOutput(testResults);
  }

  public void getProperties(String construct, String testResults) {
    contents.addElement(new String("--> getProperties " + construct));
    addOutput(testResults);
  }

  public void getSets(String ref, String testResults) {
    contents.addElement(new String("--> getSets " + ref));
    addOutput(testResults);
  }

  public void getTags(String construct, String set, String testResults) {
    contents.addElement(new String("--> getTags " + construct + " " + set));
    addOutput(testResults);
  }

  /**
   * The expected output is the single token DCE.
   */
  public void getUUID() {
    contents.addElement(new String("--> getUUID"));
    addOutput("DCE");
  }

  /**
   * Returns 0 for an uncounted construct, or -1 after printing if the lookup throws.
   */
  public int getCount(String construct) {
    try {
      if (!constructCounts.containsKey(construct))
        return 0;
      return ((Integer)constructCounts.get(construct)).intValue();
    }
    catch (Exception ex) {
      System.out.println(ex);
      return -1;
    }
  }

  /**
   * Only a backslash counts as a separator; with none, the whole path is returned.
   */
  private String getName() {
    int i = testFile.lastIndexOf("\\");
    if (i == -1)
      return testFile;
    return testFile.substring(i+1);
  }

  protected String instance(String modelURI, String name, String type, int tupleNumber) {

    return "";
  }

  /**
   * type is quoted when it contains a space so it stays one argument. The expected line reads
   * (rc=0), three spaces, then the quoted OK followed by the tuple number and the quoted results
   * in parentheses.
   */
  public void instance(String modelURI, String name, String type,
    int tupleNumber, String OK, String testResults) {
    String sourceString = "--> APIInstance " + name + " " + modelURI + " ";
    if (type.indexOf(" ") == -1)
      sourceString = sourceString + type;
    else
      sourceString = sourceString + "\"" + type + "\"";
    contents.addElement(sourceString);
    sourceString = "(rc=0)   \"" + OK + "\"(" + tupleNumber
      + ",\"" + testResults + "\")";
    contents.addElement(sourceString);
  }

  /**
   * Returns the expected link path modelURI/name. With an empty testName the name is $Link and one
   * more than the current Type.all count, so after two earlier links the next unnamed one is
   * $Link3. Otherwise testName is added to the command, quoted if it has a space, and added
   * trimmed to the path. Named and unnamed calls both advance the count.
   */
  protected String link(String refName, String result, String modelURI,
    Type entity, String testName) {
    String resultLink = modelURI + "/";
    String sourceString = "--> APILink " + refName + " " + result + " " + entity;
    if (testName.equals("")) {
      resultLink = resultLink + "$Link" + (getCount("Type.all")+1);
    }
    else {
      if (testName.indexOf(" ") == -1)
        sourceString = sourceString + " " + testName;
      else
        sourceString = sourceString + " \"" + testName + "\"";
      resultLink = resultLink + testName.trim();
    }
    contents.addElement(sourceString);
    contents.addElement(resultLink);
    updateCount("Type.all");
    return resultLink;
  }

  /**
   * Returns null after printing if opening throws or the file is not writable; write treats null
   * as failure.
   */
  private FileOutputStream openFile(String fileName) {
    File file = new File(fileName);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(file);
    } catch (IOException e) {
      System.out.println("Exception: " + e);
      return null;
    }
    if (!file.canWrite()) {
      System.out.println("Cannot write to file " + file);
      return null;
    }
    return fos;
  }

  /**
   * ids may be null, in which case the directory and save method follow the command directly.
   */
  public void save(Vector ids, String directory, int saveMethod) {
    String result = "--> save ";
    if (ids != null)
      for (Enumeration e=ids.elements(); e.hasMoreElements();)
        result = result + e.nextElement() + " ";
    // The ids come first, then the directory and the save method. The expected output is an
    // empty line.
    result = result + directory + " " + saveMethod;
    contents.addElement(result);
    contents.addElement("");
  }

  /**
   * An empty name is written as a pair of quotes so value stays in third place; the expected
   * output is one line, not split into tokens.
   */
  public void set(String construct, String name, String value, String testResults) {
    String sourceString = "--> set " + construct + " ";
    sourceString = name.equals("") ? sourceString + "\"\" " : sourceString + name + " ";
    sourceString = sourceString + value;
    contents.addElement(sourceString);
    contents.addElement(testResults);
  }

  /**
   * Same layout with a set and a tag; an empty set is written as a pair of quotes.
   */
  public void set(String construct, String set, String tag, String value,
    String testResults)
  {
    String sourceString = "--> set " + construct + " ";
    sourceString = set.equals("") ? sourceString + "\"\" " : sourceString + set + " ";
    sourceString = sourceString + tag + " " + value;
    contents.addElement(sourceString);
    contents.addElement(testResults);
  }

  /**
   * Unlike instance, modelURI comes before the name, and the name can be any object written by its
   * string form; the expected line has the same (rc=0) layout.
   */
  public void set(String modelURI, Object name, String type, int tupleNumber,
    String OK, String testResults) {
    String sourceString = "--> APISet " + modelURI + " " + name;
    if (type.indexOf(" ") == -1)
      sourceString = sourceString + " " + type;
    else
      sourceString = sourceString + " \"" + type + "\"";
    contents.addElement(sourceString);
    sourceString = "(rc=0)   \"" + OK + "\"(" + tupleNumber
      + ",\"" + testResults + "\")";
    contents.addElement(sourceString);
  }

  public void setDescription(String desc) {
    description = desc;
  }

  /**
   * The expected output of setLabel is the label itself.
   */
  public void setLabel(String label) {
    contents.addElement(new String("--> setLabel " + label));
    contents.addElement(new String(label));
  }

  /**
   * A construct's count starts at 1 and grows by 1 on each later call; an exception such as one
   * from a null key is printed and ignored.
   */
  private void updateCount(String construct) {
    try {
      if (!constructCounts.containsKey(construct))
        constructCounts.put(construct, new Integer(1));
      else {
        Integer i = (Integer)constructCounts.get(construct);
        constructCounts.put(construct, new Integer(i.intValue()+1));
      }
    }
    catch (Exception ex) {
      System.out.println(ex);
    }
  }

  /**
   * Returns false if the file cannot be opened or any line fails to write; the finally block
   * closes the stream either way. contents stays in memory, so write can run again.
   */
  public boolean write() {
    fos = openFile(testFile);
    if (fos == null)
      return false;
    boolean ret;
    try {
      ret = writeProlog();
      if (ret)
        ret = writeContents();
    } finally {
      closeFile(fos);
    }
    return ret;
  }

  /**
   * Stops at the first failed line and returns false.
   */
  private boolean writeContents() {
    for (Enumeration e=contents.elements(); e.hasMoreElements();) {
      String line = (String)e.nextElement();
      if (!writeLine(line))
        return false;
    }
    return true;
  }

  private boolean writeLine(String theLine) {
    try {
      fos.write(theLine.getBytes());
      fos.write("\n".getBytes());
    }
    catch (Exception ex) {
      System.out.println(ex);
      return false;
    }
    return true;
  }

  /**
   * Frames the file name, a generator note, the current date and the description between two rows
   * of slashes; any failed line returns false at once.
   */
  private boolean writeProlog() {
    String hashLine =
      "////////////////////////////////////////////////////////////";
    if (!writeLine(hashLine))
      return false;
    if (!writeLine("// Test Case:  " + getName()))
      return false;
    if (!writeLine("// Programmer: Unit Test System Generated"))
      return false;
    if (!writeLine("// Date: " + new Date()))
      return false;
    if (description.length() < DESCRIPTION_LENGTH) {
      if (!writeLine("// Description:  " + description))
        return false;
    }
    else {
      if (!writeSplitDescription())
        return false;
    }
    if (!writeLine(hashLine))
      return false;
    return true;
  }

  private boolean writeSplitDescription() {
    // The first line breaks at the last space at or before index 44. For example, a 60-character
    // description with that space at 40 prints 40 characters, and the other 19 go on one
    // continuation line.
    // Without such a space, the line breaks after 45 characters and no character is dropped.
    int index = description.lastIndexOf(" ",DESCRIPTION_LENGTH-1);
    int skip = 1;
    if (index == -1) {
      index = DESCRIPTION_LENGTH;
      skip = 0;
    }
    // The description has at least 45 characters here, so index+skip is never past its end.
    String line = description.substring(index+skip);
    String desc = description.substring(0, index);
    if (!writeLine("// Description:  " + desc))
      return false;
    // Each continuation applies the same break rule to what remains, with indexes now relative to
    // that remainder, until 45 characters or fewer are left; that remainder is written as the last
    // line, so a 45-character remainder is not split again.
    while (true) {
      if (line.length() <= DESCRIPTION_LENGTH)
        break;
      index = line.lastIndexOf(" ",DESCRIPTION_LENGTH-1);
      skip = 1;
      if (index == -1) {
        index = DESCRIPTION_LENGTH;
        skip = 0;
      }
      desc = line.substring(0, index);
      line = line.substring(index+skip);
      if (!writeLine("//               " + desc))
        return false;
    }
    if (!writeLine("//               " + line))
        return false;
    return true;
  }

}
