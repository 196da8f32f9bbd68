/*
 * Displays a splash image as one transform step. ready() reads the install directory from the
 * Toolkit transform's installDir property. start() then launches a background thread that shows
 * the image for five seconds and marks this step finished after only two seconds. The Splash
 * listens to the screen's window events, so closing the screen sets the closed state after
 * finished.
 */
package com.ibm.xmi.xmi10;

import com.ibm.ivb.jface.parts.SplashScreen;
import javax.swing.ImageIcon;

import java.awt.MediaTracker;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class Splash extends DefaultTransform implements WindowListener {
	static class SplashThread extends Thread {
		private Splash splash;
		WindowListener windowListener;
		public SplashThread(Splash s, WindowListener e) {
			super();
			splash = s;
			windowListener = e;
		}

		/**
		 * Shows the splash screen for five seconds, then disposes of it.
		 */
		public void run() {
			SplashScreen screen = new SplashScreen();

			// If ready() has not run, installDir is empty and the path begins at the filesystem
			// root.
			String infile =
				splash.installDir
					+ "/bin/com/ibm/psh/jui/uml/art/XMIToolkit.gif";

			ImageIcon icon = new ImageIcon(infile);

			// A missing image is only reported; the screen is still shown without it.
			if (icon.getImageLoadStatus() != MediaTracker.COMPLETE) {
				Output.out("Icon not found: " + infile);
			}

			// The listener is the Splash itself, passed in by start().
			screen.addWindowListener(windowListener);
			screen.setIcon(icon);
			screen.setVisible(true);

			try {
				Thread.sleep(5000);
			} catch (Exception e) {
				Output.exc(e);
			}

			// This statement will get rid of the SplashScreen
			screen.setVisible(false);
			// Disposing a shown window fires a closed event, which reaches windowClosed and sets
			// closed.
			screen.dispose();

			Output.dbg("Splash gone");
		}
	}

	private String installDir = "";

	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public void ready() {
		installDir = (String) TransformFactory.instance().getTransform(Toolkit.class).getProperty(Transform.installDir);
	}
	public void start() {
		setStarted(true);

		Thread thread = new SplashThread(this, this);
		thread.start();

		try {
			Thread.currentThread(); 
			// start() returns after two seconds while the screen stays up about three more.
			Thread.sleep(2000);
		} catch (Exception e) {
			Output.exc(e);
		}
		setProgress(100);
		setFinished(true);
	}

	public void windowActivated(WindowEvent e) {
	}

	/**
	 * Closing is the only window event that changes state.
	 */
	public void windowClosed(WindowEvent e) {
		setClosed(true);
	}

	public void windowClosing(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}
}
