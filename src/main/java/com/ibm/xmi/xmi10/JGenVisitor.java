/*
 * Generates Java source text from a model by walking it with a TreeTraverse and writing each class
 * or interface it leaves through Output.out. For each one it writes a header with the package path
 * and an import line, then the declaration with extends and implements clauses, one field per
 * attribute and per navigable association end, the operations, and a closing brace. generate must
 * run first, because header reads the current parent chain from the stored traverse. Each step
 * reports its own exceptions to Output.exc, so a failure in one step still lets the later steps
 * write their output.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;

import java.util.Enumeration;
import java.util.Vector;

public class JGenVisitor implements Visitor {
	private static final String copyright =
 "Licensed Materials-Property of Sample Vendor\n" +
 "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
 "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
 "restricted by GSA ADP Schedule Contract with Sample Vendor.";

 private TreeTraverse tree;
 private boolean asInterace, withImpl, withAccessors, withBeanInfo;
 private String collector;

 /**
  * Stores the four flags and refs. The value of refs becomes collector, the field type written for
  * association ends whose multiplicity is absent or many-valued.
  */
 public JGenVisitor(boolean interfaces, boolean querytypes,
          boolean accessors, boolean constants,
          String refs)
 {
   asInterace=interfaces; withImpl=querytypes;
   withAccessors=accessors; withBeanInfo=constants;
   collector=refs;
 }

 /**
  * Leaves every flag false and collector null, and sets no traverse until generate is called.
  */
 public JGenVisitor() {
 }

 public void generate(Id source, TreeTraverse traverse)
 {
   // Kept in a field so that header can ask the traverse for the parents of the element being
   // visited.
   tree = traverse;
   try { tree.traverse(source); } catch (Exception e) { Output.exc(e); }
 }

 public void acceptPre(Id element)
 {}

 /**
  * Generation happens on the post visit only. Elements without a type, and any type other than
  * CLASS or INTERFACE, write nothing.
  */
 public void acceptPost(Id element)
 {
   try {
     Type type = element.getType() ;
     if (type == null) return;
     if (type.equals(Type.CLASS) || type.equals(Type.INTERFACE))
        processClassifier(element);
   } catch(Exception ex) { Output.exc(ex); }
 }

 public void processClassifier(Id element)
 {
   // The order of these calls is the order of the generated text: header and declare open the
   // type, and footer writes the closing brace.
   try {
     String name = element.get(Property.NAME);
     header(element, name);
     declare(element, name);
     attributes(element);
     associations(element);
     operations(element);
     footer(element);
   } catch(Exception ex) { Output.exc(ex); }
 }

 public void header(Id element, String name)
 {
   try {
     out("/* Generation of "+name+" */\n");
     // Only PACKAGE ids among the parents contribute, joined with dots in the order getParents
     // returns them. For example, parents of a model and packages a and b give "package a.b;".
     // With no package parent, no package line is written.
     String path = listIds(tree.getParents().elements(), ".", Type.PACKAGE);
     if (path!=null && path.length()>0)
       out("package "+path+";\n");
     out("import java.util.*;\n");
   } catch (Exception e) { Output.exc(e); }
 }

 public void declare(Id element, String name)
 {
   try {
     StringBuffer buf = new StringBuffer();
     String vis = element.get(Property.ME_VISIBILITY) ;
     if (vis==null || vis.length()<1) vis = "public";
     // The type is compared by reference with Type.INTERFACE; everything else is declared as a
     // class.
     String keyword = (element.getType()==Type.INTERFACE) ? "interface" : "class";
     buf.append(vis+" "+keyword+" "+name);
     // Superclasses of both kinds come in one vector and are split by their type. For example,
     // Base of type CLASS and Runnable of type INTERFACE give "public class Foo extends Base
     // implements Runnable".
     Vector parents = element.get(Type.SUPERCLASSES, false);
     if (parents!=null) {
       String classes = listIds(parents.elements(), ", ", Type.CLASS);
       String interfaces = listIds(parents.elements(), ", ", Type.INTERFACE);
       if (classes.length()>0) buf.append(" extends "+classes);
       if (interfaces.length()>0) buf.append(" implements "+interfaces);
     }
     out(buf.toString());
     out("{");
   } catch (Exception e) { Output.exc(e); }
 }

 public void attributes(Id allparent)
 {
   try {
     // Attributes default to private visibility and the type int when no SF_TYPE link exists.
     // Classifier owner scope adds static.
     Enumeration elements = getType(allparent, Type.ATTRIBUTE);
     while(elements.hasMoreElements())
     {
       Id element = (Id)elements.nextElement();
       String vis = element.get(Property.ME_VISIBILITY) ;
       if (vis==null || vis.length()<1) vis = "private";
       StringBuffer buf = new StringBuffer("\t");
       buf.append(vis+" ");
       String scope = element.get(Property.OWNER_SCOPE);
       if (scope!=null && scope.equals("classifier")) buf.append("static ");
       Vector types = element.get(Link.SF_TYPE, false);
       String type = "int";
       if (types!=null && types.size()>0)
         type = ((Id)types.firstElement()).get(Property.NAME);
       String name = element.get(Property.NAME);
       buf.append(type+" "+name);
       String init = getInitValue(element);
       if (init!=null && init.length()>0) {
          // A String-typed attribute whose initial value has no quote is wrapped in quotes, so
          // hello becomes = "hello". A value that already contains a quote is copied as written.
          if (type.equalsIgnoreCase("string") && init.indexOf("\"") == -1)
            buf.append(" = \""+init+"\"");
         else buf.append(" = "+init);
       }
       buf.append(";");
       out(buf.toString());
     }
   } catch (Exception e) { Output.exc(e); }
 }

 public void associations(Id allparent)
 {
   try {
     // Each association end linked from the classifier is resolved to its opposite end, and the
     // field describes that opposite end. Only the exact value "false" for navigability skips it.
     Enumeration elements = getLink(allparent, Link.CL_ASSOCIATION_END);
     while (elements.hasMoreElements()) {
       Id assoc = (Id)elements.nextElement();
       Id end = getOtherEnd(assoc);
       if (end==null) continue;
       String nav = end.get(Property.IS_NAVIGABLE);
       if (nav!=null && nav.equals("false")) continue;
       String name = end.get(Property.NAME);
       String scope = end.get(Property.AE_TARGET_SCOPE);
       String vis = end.get(Property.ME_VISIBILITY);
       if (vis==null || vis.length()<1) vis = "private";
       // If the opposite end has no AE_TYPE link, nextElement on the empty enumeration throws. The
       // outer catch then reports it and ends the loop, and any remaining ends are not written.
       String type = ((Id)getLink(end, Link.AE_TYPE).nextElement()).get(Property.NAME);
       if (name==null || name.length()<1) {
         // An unnamed end takes the type name with its first letter lowered, so Order gives order.
         name = type.substring(0,1).toLowerCase();
         if (type.length()>1) name = name + type.substring(1);
       }
       String mult = end.get(Property.AE_MULTIPLICITY);
       String usetype = collector;
       // Only the multiplicities 1, 1..1 and 0..1 give a field of the target type. Anything else,
       // such as 0..* with collector Vector, gives "private Vector order;".
       if (mult !=null && (
           mult.equals("1") ||
           mult.equals("1..1") ||
           mult.equals("0..1")
       )) usetype = type;
       StringBuffer buf = new StringBuffer("\t");
       buf.append(vis+" ");
       if (scope!=null && scope.equals("classifier")) buf.append("static ");
       buf.append(usetype+" "+name+";");
       out(buf.toString());
     }
   } catch (Exception e) { Output.exc(e); }
 }

 public void operations(Id allparent)
 {
   try {
     Enumeration elements = getType(allparent, Type.OPERATION);
     while(elements.hasMoreElements())
     {
       Id element = (Id)elements.nextElement();
       String vis = element.get(Property.ME_VISIBILITY) ;
       if (vis==null || vis.length()<1) vis = "public";
       StringBuffer buf = new StringBuffer("\n\t");
       buf.append(vis+" ");
       String scope = element.get(Property.OWNER_SCOPE);
       if (scope!=null && scope.equals("classifier")) buf.append("static ");
       // Parameters whose kind is return set the return type, so the last such one wins. The rest
       // are joined in order. For example, a int, b String and a boolean return give "public
       // boolean f(int a, String b)".
       Vector params = element.get(Type.PARAMETER, false);
       String rtype = "void";
       StringBuffer ptypes = new StringBuffer();
       if (params != null) {
         Enumeration es = params.elements();
         while(es.hasMoreElements())
         {
           Id p = (Id) es.nextElement();
           String pname = p.get(Property.NAME);
           Vector ptype = p.get(Link.PARM_TYPE, false);
           String typename = "int";
           if (ptype!=null && ptype.size()>0)
             typename = ((Id)ptype.firstElement()).get(Property.NAME);
           String kind = p.get(Property.PA_KIND);
           if (kind!=null && kind.equalsIgnoreCase("return"))
             rtype = typename;
           else {
             if (ptypes.length()>0) ptypes.append(", ");
             ptypes.append(typename+" "+pname);
           }
         }
       }
       String name = element.get(Property.NAME);
       buf.append(rtype+" "+name+"("+ptypes+")");
       // Only a CLASS owner gets a body built from the method text. An interface gets a bare
       // signature ending in a semicolon.
       if (allparent.getType().equals(Type.CLASS)) {
         buf.append(" {\n");
         // get all the statements in the method body
         String bod = getMethodBody(element);
         if (bod.length()>0) {
           buf.append(bod);
           // Ensures the closing tab and brace start on their own line even when the body text
           // lacks a final newline.
           if (!bod.endsWith("\n")) buf.append("\n");
         }
         buf.append("\t}");
       }
       else buf.append(";");
       out(buf.toString());
     }
   } catch (Exception e) { Output.exc(e); }

 }

 public void footer(Id allparent)
 {
   try {
     out("}\n");
   } catch(Exception ex) { Output.exc(ex); }
 }

 /**
  * A null qualtype matches every element. An exception stops the walk silently and returns the
  * names joined so far.
  */
 public String listIds(Enumeration elements, String join, Type qualtype)
 {
   StringBuffer buf = new StringBuffer();
   try {
     while(elements.hasMoreElements())
     {
       Id element = (Id) elements.nextElement();
       if (qualtype==null || element.getType()==qualtype) {
         String name = element.get(Property.NAME);
         if (buf.length()>0) buf.append(join);
         buf.append(name);
       }
     }
   } catch(Exception e) { }
   return buf.toString();
 }

 void out(String line) {
   Output.out(line);
 }

 public String getInitValue(Id source)
 {
   try {
     Property prop = Property.DEFAULT_VALUE;
     // Attributes read their INITIAL_VALUE link and other elements their DEFAULT_VALUE link. The
     // result is the EXPRESSION_BODY of the first linked Id, or "" when there is no link.
     if (source.getType()== Type.ATTRIBUTE)
       prop = Property.INITIAL_VALUE;
     Vector values = source.get(prop.getLink(), false);
     if (values !=null && values.size()>0)
       return ((Id)values.firstElement()).get(Property.EXPRESSION_BODY);
   } catch(Exception e) {Output.exc(e);}
   return "";
 }

 /**
  * Follows two links: the first METHOD of the operation, then the first METHOD_BODY link of that
  * method, whose EXPRESSION_BODY is the text. It returns "" when either link is missing.
  */
 public String getMethodBody(Id source)
 {
   try {
     Vector vals = source.get(Link.METHOD, false);
     if (vals !=null && vals.size()>0) {
       vals = ((Id)vals.firstElement()).get(Property.METHOD_BODY.getLink(), false);
       if (vals !=null && vals.size()>0)
         return ((Id)vals.firstElement()).get(Property.EXPRESSION_BODY);
     }
   } catch(Exception e) {Output.exc(e);}
   return "";
 }

 /**
  * Searches the associations linked from end for the first ASSOCIATION_END that is not the same
  * object. For a two-ended association this is the opposite end. It returns null when nothing else
  * is found.
  */
 public Id getOtherEnd(Id end)
 {
   Enumeration assocs = getLink(end, Link.AE_ASSOCIATION);
   while(assocs.hasMoreElements())
   {
     Enumeration ends = getType((Id)assocs.nextElement(), Type.ASSOCIATION_END);
     while(ends.hasMoreElements())
     {
       Id newend = (Id) ends.nextElement();
       if (newend == end) continue;
       return newend;
     }
   }
   return null;
 }

 /**
  * Turns a failed or null lookup into an empty enumeration, so callers can loop over the result
  * without a null check.
  */
 public Enumeration getType(Id elem, Type t)
 {
   try     { return elem.get(t, false).elements(); }
   catch (Exception e) { return new Vector().elements(); }
 }

 public Enumeration getLink(Id elem, Link l)
 {
   try     { return  elem.get(l, false).elements(); }
   catch (Exception e) { return (new Vector()).elements(); }
 }

}
