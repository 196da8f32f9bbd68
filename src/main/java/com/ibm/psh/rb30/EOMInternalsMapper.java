package com.ibm.psh.rb30;

import com.ibm.eom.Id;
import com.ibm.eom.Link;
import com.ibm.eom.Type;
import com.ibm.ivb.ob.constants.RBConstants;
import com.ibm.ivb.ob.model.InitialValue;
import com.ibm.ivb.ob.util.TString;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Maps the members of already mapped classes (attributes, methods, inheritances, associations,
 * enum, struct, exception and union members) into elements under each class's mappedTo.
 */
public class EOMInternalsMapper implements RBConstants
{

    private static final String copyright
            =
            "Licensed Materials-Property of Acme\n"
            +
            "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n"
            +
            "US Government Users Restricted Rights-Use, duplication or disclosure\n"
            +
            "restricted by GSA ADP Schedule Contract with Acme Corp.";

    private UMLToEOM mapper;

    /**
     * Joins names in error messages, e.g. "Order" and "bad name" give "Order::bad name".
     */
    public static String separator = "::";

    /**
     * Create a mapper for the internals of the classes known to the given mapper
     */
    public EOMInternalsMapper(UMLToEOM mapper)
    {
        this.mapper = mapper;
    }//end constructor

    /**
     * Map the subset of IDL types
     */
    public void map()
            throws Exception
    {
        Enumeration enumeration = UMLToEOM.allClasses.elements();
        while (enumeration.hasMoreElements())
        {
            MappingId class_ojb = (MappingId) enumeration.nextElement();
            // Only classes that already have an element are mapped, since every mapper hangs its
            // members under mappedTo.
            if (class_ojb.mappedTo != null)
            {
                mapClass(class_ojb);
            }//end if
        }//end while
    }//end map

    private boolean mapClass(MappingId class_obj)
            throws Exception
    {
        boolean ret = false;
        // IDL type codes 0 to 6 dispatch to their mapper. Any other code maps nothing and returns
        // false.
        switch (class_obj.getIdlType())
        {
            case UMLToEOM.INTERFACE:
                ret = mapInterface(class_obj);
                break;
            case UMLToEOM.TYPEDEF:
                ret = mapTypedef(class_obj);
                break;
            case UMLToEOM.ENUMERATION:
                ret = mapEnumeration(class_obj);
                break;
            case UMLToEOM.CONST:
                ret = mapConst(class_obj);
                break;
            case UMLToEOM.EXCEPTION:
                ret = mapException(class_obj);
                break;
            case UMLToEOM.STRUCT:
                ret = mapStruct(class_obj);
                break;
            case UMLToEOM.UNION:
                ret = mapUnion(class_obj);
                break;
        }//end class type switch
        return ret;
    }//end mapClass

    private boolean mapInterface(MappingId class_obj)
            throws Exception
    {
        //Map inherits from IManagedClient::IManageable if no inheritances
        Vector vInheritances = class_obj.getInheritances();
        // The framework base interface is added only to newly created interfaces with no declared
        // inheritance. Existing interfaces keep what they already have.
        if (vInheritances.isEmpty() && class_obj.isCreated)
        {
            String sType = UMLToEOM.getType("IManagedClient::IManageable", class_obj);
            EOMElements.createFrameworkInheritance(Type.BOINTERFACE, class_obj.mappedTo,
                sType);
        }

        Vector vAttributes = class_obj.getAttributes();

        //Map attributes
        Vector vCurrentAttributes = null;
        // Existing attributes and operations are fetched only for interfaces that already exist,
        // so new attributes can be matched to them by UUID. For created interfaces the vectors
        // stay null and everything is created.
        if (!class_obj.isCreated)
            vCurrentAttributes = class_obj
                    .mappedTo
                    .get(Type.ATTRIBUTE, false);
        mapAttributes(class_obj, vAttributes,
            vCurrentAttributes);

        //Map methods
        Vector vMethods = class_obj.getMethods();
        Vector vCurrentMethods = null;
        if (!class_obj.isCreated)
            vCurrentMethods = class_obj
                    .mappedTo
                    .get(Type.OPERATION, false);

        mapMethods(class_obj, vMethods, vCurrentMethods);

        //Map inheritances
        Enumeration enumeration = vInheritances.elements();
        while (enumeration.hasMoreElements())
        {
            MappingId inherit_obj = (MappingId) enumeration.nextElement();
            mapInheritance(class_obj, inherit_obj);
        }

        //Map associations
        Vector vAssociations = class_obj.getAssociations();
        enumeration = vAssociations.elements();
        while (enumeration.hasMoreElements())
        {
            MappingId assoc_obj = (MappingId) enumeration.nextElement();
            mapAssociation(class_obj, assoc_obj);
        }//end map associations
        return true;
    }//end mapInterface

    private static void mapAttributes(MappingId class_obj, Vector vAttributes,
                                      Vector vCurrentAttributes)
            throws Exception
    {
        MappingId attr_obj;
        attr_obj = null;
        Enumeration enumeration = vAttributes.elements();
        // Equivalent to a while loop over the enumeration. An empty vector maps nothing.
        do
        {
            if (!enumeration.hasMoreElements())
            {
                break;
            }
            attr_obj = (MappingId) enumeration.nextElement();
            String sUUID = attr_obj.getUUID();
            //Check if current attribute exists and map them
            for (int i = 0; vCurrentAttributes != null && i < vCurrentAttributes.size();
                i++)
            {
                Id id_obj = (Id) vCurrentAttributes.elementAt(i);
                if (sUUID.equals(id_obj.getUUID()))
                {
                    vCurrentAttributes.removeElement(id_obj);
                    attr_obj.mappedTo = id_obj;
                    break;
                }//end if current exists
            }//end for all current attributs

            //Create it if it doesn't exist in the current
            if (attr_obj.mappedTo == null)
                attr_obj.isCreated = true;
            mapInterfaceAttribute(class_obj, attr_obj,
                    EOMElements.produceUUID(attr_obj.id, "BDF82"));
        }//end map all new attributes
        while (true);

        //Left over current attributes are not found in the new class definition
        for (int i = 0; vCurrentAttributes != null && i < vCurrentAttributes.size(); i++)
        {
            Id id_obj = (Id) vCurrentAttributes.elementAt(i);
        }//end for currentAttributes
    }//end mapAttributes

    private static void mapMethods(MappingId class_obj, Vector vMethods,
                                   Vector vCurrentMethods)
            throws Exception
    {
        MappingId method_obj = null;
        //Enumeration to map methods
        Enumeration enumeration = vMethods.elements();
        do
        {
            if (!enumeration.hasMoreElements())
            {
                break;
            }
            method_obj = (MappingId) enumeration.nextElement();
            String sUUID = method_obj.getUUID();
            //Check if current methods exists
            for (int i = 0; vCurrentMethods != null && i < vCurrentMethods.size();
                i++)
            {
                Id id_obj = (Id) vCurrentMethods.elementAt(i);
                if (sUUID.equals(id_obj.getUUID()))
                {
                    vCurrentMethods.removeElement(id_obj);
                    method_obj.mappedTo = id_obj;
                    break;
                }//end if current exists
            }//end for all current methods
            if (method_obj.mappedTo == null)
            {
                method_obj.isCreated = true;
            }
            mapMethod(class_obj, method_obj);
        }//end while
        while (true);

        //Left over current methods are not found in the new class definition
        for (int i = 0; vCurrentMethods != null && i < vCurrentMethods.size(); i++)
        {
            Id id_obj = (Id) vCurrentMethods.elementAt(i);
        }//end for currentMethods
    }//end mapMethods

    /**
     * Get the visibility of an attribute, private if no export is given
     */
    public static String getAttributeVisibility(MappingId attr_obj)
            throws Exception
    {
        String ret = "Private";
        String sExport = attr_obj.getExport();
        // An empty export is treated as private for attributes, while methods default to public.
        // An unrecognised export also falls through to "Private" because of the initial value.
        if (sExport.equals(""))
        {
            sExport = "private";
        }
        // Callers compare against the capitalised form this returns, e.g. "Public".
        if (sExport.equals("public"))
        {
            ret = "Public";
        }
        else if (sExport.equals("protected"))
        {
            ret = "Protected";
        }
        else if (sExport.equals("private"))
        {
            ret = "Private";
        }
        else //implementation
        if (sExport.equals("implementation"))
        {
            ret = "Private";
        }
        return ret;
    }//end getAttributeVisibility

    public static boolean checkAttribute(MappingId class_obj, MappingId attr_obj, boolean doBind)
            throws Exception
    {
        //Do a quick check to the name
        String sName = attr_obj.getName();
        if (!UMLToEOM.isAlphaNumeric(sName))
        {
            // With doBind false the check is silent and only the result is used.
            if (doBind)
            {
                Prompter
                        .handleError(
                                EOMElements.getElementName(class_obj.mappedTo)
                                + separator + sName, "name",
                        "STR_DO_ERR_INVALIDOBJ");
            }
            return false;
        }
        //Bind the type and notify the user of errors
        String sType = attr_obj.getAttributeType();
        String typ = UMLToEOM.getType(sType, class_obj);

        if (typ == null)
        {
            System.out.println("attr type " + sType);
            if (doBind)
            {
                Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo),
                    attr_obj.getName(), "ROSE_STR_ADD_ATTRIBUTE_ERR");
            }
            return false;
        }
        else
        {
            //Check for IString and EOM
            String sExport = getAttributeVisibility(attr_obj);
            // A public IString attribute is rejected. A non-public one is accepted and its name
            // recorded on the class in attrIStringName.
            if (typ.equals("IString"))
            {
                if (sExport.equals("Public"))
                {
                    if (doBind)
                    {
                        Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo),
                            attr_obj.getName(), "ROSE_STR_ISTRING_ATTR_ERR");
                    }
                    return false;
                }
                class_obj.attrIStringName = attr_obj.getName();
            }//end IString
        }//end if else type ok
        return true;
    }//end check attribute

    /**
     * Get the default java or actual java init value depending on whether the
     * attributes has a user supplied one already.
     */
    public static String getAttributeJavaInitv(MappingId class_obj, MappingId attr_obj,
                                               String sType)
            throws Exception
    {
        String ret = "";
        ret = attr_obj.getInitValue();
        // An empty init value is replaced by the default for the type. A non-empty one is used
        // verbatim, except that string types, compared without regard to case, are wrapped, e.g.
        // abc becomes CORBA::string_dup("abc").
        if (ret.equals(""))
        {
            InitialValue initval_obj = new InitialValue(sType);
            ret = initval_obj.getJavaInitVal();
        }//end if empty
        else
        {
            if (sType.equalsIgnoreCase("string"))
            {
                ret = "CORBA::string_dup(\"" + ret + "\")";
            }//end if string type
        }//end if else not empty

        return ret;
    }//end getAttributeJavaInitv

    /**
     * Get the default cpp or actual cpp init value depending on whether the
     * attributes has a user supplied one already.
     */
    public static String getAttributeCppInitv(MappingId class_obj, MappingId attr_obj,
                                              String sType)
            throws Exception
    {
        String ret = "";
        ret = attr_obj.getInitValue();
        if (ret.equals(""))
        {
            InitialValue initval_obj = new InitialValue(sType);
            ret = initval_obj.getCPPInitVal();
        }//end if empty
        else
        {
            if (sType.equalsIgnoreCase("string"))
            {
                ret = "CORBA::string_dup(\"" + ret + "\")";
            }//end if string type
        }//end if else not empty

        return ret;
    }//end getAttributeCppInitv

    /**
     * Get the read only flag as a string
     */
    public static String getAttributeReadOnly(MappingId attr_obj)
            throws Exception
    {
        String ret = "false";
        //A public key attribute is always readonly
        if (attr_obj.isKey() && attr_obj.getExport().equals("public"))
        {
            ret = "true";
        }//end if key attribute which means always readonly
        else if (attr_obj.getReadonly().equals("TRUE"))
        {
            ret = "true";
        }//end if is readonly
        return ret;
    }//end getAttributeReadOnly

    private static Id mapInterfaceAttribute(MappingId class_obj, MappingId attr_obj,
                                            String sIgnoreUUID)
            throws Exception
    {
        Id ret = null;
        boolean bValidAttr = checkAttribute(class_obj, attr_obj, true);
        // Returns null when the attribute fails its checks. Private or overridden attributes are
        // not created and keep whatever mappedTo they already had, which may be a matched existing
        // element.
        if (!bValidAttr)
        {
            return ret;
        }

        String sVisibility = getAttributeVisibility(attr_obj);

        //Only public attributes that are not overridden are mapped
        boolean bDelete = class_obj.isOverridenAttribute(attr_obj);
        if (sVisibility.equals("Public") && !bDelete)
        {
            attr_obj.mappedTo = EOMElements.createAttributeIface(class_obj
                    .mappedTo, class_obj, attr_obj,
                    attr_obj.mappedTo,
                    false,
                    attr_obj.getUUID(), sIgnoreUUID);
        }//end if is public and not overridden
        return attr_obj.mappedTo;
    }//end mapInterfaceAttribute

    /**
     * Check a method's possibility of being mapped to EOM
     */
    public static boolean checkMethod(MappingId class_obj, MappingId method_obj,
                                      boolean doBind)
            throws Exception
    {
        //Do a quick check to the name
        String sName = method_obj.getName();
        if (!UMLToEOM.isAlphaNumeric(sName))
        {
            if (doBind)
            {
                Prompter
                        .handleError(
                                EOMElements.getElementName(class_obj.mappedTo)
                                + separator + sName, "name",
                        "STR_DO_ERR_INVALIDOBJ");
            }
            return false;
        }

        String sResult = method_obj.getResult();
        String sResultType;
        // No result means void. A result that does not bind gives null and the method is rejected.
        if (sResult.equals(""))
        {
            sResultType = "void";
        }//end if no result
        else
        {
            sResultType = UMLToEOM.getType(sResult, class_obj);
        }//end if else has result

        if (sResultType == null)
        {
            if (doBind)
            {
                Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo),
                    method_obj.getName(), "ROSE_STR_ADD_METHOD_ERR");
            }
            return false;
        }
        String sExport = method_obj.getExport();
        // An empty export defaults to public for methods, so the IString rule below applies to it.
        if (sExport.equals(""))
        {
            sExport = "public";
        }

        //Check for IString and EOM
        if (sResultType.equals("IString"))
        {
            if (sExport.equals("public"))
            {
                if (doBind)
                {
                    Prompter.handleError(
                        EOMElements.getElementName(class_obj.mappedTo),
                        method_obj.getName(), "ROSE_STR_ISTRING_METHOD_ERR");
                }//end bind
                return false;
            }//end if public
            class_obj.methodIStringName = method_obj.getName();
        }//end IString
        return true;
    }//end checkMethod

    /**
     * Return the result typ either void or the actual result type, which has
     * already been checked.
     */
    public static String getFullResult(MappingId class_obj, String sResult)
            throws Exception
    {
        String sResultType;
        if (sResult.equals(""))
        {
            sResultType = "void";
        }//end if has no result
        else
        {
            //result is returned in typ
            sResultType = UMLToEOM.getType(sResult, class_obj);
        }//end if else has result
        return sResultType;
    }//end getFullResult

    public static String getMethodVisibility(MappingId method_obj)
            throws Exception
    {
        String ret = "Public";
        String sExport = method_obj.getExport();
        // Unlike attributes, an empty or unrecognised export gives "Public" for methods.
        if (sExport.equals(""))
        {
            sExport = "public";
        }

        if (sExport.equals("public"))
        {
            ret = "Public";
        }
        else if (sExport.equals("protected"))
        {
            ret = "Protected";
        }
        else if (sExport.equals("private"))
        {
            ret = "Private";
        }
        else //implementation
        if (sExport.equals("implementation"))
        {
            ret = "Private";
        }
        return ret;//end if else export
    }//end getMethodVisibility

    /**
     * Get the oneway flag  to be mapped
     */
    public static String getMethodOneWay(MappingId method_obj)
            throws Exception
    {
        String ret = "false";
        //bind the oneway flag
        if (method_obj.getOneway().equals("TRUE"))
        {
            ret = "true";
        }
        return ret;
    }//end getMethodOneWay

    public static void createMethodExceptions(MappingId class_obj, MappingId method_obj,
                                              Id methElem)
            throws Exception
    {
        String sExceptions = method_obj.getExceptions();
        // Commas become spaces so "A,B" and "A B" split the same way. Words are indexed from 1.
        sExceptions = TString.change(sExceptions, ",", " ");
        int numWords = TString.numWords(sExceptions);
        for (int i = 1; i <= numWords; i++)
        {
            String name = TString.word(sExceptions, i);
            Id exceptionelem = EOMElements.createMethodException(methElem, name);
            // A failed exception element is reported and the loop goes on with the next name.
            if (exceptionelem != null)
            {
                UMLToEOM.getType(name, class_obj);
            }
            else
            {
                Prompter.handleError(method_obj.getName(),
                    TString.word(sExceptions, i), "ROSE_STR_METHOD_EXCEPT");
            }//end exception elem
        }//end for all exceptions
    }//end createMethodExceptions

    private static void mapMethod(MappingId class_obj, MappingId method_obj)
            throws Exception
    {
        if (!checkMethod(class_obj, method_obj, true))
        {
            return;
        }
        String sMethodName = method_obj.getName();
        String sResult = method_obj.getResult();
        String sResultType = getFullResult(class_obj, sResult);
        String sVisibility = getMethodVisibility(method_obj);
        String sOneway = getMethodOneWay(method_obj);
        String sClient = "false";
        String sDelete = "false";
        String sObjectCallback = "true";

        //Only public methods that are not overridden are mapped
        boolean bDelete = class_obj.isOverridenMethod(method_obj);
        // Only public methods that are not overridden are created or updated. The delete UUID
        // comes from the method's own id.
        if (sVisibility.equals("Public") && !bDelete)
        {
            String sDelUUID = EOMElements
                    .produceUUID(method_obj.id, "BDF77");
            method_obj.mappedTo = EOMElements.createMethodIface(class_obj, method_obj,
                class_obj.mappedTo, method_obj.mappedTo, method_obj.getName(),
                sResultType, sResult, method_obj.getSize(), sClient,
                sDelete, sVisibility, sOneway, sObjectCallback, method_obj.getUUID(),
                sDelUUID);

            createMethodExceptions(class_obj, method_obj, method_obj.mappedTo);
        }//end if public

        // Parameters are mapped for any method with an element, whether created above or matched
        // from the existing ones, even if it was not re-created here.
        if (method_obj.mappedTo != null)
        {
            //reset parameter count
            pcount = 0;
            // paramIndex counts every parameter, including ones rejected below, so each delete
            // UUID stays tied to its position. Index 2 appends "2" to the suffix.
            int paramIndex = 0;
            Enumeration enumeration = method_obj.getParameters().elements();
            while (enumeration.hasMoreElements())
            {
                MappingId param_obj = (MappingId) enumeration.nextElement();
                mapParameter(class_obj, method_obj, param_obj, paramIndex);
                paramIndex++;
            }//end while
        }//end if method is mapped
    }//end mapMethod

    public static int pcount;

    /**
     * Check a parameter for mapping and if successfully then map it
     */
    public static boolean mapParameter(MappingId class_obj, MappingId method_obj,
                                       MappingId param_obj, int index)
            throws Exception
    {
        String sParamName;
        // Only "" and a single space count as blank. Other whitespace-only names go on to the
        // alphanumeric check.
        if (param_obj.getName().equals(" ") || param_obj.getName().equals(""))
        {
            ++pcount;
            sParamName = "p" + String.valueOf(pcount);
        }//end if blank param name
        else
        {
            sParamName = param_obj.getName();
        }//end if else has a param name
        //Do a quick check to the name
        if (!UMLToEOM.isAlphaNumeric(sParamName))
        {
            Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo)
                    + separator
                    + EOMElements.getElementName(method_obj.mappedTo)
                    + separator + sParamName,
                    "name", "STR_DO_ERR_INVALIDOBJ");
            return false;
        }//end if invalid name

        String sType = param_obj.getParameterType();
        //Bind the type and notify the user of errors
        String sFullType = UMLToEOM.getType(sType, class_obj);
        if (sFullType == null)
        {
            Prompter
                    .handleError(EOMElements.getElementName(class_obj.mappedTo)
                    + separator + EOMElements.getElementName(method_obj.mappedTo),
                    param_obj.getName(), "ROSE_STR_ADD_PARAMETER_ERR");
            return false;
        }//end if type error

        // The IString rule uses the method's export, not the parameter's, and an empty export
        // counts as public as it does for methods.
        String sExport = method_obj.getExport();
        if (sExport.equals(""))
        {
            sExport = "public";
        }

        //do not allow IString as public
        if (sFullType.equals("IString"))
        {
            if (sExport.equals("public"))
            {
                Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo),
                    method_obj.getName(),
                    "ROSE_STR_ISTRING_METHOD_ERR");
                return false;
            }//end if public
            class_obj.methodIStringName = method_obj.getName();
        }//end IString

        method_obj.getUUID();
        String sDeleteUUID;
        sDeleteUUID = EOMElements.produceUUID(method_obj.id, "BDF78" + index);
        EOMElements.createParameter(method_obj.mappedTo,
                sParamName, sFullType, sType, param_obj.getSize(), param_obj.getInOut(),
                sDeleteUUID);
        return true;
    }//end mapParameter

    private void mapInheritance(MappingId class_obj, MappingId inherit_obj)
            throws Exception
    {
        String sParent = inherit_obj.getParentName();
        String sParentType = UMLToEOM.getType(sParent, class_obj);
        EOMElements.createInheritance(class_obj.mappedTo, inherit_obj);
    }//end mapInheritance

     private void mapAssociation(MappingId class_obj, MappingId assoc_obj)
            throws Exception
    {
        // Only navigable associations are mapped, as attributes.
        MappingId role1_obj = assoc_obj.getRole1(class_obj);
        MappingId role2_obj = assoc_obj.getRole2(class_obj);
        // Only a far role whose navigable flag is exactly lowercase "true" yields anything.
        // Non-navigable associations map to nothing.
        if (role2_obj.getNavigable().equals("true"))
        {
            mapAssocToAttr(class_obj, assoc_obj);
            return;
        }//end if is navigable then map to an attribute
    }//end mapAssociation

    /** Map the relationship of the two roles to an attribute
      */
    public void mapAssocToAttr(MappingId class_obj, MappingId assoc_obj)
            throws Exception
    {
        //Map the relationship for each classRef
        MappingId role1_obj = assoc_obj.getRole1(class_obj);
        MappingId role2_obj = assoc_obj.getRole2(class_obj);
        String sExport = role2_obj.getRoleExport();
        if (sExport.equals(""))
        {
            sExport = "public";
        }
        //Create a new temporary mapping id for this relationship
        MappingId attr_obj = new MappingId(role2_obj.id);
        // Attribute name rule: the far role name if there is one, but when that role name equals
        // the other interface's name it becomes this interface plus the other, e.g. this Order,
        // other Item, role "Item" gives "OrderItem". With no role name it is "the_Item".
        if (role2_obj.getRoleName().length() > 0)
        {
            attr_obj.setName(role2_obj.getRoleName());
            if (role2_obj.getRoleName().equals(assoc_obj.getInterface(class_obj)))
            {
                attr_obj.setName(assoc_obj.getThisInterface(class_obj)
                        + assoc_obj.getInterface(class_obj));
            }//end if
        }//end if
        else
        {
            attr_obj.setName("the_" + assoc_obj.getInterface(class_obj));
        }
        String sSetCardinality;
        // Cardinality is read from the far end of the association: when this class is the source
        // the target cardinality applies, otherwise the source cardinality.
        if (assoc_obj.isSource(class_obj))
            sSetCardinality = assoc_obj.getTargetCardinality();
        else
            sSetCardinality = assoc_obj.getSourceCardinality();

        // Any "n" anywhere in the cardinality string marks this end as many, so "0..n" and "1..n"
        // both take the collection path and everything else becomes a single-valued attribute.
        if (sSetCardinality.indexOf("n") != -1)
        {
            if (role2_obj.isRefCol())
            {
                String sInterface = assoc_obj.getInterface(class_obj);
                String sType = UMLToEOM.getType(sInterface, class_obj);
                if (sType == null)
                {
                    Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo),
                        assoc_obj.getInterface(class_obj), "ROSE_STR_COLL_ERR");
                    return;
                }
                String sImpl = role2_obj.getRelImpl();
                String sResolvedRole = "";
                // Only implementation "4" gets a resolved back-reference name, built from the near
                // role by the mirrored rule: its role name, or "ItemOrder" when that name equals
                // this interface, or "the_Order" when blank. Every other implementation records an
                // empty string.
                if (sImpl.equals("4"))
                {
                    if (role1_obj.getRoleName().length() > 0)
                    {
                        sResolvedRole = role1_obj.getRoleName();
                        if (role1_obj.getRoleName()
                                .equals(assoc_obj.getThisInterface(class_obj)))
                        {
                            sResolvedRole =
                                    assoc_obj.getInterface(class_obj) +
                                    assoc_obj
                                    .getThisInterface(class_obj);
                        }//end if
                    }//end if
                    else
                    {
                        sResolvedRole =
                                "the_" + assoc_obj.getThisInterface(class_obj);
                    }
                }//end if
                // The resolved role and implementation are stored before the name check below, so
                // they stay recorded even when the attribute name is rejected.
                assoc_obj.setRelResolved(class_obj, sResolvedRole);
                assoc_obj.setRelImplementation(class_obj, sImpl);

                //Check for invalid attribute names
                String sAttrName = attr_obj.getName();
                if (!UMLToEOM.isAlphaNumeric(sAttrName))
                {
                    Prompter.handleError(EOMElements
                            .getElementName(class_obj.mappedTo)
                            + separator + sAttrName, "name",
                            "STR_DO_ERR_INVALIDOBJ");
                    return;
                }
                Id classDef = assoc_obj.getInterfaceId(class_obj);
                Id setElem = EOMElements.createObjectRelationship(class_obj, class_obj.mappedTo,
                    attr_obj.getName(), classDef, sType,
                    role2_obj.getUUID(), role2_obj);

                role2_obj.propagatedTo = attr_obj;
                assoc_obj.setAssocMappedTo(class_obj, setElem);
                // The reference-collection case ends here. It never reaches the export, readonly
                // or overridden-name handling below.
                return;
            }//end collection class

            String sCollection = "SequenceOf" + assoc_obj.getInterface(class_obj);
            String sSeqType = UMLToEOM.getType(sCollection, class_obj);
            // The sequence typedef is created only when the type does not bind yet. It is put in
            // UMLToEOM.newTypedefs under its "SequenceOf" name. With no source-code element
            // nothing is created, but the attribute still gets the sequence type.
            if (sSeqType == null)
            {
                //Create the idl
                String sInterface = assoc_obj.getInterface(class_obj);
                String sType = UMLToEOM.getType(sInterface, class_obj);
                Id sourcecode_obj = EOMElements.getId(class_obj.mappedTo, Link.IN_SOURCE_CODE);
                if (sourcecode_obj != null)
                {
                    String sTypeQualifier = "";
                    String sScopes = "";
                    String sDistribution = "";
                    role2_obj.getUUID();
                    String sDeletedUUID = EOMElements.produceUUID(role2_obj.id,
                            "BDF79");
                    Id decl_obj =
                            EOMElements.createDeclaratorSource(sourcecode_obj, EOMElements
                            .produceUUID(role2_obj.id, "BDF31"));

                    Id typdef_obj = EOMElements.createTypedef(class_obj.mappedTo,
                            decl_obj, sCollection, sType, sInterface, "UBSeq",
                            sTypeQualifier, sScopes, sDistribution, sDeletedUUID);
                    UMLToEOM.newTypedefs.put(sCollection, typdef_obj);
                }//end if we can find the source code
            }//end if not bound yet
            attr_obj.setAttributeType(sCollection);
            // Plural form for many-ends: "the_Item" becomes "the_Items", while a name ending in
            // "s" or "y", such as "OrderEntry", is left as is.
            if (!(attr_obj.getName().endsWith("s") || attr_obj.getName().endsWith("y")))
            {
                attr_obj.setName(attr_obj.getName() + "s");
            }
        }//end if the other end of a many to one relation
        else
        {
            attr_obj.setAttributeType(assoc_obj.getInterface(class_obj));
        }//end if else one to one
        attr_obj.setExport(sExport);
        attr_obj.setReadonly(role2_obj.getReadonly());
        attr_obj.setUUID(role2_obj.getUUID());

        // propagatedTo is set before the name check, so it points at the temporary attribute even
        // when mapping stops at an invalid name.
        role2_obj.propagatedTo = attr_obj;
        //Check for invalid attribute names
        String sAttrName = attr_obj.getName();
        if (!UMLToEOM.isAlphaNumeric(sAttrName))
        {
            Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo)
                    + separator + sAttrName, "name",
                    "STR_DO_ERR_INVALIDOBJ");
            return;
        }
        //Check for overridden attributes and rename
        while (class_obj.isOverridenAttribute(attr_obj))
        {
            attr_obj.setName(attr_obj.getName() + "_");
        }//end while is overridden
        //Map the relationship as an attribute
        String sDeleteUUID = EOMElements.produceUUID(role2_obj.id, "BDF82");
        Id setElem = mapInterfaceAttribute(class_obj, attr_obj, sDeleteUUID);

        assoc_obj.setAssocMappedTo(class_obj, setElem);
    }//end mapAssocToAttr

    private boolean mapTypedef(MappingId typedef_obj)
            throws Exception
    {
        return true;
    }//end mapTypedef

    private boolean mapEnumeration(MappingId enum_obj)
            throws Exception
    {
        // Enumeration attributes become enum members. Names failing the alphanumeric check are
        // reported and skipped.
        Vector vAttributes = enum_obj.getAttributes();
        Enumeration enumeration = vAttributes.elements();
        while (enumeration.hasMoreElements())
        {
            MappingId attr_obj = (MappingId) enumeration.nextElement();
            mapEnumerationAttribute(enum_obj, attr_obj);
        }//end while
        return true;
    }//end mapEnumeration

    public void mapEnumerationAttribute(MappingId enum_obj, MappingId attr_obj)
            throws Exception
    {
        String sName = attr_obj.getName();
        if (!UMLToEOM.isAlphaNumeric(sName))
        {
            Prompter.handleError(EOMElements.getElementName(enum_obj.mappedTo)
                    + separator + sName, "name",
                    "STR_DO_ERR_INVALIDOBJ");
            return;
        }
        String sUUID = attr_obj.getUUID();
        EOMElements.createEnumMember(enum_obj.mappedTo,
                attr_obj.getName(), sUUID);
    }//end mapEnumerationAttribute

    private boolean mapConst(MappingId const_obj)
            throws Exception
    {
        return true;
    }//end mapConst

    private boolean mapException(MappingId exception_obj)
            throws Exception
    {
        Vector vAttributes = exception_obj.getAttributes();
        Enumeration enumeration = vAttributes.elements();
        while (enumeration.hasMoreElements())
        {
            MappingId attr_obj = (MappingId) enumeration.nextElement();
            mapMember(exception_obj, attr_obj, "STR_DO_ERR_INVALIDOBJ",
                    "ROSE_STR_ADD_EXCEP_MEMBER_ERR");
        }//end while
        return true;
    }//end mapException

    private boolean mapStruct(MappingId struct_obj)
            throws Exception
    {
        Vector vAttributes = struct_obj.getAttributes();
        Enumeration enumeration = vAttributes.elements();
        while (enumeration.hasMoreElements())
        {
            MappingId attr_obj = (MappingId) enumeration.nextElement();
            mapMember(struct_obj, attr_obj, "STR_DO_ERR_INVALIDOBJ",
                    "ROSE_STR_ADD_STRUCT_MEMBER_ERR");
        }//end while
        return true;
    }//end mapStruct

    /**
     * Shared by exceptions and structs. The caller passes the message keys, so both report errors
     * under their own text.
     */
    private void mapMember(MappingId enum_obj, MappingId attr_obj, String invalidMsg,
                           String errMsg)
            throws Exception
    {
        String sName = attr_obj.getName();
        if (!UMLToEOM.isAlphaNumeric(sName))
        {
            Prompter.handleError(EOMElements.getElementName(enum_obj.mappedTo)
                    + separator + sName, "name",
                    invalidMsg);
            return;
        }//end if invalid name

        String sType = attr_obj.getAttributeType();
        //Bind the type and notify the user of errors
        String sFullType = UMLToEOM.getType(sType, enum_obj);
        if (sFullType == null)
        {
            Prompter.handleError(EOMElements.getElementName(enum_obj.mappedTo),
                sName, errMsg);
            return;
        }//end if type error

        EOMElements.createTypeDeclarator(enum_obj.mappedTo, attr_obj
                .getName(), sFullType, sType, attr_obj.getTypeQualifier(), attr_obj
                .getSequenceSize(), "", attr_obj.getSize(), attr_obj.getUUID());
    }//end mapMember

    private boolean mapUnion(MappingId union_obj)
            throws Exception
    {
        Vector vMembers = union_obj.getAttributes();
        Enumeration enumeration = vMembers.elements();
        while (enumeration.hasMoreElements())
        {
            MappingId member_obj = (MappingId) enumeration.nextElement();
            mapUnionAttribute(union_obj, member_obj);
        }//end while
        return true;
    }//end mapUnion

    /**
     * The second parameter is the union member being mapped, not the union.
     */
    private void mapUnionAttribute(MappingId class_obj, MappingId union_obj)
            throws Exception
    {
        String sName = union_obj.getName();
        if (!UMLToEOM.isAlphaNumeric(sName))
        {
            Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo)
                    + separator + sName, "name",
                    "STR_DO_ERR_INVALIDOBJ");
            return;
        }//end if invalid name

        String sType = union_obj.getAttributeType();
        //Bind the type and notify the user of errors
        String sFullType = UMLToEOM.getType(sType, class_obj);
        if (sFullType == null)
        {
            Prompter.handleError(EOMElements.getElementName(class_obj.mappedTo),
                sName, "ROSE_STR_ADD_UNION_MEMBER_ERR");
            return;
        }//end if type error

        EOMElements.createUnionMember(class_obj.mappedTo, sName,
                sFullType, sType, union_obj.getTypeQualifier(), union_obj.getSequenceSize(), "",
                union_obj.getSize(), "0", union_obj.getUUID());

    }//end mapUnionAttribute
}//end EOMInternalsMapper
