package com.ibm.eom;

import com.ibm.xml.parser.SAXDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.xml.sax.InputSource;

/**
 * XMI file loader for models.
 */
public class XMILoad
{
   private final static String copyright = 
         "Licensed Materials-Property of Examplesoft\n" + 
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" + 
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
            "restricted by GSA ADP Schedule Contract with Examplesoft.";
   /**
    * The estimated number of bytes per construct, used to estimate the construct count.
    */
   private static final long CONSTRUCT_SIZE = 900;

   /**
    * Constructor -- Creates a new instance of XMILoad.
    */
   public XMILoad(String filename, Vector warnings, int option, boolean validate)
   {
      handler = new XMISAXHandler(warnings, option);
      this.filename = filename;
      this.validate = validate;
   }

   /**
    * The parser to use.
    */
   private SAXDriver driver = new SAXDriver();

   /**
    * The file name.
    */
   private String filename;

   /**
    * The handler to use.
    */
   private XMISAXHandler handler;

   /**
    * Whether to validate or not.
    */
   private boolean validate;

   /**
    * The zip file on the search path that held filename, if any; closed once parsing ends.
    */
   private ZipFile foundZipFile;

   /**
    * Searches the filesystem and zip files in the search path for filename.
    * @return              the input source of filename in the filesystem or in a zip file.
    *                      Null if there is no search path or filename is an absolute path.
    * @exception Exception if there is a problem opening up a file or the file could not be found.
    */
   private InputSource searchForInputSource() throws Exception
   {

      // first check to see if we have a searchpath
      String searchpath = Model.instance().getFilePath();
      // A missing or empty search path returns null, so parse falls back to opening filename
      // directly.
      if (searchpath == null || searchpath.equals(""))
         return null;

      // do lookup for absolute path
      if (new File(filename).isAbsolute())
         return null;

      // search each element of the search path
      // if it's a directory, then create a filestream from that directory
      // if it's a zipfile, then create an inputstream from that zipfile
      StringTokenizer st = new StringTokenizer(searchpath, ";");
      // Elements are separated by ';' and tried in order. The first element that holds the file
      // wins.
      while (st.hasMoreTokens())
      {
         InputSource iSource = null;
         String searchElement = st.nextToken();

         // check to see if search element is a zip file
         ZipFile zipFile = null;
         try
         {
            // Any element that cannot be opened as a zip file is treated as a directory.
            zipFile = new ZipFile(searchElement);
         }
         catch (Exception e)
         {
            // if we don't have a zipfile, check to see if we have a directory
            zipFile = null;
         }

         // do lookup in zipfile
         if (zipFile != null)
         {
            iSource = searchZipFile(zipFile);
         }
         // do lookup in directory
         else
         {
            iSource = searchDirectory(searchElement);
         }

         // A miss moves on to the next element. Only when every element misses does the search
         // throw.
         if (iSource != null)
         {
            foundZipFile = zipFile;
            return iSource;
         }
         if (zipFile != null)
            zipFile.close();
      }

      // the file was not found anywhere on the search path
      throw new FileNotFoundException(filename);
   }

   /**
    * Search a directory for the filename.
    * @param  directory    the directory to look through.
    * @return              an input source to search through.
    * @exception Exception if anything goes wrong in finding filename.
    */
   private InputSource searchDirectory(String directory) throws Exception
   {

      // a '.' entry means the current working directory
      if (directory.equals("."))
      {
         // A '.' element is resolved to the working directory.
         directory = System.getProperty("user.dir");
      }
      // calculate full path to filename
      String filePath = directory + System.getProperty("file.separator") + filename.replace('/', File.separatorChar);
      // The path joins the directory and filename, with every '/' in filename turned into the
      // platform separator.
      File file = new File(filePath);

      if (file.exists())
      {
         // set constructs for handler
         long fileSize = file.length() - 1100;
         long constructCount = fileSize / CONSTRUCT_SIZE;
         handler.setConstructs(constructCount);

         return new InputSource(new FileInputStream(file));
      }
      else
         return null;
   }

   /**
    * Search a zip file for the filename.
    * @param  zipFile      the zip file to search through.
    * @return              an input source to search through.
    * @exception Exception if anything goes wrong in finding filename.
    */
   private InputSource searchZipFile(ZipFile zipFile) throws Exception
   {
      // Zip entries are looked up by filename exactly as given, with no separator conversion.
      ZipEntry entry = zipFile.getEntry(filename);
      if (entry == null)
         return null;

      // set constructs for handler
      long totalSize = entry.getSize();
      // ZipEntry.getSize() returns -1 when the size is unknown, which makes the estimate negative.
      long totalElements = (totalSize - 1100) / CONSTRUCT_SIZE;
      handler.setConstructs(totalElements);

      return new InputSource(zipFile.getInputStream(entry));
   }

   /**
    * Do the parsing of the file loaded by this object.
    *
    * @exception Exception  thrown if the file could not be found or parsed
    */
   public void parse() throws Exception
   {

      // The same handler receives both the document events and the parse errors.
      driver.setDocumentHandler(handler);
      driver.setErrorHandler(handler);

      ZipFile zipFile = null;
      // The search path is tried first. Null means there is no search path or the name is
      // absolute.
      InputSource inputSource = searchForInputSource();

      // case 1 -- file found on the search path
      if (inputSource != null)
      {
         try
         {
            driver.parse(inputSource);
         }
         finally
         {
            if (foundZipFile != null)
            {
               foundZipFile.close();
               foundZipFile = null;
            }
         }
         return;
      }

      // case 2 -- zip file
      // if filename is not a zipfile name, then it must be a filename
      try
      {
         // Without a search-path hit, filename itself is tried as a zip archive and otherwise
         // parsed as a plain file.
         zipFile = new ZipFile(filename);

      }
      catch (Exception e)
      {
         // if we don't have a zipfile, check to see if we have a file
         zipFile = null;
      }

      // parse file
      if (zipFile == null)
      {
         // set constructs for handler
         long totalSize = new File(filename).length();
         long totalElements = (totalSize - 1100) / CONSTRUCT_SIZE;
         handler.setConstructs(totalElements);

         driver.parse(filename);
      }
      // parse zip file
      else
      {
         // Every entry in the archive is parsed in turn with the same handler, and the construct
         // estimate is reset for each entry.
         try
         {
         Enumeration entries = zipFile.entries();
         while (entries.hasMoreElements())
         {
            ZipEntry entry = (ZipEntry)entries.nextElement();
            InputStream istream = zipFile.getInputStream(entry);
            InputSource isource = new InputSource(istream);

            // set constructs for handler
            long totalSize = entry.getSize();
            long totalElements = (totalSize - 1100) / CONSTRUCT_SIZE;
            handler.setConstructs(totalElements);

            try
            {
               driver.parse(isource);
            }
            finally
            {
               istream.close();
            }

         }
         }
         finally
         {
            zipFile.close();
         }
      }
   }
}
