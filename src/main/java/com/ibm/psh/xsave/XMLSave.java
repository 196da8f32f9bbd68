/*
 * Writes the in-memory model out as an XMI 1.0 document. save runs generateParseTree, which builds
 * a fresh TXDocument holding a DTD for com.ibm.xmi.Data, then the XMI envelope from
 * makeXMIElements, assigns ids, and asks the "APIModel" construct to generate the model under
 * XMI.content; printParseTree then serializes that tree as UTF-8. The root, XMI and content fields
 * are shared state set during one generateParseTree run, so makeXMIElements must run after root is
 * created. setDebug passes the flag both to this object and to the shared ModelProxy.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.Attlist;
import com.ibm.xml.parser.ContentModel;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ElementDecl;
import com.ibm.xml.parser.ExternalID;
import com.ibm.xml.parser.MIME2Java;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * This class creates a UML model in XMI 1.0 format from
 *  the XML-based persistence model.
 * 
 * @see com.ibm.psh.xsave.Construct
 */
public class XMLSave {
    private static final String copyright =
        "Licensed Materials-Property of IBM\n" +
        "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Set once in the constructor from ModelProxy.getModelProxy(); setDebug forwards its flag
     * here.
     */
    private ModelProxy mp;

    private TXDocument root;
    private final String ENCODING = "UTF-8";
    private TXElement XMI;
    /**
     * The XMI.content element created by makeXMIElements; generateParseTree hands it to the model
     * construct as the parent.
     */
    private TXElement content;
    private boolean debug;

    /**
     * Only parses the file named by the first argument and prints "done parsing"; with no argument
     * it does nothing, and a missing file throws out of main.
     */
    public static void main(String args[]) throws Exception {
        if (args.length > 0 && args[0] != null) {
            Parser parser = new Parser(args[0]);
            InputStream s = new FileInputStream(args[0]);
            parser.readStream(s);
            s.close();
            System.out.println("done parsing");
        }
    }

    /**
     * For example ("XMI.exporter", "DVE") yields an XMI.exporter element whose single child is the
     * text DVE.
     */
    public TXElement makeWithStringContent(String name, String data) {
        TXElement ret = new TXElement(name);
        ((Parent) ret).appendChild(new TXText(data));
        return ret;
    }


    /**
     * Appends XMI to root after the DTD already added by the caller, and puts XMI.header before
     * XMI.content so the header comes first in the output.
     */
    private void makeXMIElements() {
        Date time = new Date();

        XMI = new TXElement(Strings.XMI);
        XMI.setAttribute(Strings.XMI_VERSION, "1.0");
        // Date.toString() gives the save time in its default format and the JVM's default time
        // zone.
        XMI.setAttribute(Strings.TIMESTAMP, time.toString());
        ((Parent) root).appendChild(XMI);

        TXElement header = new TXElement(Strings.XMI_HEADER);
        ((Parent) XMI).appendChild(header);

        TXElement docu = new TXElement(Strings.XMI_DOCUMENTATION);
        ((Parent) header).appendChild(docu);

        ((Parent) docu).appendChild(makeWithStringContent(Strings.XMI_SHORT_DESCRIPTION, "DVE Model"));
        ((Parent) docu).appendChild(makeWithStringContent(Strings.XMI_EXPORTER, "DVE"));
        ((Parent) docu).appendChild(makeWithStringContent(Strings.XMI_EXPORTER_VERSION, "1.0"));

        TXElement metaModel = new TXElement(Strings.XMI_METAMODEL);
        metaModel.setAttribute(Strings.XMI_NAME, "UML");
        metaModel.setAttribute(Strings.XMI_VERSION, "1.1");
        ((Parent) header).appendChild(metaModel);

        content = new TXElement(Strings.XMI_CONTENT);
        ((Parent) XMI).appendChild(content);
    }

    /**
     * Replaces root on every call, so each call builds a new tree and a previously returned
     * document keeps its own content.
     */
    public TXDocument generateParseTree() {

        // Generate the DTD as an aide in validating the output of the parser
        root = new TXDocument();
        root.setEncoding(ENCODING);
        root.setVersion("1.0");
        DTD dtd = new DTD("XMI", new ExternalID(Strings.DTD_NAME));
        ((Parent) dtd).appendChild(new ElementDecl("com.ibm.xmi.Data", new ContentModel(2)));
        Attlist xmiList = new Attlist("com.ibm.xmi.Data");
        ((Parent) dtd).appendChild(xmiList);
        // Each attribute definition uses default type 3; inline, actuate and show use declared
        // type 10 and list their allowed values through addElement, xmi.id uses 2, xmi.idref 3,
        // and the rest 1.
        AttDef def = new AttDef(Strings.ID);
        def.setDeclaredType(2);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.XMI_LABEL);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.XMI_UUID);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.XML_LINK);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.INLINE);
        def.setDeclaredType(10);
        def.addElement("true");
        def.addElement("false");
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.ACTUATE);
        def.setDeclaredType(10);
        def.addElement("show");
        def.addElement("user");
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.HREF);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.ROLE);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.TITLE);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.SHOW);
        def.setDeclaredType(10);
        def.addElement("embed");
        def.addElement("replace");
        def.addElement("new");
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.BEHAVIOR);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.XMI_IDREF);
        def.setDeclaredType(3);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.XMI_UUIDREF);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.DATA_NAME);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.DATA_TYPE);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.DATA_DELETE);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);
        def = new AttDef(Strings.DATA_DATA);
        def.setDeclaredType(1);
        def.setDefaultType(3);
        xmiList.addElement(def);

        ((Parent) root).appendChild(dtd);



        // Generate the one and only XMI element
        makeXMIElements();

        // Ids are assigned before any construct is generated, so generation runs with ids already
        // in place.
        Ids.getIds().assignIds();

        Id modelId = JavaAPI.getJavaAPI().getModelId();

        Construct model = Construct.factory("APIModel", content, modelId);
        // The debug flag is applied before generate so it covers the whole model tree.
        if(debug)
            model.setDebug(true);
        model.generate();

        return root;
    }

    /**
     * Failures are printed with a stack trace and never thrown: if the file or the writer cannot
     * be created the method returns without writing, and a print failure still tries to close the
     * stream.
     */
    public void printParseTree(TXDocument doc, String path, String name) {
        OutputStream fos = null;
        File file = new File(path, name);
        try {
            fos = new FileOutputStream(file);
        } catch (Exception ee) {
            System.out.println("Unable to open file output stream.");
            ee.printStackTrace();
            return;
        }

        // Converts the MIME name UTF-8 into the Java charset name used by both the writer and the
        // printer.
        String javaEnc = MIME2Java.convert(ENCODING);
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new OutputStreamWriter(fos, javaEnc));
        } catch (Exception ee) {
            System.out.println("Unable to create output writer");
            ee.printStackTrace();
            return;
        }

        // Set again here because the caller can pass a document not built by generateParseTree.
        doc.setEncoding(ENCODING);

        try {
            doc.printWithFormat(pw, javaEnc, 2); // indent by two columns
            fos.close();
        } catch (Exception ee) {
            System.out.println("Unable to close output stream writer");
            ee.printStackTrace();
            try {
                fos.close();
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
        }
    }

    /**
     * Builds a new tree on each call, then writes it to the file name under directory path.
     */
    public void save(String path, String name) {
        TXDocument xmi = generateParseTree();
        printParseTree(xmi, path, name);
    }




    /**
     * mp must already be set, as the constructor does, before this is called.
     */
    public void setDebug(boolean ok) {
        debug = ok;
        mp.setDebug(ok);
    }


    /**
     * Default constructor for XMLSave.
     */
    public XMLSave() {
        mp = ModelProxy.getModelProxy();
    }

}
