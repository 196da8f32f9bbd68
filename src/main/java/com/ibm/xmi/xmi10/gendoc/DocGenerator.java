/*
 * Command-line driver that loads a UML model from an XMI file or a Rose .mdl file into the shared
 * UML session, then writes an XML document for the session's first model. main parses the
 * arguments into static file names, loads the input, fills in default output and DTD names, and
 * calls generate. generate wraps the model as a MOF object and hands it to XMIDocBuilder.
 */
package com.ibm.xmi.xmi10.gendoc;

import com.ibm.mof.mof11.RefObject;
import com.ibm.psh.rb30.RoseUtil;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.util.Vector;

public class DocGenerator {

    // constant strings
    static final String helpText =
    "Driver for document generator.  Arguments specify either an XMI XML file or\n"
  + "a Rose MDL file as input, specifying a model to load.  The name of the\n"
  + "output XML document file to create can be specified as '+outputname', but\n"
  + "defaults to the input file name with a .XML extension.  Arguments may be in\n"
  + "any order, and are:\n"
  + "\n"
  + "    inputFile[.xml | .mdl]  -- input model, must be specified\n"
  + "   +outputFile              -- output file name  (default: infile.xml)\n"
  + "   -DTDFile                 -- DTD file name     (default: uml11i.dtd)\n"
  + "\n";

    static String inputFileName = null;
    static String outputFileName = null;
    static String DTDFileName = null;

    public static void main(String args[]) {

	// With no arguments, or a first argument starting with '?', only the help text is printed.
	if (args.length==0 || args[0].startsWith("?")) {
	    System.out.println(helpText);
	    return;
	}

	// Each argument is sorted by its first character, so order does not matter; if the same kind
	// appears more than once, the last one wins.
	for (int i=0; i<args.length; i++) {
	    String n = args[i];
	    if (n.startsWith("+")) {
		outputFileName = n.substring(1);
	    } else if (n.startsWith("-")) {
		DTDFileName = n.substring(1);
	    } else {
		inputFileName = n;
	    }
	}
	
	if (inputFileName == null) {
	    System.err.println("DocGenerator: name of model input file not specified");
	    return;
	}
	
	String uppercaseName = inputFileName.toUpperCase();
	// The test ignores case, so "a.MDL" is kept as it is while "model" becomes "model.xml".
	if (!uppercaseName.endsWith(".XML") && !uppercaseName.endsWith(".MDL")) {
	    inputFileName += ".xml";
	}
	
	try {
            // Names ending in .xml go to the UML loader; anything else, which here must end in
            // .mdl, goes to RoseUtil.
            if (inputFileName.toUpperCase().endsWith(".XML")) {
	        UML.instance().load(inputFileName, null, 1, false);
            } else {
                new RoseUtil().rLoad(inputFileName, true, "", true, true, false, false);
            }
	} catch (Exception ex) {
	    ex.printStackTrace();
	    return;
	}

	System.out.println("model loaded: " + inputFileName);

	if (outputFileName == null) {
	    // By this point the input always has a four-character extension, so this strips it:
	    // "model.mdl" gives "model", which gets ".xml" below.
	    outputFileName = inputFileName.substring(0, inputFileName.length()-4);
	}
	if (DTDFileName == null) {
	    DTDFileName = "uml11i.dtd";
	}
	if (!outputFileName.toUpperCase().endsWith(".XML")) {
	    outputFileName += ".xml"; 
	}
	
	System.out.println("Generating " + outputFileName + "...");

	(new DocGenerator()).generate(outputFileName, DTDFileName);
    }
    
    public void generate(String outputFileName, String DTDFileName) {
	try {
	    // load meta model and create MOF ref object factory   
	    com.ibm.psh.mof.RefBaseObjectImpl.loadMetamodel();
	    com.ibm.psh.mof.RefBaseObjectImpl.factory(); 

	    // Find first model from UML session
	    Id session = UML.instance().getSession();
	    Vector models = session.get(Type.MODEL, false);
	
	    // build metamodel object for first model
	    Id model = (Id)models.firstElement();
	    RefObject mofObject = (RefObject)com.ibm.psh.mof.RefBaseObjectImpl.getRefBaseObject(model);
	    
	    // create and initialize XML document builder
	    XMIDocBuilder docBuilder = new XMIDocBuilder(outputFileName, DTDFileName);

	    // build XML document corresponding to model
	    boolean generatedOK = docBuilder.build(mofObject);

	    // report error, if any
	    if (!generatedOK) {
		System.out.println("Error generating XML document!!!");
	    }

	} catch (Exception ex) {
	    ex.printStackTrace();
	}
    }
}
