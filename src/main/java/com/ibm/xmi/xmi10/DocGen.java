/*
 * Transform bean that produces an XMI document from its file and dtd properties. start() hands
 * both to DocGenerator.generate between the base preStart and postStart. An exception is passed to
 * Output.exc and not rethrown, so finished and closed still fire. Both setters fire bound events
 * with the old and new values.
 */
package com.ibm.xmi.xmi10;

import com.ibm.xmi.xmi10.gendoc.DocGenerator;

public class DocGen extends DefaultTransform
{
    private static final String copyright =
  "Licensed Materials-Property of Example Corp\n" +
  "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.";

    String file, dtd;

    /**
     * Also reached from the base constructor, so it runs twice during construction, and it leaves
     * the inherited state flags untouched.
     */
    public void init()
    {
        this.file = "";
        this.dtd = "";
    }

    public DocGen()
    {
        super();
        this.init();
    }

    public void start()
    {
        this.preStart();
        try
		{
            (new DocGenerator()).generate(file, dtd);
		}
        catch(Exception x)
        {
            Output.exc(x);
        }
        this.postStart();
    }

    public boolean isConst()
    {
        return false;
    }

    public String getFile()
    {
        return file;
    }

    public void setFile(String val)
    {
	String old = this.file;
        this.file = val;
        this.fire("file", old, this.file);
    }

    public String getDtd()
    {
        return dtd;
    }

    public void setDtd(String val)
    {
	String old = this.dtd;
        this.dtd = val;
        this.fire("dtd", old, this.dtd);
    }
}
