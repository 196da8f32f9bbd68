package com.ibm.psh.rb30.ui;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import java.awt.BorderLayout;
import java.awt.Component;

/**
 * A small window that shows the progress of a conversion: a note and a bar from min to max.
 * Like javax.swing.ProgressMonitor it pops up once a progress is set and the popup delays have
 * passed. It paints at once, because the conversion runs on the event thread.
 */
public class ProgressDialog extends JDialog
{
    private JLabel noteLabel;
    private JProgressBar bar;
    private long started = System.currentTimeMillis();
    private int millisToDecideToPopup = 500;
    private int millisToPopup = 2000;

    public ProgressDialog(Component parent, String title, String note, int min, int max)
    {
        super(JOptionPane.getFrameForComponent(parent), title, false);
        noteLabel = new JLabel(note);
        bar = new JProgressBar(min, max);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(noteLabel, BorderLayout.NORTH);
        panel.add(bar, BorderLayout.CENTER);
        setContentPane(panel);
        setSize(350, 110);
        setLocationRelativeTo(parent);
    }

    public void setMillisToDecideToPopup(int millis)
    {
        millisToDecideToPopup = millis;
    }

    public void setMillisToPopup(int millis)
    {
        millisToPopup = millis;
    }

    public void setProgress(int progress)
    {
        bar.setValue(progress);
        long elapsed = System.currentTimeMillis() - started;
        if (!isVisible() && elapsed >= millisToDecideToPopup && elapsed >= millisToPopup)
            setVisible(true);
        paintNow();
    }

    public void setNote(String note)
    {
        noteLabel.setText(note);
        paintNow();
    }

    public void close()
    {
        setVisible(false);
        dispose();
    }

    private void paintNow()
    {
        if (isVisible())
        {
            JComponent c = (JComponent)getContentPane();
            c.paintImmediately(c.getBounds());
        }
    }
}
