package com.ibm.psh.xload;

import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Type;
import com.ibm.psh.xsave.XMLSave;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Load/save round-trip harness. It generates script files per model type, runs scripts to produce
 * XML, and reloads each XML file, saves it again and compares the two, writing a pass/fail report.
 */
public class Test 
{ 
	private static final String copyright =
		"Licensed Materials-Property of Northwind\n" +
		"(C) Copyright Northwind 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Northwind.";

	private final String REPORT = "xmilsrpt";

	private FileOutputStream report;

    /**
     * Returns the index, shared by both lines, of the first of "timestamp", "xmi.id" or "target"
     * found in them, or -1. The index must be equal in both lines, so a difference before it is
     * never excused. Example: both lines start '<Foo timestamp="', so 5 is returned.
     */
    private int attributePos(String line1, String line2)
	{
		// If only one contains timestamp, then don't even check.

		int ts1 = line1.indexOf("timestamp");
		int ts2 = line2.indexOf("timestamp");
		// This also rejects the same word at different columns.
		if (ts1 != ts2)
		{
			return -1;
		}

		if (ts1 != -1) {
			return ts1;
		}

		// If not a timestamp, check for IDs

		int id1 = line1.indexOf("xmi.id");
		int id2 = line2.indexOf("xmi.id");

		if (id1 != id2)
		{
			return -1;
		}

		if (id1 != -1)
		{
			return id1;
		}

		// If not an ID, check for targets
		
		int ct1 = line1.indexOf("target");
		int ct2 = line2.indexOf("target");

		if (ct1 != ct2)
		{
			return -1;
		}

		if (ct1 != -1)
		{
			return ct1;
		}

		return -1;
	}

	private boolean checkDirectory(String dirName)
	{
		File dir = new File(dirName);

		// mkdirs also creates missing parent directories.
		if (!dir.exists())
		{

			// Directory does not exist. Create it.

			int numTries = 0;
			boolean madeDir = false;

			try {
				madeDir = dir.mkdirs();
			} catch (Exception e) {
				System.out.println(e);
				return false;
			}

			if (!madeDir)
			{
				System.out.println("Can't make directory '" + dir + "'.");
				return false;
			}
		}

		// This also rejects an existing plain file of that name.
		if (!dir.isDirectory())
		{
			// Specified directory name exists but is not a directory.

			System.out.println("Directory '"+dir+"' is not a directory.");
			return false;
		}
		return true;
	}

    private boolean compare(String fn1, String fn2)
	{
		// Returns true if files are equal, false otherwise.

		Vector file1 = new Vector();
		Vector file2 = new Vector();

		// The readFile results are not checked, so the comparison uses whatever lines were read.
		readFile(fn1, file1);
		readFile(fn2, file2);

		return compare(file1, file2);
	}

    private boolean compare(Vector file1, Vector file2)
	{
		// Returns true if files are equal, false otherwise.

		if (file1.size() != file2.size()) {
			return false;
		}
		for (int i=0; i<file1.size();i++)
		{
			String line1 = (String)file1.elementAt(i);
			String line2 = (String)file2.elementAt(i);

			if (!compareLine(line1, line2))
			{
				return false;
			}
		}

		return true;
	}

    private boolean compareLine(String line1, String line2)
	{
		// Trimming lets indentation and trailing blanks differ.
		line1 = line1.trim();
		line2 = line2.trim();

		if(line1.equals(line2))
		{
			return true;
		}

		// there are some differences. Check if they are benign...

		int attributePos = attributePos(line1, line2);

		// attributePos is the index to a string that might be benign

		if (attributePos == -1)
		{
			return false;
		}

		// Only the first matching attribute's value may differ; any other difference fails the
		// line.
		return ignoreAttribute(attributePos, line1, line2);
	}

    private void execute(String command, String targetDir)
	{
		JavaAPI api = JavaAPI.getJavaAPI();

		// Script lines starting with "//" are comments, and any line without the "--> " marker is
		// ignored too.
		if (command.startsWith("//"))
		{
			return;
		}

		if (command.startsWith("--> "))
		{
			// A four-character marker with nothing after it does nothing.
			if (command.length() < 5)
			{
				return;
			}

			String tmpCommand = command.substring(4);

			if (tmpCommand.startsWith("new ") && tmpCommand.length() > 4)
			{
				// Drops "new" and the blanks around it, so "new Foo" gives "Foo", the name used to
				// address the model below.
				tmpCommand = tmpCommand.substring(3).trim();

				// Save checkpoint, so we can undo later.

				api.executeSig("APISet newModel APIUndo APIFalse");

				api.executeSig(
					"APISet newModel " +
					"APIName " +
					tmpCommand);

				// Clear changed and undo.

				api.executeSig(
					"APISet " 
					+ tmpCommand 
					+ " APIChanged APIFalse");

				api.executeSig(
					"APISet " 
					+ tmpCommand 
					+ " APIUndo APITrue");
			}
			else if (
				tmpCommand.startsWith("save ")
				&& 
				tmpCommand.length() > 5)
			{
				// "save out.xml" gives "out.xml", which is written into targetDir.
				tmpCommand = tmpCommand.substring(4).trim();

				XMLSave xs = new XMLSave();
				xs.save(targetDir, tmpCommand);
			}
			else
			{
				// Any other text after the marker goes to executeSig unchanged.
				api.executeSig(tmpCommand);
			}
		}
	}

    private void execute(Vector script, String targetDir)
	{
		if (script == null)
		{
			return;
		}

		Enumeration commands = script.elements();
		while(commands.hasMoreElements())
		{
			String command = (String)commands.nextElement();
			execute(command, targetDir);
		}
		// The model is deleted after every script, so each script starts from an empty model.
		JavaAPI api = JavaAPI.getJavaAPI();

		api.delete(api.getModelId());
	}

    private void executeScript(String inFile, String targetDir)
	{
		// inFile is fully qualified name of input file.

		// targetDir is the directory to put the output XML files in.

		if (!checkDirectory(targetDir))
		{
			return;
		}

		Vector script = new Vector();

		if (!readFile(inFile, script))
		{
			return;
		}

		execute(script, targetDir);
	}

    public void genScripts(String targetDir)
	{
		// Generate various script files in the specified directory

		if (!checkDirectory(targetDir))
		{
			return;
		}

		Vector types = new Vector();

		types.addElement(Type.MODEL);
		types.addElement(Type.PACKAGE);
		types.addElement(Type.CLASS);
		types.addElement(Type.DATA);
		types.addElement(Type.ATTRIBUTE);
		types.addElement(Type.METHOD);
		types.addElement(Type.TEST);
		types.addElement(Type.ARGUMENT);
		types.addElement(Type.TEST_SUITE);
		types.addElement(Type.REFERENCE);
		types.addElement(Type.METHOD_CONSTRAINT);
		types.addElement(Type.PARAMETER);
		types.addElement(Type.VALUE_CONSTRAINT);
		types.addElement(Type.INHERITANCE);
		types.addElement(Type.ASSOCIATION);
		types.addElement(Type.AGGREGATION);

		Enumeration typeEnums = types.elements();

		// go thru each type and create file.

		while(typeEnums.hasMoreElements())
		{
			Type type = (Type)typeEnums.nextElement();

			// A null result skips that type.
			TBase tBase = TBase.makeTBase(type);
			if (tBase == null)
			{
				continue;
			}
			ScriptBuilder sb = new ScriptBuilder(targetDir, tBase);
			int rc = sb.genScripts();

			// The first failure stops the loop, and files already written stay.
			if (rc == -1)
			{
				System.out.println("Error in generating scripts...");
				return;
			}
		}
	}

    public void genXML(String sourceDir, String targetDir)
	{
		File dir = new File(sourceDir);

		if (!dir.exists())
		{
			System.out.println("Input directory does not exist.");
			return;
		}
		
		if (!dir.isDirectory())
		{
			System.out.println("Specified input directory is not a directory.");
			return;
		}

		// Create the directory if it doesn't exist...

		if (!checkDirectory(targetDir))
		{
			return;
		}

		// Script files are those whose lowercased name starts with "xls" and ends with "g".
		Vector fileNames = getFiles(dir, "xls", "g");

		Enumeration eFileNames = fileNames.elements();

		// Go thru files in the directory and process..

		while (eFileNames.hasMoreElements())
		{
			String inFile = (String)eFileNames.nextElement();
			executeScript(inFile, targetDir);
		}
	}

    private Vector getFiles(File dir, String like, String suffix)
	{
		// Returns a vector of strings. String names that start with
		// 'like' and end with 'suffix'. Names are fully qulified file names.

		Vector files = new Vector();

		String[] allFiles = dir.list();
		String fileName = dir.getPath();

		String fileNamePrefix = fileName + File.separator;

		for (int i=0;i<allFiles.length;i++)
		{
			// Matching ignores case, but the returned path holds the lowercased name.
			allFiles[i] = allFiles[i].toLowerCase();
			if (allFiles[i].startsWith(like) && allFiles[i].endsWith(suffix))
			{
				String completeFileName = fileNamePrefix+allFiles[i];
				files.addElement(completeFileName);
			}
		}

		return files;
	}

    /**
     * Blanks out the first quoted value at or after pos in each line and compares what remains.
     * Example: 'a timestamp="12" b' and 'a timestamp="345" b' both become 'a timestamp="" b', so
     * they match.
     */
    private boolean ignoreAttribute(int pos, String line1, String line2)
	{
		String token = "\"";

		// line1 and line2 are file lines that may differ somewhere
		// in an attribute.
		// See if the difference of acceptable

		// pos tells the index of the first characters that may be different

		// Strip out the quoted value (timestamp or id) that follows pos
		// in both lines and compare the rest. If the same, then
		// the difference is acceptable.

		int quote1Pos = line1.indexOf(token, pos);
		int quote2Pos = line2.indexOf(token, pos);

		if (quote1Pos == -1 || quote2Pos == -1
			|| line1.indexOf(token, quote1Pos+1) == -1
			|| line2.indexOf(token, quote2Pos+1) == -1)
		{
			return false;
		}

		String str = line1.substring(quote1Pos+1);	// string after start quote

		int end = str.indexOf("\"");			// find end quote

		String prefix = line1.substring(0, quote1Pos+1);	// str up to start quote
		String postfix = str.substring(end);				// string from end quote

		String line1New = prefix + postfix;

		// A saved line with "target" anywhere in it and an empty quoted value at that spot never
		// matches.
		if (line2.indexOf("target") != -1)
		{
			if (line2.charAt(quote2Pos + 1) == '\"')
			{
				return false;
			}
		}

		str = line2.substring(quote2Pos+1);
		end = str.indexOf("\"");	

		prefix = line2.substring(0, quote2Pos+1);
		postfix = str.substring(end);

		String line2New = prefix + postfix;

		if (line1New.equals(line2New))
		{
			return true;
		}

		return false;
	}

	private boolean initReport(String reportDirectory)
	{
		if (!openReport(reportDirectory))
		{
			return false;
		}

		writeLine("         XMI Load/Save Test Summary");
		writeLine("");

		writeLine("Test         Status");
		writeLine("----------   ------");

		return true;
	}

	public static void main(String[] args)
	{
		if (args.length == 0)
		{
			System.out.println("");
			System.out.println("Please enter options:");
			System.out.println("");
			System.out.println("----------------------------------------------");
			System.out.println("-source -- Source directory.");
			System.out.println("-target -- Target directory.");
			System.out.println("-file   -- Input file.");
			System.out.println("-script -- Generate script files.");
			System.out.println("-genXML -- Generate XML files from script.");
			System.out.println("-test   -- Load/save XML files, create report.");
			System.out.println("----------------------------------------------");
			System.out.println("");
			System.out.println("Use -target with -script for directory for script files.");
			System.out.println("");
			System.out.println("Use -source with -genXML for directory for script files ");
			System.out.println("and -target to specify directory for XML files.");
			System.out.println("");
			System.out.println("Use -source with -test for directory for XML files,");
			System.out.println("-target to specify directory for report and mismatches,");
			System.out.println("and -file to specify input file list of XML files.");
			return;
		}

		String sourceDir = null;
		String targetDir = null;
		String inputFile = null;
		int i;

		int runReport = 0;
		int runScript = 0;
		int runGenXML = 0;

		for (i=0;i<args.length;i++)
		{
			// A value flag counts only if another argument follows it, and the loop still visits
			// that value as an argument of its own.
			if (args[i].equals("-source") && ((i + 1) < args.length))
			{
				sourceDir = args[i+1];
			}
			else if (args[i].equals("-target") && ((i + 1) < args.length))
			{
				targetDir = args[i+1];
			}

			else if (args[i].equals("-file") && ((i + 1) < args.length))
			{
				inputFile = args[i+1];
			}

			else if (args[i].equals("-script"))
			{
				runScript = 1;
			}

			else if (args[i].equals("-genXML"))
			{
				runGenXML = 1;
			}

			else if (args[i].equals("-test"))
			{
				runReport = 1;
			}

		}

		if ((runScript != 0) && (targetDir == null))
		{
			System.out.println("Must specify -target if -script specified.");
			return ;
		}
	
		if ((runGenXML != 0) && ((targetDir == null) || (sourceDir == null)))
		{
			System.out.println("Must specify -source and -target if -genXML specified.");
			return ;
		}

		if ((runReport != 0) && ((targetDir == null) || (sourceDir == null)))
		{
			System.out.println("Must specify -source and -target if -test specified.");
			return ;
		}

		Test test = new Test();

		// Only one mode runs, in the order -script, -genXML, -test.
		if (runScript != 0)
		{
			// generates script files

			test.genScripts(targetDir);
			return;
		}

		if (runGenXML != 0)
		{
			// sourceDir contains script file
			// targetDir contains directory for output XML files.

			test.genXML(sourceDir, targetDir);
			return;
		}

		if (runReport != 0)
		{
			// inputFile may be null; run then tests the xls*.xml files in sourceDir.
			test.run(inputFile, sourceDir, targetDir);
		}
	}

	private boolean openReport(String reportDirectory)
	{
		String reportFile = reportDirectory + File.separator + REPORT;
		File rptFile = new File(reportFile);

		// Make up a non-existing report file name
		// First try the REPORT file name...

		if (rptFile.exists())
		{
			// An existing report is never overwritten. reportNumber is raised before use, so the
			// first other name tried is xmilsrpt2, then xmilsrpt3.
			int reportNumber = 1;

			// Don't overlay existing report...

			while(rptFile.exists()) 
			{ 
				reportNumber++; 
				rptFile = 
					new 
						File(
							reportFile + reportNumber); 
			}
		}

		report = null;
		try
		{
			report = new FileOutputStream(rptFile);
		}
		catch (IOException e)
		{
			System.out.println("Exception: " + e);
			return false;
		}

		if (!rptFile.canWrite())
		{
			// It better be writeable

			System.out.println("Cannot write to file " + rptFile);
			return false;
		}
		return true;
	}

	// readFile reads the lines of a file into a vector of strings.
	// The file name is in 'fqFileName' which stands for fully-qualified
	// file name.
	// Returns true if file was read sucessfully, false otherwise.

    private boolean readFile(String fqFileName, Vector toFill)
	{
		if (fqFileName == null)
		{
			return false;
		}

		File f = new File(fqFileName);
		FileInputStream in = null;

		// Check permissions.

		if (!f.exists())
		{
			System.out.println("File '"+fqFileName+"' does not exist.");
			return false;
		}

		if (!f.canRead())
		{
			System.out.println("Cannot read file '"+fqFileName+"'");
			return false;
		}

		try {
			in= new FileInputStream(f);
		} 
		catch (IOException e)
		{
			System.out.println("Exception: " + e);
			return false;
		}

		boolean success = true; 

		// Read one line at a time. Add to the end of the vector...

		BufferedReader br = new BufferedReader(new InputStreamReader(in));
		try {
			String line = br.readLine();
			while(line != null)
			{
				// Empty lines and lines whose first char is 0x1a are not stored.
				if ((line.length() > 0) && (line.charAt(0) != 0x1a))
				{
					toFill.addElement(line);
				}

				line = br.readLine();
			}
		}
		catch (IndexOutOfBoundsException e)
		{
			System.out.println("Exception: " + e);
			success = false;
		}
		catch (IOException e)
		{
			System.out.println("Exception: " + e);
			success = false;
		}
		try
		{
			br.close();
			in.close();
		}
		catch (IOException e)
		{
			System.out.println("Error closing file.");
			success = false;
		}

		return success;
	}

    private void record(String fileName, boolean success)
	{
		// Identify the test steps in a fixed width field of 16 characters.
		int dotIndex = fileName.indexOf(".");
		// The test name is the part before the first dot, so the file name must contain one;
		// "xlsab.xml" gives "xlsab".
		String test = fileName.substring(0,dotIndex);

		// Pads to 16 characters. Longer names are not cut, which leaves no blank before the status
		// letter.
		while (test.length() < 16)
		{
			test = test + " ";
		}
	
		if (success)
		{
			writeLine(test + "S");
		}
		else
		{
			writeLine(test + "F");
		}
	}

    public void run(String commandFile, String sourceDir, String targetDir)
	{
		Date start = new Date();

		File dir = new File(sourceDir);

		if (!dir.exists())
		{
			System.out.println("Directory '" + sourceDir +"' does not exist.");
			return;
		}

		if (!dir.isDirectory())
		{
			System.out.println("Directory '" +sourceDir +"' is not a directory.");
			return;
		}

		if (!checkDirectory(targetDir))
		{
			return;
		}

		Vector files = new Vector();

		// Each line of commandFile is taken as the path of one XML file to test.
		if (commandFile != null)
		{
			File command = new File(commandFile);

			if (!command.exists())
			{
				System.out.println(
					"File '"+commandFile+"' does not exist."
				);
				return;
			}

			if (!readFile(commandFile, files))
			{
				System.out.println("Could not read file.");
				return;
			}
		}
		else
		{
			files = getFiles(dir, "xls", "xml");
		}

		if (!initReport(targetDir))
		{
			return;
		}

		Enumeration eFiles = files.elements();
		int passed = 0;
		int failed = 0;
		int count = 0;
		Vector testsFailed = new Vector();

		// Go thru files in the directory and process..

		while (eFiles.hasMoreElements())
		{
			String xmlFile = (String)eFiles.nextElement();

			// Only the file separator is taken as a separator, and the rest names the saved copy in
			// targetDir.
			int sep = xmlFile.lastIndexOf(File.separator);
			String fileName = xmlFile.substring(sep+1);

			if (test(xmlFile, fileName, targetDir))
			{
				record(fileName, true);

				// Delete the generated XML file if it compares ok.

				String fullFileName = targetDir+File.separator+fileName;
				File oldFile = new File(fullFileName);
				// Copies that match are removed, so targetDir keeps only the mismatches.
				oldFile.delete();

				passed++;
				count++;
			}
			else
			{
				record(fileName, false);
				int dot = fileName.indexOf(".");
				String test = fileName.substring(0,dot);
				testsFailed.addElement(test);

				failed++;
				count++;
			}
		}

		Date end = new Date();

		writeSummary(count, passed, failed, start, end, testsFailed);
	}

    private boolean test(
		String xmlFile, 
		String baseFile, 
		String targetDir)
	{
		System.out.println(baseFile);
		XMLLoad xsax = new XMLLoad(xmlFile);
		// A parse exception is only printed; the save and comparison still run and decide the
		// result.
		try {
			xsax.parse();
		} catch (Exception e) {
			System.out.println(e);
		}
		XMLSave xsave = new XMLSave();
		xsave.save(targetDir, baseFile);

		// Delete all the stuff loaded into the model.
		JavaAPI api = JavaAPI.getJavaAPI();

		// Clears the model so the next file loads into an empty one.
		api.delete(api.getModelId());

		// Compare the two XML files.

		String testFile = targetDir+File.separator+baseFile;

		if (!compare(xmlFile, testFile))
		{
			return false;
		}

		return true;
	}

    private boolean writeLine(String line)
	{
		try
		{
			// Bytes use the platform default charset, and each line ends with a bare "\n".
			report.write(line.getBytes());
			report.write("\n".getBytes());
			return true;
		} catch (Exception e) {
			System.out.println(e);
			return false;
		}
	}

    private void writeSummary(
		int count, 
		int passed, 
		int failed, 
		Date start, 
		Date end,
		Vector testsFailed)
	{
		writeLine("");
		writeLine("");
		writeLine("Begin time: " + start);
		writeLine("End time:   " + end);

		writeLine("");
		writeLine("Tests ran:        " + count);
		writeLine("Successful tests: " + passed);
		writeLine("Failed tests:     " + failed);

		if (testsFailed.size() > 0)
		{
			writeLine("");
			writeLine("Failed tests:");
			Enumeration eTestsFailed = testsFailed.elements();
			while(eTestsFailed.hasMoreElements())
			{
				String str = (String)eTestsFailed.nextElement();
				writeLine("  "+str);
			}
		}

		try {
			// Closing here ends the report, so nothing may be written after writeSummary.
			report.close();
		} catch (Exception e) {
			System.out.println("Error closing report file");
		}
	}
}
