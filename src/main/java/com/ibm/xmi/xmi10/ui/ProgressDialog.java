package com.ibm.xmi.xmi10.ui;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Progress window of the toolkit: a note and a bar from 0 to 100, laid out as
 * com.ibm.xmi.xmi10.ProgressIndicator does. Closing it by hand interrupts the worker thread.
 */
public class ProgressDialog {

   JDialog dialog;
   private JLabel noteLabel;
   private JProgressBar bar;
   private Thread progressThread;

   public ProgressDialog(Frame owner, boolean modal, String title) {
      bar = new JProgressBar(0, 100);
      noteLabel = new JLabel(" ");

      JPanel panel = new JPanel(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.NORTHWEST;
      c.gridx = 0;
      c.gridy = 0;
      c.weightx = 1.0;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(10,4,0,4);
      panel.add(noteLabel, c);
      c.gridy = 1;
      c.weighty = 1.0;
      c.insets = new Insets(5,4,4,4);
      panel.add(bar, c);

      dialog = new JDialog(owner, title, modal);
      dialog.getContentPane().add(panel, BorderLayout.CENTER);
      dialog.setSize(320,110);
      dialog.setLocationRelativeTo(owner);
      dialog.addWindowListener(
         new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
               if (progressThread != null)
                  progressThread.interrupt();
               close();
            }
         }
      );
   }

   public void showAndFocus() {
      dialog.setVisible(true);
      dialog.toFront();
      dialog.requestFocus();
   }

   public void setProgressThread(Thread t) {
      progressThread = t;
   }

   public void setProgress(int progress) {
      bar.setValue(progress);
   }

   public void setNote(String note) {
      if (note != null)
         noteLabel.setText(note);
   }

   public void close() {
      dialog.setVisible(false);
      dialog.dispose();
   }
}
