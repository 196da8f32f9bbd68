package com.ibm.psh.xmi;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the UML model framework, through UML and XMITest as the program joins them.
 */
public class UMLJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private UML uml = UML.instance();

    @After
    public void deleteSession() throws Exception {
        // deleting the session resets every table and the save-memory flag
        UML.instance().delete(UML.instance().getSession());
    }

    /** Model, package, two classes, attribute, operation, association, generalization, a tag. */
    private Id build(String name) throws Exception {
        Id m = uml.add(uml.getSession(), Type.MODEL, name);
        Id p = uml.add(m, Type.PACKAGE, "sales");
        Id a = uml.add(p, Type.CLASS, "Customer");
        Id b = uml.add(p, Type.CLASS, "Vip");
        uml.add(a, Type.ATTRIBUTE, "id");
        uml.add(a, Type.OPERATION, "order");
        Id as = uml.add(p, Type.ASSOCIATION, "buys");
        Id end = uml.add(as, Type.ASSOCIATION_END, "buyer");
        uml.add(end, Link.AE_TYPE, a);
        Id g = uml.add(p, Type.GENERALIZATION, "isA");
        uml.add(g, Link.SUBTYPE, b);
        uml.add(g, Link.SUPERTYPE, a);
        uml.add(b, Link.GENERALIZATION, g);
        uml.add(a, Link.SPECIALIZATION, g);
        uml.set(a, Property.IS_ABSTRACT, "true");
        uml.set(a, "author", "me");
        uml.set(a, "design", "status", "draft");
        return m;
    }

    private Id find(Id container, String name) throws Exception {
        Vector v = uml.get(container, Type.ALL, new Vector(Arrays.asList(Property.NAME, name)), true);
        return v == null ? null : (Id) v.firstElement();
    }

    private List names(Vector ids) throws Exception {
        Vector n = new Vector();
        for (int i = 0; ids != null && i < ids.size(); i++)
            n.addElement(uml.get((Id) ids.elementAt(i), Property.NAME));
        return n;
    }

    private String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try {
            XMITest.main(args);
        } finally {
            System.setOut(out);
        }
        return b.toString();
    }

    private String read(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8").replaceAll("timestamp[^\n]*", "");
    }

    @Test
    public void job1BuildQueryChangeDelete() throws Exception {
        Id m = build("shop");
        Id a = find(m, "Customer"), b = find(m, "Vip");
        assertEquals("true", uml.get(a, Property.IS_ABSTRACT));
        assertEquals("me", uml.get(a, "author"));
        assertEquals("draft", uml.get(a, "design", "status"));
        assertEquals(Arrays.asList("sales"), names(uml.get(m, Type.PACKAGE, false)));
        assertEquals(Arrays.asList("Customer", "Vip"), names(uml.get(m, Type.CLASS, true)));
        assertNull(uml.get(m, Type.CLASS, false));
        assertEquals(Arrays.asList("Vip"), names(uml.get(a, Type.SUBCLASSES, true)));
        assertEquals(Arrays.asList("Customer"), names(uml.get(b, Type.SUPERCLASSES, true)));
        assertEquals(Arrays.asList("id"), names(uml.get(b, Type.INHERITED_ATTRIBUTES, true)));
        assertEquals(Arrays.asList("order"), names(uml.get(b, Type.INHERITED_OPERATIONS, true)));
        Id end = find(m, "buyer");
        assertEquals(Arrays.asList("buyer"),
                     names(uml.get(m, Type.ALL, new Vector(Arrays.asList(Link.AE_TYPE, a)), true)));
        assertEquals(Arrays.asList("Customer"),
                     names(uml.get(m, Type.ALL, new Vector(Arrays.asList("design", "status", "draft")), true)));
        uml.delete(end, Link.AE_TYPE, a);
        assertNull(uml.get(end, Link.AE_TYPE, false));
        Vector gone = uml.delete(a);
        assertTrue(gone.size() >= 3);  // the class with its attribute and operation
        assertTrue(a.isDeleted());
        assertEquals(Arrays.asList("Vip"), names(uml.get(m, Type.CLASS, true)));
    }

    @Test
    public void job2SaveAndLoadBack() throws Exception {
        Id m = build("shop");
        File one = new File(tmp.getRoot(), "one.xml"), two = new File(tmp.getRoot(), "two.xml");
        uml.save(m, one.getPath(), UML.DEFAULT);
        uml.delete(m);
        Vector ids = uml.load(one.getPath(), new Vector(), UML.DEFAULT, false);
        Id loaded = (Id) ids.firstElement();
        assertEquals("shop", uml.get(loaded, Property.NAME));
        assertEquals("me", uml.get(find(loaded, "Customer"), "author"));
        uml.save(loaded, two.getPath(), UML.DEFAULT);
        assertEquals(read(one), read(two));

        // several files, one per xmiFile tag, into a directory and into a zip
        Id m2 = build("shop2");
        uml.set(loaded, "xmiFile", "a.xml");
        uml.set(m2, "xmiFile", "b.xml");
        Vector both = new Vector(Arrays.asList(loaded, m2));
        uml.save(both, tmp.getRoot().getPath(), UML.DEFAULT, new Vector());
        assertTrue(new File(tmp.getRoot(), "a.xml").exists() && new File(tmp.getRoot(), "b.xml").exists());
        File zip = new File(tmp.getRoot(), "m.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            uml.save(both, z, UML.DEFAULT, new Vector());
        }
        uml.delete(loaded);
        uml.delete(m2);
        assertEquals(2, uml.load(zip.getPath(), new Vector(), UML.DEFAULT, false).size());
        assertEquals(2, uml.get(uml.getSession(), Type.MODEL, false).size());

        try {
            uml.load(new File(tmp.getRoot(), "missing.xml").getPath(), null, UML.DEFAULT, false);
            fail();
        } catch (java.io.FileNotFoundException e) {
        }
    }

    @Test
    public void modelsTaggedForOneFileAreSavedTogether() throws Exception {
        Id m1 = build("shop"), m2 = build("shop2");
        uml.set(m1, "xmiFile", "m.xml");
        uml.set(m2, "xmiFile", "m.xml");
        uml.save(new Vector(Arrays.asList(m1, m2)), tmp.getRoot().getPath(), UML.DEFAULT, new Vector());
        uml.delete(m1);
        uml.delete(m2);
        assertEquals(2, uml.load(new File(tmp.getRoot(), "m.xml").getPath(), new Vector(), UML.DEFAULT, false).size());
    }

    @Test
    public void job3CommandLanguage() throws Exception {
        uml.execute("getSession");
        assertEquals("s", uml.execute("setLabel s"));
        uml.execute("add s Type.Class Foo");
        uml.execute("setLabel f");
        assertEquals("'Foo'", uml.execute("get f Property.name"));
        assertTrue(uml.execute("get nosuch Property.name").startsWith("Error:  Bad Id"));

        // -interactive ends the program on an empty line, so it runs in a process of its own
        Process proc = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), "com.ibm.psh.xmi.XMITest", "-interactive")
            .directory(tmp.getRoot()).redirectErrorStream(true).start();
        try (OutputStream w = proc.getOutputStream()) {
            w.write("getSession\nsetLabel s\nadd s Type.Package P\nsetLabel p\nget p Property.name\n\n".getBytes());
        }
        String out = new String(proc.getInputStream().readAllBytes());
        assertEquals(0, proc.waitFor());
        assertTrue(out, out.contains("--> 'P'"));
    }

    @Test
    public void commandErrorsComeBackAsText() throws Exception {
        uml.execute("getSession");
        assertEquals("s", uml.execute("setLabel s\\"));
        assertTrue(uml.execute(" ").startsWith("Error:"));
        assertTrue(uml.execute("save s s s").startsWith("Error:"));
    }

    @Test
    public void job4XMITestScripts() throws Exception {
        File script = tmp.newFile("xs1");
        Files.write(script.toPath(), ("--> getSession\n\n--> setLabel s\ns\n--> add s Type.Class A\ncom.ibm.psh.xmi.Id.xx\n"
            + "--> setLabel a\na\n--> get s Type.Class false\na\n").getBytes());
        File bad = tmp.newFile("xs2");
        Files.write(bad.toPath(), new String(Files.readAllBytes(script.toPath())).replace("false\na\n", "false\nz\n").getBytes());
        assertTrue(run("-run", script.getPath()).contains("--> get s Type.Class false\na"));
        assertTrue(run("-test", script.getPath()).contains("Test succeeded."));
        assertTrue(run("-test", bad.getPath()).contains("Test failed."));
        File list = tmp.newFile("list");
        Files.write(list.toPath(), "xs1\nxs2\n".getBytes());
        String report = run("-tests", list.getPath(), tmp.getRoot().getPath());
        assertTrue(report, report.contains("Succeeded: 1") && report.contains("Failed:    1"));
        assertTrue(run("-runDir", tmp.getRoot().getPath(), "xs").contains("--> add s Type.Class A"));

        File src = tmp.newFolder("src"), tgt = tmp.newFolder("tgt");
        Id m = build("shop");
        uml.save(m, new File(src, "m.xml").getPath(), UML.DEFAULT);
        uml.delete(m);
        run("-loadSave", src.getPath(), tgt.getPath());
        assertTrue(run("-compare", src.getPath(), tgt.getPath()).contains("Same:        1"));

        File docs = tmp.newFolder("docs");
        Files.write(new File(docs, "gettests").toPath(), "xs1\n".getBytes());
        Files.write(new File(docs, "xs1").toPath(),
                    "//////\n// Test Case:  xs1\n// Programmer: me\n// Date: today\n// Description:  Gets a class\n//////\n".getBytes());
        run("-genDocs", docs.getPath());
        assertTrue(read(new File(docs, "gettests.html")).contains("Gets a class"));
    }

    @Test
    public void job5GeneratedTestsPass() throws Exception {
        String dir = tmp.getRoot().getPath();
        run("-genTests", dir, "UML", "1", "Class", "false");   // kinds 2, 3, 5 and 9
        for (String list : new String[] {"addtests", "settests", "gettests", "alltests"}) {
            String report = run("-tests", new File(dir, list).getPath(), dir);
            assertTrue(list + report, report.contains("Failed:    0"));
        }
        assertEquals(84, Files.readAllLines(new File(dir, "gettests").toPath()).size());
    }

    @Test
    public void job6ProgressListeners() throws Exception {
        final Vector events = new Vector();
        ProgressListener l = new ProgressListener() {
            public void progressUpdate(ProgressEvent e) { events.addElement(e.getActivity() + e.getPercent()); }
            public int getLower() { return 0; }
            public int getUpper() { return 100; }
            public void setLower(int lower) { }
            public void setUpper(int upper) { }
        };
        uml.addListener(uml.getSession(), l);
        try {
            File f = new File(tmp.getRoot(), "p.xml");
            Id m = build("shop");
            uml.save(m, f.getPath(), UML.DEFAULT);
            assertEquals("XMISave100", events.lastElement());
            uml.delete(m);
            events.clear();
            uml.load(f.getPath(), null, UML.DEFAULT, false);
            assertEquals("XMILoad100", events.lastElement());
        } finally {
            uml.removeListener(uml.getSession(), l);
        }
    }

    @Test
    public void job7SaveMemoryMode() throws Exception {
        uml.setSaveMemory(true);
        Id m = build("shop");
        File f = new File(tmp.getRoot(), "sm.xml");
        uml.save(m, f.getPath(), UML.DEFAULT);
        uml.delete(m);
        Id loaded = (Id) uml.load(f.getPath(), null, UML.DEFAULT, false).firstElement();
        assertEquals(Arrays.asList("id"), names(uml.get(find(loaded, "Vip"), Type.INHERITED_ATTRIBUTES, true)));
        assertEquals("me", uml.get(find(loaded, "Customer"), "author"));

        // the swap files of a larger model are gone once the program has ended
        Process proc = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), UMLJobsTest.class.getName())
            .directory(tmp.getRoot()).redirectErrorStream(true).start();
        String out = new String(proc.getInputStream().readAllBytes()).trim();
        assertEquals(0, proc.waitFor());
        assertTrue(out, Integer.parseInt(out) > 0);
        assertEquals(0, tmp.getRoot().list((d, n) -> n.startsWith("mh")).length);
    }

    @Test
    public void saveMemoryDeleteLargeModel() throws Exception {
        uml.setSaveMemory(true);
        Id m = uml.add(uml.getSession(), Type.MODEL, "m");
        Id p = uml.add(m, Type.PACKAGE, "p");
        for (int i = 0; i < 1100; i++)
            uml.add(p, Type.CLASS, "C" + i);
        uml.delete(m);
        uml.delete(uml.getSession());
    }

    /** Swaps blocks of labels to files, prints how many swap files there are, and ends. */
    public static void main(String[] args) throws Exception {
        UML u = UML.instance();
        u.setSaveMemory(true);
        for (int i = 0; i < 1100; i++)
            u.add(u.getSession(), Type.CLASS, "C" + i).setLabel("L" + i);
        System.out.println(new File(".").list((d, n) -> n.startsWith("mh")).length);
    }

    @Test
    public void job8UUID() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        System.setOut(new PrintStream(b, true));
        try {
            UUID.main(new String[] {"3"});
        } finally {
            System.setOut(out);
        }
        String[] lines = b.toString().trim().split("\n");
        assertEquals(3, lines.length);
        assertEquals(3, new java.util.HashSet(Arrays.asList(lines)).size());
        for (String l : lines)
            assertTrue(l, l.matches("DCE:[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}:1"));
    }

    @Test
    public void errorPaths() throws Exception {
        Id m = build("shop");
        Id p = find(m, "sales"), a = find(m, "Customer"), end = find(m, "buyer");
        try { uml.add(p, Type.ASSOCIATION_END, "x"); fail(); } catch (NoContainLinkException e) { }
        try { uml.add(end, Link.AE_TYPE, a); fail(); } catch (DuplicateException e) { }
        try { uml.get(m, Type.ALL, new Vector(Arrays.asList(a)), true); fail(); } catch (BadCriteriaException e) { }
        try { uml.get(m, Type.ALL, new Vector(Arrays.asList(Property.NAME)), true); fail(); } catch (BadCriteriaException e) { }
        try { uml.add(null, Type.CLASS, "x"); fail(); } catch (NullParameterException e) { }
        try { uml.setSaveMemory(true); fail(); } catch (SaveMemoryException e) { }
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(tmp.getRoot(), "z.zip")))) {
            uml.save(m, z, UML.DEFAULT, new Vector());
            fail();
        } catch (XMIFileNotSetException e) { }
        uml.delete(a);
        try { uml.get(a, Property.NAME); fail(); } catch (BadIdException e) { }
        try { uml.add(a, Type.ATTRIBUTE, "x"); fail(); } catch (BadIdException e) { }
    }
}
