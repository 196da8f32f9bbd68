package com.ibm.psh.xoldsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ExternalID;
import com.ibm.xml.parser.MIME2Java;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Top level class for saving a Model to XML.  It walks the model
 * datastructures and builds parse trees as it traverses the elements.
 * <p>
 * Here's how this works:<BR>
 *
 * The top node of the model is always an API model.
 * The save <i>recursively</i> traverses ("walks") from there down,
 * creating parse tree nodes as it goes. It asks the ModelProxy for
 * attributes, and the data structures for associations. When this
 * function returns, the top-level routine, generateParseTree, has built
 * the document, which can then be printed. <BR>
 */
public class XMLSave
    {
    private static final String copyright = 
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is the model proxy.  It gets the model, and communicates
     * the model state back to the view.
     */
    private ModelProxy mp;
    
    /**
     * Parse tree root. Needs to be here because all the parse tree functions
     * need access to it.
     */
    private TXDocument root;

    // FUTURE: the encoding of the output should not be decided by the
    // parse tree builder.
    private final String ENCODING = "UTF-8";

    /**
     * Set by makeXMIElements; it stays null until generateParseTree runs.
     */
    private TXElement XMI;
    private TXElement content; // This is where we put ALL our UML stuff ***
    
    /**
     * Applies only to the top APIModel construct, and only if it is set before generateParseTree.
     */
    private boolean debug;

    
    /**
     * Makes a new element with text child and returns it.
     *
     * @param tagName Name of element to make.
     * @param value Text child of the element.
     * @return Element created.
     */
    public TXElement makeWithStringContent(String tagName, String value)
        {
        // The value becomes a single text child; the element gets no attributes.
        TXElement element = new TXElement(tagName);
        TXText text = new TXText(value);

        element.addElement(text);
        return element;
        }

    /**
     * Makes the header and documentation elements for this document. 
     * (The stuff in the beginning of UML save files that describe
     * what tool generated the document.)
     */
    private void makeXMIElements()
        {
        // The timestamp records when the tree was built, not when it was printed.
        Date now = new Date();

        // Make XMI element
        XMI = new TXElement("XMI");
        XMI.setAttribute("xmi-version", "1.0");
        XMI.setAttribute("timestamp", now.toString());
        
        // XMI becomes the document element. It is added after the DTD, so the DTD comes first in
        // the output.
        root.addElement(XMI);

        // Make XMI.header
        TXElement header = new TXElement("XMI.header");
        XMI.addElement(header);

        TXElement documentation = new TXElement("XMI.documentation");
        header.addElement(documentation);

        // These three children are written in this order inside XMI.documentation.
        documentation.addElement(makeWithStringContent("XMI.shortDescription", "DVE Model"));
        documentation.addElement(makeWithStringContent("XMI.exporter", "DVE"));
        documentation.addElement(makeWithStringContent("XMI.exporterVersion", "1.0"));

        // Make XMI.metamodel
        TXElement metamodel = new TXElement("XMI.metamodel");
        metamodel.setAttribute("name", "UML");
        metamodel.setAttribute("version", "1.1");
        header.addElement(metamodel);
        
        // Make XMI.content
        content = new TXElement("XMI.content");
        // Every model element is generated under content, which generateParseTree passes to the
        // APIModel construct.
        XMI.addElement(content);
        }
    
    /**
     * Generates the XML parse tree and returns the Document. This routine
     * builds the created parse tree and returns it. Use additional APIs to
     * print it.<BR>
     * 
     * This is the main save routine. This walks the model in XML form.
     *
     * First, the model's top element is queried. This is
     * always an APIModel. We instantiate APIModel from this type and
     * walk this model.<BR>
     * @return Document constructed.
     */
    public TXDocument generateParseTree()
        {
        // Build document root and assorted elements that overhead the level 0
        // root.
        root = new TXDocument();
        
        // Do order here ...
        root.setEncoding(ENCODING);
        // Encoding and version are set before any child is added.
        root.setVersion("1.0");

        DTD dtd = new DTD();
        dtd.setName("XMI");
        dtd.setExternalID(new ExternalID("uml.dtd"));   // This must be hard-coded!
        root.addElement(dtd); // <- dtd must have name and ExternalID set first

        // This must run after the DTD is added, so XMI follows it. It must also run before the
        // model is generated, because generation attaches to content.
        makeXMIElements();

        // Assign ids before generating anything
        Ids.getIds().assignIds();

        // Get the ID of the top element of our model.
        // Here is where we begin the traversal ...
        Id topModel = JavaAPI.getJavaAPI().getModelId();

        // Create a family member object based on the model's id
        Construct theOneAndOnly = Construct.factory("APIModel", content, topModel);
        
        // **** recursion takes place here ****
        if (debug)
            theOneAndOnly.setDebug(true);
        // generate() recursively fills content. root holds the whole model only after it returns.
        theOneAndOnly.generate();
        // *************************************
        
        return root;
        }

    /**
     * Prints a parse tree to a file whose name is passed in.
     *
     * FUTURE: this needs to be in a separate encoding-converter class.
     *
     * @param doc The completed document root
     * @param path Directory of the file.
     * @param fileName Name of file to which you print the document.
     */
    public void printParseTree(TXDocument doc, String path, String fileName)
        {
        // Open the file
        File file = new File(path, fileName);
        FileOutputStream stream;
        
        try
            {
            // If the file cannot be opened, a message is printed and the method returns without
            // throwing, so the caller gets no error.
            stream = new FileOutputStream(file);
            }
        catch (Exception e)
            {
            System.out.println("Unable to open file output stream.");
            e.printStackTrace();
            return;
            }
        
        // Convert the MIME encoding name to a Java encoding name
        String mimeEncoding = ENCODING;
        // ENCODING is a MIME name, but OutputStreamWriter needs the Java encoding name.
        String javaEncoding = MIME2Java.convert(mimeEncoding);
        
        // Create the output stream writer used by printWithFormat.
        OutputStreamWriter streamWriter = null;
        
        try
            {
            streamWriter = new OutputStreamWriter(stream, javaEncoding);
            }
        catch (Exception e)
            {
            System.out.println("Unable to create output writer");
            e.printStackTrace();
            return;
            }
        
        PrintWriter writer = new PrintWriter(streamWriter);
        // The declared encoding is set to match the writer, so the XML declaration agrees with the
        // bytes written.
        doc.setEncoding(mimeEncoding);
        
        // Any print or close failure is reported on standard output and then swallowed.
        try
            {
            doc.printWithFormat(writer, javaEncoding, 2);
            stream.close();
            }
        catch (Exception e)
            {
            System.out.println("Unable to close output stream writer");
            e.printStackTrace();
            try
                {
                stream.close();
                }
            catch (Exception closeError)
                {
                closeError.printStackTrace();
                }
            return;
            }
        }

    /**
     * Display the Model to the specified file name.
     */
    public void save(String path, String fileName)
        {
        // Each call builds a fresh tree and replaces root before printing.
        printParseTree(generateParseTree(), path, fileName);
        }

    /**
     * Turn on debugging of this class and the model proxy.
     */
    public void setDebug(boolean flag)
        {
        debug = flag;
        // mp is set in the constructor, so this never sees a null field.
        mp.setDebug(flag);
        }


    /**
     * Construct.
     */
    public XMLSave()
        {
        // This must be assigned here because setDebug dereferences mp.
        mp = ModelProxy.getModelProxy();
        }
    }
