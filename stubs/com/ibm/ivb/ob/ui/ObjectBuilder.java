package com.ibm.ivb.ob.ui;

// Stand-in for the workbench host (com.ibm.ivb.ob.ui.ObjectBuilder), not the host itself: it
// starts no workbench and only gives the workbench's string table (ObjectBuilder.properties).

import com.ibm.ivb.jface.Application;

public class ObjectBuilder
{
    private static Application application;

    public ObjectBuilder(String[] args)
    {
    }

    public static synchronized Application getOBApplication()
    {
        if (application == null)
        {
            application = Application.getApplication("ObjectBuilder");
            application.setResourceFileName("com.ibm.ivb.ob.ui.ObjectBuilder");
        }
        return application;
    }
}
