package com.ibm.xmi.xmi10;

/**
 * Thrown by Toolkit.error when the command line cannot be parsed; the message is already printed.
 */
public class ToolkitException extends Exception {

	public ToolkitException(String s) {
		super(s);
	}
}
