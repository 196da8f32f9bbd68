/*
 * Runs textual commands against the JavaAPI and checks scripts of commands against their recorded
 * results. execute handles one script line: comment lines are echoed, "--> " lines are echoed and
 * then sent to executeSig, and the reply is formatted by printOutput. Every printing method writes
 * to standard output when its store is null and appends to the store otherwise. test runs one
 * script while capturing output, then deletes the model, turns checking back on and compares the
 * script's own lines with the captured lines through testSame. tests runs a list of scripts and
 * prints a pass/fail table, and oldInteractive reads commands from standard input.
 */
package com.ibm.psh.jmod;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Vector;

public class Mapi
{
  private static final String copyright =
    "Licensed Materials-Property of Example Vendor\n" +
    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * One API handle used by every method; the model it holds carries over between commands.
   */
  private JavaAPI api = JavaAPI.getJavaAPI();

  private void execute(String buffer, Vector store)
  {
    // Lines that start with neither "//" nor "--> " are ignored here.
    if (buffer.startsWith("//"))
    {
      if (store == null)
        System.out.println(buffer);
      else
        store.addElement(buffer);
    }
    else if (buffer.startsWith("--> "))
    {
      if (store == null)
        System.out.println(buffer);
      else
        store.addElement(buffer);
      // A bare "--> " prompt is echoed but runs nothing.
      if (buffer.length() < 5)
        return;

      // Skip "--> "
      buffer = buffer.substring(4);
      if (buffer.startsWith("new "))
      {
        if (buffer.length() <= 4)
          return;
        // substring(3) keeps the space after "new", and trim drops it, so "new Shop" gives "Shop".
        // The default model's undo is switched off before it is renamed; the renamed model is then
        // marked unchanged and undo is switched back on.
        String newModel = buffer.substring(3).trim();
        api.executeSig("APISet newModel APIUndo APIFalse");
        api.executeSig("APISet newModel APIName " + newModel);
        api.executeSig("APISet " + newModel + " APIChanged APIFalse");
        api.executeSig("APISet " + newModel + " APIUndo APITrue");
      }
      else
      {
        printOutput(api.executeSig(buffer), store);
      }
    }
  }

  /**
   * Splits a line on spaces that lie outside double quotes. Quote characters are dropped, a
   * backslash copies the next character literally, and a "" pair yields an empty word. For
   * example, a "b c" "" d gives the four words a, b c, an empty word and d. Returns null for a
   * blank line.
   */
  private String[] getWords(String line)
  {
    line = line.trim();
    Vector words = new Vector(5);
    if (line.length() == 0)
      return null;

    char next;
    String word = "";
    boolean inQuotes = false;
    boolean emptyQuotes = false;
    for (int i = 0, size = line.length(); i < size; ++i)
    {
      next = line.charAt(i);
      switch (next)
      {
      case '\"':
        if (inQuotes)
          emptyQuotes = true;
        inQuotes = !inQuotes;
        break;
      case ' ':
        if (inQuotes)
          word += next;
        else
        {
          // Runs of spaces are skipped unless an empty quoted pair still has to be emitted as a
          // word.
          if (word.length() == 0 && !emptyQuotes)
            continue;
          words.addElement(word);
          word = "";
          emptyQuotes = false;
        }
        break;
      case '\\':
        // The escaped character is appended and i is moved past it, so it is never treated as a
        // quote or a separator.
        word += line.charAt(++i);
        break;
      default:
        word += next;
      }
    }
    // Flush the last word, including an empty one that came from "".
    if (word.length() > 0 || emptyQuotes)
      words.addElement(word);

    if (words.size() == 0)
      return null;
    String[] array = new String[words.size()];
    Enumeration enumeration = words.elements();
    int i = 0;
    while (enumeration.hasMoreElements())
    {
      array[i++] = (String) enumeration.nextElement();
    }

    return array;
  }

  private boolean isError(String buffer)
  {
    if (buffer == null)
      return false;
    buffer = buffer.trim();
    if (buffer.length() == 0)
      return false;
    // A reply that starts with a quote and contains a comma is treated as an error message rather
    // than as key/value data.
    if (buffer.charAt(0) != '\"' || buffer.indexOf(",") == -1)
      return false;

    return true;
  }

  public void oldInteractive()
  {
    BufferedReader in =
      new BufferedReader(new InputStreamReader(System.in));

    String line;
    while (true)
    {
      System.out.print("--> ");
      line = null;
      try { line = in.readLine(); }
      catch (Exception ex) {};
      // End of input, an empty line or a read failure (the exception is swallowed and line stays
      // null) deletes the current model and exits the JVM.
      if (line == null || line.length() == 0)
      {
        api.executeSig("APIDel " + api.getModelName());
        System.exit(0);
      }

      System.out.println(line);
      if (line.startsWith("new"))
      {
        if (line.length() <= 4)
          continue;
        // Unlike execute, this only renames the model and leaves its undo and changed flags alone.
        String apiModel = line.substring(3).trim();
        api.executeSig("APISet newModel APIName " + apiModel);
      }
      else
      {
        printOutput(api.executeSig(line), null);
      }
    }
  }

  private void printOutput(String output, Vector store)
  {
    String line;

    if (output == null)
      return;

    if (isError(output))
    {
      // Sample input:
      //  "erroneous parameters",
      // Sample output:
      //  (rc=0)  "erroneous parameters"
      if (store == null)
        System.out.println("(rc=0)  " + output);
      else
        store.addElement("(rc=0)  " + output);
      return;
    }

    Vector vector = new Vector();
    // Each piece that ends in a newline becomes one line to format; a reply with no newline is
    // kept whole.
    int linebreak = output.indexOf("\n");
    if (linebreak != -1)
    {
      while (linebreak != -1)
      {
        vector.addElement(output.substring(0, linebreak));
        output = output.substring(linebreak + 1);
        linebreak = output.indexOf("\n");
      }
    }
    else
      vector.addElement(output);

    // Sample <output> will look like: <rc> <class> <v1> <k2> <v2> <k3>
    // Fix <output> so it looks like: "<rc>" "<class>"" "<v1>" "<k2>" "<v2>" "<k3>"
    String[] words;
    Enumeration enumeration = vector.elements();
    while (enumeration.hasMoreElements())
    {
      line = (String) enumeration.nextElement();
      String trim = line.trim();
      // For a quoted line, the opening quote and the final character are removed before splitting,
      // and the quotes are then put back on the first and last words.
      if (trim.startsWith("\""))
      {
        // special handling for values which contain commas
        trim = trim.substring(1);
        words = getWords(trim.substring(0, trim.length() - 1));
        words[0] = "\"" + words[0];
        words[words.length - 1] += "\"";
      }
      else
        words = getWords(line);

      // special handling for returned array parms
      for (int i = 0; i < words.length; i++)
      {
        // A word such as items[0] is rewritten as "items"[0].
        if (words[i].endsWith("[0]") && words[i].length() > 3)  // ex. someArray[0]
        {
          int index = words[i].indexOf("[");
          String temp = words[i].substring(0,index);
          words[i] = "\"" + temp + "\"" + "[0]";
        }
        // Words that hold a space are quoted again, so the printed line still splits the same way.
        if (words[i].indexOf(" ") != -1)
          words[i] = "\"" + words[i] + "\"";
      }

      // print data
      if (store == null)
        System.out.println(words[0]);
      else
        store.addElement(words[0]);

      // After the first word, the words are printed as key/value pairs, with each key padded to 25
      // characters. An empty value is shown as "", and a key with no value is stored padded or
      // printed alone.
      for (int i = 1; i < words.length; i += 2)
      {
        while (words[i].length() < 25)
          words[i] += " ";
        String temp = words[i] + " ";
        if (store == null)
          System.out.print(temp);
        if (i + 1 < words.length)
        {
          if (store == null)
          {
                if (words[i + 1].equals(""))
                  System.out.println("\"\"");
                else
                    System.out.println(words[i + 1]);
          }
          else
          {
            if (words[i + 1].equals(""))
                store.addElement(temp + "\"\"");
            else
              store.addElement(temp + words[i + 1]);
          }
        }
        else
        {
          if (store == null)
            System.out.println("");
          else
            store.addElement(temp);
        }
      }
    }
  }

  /**
   * Two empty strings match, and a block starting with " (rc" must match exactly. Otherwise the
   * match needs the same word count, and every actual word must occur somewhere in expected, so
   * word order is not checked.
   */
  private boolean sameString(String expected, String actual)
  {
    if (expected.equals("") && actual.equals(""))
      return true;
    if (expected.startsWith(" (rc"))
      return expected.equals(actual);
    String[] words1 = getWords(expected);
    String[] words2 = getWords(actual);
    if (words1.length != words2.length)
      return false;
    for (int i = 0; i < words2.length; i++)
    {
      if (expected.indexOf(words2[i]) == -1)
        return false;
    }
    return true;
  }

  /**
   * Returns false when the name is null, the file is missing or unreadable, or no output vector is
   * given; otherwise returns whether the produced output matches the script's own lines.
   */
  public boolean test(String fileName, Vector output)
  {
    if (fileName == null)
      return false;
    File file = new File(fileName);
    FileInputStream fileInput = null;
    if (!file.exists())
    {
      System.out.println("File '" + fileName + "' does not exist.");
      return false;
    }
    if (!file.canRead())
    {
      System.out.println("Cannot read file '" + fileName + "'");
      return false;
    }
    try
    {
      fileInput = new FileInputStream(file);
    }
    catch(IOException e)
    {
      System.out.println("Exception: " + e);
      return false;
    }

    BufferedReader in = new BufferedReader(new InputStreamReader(fileInput));

    String line;
    Vector actual = new Vector();
    try
    {
      while ((line = in.readLine()) != null)
      {
        // Skips empty or blank lines and lines starting with the SUB (Ctrl-Z) character.
        if (line.trim().length() <= 0 || line.charAt(0) == '\032')
          continue;

        execute(line, output);
        // Every kept script line, whether command, comment or recorded result, becomes part of the
        // expected text passed to testSame.
        if (output != null)
          actual.addElement(line);
      }
    }
    catch (IndexOutOfBoundsException ex)
    {
      System.out.println("Exception: " + ex);
    }
    catch (IOException ex)
    {
      System.out.println("Exception: " + ex);
    }
    finally
    {
      try
      {
        in.close();
        fileInput.close();
      }
      catch(IOException ex)
      {
        System.out.println("Error closing file.");
      }
    }

    // Undo is turned off before the model is deleted, and the three checking switches are set to
    // true, so the next script starts with checking on.
    api.executeSig("APISet " + api.getModelName() + " APIUndo APIFalse");
    api.executeSig("APIDel " + api.getModelName());

    // Make sure all consistency checking is turned on.
    api.executeSig("APISet APINameChecking true");
    api.executeSig("APISet APIPropertyChecking true");
    api.executeSig("APISet APIValueChecking true");

    if (output == null)
      return false;

    return testSame(actual, output);
  }

  /**
   * Each non-empty line of testFileName names a script inside dirName; one output vector is reused
   * and cleared after each script.
   */
  public void tests(String testFileName, String dirName)
  {
    File file = new File(testFileName);
    FileInputStream fileInput = null;
    Vector failed = new Vector();
    if (!file.exists())
    {
      System.out.println("File '" + testFileName + "' does not exist.");
      return;
    }
    if (!file.canRead())
    {
      System.out.println("Cannot read file '" + testFileName + "'");
      return;
    }
    try
    {
      fileInput = new FileInputStream(file);
    }
    catch(IOException e)
    {
      System.out.println("Exception: " + e);
      return;
    }
    BufferedReader in = new BufferedReader(new InputStreamReader(fileInput));

    String line;
    Vector output = new Vector();
    System.out.println("Test case  Status");
    System.out.println("---------  ------");
    int i = 0;
    int fail = 0;
    int success = 0;
    try
    {
      while ((line = in.readLine()) != null)
      {
        if (line.length() <= 0 || line.charAt(0) == '\032')
          continue;

        String testFileShortName = line.trim();
        // Each line names a script inside dirName, joined with the file separator.
        String fname = dirName + File.separator + testFileShortName;
        String padded = testFileShortName;
        // Pads the name to 9 characters so the status lines up under the "Test case" header.
        while (padded.length() < 9)
          padded += " ";
        System.out.print(padded + "    ");
        if (test(fname, output))
        {
          System.out.println("S");
          ++success;
        }
        else
        {
          System.out.println("F");
          ++fail;
          failed.addElement(padded);
        }
        output.removeAllElements();
        ++i;
      }
    }
    catch (IndexOutOfBoundsException ex)
    {
      System.out.println("Exception: " + ex);
    }
    catch (IOException ex)
    {
      System.out.println("Exception: " + ex);
    }
    finally
    {
      try
      {
        in.close();
        fileInput.close();
      }
      catch(IOException ex)
      {
        System.out.println("Error closing file.");
      }
    }
    System.out.println("");
    System.out.println("Ran:       " + i);
    System.out.println("Succeeded: " + success);
    System.out.println("Failed:    " + fail);
    if (fail > 0)
    {
    	System.out.println("");
    	System.out.println("Failed tests:");
    	Enumeration failedTests = failed.elements();
    	while (failedTests.hasMoreElements())
          System.out.println((String) failedTests.nextElement());
    }
  }

  /**
   * Compares trimmed lines in order. Lines starting with "//" or "-" are markers and are not
   * compared themselves. After a "--> APIDel" marker, the following lines are collected and
   * checked loosely with sameString at the next marker. After any other "-->" marker, lines must
   * match exactly. Fewer or extra produced lines fail the match.
   */
  private boolean testSame(Vector expected, Vector actual)
  {
    boolean returnError =  false;
    Enumeration exp = expected.elements();
    Enumeration act = actual.elements();
    String expLine;
    String actLine;
    String actLines = "";
    String expLines = "";
    while (exp.hasMoreElements())
    {
      if (!act.hasMoreElements())
        return false;
      expLine = (String) exp.nextElement();
      actLine = (String) act.nextElement();
      expLine = expLine.trim();
      actLine = actLine.trim();
      if (expLine.startsWith("//") || expLine.charAt(0) == '-')
      {
        if (expLine.startsWith("--> APIDel"))
        {
          returnError = true;
          if (!sameString(expLines, actLines))
            return false;
          else
          {
            actLines = "";
            expLines = "";
          }
        }
        else if (expLine.startsWith("-->"))
        {
          returnError = false;
          if (!sameString(expLines, actLines))
            return false;
          else
          {
            actLines = "";
            expLines = "";
          }
        }
        continue;
      }
      if (!expLine.equals(actLine) && !returnError)
        return false;
      if (returnError)
      {
        expLines += " " + expLine;
        actLines += " " + actLine;
      }
    }
    // Checks the last loose block, which no later marker closed.
    if (returnError && !sameString(expLines, actLines))
        return false;
    if (act.hasMoreElements())
      return false;
    return true;
  }
}
