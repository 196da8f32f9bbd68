/*
 * Starts the bridge. It picks a look and feel, shows a splash screen, and reads the command line
 * into a direction and up to two file names. It then sets up the application's resources, help
 * handler and guide button labels. Finally it shows a window on Windows or a smart guide
 * elsewhere, and exits the JVM afterwards. Titles are read through
 * Application.getApplication(BRIDGE_APPKEY) only after setResourceFileName has configured the
 * application under that key.
 */
package com.ibm.psh.rb30;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.jface.parts.SplashScreen;
import com.ibm.ivb.ob.system.HTMLHelpHandler;
import com.ibm.ivb.ob.util.Locate;
import com.ibm.ivb.sguides.SGImageUtil;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuideManager;
import com.ibm.psh.rb30.ui.BridgeSmartGuide;
import com.ibm.psh.rb30.ui.BridgeWindow;
import com.ibm.psh.rb30.ui.TreeLabel;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * This is the main class of the bridge.  The application can be invoked as
 * export (-r2ob) or import (-ob2r), and the main entry point here takes care
 * of initializing the Ivb App object before showing the guide.
 */

public class RoseBridge
{
	
    private static final String copyright =
        "Licensed Materials-Property of Acme Software\n" +
        "(C) Copyright Acme Software 1999-All Rights Reserved.\n" + 
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Acme Software.";
    
    /**
     * Key used both when configuring the application and when reading the window title.
     */
    public static  String BRIDGE_APPKEY = "RoseBridge";

    //
    // Program entry point.
    //
	public static void main(String args[]) 
	{

		boolean winapp = false;
		
		try 
		{
			// The winapp flag set here also decides, further down, whether a BridgeWindow or a
			// BridgeSmartGuide is shown.
			if (System.getProperty("os.name").indexOf("Windows") >= 0) 
			{
				winapp = true;
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			}
			else 
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			}
  		}
		catch(Exception ue)
		{
			System.out.println("Error loading L&F: " + ue);
     	}

	 	SplashScreen splash = null; 	
		splash = new SplashScreen();
		splash.setIcon(SGImageUtil.loadIcon( (new TreeLabel ("  ")).getClass() , "rbsplash.gif"));
		splash.setVisible(true);
	
		String modelFileName = "";
		String boimFileName = "";

		// Export is the default; only an -ob2r argument switches to import.
		boolean toROB = true;
		// With no arguments the program exits at once, after the splash is already visible.
		if (args.length != 0)
		{
			int i = 0;
			
			// Each argument is scanned, so a later -r2ob overrides earlier names, and -ob2r
			// anywhere selects import. For example, "-r2ob a.mdl b.xml" sets both names at i=0.
			// "-r2ob a.mdl" sets only the model name and leaves boimFileName empty. A trailing
			// "-r2ob" sets neither name.
			for(i = 0; i < args.length; i++)
			{
				if (args[i].equals("-r2ob") && ((i+2) < args.length))
				{
				    modelFileName = args[i+1];
				    boimFileName = args[i+2];
    			}
    			else if (args[i].equals("-r2ob") && ((i+1) < args.length ) )
    			{
    			    modelFileName = args[i+1];
    			}
    			else if (args[i].equals("-ob2r"))
    			{
    				toROB = false;
    			}
			}
 		}
    	else
    	{
    	    // no arguments: nothing to do
    	    System.exit(0);
    	}

 		Application app = Application.getApplication(BRIDGE_APPKEY);
 		app.setResourceFileName("Bridge");

		// setup the help handler
		HelpHandler h = new HTMLHelpHandler();
		app.setHelpHandler( h );
		h.setBaseName( Locate.getHelpDirectory() );
		h.setHelpFileName( "ivbhelp" );

 		SmartGuideManager.getManager().initialize(true);
		SmartGuideManager manager = SmartGuideManager.getManager();
        // One array is reused for all five buttons, and only the first two slots filled by
        // parseMenuResource are stored for each.
        Object[] ret = new Object[3];
        app.parseMenuResource("SG_CANCEL_BUTTON", ret);
        manager.putProperty("CancelButtonText", ret[0]);
        manager.putProperty("CancelButtonM", ret[1]);

        app.parseMenuResource("SG_HELP_BUTTON", ret);
        manager.putProperty("HelpButtonText", ret[0]);
        manager.putProperty("HelpButtonM", ret[1]);

        app.parseMenuResource("SG_NEXT_BUTTON", ret);
        manager.putProperty("NextButtonText", ret[0]);
        manager.putProperty("NextButtonM", ret[1]);

        app.parseMenuResource("SG_BACK_BUTTON", ret);
        manager.putProperty("BackButtonText", ret[0]);
        manager.putProperty("BackButtonM", ret[1]);

        app.parseMenuResource("SG_FINISH_BUTTON", ret);
        manager.putProperty("FinishButtonText", ret[0]);
        manager.putProperty("FinishButtonM", ret[1]);

        // parent frame for the smart guide
		JFrame dummy = new JFrame();

		String title = "";
		
		if (toROB)
    		title = Application.getApplication(BRIDGE_APPKEY).getString("EXPORT_TITLE");
		else
    		title = Application.getApplication(BRIDGE_APPKEY).getString("IMPORT_TITLE");
		// The Windows path builds a BridgeWindow; other platforms use a BridgeSmartGuide parented
		// to the dummy frame.
		if (winapp)
		{
			BridgeWindow guide = new BridgeWindow(toROB, title, modelFileName, boimFileName);
			if (splash != null)
			{
				splash.setVisible(false);
				splash.dispose();
			}
			guide.showGuide();			
		}
		else
		{
 		    SmartGuide guide = new BridgeSmartGuide(dummy, toROB, title, modelFileName, boimFileName);
 			if (splash != null)
 			{
 				splash.setVisible(false);
 				splash.dispose();
 			}
			guide.showCentered();
		}
		// Reached once showGuide or showCentered returns; System.exit then ends the JVM, including
		// any Swing threads still running.
		System.exit(0);
		
    } //  End method main


}  // End class RoseBridge
