package com.ibm.psh.gendoc;

import com.ibm.mof.mof11.RefObject;
import com.ibm.xmi.xmi10.gendoc.XMIDocBuilder;

import java.io.File;

/**
 * XMI document generation for the mofi shell ("gendoc"), loaded by name.
 */
public class GenDoc {

    /**
     * Writes the XMI document of top: "." gives doc.xml, a directory gives doc.xml in it, any
     * other name that file.
     *
     * @param mofPkgProps not used
     * @param makeFileNamesUnique not used: one document is written
     * @return true when the document was written
     */
    public static boolean start(String dir, String mofPkgProps,
                                boolean makeFileNamesUnique, RefObject top) {
        if (!dir.equals(".") && new File(dir).isDirectory())
            dir = new File(dir, "doc").getPath();
        return new XMIDocBuilder(dir, "").build(top);
    }
}
