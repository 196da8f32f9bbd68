package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.OBExport), not the host itself: exports
// the model file that the project's repository keeps (udbo.xml, else the first) as
// exportDir/udbo.xml.

import java.io.File;

public class OBExport
{
    public OBExport(String projectDir, String exportDir)
    {
        File[] files = OBModel.storedFiles(projectDir);
        if (files.length == 0)
        {
            System.err.println("OBExport: no model in " + projectDir);
            return;
        }
        File chosen = files[0];
        for (int i = 0; i < files.length; i++)
            if (files[i].getName().equals("udbo.xml"))
                chosen = files[i];
        try
        {
            OBModel.copy(chosen, new File(exportDir, "udbo.xml"));
        }
        catch (java.io.IOException e)
        {
            System.err.println("OBExport: " + e);
        }
    }
}
