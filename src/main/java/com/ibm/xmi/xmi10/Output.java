/*
 * Console output gated by two process-wide static flags: out prints unless quiet is set, dbg
 * prints only when debug is set, and exc always prints the stack trace; both flags start false, so
 * by default out prints and dbg stays silent.
 */
package com.ibm.xmi.xmi10;

public class Output {

private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

public static void out(String s) {
   if (quiet) return;
   System.out.println(s);
} // out

/**
For debug statements that might normally be useful to end-user.
*/
public static void dbg(String s) {
   if (!dbg) return;
   System.out.println(s);
} // dbg

private static boolean dbg = false;
public static boolean getDebug() {
   return dbg;
}
public static void setDebug(boolean b) {
   dbg = b;
}

private static boolean quiet = false;
public static boolean getQuiet() {
   return quiet;
}
public static void setQuiet(boolean b) {
   quiet = b;
}


/**
For real exceptions.
*/
public static void exc(Exception e) {
   e.printStackTrace();
} // exc

} // class
