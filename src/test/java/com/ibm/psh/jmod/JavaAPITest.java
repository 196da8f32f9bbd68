package com.ibm.psh.jmod;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;

public class JavaAPITest {
    private JavaAPI api = JavaAPI.getJavaAPI();

    /** A fresh model named M with undo off and all checking on. */
    @Before
    public void newModel() {
        api.executeSig("APISet " + api.getModelName() + " APIUndo APIFalse");
        api.executeSig("APIDel " + api.getModelName());
        api.setChecking(true);
        api.setNameChecking(true);
        api.setPropertyChecking(true);
        api.setValueChecking(true);
        api.executeSig("APISet newModel APIUndo APIFalse");
        api.executeSig("APISet newModel APIName M");
    }

    private String sig(String s) {
        return api.executeSig(s);
    }

    private static Error error(Parm[] r) {
        assertTrue(r[0] instanceof ErrorParm);
        return ((ErrorParm) r[0]).getError();
    }

    @Test
    public void buildQueryChangeCopyMoveOrderDelete() {
        Id m = api.getModelId();
        Id loan = api.add(m, Type.CLASS, "Loan")[0].getId();
        Id account = api.add(m, Type.CLASS, "Account")[0].getId();
        assertEquals("M/Loan/amount", api.add(loan, Type.ATTRIBUTE, "amount")[0].getData());
        api.add(loan, Type.METHOD, "pay");
        Id pk = api.add(m, Type.PACKAGE, "pk")[0].getId();
        assertEquals("M/pk/Inner", api.add(pk, Type.CLASS, "Inner")[0].getData());
        api.add(m, Type.SCENARIO, "sc");
        assertEquals("M/Loan/st", api.add(loan, Type.STATE, "st")[0].getData());
        Id ts = api.add(m, Type.TEST_SUITE, "ts")[0].getId();
        assertNotNull(ts);
        assertSame(loan, api.getId("M/Loan"));
        assertEquals("Loan", api.getProperty(loan, Property.NAME).getData());
        assertEquals(2, api.get(loan, Type.ATTRIBUTE).length + api.get(loan, Type.METHOD).length);

        // Account aggregates Loans; an instance of Account gets a group "loans" to move a Loan into.
        Id agg = api.link(loan, account, Type.AGGREGATION)[0].getId();
        api.set(agg, Property.AGGREGATION_NAME, "loans");
        api.set(agg, Property.MULTIPLICITY, "*");
        api.instance(account, m, "a1");
        Id l1 = api.instance(loan, m, "l1")[0].getId();
        Id group = api.getId("M/a1/loans");
        assertEquals("M/a1/loans/l1", api.move(null, l1, group)[0].getData());
        assertSame(Error.BAD_PART_TYPE, error(api.order(l1, null)));
        Id pay = api.getId("M/Loan/pay");
        api.add(pay, Type.TEST, "t1");
        Id r1 = api.add(ts, Type.REFERENCE, "r1")[0].getId();
        Id r2 = api.add(ts, Type.REFERENCE, "r2")[0].getId();
        api.order(r2, r1);
        Parm[] refs = api.get(ts, Type.REFERENCE);
        assertEquals("M/ts/r2", refs[0].getData());
        assertEquals("M/ts/r1", refs[1].getData());
        assertEquals("M/Scenario2", api.copy(api.getId("M/sc"))[0].getData());

        assertEquals("M/Loan/sum", api.set(api.getId("M/Loan/amount"), Property.NAME, "sum")[0].getData());
        assertNotNull(api.getId("M/Loan/sum"));
        assertSame(Error.DUP_NAME, error(api.add(m, Type.CLASS, "Loan")));
        assertSame(Error.BAD_ID, error(api.delete(api.getId("M/none"))));

        Parm[] del = api.delete(loan);
        assertEquals("M/Loan", del[0].getData());
        assertNull(api.getId("M/Loan/sum"));
        assertNull(api.getId("M/Loan"));
        assertNotNull(api.getId("M/Account"));
    }

    @Test
    public void deepInheritanceListsEachClassOnce() {
        Id m = api.getModelId();
        Id a = api.add(m, Type.CLASS, "A")[0].getId();
        Id b = api.add(m, Type.CLASS, "B")[0].getId();
        Id c = api.add(m, Type.CLASS, "C")[0].getId();
        Id d = api.add(m, Type.CLASS, "D")[0].getId();
        api.link(b, a, Type.INHERITANCE);
        api.link(c, b, Type.INHERITANCE);
        api.link(d, c, Type.INHERITANCE);
        api.add(a, Type.ATTRIBUTE, "x");
        assertEquals(3, api.get(d, Type.SUPERCLASS).length);
        assertEquals(3, api.get(a, Type.SUBCLASS).length);
        Id d1 = api.instance(d, m, "d1")[0].getId();
        assertEquals(1, api.get(d1, Type.ATTRIBUTE).length);
    }

    @Test
    public void textCommandsAndCheckingSwitches() {
        assertEquals(" M/C", sig("APIAdd M APIClass C"));
        assertEquals(" M/C APIDescription \"a class\"", sig("APISet M/C APIDescription \"a class\""));
        assertEquals(" M/C APIColor red", sig("APISet M/C APIColor red"));
        assertEquals(" M/C APIColor red", sig("APIGet M/C APIColor"));
        assertEquals(" \"C\"(5,\"M/C\")", sig("APIAdd M APIClass C"));
        assertEquals(" \"M/X\"(9,\"M/X\")", sig("APIAdd M/X APIClass D"));
        assertNull(sig("APIFoo M"));

        // name checking
        assertEquals(" \"bad name!\"(4,\"bad name!\")", sig("APIAdd M APIClass \"bad name!\""));
        sig("APISet APINameChecking false");
        assertEquals("false", sig("APIGet APINameChecking"));
        assertEquals(" \"M/bad name!\"", sig("APIAdd M APIClass \"bad name!\""));
        // property checking: a class has no code
        assertEquals(" \"APICode\"(50,\"APICode\")", sig("APISet M/C APICode x"));
        sig("APISet APIPropertyChecking false");
        // value checking
        assertEquals(" \"APIVisibility\"(26,\"weird\")", sig("APISet M/C APIVisibility weird"));
        sig("APISet APIValueChecking false");
        assertEquals(" M/C APIVisibility weird", sig("APISet M/C APIVisibility weird"));
    }

    @Test
    public void illegalLinks() {
        Id m = api.getModelId();
        Id a = api.add(m, Type.CLASS, "A")[0].getId();
        Id b = api.add(m, Type.CLASS, "B")[0].getId();
        assertFalse(api.link(b, a, Type.INHERITANCE)[0] instanceof ErrorParm);
        assertSame(Error.RECURSIVE_LINK, error(api.link(a, b, Type.INHERITANCE)));
        assertSame(Error.RECURSIVE_LINK, error(api.link(a, a, Type.INHERITANCE)));
        assertSame(Error.BAD_ID, error(api.link(a, api.getId("M/none"), Type.ASSOCIATION)));
    }

    @Test
    public void undoOfAddSetAndDelete() {
        sig("APISet M APIUndo APITrue");
        sig("APIAdd M APIClass Loan");
        sig("APIAdd M/Loan APIAttribute amount");
        sig("APISet M/Loan/amount APIName sum");
        assertEquals(" \"Update M/Loan/amount\"", sig("APIUndo"));
        assertNotNull(api.getId("M/Loan/amount"));
        assertEquals(" M/Loan M/Loan/amount", sig("APIDel M/Loan"));
        assertNull(api.getId("M/Loan"));
        Parm[] r = api.undo();
        assertEquals("Delete M/Loan", r[0].getData());
        assertNotNull(api.getId("M/Loan"));
        assertEquals(" M/Loan APIAttribute M/Loan/amount", sig("APIGet M/Loan APIAttribute"));
        sig("APIUndo");
        sig("APIUndo");
        assertNull(api.getId("M/Loan"));
    }

    @Test
    public void listenersGetEvents() {
        Id m = api.getModelId();
        Id w = api.add(m, Type.CLASS, "W")[0].getId();
        Id p = api.add(m, Type.CLASS, "P")[0].getId();
        Id s = api.add(m, Type.CLASS, "S")[0].getId();
        Id agg = api.link(p, w, Type.AGGREGATION)[0].getId();
        api.set(agg, Property.AGGREGATION_NAME, "parts");
        api.set(agg, Property.MULTIPLICITY, "*");
        api.instance(w, m, "w1");
        Id p1 = api.instance(p, m, "p1")[0].getId();
        final Vector<String> events = new Vector<String>();
        api.addAddListener(w, new AddListener() {
            public void added(AddEvent e) { events.add("add " + e.getType()); }
            public boolean filterType(Type t) { return true; }
        });
        api.addSetListener(w, Property.DESCRIPTION, e -> events.add("set " + e.getValue()));
        api.addDeleteListener(w, e -> events.add("delete " + (e.getId() == w)));
        api.addMoveListener(m, e -> events.add("move " + (e.getObjectId() == p1)));
        api.addInheritListener(s, new InheritListener() {
            public void inheritAdded(AddEvent e) { events.add("inherit"); }
            public void inheritDeleted(DeleteEvent e) { events.add("uninherit"); }
        });
        api.add(w, Type.ATTRIBUTE, "a");
        api.set(w, Property.DESCRIPTION, "whole");
        api.move(null, p1, api.getId("M/w1/parts"));
        Id inh = api.link(s, w, Type.INHERITANCE)[0].getId();
        api.delete(inh);
        api.delete(w);
        assertEquals("[add APIAttribute, set whole, move true, inherit, uninherit, delete true]",
                events.toString());
    }

    @Test
    public void mapiScriptsReportSuccessAndFailure() throws Exception {
        sig("APIDel M");  // scripts start from the unnamed model
        File dir = Files.createTempDirectory("mapi").toFile();
        String good = "// a script\n--> new Bank\n--> APIAdd Bank APIClass Loan\nBank/Loan\n"
                + "--> APIAdd Bank APIClass Loan\n(rc=0)   \"Loan\"(5,\"Bank/Loan\")\n"
                + "--> APIGet Bank APIClass\nBank\nAPIClass                  Bank/Loan\n";
        write(new File(dir, "good"), good);
        write(new File(dir, "bad"), good.replace("Bank/Loan\n--> APIAdd", "Bank/Wrong\n--> APIAdd"));
        write(new File(dir, "list"), "good\nbad\n");
        assertTrue(new Mapi().test(new File(dir, "good").getPath(), new Vector()));

        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            new Mapi().tests(new File(dir, "list").getPath(), dir.getPath());
        } finally {
            System.setOut(out);
        }
        String report = buf.toString();
        assertTrue(report, report.contains("good         S"));
        assertTrue(report, report.contains("bad          F"));
    }

    private static void write(File f, String s) throws Exception {
        try (FileWriter w = new FileWriter(f)) {
            w.write(s);
        }
    }
}
