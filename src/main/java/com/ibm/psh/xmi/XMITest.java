/*
 * Drives a scripted test harness around the model API held by the shared `UML` instance, choosing
 * one action from the command-line flags. Script lines beginning with "--> " are sent to the API,
 * and each reply is echoed or split into tokens. When a run is a test, the script's own lines
 * become the expected output and are compared with what was produced. Other actions load and
 * re-save XML models, compare two directories of XML files line by line, build HTML summaries from
 * test-script headers, and hand test generation to `TestGenerator`. After each script or file,
 * every method that executes deletes the API session, so runs do not share model state.
 */
package com.ibm.psh.xmi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class XMITest
{
    private static final String copyright =
        "Licensed Materials-Property of Acme Systems\n" +
        "(C) Copyright Acme Systems 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Acme Systems.";

    /**
     * Single API object reached through `UML.instance()`; every command, load, save and session
     * delete in this class goes through it.
     */
    private UML api;

    public XMITest()
    {
        // Uses the shared instance instead of building a new one, so the session it deletes after
        // each run is the same one the commands used.
        api = UML.instance();
    }

    /////////////////////////////////////////////////////////////////////
    // Main Method / Commands

    public static void main(String[] args)
    {
        // With no arguments, only the usage text is printed and nothing runs.
        if (args.length == 0)
        {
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

        // Six is the longest valid form: "-genTests" followed by its five values.
        if (args.length > 6)
        {
            System.out.println("Too many input arguments.");
            return;
        }

        // Each action is kept as a 0/1 flag, so several can be set. Only the first set flag in the
        // dispatch chain below actually runs.
        int interactive = 0;
        int run         = 0;
        int runDir      = 0;
        int test        = 0;
        int tests       = 0;
        int genTests    = 0;
        int genDocs     = 0;
		// When "-genTests" gets no fifth value, full names stay on by default.
		boolean fullNames = true;
        int loadSave    = 0;
        int compare     = 0;

        String input = null;
        String directory = null;
        String metamodel = null;
        String kind = null;
        String prefix = null;

        // Option values are consumed by position, so a missing value is left null and is reported
        // by the dispatch checks. A following flag is also taken as a value; for example
        // "-loadSave -run" makes "-run" the source path.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-interactive") == true)
            {
                interactive = 1;
            }
            else if (args[i].equals("-run") == true)
            {
                run = 1;
            }
            else if (args[i].equals("-runDir") == true)
            {
                runDir = 1;
                // Both values are optional here. If either is absent, the later check prints "Must
                // specify directory and prefix."
                if (i + 1 < args.length)
                {
                    i++;
                    directory = args[i];
                }
                if (i + 1 < args.length)
                {
                    i++;
                    prefix = args[i];
                }
            }
            else if (args[i].equals("-loadSave") == true)
            {
                loadSave = 1;
                if (i + 1 < args.length)
                {
                    i++;
                    input = args[i];
                }
                if (i + 1 < args.length)
                {
                    i++;
                    directory = args[i];
                }
            }
            else if (args[i].equals("-compare") == true)
            {
                compare = 1;
                if (i + 1 < args.length)
                {
                    i++;
                    input = args[i];
                }
                if (i + 1 < args.length)
                {
                    i++;
                    directory = args[i];
                }
            }
            else if (args[i].equals("-test") == true)
            {
                test = 1;
            }
            else if (args[i].equals("-genDocs") == true)
            {
                genDocs = 1;
            }
            else if (args[i].equals("-genTests") == true)
            {
                genTests = 1;
                if (i + 1 < args.length)
                {
                    i++;
                    directory = args[i];
                }
                if (i + 1 < args.length)
                {
                    i++;
                    metamodel = args[i];
                }
                if (i + 1 < args.length)
                {
                    i++;
                    kind = args[i];
                }
                if (i + 1 < args.length)
                {
                    i++;
					// The fourth "-genTests" value is the type name. It is stored in `input` and
					// passed to `genTests` as its type argument.
					String temp = args[i];
                    input = temp;
                }
                if (i + 1 < args.length)
                {
                    i++;
					// Only the exact strings "true" and "false" are accepted; any other fifth
					// value stops the program.
					if (args[i].equals("true"))
					{
						fullNames = true;
					}
					else	if (args[i].equals("false"))
					{
						fullNames = false;
					}
					else
					{
						System.out.println("Illegal value for boolean.");
						return;
					}
                }
            }
            else if (args[i].equals("-tests") == true)
            {
                tests = 1;
                if (i + 1 < args.length)
                {
                    i++;
                    input = args[i];
                }
                if (i + 1 < args.length)
                {
                    i++;
                    directory = args[i];
                }
            }
            else
            {
                // Any bare argument becomes the input. This is how "-run", "-test" and "-genDocs"
                // get their file or directory, and a later bare argument replaces an earlier one.
                input = args[i];
            }
        }

        XMITest test1 = new XMITest();
        // Interactive mode takes no file, so any stray bare argument or option value in `input`
        // makes it refuse to start.
        if ((interactive != 0) && (input != null))
        {
            System.out.println("Too many arguments for interactive option.");
            return;
        }

        // Precedence follows this chain: interactive, run, runDir, test, tests, genTests, genDocs,
        // loadSave, compare. Each action's missing-argument check comes just before its call.
        if (interactive != 0)
        {
            test1.interactive();
        }
        else if ((run != 0) && (input == null))
        {
            System.out.println("No input file specified.");
            return;
        }
        else if (run != 0)
        {
            test1.run(input, null, null);
        }
        else if ((runDir != 0) && ((directory == null) || (prefix == null)))
        {
            System.out.println("Must specify directory and prefix.");
            return;
        }
        else if (runDir != 0)
        {
            test1.runDir(directory, prefix);
        }
        else if ((test != 0) && (input == null))
        {
            System.out.println("No test file specified.");
            return;
        }
        else if (test != 0)
        {
            // `test` returns false for a missing or empty script as well as for a mismatch, so
            // "Test failed." covers both.
            if (test1.test(input) == true)
            {
                System.out.println("Test succeeded.");
            }
            else
            {
                System.out.println("Test failed.");
            }
        }
        else if ((tests != 0) && (input == null || directory == null))
        {
            System.out.println("Must specify filename and directory for tests option.");
            return;
        }
        else if (tests != 0)
        {
            test1.tests(input, directory);
        }
        else if ((genTests != 0) && ((directory == null) || (metamodel == null) || (kind == null) || (input == null)))
        {
            // The type value is checked here but not validated; `genTests` either maps it to
            // `Type.ALL` or looks it up.
            System.out.println("Must specify directory, metamodel, kind, and type for genTests option.");
            return;
        }
        else if (genTests != 0)
        {
            test1.genTests(directory, metamodel, kind, input, fullNames);
        }
        else if ((genDocs != 0) && (input == null))
        {
            System.out.println("Must specify directory.");
            return;
        }
        else if (genDocs != 0)
        {
            test1.genDocs(input);
        }
        else if ((loadSave != 0) && (input == null || directory == null))
        {
            System.out.println("Must specify source and target directories.");
            return;
        }
        else if (loadSave != 0)
        {
            test1.loadSave(input, directory);
        }
        else if ((compare != 0) && (input == null || directory == null))
        {
            System.out.println("Must specify source and target directories.");
            return;
        }
        else if (compare != 0)
        {
            test1.compare(input, directory);
        }
    }

    /////////////////////////////////////////////////////////////////////
    // API method calls
    private void loadSave(String input, String target)
    {
        File inputFile;
        File targetFile;
        
        inputFile  = new File(input);
        targetFile = new File(target);
        
        // Make sure input directory exists
        if (! inputFile.exists())
        {
            System.out.println("Source does not exist.");
            return;
        }

        // Make sure target directory exists
        if (inputFile.isDirectory() && !targetFile.exists())
        {
            System.out.println("Target does not exist.");
            return;
        }        
        
        // A single source file is saved to `target` exactly as given. The target-exists check
        // above applies only to a source directory.
        if (inputFile.isFile())
        {
            loadSaveAFile(inputFile.getPath(), target);
        }
        else
        {        
            // Only names ending in ".xml" are processed. Each is saved under the same name in the
            // target directory; for example "src/a.xml" goes to "dst/a.xml".
            Vector files = getXMLFiles(input);
            Enumeration myEnum = files.elements();
            while (myEnum.hasMoreElements())
            {
                String file = (String)myEnum.nextElement();
                // Files are handled one at a time, and each call clears the session before the
                // next file loads.
                loadSaveAFile(input + System.getProperty("file.separator") + file, target + System.getProperty("file.separator") + file);
            }
        }
    }
    
    /**
     * Handles load, save and clear as three separate try blocks. A failed load is reported, but
     * saving and deleting still run. The save then writes whatever the session holds, and the
     * delete leaves the session empty for the next file.
     */
    private void loadSaveAFile(String input, String target)
    {
        Vector loadResult;
        Vector lids;
        
        loadResult = new Vector();
        
        try 
        {
            // Pass in the file to load
            api.load(input, loadResult, 1, false);  
        }
        catch (Exception e) 
        {
            System.out.println(e + " when loading " + input);
        }
        // This line prints even when the load above threw.
        System.out.println("Finished loading...");
        try 
        {    
            // Pass in the file to save into
            lids = api.get(api.getSession(), Type.ALL, false);
            // The ids fetched for `Type.ALL` from the current session are what gets written to the
            // target path.
            api.save(lids, target, 1);
        }
        catch (Exception e) 
        {
            System.out.println(e + " when saving " + target);
        }
        // Deleting the session here keeps this file's elements out of the next file's save.
        try
        {
            // After being saved, each element in the model must be deleted 
            api.delete(api.getSession());
        }
        catch (Exception e) 
        {
            System.out.println(e + " when saving " + target);
        }
    }
    
    /**
     * Files are paired by name: each ".xml" file in `source` is matched with the file of the same
     * name in `target`. Each pair prints " s" for same or " f" for different, then a summary and
     * the list of differing names.
     */
    private void compare(String source, String target)
    {
        Vector sourceFiles;
        int countAll;
        Vector differentFiles;
        int countDifferent;
        int countSame;

        // The list comes only from the source directory, so extra files in the target are never
        // counted.
        sourceFiles = getXMLFiles(source);

        countAll = 0;
        countDifferent = 0;
        countSame = 0;
        differentFiles = new Vector();

        Enumeration myEnum = sourceFiles.elements();
        while (myEnum.hasMoreElements())
        {
            String file = (String)myEnum.nextElement();
            String sourceFileName = source + System.getProperty("file.separator") + file;
            String targetFileName = target + System.getProperty("file.separator") + file;
            // `readFile` returns an empty vector for a missing file. A target missing for a
            // non-empty source therefore counts as different.
            Vector source2    = readFile(sourceFileName);
            Vector target2    = readFile(targetFileName);
            countAll++;
            // The comparison ignores blank lines, lines whose first character has code 26,
            // surrounding whitespace, and the value of the first timestamp or uuid attribute on
            // each line.
            if (compareFiles(source2, target2))
            {
                System.out.println(file + " s");
                countSame++;
            }
            else
            {
                System.out.println(file + " f");
                countDifferent++;
                differentFiles.addElement(file);
            }
        }

        System.out.println("");
        System.out.println("Total files: " + countAll);
        System.out.println("Different:   " + countDifferent);
        System.out.println("Same:        " + countSame);
        System.out.println("");
        System.out.println("Different files:");
        Enumeration differences = differentFiles.elements();
        while (differences.hasMoreElements())
        {
            System.out.println("  " + differences.nextElement());
        }
    }

    /**
     * Compares line by line in order, and both vectors must have the same length. For example,
     * source ["a","b"] against target ["a"] returns false when the target runs out. Two empty
     * vectors return true.
     */
    private boolean compareFiles(Vector source, Vector target)
    {
        Enumeration myEnum1;
        Enumeration myEnum2;
        String line1;
        String line2;

        myEnum1 = source.elements();
        myEnum2 = target.elements();

        // Each source line must have a partner; a shorter target fails as soon as it runs out.
        while (myEnum1.hasMoreElements())
        {
            if (! myEnum2.hasMoreElements())
            {
                return false;
            }

            line1 = ((String)myEnum1.nextElement()).trim();
            line2 = ((String)myEnum2.nextElement()).trim();
            line1 = filter(line1);
            line2 = filter(line2);
            if (line1.equals(line2) == false)
            {
                return false;
            }
        }
        // After the source is used up, any extra target line still makes the files differ.
        if (! myEnum2.hasMoreElements())
        {
            return true;
        }
        return false;
    }

    /**
     * Blanks the value of one quoted attribute so that generated values do not count as
     * differences. A "timestamp" attribute is preferred; otherwise an "xmi.uuid" one is used. For
     * example, `<a timestamp="99" b="c">` becomes `<a timestamp="" b="c">`.
     */
    private String filter(String input)
    {
        int start;

        // Only the first match is blanked. A line carrying both attributes keeps its uuid value.
        start = input.indexOf("timestamp=\"");
        if (start == -1)
        {
            start = input.indexOf("xmi.uuid=\"");
        }
        if (start == -1)
        {
            return input;
        }

        // Moves to the opening quote of the value; the search text itself ends in a quote, so this
        // stops inside the match.
        while (input.charAt(start) != '"')
        {
            start++;
        }
        // `output` keeps everything up to and including the opening quote.
        start++;
        String output = input.substring(0, start);
        // Skips the value up to the closing quote. The closing quote is kept by the substring
        // below, leaving an empty value.
        while (input.charAt(start) != '"')
        {
            start++;
        }
        output += input.substring(start);
        return output;
    }

    /**
     * Compares a script's raw lines (expected) with what `run` produced (actual). Echoed commands,
     * echoed "//" comments and output tokens must appear in the script in the same order. After a
     * "get" command containing "all", lines are instead collected and compared as a group without
     * regard to order.
     */
    private boolean isEqual(Vector expected, Vector actual)
    {
        Enumeration expectedEnum;
        Enumeration actualEnum;
        String      strExpected;
        String      strActual;
        Vector      expectedAll;    // collect lines to be checked as all equal command
        Vector      actualAll;      // collect lines to be checked as all equal command                                        
        boolean     equalAllActive; // Flag indicating that lines should be collected to actual and expected all vectors

        equalAllActive = false;
        expectedAll    = new Vector();
        actualAll      = new Vector();
                
        expectedEnum = expected.elements();
        actualEnum   = actual.elements();

        // Walks the script's lines. Having more actual lines than expected is caught after the
        // loop.
        while (expectedEnum.hasMoreElements())
        {
            if (actualEnum.hasMoreElements() == false)
            {
                return false;
            }

            // Both sides are trimmed, so indentation in the script does not matter.
            strExpected = ((String)expectedEnum.nextElement()).trim();
            strActual   = ((String)actualEnum.nextElement()).trim();

            // A command line on either side closes any open unordered group. The group must be
            // checked before the new line is looked at, otherwise lines from two commands would
            // mix.
            if (strExpected.startsWith("-->") || strActual.startsWith("-->"))
            {
               //a new command is read so check whether previous commands were gets all                
               if (equalAllActive == true)
               {
                  //compare actualAll to expectedAll vector
                  if (isEqualAllVector(expectedAll, actualAll) == false)
                  {
                     return false;
                  }
                  expectedAll = new Vector();
                  actualAll   = new Vector();
                  equalAllActive = false;                   
               }                        
            }
            
            // always ignore lines starting with com.ibm.psh.xmi.Id, and UUIDs (expected as "DCE")
            if ((strExpected.startsWith("com.ibm.psh.xmi.Id") &&
                strActual.startsWith("com.ibm.psh.xmi.Id")) ||
                (strExpected.equals("DCE") && strActual.startsWith("DCE:")))
            {
               // These lines are skipped on both sides and are not added to an open group. A
               // generated id or "DCE:" value in the output therefore only has to be marked in the
               // script, not matched exactly.
               continue;
            }

            // start gets all command
            if (strExpected.startsWith("--> get") && strActual.startsWith("--> get") &&
                (strExpected.indexOf("all") != -1) && strExpected.equals(strActual) )
            {
               // The command line itself is then added to both groups below, where it matches
               // itself.
               equalAllActive = true;                
            }

            // Inside a group, mismatches in order are allowed here; the group check decides later.
            if (strExpected.equals(strActual) == false && equalAllActive != true)
            {
                return false;
            }
            
            // Lines in a group wait for `isEqualAllVector` until the next command or the end of
            // the script.
            if (equalAllActive == true)
            {
               expectedAll.addElement(strExpected);            
               actualAll.addElement(strActual);
            }
        }
 
        //check vectors whether the previous test was a equalAll test
        if (equalAllActive == true)
        {
           // A group that runs to the end of the script is checked here, since no later command
           // closes it.
           if (isEqualAllVector(expectedAll, actualAll) == false)
           {
             return false;
           }
        }
        
        
        // Leftover actual lines, such as extra output from the last command, make the test fail.
        if (actualEnum.hasMoreElements() == false)
        {
            return true;
        }
        return false;
    }

    //compare elements of the two vectors
    //if all elements are in the two vectors return true
    //else false    
    private boolean isEqualAllVector(Vector expectedAll, Vector actualAll)
    {
      //both vectors the size
      if (expectedAll.size() != actualAll.size() )
      {
         return false;
      }
      
      //find all expected elements in the actual vector
      for (int i = 0; i < expectedAll.size(); i++)
      {
         // Membership is checked one way only, with the sizes already equal. For example, expected
         // ["x","y"] and actual ["y","x"] are equal.
         if (actualAll.contains(expectedAll.elementAt(i)) == false)
            return false;
      }
      return true;
    }
        
    /**
     * Returns bare file names, not paths; callers join them with a directory. The ".xml" suffix
     * check is case-sensitive. An unlistable directory prints a message and gives an empty vector.
     */
    private Vector getXMLFiles(String dir)
    {
        File dirFile;
        Vector answer;
        String[] files;

        answer = new Vector();
        dirFile = new File(dir);
        files = dirFile.list();
        if (files == null)
        {
            System.out.println("Illegal directory: " + dir);
            return answer;
        }

        for (int i = 0; i < files.length; i++)
        {
            if (files[i].endsWith(".xml") == true)
            {
                answer.addElement(files[i]);
            }
        }

        return answer;
    }

    /**
     * Builds a test's one-line description from its script header. It skips four lines, then joins
     * the text after the first 17 characters of each following line until a line starting with
     * "//////". Returns null if the file cannot be opened.
     */
    private String getDescription(String input)
    {
        File             file;
        FileInputStream  inputStream;
        BufferedReader   stream;
        String           line;

        String           output;

        file = new File(input);
        inputStream = null;

        // Check existence and properties of file
        if (! file.exists())
        {
            System.out.println("File '" + input + "' does not exist.");
            return null;
        }
        if (! file.canRead())
        {
            System.out.println("Cannot read file '" + input + "'");
            return null;
        }

        // Open input file and create buffered stream
        try
        {
            inputStream = new FileInputStream(file);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
            return null;
        }
        stream = new BufferedReader(new InputStreamReader(inputStream));

        // Read each line of the file
        output = "";
        try
        {
            // The first four lines of a script are assumed to be header and are never read as
            // description.
            stream.readLine();
            stream.readLine();
            stream.readLine();
            stream.readLine();
            while ((line = stream.readLine()) != null)
            {
                // If line is empty, skip it
                if (line.length() <= 0 || line.charAt(0) == 26)
                {
                    // Blank lines and lines whose first character has code 26 do not end or add to
                    // the description.
                    continue;
                }

                // The separator line ends the description. Without it, reading goes to the end of
                // the file.
                if (line.startsWith("//////"))
                {
                    return output;
                }

                // A line starting with "// Descr" restarts the text, dropping anything gathered
                // before it.
                if (line.startsWith("// Descr"))
                {
                    output = line.substring(17);
                }
                else
                {
                    // A non-blank line shorter than 17 characters throws here. The catch below
                    // then keeps what was gathered so far.
                    output += " " + line.substring(17);
                }
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            System.out.println("Exception: " + e);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
        }
        finally
        {
            try
            {
                // Close file
                stream.close();
            }
            catch (IOException e)
            {
                System.out.println("Error closing file.");
            }
        }

        return output;
    }

    /**
     * Reads commands from standard input and prints each reply in the same token format used by
     * scripts. Unlike script lines, these commands are passed to the API without a "--> " prefix.
     */
    public void interactive()
    {
        String              input;
        BufferedReader      console;

        console = new BufferedReader(new InputStreamReader(System.in));

        while (true)
        {
            // Prompt user
            System.out.print("--> ");
            input = null;
            try
            {
                // A read error leaves `input` null, which is then handled as end of input.
                input = console.readLine();
            }
            catch (Exception e)
            {
            }
            // Exit if no input
            if (input == null || input.length() == 0)
            {
                // An empty line or end of input clears the session and then ends the whole JVM, so
                // this method never returns.
                try
                {
                    api.delete(api.getSession());
                }
                catch (Exception e)
                {
                }
                System.exit(0);
            }

            // Show actual output on screen
            printOutput(api.execute(input), null);
        }
    }

    /**
     * Formats one API reply. With a null `actual` it prints to the console; otherwise it appends
     * the same lines to `actual` for comparison.
     */
    private void printOutput(String output, Vector actual)
    {
        String   tok;

        // A null reply is stored as the string "null", so a script can expect the word "null". On
        // the console it prints as "null" too.
        if ((output == null) || (output.equals("")))
        {
            if (actual == null)
            {
                System.out.println(output);
            }
            else if (output == null)
            {
                // Storing the literal string keeps every element of `actual` a String, which
                // `isEqual` casts and trims.
                actual.addElement("null");
            }
            else
            {
                actual.addElement(output);
            }
            return;
        }

        // A reply starting with one single quote, or starting with "Error:", is treated as one
        // value and is not split. A reply starting with two single quotes is split like any other.
        if (((output.startsWith("'") == true) && (output.startsWith("''") == false)) ||
            (output.startsWith("Error:") == true))
        {
            if (actual == null)
            {
                System.out.println(output);
            }
            else
            {
                actual.addElement(output);
            }
            return;
        }

        // A reply with no spaces is a single token, stored as is.
        if (output.indexOf(" ") == -1)
        {
            if (actual == null)
            {
                System.out.println(output);
            }
            else
            {
                actual.addElement(output);
            }
        }
        else
        {
            // Splits on single spaces and drops empty tokens. For example, "a  b c" gives "a",
            // "b", "c", so a script lists each token on its own line.
            tok = "";
            for (int x = 0; x < output.length(); x++)
            {
                if (output.charAt(x) != ' ')
                {
                    tok += output.charAt(x);
                }
                else if (tok.equals("") != true)
                {
                    if (actual == null)
                    {
                        System.out.println(tok);
                    }
                    else
                    {
                        actual.addElement(tok);
                    }
                    tok = "";
                }
            }
            // The last token has no space after it and is flushed here.
            if (tok.equals("") != true)
            {
                if (actual == null)
                {
                    System.out.println(tok);
                }
                else
                {
                    actual.addElement(tok);
                }
            }
        }
    }

    /**
     * Returns full paths of summary files: names ending in "tests", except those ending in
     * "alltests". For example, "gettests" is kept, while "alltests" and "xalltests" are left out.
     */
    private Vector getSummaryFiles(String dir)
    {
        File dirFile;
        Vector answer;
        String[] files;

        answer = new Vector();
        dirFile = new File(dir);
        files = dirFile.list();
        if (files == null)
        {
            System.out.println("Illegal directory: " + dir);
            return answer;
        }

        for (int i = 0; i < files.length; i++)
        {
            // Both suffix checks are case-sensitive.
            if ((files[i].endsWith("tests") == true) &&
                (files[i].endsWith("alltests") != true))
            {
                answer.addElement(dir + System.getProperty("file.separator") + files[i]);
            }
        }

        return answer;
    }

    // An exception from cleaning up the session is added to actual
    public void run(String input, Vector expected, Vector actual)
    {
        // Check for null input
        if (input == null)
        {
            // A null name returns at once, without touching the session.
            return;
        }

        // Open file
        File             file = new File(input);
        FileInputStream  inputStream = null;
        // Check existence and properties of file
        if (! file.exists())
        {
            System.out.println("File '" + input + "' does not exist.");
            return;
        }
        if (! file.canRead())
        {
            System.out.println("Cannot read file '" + input + "'");
            return;
        }
        // Open input file
        try
        {
            inputStream = new FileInputStream(file);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
            return;
        }
        BufferedReader   stream = new BufferedReader(new InputStreamReader(inputStream));

        // Read each line of the file
        String   in;
        try
        {
            while ((in = stream.readLine()) != null)
            {
                // Empty lines and lines whose first character has code 26 are not executed, but
                // they still go into `expected` below.
                if (in.length() > 0 && in.charAt(0) != 26)
                {
                    execute(in, actual);
                }
                // If expected is given, save read line
                if (expected != null)
                {
                    // Every raw line is kept, including commands and expected output. `isEqual`
                    // then lines these up against the commands, comments and tokens in `actual`.
                    expected.addElement(in);
                }
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            System.out.println("Exception: " + e);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
        }

        try
        {
            // Close file
            stream.close();
            inputStream.close();
        }
        catch (IOException e)
        {
            System.out.println("Error closing file.");
        }
        // Clean up session
        try
        {
            // Clears the session after every script, so one script's model state does not leak
            // into the next.
            api.delete(api.getSession());
        }
        catch (Exception e)
        {
            if (actual != null)
            {
                actual.addElement(e.toString());
            }
        }
    }

    /**
     * Sorts one script line into one of three cases. A "//" comment is echoed; a line starting
     * with "--> " is echoed and its command is sent to the API; any other line is expected output
     * and is ignored here.
     */
    private void execute(String line, Vector actual)
    {
        // This method is responsible for executing each line of the script.

        // Echo comments without executing them
        if (line.startsWith("//") == true)
        {
            if (actual == null)
            {
                System.out.println(line);
            }
            else
            {
                actual.addElement(line);
            }
            return;
        }

        // Do nothing for non-commands
        if (line.startsWith("--> ") != true)
        {
            // Script lines holding expected output are skipped during execution and only take part
            // in the comparison.
            return;
        }

        // Show command on screen
        if (actual == null)
        {
            System.out.println(line);
        }
        else
        {
            actual.addElement(line);
        }

        // Remove prompt
        if (line.length() < 5)
        {
            // A bare "--> " with nothing after it is echoed but sends no command.
            return;
        }
        // Drops the four-character "--> " prompt before the command is sent.
        line = line.substring(4);

        // Print out result
        printOutput(api.execute(line), actual);
    }

    ////////////////////////////
    // File Methods

    private Vector readFile(String fileName)
    {
        // Returns the file's non-empty lines and skips lines whose first character has code 26. A
        // missing, unreadable or unopenable file silently gives an empty vector, which
        // `compareFiles` treats as a file with no lines.
        Vector          answer;

        // Open file
        File             file = new File(fileName);
        FileInputStream  inputStream = null;
        // Check existence and properties of file
        answer = new Vector();
        if (! file.exists())
        {
            return answer;
        }
        if (! file.canRead())
        {
            return answer;
        }
        // Open input file
        try
        {
            inputStream = new FileInputStream(file);
        }
        catch (IOException e)
        {
            return answer;
        }
        BufferedReader   stream = new BufferedReader(new InputStreamReader(inputStream));

        // Read each line of the file
        String   in;
        try
        {
            while ((in = stream.readLine()) != null)
            {
                // Because blank lines are dropped, two files that differ only in blank lines
                // compare as equal.
                if (in.length() > 0 && in.charAt(0) != 26)
                {
                    answer.addElement(in);
                }
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            System.out.println("Exception: " + e);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
        }

        try
        {
            // Close file
            stream.close();
            inputStream.close();
        }
        catch (IOException e)
        {
            System.out.println("Error closing file.");
        }

        return answer;
    }

    /**
     * Runs one script while recording both its raw lines and its produced output, then compares
     * them.
     */
    private boolean test(String input)
    {
        Vector expected;
        Vector actual;

        expected = new Vector();
        actual = new Vector();
        // `run` fills both vectors: `expected` with each line read and `actual` with echoes and
        // tokens.
        run(input, expected, actual);

        // Check that there was something in the file
        if (expected.size() == 0)
        {
            // A missing or empty script leaves `expected` empty, and that counts as a failure
            // rather than a pass.
            return false;
        }

        return isEqual(expected, actual);
    }

    /**
     * Reads a list of test-script names, one per line, and runs each one from `directory`. It
     * prints a padded "S" or "F" row per test, then start and end times, counts and the names that
     * failed.
     */
    public void tests(String testCasesFile, String directory)
    {
        Date             endTime;
        File             file;
        FileInputStream  inputStream;
        BufferedReader   stream;
        Date             startTime;

        int              countTot;
        int              countSuc;
        int              countFail;

        Vector           failed;

        String           input;
        String           testCase;

        file        = new File(testCasesFile);
        inputStream = null;
        failed      = new Vector();

        if (! file.exists())
        {
            System.out.println("File '" + testCasesFile + "' does not exist.");
            return;
        }
        if (! file.canRead())
        {
            System.out.println("Cannot read file '" + testCasesFile + "'");
            return;
        }

        try
        {
            inputStream = new FileInputStream(file);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
            return;
        }
        stream = new BufferedReader(new InputStreamReader(inputStream));

        System.out.println("Test case  Status");
        System.out.println("---------  ------");

        countTot  = 0;
        countFail = 0;
        countSuc  = 0;
        startTime = new Date();
        try
        {
            // Blank lines and lines whose first character has code 26 are not counted as tests.
            while ((input = stream.readLine()) != null)
            {
                if (input.length() <= 0 || input.charAt(0) == 26)
                {
                    continue;
                }

                // The trimmed name is both the path inside `directory` and the label in the
                // report.
                testCase = input.trim();
                input = directory + System.getProperty("file.separator") + testCase;
                // Pads to nine characters to line up with the "Test case" column. For example,
                // "t1" becomes "t1" plus seven spaces, and longer names are left as is.
                while (testCase.length() < 9)
                {
                    testCase += " ";
                }
                System.out.print(testCase + "    ");

                // The session is cleared inside `run` after each test, so tests do not share
                // state.
                if (test(input) == true)
                {
                    System.out.println("S");
                    countSuc++;
                }
                else
                {
                    System.out.println("F");
                    countFail++;
                    failed.addElement(testCase);
                }
                countTot++;
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            System.out.println("Exception: " + e);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
        }

        try
        {
            // Close file
            stream.close();
            inputStream.close();
        }
        catch (IOException e)
        {
            System.out.println("Error closing file.");
        }
        endTime = new Date();

        System.out.println("");
        System.out.println("Start time: " + startTime);
        System.out.println("End time:   " + endTime);
        System.out.println("");
        System.out.println("Ran:       " + countTot);
        System.out.println("Succeeded: " + countSuc);
        System.out.println("Failed:    " + countFail);

        if (countFail > 0)
        {
            System.out.println("");
            System.out.println("Failed tests:");
            Enumeration myEnum = failed.elements();
            while (myEnum.hasMoreElements())
            {
                System.out.println((String)myEnum.nextElement());
            }
        }
    }

    /**
     * Runs every entry whose name starts with `prefix`, printing commands and output to the
     * console. Order follows `File.list`, which is not sorted.
     */
    public void runDir(String directory, String prefix)
    {
        File dirFile;
        Enumeration myEnum;
        String[] files;
        Vector answer;

        answer = new Vector();
        dirFile = new File(directory);
        files = dirFile.list();
        if (files == null)
        {
            System.out.println("Illegal directory: " + directory);
            return;
        }

        for (int i = 0; i < files.length; i++)
        {
            // The prefix match is case-sensitive and does not check for a file type or extension.
            if (files[i].startsWith(prefix) == true)
            {
                answer.addElement(directory + System.getProperty("file.separator") + files[i]);
            }
        }

        // Matching names are collected first and executed afterwards.
        myEnum = answer.elements();
        while (myEnum.hasMoreElements())
        {
            run((String)myEnum.nextElement(), null, null);
        }
    }

    /////////////////////////////////////////////////////////////////////
    // Documentation Methods

    public void genDocs(String input)
    {
        String path;
        Enumeration myEnum;
        Vector summaryFiles;

        // `input` is the directory that holds both the summary files and the test scripts they
        // name.
        summaryFiles = getSummaryFiles(input);
        if (summaryFiles.size() == 0)
        {
            System.out.println("No summary files in: " + input);
            return;
        }

        // Generate documentation for each summary
        myEnum = summaryFiles.elements();
        while (myEnum.hasMoreElements())
        {
            path = (String)myEnum.nextElement();
            // Only "gettests", "settests" and "addtests" summaries get a page; any other kept name
            // is reported and skipped.
            if (path.endsWith("gettests") == true)
            {
                generateDoc("Get", "get", path, input);
            }
            else if (path.endsWith("settests") == true)
            {
                generateDoc("Set", "set", path, input);
            }
            else if (path.endsWith("addtests") == true)
            {
                generateDoc("Add", "add", path, input);
            }
            else
            {
                System.out.println("Don't know how to handle: " + path);
            }
        }
    }

    /**
     * Writes `summary` + ".html`: a header, then one table row per line of the summary file. Each
     * row holds the name from that line and the description read from `dir` plus that name. The
     * HTML file is created before the summary is checked, so a missing summary still leaves a
     * header-only page.
     */
    private void generateDoc(String action, String lowerCase,
                             String summary,  String dir)
    {
        File summaryFile;
        FileInputStream inputStream;
        BufferedReader stream;
        String input;
        File html;
        FileOutputStream output;

        // Open HTML File
        html = new File(summary + ".html");
        output = null;
        try
        {
            // Creating the stream replaces any earlier HTML file with the same path.
            output = new FileOutputStream(html);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
            return;
        }

        // Write header of file
        writeLine(output, "<title>" + action + " Unit Test Cases</title>");
        writeLine(output, "<h1><center>" + action + " Unit Test Summary</center></h1>");
        writeLine(output, "<hr scale = \"20\" noshade>");
        writeLine(output, "<p>Test case documentation automatically generated on " + (new Date()));
        writeLine(output, "<TABLE border=1><CAPTION><B>Test Cases</B></CAPTION>");
        writeLine(output, "<TR><TH align=center>Name <TH align=center>Description");

        // Open input File
        summaryFile = new File(summary);
        inputStream = null;
        // Check existence and properties of file
        if (! summaryFile.exists())
        {
            System.out.println("File '" + summary + "' does not exist.");
            // The output is closed on every early return so the header-only file is flushed.
            closeOutput(output);
            return;
        }
        if (! summaryFile.canRead())
        {
            System.out.println("Cannot read file '" + summary + "'");
            closeOutput(output);
            return;
        }
        // Open input file
        try
        {
            inputStream = new FileInputStream(summaryFile);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
            closeOutput(output);
            return;
        }
        stream = new BufferedReader(new InputStreamReader(inputStream));

        // Read each line of the file
        try
        {
            while ((input = stream.readLine()) != null)
            {
                // If line is empty, skip it
                if (input.length() <= 0 || input.charAt(0) == 26)
                {
                    continue;
                }
                // `getDescription` may return null for an unreadable script; string concatenation
                // then writes "null" in the description cell.
                writeTableEntry(output, input,
                                getDescription(dir + System.getProperty("file.separator") + input));
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            System.out.println("Exception: " + e);
        }
        catch (IOException e)
        {
            System.out.println("Exception: " + e);
        }

        // Write footer of file
        writeLine(output, "</TABLE>");

        try
        {
            // Close files
            stream.close();
            inputStream.close();
            output.close();
        }
        catch (IOException e)
        {
            System.out.println("Error closing file.");
        }
    }

    /**
     * Closes the HTML stream on early exits and reports a close failure instead of throwing it.
     */
    private void closeOutput(FileOutputStream output)
    {
        try
        {
            output.close();
        }
        catch (IOException e)
        {
            System.out.println("Error closing file.");
        }
    }

    /**
     * Writes the line with the platform default charset and a "\n" ending. Returns false on
     * failure, but every caller here ignores the result.
     */
    private boolean writeLine(FileOutputStream output, String line)
    {
        try
        {
            output.write(line.getBytes());
            output.write("\n".getBytes());
        }
        catch (Exception e)
        {
            System.out.println(e);
            return false;
        }
        return true;
    }

    /**
     * Writes one table row as three lines; `name` and `desc` go in as is, without HTML escaping.
     */
    private void writeTableEntry(FileOutputStream output, String name, String desc)
    {
        writeLine(output, "<TR>");
        writeLine(output,
                  "<TD align=left>" + name + "</A></TD>");
        writeLine(output,
                  "<TD align=left>" + desc + "</A></TD>");
    }

    /////////////////////////////////////////////////////////////////////
    // Test Generation Methods

    private void genTests(String directory, String metamodel, String kind, String type, boolean fullNames)
    {
        // The generator is given the output directory and then driven by a single `generate` call.
        TestGenerator gen;
        int           iKind;

        gen = new TestGenerator(directory);

        // Get kind of test
        iKind = -1;
        try
        {
            // A non-integer kind prints the parse exception and generates nothing.
            iKind = Integer.parseInt(kind);
        }
        catch (Exception e)
        {
            System.out.println(e);
            return;
        }

        Type aType = null;
        // The exact name "all" selects `Type.ALL`; any other name is looked up by name through
        // `MetamodelManager`.
        if (type.equals("all"))
        {
            aType = Type.ALL;
        }
        else
        {
            aType = (Type)MetamodelManager.instance().getMMConstruct(type);
        }
        
        // `fullNames` comes from the fifth "-genTests" value, or true by default.
        gen.generate(metamodel, iKind, aType, fullNames);
    }
}
