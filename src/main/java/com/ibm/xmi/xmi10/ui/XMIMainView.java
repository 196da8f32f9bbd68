/*
 * Builds and runs the main Swing window of a model conversion tool: the user picks an input
 * project type and path, an output type and path, and options, and Start converts between the RR,
 * XMI, OB and DTD forms through RoseUtil, UML, EOMToUML, UMLToEOM and DTDGenerator. The
 * constructor reads recent path lists, the last used types and the window geometry from a
 * serialized file next to xmi.jar, builds the frame, and close writes them back before exiting.
 * startCommand checks the names, clears the UML session, shows a ProgressDialog and starts a
 * ProgressThread, whose run calls process off the event thread; process then picks one load method
 * and one save method by type pair. Loader and saver callbacks arrive through propertyChange and
 * progressUpdate, which scale percentages into the dialog. doneSaving or an error branch closes
 * the dialog and sets progressDlg to null, and later steps test that to see whether the run is
 * still alive.
 */
package com.ibm.xmi.xmi10.ui;

import com.ibm.psh.rb30.EOMToUML;
import com.ibm.psh.rb30.RoseUtil;
import com.ibm.psh.rb30.UMLToEOM;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.ProgressEvent;
import com.ibm.psh.xmi.ProgressListener;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.xmi.xmi10.IDLUtil;
import com.ibm.xmi.xmi10.gendtd.DTDGenerator;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.JFileChooser;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Main User Interface class for the XMI Toolkit.
 * 
 */
public class XMIMainView extends ViewerBase
   implements ActionListener, PropertyChangeListener, ProgressListener {

   private static final String copyright = "Licensed Materials-Property of Example Corp\n" +
      "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

/////////////////////////////////////////////////////////////////////
// Nested Class
/////////////////////////////////////////////////////////////////////
static class ProgressThread extends Thread {
   private XMIMainView owner;
   /**
    * The view whose process method run calls; the constructor takes it from its second argument.
    */
   XMIMainView mainView;

   // Constructor
   public ProgressThread(XMIMainView mainView, XMIMainView mv1) {
      owner = mainView;
      this.mainView = mv1;
   }

   /**
    * Waits 100 ms and then runs the whole conversion through process on this thread, so the Start
    * handler that started it returns at once; an exception escaping process is only printed here,
    * so closing the dialog is left to process's own error branches.
    */
   public void run() {
      try {
         Thread.currentThread().sleep(100);
         mainView.process();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }
} 

   JLabel fileLabel;
   JLabel saveAsLabel;

   JButton browseButton;
   JButton browseButton2;
   JButton pathMapButton;
   JButton pathMapButton2;
   JButton startButton;
   JButton helpButton;

   /**
    * Input project type; its item events drive inputTypeSelected and inputTypeDeselected, which
    * swap fileCombo's entries between the per-type recent lists.
    */
   JComboBox typeCombo;
   /**
    * Editable input path box; startCommand moves the path it uses to index 0, so its entries stay
    * most-recent-first until inputTypeDeselected copies them back into a Vector.
    */
   JComboBox fileCombo;

   /**
    * Output project type; its item events swap saveAsCombo's entries and the visible output
    * options card, and process and the save methods read it to choose the target format.
    */
   JComboBox typeCombo2;
   /**
    * Editable output path box, kept most-recent-first like fileCombo; xSave and the zipped
    * RR-to-XMI branch can rewrite its selection to add a zip suffix.
    */
   JComboBox saveAsCombo;

   /**
    * Passed to rLoad and rLoadAndxSave as a plain boolean, so with wholeProjectRadioButton
    * disabled, as built here, the value passed is true unless code elsewhere changes the
    * selection.
    */
   JRadioButton logicalViewRadioButton;
   JRadioButton wholeProjectRadioButton;

   JCheckBox extensionCheckBox;
   JCheckBox uiCheckBox;
   JCheckBox zipCheckBox;
   JCheckBox incompleteCheckBox;

   /**
    * Card panel under the input area; createContents adds cards named OPTIONS_TXT and
    * NO_OPTIONS_TXT, and inputTypeSelected shows them by those same names.
    */
   JPanel northLowerPanel;
   /**
    * Card panel under the output area with cards XMI_OPTIONS_TXT, RR_OPTIONS_TXT, DTD_OPTIONS_TXT
    * and NO_OPTIONS_TXT, switched by outputTypeSelected.
    */
   JPanel southLowerPanel;

   CardLayout inputOptionsLayout;
   CardLayout outputOptionsLayout;

   /**
    * When true, createContents adds OB_PROJ_TXT to both type combos; init sets it to false before
    * createContents runs.
    */
   boolean obInstalled;

   /**
    * Dialog of the current run, or null when no run is active; doneSaving and every error branch
    * reset it to null, and process, propertyChange and progressUpdate test it to see whether the
    * run is still going.
    */
   ProgressDialog progressDlg;
   ProgressThread progThread;

   /**
    * Model ids handed from the load step to the save step; startCommand makes a new empty Vector
    * per run, rLoad and obLoad append to it, xLoad replaces it, and rSave and obSave use its first
    * element.
    */
   Vector loadedModels;

   JFileChooser dirChooser;
   ExtensionFileFilter xmlFilter,mdlFilter,dtdFilter,zipFilter;

   /**
    * Each list belongs to one project type and is exchanged with fileCombo or saveAsCombo on type
    * changes; readFromSer fills them and writeToSer cuts each to at most 5 entries.
    */
   Vector rrInputFiles,obInputFiles,xmiInputFiles;  // descending order of use
   Vector rrOutputFiles, obOutputFiles, xmiOutputFiles, dtdOutputFiles;
   /**
    * Path map list shown by the input path-map dialog; an OK result replaces it, and writeToSer
    * stores it under the RRPATHMAP tag.
    */
   Vector rrPathMapsFromSer;

   /**
    * These four hold one element each: the types come from the last run that reached doneSaving,
    * size and location are captured in close, and init and createContents apply the first element
    * when present.
    */
   Vector lastInputType;
   Vector lastOutputType;
   Vector lastViewerSize;
   Vector lastViewerLocation;

   /**
    * Full path of the settings file; locateSerFile sets it before readFromSer opens it, and
    * writeToSer overwrites the same file.
    */
   String strSerFileWithPath;

////////////////////////////////////////////////////////////////////
// Constructor
//////////////////////////////////////////////////////////////////
	public static void main(String args[]) {
        // The constructor builds and shows the frame; the program then lives until close calls
        // System.exit.
        new XMIMainView();
	}

   /**
	* XMIMainView constructor.
	*/
   public XMIMainView() {
      super();

      debug("XMIMainView - ctor");

      // read information from serialization file before frame is shown
      locateSerFile();
      // locateSerFile has just set strSerFileWithPath, and init and createContents read the
      // restored geometry, types and path lists, so this call must stay between them.
      readFromSer();

      // init creates frame and the file filters, which createContents and showBrowseWindow need,
      // so it runs first; the frame is shown only after its contents exist.
      init();
      createContents();
      frame.show();
   }

   /**
    * Picks the look and feel, creates the frame with this view as window, key and focus listener,
    * sets the icon, size and location from saved settings or defaults, and creates the four
    * extension filters used by showBrowseWindow.
    */
   public void init() {
      debug("XMIMainView - init");

      try {
         // The look and feel follows the os.name property; if the class cannot be loaded the
         // exception is only logged and Swing keeps its default look and feel.
         if (System.getProperty("os.name").indexOf("Windows")>=0) {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
         } else {
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
         }
      } catch (Exception exc) {
         debug("Error loading L&F: " + exc + "");
      }

      frame = new JFrame("XMI Toolkit");

      ((Frame)frame).addWindowListener(this);
      ((Component)frame).addKeyListener(this);

      ((Component)frame).addFocusListener(this); 

      // ICON_FILE is looked up next to this class; if it is absent the frame simply keeps the
      // default icon.
      URL url = (URL) getClass().getResource(ICON_FILE);
      if (url != null) {

         Image img = Toolkit.getDefaultToolkit().getImage(url);

         ((Frame)frame).setIconImage(Toolkit.getDefaultToolkit().createImage(img.getSource()));
      } 

      // Restores the width and height saved by close; without saved settings the frame gets a size
      // derived from the screen below.
      if (lastViewerSize != null && lastViewerSize.firstElement() != null)
         ((Component)frame).setSize((Dimension)lastViewerSize.firstElement());
      else {
         // Integer math gives, for a 1024x768 screen, width 1024/2 = 512 and height 768/3*2 =
         // 256*2 = 512.
         Dimension screenSize = ((Window)frame).getToolkit().getScreenSize();
         // half of the width and 2/3 of the height of the screen
         ((Component)frame).setSize(screenSize.width / 2, screenSize.height / 3 * 2);
      }
 
      // Restores the position saved by close, otherwise places the frame 100 pixels from the left
      // and top edges.
      if (lastViewerLocation != null && lastViewerLocation.firstElement() != null)
         ((Component)frame).setLocation((Point)lastViewerLocation.firstElement());
      else
         ((Component)frame).setLocation(100,100);

      // Set before createContents reads it, so the OB type is not added to either combo here.
      obInstalled = false;

      // Each filter pairs an extension constant with its description; showBrowseWindow applies
      // them by selected type.
      xmlFilter = new ExtensionFileFilter(XML_EXT, XML_EXT_DESC);
      mdlFilter = new ExtensionFileFilter(MDL_EXT, MDL_EXT_DESC);
      dtdFilter = new ExtensionFileFilter(DTD_EXT, DTD_EXT_DESC);
      zipFilter = new ExtensionFileFilter(ZIP_EXT, ZIP_EXT_DESC);
   } 

   /**
    * Lays out the input area (type, path, browse, options card), the output area (type, path,
    * browse, options cards) and a bottom bar with the image and the Start and Help buttons, then
    * fills both path boxes for the selected types.
    */
   private void createContents() {

      debug("XMIMainView - createContents");

      Container mainPanel = new JPanel(new BorderLayout());

      frame.setContentPane(mainPanel);

      Container upperPanel = new JPanel(new GridBagLayout());
      Container bottomBar = new JPanel(new GridBagLayout());

      JPanel northPanel = new JPanel(new GridBagLayout());
      JPanel southPanel = new JPanel(new GridBagLayout());
      Container northInnerPanel = new JPanel(new GridBagLayout());

      // The CardLayout is kept in inputOptionsLayout because switching cards needs both the layout
      // and the panel.
      northLowerPanel = new JPanel(inputOptionsLayout = new CardLayout());
      Container southInnerPanel = new JPanel(new GridBagLayout());
      southLowerPanel = new JPanel(outputOptionsLayout = new CardLayout());

      northPanel.setBorder(new TitledBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), INPUT_TXT, TitledBorder.LEFT, TitledBorder.TOP, new Font("System", Font.BOLD, 12))));

      // Kept local but given a mnemonic at the end of this method, which moves focus to typeCombo
      // through setLabelFor.
      JLabel oJLabel_Status = new JLabel("Type:"); // NOI18N

      GridBagConstraints northInnerGBC = new GridBagConstraints();
      northInnerGBC.anchor = GridBagConstraints.NORTHWEST;
      northInnerGBC.gridx = 0;
      northInnerGBC.gridy = 0;
      northInnerGBC.weightx = 0.0;
      northInnerGBC.weighty = 1.0;
      northInnerGBC.insets = new Insets(5,5,0,5);
      northInnerGBC.fill = GridBagConstraints.HORIZONTAL;

      northInnerPanel.add(oJLabel_Status, northInnerGBC);

      // Items are the same static string constants that the rest of the class compares against, so
      // renaming a constant changes both the shown text and the type logic.
      typeCombo = new JComboBox();
      typeCombo.addItem(RR_PROJ_TXT);
      typeCombo.addItem(XMI_PROJ_TXT);
      if (obInstalled)
         typeCombo.addItem(OB_PROJ_TXT);

      // A saved type is applied before the item listener is added on the next line, so building
      // the window fires no item events against half-built controls.
      if (lastInputType != null && lastInputType.firstElement() != null)  
         typeCombo.setSelectedItem(lastInputType.firstElement());

      typeCombo.addItemListener(this);

      oJLabel_Status.setLabelFor(typeCombo); 

      GridBagConstraints northInnerGBC1 = new GridBagConstraints();
      northInnerGBC1.anchor = GridBagConstraints.NORTHWEST;
      northInnerGBC1.gridx = 1;
      northInnerGBC1.gridy = 0;
      northInnerGBC1.weightx = 1.0;
      northInnerGBC1.weighty = 1.0;

      northInnerGBC1.gridwidth = 3;
      northInnerGBC1.insets = new Insets(5,5,0,0);
      northInnerGBC1.fill = GridBagConstraints.HORIZONTAL;

      northInnerPanel.add(typeCombo, northInnerGBC1);

      fileLabel = new JLabel(FILE_TXT);

      GridBagConstraints northInnerGBC2 = new GridBagConstraints();
      northInnerGBC2.anchor = GridBagConstraints.NORTHWEST;
      northInnerGBC2.gridx = 0;
      northInnerGBC2.gridy = 1;
      northInnerGBC2.weightx = 0.0;
      northInnerGBC2.weighty = 1.0;
      northInnerGBC2.insets = new Insets(10,5,10,5);
      northInnerGBC2.fill = GridBagConstraints.HORIZONTAL;

      northInnerPanel.add(fileLabel, northInnerGBC2);

      // Editable, so the user can type a path that is not in the list; getSelectedItem then
      // returns the typed text.
      fileCombo = new JComboBox();
      fileCombo.setEditable(true);
      fileCombo.setMaximumRowCount(5);

      fileLabel.setLabelFor(fileCombo); 

      fileCombo.addKeyListener(this);

      GridBagConstraints northInnerGBC3 = new GridBagConstraints();
      northInnerGBC3.anchor = GridBagConstraints.NORTHWEST;
      northInnerGBC3.gridx = 1;
      northInnerGBC3.gridy = 1;
      northInnerGBC3.weightx = 1.0;
      northInnerGBC3.weighty = 1.0;

      northInnerGBC3.gridwidth = 2;
      northInnerGBC3.insets = new Insets(10,5,10,0);
      northInnerGBC3.fill = GridBagConstraints.HORIZONTAL;

      northInnerPanel.add(fileCombo, northInnerGBC3);

      browseButton = new JButton(BROWSE_TXT);
      browseButton.addActionListener(this);

      GridBagConstraints northInnerGBC4 = new GridBagConstraints();
      northInnerGBC4.anchor = GridBagConstraints.EAST;
      northInnerGBC4.gridx = 3;
      northInnerGBC4.gridy = 1;
      northInnerGBC4.weightx = 0.0;
      northInnerGBC4.weighty = 1.0;

      northInnerGBC4.gridwidth = 1;
      northInnerGBC4.insets = new Insets(5,10,10,0);
      northInnerGBC4.fill = GridBagConstraints.HORIZONTAL;

      northInnerPanel.add(browseButton, northInnerGBC4);

      TitledBorder oTitledBorder1 = new TitledBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), OPTIONS_TXT, TitledBorder.LEFT, TitledBorder.TOP));
      northLowerPanel.setBorder(oTitledBorder1);

      Container logicalViewModel = new JPanel(new GridBagLayout());

      // The card name must stay equal to the name passed to inputOptionsLayout.show in
      // inputTypeSelected.
      northLowerPanel.add(OPTIONS_TXT, logicalViewModel);

      logicalViewRadioButton = new JRadioButton(LOGICAL_VIEW_TXT);
      logicalViewRadioButton.addActionListener(this);
      // Default choice; the two radio buttons share buttonGroup1, so only one can be selected.
      logicalViewRadioButton.setSelected(true);

      GridBagConstraints logicalViewModelGBC = new GridBagConstraints();
      logicalViewModelGBC.anchor = GridBagConstraints.NORTHWEST;
      logicalViewModelGBC.gridx = 0;
      logicalViewModelGBC.gridy = 0;
      logicalViewModelGBC.weightx = 1.0;
      logicalViewModelGBC.weighty = 0.0;
      logicalViewModelGBC.insets = new Insets(5,10,0,20);
      logicalViewModelGBC.fill = GridBagConstraints.HORIZONTAL;

      logicalViewModel.add(logicalViewRadioButton, logicalViewModelGBC);

      wholeProjectRadioButton = new JRadioButton(WHOLE_PROJECT_TXT);
      // Disabled here, which leaves the logical-view choice selected unless code elsewhere enables
      // this button.
      wholeProjectRadioButton.setEnabled(false);

      wholeProjectRadioButton.addActionListener(this);

      GridBagConstraints logicalViewModelGBC1 = new GridBagConstraints();
      logicalViewModelGBC1.anchor = GridBagConstraints.NORTHWEST;
      logicalViewModelGBC1.gridx = 0;
      logicalViewModelGBC1.gridy = 1;
      logicalViewModelGBC1.weightx = 1.0;
      logicalViewModelGBC1.weighty = 0.0;
      logicalViewModelGBC1.insets = new Insets(10,10,0,20);
      logicalViewModelGBC1.fill = GridBagConstraints.HORIZONTAL;

      logicalViewModel.add(wholeProjectRadioButton, logicalViewModelGBC1);

      ButtonGroup buttonGroup1 = new ButtonGroup();
      buttonGroup1.add(logicalViewRadioButton);
      buttonGroup1.add(wholeProjectRadioButton);

      extensionCheckBox = new JCheckBox(INCL_EXTENSION_TXT);
      extensionCheckBox.addActionListener(this);
      // Checked means included; rLoad and rLoadAndxSave receive the negation of this box and of
      // uiCheckBox.
      extensionCheckBox.setSelected(true);
      GridBagConstraints logicalViewModelGBC2 = new GridBagConstraints();
      logicalViewModelGBC2.anchor = GridBagConstraints.NORTHWEST;
      logicalViewModelGBC2.gridx = 1;
      logicalViewModelGBC2.gridy = 0;
      logicalViewModelGBC2.weightx = 1.0;
      logicalViewModelGBC2.weighty = 0.0;
      logicalViewModelGBC2.insets = new Insets(5,10,0,0);
      logicalViewModelGBC2.fill = GridBagConstraints.HORIZONTAL;

      logicalViewModel.add(extensionCheckBox, logicalViewModelGBC2);

      uiCheckBox = new JCheckBox(INCL_UI_TXT);
      uiCheckBox.addActionListener(this);
      uiCheckBox.setSelected(true);

      GridBagConstraints logicalViewModelGBC3 = new GridBagConstraints();
      logicalViewModelGBC3.anchor = GridBagConstraints.NORTHWEST;
      logicalViewModelGBC3.gridx = 1;
      logicalViewModelGBC3.gridy = 1;
      logicalViewModelGBC3.weightx = 1.0;
      logicalViewModelGBC3.weighty = 0.0;
      logicalViewModelGBC3.insets = new Insets(10,10,0,0);
      logicalViewModelGBC3.fill = GridBagConstraints.HORIZONTAL;

      logicalViewModel.add(uiCheckBox, logicalViewModelGBC3);


      pathMapButton = new JButton(PATH_MAPPING_TXT);

      pathMapButton.addActionListener(this);

      pathMapButton.setEnabled(false);
      pathMapButton.setEnabled(true);

      GridBagConstraints logicalViewModelGBC4 = new GridBagConstraints();
      logicalViewModelGBC4.anchor = GridBagConstraints.NORTHWEST;
      logicalViewModelGBC4.gridx = 0;
      logicalViewModelGBC4.gridy = 2;
      logicalViewModelGBC4.weightx = 0.0;
      logicalViewModelGBC4.weighty = 0.0;
      logicalViewModelGBC4.insets = new Insets(10,10,0,10);
      logicalViewModelGBC4.fill = GridBagConstraints.NONE;

      logicalViewModel.add(pathMapButton, logicalViewModelGBC4);

      // No options
      Container noOptionsPanel = new JPanel(new GridBagLayout());

      // Shown for input types without options, selected by the same NO_OPTIONS_TXT name in
      // inputTypeSelected.
      northLowerPanel.add(NO_OPTIONS_TXT, noOptionsPanel);

      JLabel jLabel_No_Options = new JLabel(NO_OPTIONS_FOR_SELECTED_TXT); 

      GridBagConstraints gridbagconstraints = new GridBagConstraints();
      gridbagconstraints.anchor = GridBagConstraints.NORTHWEST;
      gridbagconstraints.gridx = 0;
      gridbagconstraints.gridy = 0;
      gridbagconstraints.weightx = 1.0;
      gridbagconstraints.weighty = 1.0;
      gridbagconstraints.insets = new Insets(0,10,0,0);
      gridbagconstraints.fill = GridBagConstraints.BOTH;

      noOptionsPanel.add(jLabel_No_Options, gridbagconstraints);


      GridBagConstraints northPanelGBC = new GridBagConstraints();
      northPanelGBC.anchor = GridBagConstraints.NORTHWEST;
      northPanelGBC.gridx = 0;
      northPanelGBC.gridy = 0;
      northPanelGBC.weightx = 1.0;
      northPanelGBC.weighty = 1.0;

      northPanelGBC.gridheight = 1;
      northPanelGBC.fill = GridBagConstraints.BOTH;

      northPanel.add(northInnerPanel, northPanelGBC);

      GridBagConstraints northLowerPanelGBC = new GridBagConstraints();
      northLowerPanelGBC.anchor = GridBagConstraints.NORTHWEST;
      northLowerPanelGBC.gridx = 0;
      northLowerPanelGBC.gridy = 1;
      northLowerPanelGBC.weightx = 1.0;
      northLowerPanelGBC.weighty = 1.0;

      northLowerPanelGBC.gridheight = 1;
      northLowerPanelGBC.fill = GridBagConstraints.BOTH;

      northPanel.add(northLowerPanel, northLowerPanelGBC);

      southPanel.setBorder(new TitledBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), OUTPUT_TXT, TitledBorder.LEFT, TitledBorder.TOP, new Font("System", Font.BOLD, 12))));

      JLabel jLabel1 = new JLabel(TYPE_TXT);

      GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
      gridbagconstraints1.anchor = GridBagConstraints.NORTHWEST;
      gridbagconstraints1.gridx = 0;
      gridbagconstraints1.gridy = 0;
      gridbagconstraints1.weightx = 0.0;
      gridbagconstraints1.weighty = 1.0;
      gridbagconstraints1.insets = new Insets(5,5,0,0);
      gridbagconstraints1.fill = GridBagConstraints.HORIZONTAL;

      southInnerPanel.add(jLabel1, gridbagconstraints1);

      // Unlike typeCombo it also offers DTD_PROJ_TXT, which exists only as an output type.
      typeCombo2 = new JComboBox();
      typeCombo2.addItem(XMI_PROJ_TXT);
      typeCombo2.addItem(DTD_PROJ_TXT);
      typeCombo2.addItem(RR_PROJ_TXT);

      if (obInstalled)
         typeCombo2.addItem(OB_PROJ_TXT);

      // As for the input combo, the saved type is applied before the listener is registered.
      if (lastOutputType != null && lastOutputType.firstElement() != null)  
         typeCombo2.setSelectedItem(lastOutputType.firstElement());

      typeCombo2.addItemListener(this);

      jLabel1.setLabelFor(typeCombo2); 

      GridBagConstraints northInnerGBC5 = new GridBagConstraints();
      northInnerGBC5.anchor = GridBagConstraints.NORTHWEST;
      northInnerGBC5.gridx = 1;
      northInnerGBC5.gridy = 0;
      northInnerGBC5.weightx = 1.0;
      northInnerGBC5.weighty = 1.0;

      northInnerGBC5.gridwidth = 3;
      northInnerGBC5.insets = new Insets(5,10,0,0);
      northInnerGBC5.fill = GridBagConstraints.HORIZONTAL;

      southInnerPanel.add(typeCombo2, northInnerGBC5);

      saveAsLabel = new JLabel(SAVE_AS_TXT);

      GridBagConstraints gridbagconstraints3 = new GridBagConstraints();
      gridbagconstraints3.anchor = GridBagConstraints.NORTHWEST;
      gridbagconstraints3.gridx = 0;
      gridbagconstraints3.gridy = 1;
      gridbagconstraints3.weightx = 0.0;
      gridbagconstraints3.weighty = 1.0;
      gridbagconstraints3.insets = new Insets(10,5,0,0);
      gridbagconstraints3.fill = GridBagConstraints.HORIZONTAL;

      southInnerPanel.add(saveAsLabel, gridbagconstraints3);

      // Editable like fileCombo; an empty selection makes startCommand generate a default name.
      saveAsCombo = new JComboBox(); 
      saveAsCombo.setEditable(true);
      saveAsCombo.setMaximumRowCount(5);

      saveAsLabel.setLabelFor(saveAsCombo); 

      GridBagConstraints gridbagconstraints4 = new GridBagConstraints();
      gridbagconstraints4.anchor = GridBagConstraints.NORTHWEST;
      gridbagconstraints4.gridx = 1;
      gridbagconstraints4.gridy = 1;
      gridbagconstraints4.weightx = 1.0;
      gridbagconstraints4.weighty = 1.0;

      gridbagconstraints4.gridwidth = 2;
      gridbagconstraints4.insets = new Insets(10,10,10,0);
      gridbagconstraints4.fill = GridBagConstraints.HORIZONTAL;

      southInnerPanel.add(saveAsCombo, gridbagconstraints4);

      browseButton2 = new JButton(BROWSE_TXT);
      browseButton2.addActionListener(this);

      GridBagConstraints gridbagconstraints6 = new GridBagConstraints();
      gridbagconstraints6.anchor = GridBagConstraints.EAST;
      gridbagconstraints6.gridx = 3;
      gridbagconstraints6.gridy = 1;
      gridbagconstraints6.weightx = 0.0;
      gridbagconstraints6.weighty = 1.0;

      gridbagconstraints6.gridwidth = 1;
      gridbagconstraints6.insets = new Insets(10,10,10,0);
      gridbagconstraints6.fill = GridBagConstraints.HORIZONTAL;

      southInnerPanel.add(browseButton2, gridbagconstraints6);

      TitledBorder oTitledBorder2 = new TitledBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), OPTIONS_TXT, TitledBorder.LEFT, TitledBorder.TOP));
      southLowerPanel.setBorder(oTitledBorder2);

      Container xmiOptionsPanel = new JPanel(new GridBagLayout());
      // Each card is added under a name constant that outputTypeSelected passes to
      // outputOptionsLayout.show.
      southLowerPanel.add(XMI_OPTIONS_TXT, xmiOptionsPanel);

      // Unchecked by default; it changes the browse filter, the default output extension and
      // whether xSave and the RR-to-XMI branch write a zip.
      zipCheckBox = new JCheckBox(ZIP_FILES_TXT);

      GridBagConstraints xmiOptionsPanelGBC = new GridBagConstraints();
      xmiOptionsPanelGBC.anchor = GridBagConstraints.NORTHWEST;
      xmiOptionsPanelGBC.gridx = 0;
      xmiOptionsPanelGBC.gridy = 0;
      xmiOptionsPanelGBC.weightx = 1.0;
      xmiOptionsPanelGBC.weighty = 1.0;
      xmiOptionsPanelGBC.insets = new Insets(5,10,5,0);
      xmiOptionsPanelGBC.fill = GridBagConstraints.HORIZONTAL;

      xmiOptionsPanel.add(zipCheckBox, xmiOptionsPanelGBC);

      // Rose options
      Container roseOptionsPanel = new JPanel(new GridBagLayout());
      southLowerPanel.add(RR_OPTIONS_TXT, roseOptionsPanel);

      // Opens the output path-map dialog, whose result becomes outPathMap for rSave and
      // xLoadAndrSave.
      pathMapButton2 = new JButton(PATH_MAPPING_TXT);
      pathMapButton2.addActionListener(this);

      GridBagConstraints roseOptionsPanelGBC = new GridBagConstraints();
      roseOptionsPanelGBC.anchor = GridBagConstraints.NORTHWEST;
      roseOptionsPanelGBC.gridx = 0;
      roseOptionsPanelGBC.gridy = 0;
      roseOptionsPanelGBC.weightx = 1.0;
      roseOptionsPanelGBC.weighty = 1.0;
      roseOptionsPanelGBC.insets = new Insets(5,10,5,0);
      roseOptionsPanelGBC.fill = GridBagConstraints.NONE;

      roseOptionsPanel.add(pathMapButton2, roseOptionsPanelGBC);

      // DTD options
      Container dtdOptionsPanel = new JPanel(new GridBagLayout());
      southLowerPanel.add(DTD_OPTIONS_TXT, dtdOptionsPanel);

      // Checked by default; dtdSave passes its state straight to DTDGenerator.generate.
      incompleteCheckBox = new JCheckBox(INCOMPLETE_MODEL_TXT);
      incompleteCheckBox.setSelected(true);

      GridBagConstraints dtdOptionsPanelGBC = new GridBagConstraints();
      dtdOptionsPanelGBC.anchor = GridBagConstraints.NORTHWEST;
      dtdOptionsPanelGBC.gridx = 0;
      dtdOptionsPanelGBC.gridy = 0;
      dtdOptionsPanelGBC.weightx = 1.0;
      dtdOptionsPanelGBC.weighty = 1.0;
      dtdOptionsPanelGBC.insets = new Insets(5,10,5,0);
      dtdOptionsPanelGBC.fill = GridBagConstraints.HORIZONTAL;

      dtdOptionsPanel.add(incompleteCheckBox, dtdOptionsPanelGBC);

      // No options
      Container noOptionsPanel1 = new JPanel(new GridBagLayout());

      southLowerPanel.add(NO_OPTIONS_TXT, noOptionsPanel1);

      JLabel jLabel_No_Options1 = new JLabel(NO_OPTIONS_FOR_SELECTED_TXT); 

      GridBagConstraints gridbagconstraints5 = new GridBagConstraints();
      gridbagconstraints5.anchor = GridBagConstraints.NORTHWEST;
      gridbagconstraints5.gridx = 0;
      gridbagconstraints5.gridy = 0;
      gridbagconstraints5.weightx = 1.0;
      gridbagconstraints5.weighty = 1.0;
      gridbagconstraints5.insets = new Insets(0,10,0,0);
      gridbagconstraints5.fill = GridBagConstraints.BOTH;

      noOptionsPanel1.add(jLabel_No_Options1, gridbagconstraints5);

      GridBagConstraints southPanelGBC = new GridBagConstraints();
      southPanelGBC.anchor = GridBagConstraints.NORTHWEST;
      southPanelGBC.gridx = 0;
      southPanelGBC.gridy = 0;
      southPanelGBC.weightx = 1.0;
      southPanelGBC.weighty = 0.0;

      southPanelGBC.gridheight = 1;
      southPanelGBC.fill = GridBagConstraints.BOTH;

      southPanel.add(southInnerPanel, southPanelGBC);

      GridBagConstraints southPanelGBC1 = new GridBagConstraints();
      southPanelGBC1.anchor = GridBagConstraints.NORTHWEST;
      southPanelGBC1.gridx = 0;
      southPanelGBC1.gridy = 1;
      southPanelGBC1.weightx = 1.0;
      southPanelGBC1.weighty = 0.0;

      southPanelGBC1.gridheight = 1;
      southPanelGBC1.fill = GridBagConstraints.BOTH;

      southPanel.add(southLowerPanel, southPanelGBC1);

      GridBagConstraints gbc1 = new GridBagConstraints();
      gbc1.anchor = GridBagConstraints.NORTHWEST;
      gbc1.gridx = 0;
      gbc1.gridy = 0;
      gbc1.weightx = 1.0;
      gbc1.weighty = 1.0;
      gbc1.gridheight = 1;

      gbc1.fill = GridBagConstraints.BOTH;

      upperPanel.add(northPanel, gbc1);

      GridBagConstraints gbc2 = new GridBagConstraints();
      gbc2.anchor = GridBagConstraints.NORTHWEST;
      gbc2.gridx = 0;
      gbc2.gridy = 1;
      gbc2.weightx = 1.0;
      gbc2.weighty = 1.0;
      gbc2.gridheight = 1;

      gbc2.fill = GridBagConstraints.BOTH;

      upperPanel.add(southPanel, gbc2);

      // One row, two columns with a 10-pixel gap, so Start and Help get equal widths.
      GridLayout gridLayout = new GridLayout(1,2);
      gridLayout.setHgap(10);

      Container bottonButtons = new JPanel(gridLayout);

      startButton = new JButton(START_TXT);

      bottonButtons.add(startButton);

      helpButton = new JButton(HELP_TXT);

      bottonButtons.add(helpButton);

      startButton.addActionListener(this);
      helpButton.addActionListener(this);

      // Add xmitool.gif to left side of the bottomBar

      URL xmitoolUrl = (URL) getClass().getResource("xmitool.gif");

      // The image is optional; without it only the button panel sits in the bottom bar, in column
      // 1.
      if (xmitoolUrl != null) {
         Image img = Toolkit.getDefaultToolkit().getImage(xmitoolUrl);
         
         JLabel iconLabel = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().createImage(img.getSource())));
         iconLabel.setHorizontalAlignment(SwingConstants.LEFT);
         GridBagConstraints gb3 = new GridBagConstraints();
         gb3.anchor = GridBagConstraints.SOUTHWEST;
         gb3.gridx = 0;
         gb3.gridy = 0;
         gb3.weightx = 1.0;
         gb3.weighty = 1.0;
         gb3.gridheight = 1;
         gb3.insets = new Insets(0,0,0,10);
         gb3.fill = GridBagConstraints.BOTH;


         bottomBar.add(iconLabel,gb3);
      }

      GridBagConstraints gbc3 = new GridBagConstraints();
      gbc3.anchor = GridBagConstraints.EAST;
      gbc3.gridx = 1;
      gbc3.gridy = 0;
      gbc3.weightx = 0.0;
      gbc3.weighty = 0.0;
      gbc3.gridheight = 1;
      gbc3.fill = GridBagConstraints.NONE;

      bottomBar.add(bottonButtons,gbc3);

      // Center lets the input and output areas take extra height, while the bottom bar keeps its
      // preferred height.
      mainPanel.add("Center", upperPanel);
      mainPanel.add("South", bottomBar);
       
      // populate controls with selected option

      inputTypeSelected();
      // Together with the inputTypeSelected call before it, this fills both path boxes from the
      // restored lists and shows the matching option cards; the listeners were added after the
      // saved selections, so nothing else triggers these at startup.
      outputTypeSelected();

      // assign mnemonics to all relevant components

      oJLabel_Status.setDisplayedMnemonic('t'); 
      // setDisplayedMnemonic on a label moves focus to the component set with setLabelFor, here
      // the combos.
      fileLabel.setDisplayedMnemonic('f');
      jLabel1.setDisplayedMnemonic('y');
      saveAsLabel.setDisplayedMnemonic('a');
      browseButton.setMnemonic('b');
      browseButton2.setMnemonic('r');
      logicalViewRadioButton.setMnemonic('l');
      wholeProjectRadioButton.setMnemonic('w');
      extensionCheckBox.setMnemonic('x');
      uiCheckBox.setMnemonic('u');
      zipCheckBox.setMnemonic('z');
      incompleteCheckBox.setMnemonic('i');
      pathMapButton.setMnemonic('p');
      pathMapButton2.setMnemonic('p');
      startButton.setMnemonic('s');
      helpButton.setMnemonic('e');
   }

   /**
    * Restores settings written by writeToSer as a stream of tag strings, each followed by one
    * Vector; tags may come in any order, and a missing or damaged file leaves the fields null so
    * defaults apply.
    */
   public void readFromSer() {
      ObjectInputStream oisSerFile = null;
      String strTypeFromSer;

      try {
         // If the file does not exist the constructor throws, the catch below swallows it, and
         // every restored field stays null.
         oisSerFile = new ObjectInputStream( new FileInputStream(strSerFileWithPath));

         // No count is stored, so the loop only ends when readObject throws at end of file; the
         // catch treats that like any other failure and keeps what was read so far.
         while (true) {
            // An unknown tag leaves its Vector unread; the next readObject then returns that
            // Vector, the String cast throws, and reading stops there.
            strTypeFromSer = (String)oisSerFile.readObject();
            if (strTypeFromSer.equals("RRINPUTFILE"))
               rrInputFiles = (Vector)oisSerFile.readObject();

            else if (strTypeFromSer.equals("OBINPUTFILE"))
               obInputFiles = (Vector)oisSerFile.readObject();

            else if (strTypeFromSer.equals("XMIINPUTFILE"))
               xmiInputFiles = (Vector)oisSerFile.readObject();

            else if (strTypeFromSer.equals("RROUTPUTFILE"))
               rrOutputFiles = (Vector)oisSerFile.readObject();

            else if (strTypeFromSer.equals("OBOUTPUTFILE"))
               obOutputFiles = (Vector)oisSerFile.readObject();

            else if (strTypeFromSer.equals("XMIOUTPUTFILE"))
               xmiOutputFiles = (Vector)oisSerFile.readObject();

            else if (strTypeFromSer.equals("DTDOUTPUTFILE"))
               dtdOutputFiles = (Vector)oisSerFile.readObject();

            else if (strTypeFromSer.equals("RRPATHMAP"))
               rrPathMapsFromSer = (Vector) oisSerFile.readObject();

            else if (strTypeFromSer.equals("LASTINPUTTYPE")) 
               lastInputType = (Vector) oisSerFile.readObject();

            else if (strTypeFromSer.equals("LASTOUTPUTTYPE")) 
               lastOutputType = (Vector) oisSerFile.readObject();

            else if (strTypeFromSer.equals("LASTVIEWERSIZE")) 
               lastViewerSize = (Vector) oisSerFile.readObject();

            else if (strTypeFromSer.equals("LASTVIEWERLOCATION")) 
               lastViewerLocation = (Vector) oisSerFile.readObject();
         } 
      }
      catch  (Exception e) {/* do nothing */}
      finally {
         // The close sits in finally so the file handle is released both after end of file and
         // after a failed cast or read.
         try {
            if (oisSerFile != null)
               oisSerFile.close();
         }
         catch (Exception e) {/* do nothing */}
      }
   }

   /**
    * Writes each non-null setting as a tag string followed by its Vector, the format readFromSer
    * parses; null fields are skipped, so a later read leaves them null, and any exception is
    * ignored.
    */
   public void writeToSer() {
      ObjectOutputStream oosSerFile;

      try { 
         oosSerFile = new ObjectOutputStream( new FileOutputStream(strSerFileWithPath));

         if (rrInputFiles != null) {
            // setSize cuts the in-memory list as well, keeping the first 5, which are the most
            // recently used because startCommand inserts at index 0.
            if (rrInputFiles.size() > 5)  // truncate length
               rrInputFiles.setSize(5);

            // The tag string must match one of the names readFromSer checks, or that Vector is not
            // restored.
            oosSerFile.writeObject("RRINPUTFILE");
            oosSerFile.writeObject(rrInputFiles);
         }

         if (obInputFiles != null) {
            if (obInputFiles.size() > 5)  // truncate length
               obInputFiles.setSize(5);
          
            oosSerFile.writeObject("OBINPUTFILE");
            oosSerFile.writeObject(obInputFiles);
         }

         if (xmiInputFiles != null) {
            if (xmiInputFiles.size() > 5)  // truncate length
               xmiInputFiles.setSize(5);
          
            oosSerFile.writeObject("XMIINPUTFILE");
            oosSerFile.writeObject(xmiInputFiles);
         }

         if (rrOutputFiles != null) {
            if (rrOutputFiles.size() > 5)  // truncate length
               rrOutputFiles.setSize(5);
          
            oosSerFile.writeObject("RROUTPUTFILE");
            oosSerFile.writeObject(rrOutputFiles);
         }

         if (obOutputFiles != null) {  
            if (obOutputFiles.size() > 5)  // truncate length
               obOutputFiles.setSize(5);
          
            oosSerFile.writeObject("OBOUTPUTFILE");
            oosSerFile.writeObject(obOutputFiles);
         }

         if (xmiOutputFiles != null) {
            if (xmiOutputFiles.size() > 5)  // truncate length
               xmiOutputFiles.setSize(5);
          
            oosSerFile.writeObject("XMIOUTPUTFILE");
            oosSerFile.writeObject(xmiOutputFiles);
         }

         if (dtdOutputFiles != null) {
            if (dtdOutputFiles.size() > 5)  // truncate length
               dtdOutputFiles.setSize(5);
          
            oosSerFile.writeObject("DTDOUTPUTFILE");
            oosSerFile.writeObject(dtdOutputFiles);
         }

         // Path maps and the last-state vectors are written without truncation.
         if (rrPathMapsFromSer !=null) {  
            oosSerFile.writeObject("RRPATHMAP");
            oosSerFile.writeObject(rrPathMapsFromSer);
         }

         if (lastInputType != null) {
            oosSerFile.writeObject("LASTINPUTTYPE");
            oosSerFile.writeObject(lastInputType);
         } 

         if (lastOutputType != null) {
            oosSerFile.writeObject("LASTOUTPUTTYPE");
            oosSerFile.writeObject(lastOutputType);
         } 

         if (lastViewerSize != null) {
            oosSerFile.writeObject("LASTVIEWERSIZE");
            oosSerFile.writeObject(lastViewerSize);
         }

         if (lastViewerLocation != null) {
            oosSerFile.writeObject("LASTVIEWERLOCATION");
            oosSerFile.writeObject(lastViewerLocation);
         }

      }
      catch (Exception e) { /* do nothing */ } 
   }

/////////////////////////////////////////////////////////////////
// ActionListener interface methods
/////////////////////////////////////////////////////////////////

   public void actionPerformed(ActionEvent ae)  {
      // Routes clicks by comparing the event source with each button field; the radio buttons and
      // check boxes also send events here but match no branch.
      debug("XMIMainView - actionPerformed"); 

      if (ae.getSource() == browseButton) {

         showBrowseWindow(true);

      } else if (ae.getSource() == browseButton2) {

         showBrowseWindow(false);

      } else if (ae.getSource() == pathMapButton) {

         // The input path-map dialog needs an input path; an empty or null selection only shows a
         // warning.
         String strSelectedComp = (String)fileCombo.getSelectedItem();

         if(strSelectedComp == null || strSelectedComp.equals(""))
           showMessageBox(MSG_NO_FILE_SELECTED,JOptionPane.WARNING_MESSAGE);
         else {
            ((Component)frame).setEnabled(false);

            // The frame is disabled around the dialog call and enabled again afterwards; the
            // dialog receives the persisted path map list.
            PathMapDialog pResultDialog = new PathMapDialog(frame, strSelectedComp, rrPathMapsFromSer, true, true);

            pResultDialog.showAndFocus();

            ((Component)frame).setEnabled(true);

            // Only an OK result keeps changes: the full list replaces rrPathMapsFromSer for saving
            // at close, and the current map string becomes inPathMap for the next RR load.
            if(pResultDialog.getResult().equals("OK")) {

              rrPathMapsFromSer = pResultDialog.getPathMaps();
              inPathMap = pResultDialog.getCurrentPathMapString();
            }
         }

      } else  if (ae.getSource() == pathMapButton2) {

         // Same check for the output side, which needs a save path before mapping.
         String strSelectedComp = (String)saveAsCombo.getSelectedItem();

         if(strSelectedComp != null && !strSelectedComp.equals("")) {
            ((Component)frame).setEnabled(false);
            // No stored list is passed for output; only the current map string is taken back.
            PathMapDialog pResultDialog = new PathMapDialog(frame, strSelectedComp, null, true, false); 

            pResultDialog.showAndFocus();

            ((Component)frame).setEnabled(true);

            if(pResultDialog.getResult().equals("OK") ) {

              // outPathMap holds this string until rSave or the zipped XMI-to-RR branch uses it
              // and resets it to an empty string.
              outPathMap = pResultDialog.getCurrentPathMapString();
            }
         }
         else
            showMessageBox(MSG_NO_FILE_SELECTED,JOptionPane.WARNING_MESSAGE);

      } else if (ae.getSource() == startButton) {

         startCommand();

      } else if (ae.getSource() == helpButton) {

         showHelp();

      } 
   }

   /**
    * Opens a file chooser set up for the selected type and, on approval, puts the chosen absolute
    * path into fileCombo (input) or saveAsCombo (output); cancelling changes nothing.
    */
   public void showBrowseWindow(boolean browseInput) {
      debug("XMIMainView - showBrowseWindow"); 

      int iSelection = 0;

      // A fresh chooser is made on every call and dropped at the end, so filters and selection
      // mode never carry over between input and output browsing.
      dirChooser = new JFileChooser("c:");
      dirChooser.setDialogTitle("XMI Toolkit");

      if (browseInput) {
         // input
         String inputType = (String) typeCombo.getSelectedItem();

         // RR input accepts model files, XMI input allows both xml and zip, and OB input switches
         // to picking directories instead of files.
         if (inputType.equals(RR_PROJ_TXT))
            dirChooser.setFileFilter(mdlFilter);
         else if (inputType.equals(XMI_PROJ_TXT)) {
            // The zip filter is only added as a choice, while setFileFilter makes the xml filter
            // the active one.
            dirChooser.addChoosableFileFilter(zipFilter);
            dirChooser.setFileFilter(xmlFilter);
         } else if (inputType.equals(OB_PROJ_TXT))
            dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

         dirChooser.updateUI();
   
         // The path lands in the editable box as its selection; it joins the recent list only when
         // startCommand runs.
         if (dirChooser.showOpenDialog(frame) == JFileChooser.APPROVE_OPTION) {
            File file = dirChooser.getSelectedFile();
            if (file != null) {

               String strFile = file.getAbsolutePath();

               // An empty path leaves the box unchanged.
               if (strFile != null && !strFile.equals(""))
                  fileCombo.setSelectedItem(strFile);
            }
            else
               showMessageBox(MSG_NO_FILE_SELECTED,JOptionPane.WARNING_MESSAGE);
         }
      } else {
         // output
         String outputType = (String) typeCombo2.getSelectedItem();
         // For XMI output the active filter follows zipCheckBox, so toggling the box before
         // browsing changes which files are listed.
         if (outputType.equals(RR_PROJ_TXT))
            dirChooser.setFileFilter(mdlFilter);
         else if (outputType.equals(XMI_PROJ_TXT)) {
            if (zipCheckBox.isSelected()) 
               dirChooser.setFileFilter(zipFilter);
            else
               dirChooser.setFileFilter(xmlFilter);
         } else if (outputType.equals(DTD_PROJ_TXT))
            dirChooser.setFileFilter(dtdFilter);
         else if (outputType.equals(OB_PROJ_TXT)) 
            dirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

         dirChooser.updateUI();

         // Uses a save dialog so the user can type a name that does not exist yet.
         if (dirChooser.showSaveDialog(frame) == JFileChooser.APPROVE_OPTION) {
            File file = dirChooser.getSelectedFile();
            if (file != null) {

               String strFile = file.getAbsolutePath();

               if (strFile != null && !strFile.equals(""))
                  saveAsCombo.setSelectedItem(strFile);
            }
            else
               showMessageBox(MSG_NO_FILE_SELECTED,JOptionPane.WARNING_MESSAGE);
         }
      }
      // Drops the chooser so the next call builds a new one.
      dirChooser = null;
   } 

   /**
    * Decides whether the directory part of an output path can be used; a path with no directory
    * part counts as valid.
    */
   public boolean validDestination(String fn) { 

      boolean valid = true; 

      String strFile = fn;

      // For non-OB output the file name is cut after the last separator, e.g. C:\out\m.xml becomes
      // C:\out\; OB output is a directory and is checked whole.
      if (!((String)typeCombo2.getSelectedItem()).equals(OB_PROJ_TXT))
         strFile = strFile.substring(0,strFile.lastIndexOf(File.separator)+1);

      // A bare name such as m.xml has lastIndexOf -1, so substring(0, 0) yields an empty string
      // and the path is accepted, meaning the working directory.
      if (strFile.equals(""))
         return valid;

      // valid path without file name
      if (Util.isValidPath(strFile) != 2)
         valid = false;

      return valid;
   } 
   
   /**
    * Derives an output name from the input path by swapping the extension for one matching the
    * selected output type, selects it in saveAsCombo and returns it.
    */
   public String generateDefaultOutputFileName(String fn) {
      // The last dot in the whole string is used, e.g. C:\m\a.mdl gives prefix C:\m\a; with no dot
      // the whole string is the prefix.
      int idx = fn.lastIndexOf(".");
      String prefix;
      if (idx == -1)
         prefix = fn;
      else
         prefix = fn.substring(0, fn.lastIndexOf("."));

      String strType = (String)typeCombo2.getSelectedItem();
      String outputFileName;

      // RR output gives .mdl, DTD gives .dtd, XMI gives .zip when zipCheckBox is checked, and
      // every other case, OB included, gives .xml; so C:\m\a.mdl to XMI without zip becomes
      // C:\m\a.xml.
      if (strType.equals(RR_PROJ_TXT))
         outputFileName = prefix + "." + MDL_EXT;
      else if (strType.equals(DTD_PROJ_TXT))
         outputFileName = prefix + "." + DTD_EXT;
      else if (strType.equals(XMI_PROJ_TXT) && zipCheckBox.isSelected()) 
         outputFileName = prefix + "." + ZIP_EXT;
      else
         outputFileName = prefix + "." + XML_EXT;

      // The side effect matters: startCommand reads saveAsCombo again later and so picks up this
      // generated name.
      saveAsCombo.setSelectedItem(outputFileName);

      return outputFileName;
   } 

   /**
    * Validates the chosen paths, prepares the session and progress bar, records the paths at the
    * top of the recent lists, and starts the background thread that runs process.
    */
   public void startCommand() {
      debug("XMIMainView - startCommand"); 

      // Both type combos hold the same constant strings, so equal selections mean there is nothing
      // to convert and the run is refused.
      if (typeCombo.getSelectedItem() == typeCombo2.getSelectedItem()) {
         // convert XMI to XMI ?
         showMessageBox(MSG_SAME_INPUT_OUTPUT, JOptionPane.WARNING_MESSAGE);
         return;
      } 

      // validate input

      String inputFile = (String)fileCombo.getSelectedItem(); 
      // Read before the checks; if the default-name branch runs, this value is stale and is read
      // again further down.
      String outputFile = (String)saveAsCombo.getSelectedItem();

      // see if input file is a valid file
      if (inputFile == null || inputFile.equals("")) {

         showMessageBox(MSG_NO_INPUT_FILE, JOptionPane.WARNING_MESSAGE);

         return;

      // see if output file is a valid file
      } else if (outputFile == null || outputFile.equals("")) {

         // The returned name is not kept here; it reaches later steps through saveAsCombo.
         generateDefaultOutputFileName(inputFile);

         // showConfirmDialog returns CANCEL_OPTION only for Cancel; OK or closing the dialog
         // continues with the generated name.
         int result = showMessageBox(MSG_NO_OUTPUT_FILE, JOptionPane.WARNING_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
        
         if (result == JOptionPane.CANCEL_OPTION)
            return;

      } else {

         // check to see if output file (as a path) is valid
         if (! validDestination(outputFile)) {
            // Any answer other than Yes, including closing the dialog, clears the save path and
            // stops; Yes asks Util.createDirectory for the path and continues.
            int result = showMessageBox(MSG_DIR_FOR + outputFile + MSG_NOT_EXIST, JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_OPTION);

            if (result != JOptionPane.YES_OPTION) {
               saveAsCombo.setSelectedItem("");
               return;
            } else 
               Util.createDirectory(outputFile);
         }
      }

      // A new list per run, so models from a previous run are never saved again.
      loadedModels = new Vector();

      // remove all models in the session

      Id session = UML.instance().getSession();
    
      // Deletes every model and package in the UML session so the coming load starts from an empty
      // session; a failure is printed and the run continues.
      try {
         Vector models = (session.get(Type.MODEL, false));

         if (models != null)

            for (int i=0;i<models.size();i++)
               ((Id)models.elementAt(i)).delete();

         Vector packages = (session.get(Type.PACKAGE, false));

         if (packages != null)

            for (int i=0;i<packages.size();i++)
               ((Id)packages.elementAt(i)).delete();
      }
      catch (Exception e) {
         e.printStackTrace();
      } 

      // reset the IDL Package
      IDLUtil.instance().initIDLPackage();
      
      // initialize progress bar
      setLower(0);
      // Stored in lowerBound and upperBound, read through getLower and getUpper.
      setUpper(100);

      // store input/output file names

      // Removing the selected entry selects a neighbour, so the names are taken first.
      outputFile = (String)saveAsCombo.getSelectedItem();
      // A typed path that is not in the list has index -1, so nothing is removed and the list
      // grows; e.g. [a, b, c] with c selected becomes [c, a, b].
      if (fileCombo.getSelectedIndex() != -1) 
         fileCombo.removeItemAt(fileCombo.getSelectedIndex()); 
      fileCombo.insertItemAt(inputFile,0);
      // Reselecting index 0 matters because process and the load and save methods read the paths
      // from the combos' selections.
      fileCombo.setSelectedIndex(0);
      if (saveAsCombo.getSelectedIndex() != -1)
         saveAsCombo.removeItemAt(saveAsCombo.getSelectedIndex()); 
      saveAsCombo.insertItemAt(outputFile,0);
      saveAsCombo.setSelectedIndex(0);

      String title = ((String)typeCombo.getSelectedItem()) + " " + inputFile;
      // The title combines the input type text and the input path; the field is set before the
      // thread starts so callbacks find it.
      progressDlg = new ProgressDialog(frame, false, title);
      progressDlg.showAndFocus();
      // The same view is passed twice; run calls process on the second argument.
      progThread = new ProgressThread(this, this);
      progressDlg.setProgressThread(progThread);
      // From here process runs off the event thread while the dialog stays shown.
      progThread.start();
   } 

   /**
    * Dispatches on the input and output type pair, calling one load method and then one save
    * method, except the zipped RR-to-XMI and XMI-to-RR cases, which RoseUtil does in one combined
    * call; a pair with no branch here does nothing.
    */
   public void process() {
      debug("XMIMainView - process"); 

      String inputType = (String) typeCombo.getSelectedItem();
      String inputFile = (String)fileCombo.getSelectedItem();

      String outputType = (String) typeCombo2.getSelectedItem();
      String outputFile = (String)saveAsCombo.getSelectedItem();

      // check input option first
      if (inputType.equals(RR_PROJ_TXT) && outputType.equals(XMI_PROJ_TXT)) {
         // With zip output the load and save run in one RoseUtil call, with this view receiving
         // both property change and progress events.
         if (zipCheckBox.isSelected()) {
            // load and save
            // perform process
            RoseUtil util = new RoseUtil();
            util.setPropertyChangeListener(this);
            util.setProgressListener(this);

            // perform loading and saving
            try {
               // The check is on the bare extension, so C:\out\model.xml becomes
               // C:\out\model.xml.zip and that name is shown in saveAsCombo.
               if (!outputFile.toLowerCase().endsWith(ZIP_EXT)) {
                  outputFile += "." + ZIP_EXT;
                  saveAsCombo.setSelectedItem(outputFile);
               }

               util.setXMIZipFileName(outputFile);

               // indicating that this is a combined load and save process
               combinedLoadAndSave = true;

               // combinedLoadAndSave is set just before this call so the two listeners pass
               // percentages through unscaled; the box states are negated as in rLoad.
               util.rLoadAndxSave(inputFile, logicalViewRadioButton.isSelected(), inPathMap, !uiCheckBox.isSelected(), !extensionCheckBox.isSelected());

               // Closes the dialog and records the types, then the flag is cleared so a later
               // split run scales progress again.
               doneSaving();
               combinedLoadAndSave = false;

               return;
            }
            catch(Exception e) {
               e.printStackTrace();

               // The dialog is closed here, since ProgressThread.run would only print the
               // exception.
               showMessageBox(MSG_ERROR_PROCESSING,JOptionPane.ERROR_MESSAGE);

               progressDlg.setProgress(100);
               progressDlg.close();
               progressDlg = null;

               return;
            }
         } else {
            // load and save
            rLoad();
            // Each load method sets progressDlg to null on failure, so this test skips the save
            // after a failed load.
            if (progressDlg != null)
               xSave();
         }
      }
      else if (inputType.equals(RR_PROJ_TXT) && outputType.equals(OB_PROJ_TXT)) {
         // convert
         rLoad();
         if (progressDlg != null)
            obSave();
      } else if (inputType.equals(RR_PROJ_TXT) && outputType.equals(DTD_PROJ_TXT)) {
         // convert
         rLoad();
         if (progressDlg != null)
            dtdSave();
      } else if (inputType.equals(XMI_PROJ_TXT) && outputType.equals(RR_PROJ_TXT)) {
         // The zip test is on the lower-cased name with a dot, so a.ZIP also takes the combined
         // path.
         if (inputFile.toLowerCase().endsWith("." + ZIP_EXT)) { // zipped file
            // perform process
            try {
               RoseUtil util = new RoseUtil();
               util.setPropertyChangeListener(this);
               util.setProgressListener(this);
               // Besides the path passed to xLoadAndrSave, the input path is also given through
               // setUMLFilePath.
               util.setUMLFilePath(inputFile);

               // indicating that this is a combined load and save process
               combinedLoadAndSave = true;

               // perform loading and saving
               util.xLoadAndrSave(inputFile, outputFile, outPathMap);

               doneSaving();
               combinedLoadAndSave = false;
               // Clears the output path map so the next run does not reuse it.
               outPathMap = "";
             
               return;
            }
            catch(Exception e)  {
               e.printStackTrace();

               showMessageBox(MSG_ERROR_PROCESSING, JOptionPane.ERROR_MESSAGE);

               progressDlg.setProgress(100);
               progressDlg.close();
               progressDlg = null;

               return;
            }
         } else { // not a zipped file
            // convert
            xLoad();
            if (progressDlg != null)
               rSave();
         }
      } else if (inputType.equals(XMI_PROJ_TXT) && outputType.equals(OB_PROJ_TXT)) {
         // convert
         xLoad();
         if (progressDlg != null)
            obSave();
      } else if (inputType.equals(XMI_PROJ_TXT) && outputType.equals(DTD_PROJ_TXT)) {
         // convert
         xLoad();
         if (progressDlg != null)
            dtdSave();
      } else if (inputType.equals(OB_PROJ_TXT) && outputType.equals(RR_PROJ_TXT)) {
         // convert
         obLoad();
         if (progressDlg != null)
            rSave();
      } else if (inputType.equals(OB_PROJ_TXT) && outputType.equals(XMI_PROJ_TXT)) {
         // convert
         obLoad();
         if (progressDlg != null)
            xSave();
      } else if (inputType.equals(OB_PROJ_TXT) && outputType.equals(DTD_PROJ_TXT)) {
         // load and save
         obLoad();
         if (progressDlg != null)
            dtdSave();
      }
   } 

   /**
    * Loads the RR input with the chosen view, path map and box states and appends RoseUtil.modelId
    * to loadedModels; only the property change listener is set here, so progress arrives through
    * propertyChange.
    */
   public void rLoad() {
      debug("XMIMainView - rLoad"); 

      RoseUtil util = new RoseUtil();
      util.setPropertyChangeListener(this);

      try  {
         util.rLoad((String)fileCombo.getSelectedItem(), logicalViewRadioButton.isSelected(), inPathMap, !uiCheckBox.isSelected(), !extensionCheckBox.isSelected(), false, false);

         // The loaded model's id is read from a static field of RoseUtil after rLoad returns.
         loadedModels.addElement(RoseUtil.modelId);
      }
      catch(Exception e){
         e.printStackTrace();

         showMessageBox(MSG_ERROR_LOADING, JOptionPane.ERROR_MESSAGE);

         // Closing the dialog and nulling progressDlg is what tells process to skip the save step.
         progressDlg.setProgress(100);
         progressDlg.close();
         progressDlg = null;

         return;
      }
   } 

   /**
    * Loads the XMI input through the UML singleton and replaces loadedModels with the returned
    * list; progress comes back through progressUpdate because this view is registered on the
    * session.
    */
   public void xLoad() {
      debug("XMIMainView - xLoad"); 

      Vector loaded = new Vector();
      try {
         UML uml = UML.instance();
         Id session = uml.getSession();
         // The registration is what routes XMILoad progress events to progressUpdate.
         uml.addListener(session, this);
         // Replaces the Vector startCommand created, so only the models returned here reach the
         // save step.
         loadedModels = uml.load((String)fileCombo.getSelectedItem(), loaded, 1, true);
      }
      catch (Exception e) { 
         e.printStackTrace();

         showMessageBox(MSG_ERROR_LOADING, JOptionPane.ERROR_MESSAGE);

         progressDlg.setProgress(100);
         progressDlg.close();
         progressDlg = null;

         return;
      } 
   }
    
   /**
    * Maps the OB project in the input directory into a UML model and appends its id; the progress
    * is set by hand to 10 and then 50, as this path reports none of its own.
    */
   public void obLoad() {
      debug("XMIMainView - obLoad"); 

      try {
         progressDlg.setNote(LOADING_TXT + OB_PROJ_TXT + DOTS);
         progressDlg.setProgress(10);

         Vector projectNames = new Vector();
         projectNames.addElement(fileCombo.getSelectedItem());

         // The mapping is built with the save path and a list holding the one selected input
         // directory.
         EOMToUML mapping = new EOMToUML((String)saveAsCombo.getSelectedItem(), projectNames);
         loadedModels.addElement(mapping.getModelId());
         progressDlg.setProgress(50);
      }
      catch (Exception e) { 
         e.printStackTrace();

         showMessageBox(MSG_ERROR_LOADING, JOptionPane.ERROR_MESSAGE);

         progressDlg.setProgress(100);
         progressDlg.close();
         progressDlg = null;
         return;
      } 
   } 

   /**
    * Saves loadedModels as XMI to the selected path; this method does not call doneSaving, which
    * comes from progressUpdate when the save reports 100.
    */
   public void xSave() {
      debug("XMIMainView - xSave"); 
      String fileName = (String)saveAsCombo.getSelectedItem(); 
      try
      {
         UML uml = UML.instance();
         Id session = uml.getSession();
         // Registered again here, so save events reach progressUpdate even after an RR or OB load
         // that did not register.
         uml.addListener(session, this);

         if (zipCheckBox.isSelected()) {
            // Same suffix rule as the combined branch, e.g. out.xml becomes out.xml.zip when
            // zipCheckBox is checked.
            if (!fileName.toLowerCase().endsWith(ZIP_EXT)) {
               fileName += "." + ZIP_EXT;   
               saveAsCombo.setSelectedItem(fileName);
            }
         }

         Vector models = (session.get(Type.MODEL, false));
         // On failure the catch closes the dialog and shows an error.
         uml.save(loadedModels, fileName, 1);
      } 
      catch (Exception e) { 
         e.printStackTrace();

         showMessageBox(MSG_ERROR_SAVING, JOptionPane.ERROR_MESSAGE);

         progressDlg.setProgress(100);
         progressDlg.close();
         progressDlg = null;
         return;
      } 
   } 

   /**
    * Writes the first loaded model as an RR file using outPathMap, then closes the run and clears
    * the map.
    */
   public void rSave()
   {
      debug("XMIMainView - rSave"); 
      try {
         RoseUtil util = new RoseUtil();
         util.setPropertyChangeListener(this);

         // firstElement throws if loadedModels is empty, which the catch reports as a save error.
         util.rSave((String)saveAsCombo.getSelectedItem(), (Id)loadedModels.firstElement(), outPathMap);
         doneSaving();
         outPathMap = "";
      }
      catch (Exception e) { 
         e.printStackTrace();

         showMessageBox(MSG_ERROR_SAVING, JOptionPane.ERROR_MESSAGE);

         progressDlg.setProgress(100);
         progressDlg.close();
         progressDlg = null;
         return;
      } 
   } 

   /**
    * Maps the first loaded model to an OB project in the selected directory, with the progress set
    * by hand to 70 before the mapping.
    */
   public void obSave()
   {
      debug("XMIMainView - obSave"); 
      try {
         progressDlg.setNote(SAVING_TXT + OB_PROJ_TXT + DOTS);
         progressDlg.setProgress(70);
         Id id = (Id)loadedModels.firstElement();
         // The third constructor argument is null here.
         new UMLToEOM(id, (String)saveAsCombo.getSelectedItem(), null).map();
         doneSaving();
      }
      catch (Exception e) { 
         e.printStackTrace();

         showMessageBox(MSG_ERROR_SAVING, JOptionPane.ERROR_MESSAGE);

         progressDlg.setProgress(100);
         progressDlg.close();
         progressDlg = null;
         return;
      } 
   } 

   /**
    * Writes a DTD to the selected path with the relaxed-multiplicity option from
    * incompleteCheckBox; the generator is given only those two values, not loadedModels.
    */
   public void dtdSave() {
      debug("XMIMainView - dtdSave"); 

      try {
         progressDlg.setNote(SAVING_TXT + DTD_PROJ_TXT + DOTS);
         progressDlg.setProgress(70);
         DTDGenerator gen = new DTDGenerator();
         gen.generate((String)saveAsCombo.getSelectedItem(), incompleteCheckBox.isSelected());
         doneSaving();
      }
      catch (Exception e) { 
         e.printStackTrace();

         showMessageBox(MSG_ERROR_SAVING, JOptionPane.ERROR_MESSAGE);

         progressDlg.setProgress(100);
         progressDlg.close();
         progressDlg = null;
         return;
      } 
   } 
/////////////////////////////////////////////////////////////////////
// Implement PropertyChangeListener methods
/////////////////////////////////////////////////////////////////////
   public void propertyChange(PropertyChangeEvent evt) {
      // Receives RoseUtil progress; after the dialog is closed and set to null, late events are
      // ignored.
      debug("XMIMainView - propertyChange");    
      if (progressDlg == null)
         return;

      String prop = evt.getPropertyName();
      // The new value must be an Integer, or the cast throws.
      Integer pro = (Integer) evt.getNewValue();  
      int percent = pro.intValue();
  

      // In a combined run the percent is shown as sent; otherwise load events are shown as they
      // come and all other events fill the upper half.
      if (! combinedLoadAndSave) {
         if (prop.equals("ROSE_LOADER_PROGRESS"))  
            progressDlg.setNote(LOADING_TXT + RR_PROJ_TXT + DOTS);
         else {
            progressDlg.setNote(SAVING_TXT + RR_PROJ_TXT + DOTS); 
            // Integer division maps save progress into 50-100, e.g. 40 becomes 50 + 20 = 70.
            percent = 50 + percent/2;
         }
      }

      progressDlg.setProgress(percent);
   }

/////////////////////////////////////////////////////////////////////
// Implement ProgressListener methods
/////////////////////////////////////////////////////////////////////
   public void progressUpdate(ProgressEvent evt) {
      // Receives UML load and save progress and maps it onto the dialog; like propertyChange it
      // stops once progressDlg is null.
      debug("XMIMainView - progressUpdate");    
      if (progressDlg == null)
         return;

      String activity = evt.getActivity() ;
      int percent = evt.getPercent();
      

      if (! combinedLoadAndSave) {
         if (activity.equals("XMILoad")) {
            progressDlg.setNote(LOADING_TXT + XMI_PROJ_TXT + DOTS);
            // Load fills the lower half, e.g. 60 becomes 30.
            percent = percent/2;
         } else {
            // A save event at 100 ends the run through doneSaving and returns before setProgress
            // would touch the now null dialog; this is how xSave finishes.
            if (percent == 100) {
               doneSaving();
               return;
            }
            else {
               progressDlg.setNote(SAVING_TXT + XMI_PROJ_TXT + DOTS);
               // Other save events fill the upper half, e.g. 30 becomes 50 + 15 = 65.
               percent = 50+percent/2;
            }
         }
      }

      progressDlg.setProgress(percent); 
   }

   /**
    * These four accessors expose the progress bounds that startCommand sets to 0 and 100.
    */
   public int getLower() { return lowerBound; }

   public int getUpper() { return upperBound; }

   public void setLower(int lower_) { lowerBound = lower_; }

   public void setUpper(int upper_) { upperBound = upper_; }

   /**
    * A JComboBox fires DESELECTED for the old item before SELECTED for the new one, so the old
    * type's paths are saved from the combo before the new type's list replaces them.
    */
   public void itemStateChanged(ItemEvent e)
   {
      debug("XMIMainView - itemStateChanged"); 
      ItemSelectable is = e.getItemSelectable();

      if (e.getStateChange() == ItemEvent.SELECTED) {
         if (is == typeCombo)
            inputTypeSelected();
         else if (is == typeCombo2)
            outputTypeSelected();
      } else if (e.getStateChange() == ItemEvent.DESELECTED) {
         if (is == typeCombo)
            inputTypeDeselected();
         else if (is == typeCombo2)
            outputTypeDeselected();
      }
   } 

   /**
    * Records the new input type and shows its label and option card, then refills fileCombo from
    * that type's recent list and selects the first entry.
    */
   public void inputTypeSelected() {
      debug("XMIMainView - inputTypeSelected"); 
      String selectedInputType;

      selectedInputType = typeCombo.getSelectedItem().toString();
      // inputTypeDeselected reads this field later, because by then the combo already shows the
      // new type.
      lastSelectedInputType = selectedInputType;
       
      if (selectedInputType.equals(RR_PROJ_TXT)) {
         fileLabel.setText(FILE_TXT);
         fileLabel.setDisplayedMnemonic('f');
         inputOptionsLayout.show(northLowerPanel,OPTIONS_TXT);

         // populate comboboxes
         fileCombo.setSelectedItem(""); // get rid of carets and image
         // Clearing first means the list holds only the new type's paths; the empty selection just
         // before clears what the editable box showed.
         fileCombo.removeAllItems();

         if (rrInputFiles != null) {
            for (int i=0;i<rrInputFiles.size();i++)
            { 
               fileCombo.addItem(rrInputFiles.elementAt(i));
               // Selecting the first, most recent entry makes it the default input path.
               if (i == 0)
                  fileCombo.setSelectedItem(rrInputFiles.firstElement());
            }
         }

      } 
      else if (selectedInputType.equals(OB_PROJ_TXT)) {
         // OB input is a directory, so the label changes and no options card is shown.
         fileLabel.setText(DIR_TXT);
         fileLabel.setDisplayedMnemonic('d');
         inputOptionsLayout.show(northLowerPanel,NO_OPTIONS_TXT);

         // populate comboboxes 
         fileCombo.setSelectedItem(""); // get rid of carets and image
         fileCombo.removeAllItems();

         if (obInputFiles != null) {
            for (int i=0;i<obInputFiles.size();i++) {
               fileCombo.addItem(obInputFiles.elementAt(i));
               if (i == 0)
                  fileCombo.setSelectedItem(obInputFiles.firstElement());
            }
         }
      }
      else if (selectedInputType.equals(XMI_PROJ_TXT)) {
         fileLabel.setText(FILE_TXT);
         fileLabel.setDisplayedMnemonic('f');
         inputOptionsLayout.show(northLowerPanel,NO_OPTIONS_TXT);

         // populate comboboxes
         fileCombo.setSelectedItem(""); // get rid of carets and image
         fileCombo.removeAllItems();

         if (xmiInputFiles != null)
            for (int i=0;i<xmiInputFiles.size();i++) {
               fileCombo.addItem(xmiInputFiles.elementAt(i));
               if (i == 0)
                  fileCombo.setSelectedItem(xmiInputFiles.firstElement());
            }
      }
   } 

   /**
    * Records the new output type and shows its label and option card, then refills saveAsCombo
    * from that type's recent list.
    */
   public void outputTypeSelected() {
      debug("XMIMainView - outputTypeSelected"); 

      String selectedOutputType;

      selectedOutputType = typeCombo2.getSelectedItem().toString();
      lastSelectedOutputType = selectedOutputType;

      if (selectedOutputType.equals(XMI_PROJ_TXT)) {
         saveAsLabel.setText(SAVE_AS_TXT);
         saveAsLabel.setDisplayedMnemonic('a');
         outputOptionsLayout.show(southLowerPanel,XMI_OPTIONS_TXT);

         // populate comboboxes 
         saveAsCombo.setSelectedItem(""); // get rid of carets and image
         saveAsCombo.removeAllItems();

         if (xmiOutputFiles!= null)
            for (int i=0;i<xmiOutputFiles.size();i++)
               saveAsCombo.addItem(xmiOutputFiles.elementAt(i));
      }

      else if (selectedOutputType.equals(RR_PROJ_TXT)) {
         saveAsLabel.setText(SAVE_AS_TXT);
         saveAsLabel.setDisplayedMnemonic('a');
         outputOptionsLayout.show(southLowerPanel,RR_OPTIONS_TXT);

         // populate comboboxes 
         saveAsCombo.setSelectedItem(""); // get rid of carets and image 
         saveAsCombo.removeAllItems();

         if (rrOutputFiles != null)
            for (int i=0;i<rrOutputFiles.size();i++)
               saveAsCombo.addItem(rrOutputFiles.elementAt(i));
      } 
      else if (selectedOutputType.equals(OB_PROJ_TXT)) {
         // OB output is a directory, so the label reads Save In and the mnemonic moves to i.
         saveAsLabel.setText(SAVE_IN_TXT);
         saveAsLabel.setDisplayedMnemonic('i');
         outputOptionsLayout.show(southLowerPanel, NO_OPTIONS_TXT);

         // populate comboboxes 
         saveAsCombo.setSelectedItem(""); // get rid of carets and image 
         saveAsCombo.removeAllItems();

         if (obOutputFiles != null)
            for (int i=0;i<obOutputFiles.size();i++)
               saveAsCombo.addItem(obOutputFiles.elementAt(i));
      } else if (selectedOutputType.equals(DTD_PROJ_TXT)) {
         saveAsLabel.setText(SAVE_AS_TXT);
         saveAsLabel.setDisplayedMnemonic('a');
         outputOptionsLayout.show(southLowerPanel, DTD_OPTIONS_TXT);

         // populate comboboxes 
         saveAsCombo.setSelectedItem(""); // get rid of carets and image 
         saveAsCombo.removeAllItems();

         if (dtdOutputFiles != null)
            for (int i=0;i<dtdOutputFiles.size();i++)
               saveAsCombo.addItem(dtdOutputFiles.elementAt(i));
      }
   } 

   /**
    * Copies fileCombo's current entries, in their most-recent-first order, into the list of the
    * type that was selected before, replacing that list.
    */
   public void inputTypeDeselected() {
      debug("XMIMainView - inputTypeDeselected"); 
      // With the initial empty string no branch matches and nothing is saved.
      String selectedInputType = lastSelectedInputType;

      if (selectedInputType.equals(RR_PROJ_TXT)) {
         // update rrInputFiles Vector
         rrInputFiles = new Vector();  
         for (int i=0;i<fileCombo.getItemCount();i++)
            rrInputFiles.addElement(fileCombo.getItemAt(i));
      } else if (selectedInputType.equals(OB_PROJ_TXT)) {
         // update obInputFiles Vector
         obInputFiles = new Vector();  
         for (int i=0;i<fileCombo.getItemCount();i++)
            obInputFiles.addElement(fileCombo.getItemAt(i));
      } else if (selectedInputType.equals(XMI_PROJ_TXT)) {
         // update xmiInputFiles Vector
         xmiInputFiles = new Vector();  
         for (int i=0;i<fileCombo.getItemCount();i++)
            xmiInputFiles.addElement(fileCombo.getItemAt(i));
      }
   } 

   /**
    * Same as inputTypeDeselected for saveAsCombo and the four output lists.
    */
   public void outputTypeDeselected() {
      debug("XMIMainView - outputTypeDeselected");
      String selectedOutputType = lastSelectedOutputType;

      if (selectedOutputType.equals(XMI_PROJ_TXT)) {
         // update xmiOutputFiles Vector    
         xmiOutputFiles = new Vector();  
         for (int i=0;i<saveAsCombo.getItemCount();i++)
            xmiOutputFiles.addElement(saveAsCombo.getItemAt(i));
      } else if (selectedOutputType.equals(RR_PROJ_TXT)) {
         // update rrOutputFiles Vector
         rrOutputFiles = new Vector();  
         for (int i=0;i<saveAsCombo.getItemCount();i++)
            rrOutputFiles.addElement(saveAsCombo.getItemAt(i));
      } else if (selectedOutputType.equals(OB_PROJ_TXT)) {
         // update obOutputFiles Vector
         obOutputFiles = new Vector();  
         for (int i=0;i<saveAsCombo.getItemCount();i++)
            obOutputFiles.addElement(saveAsCombo.getItemAt(i));
      } else if (selectedOutputType.equals(DTD_PROJ_TXT)) {
         // update dtdOutputFiles Vector
         dtdOutputFiles = new Vector();  
         for (int i=0;i<saveAsCombo.getItemCount();i++)
            dtdOutputFiles.addElement(saveAsCombo.getItemAt(i));
      }
   }

   /**
    * Saves the current path lists, window size and location, writes the settings file, then
    * disposes the frame and ends the program.
    */
   public void close() {
      debug("XMIMainView - close");

      // The combos still show the current types, and lastSelected holds the same types, so this
      // copies the visible lists into their Vectors for writeToSer.
      inputTypeDeselected();
      outputTypeDeselected();
      
      lastViewerSize = new Vector();
      lastViewerSize.addElement(((Component)frame).getSize());

      lastViewerLocation = new Vector();
      lastViewerLocation.addElement(((Component)frame).getLocation());

      // Runs before dispose so the frame's size and location were read while it still existed.
      writeToSer();
      ((Frame)frame).dispose();
      // Ends the JVM, including a ProgressThread that may still be running.
      System.exit(0);
   }

   /**
    * Raises the progress dialog again when the main frame is activated while a run is showing it;
    * the field is copied to a local because process may set it to null meanwhile.
    */
   public void windowActivated(WindowEvent e) {
      ProgressDialog dlg = progressDlg;
      if (dlg != null && ((Component)dlg.dialog).isVisible())
         dlg.showAndFocus();
   }

   /**
    * Same as windowActivated, for focus gained by the frame.
    */
   public void focusGained(FocusEvent e) {
      ProgressDialog dlg = progressDlg;
      if (dlg != null && ((Component)dlg.dialog).isVisible())
         dlg.showAndFocus();
   }

   /**
    * Returns the chosen option; with DEFAULT_OPTION only OK can be chosen, or the dialog can be
    * closed.
    */
   public int showMessageBox(String message, int iconType) {
      // DEFAULT_OPTION shows a single OK button.
      return showMessageBox(message, iconType, JOptionPane.DEFAULT_OPTION);
   } 

   public int showMessageBox(String message, int iconType, int buttons) {
      debug("XMIMainView - showMessageBox");

      // The result is a JOptionPane option constant, e.g. YES_OPTION or CANCEL_OPTION, or
      // CLOSED_OPTION when the dialog is closed, which the callers check.
      return JOptionPane.showConfirmDialog(frame,message,XMI_TOOLKIT_TXT,buttons,iconType);
   }

   /**
    * Help is a single information message, not a separate window.
    */
   public void showHelp() {
      debug("XMIMainView - showHelp");

      showMessageBox(MSG_HELP, JOptionPane.INFORMATION_MESSAGE);
   }

   /**
    * Ends a successful run: records the types used so close saves them, fills the bar, shows the
    * done message, then closes the dialog and sets progressDlg to null so later progress events
    * are ignored.
    */
   public void doneSaving()
   {
      debug("XMIMainView - doneSaving");
      // reset input/output file types
      lastInputType = new Vector();
      // Stored as one-element Vectors, the form writeToSer stores and init and createContents read
      // back.
      lastInputType.addElement(typeCombo.getSelectedItem());

      lastOutputType = new Vector();
      lastOutputType.addElement(typeCombo2.getSelectedItem());

      // Called only while a run is active; a null progressDlg here would throw.
      progressDlg.setProgress(100);
      showMessageBox(MSG_DONE, JOptionPane.INFORMATION_MESSAGE);
      progressDlg.close();
      // After this, process's null checks and both listeners treat the run as finished.
      progressDlg = null;
   }

////////////////////////////////////////////////////////////////////////
// Private
///////////////////////////////////////////////////////////////
   private void locateSerFile() {
      // Also keeps the directory of xmi.jar in xmiJarPath.
      xmiJarPath = locateFile("xmi.jar");
      strSerFileWithPath = SER_FILE_NAME;
      // Found in C:\lib the path becomes C:\lib plus separator plus xmi.ser; not found, the bare
      // name is resolved against the working directory.
      if (!xmiJarPath.trim().equals(""))
         strSerFileWithPath = xmiJarPath + File.separator + strSerFileWithPath;
      
   }

   // locate the specified jar file in the CLASSPATH
   private String locateFile(String shortFileName) {
      File f;
      String fileName;
      String classpath = System.getProperties().getProperty("java.class.path");
      // The class path is split on the platform path separator, and each entry is tried as the
      // file itself and then as a directory holding it.
      StringTokenizer tk = new StringTokenizer(classpath, File.pathSeparator);

      while (tk.hasMoreTokens()) {
         fileName = tk.nextToken();
         f = new File(fileName);
         // An existing entry whose lower-cased name equals the requested name gives its absolute
         // parent directory, e.g. C:\lib\XMI.JAR gives C:\lib.
         if (f.exists()) { // it's a file, see if short name matches
            if (f.getName().toLowerCase().equals(shortFileName))
               return f.getAbsoluteFile().getParent();
         }

         // see if this is a directory
         if (!fileName.endsWith(File.separator))
            fileName = fileName + File.separator;

         // Otherwise the entry is treated as a directory, with a separator added if missing, and
         // the name is looked up inside it.
         f = new File(fileName + shortFileName);

         if (f.exists())
            return f.getParent();    // It's a jar file in this directory
      }
      
      // An empty result makes locateSerFile fall back to the bare settings file name.
      return "";
   }

/////////////////////////////////////////////////////////////////////
// Fields and constants
/////////////////////////////////////////////////////////////////////
   String inPathMap = "";
   /**
    * The map strings default to empty until a path-map dialog returns OK; outPathMap is reset
    * after each RR save.
    */
   String outPathMap = "";
   /**
    * Both start empty, so a deselect before the first select matches no type.
    */
   String lastSelectedInputType = "";
   String lastSelectedOutputType = "";

   String xmiJarPath;

   /**
    * Resolved by getResource relative to this class's package.
    */
   static final String ICON_FILE = "convert9.gif";

   static final String OB_INSTALL_FILE = "com.ibm.ivb.ob.util.Locate";

   static final String TYPE_TXT = "Type:";
   static final String FILE_TXT = "File:          ";
   static final String DIR_TXT = "Directory:";
   static final String INPUT_TXT = "Input";
   static final String OUTPUT_TXT = "Output";
   static final String BROWSE_TXT = "Browse...";
   static final String PATH_MAPPING_TXT = "Path Mapping";
   static final String LOGICAL_VIEW_TXT = "Logical view";
   static final String WHOLE_PROJECT_TXT = "Whole project";
   static final String INCL_EXTENSION_TXT = "Include extension data";
   static final String INCL_UI_TXT = "Include user interface data";
   static final String NO_OPTIONS_FOR_SELECTED_TXT = "No options for selected project type.";
   static final String SAVE_AS_TXT = "Save As:";
   static final String SAVE_IN_TXT = "Save In:";
   static final String OPTIONS_TXT = "Options";
   static final String NO_OPTIONS_TXT = "No options";
   static final String XMI_OPTIONS_TXT = "XMI options";
   static final String RR_OPTIONS_TXT = "RR options";
   static final String DTD_OPTIONS_TXT = "DTD options";
   static final String XMI_TOOLKIT_TXT = "XMI Toolkit";
   static final String RR_PROJ_TXT = "Rational Rose Project";
   static final String OB_PROJ_TXT = "Object Builder Project";
   static final String DTD_PROJ_TXT = "DTD Project";
   static final String XMI_PROJ_TXT = "XMI Project";
   static final String INCOMPLETE_MODEL_TXT = "Apply relaxed multiplicity rules";
   static final String ZIP_FILES_TXT = "Zip output files";
   static final String START_TXT = "Start";
   static final String HELP_TXT = "Help";
   static final String LOADING_TXT = "Loading ";
   static final String SAVING_TXT = "Saving ";
   static final String DOTS = "...";
   static final String MDL_EXT = "mdl";
   static final String DTD_EXT = "dtd";
   static final String ZIP_EXT = "zip";
   static final String XML_EXT = "xml";
   static final String MDL_EXT_DESC = "Rose Model Files";
   static final String DTD_EXT_DESC = "XMI DTD Files";
   static final String ZIP_EXT_DESC = "XMI XML Zip Files";
   static final String XML_EXT_DESC = "XMI XML Files";
   /**
    * Name of the settings file read at startup and written at close.
    */
   static final String SER_FILE_NAME = "xmi.ser";

   // messages
   static final String MSG_NO_INPUT_FILE = "Input file missing. Please enter a file name or directory.";
   static final String MSG_NO_OUTPUT_FILE = "Output file missing. Default name is generated based on the input file name.";
   static final String MSG_NOTHING_TO_SAVE = "There is nothing in the model to save.";
   static final String MSG_NO_FILE_SELECTED = "No file is selected.";
   static final String MSG_SAME_INPUT_OUTPUT = "No bridging is needed.  Please specify a different output project type.";
   static final String MSG_DIR_FOR = "Directory for ";
   static final String MSG_NOT_EXIST = " does not exist. Create it?";
   static final String MSG_ERROR_LOADING = "Error loading file.";
   static final String MSG_ERROR_SAVING = "Error saving file.";
   static final String MSG_ERROR_PROCESSING = "Error processing.";
   static final String MSG_DONE = "Processing completed.";
   static final String MSG_HELP = "Please select input and output project types, then specify the corresponding file name and options. \n" +
                                  "For more details, please read the XMIUI.HTML included in this package.  (Version 1.0)";

   // progress bar variables
   int lowerBound;
   /**
    * Also set by startCommand before each run.
    */
   int upperBound = 100; 

   /**
    * True only during a zipped RR-to-XMI or XMI-to-RR call, when the two listeners pass
    * percentages through without scaling.
    */
   boolean combinedLoadAndSave = false; 
}
