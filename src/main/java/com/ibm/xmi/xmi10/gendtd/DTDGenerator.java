package com.ibm.xmi.xmi10.gendtd;

import com.ibm.psh.mof.RefBaseObjectImpl;
import com.ibm.psh.rb30.RoseUtil;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

/**
 *  DTDGenerator is a driver class that handles the generation of
 *  a DTD for a model loaded from an MDL or XMI file.
 */
public class DTDGenerator {

    /**
     * Marker text only; it is never read in this class.
     */
    private static final String copyright = 
        "Licensed Materials-Property of Northwind Labs\n" + 
        "(C) Copyright Northwind Labs 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Northwind Labs.";

    /**
     * Printed when no arguments are given or the first argument starts with "?".
     */
    static final String helpText =
        "Driver for DTD generator.  Arguments specify either an XMI XML file or\n" +
        "a Rose MDL file as input, specifying a model to load.  The name of the\n" +
        "output dtd file to create can be specified as '+outputname', but defaults\n" +
        "to the input file name with a .DTD extension.  Arguments may be in any\n" +
        "order, and are:\n\n" +
        "    inputFile[.xml | .mdl]  -- input model, must be specified\n" +
        "   +outputFile              -- output file name  (default: infile.dtd)\n" +
        "   -i                       -- incomplete model  (default: false)\n\n";

    static String inputFileName;
    static String outputFileName;
    static boolean incomplete;
    
    /**
     * @param args the name of the model file (XMI or MDL) that is to be
     * loaded.
     */
    public static void main(String[] args) {
        
        // Check the arguments
        if((args.length == 0) || (args[0].startsWith("?"))) {
            System.out.println(helpText);
            return;
        }
        // Arguments may come in any order. A later argument of the same kind replaces an earlier
        // one, so with two input names the last one is used.
        for(int aIter = 0; aIter < args.length; aIter++) {
            String arg = args[aIter];
            if(arg.startsWith("+"))
                outputFileName = arg.substring(1);
            else if(arg.equals("-i"))
                incomplete = true;
            else if(arg.length() == 0 || arg.charAt(0) == '-') {
                System.err.println("DTDGenerator: option \"" + arg +
                    "\" invalid, will be ignored");
            } else
                inputFileName = arg;
        }

        // Check to make sure that we have a file specified, and if no
        // extension was given, default to .xml
        if(inputFileName == null) {
            System.err.println("DTDGenerator: name of model input file not specified");
            return;
        }
        // The extension check ignores case, so "model" becomes "model.xml" while "model.MDL" is
        // kept as given.
        String ucName = inputFileName.toUpperCase();
        if(!(ucName.endsWith(".XML") || ucName.endsWith(".MDL")))
            inputFileName = inputFileName + ".xml";
            
        // Using the extension, load up the appropriate loader and load the
        // metamodel.
        try {
            // Anything that does not end in .XML must end in .MDL here, because the earlier step
            // appended .xml to any other name.
            if(inputFileName.toUpperCase().endsWith(".XML"))
                UML.instance().load(inputFileName, null, 1, false);
            else {
                RoseUtil loader = new RoseUtil();
                loader.rLoad(inputFileName, true, "", true, true, true, false);
            }
        } catch(Exception e) {
            e.printStackTrace();
            return;
        }
        System.out.println("model loaded: " + inputFileName);
        DTDGenerator generator = new DTDGenerator();

        // Now determine the name of the output file.  If none specified,
        // default the name of the model file and default the extension, too.
        if(outputFileName == null) {
            // Drops the last four characters, which are always the ".xml" or ".mdl" extension
            // ensured above: "model.mdl" gives "model", then "model.dtd".
            int texLoc = inputFileName.length() - 4;
            outputFileName = inputFileName.substring(0, texLoc);
        }
        // An explicit +name without .dtd gets it appended, while "out.DTD" is kept as is.
        ucName = outputFileName.toUpperCase();
        if(!ucName.endsWith(".DTD"))
            outputFileName = outputFileName + ".dtd";
        
            System.out.println("Generating " + outputFileName + "...");
        generator.generate(outputFileName, incomplete);
    }


    /**
     *  Generate a DTD document based on the loaded metamodel.
     *
     *  @param outputFileName -- The name of the output file to create.
     *  @param incompleteMetamodel -- Generate the DTD for an incomplete
     *                                metamodel (e.g. UML).
     */
    public void generate(String outputFileName, boolean incompleteMetamodel) {
        
        try {
            RefBaseObjectImpl.factory();  // Initialize the metamodel
            
            // The first model in the session is taken as the one to generate from. Any failure
            // while locating it is printed, and generation stops.
            Id modelId = (Id)UML.instance().getSession().get(Type.MODEL, false).firstElement();
            
            // We need to determine which model is the primary model
            com.ibm.mof.mof11.Package pm = (com.ibm.mof.mof11.Package)RefBaseObjectImpl.getRefBaseObject(modelId);
            int size = 0;
            
            // Now generate the DTD
            XMIDTDBuilder builder = new XMIDTDBuilder(outputFileName, incompleteMetamodel);
            // A false result only produces a message, and the output file may be partly written.
            boolean complete = builder.build(pm);
            if(!complete) {
                System.out.println("Error generating DTD!!!");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }
}
