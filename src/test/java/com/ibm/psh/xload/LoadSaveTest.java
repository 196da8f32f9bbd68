package com.ibm.psh.xload;

import static org.junit.Assert.*;

import com.ibm.psh.jmod.JavaAPI;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.Test;

public class LoadSaveTest {
    private JavaAPI api = JavaAPI.getJavaAPI();

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8").replaceAll("timestamp=\"[^\"]*\"", "");
    }

    private void freshModel() {
        api.set(api.getModelId(), com.ibm.psh.jmod.Property.UNDO, "APIFalse");
        api.delete(api.getModelId());
        api.setChecking(true);
    }

    private void load(File f) throws Exception {
        freshModel();
        new XMLLoad(f.getPath()).parse();
    }

    private static String captureOut(Runnable r) {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
        } finally {
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    public void savedModelLoadsBackEqualInBothFormats() throws Exception {
        freshModel();
        String[] cmds = {"APISet newModel APIName Bank", "APIAdd Bank APIClass Loan",
            "APIAdd Bank/Loan APIAttribute amount", "APIAdd Bank/Loan APIMethod pay",
            "APIAdd Bank APIClass Account", "APIAdd Bank APIClass Savings",
            "APILink Bank/Savings Bank/Account APIInheritance", "APILink Bank/Loan Bank/Account APIAssociation",
            "APIAdd Bank APIPackage pk", "APIAdd Bank/pk APIClass Inner",
            "APISet Bank/Loan APIDescription \"a loan\""};
        for (String c : cmds)
            api.executeSig(c);
        File dir = Files.createTempDirectory("xmi").toFile();
        new com.ibm.psh.xsave.XMLSave().save(dir.getPath(), "a.xml");
        new com.ibm.psh.xoldsave.XMLSave().save(dir.getPath(), "old.xml");
        String saved = read(new File(dir, "a.xml"));
        assertTrue(saved.contains("<Foundation.Core.Operation xmi.id=\"_1.1.3\">"));
        assertTrue(read(new File(dir, "old.xml")).contains("<Class XMI.id=\"_1.1\">"));

        load(new File(dir, "a.xml"));
        assertEquals(" Bank/Loan APIDescription \"a loan\"", api.executeSig("APIGet Bank/Loan APIDescription"));
        new com.ibm.psh.xsave.XMLSave().save(dir.getPath(), "b.xml");
        assertEquals(saved, read(new File(dir, "b.xml")));

        load(new File(dir, "old.xml"));
        new com.ibm.psh.xsave.XMLSave().save(dir.getPath(), "c.xml");
        assertEquals(saved, read(new File(dir, "c.xml")));
    }

    @Test
    public void constraintDataAndTestSignatureLoadBackEqual() throws Exception {
        freshModel();
        String[] cmds = {"APISet newModel APIName t", "APIAdd t APIClass c", "APIAdd t/c APIMethod m",
            "APIAdd t/c/m APIParameter p", "APIAdd t/c/m APIParameter r", "APISet t/c/m/r APIKind return",
            "APIAdd t/c/m/p APIValueConstraint v", "APIAdd t/c/m/p/v APIData d", "APISet t/c/m/p/v/d APIData blah",
            "APIAdd t/c/m APITest te"};
        for (String c : cmds)
            api.executeSig(c);
        File dir = Files.createTempDirectory("xmi").toFile();
        new com.ibm.psh.xsave.XMLSave().save(dir.getPath(), "a.xml");
        String ids = "xmi.id(ref)?=\"[^\"]*\"", saved = read(new File(dir, "a.xml")).replaceAll(ids, "");
        assertTrue(saved, saved.contains(">m( p)<") && saved.contains("com.ibm.xmi.Data.data=\"blah\""));
        load(new File(dir, "a.xml"));
        new com.ibm.psh.xsave.XMLSave().save(dir.getPath(), "b.xml");
        assertEquals(saved, read(new File(dir, "b.xml")).replaceAll(ids, ""));
    }

    @Test
    public void elementWithoutXmiIdLoads() throws Exception {
        freshModel();
        for (String c : new String[] {"APISet newModel APIName Bank", "APIAdd Bank APIClass Loan",
                "APIAdd Bank APIClass Account", "APILink Bank/Loan Bank/Account APIAggregation"})
            api.executeSig(c);
        File dir = Files.createTempDirectory("xmi").toFile();
        new com.ibm.psh.xsave.XMLSave().save(dir.getPath(), "a.xml");
        File b = new File(dir, "b.xml");
        Files.write(b.toPath(), read(new File(dir, "a.xml"))
            .replaceFirst("(<Foundation.Core.Association) xmi.id=\"[^\"]*\"", "$1").getBytes("UTF-8"));
        load(b);
        assertEquals(1, api.get(api.getModelId(), com.ibm.psh.jmod.Type.AGGREGATION).length);
    }

    @Test
    public void xsaveMainParsesAFile() throws Exception {
        File f = Files.createTempFile("ok", ".xml").toFile();
        try (FileWriter w = new FileWriter(f)) {
            w.write("<XMI><XMI.content/></XMI>");
        }
        String out = captureOut(() -> {
            try {
                com.ibm.psh.xsave.XMLSave.main(new String[] {f.getPath()});
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("done parsing", out.trim());
    }

    @Test
    public void dataObjectNameScriptIsWrittenOnce() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        captureOut(() -> com.ibm.psh.xload.Test.main(new String[] {"-script", "-target", dir.getPath()}));
        int n = 0;
        for (File f : dir.listFiles())
            if (f.getName().startsWith("xlsda") && read(f).contains("handles name of data"))
                n++;
        assertEquals(1, n);
    }

    @Test
    public void testDriverScriptsXmlAndReport() throws Exception {
        File dir = Files.createTempDirectory("xls").toFile();
        String scripts = new File(dir, "s").getPath(), xml = new File(dir, "x").getPath(), rpt = new File(dir, "r").getPath();
        for (String d : new String[] {scripts, xml, rpt})
            new File(d).mkdir();
        captureOut(() -> {
            com.ibm.psh.xload.Test.main(new String[] {"-script", "-target", scripts});
            com.ibm.psh.xload.Test.main(new String[] {"-genXML", "-source", scripts, "-target", xml});
        });
        assertTrue(read(new File(scripts, "xlscl1g")).contains("--> save xlscl1.xml"));
        assertTrue(new File(xml, "xlscl1.xml").exists());

        File list = new File(dir, "list");
        try (FileWriter w = new FileWriter(list)) {
            w.write(new File(xml, "xlscl1.xml").getPath() + "\n" + new File(xml, "xlspk1.xml").getPath() + "\n");
        }
        captureOut(() -> com.ibm.psh.xload.Test.main(new String[] {"-test", "-source", xml, "-target", rpt, "-file", list.getPath()}));
        String report = read(new File(rpt, "xmilsrpt"));
        assertTrue(report, report.matches("(?s).*xlscl1 +S.*xlspk1 +S.*"));
        assertTrue(report, report.contains("Successful tests: 2"));
    }
}
