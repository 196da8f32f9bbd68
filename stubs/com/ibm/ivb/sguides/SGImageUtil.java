package com.ibm.ivb.sguides;

// Stand-in for the workbench host (com.ibm.ivb.sguides.SGImageUtil), not the host itself.

import java.net.URL;
import javax.swing.ImageIcon;

public class SGImageUtil
{
    /** The image named relative to the class's package, or null when there is none. */
    public static ImageIcon loadIcon(Class c, String fileName)
    {
        URL url = c.getResource(fileName);
        return url == null ? null : new ImageIcon(url);
    }
}
