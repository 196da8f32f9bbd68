package com.ibm.eom;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Model API on the EOM metamodel: building, linking, querying, deleting, and an XMI round trip.
 */
public class ModelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Model api;
    private Id s;

    @Before
    public void setUp() {
        api = Model.instance();
        s = api.getSession();
    }

    @After
    public void tearDown() throws Exception {
        api.delete(api.getSession());
    }

    @Test
    public void buildLinkQueryDelete() throws Exception {
        Id eom = api.add(s, Type.EOM, null);
        Id rep = api.add(eom, Type.REPOSITORY, null);
        Id bo = api.add(rep, Type.BO, null);
        Id mod = api.add(rep, Type.MODULE, null);
        Id bi = api.add(mod, Type.BOINTERFACE, null);
        Id at = api.add(bi, Type.ATTRIBUTE, null);
        Id op = api.add(bi, Type.OPERATION, null);
        Id pa = api.add(op, Type.PARAMETER, null);
        Id sch = api.add(rep, Type.PASCHEMA, null);

        api.set(pa, Property.DIRECTION, "In");
        api.set(sch, Property.MODULE_NAME, "M1");
        api.add(bi, Link.BO_BO, bo);

        // containment and its inverse link come from the metamodel
        assertEquals(rep, api.get(bo, Link.BO_REPOSITORY, false).firstElement());
        assertEquals(bi, api.get(at, Link.AT_OWNER, false).firstElement());
        assertEquals(3, api.get(rep, Type.ALL, false).size());
        assertEquals(1, api.get(rep, Type.PARAMETER, true).size());
        assertEquals("In", api.get(pa, Property.DIRECTION));
        assertEquals(bo, api.get(bi, Link.BO_BO, false).firstElement());

        Vector deleted = api.delete(op);
        assertTrue(deleted.contains(op) && deleted.contains(pa));
        assertEquals(1, api.get(bi, Type.ALL, false).size());
    }

    @Test
    public void childUnderTypeThatCannotContainIt() throws Exception {
        Id rep = api.add(api.add(s, Type.EOM, null), Type.REPOSITORY, null);
        try {
            api.add(rep, Type.ATTRIBUTE, null);
            fail("a Repository holds no Attribute");
        } catch (NoContainLinkException expected) {
        }
        try {
            api.add(rep, Type.EXTENSION, "x");
            fail("an extension goes only into an extension");
        } catch (BadContainerException expected) {
        }
        assertNull(api.get(rep, Type.ALL, false));
    }

    @Test
    public void saveAndLoadBackEqual() throws Exception {
        Id eom = api.add(s, Type.EOM, null);
        Id rep = api.add(eom, Type.REPOSITORY, null);
        Id bo = api.add(rep, Type.BO, null);
        Id sch = api.add(rep, Type.PASCHEMA, null);
        api.set(sch, Property.MODULE_NAME, "M1");
        api.set(bo, "s1", "note", "hello");
        Id xe = api.add(bo, Type.XMI_EXTENSION, null);
        api.set(xe, Property.XMI_EXTENDER, "Tool1");
        Id ext = api.add(xe, Type.EXTENSION, "ext1");
        api.set(ext, Property.EXTENSION_DATA, "payload");
        api.add(ext, Link.EXTENSION_REFERENCE, sch);
        // a Type's links are written as Type.<role> elements
        Id at = api.add(api.add(api.add(rep, Type.MODULE, null), Type.INTERFACE, null), Type.ATTRIBUTE, null);
        api.add(at, Type.COLLECTION_TYPE, null);

        File first = new File(tmp.getRoot(), "first.xml");
        File second = new File(tmp.getRoot(), "second.xml");
        api.save(eom, first.getPath(), Model.DEFAULT);
        api.delete(api.getSession());
        api = Model.instance();

        Vector ids = api.load(first.getPath(), new Vector(), Model.DEFAULT, false);
        Id eom2 = (Id) ids.firstElement();
        Id bo2 = (Id) api.get(eom2, Type.BO, true).firstElement();
        assertEquals("hello", api.get(bo2, "s1", "note"));
        Id xe2 = (Id) api.get(bo2, Link.XMI_EXTENSION, false).firstElement();
        assertEquals("Tool1", api.get(xe2, Property.XMI_EXTENDER));
        Id ext2 = (Id) api.get(xe2, Link.XMI_CONTENT, false).firstElement();
        assertEquals("payload", api.get(ext2, Property.EXTENSION_DATA));
        Id sch2 = (Id) api.get(ext2, Link.EXTENSION_REFERENCE, false).firstElement();
        assertEquals("M1", api.get(sch2, Property.MODULE_NAME));

        api.save(eom2, second.getPath(), Model.DEFAULT);
        assertEquals(withoutTimestamp(first), withoutTimestamp(second));
    }

    @Test
    public void saveMemoryDeleteChildThenParent() throws Exception {
        api.delete(s);
        api = Model.instance();
        api.setSaveMemory(true);
        Id rep = api.add(api.add(api.getSession(), Type.EOM, null), Type.REPOSITORY, null);
        Id mod = api.add(rep, Type.MODULE, null);
        api.delete(api.add(mod, Type.BOINTERFACE, null));
        assertTrue(api.delete(mod).contains(mod));
        assertNull(api.get(rep, Type.ALL, false));
    }

    @Test
    public void rootsTaggedForOneFileAreSavedTogether() throws Exception {
        Vector roots = new Vector();
        for (int i = 0; i < 2; i++) {
            Id eom = api.add(s, Type.EOM, null);
            api.add(eom, Type.REPOSITORY, null);
            api.set(eom, "xmiFile", "m.xml");
            roots.addElement(eom);
        }
        api.save(roots, tmp.getRoot().getPath(), Model.DEFAULT, new Vector());
        api.delete(api.getSession());
        api = Model.instance();
        assertEquals(2, api.load(new File(tmp.getRoot(), "m.xml").getPath(), new Vector(), Model.DEFAULT, false).size());
    }

    private static String withoutTimestamp(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8").replaceAll("timestamp=\"[^\"]*\"", "");
    }
}
