package com.ibm.psh.rb30.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.ob.util.Locate;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.psh.diffmerge.DiffMergeTool;
import com.ibm.psh.rb30.EOMToUML;
import com.ibm.psh.rb30.ModelElements;
import com.ibm.psh.rb30.ModelToRose;
import com.ibm.psh.rb30.RoseBridge;
import com.ibm.psh.rb30.RoseUtil;
import com.ibm.psh.rb30.UMLToEOM;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.UML;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * This class implements a JFace-style SmartGuide.
 */
public class BridgeSmartGuide extends SmartGuide 
implements WindowListener
{
    private static final String copyright =
    "Licensed Materials-Property of Sample Vendor\n" +
    "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    public static final String R2OB = "R2OB";
    public static final String OB2R = "OB2R";
    public static final String PATHMAP = "PATHMAP";

    /**
     * These static fields are shared by all guides. The value saved last is what the next guide
     * restores.
     */
    public static String OB2RDirectory = "";
    public static String OB2RFile = "";
    public static String R2OBDirectory = "";
    public static String R2OB_SER_FILE = "";
    public static String OB2R_SER_FILE = "";

    public BridgeDataPage       dataPage;
    public OB2RInputPage ob2rInputPage;
    public OB2ROutputPage ob2rOutputPage;
    public TreePage             treePage;

    private boolean bLoadRoseModel = false;
    private boolean bUMLToEOMCalled = false;
    private UMLToEOM umlToEom;
    private Id modelIdFromTreePage;
    private boolean bRToOB;
    private ProgressDialog pm = null;
    private BridgeWindow bridgeWindow;

    /** Construct a bridge SmartGuide.
     */
    public BridgeSmartGuide(JFrame mainFrame, boolean rToOB, String windowTitle, 
    String virtualSymbol)
    {
        super(mainFrame, windowTitle);

        // These are static, so every construction rewrites them and all instances share them.
        R2OB_SER_FILE = Locate.getRootDirectory() + System.getProperty("file.separator") + "rose" + System.getProperty("file.separator") + "rb30r2ob.ser";
        OB2R_SER_FILE = Locate.getRootDirectory() + System.getProperty("file.separator") + "rose" + System.getProperty("file.separator") + "rb30ob2r.ser";
        addWindowListener(this);
       
        this.bRToOB = rToOB;
        if (bRToOB)//rose to object builder
        {
            this.dataPage = new BridgeDataPage(this, rToOB, virtualSymbol);
            this.addPage(dataPage);
            this.treePage = new TreePage(this, virtualSymbol);
            this.addPage(treePage);
            // This must come after the pages are created, because it passes restored values into
            // them. It must also come before the display and checkPageComplete calls, so the
            // restored values are shown and validated.
            readFromSer();
            dataPage.displayVirtualSymbolAndPath(virtualSymbol);
            dataPage.checkPageComplete();
        }
        else //object builder to rose
        {
            this.ob2rInputPage = new OB2RInputPage(this, virtualSymbol);
            this.addPage(ob2rInputPage);
            this.ob2rOutputPage = new OB2ROutputPage(this, virtualSymbol);
            this.addPage(ob2rOutputPage);
            readFromSer();
            ob2rInputPage.displayProjectDirectories();
            ob2rOutputPage.displayVirtualSymbolAndPath();
            ob2rInputPage.checkPageComplete();
            ob2rOutputPage.checkPageComplete();
        }
    }

    /** Construct a bridge SmartGuide with a virtual path for the tree page.
     */
    public BridgeSmartGuide(
    JFrame        mainFrame,
    boolean         rToOB,
    String        windowTitle,
    String        virtualSymbol,
    String        virtualPath)
    {
        super(mainFrame, windowTitle);

        R2OB_SER_FILE = Locate.getRootDirectory() + System.getProperty("file.separator") + "rose" + System.getProperty("file.separator") + "rb30r2ob.ser";
        OB2R_SER_FILE = Locate.getRootDirectory() + System.getProperty("file.separator") + "rose" + System.getProperty("file.separator") + "rb30ob2r.ser";
        this.addWindowListener(this);

        treePage = null;

        this.bRToOB = rToOB;
        if (bRToOB)//rose to object builder
        {
             this.dataPage = new BridgeDataPage(this, rToOB, virtualSymbol);
             this.addPage(dataPage);
             this.treePage = new TreePage(this, virtualSymbol, virtualPath);
             this.addPage(treePage);
             // Same order as the other constructor: pages first, restored settings next, then
             // display and completeness checks.
             readFromSer();
             dataPage.displayVirtualSymbolAndPath(virtualSymbol);
             dataPage.checkPageComplete();
        }
        else //object builder to rose
        {
             this.ob2rInputPage = new OB2RInputPage(this, virtualSymbol);
             this.addPage(ob2rInputPage);
             this.ob2rOutputPage = new OB2ROutputPage(this, virtualSymbol);
             this.addPage(ob2rOutputPage);
             readFromSer();
             ob2rInputPage.displayProjectDirectories();
             ob2rOutputPage.displayVirtualSymbolAndPath();
             ob2rInputPage.checkPageComplete();
             ob2rOutputPage.checkPageComplete();
        }
    }

    public BridgeSmartGuide(
    BridgeWindow frame,
    JFrame invisibleFrame,
    boolean rToOB,
    String windowTitle,
    String virtualSymbol,
    String virtualPath)
    {
        // bridgeWindow is assigned only after the delegated constructor finishes. Guides built by
        // the other constructors keep it null, so cancel and finish dispose nothing.
        this(invisibleFrame, rToOB, windowTitle, virtualSymbol, virtualPath);
        bridgeWindow = frame;
    }

    /**
    * Override SmartGuide's getPreferredSize() method to set the size of the smart guide.
    * @return Dimension    preferred size based on the screen size
    */
    public Dimension getPreferredSize()
    {
        Dimension screenD = getToolkit().getScreenSize();
        Dimension d = screenD;

        // Examples: 1280x1024 gives 853x562, and 1280x800 gives 853x571. A 640x480 screen gives
        // 576x480 and 800x600 gives 640x533. A wider screen exactly 1000 high matches neither of
        // the first two tests and falls through to the last branch.
        if (screenD.width > 1000 && screenD.height > 1000)
        {
           d = new Dimension(screenD.width * 2 / 3, screenD.height / 2 + 50);
        } else if (screenD.width > 1000 && screenD.height < 1000)
        {
           d = new Dimension(screenD.width * 2 / 3, screenD.height * 5 / 7);
        } else if (screenD.width < 700) //maybe lower than 640
        {
           d = new Dimension(screenD.width * 9 / 10, screenD.height);
        } else  //maybe 700*500 or 640*480
        {
           d = new Dimension(screenD.width * 4 / 5, screenD.height * 8 / 9);
        }
        return d;
    }


    /**
    * This method is called when user clicks on the Cancel button
    * @return boolean    True if we can safely leave this page, false if we should stay on this page
    */
    public boolean cancel()
    {
        closeBridgeWindow();
        return true;
    }


    /**
    * Check to see if the destination directory exists
    * @return boolean
    */
    public boolean checkDestination()
    {
        return dataPage.checkDestination();
    }


    /**
    * Write user's input to the ser file when exiting
    */
    public void writeToSer()
    {
        try
        {
             if (bRToOB) //R2OB
             {
                 ObjectOutputStream oosr2ob =
                     new ObjectOutputStream(new FileOutputStream(R2OB_SER_FILE));
                 // Each record is "tag value". readFromSer keeps everything after the first space,
                 // so a value that contains spaces survives. The writeObject order here must match
                 // the read order in readFromSer: for R2OB, the string and then the path maps; for
                 // OB2R, the string, then the virtual path Vector, then the project directories.
                 oosr2ob.writeObject(R2OB + " " + R2OBDirectory); //for data page
                 oosr2ob.writeObject(dataPage.getPathMaps()); // for path maps page
                 oosr2ob.close();
             }
             else//OB2R
             {
                 ObjectOutputStream oosob2r =
                     new ObjectOutputStream(new FileOutputStream(OB2R_SER_FILE));
                 oosob2r.writeObject(OB2R + " " + OB2RFile);
                 oosob2r.writeObject(ob2rOutputPage.getVirtualPathVector());
                 oosob2r.writeObject(ob2rInputPage.getProjectDirectories());
                 oosob2r.close();
             }
        }
        catch (Exception e) {}
    }


    /**
    * Read user's input from the ser file when first opening the SmartGuide
    */
    public void readFromSer()
    {
        try
        { 
             if (bRToOB) //R2OB
             {
                 ObjectInputStream oisr2ob =
                     new ObjectInputStream(new FileInputStream(R2OB_SER_FILE));
                 try
                 {
                 String lineFromSer1 = (String)oisr2ob.readObject();
                 // If a read fails partway, R2OBDirectory may already be set while passSerInfo is
                 // never called. Any exception, including a missing file on first use, is
                 // swallowed and the pages keep their defaults.
                 R2OBDirectory = lineFromSer1.substring(lineFromSer1.indexOf(" ")+1);//for data page
                 Vector vFromSer2 = (Vector)oisr2ob.readObject();// for path maps page
                 dataPage.passSerInfo(R2OBDirectory, vFromSer2);
                 }
                 finally
                 {
                     oisr2ob.close();
                 }
              }
              else //OB2R
              {
                 ObjectInputStream oisob2r =
                     new ObjectInputStream(new FileInputStream(OB2R_SER_FILE));
                 try
                 {
                 String lineFromSer1 = (String)oisob2r.readObject();
                 OB2RFile = lineFromSer1.substring(lineFromSer1.indexOf(" ")+1);
                 Vector vFromSer2 = (Vector)oisob2r.readObject();
                 Vector vFromSer3 = (Vector)oisob2r.readObject();
                 ob2rOutputPage.passSerInfo(OB2RFile, vFromSer2);
                 ob2rInputPage.passSerInfo(vFromSer3);
                 }
                 finally
                 {
                     oisob2r.close();
                 }
              }
        }
        catch (Exception e) {}
    }


    /**
    * This method performs the actual conversion.
    * It is called by JFace framework when user clicks on the Finish button.
    * @return boolean    True if the conversion was run, false if the user chose not to continue
    */
    public boolean done()
    {
        boolean go = true;
        boolean bContinue = false;
        SmartGuidePage currentPage = this.getCurrentPage();
        currentPage.getNextPage();

        //Get an instance of Application
        Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

        String msg = "";


        if (bRToOB)//rose to object builder
        {
            //GENERATE THE OUTPUT RIGHT AWAY
            //Check if destination directory is blank or if it does not exist
            if (!checkDestination())
            {
                // The data page is shown first so focus can be put on its destination field.
                if (!(currentPage instanceof BridgeDataPage))
                {
                    //Go to BridgeDataPage
                    turnToPage(dataPage);
                }
                dataPage.setFocusOnDestField();
                int selectedValue = JOptionPane.NO_OPTION;
                msg = app.getString("DIRECTORY")+" "+dataPage.getOutputInfo()+" "+app.getString("NOTEXISTQUESTION");
                JOptionPane pane = new JOptionPane(msg, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
                JDialog dlg = pane.createDialog(this, app.getString("OBJECT_BUILDER"));
                dlg.show();
                Object value = pane.getValue();
                // A button press gives an Integer. Closing the dialog otherwise leaves
                // selectedValue at NO_OPTION, so go becomes false.
                if (value instanceof Integer)
                    selectedValue = ((Integer)value).intValue();
                if (selectedValue == JOptionPane.YES_OPTION)
                {
                    // The result of creating the directory is not checked before the conversion
                    // starts.
                    Util.createDirectory(dataPage.getOutputInfo());
                }
                else
                    go = false;
                dlg.dispose();
                dataPage.setFocusOnDestField();
            }

            if (go)
            {
                 Vector vMdPckgs = new Vector();
                    // The Vector passed in starts empty.
                    bContinue = doRtoOB(vMdPckgs);
             }
        } 
        else //object builder to rose
        {
            //GENERATE THE OUTPUT RIGHT AWAY
            //Check to see if output file exists
            String outputFile = ob2rOutputPage.getOutputInfo();
            File fOutputFile = new File(outputFile);

            if (fOutputFile.exists())
            {
                int selectedValue = JOptionPane.NO_OPTION;
                String msg2 = outputFile + " " + app.getString("OVERWRITEQUESTION");
                JOptionPane pane = new JOptionPane(msg2, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
                JDialog dlg = pane.createDialog(this, app.getString("OBJECT_BUILDER"));
                dlg.show();
                Object value = pane.getValue();
                if (value instanceof Integer)
                    selectedValue = ((Integer)value).intValue();
                // Only an explicit No stops the overwrite. A non-Integer value leaves NO_OPTION
                // and stops it too, but any other Integer leaves go true.
                if (selectedValue == JOptionPane.YES_OPTION)
                    go = true;
                else if (selectedValue == JOptionPane.NO_OPTION)
                    go = false;
                dlg.dispose();                
            }
            if (go)
            {
                bContinue = doOBtoR();
            }
        }
       
        // doRtoOB and doOBtoR always return true, even after a conversion error, so bContinue is
        // false only when the user declined a prompt. In that case the guide stays open.
        if (bContinue)
        {
            closeBridgeWindow();
        }
        return bContinue;
    }


    /**
    * Does the Rose to Object Builder conversion
    */
    public boolean doRtoOB(Vector vMdPckgs)
    {
        Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

        // Settings are saved before converting, so they are kept even if the conversion fails.
        R2OBDirectory = dataPage.getOutputInfo();
        writeToSer();
        
        boolean ok = true;
        try
        {
            pm = new ProgressDialog(this, app.getString("ROSE98_TO_OB"),
            app.getString("READ_FILE"), 0, 100);
            // Zero delays make the progress dialog appear at once.
            pm.setMillisToDecideToPopup(0);
            pm.setMillisToPopup(0);

            pm.setProgress(5);
            pm.setNote(app.getString("LOAD_ROSE"));
            Id modelId = null;
            String lcSep = System.getProperty("file.separator");

            String rosemdl = dataPage.getInputInfo();
            String tmpbasename = rosemdl;
            int lastIndexOfSeparator = rosemdl.lastIndexOf(lcSep);
            int lastIndexOfDot = rosemdl.lastIndexOf(".");
            String basename = "";
            if (lastIndexOfDot != -1)
            {
                // The base name is the text between the last separator and the last dot. For
                // example, "C:\models\bank.mdl" with "\" gives "bank". With no separator, the
                // index -1 + 1 starts at 0. The last dot must follow the last separator or
                // substring throws, and the exception is reported by the catch below.
                basename = tmpbasename.substring(lastIndexOfSeparator+1, lastIndexOfDot);
            }
            else
            {
                basename = tmpbasename.substring(lastIndexOfSeparator+1, tmpbasename.length());
            }

            Id baseModelId = null;

            // bLoadRoseModel is set only by a successful loadMdl. Later runs then take the model
            // from the tree page instead of reloading. If treePage is null, modelId stays null.
            if (bLoadRoseModel)
            {
                if(treePage != null)
                    modelId = treePage.getModelId();
            }
            else
            {
                //Load rose model
                modelId = loadMdl(rosemdl, dataPage.getVirtualPath());
            }

            String obProjectDirs = RoseUtil.OBProjectDirs;

            // For example, destination "D:\out" and base name "bank" give "D:\out\xmi\bank.xml".
            // This is the same file xSave writes at the end, so the next run merges with it.
            String outputDir = dataPage.getOutputInfo() + lcSep + "xmi";
            String lastXmiFileName = outputDir+lcSep+basename+".xml";
            File    xmlFile = new File(lastXmiFileName);
            if(xmlFile.isFile())
            {
                System.out.println("------> calling load to load xml file");
                // Load xmi file into baseModelId.  Even if the file load fails to load,
                // we should go ahead and overwrite it with the current rose model.
                System.out.println("OBProjectDir: "+outputDir+";"+obProjectDirs);
                // The search path is the XMI directory followed by the Object Builder project
                // directories, separated by ';'.
                UML.instance().setFilePath(outputDir+";"+obProjectDirs);
                Vector ret =
                UML.instance().load( basename+".xml", new Vector(), UML.DEFAULT, true);
                // The loaded file is used as the merge base only when load returns exactly one Id.
                // Otherwise the Rose model is used on its own and the file is overwritten.
                if(ret != null && ret.size() == 1)
                    baseModelId = (Id)ret.elementAt(0);
            }

            // call DiffMergeTool to merge rose model( modelId ) and
            // xmi mode( baseModelId ). If baseModelId is not null,
            // the merged model is stored in baseModelId. Otherwise,
            // the merged model is stored in modelId.
            Id mergedModelID = null;
            // When an earlier XMI file loaded, the freshly loaded Rose model is merged into it as
            // the reference. The merged result lives in baseModelId, and the Rose model is then
            // deleted so only the merged copy remains.
            if( baseModelId != null )
            {
                System.out.println("------> calling DiffMergeTool to merge models");

                // MERGE
                DiffMergeTool dm = new DiffMergeTool();
                dm.buildBaseModel( baseModelId, 0);
                dm.buildReferenceModel( modelId, 0);
                dm.differencing();
                dm.merging();
                mergedModelID = baseModelId;

                // delete modelId( model ID of loaded Rose model)
                ModelElements.delete( modelId );
            }
            else
            {
                mergedModelID = modelId;
            }

            pm.setProgress(50);

            pm.setNote(app.getString("GENERATE_UDBO"));
            app.getString("IMPORT_COMPLETE");

            pm.requestFocus();

            //Map rose concepts to eom concepts
                // call UMLToEOM to map merged model ( mergedModelID )
                umlToEom = callUMLToEOM( mergedModelID );
                if (umlToEom != null)
            {
                 umlToEom.map();
            }
            
            pm.setNote(app.getString("IMPORT_TO_OB"));
            pm.setProgress(60);

            pm.setProgress(70);

            //Import concept definitions to OB
            umlToEom.runObImport(dataPage.getOutputInfo());

            pm.setProgress(85);
            pm.setNote(app.getString("GENERATE_XMI"));

            System.out.println("------> saving xml file");
            // save mergedModelID to xml format
            new RoseUtil().xSave( mergedModelID, outputDir );

            pm.setNote(app.getString("DONE"));
            pm.setProgress(100);
            pm.close();
            pm = null;
        }
        catch(Exception e)
        {
            pm.close();            
            pm = null;
            handleException(e, app.getString("OBJECT_BUILDER"));
            e.printStackTrace();
            ok = false;
        }

        if (ok)
        {
            //Display the generated data file
            UMLToEOM.displayFile();
        }
        pm = null;
        // Errors have already been shown to the user, so true is returned either way and done()
        // closes the window.
        return true;
    }

    /**
    * Does the Object Builder to Rose conversion
    */
    public boolean doOBtoR()
    {
        //Get an instance of Application
        Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

        OB2RDirectory = ob2rInputPage.getInputInfo();
        OB2RFile = ob2rOutputPage.getOutputInfo();
        writeToSer();

        boolean ok = true;

        try
        {
            pm = new ProgressDialog(this, app.getString("OB_TO_ROSE98"),
            app.getString("READ_FILE"), 0, 100);
            pm.setMillisToDecideToPopup(0);
            pm.setMillisToPopup(0);

            pm.setProgress(5);
            //Map eom concepts to uml concepts
            EOMToUML uml = new EOMToUML(ob2rOutputPage.getOutputInfo(), 
            ob2rInputPage.getProjectDirectories());
            pm.setProgress(25);

            pm.setNote(app.getString("EXPORT_OB"));
            pm.setProgress(50);

            pm.setNote(app.getString("READ_UDBO"));

            //Represent parsed data in Rose model
            
            pm.setNote(app.getString("GENERATE_ROSE"));
            pm.setProgress(75);
            //All calls to Rose api are done in this class
            new ModelToRose(ob2rOutputPage.getOutputInfo(), uml.getModelId(), 
            ob2rOutputPage.getVirtualPath());

            pm.setProgress(100);
            pm.setNote(app.getString("DONE"));
            pm.close();
            pm = null;
        }
        catch(Exception e)
        {
            pm.close();
            pm = null;
            handleException(e, app.getString("OB_TO_ROSE98"));
            ok = false;
        }

        int optionType = JOptionPane.DEFAULT_OPTION;
        int messageType = JOptionPane.INFORMATION_MESSAGE;
        String msg = "";
        String title = "";
        JDialog dlg;
        JOptionPane pane;

        if (ok)
        {
            title = app.getString("OB_TO_ROSE98");
            msg = app.getString("FILE_TXT")+" "+ob2rOutputPage.getOutputInfo()+" "+app.getString("BEEN_GENERATED");
            pane = new JOptionPane(msg, messageType, optionType);
            dlg = pane.createDialog(this, title);
            dlg.show();
            dlg.dispose();
        }
        else
        {
            title = app.getString("OB_TO_ROSE98");
            msg = app.getString("UNABLE_GENERATE")+" "+ob2rOutputPage.getOutputInfo()+" "+app.getString("FILE_LOWER_CASE");
            pane = new JOptionPane(msg, JOptionPane.ERROR_MESSAGE, optionType);                        
            dlg = pane.createDialog(this, title);
            dlg.show();
            dlg.dispose();
        }

        // Success and failure have both been reported by a dialog, so true is always returned.
        return true;
    }

    /**
    * Handle an exception by notifying the user.
    * @param        e   Exception
    *               title   error message prefix, which denotes where in the conversion process
    *                               the error occured (Rose to Object Builder, or Object Builder to Rose)
    */
    public void handleException(Exception e, String title)
    {
        //Application and locale used for messages in the properties file
        Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

        //the message to be displayed in the message dialog
        String msg = app.getString("EXCEPTION_MESSAGE")+e.toString();
        //create a JOptionPane, use JOptionPane.ERROR_MESSAGE
        JOptionPane pane = new JOptionPane(msg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
        //create a dialog with the above option pane, set the title to be the title passed in
        JDialog dlg = pane.createDialog(this, title);
        //display the dialog
        dlg.show();
        dlg.dispose();
    }


    /**
    * Create a UMLToEOM object.
    */
    public UMLToEOM callUMLToEOM(Id modelId) throws Exception
    {
        if (!bUMLToEOMCalled)
        {
             // The model id and output directory are fixed at the first call for the life of this
             // guide.
             umlToEom = new UMLToEOM(modelId, dataPage.getOutputInfo(), null);
        }
        bUMLToEOMCalled = true;
        return umlToEom;
    }

    /**
    * Load a rose model and return its model id, or null if loading fails.
    */
    public Id loadMdl(String rosemdl, String virtualPath) throws Exception
    {
        Id id = null;
        try
        {
            RoseUtil ru = new RoseUtil();
            // Any failure is swallowed and null is returned. bLoadRoseModel then stays false, so
            // the next run tries loading again.
            ru.rLoad(rosemdl, true, virtualPath, false, false, 
            false, false, true);

            bLoadRoseModel = true;
            // The loaded model's id is read from the static RoseUtil.modelId after rLoad returns.
            id = RoseUtil.modelId;
        }
        catch (Exception e) {}
        return id;
    }

    /**
    * These methods are inherited from WindowListener. They have to be implemented.
    */
    public void windowClosed(WindowEvent e){}
    /**
    * These methods are inherited from WindowListener. They have to be implemented.
    */
    public void windowDeiconified(WindowEvent e) {}
    /**
    * These methods are inherited from WindowListener. They have to be implemented.
    */
    public void windowIconified(WindowEvent e) {}

    /**
    * These methods are inherited from WindowListener. They have to be implemented here.
     If the pm window is not null in the bridge guide, then this guide should not be active,
     pass the focus on to the pm window.
    * @param e - window event
    */
    public void windowActivated(WindowEvent e)
    {
        // While a conversion runs, pm is non-null and activating the guide hands focus back to the
        // progress dialog.
        if (pm != null)
               pm.requestFocus();
    }

    /**
    * These methods are inherited from WindowListener. They have to be implemented.
    */
    public void windowDeactivated(WindowEvent e) {}

    /**
    * These methods are inherited from WindowListener. They have to be implemented.
    */
    public void windowOpened(WindowEvent e) {}

    /**
    * Take care of closing, only BridgeWindow should be disposed. 
    */
    public void closeBridgeWindow()
    {
         if (bridgeWindow != null)
         {
            // The guide reference is cleared first so BridgeWindow's activation listener stops
            // passing focus to this guide.
            bridgeWindow.setBridgeGuide(null);
            bridgeWindow.dispose();
         }
    }

    /**
    * Close and destroy the BridgeWindow if the user closes via the x button.
    * @param e - window event
    */
    public void windowClosing(WindowEvent e) 
    {
        closeBridgeWindow();
    }


    /**
    * If the rose model was loaded in this instance or not.
    * @return boolean - true if loaded by this bridge guide, false otherwise
    */
    public boolean isLoadingRoseModel()
    {
        return bLoadRoseModel;
    }


    /**
    * If the UMLToEOM was called in this instance of the bride guide or not.
    * @return boolean - true if called by this bridge guide, false otherwise
    */
    public boolean isUMLToEOMCalled()
    {
        return bUMLToEOMCalled;
    }

    /** Pass the created UMLToEOM back.
     * @return UMLToEOM object
     */
    public UMLToEOM getUMLToEOM()
    {
        return umlToEom;
    }

    /** Gets model id from tree page.
     * @return Id modelId
     */
    public Id getModelIdFromTreePage()
    {
        return modelIdFromTreePage;
    }
}
