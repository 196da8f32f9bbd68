package com.ibm.ivb.ob.iexport;

// Stand-in for the workbench host (com.ibm.ivb.ob.iexport.OBImport), not the host itself: args
// are "-P<project directory>" and the files to import into that project's repository (see
// OBModel.importFiles); the mode is not used.

import com.ibm.ivb.ob.model.OBModel;
import java.io.File;
import java.util.Vector;

public class OBImport
{
    public static void importModel(String[] args, int mode) throws Exception
    {
        String project = ".";
        Vector files = new Vector();
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].startsWith("-P"))
                project = args[i].substring(2);
            else
                files.addElement(new File(args[i]));
        }
        File[] list = (File[])files.toArray(new File[files.size()]);
        ImporterResults.getInstance().setLogfileName(OBModel.importFiles(project, list));
    }
}
