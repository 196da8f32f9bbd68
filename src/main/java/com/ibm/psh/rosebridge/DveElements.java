package com.ibm.psh.rosebridge;

import com.ibm.psh.jmod.ErrorParm;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;
import com.ibm.xml.parser.TXText;

import java.util.Hashtable;
import java.util.Vector;

// DveElements class
// represents a set of utility methods used to build or extract information from the Model
public class DveElements
{
   private static final String copyright = "Licensed Materials-Property of IBM\n" +
                                           "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with IBM Corp.";

   public final static String FROM = "CreatedFrom";
   public final static String ROSE = "Rose";
   public final static String OB   = "ObjectBuilder";

   // updateSuperClassInDve method
   // updates the 'supplier' property of a 'ref' object and the name of the superclass in the part model
   public static void updateSuperClassInDve( String name, Id refId, Id superClassId )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();

      // collect info about the object to update
      String superClassName = "";
      Parm superClassNameParm = mapi.getProperty( superClassId, Property.NAME );
      if ( superClassNameParm != null )
         superClassName = superClassNameParm.getData();
   
      // prepare name (remove folder annotation and package)
      int index = name.indexOf( " " );
      if ( index != -1 )
         name = name.substring( index + 1, name.length() );
      index = name.lastIndexOf( "::" );
      if ( index != -1 )
         name = name.substring( index + 2, name.length() );

      // get 'supplier' property on the 'ref' object
      String supplierStr = "";
      String refName = "";
      Parm supplierParm = mapi.getProperty( refId, "supplier" );
      if ( supplierParm != null )
      {
         supplierStr = supplierParm.getData();
         index = supplierStr.indexOf( "::" );
         if ( index != -1 )
         {
            // The last character of the supplier value is dropped as its closing quote, and only
            // the text after the first "::" is kept. For "\"A::B\"", refName becomes "B" and
            // supplierStr becomes "\"A". Without "::", refName stays empty and the else branch
            // below decides.
            refName = supplierStr.substring( index + 2, supplierStr.length()-1 );
            supplierStr = supplierStr.substring( 0, index );
         }
      }

      if ( !refName.equals( "" ) ) // supplier name in 'ref' object is known
      {
         // When the supplier already matches the stripped name, nothing is written, even if the
         // superclass part's own name differs from it.
         if ( !refName.equals( name ) ) // supplier name has changed
         {
            String newSupplierName = supplierStr + name + "\"";
            updateProperty( refId, "supplier", newSupplierName );
            if ( !superClassName.equals( name ) )
               updateProperty( superClassId, Property.NAME, name );
         }
      }
      else // supplier name in 'ref' object is unknown
      {
         if ( !superClassName.equals( name ) ) // supplier name has changed
            updateProperty( superClassId, Property.NAME, name );          
      }
   }

   // updateNavigableForAssoOrAggrLinks method
   // set the is_navigable attribute on an 'rosetype' (role) object based on the supplier name
   public static void updateNavigableForAssoOrAggrLinks( Vector linkIds, Id linkDataObjId )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
     
      if ( linkIds.size() != 0 )
         for ( int i=0; i < linkIds.size(); i++ )
         {
            Id linkId = (Id)linkIds.elementAt( i );

            // find the supplier path name of the DataObject that was created
            String partName = "";
            Parm pathNameParm = mapi.getProperty( linkDataObjId, Property.PATH_NAME );
            if ( pathNameParm != null )
               partName = ModelToRose.convertSupplierName( pathNameParm.getData() );
            
            Id roleListDataObjectId = DveElements.getDataObject( linkId,
                                                                 "rosetype", "list", "key", "roles", "keyvalue", "role_list" );
            if ( roleListDataObjectId != null )
            {
               // Only a role list with exactly two entries is touched. Any other count leaves
               // every role unchanged.
               Parm[] rolesDataObjects = mapi.get( roleListDataObjectId, Type.DATA ); // should have two 'rosetype' attributes
               if ( rolesDataObjects != null && rolesDataObjects.length == 2 )
                  for ( int j=0; j < rolesDataObjects.length; j++ )
                  {
                     Id roleDataObjectId = rolesDataObjects[j].getId();
   
                     // get the supplier of the role (is_navigable is only if not equal to current supplier)
                     Parm supplierParm = mapi.getProperty( roleDataObjectId, "supplier" );
                     if ( supplierParm != null )
                     {
                        String roleSupplierName = supplierParm.getData();
                        // partName comes from linkDataObjId, so it is the same for every link in
                        // the vector. Only the first role whose supplier differs is set to
                        // "FALSE"; the break leaves the other role as it is, even if it also
                        // differs.
                        if ( !roleSupplierName.equals( partName ) ) // set is_navigable of this role to false
                        {
                           DveElements.updateProperty( roleDataObjectId, "is_navigable", "FALSE" );
                           break;
                        }
                     }
                  }
            }
         }
   }

   // getAllAssoLinkIds method
   // returns all the association's links for a class in the part model
   public static Vector getAllAssoLinkIds( Id parentPartId, Id classId )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      Vector linkIds = new Vector();

      Parm pathNameParm = mapi.getProperty( classId, Property.PATH_NAME );
      if ( pathNameParm != null )
      {
         Vector filter = new Vector();
         filter.addElement( Property.SOURCE );
         filter.addElement( pathNameParm.getData() );
         Parm[] assoLinks = mapi.get( parentPartId, Type.ASSOCIATION, filter, false );
         if ( assoLinks != null )
         {
            // Only the first returned element is checked for an ErrorParm. If it is not one, the
            // whole result is taken as link Ids.
            if ( assoLinks.length != 0 )
               if ( !( assoLinks[0] instanceof ErrorParm ) )
                  for ( int i=0; i < assoLinks.length; i++ )
                     linkIds.addElement( assoLinks[i].getId() );
         }

         // A link whose source and target are both this class can be returned by both queries, and
         // it then appears twice in the result.
         filter.removeAllElements();
         filter.addElement( Property.TARGET );
         filter.addElement( pathNameParm.getData() );
         assoLinks = mapi.get( parentPartId, Type.ASSOCIATION, filter, false );
         if ( assoLinks != null )
         {
            if ( assoLinks.length != 0 )
               if ( !( assoLinks[0] instanceof ErrorParm ) )
                  for ( int i=0; i < assoLinks.length; i++ )
                     linkIds.addElement( assoLinks[i].getId() );
         }
      }
      return linkIds;
   }
   
   // getAllAssoAndAggrLinkIds method
   // returns all the association's and aggregations's links for a class in the part model
   public static Vector getAllAssoAndAggrLinkIds( Id parentPartId, Id classId )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      // Association links come first in the result and aggregation links are appended after them.
      // As in getAllAssoLinkIds, source and target are queried separately.
      Vector linkIds = getAllAssoLinkIds( parentPartId, classId );

      Parm pathNameParm = mapi.getProperty( classId, Property.PATH_NAME );
      if ( pathNameParm != null )
      {
         Vector filter = new Vector();
         filter.addElement( Property.SOURCE );
         filter.addElement( pathNameParm.getData() );
         Parm[] aggrLinks = mapi.get( parentPartId, Type.AGGREGATION, filter, false );
         if ( aggrLinks != null )
         {
            if ( aggrLinks.length != 0 )
               if ( !( aggrLinks[0] instanceof ErrorParm ) )
                  for ( int i=0; i < aggrLinks.length; i++ )
                     linkIds.addElement( aggrLinks[i].getId() );
         }

         filter.removeAllElements();
         filter.addElement( Property.TARGET );
         filter.addElement( pathNameParm.getData() );
         aggrLinks = mapi.get( parentPartId, Type.AGGREGATION, filter, false );
         if ( aggrLinks != null )
         {
            if ( aggrLinks.length != 0 )
               if ( !( aggrLinks[0] instanceof ErrorParm ) )
                  for ( int i=0; i < aggrLinks.length; i++ )
                     linkIds.addElement( aggrLinks[i].getId() );
         }
      }
      return linkIds;
   }

   // getLinkIdFromRole method
   // returns the link Id (association or aggregation) given a role Id
   public static Id getLinkIdFromRole( Id roleId )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      
      Parm parentParm = mapi.getProperty( roleId, Property.PARENT );
      // Walks up the parent chain until it finds a part whose type is association or aggregation;
      // the role itself is never tested. Returns null once a part has no parent.
      while ( parentParm != null )
      {
         // check that the part is a link (association or aggregation)
         Id parentPartId = parentParm.getId();
         Parm partTypeParm = mapi.getProperty( parentPartId, Property.PART_TYPE );
         if ( partTypeParm.getData().equals( Type.ASSOCIATION.toString() ) ||
              partTypeParm.getData().equals( Type.AGGREGATION.toString() ) )
            return parentPartId;
         parentParm = mapi.getProperty( parentPartId, Property.PARENT );
      }
      return null;
   }

   // getReturnTypeParameter method
   // retrieves the return type parameter of an operation
   public static Id getReturnTypeParameter( Id methodPartId )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      Id returnParmPartId = null;
      
      Parm[] parametersParmArray = mapi.get( methodPartId, Type.PARAMETER );
      if ( parametersParmArray != null )
      {
         // The first parameter whose kind is "return" wins. The result is null when the method has
         // no such parameter or the parameter list is null.
         for ( int i=0; i<parametersParmArray.length; i++ )
         {
            Id parmPartId = parametersParmArray[i].getId();
            Parm kindParm = mapi.getProperty( parmPartId, Property.KIND );
            if ( kindParm != null )
               if ( kindParm.getData().equals( "return" ) )
               {
                  returnParmPartId = parmPartId;
                  break;
               }
         }
      }
      return returnParmPartId;
   }

   // updateProperty method
   // updates a sub-part attribute
   public static void updateProperty( Id partId, Property property, String newValue ) 
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();

      // check if attribute has changed for that part in the model
      Parm propertyParm = mapi.getProperty( partId, property );
      // Checking is turned off only around the write and is then set back to true, not to whatever
      // it was before the call.
      mapi.setChecking( false );
      if ( propertyParm != null )
      {
         // update the model with the new attribute value
         String oldValue = propertyParm.getData();
         // A write happens only when the value differs under case-sensitive comparison, so an
         // unchanged value leaves the model untouched.
         if ( !oldValue.equals( newValue ) )
            mapi.set( partId, property, newValue );
      }
      else // add the attribute
         mapi.set( partId, property, newValue );
      mapi.setChecking( true );
   }

   // updateProperty method (2)
   public static void updateProperty( Id partId, String property, String newValue ) 
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();

      // check if attribute has changed for that part in the model
      Parm propertyParm = mapi.getProperty( partId, property );
      mapi.setChecking( false );
      if ( propertyParm != null )
      {
         // update the model with the new attribute value
         String oldValue = propertyParm.getData();
         if ( !oldValue.equals( newValue ) )
            mapi.set( partId, property, newValue );
      }
      else // add the attribute
         mapi.set( partId, property, newValue );
      mapi.setChecking( true );
   }

   // updatePropertyAttribute method
   // updates the attribute (uuid, label, comment, etc.) of a part data object
   public static void updatePropertyAttribute( Id propertyId, String toolName, String attrName, String attrValue, boolean removeAttribute )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      
      Id attributeSetId = getDataObject( propertyId,
                                         "rosetype", "list", "key", "attributes", "keyvalue", "Attribute_Set" );

      if ( attributeSetId != null )
      {
         Id attributeId = getPropertyAttributeDataObject( attributeSetId, toolName, attrName );

         // A missing attribute is created only when not removing. Asking to remove an attribute
         // that does not exist does nothing.
         if ( attributeId == null ) // add new 'object' data object to 'attribute_set' data object
         {
            if ( !removeAttribute )
            {
               // The new attribute gets key "" and keyvalue "Attribute", the combination that
               // getPropertyAttributeDataObject looks for.
               Id newAttributeId = createRoseDataObject( attributeSetId,
                                                         "Attribute", "rosetype", "object", "key", "", "keyvalue", "Attribute" );
               if ( newAttributeId != null )
               {
                  mapi.setNameChecking( false );
                  mapi.set( newAttributeId, "tool", toolName );
                  mapi.set( newAttributeId, "name", attrName );
                  mapi.set( newAttributeId, "value", attrValue );
                  mapi.setNameChecking( true );
               }
            }
         }
         else // update the 'object' data object
         {
            if ( removeAttribute == true )
            {
               mapi.delete( attributeId ); 
               // Once its last attribute is gone, the attribute set itself is deleted, so this
               // removal does not leave an empty set behind.
               if ( mapi.get( attributeSetId, Type.DATA ) == null )
                  mapi.delete( attributeSetId );
            }
            else
               // filter out attributes with a boolean value
               if ( !attrValue.equals( "\"FALSE\"" ) && !attrValue.equals( "\"TRUE\"" ) )
               {
                  mapi.setNameChecking( false );
                  mapi.set( attributeId, "tool", toolName );
                  mapi.set( attributeId, "name", attrName );
                  mapi.set( attributeId, "value", attrValue );
                  mapi.setNameChecking( true );
               }
         }
      }
      else
      {
         // When the part has no attribute set yet, both the set and its first attribute are
         // created. Removing from a part without a set does nothing.
         if ( !removeAttribute ) // add new 'attribute_set' and 'object' data objects
         {
            Id newAttributeSetId = createRoseDataObject( propertyId,
                                                         "attributes", "rosetype", "list", "key", "attributes", "keyvalue", "Attribute_Set" );
            if ( newAttributeSetId != null )
            {
               Id newAttributeId = createRoseDataObject( newAttributeSetId,
                                                         "Attribute", "rosetype", "object", "key", "", "keyvalue", "Attribute" );
               if ( newAttributeId != null )
               {
                  mapi.setNameChecking( false );
                  mapi.set( newAttributeId, "tool", toolName );
                  mapi.set( newAttributeId, "name", attrName );
                  mapi.set( newAttributeId, "value", attrValue );
                  mapi.setNameChecking( true );
               }
            }
         }
      }
   }

   // createOBDataObject method
   // adds a Data attribute to a part in the part model composed of OB platform-specific attributes
   public static void createOBDataObject( Id objectId, TXElement element, boolean recursive )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();

      String elementName = element.getTagName();
      String elementObName = XmlElements.getName( element );

      // look for the reverse engineering Data OB tag that has the same name
      mapi.setChecking( false );
      // An existing Data object with the same ObType is deleted only if its name equals the new
      // element's name. If the name differs, it stays and a second one is added beside it.
      Id rverseDataObId = getOBDataObject( objectId, "ObType", elementName );
      if ( rverseDataObId != null )
      {
         // delete the existing Data object if it has the same name
         Parm rverseDataObNameParm = mapi.getProperty( rverseDataObId, Property.NAME );
         String rversePartName = "";
         if ( rverseDataObNameParm != null )
            rversePartName = rverseDataObNameParm.getData();
         if ( rversePartName.equals( elementObName ) )
            mapi.delete( rverseDataObId );
      }
      Parm[] dataObjectArray = mapi.add( objectId, Type.DATA, elementObName );
      if ( dataObjectArray != null )
         if ( dataObjectArray.length != 0 )
            if ( !( dataObjectArray[0] instanceof ErrorParm ) )
            {
               // create the OB data object
               Id dataId = dataObjectArray[0].getId();
               updateProperty( dataId, "ObType", elementName );
         
               // recursively create Data OBs for nested elements, store leaf elements as properties
               Child[] childrenArray = ((Parent)element).getChildrenArray();
               if ( childrenArray.length != 0 )
               {
                  for ( int i=0; i<childrenArray.length; i++ )
                  {
                     Child node = childrenArray[i];
                     if ( node instanceof TXElement )
                     {
                        TXElement awtElement = (TXElement)node;
   
                        // this is another element
                        Child[] children = ((Parent)awtElement).getChildrenArray();
                        // An element is treated as nested when it has children other than a single
                        // text node. An element with no children, or with only text, falls through
                        // to the leaf branch.
                        if ( children.length != 0 && // this is not a text element
                             ( children.length != 1 || !( children[0] instanceof TXText ) ) )
                        {
                           String awtElementName = awtElement.getTagName();
                           // With recursive false, nested elements are skipped entirely and only
                           // the leaf values of this element are stored.
                           if ( recursive ) // nested level ?
                           {
                              boolean recurseData = true;
                              
                              // Method bodies and framework methods (IsFrameworkMethod equal to
                              // "1") are not turned into nested Data objects. Any other nested
                              // element is.
                              if ( awtElementName.equals( "GetterMethodBodyForPlatform" ) )
                                 recurseData = false;
                              else if ( awtElementName.equals( "SetterMethodBodyForPlatform" ) )
                                 recurseData = false;
                              else if ( awtElementName.equals( "MethodBodyForPlatform" ) )
                                 recurseData = false;
                              else if ( awtElementName.equals( "Method" ) )
                              {
                                 if ( !XmlElements.getValue( awtElement, "IsFrameworkMethod" ).equals( "1" ) )
                                    recurseData = true;
                                 else
                                    recurseData = false;
                              }
                              
                              if ( recurseData )
                                 createOBDataObject( dataId, awtElement, recursive );
                           }
                        }
                        else
                        {
                           String awtElementName = awtElement.getTagName();                        
                           // IncludeFile elements are left out here because they are collected
                           // separately below into one grouped Data object.
                           if ( !awtElementName.equals( "IncludeFile" ) ) // a leaf node
                           {
                              String awtElementValue = XmlElements.getText( awtElement );
                              // make sure to put the uuid in lowercase
                              if ( awtElementName.equals( "Uuid" ) )
                                 awtElementName = awtElementName.toLowerCase();
                              updateProperty( dataId, awtElementName, awtElementValue );
                           }
                        }
                     }
                  }
               }
               // add the 'IncludeFile' data objects
               mapi.setChecking( false );
               TXElement[] awtElementsArray = element.searchChildrenAll( "IncludeFile" );
               // The grouped IncludeFile Data object is created only when at least one IncludeFile
               // element is found.
               if ( awtElementsArray.length != 0 )
                  createOBDataObjectForElements( dataId, awtElementsArray );
            }
      mapi.setChecking( true );
   }

   // createOBDataObjectForElements method
   // adds a Data attribute to a part in the part model composed of OB platform-specific attributes,
   // derived from a set of same-named XML elements (IncludeFile)
   public static void createOBDataObjectForElements( Id objectId, TXElement[] awtElementsArray )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();

      // look for the reverse engineering Data OB tag that has the same name
      String rverseDataObName = awtElementsArray[0].getTagName();
      // Unlike createOBDataObject, any existing Data object with this ObType is deleted whatever
      // its name, so the group is rebuilt on each call.
      Id rverseDataObId = DveElements.getOBDataObject( objectId, "ObType", rverseDataObName );
      if ( rverseDataObId != null )
         mapi.delete( rverseDataObId );
      Parm[] dataObjectArray = mapi.add( objectId, Type.DATA, rverseDataObName );
      if ( dataObjectArray != null )
         if ( dataObjectArray.length != 0 )
            if ( !( dataObjectArray[0] instanceof ErrorParm ) )
            {
               // create the OB data object
               Id dataId = dataObjectArray[0].getId();
               updateProperty( dataId, "ObType", rverseDataObName );
         
               // create the OB data sub-objects
               for ( int i=0; i<awtElementsArray.length; i++ )
               {
                  TXElement includeFileElement = awtElementsArray[i];
                  String includeFilePath = XmlElements.getText( includeFileElement );
                  // Each include path becomes a property name with an empty value. A repeated path
                  // maps onto the same property and is stored once.
                  updateProperty( dataId, includeFilePath, "" );
               }
            }
   }

   // createRoseDataObject method
   // helper method to create a Data sub-part
   public static Id createRoseDataObject( Id parentObjectId,
                                          String dataName,
                                          String propertyKey1, String propertyValue1,
                                          String propertyKey2, String propertyValue2,
                                          String propertyKey3, String propertyValue3 )

   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      // Name checking is off only for the add and is set back to true afterwards.
      mapi.setNameChecking( false );

      // The vector holds alternating key and value entries, in the order they are passed.
      Vector properties = new Vector( );
      properties.addElement( propertyKey1 );
      properties.addElement( propertyValue1 );
      properties.addElement( propertyKey2 );
      properties.addElement( propertyValue2 );
      properties.addElement( propertyKey3 );
      properties.addElement( propertyValue3 );
      Parm[] dataObjectsArray = mapi.addSet( parentObjectId, Type.DATA, dataName, properties );
      Id dataObjectId = null;
      // Returns null when the add fails or yields nothing. Callers test for null before setting
      // properties on the result.
      if ( dataObjectsArray != null && dataObjectsArray.length != 0 && !( dataObjectsArray[0] instanceof ErrorParm ) )
         dataObjectId = dataObjectsArray[0].getId();

      mapi.setNameChecking( true );
      return dataObjectId;
   }

   // getDataObject method
   // helper method to check if data sub-part with specified properties already exists
   public static Id getDataObject( Id parentObjectId,
                                   String propertyKey1, String propertyValue1,
                                   String propertyKey2, String propertyValue2,
                                   String propertyKey3, String propertyValue3 )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      Parm[] dataObjects = mapi.get( parentObjectId, Type.DATA );
      if ( dataObjects != null && dataObjects.length != 0 && !( dataObjects[0] instanceof ErrorParm ) )
      {
         for ( int i=0; i<dataObjects.length; i++ )
         {
            Id dataObjectId = dataObjects[i].getId();
            Parm propertyParm1 = mapi.getProperty( dataObjectId, propertyKey1 );
            // All three key/value pairs must match exactly. The first Data child that matches is
            // returned, and null when none does.
            if ( propertyParm1 != null && propertyParm1.getData().equals( propertyValue1 ) )
            {
               Parm propertyParm2 = mapi.getProperty( dataObjectId, propertyKey2 );
               if ( propertyParm2 != null && propertyParm2.getData().equals( propertyValue2 ) )
               {
                  Parm propertyParm3 = mapi.getProperty( dataObjectId, propertyKey3 );
                  if ( propertyParm3 != null && propertyParm3.getData().equals( propertyValue3 ) )
                  {
                     return dataObjectId;
                  }
               }
            }
         }
      }
      return null;
   }

   // getOBDataObject method
   // helper method to check if data sub-part with specified property already exists
   public static Id getOBDataObject( Id parentObjectId,
                                     String propertyKey, String propertyValue )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      Parm[] dataObjects = mapi.get( parentObjectId, Type.DATA );
      if ( dataObjects != null && dataObjects.length != 0 && !( dataObjects[0] instanceof ErrorParm ) )
      {
         for ( int i=0; i<dataObjects.length; i++ )
         {
            Id dataObjectId = dataObjects[i].getId();
            Parm propertyParm = mapi.getProperty( dataObjectId, propertyKey );
            // Returns the first Data child whose property equals the value, so later children with
            // the same value are not seen.
            if ( propertyParm != null && propertyParm.getData().equals( propertyValue ) )
            {
               return dataObjectId;
            }
         }
      }
      return null;
   }

   // deletePropertyAttributeDataObjects method
   // deletes all attribute data objects of a part, except for uuid
   public static void deletePropertyAttributeDataObjects( Id parentId )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();

      // find Attribute_Set data object and proceed with Attribute delete
      Id dataObjectId = getDataObject( parentId,
                                       "rosetype", "list", "key", "attributes", "keyvalue", "Attribute_Set" );
      if ( dataObjectId != null )
      {
         // delete all the attributes for that part, except for uuid
         Parm[] dataAttributesArray = mapi.get( dataObjectId, Type.DATA );
         if ( dataAttributesArray != null && !( dataAttributesArray[0] instanceof ErrorParm ) )
            for ( int i=0; i<dataAttributesArray.length; i++ )
            {
               Id attributeId = dataAttributesArray[i].getId();

               Parm rosetypeParm = mapi.getProperty( attributeId, "rosetype" );
               Parm keyvalueParm = mapi.getProperty( attributeId, "keyvalue" );
               if ( rosetypeParm != null && keyvalueParm != null )
               {
                  if ( rosetypeParm.getData().equals( "object" ) &&
                       keyvalueParm.getData().equals( "Attribute" ) )
                  {                     
                     Parm toolParm = mapi.getProperty( attributeId, "tool" );
                     Parm nameParm = mapi.getProperty( attributeId, "name" );
                     if ( toolParm != null && nameParm != null )
                     {
                        // delete this attribute
                        String attrName = nameParm.getData();
                        // The uuid attribute name is stored with its quotes, so only the exact
                        // value "\"uuid\"" is kept. Attributes lacking a tool or name property are
                        // also kept.
                        if ( !attrName.equals( "\"uuid\"" ) )
                           mapi.delete( attributeId );
                     }
                  }
               }
            }
         // The set is deleted only when no Data children remain, which means the uuid attribute
         // was absent as well.
         if ( mapi.get( dataObjectId, Type.DATA ) == null )
            mapi.delete( dataObjectId ); // remove entire attribute set
      }
   }

   // getPropertyAttributeDataObject method
   // retrieves the attribute data object with the given tool and name from an attribute set
   public static Id getPropertyAttributeDataObject( Id rootId, String toolName, String attrName )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();

      Parm[] dataObjectArray = mapi.get( rootId, Type.DATA );
      if ( dataObjectArray != null && !( dataObjectArray[0] instanceof ErrorParm ) )
      {
         // go through all the Data objects
         for ( int i=0; i<dataObjectArray.length; i++ )
         {
            Id dataObjectId = dataObjectArray[i].getId();
            Parm dataObjectRoseTypeParm = mapi.getProperty( dataObjectId, "rosetype" );
            if ( dataObjectRoseTypeParm != null )
            {
               if ( dataObjectRoseTypeParm.getData().equals( "object" ) )
               {
                  Parm dataObjectKeyParm = mapi.getProperty( dataObjectId, "key" );
                  Parm dataObjectKeyValueParm = mapi.getProperty( dataObjectId, "keyvalue" );
                  if ( dataObjectKeyParm != null && dataObjectKeyValueParm != null )
                     if ( dataObjectKeyParm.getData().equals( "" ) &&
                          dataObjectKeyValueParm.getData().equals( "Attribute" ) )
                     {
                        Parm dataObjectToolParm = mapi.getProperty( dataObjectId, "tool" );
                        Parm dataObjectNameParm = mapi.getProperty( dataObjectId, "name" );
                        mapi.getProperty( dataObjectId, "value" );
                        if ( dataObjectToolParm != null && dataObjectNameParm != null )
                           if ( dataObjectToolParm.getData().equals( toolName ) &&
                                dataObjectNameParm.getData().equals( attrName ) )
                              return dataObjectId;
                     }
               }
            }
         }
      }
      return null;
   }

   // getAttribute method
   // returns the local attribute of a class with the given name
   public static Id getAttribute( Id classPartId, String attributeName )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      // Only attributes declared in the class itself are searched, and the first one whose name
      // matches is returned.
      Parm[] attributesParmArray = mapi.get( classPartId, Type.LOCAL_ATTRIBUTE );
      if ( attributesParmArray != null )
         if ( attributesParmArray.length != 0 )
         {
            for ( int i=0; i<attributesParmArray.length; i++ )
            {
               Id attribPartId = attributesParmArray[i].getId();

               // retrieve the name of the attribute
               Parm namePartParm = mapi.getProperty( attribPartId, Property.NAME );
               if ( namePartParm != null )
                  if ( namePartParm.getData().equals( attributeName ) )
                     return attribPartId;
            }
         }
      return null;
   }

   // buildIDTable method
   // builds a table of external Ids of all the parts in the Part Model
   public static void buildIDTable( Id parentPartId, String keyPropertyName, Hashtable rootTable,
                                    Hashtable elementTable, Hashtable positionTable, Vector partIds, boolean collectOBIds )
   {
      // Links are entered first, then classes, then packages. Hashtable.put replaces an existing
      // key, so a later part with the same key value overwrites an earlier one in rootTable.
      buildTableForLinks( parentPartId, keyPropertyName, rootTable, elementTable, positionTable, partIds, collectOBIds );
      buildTableForClasses( parentPartId, keyPropertyName, rootTable, elementTable, partIds, collectOBIds );
      buildTableForPackages( parentPartId, keyPropertyName, rootTable, elementTable, partIds, collectOBIds );
   }

   // buildTableForLinks method
   // builds a table of external Ids of all the links (associations, aggregations, inheritances) in the Part Model
   private static void buildTableForLinks( Id parentPartId, String keyPropertyName, Hashtable rootTable,
                                           Hashtable elementTable, Hashtable positionTable, Vector partIds, boolean collectOBIds )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();

      Parm[] linkPartsArray = mapi.get( parentPartId, Type.ASSOCIATION );
      if ( linkPartsArray != null )
      {
         if ( !( linkPartsArray[0] instanceof ErrorParm ) )
            for ( int i=0; i<linkPartsArray.length; i++ )
            {
               Id linkId = linkPartsArray[i].getId();
               if ( !collectOBIds )
                  partIds.addElement( linkId );
               addIDToTable( linkId, keyPropertyName, rootTable, elementTable );

               // build table of Ids for all its roles
               if ( positionTable != null )
                  buildTableForRoles( linkId, keyPropertyName, positionTable, partIds, collectOBIds );
               else
                  buildTableForRoles( linkId, keyPropertyName, rootTable, partIds, collectOBIds );
            }
      }

      linkPartsArray = mapi.get( parentPartId, Type.AGGREGATION );
      if ( linkPartsArray != null )
      {
         if ( !( linkPartsArray[0] instanceof ErrorParm ) )
            for ( int i=0; i<linkPartsArray.length; i++ )
            {
               Id linkId = linkPartsArray[i].getId();
               if ( !collectOBIds )
                  partIds.addElement( linkId );
               addIDToTable( linkId, keyPropertyName, rootTable, elementTable );

               // build table of Ids for all its roles
               if ( positionTable != null )
                  buildTableForRoles( linkId, keyPropertyName, positionTable, partIds, collectOBIds );
               else
                  buildTableForRoles( linkId, keyPropertyName, rootTable, partIds, collectOBIds );
            }
      }

      // build external Ids table of inheritance links
      linkPartsArray = mapi.get( parentPartId, Type.INHERITANCE );
      if ( linkPartsArray != null )
      {
         if ( !( linkPartsArray[0] instanceof ErrorParm ) )
            for ( int i=0; i<linkPartsArray.length; i++ )
            {
               Id linkId = linkPartsArray[i].getId();
               if ( !collectOBIds )
                  partIds.addElement( linkId );
               addIDToTable( linkId, keyPropertyName, rootTable, elementTable );
            }
      }
   }

   // buildTableForRoles method
   // builds a table of external Ids of the two roles of a link (association or aggregation) in the Part Model
   private static void buildTableForRoles( Id parentPartId, String keyPropertyName, Hashtable rootTable, Vector partIds, boolean collectOBIds )
   {
      // build table of Ids for all its roles
      Id roleParmPartId = DveElements.getDataObject( parentPartId,
                                                          "rosetype", "list", "key", "roles", "keyvalue", "role_list" );
      JavaAPI mapi = JavaAPI.getJavaAPI();
      if ( roleParmPartId != null )
      {
         Parm[] roleParts = mapi.get( roleParmPartId, Type.DATA ); // there should be two role parts
         if ( roleParts != null )
            if ( !( roleParts[0] instanceof ErrorParm ) )
               if ( roleParts.length == 2 )
                  for ( int i=0; i<roleParts.length; i++ )
                  {
                     Id elementId = roleParts[i].getId();
                     if ( !collectOBIds )
                        partIds.addElement( elementId );
                     addIDToTable( elementId, keyPropertyName, rootTable, null );
                  }
      }
   }

   // buildTableForClasses method
   // builds a table of external Ids of all the classes, methods, attributes in the Part Model
   private static void buildTableForClasses( Id parentPartId, String keyPropertyName, Hashtable rootTable,
                                             Hashtable elementTable, Vector partIds, boolean collectOBIds )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      
      Parm[] partsArray = mapi.get( parentPartId, Type.CLASS );
      if ( partsArray != null )
      {
         if ( !( partsArray[0] instanceof ErrorParm ) )
         {
            for ( int i=0; i<partsArray.length; i++ )
            {
               Id partId = partsArray[i].getId();
               // Classes are always added to partIds, even when collectOBIds is true. Attributes,
               // methods, links and roles are added only when it is false, and parameters never
               // are.
               partIds.addElement( partId );
   
               addIDToTable( partId, keyPropertyName, rootTable, elementTable );
               // build a table of external Ids of all the attributes
               Parm[] memberPartsArray = mapi.get( partId, Type.LOCAL_ATTRIBUTE );
               if ( memberPartsArray != null )
                  if ( !( memberPartsArray[0] instanceof ErrorParm ) )
                     for ( int j=0; j<memberPartsArray.length; j++ )
                     {
                        Id memberPartId = memberPartsArray[j].getId();
                        if ( !collectOBIds )
                           partIds.addElement( memberPartId );
                        addIDToTable( memberPartId, keyPropertyName, rootTable, elementTable );
                     }
               // build a table of external IDs of all the methods and their parameters
               memberPartsArray = mapi.get( partId, Type.LOCAL_METHOD );
               if ( memberPartsArray != null )
                  if ( !( memberPartsArray[0] instanceof ErrorParm ) )
                     for ( int j=0; j<memberPartsArray.length; j++ )
                     {
                        Id memberPartId = memberPartsArray[j].getId();
                        if ( !collectOBIds )
                           partIds.addElement( memberPartId );
                        addIDToTable( memberPartId, keyPropertyName, rootTable, elementTable );
                        
                        // add method parameters to the external Ids table
                        Parm[] parmPartsArray = mapi.get( memberPartId, Type.PARAMETER );
                        if ( parmPartsArray != null )
                           if ( parmPartsArray.length != 0 )
                              for ( int k=0; k<parmPartsArray.length; k++ )
                              {
                                 Id parmPartId = parmPartsArray[k].getId();
                                 addIDToTable( parmPartId, keyPropertyName, rootTable, elementTable );
                              }
                     }
            }
         }
      }
   }

   // buildTableForPackages method
   // builds a table of external Ids of all the packages in the Part Model
   private static void buildTableForPackages( Id parentPartId, String keyPropertyName, Hashtable rootTable,
                                              Hashtable elementTable, Vector partIds, boolean collectOBIds )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      
      Parm[] partsArray = mapi.get( parentPartId, Type.PACKAGE );
      if ( partsArray != null )
      {
         if ( !( partsArray[0] instanceof ErrorParm ) )
         {
            for ( int i=0; i<partsArray.length; i++ )
            {
               Id partId = partsArray[i].getId();
               
               // With collectOBIds false, every package is entered and descended. With it true,
               // the packages named "BOIM", "Managed Object Framework" and "Object Services" are
               // skipped along with everything inside them, and no package Id goes into partIds.
               if ( !collectOBIds )
               {
                  partIds.addElement( partId );
                  addIDToTable( partId, keyPropertyName, rootTable, elementTable );
                  // recursively add the attributes and methods of each class in the part package
                  buildTableForClasses( partId, keyPropertyName, rootTable, elementTable, partIds, collectOBIds );
                  // recursively check for any sub-packages
                  buildTableForPackages( partId, keyPropertyName, rootTable, elementTable, partIds, collectOBIds );
               }
               else // skip the framework packages
               {
                  Parm nameParm = mapi.getProperty( partId, Property.NAME );
                  if ( nameParm != null )
                     if ( !nameParm.getData().equals( "BOIM" ) &&
                          !nameParm.getData().equals( "Managed Object Framework" ) &&
                          !nameParm.getData().equals( "Object Services" ) )
                     {
                        addIDToTable( partId, keyPropertyName, rootTable, elementTable );
                        // recursively add the attributes and methods of each class in the part package
                        buildTableForClasses( partId, keyPropertyName, rootTable, elementTable, partIds, collectOBIds );
                        // recursively check for any sub-packages
                        buildTableForPackages( partId, keyPropertyName, rootTable, elementTable, partIds, collectOBIds );
                     }
               }
            }
         }
      }
   }

   // addIDToTable method
   // extracts the external Id from a part and adds it to a hash table
   private static void addIDToTable( Id partId, String keyPropertyName,
                                     Hashtable rootTable, Hashtable elementTable )
   {
      JavaAPI mapi = JavaAPI.getJavaAPI();
      Parm rootParm = mapi.getProperty( partId, keyPropertyName );
      // Parts without the key property are left out of both tables. rootTable maps the key value
      // to the part Id, and elementTable maps the part Id back to the key value. Either table may
      // be null to skip it.
      if ( rootParm != null )
      {
         // lookup by hashing our Rose Id (root), get element returns Element Ids
         if ( rootTable != null )         
            rootTable.put( rootParm.getData(), partId );

         // lookup by hashing our Element Id (element), get element returns Rose Ids
         if ( elementTable != null )
            elementTable.put( partId, rootParm.getData() );
      }
   }
}
