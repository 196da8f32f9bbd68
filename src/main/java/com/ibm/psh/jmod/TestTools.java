/*
 * Copies and renames test files and writes test plan files, printing each problem to standard
 * output instead of throwing. renameTests checks the input directory and creates the output
 * directory if it is missing. It then keeps the names that start with a prefix once lowercased,
 * derives each new name with replacePrefix, and has renameTest copy the file while rewriting the
 * test name on its second line. makeTestList separately writes one numbered test name per line.
 * Paths are joined with a backslash.
 */
package com.ibm.psh.jmod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

class TestTools {

	private final static String copyright =
		"Licensed Materials-Property of Sample Holdings\n(C) Copyright Sample Holdings 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Holdings.";

	//file handling stuff
	private boolean checkInputDirectory(File d) {
		// Returns true only when the path exists and is a directory; each failure prints its
		// reason and returns false.
		if (!d.exists()) {
			System.out.println("Directory '" + d + "' does not exist.");
			return false;
		}
		if (!d.isDirectory()) {
			System.out.println("File '" + d + "' is not a directory.");
			return false;
		}
		return true;
	}

	/**
	 * Creates the directory and any missing parents. Returns false when mkdirs reports failure or
	 * throws, such as a SecurityException, or when the path names an existing plain file.
	 */
	private boolean checkOutputDirectory(File d) {
		if (!d.exists()) {
			boolean res;
			try {
				res = d.mkdirs();
			} catch (Exception e) {
				System.out.println(e);
				return false;
			}
			if (!res) {
				System.out.println("Can't make directory '" + d + "'.");
				return false;
			}
		}
		if (!d.isDirectory()) {
			System.out.println("Directory '" + d + "' is not a directory.");
			return false;
		}
		return true;
	}

	/**
	 * Lowercases every entry of the caller's array in place and keeps the ones that start with
	 * marker. The marker is compared unchanged, so a marker containing capitals matches nothing.
	 * Example: "Abc01.TST" with marker "abc" is kept as "abc01.tst".
	 */
	private Vector filterFiles(final String[] fileNames, final String marker) {
		Vector v = new Vector();
		for (int i = 0; i < fileNames.length; i++) {
			fileNames[i] = fileNames[i].toLowerCase();
			if (fileNames[i].startsWith(marker))
				v.addElement(fileNames[i]);
		}
		return v;
	}

	//test construction stuff
	public void makeTestList(String testPlan, Vector xml) {
		// Creates or truncates the plan file before any entry is read. Example: the triple ("t",
		// 3, 5) writes t3, t4 and t5; a triple whose first number exceeds its last writes nothing.
		File f = new File(testPlan);
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
		} catch (IOException ioe) {
			System.out.println("Exception: " + ioe);
			return;
		}
		if (!f.canWrite()) {
			System.out.println("Cannot write to file " + f);
			return;
		}

		String lineEnd = "\n", prefix;
		Enumeration elements = xml.elements();
		int s, f2;

		// entries come in triples: prefix, first number, last number
		try {
			while (elements.hasMoreElements()) {
				prefix = (String) elements.nextElement();
				// A Vector whose size is not a multiple of three, or whose entries are not String,
				// Integer, Integer, throws here. The catch below then stops output, and the lines
				// already written stay.
				s = ((Integer) elements.nextElement()).intValue();
				f2 = ((Integer) elements.nextElement()).intValue();
				for (int i = s; i <= f2; i++) {
					// Each line is encoded with the platform default charset and ended by a bare
					// newline.
					fos.write((prefix + i).getBytes());
					fos.write(lineEnd.getBytes());
				}
			}
		} catch (Exception e) {
			System.out.println(e);
		}

		try {
			fos.close();
		} catch (Exception e) {
			System.out.println("Error closing file.");
			return;
		}
		return;
	}

	/**
	 * Copies in to out line by line. The first line is copied unchanged. On the second line,
	 * everything from the last occurrence of the old file name onward becomes the new file name.
	 * The remaining lines are copied without empty ones or ones beginning with character 26.
	 * Example: old "abc01.tst" and new "xyz01.tst" turn "// Test Case: abc01.tst" into "// Test
	 * Case: xyz01.tst".
	 */
	private void renameTest(String in, String out) {
		File f_in = new File(in), f_out = new File(out);
		FileInputStream fis = null;
		FileOutputStream fos = null;
		// Checked before anything is opened, so an unreadable input leaves no output file.
		if (!f_in.canRead()) {
			System.out.println("Cannot read file '" + in + "'");
			return;
		}
		try {
			fis = new FileInputStream(f_in);
			fos = new FileOutputStream(f_out);
		} catch (IOException ioe) {
			System.out.println("Exception: " + ioe);
			try {
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				System.out.println("Error closing file.");
			}
			return;
		}
		BufferedReader br = new BufferedReader(new InputStreamReader(fis));
		// Each name is the text after the last backslash, or the whole path when there is none,
		// matching how renameTests joins paths.
		String oldName = in.substring(in.lastIndexOf("\\") + 1), newName = out.substring(out.lastIndexOf("\\") + 1), line = null, lineEnd = "\n";
		try {
			line = br.readLine();
			if (line == null)
				line = "";
			fos.write(line.getBytes());
			fos.write(lineEnd.getBytes());
			// the second line carries the test name, which gets replaced
			line = br.readLine();
			// A missing second line, or one without the old name, leaves an output file holding
			// only the first line. Names coming from renameTests are lowercase, so the match is
			// made against the lowercase file name.
			int where = line == null ? -1 : line.lastIndexOf(oldName);
			if (where == -1) {
				System.out.println("Severe error handling " + oldName);
				try {
					br.close();
					fis.close();
					fos.close();
				} catch (IOException e) {
					System.out.println("Error closing file.");
					return;
				}
				return;
			}
			// Any text after the old name on that line is dropped.
			line = line.substring(0, where) + newName;
			fos.write(line.getBytes());
			fos.write(lineEnd.getBytes());
			// copy the rest, dropping empty lines and lines starting with an EOF marker
			while ((line = br.readLine()) != null) {
				if (line.length() > 0 && line.charAt(0) != 26) {
					fos.write(line.getBytes());
					fos.write(lineEnd.getBytes());
				}
			}
		} catch (IOException ioe) {
			System.out.println("Exception: " + ioe);
		}
		try {
			br.close();
			fis.close();
			fos.close();
		} catch (IOException e) {
			System.out.println("Error closing file.");
			return;
		}

		// Also printed when reading failed partway, because that exception is only reported.
		System.out.println("Changed " + oldName + " to " + newName);
	}

	/**
	 * Returns before listing if either directory check fails; otherwise every matching file is
	 * processed, even after an earlier one failed.
	 */
	public void renameTests(String inDirName, String outDirName, String inPrefix, String outPrefix) {
		File inDirF = new File(inDirName), outDirF = new File(outDirName);
		if (!checkInputDirectory(inDirF))
			return;
		if (!checkOutputDirectory(outDirF))
			return;
		String[] files = inDirF.list();
		String fname, t;
		Vector xml = filterFiles(files, inPrefix);
		Enumeration elements = xml.elements();
		while (elements.hasMoreElements()) {
			t = (String) elements.nextElement();
			fname = replacePrefix(t, inPrefix, outPrefix);
			renameTest(inDirName + "\\" + t, outDirName + "\\" + fname);
		}
		System.out.println("");
		// Counts the matched files, including any that renameTest could not copy.
		System.out.println("Processed " + xml.size() + " files.");
		return;
	}

	/**
	 * Returns inStr unchanged when either prefix is empty or inStr lacks oldPrefix. Example:
	 * ("abc01.tst", "abc", "xyz") gives "xyz01.tst".
	 */
	private String replacePrefix(String inStr, String oldPrefix, String newPrefix) {
		if (oldPrefix.equals("") || newPrefix.equals("")) {
			return inStr;
		}
		if (!inStr.startsWith(oldPrefix))
			return inStr;
		return newPrefix + inStr.substring(oldPrefix.length());
	}
}
