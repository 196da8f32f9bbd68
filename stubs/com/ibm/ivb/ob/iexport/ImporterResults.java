package com.ibm.ivb.ob.iexport;

// Stand-in for the workbench host (com.ibm.ivb.ob.iexport.ImporterResults), not the host itself:
// remembers the log of the last import.

public class ImporterResults
{
    private static ImporterResults instance = new ImporterResults();

    private String logfileName;

    public static ImporterResults getInstance()
    {
        return instance;
    }

    public String returnLogfileName()
    {
        return logfileName;
    }

    public void setLogfileName(String name)
    {
        logfileName = name;
    }
}
