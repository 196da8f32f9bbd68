package com.ibm.psh.xml;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

/**
 * 
 * This class can be used to generate example models and DTDs and run them through
 * the DTDBuilder to inspect the representation in the resulting DTD.
 * The generated models have no purpose of their own; their sole goal is to expose
 * quality and size issues.
 * 
 */
public class DTDGenerator
{

  /** copyrights and licensing information. */
  private final static String copyright = "Licensed Materials-Property of IBM\n"
    + "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
    + "US Government Users Restricted Rights-Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /** provides easier access to the modeling facility. */
  private JavaAPI api = JavaAPI.getJavaAPI();

  /**
   * Creates a new DTDGenerator instance.
   */
  public DTDGenerator()
  {
  }

  /**
   * Adds a class and a second class named with the suffix "1" to the current model.
   * The second class is aggregated into the first with the given multiplicity.
   *
   * @return the id of the first class
   */
  private Id addAggAndClass(String className, String multiplicity)
  {
    Id modelId = api.getModelId();
    Id curClass = api.add(modelId, Type.CLASS, className)[0].getId();
    Id newClass = api.add(modelId, Type.CLASS, className + "1")[0].getId();
    // Aggregation links in this class take the contained class first and the container second, as
    // with Table into Database in the data warehouse model. Here the named class therefore
    // contains the suffixed one.
    Id containmentId = api.link(newClass, curClass, Type.AGGREGATION)[0]
        .getId();
    api.set(containmentId, Property.MULTIPLICITY, multiplicity);
    // The role name is className followed by "1cont", so "c4" gives "c41cont". It is set through
    // the literal key "RoleName" rather than a Property constant.
    api.set(containmentId, "RoleName", className + "1" + "cont");
    return curClass;
  }

  /**
   * Adds a class and a second class named with the suffix "1" to the current model,
   * associated with each other. The role of the second class gets the given multiplicity.
   * If targetFirst is set, the link is made from the second class to the first one.
   *
   * @return the id of the first class
   */
  private Id addAssocAndClass(String className, String multiplicity,
      boolean targetFirst)
  {
    Parm[] linkParm;
    Id modelId = api.getModelId();
    Id curClass = api.add(modelId, Type.CLASS, className)[0].getId();
    Id newClass = api.add(modelId, Type.CLASS, className + "1")[0].getId();
    // targetFirst decides which class is the link's source. When it is set, the suffixed class
    // (for example "c21") is the source and the named class is the target. Otherwise the named
    // class is the source.
    if (targetFirst)
    {
      linkParm = api.link(newClass, curClass, Type.ASSOCIATION);
    } else
    {
      linkParm = api.link(curClass, newClass, Type.ASSOCIATION);
    }
    Id associationId = linkParm[0].getId();
    // The given multiplicity always goes on the end of the suffixed class, and the other end gets
    // only a role name. For "c3", "1..*", false: the target end is "c31role" with 1..*, and the
    // source end is "c3dummyrole" with no multiplicity set.
    if (targetFirst)
    {
      api.set(associationId, Property.SOURCE_ROLE, className + "1role");
      api.set(associationId, Property.SOURCE_MULTIPLICITY, multiplicity);
      api.set(associationId, Property.TARGET_ROLE, className + "dummyrole");
    } else
    {
      api.set(associationId, Property.TARGET_ROLE, className + "1role");
      api.set(associationId, Property.TARGET_MULTIPLICITY, multiplicity);
      api.set(associationId, Property.SOURCE_ROLE, className + "dummyrole");
    }
    return curClass;
  }

  /**
   * Test association.
   * Builds the association test model and generates a DTD from it.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeAssociationDTD(String modelName, DTDStyle DTDType,
      boolean partial)
  {
    makeAssociationModel();
    makeDTD(modelName, DTDType, partial);
  }

  /**
   * Creates a single model covering
   * association multiplicities of
   * * 1..* 0..1 1 3 2..4 2..*
   * Each association has an additional dummy role on the other side.
   */
  private void makeAssociationModel()
  {
    // Value checking is turned off before the model is rebuilt and is never turned back on in this
    // class. It stays off for any later use of the same api.
    api.setValueChecking(false);
    // delete whatever is in the current model context (current model)
    Id modelId = api.getModelId();
    // Every build method starts by deleting the current model, so each one replaces whatever the
    // previous call left behind.
    api.delete(modelId);
    // make a new model
    modelId = api.getModelId();
    // modelId was read again after the delete instead of being reused, because the earlier id
    // named the deleted model.
    api.set(modelId, Property.NAME, "association");
    // add a starting class to the model context
    api.add(modelId, Type.CLASS, "c1")[0].getId();
    // * cardinality
    addAssocAndClass("c2", "*", true);
    // 1..* cardinality
    addAssocAndClass("c3", "1..*", false);
    // 0..1 cardinality
    addAssocAndClass("c4", "0..1", true);
    // 1 cardinality
    addAssocAndClass("c5", "1", false);
    // 3 cardinality
    addAssocAndClass("c6", "3", true);
    // 2..4 cardinality
    addAssocAndClass("c7", "2..4", false);
    // 2..* cardinality
    addAssocAndClass("c8", "2..*", true);
    // * cardinality
    Id classBeforeStar = addAssocAndClass("c9", "*", false);
    // c9 gets a second "*" association, to c92, so the DTD has to hold two repeating roles on one
    // class. The other end is named "c9dummyrole2" so it differs from the "c9dummyrole" set by
    // addAssocAndClass.
    final Id curStarClass = api.add(modelId, Type.CLASS, "c92")[0].getId();
    final Id newAssociationId = api.link(classBeforeStar, curStarClass,
        Type.ASSOCIATION)[0].getId();
    api.set(newAssociationId, Property.TARGET_ROLE, "c92role");
    api.set(newAssociationId, Property.TARGET_MULTIPLICITY, "*");
    api.set(newAssociationId, Property.SOURCE_ROLE, "c9dummyrole2");
    classBeforeStar = addAssocAndClass("c10", "*", true);
    // c10 was made with targetFirst, so c101 is the source of its first link. This link also makes
    // c102 the source, which adds a "1" end next to the "*" one.
    Id curClass = api.add(modelId, Type.CLASS, "c102")[0].getId();
    Id oneLink = api.link(curClass, classBeforeStar, Type.ASSOCIATION)[0]
        .getId();
    api.set(oneLink, Property.SOURCE_ROLE, "c102role");
    api.set(oneLink, Property.SOURCE_MULTIPLICITY, "1");
    api.set(oneLink, Property.TARGET_ROLE, "c10dummyrole2");
  }

  /**
   * Test Containment.
   * Builds the containment test model and generates a DTD from it.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeContainmentDTD(String modelName, DTDStyle DTDType,
      boolean partial)
  {
    makeContainmentModel();
    makeDTD(modelName, DTDType, partial);
  }

  /**
   * Creates a single model covering containment multiplicities of
   * * 1..* 0..1 1 3 2..4 2..*
   */
  private void makeContainmentModel()
  {
    // Turned off before rebuilding, as in makeAssociationModel, and left off afterwards.
    api.setValueChecking(false);
    // delete whatever is in the current model context (current model)
    Id modelId = api.getModelId();
    api.delete(modelId);
    // make a new model
    modelId = api.getModelId();
    api.set(modelId, Property.NAME, "containment");
    // add a starting class to the model context
    api.add(modelId, Type.CLASS, "c1")[0].getId();
    // * cardinality
    addAggAndClass("c2", "*");
    // 1..* cardinality
    addAggAndClass("c3", "1..*");
    // 0..1 cardinality
    addAggAndClass("c4", "0..1");
    // 1 cardinality
    addAggAndClass("c5", "1");
    // 3 cardinality
    addAggAndClass("c6", "3");
    // 2..4 cardinality
    addAggAndClass("c7", "2..4");
    // 2..* cardinality
    addAggAndClass("c8", "2..*");
    // * cardinality
    Id classBeforeStar = addAggAndClass("c9", "*");
    // c9 already contains c91 with "*". This adds c92 as a second "*" part of c9, passed as the
    // contained class first.
    final Id curStarClass = api.add(modelId, Type.CLASS, "c92")[0].getId();
    final Id newContainmentId = api.link(curStarClass, classBeforeStar,
        Type.AGGREGATION)[0].getId();
    api.set(newContainmentId, Property.MULTIPLICITY, "*");
    api.set(newContainmentId, "RoleName", "c92cont");
    classBeforeStar = addAggAndClass("c10", "*");
    // c10 contains c101 with "*", and here c102 is added as a part with exactly "1", so one
    // container mixes a repeating part and a single one.
    Id curClass = api.add(modelId, Type.CLASS, "c102")[0].getId();
    Id oneLink = api.link(curClass, classBeforeStar, Type.AGGREGATION)[0]
        .getId();
    api.set(oneLink, Property.MULTIPLICITY, "1");
    api.set(oneLink, "RoleName", "c102cont");
  }

  /**
   * This method creates a DTDBuilder and generates a DTD from the current model context
   * by making and running the builder according to the passed in parameters
   *
   * @param modelName name passed to the DTDBuilder
   * @param style style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeDTD(String modelName, DTDStyle style, boolean partial)
  {
    // A null builder is treated as a rejected style. Nothing is generated, and the method returns
    // after printing.
    DTDBuilder builder = DTDBuilder.makeDTDBuilder(modelName, style,
        partial);
    if (builder == null)
    {
      System.out.println("Illegal style...");
      return;
    }
    // A false result is only printed to standard output. The method returns normally either way,
    // so callers cannot tell success from failure.
    if (!builder.makeDTD())
    {
      System.out.println("Error generating DTD!!!");
    }
  }

  /**
   * Not implemented; does nothing.
   *
   * @param modelName name of the model
   * @param xmiName XMI file name
   * @param style style of the DTD
   * @param partial option for the DTDBuilder
   */
  public void makeDTDFromXMI(String modelName, String xmiName,
      DTDStyle style, boolean partial)
  {}

  /**
   * Builds the data warehouse model and generates a DTD from it.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeDWDTD(String modelName, DTDStyle DTDType,
      boolean partial)
  {
    makeDWModel();
    makeDTD(modelName, DTDType, partial);
  }

  /**
   * Sort of a mix of CWM core elements
   */
  private void makeDWModel()
  {
    // delete whatever is in the current model context (current model)
    Id newModelId, elementId, modelId = api.getModelId();
    // This method, like the MOF, UML, simple and test builders, turns checking off after the
    // delete and uses setChecking rather than setValueChecking. It is not turned back on.
    api.delete(modelId);
    // make a new model
    newModelId = api.getModelId();
    api.setChecking(false);
    api.set(newModelId, Property.NAME, "DataWarehouse");
    // add package CommonModel
    Id packageId = api.add(newModelId, Type.PACKAGE, "CommonModel")[0].getId();
    // add base class
    Id baseClassId = api.add(packageId, Type.CLASS, "Base")[0].getId();
    // add attributes to base class
    elementId = api.add(baseClassId, Type.ATTRIBUTE, "Identifier")[0].getId();
    // Attribute types are given by name. The classes with these names are only added to the
    // Datatypes package at the end of this method.
    api.set(elementId, Property.TYPE, "CWMString");
    elementId = api.add(baseClassId, Type.ATTRIBUTE, "CreationTS")[0].getId();
    api.set(elementId, Property.TYPE, "CWMTimeStamp");
    // add attributes to base class
    elementId = api.add(baseClassId, Type.ATTRIBUTE, "CreationId")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // add attributes to base class
    elementId = api.add(baseClassId, Type.ATTRIBUTE, "UpdateTS")[0].getId();
    api.set(elementId, Property.TYPE, "CWMTimeStamp");
    // add attributes to base class
    elementId = api.add(baseClassId, Type.ATTRIBUTE, "UpdateId")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // add named base class
    Id namedBaseClassId = api.add(packageId, Type.CLASS, "NamedBase")[0].getId();
    // named base inherits from base
    api.link(namedBaseClassId, baseClassId, Type.INHERITANCE);
    // attribute to named base class
    elementId = api.add(namedBaseClassId, Type.ATTRIBUTE, "Name")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // attribute to named base class
    elementId = api.add(namedBaseClassId, Type.ATTRIBUTE, "LongName")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // attribute to named base class
    elementId = api.add(namedBaseClassId, Type.ATTRIBUTE, "ShortDescription")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // attribute to named base class
    elementId = api.add(namedBaseClassId, Type.ATTRIBUTE, "LongDescription")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // attribute to named base class
    elementId = api.add(namedBaseClassId, Type.ATTRIBUTE, "ContactName")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // add the Database object
    Id databaseId = api.add(packageId, Type.CLASS, "Database")[0].getId();
    api.link(databaseId, namedBaseClassId, Type.INHERITANCE);
    // add the Table object
    Id tableId = api.add(packageId, Type.CLASS, "Table")[0].getId();
    api.link(tableId, namedBaseClassId, Type.INHERITANCE);
    // add containment
    Id linkId = api.link(tableId, databaseId, Type.AGGREGATION)[0].getId();
    // This aggregation sets both ends: the contained end "TableList" with 0..*, and the container
    // end "theDatabase" with exactly 1. The test models name only the contained end.
    api.set(linkId, Property.MULTIPLICITY, "0..*");
    api.set(linkId, "RoleName", "TableList");
    api.set(linkId, Property.TARGET_ROLE, "theDatabase");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "1");
    // attribute to table
    elementId = api.add(tableId, Type.ATTRIBUTE, "Type")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // add the Column object
    Id columnId = api.add(packageId, Type.CLASS, "Column")[0].getId();
    api.link(columnId, namedBaseClassId, Type.INHERITANCE);
    // add containment
    linkId = api.link(columnId, tableId, Type.AGGREGATION)[0].getId();
    // Same two-ended pattern as Table in Database: "ColumnList" 0..* inside a Table, and
    // "theTable" 1 on the container side.
    api.set(linkId, Property.MULTIPLICITY, "0..*");
    api.set(linkId, "RoleName", "ColumnList");
    api.set(linkId, Property.TARGET_ROLE, "theTable");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "1");
    // add the Table_DB2 object
    Id tableDB2Id = api.add(packageId, Type.CLASS, "Table_DB2")[0].getId();
    // inheritance
    api.link(tableDB2Id, tableId, Type.INHERITANCE);
    // attribute to table_db2
    elementId = api.add(tableDB2Id, Type.ATTRIBUTE, "StatsTime")[0].getId();
    api.set(elementId, Property.TYPE, "CWMTimeStamp");
    // attribute to table_db2
    elementId = api.add(tableDB2Id, Type.ATTRIBUTE, "Card")[0].getId();
    api.set(elementId, Property.TYPE, "CWMInteger");
    // attribute to table_db2
    elementId = api.add(tableDB2Id, Type.ATTRIBUTE, "NPages")[0].getId();
    api.set(elementId, Property.TYPE, "CWMInteger");
    // attribute to table_db2
    elementId = api.add(tableDB2Id, Type.ATTRIBUTE, "DataCapture")[0].getId();
    api.set(elementId, Property.TYPE, "CWMBoolean");
    // add the Table_VW object
    Id tableVwId = api.add(packageId, Type.CLASS, "Table_VW")[0].getId();
    // inheritance
    api.link(tableVwId, tableId, Type.INHERITANCE);
    // attribute to table_vw
    elementId = api.add(tableVwId, Type.ATTRIBUTE, "TypeOfCreation")[0].getId();
    api.set(elementId, Property.TYPE, "CWMString");
    // add package Datatypes
    Id dataTypesPackageId = api.add(newModelId, Type.PACKAGE, "Datatypes")[0].getId();
    // add CWMString datatype
    api.add(dataTypesPackageId, Type.CLASS, "CWMString")[0].getId();
    // add CWMTimeStamp datatype
    Id cwmTimeStamp = api.add(dataTypesPackageId, Type.CLASS, "CWMTimeStamp")[0].getId();
    // add attributes (date and time) to timestamp
    elementId = api.add(cwmTimeStamp, Type.ATTRIBUTE, "Date")[0].getId();
    // CWMTimeStamp has attributes of its own, typed CWMDate and CWMTime. That makes it a
    // structured type one level deeper than the other datatypes, which have no attributes.
    api.set(elementId, Property.TYPE, "CWMDate");
    elementId = api.add(cwmTimeStamp, Type.ATTRIBUTE, "Time")[0].getId();
    api.set(elementId, Property.TYPE, "CWMTime");
    // add CWMBoolean datatype
    api.add(dataTypesPackageId, Type.CLASS, "CWMBoolean")[0].getId();
    // add CWMInteger datatype
    api.add(dataTypesPackageId, Type.CLASS, "CWMInteger")[0].getId();
    // add CWMDate datatype
    api.add(dataTypesPackageId, Type.CLASS, "CWMDate")[0].getId();
    // add CWMTime datatype
    api.add(dataTypesPackageId, Type.CLASS, "CWMTime")[0].getId();
  }

  /**
   * Generates a DTD from the current model without building a test model first.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   */
  public void makeEmptyDTD(String modelName, DTDStyle DTDType)
  {
    // No model is built or deleted here. The DTD comes from whatever model is current, which after
    // any other make call is that call's model. partial is always false.
    makeDTD(modelName, DTDType, false);
  }

  /**
   * Test inheritance.
   * Builds the inheritance test model and generates a DTD from it.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeInheritanceDTD(String modelName, DTDStyle DTDType,
      boolean partial)
  {
    makeInheritanceModel();
    makeDTD(modelName, DTDType, partial);
  }

  /**
   * Creates a single diagram covering
   * inheritance tests.
   */
  private void makeInheritanceModel()
  {
    // Turned off before rebuilding and left off afterwards.
    api.setValueChecking(false);
    // delete whatever is in the current model context (current model)
    Id modelId = api.getModelId();
    api.delete(modelId);
    // make a new model
    modelId = api.getModelId();
    api.set(modelId, Property.NAME, "inheritance");
    // add a starting class to the model context
    api.add(modelId, Type.CLASS, "c1")[0].getId();
    // c1 stays unconnected. c2 has no attributes of its own and inherits a2 from c2super and a1
    // from c2supersuper, two levels up.
    Id curClass = api.add(modelId, Type.CLASS, "c2")[0].getId();
    Id curClass1 = api.add(modelId, Type.CLASS, "c2super")[0].getId();
    api.add(curClass1, Type.ATTRIBUTE, "a2");
    Id c2ssId = api.add(modelId, Type.CLASS, "c2supersuper")[0].getId();
    api.add(c2ssId, Type.ATTRIBUTE, "a1");
    api.link(curClass1, c2ssId, Type.INHERITANCE);
    api.link(curClass, curClass1, Type.INHERITANCE);
    // inheritance between classes with associations
    final Id curClassSS3 = addAssocAndClass("c3supersuper", "*", true);
    Id curClassSuper3 = addAssocAndClass("c3super", "1", false);
    curClass = api.add(modelId, Type.CLASS, "c3")[0].getId();
    api.link(curClassSuper3, curClassSS3, Type.INHERITANCE);
    api.link(curClass, curClassSuper3, Type.INHERITANCE);
    // inheritance between classes with aggregations
    Id curClassSS4 = addAggAndClass("c4supersuper", "*");
    Id curClass4 = addAggAndClass("c4super", "1");
    curClass = addAggAndClass("c4", "0..1");
    api.link(curClass4, curClassSS4, Type.INHERITANCE);
    api.link(curClass, curClass4, Type.INHERITANCE);
    // multiple inheritance
    Id curClass5super1 = addAggAndClass("c5super1", "1");
    Id curClass5super2 = addAssocAndClass("c5super2", "*", true);
    Id curClass5 = api.add(modelId, Type.CLASS, "c5")[0].getId();
    api.link(curClass5, curClass5super1, Type.INHERITANCE);
    api.link(curClass5, curClass5super2, Type.INHERITANCE);
  }

  /**
   * MOF DTD builder.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeMOFDTD(String modelName, DTDStyle DTDType,
      boolean partial)
  {
    makeMOFModel();
    makeDTD(modelName, DTDType, partial);
  }

  /**
   * Simple MOF spec model
   */
  private void makeMOFModel()
  {
    // delete whatever is in the current model context (current model)
    Id elementId, newModelId, modelId = api.getModelId();
    api.delete(modelId);
    // make a new model
    newModelId = api.getModelId();
    api.setChecking(false);
    api.set(newModelId, Property.NAME, "MOF");
    // add model element
    Parm[] elementArray = api.add(newModelId, Type.CLASS, "ModelElement");
    elementId = elementArray[0].getId();
    // add attrs
    api.add(elementId, Type.ATTRIBUTE, "name");
    api.add(elementId, Type.ATTRIBUTE, "annotation");
    // add qualifiedName attr with 1..* multip
    elementArray = api.add(elementId, Type.ATTRIBUTE, "qualifiedName");
    Id curId = elementArray[0].getId();
    // Here the multiplicity is set on an attribute, not a link: qualifiedName repeats at least
    // once.
    api.set(curId, Property.MULTIPLICITY, "1..*");
    // create a self link to add more "attributes"
    Id newId = api.link(elementId, elementId, Type.ASSOCIATION)[0].getId();
    api.set(newId, Property.SOURCE_ROLE, "dependent");
    api.set(newId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(newId, Property.TARGET_ROLE, "provider");
    api.set(newId, Property.TARGET_MULTIPLICITY, "*");
    // add namespace super class
    Id namespaceId = api.add(newModelId, Type.CLASS, "Namespace")[0].getId();
    // inherit from model element
    api.link(namespaceId, elementId, Type.INHERITANCE);
    // model elements are contained in a namespace
    Id linkId = api.link(elementId, namespaceId, Type.AGGREGATION)[0].getId();
    // Namespace inherits from ModelElement and also contains ModelElements ("containedElement" *,
    // "container" 0..1). Inheritance and containment therefore form a cycle between the two
    // classes.
    api.set(linkId, Property.MULTIPLICITY, "*");
    api.set(linkId, "RoleName", "containedElement");
    api.set(linkId, Property.TARGET_ROLE, "container");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "0..1");
    // add Import SuperClass
    Id importId = api.add(newModelId, Type.CLASS, "Import")[0].getId();
    // inherit from model element
    api.link(importId, elementId, Type.INHERITANCE);
    // add visibility attribute
    elementArray = api.add(importId, Type.ATTRIBUTE, "visibility");
    // make an enum type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    api.set(curId, "ENUM_NAME", "VisibilityType");
    // ENUM_LITERALS is a single space-separated string, so "public private protected" gives three
    // literals.
    api.set(curId, "ENUM_LITERALS", "public private protected");
    // now add an association link id
    linkId = api.link(importId, namespaceId, Type.ASSOCIATION)[0].getId();
    api.set(linkId, Property.SOURCE_ROLE, "importer");
    api.set(linkId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(linkId, Property.TARGET_ROLE, "imported");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "1");
    // create a constraint element
    elementArray = api.add(newModelId, Type.CLASS, "Constraint");
    Id constraintId = elementArray[0].getId();
    api.link(constraintId, elementId, Type.INHERITANCE);
    // Constraint expression
    elementArray = api.add(constraintId, Type.ATTRIBUTE, "expression");
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "any");
    // Constraint language
    api.add(constraintId, Type.ATTRIBUTE, "language");
    // Constraint evaluationPolicy
    elementArray = api.add(constraintId, Type.ATTRIBUTE, "evaluationPolicy");
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    api.set(curId, "ENUM_NAME", "EvaluationType");
    api.set(curId, "ENUM_LITERALS", "immediate deferrable deferred");
    // add a link back to model element
    linkId = api.link(constraintId, elementId, Type.ASSOCIATION)[0].getId();
    api.set(linkId, Property.SOURCE_ROLE, "constraint");
    api.set(linkId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(linkId, Property.TARGET_ROLE, "constrainedElement");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "1..*");
    // add tag superclass
    Id tagId = api.add(newModelId, Type.CLASS, "Tag")[0].getId();
    // inherits from model element
    api.link(tagId, elementId, Type.INHERITANCE);
    // tagId
    api.add(tagId, Type.ATTRIBUTE, "tagId");
    // values
    elementArray = api.add(tagId, Type.ATTRIBUTE, "values");
    // set type and multiplicity
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "any");
    api.set(curId, Property.MULTIPLICITY, "*");
    // now add an association link id
    linkId = api.link(tagId, elementId, Type.ASSOCIATION)[0].getId();
    api.set(linkId, Property.SOURCE_ROLE, "tag");
    api.set(linkId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(linkId, Property.TARGET_ROLE, "modelElement");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "1..*");
    // add TypedElement superclass
    Id typedElementId = api.add(newModelId, Type.CLASS, "TypedElement")[0].getId();
    // inherits from model element
    api.link(typedElementId, elementId, Type.INHERITANCE);
    // add Generalizable Element superclass
    Id geId = api.add(newModelId, Type.CLASS, "GeneralizableElement")[0].getId();
    // inherits from namespace
    api.link(geId, namespaceId, Type.INHERITANCE);
    // attributes
    elementArray = api.add(geId, Type.ATTRIBUTE, "visibility");
    // make an enum type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    // Same enum name and literals as Import's visibility. Feature's visibility sets them a third
    // time.
    api.set(curId, "ENUM_NAME", "VisibilityType");
    api.set(curId, "ENUM_LITERALS", "public private protected");
    // add attrs to the generalizable element
    elementArray = api.add(geId, Type.ATTRIBUTE, "isAbstract");
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "boolean");
    elementArray = api.add(geId, Type.ATTRIBUTE, "isRoot");
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    // TristateType is declared again for isLeaf with the same literals.
    api.set(curId, "ENUM_NAME", "TristateType");
    api.set(curId, "ENUM_LITERALS", "yes no dont_care");
    elementArray = api.add(geId, Type.ATTRIBUTE, "isLeaf");
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    api.set(curId, "ENUM_NAME", "TristateType");
    api.set(curId, "ENUM_LITERALS", "yes no dont_care");
    // allSupertypes
    elementArray = api.add(geId, Type.ATTRIBUTE, "allSupertypes");
    // set multiplicity
    curId = elementArray[0].getId();
    api.set(curId, Property.MULTIPLICITY, "*");
    // create the links
    linkId = api.link(geId, geId, Type.ASSOCIATION)[0].getId();
    api.set(linkId, Property.SOURCE_ROLE, "supertype");
    api.set(linkId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(linkId, Property.TARGET_ROLE, "subtype");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "*");
    // add Package superclass
    Id packageId = api.add(newModelId, Type.CLASS, "Package")[0].getId();
    // inherits from Generalizable Element
    api.link(packageId, geId, Type.INHERITANCE);
    // add Classifier superclass
    Id classifierId = api.add(newModelId, Type.CLASS, "Classifier")[0].getId();
    // inherits from Generalizable Element
    api.link(classifierId, geId, Type.INHERITANCE);
    // make a link from classifier to typedelement
    linkId = api.link(classifierId, typedElementId, Type.ASSOCIATION)[0].getId();
    api.set(linkId, Property.SOURCE_ROLE, "type");
    api.set(linkId, Property.SOURCE_MULTIPLICITY, "1");
    api.set(linkId, Property.TARGET_ROLE, "typedElements");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "*");
    // add Association superclass
    Id associationId = api.add(newModelId, Type.CLASS, "Association")[0].getId();
    // inherits from classifier
    api.link(associationId, classifierId, Type.INHERITANCE);
    // add a boolean attribute
    elementArray = api.add(associationId, Type.ATTRIBUTE, "isDerived");
    // make a boolean type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "boolean");
    // add datatype superclass
    Id datatypeId = api.add(newModelId, Type.CLASS, "DataType")[0].getId();
    // inherits from classifier
    api.link(datatypeId, classifierId, Type.INHERITANCE);
    // typecode
    api.add(datatypeId, Type.ATTRIBUTE, "typeCode");
    // add class
    Id classId = api.add(newModelId, Type.CLASS, "Class")[0].getId();
    // inherits from classifier
    api.link(classId, classifierId, Type.INHERITANCE);
    // add a boolean attribute
    elementArray = api.add(classId, Type.ATTRIBUTE, "isSingleton");
    // make a boolean type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "boolean");
    // add Feature superclass
    Id featureId = api.add(newModelId, Type.CLASS, "Feature")[0].getId();
    // inherits from model element
    api.link(featureId, elementId, Type.INHERITANCE);
    // attributes
    elementArray = api.add(featureId, Type.ATTRIBUTE, "visibility");
    // make an enum type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    api.set(curId, "ENUM_NAME", "VisibilityType");
    api.set(curId, "ENUM_LITERALS", "public private protected");
    // add scope to feature superclass
    elementArray = api.add(featureId, Type.ATTRIBUTE, "scope");
    // make an enum type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    api.set(curId, "ENUM_NAME", "ScopeType");
    api.set(curId, "ENUM_LITERALS", "instanceLevel classifierLevel");
    // add behavioral feature superclass
    Id bfeatureId = api.add(newModelId, Type.CLASS, "BehavioralFeature")[0].getId();
    // inherits from namespace and feature
    api.link(bfeatureId, namespaceId, Type.INHERITANCE);
    // BehavioralFeature inherits from both Namespace and Feature, and both descend from
    // ModelElement, so ModelElement is reached along two paths.
    api.link(bfeatureId, featureId, Type.INHERITANCE);
    // add structural feature superclass
    Id sfeatureId = api.add(newModelId, Type.CLASS, "StructuralFeature")[0].getId();
    // inherits from feature
    api.link(sfeatureId, featureId, Type.INHERITANCE);
    // inherits from TypedElement
    api.link(sfeatureId, typedElementId, Type.INHERITANCE);
    // add multiplicity attribute
    api.add(sfeatureId, Type.ATTRIBUTE, "multiplicity");
    // add a boolean attribute
    elementArray = api.add(sfeatureId, Type.ATTRIBUTE, "isChangeable");
    // make a boolean type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "boolean");
    // create operation superclass
    Id operationId = api.add(newModelId, Type.CLASS, "Operation")[0].getId();
    // inherits from behavioral feature
    api.link(operationId, bfeatureId, Type.INHERITANCE);
    // add a boolean attribute
    elementArray = api.add(operationId, Type.ATTRIBUTE, "isQuery");
    // make a boolean type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "boolean");
    // create the mof exception superclass
    Id mofExceptionId = api.add(newModelId, Type.CLASS, "MofException")[0].getId();
    // inherits from behavioralFeature
    api.link(mofExceptionId, bfeatureId, Type.INHERITANCE);
    // link to operation
    linkId = api.link(mofExceptionId, operationId, Type.ASSOCIATION)[0].getId();
    api.set(linkId, Property.SOURCE_ROLE, "exception");
    api.set(linkId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(linkId, Property.TARGET_ROLE, "operation");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "*");
    // create attribute superclass
    Id mofAttributeId = api.add(newModelId, Type.CLASS, "MofAttribute")[0].getId();
    // inherits from structuralFeature
    api.link(mofAttributeId, sfeatureId, Type.INHERITANCE);
    // add a "derived" boolean attribute
    elementArray = api.add(mofAttributeId, Type.ATTRIBUTE, "isDerived");
    // make a boolean type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "boolean");
    // create reference superclass
    Id referenceId = api.add(newModelId, Type.CLASS, "Reference")[0].getId();
    // inherits from sfeature
    api.link(referenceId, sfeatureId, Type.INHERITANCE);
    // create constant superclass
    Id constantId = api.add(newModelId, Type.CLASS, "Constant")[0].getId();
    // inherits from typedElement
    api.link(constantId, typedElementId, Type.INHERITANCE);
    // add an "any" value attribute
    elementArray = api.add(constantId, Type.ATTRIBUTE, "value");
    // make an "any" type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "any");
    // create typeAlias superclass
    Id typeAliasId = api.add(newModelId, Type.CLASS, "TypeAlias")[0].getId();
    // inherits from typedElement
    api.link(typeAliasId, typedElementId, Type.INHERITANCE);
    // add multiplicity attribute
    api.add(typeAliasId, Type.ATTRIBUTE, "multiplicity");
    // create parameter superclass
    Id parameterId = api.add(newModelId, Type.CLASS, "Parameter")[0].getId();
    // inherits from typedElement
    api.link(parameterId, typedElementId, Type.INHERITANCE);
    // create parameter's direction enum attr
    elementArray = api.add(parameterId, Type.ATTRIBUTE, "direction");
    // make an enum type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    api.set(curId, "ENUM_NAME", "DirectionType");
    api.set(curId, "ENUM_LITERALS", "in out inout return");
    // add parm multiplicity
    api.add(parameterId, Type.ATTRIBUTE, "multiplicity");
    // associationEnd superclass
    Id associationEndId = api.add(newModelId, Type.CLASS, "AssociationEnd")[0].getId();
    // inherits from typedElement
    api.link(associationEndId, typedElementId, Type.INHERITANCE);
    // add the multiplicity
    api.add(associationEndId, Type.ATTRIBUTE, "multiplicity");
    // add the aggregation attribute
    elementArray = api.add(associationEndId, Type.ATTRIBUTE, "aggregation");
    // make an enum type
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "enum");
    api.set(curId, "ENUM_NAME", "AggregationType");
    api.set(curId, "ENUM_LITERALS", "none shared composite");
    // add two boolean attributes
    elementArray = api.add(associationEndId, Type.ATTRIBUTE, "isNavigable");
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "boolean");
    // add two boolean attributes
    elementArray = api.add(associationEndId, Type.ATTRIBUTE, "isChangeable");
    curId = elementArray[0].getId();
    api.set(curId, Property.TYPE, "boolean");
    // add otherEnd attribute
    api.add(associationEndId, Type.ATTRIBUTE, "otherEnd");
    // two (one seen) interconnecting links
    linkId = api.link(associationEndId, referenceId, Type.ASSOCIATION)[0].getId();
    api.set(linkId, Property.SOURCE_ROLE, "referencedEnd");
    api.set(linkId, Property.SOURCE_MULTIPLICITY, "1");
    api.set(linkId, Property.TARGET_ROLE, "referent");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "*");
    // two (one seen) interconnecting links
    linkId = api.link(associationEndId, referenceId, Type.ASSOCIATION)[0].getId();
    // A second association between the same two classes. Only the role names differ from the first
    // ("exposedEnd"/"referrer" against "referencedEnd"/"referent"); the multiplicities are the
    // same.
    api.set(linkId, Property.SOURCE_ROLE, "exposedEnd");
    api.set(linkId, Property.SOURCE_MULTIPLICITY, "1");
    api.set(linkId, Property.TARGET_ROLE, "referrer");
    api.set(linkId, Property.TARGET_MULTIPLICITY, "*");
  }

  /**
   * Simple class tester.
   * Generates a model of c1, c2 and c3.
   * Class 2 has a 3 element enum attribute
   * Class 3 has two attributes, the first untyped, the second an enum.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeSimpleClassDTD(String modelName, DTDStyle DTDType,
      boolean partial)
  {
    makeSimpleClassModel();
    makeDTD(modelName, DTDType, partial);
  }

  /**
   * A very basic model consisting of a series of classes 
   * Class 1 has no attributes
   * Class 2 has one attribute
   * Class 3 has two attributes
   * Class 2's 1st attribute is an enum.
   * Class 3's 2nd attribute is an enum.
   */
  private void makeSimpleClassModel()
  {
    // Only newModelId is used to build. modelId serves just to delete the previous model.
    Id newModelId, elementId, newElementId, modelId = api.getModelId();
    api.delete(modelId);
    // make a new model
    newModelId = api.getModelId();
    // Checking is switched off after the old model is deleted and before anything is added.
    api.setChecking(false);
    api.set(newModelId, Property.NAME, "simple");
    // add a starting class to the model context
    api.add(newModelId, Type.CLASS, "c1")[0].getId();
    // add a second with a single attribute
    newElementId = api.add(newModelId, Type.CLASS, "c2")[0].getId();
    // add a single, enum attribute
    Parm[] elementArray = api.add(newElementId, Type.ATTRIBUTE, "a1");
    elementId = elementArray[0].getId();
    // make it an enum
    api.set(elementId, Property.TYPE, "enum");
    api.set(elementId, "ENUM_NAME", "MyEnum");
    api.set(elementId, "ENUM_LITERALS", "v1 v2 v3");
    // make a third
    newElementId = api.add(newModelId, Type.CLASS, "c3")[0].getId();
    // a2 gets no type, so c3 has one untyped attribute followed by an enum. c2 and c3 declare the
    // same enum name MyEnum with the same three literals.
    api.add(newElementId, Type.ATTRIBUTE, "a2")[0].getId();
    // make a 2nd attribute that is an enum
    elementArray = api.add(newElementId, Type.ATTRIBUTE, "a3");
    elementId = elementArray[0].getId();
    // make it an enum
    api.set(elementId, Property.TYPE, "enum");
    api.set(elementId, "ENUM_NAME", "MyEnum");
    api.set(elementId, "ENUM_LITERALS", "v1 v2 v3");
  }

  /**
   * Simple tester.
   * Generates a single class with a self association
   * that has target multiplicity "*"
   * and source multiplicity 1.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeTestDTD(String modelName, DTDStyle DTDType,
      boolean partial)
  {
    makeTestModel();
    makeDTD(modelName, DTDType, partial);
  }

  /**
   * A very basic model consisting of a single class
   * with a self association (c1 to c1).
   */
  private void makeTestModel()
  {
    // One class is both ends of its association: "source" with 1 and "target" with "*".
    Id newModelId, newElementId, newLinkId, modelId = api.getModelId();
    api.delete(modelId);
    // make a new model
    newModelId = api.getModelId();
    api.setChecking(false);
    api.set(newModelId, Property.NAME, "test");
    // add a starting class to the model context
    newElementId = api.add(newModelId, Type.CLASS, "c1")[0].getId();
    // make an association between itself and some attributes
    newLinkId = api.link(newElementId, newElementId, Type.ASSOCIATION)[0].getId();
    // make target parameters
    api.set(newLinkId, Property.TARGET_ROLE, "target");
    api.set(newLinkId, Property.TARGET_MULTIPLICITY, "*");
    // make source parameters
    api.set(newLinkId, Property.SOURCE_ROLE, "source");
    api.set(newLinkId, Property.SOURCE_MULTIPLICITY, "1");
  }

  /**
   * UML DTD builder. Builds a simplified model of the UML core
   * and generates a DTD from it.
   * 
   * @param modelName name passed to the DTDBuilder
   * @param DTDType style of the DTD
   * @param partial option passed to the DTDBuilder
   */
  public void makeUMLDTD(String modelName, DTDStyle DTDType,
      boolean partial)
  {
    makeUMLModel();
    makeDTD(modelName, DTDType, partial);
  }

  /**
   * Adds the UML core package to the given package.
   */
  private void makeUMLCore(Id modelId)
  {
    // core package
    Id newElementId, newLinkId, coreId = api.add(modelId, Type.PACKAGE, "CORE")[0].getId();
    // add Superclass ModelElement
    Id modelElementId = api.add(coreId, Type.CLASS, "ModelElement")[0].getId();
    // isAbstract on a class is set as a property with a literal key. GeneralizableElement later
    // also gets an attribute named isAbstract, which is a separate model element.
    api.set(modelElementId, "isAbstract", "true");
    api.add(modelElementId, Type.ATTRIBUTE, "name");
    Parm[] elementArray = api.add(modelElementId, Type.ATTRIBUTE, "visibility");
    newElementId = elementArray[0].getId();
    // make it an enum
    api.set(newElementId, Property.TYPE, "enum");
    api.set(newElementId, "ENUM_NAME", "VisibilityKind");
    api.set(newElementId, "ENUM_LITERALS", "public private protected");
    // add constraint
    Id constraintId = api.add(coreId, Type.CLASS, "Constraint")[0].getId();
    // inheritance to modelElement
    api.link(constraintId, modelElementId, Type.INHERITANCE);
    // constraint component relationship
    newLinkId = api.link(constraintId, modelElementId, Type.ASSOCIATION)[0].getId();
    api.set(newLinkId, Property.SOURCE_ROLE, "constraint");
    api.set(newLinkId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(newLinkId, Property.TARGET_ROLE, "constrainedElement");
    api.set(newLinkId, Property.TARGET_MULTIPLICITY, "1..*");
    // add featureId
    Id featureId = api.add(coreId, Type.CLASS, "Feature")[0].getId();
    api.set(featureId, "isAbstract", "true");
    // inheritance to modelElement
    api.link(featureId, modelElementId, Type.INHERITANCE);
    // add ownerScope
    elementArray = api.add(featureId, Type.ATTRIBUTE, "ownerScope");
    newElementId = elementArray[0].getId();
    // make it an enum
    api.set(newElementId, Property.TYPE, "enum");
    api.set(newElementId, "ENUM_NAME", "ScopeKind");
    // ScopeKind here is the type of ownerScope. targetScope on StructuralFeature declares
    // ScopeKind again.
    api.set(newElementId, "ENUM_LITERALS", "instance classifier");
    // add structural feature
    Id sfId = api.add(coreId, Type.CLASS, "StructuralFeature")[0].getId();
    api.set(sfId, "isAbstract", "true");
    // inherit from feature
    api.link(sfId, featureId, Type.INHERITANCE);
    // add multiplicity
    api.add(sfId, Type.ATTRIBUTE, "multiplicity");
    // add Changability
    elementArray = api.add(sfId, Type.ATTRIBUTE, "changeable");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "enum");
    api.set(newElementId, "ENUM_NAME", "ChangeableKind");
    api.set(newElementId, "ENUM_LITERALS", "none frozen addOnly");
    // add targetScope
    elementArray = api.add(sfId, Type.ATTRIBUTE, "targetScope");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "enum");
    api.set(newElementId, "ENUM_NAME", "ScopeKind");
    api.set(newElementId, "ENUM_LITERALS", "classifier instance");
    // add Attribute
    Id attrId = api.add(coreId, Type.CLASS, "Attribute")[0].getId();
    // inherits from structural feature
    api.link(attrId, sfId, Type.INHERITANCE);
    // add initial value attribure
    api.add(attrId, Type.ATTRIBUTE, "initialValue");
    // add bfeature
    Id bfId = api.add(coreId, Type.CLASS, "BehavioralFeature")[0].getId();
    api.set(bfId, "isAbstract", "true");
    // inherits from feature
    api.link(bfId, featureId, Type.INHERITANCE);
    // add isQuery to behavioral feature
    elementArray = api.add(bfId, Type.ATTRIBUTE, "isQuery");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "boolean");
    // add operation and inherit
    Id operationId = api.add(coreId, Type.CLASS, "Operation")[0].getId();
    // inherits from behavioral feature
    api.link(operationId, bfId, Type.INHERITANCE);
    // add specification
    api.add(operationId, Type.ATTRIBUTE, "specification");
    // add isPolymorphic
    elementArray = api.add(operationId, Type.ATTRIBUTE, "isPolymorphic");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "boolean");
    // add concurrency
    elementArray = api.add(operationId, Type.ATTRIBUTE, "concurrency");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "enum");
    api.set(newElementId, "ENUM_NAME", "CallConcurrencyKind");
    api.set(newElementId, "ENUM_LITERALS", "sequential guarded concurrent");
    // add method and inherit from bfeature
    Id methodId = api.add(coreId, Type.CLASS, "Method")[0].getId();
    api.link(methodId, bfId, Type.INHERITANCE);
    // add body attribute
    api.add(methodId, Type.ATTRIBUTE, "body");
    // add link to reference operation (the spec. bit)
    newLinkId = api.link(methodId, operationId, Type.ASSOCIATION)[0].getId();
    // Only the Operation end, "specification" with 1, gets a multiplicity. The Method end gets a
    // role name and nothing else.
    api.set(newLinkId, Property.TARGET_ROLE, "specification");
    api.set(newLinkId, Property.TARGET_MULTIPLICITY, "1");
    api.set(newLinkId, Property.SOURCE_ROLE, "");
    // add parameter class
    Id parameterId = api.add(coreId, Type.CLASS, "Parameter")[0].getId();
    // inheritance
    api.link(parameterId, modelElementId, Type.INHERITANCE);
    // parameter attribute
    api.add(parameterId, Type.ATTRIBUTE, "defaultValue");
    // add parameter direction/kind
    elementArray = api.add(parameterId, Type.ATTRIBUTE, "kind");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "enum");
    api.set(newElementId, "ENUM_NAME", "ParameterDirectionKind");
    api.set(newElementId, "ENUM_LITERALS", "in out inout return");
    // add link from bfeature to the parm
    newLinkId = api.link(parameterId, bfId, Type.AGGREGATION)[0].getId();
    // Parameter is the contained class and BehavioralFeature the container, with "parameter" as a
    // repeating part.
    api.set(newLinkId, "RoleName", "parameter");
    api.set(newLinkId, Property.MULTIPLICITY, "*");
    // add namespace
    Id namespaceId = api.add(coreId, Type.CLASS, "Namespace")[0].getId();
    api.set(namespaceId, "isAbstract", "true");
    // model elements are owned by a namespace
    newLinkId = api.link(modelElementId, namespaceId, Type.AGGREGATION)[0].getId();
    // ModelElement is contained in Namespace, and Namespace then inherits from ModelElement: the
    // same cycle as in the MOF model.
    api.set(newLinkId, Property.MULTIPLICITY, "*");
    api.set(newLinkId, "RoleName", "ownedElement");
    api.set(newLinkId, Property.TARGET_ROLE, "namespace");
    api.set(newLinkId, Property.TARGET_MULTIPLICITY, "0..1");
    api.link(namespaceId, modelElementId, Type.INHERITANCE);
    // add GeneralizableElement
    Id generalizableElementId = api.add(coreId, Type.CLASS, "GeneralizableElement")[0].getId();
    api.set(generalizableElementId, "isAbstract", "true");
    // add isRoot
    elementArray = api.add(generalizableElementId, Type.ATTRIBUTE, "isRoot");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "boolean");
    // add isLeaf
    elementArray = api.add(generalizableElementId, Type.ATTRIBUTE, "isLeaf");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "boolean");
    // add isAbstract
    elementArray = api.add(generalizableElementId, Type.ATTRIBUTE, "isAbstract");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "boolean");
    // inheritance to namespace
    api.link(generalizableElementId, namespaceId, Type.INHERITANCE);
    // add classifier
    Id classifier = api.add(coreId, Type.CLASS, "Classifier")[0].getId();
    api.set(classifier, "isAbstract", "true");
    // inheritance to generalizableElement
    api.link(classifier, generalizableElementId, Type.INHERITANCE);
    // add self link for realization/specification of Classifier
    newLinkId = api.link(classifier, classifier, Type.ASSOCIATION)[0].getId();
    // Self association on Classifier: "realization" and "specification" both repeat.
    api.set(newLinkId, Property.SOURCE_ROLE, "realization");
    api.set(newLinkId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(newLinkId, Property.TARGET_ROLE, "specification");
    api.set(newLinkId, Property.TARGET_MULTIPLICITY, "*");
    // add link from StructuralFeature to Classifier
    newLinkId = api.link(sfId, classifier, Type.ASSOCIATION)[0].getId();
    // Each StructuralFeature has exactly one "type" Classifier, while a Classifier may be the type
    // of many features.
    api.set(newLinkId, Property.SOURCE_ROLE, "feature");
    api.set(newLinkId, Property.SOURCE_MULTIPLICITY, "*");
    api.set(newLinkId, Property.TARGET_ROLE, "type");
    api.set(newLinkId, Property.TARGET_MULTIPLICITY, "1");
    // add link between classifier and parameter (other end unnamed)
    newLinkId = api.link(classifier, parameterId, Type.ASSOCIATION)[0].getId();
    // Classifier is the source end "type" with 1 toward Parameter. The Parameter end gets a role
    // name only.
    api.set(newLinkId, Property.SOURCE_ROLE, "type");
    api.set(newLinkId, Property.SOURCE_MULTIPLICITY, "1");
    api.set(newLinkId, Property.TARGET_ROLE, "");
    // add aggregation from Feature to Classifier (owner)
    newLinkId = api.link(
      featureId, classifier, Type.AGGREGATION)[0].getId();
    // Feature is the contained class, and Classifier is its "owner" with exactly 1. This gives
    // both ends, like the data warehouse aggregations.
    api.set(newLinkId, Property.MULTIPLICITY, "*");
    api.set(newLinkId, "RoleName", "feature");
    api.set(newLinkId, Property.TARGET_ROLE, "owner");
    api.set(newLinkId, Property.TARGET_MULTIPLICITY, "1");
    // add interface
    Id interfaceId = api.add(coreId, Type.CLASS, "Interface")[0].getId();
    api.link(interfaceId, classifier, Type.INHERITANCE);
    // add class
    Id classId = api.add(coreId, Type.CLASS, "Class")[0].getId();
    // add isActive
    elementArray = api.add(classId, Type.ATTRIBUTE, "isActive");
    newElementId = elementArray[0].getId();
    api.set(newElementId, Property.TYPE, "boolean");
    api.link(classId, classifier, Type.INHERITANCE);
    // add dataType
    Id dataTypeId = api.add(coreId, Type.CLASS, "DataType")[0].getId();
    api.link(dataTypeId, classifier, Type.INHERITANCE);
  }

  /**
   * Replaces the current model with a simplified UML model
   * consisting of a FOUNDATION package holding the core package.
   */
  private void makeUMLModel()
  {
    Id modelId = api.getModelId();
    api.delete(modelId);
    // make a new model
    modelId = api.getModelId();
    api.setChecking(false);
    api.set(modelId, Property.NAME, "UML");
    // top level foundation
    Id packageId = api.add(modelId, Type.PACKAGE, "FOUNDATION")[0].getId();
    // makeUMLCore gets the FOUNDATION package id, so the CORE package is nested inside FOUNDATION,
    // not placed at the model's top level.
    makeUMLCore(packageId);
  }
}
