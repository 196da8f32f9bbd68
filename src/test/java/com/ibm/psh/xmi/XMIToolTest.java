package com.ibm.psh.xmi;

import static org.junit.Assert.*;

import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Property;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** XMITool of the older bridge: Rose to XMI and back to Rose, and DTDs from Rose and from XMI. */
public class XMIToolTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Each conversion reads into the one model of the JVM, so it starts from an empty one. */
    static void run(String... args) {
        JavaAPI api = JavaAPI.getJavaAPI();
        api.set(api.getModelId(), Property.UNDO, "APIFalse");
        api.delete(api.getModelId());
        api.setChecking(true);
        XMITool.main(args);
    }

    static File copyBank(File dir) throws Exception {
        for (String name : new String[] {"bank.mdl", "Accounts.cat"}) {
            try (InputStream in = XMIToolTest.class.getResourceAsStream("/com/ibm/psh/roseparser/" + name)) {
                Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return new File(dir, "bank.mdl");
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    @Test public void roseToXmiToRoseAndDtds() throws Exception {
        File dir = tmp.getRoot(), back = tmp.newFolder("back");
        String mdl = copyBank(dir).getPath(), xmi = new File(dir, "bank.xml").getPath();
        run("-rtoxmi", "-source", mdl, "-target", xmi, "-rpath", "$BANKDIR=" + dir);
        assertTrue(read(new File(xmi)).contains("<Foundation.Core.ModelElement.name>Account</Foundation.Core.ModelElement.name>"));

        run("-xmitor", "-source", xmi, "-target", new File(back, "bank.mdl").getPath(), "-rpath", "$BANKDIR=" + back);
        assertTrue(read(new File(back, "bank.mdl")).contains("(object Class \"Customer\""));
        assertTrue(read(new File(back, "Accounts.cat")).contains("(object Class \"Account\""));

        // from Rose the DTD is partial (optional content), from XMI it is not
        File d1 = new File(dir, "r.dtd"), d2 = new File(dir, "x.dtd");
        run("-rtodtd", "-source", mdl, "-target", d1.getPath(), "-rpath", "$BANKDIR=" + dir);
        run("-xmitodtd", "-source", xmi, "-target", d2.getPath());
        assertTrue(read(d1).contains("<!ELEMENT Customer (Customer.name?, XMI.extension*,"));
        assertTrue(read(d2).contains("<!ELEMENT Customer (Customer.name, XMI.extension*,"));
    }
}
