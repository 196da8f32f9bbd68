package com.ibm.ivb.ob.util;

// Stand-in for the workbench host (com.ibm.ivb.ob.util.DirectoryDialog), not the host itself: a
// modal dialog in which the user picks a directory; getDirectory() is null after Cancel.

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

public class DirectoryDialog extends JDialog implements ActionListener
{
    private JFileChooser chooser = new JFileChooser();
    private String directory;

    public DirectoryDialog(Frame owner, String title)
    {
        super(owner, title, true);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.addActionListener(this);
        getContentPane().add(chooser, BorderLayout.CENTER);
    }

    public void setInitialDirectory(String dir)
    {
        chooser.setCurrentDirectory(new File(dir));
    }

    public String getDirectory()
    {
        return directory;
    }

    public void actionPerformed(ActionEvent e)
    {
        directory = null;
        if (JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()))
        {
            File f = chooser.getSelectedFile();
            directory = f != null ? f.getPath() : chooser.getCurrentDirectory().getPath();
        }
        setVisible(false);
    }
}
