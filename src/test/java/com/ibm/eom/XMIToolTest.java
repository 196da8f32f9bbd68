package com.ibm.eom;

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

/** XMITool: Rose to XMI with UUIDs, XMI to an Object Builder udbo file, and that file to XMI. */
public class XMIToolTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    static void run(String... args) {
        JavaAPI api = JavaAPI.getJavaAPI();
        api.set(api.getModelId(), Property.UNDO, "APIFalse");
        api.delete(api.getModelId());
        api.setChecking(true);
        XMITool.main(args);
    }

    static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    @Test public void xmiToUdboAndBack() throws Exception {
        File dir = tmp.getRoot();
        for (String name : new String[] {"bank.mdl", "Accounts.cat"}) {
            try (InputStream in = XMIToolTest.class.getResourceAsStream("/com/ibm/psh/roseparser/" + name)) {
                Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        File xmi = new File(dir, "bank.xml"), udbo = new File(dir, "udbo.xml"), back = new File(dir, "back.xml");
        run("-rtoxmi", "-source", new File(dir, "bank.mdl").getPath(), "-target", xmi.getPath(),
            "-rpath", "$BANKDIR=" + dir, "-uuid");
        run("-xmitoob", "-source", xmi.getPath(), "-target", udbo.getPath());
        String u = read(udbo);
        assertTrue(u.contains("<!DOCTYPE UserDefinedBusinessObject SYSTEM \"dtd/udbo.dtd\">"));
        assertTrue(u.contains("<Interface Name=\"Account\">"));
        assertTrue(u.contains("<InterfaceInheritance>Product Product</InterfaceInheritance>"));

        run("-obtoxmi", "-source", udbo.getPath(), "-target", back.getPath());
        String x = read(back);
        for (String c : new String[] {"Customer", "Account", "Product"})
            assertTrue(c, x.contains("<Foundation.Core.ModelElement.name>" + c + "</Foundation.Core.ModelElement.name>"));
    }
}
