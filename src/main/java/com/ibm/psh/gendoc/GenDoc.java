package com.ibm.psh.gendoc;

import com.ibm.mof.mof11.RefObject;
import com.ibm.psh.mof.RefBaseObjectImpl;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;
import com.ibm.xmi.xmi10.gendoc.XMIDocBuilder;

import java.io.File;
import java.util.Vector;

/**
 * XMI document generation for the mofi shell ("gendoc"), loaded by name.
 */
public class GenDoc {

    /**
     * Writes the XMI document of top, or of the session's first model when top stands for the
     * session (as DocGenerator does): "." gives doc.xml, a directory gives doc.xml in it, any
     * other name that file.
     *
     * @param mofPkgProps not used
     * @param makeFileNamesUnique not used: one document is written
     * @return true when the document was written
     */
    public static boolean start(String dir, String mofPkgProps,
                                boolean makeFileNamesUnique, RefObject top) throws UMLException {
        Id session = UML.instance().getSession();
        Vector models = session.get(Type.MODEL, false);
        if (((RefBaseObjectImpl) top).getId() == session && models != null)
            top = (RefObject) RefBaseObjectImpl.getRefBaseObject((Id) models.firstElement());
        if (!dir.equals(".") && new File(dir).isDirectory())
            dir = new File(dir, "doc").getPath();
        return new XMIDocBuilder(dir, "").build(top);
    }
}
