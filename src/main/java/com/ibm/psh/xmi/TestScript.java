package com.ibm.psh.xmi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Bean used for maintaining the contents of test cases
 */
class TestScript {

  private static final String copyright = "Licensed Materials-Property of Example Corp\n"+
                                  "(C) Copyright Example Corp. 1999-All Rights "+
                                  "Reserved.\nUS Government Users Restricted "+
                                  "Rights-Use, duplication or disclosure\n"+
                                  "restricted by GSA ADP Schedule Contract "+
                                  "with Example Corp.";
 
  private Hashtable constructCounts;           // counts how many of each item then increments

  private String description, testFile;           // description and file name of testscript
  /**
   * Each command line starting with "--> " is followed by its expected output, which may be one
   * line, several lines or an empty line.
   */
  private Vector contents;                     // vector containing the contents
  private FileOutputStream fos;                // FileOutputStream containing the textfile being written
  /**
   * Descriptions shorter than this fit on one prolog line, and longer ones are wrapped at spaces.
   */
  final int DESCRIPTION_LENGTH = 45;	    
  private String className;

  private Metamodel metamodel;
  private Type      type;
  private boolean   mode;

  // constructor
  public TestScript( String fName, Metamodel mm, Type ty, boolean m ) {
    constructCounts = new Hashtable();
    testFile = fName;
    description = "";
    contents = new Vector();

    
    // Every script opens with an optional setSaveMemory command, then getSession and setLabel s.
    // Each is followed by its expected output.
    if ( m ) {
      contents.addElement( new String("--> setSaveMemory true") );
      contents.addElement( new String("true") );
    }

    contents.addElement( new String("--> getSession") );
    contents.addElement( new String("") );
    contents.addElement( new String("--> setLabel s") );
    contents.addElement( new String("s") );

    className = "";
    metamodel = mm;
    type      = ty;
    mode      = m;
  }

  
/**
 * The value "id" is replaced by the fixed output line com.ibm.psh.xmi.Id.xx, and output must
 * not be null. Each call counts one more use of construct.
 */
protected void add( String id, String construct, String name, String output ) {
  if ( name != null )
    contents.addElement( new String( "--> add "+id+" "+construct+" "+name ) );
  else
    contents.addElement( new String( "--> add "+id+" "+construct ) );
  
  if ( output.equals( "id" ) ) {
    contents.addElement( "com.ibm.psh.xmi.Id.xx" );
  }
  else {
    contents.addElement (output );
  }

  updateCount( construct );
}


  /**
   * Each whitespace-separated token becomes its own expected line, so "a b" gives two lines. An
   * empty string gives one empty line, but a string of only spaces gives none.
   */
  private void addOutput( String output ) {
    if ( output.equals( "" ) )
      contents.addElement( "" );
    else {
      StringTokenizer oTok = new StringTokenizer( output );
      while( oTok.hasMoreTokens() ) {
        contents.addElement( oTok.nextToken() );
      }
    }
  }

    
    private void closeFile( FileOutputStream fos ) {
        try {
            fos.close();
        } catch ( IOException xx ) {
            System.out.println( "Error closing file." );
        }
    }

  protected void create( String construct, String output ) {
    contents.addElement( new String( "--> create "+construct ) );
    if ( output.equals( "id" ) ) {
      contents.addElement( "com.ibm.psh.xmi.Id.xx" );
    }
    else {
      contents.addElement (output );
    }
  }
  
   /**
    * An empty name is written as "" so the command keeps the same number of fields.
    */
   public void get( String construct, String name, String attribute, String output ) { 
   String wholeLine = "--> get "+construct+" "; // a default overall String to build up the line
    if (name.equals( "" ) ) {
       wholeLine  = wholeLine +"\"\" ";
    }else {
      wholeLine = wholeLine+name+" ";
    }
   wholeLine = wholeLine+attribute;
   contents.addElement( wholeLine ); //put the constructed "get" in the contents
    addOutput( output ); //put the output in the contents
  }
   
/**
 * Each element is taken as one whole line without splitting, and it must be a String.
 */
public void get( String construct, String name, String attribute, Vector output ) {

   String wholeLine = "--> get "+construct+" "; // a default overall String to build up the line
    if (name.equals( "" ) ) {
       wholeLine  = wholeLine +"\"\" ";
    }else {
      wholeLine = wholeLine+name+" ";
    }
   wholeLine = wholeLine+attribute;
   contents.addElement( wholeLine ); //put the constructed "get" in the contents
   
    for( int i = 0; i < output.size(); i++ )
      contents.addElement( (String)output.elementAt( i ) );
}



  public void get( String construct, String name, String output ) {
    contents.addElement( new String( "--> get "+construct+" "+name ) );
    addOutput( output );
  }

  public void get( String construct, String type, Vector criteria, String recursive, String output ) { 
  String wholeLine = "--> get "+construct+" "+type+" ";
 for( Enumeration qualifiers = criteria.elements(); qualifiers.hasMoreElements(); )
wholeLine =  wholeLine + qualifiers.nextElement()+" ";
wholeLine = wholeLine + recursive;
 contents.addElement( wholeLine );
 addOutput( output );
  }
  
  
  public String getClassName() {
    return className;
  }

  public void getLinks( String name, String output ) {
    contents.addElement( new String( "--> getLinks "+name ) );
    addOutput( output );
  }

  public void getProperties( String name, String output ) {
    contents.addElement( new String( "--> getProperties "+name ) );
    addOutput( output );
  }

  public void getSets( String name, String output ) {
    contents.addElement( new String( "--> getSets "+name ) );
    addOutput( output );
  }

  public void getTags( String name, String set, String output ) {
    contents.addElement( new String( "--> getTags "+name+" "+set ) );
    addOutput( output );
  }
  /**
   * The expected output is the single line DCE.
   */
  public void getUUID() {
    contents.addElement( new String( "--> getUUID" ) );
    addOutput( "DCE" );
  }


  public int getCount( String cType ) {
    try {
      if ( !constructCounts.containsKey( cType ) )
      { return 0; }

      return ((Integer) constructCounts.get( cType )).intValue();
    }
    catch( Exception e ) { System.out.println( e ); }

    return -1;
  }

 
  /**
   * The file name without its directory.
   */
  private String getName() {
     int index = testFile.lastIndexOf(System.getProperty("file.separator"));
     if (index == -1) return testFile;
     else
       return testFile.substring(index + 1);
    
  }

  protected String instance( String name, String SessionName, String type, int specificArchitecture ) {
    return "";
  }

/**
 * Properties containing a space are quoted. With rc "X", arch 2 and errText "" the output line is
 * (rc=0)   "X"(2,"").
 */
public void instance( String type, String label, String properties, int arch, String rc, String errText) {
    String wholeLine = "--> APIInstance "+label+" "+type+" ";
   if ( properties.indexOf( " " ) == -1 ) {
       wholeLine = wholeLine+ properties;
  }
   else {
       wholeLine = wholeLine+"\""+properties+"\"";
   }

    String outputLine  = "(rc=0)   "+"\""+rc+"\"("+arch+",\""+errText+"\")";
  contents.addElement (wholeLine ); //put the constructed "instance" in the contents
    contents.addElement( outputLine );
}


  /**
   * Without prop, the name is path + "/$Link" + N, where N is one more than the links made so far
   * by this script. After two links this gives "p/$Link3". Every call advances that count, with or
   * without prop. The returned name is also written as the expected output.
   */
  protected String link( String construct, String parent, String path, Type element, String prop ) {
	String name;

    name = path+"/";
    String temp = "--> APILink "+construct+" "+parent+" "+element;

    if ( prop.equals( "" ) ) {
       name = name+"$Link"+(getCount( "Type.all" )+1);
    }
    else {
      if ( prop.indexOf( " " ) == -1 ) {
          temp = temp+" "+prop;
      }
      else {
          temp = temp+" \""+prop+"\"";
      }
      name = name+prop.trim( );
    }

    contents.addElement (temp ); //put the constructed link in the contents
    contents.addElement (name);//put outputLine in the contents
    updateCount( "Type.all" );
    return name;
  }

  private FileOutputStream openFile( String fileName ) {
    File file = new File( fileName );
    FileOutputStream fos = null;

    try {
      fos = new FileOutputStream( file );
    } catch ( IOException e ) {
      System.out.println( "Exception: " + e );
      return null;
    }

    if ( !file.canWrite() )
    { System.out.println( "Cannot write to file "+file );
      return null;
    }

    return fos;
  }

  /**
   * A null ids vector is left out. Ids [a, b], directory e and saveMethod 1 give "--> save a b
   * e 1", and the expected output is an empty line.
   */
  public void save( Vector ids, String directory, int saveMethod ) {
    String str = "--> save ";
    if ( ids != null ) {
      for( Enumeration idList = ids.elements(); 
           idList.hasMoreElements(); ) {
        str += idList.nextElement() + " ";
      }
    }
    str += directory + " " + saveMethod;

    contents.addElement( str );//put the constructed "save" in the contents
    contents.addElement( "" );
  }

  /**
   * Output is added as one line, not split into tokens the way get does it.
   */
  public void set( String construct, String name, String value, String output ) {
  String wholeLine = "--> set "+construct+" "; // a default overall String to build up the line
    if (name.equals( "" ) ) {
       wholeLine  = wholeLine +"\"\" ";
    }else {
      wholeLine = wholeLine+name+" ";
    }
   wholeLine = wholeLine+value;
   contents.addElement( wholeLine ); //put the constructed "set" in the contents
    contents.addElement( output );//put outputLine in the contents
  }

  public void set( String construct, String set, String tag, String value, String output ) {
  String wholeLine = "--> set "+construct+" "; // a default overall String to build up the line
    if (set.equals( "" ) ) {
       wholeLine  = wholeLine +"\"\" ";
    }else {
      wholeLine = wholeLine+set+" ";
    }
   wholeLine = wholeLine+tag+" "+value;
   contents.addElement( wholeLine ); //put the constructed "set" in the contents
    contents.addElement( output );//put outputLine in the contents
  }

    /**
     * instancePtr is written in its string form, and the output line follows the same layout as
     * APIInstance.
     */
    public void set(String construct, Object instancePtr, String attributeName, int value, String idString, String rc){

    String wholeLine = "--> APISet "+construct+" "; // a default overall String to build up the line
    if (attributeName.indexOf(" ") == -1) {
       wholeLine  = wholeLine +instancePtr+" "+ attributeName;
    }else {
      wholeLine = wholeLine +instancePtr+" \""+attributeName+"\"";
    }

    String outputLine  = "(rc=0)   "+"\""+idString+"\"("+value+",\""+rc+"\")";
    contents.addElement( wholeLine ); //put the constructed "set" in the contents
    contents.addElement( outputLine );//put outputLine in the contents
    }


  /**
   * A null description makes write throw when the prolog checks its length.
   */
  public void setDescription( String task ) {
    description = task;
  }

  public void setLabel( String target ) {
    contents.addElement( new String( "--> setLabel "+target ) );
    contents.addElement( new String( target ) );
  }

  private void updateCount( String construct ) {
    try {
      if ( !constructCounts.containsKey( construct ) ) {
        constructCounts.put( construct, new Integer( 1 ) );
      }
      else {
        Integer temp = (Integer)constructCounts.get( construct );
        constructCounts.put( construct, new Integer( temp.intValue()+1 ) );
      }
    }
    catch( Exception e ) { System.out.println( e ); }
  }

  /**
   * The file is reopened and rewritten from the start on each call, and it is closed even when a
   * line fails. Returns false on the first failed line.
   */
  public boolean write() {
     boolean status;
    fos = openFile( testFile );

    if ( fos == null )
    { return false; }

    try {
      status = writeProlog();
      if ( status )
        status = writeContents();
    } finally {
      closeFile( fos );
    }
    return status;
  }

  private boolean writeContents() {
    boolean status = true;
    Enumeration lines;

    // Write each line, stopping at the first failure.
    for ( lines = contents.elements(); lines.hasMoreElements(); ) {
      status = writeLine( (String) (lines.nextElement()) );
      if ( !status ) { return false; }
    }

    return true;
  }

  private boolean writeLine( String str ) {
    try {
      fos.write( str.getBytes() );
      fos.write( "\n".getBytes() );
      return true;
    }
    catch( Exception e ) {
      System.out.println( e );
    }
    return false;
  }

  private boolean writeProlog() {
    boolean status;
    String firstLastLine = "////////////////////////////////////////////////////////////";

    status = writeLine( firstLastLine );

    if ( status )
      status = writeLine( "// Test Case:  "+getName() );

    if ( status )
      status = writeLine( "// Programmer: Unit Test System Generated" );

    // The date is the time of writing, not of building.
    if ( status )
      status = writeLine( "// Date: "+new Date() );

    if ( status ) {
      if ( description.length() < DESCRIPTION_LENGTH ) {
        status = writeLine( "// Description:  "+description );
      }
      else {
        status = writeSplitDescription();
      }
    }

    if ( status )
      status = writeLine( firstLastLine );

    return status;
  }

  /**
   * Used only when the description has at least 45 characters. Each piece breaks at the last space
   * at or before index 44; a piece with no space in its first 45 characters breaks after 45
   * characters and no character is dropped. A 60-character
   * description with a space at index 40 and none from 41 to 44 gives a 40-character first line
   * and a 19-character continuation.
   */
  private boolean writeSplitDescription() {
    int i, skip;
    String temp, start, remainder;

    i = description.lastIndexOf( " ", DESCRIPTION_LENGTH-1 );
    skip = 1;
    if ( i == -1 ) {
      i = DESCRIPTION_LENGTH;
      skip = 0;
    }
    remainder = description.substring( i+skip );
    temp = description.substring( 0, i );

    if ( !writeLine( "// Description:  "+temp ) )
      return false;

    do {
      // Continuation lines may hold exactly 45 characters, one more than the first line can.
      if ( remainder.length() <= DESCRIPTION_LENGTH ) {
        if ( !writeLine( "//               "+remainder ) )
          return false;
        break;
      }
      else {
        i = remainder.lastIndexOf( " ", DESCRIPTION_LENGTH-1 );
        skip = 1;
        if ( i == -1 ) {
          i = DESCRIPTION_LENGTH;
          skip = 0;
        }
        start = remainder.substring( 0, i );
        remainder = remainder.substring( i+skip );

        if ( !writeLine( "//               "+start ) )
          return false;
      }
    } while ( true );

    return true;
  }

}  // end TestScript.java
