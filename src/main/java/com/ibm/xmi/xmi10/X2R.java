/*
 * Loads XMI 1.0 input and writes it out as Rose model files through RoseUtil. It is a bean whose
 * source path, output file and path map are set first and then read by start. Each setter fires a
 * bound property change with the old and new values. While start runs, this object listens to
 * RoseUtil and turns its write-progress events into progress updates.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.rb30.RoseUtil;

import java.beans.PropertyChangeEvent;

/**
 * XMI 1.0 file to Rose model(s).
 */
public class X2R extends DefaultTransform {

    String umlPath, file, pathMap;

    public void init() {
	umlPath = "";
	file = "";
	pathMap = "";
    }

    public X2R() {
	super();
	init();
    }

    public void start() {
	preStart();
	try {
	    RoseUtil r = new RoseUtil();
	    // Registering before the load lets propertyChange receive progress events during
	    // xLoadAndrSave.
	    r.setPropertyChangeListener(this);
	    r.setDebug(Toolkit.instance().getDebug());
	    // An empty path is not passed to setUMLFilePath, but it still reaches xLoadAndrSave below.
	    if (!umlPath.equals(""))
		r.setUMLFilePath(umlPath);
	    r.xLoadAndrSave(umlPath, file, pathMap);
	} catch (Exception e) {
	    Output.exc(e);
	}
	postStart();
    }

    public boolean isConst() {
	return false;
    }

    public String getUmlPath() {
	return umlPath;
    }

    public void setUmlPath(String path) {
	String old = umlPath;
	umlPath = path;
	fire("umlPath", old, umlPath);
    }

    public String getFile() {
	return file;
    }
                    
    public void setFile(String path) {
	String old = file;
	file = path;
	fire("file", old, file);
    }

    public String getPathMap() {
	return pathMap;
    }
                    
    public void setPathMap(String map) {
	String old = pathMap;
	pathMap = map;
	fire("pathMap", old, pathMap);
    }

    public void propertyChange(PropertyChangeEvent ev) {
	super.propertyChange(ev);
	if (ev.getPropertyName().equals("ROSE_WRITE_PROGRESS")) {
	    setProgress(((Integer)ev.getNewValue()).intValue());
        }
    }
}
