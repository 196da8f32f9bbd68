/*
 * Writes every model held in the shared UML session to one XMI file. It is a bean whose file
 * property is set before start. start registers this object as a session progress listener,
 * fetches the session's models and saves them, and progressUpdate passes each percent to
 * setProgress. lower and upper hold a range that defaults to 0 to 100.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.ProgressEvent;
import com.ibm.psh.xmi.ProgressListener;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.util.Vector;

/**
 * Save XMI 1.0 files.
 */
public class XSave extends DefaultTransform
    implements ProgressListener {

    String file;

    public void init() {
	file = "";
    }

    public XSave() {
	super();
	init();
    }
    public void start() {
	preStart();
	try {
	    UML uml = UML.instance();
	    Id session = uml.getSession();
	    uml.addListener(session, this);
	    Vector models = session.get(Type.MODEL, false);
	    // When there are no models, only a message is printed and save is not called.
	    if (models == null || models.size() == 0) {
		Output.out("Nothing to XSave.");
	    } else {
		UML.instance().save(models, file, 1);
            }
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
