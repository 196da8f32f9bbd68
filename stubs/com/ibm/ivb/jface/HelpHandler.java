package com.ibm.ivb.jface;

// Stand-in for the workbench host (com.ibm.ivb.jface.HelpHandler), not the host itself: help keys
// name pages <base>/<help file>/<key>.html; subclasses show them.

import java.io.File;

public abstract class HelpHandler
{
    private String baseName = ".";
    private String helpFileName = "";

    public void setBaseName(String dir)
    {
        baseName = dir;
    }

    public void setHelpFileName(String name)
    {
        helpFileName = name;
    }

    /** The file URL of the page for a help key. */
    public String getURLName(String helpKey)
    {
        return new File(new File(baseName, helpFileName), helpKey + ".html").toURI().toString();
    }

    public abstract void showURL(String url);
}
