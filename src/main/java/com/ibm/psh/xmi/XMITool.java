package com.ibm.psh.xmi;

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

/**
 * The driver for all of the XMI-related functionality.
 * This class interprets the command line arguments and
 * dispatches the appropriate processing.
 */
public class XMITool {

	private static final String copyright = "Licensed Materials-Property of Example Corp\n" +
	"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

	/** Writes debug statements to standard output. */
	private boolean toolDebug;

/**
 * Constructor for XMITool.
 * @param debug boolean that is true if debugging should be turned on
 */
public XMITool(boolean debug) {
	toolDebug = debug;
}


private void testObToXMI(String udboFile, String XMIFile) {

	System.out.println("TestObToXMI invoked");
	System.out.println("udboFile: " + udboFile);
	System.out.println("XMIFile: " + XMIFile);

	try {
		// The converter is built only to load the udbo file into the model held by JavaAPI. If
		// that fails, the error is printed and nothing is saved.
		ObToModel obToModel = new ObToModel(JavaAPI.getJavaAPI().getModelId(), udboFile);
	} catch (Exception e) {
		System.out.println(e);
		return;
	}
	
	String name = "";
	String type = "";
	
	// The path keeps its trailing separator, so "out/a.xmi" with "/" gives "out/" and "a.xmi".
	// With no separator the file goes to the working directory.
	int index = XMIFile.lastIndexOf(System.getProperty("file.separator"));
	String pathName;
	String fileName;

	if (index != -1) {
		pathName = XMIFile.substring(0, index + 1);
		fileName = XMIFile.substring(index + 1,XMIFile.length());
	} else {
		pathName = System.getProperty("user.dir");
		fileName = XMIFile;
	}
	
	testSave(pathName,fileName);
}
/**
 * Reads a Rose model and writes out an XMI file for the model.
 * @param roseFile String containing the name of the Rose petal file.
 * @param xmiFile String containing the name of the XMI file.
 * @param mode String that is "all" to send all data to the model,
 *  "noProps" to leave out properties, or anything else for the default.
 * @param rose_paths String containing the Rose virtual path variables.
 * @param uuid boolean that is true if DCE UUIDs should be generated.
 */
private void testRoseToXMI(String roseFile, String xmiFile, String mode, String rose_paths, boolean uuid) {
	RoseToModel roseToModel;
	try {
		// Copy the rose file into the model.
		if (toolDebug) {
			JavaAPI.getJavaAPI().setLog(1);
		}
		if (mode.equals("all")) {
			roseToModel = new RoseToModel(roseFile, false,rose_paths,uuid);
		} else if (mode.equals("noProps")) {
			roseToModel = new RoseToModel(roseFile, true,rose_paths,uuid);
		} else {
			// Any other mode, including "logical", the default from main, uses the constructor
			// without the properties flag.
			roseToModel = new RoseToModel(roseFile, rose_paths,uuid);
		}
	
		if (toolDebug) {
			System.out.println("Finished sending Rose model to DVE.");
			JavaAPI.getJavaAPI().setLog(0);
		}	
	
		/*
		 * If the XMI name has no path on it, assume the file goes in the
		 * current directory.  Otherwise, get the path component of the
		 * name.
		 */
		String path, name;
		int fileSep;
		fileSep = xmiFile.lastIndexOf(File.separator);
		if (fileSep == -1) {
			name = xmiFile;
			path = System.getProperty("user.dir");
		} else {
			name = xmiFile.substring(fileSep+1);
			// Here the path does not keep the separator, so "out/a.xmi" gives "out" and "a.xmi".
			path = xmiFile.substring(0, fileSep);
		}
		// testSave writes whatever the model holds, so it must come after the model is filled.
		testSave(path, name);
	} catch (Exception e) {
		// Errors are printed.
		System.out.println(e);
	}
}
/**
 * Reads a Rose model and writes out a DTD file for the model.
 * @param roseFile String containing the name of the Rose petal file.
 * @param dtdFile String containing the name of the DTD file.
 */
private void testRoseToDTD(String roseFile, String dtdFile, String rose_paths) {
	RoseToModel roseToModel;
	try {
		// Copy the rose file into the model.
		if (toolDebug) {
			JavaAPI.getJavaAPI().setLog(1);
		}
		// This passes the same flag that testRoseToXMI passes for "noProps", and UUID generation
		// is always off.
		roseToModel = new RoseToModel(roseFile, true,rose_paths,false);

		if (toolDebug) {
			System.out.println("Finished sending Rose model to DVE.");
			JavaAPI.getJavaAPI().setLog(0);
		}	
		DTDGenerator gen = new DTDGenerator();
		gen.makeDTD(dtdFile, DTDStyle.XMIR1, true);
	} catch (Exception e) {
		// Errors are printed.
		System.out.println(e);
	}
}
/**
 * Reads an XMI file and writes out a Rose model.
 * @param xmiFile String containing the name of the XMI file.
 * @param roseFile String containing the name of the Rose petal file.
 */
private void testXMIToRose(String xmiFile, String roseFile, String rose_paths) {
	XMLLoad loader;
	ModelToRose modelToRose;
	try {
		loader = new XMLLoad(xmiFile);
		if (toolDebug) {
			loader.setDebug(true);
		}
		try {
			// A parse error is printed, and no Rose file is written.
			loader.parse();
		} catch (Exception e) {
			System.out.println(e);
			return;
		}
		modelToRose = new ModelToRose(roseFile, JavaAPI.getJavaAPI().getModelId(),rose_paths);
	} catch (Exception e) {
		// Errors are printed.
		System.out.println(e);
	}
}
/**
 * Reads an XMI file and writes out a DTD file for the file.
 * @param xmiFile String containing the name of the XMI file.
 * @param dtdFile String containing the name of the DTD file.
 */
private void testXMIToDTD(String xmiFile, String dtdFile) {
	XMLLoad loader;
	// This is outside any try block, so an exception thrown here ends the program.
	loader = new XMLLoad(xmiFile);
	if (toolDebug) {
		loader.setDebug(true);
	}
	try {
		loader.parse();
	} catch (Exception e) {
		System.out.println(e);
		return;
	}

	DTDGenerator gen = new DTDGenerator();
	gen.makeDTD(dtdFile, DTDStyle.XMIR1, false);
}
/**
 * Reads an XMI file and writes out an Object Builder udbo file for the
 * model.
 * @param xmiFile String containing the name of the XMI file.
 * @param udboFile String containing the name of the udbo file.
 */
private void testXMIToOb(String xmiFile, String udboFile) {
	XMLLoad loader;
	loader = new XMLLoad(xmiFile);
	if (toolDebug) {
		loader.setDebug(true);
	}
	try {
		loader.parse();
	} catch (Exception e) {
		System.out.println(e);
		return;
	}

	try {	
		/*
		 * If the udbo name has no path on it, assume the file goes in the
		 * current directory.  Otherwise, get the path component of the
		 * name.
		 */
		String path, name;
		int fileSep;
		// As in testObToXMI, the path keeps its trailing separator.
		fileSep = udboFile.lastIndexOf(System.getProperty("file.separator"));
		if (fileSep != -1) {
			path = udboFile.substring(0, fileSep + 1);
			name = udboFile.substring(fileSep + 1, udboFile.length());
		} else {
			path = System.getProperty("user.dir");
			name = udboFile;
		}
	
		ModelToOb modeltoob = new ModelToOb(JavaAPI.getJavaAPI().getModelId(), true, path, new Vector(), name);
	
	} catch (Exception e) {
		System.out.println(e);
	}

}
/**
 * Invokes a save on the DVE model.  This allows the XML tags to be
 * written to the XMI file.
 * @param filePath String containing the path name of the file.
 * @param fileName String containing the base name of the file.
 */
private void testSave(String filePath, String fileName) {
	XMLSave saver = new XMLSave();
	if (toolDebug) {
		saver.setDebug(true);
	}
	saver.save(filePath, fileName);	
}
/**
 * Main driver method for the XMITool.  This class is responsible
 * for interpreting the command line arguments and invoking the
 * appropriate main method.
 * @param args "-version" prints version and exits, "-rtoxmi" Rose to XMI,
 *			"-rtodtd" Rose to DTD
 */
public static void main(String args[]) {
	int i;
	int rtoXMIFlag=0, rtoDTDFlag=0, xmitoRoseFlag=0, xmitoDTDFlag=0, xmitoUdbo=0, udboToXmiFlag=0;
	String source=null, target=null, rose_paths="";
	boolean toolDebug=false;
	String mode = "logical";
	boolean uuid = false;
	// Besides the options listed here, the loop below also accepts "-noProps".
	if (args.length == 0) {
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

	// Options may come in any order, and when one is repeated the last one wins. A value is not
	// skipped after its option, so "-source -debug" sets source to "-debug" and also turns on
	// debugging.
	for (i=0; i<args.length; ++i) {
		// This returns at once and ignores every other option, whether it comes before or after.
		if (args[i].equals("-version")) {
			System.out.println("0.5");
			return;
		} else if (args[i].equals("-source") && (i+1 < args.length)) {
			source = args[i+1];
		} else if (args[i].equals("-target") && (i+1 < args.length)) {
			target = args[i+1];
		} else if (args[i].equals("-rpath") && (i+1 < args.length)) {
			rose_paths = args[i+1];
		} else if (args[i].equals("-rtoxmi")) {
			rtoXMIFlag = 1;
		} else if (args[i].equals("-rtodtd")) {
			rtoDTDFlag = 1;
		} else if (args[i].equals("-xmitodtd")) {
			xmitoDTDFlag = 1;
		} else if (args[i].equals("-xmitor")) {
			xmitoRoseFlag = 1;
		} else if (args[i].equals("-xmitoob")) {
			xmitoUdbo = 1;
		} else if (args[i].equals("-obtoxmi")) {
			udboToXmiFlag = 1;
		} else if (args[i].equals("-debug")) {
			toolDebug = true;
		} else if (args[i].equals("-uuid")) {
			uuid = true;
		} else if (args[i].equals("-all")) {
			mode = "all";
		} else if (args[i].equals("-noProps")) {
			mode = "noProps";
		}
	}
	
	// Only one conversion runs, chosen in this fixed order whatever the argument order, so
	// "-rtoxmi" wins over "-xmitor". With no conversion flag nothing is done.
	XMITool tool = new XMITool(toolDebug);
	if (rtoXMIFlag != 0) {
		tool.testRoseToXMI(source, target, mode, rose_paths,uuid);
	} else if (xmitoRoseFlag != 0) {
		tool.testXMIToRose(source, target,rose_paths);
	} else if (rtoDTDFlag != 0) {
		tool.testRoseToDTD(source, target,rose_paths);
	} else if (xmitoDTDFlag != 0) {
		tool.testXMIToDTD(source, target);
	} else if (xmitoUdbo != 0) {
		tool.testXMIToOb(source, target);
	} else if (udboToXmiFlag != 0) {
		tool.testObToXMI(source, target);
	}
}
}
