package com.ibm.ivb.ob.eomport.ob2eom;

// Stand-in for the workbench host (com.ibm.ivb.ob.eomport.ob2eom.OBXMIExport), not the host
// itself: writes the EOM XML files that the open project's repository keeps, under their own
// names, into <project>/Export (mode 0) or into outDir (any other mode).

import com.ibm.ivb.ob.model.OBModel;
import java.io.File;

public class OBXMIExport
{
    public static void export(int mode, OBModel model, Object options, String outDir) throws Exception
    {
        String project = model.getRepository().getProjectDirectory();
        if (project == null)
            throw new IllegalStateException("OBXMIExport: no project is open");
        File target = (mode == 0 || outDir == null) ? new File(project, "Export") : new File(outDir);
        File[] files = OBModel.storedFiles(project);
        for (int i = 0; i < files.length; i++)
            OBModel.copy(files[i], new File(target, files[i].getName()));
    }
}
