package com.ibm.psh.rb30;

import static org.junit.Assert.*;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;

import java.io.File;
import java.util.Arrays;
import java.util.zip.ZipFile;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The RoseUtil command line: -rLoad (with -xml and -dtd), -rSave, -r2x (directory and zip) and -x2r.
 */
public class RoseUtilTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File dir;
    private String mdl;

    @Before public void setUp() throws Exception {
        RoseBridgeTestSupport.resetSession();
        dir = tmp.getRoot();
        mdl = RoseBridgeTestSupport.copyModel(dir).getPath();
    }

    @After public void tearDown() {
        RoseBridgeTestSupport.resetSession();
    }

    private String cat(File d) {
        return "CATDIR=" + d.getPath();
    }

    @Test public void rLoadReadsModelAndUnitsIntoXmi() throws Exception {
        File xml = new File(dir, "bank.xml");
        File dtd = new File(dir, "bank.dtd");
        RoseUtil.main(new String[] {"-rLoad", "-i", mdl, "-icat", cat(dir), "-xml", xml.getPath(), "-dtd", dtd.getPath()});
        assertTrue(RoseBridgeTestSupport.read(dtd).contains("<!ELEMENT Accounts.Savings (Accounts.Account.balance,"));
        String x = RoseBridgeTestSupport.read(xml);
        for (String name : new String[] {"Customer", "Account", "Savings", "deposit", "amount", "balance", "Accounts"})
            assertTrue(name, x.contains(">" + name + "<"));
        assertTrue(x.contains("Foundation.Core.Generalization.supertype"));
        assertTrue(x.contains("<Foundation.Core.AssociationEnd.multiplicity>0..n<"));
        assertTrue(x.contains("The core package of the bank.|#It holds the customers.|#"));
    }

    /** The usage gives each -icat and -ocat in the SYMBOL=dir form that cat(d) passes. */
    @Test public void usageGivesTheCatOptionsAsSymbolPairs() throws Exception {
        String usage = BridgeJobsTest.run(dir, 0, RoseUtil.class.getName());
        assertEquals(4, Arrays.stream(usage.split("\\R")).filter(l -> l.matches("-[io]cat .*SYMBOL=dir.*")).count());
    }

    @Test public void rLoadFindsUnitsThroughTheirSymbolOnly() throws Exception {
        new RoseUtil().rLoad(mdl, true, cat(dir), false, false, false, false);
        assertNotNull(RoseBridgeTestSupport.find(RoseUtil.modelId, Type.CLASS, "Savings"));
        Id sav = RoseBridgeTestSupport.find(RoseUtil.modelId, Type.CLASS, "Savings");
        assertEquals(1, RoseBridgeTestSupport.count(sav, Type.ATTRIBUTE));
        // the enumeration's literals come once from its documentation
        Id kind = RoseBridgeTestSupport.find(RoseUtil.modelId, Type.ENUMERATION, "Kind");
        assertEquals(2, RoseBridgeTestSupport.count(kind, Type.ENUMERATION_LITERAL));
    }

    @Test public void rSaveWritesMdlAndCatUnit() throws Exception {
        File xml = new File(dir, "bank.xml");
        RoseUtil.main(new String[] {"-rLoad", "-i", mdl, "-icat", cat(dir), "-xml", xml.getPath()});
        RoseBridgeTestSupport.resetSession();
        File out = new File(dir, "out");
        RoseUtil.main(new String[] {"-rSave", "-xml", xml.getPath(), "-o", new File(out, "bank.mdl").getPath(),
                                    "-ocat", cat(out)});
        String m = RoseBridgeTestSupport.read(new File(out, "bank.mdl"));
        assertTrue(m.contains("(object Class \"Customer\""));
        assertTrue(m.contains("file_name \t\"$CATDIR\\\\Accounts.cat\""));
        assertTrue(m.contains("|The core package of the bank.\r\n|It holds the customers.")
                   || m.contains("|The core package of the bank.\n|It holds the customers."));
        String c = RoseBridgeTestSupport.read(new File(out, "Accounts.cat"));
        assertTrue(c.contains("(object Class_Category \"Accounts\""));
        assertTrue(c.contains("superclasses"));
        assertTrue(c.contains("documentation \t\"Accounts of the bank.\""));
        assertTrue(c.contains("quidu \t\"36F0A0000021\""));
    }

    @Test public void rSaveOfAModelWithoutRoseQuidsLoadsAgain() throws Exception {
        File xml = new File(dir, "bank.xml");
        RoseUtil.main(new String[] {"-rLoad", "-noExt", "-i", mdl, "-icat", cat(dir), "-xml", xml.getPath()});
        RoseBridgeTestSupport.resetSession();
        File out = new File(dir, "out");
        RoseUtil.main(new String[] {"-rSave", "-xml", xml.getPath(), "-o", new File(out, "bank.mdl").getPath()});
        String m = RoseBridgeTestSupport.read(new File(out, "bank.mdl")).replace("\r", "");
        // the Design node, the root category, associations and roles get quids; each quidu names one
        assertTrue(m.contains("\tis_loaded \tTRUE\n\tquid \t\""));
        assertTrue(m.contains("(object Class_Category \"Logical View\"\n\t\tquid \t\""));
        java.util.regex.Matcher q = java.util.regex.Pattern.compile("quidu \t(\"\\w+\")").matcher(m);
        for (int n = 0; n < 3; n++) {
            assertTrue(q.find());
            assertTrue(q.group(), m.contains("quid \t" + q.group(1)));
        }
        RoseBridgeTestSupport.resetSession();
        new RoseUtil().rLoad(new File(out, "bank.mdl").getPath(), true, cat(out), false, false, false, false);
        assertNotNull(RoseBridgeTestSupport.find(RoseUtil.modelId, Type.CLASS, "Savings"));
    }

    @Test public void r2xAndBackX2r() throws Exception {
        File xdir = new File(dir, "xmi");
        RoseUtil.main(new String[] {"-r2x", "-i", mdl, "-icat", cat(dir), "-xmiDir", xdir.getPath()});
        assertTrue(new File(xdir, "bank.xml").isFile());
        assertTrue(new File(xdir, "Accounts.xml").isFile());
        RoseBridgeTestSupport.resetSession();

        File zip = new File(dir, "z/bank.zip");
        RoseUtil.main(new String[] {"-r2x", "-i", mdl, "-icat", cat(dir), "-xmiZip", zip.getPath()});
        try (ZipFile z = new ZipFile(zip)) {
            assertNotNull(z.getEntry("bank.xml"));
            assertNotNull(z.getEntry("Accounts.xml"));
        }
        RoseBridgeTestSupport.resetSession();

        File out = new File(dir, "back");
        RoseUtil.main(new String[] {"-x2r", "-inputXmiZip", zip.getPath(), "-modelPath", zip.getPath(),
                                    "-o", new File(out, "bank.mdl").getPath(), "-ocat", cat(out)});
        assertTrue(RoseBridgeTestSupport.read(new File(out, "bank.mdl")).contains("(object Class \"Customer\""));
        assertTrue(RoseBridgeTestSupport.read(new File(out, "Accounts.cat")).contains("(object Class \"Savings\""));
    }
}
