package com.ibm.ivb.sguides;

// Stand-in for the workbench host (com.ibm.ivb.sguides.SmartGuideManager), not the host itself:
// the shared properties of all guides, such as the button labels ("NextButtonText") and their
// mnemonics ("NextButtonM").

import java.util.HashMap;

public class SmartGuideManager
{
    private static SmartGuideManager manager = new SmartGuideManager();

    private HashMap properties = new HashMap();

    public static SmartGuideManager getManager()
    {
        return manager;
    }

    /** Clears the properties when asked to start afresh. */
    public void initialize(boolean reset)
    {
        if (reset)
            properties.clear();
    }

    public void putProperty(String key, Object value)
    {
        properties.put(key, value);
    }

    public Object getProperty(String key)
    {
        return properties.get(key);
    }
}
