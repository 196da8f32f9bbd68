/*
 * Drives a two-way conversion wizard between Rose model files and Object Builder projects, built
 * from SmartGuide pages. A BridgeDataPage is added at construction, and a TreePage can be added
 * after it or removed; removing the tree page keeps its model Id so a later conversion can reuse
 * it. On finish, done() may ask to create a missing destination directory or to overwrite an
 * existing file, and then calls doRtoOB or doOBtoR. Both conversions save the chosen paths through
 * writeToSer and report progress in a ProgressDialog held in a shared field. Each then backs up
 * any existing xmi.xml to xmi.xm~ and saves a new one. Once loadXmiAndMdl has loaded a Rose model,
 * doRtoOB reuses that model instead of loading it again.
 */
package com.ibm.psh.rosebridge.ui;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.rosebridge.ModelToOb;
import com.ibm.psh.rosebridge.ModelToRose;
import com.ibm.psh.rosebridge.ObToModel;
import com.ibm.psh.rosebridge.RoseBridge;
import com.ibm.psh.rosebridge.RoseToModel;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xload.XMLLoad;
import com.ibm.psh.xoldsave.XMLSave;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * The guide listens to its own window events, and only uses activation to bring a running progress
 * dialog back in front.
 */
public class BridgeSmartGuide extends SmartGuide implements WindowListener
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
											"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
											"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";
	public static final String TITLE;

	static
	{
		// The title is read once, in the static initializer, because the constructor must pass it
		// to super before any instance code runs.
		TITLE = Application.getApplication(RoseBridge.BRIDGE_APPKEY).getString("TITLE");
	}

	private BridgeDataPage dataPage;
	private TreePage treePage;
	/**
	 * Set to true only after a Rose load in loadXmiAndMdl succeeds, and never reset in this class.
	 * Once it is true, doRtoOB takes the model Id from the tree page or from the saved Id instead
	 * of loading again.
	 */
	private boolean bLoadRoseModel = false;
	/**
	 * Filled by removeTreePage, so the model Id outlives the discarded tree page.
	 */
	private Id modelIdFromTreePage;
	/**
	 * Non-null only while doRtoOB or doOBtoR is running; windowActivated reads it to refocus the
	 * progress dialog.
	 */
	private ProgressDialog pm = null;

	public BridgeSmartGuide(JFrame frame, boolean b, String r, String c)
	{
	  	super(frame,TITLE);

		addWindowListener(this);
		treePage = null;
		// The data page is the only page the guide has when it is constructed.
		dataPage = new BridgeDataPage(this, b, r, c);
		addPage(dataPage);
	}

	public Dimension getPreferredSize()
	{
		Dimension scrSize = getToolkit().getScreenSize();
		// The multiplication happens before the integer division. For example, a 1024x768 screen
		// gives 682x548.
		return new Dimension(scrSize.width*2/3, scrSize.height*5/7);
	}

	public void addTreePage(String c, String v, String r)
	{
		System.out.println("create tree page and add to smart guide");
		// While a tree page exists, further calls add nothing, so the guide never holds two tree
		// pages.
		if( treePage == null )
		{
			treePage = new TreePage(this, c, v, r);
			addPage(treePage);
		}
	}

	public void removeTreePage()
	{
		System.out.println("remove tree page");
		if( treePage != null )
		{
			modelIdFromTreePage = treePage.getModelId(); // Get model ID from Tree before remove treePage.
			removePage(treePage);
			// Clearing the field lets addTreePage build a fresh page, and makes doRtoOB fall back
			// to the saved modelIdFromTreePage.
			treePage = null;
		}
	}

	public boolean cancel()
	{
		// Cancelling is always allowed.
		return true;
	}

	public boolean checkDestination()
	{
		return dataPage.checkDestination();
	}

	public boolean done()
	{
		SmartGuidePage curpage = getCurrentPage();
		SmartGuidePage nexpage = curpage.getNextPage();
		Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
		boolean bReturn = true;
		int yesno = JOptionPane.OK_OPTION;

		// Only the Rose-to-OB direction checks the destination. If it is missing, only a Yes
		// answer creates the directory. Any other answer, including closing the dialog, makes
		// done() return false without converting.
		if( dataPage.isRToOB() && !checkDestination() )
		{
			if( !(curpage instanceof BridgeDataPage) )
				turnToPage(dataPage);
			dataPage.setFocusOnDestField();

			int result = JOptionPane.NO_OPTION; // NO
			JOptionPane optionpane = new JOptionPane(app.getString("DIRECTORY")+" " +
							dataPage.getOutputInfo() + " " +
							app.getString("NOTEXISTQUESTION"),
							JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
			Dialog dialog = optionpane.createDialog(this, "Object Builder");
			dialog.show();
			Object selectedValue = optionpane.getValue();
			// If the dialog is closed without pressing a button, the value is not an Integer, so
			// result keeps its initial No.
			if (selectedValue instanceof Integer)
				result = ((Integer)selectedValue).intValue();

			if( result == JOptionPane.YES_OPTION )
			{
				// Create whole directory for connection
				Util.createDirectory(dataPage.getOutputInfo());
			}
			else
				yesno = JOptionPane.CANCEL_OPTION;

			dialog.dispose();
			dataPage.setFocusOnDestField();
		}

		if(yesno == JOptionPane.OK_OPTION)
		{
			// Process data page with the corresponding conversion when finish button is pressed.
			if( curpage != null )
			{
				if( curpage instanceof BridgeDataPage )
				{
					// When no page follows the data page, the whole conversion runs with an empty
					// include list. When a tree page follows, Rose-to-OB uses only the tree's
					// selected nodes.
					if( nexpage == null )
					{
						// Call the OB/R function when clicking on the finish button.
						if( dataPage.isRToOB() )
						{
							Vector includeElements = new Vector();
							doRtoOB(includeElements);
						}
						else
						{
							String u = dataPage.getOutputInfo();
							File ffile = new File(u);
							boolean bTemp = true;
							if( ffile.exists() ) // if file exists, prompt to warn the user.
							{
								int result = JOptionPane.NO_OPTION; // CANCEL
								JOptionPane optionpane = new JOptionPane(u+" "+
												app.getString("OVERWRITEQUESTION"),
												JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION);
								Dialog dialog = optionpane.createDialog(this,
												app.getString("OBJECT_BUILDER"));
								dialog.show();
								Object selectedValue = optionpane.getValue();
								if (selectedValue instanceof Integer)
									result = ((Integer)selectedValue).intValue();

								// result starts at NO_OPTION, so closing the dialog also cancels
								// the overwrite.
								if( result == JOptionPane.NO_OPTION )
									bTemp = false;
								dialog.dispose();
							}

							if( bTemp ) // overwrite the file.
							{
								try
								{
									// An exception from doOBtoR is only printed, and bReturn stays
									// true.
									bReturn = doOBtoR();
								}
								catch(Exception _ex)
								{
									System.out.println(_ex);
								}
							}
							else	// cancel
								bReturn = false;
						}
					}
					else if( dataPage.isRToOB() )
						doRtoOB(treePage.getSelectedTreeNode());
				}	// if( curpage instanceof BridgeDataPage )
				else if( curpage instanceof TreePage )
				{
					// in case the previous page is treepage
					if( dataPage.isRToOB() )
						doRtoOB(treePage.getSelectedTreeNode());
				}
			}	// if( curpage != null )
		}
		else
			bReturn = false;

		// The result is false when the user declines to create the directory or to overwrite the
		// file, or when doOBtoR returns false.
		return bReturn;
	}

	// save data of page 1 of directories at RtoOB, OBtoR
	public void writeToSer()
	{
		try
		{
			ObjectOutputStream output;
			// The file is rewritten on every call with three tagged strings in a fixed order. Both
			// the directory and the file use the tag OB2R, so a reader has to tell them apart by
			// order. Write failures are ignored, so the conversion goes on regardless.
			output = new ObjectOutputStream(new FileOutputStream("c:\\winnt\\rosebridge.ser"));
			output.writeObject("R2OB "+BridgeDataPage.R2OBDirectory);
			output.writeObject("OB2R "+BridgeDataPage.OB2RDirectory);
			output.writeObject("OB2R "+BridgeDataPage.OB2RFile);
			output.close();
		}
		catch(Exception _ex)
		{
		}
	}

	// loadXmiAndMdl
	// in(m) model id
	// in(x) XMI file
	// in(r) rose data file
	// in(v) virtual path
	// out return model id
	public Id loadXmiAndMdl(Id m, String x, String r, String v)
	{
		// If the XMI file exists, its parsed model replaces m even when parsing threw. If the Rose
		// load fails, the method returns null and the Rose flag stays false.
		Id tempModelId = m;
		// Load the xmi.xml file if it exists
		File file = new File(x);
		if( file.exists() )
		{
			System.out.println("loading xmi.xml file into DVE");
			XMLLoad loader = new XMLLoad(x);
			try
			{
				loader.parse();
			}
			catch(Exception _ex)
			{
				System.out.println(_ex);
			}
			JavaAPI japi = JavaAPI.getJavaAPI();
			tempModelId = japi.getModelId();
		}

		System.out.println("loading Rose model into DVE");
		try
		{
			// The Rose data is loaded on top of the Id left by the XMI step, or on top of m when
			// there is no XMI file. bLoadRoseModel is set only if the constructor does not throw.
			RoseToModel r2m = new RoseToModel(tempModelId, r, v, true);
			bLoadRoseModel = true;
			tempModelId = r2m.getModelId();
		}
		catch(Exception _ex)
		{
			System.out.println(_ex);
			tempModelId = null;
		}

		// Id when the Rose model is loaded, else null.
		return tempModelId;
	}

	public boolean isLoadingRoseModel()
	{
		return bLoadRoseModel;
	}

	public Id getModelIdFromTreePage()
	{
		return modelIdFromTreePage;
	}

	public void doRtoOB(Vector includeElements)
	{
		Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);

		// The static directory field is updated before writeToSer, so the saved file holds this
		// run's destination.
		BridgeDataPage.R2OBDirectory = dataPage.getOutputInfo();
		writeToSer();

		pm = new ProgressDialog(this, app.getString("ROSE98_TO_OB"),
								app.getString("READ_FILE"), 0, 100);
		// Both delays are zero, so the progress dialog appears at once instead of waiting to judge
		// how long the work takes.
		pm.setMillisToDecideToPopup(0);
		pm.setMillisToPopup(0);

		// call R2OB (RoseToModel & ModelToOB)
		String note;
		boolean bReturn = true;
		Id mid = null;
		String xmifile = "xmi.xml";
		// For example, a destination D:\PRJ with a backslash separator gives xpath
		// D:\PRJ\XMI\xmi.xml.
		String xdir = dataPage.getOutputInfo()+System.getProperty("file.separator")+"XMI";
		String xpath = xdir+System.getProperty("file.separator")+xmifile;

		File xfile = new File(xpath);
		pm.setProgress(5);
		// The check only chooses the progress note; loadXmiAndMdl repeats the existence test
		// itself.
		if( xfile.exists() )
		{
			note = app.getString("READ_XMI_AND_ROSE");
			pm.setNote(note);
		}
		else
		{
			note = app.getString("LOAD_ROSE");
			pm.setNote(note);
		}

		// After a successful Rose load, the model is taken from the live tree page if there is
		// one, otherwise from the Id saved when that page was removed.
		if (bLoadRoseModel == true)
		{
			if (treePage != null)
				mid = treePage.getModelId();
			else
				mid = modelIdFromTreePage;
		}
		else
		{
			// Load the xmi.xml (d:\PROJECT.ORG\XMI\xmi.xml and rose model to DVE
			mid = loadXmiAndMdl(mid, xpath, dataPage.getInputInfo(), dataPage.getVirtualPath());
		}
		pm.requestFocus();
		pm.setProgress(30);

		note = app.getString("GENERATE_UDBO");
		pm.setNote(note);

		note = app.getString("IMPORT_COMPLETE");

		// Read XMI and Rose files into Rose98 model Id = mid
		// Now do front end import with partial include elements (selected)
		try
		{
			System.out.println("generating OB udbo file out from DVE");
			pm.requestFocus();
			ModelToOb ModeltoOb = new ModelToOb(mid, dataPage.isOneProject(), dataPage.getOutputInfo(),
												includeElements, null);

			pm.requestFocus();
			pm.setProgress(50);

			note = app.getString("IMPORT_TO_OB");
			pm.setNote(note);

			// Update the progress window
			pm.requestFocus();
			pm.setProgress(55);

			pm.setProgress(60);

			System.out.println("import to Object Builder");
			// The import uses the docs produced by the ModelToOb construction above, so the two
			// calls must run in this order.
			ModelToOb.runObImport(dataPage.isOneProject(), dataPage.getOutputInfo(), ModeltoOb.getDocs());

			// Backup current xmi.xml file and generate a new xmi.xml
			if( xfile.exists() )
			{
				pm.setProgress(80);
				note = app.getString("BACKUP_XMI_FILE");
				pm.setNote(note);

				System.out.println("backup xmi.xml file and update it");
				// Any older backup is deleted first, so the rename has a free target name.
				String xmixmamefile = xdir+System.getProperty("file.separator")+"xmi.xm~";
				File xmixmamefilef = new File(xmixmamefile);
				if( xmixmamefilef.exists() )
					xmixmamefilef.delete();
				xfile.renameTo(xmixmamefilef);
			}

			// Generate new xmi.xml based on current model
			pm.setProgress(85);
			note = app.getString("GENERATE_XMI");
			pm.setNote(note);
			System.out.println("generating xmi.xml");
			XMLSave xsave = new XMLSave();
			File filedir = new File(xdir);	// allow for files that don't already exist
			// The XMI directory is created when missing, because xmi.xml may never have existed
			// for this destination.
			if( !filedir.exists() )
				filedir.mkdirs();
			// Writes the current model, which now holds the imported data, as the new xmi.xml.
			xsave.save(xdir, xmifile);

			// Update the progress window
			pm.requestFocus();
			note = app.getString("DONE");
			pm.setNote(note);
			pm.setProgress(100);
			pm.close();
			pm = null;
		}
		catch( Exception _ex )
		{
			// Any failure in the import, backup or XMI save closes the progress dialog and shows
			// one error message. bReturn then stays false, so displayFile is skipped.
			pm.close();
			pm = null;
			System.out.println("exception is thrown from ModelToOb tool");
			note = app.getString("EXCEPTION_IMPORT_TO_OB");
			bReturn = false;
			JOptionPane.showMessageDialog(null, note, app.getString("ROSE98_TO_OB"), JOptionPane.ERROR_MESSAGE);
		}

		// Display the generated data file
		if( bReturn == true )
			ModelToOb.displayFile();
		pm = null;
	}

	public boolean doOBtoR()
	{
		boolean bReturn = true;
		Application app = Application.getApplication(RoseBridge.BRIDGE_APPKEY);
		// Both paths are stored in the static fields before writeToSer persists them.
		BridgeDataPage.OB2RDirectory = dataPage.getInputInfo();
		BridgeDataPage.OB2RFile = dataPage.getOutputInfo();
		writeToSer();

		// whether the Rose file has been generated
		boolean bGenerated = true;
		pm = new ProgressDialog(this, app.getString("OB_TO_ROSE98"),
								app.getString("READ_FILE"), 0, 100);
		pm.setMillisToDecideToPopup(0);
		pm.setMillisToPopup(0);

		// Get all the directory or file name so that it can be passed to the
		// export/import command.

		String pathname = dataPage.getInputInfo();
		String note = "";

		System.out.println("calling obexport to export OB model(s)");
		// Update the progress window
		pm.setProgress(5);
		note = app.getString("EXPORT_OB");
		pm.setNote(note);

		Vector doc = null;
		// A null result means the export failed, which leads to an error dialog and a false
		// return. An empty Vector only closes the progress dialog, and the method returns true.
		doc = ObToModel.runOBExport(pathname, dataPage.isOneProject());

		if( doc!=null )
		{
			if( doc.size() != 0 )
			{
				String xmiFile;
				boolean bXMIexists = true;
				xmiFile = pathname+System.getProperty("file.separator")+"XMI"+
							System.getProperty("file.separator")+"xmi.xml";

				// First, load the xmi.xml (d:\PROJECT.ORG\XMI\xmi.xml) if it exists.
				File file=null;
				Id tempModelId = null;
				file = new File(xmiFile);
				// isFile is used, so a directory that happens to be named xmi.xml is not parsed.
				if( file.isFile() )
				{
					System.out.println("loading xmi.xml into DVE");
					pm.setProgress(10);
					note = app.getString("READ_XMI_FILE");
					pm.setNote(note);
					XMLLoad loader = new XMLLoad(xmiFile);
					try
					{
						loader.parse();
					}
					catch(Exception _ex)
					{
						System.out.println(_ex);
						// A parse failure is printed, and the conversion still continues. The
						// final message will then report that the file could not be generated.
						bGenerated = false;
					}
					JavaAPI japi = JavaAPI.getJavaAPI();
					tempModelId = japi.getModelId();
				}
				else
				{
					// If xmi.xml does not exist, create a new model
					bXMIexists = false;
					String prjName = "newModel";
					// The model name is the last path segment. For example, D:\PROJECTS\ORDERS
					// gives ORDERS. A path with no separator keeps newModel, and a trailing
					// separator gives an empty name.
					int pos = pathname.lastIndexOf(System.getProperty("file.separator"));
					if( pos != -1 )
						prjName = pathname.substring(pos+1,pathname.length());
					System.out.println("create a model "+prjName);
					pm.setProgress(10);

					note = app.getString("CREATE_MODEL");
					pm.setNote(note);

					JavaAPI japi = JavaAPI.getJavaAPI();
					tempModelId = japi.getModelId();
					japi.set(tempModelId, Property.NAME, prjName);
				}

				pm.requestFocus();
				pm.setProgress(25);
				note = app.getString("READ_UDBO");
				pm.setNote(note);

				try
				{
					// Read OB udbo files into the tempModelId
					ObToModel Obtom = new ObToModel(tempModelId, doc);

					// Update the progress window
					pm.requestFocus();
					pm.setProgress(50);

					note = app.getString("GENERATE_ROSE");
					pm.setNote(note);

					// loadRoundTrip InModelID OutDirectory outFile
					ModelToRose mTor = new ModelToRose(dataPage.getOutputInfo(),
														tempModelId, dataPage.getVirtualPath());

					// Update the progress window
					pm.requestFocus();
					pm.setProgress(75);
					note = app.getString("BACKUP_XMI_FILE");
					pm.setNote(note);

					// Backup current xmi.xml file and generate a new xmi.xml

					if( bXMIexists == true )
					{
						// The backup happens only when xmi.xml was found at the start; file still
						// refers to that path.
						String xmixmamefile=pathname+System.getProperty("file.separator")+"XMI"+
									System.getProperty("file.separator")+"xmi.xm~";
						File xmixmamefilef = new File(xmixmamefile);
						if( xmixmamefilef.exists() )
							xmixmamefilef.delete();
						file.renameTo(xmixmamefilef);
					}

					String xdir = pathname+System.getProperty("file.separator")+"XMI";
					File fileDir = new File(xdir);
					if( !fileDir.exists() )
						fileDir.mkdirs();

					pm.setProgress(85);
					// Generate new xmi.xml based on current model
					XMLSave xsave = new XMLSave();
					xsave.save(xdir, "xmi.xml");

					// Update the progress window
					pm.setProgress(100);
					note = app.getString("DONE");
					pm.setNote(note);
					pm.close();
					pm = null;
				}
				catch( Exception _ex )
				{
					pm.close();
					pm = null;
					System.out.println(_ex);
					bGenerated = false;
				}

				// The success message appears only if neither the XMI parse nor the conversion
				// failed.
				if( bGenerated == true )
				{
					String msg = app.getString("FILE_TXT")+" "+
							dataPage.getOutputInfo()+" "+
							app.getString("BEEN_GENERATED");
					String title = app.getString("OB_TO_ROSE98");
					JOptionPane.showMessageDialog(null, msg, title, JOptionPane.INFORMATION_MESSAGE);
				}
				else
				{
					String msg = app.getString("UNABLE_GENERATE")+" "+
							dataPage.getOutputInfo()+" "+app.getString("FILE_LOWER_CASE");
					String title = app.getString("OB_TO_ROSE98");
					JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
				}
			}
			else
			{
				// An export that returns no documents only closes the progress dialog, with no
				// message to the user.
				pm.close();
				pm = null;
			}
		}
		else
		{
			pm.close();
			pm = null;
			bReturn = false;
			JOptionPane optionpane;
			if (dataPage.isOneProject())
				optionpane = new JOptionPane(app.getString("DIRECTORY")+" "+
						dataPage.getInputInfo()+" "+app.getString("NOT_VALID_PROJECT_DIRECTORY"),
						JOptionPane.ERROR_MESSAGE);
			else
				optionpane = new JOptionPane(app.getString("DIRECTORY")+" "+
						dataPage.getInputInfo()+" "+app.getString("NO_EXIST_PROJECT_DIRECTORY"),
						JOptionPane.ERROR_MESSAGE);

			Dialog dialog = optionpane.createDialog(this,app.getString("OBJECT_BUILDER"));
			// The size is fixed so that the long directory message fits.
			dialog.setSize(400, 150);
			dialog.show();
			dataPage.setFocusOnDestField();
		}
		pm = null;

		return bReturn;
	}

	public void windowOpened(WindowEvent e)	{}
	public void windowClosing(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	/**
	 * Reactivating the guide window would otherwise cover a running progress dialog, so focus is
	 * handed back to it.
	 */
	public void windowActivated(WindowEvent e)
	{
		if ( pm != null )
			pm.requestFocus();
	}
	public void windowDeactivated(WindowEvent e) {}
}
