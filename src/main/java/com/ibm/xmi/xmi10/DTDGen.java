/*
 * Bean transform that writes a DTD. Its file, incomplete and checkPublic properties are set
 * through bound setters. start() runs the generator between the base preStart and postStart, so
 * listeners see started, then progress 100, finished and closed. checkPublic is copied into the
 * static RefBaseObjectImpl.checkPublic before generating, so it applies process-wide and stays set
 * after the run.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.mof.RefBaseObjectImpl;
import com.ibm.xmi.xmi10.gendtd.DTDGenerator;

public class DTDGen extends DefaultTransform
{
    private static final String copyright =
  "Licensed Materials-Property of Example Corp\n" +
  "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

    String file;
    boolean incomplete, checkPublic;

    /**
     * Overrides the base init() without calling it. The base constructor also dispatches here, so
     * this runs twice during construction, and the inherited state flags keep Java defaults of
     * false and 0.
     */
    public void init()
    {
	file = "";
	incomplete = true;
	checkPublic = false;
    }

    public DTDGen()
    {
	super();
	init();
    }

    public void start()
    {
        preStart();
	try
	{
	    if( checkPublic )
		RefBaseObjectImpl.checkPublic = true;
	    else
		RefBaseObjectImpl.checkPublic = false;
            (new DTDGenerator()).generate(file, incomplete);
	}
        catch(Exception x)
        {
            // The exception is passed on and not rethrown, so execution continues to postStart.
            Output.exc(x);
        }
        // Runs even after a failed generate, so finished and closed still fire.
        postStart();
    }

    public boolean isConst()
    {
        return false;
    }

    public String getFile()
    {
        return this.file;
    }

    public void setFile(String val)
    {
	String old = this.file;
        this.file = val;
        this.fire("file", old, this.file);
    }

    public boolean getIncomplete()
    {
        return this.incomplete;
    }

    public void setIncomplete(boolean newval)
    {
	boolean old = this.incomplete;
        this.incomplete = newval;
        this.fire("incomplete", new Boolean(old), new
		  Boolean(this.incomplete));
    }

    public boolean getCheckPublic()
    {
        return this.checkPublic;
    }

    public void setCheckPublic(boolean newval)
    {
	boolean old = this.checkPublic;
        this.checkPublic = newval;
        this.fire("checkPublic", new Boolean(old), new
		  Boolean(this.checkPublic));
    }
}
