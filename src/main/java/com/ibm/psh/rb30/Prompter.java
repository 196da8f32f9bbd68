/*
 * Shows an error in a message box and lets the user stop the run. handleError builds the text,
 * adds three prompt lines read from resources, and throws an Exception with that text when button
 * 1 is pressed; any other choice returns normally. The box's owner is the static frame field,
 * which stays null until setFrame stores a frame.
 */
package com.ibm.psh.rb30;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.ob.common.OBMessageBox;
import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.util.TString;

import java.awt.Frame;

/**
 * Prompt the user for directions regarding continuation or termination.
 */

class Prompter implements RBConstants
{
	
    private static final String copyright =
        "Licensed Materials-Property of Acme Software\n" +
        "(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Acme Software.";

    public static void handleError(String prompt, String localMsg, String msgId) throws Exception
    {
        // Passes lookup as true, so msgId is treated as a resource key rather than as the text to
        // show.
        handleError(prompt, localMsg, msgId, true);
    }
    
    public static void handleError(String prompt, String localMsg, String msgId, boolean lookup) throws Exception
    {
    	String str1;
        Application a = UMLToEOM.getApplication();
        
        str1 = msgId;
        // With lookup, the resource text for msgId has both its %1 and %s placeholders replaced by
        // localMsg; without it, msgId itself is shown.
        if (lookup)
        {
            str1 = a.getString( msgId );
            str1 = TString.change( str1, "%1", localMsg );
            str1 = TString.change( str1, "%s", localMsg );
        }
    
        String s1 = a.getString( "ROSE_STR_PROMPT1" );
        String s2 = a.getString( "ROSE_STR_PROMPT2" );
        String s3 = a.getString( "ROSE_STR_PROMPT3" );

        String msg =  s1 + prompt + "\n" + str1 + "\n" + s2 + "\n" + s3;
        
        int buttons = 1;
        int style = 3;
        OBMessageBox box = new OBMessageBox( frame, msg, buttons, style );
        int choice = box.getPressed();

        // button 1 terminates with the error message
        switch (choice)
        {
            // The exception message is the resolved text, so a caller catching it gets the same
            // text the user saw.
            case 1:
          	    throw new Exception( str1 );
            default:
        }
    }
	public static void setFrame ( Frame f)
	{
		frame = f;
	}
	static Frame frame = null;
	public static int counter = 0;
}  // End class Prompter
