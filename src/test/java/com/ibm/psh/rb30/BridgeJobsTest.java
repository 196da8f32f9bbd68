package com.ibm.psh.rb30;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The workbench jobs of the bridge, each run as its own program (the mains end with System.exit):
 * UMLToEOM (Rose model into workbench projects, merged on a second run) and EOMToUML (projects
 * back to a Rose model). The test model's unit Accounts.cat is given its own project directory
 * ($OBDIR/accproj); the rest of the model goes to the output directory.
 */
public class BridgeJobsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Copies the test model into dir, with an OBProjectDirectory property on the unit. */
    public static File prepareModel(File dir) throws Exception {
        File mdl = RoseBridgeTestSupport.copyModel(dir);
        File cat = new File(dir, "Accounts.cat");
        String s = RoseBridgeTestSupport.read(cat).replaceFirst("(\n    exportControl \t\"Public\"\n)",
            "$1    attributes \t(list Attribute_Set\n\t(object Attribute\n\t    tool \t\"IDL\"\n"
            + "\t    name \t\"OBProjectDirectory\"\n\t    value \t\"\\$OBDIR\\\\\\\\accproj\"))\n");
        Files.write(cat.toPath(), s.getBytes("ISO-8859-1"));
        return mdl;
    }

    /** Runs a main in a new JVM in dir (answers of the workbench boxes: continue); gives its output. */
    public static String run(File dir, int expectedExit, String... mainAndArgs) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Divb.answer=" + System.getProperty("ivb.answer", "continue"),
            "-Divb.root=" + dir.getPath()));
        cmd.addAll(Arrays.asList(mainAndArgs));
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, expectedExit, p.waitFor());
        return out;
    }

    private String umlToEom(File dir, int exit) throws Exception {
        return run(dir, exit, "com.ibm.psh.rb30.UMLToEOM", new File(dir, "bank.mdl").getPath(),
            new File(dir, "out").getPath(), "CATDIR=" + dir.getPath() + ",OBDIR=" + dir.getPath());
    }

    @Test public void umlToEomImportsIntoProjectsAndMergesOnSecondRun() throws Exception {
        File dir = tmp.getRoot();
        prepareModel(dir);
        File out = new File(dir, "out"), acc = new File(dir, "accproj");
        umlToEom(dir, 0);
        String core = RoseBridgeTestSupport.read(new File(out, "Import/udbo.Core.xml"));
        assertTrue(core.contains("Customer"));
        assertTrue(RoseBridgeTestSupport.read(new File(acc, "Import/udbo.Accounts.xml")).contains("Savings"));
        assertTrue(new File(out, "Model/udbo.Core.xml").isFile());
        assertTrue(RoseBridgeTestSupport.read(new File(acc, "import_model.log")).contains("1 file(s) imported, 0 error(s)"));
        assertTrue(RoseBridgeTestSupport.read(new File(out, "xmi/bank.xml")).contains(">Customer<"));

        String second = umlToEom(dir, 0);
        assertTrue(second, second.contains("calling DiffMergeTool"));
        assertTrue(RoseBridgeTestSupport.read(new File(out, "xmi/bank.xml")).contains(">Customer<"));
    }

    @Test public void eomToUmlWritesTheProjectsAsNewModel() throws Exception {
        File dir = tmp.getRoot();
        prepareModel(dir);
        umlToEom(dir, 0);
        run(dir, 0, "com.ibm.psh.rb30.EOMToUML", new File(dir, "accproj").getPath(), new File(dir, "out").getPath());
        String mdl = RoseBridgeTestSupport.read(new File(dir, "new_model.mdl"));
        assertTrue(mdl.contains("(object Class \"Customer\""));
        assertTrue(mdl.contains("(object Operation \"open\""));
        assertTrue(mdl.contains("(object Class_Category \"accproj\""));
        assertOneGeneralizationOfSavings(new File(dir, "$CATDIR/Accounts.cat"));
    }

    /** Savings comes back with its one generalization, whose supplier is Account. */
    public static void assertOneGeneralizationOfSavings(File cat) throws Exception {
        String s = RoseBridgeTestSupport.read(cat);
        String[] g = s.split("\\(object Inheritance_Relationship");
        assertEquals(s, 2, g.length);
        assertTrue(s, g[0].contains("(object Class \"Savings\"") && g[1].matches(
            "(?s)\\s*quid\\s*\"\\w+\"\\s*supplier\\s*\"[^\"]*::Account\"\\s*quidu\\s*\"36F0A0000021\".*"));
    }

    @Test public void unknownParentIsAskedAboutStopEndsAndContinueGoesOn() throws Exception {
        File dir = tmp.getRoot();
        File mdl = prepareModel(dir);
        String s = RoseBridgeTestSupport.read(mdl).replace("\"A customer of the bank.\"\n",
            "\"A customer of the bank.\"\n\t\t\tsuperclasses \t(list inheritance_relationship_list\n"
            + "\t\t\t    (object Inheritance_Relationship\n\t\t\t\tquid \t\"36F0A00000F1\"\n"
            + "\t\t\t\tsupplier \t\"Logical View::IUnknownBase\"\n\t\t\t\tquidu \t\"36F0A00000F2\"))\n");
        Files.write(mdl.toPath(), s.getBytes("ISO-8859-1"));
        try {
            System.setProperty("ivb.answer", "stop");
            String out = umlToEom(dir, 1);
            assertTrue(out, out.contains("IUnknownBase"));
            assertFalse(new File(dir, "out/Import/udbo.Core.xml").exists());
            System.setProperty("ivb.answer", "continue");
            umlToEom(dir, 0);
            assertTrue(RoseBridgeTestSupport.read(new File(dir, "out/Import/udbo.Core.xml")).contains("Customer"));
        } finally {
            System.clearProperty("ivb.answer");
        }
    }

    @Test public void unitWithoutProjectDirectoryStopsTheMapping() throws Exception {
        File dir = tmp.getRoot();
        RoseBridgeTestSupport.copyModel(dir);
        String out = umlToEom(dir, 1);
        assertTrue(out, out.contains("has no Object Builder project directory"));
        assertFalse(new File(dir, "out/xmi").exists());
    }
}
