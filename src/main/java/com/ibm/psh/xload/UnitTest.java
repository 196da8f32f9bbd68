package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
Builds a script (in a file) with the construct added into the appropriate
place in the model.  Also records some standard properties of the script
that can be used by test scripts to construct partial self-verification
scripts.
<br><br>
<i>Note: The constructCounts and constructNames tables use Integer and
         String objects, which don't need cloning, but must be downcast
         to be returned.</i>

@see ScriptBuilder
*/
class UnitTest {
    private static final String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    // internal variables
    FileOutputStream fos;                  // Java I/O management
    String testFile;                       // name of test file
    String description;                     // test description
    Hashtable constructCounts = new Hashtable(); // number of ea construct created
    Hashtable constructNames = new Hashtable();  // name of 1st construct created
    final int DESCRIPTION_LENGTH = 45;
    Vector contents;        // contents of file before saving to disk
    String className;       // class package name

/**
Constructor for UnitTest.
*/
public UnitTest(String testFile) {
    this.testFile = testFile;
    description = "";
    contents = new Vector();
    contents.add("--> new "+ScriptBuilder.getModel());
    updateCount(Type.MODEL);
    updateName(Type.MODEL, ScriptBuilder.getModel());
    className="";
    }

/**
Adds a script line to add a particular construct.
Performs basic book-keeping about the test file construct counts.

@param parent XLoad path to parent of new construct
@param ct construct type added
@param name name of added construct
@return XLoad path to the newly added construct
*/
public String add(String parent, TBase ct, String name) {
    String parentPath = parent+"/";
    String sn = "--> APIAdd "+parent+" "+ct.getType();
    // The path uses the trimmed name while the script line keeps the name as given, so a name with
    // outer spaces differs between the two.
    String constructPath=parentPath+name.trim();

    sn = sn+" "+name;
    contents.add(sn);                  // create a script line
    contents.add(constructPath);       // show path next to it
    updateCount(ct.getType());         // update the table of counts
    updateName(ct.getType(),constructPath); // update the table of names
    // Only the most recently added class is kept; a later class replaces an earlier one.
    if (ct.getType()==Type.CLASS)
        className=constructPath;
    return(constructPath);
}



/**
Closes the test file.
*/
private void closeFile(FileOutputStream fos) {
    try {
        fos.close();
        }
    catch (IOException ioe) {
        System.out.println("Error closing file.");
        }
    }
/**
Gets the XLoad path of the most recently added class.
@return the path of the last class added to the script
  or "" if no class has been added.
*/
public String getClassName() {
return(className);
}


/**
Returns the number of instances of a construct.

@param ct construct to query
@return number of instances of this type added to the model
*/
public int getCount(Type ct) {
    // An unseen type counts as 0; -1 is returned only if the table holds something that is not an
    // Integer.
    try {
        if (constructCounts.containsKey(ct))
            return(((java.lang.Integer)constructCounts.get(ct)).intValue());
        else return 0; // nothing in table is automatically a 0
        }
    catch (Exception e) {
        System.out.println(e);
        return -1; // must be some other error, send back corrupted data
        }
    }
/**
Returns the name of the test script (without the directory path)

@return name of the test script
@see #testFile
*/
private String getName() {
    int slashPos = testFile.lastIndexOf(File.separator);
    if (slashPos==-1) return(testFile);
    return(testFile.substring(slashPos+1));
    }
/**
Returns the name (XLoad path) of an instance of the requested type.
@param ct construct for which to get name
@return name of an instance of this construct type or blank if there is no
  instance of the given type.
*/
public String getName(Type ct) {
    try {
        if (constructNames.containsKey(ct))
            return((java.lang.String)constructNames.get(ct));
        else return "";
        }
    catch (Exception e) {
        System.out.println(e);
        return "";
        }
    }
/**
Adds a script line to link two constructs.

@return XLoad path to the new link
*/
protected String link(String file,String parent,String dcl,Type lt,String name) {
    String parentPath = dcl+"/";
    String sn = "--> APILink "+file+" "+parent+" "+lt;
    String constructPath="";

    // An unnamed link gets the next sequence number, e.g. after two links it becomes "$Link3". The
    // count is only bumped after this, at the end of the method.
    if (name.equals(""))
        constructPath=parentPath+"$Link"+(getCount(Type.LINK)+1);
    else {
        // Names containing a space are quoted in the script line so the value stays one argument.
        if (name.indexOf(" ")==-1)
            sn=sn+" "+name;
        else sn=sn+" \""+name+"\"";
        constructPath=parentPath+name.trim();
        }

    contents.add(sn);                  // create a script line
    contents.add(constructPath);       // show path next to it
    updateCount(Type.LINK);      // update the table of counts
    return(constructPath);
}

/**
Opens the script file.

@param fname name of script file
@return FileOutputStream handle to the file to be written
*/
private FileOutputStream openFile(String fname) {
    File f = new File(fname);
    FileOutputStream fos = null;

    try {
        fos =new FileOutputStream(f);
        }
    catch (IOException ioe) {
        System.out.println("Exception: "+ioe);
        return null;
        }

    // A file that opens but reports it cannot be written is treated as a failure.
    if (!f.canWrite()) {
        System.out.println("Cannot write to file "+f);
        return null;
        }
    return fos;
    }

/**
Sets a construct property to a value.

@param constructName construct to modify
@param property metamodel property to modify
@param value value to which to set property
*/
public void set(String constructName, Object property, String value) {
    String sn = "--> APISet "+constructName+" "+property;
    String pv = value;
    String cn = constructName;
    // The space test is made on the untrimmed value, so a value with only outer spaces is still
    // quoted.
    int index = pv.indexOf(" ");

    // APISet may need to have a delimited value
    if (index==-1) sn=sn+" "+pv;
    else sn=sn+" \""+pv+"\"";
    contents.add(sn);                  // create a script line
    // Renaming changes the construct's path: the last segment is replaced, e.g. "m/C1" set to "C2"
    // becomes "m/C2".
    if (property==Property.NAME) {
        int lastSlash = constructName.lastIndexOf("/");
        if (index!=-1) pv = pv.trim();
        if (lastSlash==-1) cn = pv;
        else cn = constructName.substring(0,lastSlash+1)+pv;
        pv = cn;
        }
    // The property is padded to 26 columns before its value, e.g. a 4-character name is followed
    // by 22 spaces.
    sn = property+" ";
    while (sn.length()<26) sn = sn+" ";
    sn=sn+pv;
    // Each set produces three lines in order: the script line, the construct path, then the padded
    // property and value.
    contents.add(cn);
    contents.add(sn);
    }
/**
Stores the description provided into the test file.

@param description description for the test
*/
public void setDescription(String description) {
    this.description = description;
    }
/**
Updates the hash table of construct types added.

@param ct construct to record
*/
private void updateCount(Type ct) {
    try {
        if (!constructCounts.containsKey(ct))
            constructCounts.put(ct, new Integer(1));
        else {
            Integer i = (Integer)constructCounts.get(ct);
            constructCounts.put(ct, new Integer(i.intValue()+1));
            }
        }
    catch (Exception e) {
        System.out.println(e);
        }
    }
/**
Updates the hash table of construct names for construct type.

@param ct construct of which name is recorded
@param name name of construct
*/
private void updateName(Type ct, String name) {
    try {
        // The first name stays; later constructs of the same type never replace it.
        if (constructNames.containsKey(ct))
            return; // keep only the first name we find
        constructNames.put(ct, name);
        }
    catch (Exception e) {
        System.out.println(e);
        }
    }
/**
Write the script into a file.

@return true if successful, false otherwise
*/
public boolean write() {

    // Each write recreates the file from the start. The stream is closed even when the prolog or
    // contents fail.
    fos = openFile(testFile);
    if (fos==null) return false; // failure to open is failure
    boolean ok;
    try {
        ok=writeProlog();       // ok is the current status
        if (ok) ok=writeContents(); // continue writing the contents
        }
    finally {
        closeFile(fos);
        }
    return ok;                  // ok is still in status
    }

/**
Writes the contents and the save command into the test file.

@return writing status (true if successful, false otherwise)
*/
private boolean writeContents() {


    for (Enumeration e=contents.elements(); e.hasMoreElements(); )
        if (!writeLine((String)e.nextElement())) return false;
    // Drops the script name's last character and appends ".xml", e.g. "t1a" gives "t1.xml". An
    // empty name makes substring throw.
    String saveName = getName().substring(0,getName().length()-1)+".xml";
    if (!writeLine("--> save "+saveName)) return false;
    return true;
    }
/**
Writes one line into the test file.

@param s line to add to the test file
@return true if successful, false otherwise
*/
private boolean writeLine(String s) {

    try {
        // Uses the platform default encoding, with a bare "\n" ending on every platform.
        fos.write(s.getBytes());
        fos.write("\n".getBytes());
        return true;
        }
    catch (Exception e) {
        System.out.println(e);
        return false;
        }
    }
/**
Writes the prolog into the test file.

@return prolog-writing status (true if successful, false otherwise)
*/
private boolean writeProlog() {
    String splitter = "////////////////////////////////////////////////////////////";

    if (!writeLine(splitter)) return false;
    if (!writeLine("// Test Case:  "+getName())) return false;
    if (!writeLine("// Programmer: Unit Test System Generated")) return false;
    if (!writeLine("// Date: "+new Date())) return false; // date is automatically converted
    // Descriptions of 45 characters or more are wrapped across several lines.
    if (description.length()<DESCRIPTION_LENGTH) {
	if (!writeLine("// Description:  "+description)) return false;
	}
    else if (!writeSplitDescription()) return false;
    if (!writeLine(splitter)) return false;
    return true;
    }
/**
Writes a multi-line description into the test file.

@return write status (true if successful, false otherwise)
*/
private boolean writeSplitDescription() {
    // Breaks at the last space within the first 45 characters; with none, the text is cut at 45
    // characters.
    int lastSpace = description.lastIndexOf(" ",DESCRIPTION_LENGTH-1);
    String extra = description.substring(lastSpace==-1 ? DESCRIPTION_LENGTH : lastSpace+1);
    String desc  = description.substring(0,lastSpace==-1 ? DESCRIPTION_LENGTH : lastSpace);

    if (!writeLine("// Description:  "+desc)) return false;
    while (true) {
        if (extra.length()<=DESCRIPTION_LENGTH) break;
        lastSpace = extra.lastIndexOf(" ",DESCRIPTION_LENGTH-1);
        desc = extra.substring(0,lastSpace==-1 ? DESCRIPTION_LENGTH : lastSpace);
        extra = extra.substring(lastSpace==-1 ? DESCRIPTION_LENGTH : lastSpace+1);
        // The continuation prefix is 17 characters, matching "// Description:  " so wrapped text
        // lines up.
        if (!writeLine("//               "+desc)) return false;
        }
    if (!writeLine("//               "+extra)) return false;
    return true;
    }
}
