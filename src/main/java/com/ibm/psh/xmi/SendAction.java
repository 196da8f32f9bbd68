package com.ibm.psh.xmi;

/**
 * Defines the construct SendAction.
 */
class SendAction extends Construct {

	private static SendAction instance = null;

	private SendAction() {}

	/**
	 * Gets the type of this construct.
	 *
	 * @return the type of this construct
	 */
	public Type getType() {
		return Type.SEND_ACTION;
	}

	/**
	 * Gets the one instance of this class.
	 */
	public static SendAction instance() {
		// The single instance is created lazily on first use, and the private constructor blocks
		// any other instances.
		if (instance == null)
			instance = new SendAction();
		return instance;
	}
}
