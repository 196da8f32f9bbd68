package com.ibm.psh.xmi;

import com.ibm.xml.parser.SAXDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;

/**
 * XMILoad is used to load an UML (XMI) file into the
 * constructs.
 *
 * @see UML
 */
public class XMILoad
{
    // Static Variable Section
    private static final String copyright =
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Assumed average bytes per construct. Each size estimate sent to the handler divides by this
     * value.
     */
    private static final long CONSTRUCT_SIZE = 900L;

    // Declaration Section
    private SAXDriver driver;
    private XMISAXHandler handler;
    private String filename;

    private boolean validate;
    // The zip file on the file path that held filename, if any; closed once parsing ends.
    private ZipFile found;


    /**
     * Instantiates an instance of the XMILoad class.
     *
     * @param filename  the filename to read from which may reside inside
     *                  a zip or jar file
     * @param warnings  vector to store the warnings of the load
     * @param option the load option
     * @param validate unimplemented at this point
     */
    public XMILoad( String filename, Vector warnings, int option, boolean validate )
    {
        driver = new SAXDriver();
        // The handler gets the caller's warnings vector and load option.
        handler = new XMISAXHandler( warnings, option );
        this.filename = filename;
        this.validate = validate;
    }


    /**
     * Resolves a relative filename against the semicolon-separated file path from UML. It returns
     * null when there is no path or the filename is absolute, so parse() opens the name directly.
     * It throws FileNotFoundException when no path element holds the file.
     */
    private InputSource searchForInputSource()
        throws Exception
    {
        String path = UML.instance().getFilePath();

        if( path == null || path.equals("") )
        {
            return null;
        }

        File myFile = new File(filename);
        if ( myFile.isAbsolute() )
        {
            return null;
        }

        // Path elements are tried in order, and the first one containing the file wins.
        StringTokenizer path_elements = new StringTokenizer(path, ";");

        while ( path_elements.hasMoreTokens() )
        {
            String path_element = path_elements.nextToken();
            ZipFile archive = null;

            // An element that cannot be opened as a zip file is searched as a directory instead.
            try
            {
                archive = new ZipFile( path_element );
            }
            catch ( Exception e )
            {
            }

            InputSource input = null;
            if ( archive != null )
            {
                input = searchZipFile( archive );
                if ( input == null )
                {
                    archive.close();
                }
            }
            else
            {
                input = searchDirectory( path_element );
            }

            if( input != null)
            {
                found = archive;
                return input;
            }
        }
        throw new FileNotFoundException(filename);
    }

    private InputSource searchDirectory( String path )
        throws Exception
    {
        // "." is replaced by the working directory. Forward slashes in the filename become the
        // platform separator.
        if ( path.equals(".") )
        {
            path = System.getProperty("user.dir");
        }
        File file = new File(path + System.getProperty("file.separator") + filename.replace('/',File.separatorChar));
        if (!file.exists())
        {
            return null;
        }
        long size = file.length();

        // 900 bytes average construct size
        long toSkip = ( size - 1100L )/ CONSTRUCT_SIZE;
       
        // The estimate is file size less 1100 bytes, divided by 900. For example, 10000 bytes
        // gives (10000-1100)/900 = 9.
        handler.setConstructs(toSkip);
        return new InputSource(new FileInputStream(file));
    }


private InputSource searchZipFile( ZipFile archive )
        throws Exception
    {
        // The lookup uses the entry name exactly as given, with no separator conversion.
        ZipEntry entry = archive.getEntry( filename );
        if( entry == null )
        {
            return null;
        }

        long size = entry.getSize();

        // 900 bytes average construct size
        long toSkip = ( size - 1100L )/ CONSTRUCT_SIZE;
              
        handler.setConstructs(toSkip);
       
        return new InputSource(archive.getInputStream(entry));
    }


    /** 
     * This is the method to start the parsing.
     * Takes care of the directory, zip, or jar formates
     */
    public void parse()
        throws Exception
    {
        // Handlers are set before any parse, including each zip entry parsed below.
        driver.setDocumentHandler (handler);
        driver.setErrorHandler (handler);

        ZipFile archive = null;

        // A match on the file path is parsed once and ends the load.
        InputSource sp = searchForInputSource();
        if ( sp != null )
        {
            try
            {
                driver.parse(sp);
            }
            finally
            {
                if ( found != null )
                {
                    found.close();
                    found = null;
                }
            }
            return;
        }

        try
        {
            // Otherwise the filename itself is tried as a zip or jar. If it fails to open, it is
            // parsed as a plain file.
            archive = new ZipFile( filename );
        }
        catch ( Exception ex )
        {
        }

        if( archive == null )
        {
            File file = new File( filename );
            long size = file.length();

            // 900 bytes average construct size
            long toSkip = ( size - 1100L )/ CONSTRUCT_SIZE;
       
            handler.setConstructs( toSkip );
            driver.parse(filename);
        }
        else
        {
            try
            {
                // Every entry is parsed in turn by the same handler, each with its own size estimate.
                Enumeration enumeration = archive.entries();
                InputSource stream;
                while ( enumeration.hasMoreElements() )
                {
                    ZipEntry entry = (ZipEntry) enumeration.nextElement();
                    InputStream is = archive.getInputStream( entry );
                    stream = new InputSource( is );

                    long size = entry.getSize();

                    // 900 bytes average construct size
                    long toSkip = ( size - 1100L )/ CONSTRUCT_SIZE;

                    handler.setConstructs( toSkip );
                    driver.parse(stream);
                }
            }
            finally
            {
                archive.close();
            }
        }
    }
}
