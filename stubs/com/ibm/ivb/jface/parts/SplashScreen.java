package com.ibm.ivb.jface.parts;

// Stand-in for the workbench host (com.ibm.ivb.jface.parts.SplashScreen), not the host itself: a
// borderless window showing one image in the middle of the screen.

import java.awt.BorderLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class SplashScreen extends JWindow
{
    private JLabel label = new JLabel();

    public SplashScreen()
    {
        getContentPane().add(label, BorderLayout.CENTER);
    }

    public void setIcon(Icon icon)
    {
        label.setIcon(icon);
        pack();
        setLocationRelativeTo(null);
    }
}
