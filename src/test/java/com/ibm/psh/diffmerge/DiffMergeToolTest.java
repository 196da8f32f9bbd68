package com.ibm.psh.diffmerge;

import static org.junit.Assert.*;

import com.ibm.psh.rb30.RoseBridgeTestSupport;
import com.ibm.psh.rb30.RoseUtil;

import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DiffMergeTool: the reference model merged into the base (a class added, one changed, one
 * removed, one kept), keyed by quid or by uuid, saved as XMI and Rose.
 */
public class DiffMergeToolTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before @After public void reset() {
        RoseBridgeTestSupport.resetSession();
    }

    private static String cls(String name, String quid, String doc, String attr) {
        return "\t    (object Class \"" + name + "\"\n\t\tquid \"" + quid + "\"\n\t\tdocumentation \"" + doc + "\""
            + (attr == null ? "" : "\n\t\tclass_attributes (list class_attribute_list\n\t\t    (object ClassAttribute \""
               + attr + "\"\n\t\t\tquid \"" + quid + "A\"\n\t\t\ttype \"long\"))") + ")\n";
    }

    /** Writes dir/m.mdl with the classes and loads it into dir/m.xml; the model is named m in both. */
    private File xmi(String dir, String classes) throws Exception {
        File d = tmp.newFolder(dir);
        File mdl = new File(d, "m.mdl");
        Files.write(mdl.toPath(), ("(object Petal\n    version 42\n    charSet 0)\n\n(object Design \"Logical View\"\n"
            + "    is_unit TRUE\n    is_loaded TRUE\n    quid \"36F0B0000001\"\n"
            + "    root_category (object Class_Category \"Logical View\"\n\tquid \"36F0B0000002\"\n"
            + "\tlogical_models (list unit_reference_list\n" + classes + "\t    )))\n").getBytes("ISO-8859-1"));
        File xml = new File(d, "m.xml");
        RoseUtil.main(new String[] {"-rLoad", "-i", mdl.getPath(), "-xml", xml.getPath()});
        RoseBridgeTestSupport.resetSession();
        return xml;
    }

    private void assertMerged(File out) throws Exception {
        String m = RoseBridgeTestSupport.read(new File(out, "merged.mdl"));
        assertTrue(m.contains("documentation \t\"first, changed\""));
        assertFalse(m.contains("\"Beta\""));
        assertTrue(m.contains("(object Class \"Gamma\""));
        assertTrue(m.contains("(object Class \"Delta\""));
        // the kept attribute still has its type
        assertTrue(m.matches("(?s).*ClassAttribute \"x\".*type \t\"long\".*ClassAttribute \"y\".*"));
        assertTrue(RoseBridgeTestSupport.read(new File(out, "merged.xml")).contains(">Delta<"));
    }

    @Test public void mergeByQuid() throws Exception {
        File base = xmi("b", cls("Alpha", "36F0B0000010", "first", "x") + cls("Beta", "36F0B0000020", "gone", null)
                             + cls("Gamma", "36F0B0000030", "kept", null));
        File ref = xmi("r", cls("Alpha", "36F0B0000010", "first, changed", "x") + cls("Gamma", "36F0B0000030", "kept", null)
                            + cls("Delta", "36F0B0000040", "added", "y"));
        File out = tmp.newFolder("out");
        DiffMergeTool.main(new String[] {"-baseXMIFile", base.getPath(), "-refXMIFile", ref.getPath(), "-quid",
                                         "-xml", new File(out, "merged.xml").getPath(),
                                         "-rose", new File(out, "merged.mdl").getPath()});
        assertMerged(out);
    }

    @Test public void mergeByUuidKeptThroughRose() throws Exception {
        File base = xmi("b", cls("Alpha", "Q1", "first", "x") + cls("Beta", "Q2", "gone", null)
                             + cls("Gamma", "Q3", "kept", null));
        // the reference is the base saved to Rose (uuids go along), edited, and loaded again
        File r = tmp.newFolder("r");
        RoseUtil.main(new String[] {"-rSave", "-xml", base.getPath(), "-o", new File(r, "m.mdl").getPath()});
        RoseBridgeTestSupport.resetSession();
        String text = RoseBridgeTestSupport.read(new File(r, "m.mdl"));
        int b = text.indexOf("(object Class \"Beta\""), g = text.indexOf("(object Class \"Gamma\"");
        text = text.substring(0, b) + "(object Class \"Delta\"\n\t\t\t\tquid \t\"Q4\"\n\t\t\t\tdocumentation \t\"added\""
            + "\n\t\t\t\tclass_attributes (list class_attribute_list (object ClassAttribute \"y\" quid \"Q4A\" type \"long\")))\n\t\t\t"
            + text.substring(g);
        Files.write(new File(r, "m.mdl").toPath(), text.replace("\"first\"", "\"first, changed\"").getBytes("ISO-8859-1"));
        File ref = new File(r, "m.xml");
        RoseUtil.main(new String[] {"-rLoad", "-i", new File(r, "m.mdl").getPath(), "-xml", ref.getPath()});
        RoseBridgeTestSupport.resetSession();

        File out = tmp.newFolder("out");
        DiffMergeTool.main(new String[] {"-baseXMIFile", base.getPath(), "-refXMIFile", ref.getPath(), "-uuid",
                                         "-xml", new File(out, "merged.xml").getPath(),
                                         "-rose", new File(out, "merged.mdl").getPath()});
        assertMerged(out);
    }

    @Test public void missingBaseStopsWithoutOutput() throws Exception {
        File out = tmp.newFolder("out");
        DiffMergeTool.main(new String[] {"-baseXMIFile", new File(out, "none.xml").getPath(), "-refXMIFile",
                                         new File(out, "none.xml").getPath(), "-quid",
                                         "-xml", new File(out, "merged.xml").getPath()});
        assertFalse(new File(out, "merged.xml").exists());
    }
}
