package com.ibm.psh.jmain;

// Stand-in for the separate UML viewer program (com.ibm.psh.jmain.umlmain), which is not part of
// this repository: it reads the same arguments and reports them, then returns.

public class umlmain
{
    /**
     * @param args "/dvedir" followed by the install directory, "/nologo"
     */
    public static void main(String[] args)
    {
        String dir = "";
        boolean logo = true;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equalsIgnoreCase("/dvedir") && i + 1 < args.length)
                dir = args[++i];
            else if (args[i].equalsIgnoreCase("/nologo"))
                logo = false;
        }
        System.out.println("UML viewer (stand-in): install directory '" + dir + "'"
                           + (logo ? "" : ", no logo") + "; the viewer program is not installed.");
    }
}
