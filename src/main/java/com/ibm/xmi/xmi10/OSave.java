package com.ibm.xmi.xmi10;

import com.ibm.psh.rb30.UMLToEOM;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.util.Vector;

/**
 * Save the first model of the session to an Object Builder project, as the window's OB output
 * does.
 */
public class OSave extends DefaultTransform {

    String dir;

    public void init() {
	dir = "";
    }

    public OSave() {
	super();
	init();
    }

    public void start() {
	preStart();
	try {
	    Vector models = UML.instance().getSession().get(Type.MODEL, false);
	    if (models == null || models.size() == 0) {
		Output.out("Nothing to OSave.");
	    } else {
		new UMLToEOM((Id) models.firstElement(), dir, null).map();
	    }
	} catch (Exception e) {
	    Output.exc(e);
	}
	postStart();
    }

    public boolean isConst() {
	return false;
    }

    public String getDir() {
	return dir;
    }

    public void setDir(String s) {
	String old = dir;
	dir = s;
	fire("dir", old, dir);
    }
}
