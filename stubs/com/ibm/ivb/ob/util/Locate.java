package com.ibm.ivb.ob.util;

// Stand-in for the workbench host (com.ibm.ivb.ob.util.Locate), not the host itself: the
// workbench's install directory is the system property ivb.root (the working directory when unset).

import java.io.File;

public class Locate
{
    public static String getRootDirectory()
    {
        return System.getProperty("ivb.root", System.getProperty("user.dir"));
    }

    public static String getHelpDirectory()
    {
        return getRootDirectory() + File.separator + "help";
    }
}
