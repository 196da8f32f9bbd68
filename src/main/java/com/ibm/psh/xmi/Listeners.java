package com.ibm.psh.xmi;

import java.util.EventListener;
import java.util.Vector;

/**
 * A <tt>Listeners</tt> is a record keeper for the objects that
 * extend the <tt>EventListener</tt> interface.  It serves as a place to
 * retrieve the listeners that listen for certain load and save events.
 */
class Listeners {
  private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
  /**
   * The constant which defines the progress for loading a UML model.
   * @see #fireProgress
   */
  public  static final int LOAD             = 1;
  /**
   * The constant which defines the progress for saving a UML model.
   * @see #fireProgress
   */
  public  static final int SAVE             = 2;
  /**
   * Singleton instance of Listeners.
   */
  private static       Listeners  instance = null;
  /**
   * List of all objects which are listening for a progress events.
   */
  private Vector progressListeners;
  /**
   * Last percent written to the listeners due to a load event.
   * @see #fireProgress
   */
  private int loadPercent;
  /**
   * Last percent written to the listeners due to a save event.
   * @see #fireProgress
   */
  private int savePercent;
  
  //********************************************************************************************************************
  // Constructors - Fields initialized in order listed.
  //********************************************************************************************************************
  
  /**
   * Initializes the Singleton instance of this class to contain the
   * various listeners.
   */
  private Listeners() {
  }
  /**
   * Adds a <tt>EventListener</tt> which will listen for thrown events.
   * Only <tt>ProgressListener</tt>s are accepted; any other listener causes
   * a <tt>BadListenerException</tt>.
   *
   * @param construct       the specific construct to listen for
   * @param listener        the listener to notify when certain events occur
   */
  public static void addListener(Id construct, EventListener listener) throws UMLException {
    // The registry is created by the first add. Until then, fireProgress sends nothing and
    // removeListener reports every listener as not found.
    if (instance == null) {
      instance = new Listeners();
    }
    // Only ProgressListeners are kept. Any other listener, including null, is refused with
    // BadListenerException.
    if (listener instanceof ProgressListener) {
      instance.addProgressListener((ProgressListener)listener);      
    }
    else {
      throw new BadListenerException(listener);
    }
  }
  private void addProgressListener(ProgressListener listener) {
    // The vector is created on the first add with room for ten. Adding the same listener twice
    // stores it twice, and it is then notified once per entry.
    if (progressListeners == null) {
      progressListeners = new Vector(10);
    }
    progressListeners.addElement(listener);
  }
  /**
   * Fires an event to the listeners indicating the specified percent complete.
   * Percent values above 100 are treated as 100.
   * 
   * @param process          identifies the type of progress being monitored
   *                         which currently exists as either <tt>LOAD</tt> or
   *                         <tt>SAVE</tt>
   * @param percent          the percent complete for the specified process
   */
  public static void fireProgress(int process, int percent) {
    if (instance != null) {
      // Only the upper end is clamped. Negative values pass through and are scaled as given.
      if (percent > 100) {
        percent = 100;
      }
      instance.fireProgressEvent(process, percent);
    }
  }
  private void fireProgressEvent(int process, int percent) {
    String name = null;
    // An event goes out only when the percent differs from the last one recorded for that process.
    // Both last values start at 0, so an initial report of 0 is dropped. Any process other than
    // LOAD or SAVE is ignored.
    if ((process == LOAD) && (loadPercent != percent)) {
      name = "XMILoad";
      loadPercent = percent;
    }
    else
    if ((process == SAVE) && (savePercent != percent)) {
      name = "XMISave";
      savePercent = percent;
    }
    if (name == null) {
      return ;
    }
    
    // The new percent is already recorded even if nobody is listening, so a listener added later
    // will not hear that same value repeated.
    if (progressListeners == null) {
      return ;
    }
    
    ProgressEvent    event;
    ProgressListener listener;
    int returnPercent;
    for (int index = 0; index < progressListeners.size(); index++) {
      listener      = (ProgressListener)progressListeners.elementAt(index);
      // Each listener gets its own event because the percent is rescaled into that listener's own
      // lower to upper range.
      returnPercent = getReturnPercent(percent, listener);
      event         = new ProgressEvent(name, returnPercent);
      listener.progressUpdate(event);
    }
  }
  /**
   * Scales the percent into the listener's range from lower to upper.
   */
  private int getReturnPercent(int percent, ProgressListener listener) {
    int lower  = listener.getLower();
    int upper  = listener.getUpper();
    // A percent of 100 maps straight to upper, so integer truncation cannot leave the final report
    // short of the end.
    if (percent == 100) {
      return upper;
    }
    else {
      // For example, lower 20, upper 60 and percent 50 give 20 + (40 * 50) / 100 = 40. Division
      // truncates, so lower 0, upper 10 and percent 33 give 3.
      return (lower + (((upper - lower) * percent) / 100));
    }
  }
  /**
   * Removes the specified event listener from receiving thrown events.
   * If the specified listener is not currently an event listener, a
   * <tt>ListenerNotFoundException</tt> is thrown.  If it is not a
   * <tt>ProgressListener</tt>, a <tt>BadListenerException</tt> is thrown.
   * 
   * @param construct        the construct for which the events are no longer
   *                         to be listened to
   * @param listener         the event listener to no longer be notified
   */
  public static void removeListener(Id construct, EventListener listener) throws UMLException {
    // This check runs before the type test, so before any add even a non-ProgressListener is
    // reported as not found rather than bad.
    if (instance == null) {
      throw new ListenerNotFoundException(listener);
    }
    if (listener instanceof ProgressListener) {
      instance.removeProgressListener((ProgressListener)listener);      
    }
    else {
      throw new BadListenerException(listener);
    }
  }
  private void removeProgressListener(ProgressListener listener) throws UMLException {
    // contains and removeElement match by equals. removeElement drops only the first match, so a
    // listener added twice needs two removals.
    if (progressListeners == null || !progressListeners.contains(listener)) {
      throw new ListenerNotFoundException(listener);
    }
    progressListeners.removeElement(listener);
  }
}
