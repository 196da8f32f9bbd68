package com.ibm.xmi.xmi10.gendoc;

import static org.junit.Assert.*;

import com.ibm.xmi.xmi10.gendtd.Jvm;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * DocGenerator writes a Rose model as an XMI document through the UML metamodel uml11k.mdl
 * (found in the working directory when no xmi.jar is on the class path).
 */
public class DocGeneratorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void mdlGivesUmlXmiDocument() throws Exception {
        File dir = tmp.getRoot();
        Jvm.copy("/com/ibm/xmi/xmi10/gendtd/lib.mdl", dir);
        Jvm.copy("/uml11k.mdl", dir);
        String out = Jvm.run(dir, "com.ibm.xmi.xmi10.gendoc.DocGenerator", "lib.mdl", "+libdoc");
        assertTrue(out, out.contains("Generating libdoc.xml"));
        String x = Jvm.read(new File(dir, "libdoc.xml")).replaceAll("\\s+", " ");
        assertTrue(x.contains("<!DOCTYPE XMI SYSTEM \"uml11i.dtd\""));
        assertTrue(x.contains("<XMI.content> <Model_Management.Model xmi.id=\"_1\">"));
        // metaclass names, composite nesting through ownedElement and feature, idrefs back
        assertTrue(x.contains("<Model_Management.Package xmi.id=\"_1.2\"> <Foundation.Core.ModelElement.name>Lib<"));
        assertTrue(x.contains("<Foundation.Core.Class xmi.id=\"_1.2.1\"> <Foundation.Core.ModelElement.name>Library<"));
        assertTrue(x.contains("<Foundation.Core.Feature.owner> <Foundation.Core.Class xmi.idref=\"_1.2.1\"/>"));
        assertTrue(x.contains("<Foundation.Core.Feature.ownerScope>classifier<"));
        assertTrue(x.contains("<Foundation.Core.AssociationEnd.aggregation>composite<"));
        // uml11k.mdl's attributes share the model's IDL types but are not in the document
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("xmi.idref=\"([^\"]*)\"").matcher(x);
        while (m.find()) assertTrue(m.group(), x.contains("xmi.id=\"" + m.group(1) + "\""));
    }
}
