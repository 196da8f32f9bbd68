/*
 * A Parm built from data and an Id. toString quotes the data, so data x gives AddParm data: 'x'.
 */
package com.ibm.psh.jmod;

public class AddParm extends Parm
{
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    AddParm(String data, Id id)
    {
        super(data, id);
    }

    public String	toString()
    {
        return "AddParm data: '" + getData() + "'";
    }
}
