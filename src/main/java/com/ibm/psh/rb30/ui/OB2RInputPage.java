/*
 * Collects the source directories for a wizard page: a text field with a Find button that opens a
 * directory dialog, and a list of directories edited through Set and Delete. This page is the
 * listener for key, button and list-selection events, and each handler keeps the buttons' enabled
 * state and the page-complete flag in step with the text field and list model.
 * getProjectDirectories returns the list contents, or just the text field value when the list is
 * empty. passSerInfo stores a vector that displayProjectDirectories later appends to the list, so
 * passSerInfo must come first for anything to be shown.
 */
package com.ibm.psh.rb30.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.ob.util.DirectoryDialog;
import com.ibm.ivb.sguides.SGImageUtil;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.psh.rb30.RoseBridge;
import com.ibm.psh.roseparser.Util;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

/**
* Obtains input information when OB to Rose is selected.
* OB to Rose needs to know source directory
*/


public class OB2RInputPage extends SmartGuidePage implements ActionListener, KeyListener, ListSelectionListener {

   static private final String copyright =
      "Licensed Materials-Property of Acme Vendor\n" +
      "(C) Copyright Acme Vendor 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Acme Vendor.";

   /**
    * Holds the directory being typed or edited; Set and Delete empty it afterwards.
    */
   protected JTextField obDirTextField;
   protected JList projectDirectoryListBox = null;
   protected JButton setPDButton = null;
   protected JButton deletePDButton = null;
   protected JButton obDirFindButton;
   /**
    * Backs the list box and is the source for both getProjectDirectories and the page-complete
    * check.
    */
   protected DefaultListModel pdListModel;
   /**
    * Null until passSerInfo is called; read only by displayProjectDirectories.
    */
   protected Vector projectDirectories;

   public OB2RInputPage(BridgeSmartGuide smartGuide, String nextLabel) {
      super();
      Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
      setTitle(app.getString("O2RTITLE1"));
      Icon icon = SGImageUtil.loadIcon(getClass(), "ob2r.gif");
      setDescription(app.getString("OB2R_DESC1"));
      setIconMode(true);
      setIcon(icon);
      createContents(nextLabel);
   }

   /**
    * Builds the same page as the two-argument constructor, but takes the description from a
    * different resource key.
    */
   public OB2RInputPage(BridgeSmartGuide smartGuide, String nextLabel, String serFileName) { 
      super();
      Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
      setTitle(app.getString("O2RTITLE1"));
      Icon icon = SGImageUtil.loadIcon(getClass(), "ob2r.gif");
      setDescription(app.getString("DESC1"));
      setIconMode(true);
      setIcon(icon);
      createContents(nextLabel);
   }
   
   /**
    * Lays out the label, text field and Find button in row 0, a label in row 1, and the list with
    * its Set/Delete column in row 2. Delete starts disabled and the page starts incomplete,
    * because nothing is selected or entered yet.
    */
   public void createContents(String nextLabel) {
      Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

      JPanel main = new JPanel(new GridBagLayout());
      setClient(main);
      
	  GridBagConstraints mc = new GridBagConstraints();
	  mc.anchor = GridBagConstraints.NORTHWEST;
	  mc.fill = GridBagConstraints.HORIZONTAL;
	  mc.weightx = 1.0;

	  // Project panel
      JPanel projectPanel = new JPanel(new GridBagLayout());

      JLabel label1 = new JLabel(app.getString("SOURCE_PROJECT"));

      obDirTextField = new JTextField();
      obDirTextField.addKeyListener(this);
      obDirFindButton = new JButton(app.getString("FIND"));
      obDirFindButton.addActionListener(this);
 
      JLabel label2 = new JLabel(app.getString("PROJECTS_TO_IMPORT"));
	  pdListModel = new DefaultListModel();
	  projectDirectoryListBox = new JList(pdListModel);
      JScrollPane listScroller = new JScrollPane(
                                       projectDirectoryListBox, 
                                       JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                       JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

      setPDButton = new JButton(app.getString("SET"));
      deletePDButton = new JButton(app.getString("DELETE"));
       
      // Disable DELETE button in the first place
      deletePDButton.setEnabled(false);

      setPDButton.addActionListener(this);
      deletePDButton.addActionListener(this);

	  mc.gridx = 0;
	  mc.gridy = 0;
	  mc.gridheight = 2;
	  main.add(projectPanel, mc);
      
      GridBagConstraints pc = new GridBagConstraints();
      pc.anchor = GridBagConstraints.NORTHWEST;
      pc.fill = GridBagConstraints.HORIZONTAL;
      
      pc.gridx = 0;
      pc.gridy = 0;
      pc.insets =  new Insets(5, 5, 0, 0);
      projectPanel.add(label1, pc);
      pc.gridx = 1;
      pc.gridy = 0;
      pc.weightx = 0.0;
      pc.insets =  new Insets(5, 5, 0, 10);
      projectPanel.add(obDirTextField, pc);
      pc.gridx = 2;
      pc.gridy = 0;
      pc.weightx = 0.0;
      pc.insets =  new Insets(5, 5, 0, 10);
      projectPanel.add(obDirFindButton, pc);

      pc.gridx = 0;
      pc.gridy = 1;
      pc.gridwidth = 2;
      pc.insets =  new Insets(5, 5, 0, 10);
      projectPanel.add(label2, pc);
      pc.gridx = 0;
      pc.gridy = 2;
      pc.gridheight = 1;
      pc.gridwidth = 2;
      pc.insets =  new Insets(5, 5, 0, 10);
      pc.weightx = 1.0; 
      pc.weighty = 1.0; 
      pc.fill = GridBagConstraints.HORIZONTAL;
      projectPanel.add(listScroller, pc);
      
      // The empty panels in the five-row grid act as spacers, so Set and Delete get equal height
      // with gaps around them.
      JPanel buttonPanel = new JPanel(new GridLayout(5,1));
      buttonPanel.add(new JPanel());
      buttonPanel.add(setPDButton);
      buttonPanel.add(new JPanel());
      buttonPanel.add(deletePDButton);
      buttonPanel.add(new JPanel());
      pc.gridx = 2;
      pc.gridy = 2;
      pc.gridheight = 1;
      pc.gridwidth = 1;
      pc.weighty = 0.0; 
      pc.weightx = 0.0; 
      pc.fill = GridBagConstraints.BOTH;
      pc.insets =  new Insets(5, 5, 0, 10);
      projectPanel.add(buttonPanel, pc);
      
      if (projectDirectoryListBox != null) 
	 projectDirectoryListBox.addListSelectionListener(this);

      setPageComplete(false);
	  setFocusOnDestField();
   }

   public void valueChanged(ListSelectionEvent e) {
      if (e.getSource() == projectDirectoryListBox) {
	 // Set can replace only one entry, so a multi-selection clears the text and disables Set.
	 if (projectDirectoryListBox.getSelectedIndices().length > 1) {
	    obDirTextField.setText("");
	    setPDButton.setEnabled(false);
	 }
	 else {
	    String selected = (String)projectDirectoryListBox.getSelectedValue();
	    obDirTextField.setText(selected);
	 }
	 
	 // This button should be enabled anytime after the item is selected
	 deletePDButton.setEnabled(true);

      }
   }

   public void setFocusOnDestField() {
      setFocusComponent(obDirTextField);
   }

   public void actionPerformed(ActionEvent e) {
      Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
      if (e.getSource() == obDirFindButton) {
         // A throwaway frame owns the dialog and is disposed once the dialog returns.
         JFrame ownerFrame = new JFrame();
         DirectoryDialog dirDlg = new DirectoryDialog(
                                         ownerFrame, app.getString("PROJECT_DIRECTORY"));
         String str = obDirTextField.getText().trim();
         // Opens the dialog at the typed directory when one is given.
         if (!str.equals("")) 
            dirDlg.setInitialDirectory(str);
         dirDlg.setBounds(100, 30, 350, 500);
         dirDlg.show();
         // A null result leaves the text field unchanged.
         String newDir = dirDlg.getDirectory();
         ownerFrame.dispose();
         if (newDir != null)
            obDirTextField.setText(newDir);
         checkPageComplete();
      }
      else if (e.getSource() == setPDButton) {
	 String tmp = obDirTextField.getText();
	 // Set replaces the selected entry or appends when nothing is selected; e.g. with [a, b], b
	 // selected and text c, the list becomes [a, c].
	 int selected = projectDirectoryListBox.getSelectedIndex();
	 if (selected >= 0) {
	    pdListModel.set(selected, tmp);
	 }
	 else {
	    pdListModel.addElement(tmp);
	 }
	 obDirTextField.setText("");
	 projectDirectoryListBox.clearSelection();
 	 // These lines must follow clearSelection, because clearing fires valueChanged, which turns
 	 // Delete back on.
 	 setPDButton.setEnabled(false);
	 deletePDButton.setEnabled(false);
      }
      else if (e.getSource() == deletePDButton) {
	 int []selected = projectDirectoryListBox.getSelectedIndices();
	 if (selected.length > 0) {
	    // The values are copied before any removal, because removing by index would shift the
	    // later indices. For [a, b, c] with indices 0 and 2 selected, the copy is [a, c] and the
	    // list ends as [b]. removeElement drops the first equal value, so with duplicate entries
	    // an earlier copy may go instead of the selected one.
	    Vector vec = new Vector();
	    for (int i = 0; i < selected.length; i++) {
	       vec.addElement(pdListModel.elementAt(selected[i]));
	    }
	    for (int i = 0; i < selected.length; i++) {
	       pdListModel.removeElement(vec.elementAt(i));
	    }
	    projectDirectoryListBox.clearSelection();
	    obDirTextField.setText("");
	    setPDButton.setEnabled(false);
	    deletePDButton.setEnabled(false);
	    // The list may now be empty and the text is cleared, so completeness must be re-evaluated.
	    checkPageComplete();
	 }
      }
   }

   public void keyPressed(KeyEvent e) {
   }

   public void keyReleased(KeyEvent e) {
      if (e.getSource() == obDirTextField) {
		 // Setting is only allowed while at most one entry is selected
    	if ( setPDButton != null ) {
	 		// Set stays disabled while several entries are selected, matching valueChanged.
	 		if (projectDirectoryListBox.getSelectedIndices().length > 1) {
	    		setPDButton.setEnabled(false);
	 		}
	 		else {
	    		setPDButton.setEnabled(true);
	 		}
        }
        // Completeness is re-evaluated after every key release in the field, so clearing the text
        // can mark the page incomplete again.
        checkPageComplete();
      }
   }

   public void keyTyped(KeyEvent e) {
      if (e.getSource() == obDirTextField) {
      	checkPageComplete();
   	  }
	}
 
   public String getInputInfo() {
      return obDirTextField.getText();
   }     

   public void checkPageComplete() {
   		// The page is complete when the text is non-empty, even if it is only spaces, or when the
   		// list has any entry.
   		if ( ! obDirTextField.getText().equals("") ) {
	    	setPageComplete(true);
   		} 
   		else if (pdListModel != null && pdListModel.size() > 0) {
	    	setPageComplete(true);
   		}
   		else {
      		setPageComplete(false);
   		}
   	}
   
   /**
    * Returns true only when the text field's path is reported as a directory; list entries are not
    * checked.
    */
   public boolean checkDestination() { 
      boolean result = true;
      int stat = Util.isValidPath(obDirTextField.getText());
	  // 2 means the path is a directory
	  if (stat != 2) {
	     result = false;
	  }
      return result;
   }

   public void displayHelp() {
      // Shows this page's help topic through the bridge application's help handler.
      HelpHandler hhand = Application.getApplication("RoseBridge").getHelpHandler();
      hhand.showURL(hhand.getURLName("HELP_ROSEBRIDGE_DIR_PAGE"));
   }
 
   // This method is used to get the information of project directories
   public Vector getProjectDirectories() {
	  // Result stays null unless the list has entries, which triggers the single-value fallback
	  // below; e.g. an empty list with text "/src" gives ["/src"], and empty text gives [""].
	  Vector result = null;

	  if (pdListModel != null) {
	     int i, sz = pdListModel.size();
	     if (sz > 0) {
			result = new Vector();
			for (i = 0; i < sz; i++) {
		    	result.addElement(pdListModel.elementAt(i));
	     	}
	  	 }
	  }

	  if (result == null) {
	     result = new Vector();
	     result.addElement(getInputInfo());
	  }
	  
	  return result;
   }

   // This is used to pass Serialization information from the smart guide
   public void passSerInfo(Vector serInfo) {
   	  // Keeps the given vector itself; displayProjectDirectories reads it later.
   	  projectDirectories = serInfo;
   }

   // This is used to display all loaded project directories 
   public void displayProjectDirectories() {
      // Appends each element as a String, so calling this twice duplicates entries. It does not
      // update page completeness.
      if (projectDirectories != null) {
			for (int i = 0; i < projectDirectories.size(); i++) {
		    	String elem = (String)projectDirectories.elementAt(i);
		    	pdListModel.addElement(elem);
	     	}
	  } 
   }
}
