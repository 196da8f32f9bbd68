/*
 * Builds a GUID string from 16 bytes returned by the native getGuid. fmtGuid turns the bytes into
 * five dash-separated upper-case hex groups, and guid() wraps that text in the "DCE:" prefix and
 * ":1" suffix.
 */
package com.ibm.psh.rosebridge;

public class Guid {
	private static final String copyright = ""
		+ "Licensed Materials-Property of IBM\n"
		+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
		+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String PRE_STRING_GUID  = "DCE:";
	public static final String POST_STRING_GUID = ":1";

    static {
        // Runs once when the class is initialised. If the native library cannot be loaded, every
        // use of the class fails, including the pure-Java formatters.
        System.loadLibrary("Guid");
    }

	//------------------------------------------------------------------------
	// NATIVE implementation
	//------------------------------------------------------------------------
	public static native byte[] getGuid();

	//------------------------------------------------------------------------
	// main
	//------------------------------------------------------------------------

	public static void main(String []args) {
		// Prints the result in braces, for example {DCE:33221100-5544-7766-8899-AABBCCDDEEFF:1}.
		System.out.println(new StringBuffer().append('{').append(guid()).append('}').toString());
	}

	//------------------------------------------------------------------------
	// guid
	//------------------------------------------------------------------------

	public static String guid() {
        return new StringBuffer().append(PRE_STRING_GUID).append(fmtGuid(getGuid())).append(POST_STRING_GUID).toString();
	}

	//------------------------------------------------------------------------
	// fmtGuid
	//------------------------------------------------------------------------

	public static String fmtGuid(byte[] bytes) {
		// bytes needs at least 16 entries, or indexing throws; entries past index 15 are ignored.
		// The first three groups are read backwards and the last two forwards, so bytes 00 11 22 …
		// FF format as 33221100-5544-7766-8899-AABBCCDDEEFF.
		String text = "";

		for (int i = 3; i >= 0; i--)
			text = text + hex(bytes[i]);

		text = text + '-';
		for (int i = 5; i >= 4; i--)
			text = text + hex(bytes[i]);

		text = text + '-';
		for (int i = 7; i >= 6; i--)
			text = text + hex(bytes[i]);

		text = text + '-';
		for (int i = 8; i < 10; i++)
			text = text + hex(bytes[i]);

		text = text + '-';
		for (int i = 10; i < 16; i++)
			text = text + hex(bytes[i]);

		return text.toUpperCase();
	}

	// Two-digit hex form of a byte; negative bytes are sign-extended by toHexString
	public static String hex(byte value) {
		String str = Integer.toHexString(value);
		int    len = str.length();

		// Worked cases: (byte)0xAB is -85, giving ffffffab, which is cut to ab. The value 0x0A
		// gives a, which is padded to 0a.
		if      (len == 8) str = str.substring(6);
		else if (len == 1) str = new StringBuffer().append('0').append(str).toString();

		return str;
	}
}
