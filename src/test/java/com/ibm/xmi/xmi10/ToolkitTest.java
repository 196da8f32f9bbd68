package com.ibm.xmi.xmi10;

import static org.junit.Assert.*;

import com.ibm.xmi.xmi10.gendtd.Jvm;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The toolkit's command line, each run in its own JVM (it ends with System.exit) in a temporary
 * directory holding the Rose test model bank.mdl, whose unit cats/Accounts.cat is named $BANKDIR.
 */
public class ToolkitTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File dir;
    String map;

    @Before public void model() throws Exception {
        dir = tmp.getRoot();
        Jvm.copy("/com/ibm/psh/roseparser/bank.mdl", dir);
        File cats = tmp.newFolder("cats");
        Jvm.copy("/com/ibm/psh/roseparser/Accounts.cat", cats);
        map = "BANKDIR=" + cats;
    }

    String toolkit(String... args) throws Exception {
        return Jvm.run(dir, "com.ibm.xmi.xmi10.Toolkit", args);
    }

    String file(String name) throws Exception {
        return Jvm.read(new File(dir, name));
    }

    @Test public void helpListsBeansAndSettingsMarkExpertOptions() throws Exception {
        String help = toolkit("?");
        assertTrue(help, help.contains("RLoad(-file test.mdl) XSave(-file test.xml)"));
        assertTrue(help, help.matches("(?s).*DTDGen +Generate an XMI DTD.\n -file .*"));
        assertFalse(help, help.contains("-xmiZip"));
        String all = toolkit("??");
        assertTrue(all, all.contains(" -xmiZip*"));
        assertTrue(all, all.contains(" -installDir*"));
    }

    @Test public void commandLineErrors() throws Exception {
        assertTrue(toolkit("Foo").contains("Toolkit error: Bean 'Foo' not found."));
        assertTrue(toolkit("RLoad(-bogus", "x)").contains("Toolkit error: Option -bogus is not part of bean RLoad."));
        String open = toolkit("RLoad(-file", "bank.mdl");
        assertTrue(open, open.contains("Toolkit error: No closing right parenthesis."));
        assertFalse(open, open.contains("Toolkit end"));
    }

    @Test public void roseToXmiAndBack() throws Exception {
        String xml = new File(dir, "m.xml").getPath();
        toolkit("RLoad(-file", "bank.mdl", "-pathMap", map + ")", "XSave(-file", xml + ")");
        assertTrue(file("m.xml").contains(">Account</Foundation.Core.ModelElement.name>"));
        String out = tmp.newFolder("out").getPath();
        String log = toolkit("XLoad(-file", "m.xml)", "RSave(-file", out + "/m2.mdl", "-pathMap", "BANKDIR=" + out + ")");
        assertTrue(log, log.contains("Toolkit end"));
        assertTrue(file("out/m2.mdl").contains("(object Class \"Customer\""));
        assertTrue(file("out/Accounts.cat").contains("(object Class \"Account\""));
    }

    @Test public void r2xZipsOneFilePerUnitAndX2rReadsIt() throws Exception {
        toolkit("R2X(-file", "bank.mdl", "-pathMap", map, "-xmiZip", "bank.zip)");
        toolkit("X2R(-umlPath", "bank.zip", "-file", "out/m3.mdl", "-pathMap", "BANKDIR=out)");
        assertTrue(file("out/m3.mdl").contains("(object Class \"Customer\""));
        assertTrue(file("out/Accounts.cat").contains("(object Class \"Product\""));
    }

    @Test public void dtdAndDocumentOfALoadedModel() throws Exception {
        Jvm.copy("/uml11k.mdl", dir);
        // one chain: DocGen's second factory() must find the primitive types DTDGen's first bound
        toolkit("RLoad(-file", "bank.mdl", "-pathMap", map + ")", "DTDGen(-file", "m.dtd)",
                "DocGen(-file", "d.xml", "-dtd", "m.dtd)");
        assertTrue(file("m.dtd").contains("<!ELEMENT Accounts.Account (Accounts.Account.balance?"));
        String doc = file("d.xml");
        assertTrue(doc, doc.contains("<!DOCTYPE XMI SYSTEM \"m.dtd\""));
        assertTrue(doc, doc.contains(">Customer</Foundation.Core.ModelElement.name>"));
    }

    @Test public void jgenPrintsJavaOfTheModelsClasses() throws Exception {
        String java = toolkit("RLoad(-file", "bank.mdl", "-pathMap", map + ")", "JGen");
        assertTrue(java, java.contains("package Accounts;"));
        assertTrue(java, java.contains("public class Account extends Product"));
        assertTrue(java, java.contains("public void deposit(long amount) {"));
        assertTrue(java, java.contains("public Vector account;"));
        // the unit's package is in the model and a top-level item of the session: one class each
        assertEquals(java, java.indexOf("class Account "), java.lastIndexOf("class Account "));
    }

    @Test public void viewerListenerLogoAndOSave() throws Exception {
        String view = toolkit("(-installDir", "/opt/xmi)", "UMLView");
        assertTrue(view, view.contains("install directory '/opt/xmi'"));
        String logo = toolkit("(-debug", "true", "-loader", "com.ibm.xmi.xmi10.UserLoader)", "Logo", "Listener");
        assertTrue(logo, logo.contains("Listener: com.ibm.xmi.xmi10.Logo@"));
        assertTrue(logo, logo.contains(" progress 90"));
        // OSave maps the model into workbench projects: Accounts.cat names its own one.
        File cat = new File(dir, "cats/Accounts.cat");
        Files.write(cat.toPath(), file("cats/Accounts.cat").replaceFirst("(\n    exportControl \t\"Public\"\n)",
            "$1    attributes \t(list Attribute_Set\n\t(object Attribute\n\t    tool \t\"IDL\"\n"
            + "\t    name \t\"OBProjectDirectory\"\n\t    value \t\"\\$OBDIR\\\\\\\\acc\"))\n").getBytes("ISO-8859-1"));
        toolkit("RLoad(-file", "bank.mdl", "-pathMap", map + ",OBDIR=" + dir + ")", "OSave(-dir", "ob)");
        assertTrue(file("ob/Import/udbo.Customer.xml").contains("Customer"));
        assertTrue(new File(dir, "acc/Import/udbo.Accounts.xml").isFile());
    }

    @Test public void windowsOfTreeProgressAndSplash() throws Exception {
        String shown = toolkit("Progress", "Splash");
        assertTrue(shown, shown.contains("Toolkit end"));
        Process tree = Jvm.builder(dir, "com.ibm.xmi.xmi10.Toolkit", "RLoad(-file", "bank.mdl", "-pathMap", map + ")", "Tree").start();
        java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(tree.getInputStream()));
        String line = "";
        for (int i = 0; i < 9 && line != null && !line.contains("labelled"); i++)
            line = in.readLine();
        tree.destroyForcibly();
        assertTrue(line, line.contains("constructs labelled"));
    }
}
