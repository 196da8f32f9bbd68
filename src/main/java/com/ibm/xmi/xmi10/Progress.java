/*
 * Shows a progress dialog while the toolkit runs. ready registers this object for property changes
 * on the toolkit transform. A "finished" event with no dialog open calls start, which flags the
 * transform started, opens the dialog on a separate thread, waits three seconds and then sets its
 * own progress to 100 and finished. Later progress events from Toolkit.instance() update the
 * dialog's value and note, and a value of 100 closes it. The dialog lives in a static field, so
 * every Progress instance shares it.
 */
package com.ibm.xmi.xmi10;

import com.ibm.xmi.xmi10.ui.ProgressDialog;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;

public class Progress
   extends DefaultTransform
   implements WindowListener {

   private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

   public void ready() {
      TransformFactory.instance().getTransform(
         toolkitClass != null ? toolkitClass : (toolkitClass = DefaultTransform.classOf("com.ibm.xmi.xmi10.Toolkit")))
         .addPropertyChangeListener(this);
   }

   public void start() {
      setStarted(true);
      (new ProgressThread(this)).start();
      try {
         Thread.sleep(3000);
      } catch (Exception e) {}
      setProgress(100);
      setFinished(true);
   }

   public void propertyChange(PropertyChangeEvent ev) {
      Output.dbg("ProgressIndicator: " + ev.getSource().toString() + " " + ev.getPropertyName() + " " + ev.getNewValue());
      if (ev.getPropertyName().equals(Transform.finished)) {
         // An open dialog means start already ran, so a repeated finished event is ignored.
         if (pi != null) return;
         start();
         return;
      }
      if (pi == null) return;
      if (ev.getPropertyName().equals(Transform.progress)) {
         // Progress from any source other than the Toolkit singleton is dropped.
         if (ev.getSource() != Toolkit.instance()) return;
         pi.setProgress((Integer) ev.getNewValue());
         pi.setNote(Toolkit.getCurrentTransform().getName());
         if (((Integer) ev.getNewValue()).intValue() == 100) {
            close();
         }
      }
   }

   static class ProgressThread extends Thread {

      private Progress owner;

      public ProgressThread(Progress owner) {
         this.owner = owner;
         this.owner = owner;
      }

      public void run() {
         // pi is assigned on this thread, so propertyChange still sees null until run has
         // executed.
         pi = new ProgressDialog(null, false, "Processing...");
         pi.showAndFocus();
      }

   }

   private static ProgressDialog pi = null;

   public void close() {
      try {
         // Waits one second so the final value stays visible before the dialog closes.
         Thread.sleep(1000);
      } catch (Exception e) {}
      pi.close();
      setClosed(true);
   }

   static Class toolkitClass;
   /**
    * WindowListener methods.
    */
   public void windowClosed(WindowEvent e) {
      setClosed(true);
   }

   public void windowActivated(WindowEvent e) {}
   public void windowClosing(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowOpened(WindowEvent e) {}

}
