package com.ibm.ivb.ob.system;

// Stand-in for the workbench host (com.ibm.ivb.ob.system.HTMLHelpHandler), not the host itself:
// shows a help page in the desktop's browser, or prints its URL when there is none.

import com.ibm.ivb.jface.HelpHandler;
import java.awt.Desktop;
import java.net.URI;

public class HTMLHelpHandler extends HelpHandler
{
    public void showURL(String url)
    {
        try
        {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
                Desktop.getDesktop().browse(new URI(url));
                return;
            }
        }
        catch (Exception e)
        {
            System.err.println("Help: " + e);
        }
        System.out.println("Help page: " + url);
    }
}
