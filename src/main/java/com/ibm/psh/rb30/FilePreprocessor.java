package com.ibm.psh.rb30;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Scans .cat files for the symbols that follow a "$" in path values.
 */
public class FilePreprocessor {
	/**
	 * Defines the copyright.
	 */
  private static final String copyright =
    "Licensed Materials-Property of Example Vendor\n" + 
      "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" + 
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
      "restricted by GSA ADP Schedule Contract with Example Vendor.";
  private BufferedReader buffReader;
  private String fileName;
	
  public FilePreprocessor(String fileName) {
    this.fileName = fileName;
  } // FilePreprocessor
	
  /**
   * Collects the distinct symbols following a "$" in file_name lines and in the
   * line after an "OBProjectDirectory" property of the file.
   */
  public Vector getPathes() {
    BufferedReader buffReader = null;
    try {
	  Vector vect = new Vector();
      buffReader = new BufferedReader(new FileReader(fileName));
      String line = null;
      // After an "OBProjectDirectory" property line, the next line is scanned once as if it were a
      // file_name line.
      boolean found = false;
      while((line = buffReader.readLine()) != null) {
      	if (line.trim().startsWith("file_name") || found) {
      	  found = false;
      	  int index = line.indexOf("$");
      	  if (index != -1) {
      	  	String subStr = line.substring(index+1);
      	  	// The symbol ends at the first separator ('\\' or the platform's), else at the first
      	  	// quote, else at line end; file_name "$ROOT\\a.cat" gives ROOT.
      	  	int index1 = subStr.replace('\\', File.separatorChar).indexOf(File.separator);
		    int index2 = subStr.indexOf("\"");
 		    if  (index1 == -1) {
 		      index1 = index2;
 		    } // if
 		    if (index1 != -1) {
		      subStr = subStr.substring(0, index1);
		    } // if
		    if (!vect.contains(subStr)) {
		      vect.addElement(subStr);
		    } // if
      	  } // if
      	} else {
      	  String propName = word(line, 2);
      	  if (propName.trim().equals("\"OBProjectDirectory\"")) {
      	  	found = true;
      	  } // if
      	} // if
      } // while
      return vect;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      if (buffReader != null) {
        try {
          buffReader.close();
        } catch (Exception e) {
          e.printStackTrace();
        } // try catch
      } // if
    } // try catch
  } // getPathes
	
  /**
   * Collects the distinct symbols of all .cat files in the specified directory.
   */
  public static Vector getVirtualSymbols(String targetDir) {
    Vector vect = new Vector();
    String[] files = getCatFiles(targetDir);
    for (int i = 0; files != null && i < files.length; i++) {
      System.out.println(new StringBuffer("catFile ").append(targetDir).append(File.separator).append(files[i]).toString());
      FilePreprocessor fp = new FilePreprocessor(new StringBuffer(String.valueOf(targetDir)).append(File.separator).append(files[i]).toString());
      Vector v = fp.getPathes();
      for (int j = 0; v != null && j < v.size(); j++) {
        String path = (String) v.elementAt(j);
        System.out.println(new StringBuffer("p ").append(path).toString());
        if (!vect.contains(path)) {
          vect.addElement(path);
        } // if
      } // for j loop
    } // for i loop
    return vect;
  } // getVirtualSymbols
  
  private static String[] getCatFiles(String targetDir) {
    try {
      File file = new File(targetDir);
      String[] catFiles = null;
      // Returns null when targetDir is not a directory.
      if (file.isDirectory()) {
        catFiles = file.list(new Filter("cat"));
		return catFiles;
	  } // if
      return null;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } // try catch
  } // getCatFiles
  
  public static void main(String[] args) {
    if (args.length > 0) {
      Vector v = getVirtualSymbols(args[0]);
      System.out.println(v);        
    } else {
      System.out.println("usage: java com.ibm.psh.rb30.FilePreprocessor fileName");
    } // if else  
  } // main
	
  /**
   * Returns the whitespace separated token at the given 1-based place, or "" if there is none.
   */
  public static String word(String str, int place) {
    StringTokenizer st = new StringTokenizer(str);
    // This check guarantees the loop below returns; word("a b c", 2) gives "b".
    if ((place <= 0) || (place > st.countTokens())) {
      return "";
    } // if
    String word = new String();
    while (st.hasMoreTokens()) {		  
      word = st.nextToken();
      if (--place == 0) {
      	return word;
      } // if
    } // while
    return "";
  } // word
} // FilePreprocessor
