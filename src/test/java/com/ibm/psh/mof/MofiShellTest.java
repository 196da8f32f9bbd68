package com.ibm.psh.mof;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import com.ibm.xmi.xmi10.gendtd.Jvm;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The mofi shell from its main: a script run with '.', MOF queries, gendtd and gendoc, and the
 * server answering mofiClient -x from a second process.
 */
public class MofiShellTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File dir;

    static final String MODEL =
          "--> s = getSession\n"
        + "--> add s model Shop\n--> set Shop name Shop\n"
        + "--> add Shop package Sales\n--> set Sales name Sales\n"
        + "--> add Sales class Order\n--> set Order name Order\n"
        + "--> add Order attribute qty\n--> set qty name qty\n"
        + "--> add Sales class Item\n--> set Item name Item\n"
        + "--> Order --order-- contains --items-- Item\n"
        + "--> Special --isA-> Order Sales\n--> set Special name Special\n"
        + "--> add Sales class /Derived\n--> set /Derived name /Derived\n";

    @Before public void setUp() {
        dir = tmp.getRoot();
    }

    private String shell(String script, String... args) throws Exception {
        Files.write(new File(dir, "script").toPath(), script.getBytes("UTF-8"));
        return Jvm.run(dir, "com.ibm.psh.mof.mofiShell", args);
    }

    @Test public void scriptedModelAndMofCommands() throws Exception {
        String out = shell(MODEL
            + "--> q Sales\n--> a Order\n--> g Special\n--> save Shop shop.xml\n"
            + "--> factory\n--> Order.qn\n--> Order.container\n--> Order.class\n"
            + "--> Sales.febt class f\n--> Sales.findElementsByType class t\n"
            + "--> Special.allSupertypes\n--> Special.febte attribute f\n--> Order.febt reference f\n"
            + "--> gendtd shop\n--> sep ;\n--> get Order name ; get qty name\n",
            "shop", ".", "-q");
        assertTrue(out, out.contains("|--Order [=]    <class>"));
        assertTrue(out.contains("Order --order-- contains --items-- Item"));
        assertTrue(out.contains("Special --isA-> Order"));
        assertTrue(out.contains("--> Order.qn\nSales.Order\n--> Order.container\n[Sales]\n"));
        assertTrue(out.contains("Order <class> : ClassImpl\n--> Sales.febt"));
        // with and without subtypes alike; the "/" name is left out
        String classes = "[Sales.Order]\n[Sales.Item]\n[Sales.Special]\n--> ";
        assertTrue(out.contains("class f\n" + classes + "Sales.findElementsByType class t\n" + classes));
        // Extended adds what the supertypes hold
        assertTrue(out.contains("allSupertypes\n[Sales.Order]\n--> Special.febte attribute f\n[Sales.Order.qty]\n"));
        assertTrue(out.contains("reference f\n[Sales.Order.items]\n"));
        assertTrue(out.contains("dtd file created"));
        assertTrue(out.contains("'Order'\n'qty'"));
        assertTrue(Jvm.read(new File(dir, "shop.dtd")).contains("<!ELEMENT Sales.Order.items (Sales.Item)* >"));
        assertTrue(Jvm.read(new File(dir, "shop.xml")).contains(">Special<"));
    }

    @Test public void gendocThroughTheUmlMetamodel() throws Exception {
        Jvm.copy("/uml11k.mdl", dir);
        shell(MODEL + "--> save Shop shop.xml\n", "shop", "..", "-q");
        // after a factory without the metamodel, over the primitive types that factory bound
        Files.write(new File(dir, "doc.txt").toPath(),
            "--> load shop.xml\n--> datatypes\n--> factory\n--> gendoc\n".getBytes());
        String out = shell("", "shop", "=doc.txt", "-q");
        assertTrue(out, out.contains("xml document created"));
        String x = Jvm.read(new File(dir, "doc.xml")).replaceAll("\\s+", " ");
        assertTrue(x.contains("<Foundation.Core.Class xmi.id=\"_1.1.1\"> <Foundation.Core.ModelElement.name>Order<"));
    }

    @Test public void enumerationLiteralsAreAttributesWithSupertypes() throws Exception {
        String out = shell(MODEL + "--> add Sales enumeration Color\n--> set Color name Color\n"
            + "--> add Color enumerationLiteral red\n--> factory\n--> Color.febte attribute f\n",
            "shop", ".", "-q");
        assertTrue(out, out.contains("--> Color.febte attribute f\n[red]\n"));
    }

    @Test public void gendocKeepsStereotypes() throws Exception {
        Jvm.copy("/uml11k.mdl", dir);
        shell(MODEL + "--> add Sales stereotype Entity\n--> set Entity name Entity\n--> save Shop shop.xml\n",
            "shop", "..", "-q");
        Files.write(new File(dir, "doc.txt").toPath(),
            "--> load shop.xml\n--> datatypes\n--> factory\n--> gendoc\n".getBytes());
        shell("", "shop", "=doc.txt", "-q");
        String x = Jvm.read(new File(dir, "doc.xml")).replaceAll("\\s+", " ");
        assertTrue(x, x.contains("<Foundation.Extension_Mechanisms.Stereotype xmi.id=\"_1.1.7\"> <Foundation.Core.ModelElement.name>Entity<"));
    }

    @Test public void callRunsCommandWithLongOutput() throws Exception {
        String out = shell("--> call java.lang.System.gc #seq 1 20000\n", "shop", ".", "-q");
        assertTrue(out, out.contains("\n20000\n>>>>>>>> ...compile successful\n"));
    }

    @Test public void serverAnswersClientFromSecondProcess() throws Exception {
        try (ServerSocket probe = new ServerSocket(mofiClient.DEFAULT_PORT, 1, InetAddress.getByName("127.0.0.1"))) {
        } catch (java.io.IOException e) {
            assumeTrue("port 11111 in use", false);
        }
        Process shell = Jvm.builder(dir, "com.ibm.psh.mof.mofiShell", "shop").start();
        try {
            PrintWriter in = new PrintWriter(shell.getOutputStream(), true);
            BufferedReader out = new BufferedReader(new InputStreamReader(shell.getInputStream()));
            in.println("add shop model Shop");
            while (!out.readLine().contains("Shop")) ;    // listening once the first answer is out
            String c = Jvm.run(dir, "com.ibm.psh.mof.mofiClient", "-x", "get Shop name", "q");
            assertTrue(c, c.contains("'Shop'\neval ===>\nshop"));
            assertTrue(c.contains("|--Shop [=] <model>"));
            assertTrue(c.endsWith("term ===<>\n"));
            Process cl = Jvm.builder(dir, "com.ibm.psh.mof.mofiClient").start();
            try {                                         // typed one by one, each reply in order
                PrintWriter ci = new PrintWriter(cl.getOutputStream(), true);
                for (String cmd : new String[] {"get Shop name", "q", "get Shop name", ""}) {
                    Thread.sleep(500);
                    ci.println(cmd);
                }
                assertTrue(cl.waitFor(20, TimeUnit.SECONDS));
                c = new String(cl.getInputStream().readAllBytes());
                assertTrue(c, c.endsWith("\n--> 'Shop'\n--> shop        <{noType}>\n|--Shop [=] <model>\n--> 'Shop'\n--> "));
            } finally {
                cl.destroyForcibly();
            }
            in.println();                                 // empty line ends shell and server
            assertTrue(shell.waitFor(20, TimeUnit.SECONDS));
        } finally {
            shell.destroyForcibly();
        }
    }
}
