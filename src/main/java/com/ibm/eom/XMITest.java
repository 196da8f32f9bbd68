/*
 * Runs a command-line test harness around the model held in api. main parses the options and runs
 * at most one mode, checked in a fixed order. Script runs pass each line to execute. execute
 * echoes comments and "--> " commands and sends the command text to api.execute. printOutput then
 * splits each reply into lines, either on the console or into a Vector. test pairs the script's
 * own lines with that collected output and isEqual matches them, while compare, loadSave, genDocs
 * and genTests work on directories of XML, script and summary files. Script runs, file round trips
 * and interactive exits each end by deleting the model's current session.
 */
package com.ibm.eom;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class XMITest {
    // Command-line driver that runs test scripts against the model, compares
    // XML output files and generates test cases and their documentation.

    private Model api;
    private static final String copyright = "Licensed Materials-Property of Acme Software\n" +
	"(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Acme Software.";

    /**
     * Every command, load, save, query and session delete in this class goes through the reference
     * obtained here.
     */
    public XMITest() {
	api = Model.instance();
    }

    /**
     * Compares each .xml file in unit1 with the file of the same name in unit2, printing the name
     * followed by "s" for same or "f" for different, then the totals and the differing names. Only
     * names listed in unit1 are visited, so extra files in unit2 are never reported. A name
     * missing from unit2 reads as an empty Vector and so counts as different, unless the unit1
     * file has no non-empty lines either.
     */
    private void compare(String unit1, String unit2) {
	String dir1 = unit1;
	String dir2 = unit2;
	int different = 0;
	int same = 0;
	int total = 0;
	Vector differentFiles = new Vector();
	Vector files1 = getXMLFiles(dir1);
	Enumeration e = files1.elements();
	while (e.hasMoreElements()) {
	    String name = (String) e.nextElement();
	    // Names from getXMLFiles are bare, so both full paths are rebuilt here with the platform
	    // file separator.
	    String fullName1 = new StringBuffer().append(dir1).append(System.getProperty("file.separator")).append(name).toString();
	    String fullName2 = new StringBuffer().append(dir2).append(System.getProperty("file.separator")).append(name).toString();
	    Vector v1 = readFile(fullName1);
	    Vector v2 = readFile(fullName2);
	    total = total + 1;
	    boolean same2 = compareFiles(v1, v2);
	    if (same2) {
		System.out.println(new StringBuffer().append(name).append(" s").toString());
		same = same + 1;
	    } else {
		System.out.println(new StringBuffer().append(name).append(" f").toString());
		different = different + 1;
		differentFiles.addElement(name);
	    }
	}
	System.out.println("");
	System.out.println(new StringBuffer().append("Total files: ").append(total).toString());
	System.out.println(new StringBuffer().append("Different:   ").append(different).toString());
	System.out.println(new StringBuffer().append("Same:        ").append(same).toString());
	System.out.println("");
	System.out.println("Different files:");
	Enumeration d = differentFiles.elements();
	while (d.hasMoreElements()) {
	    String name = (String) d.nextElement();
	    System.out.println(new StringBuffer().append("  ").append(name).toString());
	}
    }

    /**
     * Walks both line lists in step and returns true only if they have the same length and every
     * pair matches after trimming and filter. For example, `<a timestamp="12" />` and `  <a
     * timestamp="99" />` both become `<a timestamp="" />` and count as equal. Blank lines never
     * reach here because readFile drops them.
     */
    private boolean compareFiles(Vector v1, Vector v2) {
	Enumeration e1 = v1.elements();
	Enumeration e2 = v2.elements();
	while (true) {
	    // Both lists ending together means equal; only one ending means one file has extra lines.
	    if (! e1.hasMoreElements()) {
		if (! e2.hasMoreElements()) {
		    return(true);
		} else {
		    return(false);
		}
	    }
	    if (! e2.hasMoreElements()) {
		return(false);
	    }
	    String line1 = (String) e1.nextElement();
	    String line2 = (String) e2.nextElement();
	    line1 = line1.trim();
	    line2 = line2.trim();
	    line1 = filter(line1);
	    line2 = filter(line2);
	    if (! line1.equals(line2)) {
		return(false);
	    }
	}
    }

    /**
     * Handles one script line: lines starting with "//" are echoed, and lines starting with "--> "
     * are echoed and executed. Any other line, such as an expected-output line kept in a test
     * script, is ignored. With results null everything goes to the console; otherwise it is
     * appended to results in order, and isEqual later matches that sequence against the script.
     */
    private void execute(String line, Vector results) {
	if (line.startsWith("//")) {
	    // If it is a comment, print it.
	    if (results == null) {
		System.out.println(line);
	    } else {
		results.addElement(line);
	    }
	    return;
	}
	if (line.startsWith("--> ")) {
	    // If it starts with "-->", print the command and execute it.
	    if (results == null) {
		System.out.println(line);
	    } else {
		results.addElement(line);
	    }
	    // "--> " alone is four characters, so there is no command text to send.
	    if (line.length() < 5) {
		return;
	    }
	    String subCommand = line.substring(4);
	    String output = api.execute(subCommand);
	    // Print the command's output.
	    printOutput(output, results);
	}
    }

    /**
     * Blanks out the quoted value of the first timestamp="..." attribute, or, if the line has
     * none, of the first xmi.uuid="..." attribute. Both quotes are kept, so generated times and
     * ids do not make otherwise equal lines differ. Lines with neither attribute come back
     * unchanged.
     */
    private String filter(String line) {
	int s = line.indexOf("timestamp=\"");
	if (s == -1) {
	    s = line.indexOf("xmi.uuid=\"");
	}
	if (s == -1) {
	    return(line);
	}
	// Set s to the beginning of the time/id, just after the "
	while (line.charAt(s) != '"') {
	    s = s + 1;
	}
	s = s + 1;
	// Get just the portion up to the beginning of the time/id, leaving the ".
	String newLine = line.substring(0, s);
	// Advance to the next "
	while (line.charAt(s) != '"') {
	    s = s + 1;
	}
	// Append the portion from the ending " to the end of the line.
	newLine = new StringBuffer().append(newLine).append(line.substring(s)).toString();
	return(newLine);
    }

    /**
     * Turns each summary file found in dirName into an HTML page beside it, using the file name's
     * ending to pick the title word. A name ending in "tests" but in none of the three known
     * endings is reported and skipped.
     */
    public void genDocs(String dirName) {
	// Gets all the ***tests files, and for each one generates an html document.
	Vector fileNames = getSummaryFiles(dirName);
	if (fileNames.size() == 0) {
	    System.out.println(new StringBuffer().append("No summary files in: ").append(dirName).toString());
	    return;
	}
	Enumeration e = fileNames.elements();
	while (e.hasMoreElements()) {
	    String fileName = (String) e.nextElement();
	    if (fileName.endsWith("gettests")) {
		generateDoc("Get", "get", fileName, dirName);
	    } else if (fileName.endsWith("settests")) {
		generateDoc("Set", "set", fileName, dirName);
	    } else if (fileName.endsWith("addtests")) {
		generateDoc("Add", "add", fileName, dirName);
	    } else {
		System.out.println(new StringBuffer().append("Don't know how to handle: ").append(fileName).toString());
	    }
	}
    }

    /**
     * Writes summaryFileName plus ".html": a titled header, a generation timestamp, then one table
     * row per non-empty line of the summary. Each such line names a test script in directory, and
     * that script's description comes from getDescription. The output file is created before the
     * summary is checked, so a missing or unreadable summary still leaves an HTML file holding
     * only the header lines.
     */
    private void generateDoc(String cap, String lower, String summaryFileName, String directory) {
	// Create html output file.
	File outFile = new File(new StringBuffer().append(summaryFileName).append(".html").toString());
	FileOutputStream outStream = null;
	try {
	    outStream = new FileOutputStream(outFile);
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	    return;
	}
	writeLine(outStream, new StringBuffer().append("<title>").append(cap).append(" Unit Test Cases</title>").toString());
	writeLine(outStream, new StringBuffer().append("<h1><center>").append(cap).append(" Unit Test Summary</center></h1>").toString());
	writeLine(outStream, "<hr scale = \"20\" noshade>");
	writeLine(outStream, new StringBuffer().append("<p>Test case documentation automatically generated on ").append(new Date()).toString());
	writeLine(outStream, "<TABLE border=1><CAPTION><B>Test Cases</B></CAPTION>");
	writeLine(outStream, "<TR><TH align=center>Name <TH align=center>Description");
	File inFile = new File(summaryFileName);
	FileInputStream inStream = null;
	if (! inFile.exists()) {
	    System.out.println(new StringBuffer().append("File '").append(summaryFileName).append("' does not exist.").toString());
	    closeOutput(outStream);
	    return;
	}
	if (! inFile.canRead()) {
	    System.out.println(new StringBuffer().append("Cannot read file '").append(summaryFileName).append("'").toString());
	    closeOutput(outStream);
	    return;
	}
	try {
	    inStream = new FileInputStream(inFile);
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	    closeOutput(outStream);
	    return;
	}
	BufferedReader stream = new BufferedReader(new InputStreamReader(inStream));
	try {
	    String input = "";
	    while ((input = stream.readLine()) != null) {
		// Empty lines and lines starting with character code 26 are skipped, as in every file
		// reader in this class.
		if ((input.length() > 0) && (input.charAt(0) != 26)) {
		    String description = getDescription(new StringBuffer().append(directory).append(System.getProperty("file.separator")).append(input).toString());
		    writeTableEntry(outStream, input, description);
		}
	    }
	} catch (IndexOutOfBoundsException ioobe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioobe).toString());
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	}
	// The table is closed even after a read exception, so the page still ends with a closed table.
	writeLine(outStream, "</TABLE>");
	try {
	    stream.close();
	    inStream.close();
	    outStream.close();
	} catch (IOException ioe) {
	    System.out.println("Error closing file.");
	}
    }

    /**
     * Runs a TestGenerator on dirName for the given metamodel. kindString must parse as an int, or
     * the method prints the exception and returns without generating. The type argument "all"
     * selects Type.ALL. Any other string is looked up through MetamodelManager and cast to Type,
     * so a construct of another class throws ClassCastException here.
     */
    private void genTests(String dirName, String metamodel, String kindString, String typeString, boolean fullNames) {
	// Generates tests of the given kind for the metamodel and type into dirName.
	TestGenerator gen = new TestGenerator(dirName);
	int kind = 0;
	try {
	    kind = Integer.parseInt(kindString);
	} catch (Exception e) {
	    System.out.println(e);
	    return;
	}
	Type type = null;
	if (typeString.equals("all")) {
	    type = Type.ALL;
	} else {
	    type = (Type) MetamodelManager.instance().getMMConstruct(typeString);
	}
	gen.generate(metamodel, kind, type, fullNames);
    }

    /**
     * Reads the description block of a test script. The first four lines are skipped, then each
     * non-empty line up to one starting with "//////" contributes its text from index 17 onward. A
     * line starting with "// Descr" restarts the description, and each other line is appended
     * after a space. Returns null when the file is missing, unreadable or cannot be opened. A line
     * shorter than 17 characters throws IndexOutOfBoundsException, which is printed, and the text
     * gathered before it is returned.
     */
    private String getDescription(String fileName) {
	File fileIn = new File(fileName);
	FileInputStream streamIn = null;
	if (! fileIn.exists()) {
	    System.out.println(new StringBuffer().append("File '").append(fileName).append("' does not exist.").toString());
	    return(null);
	}
	if (! fileIn.canRead()) {
	    System.out.println(new StringBuffer().append("Cannot read file '").append(fileName).append("'").toString());
	    return(null);
	}
	try {
	    streamIn = new FileInputStream(fileIn);
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	    return(null);
	}
	BufferedReader stream = new BufferedReader(new InputStreamReader(streamIn));
	String description = "";
	try {
	    String input = "";
	    // Skip first 4 lines.
	    input = stream.readLine();
	    input = stream.readLine();
	    input = stream.readLine();
	    input = stream.readLine();
	    while ((input = stream.readLine()) != null) {
		if ((input.length() > 0) && (input.charAt(0) != 26)) {
		    // Returning here still closes the reader, because the finally block runs on return.
		    if (input.startsWith("//////")) {
			return(description);
		    }
		    if (input.startsWith("// Descr")) {
			description = input.substring(17);
		    } else {
			description = new StringBuffer().append(description).append(" ").append(input.substring(17)).toString();
		    }
		}
	    }
	} catch (IndexOutOfBoundsException ioobe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioobe).toString());
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	} finally {
	    try {
		stream.close();
	    } catch (IOException ioe) {
		System.out.println("Error closing file.");
	    }
	}
	return(description);
    }

    /**
     * Lists entries whose names end in "tests" but not "alltests", as full paths. A path that is
     * not a directory makes File.list return null, which yields an empty Vector after a message.
     */
    private Vector getSummaryFiles(String name) {
	Vector fileNames = new Vector();
	File directory = new File(name);
	String[] files = directory.list();
	if (files == null) {
	    System.out.println(new StringBuffer().append("Illegal directory: ").append(name).toString());
	    return(fileNames);
	}
	for (int i = 0; i < files.length; i++) {
	    if (files[i].endsWith("tests") && (! files[i].endsWith("alltests"))) {
		fileNames.addElement(new StringBuffer().append(name).append(System.getProperty("file.separator")).append(files[i]).toString());
	    }
	}
	return(fileNames);
    }

    /**
     * Unlike getSummaryFiles, this returns bare names ending in ".xml", so callers prepend the
     * directory themselves.
     */
    private Vector getXMLFiles(String name) {
	Vector fileNames = new Vector();
	File directory = new File(name);
	String[] files = directory.list();
	if (files == null) {
	    System.out.println(new StringBuffer().append("Illegal directory: ").append(name).toString());
	    return(fileNames);
	}
	for (int i = 0; i < files.length; i++) {
	    if (files[i].endsWith(".xml")) {
		fileNames.addElement(files[i]);
	    }
	}
	return(fileNames);
    }

    /**
     * Reads commands from standard input after a "--> " prompt and prints each reply through
     * printOutput. End of input, a read exception or an empty line deletes the current session,
     * ignoring any failure, and then ends the JVM with status 0, so this method never returns.
     */
    public void interactive() {
	BufferedReader stream = new BufferedReader(new InputStreamReader(System.in));
	while (true) {
	    System.out.print("--> ");
	    String command = null;
	    try {
		command = stream.readLine();
	    } catch (Exception e) {
	    }
	    if (command == null || command.length() == 0) {
		try {
		    api.delete(api.getSession());
		} catch (Exception ignore) {
		}
		System.exit(0);
	    }
	    String result = api.execute(command);
	    printOutput(result, null);
	}
    }

    /**
     * Matches the lines of a test script against the lines run collected, pair by pair after
     * trimming. Returns true only when both run out together with every pair accepted. An
     * identical "--> get" line containing "all" opens a group whose pairs are only collected. The
     * group passes when its two collections have the same size and every expected line appears
     * among the actual ones. It closes at the next pair with a "-->" line on either side, or at
     * the end.
     */
    private boolean isEqual(Vector output, Vector realOutput) {
	Enumeration e_output = output.elements();
	Enumeration e_realOutput = realOutput.elements();
	String output_line, realOutput_line;
	Vector getVector = new Vector();
	Vector setVector = new Vector();
	boolean matchingGet = false;
	while (true) {
	    // A group still open when the expected lines run out is checked here, before the length
	    // check.
	    if (! e_output.hasMoreElements()) {
		if (matchingGet) {
		    if (! isEqualAllVector(getVector, setVector)) {
			return(false);
		    }
		}
		if (! e_realOutput.hasMoreElements()) {
		    return(true);
		} else {
		    return(false);
		}
	    } else {
		if (! e_realOutput.hasMoreElements()) {
		    return(false);
		}
	    }
	    output_line = (String) e_output.nextElement();
	    realOutput_line = (String) e_realOutput.nextElement();
	    output_line = output_line.trim();
	    realOutput_line = realOutput_line.trim();
	    // Closing the open group comes first, so the "-->" line that closes it is compared on its
	    // own and can then open the next group.
	    if (output_line.startsWith("-->") || realOutput_line.startsWith("-->")) {
		if (matchingGet) {
		    if (! isEqualAllVector(getVector, setVector)) {
			return(false);
		    }
		    getVector = new Vector();
		    setVector = new Vector();
		    matchingGet = false;
		}
	    }
	    // An expected "Id..." line matches any printed Id (com.ibm.eom.Id@...); such lines are skipped
	    // on both sides, and inside a group they are also left out of the set comparison.
	    // A UUID, expected as "DCE", is skipped the same way.
	    if ((output_line.startsWith("Id") && realOutput_line.startsWith("com.ibm.eom.Id")) ||
		(output_line.equals("DCE") && realOutput_line.startsWith("DCE:"))) {
		continue;
	    }
	    // Output of a "get ... all" command may come back in any order, so it is compared as a set.
	    if (output_line.startsWith("--> get") && realOutput_line.startsWith("--> get")) {
		if (output_line.indexOf("all") != -1) {
		    if (output_line.equals(realOutput_line)) {
			matchingGet = true;
		    }
		}
	    }
	    // Outside a group any differing pair fails at once; inside one, mismatches are left for
	    // the set comparison.
	    if (! output_line.equals(realOutput_line) && ! matchingGet) {
		return(false);
	    }
	    if (matchingGet) {
		getVector.addElement(output_line);
		setVector.addElement(realOutput_line);
	    }
	}
    }

    /**
     * Compares sizes, then checks that each element of v1 is found in v2 by Vector.contains, which
     * uses equals, so order does not matter; ["a","b"] and ["b","a"] match.
     */
    private boolean isEqualAllVector(Vector v1, Vector v2) {
	if (v1.size() != v2.size()) {
	    return(false);
	}
	for (int i = 0; i < v1.size(); i = i + 1) {
	    if (! v2.contains(v1.elementAt(i))) {
		return (false);
	    }
	}
	return(true);
    }

    /**
     * A file source is loaded and saved straight to targetName as a file path. A directory source
     * needs an existing target and has each of its .xml files saved under the same name in target.
     */
    private void loadSave(String sourceName, String targetName) {
	File source = new File(sourceName);
	File target = new File(targetName);
	if (! source.exists()) {
	    System.out.println("Source does not exist.");
	    return;
	}
	if (source.isDirectory() && ! target.exists()) {
	    System.out.println("Target does not exist.");
	    return;
	} else if (source.isFile()) {
	    loadSaveAFile(source.getPath(), targetName);
	    return;
	}
	Enumeration files = getXMLFiles(sourceName).elements();
	while (files.hasMoreElements()) {
	   String name = (String) files.nextElement ();
	   loadSaveAFile(new StringBuffer().append(sourceName).append(System.getProperty("file.separator")).append(name).toString(),
			 new StringBuffer().append(targetName).append(System.getProperty("file.separator")).append(name).toString());
	}
    }

    /**
     * Loads sourceName into the current session and saves every instance then fetched with
     * Type.ALL to targetName. It then deletes the session, so the next file does not start on this
     * one's session. A failed load is printed, and the save still runs on whatever the session
     * holds.
     */
    private void loadSaveAFile(String sourceName, String targetName) {
	Vector output = new Vector();
	try {
	    api.load(sourceName, output, 1, false);
	} catch (Exception e) {
	    System.out.println(new StringBuffer().append(e).append(" when loading ").append(sourceName).toString());
	}
	System.out.println("Finished loading...");
	try {
	    Vector instances = api.get(api.getSession(), Type.ALL, false);
	    api.save(instances, targetName, 1);
	} catch (Exception e) {
	    System.out.println(new StringBuffer().append(e).append(" when saving ").append(targetName).toString());
	}
	try {
	    api.delete(api.getSession());
	} catch (Exception e) {
	    System.out.println(new StringBuffer().append(e).append(" when saving ").append(targetName).toString());
	}
    }

    /**
     * Emits one reply from api.execute as one or more lines, to the console when results is null
     * and into results otherwise. Replies starting with a single quote (but not two) or with
     * "Error:", and replies without a space, are kept whole. Any other reply is split on spaces
     * with empty pieces dropped, so "a  b c" yields "a", "b" and "c".
     */
    private void printOutput(String output, Vector results) {
	// A null reply is printed as "null" by println or stored as the string "null"; an empty reply
	// is printed as a blank line or stored as "".
	if ((output == null) || (output.equals(""))) {
	    if (results == null) {
		System.out.println(output);
	    } else if (output == null) {
		results.addElement("null");
	    } else {
		results.addElement(output);
	    }
	} else if (((output.startsWith("'")) && (! output.startsWith("''"))) || output.startsWith("Error:")) {
	    if (results == null) {
		System.out.println(output);
	    } else {
		results.addElement(output);
	    }
	} else {
	    int spaceIndex = output.indexOf(" ");
	    if (spaceIndex == -1) {
		if (results == null) {
		    System.out.println(output);
		} else {
		    results.addElement(output);
		}
	    } else {
		String outputString = "";
		// Characters gather in outputString until a space; a run of spaces flushes only once
		// because an empty piece is never emitted.
		for (int i = 0; i < output.length(); i = i + 1) {
		    if (output.charAt(i) != ' ') {
			outputString = new StringBuffer().append(outputString).append(output.charAt(i)).toString();
		    } else {
			if (! outputString.equals("")) {
			    if (results == null) {
				System.out.println(outputString);
			    } else {
				results.addElement(outputString);
			    }
			    outputString = "";
			}
		    }
		}
		// The last piece has no trailing space to flush it, so it is emitted after the loop.
		if (! outputString.equals("")) {
		    if (results == null) {
			System.out.println(outputString);
		    } else {
			results.addElement(outputString);
		    }
		}
	    }
	}
    }

    /**
     * Parses the options into flags and up to four value slots. Then runs only the first set mode
     * in this order: interactive, run, runDir, test, tests, genTests, genDocs, loadSave, compare.
     * "-run", "-test" and "-genDocs" take no value themselves. Their argument is any following
     * word that is not an option, which falls into the last branch and lands in inputFile1.
     */
    public static void main(String[] args) {
	if (args.length == 0) {
	    System.out.println("Valid options are: ");
	    System.out.println("-interactive   -- Interactive mode.");
	    System.out.println("-loadSave source target -- Loads from source; saves in target.");
	    System.out.println("-compare source target -- Compares XML files in source with ones in target.");
	    System.out.println("-run script    -- Runs script, prints input commands, output.");
	    System.out.println("-runDir dir prefix -- Runs scripts in dir with given prefix.");
	    System.out.println("-test testName -- Runs test, prints success or fail.");
	    System.out.println("-tests testFile directory -- Runs all tests in file; prints report.");
	    System.out.println("-genDocs dir -- Generates html documentation from test files");
	    System.out.println("-genTests dir metamodel kind type boolean -- Generates kind tests for the metamodel and type in dir.");
	    System.out.println("                                             If boolean is true, full names are used; otherwise, simple");
	    System.out.println("                                             names are used.");
	    return;
	}
	// More than six words cannot fit any listed option form, the longest being "-genTests" plus
	// five values.
	if (args.length > 6) {
	    System.out.println("Too many input arguments.");
	    return;
	}
	boolean interactive = false;
	boolean run = false;
	boolean runDir = false;
	boolean test = false;
	boolean tests = false;
	boolean genTests = false;
	boolean genDocs = false;
	// prime is passed as the fullNames flag of genTests and stays true unless the fifth genTests
	// value is "false".
	boolean prime = true;
	boolean compare = false;
	boolean loadSave = false;
	String inputFile1 = null;
	String inputFile2 = null;
	// The slots change meaning with the option: for "-genTests", inputFile2, inputFile3 and
	// inputFile4 hold directory, metamodel and kind, and inputFile1 holds the type.
	String inputFile3 = null, inputFile4 = null;
	int i = 0;
	while (i < args.length) {
	    if (args[i].equals("-interactive")) {
		interactive = true;
	    } else if (args[i].equals("-run")) {
		run = true;
	    } else if (args[i].equals("-runDir")) {
		runDir = true;
		// Each value is taken only if a word remains, so a missing value leaves its slot null and
		// the later check reports it.
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile2 = args[i];
		}
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile3 = args[i];
		}
	    } else if (args[i].equals("-loadSave")) {
		loadSave = true;
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile1 = args[i];
		}
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile2 = args[i];
		}
	    } else if (args[i].equals("-compare")) {
		compare = true;
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile1 = args[i];
		}
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile2 = args[i];
		}
	    } else if (args[i].equals("-test")) {
		test = true;
	    } else if (args[i].equals("-genDocs")) {
		genDocs = true;
	    } else if (args[i].equals("-genTests")) {
		genTests = true;
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile2 = args[i];
		}
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile3 = args[i];
		}
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile4 = args[i];
		}
		if (i + 1 < args.length) {
		    i = i + 1;
		    // The type goes into inputFile1, and genTests is later called with the slots reordered
		    // to directory, metamodel, kind, type.
		    inputFile1 = args[i];
		}
		if (i + 1 < args.length) {
		    i = i + 1;
		    if (args[i].equals("true")) {
			prime = true;
		    } else if (args[i].equals("false")) {
			prime = false;
		    } else {
			System.out.println("Illegal value for boolean.");
			return;
		    }
		}
	    } else if (args[i].equals("-tests")) {
		tests = true;
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile1 = args[i];
		}
		if (i + 1 < args.length) {
		    i = i + 1;
		    inputFile2 = args[i];
		}
	    } else {
		// Any word that is not an option overwrites inputFile1, so with "-run a b" the script run
		// is b.
		inputFile1 = args[i];
	    }
	    i = i + 1;
	}
	XMITest test_driver = new XMITest();
	if (interactive) {
	    // Any stray word on the command line makes interactive mode refuse to start.
	    if (inputFile1 != null) {
		System.out.println("Too many arguments for interactive option.");
		return;
	    }
	    test_driver.interactive();
	    return;
	}
	if (run) {
	    if (inputFile1 == null) {
		System.out.println("No input file specified.");
		return;
	    }
	    test_driver.run(inputFile1, null, null);
	    return;
	}
	if (runDir) {
	    if ((inputFile2 == null) || (inputFile3 == null)) {
		System.out.println("Must specify directory and prefix.");
		return;
	    }
	    test_driver.runDir(inputFile2, inputFile3);
	    return;
	}
	if (test) {
	    if (inputFile1 == null) {
		System.out.println("No test file specified.");
		return;
	    }
	    if (test_driver.test(inputFile1)) {
		System.out.println("Test succeeded.");
	    } else {
		System.out.println("Test failed.");
	    }
	    return;
	}
	if (tests) {
	    if ((inputFile1 == null) || (inputFile2 == null)) {
		System.out.println("Must specify filename and directory for tests option.");
		return;
	    }
	    test_driver.tests(inputFile1, inputFile2);
	    return;
	}
	if (genTests) {
	    if ((inputFile2 == null) || (inputFile3 == null) || (inputFile4 == null) ||
		(inputFile1 == null)) {
		System.out.println("Must specify directory, metamodel, kind, and type for genTests option.");
		return;
	    }
	    test_driver.genTests(inputFile2, inputFile3, inputFile4, inputFile1, prime);
	    return;
	}
	if (genDocs) {
	    if (inputFile1 == null) {
		System.out.println("Must specify directory.");
		return;
	    }
	    test_driver.genDocs(inputFile1);
	    return;
	}
	if (loadSave) {
	    if ((inputFile1 == null) || (inputFile2 == null)) {
		System.out.println("Must specify source and target directories.");
		return;
	    }
	    test_driver.loadSave(inputFile1, inputFile2);
	    return;
	}
	if (compare) {
	    if ((inputFile1 == null) || (inputFile2 == null)) {
		System.out.println("Must specify source and target directories.");
		return;
	    }
	    test_driver.compare(inputFile1, inputFile2);
	    return;
	}
    }

    /**
     * Returns the file's non-empty lines not starting with character code 26, in order. A missing,
     * unreadable or unopenable file gives an empty Vector without a message, so compare treats it
     * like a file with no such lines.
     */
    private Vector readFile(String name) {
	Vector fileContents = new Vector();
	File file = new File(name);
	FileInputStream stream = null;
	if (! file.exists()) {
	    return(fileContents);
	}
	if (! file.canRead()) {
	    return(fileContents);
	}
	try {
	    stream = new FileInputStream(file);
	} catch (IOException ioe) {
	    return(fileContents);
	}
	BufferedReader buffReader = new BufferedReader(new InputStreamReader(stream));
	try {
	    String input = "";
	    while ((input = buffReader.readLine()) != null) {
		if ((input.length() > 0) && (input.charAt(0) != 26)) {
		    fileContents.addElement(input);
		}
	    }
	} catch (IndexOutOfBoundsException ioobe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioobe).toString());
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	}
	try {
	    buffReader.close();
	    stream.close();
	} catch (IOException ioe) {
	    System.out.println("Error closing file.");
	}
	return(fileContents);
    }

    /**
     * Executes a script file line by line through execute, sending results to output, or to the
     * console when output is null. When input is non-null it receives every line read, blank ones
     * included, which is the expected side that test hands to isEqual.
     */
    public void run(String fileName, Vector input, Vector output) {
	if (fileName == null) {
	    return;
	}
	File file = new File(fileName);
	FileInputStream stream = null;
	if (! file.exists()) {
	    System.out.println(new StringBuffer().append("File '").append(fileName).append("' does not exist.").toString());
	    return;
	}
	if (! file.canRead()) {
	    System.out.println(new StringBuffer().append("Cannot read file '").append(fileName).append("'").toString());
	    return;
	}
	try {
	    stream = new FileInputStream(file);
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	    return;
	}
	BufferedReader buffReader = new BufferedReader(new InputStreamReader(stream));
	try {
	    String command = "";
	    while ((command = buffReader.readLine()) != null) {
		if ((command.length() > 0) && (command.charAt(0) != 26)) {
		    execute(command, output);
		}
		// Lines are recorded whether or not they were executed, so expected-output lines in a test
		// script reach input but never output.
		if (input != null) {
		    input.addElement(command);
		}
	    }
	} catch (IndexOutOfBoundsException ioobe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioobe).toString());
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	}
	try {
	    buffReader.close();
	    stream.close();
	} catch (IOException ioe) {
	    System.out.println("Error closing file.");
	}
	// Runs after the reader is closed, even when reading failed, so each script run back to back
	// by runDir or tests ends with its session deleted; a failure here is recorded in output when
	// collecting.
	try {
	    api.delete(api.getSession());
	} catch (Exception e) {
	    if (output != null) {
		output.addElement(e.toString());
	    }
	}
    }

    /**
     * Runs, with console output, every entry in dirName whose name starts with prefix. Entries run
     * in the order File.list returns, which that method does not guarantee.
     */
    public void runDir(String dirName, String prefix) {
	Vector fileNames = new Vector();
	File directory = new File(dirName);
	String[] files = directory.list();
	if (files == null) {
	    System.out.println(new StringBuffer().append("Illegal directory: ").append(dirName).toString());
	    return;
	}
	for (int i = 0; i < files.length; i++) {
	    if (files[i].startsWith(prefix)) {
		fileNames.addElement(new StringBuffer().append(dirName).append(System.getProperty("file.separator")).append(files[i]).toString());
	    }
	}
	Enumeration e = fileNames.elements();
	while (e.hasMoreElements()) {
	    String file = (String) e.nextElement();
	    run(file, null, null);
	}
    }

    /**
     * Runs the script collecting both sides and compares them with isEqual. A missing, unreadable
     * or empty script leaves input empty and counts as a failure.
     */
    private boolean test(String fileName) {
	Vector input = new Vector();
	Vector output = new Vector();
	run(fileName, input, output);
	if (input.size() == 0) {
	   return(false);
	}
	return(isEqual(input, output));
    }

    public void tests(String testsName, String dirName) {
	// Each line of the tests file names a test script in dirName.
	// Runs each test, prints its status, then a summary report.
	File file = new File(testsName);
	FileInputStream stream = null;
	Vector testsFailed = new Vector();
	if (! file.exists()) {
	    System.out.println(new StringBuffer().append("File '").append(testsName).append("' does not exist.").toString());
	    return;
	}
	if (! file.canRead()) {
	    System.out.println(new StringBuffer().append("Cannot read file '").append(testsName).append("'").toString());
	    return;
	}
	try {
	    stream = new FileInputStream(file);
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	    return;
	}
	BufferedReader buffReader = new BufferedReader(new InputStreamReader(stream));
	System.out.println("Test case  Status");
	System.out.println("---------  ------");
	int ran = 0;
	int succeeded = 0;
	int failed = 0;
	Date start = new Date();
	try {
	    String testName = "";
	    while ((testName = buffReader.readLine()) != null) {
		if ((testName.length() > 0) && (testName.charAt(0) != 26)) {
		    // The trimmed name is joined to dirName to form the script path before any padding is
		    // added.
		    testName = testName.trim();
		    String fileName = new StringBuffer().append(dirName).append(System.getProperty("file.separator")).append(testName).toString();
		    // Padding to nine characters lines the status under the header; "t1" gets seven
		    // spaces, then four more before S or F. The padded name is also what goes into the
		    // failed list.
		    while (testName.length() < 9) {
			testName = new StringBuffer().append(testName).append(" ").toString();
		    }
		    System.out.print(new StringBuffer().append(testName).append("    ").toString());
		    if (test(fileName)) {
			System.out.println("S");
			succeeded = succeeded + 1;
		    } else {
			System.out.println("F");
			failed = failed + 1;
			testsFailed.addElement(testName);
		    }
		    ran = ran + 1;
		}
	    }
	} catch (IndexOutOfBoundsException ioobe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioobe).toString());
	} catch (IOException ioe) {
	    System.out.println(new StringBuffer().append("Exception: ").append(ioe).toString());
	}
	try {
	    buffReader.close();
	    stream.close();
	} catch (IOException ioe) {
	    System.out.println("Error closing file.");
	}
	Date end = new Date();
	System.out.println("");
	System.out.println(new StringBuffer().append("Start time: ").append(start).toString());
	System.out.println(new StringBuffer().append("End time:   ").append(end).toString());
	System.out.println("");
	System.out.println(new StringBuffer().append("Ran:       ").append(ran).toString());
	System.out.println(new StringBuffer().append("Succeeded: ").append(succeeded).toString());
	System.out.println(new StringBuffer().append("Failed:    ").append(failed).toString());
	if (failed > 0) {
	    System.out.println("");
	    System.out.println("Failed tests:");
	    Enumeration e = testsFailed.elements();
	    while (e.hasMoreElements()) {
		String testCaseName = (String) e.nextElement();
		System.out.println(testCaseName);
	    }
	}
    }

    /**
     * Used on the early-exit paths of generateDoc so the output stream, opened first, is closed.
     */
    private void closeOutput(FileOutputStream stream) {
	try {
	    stream.close();
	} catch (IOException ioe) {
	    System.out.println("Error closing file.");
	}
    }

    /**
     * Writes the line in the platform default charset followed by "\n". Returns false after
     * printing the exception if either write fails.
     */
    private boolean writeLine(FileOutputStream stream, String line) {
	try {
	    stream.write(line.getBytes());
	    stream.write("\n".getBytes());
	} catch (Exception e) {
	    System.out.println(e);
	    return(false);
	}
	return(true);
    } 

    /**
     * Writes one table row with a name cell and a description cell; a null description becomes the
     * text "null" through StringBuffer.append.
     */
    private void writeTableEntry(FileOutputStream stream, String name, String description) {
	writeLine(stream, "<TR>");
	writeLine(stream, new StringBuffer().append("<TD align=left>").append(name).append("</A></TD>").toString());
	writeLine(stream, new StringBuffer().append("<TD align=left>").append(description).append("</A></TD>").toString());
    }

}
