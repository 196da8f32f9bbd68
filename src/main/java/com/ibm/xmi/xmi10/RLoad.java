package com.ibm.xmi.xmi10;

import com.ibm.psh.rb30.RoseUtil;

import java.beans.PropertyChangeEvent;
import java.io.File;

/**
 * RLoad is a transform to load a Rose .mdl file.
 * 
 * @see         RoseUtil
 * @see         DefaultTransform
 */
public class RLoad extends DefaultTransform
{
private static final String copyright =
	"Licensed Materials-Property of Example Corp\n" +
	"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * File property
 */
String file;
/**
 * PathMap property
 */
String pathMap;
/**
 * LogicalView property
 */
boolean logicalView;
/**
 * Extentions property
 */
boolean extensions;
/**
 * Ui property
 */
boolean ui;
/**
 * Core property
 */
boolean core;
/**
 * noPackage property
 */
boolean noPackage;

/**
 * Initialize the Transform properties to default values
 */
public void init()
{
	// Strings start empty rather than null, because start calls indexOf on file.
	file = "";
	pathMap = "";
	logicalView = true;
	extensions = true;
	ui = true;
	core = false;
	noPackage = false;
}

/**
 * Constructor method
 */
public RLoad()
{
	init();
}

/**
 * Start the transform
 */
public void start()
{
	// postStart runs after the load whether or not it throws.
	preStart();

    try {
        // Prefix a bare file name with the current directory
        String separator = File.separator;
		// The rewritten name is stored back into file without firing a change, so later runs are
		// not prefixed twice. On Unix "a.mdl" becomes "./a.mdl".
		if (file.indexOf(separator) == -1)
			file = "." + separator + file;

        // The listener goes on before rLoad so progress events arrive during the load. The call
        // passes ui and extensions inverted and never passes core, which acts only through the
        // flags setCore sets.
        RoseUtil roseUtil = new RoseUtil();
        roseUtil.setPropertyChangeListener(this);
        roseUtil.setDebug(Toolkit.instance().getDebug());

		// Start the transform
        roseUtil.rLoad(file, logicalView, pathMap,
								!ui, !extensions, false, noPackage);
    } catch (Exception e) {
        e.printStackTrace();
    }
	postStart();
}

/**
 * checks if the transform is constant or not
 * @returns true if the transform is constant and does not have the
 * 	properties visible in a GUI.
 */
public boolean isConst()
{
	return false;
}

/**
 * getFile accessor method
 * @returns  Rose file to load
 */
public String getFile()
{
	return file;
}

/**
 * setFile accessor method
 * @param  f file to load
 */
public void setFile(String f)
{
	// old is read before assignment so the event carries the previous value; file must not be null
	// when start runs.
	String old = file;
	file = f;
	fire("file", old, file);
}

/**
 * getPathMap accessor method
 * @returns  Path map for Rose
 */
public String getPathMap()
{
	return pathMap;
}

/**
 * setPathMap accessor method
 * @param  p path map
 */
public void setPathMap(String p)
{
	String old = pathMap;
	pathMap = p;
	fire("pathMap", old, pathMap);
}

/**
 * getCore accessor method
 * @returns  core flag
 */
public boolean getCore()
{
	return core;
}

/**
 * setCore accessor method
 * @param  b core flag
 */
public void setCore(boolean b)
{
	// Fires core first, then each dependent setter fires its own event. True turns ui and
	// extensions off and logicalView on; false turns all three the other way.
	boolean old = core;
	core = b;
    fire("core", new Boolean(old), new Boolean(b));

	if (b)
	{
        setUi(false);
        setExtensions(false);
        setLogicalView(true);
	}
	else
	{
        setUi(true);
        setExtensions(true);
        setLogicalView(false);
	}
}

/**
 * getLogicalView accessor method
 * @returns  Logical View flag
 */
public boolean getLogicalView()
{
	return logicalView;
}

/**
 * setLogicalView accessor method
 * @param  b Logical View flag
 */
public void setLogicalView(boolean b)
{
	boolean old = logicalView;
	logicalView = b;
	fire("logicalView", new Boolean(old), new Boolean(b));
}

/**
 * getExtensions accessor method
 * @returns  Extension flag
 */
public boolean getExtensions()
{
	return extensions;
}

/**
 * setExtensions accessor method
 * @param  b Extension flag
 */
public void setExtensions(boolean b)
{
	boolean old = extensions;
	extensions = b;
	fire("extensions", new Boolean(old), new Boolean(b));
}

/**
 * getUi accessor method
 * @returns  Ui flag
 */
public boolean getUi()
{
	return ui;
}

/**
 * setUi accessor method
 * @param  b Ui flag
 */
public void setUi(boolean b)
{
	boolean old = ui;
	ui = b;
	fire("ui", new Boolean(old), new Boolean(b));
}

/**
 * getNoPackage accessor method
 * @returns noPackage property
 */
public boolean getNoPackage()
{
	return noPackage;
}

/**
 * setNoPackage accessor method
 * @param b set or clear the noPackage property
 */
public void setNoPackage(boolean b)
{
	boolean old = noPackage;
	noPackage = b;
	fire("noPackage", new Boolean(old), new Boolean(b));
}

/**
 * propertyChange is called from a contained RoseUtil class when
 * the model is loaded.
 * @param e a PropertyChangeEvent
 */
public void propertyChange(PropertyChangeEvent e)
{
    // The base class sees every event first; only ROSE_LOADER_PROGRESS updates progress, and its
    // value must be an Integer.
    super.propertyChange(e);

    if (e.getPropertyName().equals("ROSE_LOADER_PROGRESS"))
    {
        setProgress((Integer) e.getNewValue());
    }
}

} // end of RLoad.java
