/*
 * Generates the source of a Java class named Property that holds one public static final Property
 * constant per metamodel attribute. getDefaults supplies fixed constructs for XMI header and
 * extension fields. makeConstruct builds a construct for each attribute id and also registers a
 * LinkConstruct when the attribute's type is a class. writeConstruct turns each construct into a
 * four-line constant declaration, and getEnd supplies the fields, private constructor and
 * accessors of the generated class.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Type;

import java.util.Vector;

public class PropertyClass extends JavaClass {

private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

/**
 * Column the declaration prefix is padded to before "= new Property(" begins; continuation lines
 * are indented to LENGTH+11 spaces.
 */
private static final int LENGTH = 55;

protected PropertyClass(String directory, String packageName) {
   super(directory, packageName);
}

protected Vector getDefaults() {
   // Each default has no id, false in the flag position, and null type and link; the arguments
   // between are name, full name, code name and legal values, in the order makeConstruct also
   // uses.
   Vector v = new Vector();
   v.addElement((this).new PropertyConstruct(null, "xmiVersion", "xmi.version", "XMI_VERSION", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiTimestamp", "timestamp", "XMI_TIMESTAMP", "", false, null, null));
   // Legal values are separated by spaces, so "true false" allows just those two words, while ""
   // allows any value.
   v.addElement((this).new PropertyConstruct(null, "xmiVerified", "verified", "XMI_VERIFIED", "true false", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiOwner", "XMI.owner", "XMI_OWNER", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiContact", "XMI.contact", "XMI_CONTACT", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiLongDescription", "XMI.longDescription", "XMI_LONG_DESCRIPTION", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiShortDescription", "XMI.shortDescription", "XMI_SHORT_DESCRIPTION", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiExporter", "XMI.exporter", "XMI_EXPORTER", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiExporterVersion", "XMI.exporterVersion", "XMI_EXPORTER_VERSION", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiExporterId", "XMI.exporterID", "XMI_EXPORTER_ID", "", false, null, null) );
   v.addElement((this).new PropertyConstruct(null, "xmiNotice", "XMI.notice", "XMI_NOTICE", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiName", "XMI.name", "XMI_NAME", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiExtender", "XMI.extender", "XMI_EXTENDER", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "xmiExtenderID", "XMI.extenderID", "XMI_EXTENDER_ID", "", false, null, null) );
   v.addElement((this).new PropertyConstruct(null, "xmiPosition", "XMI.position", "XMI_POSITION", "", false, null, null) );
   // xmiFilename has an empty full name, unlike every other default here.
   v.addElement((this).new PropertyConstruct(null, "xmiFilename", "", "XMI_FILENAME", "", false, null, null));

   // Extension constructs are added after the XMI header ones, so they follow them in the returned
   // Vector.
   v.addElement((this).new PropertyConstruct(null, "extName", "ixtn", "EXTENSION_NAME", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "extType", "ixtt", "EXTENSION_TYPE", "", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "extDelete", "ixtdl", "EXTENSION_DELETE", "true false", false, null, null));
   v.addElement((this).new PropertyConstruct(null, "extData", "ixtda", "EXTENSION_DATA", "", false, null, null));
   return v;
}

protected Vector getDescription() {
   Vector v = new Vector(2);
   v.addElement( "This class contains one constant Property object for each metamodel");
   v.addElement( "attribute.");
   return v;
}

protected Vector getEnd() {
   // Each element is one source line emitted as written, so the indentation and escaped quotes
   // inside these strings carry into the generated file.
   Vector v = new Vector();
   v.addElement(  "   private String name, fullName, legalValues;");
   v.addElement(  "   private boolean isComplicated;");
   v.addElement(  "   private Type type;");
   v.addElement(  "   private Link link;");
   v.addElement(  "");
   v.addElement(  "/**");
   v.addElement(  " * This constructor is private because users cannot create new");
   v.addElement(  " * instances; the only instances of this class are the constant");
   v.addElement(  " * public instances.");
   v.addElement(  " */");
   v.addElement(  "private Property(String name, String fullName, String legalValues,");
   v.addElement(  "                 boolean isComplicated, Type t, Link l) {");
   v.addElement(  "   super();");
   // The generated constructor interns name and fullName, so equal names share a single String
   // instance.
   v.addElement(  "   this.name = name.intern();");
   v.addElement(  "   this.fullName = fullName.intern();");
   v.addElement(  "   this.legalValues = legalValues;");
   v.addElement(  "   this.isComplicated = isComplicated;");
   v.addElement(  "   this.type = t;");
   v.addElement(  "   this.link = l;");
   v.addElement(  "}");
   v.addElement(  "/**");
   v.addElement(  " * This method returns the full name of the property.");
   v.addElement(  " *");
   v.addElement(  " * @return java.util.String");
   v.addElement(  " */");
   v.addElement(  "public String getFullName() {");
   v.addElement(  "   return fullName;");
   v.addElement(  "}");
   v.addElement(  "/**");
   v.addElement(  " * This method returns the legal values for the property.  If any value is");
   v.addElement(  " * legal, \"\" is returned.");
   v.addElement(  " */");
   v.addElement( "public String getLegalValues() {");
   v.addElement(  "   return legalValues;");
   v.addElement(  "}");
   v.addElement(  "/**");
   v.addElement(  " * This method returns the type object corresponding to the data type,");
   v.addElement( " * if there is one.");
   v.addElement(  " */");
   v.addElement(  "public Type getType() {");
   v.addElement(  "   return type;");
   v.addElement( "}");
   v.addElement(  "/**");
   v.addElement(  " * This method returns the link object corresponding to the data type,");
   v.addElement(  " * if there is one.");
   v.addElement(  " */");
   v.addElement(  "public Link getLink() {");
   v.addElement(  "   return link;");
   v.addElement( "}");
   v.addElement(  "/**");
   v.addElement(  " * This method returns the value of isComplicated.");
   v.addElement(  " */");
   v.addElement(  "public boolean isClass() {");
   v.addElement(  "   return isComplicated;");
   v.addElement( "}");
   v.addElement(  "/**");
   v.addElement( " * This method returns the name of the Property.");
   v.addElement(  " *");
   v.addElement(  " * @return java.lang.String");
   v.addElement(  " */");
   v.addElement(  "public String toString() {");
   v.addElement( "	return name;");
   v.addElement("}");

   return v;
}

protected String getFilename() {
   return "Property";
}

protected Type getType() {
   return Type.ATTRIBUTE;
}

/**
 * Make an instance of a PropertyConstruct.
 */
protected Construct makeConstruct( // overrides JavaClass.
    Id id, String name, String fullName, String codeName) {

    String legalValues = mp.getLegalValues(id);
    boolean isURI = false;
    Id l = mp.getIdFromLink(id, Link.SF_TYPE);
    Construct t = null;
    LinkConstruct c = null;
    // Only an attribute whose SF_TYPE link leads to a CLASS id is marked as a URI; its target
    // construct comes from idToConstruct, and a LinkConstruct with the same names is added before
    // the property construct is returned. Otherwise the type and link stay null and the flag stays
    // false.
    if (l != null && l.getType() == Type.CLASS) {
        isURI = true;
        t = (Construct) idToConstruct.get(l);
        c = (this).new LinkConstruct(null, name, fullName, codeName, null, true);
        addConstruct(c);
    }
    // isURI goes in the position where getDefaults passes false.
    return (this).new PropertyConstruct(id, name, fullName, codeName, legalValues, isURI, t, c);

}

protected void writeConstruct(Vector v, Construct c) {
   PropertyConstruct pc = (PropertyConstruct) c;
   // For XMI_VERSION the prefix "   public static final Property XMI_VERSION" is 43 characters, so
   // 12 spaces pad it to 55 before "= new Property(\"xmiVersion\","; a code name longer than 23
   // characters gets no padding.
   String first = "   public static final Property " + pc.getCodeName();
   while (first.length() < LENGTH) first = first+" ";
   first += "= new Property(\"" + pc.getName() + "\",";
   // The other three lines start as one space and are filled to 66 spaces, so each argument group
   // starts at the same column.
   String second = " ";
   while (second.length() < LENGTH+11) second += " ";
   second += "\"" + pc.getFullName() + "\",";
   String third = " ";
   while (third.length() < LENGTH+11) third += " ";
   // The flag from getComplicated is written as the bare literal true or false.
   third += "\"" + pc.getLegalValues() + "\", " + pc.getComplicated() + ",";
   String fourth = " ";
   while (fourth.length() < LENGTH+11) fourth += " ";
   // A null type or link is concatenated as the text null, so a plain attribute's constant ends
   // with "null, null);".
   fourth += (pc.getType()!=null?("Type."+pc.getType().getCodeName()):pc.getType()) + ", ";
   fourth += (pc.getLink()!=null?("Link."+pc.getLink().getCodeName()):pc.getLink()) +");";
   v.addElement(first);
   v.addElement(second);
   v.addElement(third);
   v.addElement(fourth);
}

}
