package com.ibm.psh.xml;

import static org.junit.Assert.*;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

public class DTDGeneratorTest {

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    /** The DTD is well formed: a document naming it as its external subset parses. */
    private static void parses(File dtd) throws Exception {
        File doc = new File(dtd.getPath() + ".xml");
        try (FileWriter w = new FileWriter(doc)) {
            w.write("<!DOCTYPE XMI SYSTEM \"" + dtd.toURI() + "\"><XMI/>");
        }
        SAXParserFactory.newInstance().newSAXParser().parse(doc, new DefaultHandler());
    }

    @Test
    public void dtdsForTheModelInEachStyle() throws Exception {
        JavaAPI api = JavaAPI.getJavaAPI();
        api.delete(api.getModelId());
        Id m = api.getModelId();
        api.set(m, com.ibm.psh.jmod.Property.NAME, "Bank");
        Id loan = api.add(m, Type.CLASS, "Loan")[0].getId();
        api.add(loan, Type.ATTRIBUTE, "amount");
        Id account = api.add(m, Type.CLASS, "Account")[0].getId();
        api.link(loan, account, Type.ASSOCIATION);
        // Cat inherits Animal; Loan holds its lines by value, made through the model API
        Id animal = api.add(m, Type.CLASS, "Animal")[0].getId();
        api.link(api.add(m, Type.CLASS, "Cat")[0].getId(), animal, Type.INHERITANCE);
        Id lines = api.link(api.add(m, Type.CLASS, "Line")[0].getId(), loan, Type.AGGREGATION)[0].getId();
        api.set(lines, Property.AGGREGATION_NAME, "lines");
        api.set(lines, Property.MULTIPLICITY, "*");
        Vector byValue = new Vector();
        byValue.addElement("Containment");
        byValue.addElement("\"By Value\"");
        api.addSet(lines, Type.DATA, "Containment", byValue);

        File dir = Files.createTempDirectory("dtd").toFile();
        DTDGenerator g = new DTDGenerator();
        DTDStyle[] styles = {DTDStyle.SIMPLE, DTDStyle.XMI, DTDStyle.XMIR1, DTDStyle.XMIR2, DTDStyle.XMIR3};
        for (int i = 0; i < styles.length; i++) {
            g.makeDTD(new File(dir, i + ".dtd").getPath(), styles[i], false);
            parses(new File(dir, i + ".dtd"));
        }
        assertTrue(read(new File(dir, "0.dtd")).contains("<!ENTITY % amount 'amount' >"));
        assertTrue(read(new File(dir, "1.dtd")).contains("'XMI.id ID #REQUIRED"));
        assertTrue(read(new File(dir, "0.dtd")).contains("<!ENTITY % LoanLocalComps '%lines;*' >"));
        assertTrue(read(new File(dir, "1.dtd")).contains("<!ENTITY % LoanLocalComps '%lines;*' >"));
        String r1 = read(new File(dir, "2.dtd"));
        assertTrue(r1.contains("xmi.id ID #IMPLIED"));
        assertTrue(r1.contains("<!ELEMENT Loan (Loan.amount, "));

        // partial: the attribute may be left out
        g.makeDTD(new File(dir, "p.dtd").getPath(), DTDStyle.XMIR1, true);
        assertTrue(read(new File(dir, "p.dtd")).contains("<!ELEMENT Loan (Loan.amount?, "));

        g.makeDTD(new File(dir, "none.dtd").getPath(), null, false);
        assertFalse(new File(dir, "none.dtd").exists());
    }

    @Test
    public void sampleMetamodelDTDs() throws Exception {
        File dir = Files.createTempDirectory("dtd").toFile();
        DTDGenerator g = new DTDGenerator();
        File uml = new File(dir, "uml.dtd");
        g.makeUMLDTD(uml.getPath(), DTDStyle.XMIR1, false);
        parses(uml);
        assertTrue(read(uml).contains("<!ELEMENT FOUNDATION.CORE.ModelElement "));
        File mof = new File(dir, "mof.dtd");
        g.makeMOFDTD(mof.getPath(), DTDStyle.XMI, false);
        parses(mof);
        assertTrue(read(mof).contains("AssociationEnd"));
        // the containment sample's containers list their parts
        File c = new File(dir, "c.dtd");
        g.makeContainmentDTD(c.getPath(), DTDStyle.SIMPLE, false);
        parses(c);
        assertTrue(read(c).contains("<!ELEMENT c2 (%c2Associations;) >"));
    }

    @Test
    public void classNameLongerThanACommentLine() throws Exception {
        JavaAPI api = JavaAPI.getJavaAPI();
        api.delete(api.getModelId());
        Id m = api.getModelId();
        api.set(m, Property.NAME, "Bank");
        String name = "LoanOfTheBankWhoseNameIsLongerThanTheSixtyThreeCharactersOfAComment";
        api.add(api.add(m, Type.CLASS, name)[0].getId(), Type.ATTRIBUTE, "amount");
        File dtd = new File(Files.createTempDirectory("dtd").toFile(), "long.dtd");
        new DTDGenerator().makeDTD(dtd.getPath(), DTDStyle.XMI, false);
        parses(dtd);
        assertTrue(read(dtd).contains("<!ELEMENT " + name + " "));
    }
}
