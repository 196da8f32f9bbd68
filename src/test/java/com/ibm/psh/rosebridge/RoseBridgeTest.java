package com.ibm.psh.rosebridge;

import static org.junit.Assert.*;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The older Rose bridge: Rose to model and back, a JavaAPI model to Rose units, and a udbo file
 * updating a model by UUID.
 */
public class RoseBridgeTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final JavaAPI api = JavaAPI.getJavaAPI();

    /** An empty model and empty static tables of RoseToModel (one model per JVM). */
    @Before public void freshModel() {
        api.set(api.getModelId(), Property.UNDO, "APIFalse");
        api.delete(api.getModelId());
        api.setChecking(true);
        RoseToModel.QUID_IDTable.clear();
        RoseToModel.IdsVector.removeAllElements();
        RoseToModel.fileTable.clear();
    }

    /** Copies bank.mdl and its unit Accounts.cat (named through $BANKDIR) into dir. */
    static File copyBank(File dir) throws Exception {
        for (String name : new String[] {"bank.mdl", "Accounts.cat"}) {
            try (InputStream in = RoseBridgeTest.class.getResourceAsStream("/com/ibm/psh/roseparser/" + name)) {
                Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return new File(dir, "bank.mdl");
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    /** Every quidu in the written text names a quid written there. */
    static void assertQuidusNameQuids(String text) {
        Matcher u = Pattern.compile("quidu \t(\"[^\"]*\")").matcher(text);
        while (u.find()) assertTrue("quidu names nothing " + u.group(1), text.contains("\tquid \t" + u.group(1)));
    }

    private Set<String> classNames() {
        Set<String> names = new HashSet<>();
        for (Parm p : api.get(api.getModelId(), Type.CLASS, new Vector(), true))
            names.add(p.getData().substring(p.getData().lastIndexOf('/') + 1));
        return names;
    }

    @Test public void roseToModelWritesTheModelAndItsUnitBack() throws Exception {
        File in = tmp.newFolder("in"), out = tmp.newFolder("out");
        File mdl = copyBank(in);
        RoseToModel.main(new String[] {"-i", mdl.getPath(), "-o", new File(out, "bank.mdl").getPath(),
            "-icat", "$BANKDIR=" + in, "-ocat", "$BANKDIR=" + new File(out, "cat"), "-uuid"});
        assertEquals(new HashSet<>(java.util.Arrays.asList("Customer", "Account", "Product")), classNames());
        String m = read(new File(out, "bank.mdl"));
        assertTrue(m.contains("(object Class \"Customer\""));
        assertTrue(m.contains("file_name \t\"$BANKDIR\\\\Accounts.cat\""));
        assertTrue(m.contains("quid \t\"35A6C1D80096\""));
        String cat = read(new File(out, "cat/Accounts.cat"));
        assertTrue(cat.contains("(object Class \"Account\""));
        assertTrue(cat.contains("supplier \t\"Logical View::Accounts::Product\""));
        assertTrue(cat.matches("(?s).*name \t\"uuid\"\\s+value \t\"DCE:[0-9A-F-]{36}:1\".*"));
    }

    /** The usage gives -icat and -ocat in the SYMBOL=dir form that the test above runs. */
    @Test public void usageGivesTheCatOptionsAsSymbolPairs() throws Exception {
        String usage = WorkbenchJobsTest.run(tmp.getRoot(), 0, RoseToModel.class.getName());
        assertEquals(2, java.util.Arrays.stream(usage.split("\\R")).filter(l -> l.matches("-[io]cat .*SYMBOL=dir.*")).count());
    }

    /** Converted again, a model the bridge wrote keeps one uuid attribute for each element. */
    @Test public void roseToModelAgainKeepsOneUuidAttributePerElement() throws Exception {
        File in = tmp.newFolder("in"), out = tmp.newFolder("out"), out2 = tmp.newFolder("out2");
        File mdl = copyBank(in);
        RoseToModel.main(new String[] {"-i", mdl.getPath(), "-o", new File(out, "bank.mdl").getPath(),
            "-icat", "$BANKDIR=" + in, "-ocat", "$BANKDIR=" + out, "-uuid"});
        freshModel();
        RoseToModel.main(new String[] {"-i", new File(out, "bank.mdl").getPath(), "-o", new File(out2, "bank.mdl").getPath(),
            "-icat", "$BANKDIR=" + out, "-ocat", "$BANKDIR=" + out2, "-uuid"});
        String s = read(new File(out2, "bank.mdl")) + read(new File(out2, "Accounts.cat"));
        assertTrue(s.contains("name \t\"uuid\""));
        assertFalse(s, Pattern.compile("name \t\"uuid\"[^()]*\\)\\s*\\(object Attribute[^()]*name \t\"uuid\"").matcher(s).find());
    }

    /** Package Shop with file_name becomes Shop.cat; quids are unique and quidus point at them. */
    @Test public void modelToRoseWritesPackagesAsUnitsWithMatchingQuids() throws Exception {
        File out = tmp.newFolder("out");
        Id m = api.getModelId();
        Id shop = api.add(m, Type.PACKAGE, "Shop")[0].getId();
        api.set(shop, "file_name", "\"$UNIT\\\\Shop.cat\"");
        api.set(shop, "is_loaded", "FALSE");    // as -nodo reads it from the reference
        Id item = api.add(shop, Type.CLASS, "Item")[0].getId();
        Id order = api.add(shop, Type.CLASS, "Order")[0].getId();
        Id cust = api.add(m, Type.CLASS, "Customer")[0].getId();
        api.add(item, Type.ATTRIBUTE, "price");
        api.link(order, item, Type.ASSOCIATION);
        Id ag = api.link(order, cust, Type.AGGREGATION)[0].getId();
        api.setChecking(false);
        api.set(ag, Property.SOURCE_ROLE, "orders");
        api.set(ag, Property.TARGET_ROLE, "owner");
        api.set(ag, Property.SOURCE_MULTIPLICITY, "0..n");
        api.set(ag, Property.TARGET_MULTIPLICITY, "1");
        api.set(ag, "quid", "\"370000000070\"");    // quids read from Rose are kept
        api.set(order, "quid", "\"370000000050\"");
        api.setChecking(true);
        api.link(api.add(shop, Type.CLASS, "Special")[0].getId(), order, Type.INHERITANCE);

        new ModelToRose(new File(out, "shop.mdl").getPath(), m, "$UNIT=" + new File(out, "units"));
        String mdl = read(new File(out, "shop.mdl")), cat = read(new File(out, "units/Shop.cat"));
        assertTrue(mdl.contains("file_name \t\"$UNIT\\\\Shop.cat\""));
        assertFalse(mdl.contains("(object Class \"Item\""));
        assertTrue(cat.contains("(object Class \"Item\""));
        assertTrue(mdl.matches("(?s).*Role \"owner\"(?:(?!Role ).)*is_aggregate \tTRUE.*"));

        // only the package quid stands in both files, in the reference and in the unit
        Matcher pq = Pattern.compile("file_name \t\"[^\"]*\"\\s+quid \t(\"\\d+\")").matcher(mdl);
        assertTrue(pq.find());
        Set<String> quids = new HashSet<>();
        Matcher q = Pattern.compile("\tquid \t(\"\\d+\")").matcher(mdl + cat.replace(pq.group(1), ""));
        while (q.find()) assertTrue("duplicate quid " + q.group(1), quids.add(q.group(1)));
        Matcher order1 = Pattern.compile("Class \"Order\"\\s+quid \t(\"\\d+\")").matcher(cat);
        assertTrue(order1.find());
        Matcher u = Pattern.compile("supplier \t\"Logical View::Shop::Order\"\\s+quidu \t(\"\\d+\")").matcher(mdl);
        assertTrue(u.find());
        assertEquals("\"370000000050\"", order1.group(1));
        assertEquals(order1.group(1), u.group(1));
        assertQuidusNameQuids(mdl + cat);

        freshModel();    // the written files load again
        new RoseToModel(new File(out, "shop.mdl").getPath(), true, "$UNIT=" + new File(out, "units"), false);
        assertEquals(new HashSet<>(java.util.Arrays.asList("Item", "Order", "Special", "Customer")), classNames());
    }

    /** Renamed, removed and new interfaces in a udbo file update the model matched by UUID. */
    @Test public void obToModelAddsChangesAndRemovesClassesByUuid() throws Exception {
        File dir = tmp.getRoot();
        File mdl = copyBank(dir);
        new RoseToModel(mdl.getPath(), false, "$BANKDIR=" + dir, true);
        Id m = api.getModelId();
        new ModelToOb(m, true, dir.getPath() + File.separator, new Vector(), "udbo.xml");
        String udbo = read(new File(dir, "udbo.xml"));
        // drop Product (and Account's inheritance from it), rename Customer, add Branch
        udbo = udbo.replaceAll("(?s)  <BusinessObjectUnit>\\s*<BOFile Name=\"Product\">.*?</BusinessObjectUnit>\\s*", "")
            .replace("<IncludeFile>Product</IncludeFile>", "<IncludeFile>IManagedClient</IncludeFile>")
            .replace("<InterfaceInheritance>Product Product</InterfaceInheritance>",
                     "<InterfaceInheritance>IManagedClient IManagedClient::IManageable</InterfaceInheritance>")
            .replace("<Interface Name=\"Customer\">", "<Interface Name=\"Client\">")
            .replace("</UserDefinedBusinessObject>", "<BusinessObjectUnit><BOFile Name=\"Branch\">"
                + "<Uuid>DCE:11111111-2222-3333-4444-555555555555:1</Uuid><Comments></Comments>"
                + "<BOArtifact><Interface Name=\"Branch\"><Uuid>DCE:11111111-2222-3333-4444-666666666666:1</Uuid>"
                + "<IsQueryable>0</IsQueryable><IsWLM>0</IsWLM><Comments>new</Comments>"
                + "<InterfaceInheritance>IManagedClient IManagedClient::IManageable</InterfaceInheritance>"
                + "</Interface></BOArtifact></BOFile></BusinessObjectUnit></UserDefinedBusinessObject>");
        File edited = new File(dir, "edited.xml");
        Files.write(edited.toPath(), udbo.getBytes("ISO-8859-1"));

        new ObToModel(m, edited.getPath());
        assertEquals(new HashSet<>(java.util.Arrays.asList("Client", "Account", "Branch")), classNames());
    }
}
