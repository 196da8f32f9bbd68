/*
 * Supplies the fixed parts of a generated Java source file named Type: a default list of
 * constructs, a two-line class description, and the closing members. writeConstruct turns each
 * construct into a static final Type constant. Its declaration goes on one line and its
 * constructor's second argument goes on the next. In the generated class, each constant carries a
 * name and a full name, and the constructor is private so that only those constants exist.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Type;

import java.util.Vector;

/** 
 * This class generates the source of the Type class, with one constant
 * per metamodel class.
 */
public class
TypeClass
      extends JavaClass
{
 private final static String copyright = 
"Licensed Materials-Property of Example Vendor\n" +
"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
 * Column at which the "= new Type(" part of each constant declaration starts. Shorter declarations
 * are padded with spaces to this width.
 */
private final static int LENGTH = 55;

protected
TypeClass (String directory, String packageName)
  {
   super(directory, packageName);
  }

protected Vector
getDefaults ()
  {
   Vector vector;
   vector = new Vector(15);
   // The all construct is kept in ALL as well as being added first to the list, so it leads the
   // defaults.
   ALL = new Construct(null,"all",   "all","ALL"); 
   vector.addElement(ALL);

   vector.addElement(new Construct
                         (null,"ixtData",          "ixtd", "EXTENSION"));
   vector.addElement(new Construct
                         (null,"ixts",             "ixts", "EXT_SET"));
   vector.addElement(new Construct
                         (null,"ixttv",            "ixttv","EXT_TV"));
   vector.addElement(new Construct
                         (null,"XMI",              "XMI", "XMI"));
   vector.addElement(new Construct
                         (null,"xmiHeader",        "XMI.header", "XMI_HEADER"));
   vector.addElement(new Construct
                         (null,"xmiDocumentation", "XMI.documentation", "XMI_DOCUMENTATION"));
   vector.addElement(new Construct
                         (null,"xmiModel",         "XMI.model","XMI_MODEL"));
   vector.addElement(new Construct
                         (null,"xmiMetamodel",     "XMI.metamodel","XMI_METAMODEL"));
   vector.addElement(new Construct
                         (null,"xmiMetametamodel", "XMI.metametamodel","XMI_METAMETAMODEL"));
   vector.addElement(new Construct
                         (null,"xmiContent",       "XMI.content","XMI_CONTENT"));
   vector.addElement(new Construct
                         (null,"xmiExtensions",    "XMI.extensions","XMI_EXTENSIONS"));
   vector.addElement(new Construct
                         (null,"xmiDifference",    "XMI.difference", "XMI_DIFFERENCE"));
   vector.addElement(new Construct
                         (null,"xmiDelete",        "XMI.delete", "XMI_DELETE"));
   vector.addElement(new Construct
                         (null,"xmiAdd",           "XMI.add", "XMI_ADD"));
   vector.addElement(new Construct
                         (null,"xmiReplace",       "XMI.replace", "XMI_REPLACE"));
   vector.addElement(new Construct
                         (null,"xmiExtension",     "XMI.extension", "XMI_EXTENSION"));

   return(vector);
  }

protected Vector
getDescription ()
  {
   Vector v = new Vector(2);
   // Each element becomes one line of the generated class's description.
   v.addElement("This class contains one constant Type object for each metamodel");
   v.addElement("class.");
   return(v);
  }

protected Vector
getEnd ()
  {
   // These lines are emitted verbatim after the constants. They declare the fields, the private
   // constructor and the two accessors of the generated Type class.
   Vector vector;
   vector = new Vector(2);
   vector.addElement("   private String name;");
   vector.addElement("   private String fullName;");
   vector.addElement("");
   vector.addElement("/**");
   vector.addElement(" * This constructor is private since no instances of this class");
   vector.addElement(" * class other than the constant static instances should be made.");
   vector.addElement(" */");
   vector.addElement("private Type(String name, String fullName) {");
   vector.addElement("   super();");
   // The generated constructor interns both names, so equal names from different constants share
   // one String instance.
   vector.addElement("   this.name = name.intern();");
   vector.addElement("   this.fullName = fullName.intern();");
   vector.addElement("}");

   vector.addElement("/**");
   vector.addElement(" * This method returns the full name of the type.");
   vector.addElement(" *");
   vector.addElement(" * @return java.lang.String");
   vector.addElement(" */");
   vector.addElement("public String getFullName() {");
   vector.addElement("   return fullName;");
   vector.addElement("}");


   vector.addElement("/**");
   vector.addElement(" * This method returns the name of the type.");
   vector.addElement(" *");
   vector.addElement(" * @return java.lang.String");
   vector.addElement(" */");
   vector.addElement("public String toString() {");
   vector.addElement("   return name;");
   vector.addElement("}");

   return(vector);
  }

protected String
getFilename ()
  {
   // The base name of the generated file and class, the same name as the Type class this generator
   // imports.
   return("Type");
  }

protected Type
getType ()
  {
   return (Type.CLASS);
  }

/**
 * Writes the constant declaration on one line and its full name,
 * indented, on the next.
 */
protected void
writeConstruct (Vector vector, Construct construct)
  {
   String temp;
   // The prefix is 28 characters long. For code name ALL the line is 31 characters and is padded
   // to 55. A code name long enough to push past 55 gets no padding, and "=" follows it directly.
   temp = "   public static final Type "+construct.getCodeName();
   while(temp.length()<LENGTH) temp += " ";
   temp += "= new Type(\""+construct.getName()+"\",";
   // The continuation line starts with 66 spaces, so the quoted full name always begins in column
   // 67 whatever the first line's length.
   String next = " ";
   while(next.length()<66) next += " ";
   next += "\""+construct.getFullName()+"\");";

   vector.addElement(temp);
   vector.addElement(next);
  }

} /* end TypeClass */
