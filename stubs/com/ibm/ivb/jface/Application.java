package com.ibm.ivb.jface;

// Stand-in for the workbench host (com.ibm.ivb.jface.Application), not the host itself: a registry
// of named applications, each with a string table read from properties files on the class path
// and a help handler.

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

public class Application
{
    private static Hashtable applications = new Hashtable();

    private Properties strings = new Properties();
    private HelpHandler helpHandler;

    /** Returns the application of this name, created on first use. */
    public static synchronized Application getApplication(String key)
    {
        Application app = (Application)applications.get(key);
        if (app == null)
        {
            app = new Application();
            applications.put(key, app);
        }
        return app;
    }

    /** Adds the strings of baseName.properties (dots as package separators) from the class path. */
    public void setResourceFileName(String baseName)
    {
        String path = "/" + baseName.replace('.', '/') + ".properties";
        try (InputStream in = Application.class.getResourceAsStream(path))
        {
            if (in != null)
                strings.load(in);
            else
                System.err.println("Application: resource file not found: " + path);
        }
        catch (Exception e)
        {
            System.err.println("Application: cannot read " + path + ": " + e);
        }
    }

    /** The string of this key, or "?" when the table holds none. */
    public String getString(String key)
    {
        return strings.getProperty(key, "?");
    }

    /**
     * Splits a menu string such as "&Next >" into out[0], the text without the marker, and
     * out[1], the Character after the '&' (null when there is none); out[2] is set to null.
     */
    public void parseMenuResource(String key, Object[] out)
    {
        String value = getString(key);
        int amp = value.indexOf('&');
        Character mnemonic = null;
        if (amp >= 0 && amp + 1 < value.length())
        {
            mnemonic = Character.valueOf(value.charAt(amp + 1));
            value = value.substring(0, amp) + value.substring(amp + 1);
        }
        out[0] = value;
        out[1] = mnemonic;
        if (out.length > 2)
            out[2] = null;
    }

    public void setHelpHandler(HelpHandler handler)
    {
        helpHandler = handler;
    }

    public HelpHandler getHelpHandler()
    {
        return helpHandler;
    }
}
