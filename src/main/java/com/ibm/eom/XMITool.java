/*
 * Converts model data between Rose model files, XMI files, XML DTDs and Object Builder udbo files
 * from the command line. main parses the flags, builds one XMITool with the debug setting and runs
 * a single conversion. Each conversion first loads input into the shared JavaAPI model
 * (RoseToModel, XMLLoad.parse or ObToModel) and then writes it out (testSave, DTDGenerator,
 * ModelToRose or ModelToOb). The loader objects are never handed to the writers, which reach the
 * data only through JavaAPI's model id or take no model argument, so the load must finish before
 * the write. Exceptions are printed to standard output rather than rethrown.
 */
package com.ibm.eom;

import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.rosebridge.ModelToOb;
import com.ibm.psh.rosebridge.ModelToRose;
import com.ibm.psh.rosebridge.ObToModel;
import com.ibm.psh.rosebridge.RoseToModel;
import com.ibm.psh.xload.XMLLoad;
import com.ibm.psh.xml.DTDGenerator;
import com.ibm.psh.xml.DTDStyle;
import com.ibm.psh.xsave.XMLSave;

import java.io.File;
import java.util.Vector;

public class XMITool{
    private static final String	copyright=  "Licensed Materials-Property of Example Corp" + //$NON-NLS-1$
		        "\n"+ //$NON-NLS-1$
		        "(C) Copyright Example Corp. 1999-All Rights Reserved."+ //$NON-NLS-1$
		        "\n"+ //$NON-NLS-1$ 
		        "US Government Users Restricted Rights-Use, duplication or disclosure"+ //$NON-NLS-1$
		        "\n"+ //$NON-NLS-1$
		        "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    /**
     * Set once by the constructor; when true, loaders and savers get setDebug(true), and Rose
     * reads raise the JavaAPI log level to 1 for their duration.
     */
    private boolean toolDebug;

    /*****************XMITool()-constructor**********************/
    public XMITool(boolean UseToolDebugging) {
	toolDebug=UseToolDebugging;
    }

    /*****************testObToXMI(String,String)*******************/
      private void testObToXMI(String udboFile, String XMIFile) {
	System.out.println("TestObToXMI invoked"); 
	System.out.println("udboFile: " + udboFile);
	System.out.println("XMIFile: " + XMIFile);
	String dirName = "";
	String xmiName = "";
	ObToModel model ; 
	try {
	  // A failure here is printed, and nothing is saved.
	  model = new ObToModel(JavaAPI.getJavaAPI().getModelId(),udboFile);
	} catch (Exception e) { System.out.println(e); return; }

        // Splits the target into directory and file name, keeping the trailing separator:
        // "out/a.xmi" gives "out/" and "a.xmi", while a bare "a.xmi" falls back to the working
        // directory.
        int length = XMIFile.lastIndexOf(System.getProperty("file.separator"));
        if (length!=-1) {
          dirName = XMIFile.substring(0,length+1);
          xmiName = XMIFile.substring(length+1,XMIFile.length());
        } else {
          dirName = System.getProperty("user.dir");
          xmiName = XMIFile;
        }
	// Saves whatever the ObToModel constructor placed in the shared model.
	testSave(dirName,xmiName);
      }
    /************End of testObToXMI(String,String)***************/
   
    /***********testRoseToXMI(String,String,String,String,boolean)*************/
      private void testRoseToXMI(String RoseFile, String XMIFile, String arg, String rpath, boolean uuid) {
        RoseToModel toModel;
	try {
	  // The log level is reset to 0 only after a successful read; if the RoseToModel constructor
	  // throws, control jumps to the catch and the level stays at 1.
	  if (toolDebug) JavaAPI.getJavaAPI().setLog(1);
	  // "all" selects the constructor with false, "noProps" the one with true, and any other
	  // value, including main's default "logical", the three-argument form.
	  if (arg.equals("all"))                   //all data
          toModel = new RoseToModel(RoseFile,false,rpath,uuid);
          else if (arg.equals("noProps")) {    //no properties
            toModel = new RoseToModel(RoseFile,true,rpath,uuid);
	  } else {                                 //logical data only
            toModel = new RoseToModel(RoseFile,rpath,uuid);
	  }
          if (toolDebug) {
	    System.out.println("Finished sending Rose model to DVE.");
	    JavaAPI.getJavaAPI().setLog(0);
	  }
          String dirName;
          String xmiName;
          // Unlike testObToXMI, the directory here excludes the separator: "out/a.xmi" gives "out"
          // and "a.xmi".
          int end = XMIFile.lastIndexOf(File.separator);
          if (end == -1)  {
            xmiName = XMIFile;
	    dirName = System.getProperty("user.dir");
          } else {
            xmiName = XMIFile.substring(end+1);
            dirName = XMIFile.substring(0,end);
	  } 
	  // Any exception from reading or saving is caught and printed.
	  testSave(dirName,xmiName);
        } catch (Exception e) { System.out.println(e); }
      }
    /**********End of testRoseToXMI(String,String,String,String,boolean)******/
     
    /*****************testRoseToDTD(String,String,String)****************/
      private void testRoseToDTD(String RoseFile, String DTDFile , String rpath) { 
        RoseToModel roseToModel;
	try {
	  if (toolDebug) JavaAPI.getJavaAPI().setLog(1);
          // Always uses the boolean-true form with uuid false, whatever -all, -noProps or -uuid
          // were given.
          roseToModel = new RoseToModel(RoseFile,true,rpath,false);
          if (toolDebug) {
	    System.out.println("Finished sending Rose model to DVE.");
            JavaAPI.getJavaAPI().setLog(0);
	  }
          DTDGenerator generator = new DTDGenerator();
	  // Passes true as the last argument, where testXMIToDTD passes false.
	  generator.makeDTD(DTDFile,DTDStyle.XMIR1,true);
        } catch (Exception e) { System.out.println(e); }
      }
    /**************End of testRoseToDTD(String,String,String)***********/

    /********************testXMIToRose(String,String,String)*****************/
      private void testXMIToRose(String XMIFile, String RoseFile, String rpath) {
          XMLLoad xmlLoad;
	  ModelToRose toRose;
	try {
          xmlLoad = new XMLLoad(XMIFile);
	  if (toolDebug) xmlLoad.setDebug(true);
          // The inner catch returns early, so ModelToRose is never built after a failed parse; the
          // outer catch covers the XMLLoad and ModelToRose constructors.
          try {
            // A parse failure is printed, and no Rose file is written.
            xmlLoad.parse();
	  } catch (Exception e) { System.out.println(e); return; }
	  // Writes the Rose file from the model identified by getModelId, which the parse above has
	  // just filled.
	  toRose = new ModelToRose(RoseFile,JavaAPI.getJavaAPI().getModelId(),rpath);
        } catch (Exception e) { System.out.println(e); }
      }
    /**********************End of testXMIToRose(String,String,String)*****************/
     
    /***************************testXMIToDTD(String,String)***********************/
      private void testXMIToDTD(String XMIFile, String DTDFile) {
	XMLLoad xmlLoad;
        // This constructor runs outside any try, so an exception from it propagates to main
        // uncaught.
        xmlLoad = new XMLLoad(XMIFile);
	if (toolDebug)xmlLoad.setDebug(true);
        try {
          xmlLoad.parse();
 	} catch (Exception e) { System.out.println(e); return; }
	DTDGenerator generator = new DTDGenerator();
	generator.makeDTD(DTDFile,DTDStyle.XMIR1,false);
      }
    /***********************End of testXMIToDTD(String,String)****************/

    /***************testXMIToOb(String,String)**************************/
      private void testXMIToOb(String XMIFile, String ObName) {
        String dirName ="";
        String obsName="";
        ModelToOb modelToOb;
	XMLLoad xmlLoad = new XMLLoad(XMIFile);
	if (toolDebug) xmlLoad.setDebug(true);
	try {
	  xmlLoad.parse();
        } catch (Exception e) { System.out.println(e); return; }
        try {
          // An empty list is passed to ModelToOb as is.
          Vector idList = new Vector();
 
	// A user specified file will include path information used by 
	// Object Builder.  Strip this information for the modelToOb
	// Constructor.
          
          int length = ObName.lastIndexOf(System.getProperty("file.separator"));
          // As in testObToXMI, "dir/x.xml" yields "dir/" (separator kept) and "x.xml"; without a
          // separator the working directory is used.
          if (length!=-1) {
            dirName = ObName.substring(0,length+1);
	    obsName = ObName.substring(length+1,ObName.length());
          } else {
            dirName = System.getProperty("user.dir");
	    obsName = ObName;
          }
          modelToOb = new ModelToOb(JavaAPI.getJavaAPI().getModelId(),true,dirName,idList,obsName);
        } catch (Exception e) { System.out.println(e); }
      }
    /**********************End of testXMIToOb(String,String)*******************/
   
    /*****************testSave(String,String)**************************/
      private void testSave(String dirName, String xmiName) {
        XMLSave saver;
	// A fresh saver per call; it writes the current shared model to dirName plus xmiName.
	saver = new XMLSave();
        if (toolDebug) saver.setDebug(true);
        saver.save(dirName,xmiName);
      }
    /********************End of testSave(String,String)*****************/


  public static void main(String args[]){
    // With no arguments only the usage text is printed and nothing is converted.
    if (args.length==0) {
      System.out.println("Valid arguments are:");
      System.out.println("-source   -- File to read from");
      System.out.println("-target   -- File to write to");
      System.out.println("-rtoxmi   -- Reads Rose model, creates XMI file");
      System.out.println("-rtodtd   -- Reads Rose model, creates XML DTD");
      System.out.println("-xmitor   -- Reads XMI file, creates Rose model");
      System.out.println("-xmitodtd -- Reads XMI file, creates XML dtd");
      System.out.println("-xmitoob  -- Reads XMI file, creates Object Builder udbo XML file");
      System.out.println("-obtoxmi  -- Reads udbo, creates XMI file");
      System.out.println("-all      -- Send all data to model");
      System.out.println("-rpath    -- Rose virtual path variables");
      System.out.println("-debug    -- Generates debug output");
      System.out.println("-version  -- Prints XMITool version");
      System.out.println("-uuid     -- Generate DCE UUIDs");

      return;
    }
    // Printed by -version.
    String version = "0.5";
    String source = null;
    String target = null;
    String rpath = "";
    String arg = "logical";

    int rose;
    int dtd;
    int xmitoRose;
    int xmiToDTD;
    int xmiToOb;
    int obToXMI;
    boolean debug = false;
    boolean uuid = false;

    rose = 0;
    dtd  = 0;

    xmitoRose = 0;
    xmiToDTD = 0;
    xmiToOb = 0;
    obToXMI = 0;
    // Value options read the next argument but do not skip it, so that value is also tested as a
    // flag: "-source -debug" sets source to "-debug" and also turns on debugging. A value option
    // at the end leaves its default, a repeated option keeps the last value, and -version returns
    // as soon as it is reached.
    for (int i=0;i<args.length;i++) {
      if (args[i].equals("-version")) {
	System.out.println(version);
        return;
      } else if (args[i].equals("-source")) {
	if (i+1<args.length)
	  source = args[i+1];
      } else if (args[i].equals("-target")) {
	if (i+1<args.length) 
	  target = args[i+1];
      } else if (args[i].equals("-rpath")) {
	if (i+1<args.length) 
	  rpath = args[i+1];
      } else if (args[i].equals("-rtoxmi")) {
	rose = 1;
      } else if (args[i].equals("-rtodtd")) {
	dtd = 1;
      } else if (args[i].equals("-xmitodtd")) {
        xmiToDTD = 1;
      } else if (args[i].equals("-xmitor")) {
        xmitoRose = 1;
      } else if (args[i].equals("-xmitoob")) {
        xmiToOb = 1;
      } else if (args[i].equals("-obtoxmi")) {
        obToXMI = 1;
      } else if (args[i].equals("-debug")) {
        debug = true;
      } else if (args[i].equals("-uuid")){
      	uuid = true;
      } else if (args[i].equals("-all")) {
	arg = "all";
      } else if (args[i].equals("-noProps")) {
	arg = "noProps";
      }
    }
   
    XMITool xmitool = new XMITool(debug);
    // When several conversion flags are set, only the first in this order runs: rtoxmi, xmitor,
    // rtodtd, xmitodtd, xmitoob, obtoxmi. With none set nothing happens, and source or target
    // stays null if its option was not given.
    if (rose!=0) {
      xmitool.testRoseToXMI(source,target,arg,rpath,uuid);
    } else if (xmitoRose != 0) {
      xmitool.testXMIToRose(source,target,rpath);
    } else if (dtd!=0) {
      xmitool.testRoseToDTD(source,target,rpath);
    } else if (xmiToDTD!=0) {
      xmitool.testXMIToDTD(source,target);
    } else if (xmiToOb!=0) {
      xmitool.testXMIToOb(source,target);
    } else if (obToXMI!=0) {
      xmitool.testObToXMI(source,target);
    }
  }
}
