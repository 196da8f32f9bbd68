package com.ibm.psh.gendtd;

import com.ibm.psh.rb30.RoseUtil;
import com.ibm.xmi.xmi10.gendtd.DTDGenerator;

/**
 * Rose model load and DTD generation for the mofi shell ("load x.mdl", "gendtd").
 */
public class GenDtd {

    /**
     * Loads a Rose model into the current session.
     *
     * @param args the .mdl file, then any of -noExt, -noIDLPkg, -noPkg
     */
    public static void load(String[] args) {
        boolean noExt = false, noIDLPkg = false, noPkg = false;
        for (int i = 1; i < args.length; i++) {
            if (args[i].equals("-noExt")) noExt = true;
            else if (args[i].equals("-noIDLPkg")) noIDLPkg = true;
            else if (args[i].equals("-noPkg")) noPkg = true;
        }
        new RoseUtil().rLoad(args[0], true, "", true, noExt, noIDLPkg, noPkg);
        System.out.println("model loaded: " + args[0]);
    }

    /**
     * Writes the XMI DTD of the first model of the session.
     *
     * @param dtdFile the output file
     * @param alphaOrder not used: the DTD follows the model's order
     */
    public static void gen(String dtdFile, boolean alphaOrder) {
        new DTDGenerator().generate(dtdFile, false);
    }
}
