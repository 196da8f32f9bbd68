package com.ibm.eom;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command language and the XMITest program on the EOM metamodel.
 */
public class XMITestTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final String SCRIPT =
        "--> getSession\n\n--> setLabel s\ns\n--> add s Type.Repository\nId.xx\n--> setLabel rep\nrep\n"
        + "--> add rep Type.BO\nId.xx\n--> setLabel bo\nbo\n--> add rep Type.Attribute\n"
        + "Error:  No contain link exception: rep\n--> get bo Link.BO.repository false\nrep\n"
        + "--> getUUID\nDCE\n";

    private static String main(String... args) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            XMITest.main(args);
        } finally {
            System.setOut(out);
        }
        return buf.toString();
    }

    @Test
    public void executeAndInteractive() throws Exception {
        Model api = Model.instance();
        try {
            api.execute("getSession");
            api.execute("setLabel s");
            assertTrue(api.execute("add s Type.Repository").startsWith("com.ibm.eom.Id"));
            api.execute("setLabel rep");
            api.execute("add rep Type.PASchema");
            api.execute("setLabel sch");
            assertEquals("", api.execute("set sch Property.PASchema.moduleName M1"));
            assertEquals("'M1'", api.execute("get sch Property.PASchema.moduleName"));
            assertEquals("sch", api.execute("get rep Type.all false").trim());
        } finally {
            api.delete(api.getSession());
        }

        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), "com.ibm.eom.XMITest", "-interactive")
            .redirectErrorStream(true).start();
        try (OutputStream in = p.getOutputStream()) {
            in.write("getSession\nsetLabel s\nadd s Type.EOM\nsetLabel e\nadd e Type.Directory\nsetLabel d\nget e Type.all false\n\n".getBytes());
        }
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(0, p.waitFor());
        assertTrue(out, out.endsWith("--> d\n--> d\n--> "));
    }

    @Test
    public void runTestLoadSaveCompareAndGeneratedTests() throws Exception {
        File script = tmp.newFile("s1");
        try (FileWriter w = new FileWriter(script)) {
            w.write(SCRIPT);
        }
        assertTrue(main("-run", script.getPath()).contains("Error:  No contain link exception: rep"));
        assertTrue(main("-test", script.getPath()).contains("Test succeeded."));

        File src = tmp.newFolder("src"), tgt = tmp.newFolder("tgt");
        Model api = Model.instance();
        Id rep = api.add(api.getSession(), Type.REPOSITORY, null);
        api.set(api.add(rep, Type.BO, null), "s", "t", "v");
        api.save(rep, new File(src, "m.xml").getPath(), Model.DEFAULT);
        api.delete(api.getSession());
        main("-loadSave", src.getPath(), tgt.getPath());
        assertTrue(main("-compare", src.getPath(), tgt.getPath()).contains("Same:        1"));

        File gen = tmp.newFolder("gen");
        String[][] kinds = {{"2", "addtests"}, {"3", "settests"}, {"9", "alltests"}};
        for (String[] k : kinds) {
            main("-genTests", gen.getPath(), "EOM", k[0], "BO", "true");
            String report = main("-tests", new File(gen, k[1]).getPath(), gen.getPath());
            assertTrue(report, report.contains("Failed:    0") && !report.contains("Ran:       0"));
        }
    }
}
