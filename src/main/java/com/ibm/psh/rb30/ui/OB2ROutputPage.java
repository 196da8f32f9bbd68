package com.ibm.psh.rb30.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.sguides.SGImageUtil;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.psh.rb30.RoseBridge;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

/**
 * Smart guide page collecting the target model file and the virtual path map.
 */

public class OB2ROutputPage extends SmartGuidePage implements ActionListener, java.awt.event.KeyListener,
			     ListSelectionListener {

	private static final String copyright = "Licensed Materials-Property of Acme\n" 
        + "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" 
        + "US Government Users Restricted Rights-Use, duplication or disclosure\n" 
        + "restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Stays null until passSerInfo supplies the caller's Vector. updatePathMap then edits that
	 * same Vector in place, and code that reads it does nothing while it is null.
	 */
	private Vector pathMaps = null;
	protected JTextField fileTextField;
	protected JTextField pathTextField;
	protected JList virtualPathListBox;
	protected JLabel symbolValue;
	protected JTextField symbolTextField;
	protected JButton fileFindButton;
	protected JButton obDirFindButton;
	protected JButton deleteButton;
	protected JButton setButton;
	protected DefaultListModel listModel;
	
/**
 * Builds the page with the OB2R_DESC2 description and the given default target model.
 */
	public OB2ROutputPage(BridgeSmartGuide parent, String deflt) 
	{
		super();
		Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
		setTitle(app.getString("O2RTITLE2"));
		Icon icon = SGImageUtil.loadIcon(getClass(), "ob2r.gif");

        setDescription(app.getString("OB2R_DESC2"));
		setIconMode(true);
        setIcon(icon);
        createContents(deflt);
	}
/**
 * Builds the page with the DESC1 description; the third argument is not used.
 */
	public OB2ROutputPage(BridgeSmartGuide parent, String deflt, String noRemove) 
	{
		super();
		Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
		setTitle(app.getString("O2RTITLE2"));
		Icon icon = SGImageUtil.loadIcon(getClass(), "ob2r.gif");

        setDescription(app.getString("DESC1"));
		setIconMode(true);
        setIcon(icon);
        createContents(deflt);
	}
/**
 * Create all components on the page.
 */
	public void createContents(String deflt) 
	{
		Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);		
		JPanel pnlClient = new JPanel(new GridBagLayout());
		setClient(pnlClient);

		GridBagConstraints grid = new GridBagConstraints();
		JPanel outerPanel, targetModelPanel, virtualPathPanel, virtualPathLabelPanel;
		JLabel targetModelLabel, symbolLabel, actualPathLabel;

		grid.anchor = GridBagConstraints.NORTHWEST;
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.weightx = 1.0;

		outerPanel = new JPanel(new GridBagLayout());
		targetModelPanel = new JPanel(new GridBagLayout());
		targetModelLabel = new JLabel(app.getString("TARGET_MODEL"));
		fileTextField = new JTextField(deflt);
		fileTextField.addKeyListener(this);
		fileFindButton = new JButton(app.getString("FIND"));
		fileFindButton.addActionListener(this);
		
  		virtualPathPanel = new JPanel(new GridBagLayout());
 		virtualPathPanel.setBorder(new TitledBorder(
 			app.getString("VIRTUALTITLE")));
		
		listModel = new DefaultListModel();
		virtualPathListBox = new JList(listModel);	
		
		JScrollPane scrollPane = new JScrollPane(virtualPathListBox,
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.setDoubleBuffered(true);		
		
		virtualPathLabelPanel = new JPanel(new GridBagLayout());
		virtualPathLabelPanel.setBorder(new EtchedBorder());
		symbolLabel = new JLabel(app.getString("SYMBOL"));
		symbolTextField = new JTextField();
		symbolTextField.addKeyListener(this);
		setButton = new JButton(app.getString("SET"));
		// Set and Delete start disabled; list selection and key events enable them later.
		setButton.setEnabled(false);
		setButton.addActionListener(this);
		deleteButton = new JButton(app.getString("DELETE"));
		deleteButton.setEnabled(false);
		deleteButton.addActionListener(this);	
		actualPathLabel = new JLabel(app.getString("ACTUALPATH"));
		pathTextField = new JTextField();
		pathTextField.addKeyListener(this);

		/* places outerPanel in client */
		grid.gridx = 0;
		grid.gridy = 2;
		grid.gridheight = 1;
		pnlClient.add(outerPanel, grid);

		/* place targetModelPanel inside the outerPanel */
		grid = new GridBagConstraints();
		grid.anchor = GridBagConstraints.NORTHWEST;
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.weightx = 1.0;
		grid.insets = new Insets(5, 5, 0, 10);
		outerPanel.add(targetModelPanel, grid);	
	        	
		/* place virtualPathPanel inside the outerPanel */
		grid.anchor = GridBagConstraints.NORTHWEST;
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.gridx = 0;
		grid.gridy = 1;
		grid.weightx = 1.0;
		grid.insets = new Insets(5, 5, 0, 10);
		outerPanel.add(virtualPathPanel, grid);

		grid = new GridBagConstraints();
		grid.anchor = GridBagConstraints.NORTHWEST;
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.insets = new Insets(5, 10, 0, 0);
		targetModelPanel.add(targetModelLabel, grid);

		grid.gridx = 1;
		grid.gridy = 0;
		grid.weightx = 1.0;
		grid.insets = new Insets(5, 0, 0, 0);
		targetModelPanel.add(fileTextField, grid);

		grid.gridx = 2;
		grid.gridy = 0;
		grid.weightx = 0.0;
		grid.insets = new Insets(5, 5, 0, 10);
		targetModelPanel.add(fileFindButton, grid);
		
		grid = new GridBagConstraints();
		grid.anchor = GridBagConstraints.NORTHWEST;
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.weightx = 1.0;
		grid.insets = new Insets(5, 5, 0, 10);
		virtualPathPanel.add(scrollPane, grid);
	        	
		/* place virtualPathLabelPanel inside the virtualPathPanel */
		grid.gridx = 0;
		grid.gridy = 2;
		grid.gridheight = 1;
		grid.weightx = 1.0;
		grid.insets = new Insets(5, 5, 0, 10);
		virtualPathPanel.add(virtualPathLabelPanel, grid);

		/* place items inside virtualPathLabelPanel */
		grid = new GridBagConstraints();
		grid.anchor = GridBagConstraints.NORTHWEST;
		grid.fill = GridBagConstraints.HORIZONTAL;
		grid.gridx = 0;
		grid.gridy = 0;
		grid.insets = new Insets(5, 10, 0, 0);
		virtualPathLabelPanel.add(symbolLabel, grid);
		
		grid.gridx = 1;
		grid.gridy = 0;
		grid.weightx = 1.0;
		grid.insets = new Insets(5, 0, 0, 0);
		virtualPathLabelPanel.add(symbolTextField, grid);

		grid.gridx = 0;
		grid.gridy = 1;
		grid.weightx = 0.0;
		grid.insets = new Insets(5, 10, 0, 0);
		virtualPathLabelPanel.add(actualPathLabel, grid);

		grid.gridx = 1;
		grid.gridy = 1;
		grid.weightx = 1.0;
		grid.insets = new Insets(5, 0, 0, 0);
		virtualPathLabelPanel.add(pathTextField, grid);

		grid.gridx = 2;
		grid.gridy = 0;
		grid.weightx = 0.0;
		grid.insets = new Insets(5, 5, 5, 10);
		virtualPathLabelPanel.add(setButton, grid);

		grid.gridx = 2;
		grid.gridy = 1;
		grid.weightx = 0.0;
		grid.insets = new Insets(5, 5, 5, 10);
		virtualPathLabelPanel.add(deleteButton, grid);

		virtualPathListBox.addListSelectionListener(this);
		
		// The page starts complete only when deflt is non-empty. Key events in the file field
		// and the Find button rerun checkPageComplete.
		checkPageComplete();
		setFocusOnFileField();
	}

//
// Public and protected methods
//
    public void displayVirtualSymbolAndPath()
    {
		// Appends every pathMaps entry to the list without clearing it first, so a second call
		// shows each entry twice. Entries must be Strings or the cast fails.
		if(pathMaps != null){
			for( int i=0; i < pathMaps.size(); i++ ){	
				String temp = (String) pathMaps.elementAt(i);			
				listModel.addElement(temp);				
			}
		}
	}
/**
 * If the user picks an entry from the virtual path list, split it into
 * the symbol and the actual path and show them in their text fields.
 */
	public void valueChanged(ListSelectionEvent e) {
		if (e.getSource() == virtualPathListBox) {
			String value = (String) virtualPathListBox.getSelectedValue();
			if (value != null) {
				// pull out the symbol and the actual path
				int location = value.indexOf("=");
				String symbol = value;			// use: SymbSrc = C:\JavaPro	
				String actualpath = "";
				if (location > 0) {
					symbol = value.substring(0, location);
					actualpath = value.substring(location + 1);
				}
				symbolTextField.setText(symbol);
				pathTextField.setText(actualpath);
				// Only Delete is enabled here; Set waits for a key event in one of the text
				// fields.
				deleteButton.setEnabled(true);
			}		
		}
	}   

    public void setFocusOnFileField()
    {
    	setFocusComponent(fileTextField);
    }

    public void actionPerformed(ActionEvent event) 
	{
		Application.getApplication(RoseBridge.BRIDGE_APPKEY);
		if (event.getSource() == (fileFindButton)) {
			// open a FileDialog Window of type SAVE
			JFrame owner = new JFrame();
			FileDialog propertyFile  = new FileDialog (owner,"",FileDialog.SAVE);
			
			String current = fileTextField.getText().trim();
			if(!current.equals("")){
				propertyFile.setDirectory(current);
			}
			propertyFile.show();
			String directory = propertyFile.getDirectory();
			String fileName = propertyFile.getFile();				
			owner.dispose();
			// A cancelled dialog returns a null file name, so the joined name is only used after
			// the null check. The field then keeps its old text.
			String fullName = directory + fileName;
			if (fileName != null) {
				fileTextField.setText(fullName);
			}
			// Runs on cancel too, so the completion state always follows the field's current text.
			checkPageComplete();
		}	
		else if (event.getSource() == setButton)
		{
			String symbol = symbolTextField.getText();
			String directory = pathTextField.getText();
			String element = symbol + "=" + directory;
			// With a row selected, that row is overwritten even if the symbol was changed. With
			// none selected, a new row is appended.
			int indexOfElts = virtualPathListBox.getSelectedIndex();
			if(indexOfElts >= 0)
				listModel.set(indexOfElts, element);
			else
				listModel.addElement(element);
			
			// Only a symbol already in pathMaps is rewritten. A new symbol reaches the list model
			// but not pathMaps.
			updatePathMap(symbol, directory);

			symbolTextField.setText("");
			pathTextField.setText("");
			
			// Clearing the selection makes the next Set append instead of overwrite. The resulting
			// selection event sees a null value and leaves the emptied fields alone.
			virtualPathListBox.clearSelection();
			setButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}	
		else if (event.getSource() == deleteButton){
			// Removal affects only the list model; pathMaps keeps the entry.
			int indexOfElts = virtualPathListBox.getSelectedIndex();
			if(indexOfElts >= 0)
				listModel.removeElementAt(indexOfElts);
			
			symbolTextField.setText("");
			pathTextField.setText("");
			setButton.setEnabled(false);
			deleteButton.setEnabled(false);
		}
	}
	
/**
 * Update the data structure that holds the path maps for this project when the user changes
 * either the symbol of the actual path.
 */
	public void updatePathMap(String symbolElement, String directory){
		// Only the first entry whose symbol equals symbolElement exactly (case-sensitive) is
		// replaced. Nothing is added when the symbol is absent, and nothing happens while pathMaps
		// is null.
		boolean foundSymbol = false; 
		if(pathMaps != null){
			for( int i=0; (i < pathMaps.size()) && foundSymbol == false; i++ ){	
				String temp = (String) pathMaps.elementAt(i);			
				String symbol = temp; // if there is no '=' then use the string as symbol
				String path = "";
				int equalInx = temp.indexOf("=");
				
				// Same split rule as valueChanged, so list rows and pathMaps entries match symbols
				// the same way.
				if(equalInx > 0){
					symbol = temp.substring(0, equalInx);
					path = temp.substring(equalInx+1);
				}
				if(symbol.equals(symbolElement)){
					// Example: symbol "SymbSrc" with directory "D:\src" stores "SymbSrc=D:\src".
					String element = symbol + "=" + directory;			
					pathMaps.setElementAt(element, i);
					foundSymbol = true;
				}
			}
		}		
	}

	public void keyPressed(java.awt.event.KeyEvent event) {}
	
/**
 * Disable the Set button once the actual path field has been cleared, and enable it
 * while the actual path field holds text.
 */
	public void keyReleased(java.awt.event.KeyEvent event) {
		if (event.getSource() == (symbolTextField) || 
			event.getSource() == (pathTextField)){

			if(pathTextField.getText().equals("")){
				if(setButton.isEnabled()){
					setButton.setEnabled(false);
				}
			}
			else {
				setButton.setEnabled(true);
			}
		}
		else if(event.getSource() == fileTextField)
		{
			// Both keyTyped and keyReleased rerun the check, so the page state tracks every edit
			// of the file field.
			checkPageComplete();
		}
	}
	
/**
 * Check to ensure that once the user enters a symbol they also enter a actual path. 
 */
	public void keyTyped(java.awt.event.KeyEvent event) 
	{
		if (event.getSource() == (symbolTextField) || 
			event.getSource() == (pathTextField)){

			// Set is enabled whenever the path field holds text, even with an empty symbol.
			// keyReleased turns it off again once the path is emptied.
			if(!pathTextField.getText().equals("")){
				setButton.setEnabled(true);
			}
		}
		else if(event.getSource() == fileTextField)
		{
			checkPageComplete();
		}
	}
	
/**
 * Utility method to retrieve the target model file name from the fileTextField.
 */	 
	public String getOutputInfo()
	{
		return fileTextField.getText();
	}
/**
 * Create a Vector and populate it with all of the items in the virtual path listbox, virtualPathListBox.
 */	 
	public java.util.Vector getVirtualPathVector()
	{
		java.util.Vector virtualPathString = new java.util.Vector();
		// The returned Vector is always a new one, and empty when the list is empty. Its elements
		// are the list's own Strings.
		int sizeListModel2 = listModel.size();
		if(sizeListModel2 > 0){
			for( int index=0; index < listModel.size(); index++)
			{
					virtualPathString.addElement(listModel.elementAt(index));
			}
			return virtualPathString;
		}
		return virtualPathString;
	}

/**
 * Check to ensure that the target model field is not blank.
 */	 
	public void checkPageComplete() 
	{
		// No trimming is done, so a field holding only spaces counts as complete.
		if(!fileTextField.getText().equals(""))
		{
			setPageComplete(true);
		}
		else 
		{		
			setPageComplete(false);
		}
	}
/**
 * Displays the help page for this page.
 */	 
	public void displayHelp() 
	{
		Application helpApp = Application.getApplication("RoseBridge");
		HelpHandler helphandler = helpApp.getHelpHandler();
		helphandler.showURL(helphandler.getURLName("HELP_ROSEBRIDGE_DIR_PAGE"));
	}
	
	public java.util.Vector getPathMaps(){
		return pathMaps;
	}

	public void passSerInfo(String obFileName, Vector pathMaps)
	{
		fileTextField.setText(obFileName);
		checkPageComplete();
		// Only the reference is kept, so later edits by updatePathMap reach the caller's Vector.
		// The list box is not refreshed here; displayVirtualSymbolAndPath does that.
		this.pathMaps = pathMaps;
	}

/**
 * Returns the list entries joined with commas.
 */	
	public String getVirtualPath()
	{
		String temp = "";
		int size = listModel.size();
		// Example: rows "A=x" and "B=y" give "A=x,B=y", and an empty list gives "". A comma inside
		// an entry cannot be told apart from the separator.
		for(int j=0; j<size; j++){
			if(j == 0){
				temp = (String)listModel.elementAt(j);		
			}
			else{
				temp = temp + "," + (String)listModel.elementAt(j);		
			}				
		}
		return temp;
	}
}
