/*
 * A wizard page that collects a source model file, a target directory and a path for each virtual
 * path symbol that the model uses. Picking a file runs FilePreprocessor over it to list the
 * symbols. Each symbol is looked up in pathMaps, a vector of "name" or "name=path" strings that
 * other pages share through getPathMaps and passSerInfo. Each resolved path is scanned in turn for
 * nested symbols, recursively, and pathCheckSet stops any path from being scanned twice. The page
 * counts as complete only when both text fields are non-empty and every list entry carries a
 * non-blank path.
 */
package com.ibm.psh.rb30.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.ob.util.DirectoryDialog;
import com.ibm.ivb.sguides.SGImageUtil;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.psh.rb30.FilePreprocessor;
import com.ibm.psh.rb30.RoseBridge;
import com.ibm.psh.roseparser.Util;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

public class BridgeDataPage extends SmartGuidePage implements ActionListener,KeyListener,ListSelectionListener
{
    private static final String copyright = "Licensed Materials-Property of Example Corp\n(C)"+
                                            " Copyright Example Corp. 1999-All Rights Reserved.\n"+
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Re-laid out in valueChanged, because the symbol label's width changes with each selection.
     */
    private JPanel symbolPathPanel;
    /**
     * Entries are "symbol" or "symbol=path"; null until passSerInfo supplies a vector or a parsed
     * symbol has no mapping. Unlike the list, it is not reset when a new file is parsed, so paths
     * set earlier are applied to a later model.
     */
    private Vector pathMaps ;
    /**
     * Only stored and handed back by isRToOB; no layout or behaviour on this page depends on it.
     */
    private boolean bRToOB  ;
    /*
     * Component Declaration 
     */
   
    protected JTextField fileTextField      ;
    protected JTextField pathTextField      ;
    protected JTextField obDirTextField     ;
    protected JList  virtualPathListBox     ;
    protected JLabel symbolValue            ;
    protected JTextField symbolTextField	;
    protected JButton fileFindButton        ;
    protected JButton obDirFindButton       ;
    protected JButton xmlDirFindButton      ;
    protected JButton deleteButton          ;
    protected JButton setButton             ;
    protected JRadioButton oneProjectRB			;
    protected JRadioButton separateProjectRB	;
    protected JRadioButton wholeModelRB     = null  	;
    protected JRadioButton selectedRB  		= null;
    /**
     * Backs the symbol list, using the same "symbol" or "symbol=path" format as pathMaps; read by
     * the completeness checks and by both getters.
     */
    protected DefaultListModel listModel	;
    /**
     * Path strings already scanned for nested symbols; reset to null for each newly parsed file.
     */
    protected Vector pathCheckSet			;
    /**
     * Symbols already shown in the list, so findSymbols never adds the same symbol twice.
     */
    protected Vector symbolSet				;
    
    
    /**
     * Uses a fixed title and icon and takes the description from the resource bundle; page1Title
     * prefills the source model field.
     */
    public BridgeDataPage(BridgeSmartGuide smartGuide, boolean type,String page1Title) {
    
    	Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
    	bRToOB = type ;
    	pathMaps = null;
		
  		setTitle(app.getString("R2OTITLE1"));
    	Icon icon=SGImageUtil.loadIcon(getClass(),"r2ob.gif");

		setDescription(app.getString("R2OB_DESC1"));
		
    	setIconMode(true);
    	setIcon(icon);
    	
    	createContents(page1Title);
    }
    
    /**
     * Same as the other constructor, except the caller supplies the description text instead of
     * the bundle key.
     */
    public BridgeDataPage(BridgeSmartGuide smartGuide, boolean type,String page1Title,String descString) {
    
    	Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
    	bRToOB = type ;
    	pathMaps = null;
		
  		setTitle(app.getString("R2OTITLE1"));
    	Icon icon=SGImageUtil.loadIcon(getClass(),"r2ob.gif");

		setDescription(descString);
		
    	setIconMode(true);
    	setIcon(icon);
    	
    	createContents(page1Title);
    }
    public void createContents(String initInputInfo)
	{
    	Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

	    JPanel panel = new JPanel(new GridBagLayout());
	    setClient(panel);
	    GridBagConstraints c = new GridBagConstraints();
	    c.anchor = GridBagConstraints.NORTHWEST;

	    c.fill = GridBagConstraints.HORIZONTAL;
	    c.weightx = 1;
    
	    JPanel centerPanel = new JPanel(new GridBagLayout());
	    JPanel topRowPanel = new JPanel(new GridBagLayout());
	    JLabel viewLbl = new JLabel(app.getString("SOURCE_MODEL"));
	    fileTextField = new JTextField(initInputInfo);
	    fileTextField.addKeyListener(this);	    
	    fileFindButton = new JButton(app.getString("FIND"));
	    fileFindButton.addActionListener(this);

	    JPanel pathPanel = new JPanel(new GridBagLayout());
	    pathPanel.setBorder(new TitledBorder(app.getString("VIRTUALTITLE")));
	    
	    listModel =new DefaultListModel();
	    virtualPathListBox  =new JList(listModel);
	    JScrollPane virtualPathListScrollPane = new JScrollPane(virtualPathListBox,
									JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
									JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		virtualPathListScrollPane.setDoubleBuffered(true);
	    virtualPathListBox.setSize(1,1);
	    virtualPathListScrollPane.setSize(1,1);	    
	    pathPanel.setSize(5,5);
	    
	    symbolPathPanel = new JPanel(new GridBagLayout());
	    EtchedBorder border = new EtchedBorder();
	    symbolPathPanel.setBorder(border);
	    JLabel symbolLabel = new JLabel(app.getString("SYMBOL_COLON"));
	    symbolValue = new JLabel(" ");
	    setButton = new JButton(app.getString("SET"));
	    // Stays disabled until keyTyped sees input in the path field, and is disabled again after
	    // each Set.
	    setButton.setEnabled(false);
	    setButton.addActionListener(this);
	    JLabel pathLabel = new JLabel(app.getString("ACTUALPATH"));
	    pathTextField = new JTextField();
	    pathTextField.addKeyListener(this);
	    
	    
	    JPanel bottomRowPanel = new JPanel(new GridBagLayout());
	    JLabel dirLbl = new JLabel(app.getString("TARGET_PROJECT"));
	    obDirTextField = new JTextField();
	    obDirTextField.addKeyListener(this);
	    obDirFindButton = new JButton(app.getString("FIND"));
	    obDirFindButton.addActionListener(this);
	    
	    // Center Panel - Contents
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		panel.add(centerPanel, c);
	
		// Center Panel - source model row
		GridBagConstraints c1 = new GridBagConstraints();
		c1.anchor = GridBagConstraints.NORTHWEST;
		c1.fill = GridBagConstraints.HORIZONTAL;
		c1.gridx = 0;
		c1.gridy = 0;
		c1.weightx = 1.0;
		c1.weighty = 1.0;
	    c1.insets = new Insets(5, 5, 0, 10);	
	    centerPanel.add(topRowPanel, c1);
	    
	    // Center Panel - virtual symbol path list
		c1.anchor = GridBagConstraints.NORTHWEST;
		c1.fill = GridBagConstraints.HORIZONTAL;		
		c1.gridx = 0;
		c1.gridy = 1;
		c1.weightx = 1.0;
		c1.weighty = 0.0;

		// The left inset of 50 indents the symbol list under the source model row.
		c1.insets = new Insets(5, 50, 0, 20);
		centerPanel.add(pathPanel, c1);	    
		
	    // TopRowPanel - "Source Model" label
		GridBagConstraints cTopRowPanel = new GridBagConstraints();
		cTopRowPanel.anchor = GridBagConstraints.NORTHWEST;
		cTopRowPanel.fill = GridBagConstraints.HORIZONTAL;
		cTopRowPanel.gridx = 0;
		cTopRowPanel.gridy = 0;
		cTopRowPanel.insets = new Insets(5, 10, 0, 0);
		topRowPanel.add(viewLbl, cTopRowPanel);
		
		// TopRowPanel - source model text field
		cTopRowPanel.anchor = GridBagConstraints.NORTHWEST;
		cTopRowPanel.fill = GridBagConstraints.HORIZONTAL;
		cTopRowPanel.gridx = 1;
		cTopRowPanel.gridy = 0;
		cTopRowPanel.weightx = 1.0;
		cTopRowPanel.insets = new Insets(5, 5, 0, 0);
		topRowPanel.add(fileTextField, cTopRowPanel);
		
		
		// TopRowPanel - find button
		cTopRowPanel.gridx = 2;
		cTopRowPanel.gridy = 0;
	    cTopRowPanel.weightx = 0.0;
	    cTopRowPanel.insets = new Insets(5, 5, 0, 10);
		topRowPanel.add(fileFindButton, cTopRowPanel);
	    
	    // Path Panel - symbol list and symbol/path editor
		GridBagConstraints cMiddleRowPanel = new GridBagConstraints();
		cMiddleRowPanel.anchor = GridBagConstraints.NORTHWEST;
		cMiddleRowPanel.fill = GridBagConstraints.HORIZONTAL;
		cMiddleRowPanel.gridx = 0;
		cMiddleRowPanel.gridy = 0;
		cMiddleRowPanel.weightx = 1.0;
		cMiddleRowPanel.weighty = 0.0;
		cMiddleRowPanel.insets = new Insets(5, 5, 0, 10);
		pathPanel.add(virtualPathListScrollPane, cMiddleRowPanel);

		cMiddleRowPanel.anchor = GridBagConstraints.NORTHWEST;
		cMiddleRowPanel.fill = GridBagConstraints.HORIZONTAL;
		cMiddleRowPanel.gridx = 0;
		// Nothing occupies row 1, and GridBagLayout collapses empty rows, so the editor sits
		// directly below the list.
		cMiddleRowPanel.gridy = 2;
		cMiddleRowPanel.gridheight = 1;
		cMiddleRowPanel.weightx = 1.0;
		cMiddleRowPanel.weighty = 1.0;
		cMiddleRowPanel.insets = new Insets(5, 5, 0, 10);
		pathPanel.add(symbolPathPanel, cMiddleRowPanel);
		
		
		// SymbolPathPanel - "Symbol:" label
		GridBagConstraints cSymbolPathPanel = new GridBagConstraints();
		cSymbolPathPanel.anchor = GridBagConstraints.NORTHWEST;
		cSymbolPathPanel.fill = GridBagConstraints.HORIZONTAL;
		cSymbolPathPanel.gridx = 0;
		cSymbolPathPanel.gridy = 0;
		cSymbolPathPanel.insets = new Insets(5, 10, 0, 0);
		symbolPathPanel.add(symbolLabel, cSymbolPathPanel);
		
		// SymbolPathPanel - "Symbol"  
		cSymbolPathPanel.anchor = GridBagConstraints.NORTHWEST;
		cSymbolPathPanel.fill = GridBagConstraints.HORIZONTAL;
		cSymbolPathPanel.gridx = 1;
		cSymbolPathPanel.gridy = 0;
		cSymbolPathPanel.weightx = 1.0;
		cSymbolPathPanel.insets = new Insets(5, 0, 0, 0);
		symbolPathPanel.add(symbolValue, cSymbolPathPanel);		
		
		// SymbolPathPanel - "Actual Path:" label
		cSymbolPathPanel.anchor = GridBagConstraints.NORTHWEST;
		cSymbolPathPanel.fill = GridBagConstraints.HORIZONTAL;
		cSymbolPathPanel.gridx = 0;
		cSymbolPathPanel.gridy = 1;
	    cSymbolPathPanel.weightx = 0.0;
	    cSymbolPathPanel.insets = new Insets(5, 10, 0, 0);
		symbolPathPanel.add(pathLabel, cSymbolPathPanel);
	    
		// SymbolPathPanel - path text field
		cSymbolPathPanel.anchor = GridBagConstraints.NORTHWEST;
		cSymbolPathPanel.fill = GridBagConstraints.HORIZONTAL;
		cSymbolPathPanel.gridx = 1;
		cSymbolPathPanel.gridy = 1;
		cSymbolPathPanel.weightx = 1.0;
		cSymbolPathPanel.insets = new Insets(5, 0, 0, 0);
		symbolPathPanel.add(pathTextField, cSymbolPathPanel);
		
		cSymbolPathPanel.anchor = GridBagConstraints.NORTHWEST;
		cSymbolPathPanel.fill = GridBagConstraints.HORIZONTAL;
		cSymbolPathPanel.gridx = 2;
		cSymbolPathPanel.gridy = 1;
		cSymbolPathPanel.weightx = 0.0;
		cSymbolPathPanel.insets = new Insets(5, 5, 5, 10);
		symbolPathPanel.add(setButton, cSymbolPathPanel);
	 			
		// Bottom Panel - target project row
		c.gridx = 0;
		c.gridy = 2;
		c.gridheight = 1;
		c.insets = new Insets(10, 5, 0, 0);
		panel.add(bottomRowPanel, c);	    
				
		// BottomRowPanel - "Target Project" label
		GridBagConstraints cBottomRowPanel = new GridBagConstraints();
		cBottomRowPanel.anchor = GridBagConstraints.NORTHWEST;
		cBottomRowPanel.fill = GridBagConstraints.HORIZONTAL;
		cBottomRowPanel.gridx = 0;
		cBottomRowPanel.gridy = 0;
		cBottomRowPanel.insets = new Insets(5, 10, 0, 0);
		bottomRowPanel.add(dirLbl, cBottomRowPanel);
		
		// BottomRowPanel - "TargetTextField"
		cBottomRowPanel.anchor = GridBagConstraints.NORTHWEST;
		cBottomRowPanel.fill = GridBagConstraints.HORIZONTAL;
		cBottomRowPanel.gridx = 1;
		cBottomRowPanel.gridy = 0;
		cBottomRowPanel.weightx = 1.0;
		cBottomRowPanel.insets = new Insets(5, 5, 0, 0);
		bottomRowPanel.add(obDirTextField, cBottomRowPanel);
		
		// BottomRowPanel - find button
		cBottomRowPanel.gridx = 2;
		cBottomRowPanel.gridy = 0;
	    cBottomRowPanel.weightx = 0.0;
	    cBottomRowPanel.insets = new Insets(5, 5, 0, 10);
		bottomRowPanel.add(obDirFindButton, cBottomRowPanel);
		
		// List selection
		virtualPathListBox.addListSelectionListener(this);		
	    
		// Every component that valueChanged and the key handlers touch already exists at this
		// point, so listener events cannot reach a null field.
		setFocusOnFileField();		
	}
	
	/**
	 * Returns the text after the first '=' of the first entry whose name matches. Returns null
	 * when pathMaps is null, when nothing matches or when the match is a bare name. Example: with
	 * ["A", "B=/x"], "B" gives "/x" while "A" and "C" give null. An entry "B=" gives "", not null.
	 */
	public String findPathInPathMapFromSymbol(String symbol) {
		String symbolPath = null;
		boolean bFound = false;
		if (pathMaps !=null)
		{
			for (int m=0; m<pathMaps.size() && !bFound; m++)
			{
				String symbolPathString = (String) pathMaps.elementAt(m);
				String symbolName = symbolPathString;
				int index = symbolPathString.indexOf("=");
				if (index > 0)
				{
					symbolName = symbolPathString.substring(0, index);
				}
				if (symbolName.equals(symbol))
				{
					if (index > 0)
					    symbolPath = symbolPathString.substring(index + 1);
					bFound = true;
				}
			}
		}
		return symbolPath;
	}
	
	/**
	 * Rebuilds the list for a newly chosen model. A null or empty name leaves the list empty.
	 * Mapped symbols are shown as "name=path". Unmapped ones are shown bare and appended to
	 * pathMaps so they can be set later.
	 */
	public void displayVirtualSymbolAndPath(String fileName)
	{
		symbolSet = null;
		pathCheckSet = null;
		listModel.removeAllElements();
		if (fileName == null || fileName.equals(""))
		{
			return;
		}
		FilePreprocessor fp = new FilePreprocessor(fileName);
		Vector virtualSymbolVector = fp.getPathes();
		Vector temp = new Vector();

		if (virtualSymbolVector != null)
		{
			int i = 0;
			int symbolNumber = virtualSymbolVector.size();
			int convertedNumber = 0;
			while ((symbolNumber > 0) && (i < symbolNumber)){
				String symbol = (String) virtualSymbolVector.elementAt(i);
				String symbolPathString = symbol;
				String symbolName = symbol;
				String symbolPath = "";
				String symbolPathInPathMap = findPathInPathMapFromSymbol(symbol);
				if (symbolPathInPathMap != null)
				{
					symbolName = symbol;
					symbolPath = symbolPathInPathMap;
					symbolPathString = new StringBuffer(String.valueOf(symbolName)).append("=").append(symbolPath).toString();
					temp.addElement(symbolPath);
					convertedNumber++;
				}else{
					if (pathMaps == null)
						pathMaps = new Vector();
					pathMaps.addElement(symbolPathString);
				}
				listModel.addElement(symbolPathString);
				if (symbolSet == null)
					symbolSet = new Vector();
				symbolSet.addElement(symbol);
				// convertedNumber can never exceed i+1, so this holds only on the last pass and
				// only if every symbol was mapped. Example: three symbols, all mapped, give
				// convertedNumber 3 at i=2, and then each path is scanned. If any symbol is
				// unmapped, scanning waits for checkSymbolPath after a Set.
				if (symbolNumber == convertedNumber){
					int number = temp.size();
					//perform CAT find
					for (int j=0; j<number; j++)
					{
						String convertedPath = (String) temp.elementAt(j);
						findSymbols(convertedPath);
					}
				}		
				i++;			
			}
		}
	}
	
	/**
	 * Depth-first walk over nested symbols. findCatSymbols returns null for a path it has already
	 * scanned, which ends the recursion even when paths refer back to each other.
	 */
	public void findSymbols(String symbolPath)
	{
		Vector catSymbols = findCatSymbols(symbolPath);
		if (catSymbols == null)
			return;
		int catSymbolsNumber = catSymbols.size();
		for (int i=0;i<catSymbolsNumber; i++)
		{
			String catSymbol = (String) catSymbols.elementAt(i);
			String catSymbolPath = findPathInPathMapFromSymbol(catSymbol);
			// Passes the path just looked up. That rewrites an existing entry to the same value,
			// or appends a bare name for a symbol missing from pathMaps. Nothing happens while
			// pathMaps is null.
			updatePathMap(catSymbol, catSymbolPath);
			if (symbolSet == null)
				symbolSet = new Vector();
			if (!symbolSet.contains(catSymbol))
			{
				String catSymbolPathString = catSymbol;
				// A blank or unknown path is shown as the bare name, so isVirtualSymbolComplete
				// treats that entry as unset.
				if ((catSymbolPath != null) && !(catSymbolPath.trim().equals("")))
				   catSymbolPathString = new StringBuffer(String.valueOf(catSymbol)).append("=").append(catSymbolPath).toString();
				listModel.addElement(catSymbolPathString);
				symbolSet.addElement(catSymbol);
			}
			if (catSymbolPath != null)
			{
				findSymbols(catSymbolPath);
			}
		}
	}
	
	/**
	 * Scans a path only once, comparing the exact string, so "/a" and "/a/" count as two paths.
	 * Returns null for a path already seen.
	 */
	public Vector findCatSymbols(String virtualSymbolPath)
	{
		Vector catSymbols = null;
		if (pathCheckSet == null)
			pathCheckSet = new Vector();
		if (!pathCheckSet.contains(virtualSymbolPath))
		{
			catSymbols = FilePreprocessor.getVirtualSymbols(virtualSymbolPath);
			pathCheckSet.addElement(virtualSymbolPath);
		}
		return catSymbols;
	}
	
	/**
	 * Rewrites the first entry with a matching name as "name=path", or as the bare name when the
	 * path is null or blank, which clears it. It appends an entry when no name matches. Example:
	 * ["A=/old"] with ("A", "/new") gives ["A=/new"], and with ("A", " ") gives ["A"].
	 */
	public void updatePathMap(String symbol, String symbolPath)
	{
		boolean bFound = false;
		if (pathMaps !=null)
		{
			for (int m=0; m<pathMaps.size() && !bFound; m++)
			{
				String symbolPathString = (String) pathMaps.elementAt(m);
				String symbolName = symbolPathString;
				String path = "";
				int index = symbolPathString.indexOf("=");
				if (index > 0)
				{
					symbolName = symbolPathString.substring(0, index);
					path = symbolPathString.substring(index + 1);
				}
				if (symbolName.equals(symbol))
				{
					if ((symbolPath) != null && !(symbolPath.trim().equals("")))
					{
						symbolName = new StringBuffer(String.valueOf(symbolName)).append("=").append(symbolPath).toString();
					}
					pathMaps.setElementAt(symbolName, m);
					bFound = true;
				}
			}
			if (bFound == false)
			{
				String symbolPathString = null;
				if ((symbolPath) != null && !(symbolPath.trim().equals("")))
				{
					symbolPathString = new StringBuffer(String.valueOf(symbol)).append("=").append(symbolPath).toString(); 
				}else
				{
					symbolPathString = symbol;
				}
			    pathMaps.addElement(symbolPathString);
			}
		}
	}
	
	/**
	 * Scans for nested symbols only when every list entry has a non-blank path. The paths are
	 * collected into v first because findSymbols appends to listModel while the loop runs.
	 */
	public void checkSymbolPath()
	{
		int itemNumber = listModel.size();
		boolean complete = true;
		Vector v = new Vector();
		for (int i=0; i<itemNumber; i++)
		{
			String item = (String) listModel.elementAt(i);
			int index = item.indexOf("=");
			if (index > 0)
			{
				String key = item.substring(0, index);
				String value = item.substring(index + 1);
				if (value.trim().equals(""))
				{
					complete = false;
				}else{
					v.addElement(value);
				}
			}else{
				complete =false;
			}
		}
		
		// Paths already scanned are skipped inside findCatSymbols, so calling this after every Set
		// does not repeat work.
		if (complete)
		{
			//do findSymbol for subvirtual symbol
			int pathNumber = v.size();
			for (int i=0; i<pathNumber; i++)
			{
				String symbolPath = (String) v.elementAt(i);
				findSymbols(symbolPath);
			}	
		}
	}
	
	/**
	 * False if any entry lacks an '=' after its first character or has only blanks after it; true
	 * for an empty list. Example: "A=/p" passes and "A=" fails.
	 */
	public boolean isVirtualSymbolComplete()
	{
		boolean complete = true;
		int itemNumber = listModel.size();
		
		for (int i=0; i<itemNumber; i++)
		{
			String item = (String) listModel.elementAt(i);
			int index = item.indexOf("=");
			if (index > 0)
			{
				String key = item.substring(0, index);
				String value = item.substring(index + 1);
				if (value.trim().equals(""))
				{
					complete = false;
				}
			}else{
				complete =false;
			}
		}
		return complete;
	}
	
	/**
	 * Loads the selected entry into the editor, splitting it at the first '='. A null selection,
	 * which follows clearSelection in the Set handler, is ignored, so the cleared editor stays
	 * empty.
	 */
	public void valueChanged(ListSelectionEvent e)
	{
		if (e.getSource() == virtualPathListBox)
		{
			String key =(String) virtualPathListBox.getSelectedValue();
			if (key != null)
			{
				String symbolName;
				String path;
				int index = key.indexOf("=");
				symbolName = key;
				path = "";
				if (index > 0)
				{
					symbolName = key.substring(0, index);
					path = key.substring(index + 1);
				}
				symbolValue.setText(symbolName);
				pathTextField.setText(path);
				symbolPathPanel.doLayout();
			}
		}
	}
	
	public void setFocusOnDestField(){
	    setFocusComponent(obDirTextField);
	}
	
	public void setFocusOnFileField(){
	    setFocusComponent(fileTextField);
	}

	/*
	* (non-Javadoc)
	* @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	*/
	public void actionPerformed(ActionEvent e)
	{
		// Each branch returns after handling its own source and rechecks completeness, because the
		// fields it changes feed checkPageComplete.
		Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
		if (e.getSource()==fileFindButton)
		{
			// FileDialog needs a Frame owner, so a hidden temporary frame is made and disposed
			// once the dialog closes.
			JFrame fileDlgOwner = new JFrame();
			FileDialog fileDlg = new FileDialog(fileDlgOwner,"",FileDialog.LOAD);
			String dirPath = fileTextField.getText().trim();
			// The field's text, usually a full file path, is offered as the starting directory.
			if (!dirPath.equals(""))
			{
				fileDlg.setDirectory(dirPath);
			}
			fileDlg.show();
			String modelDirPath = fileDlg.getDirectory();
			String modelName =fileDlg.getFile();
			fileDlg.dispose();
			fileDlgOwner.dispose();
			String modelPath =new StringBuffer(String.valueOf(modelDirPath)).append(modelName).toString();
			// getFile returns null when the dialog is cancelled, and then the field and list are
			// left as they were.
			if (modelName != null)
			{
				fileTextField.setText(modelPath);
				// The model is parsed again only if the chosen path differs from the field's old
				// text, so picking the same file again keeps the list and any paths set on it.
				if (!(dirPath.equals(modelPath)))
					displayVirtualSymbolAndPath(modelPath);
			}
			checkPageComplete();
			return;
		}
		if (e.getSource()==obDirFindButton)
		{
			JFrame dirDlgOwner = new JFrame();
			DirectoryDialog dirDlg = new DirectoryDialog(dirDlgOwner, app.getString("PROJECT_DIRECTORY"));
			String dir = obDirTextField.getText().trim();
			if (!(dir.equals("")))
				dirDlg.setInitialDirectory(dir);
			dirDlg.setBounds(100, 30, 350, 500);
			dirDlg.show();
			String obDir = dirDlg.getDirectory();
			dirDlgOwner.dispose();
			// A null result means the dialog was cancelled, and then the current target is kept.
			if (obDir != null)
				obDirTextField.setText(obDir);
			checkPageComplete();
			return;
		}
		if (e.getSource()==setButton)
		{
			String symbolName = symbolValue.getText();
			String path = pathTextField.getText();
			// An empty path yields "name=", which isVirtualSymbolComplete still counts as unset.
			String key = new StringBuffer(String.valueOf(symbolName)).append("=").append(path).toString();
			int index = virtualPathListBox.getSelectedIndex();
			// With no selection (index -1), nothing is stored, but the editor is still cleared
			// below.
			if (index >= 0)
			{
			    listModel.set(index, key);
			    updatePathMap(symbolName, path);
			    // Runs after the update, so a Set that completes the list at once scans the newly
			    // entered path for nested symbols.
			    checkSymbolPath();
			}
			// This fires valueChanged with a null selection, which it ignores, so the fields
			// cleared next stay empty.
			virtualPathListBox.clearSelection();
			symbolValue.setText("");
			pathTextField.setText("");
			setButton.setEnabled(false);
			checkPageComplete();
			return;
		}		
	}

	/*
	* (non-Javadoc)
	* @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	*/
	public void keyPressed(KeyEvent e)
	{
	}

	/*
	* (non-Javadoc)
	* @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	*/
	public void keyReleased(KeyEvent e)
	{
		// Typing in the file or target field only rechecks completeness. Symbols are parsed only
		// when a file is chosen through the Find button.
		if (e.getSource()==pathTextField)
		{
			String p = pathTextField.getText();
			// Disables Set once the path field is empty, including when a backspace that keyTyped
			// let enable the button removed the last character.
			if (p.equals(""))
			{
				if (setButton.isEnabled())
					setButton.setEnabled(false);	
				return;	
			}
		}else if ((e.getSource()==fileTextField) || (e.getSource()==obDirTextField))
        {
            checkPageComplete();
        }		            			
	}

	/*
	* (non-Javadoc)
	* @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	*/
	public void keyTyped(KeyEvent e)
	{
		// keyTyped runs before the text changes, so getText returns the old content. Example:
		// typing 'a' into an empty field gives p "" with a non-control character, which enables
		// Set. A backspace on "x" sees "x" and enables it, and then keyReleased sees "" and
		// disables it.
		if (e.getSource()==pathTextField)
		{
			String p = pathTextField.getText();
			if (!(p.equals("")) || !Character.isISOControl(e.getKeyChar()))
			{
				if (!setButton.isEnabled())
					setButton.setEnabled(true);	
				return;	
			}
		}
	}
	
	
	public boolean isRToOB()
    {
        return bRToOB;
    }
    
    /**
     * Returns the text as typed, untrimmed, although the Find handler trims it before use.
     */
    public String getInputInfo()
    {
        return fileTextField.getText();
    }
    
    public String getOutputInfo()
    {
        return obDirTextField.getText();
    }
    
    /**
     * Joins the list entries with commas, or returns "" when the list is empty. Example: ["A=/p",
     * "B"] gives "A=/p,B".
     */
    public String getVirtualPath()
    {
        String pathString = "";
        int size = listModel.size();
        for (int i=0; i<size; i++)
        {
            if (i == 0)
                pathString = (String) listModel.elementAt(i);
            else
                pathString = new StringBuffer(String.valueOf(pathString)).append(",").append((String) listModel.elementAt(i)).toString();
        }
        return pathString;
    }
    
    /**
     * Returns a new vector holding the list's current entries, so later edits to the list do not
     * change it.
     */
    public Vector getVirtualPathVector()
    {
        Vector virtualPathVector = new Vector();
        if (listModel.size() > 0){
            for (int i=0; i<listModel.size(); i++){
                virtualPathVector.addElement(listModel.elementAt(i));
            }
        }else{
            return virtualPathVector;
        }
        return virtualPathVector;
    }
    
    /**
     * Empty fields are caught first; otherwise completeness depends on every symbol entry having a
     * path.
     */
    public void checkPageComplete()
    {
        if (fileTextField.getText().equals("") ||
            obDirTextField.getText().equals("") ){
            setPageComplete(false);
        }else{
        	if (!(isVirtualSymbolComplete()))
        		setPageComplete(false);
        	else
        		setPageComplete(true);
        } 
    }
    
    
    /**
     * Valid only when Util.isValidPath returns 2 for the target field's text; any other result
     * means invalid.
     */
    public boolean checkDestination(){
        boolean valid = true;
        if(Util.isValidPath(obDirTextField.getText()) != 2){
            valid = false;
        }
        return valid;
    }   

    /**
     * Looks up the help URL registered under this page's key and shows it through the
     * application's help handler.
     */
    public void displayHelp()
    {
        Application app = Application.getApplication("RoseBridge");
        HelpHandler helpHandler = app.getHelpHandler();
        String helpURL = helpHandler.getURLName("HELP_ROSEBRIDGE_BOSS_PAGE");
        helpHandler.showURL(helpURL);
    }
    
    /**
     * Returns the live vector, possibly null, so changes the caller makes show up in later lookups
     * on this page.
     */
    public Vector getPathMaps() {
    	return pathMaps;
    }
    
    /**
     * Adopts the caller's vector as pathMaps without copying it and sets the target field. It
     * neither reparses the model nor rechecks completeness, so the mappings take effect only when
     * a file is next chosen.
     */
    public void passSerInfo(String destDir, Vector pathMapVector) {
    	obDirTextField.setText(destDir);
    	pathMaps = pathMapVector;
    }
}
