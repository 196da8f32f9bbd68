/*
 * Writes a model method as a Foundation.Core.Method XMI element. Attribute values come from the
 * model proxy, the method's code goes into a nested body expression, owned test constructs become
 * XMI.extension children, and a specification reference points at an Operation. generate runs the
 * inherited generation first; then, when the model records no specification, it builds an
 * Operation from the method's own properties and appends it to the owning class element, so
 * setClassElement must be called before generate. Both that Operation's XMI id and the
 * specification reference id come from Ids.getNextId applied to the method's XML id.
 */
package com.ibm.psh.xsave;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.Type;
import com.ibm.xml.parser.TXElement;

import java.util.Enumeration;
import java.util.Vector;

/** Represents an instance of Method in the current model.
 */
public class Method extends BehavioralFeature {

   private static final String copyright =
   "Licensed Materials-Property of Examplesoft\n" +
   "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft.";

   /** Element of owning class to which specification operation is to be
    * appended.
    */
   private TXElement classElement;

   protected Method(TXElement e, Id id) {
      super(e,id);
   }

   /**
    * Looks the value up by the tag's base name. When the base name is body, the model's code
    * property is used instead and no default is applied, so a method without code yields a null
    * value. Every other missing value falls back to defaultStr.
    */
   protected void genAttribute(String name, String defaultStr) {
      String value = mp.getAttribute(getId(),Construct.getBaseName(name));

      if(Construct.getBaseName(name).equals("body")) {
        value = mp.getAttribute(getId(),"code");
      } else if(value == null) {
         value = defaultStr;
      }

      TXElement elem = makeWithStringContent(name,value);
      thisElement.appendChild(elem);
   }

   /**
    * The code is nested as Method.body, then ProcedureExpression, then Expression.body, rather
    * than being written as a flat string attribute.
    */
   protected void genAttributes() {
      super.genAttributes();

      String body = mp.getAttribute(getId(),"code");
//UML Body has a different format
      TXElement b = new TXElement("Foundation.Core.Method.body");
      TXElement p = new TXElement("Foundation.Data_Types.ProcedureExpression");
      TXElement e = makeWithStringContent("Foundation.Data_Types.Expression.body",body);
      thisElement.appendChild(b);
      b.appendChild(p);
      p.appendChild(e);
   }

   /**
    * Each TEST construct under this method becomes its own XMI.extension child with fixed extender
    * attributes. Tests whose reference property is this method's id are dropped first by
    * removeReferences.
    */
   protected void genExtensions() {
      super.genExtensions();
      Vector tests = mp.getConstructs(getId(),Type.TEST);
      tests = mp.removeReferences(getId(), tests);

      for(Enumeration e = tests.elements(); e.hasMoreElements(); ) {
         Id id = (Id)e.nextElement();

         TXElement elem = new TXElement("XMI.extension");
         elem.setAttribute("xmi.extender","extender");
         elem.setAttribute("xmi.extenderID","extender_id");
         Test t = new Test(elem, id);
         t.generate();
         thisElement.appendChild(elem);
      }
   }

   protected String getTag() {
      return "Foundation.Core.Method";
   }

   /**
    * The reference id is the model's specification when one exists. Otherwise it is computed by
    * the same getNextId call that generateOperation uses for the Operation it builds.
    */
   protected void genAssociations() {
      super.genAssociations();
      String specId = getSpecXMLId();
      Id spec = getSpecId();
      TXElement specReference = genReference(
        "Foundation.Core.Method.specification","Foundation.Core.Operation",
         specId);
      thisElement.appendChild(specReference);
   }

   /**
    * The inherited generation must run first; the extra Operation is only needed when the model
    * has no specification property for this method.
    */
   public void generate() {
      super.generate();

      if(!mp.hasSpecification(getId())) {
         generateOperation();
      }
   }

   /**
    * Builds an Operation whose name comes from the method and whose other fields use defaults when
    * the model has no value: public visibility, instance scope, not a query, polymorphic and
    * sequential. The owner reference points to the method's parent, and the finished element is
    * placed under a Classifier.feature wrapper in classElement, which is null unless
    * setClassElement was called.
    */
   private void generateOperation() {
      String xmlId = Ids.getIds().getXMLId(getId());
      String operationId = Ids.getIds().getNextId(xmlId);
      TXElement specFeature = new TXElement(
         "Foundation.Core.Classifier.feature");
      TXElement operation = new TXElement("Foundation.Core.Operation");
      operation.setAttribute("xmi.id",operationId);

      operation.appendChild(genAttribute(getId(),
         "Foundation.Core.ModelElement.name",""));
      operation.appendChild(genEnumAttribute(getId(),
         "Foundation.Core.ModelElement.visibility","public"));
      operation.appendChild(genEnumAttribute(getId(),
         "Foundation.Core.Feature.ownerScope","instance"));
      operation.appendChild(genEnumAttribute(getId(),
         "Foundation.Core.BehavioralFeature.isQuery","false"));
      operation.appendChild(genAttribute(getId(),
        "Foundation.Core.Operation.specification", ""));
      operation.appendChild(genEnumAttribute(getId(),
        "Foundation.Core.Operation.isPolymorphic","true"));
      operation.appendChild(genEnumAttribute(getId(),
        "Foundation.Core.Operation.concurrency","sequential"));

      Id parent = mp.getParent(getId());
      operation.appendChild(genReference("Foundation.Core.Feature.owner",
         parent, Ids.getIds().getXMLId(parent)));

      Vector vect = mp.getConstructs(getId(),Type.PARAMETER);

      // Parameters are numbered from 1 in the order the model returns them, giving ids such as
      // opId.1 and opId.2.
      int count = 1;
      for(Enumeration e = vect.elements(); e.hasMoreElements(); ) {
         Id id = (Id)e.nextElement();
         operation.appendChild(generateParameter(id, operationId, count++));
      }

      specFeature.appendChild(operation);
      classElement.appendChild(specFeature);
   }

   /**
    * Returns a BehavioralFeature.parameter wrapper around one Parameter, whose xmi.id is
    * operationId, a dot, then count. Visibility defaults to private and kind defaults to in.
    */
   private TXElement generateParameter(
         Id id, String operationId, int count) {
      TXElement behavioralFeature = new TXElement(
          "Foundation.Core.BehavioralFeature.parameter");
      TXElement param = new TXElement("Foundation.Core.Parameter");
      param.setAttribute("xmi.id",operationId+"."+count);

      param.appendChild(genAttribute(id,
         "Foundation.Core.ModelElement.name",""));
      param.appendChild(genEnumAttribute(id,
         "Foundation.Core.ModelElement.visibility","private"));

      TXElement defaultVal = new TXElement(
         "Foundation.Core.Parameter.defaultValue");
      defaultVal.appendChild(genAttribute(id,
         "Foundation.Data_Types.Expression",""));
      param.appendChild(defaultVal);

      param.appendChild(genEnumAttribute(id,
         "Foundation.Core.Parameter.kind","in"));

      TXElement attribType = null;
      Id typeId = mp.getAttributeType(id);

      // When the type name doesn't resolve to exactly one model class, the raw type string becomes
      // the xmi.label of a Primitive element. Otherwise a reference to the class's XML id is
      // emitted.
      if(typeId == null) {
         String datatype = mp.getAttribute(id,"type");
         TXElement datatypeSpec = new TXElement(
            "Foundation.Data_Types.Primitive");
         datatypeSpec.setAttribute("xmi.label",datatype);
         attribType = new TXElement("Foundation.Core.Parameter.type");
         attribType.appendChild(datatypeSpec);
      } else {
         String idStr = Ids.getIds().getXMLId(typeId);
         attribType = genReference(
            "Foundation.Core.Parameter.type",typeId,idStr);
      }
      param.appendChild(attribType);

      behavioralFeature.appendChild(param);

      return behavioralFeature;
   }

   private String getSpecXMLId() {
      Id specId = mp.getSpec(getId());
      String specXMLId = null;

      if(specId == null) {
         String xmlId = Ids.getIds().getXMLId(getId());
         specXMLId = Ids.getIds().getNextId(xmlId);
      } else {
         specXMLId = Ids.getIds().getXMLId(specId);
      }

      return specXMLId;
   }

   private Id getSpecId() {
      return mp.getSpec(getId());
   }

   /** Sets the element of the owning class to which specification  operation
    * is to be appended.
    */
   public void setClassElement(TXElement classElement) {
      this.classElement = classElement;
   }

   /**
    * Adds body and specification to the UML attribute names collected by the superclass chain.
    */
   protected void getUMLAttribs(Vector v) {
      super.getUMLAttribs(v);
      v.addElement("body");
      v.addElement("specification");
   }

   /**
    * Parameter parts belong under BehavioralFeature.parameter; every other part type is placed
    * under Namespace.ownedElement.
    */
   protected String getOwnedTag(String partType) {
      if(partType.equals("APIParameter")) {
         return "Foundation.Core.BehavioralFeature.parameter";
      } else {
         return "Foundation.Core.Namespace.ownedElement";
      }
   }
}
