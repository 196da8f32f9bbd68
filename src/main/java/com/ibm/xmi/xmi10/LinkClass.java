/*
 * Supplies the pieces of a generated Link class to the JavaClass generator: six default constants,
 * description lines, closing members, and one constant for each ASSOCIATION_END element. For each
 * end, makeConstruct decides containment from the aggregation of the opposite end. A
 * non-containment end also takes its legal type from the construct already mapped for its AE_TYPE
 * link. writeConstruct formats every constant as three padded lines. addMoreConstructs appends the
 * result of getLinkConstructs to the vector it is given.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UMLException;

import java.util.Vector;

public class LinkClass extends JavaClass
{
	private static final String copyright =
	 "Licensed Materials-Property of Sample Vendor\n" +
	 "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
          "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
          "restricted by GSA ADP Schedule Contract with Sample Vendor.";
  /**
   * Column to which each constant declaration is padded with spaces before "= new Link(" is added.
   * Longer declarations get no padding.
   */
  private final static int LENGTH = 55;

  protected LinkClass(String dir, String name)
  {
		super(dir, name);
  }

  protected void addMoreConstructs(Vector v)
  {
    Vector moreConstructs = getLinkConstructs();
    if (moreConstructs != null && moreConstructs.size() > 0)
    {
      for (int i = 0; i < moreConstructs.size(); i++)
        v.addElement(moreConstructs.elementAt(i));
    }
  }

  protected Vector getDefaults()
  {
    Vector v = new Vector();
    // The arguments follow the order that makeConstruct uses: id, name, full name, code name,
    // legal type, containment. Every default has no id and no legal type, and only XMI_EXTENSION
    // is a containment link.
    v.addElement(new LinkConstruct(null, "all", "all", "ALL", null, false));
    v.addElement(new LinkConstruct(null, "ixtContainer", "ixtContainer", "IXT_CONTAINER", null, false));
    v.addElement(new LinkConstruct(null, "xmiExtension", "com.ibm.xmi.xmiExtension", "XMI_EXTENSION", null, true));
    v.addElement(new LinkConstruct(null, "xmiContent", "com.ibm.xmi.xmiContent", "XMI_CONTENT", null, false));
	v.addElement(new LinkConstruct(null, "extReference", "com.ibm.xmi.Data.reference", "EXTENSION_REFERENCE", null, false));
    v.addElement(new LinkConstruct(null, "ixtIntData", "com.ibm.xmi.ixtIntData", "IXT_DATA", null, false));
    return v;
  }

  protected Vector getDescription()
  {
    Vector v = new Vector(2);
    v.addElement("This class contains one constant Link object for each metamodel"); 
    v.addElement("association end, plus links for XMI and toolkit extensions."); 
    return v;
  }

  /**
   * These lines close the generated class body after the constants. They hold the fields, a
   * private constructor that interns both names, and the getters.
   */
  protected Vector getEnd()
  {
    Vector v = new Vector();
    v.addElement("\tprivate String name, fullName;");
    v.addElement("   private boolean containment;");
    v.addElement("   private Type legalType;");
    v.addElement("");
    v.addElement( "/**");
    v.addElement( " * This constructor is private to prevent model clients from"); 
    v.addElement( " * creating new link instances; only the constant instances"); 
    v.addElement( " * should be created."); 
    v.addElement( " */");
    v.addElement("private Link(String name, String fullName, Type type, boolean containment) {");
    v.addElement("   super();");
    v.addElement("   this.name = name.intern();");
    v.addElement("   this.fullName = fullName.intern();");
    v.addElement("   this.containment = containment;");
    v.addElement("   legalType = type;");
    v.addElement("}");
    v.addElement( "/**");
    v.addElement( " * This method returns the full name of the link."); 
    v.addElement( " *");
    v.addElement( " * @return java.lang.String");
    v.addElement( " */");
    v.addElement("public String getFullName() {");
    v.addElement("   return fullName;");
    v.addElement("}");
    v.addElement( "/**");
    v.addElement( " * This method returns a legal type for the link."); 
    v.addElement( " *");
    v.addElement( " * @return java.lang.String");
    v.addElement( " */");
    v.addElement("public Type getLegalType() {");
    v.addElement("   return legalType;");
    v.addElement("}");
    v.addElement( "/**");
    v.addElement( " * This method returns true if the link is a containment link;"); 
    v.addElement( " * otherwise, it returns false."); 
    v.addElement( " *");
    v.addElement( " * @return java.lang.boolean");
    v.addElement( " */");
    v.addElement("public boolean isContainment() {");
    v.addElement("   return containment;");
    v.addElement("}");
    v.addElement( "/**");
    v.addElement( " * This method returns the name of the link."); 
    v.addElement( " *");
    v.addElement( " * @return java.lang.String");
    v.addElement( " */");
    v.addElement("public String toString() {");
    v.addElement("\treturn name;");
    v.addElement("}");
    return v;
  }

  protected String getFilename()
  {
    return "Link";
  }

	/**
	 * Containment is true only when the first opposite end has aggregation composite. A missing or
	 * different value, no opposite end, or a UMLException gives false.
	 */
	private boolean getContain(Id id)
	{
		Vector ends = mp.getOtherEndsFromEnd(id);
		Id place = null;
		if (ends == null || ends.isEmpty()) return false;
		place = (Id) ends.firstElement();

		String agg;
                boolean contain=false;
		try
		{
			agg = place.get(Property.AGGREGATION);
			if (agg == null) return false;
			else if (agg.equals("composite")) return true;
		} catch (UMLException e)
		{
			return false;
		}
		return contain;
	}

	protected Type getType()
	{
		return Type.ASSOCIATION_END;
	}

	/**
	 * Returns null both when the end has no type link and when its type has no entry in
	 * idToConstruct.
	 */
	private Construct getTypeConstruct(Id id)
	{
		Id typeId = mp.getIdFromLink(id, Link.AE_TYPE);
		// the end may not be linked to a type
		if (typeId == null) return null;
		return (Construct) idToConstruct.get(typeId);
	}

  protected Construct makeConstruct(Id id,
                                    String name, String full, String code)
  {
    boolean contain = getContain(id);
    Construct type;

    // A containment link is written with a null legal type, so the type lookup is skipped.
    if (contain) return new LinkConstruct(id, name, full, code, null, contain);
		type = getTypeConstruct(id);
    return new LinkConstruct(id, name, full, code, type, contain);
  }

  /**
   * For example, code ORDERS produces "   public static final Link ORDERS", padded to 55
   * characters and followed by = new Link("orders",. The full name then goes on a line indented by
   * 66 spaces. A third line, also indented by 66 spaces, holds Type.X or null, then the
   * containment flag and ");".
   */
  protected void writeConstruct(Vector v, Construct c)
  {
    LinkConstruct lc = (LinkConstruct) c;
    String decl  = "   public static final Link " + lc.getCodeName();
	while(decl.length() < LENGTH)
	    decl += " ";
    decl += "= new Link(\"" + lc.getName() + "\",";
	String nameTmp  = " ";
	while(nameTmp.length() < 66) nameTmp += " ";
	nameTmp += "\"" + lc.getFullName() + "\",";
	String typeTmp = " ";
	while(typeTmp.length() < 66) typeTmp += " ";
	if (lc.getLegalType() == null) typeTmp += "null, ";
	else typeTmp += "Type." + lc.getLegalType().getCodeName() + ", ";
	String contain = typeTmp + lc.getContainment() + ");";
    v.addElement(decl);
	v.addElement(nameTmp);
	v.addElement(contain);
  }
}
