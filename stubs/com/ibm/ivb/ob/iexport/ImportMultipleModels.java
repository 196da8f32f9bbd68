package com.ibm.ivb.ob.iexport;

// Stand-in for the workbench host (com.ibm.ivb.ob.iexport.ImportMultipleModels), not the host
// itself: imports the XML files of <project>/<subDir> into each project's repository, each with
// its own <project>/import_model.log (see OBModel.importFiles).

import com.ibm.ivb.ob.model.OBModel;
import java.io.File;

public class ImportMultipleModels
{
    public static void importModels(String[] projectDirs, String subDir) throws Exception
    {
        for (int i = 0; i < projectDirs.length; i++)
        {
            File[] files = new File(projectDirs[i], subDir).listFiles((d, n) -> n.endsWith(".xml"));
            ImporterResults.getInstance().setLogfileName(OBModel.importFiles(projectDirs[i], files));
        }
    }
}
