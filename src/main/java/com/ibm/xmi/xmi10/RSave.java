package com.ibm.xmi.xmi10;

import com.ibm.psh.rb30.RoseUtil;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.beans.PropertyChangeEvent;

/**
 * RSave is a transform to save a model to a
 * Rational Rose file via the RoseUtil class.
 * 
 * @see         RoseUtil
 * @see         DefaultTransform
 */
    public class RSave extends DefaultTransform 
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
 * Initialize the Transform properties to default values
 */
public void init()
{
	file = "";
	pathMap = "";
}

/**
 * Constructor method
 */
public RSave() {
    init();
}

/**
 * Start the transform
 */
public void start()
{
	// Unlike the loaders, file goes to rSave as given, with no current-directory prefix.
	preStart();

    // Only the first element of the session's Type.ALL list is saved. An empty list makes
    // firstElement throw; that is reported through Output.exc and postStart still runs.
    try {
        // Get the UML model content
        Id id = (Id) UML.instance().getSession().get(Type.ALL, false).firstElement();

		// Start the transform
        RoseUtil ru = new RoseUtil();
        // The listener goes on before rSave so ROSE_WRITE_PROGRESS events arrive during the write.
        ru.setPropertyChangeListener(this);
        ru.setDebug(Toolkit.instance().getDebug());

        ru.rSave(file, id, pathMap);
    } catch (Exception e) {
		Output.exc(e);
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
 * @returns  Rose file to write
 */
public String getFile()
{
	return file;
}

/**
 * setFile accessor method
 * @param  f file to write
 */
public void setFile(String f)
{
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
 * propertyChange is called from a contained RoseUtil class when
 * the model is written.
 * @param e a PropertyChangeEvent
 */
public void propertyChange(PropertyChangeEvent e)
{
    super.propertyChange(e);

    // Only write progress updates the bar, and its value must be an Integer or the cast throws.
    if (e.getPropertyName().equals("ROSE_WRITE_PROGRESS"))
    {
        setProgress((Integer) e.getNewValue());
    }
}

} // end of RSave.java
