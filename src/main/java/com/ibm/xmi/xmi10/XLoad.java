/*
 * Reads an XMI file into the shared UML session. It is a bean whose file and validate properties
 * are set before start. start registers this object as a progress listener on the session and then
 * loads the file, and progressUpdate passes each reported percent to setProgress. lower and upper
 * hold a range that defaults to 0 to 100.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.ProgressEvent;
import com.ibm.psh.xmi.ProgressListener;
import com.ibm.psh.xmi.UML;

import java.util.Vector;

/**
 * Load XMI files.
 */
public class XLoad extends DefaultTransform
    implements ProgressListener {

    String file;
    boolean validate;

    public void init() {
	file = "";
	validate = true;
    }

    public XLoad() {
	super();
	init();
    }

    public void start() {
	preStart();
	Vector models = new Vector();
	try {
	    UML uml = UML.instance();
	    uml.addListener(UML.instance().getSession(), this);
	    // Any exception from loading is reported through Output.exc rather than thrown, so
	    // postStart still runs.
	    uml.load(file, models, 1, validate);
	} catch (Exception e) {
	    Output.exc(e);
	}
	postStart();
    }

    public boolean isConst() {
	return false;
    }

    public String getFile() {
	return file;
    }
    
    public void setFile(String filename) {
	String old = file;
	file = filename;
	fire("file", old, file);
    }

    public boolean getValidate() {
	return validate;
    }
    
    public void setValidate(boolean v) {
	boolean old = validate;
	validate = v;
	fire("validate", new Boolean(old), new Boolean(validate));
    }

    public void progressUpdate(ProgressEvent ev) {
	ev.getActivity();
	setProgress(ev.getPercent());
    }

    public int getUpper() {
	return upper;
    }

    public int getLower() {
	return lower;
    }

    public void setLower(int arg) {
	lower = arg;
    }

    public void setUpper(int arg) {
	upper = arg;
    }

    int lower, upper=100;
}
