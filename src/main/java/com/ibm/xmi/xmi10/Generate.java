/*
 * Command-line generator that reads a target package, an output directory and one or more
 * metamodel groups, loads each metamodel file into the shared UML session, and writes Java source
 * classes for that package. main packs the groups into a flat Vector of four entries each (name,
 * version, file, dtd or null) and hands it to a new instance. generate then runs makeDirectories,
 * loadMetamodels and makeJavaClasses in that order, stopping at the first step that fails.
 * loadMetamodels fills idInfo with name and id pairs, which makeJavaClasses passes on with info to
 * the metamodel manager and construct writers; further classes come from name lists read with
 * readFile.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class Generate {
	private static final String copyright =
	"Licensed Materials-Property of Sample Ltd.\n" +
	"(C) Copyright Sample Ltd. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Sample Ltd.";
	
	// The source tree holding the lists and the classes copied; set with -Dxmi.sourceDir=...
	private static final String SRC_DIR = System.getProperty("xmi.sourceDir", "src/main/java");
	/**
	 * GEN_DIR holds the exceptions and sameClasses list files, and XMI_DIR is the directory handed
	 * to each listed class through setDirectory.
	 */
	private static final String GEN_DIR = new File(SRC_DIR, "com/ibm/xmi/xmi10").getPath();
	private static final String XMI_DIR = new File(SRC_DIR, "com/ibm/psh/xmi").getPath();
	private static final String EXCEPTION_FILE = "exceptions";
	private static final String SAME_FILE = "sameClasses";
	
	private String packageName;
	private String directory;
	private File dirFile;
	private UML api;
	/**
	 * Flat groups of four entries (name, version, file path, dtd or null), so "name M version 1.3
	 * file m.xml" gives [M, 1.3, m.xml, null].
	 */
	private Vector info;
	/**
	 * Pairs of metamodel name and the Vector returned by api.load, one pair per loaded group and
	 * in group order.
	 */
	private Vector idInfo;
	
	public Generate(String packageName, String directory, Vector info) {
		this.packageName = packageName;
		this.directory = directory;
		this.api = UML.instance();
		this.info = info;
		this.idInfo = new Vector();
	}
	
	public void generate() {
		if (!makeDirectories()) {
			System.out.println("Unable to make directories.");
			return;
		}
		if (!loadMetamodels()) {
			System.out.println("Unable to load metamodels.");
			return;
		}
		makeJavaClasses();
	}
	
	private static void help() {
		System.out.println("The following parameters are legal: ");
		System.out.println("   package - Name of package for generated classes.");
		System.out.println("   dir     - Directory for generated classes.");
		System.out.println("   name    - Name of metamodel.");
		System.out.println("   version - Version of metamodel.");
		System.out.println("   file    - XML file.");
		System.out.println("");
		System.out.println("The last three parameters can be repeated to generate");
		System.out.println("classes that can handle more than one metamodel.");
	}
	
	private boolean loadMetamodels() {
		// Starting at 2 and stepping by 4 lands on each group's file entry, and i-2 is that
		// group's name; for [A,1,a.xml,null,B,2,b.xml,null] it loads a.xml at i=2 and b.xml at
		// i=6.
		for (int i=2; i<info.size(); i=i+4) {
			Vector warnings = new Vector();
			try {
				Vector ids = api.load((String)info.elementAt(i),warnings,1,true);
				idInfo.addElement(info.elementAt(i-2));
				idInfo.addElement(ids);
			} catch (Exception e) {
				System.out.println("Error in file: " + info.elementAt(i));
				System.out.println(e);
				// The first failed load ends the loop, so generate returns without writing even
				// though idInfo keeps the earlier pairs.
				return false;
			}
			// Warnings are only printed and do not stop generation.
			if (warnings.size()>0) {
				System.out.println("Warnings loading file: " + info.elementAt(i));
				System.out.println("Warnings: " + warnings);
			}
		}
		return true;
	}

	public static void main(String[] args) {
		if (args.length == 0) {
			help();
			return;
		}
		String pkg = null;
		String dir = null;
		Vector metamodelInfo = new Vector();
		// Unrecognised tokens, and a keyword with no argument after it, are skipped without a
		// message.
		for (int i=0; i<args.length; i++) {
			if (args[i].equals("package")) {
				if (i+1<args.length) {
					i++;
					pkg = args[i];
					continue;
				}
			}
			if (args[i].equals("dir")) {
				if (i+1<args.length) {
					i++;
					dir = args[i];
					continue;
				}
			}
			// Each keyword in the group is checked only when another argument follows, so a
			// truncated group adds fewer than four entries and is rejected by the size check
			// below.
			if (args[i].equals("name")) {
				if (i+1<args.length) {
					i++;
					metamodelInfo.addElement(args[i]);
					if (i+1<args.length) {
						i++;
						if (!args[i].equals("version")) {
							System.out.println("Must specify version after name.");
							return;
						}
					}
					if (i+1<args.length) {
						i++;
						metamodelInfo.addElement(args[i]);
					}
					if (i+1<args.length) {
						i++;
						if (!args[i].equals("file")) {
							System.out.println("Must specify file after version.");
							return;
						}
					}
					if (i+1<args.length) {
						i++;
						metamodelInfo.addElement(args[i]);
					}
					// The dtd option is optional, so the next token is only peeked; when it is
					// absent a null placeholder keeps every group at four entries.
					if (i+1<args.length) {
						if (args[i+1].equals("dtd")) {
							if (i+2<args.length) {
								metamodelInfo.addElement(args[i+2]);
								i=i+2;
								continue;
							} else {
								System.out.println("Must specify dtd if dtd option specified.");
								return;
							}
						}
					}
					metamodelInfo.addElement(null);
					continue;
				}
			}
		}
		if (pkg == null) {
			System.out.println("Must specify package.");
			return;
		}
		if (dir == null) {
			System.out.println("Must specify directory.");
			return;
		}
		if (metamodelInfo.size() == 0 || metamodelInfo.size() % 4 != 0) {
			System.out.println("Metamodel information is missing.");
			return;
		}
		Generate generate = new Generate(pkg,dir,metamodelInfo);
		generate.generate();
	}
	
	private boolean makeDirectories() {
		// With directory "out" and package "com.x.gen" this builds out/com/x/gen on a system whose
		// separator is a slash.
		StringBuffer buf = new StringBuffer(String.valueOf(directory));
		buf.append(File.separator);
		String pkg = packageName.replace('.',File.separatorChar);
		buf.append(pkg);
		dirFile = new File(buf.toString());
		if (!dirFile.exists()) {
			// A false result from mkdirs makes generate stop before any metamodel is loaded.
			return dirFile.mkdirs();
		}
		return true;
	}
	
	private void makeExceptionClasses() {
		// Each non-empty line of the list is one class file name; a missing list file yields an
		// empty Vector, so nothing is written.
		Enumeration enumeration = readFile(Generate.GEN_DIR + System.getProperty("file.separator") + Generate.EXCEPTION_FILE).elements();
		while (enumeration.hasMoreElements()) {
			String fileName = (String)enumeration.nextElement();
			ExceptionClass ec = new ExceptionClass(directory,packageName);
			ec.setFileName(fileName);
			ec.setDirectory(Generate.XMI_DIR);
			ec.write();
		}
	}
	
	private void makeJavaClasses() {
		// Runs first, so associations it deletes are gone from the session before any class is
		// written.
		scrubModel();
		JavaClass.factory("Type",directory,packageName).write();
		JavaClass.factory("Property",directory,packageName).write();
		JavaClass.factory("Link",directory,packageName).write();
		MMClass mmc = (MMClass)JavaClass.factory("MetamodelManager",directory,packageName);
		mmc.setInfo(info);
		mmc.setIdInfo(idInfo);
		mmc.write();
		JavaClass.makeConstructSubclasses(directory,packageName,info,idInfo);
		JavaClass.factory("Construct",directory,packageName).write();
		APIClass apic = new APIClass(directory,packageName);
		// The first element of info is the name of the first metamodel group.
		apic.setMetamodelName((String)info.firstElement());
		apic.write();
		new IdClass(directory,packageName).write();
		new MEClass(directory,packageName).write();
		new XMISave2Class(directory,packageName).write();
		new XMILoaderClass(directory,packageName).write();
		makeExceptionClasses();
		makeSameClasses();
	}

	private void makeSameClasses() {
		Enumeration enumeration = readFile(Generate.GEN_DIR + System.getProperty("file.separator") + Generate.SAME_FILE).elements();
		while (enumeration.hasMoreElements()) {
			String fileName = (String)enumeration.nextElement();
			SameClass ec = new SameClass(directory,packageName);
			ec.setFileName(fileName);
			ec.setDirectory(Generate.XMI_DIR);
			ec.write();
		}
	}

	/**
	 * Returns the file's lines in order; a missing or unreadable file gives an empty Vector, and a
	 * read error prints the exception and returns the lines read so far.
	 */
	public static Vector readFile(String name) {
		Vector v = new Vector();

		File file = new File(name);
		FileInputStream istream = null;
		if (!file.exists()) {
			return v;
		}
		if (!file.canRead()) {
			return v;
		}
		try {
			istream = new FileInputStream(file);
		} catch (IOException e) {
			return v;
		}
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(istream));
		String line;
		try {
			while ((line = bufferedReader.readLine()) != null) {
				if (line.length() > 0 && line.charAt(0) != 26) // skip empty lines and the DOS end-of-file marker (0x1a)
					v.addElement(line);
			}
		} catch (IndexOutOfBoundsException e) {
			System.out.println("Exception: " + e);
		} catch (IOException e) {
			System.out.println("Exception: " + e);
		}

		// The reader and the underlying stream are both closed, and a failure here is only
		// printed.
		try {
			bufferedReader.close();
			istream.close();
		} catch (IOException e) {
			System.out.println("Error closing file.");
		}

		return v;
	}

	/**
	 * Deletes each association in the session that has at least one connection without an AE_TYPE
	 * link; a UMLException while checking or deleting one leaves it in place and moves on.
	 */
	private void scrubModel() {
		Id session = UML.instance().getSession();
		Vector v = null;
		try {
			// If this lookup fails, v stays null and nothing is scrubbed.
			v = session.get(Type.ASSOCIATION,true);
		} catch (UMLException e) {}
		if (v!=null) {
			Enumeration enumeration = v.elements();
			while (enumeration.hasMoreElements()) {
				Id id = (Id)enumeration.nextElement();
				try {
					Id id2;
					Vector v2 = id.get(Link.CONNECTION,false);
					boolean del = false;
					if (v2 != null) {
						for (int i=0; i<v2.size(); i++) {
							id2 = (Id)v2.elementAt(i);
							// One untyped connection is enough, and since the loop does not break,
							// del stays true once set.
							if (id2.get(Link.AE_TYPE,false) == null) {
								del = true;
							}
						}
					}
					if (del) {
						id.delete();
					}
				} catch (UMLException e) {}
			}
		}
	}
}
