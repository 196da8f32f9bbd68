package com.ibm.psh.rb30;

import static org.junit.Assert.*;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RoseToModel: the round trip Rose -> model (-> XMI -> model) -> Rose, and the rules of its walk.
 */
public class RoseToModelTest {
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

    @Test public void roundTripThroughXmi() throws Exception {
        File out = new File(dir, "out");
        File xml = new File(dir, "bank.xml");
        RoseToModel.main(new String[] {"-i", mdl, "-icat", "CATDIR=" + dir, "-o", new File(out, "bank.mdl").getPath(),
                                       "-ocat", "CATDIR=" + out, "-xml", xml.getPath()});
        assertTrue(RoseBridgeTestSupport.read(xml).contains(">Savings<"));
        String m = RoseBridgeTestSupport.read(new File(out, "bank.mdl"));
        assertTrue(m.contains("(object Class \"Customer\""));
        assertTrue(m.contains("(object Parameter \"kind\""));
        assertTrue(m.contains("client_cardinality \t(value cardinality \"0..n\")"));
        String c = RoseBridgeTestSupport.read(new File(out, "Accounts.cat"));
        assertTrue(c.contains("supplier \t\"Logical View::Accounts::Account\""));
        assertTrue(c.contains("documentation \t\"Accounts of the bank.\""));
        String c1 = c;
        // converted again, the IDL attributes written stay inside their (object Attribute ...)
        RoseBridgeTestSupport.resetSession();
        File out2 = new File(dir, "out2");
        RoseToModel.main(new String[] {"-i", new File(out, "bank.mdl").getPath(), "-icat", "CATDIR=" + out,
                                       "-o", new File(out2, "bank.mdl").getPath(), "-ocat", "CATDIR=" + out2});
        c = RoseBridgeTestSupport.read(new File(out2, "Accounts.cat"));
        assertTrue(c.contains("(object Attribute"));
        assertEquals(c.split("\\(object Attribute\\s").length, c.split("tool \t").length);
        // and each element keeps one uuid
        assertEquals(c1.split("\"uuid\"").length, c.split("\"uuid\"").length);
    }

    /** The usage gives -icat and -ocat in the SYMBOL=dir form that roundTripThroughXmi runs. */
    @Test public void usageGivesTheCatOptionsAsSymbolPairs() throws Exception {
        String usage = BridgeJobsTest.run(dir, 0, RoseToModel.class.getName());
        assertEquals(2, Arrays.stream(usage.split("\\R")).filter(l -> l.matches("-[io]cat .*SYMBOL=dir.*")).count());
    }

    @Test public void walkMapsEachElementOnceAndNamesModelAfterFile() throws Exception {
        RoseToModel rm = new RoseToModel(mdl, true, "CATDIR=" + dir, true, false, false, false, false);
        assertEquals("bank", ModelElements.getName(RoseToModel.modelId));
        Id kind = RoseBridgeTestSupport.find(RoseToModel.modelId, Type.ENUMERATION, "Kind");
        assertEquals(2, RoseBridgeTestSupport.count(kind, Type.ENUMERATION_LITERAL));
        Id open = RoseBridgeTestSupport.find(RoseToModel.modelId, Type.OPERATION, "open");
        // two parameters and one return parameter
        assertEquals(3, RoseBridgeTestSupport.count(open, Type.PARAMETER));
        assertEquals("A customer of the bank.", ModelElements.get(
            RoseBridgeTestSupport.find(RoseToModel.modelId, Type.CLASS, "Customer"), "", "documentation"));
        // the model keeps the quid of the Design root
        assertEquals("36F0A0000001", ModelElements.get(RoseToModel.modelId, "Rose", "quid"));
    }

    @Test public void modelFileWithoutExtensionInFolderWithDotIsNamedAfterFile() throws Exception {
        File m = new File(tmp.newFolder("models.v1"), "bank");
        Files.copy(new File(mdl).toPath(), m.toPath());
        new RoseToModel(m.getPath(), true, "CATDIR=" + dir, true, false, false, false, false);
        assertEquals("bank", ModelElements.getName(RoseToModel.modelId));
    }
}
