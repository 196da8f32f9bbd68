package com.ibm.psh.rosebridge;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.ob.common.OBMessageBox;
import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.util.TString;

import java.awt.Frame;

/**
 *  <code>Prompter</code>
 *
 *  Handles messages necessary during translation.
 */
class Prompter implements RBConstants {
   private static final String copyright = "Licensed Materials-Property of Example Software Ltd.\n" +
                                               "(C) Copyright Example Software Ltd. 1999-All Rights Reserved.\n" +
                                               "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                               "restricted by GSA ADP Schedule Contract with Example Software Ltd.";

  /**
   * Shared by every handleError call; call setFrame first, or the message box gets a null parent
   * frame.
   */
  static Frame frame = null;
  public static int counter;

/** Prompt a message and throw an exception in response to user's reply */
public static void handleError (String message1, String message2, String messageID) throws Exception {
   // Always substitutes, so messageID must be a resource key, not literal text.
   handleError (message1, message2, messageID, true);
}

/**
 * A convenient implementation for giving and handling
 * error message.
 * If substitute = true, get the appropriate string from the messageID and replace
 * both "%1" and "%s" in it with message2; otherwise messageID is used as the error string.
 */
public static void handleError (String message1, String message2, String messageID, boolean substitute) throws Exception {
   Application app = ModelToOb.getApplication();
   String errorMsg2 = messageID;

   if (substitute) {
      String errorMsg1 = app.getString (messageID);
      // Both placeholders get message2, "%1" first; e.g. "Cannot read %1" with message2 "a.mdl"
      // becomes "Cannot read a.mdl".
      errorMsg2 = TString.change (TString.change (errorMsg1,"%1", message2), "%s", message2);
   }

   String prompt1 = app.getString ("ROSE_STR_PROMPT1");
   String prompt2 = app.getString ("ROSE_STR_PROMPT2");
   String prompt3 = app.getString ("ROSE_STR_PROMPT3");

   String msg = prompt1 + message1 + "\n" + errorMsg2 + "\n" + prompt2 + "\n" + prompt3;

   OBMessageBox box = new OBMessageBox (frame, msg, 1, 3);
   int id = box.getPressed();

   // A reply of 1 aborts by throwing errorMsg2; any other reply returns normally and the caller
   // carries on.
   switch (id) {
      case 1:
         throw new Exception(errorMsg2);
   }
}

public static void setFrame (Frame frame) {
   Prompter.frame = frame;
}
}
