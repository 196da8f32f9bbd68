package com.ibm.ivb.ob.eomport.eom2ob;

// Stand-in for the workbench host (com.ibm.ivb.ob.eomport.eom2ob.TeamSupport), not the host
// itself: imports the EOM XML files of <project>/<subDir> into each project's repository, as
// ImportMultipleModels does.

import com.ibm.ivb.ob.iexport.ImportMultipleModels;

public class TeamSupport
{
    public static void importModels(String[] projectDirs, String subDir) throws Exception
    {
        ImportMultipleModels.importModels(projectDirs, subDir);
    }
}
