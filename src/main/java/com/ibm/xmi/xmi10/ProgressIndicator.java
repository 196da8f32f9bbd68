/*
 * Shows a non-modal Swing dialog with a message label, a note label and a progress bar. init must
 * run before start, since it sets the 0 to 100 range, the report step and the initial texts that
 * start uses to build the dialog. setProgress and setNote then update it. close is reached by the
 * window's close button or by progress hitting the maximum; it disposes the dialog and its owner
 * frame and notifies the optional WindowListener.
 */
package com.ibm.xmi.xmi10;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ProgressIndicator {

private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

private int millisToDecideToPopup = 500;
private int millisToPopup = 2000;

private int min, max;
private int v, lastDisp;
private int reportDelta;
private ProgressIndicator root;
private JDialog dialog;
private JOptionPane pane;
private JProgressBar myBar;
private JLabel noteLabel;
private String note, lastNote;
private Object message;
private long T0;

private JLabel msgLabel;

private WindowListener windowListener;

public ProgressIndicator(WindowListener frame) {
   this.windowListener = frame;
}

public ProgressIndicator() {
   this.windowListener = null;
}

public void init() {
   min = 0;
   max = 100;
   // With the range 0 to 100 this gives 1; a wider range reports every hundredth of its span, and
   // a narrower one is raised to 1.
   reportDelta = (max-min) / 100;
   if (reportDelta < 1) reportDelta = 1;
   v = min;
   message = "Progress";
   note = "";
   lastNote = "";
   lastDisp = 0;
   T0 = System.currentTimeMillis();
}

public void start() {
   myBar = new JProgressBar();
   myBar.setMinimum(min);
   myBar.setMaximum(max);
   myBar.setValue(0);

   if (note != null) {
      noteLabel = new JLabel(note);
   }

   Container panel = new JPanel(new GridBagLayout());
   GridBagConstraints c = new GridBagConstraints();

   c.anchor = c.NORTHWEST;
   c.gridx = 0;
   c.gridy = 0;
   c.weightx = 0;
   c.weighty = 0;
   c.insets = new Insets(10,2,0,0);
   msgLabel = new JLabel((String) message);
   panel.add(msgLabel, c);

   c = new GridBagConstraints();
   c.anchor = c.NORTHWEST;
   c.gridx = 0;
   c.gridy = 1;
   c.weightx = 1.0;
   c.weighty = 0;
   c.insets = new Insets(5,4,0,0);
   c.fill = c.HORIZONTAL;
   // Row 1 holds the note label; row 0 above it holds the message label that setNote changes.
   panel.add(noteLabel, c);

   c = new GridBagConstraints();
   c.anchor = c.NORTHWEST;
   c.gridx = 0;
   c.gridy = 2;
   c.weightx = 1.0;
   c.weighty = 1.0;
   c.gridwidth = 20;
   c.insets = new Insets(5,3,1,1);
   c.fill = c.HORIZONTAL;
   panel.add(myBar, c);

   // Each dialog gets its own new, never-shown JFrame as owner, which close disposes along with
   // the dialog.
   dialog = new JDialog(new JFrame(), "Toolkit Progress Indicator", false);
   Container contentPane = dialog.getContentPane();
   contentPane.setLayout(new BorderLayout());
   contentPane.add(panel, BorderLayout.CENTER);
   dialog.pack();
   dialog.addWindowListener(
      new WindowAdapter() {
         public void windowClosing(WindowEvent e) {
            close();
         }
      }
   );
   dialog.setSize(320,110);
   dialog.show();

}

public void setProgress(int progress) {
   v = progress;
   // The bar moves only when the value reaches at least lastDisp plus reportDelta: after 40 is
   // shown, another 40 is skipped but 41 is shown; a lower value is stored in v but not displayed.
   if (v >= lastDisp + reportDelta) {
      lastDisp = v;
      if (myBar != null) myBar.setValue(v);
   }
   // Reaching or passing max closes the dialog, so setProgress(100) ends the display under init's
   // range.
   if (v >= max) {
      close();
   }
}

public void setNote(String note) {
   if (msgLabel != null && note != null && !note.equals(lastNote)) {
      msgLabel.setText(note);
      lastNote = note;
   }
}


public void close() {
   if (dialog != null) {
      try {
         Thread.sleep(100);
      } catch (Exception e) {
         Output.exc(e);
      }
      dialog.setVisible(false);
      dialog.dispose();
      dialog.getOwner().dispose();
      pane = null;
      myBar = null;
      if (windowListener != null) {
         // The event's source is the disposed dialog; the listener is told only when a dialog
         // existed.
         windowListener.windowClosed(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSED));
      }
   }

}
}
