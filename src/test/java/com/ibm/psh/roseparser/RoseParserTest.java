package com.ibm.psh.roseparser;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Reading and writing Rose petal files: bank.mdl holds a class with documentation, an operation and
 * an attribute, and an association; its package Accounts is a unit in Accounts.cat, named through
 * $BANKDIR, with a generalization and a tuple valued tool property.
 */
public class RoseParserTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static RoseParser parse(String file, boolean logicalViewOnly, boolean noPresentation) throws Exception {
        RoseParser parser = new RoseParser(new RoseLexer(new RoseLoader(file)), logicalViewOnly, noPresentation);
        parser.parse();
        return parser;
    }

    private static String resource(String name) throws Exception {
        return new File(RoseParserTest.class.getResource(name).toURI()).getPath();
    }

    private static RoseNode child(RoseNode node, int i) {
        return (RoseNode) node.getNodes().elementAt(i);
    }

    /** Joins multi-line text as the visitors do: each line is put in front with "|#" after it. */
    private static String joined(RoseNode seq) {
        String s = "";
        for (int i = 0; i < seq.getNodes().size(); i++)
            s = child(seq, i).getValue() + "|#" + s;
        return s;
    }

    private static void assertSameTree(RoseNode a, RoseNode b) {
        assertEquals(a.getKey(), b.getKey());
        assertEquals(a.getValue(), b.getValue());
        assertEquals(a.getKey() + " " + a.getValue(), a.getType(), b.getType());
        assertEquals(a.getKey() + " " + a.getValue(), a.getNodes().size(), b.getNodes().size());
        for (int i = 0; i < a.getNodes().size(); i++)
            assertSameTree(child(a, i), child(b, i));
    }

    @Test
    public void modelAndUnitAreReadWrittenAndReadAgainToTheSameTree() throws Exception {
        String mdl = resource("bank.mdl");
        Util.putIntoExternalFiles("$BANKDIR", new File(mdl).getParent());
        RoseParser model = parse(mdl, false, false);
        RoseNode design = model.getModelTree();
        assertEquals("Petal", Util.getType(model.getVersionTree().getValue()));
        assertEquals("Design \"Logical View\"", design.getValue());
        assertNull(design.getParent());

        RoseNode models = design.findNodeWithKey("root_category").findNodeWithKey("logical_models");
        RoseNode unit = child(models, 0);
        String catFile = Util.resolveFileName(unit.findNodeWithKey("file_name").getValue());
        assertEquals(new File(new File(mdl).getParent(), "Accounts.cat").getPath(), catFile);

        RoseNode customer = child(models, 1);
        assertEquals("Customer", Util.getName(customer.getValue()));
        assertEquals("\"35A6C1D80096\"", customer.getRoseId());
        RoseNode doc = customer.findNodeWithKey("documentation");
        assertEquals(1, doc.getType());
        assertEquals("A customer of the bank.|#Holds one or more accounts.|#", joined(doc));
        RoseNode op = child(customer.findNodeWithKey("operations"), 0);
        assertEquals("Parameter \"amount\"", child(op.findNodeWithKey("parameters"), 0).getValue());
        assertEquals("\"\\\"none\\\"\"", child(customer.findNodeWithKey("class_attributes"), 0).findNodeWithKey("initv").getValue());
        RoseNode role = child(child(models, 2).findNodeWithKey("roles"), 0);
        assertEquals("\"35A6C1C3006E\"", role.getRoseRefId());
        RoseNode cardinality = role.findNodeWithKey("client_cardinality");
        assertEquals(4, cardinality.getType());
        assertEquals("\"0..n\"", child(cardinality, 0).getValue());
        RoseNode view = child(design.findNodeWithKey("root_category").findNodeWithKey("logical_presentations"), 0);
        RoseNode classView = child(view.findNodeWithKey("items"), 0);
        assertEquals("ClassView \"Class\" \"Logical View::Customer\" @1", classView.getValue());
        assertEquals("(528, 272)", classView.findNodeWithKey("location").getValue());

        RoseParser cat = parse(catFile, true, true);
        RoseNode pkg = cat.getModelTree();
        assertEquals("Class_Category", Util.getType(pkg.getValue()));
        assertEquals("", pkg.getKey());
        RoseNode account = child(pkg.findNodeWithKey("logical_models"), 0);
        RoseNode generalization = child(account.findNodeWithKey("superclasses"), 0);
        assertEquals("\"35A6C20A0064\"", generalization.getRoseRefId());
        RoseNode tool = child(child(pkg.findNodeWithKey("logical_models"), 1).findNodeWithKey("attributes"), 0);
        assertEquals("22)", Util.getWord(tool.findNodeWithKey("value").getValue(), 2));

        RoseParser[] read = { model, cat };
        for (int i = 0; i < read.length; i++) {
            File out = new File(tmp.getRoot(), "out" + i);
            new RoseWriter(out.getPath(), read[i].getVersionTree(), read[i].getModelTree()).write();
            RoseParser again = parse(out.getPath(), false, false);
            assertSameTree(read[i].getVersionTree(), again.getVersionTree());
            assertSameTree(read[i].getModelTree(), again.getModelTree());
            File out2 = new File(tmp.getRoot(), "again" + i);
            new RoseWriter(out2.getPath(), again.getVersionTree(), again.getModelTree()).write();
            assertArrayEquals(Files.readAllBytes(out.toPath()), Files.readAllBytes(out2.toPath()));
        }
    }

    @Test
    public void textWrittenFromABuiltTreeReadsBackInItsOrder() throws Exception {
        // Built as the bridges build it: lines appended in text order, a value node, a null value.
        RoseNode version = new RoseNode("", "Petal", 2);
        version.addNode(new RoseNode("version", "42", 0), false);
        RoseNode pkg = new RoseNode("", "Class_Category \"P\"", 2);
        RoseNode doc = new RoseNode("documentation", "", 1);
        pkg.addNode(doc, false);
        doc.addNode(new RoseNode("", "first", 0), false);
        doc.addNode(new RoseNode("", "", 0), false);
        doc.addNode(new RoseNode("", "(third)", 0), false);
        RoseNode card = new RoseNode("client_cardinality", "cardinality", 4);
        pkg.addNode(card, false);
        RoseNode lines = new RoseNode("", "", 1);
        card.addNode(lines, false);
        lines.addNode(new RoseNode("", "0..1", 0), false);
        lines.addNode(new RoseNode("", "n", 0), false);
        pkg.addNode(new RoseNode("file_name", null, 0), false);
        String file = new File(tmp.getRoot(), "p.cat").getPath();
        new RoseWriter(file, version, pkg).write();

        RoseNode read = parse(file, true, false).getModelTree();
        assertEquals("first|#|#(third)|#", joined(read.findNodeWithKey("documentation")));
        assertEquals("0..1|#n|#", joined(child(read.findNodeWithKey("client_cardinality"), 0)));
        assertEquals("\"\"", read.findNodeWithKey("file_name").getValue());
    }

    @Test
    public void logicalViewOnlyAndNoPresentationDropTheirSections() throws Exception {
        RoseNode all = parse(resource("bank.mdl"), false, false).getModelTree();
        RoseNode logical = parse(resource("bank.mdl"), true, true).getModelTree();
        String[] dropped = { "root_usecase_package", "root_subsystem", "process_structure", "properties" };
        for (int i = 0; i < dropped.length; i++) {
            assertNotNull(all.findNodeWithKey(dropped[i]));
            assertNull(dropped[i], logical.findNodeWithKey(dropped[i]));
        }
        assertNotNull(all.findNodeWithKey("root_category").findNodeWithKey("logical_presentations"));
        RoseNode root = logical.findNodeWithKey("root_category");
        assertNull(root.findNodeWithKey("logical_presentations"));
        assertNotNull(root.findNodeWithKey("logical_models"));
        assertNotNull(root.getRoseId());
    }

    @Test(timeout = 10000)
    public void malformedFilesReportFileAndLine() throws Exception {
        String[] bad = { "(object Petal version 42\n", "(object Petal\n version)", "(object Petal\n x \"abc\n)",
                         "(object Petal x 1)\n(object Design\n d (1, 2\n", "junk", "(object Petal v 1)\n(object",
                         "(object Petal v 1)", "(object Petal v 1) )" };
        for (int i = 0; i < bad.length; i++) {
            File f = new File(tmp.getRoot(), "bad" + i + ".mdl");
            Files.write(f.toPath(), bad[i].getBytes("ISO-8859-1"));
            try {
                parse(f.getPath(), true, false);
                fail("no error for " + bad[i]);
            } catch (Exception e) {
                assertTrue(e.getMessage(), e.getMessage().matches(".*bad" + i + "\\.mdl:[0-9]+: .*"));
            }
        }
    }

    @Test
    public void progressStaysInItsBandAndEndsAtTheTop() throws Exception {
        final Vector events = new Vector();
        RoseLoader loader = new RoseLoader(resource("bank.mdl"));
        loader.setLower(20);
        loader.setUpper(40);
        loader.addPropertyChangeListener(e -> events.addElement(e.getPropertyName() + " " + e.getNewValue()));
        RoseParser parser = new RoseParser(new RoseLexer(loader), false);
        parser.parse();
        RoseWriter writer = new RoseWriter(new File(tmp.getRoot(), "w.mdl").getPath(), parser.getVersionTree(), parser.getModelTree());
        writer.setLower(50);
        writer.setUpper(60);
        writer.addPropertyChangeListener(e -> events.addElement(e.getPropertyName() + " " + e.getNewValue()));
        parser.getModelTree().localCounter = 3; // fewer than written, as after nested unit saves
        writer.write();
        int last = 0;
        for (int i = 0; i < events.size(); i++) {
            String[] ev = ((String) events.elementAt(i)).split(" ");
            int p = Integer.parseInt(ev[1]);
            assertTrue(ev[0] + " " + p, ev[0].equals("ROSE_LOADER_PROGRESS") ? p >= 20 && p <= 40 : p > 50 && p <= 60);
            assertTrue("rising", p > last);
            last = p;
        }
        assertTrue(events.contains("ROSE_LOADER_PROGRESS 40"));
        assertEquals("ROSE_WRITE_PROGRESS 60", events.lastElement());
    }

    @Test
    public void pathsAndDirectories() throws Exception {
        Util.putIntoExternalFiles("DIRA", "/x/y");
        assertEquals(new File("/x/y/sub/u.cat").getPath(), Util.resolveFileName("$DIRA\\\\sub\\\\u.cat"));
        assertEquals(new File("/x/y/u.cat").getPath(), Util.resolveFileName("$DIRA/u.cat"));
        assertEquals("$NOSUCHSYMBOL" + File.separator + "u.cat", Util.resolveFileName("\"$NOSUCHSYMBOL\\\\u.cat\""));

        File dir = tmp.getRoot();
        File out = new File(dir, "a/b/model.mdl");
        assertEquals(2, Util.isValidPath(dir.getPath()));
        assertEquals(1, Util.isValidPath(out.getParent()));
        Util.createDirectory(out.getPath());
        assertEquals(2, Util.isValidPath(out.getParent()));
        assertFalse(out.exists());
        Util.createDirectory(new File(dir, "c/d").getPath());
        assertEquals(2, Util.isValidPath(new File(dir, "c/d").getPath()));
        assertEquals(3, Util.isValidPath(resource("bank.mdl")));
        assertEquals(0, Util.isValidPath(""));
    }
}
