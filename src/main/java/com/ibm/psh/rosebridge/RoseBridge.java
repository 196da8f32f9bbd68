/*
 * Starts the Rose bridge. It shows a splash screen and reads the translation direction and input
 * files from the command line. It then loads resources and HTML help, copies wizard button labels
 * into the SmartGuideManager, and builds a BridgeSmartGuide on a new JFrame. The splash stays up
 * through all setup and is closed just before the guide appears.
 */
package com.ibm.psh.rosebridge;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.jface.parts.SplashScreen;
import com.ibm.ivb.ob.system.HTMLHelpHandler;
import com.ibm.ivb.ob.util.Locate;
import com.ibm.ivb.sguides.SGImageUtil;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuideManager;
import com.ibm.psh.rosebridge.ui.BridgeSmartGuide;
import com.ibm.psh.rosebridge.ui.TreeLabel;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class RoseBridge {
   private static final String copyright = "Licensed Materials-Property of Example Software Ltd.\n" +
                                               "(C) Copyright Example Software Ltd. 1999-All Rights Reserved.\n" +
                                               "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                               "restricted by GSA ADP Schedule Contract with Example Software Ltd.";

   public static String BRIDGE_APPKEY = "RoseBridge";

   public static void main (String[] args) {

      //First set the look and feel to Windows.
      try {
          // A failure is only printed, and startup goes on with whatever look and feel Swing
          // already has.
          UIManager.setLookAndFeel ("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
      }
      catch (Exception e) {
         System.out.println ("Error loading L&F: " + e);
      }

      JFrame f = null;
      SplashScreen splash = new SplashScreen();
      // TreeLabel's class is the anchor passed for locating rbsplash.gif; the label is created
      // only to get that class.
      splash.setIcon (SGImageUtil.loadIcon (new TreeLabel("  ").getClass(), "rbsplash.gif"));
      splash.setVisible (true);

      // flag of translation type
      boolean bRoseToOB = true;
      String mdlFile = "", catDir = "";

      // Options are scanned in order and unknown ones are ignored. -ob2r anywhere leaves bRoseToOB
      // false, since nothing sets it back. '-r2ob a.mdl cats' gives mdlFile a.mdl and catDir cats,
      // while '-r2ob a.mdl' sets only mdlFile.
      if (args.length != 0) {
         for (int i = 0; i < args.length; i++) {
            if (args[i].equals ("-r2ob") && (i+2 < args.length)) { // to Object Builder
             System.out.println("here");
               mdlFile = args[i+1];
               catDir =  args[i+2];
               System.out.println ("mdlFile: " + mdlFile);
               System.out.println ("catDir: " + catDir);
            }
           else if (args[i].equals ("-r2ob") && (i+1 < args.length)) { // to Object Builder
              System.out.println("here");
                mdlFile = args[i+1];
                System.out.println ("mdlFile: " + mdlFile);
            }
            else if (args[i].equals ("-ob2r")) {  // to Rose
               bRoseToOB = false;
            }
         }
      }
      else {
         // With no arguments the usage text is printed and the JVM exits at once, while the splash
         // is still showing.
         System.out.println ("Valid arguments are:");
         System.out.println ("-r2ob   -- Export from Rose 98 to Object Builder with/without mdl file");
         System.out.println ("-ob2r   -- Export from Object Builder to Rose 98");
         System.exit(0);
      }

      Application app = Application.getApplication (BRIDGE_APPKEY);
      app.setResourceFileName("Bridge");

      HelpHandler helpHandler = new HTMLHelpHandler();
      app.setHelpHandler( helpHandler );
      helpHandler.setBaseName(Locate.getHelpDirectory());
      helpHandler.setHelpFileName("ivbhelp");

      // copy button texts from RESOURCEBUNDLE to SmartGuideManager
      final int NUM_GROUPS = 3;
      SmartGuideManager mgr = SmartGuideManager.getManager();
      mgr.initialize( true );
      mgr = SmartGuideManager.getManager();
      // One three-slot buffer is reused for every button: parseMenuResource refills it, and only
      // the first two slots are copied, under the Text and M names.
      Object[] resInfo = new Object[NUM_GROUPS];

      // Get the "Cancel" resource value
      app.parseMenuResource( "SG_CANCEL_BUTTON", resInfo );
      mgr.putProperty( "CancelButtonText", resInfo[0] );
      mgr.putProperty( "CancelButtonM", resInfo[1] );

      //  Get the "Help" resource value
      app.parseMenuResource( "SG_HELP_BUTTON", resInfo );
      mgr.putProperty( "HelpButtonText", resInfo[0] );
      mgr.putProperty( "HelpButtonM", resInfo[1] );

      // Get the "Next" resource value
      app.parseMenuResource( "SG_NEXT_BUTTON", resInfo );
      mgr.putProperty( "NextButtonText", resInfo[0] );
      mgr.putProperty( "NextButtonM", resInfo[1] );

      // Get the "Back" resource value
      app.parseMenuResource( "SG_BACK_BUTTON", resInfo );
      mgr.putProperty( "BackButtonText", resInfo[0] );
      mgr.putProperty( "BackButtonM", resInfo[1] );

      // Get the "Finish" resource value
      app.parseMenuResource( "SG_FINISH_BUTTON", resInfo );
      mgr.putProperty( "FinishButtonText", resInfo[0] );
      mgr.putProperty( "FinishButtonM", resInfo[1] );

      f = new JFrame();
      SmartGuide guide = new BridgeSmartGuide (f,bRoseToOB, mdlFile, catDir);


      // The splash is disposed only once the guide exists, so it covers all the setup above.
      if (splash != null) {
         splash.setVisible (false);
         splash.dispose();
      }

      guide.showCentered();
      // Runs once showCentered returns, ending the process along with any AWT threads the frame
      // started.
      System.exit(0);
   }
}
