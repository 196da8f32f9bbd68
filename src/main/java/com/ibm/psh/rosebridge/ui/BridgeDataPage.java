/*
 * Builds and runs one page of a Swing smart guide that collects where a bridge transfer reads from
 * and writes to, laid out for one of two directions fixed by a constructor flag. The constructor
 * sets title and icon, then createContents builds a file panel (with a symbol=path list), a
 * directory panel and an options panel, and orders the first two by direction. It then restores
 * saved directories and a file name from a serialized settings file. Key, button and radio events
 * all funnel into checkPageComplete, which enables the option buttons and marks the page complete
 * once the file and directory fields both hold text. Getters map the two fields to input and
 * output by direction for the owning guide.
 */
package com.ibm.psh.rosebridge.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.sguides.SGImageUtil;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.psh.rosebridge.RoseBridge;
import com.ibm.psh.roseparser.Util;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.JFileChooser;
import javax.swing.text.JTextComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

/**
 * Smart Guide page for the input information.  This is either an input file (R to OB) or
 * a parent directory (OB to R).  There is also the Options panel that lets user select
 * if they want the input file (or template file) in one project or separate projects.
 *
 * @see BridgeSmartGuide
 *
 */
public class BridgeDataPage extends SmartGuidePage implements ActionListener, KeyListener, ItemListener {
    private static final String copyright = "Licensed Materials-Property of Example Corp.\n" + //$NON-NLS-1$
                                            "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" + //$NON-NLS-1$
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + //$NON-NLS-1$
                                            "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    public static final String R2OB = "R2OB";
    public static final String OB2R = "OB2R";

    /**
     * Class-wide values filled by readFromSer, so every instance of this page, and any other class
     * reading them, sees the last values restored.
     */
    public static String OB2RDirectory = "";
    public static String OB2RFile = "";
    public static String R2OBDirectory = "";

    /**
     * Direction flag set once in the constructor; when true the file field is the input and the
     * directory field the output, when false the roles swap (see getInputInfo and getOutputInfo).
     */
    private boolean bRToOB;

    /**
     * Key listeners on these fields drive Add-button state (symbol, path) and page completeness
     * (file, dir).
     */
    protected JTextField fileTextField;
    protected JTextField symbolTextField;
    protected JTextField pathTextField;
    protected JTextField dirTextField;

    /**
     * Holds the committed symbol=path entries as one comma-joined string, returned as-is by
     * getVirtualPath.
     */
    protected JTextArea virtualPathTextArea;

    protected JButton fileFindButton;
    protected JButton dirFindButton;
    protected JButton addButton;
    protected JButton clearButton;

    /**
     * Both start disabled and stay so until checkPageComplete sees the file and directory fields
     * filled.
     */
    protected JRadioButton oneProjectRB;
    protected JRadioButton separateProjectRB;
    /**
     * Created only when bRToOB is true; in the other direction they stay null, which
     * checkPageComplete guards against.
     */
    protected JRadioButton wholeModelRB;
    protected JRadioButton selectedRB;

    /**
     * The input argument seeds the file field and path seeds the virtual path area; path must not
     * be null because createContents calls equals on it.
     */
    public BridgeDataPage(BridgeSmartGuide smartGuide, boolean bRToOB, String input, String path) {
        Application app = Application.getApplication( RoseBridge.BRIDGE_APPKEY );
        this.bRToOB = bRToOB;

        // Explicit nulls so checkPageComplete can tell the export buttons were never built when
        // the direction is not R2OB.
        wholeModelRB = null;
        selectedRB = null;

        Icon icon;
        // Title and icon resource both depend on direction; the description below is shared.
        if(this.bRToOB) {
            super.setTitle(app.getString("R2OTITLE"));  //$NON-NLS-1$
            icon = SGImageUtil.loadIcon(this.getClass(), "r2ob.gif");
        } else {
            super.setTitle(app.getString("O2RTITLE"));   //$NON-NLS-1$
            icon = SGImageUtil.loadIcon(this.getClass(), "ob2r.gif");
        }

        super.setDescription(app.getString("DESC1"));  //$NON-NLS-1$
        super.setIconMode(true);
        super.setIcon(icon);

        System.out.println("BridgeDataPage, input: " + input);

        // Must run after bRToOB is set, since layout, titles and the export row all branch on it.
        createContents(input, path);
    }

    /**
     * Builds every widget first, then places them, then restores saved values and re-evaluates
     * completeness; the saved values need the fields to exist, and the final check needs the
     * restored text.
     */
    public void createContents(String input, String path) {
        Application app = Application.getApplication( RoseBridge.BRIDGE_APPKEY );

        JPanel client = new JPanel(new GridBagLayout());
        super.setClient(client);

        // Set up constraints to add widgets in a grid.
        GridBagConstraints gbc = new GridBagConstraints();
        // Shared by the three client rows; each row is one full-width cell stretched horizontally.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;

        TitledBorder border;

//       /////////////////////////////////////////////////////////////////////////////////
//       //                                                                             //
//       //             I N P U T   F I L E  &   V I R T U A L   P A T H                //
//       //                                                                             //
//       /////////////////////////////////////////////////////////////////////////////////
        // This is the Input File panel containing the File textfield and the virtual path
        JPanel fileVirtualPanel = new JPanel(new BorderLayout());
        // The same panel is titled as input in R2OB and as output in OB2R; the directory panel
        // below gets the opposite title.
        if(bRToOB)
            border = new TitledBorder(app.getString("INPUTTITLE"));
        else {
            border = new TitledBorder(app.getString("OUTPUTTITLE"));
        }

        fileVirtualPanel.setBorder(border);
//       //---------------------------------  Input File ---------------------------------//
        JPanel filePanel = new JPanel(new GridBagLayout());

        JLabel fileLabel = new JLabel(app.getString("FILE"));  //$NON-NLS-1$
        // Starts with the caller's input so the page can open pre-filled; readFromSer may
        // overwrite it in OB2R mode.
        fileTextField = new JTextField(input);
        fileTextField.addKeyListener(this);

        fileFindButton = new JButton(app.getString("FIND"));  //$NON-NLS-1$
        fileFindButton.addActionListener(this);
//       //---------------------------------  Virtual Path -------------------------------//
        JPanel virtualPanel = new JPanel(new GridLayout(2,1));
        virtualPanel.setBorder(new TitledBorder(app.getString("VIRTUALTITLE")));

        virtualPathTextArea = new JTextArea();

        // An empty path leaves the area empty, so the first Add writes without a leading comma.
        if (!path.equals(""))
            virtualPathTextArea.append(path);
        // Users cannot type into the area; only the Add button appends to it.
        virtualPathTextArea.setEditable(false);

//       //----------------------------- Symbol and Actual Path --------------------------//
        JPanel symbolPathPanel = new JPanel(new GridBagLayout());
        symbolPathPanel.setBorder(new EtchedBorder());

        JLabel symbolLabel = new JLabel(app.getString("SYMBOL"));  //$NON-NLS-1$
        symbolTextField = new JTextField();
        symbolTextField.addKeyListener(this);

        addButton = new JButton(app.getString("ADD"));  //$NON-NLS-1$
        // Disabled until both symbol and path fields hold text, as tracked by keyReleased and
        // keyTyped.
        addButton.setEnabled(false);
        addButton.addActionListener(this);

        JLabel actualPathLabel = new JLabel(app.getString("ACTUALPATH"));  //$NON-NLS-1$
        pathTextField = new JTextField();
        pathTextField.addKeyListener(this);

        clearButton = new JButton(app.getString("CLEAR"));  //$NON-NLS-1$
        clearButton.setEnabled(true);
        clearButton.addActionListener(this);

//       /////////////////////////////////////////////////////////////////////////////////
//       //                                                                             //
//       //                   D I R E C T O R Y   A R E A                               //
//       //                                                                             //
//       /////////////////////////////////////////////////////////////////////////////////
        // This is the directory panel containing the directory field.
        if(bRToOB)
            border = new TitledBorder(app.getString("OUTPUTTITLE")); //$NON-NLS-1$
        else
            border = new TitledBorder(app.getString("INPUTTITLE")); //$NON-NLS-1$

        JPanel dirPanel = new JPanel(new GridBagLayout());
        dirPanel.setBorder(border);

        // The directory label and text field
        JLabel dirLabel = new JLabel(app.getString("DIRECTORY"));  //$NON-NLS-1$
        dirTextField = new JTextField();
        dirTextField.addKeyListener(this);

        dirFindButton = new JButton(app.getString("FIND"));  //$NON-NLS-1$
        dirFindButton.addActionListener(this);

//       /////////////////////////////////////////////////////////////////////////////////
//       //                                                                             //
//       //                  O P T I O N S   A R E A                                    //
//       //                                                                             //
//       /////////////////////////////////////////////////////////////////////////////////
        border = new TitledBorder(app.getString("OPTIONSTITLE")); //$NON-NLS-1$
        JPanel optionsPanel = new JPanel(new GridBagLayout());
        optionsPanel.setBorder(border);

        // One Project or Separate Projects question
        JLabel oneProjectLabel;
        if(bRToOB)
            oneProjectLabel = new JLabel(app.getString("EXPORTAS"));  //$NON-NLS-1$
        else
            oneProjectLabel = new JLabel(app.getString("IMPORTFROM"));  //$NON-NLS-1$

        // Grouping makes the two choices exclusive, with one project selected by default.
        ButtonGroup oneSeparateProjectBG = new ButtonGroup();
        oneProjectRB = new JRadioButton(app.getString("ONEPROJECT"), true); //$NON-NLS-1$
        oneSeparateProjectBG.add(oneProjectRB);
        oneProjectRB.setEnabled(false);
        separateProjectRB = new JRadioButton(app.getString("SEPARATEDPROJECT")); //$NON-NLS-1$
        oneSeparateProjectBG.add(separateProjectRB);
        separateProjectRB.setEnabled(false);
        // Display the top panel
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The first panel spans rows 0 and 1, so the second panel is placed at row 2.
        gbc.gridheight = 2;
        if(bRToOB)
            client.add(fileVirtualPanel, gbc);
        else
            client.add(dirPanel, gbc);

        // File row on top, virtual-path area and symbol editor filling the rest.
        fileVirtualPanel.add(filePanel, BorderLayout.NORTH);
        fileVirtualPanel.add(virtualPanel, BorderLayout.CENTER);

        GridBagConstraints fileGBC = new GridBagConstraints();
        fileGBC.anchor = GridBagConstraints.NORTHWEST;
        fileGBC.fill = GridBagConstraints.HORIZONTAL;

        fileGBC.gridx = 0;
        fileGBC.gridy = 0;
        // Label column gets a left margin; the text field column takes all spare width via weightx
        // 1.0 and the Find button none.
        fileGBC.insets = new Insets(5,10,0,0);
        filePanel.add(fileLabel, fileGBC);

        fileGBC.gridx = 1;
        fileGBC.gridy = 0;
        fileGBC.weightx = 1.0;
        fileGBC.insets = new Insets(5,0,0,0);
        filePanel.add(fileTextField, fileGBC);

        fileGBC.gridx = 2;
        fileGBC.gridy = 0;
        fileGBC.weightx = 0.0;
        fileGBC.insets = new Insets(5,5,0,10);
        filePanel.add(fileFindButton, fileGBC);

        // A 2x1 GridLayout gives the text area and the symbol/path editor equal heights.
        virtualPanel.add(virtualPathTextArea);
        virtualPanel.add(symbolPathPanel);
        GridBagConstraints virtualGBC = new GridBagConstraints();
        virtualGBC.anchor = GridBagConstraints.NORTHWEST;
        virtualGBC.fill = GridBagConstraints.HORIZONTAL;

        virtualGBC.gridx = 0;
        virtualGBC.gridy = 0;
        virtualGBC.insets = new Insets(5,10,0,0);
        symbolPathPanel.add(symbolLabel, virtualGBC);

        virtualGBC.gridx = 1;
        virtualGBC.gridy = 0;
        virtualGBC.weightx = 1.0;
        virtualGBC.insets = new Insets(5,0,0,0);
        symbolPathPanel.add(symbolTextField, virtualGBC);

        virtualGBC.gridx = 2;
        virtualGBC.gridy = 0;
        virtualGBC.weightx = 0.0;
        virtualGBC.insets = new Insets(5,5,0,10);
        symbolPathPanel.add(addButton, virtualGBC);

        virtualGBC.gridx = 0;
        virtualGBC.gridy = 1;
        virtualGBC.weightx = 0.0;
        virtualGBC.insets = new Insets(5,10,0,0);
        symbolPathPanel.add(actualPathLabel, virtualGBC);

        virtualGBC.gridx = 1;
        virtualGBC.gridy = 1;
        virtualGBC.weightx = 1.0;
        virtualGBC.insets = new Insets(5,0,0,0);
        symbolPathPanel.add(pathTextField, virtualGBC);

        virtualGBC.gridx = 2;
        virtualGBC.gridy = 1;
        virtualGBC.weightx = 0.0;
        // Only the last row adds a bottom inset, closing the etched box with a margin.
        virtualGBC.insets = new Insets(5,5,5,10);
        symbolPathPanel.add(clearButton, virtualGBC);


        gbc.gridx = 0;
        // Row 2 follows the two-row top panel; which panel goes here is the opposite of the top
        // choice.
        gbc.gridy = 2;
        gbc.gridheight = 1;
        // Display the second panel
        if(bRToOB)
            client.add(dirPanel, gbc);
        else
            client.add(fileVirtualPanel, gbc);

        GridBagConstraints dirGBC = new GridBagConstraints();
        dirGBC.anchor = GridBagConstraints.NORTHWEST;
        dirGBC.fill = GridBagConstraints.HORIZONTAL;
        dirGBC.gridx = 0;
        dirGBC.gridy = 0;
        dirGBC.insets = new Insets(5,10,0,0);
        dirPanel.add(dirLabel, dirGBC);

        dirGBC.gridx = 1;
        dirGBC.gridy = 0;
        dirGBC.weightx = 1.0;
        dirGBC.insets = new Insets(5,0,0,0);
        dirPanel.add(dirTextField, dirGBC);

        dirGBC.gridx = 2;
        dirGBC.gridy = 0;
        dirGBC.weightx = 0.0;
        dirGBC.insets = new Insets(5,5,0,10);
        dirPanel.add(dirFindButton, dirGBC);

        // Display Options Panel
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridheight = 1;
        // Giving only the options row vertical weight pushes all extra height below the other
        // panels, keeping them at the top.
        gbc.weighty = 1.0;
        client.add(optionsPanel, gbc);

        GridBagConstraints optionsGBC = new GridBagConstraints();
        optionsGBC.anchor = GridBagConstraints.NORTHWEST;
        optionsGBC.fill = GridBagConstraints.HORIZONTAL;
        optionsGBC.gridx = 0;
        optionsGBC.gridy = 0;
        optionsGBC.insets = new Insets(5,10,0,0);
        optionsPanel.add(oneProjectLabel, optionsGBC);

        optionsGBC.gridx = 1;
        optionsGBC.gridy = 0;
        optionsGBC.insets = new Insets(5,0,0,0);
        optionsPanel.add(oneProjectRB, optionsGBC);

        optionsGBC.gridx = 2;
        optionsGBC.gridy = 0;
        optionsGBC.weightx = 1.0;
        optionsGBC.insets = new Insets(5,0,0,0);
        optionsPanel.add(separateProjectRB, optionsGBC);

        // Is this going to be a full model export or selective export
        if(bRToOB) {

            ButtonGroup exportBG = new ButtonGroup();

            JLabel exportLabel = new JLabel(app.getString("EXPORT"));  //$NON-NLS-1$

            wholeModelRB = new JRadioButton(app.getString("WHOLEMODEL"), true);  //$NON-NLS-1$
            exportBG.add(wholeModelRB);
            wholeModelRB.setEnabled(false);
            // Item listeners let itemStateChanged add or remove the tree page when the choice
            // changes.
            wholeModelRB.addItemListener(this);

            selectedRB = new JRadioButton(app.getString("SELECTED"));  //$NON-NLS-1$
            exportBG.add(selectedRB);
            selectedRB.setEnabled(false);
            selectedRB.addItemListener(this);

            optionsGBC.gridx = 0;
            optionsGBC.gridy = 1;
            optionsGBC.weightx = 0.0;
            optionsGBC.insets = new Insets(0,10,0,0);
            optionsPanel.add(exportLabel, optionsGBC);

            optionsGBC.gridx = 1;
            optionsGBC.gridy = 1;
            optionsGBC.insets = new Insets(0,0,0,0);
            optionsPanel.add(wholeModelRB, optionsGBC);

            optionsGBC.gridx = 2;
            optionsGBC.gridy = 1;
            optionsGBC.weightx = 1.0;
            optionsPanel.add(selectedRB, optionsGBC);
        }

        // Starts incomplete; the later checkPageComplete call flips it if restored or passed-in
        // values already fill both fields.
        super.setPageComplete(false);
        setFocusOnFileField();

        readFromSer();

        // Enable the options if the fields were filled in from the saved settings
        checkPageComplete();
    }

    /**
     * Reads three strings in order from a fixed absolute file: R2OB directory, OB2R directory,
     * OB2R file. Any exception, including a missing file, ends the read silently, keeping whatever
     * fields were set before the failure.
     */
    public void readFromSer () {
        FileInputStream fis = null;
        try {
            File ser = new File( "c:\\winnt\\rosebridge.ser");
            fis = new FileInputStream(ser);
            ObjectInputStream ois = new ObjectInputStream ( fis );
            String stringDir = (String) ois.readObject();
            // Keeps the text after the first space. For example "key value" gives indexOf 3 and
            // substring(4) = "value"; a string with no space gives indexOf -1 and so the whole
            // string.
            R2OBDirectory = stringDir.substring(stringDir.indexOf(" ")+1);
            stringDir = (String) ois.readObject();
            OB2RDirectory = stringDir.substring(stringDir.indexOf(" ")+1);
            // Only the directory matching the current direction is shown, though both statics are
            // updated.
            if( bRToOB )
                dirTextField.setText( R2OBDirectory );
            else
                dirTextField.setText( OB2RDirectory );
            stringDir = (String) ois.readObject();
            OB2RFile = stringDir.substring(stringDir.indexOf(" ")+1);
            // In R2OB the file field keeps the constructor's input; only OB2R restores the saved
            // file name.
            if( bRToOB )
                ;  //no-op
            else
                fileTextField.setText( OB2RFile );
}
        catch ( Exception e ) {
        }
        finally {
            // Closes the underlying file stream whether or not reading succeeded; a close failure
            // is ignored.
            if ( fis != null ) {
                try {
                    fis.close();
                } catch ( Exception e ) {
                }
            }
        }
    }

    /**
     * Hands the directory field to the guide as the component to focus.
     */
    public void setFocusOnDestField() {
        super.setFocusComponent(dirTextField);
    }

    public void setFocusOnFileField() {
        super.setFocusComponent(fileTextField);
    }

    /**
     * Dispatches by event source: the two Find buttons open choosers, Add commits a symbol=path
     * entry, Clear empties the editor fields.
     */
    public void actionPerformed(ActionEvent e) {
        Application app = Application.getApplication( RoseBridge.BRIDGE_APPKEY );
        if(e.getSource() == fileFindButton) {
            JFileChooser chooser = new JFileChooser();
            // files only
            chooser.setFileSelectionMode(0);
            chooser.setDialogTitle(app.getString("OPEN"));
            // Starts the chooser at the current field text when present; an empty field leaves the
            // chooser's default location.
            String dir = fileTextField.getText().trim();
            if (!dir.equals("")) {
                chooser.setCurrentDirectory(new File(dir));
            }
            int result = chooser.showOpenDialog( super.getSmartGuide() );
            // 0 is JFileChooser.APPROVE_OPTION; on cancel the field keeps its old text.
            if( result == 0 && chooser.getSelectedFile() != null) {
                fileTextField.setText(chooser.getSelectedFile().getAbsolutePath());
            }
            // Re-evaluates completeness whether or not a file was chosen.
            checkPageComplete();
        }
        else if(e.getSource() == dirFindButton) {
            JFileChooser dirChooser = new JFileChooser();
            // directories only
            dirChooser.setFileSelectionMode(1);
            dirChooser.setDialogTitle(app.getString("DESTINATION_DIRECTORY"));
            String dir = dirTextField.getText().trim();
            if (!dir.equals("")) {
                dirChooser.setCurrentDirectory(new File(dir));
            }
            // Same approve-only rule as the file chooser: cancelling leaves the directory field
            // untouched.
            int result = dirChooser.showOpenDialog( super.getSmartGuide() );
            if( result == 0 && dirChooser.getSelectedFile() != null )
                dirTextField.setText(dirChooser.getSelectedFile().getAbsolutePath());

            checkPageComplete();

        }
        else if( e.getSource() == addButton ) {
            // Add button commits the addition of the changing of the path from the Symbol field
            // to the path provided in the path field.
            String temp = symbolTextField.getText() + "=" + pathTextField.getText(); //$NON-NLS-1$

            // Entries are comma-joined: with an empty area, symbol A and path x gives "A=x"; then
            // B and y gives "A=x,B=y".
            if(virtualPathTextArea.getText().equals(""))
                virtualPathTextArea.append(temp);
            else
                virtualPathTextArea.append("," + temp);

            // Empties the editor and disables Add, since both fields are now empty.
            symbolTextField.setText("");
            pathTextField.setText("");
            addButton.setEnabled(false);
        }
        else if( e.getSource() == clearButton ) {
            // Clear button clears the Symbol and Actual fields
            symbolTextField.setText("");
            pathTextField.setText("");
            addButton.setEnabled(false);
        }
    }

//   //----------------------------------------------------------------------------------//
//   //                                                                                  //
//   //                        Key Listener Methods                                      //
//   //                                                                                  //
//   //----------------------------------------------------------------------------------//
    public void keyPressed(KeyEvent e) {}

    /**
     * Keeps Add enabled only while both symbol and path hold text, and re-checks completeness for
     * the file and directory fields. Running on release means the field text already includes the
     * keystroke.
     */
    public void keyReleased(KeyEvent e) {
        if(e.getSource() == symbolTextField ||
           e.getSource() == pathTextField) {
            // Add is disabled when either field is empty and enabled when both are non-empty.
            if((symbolTextField.getText().equals("") ||
               pathTextField.getText().equals("")) &&
               addButton.isEnabled() == true) {
               // Example: deleting the last character of the path field disables Add and returns
               // before the enable check.
               addButton.setEnabled(false);
               return;
            }
            // Both fields non-empty, e.g. symbol "A" and path "x", enables Add.
            if(!symbolTextField.getText().equals("") &&
               !pathTextField.getText().equals("")) {
               addButton.setEnabled(true);
            }
        } else if(e.getSource() == fileTextField ||
                  e.getSource() == dirTextField) {
                // Every key release in these fields, typing or deleting, re-runs the completeness
                // check.
                checkPageComplete();
        }
    }

    /**
     * Enables Add when both editor fields already hold text and Add is disabled; keyReleased also
     * handles the same state.
     */
    public void keyTyped(KeyEvent e) {
        if(e.getSource() == symbolTextField ||
           e.getSource() == pathTextField) {
            if(!symbolTextField.getText().equals("") &&
               !pathTextField.getText().equals("")) {
               if(addButton.isEnabled() == false) {
                  addButton.setEnabled(true);
                  return;
               }
               if(e.getSource() == fileTextField ||
                  e.getSource() == dirTextField) {
                  checkPageComplete();
               }
           }
        }
    }

    /**
     * Responds only to SELECTED events, so the deselect event of the other button in the group is
     * ignored.
     */
    public void itemStateChanged(ItemEvent e) {
        // Adds or removes the tree page depending on the export choice
        if(e.getStateChange() == ItemEvent.SELECTED && e.getSource() == selectedRB ) {
            // Shows a wait cursor while the guide builds the tree page from the current input,
            // virtual path and output, then restores the default cursor.
            super.getSmartGuide().setCursor(new Cursor(Cursor.WAIT_CURSOR));
            ((BridgeSmartGuide) super.getSmartGuide()).addTreePage( getInputInfo(),
                                                                    getVirtualPath(),
                                                                    getOutputInfo() );
            checkPageComplete();
            super.getSmartGuide().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else if(e.getStateChange() == ItemEvent.SELECTED && e.getSource() == wholeModelRB) {
            // Remove the tree page from smartguide
            ((BridgeSmartGuide) super.getSmartGuide()).removeTreePage();
            // Re-checks completeness after the guide's pages change.
            checkPageComplete();
        }
    }

//   //----------------------------------------------------------------------------------//
//   //                                                                                  //
//   //                              Public Methods                                      //
//   //                                                                                  //
//   //----------------------------------------------------------------------------------//
    public boolean isRToOB() {
        return bRToOB;
    }

    /**
     * R2OB reads from the file field, OB2R from the directory field.
     */
    public String getInputInfo() {
        if(bRToOB) // if R2OB return textField otherwise return dirText
            return fileTextField.getText();
        return dirTextField.getText();
    }

    /**
     * The mirror of getInputInfo: R2OB writes to the directory field, OB2R to the file field.
     */
    public String getOutputInfo() {
        if(bRToOB)
            return dirTextField.getText();
        return fileTextField.getText();
    }

    /**
     * The button group normally keeps exactly one selected; if neither is, the result is false.
     */
    public boolean isOneProject() {
        // Determines if one project was selected or multiple projects
        if(oneProjectRB.isSelected())
            return true;
        else if(separateProjectRB.isSelected())
            return false;
        return false;
    }

    /**
     * Relies on R2OB mode, where the export buttons exist; with neither selected it returns false.
     */
    public boolean isWholeModel() {
        // Determines if whole model has been selected
        if(wholeModelRB.isSelected())
            return true;
        else if(selectedRB.isSelected())
            return false;
        return false;
    }

    /**
     * Returns the comma-joined symbol=path string built by Add, or the constructor's path.
     */
    public String getVirtualPath() {
        return virtualPathTextArea.getText();
    }

    // The page is complete when both the file and directory fields are filled in;
    // the option buttons are enabled in the same case.
    private void checkPageComplete() {
      // Text is not trimmed, so a field holding only spaces counts as filled.
      if(!fileTextField.getText().equals("") && !dirTextField.getText().equals("")) {
          oneProjectRB.setEnabled(true);
          separateProjectRB.setEnabled(true);
          // Guards OB2R mode, where the export buttons were never created.
          if(wholeModelRB != null) {
             wholeModelRB.setEnabled(true);
             selectedRB.setEnabled(true);
          }
          // Enabling these buttons and marking the page complete always happen together, in both
          // branches.
          super.setPageComplete(true);
      } else {
          oneProjectRB.setEnabled(false);
          separateProjectRB.setEnabled(false);
          if(wholeModelRB != null) {
             wholeModelRB.setEnabled(false);
             selectedRB.setEnabled(false);
          }
          super.setPageComplete(false);
      }
    }

    /**
     * Returns true only when Util.isValidPath returns 2 for the directory field text; any other
     * result gives false.
     */
    public boolean checkDestination() {
       boolean bChkdDirectory = false;

       // Make sure destination directory exists
       if( Util.isValidPath(dirTextField.getText()) == 2 ) {
          bChkdDirectory = true;
       }
       return bChkdDirectory;
    }

    /**
     * Looks up the application by the literal name and shows one of two help pages chosen by
     * direction, printing the resolved URL name to standard output first.
     */
    public void displayHelp() {
       Application application = Application.getApplication( "RoseBridge" );
       HelpHandler helpHandler = application.getHelpHandler();

       if(bRToOB) {
           System.out.println( " URL = " + helpHandler.getURLName( "HELP_ROSEBRIDGE_BOSS_PAGE") );
           helpHandler.showURL( helpHandler.getURLName( "HELP_ROSEBRIDGE_BOSS_PAGE") );
       }
       else {
           System.out.println( " URL = " + helpHandler.getURLName( "HELP_ROSEBRIDGE_DIR_PAGE") );
           helpHandler.showURL( helpHandler.getURLName( "HELP_ROSEBRIDGE_DIR_PAGE" ) );
       }
    }
}
