package com.ibm.psh.rb30.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.psh.rb30.RoseBridge;
import javax.swing.JFrame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
    A com.sun.java.swing.JFrame that is used to hold the Rose Bridge smart guide
*/
public class BridgeWindow extends JFrame
{
    private static final String copyright =
    "Licensed Materials-Property of Sample Vendor\n" +
    "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    // Smart guide used to guide users
    BridgeSmartGuide bridgeGuide;

    /**
     * The guide is owned by a separate new JFrame. This window is passed as the one that
     * closeBridgeWindow disposes when the guide ends.
     */
    public BridgeWindow(boolean rToOB, String windowTitle,
        String virtualSymbol, String virtualPath)
    {
        // Pass focus on to the guide whenever this window is activated
        addWindowListener(new WindowAdapter()
        {
            public void windowActivated(WindowEvent e)
            {
                // This is null after the guide has cleared itself with setBridgeGuide(null) on
                // closing.
                if (bridgeGuide != null)
                    bridgeGuide.requestFocus();
            }
        });

        // Get an instance of Application
        Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
        //Set title for BridgeWindow
        this.setTitle(app.getString("ROSE_BRIDGE"));
        // The window is kept at 1x1 so that only the guide is visible.
        this.setSize(1, 1);
        // Instantiate a bridge guide
        bridgeGuide = new BridgeSmartGuide(this, new JFrame(), rToOB, 
        windowTitle, virtualSymbol, virtualPath);
    }
    /**
    *        Cause the guide and the bridge window to be   displayed.
    */
    public void  showGuide()
    {
        show();
        // This window is shown before the guide is centered.
        bridgeGuide.showCentered();
    }
    public void  setBridgeGuide(BridgeSmartGuide bridgeGuide)
    {
        // closeBridgeWindow passes null here before disposing this window.
        this.bridgeGuide = bridgeGuide;
    }
}
