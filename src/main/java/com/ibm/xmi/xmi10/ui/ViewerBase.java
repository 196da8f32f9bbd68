package com.ibm.xmi.xmi10.ui;

import com.ibm.xmi.xmi10.Output;
import javax.swing.JFrame;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Base of the toolkit's windows: holds the frame that init() makes, gives empty listener methods
 * to override, and closes the viewer when its frame is closed.
 */
public abstract class ViewerBase
   implements WindowListener, KeyListener, FocusListener, ItemListener {

   protected JFrame frame;

   public abstract void init();

   /**
    * Called when the frame is closed.
    */
   public void close() {
      frame.dispose();
   }

   /**
    * Trace output, shown with the Toolkit's debug setting.
    */
   protected void debug(String s) {
      Output.dbg(s);
   }

   public void windowClosing(WindowEvent e) {
      close();
   }

   public void windowOpened(WindowEvent e) {}
   public void windowClosed(WindowEvent e) {}
   public void windowIconified(WindowEvent e) {}
   public void windowDeiconified(WindowEvent e) {}
   public void windowActivated(WindowEvent e) {}
   public void windowDeactivated(WindowEvent e) {}

   public void keyTyped(KeyEvent e) {}
   public void keyPressed(KeyEvent e) {}
   public void keyReleased(KeyEvent e) {}

   public void focusGained(FocusEvent e) {}
   public void focusLost(FocusEvent e) {}

   public void itemStateChanged(ItemEvent e) {}
}
