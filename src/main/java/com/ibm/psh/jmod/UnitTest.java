/*
 * Records a unit test script in memory and writes it to a file. The constructor seeds the script
 * with "--> new t" and one MODEL count. Each add, instance, link or set call then appends a "-->"
 * command line and an expected-result line. That line is the path the construct should get or, for
 * the overloads taking a message, an "(rc=0)" line with the code and text given. constructCounts
 * numbers unnamed constructs, and write() emits a header followed by every recorded line in order.
 */
package com.ibm.psh.jmod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class UnitTest {
	
	private final static String copyright =
		"Licensed Materials-Property of Sample Holdings\n(C) Copyright Sample Holdings 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Holdings.";
	
	/**
	 * Maps each Type to an Integer count; a type never added has no entry.
	 */
	Hashtable constructCounts;
	String description, testFile;
	Vector contents;
	FileOutputStream fos; 
	/**
	 * Descriptions shorter than this fit on one header line; longer ones, or ones of exactly this
	 * length, are wrapped.
	 */
	final int DESCRIPTION_LENGTH = 45;
	/**
	 * The path returned by the latest add of a CLASS, or empty before any.
	 */
	String className;
	
	public UnitTest(String fileName) {
		constructCounts = new Hashtable();
		testFile = fileName;
		description = "";
		contents = new Vector();
		contents.addElement("--> new " + "t");
		updateCount(Type.MODEL);
		className = "";
	}

	/**
	 * Appends "--> APIAdd parent type" plus the name, quoted when it contains a space, and returns
	 * parent/name with the name trimmed. With an empty name, the command carries no name and the
	 * path uses the TestGen default name. That name is numbered res when res is positive, else one
	 * past the count for that TestGen's type. Example: default "TestSuite", no suites yet, res 0
	 * under "Model" gives "Model/TestSuite1".
	 */
	protected String add(String parent, Type type, String name, int res) {
		TestGen tg = TestGen.makeTestGen(type);
		String retVal;
		String s = parent + "/";
		String construct = "--> APIAdd " + parent + " " + type;
		if (name.equals("")) {
			if (res <= 0) {
				retVal = s + tg.getDefaultName() + (getCount(tg.getType()) + 1);
			} else {
				retVal = s + tg.getDefaultName() + res;
			}
		} else {
			if (name.indexOf(" ") == -1) {
				construct = construct + " " + name;
			} else {
				construct = construct + " \"" + name + "\"";
			}
			retVal = s + name.trim();
		}
		contents.addElement(construct);
		contents.addElement(retVal);
		// Counted after the path is formed, which is why default numbering starts at 1.
		updateCount(type);
		if (type == Type.CLASS)
			className = retVal;
		return retVal;
	}

	/**
	 * Records an add expected to be refused. The command names parent, quoted if it contains a
	 * space, and the next line reads (rc=0)   "xml"(res,"returnedName"). Counts and className stay
	 * unchanged.
	 */
	public void add(String in, Type type, String parent, int res, String xml, String returnedName) {
		String cName = "--> APIAdd " + in + " " + type + " ";
		if (parent.indexOf(" ") == -1) {
			cName = cName + parent;
		} else {
			cName = cName + "\"" + parent + "\"";
		}
		contents.addElement(cName);
		String rVal = "(rc=0)   \"" + xml + "\"(" + res + ",\"" + returnedName + "\")";
		contents.addElement(rVal);
	}

	private void closeFile(FileOutputStream fos) {
		try {
			fos.close();
		} catch (IOException e) {
			System.out.println("Error closing file.");
			return;
		}
	}

	public String getClassName() {
		return className;
	}

	/**
	 * Returns 0 for a type never counted and -1 only if the lookup throws.
	 */
	public int getCount(Type type) {
		try {
			if (!constructCounts.containsKey(type))
				return 0;
			return ((Integer) constructCounts.get(type)).intValue();
		} catch (Exception e) {
			System.out.println(e);
		}
		return -1;
	}

	private String getName() {
		int lastSlash = testFile.lastIndexOf("\\");
		if (lastSlash == -1)
			return testFile;
		return testFile.substring(lastSlash + 1);
	}

	/**
	 * Uses the same naming scheme as add for "--> APIInstance object in", with parent as the
	 * optional name. The default name comes from OBJECT's TestGen, and the count raised is
	 * OBJECT's.
	 */
	protected String instance(String in, String object, String parent, int res) {
		TestGen tg = TestGen.makeTestGen(Type.OBJECT);
		String retVal;
		String s = in + "/";
		String construct = "--> APIInstance " + object + " " + in;
		if (parent.equals("")) {
			if (res <= 0)
				retVal = s + tg.getDefaultName() + (getCount(tg.getType()) + 1);
			else
				retVal = s + tg.getDefaultName() + res;
		} else {
			if (parent.indexOf(" ") == -1) {
				construct = construct + " " + parent;
			} else {
				construct = construct + " \"" + parent + "\"";
			}
			retVal = s + parent.trim();
		}
		contents.addElement(construct);
		contents.addElement(retVal);
		updateCount(Type.OBJECT);
		return retVal;
	}

	public void instance(String in, String object, String parent, int res, String xml, String returnedName) {
		String cName = "--> APIInstance " + object + " " + in + " ";
		if (parent.indexOf(" ") == -1) {
			cName = cName + parent;
		} else {
			cName = cName + "\"" + parent + "\"";
		}
		contents.addElement(cName);
		String rVal = "(rc=0)   \"" + xml + "\"(" + res + ",\"" + returnedName + "\")";
		contents.addElement(rVal);
	}

	/**
	 * An unnamed link is expected at parent/$Link plus one past the LINK count: the first under
	 * "M/C" is "M/C/$Link1".
	 */
	protected String link(String in, String link, String parent, Type type, String name) {
		String retVal;
		String s = parent + "/";
		String construct = "--> APILink " + in + " " + link + " " + type;
		if (name.equals("")) {
			retVal = s + "$Link" + (getCount(Type.LINK) + 1);
		} else {
			if (name.indexOf(" ") == -1) {
				construct = construct + " " + name;
			} else {
				construct = construct + " \"" + name + "\"";
			}
			retVal = s + name.trim();
		}
		contents.addElement(construct);
		contents.addElement(retVal);
		updateCount(Type.LINK);
		return retVal;
	}

	private FileOutputStream openFile(String name) {
		File f = new File(name);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (IOException ioe) {
			System.out.println("Exception: " + ioe);
			return null;
		}
		if (!f.canWrite()) {
			System.out.println("Cannot write to file " + f);
			return null;
		}
		return fos;
	}

	/**
	 * Appends the command, then the expected path, then the property padded to 26 characters
	 * followed by the value. A property label shorter than 25 characters therefore puts its value
	 * at column 27. property is compared with Property.NAME by identity.
	 */
	public void set(String xml, java.lang.Object property, String value) {
		String cName = "--> APISet " + xml + " " + property, construct;
		int where = value.indexOf(" ");
		if (where == -1) {
			cName = cName + " " + value;
		} else {
			cName = cName + " \"" + value + "\"";
		}
		contents.addElement(cName);
		String path, before;
		path = xml;
		// renaming changes the path of the construct itself
		if (property == Property.NAME) {
			// Example: setting the name of "M/C1" to "Car" gives "M/Car" as both the path line and
			// the shown value; without a slash, the path is just the new name.
			int lastSlash = xml.lastIndexOf("/");
			if (where != -1) {
				// Only a value containing a space is trimmed, as add does with names.
				value = value.trim();
			}
			if (lastSlash == -1) {
				path = value;
			} else {
				before = xml.substring(0, lastSlash + 1);
				path = before + value;
			}
			value = path;
		}
		construct = property + " ";
		while (construct.length() < 26) {
			construct = construct + " ";
		}
		construct = construct + value;
		contents.addElement(path);
		contents.addElement(construct);
	}

	/**
	 * Records a refused set: the command and an (rc=0) line with errCode, message and target, with
	 * no path line.
	 */
	public void set(String xml, java.lang.Object property, String value, int errCode, String message, String target) {
		String cName = "--> APISet " + xml + " " + property, construct;
		int where = value.indexOf(" ");
		if (where == -1) {
			cName = cName + " " + value;
		} else {
			cName = cName + " \"" + value + "\"";
		}
		contents.addElement(cName);
		construct = "(rc=0)   \"" + message + "\"(" + errCode + ",\"" + target + "\")";
		contents.addElement(construct);
	}

	public void setDescription(String s) {
		description = s;
	}

	private void updateCount(Type type) {
		try {
			if (!constructCounts.containsKey(type)) {
				constructCounts.put(type, new Integer(1));
				return;
			}
			Integer x = (Integer) constructCounts.get(type);
			constructCounts.put(type, new Integer(x.intValue() + 1));
			return;
		} catch (Exception e) {
			System.out.println(e);
			return;
		}
	}

	/**
	 * Truncates the file on each call and rewrites the header, with the current date, and all
	 * contents. Returns false if the file cannot be opened or any line fails, and closes the
	 * stream in every case once opened.
	 */
	public boolean write() {
		fos = openFile(testFile);
		if (fos == null) {
			return false;
		}
		boolean result;
		try {
			result = writeProlog();
			if (result) {
				result = writeContents();
			}
		} finally {
			closeFile(fos);
		}
		return result;
	}

	private boolean writeContents() {
		Enumeration elements = contents.elements();
		while (elements.hasMoreElements()) {
			if (!writeLine((String) elements.nextElement()))
				return false;
		}
		return true;
	}

	private boolean writeLine(String s) {
		try {
			fos.write(s.getBytes());
			fos.write("\n".getBytes());
		} catch (Exception ioe) {
			System.out.println(ioe);
			return false;
		}
		return true;
	}

	private boolean writeProlog() {
		String separator = "////////////////////////////////////////////////////////////";
		if (!writeLine(separator))
			return false;
		if (!writeLine("// Test Case:  " + getName()))
			return false;
		if (!writeLine("// Programmer: Unit Test System Generated"))
			return false;
		if (!writeLine("// Date: " + new Date()))
			return false;
		if (description.length() < DESCRIPTION_LENGTH) {
			if (!writeLine("// Description:  " + description)) {
				return false;
			}
		} else {
			if (!writeSplitDescription()) {
				return false;
			}
		}
		if (!writeLine(separator))
			return false;
		return true;
	}

	// wraps the description at word boundaries where possible into lines of at most DESCRIPTION_LENGTH characters
	private boolean writeSplitDescription() {
		// Breaks at the last space before index DESCRIPTION_LENGTH and drops that space, or cuts
		// at DESCRIPTION_LENGTH when there is none. Example: 40 letters, a space and 9 letters
		// give lines of 40 and 9. The continuation prefix is as wide as "// Description:  ", so
		// wrapped text lines up.
		int l1 = description.lastIndexOf(" ", DESCRIPTION_LENGTH - 1);
		int skip = (l1 == -1) ? 0 : 1;
		if (skip == 0)
			l1 = DESCRIPTION_LENGTH;
		String rem = description.substring(l1 + skip), line, soFar = description.substring(0, l1);
		if (!writeLine("// Description:  " + soFar))
			return false;
		while (rem.length() > DESCRIPTION_LENGTH) {
			l1 = rem.lastIndexOf(" ", DESCRIPTION_LENGTH - 1);
			skip = (l1 == -1) ? 0 : 1;
			if (skip == 0)
				l1 = DESCRIPTION_LENGTH;
			soFar = rem.substring(0, l1);
			rem = rem.substring(l1 + skip);
			if (!writeLine("//               " + soFar))
				return false;
		}
		// The remainder is written even when empty: a 45-character description without spaces
		// yields one full line and a blank continuation.
		if (!writeLine("//               " + rem))
			return false;
		return true;
	}
}
