package com.ibm.ivb.ob.common;

// Stand-in for the workbench host (com.ibm.ivb.ob.common.OBMessageBox), not the host itself: a
// modal message box shown from the constructor. The three-argument form tells (type 0 an error,
// otherwise a warning); the four-argument form asks Stop (getPressed() 1) or Continue (2).
// Where there is no display, or the system property ivb.answer is set ("stop" or "continue"),
// nothing is shown: the message goes to standard error and ivb.answer gives the answer
// (Continue when unset).

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

public class OBMessageBox
{
    private static final int STOP = 1;
    private static final int CONTINUE = 2;

    private int pressed = CONTINUE;

    public OBMessageBox(Frame owner, String message, int type)
    {
        if (batch())
        {
            System.err.println(message);
            return;
        }
        JOptionPane.showMessageDialog(owner, message, "Object Builder",
            type == 0 ? JOptionPane.ERROR_MESSAGE : JOptionPane.WARNING_MESSAGE);
    }

    public OBMessageBox(Frame owner, String message, int buttons, int style)
    {
        if (batch())
        {
            pressed = "stop".equalsIgnoreCase(System.getProperty("ivb.answer")) ? STOP : CONTINUE;
            System.err.println(message);
            System.err.println("-> " + (pressed == STOP ? "Stop" : "Continue"));
            return;
        }
        Object[] options = { "Stop", "Continue" };
        int choice = JOptionPane.showOptionDialog(owner, message, "Object Builder",
            JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[1]);
        pressed = choice == 0 ? STOP : CONTINUE;
    }

    public int getPressed()
    {
        return pressed;
    }

    private static boolean batch()
    {
        return System.getProperty("ivb.answer") != null || GraphicsEnvironment.isHeadless();
    }
}
