package com.ibm.psh.rb30;

import com.ibm.eom.Id;
import com.ibm.eom.Type;
import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.util.TString;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Maps the business object model to EOM artifacts.
 */


public class EOMArtifactsMapper implements RBConstants
{
    private static final String copyright =
	"Licensed Materials-Property of IBM\n" +
	"(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with IBM Corp."; 



  private UMLToEOM mapper;
  private Id elImplementation; 
  private Id elCopyInterface;
  private Id elKeyInterface;
  private boolean keyMapped = false;
  private boolean copyMapped = false;
  private boolean boFromExtension = false;

  public EOMArtifactsMapper(UMLToEOM mapper)
  {
    this.mapper = mapper;
  }


  public void map() throws Exception
  {
    MappingId classId;
    // Only classes with a mappedTo element are mapped; the rest are skipped.
    Enumeration listClasses = UMLToEOM.allClasses.elements();
    while (listClasses.hasMoreElements())
    {
      classId = (MappingId)listClasses.nextElement();
      if (classId.mappedTo != null )
        mapClass(classId);
    }
  }


  private void mapClass(MappingId classId) throws Exception
  {
    // Only IDL type 0 with an interface already created is mapped further.
    if (classId.getIdlType() == UMLToEOM.INTERFACE)
    {
      if (classId.isCreated)//means interface is created 
        mapInterface(classId);
    }
  }


  private void mapInterface(MappingId classId) throws Exception
  {

    // Reset for each class, since one mapper handles all classes in turn.
    keyMapped = false; //initialize
    copyMapped = false; //initialize
    // Key and copy are created before the BO of each class.
    if (classId.hasKey())
      createKey(classId);
    if (classId.hasCopy())
      createCopy(classId);
    if (classId.hasBOImpl())
      createBO(classId);

  }

  /**
   * This method returns the implementation language for the BO.
   * Java is rejected when the class has an IString attribute or method.
   *
   * @return the language String, or null if an error was reported.
   */
  private static String getLanguage(MappingId classId, String bustuple) throws Exception {
     String language;
     // The match is exact: only "java" selects Java; any other value, including "Java", gives
     // "Cpp".
     if (classId.getLanguage().equals("java")) {
          language = "Java";
          // The attribute is checked before the method, so only one error is reported.
          // Placeholders: %1 the bustuple argument, %2 "Java", %3 the offending name.
          if (classId.attrIStringName != null) {
                //Report an error
                String message = TString.change(TString.change(TString.change(UMLToEOM.getApplication().getString( "ROSE_STR_ISTRING_BO_ATTR_ERR" ), "%1", bustuple), "%2", "Java"), "%3", classId.attrIStringName);
                Prompter.handleError(EOMElements.getElementName(classId.mappedTo), "", message, false);
	        return null;
          }
          if (classId.methodIStringName != null) {
                //Report an error
                String message = TString.change(TString.change(TString.change(UMLToEOM.getApplication().getString( "ROSE_STR_ISTRING_BO_METHOD_ERR" ), "%1", bustuple), "%2", "Java"), "%3", classId.methodIStringName);
                Prompter.handleError(EOMElements.getElementName(classId.mappedTo), "", message, false);
                return null;
          }
     } else {
          language = "Cpp";
     }
     return language;
  }

  /**
   * This method creates the EOM BO element for the given class.
   * @exception Exception thrown if error occurs.
   */

  public static void createBO(MappingId classId) throws Exception {
     String bustuple = "BO";
     String filename = classId.getFileName();
     String modulename = classId.getModuleName();
     String ifacename = classId.getIfaceName();
     boolean isHome = false;

     // Both the file name and the interface name with "BO" appended, e.g. "AcctBO", must pass
     // isAlphaNumeric. The first failure is reported and nothing is created.
     if (!UMLToEOM.isAlphaNumeric(filename + bustuple)) {
       Prompter.handleError(ifacename + EOMInternalsMapper.separator + filename + bustuple, "name", "STR_DO_ERR_INVALIDOBJ");
       return;
      }
     if (!UMLToEOM.isAlphaNumeric(ifacename + bustuple)) {
       Prompter.handleError(ifacename + EOMInternalsMapper.separator + ifacename + bustuple, "name", "STR_DO_ERR_INVALIDOBJ");
       return;
     }

     // The BO always targets these four platforms.
     Vector targetPlatforms = new Vector();

     targetPlatforms.addElement(Type.NT);
     targetPlatforms.addElement(Type.AIX);
     targetPlatforms.addElement(Type.OS390);
     targetPlatforms.addElement(Type.SOLARIS);

     String protocolversion = "3";
     String interfaceversion = "1";
     String idiStringType;
     String FWFullName;
     // Queryable home is tested first, so a class that is both gets the queryable-home namespace.
     if (classId.isQueryableHome()) {
       isHome = true;
       idiStringType = "5";
       FWFullName = "::IManagedAdvancedServer::IManagedAdvancedServer::IManagedAdvancedServer::ISpecializedQueryableIterableHome";
     } else if (classId.isHome()) {
       isHome = true;
       idiStringType = "5";
       FWFullName = "::IManagedAdvancedServer::IManagedAdvancedServer::IManagedAdvancedServer::ISpecializedHome";
     }
     else {
       if (classId.getSuperClasses(false).size() > 0) {
         idiStringType = "0";
       }
       FWFullName = "::IManagedServer::IManagedServer::IManagedServer::IManagedObjectWithCachedDataObject";
     }
     // After an error report, the null language is passed on unchanged. ifacename serves as the
     // bustuple text in the message.
     String BO_IMPL_LANGUAGE = getLanguage(classId, ifacename);
     EOMElements.createBO(filename, modulename, ifacename, classId, targetPlatforms, FWFullName, isHome, BO_IMPL_LANGUAGE);
   } 


  /** This method checks whether a primary key exists among the Business Object 
   * class attributes and returns true. Else, if it does not have one,
   * we report back on the LOG with a mapping error.
   *
   * @param id MappingId Id 
   * @param ifacename String 
   * @return boolean true or false based on whether the key is a valid 
   * primary key.
   */
  private boolean hasKeyAttribute(MappingId id, String ifacename) throws Exception {

     // Returns on the first public key attribute that passes checkAttribute. An empty attribute
     // list, or no such key, reports one error and returns false.
     for (Enumeration e = id.getAllAttributes().elements(); e.hasMoreElements();) 
     {
       MappingId m = (MappingId) e.nextElement();     
       //A key must be a public attribute that passes checkAttribute.
       if (m.isKey()) 
       {
         // The export must be exactly "public".
         if (m.getExport().equals("public")) 
         { 
           if (EOMInternalsMapper.checkAttribute(id, m, false))
           {
             return true; //At this point we have a VALID key
           }
         }
       }
     } 
  
     //Report a warning to the LOG
     Prompter.handleError(EOMElements.getElementName(id.mappedTo), ifacename, "ROSE_STR_KEY_ERR");
     return false;
  }



  /**
   * This method when called, creates the EOM Business 
   * Object Key element of a BO
   * @param classId MappingId, reference to the interface
   * @exception Exception, thrown if error occurs.
   */
  public void createKey(MappingId classId) throws Exception
    {
     // Homes get no key element, and keyMapped stays unchanged.
     if ((classId.isHome()) || (classId.isQueryableHome())) return;


     String bustuple = "Key";
     String filename = classId.getFileName();
     String modulename = classId.getModuleName();
     String ifacename = classId.getIfaceName();

     if (!UMLToEOM.isAlphaNumeric(filename + bustuple)) {
       Prompter.handleError(ifacename + EOMInternalsMapper.separator + filename + bustuple, "name", "STR_DO_ERR_INVALIDOBJ");
       return;
      }
     if (!UMLToEOM.isAlphaNumeric(ifacename + bustuple)) {
       Prompter.handleError(ifacename + EOMInternalsMapper.separator + ifacename + bustuple, "name", "STR_DO_ERR_INVALIDOBJ");
       return;
     }

     //We should check does the BO has a primary key defined in the class itself
     if (hasKeyAttribute(classId, ifacename)) {
       //At this point we have a VALID key so the interface should be generated.
       EOMElements.createKey(filename, modulename, ifacename, classId, "::IManagedLocal::IManagedLocal::IManagedLocal::IPrimaryKey");
       // Set only when a valid key was found and the key element created.
       classId.keyMapped = true;
     }
  }



  /**
   * This method when called, creates the EOM Business Object Copy
   * element of a BO
   * @param classId MappingId, reference to the interface
   * @exception Exception, thrown if error occurs.
   */
  public void createCopy(MappingId classId) throws Exception
    {
     // Homes get no copy element.
     if ((classId.isHome()) || (classId.isQueryableHome())) return;

     String bustuple = "Copy";
     String filename = classId.getFileName();
     String modulename = classId.getModuleName();
     String ifacename = classId.getIfaceName();

     if (!UMLToEOM.isAlphaNumeric(filename + bustuple)) {
       Prompter.handleError(ifacename + EOMInternalsMapper.separator + filename + bustuple, "name", "STR_DO_ERR_INVALIDOBJ");
       return;
      }
     if (!UMLToEOM.isAlphaNumeric(ifacename + bustuple)) {
       Prompter.handleError(ifacename + EOMInternalsMapper.separator + ifacename + bustuple, "name", "STR_DO_ERR_INVALIDOBJ");
       return;
     }

     // Unlike the key, the copy is created without any attribute check.
     EOMElements.createCopy(filename, modulename, ifacename, classId, "::IManagedLocal::IManagedLocal::IManagedLocal::INonManageable");
     classId.copyMapped = true;
  }

}
