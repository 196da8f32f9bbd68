package com.ibm.psh.xmi;

import java.util.Vector;

/**
 * Builds the "mg" get tests on the UML metamodel: GetTestBuilder's categories and descriptions,
 * with the model each test queries made from UML packages, classes, attributes, operations and
 * generalizations.
 */
class UMLGetTestBuilder extends GetTestBuilder {

  protected UMLGetTestBuilder(String directory, Metamodel metamodel, Type type,
                              int firstNum, boolean mode, boolean fullNames) {
    super(directory, metamodel, type, firstNum, mode, fullNames);
  }

  /**
   * Each category first builds its model, then adds its query. The refl and comp queries of
   * GetTestBuilder expect c1 (named, at the top) and m1, p1 (at the top) with p2 in p1.
   */
  protected boolean makeContent(TestScript s, Vector query) {
    String category = (String)query.firstElement();
    String kind = (String)query.elementAt(1);
    if (category.equals("cont")) {
      add(s, "s", Type.PACKAGE, "p1");
      add(s, "p1", Type.PACKAGE, "p2");
      add(s, "p1", Type.CLASS, "c1");
      add(s, "p2", Type.CLASS, "c2");
      if (kind.equals("sr"))
        s.get("s", "Type." + getName(Type.PACKAGE), "true", "p1 p2");
      else if (kind.equals("cr"))
        s.get("p1", "Type." + getName(Type.CLASS), "true", "c1 c2");
      else if (kind.equals("sa"))
        s.get("s", "Type.all", "true", "p1 p2 c1 c2");
      else if (kind.equals("ca"))
        s.get("p1", "Type.all", "true", "p2 c1 c2");
      else if (kind.equals("ce"))
        s.get("c2", "Type." + getName(Type.PACKAGE), "true", "null");
      else return false;
      return true;
    }
    if (category.equals("link"))
      return makeLinkContent(s, query);
    if (category.equals("inh"))
      return makeInhContent(s, kind);
    if (category.equals("refl")) {
      s.add("s", "Type." + getName(Type.CLASS), "c1", "id");
      s.setLabel("c1");
      // gp0, gl1 and gl2 label the last construct added c2 (gl2 then relabels it c3).
      if (kind.equals("gp0") || kind.equals("gl1"))
        s.add("c1", "Type." + getName(Type.CLASS), null, "id");
      else if (kind.equals("gl2")) {
        add(s, "c1", Type.CLASS, "c2");
        s.add("c2", "Type." + getName(Type.CLASS), null, "id");
      }
      return makeReflContent(s, query);
    }
    if (category.equals("comp")) {
      add(s, "s", Type.MODEL, "m1");
      add(s, "s", Type.PACKAGE, "p1");
      add(s, "p1", Type.PACKAGE, "p2");
      if (kind.equals("ntv") || kind.equals("rtv"))
        return makeCompContent(s, query);
      String name = "Property." + getName(Property.NAME);
      String owned = "Link." + getName(Link.OWNED_ELEMENT);
      Vector criteria = new Vector();
      if (kind.equals("np") || kind.equals("nc")) {
        criteria.addElement(name);
        criteria.addElement("p1");
      } else if (kind.equals("rp") || kind.equals("rc")) {
        criteria.addElement(name);
        criteria.addElement("p2");
      } else if (kind.equals("nl")) {
        criteria.addElement(owned);
        criteria.addElement("p2");
      } else if (kind.equals("rl")) {
        add(s, "p2", Type.PACKAGE, "p3");
        criteria.addElement(owned);
        criteria.addElement("p3");
      } else return false;
      if (kind.equals("nc") || kind.equals("rc")) {
        // a property and a tagged value: p1 and p2 both carry the tag, only one has the name
        s.set("p1", "\"\"", "t1", "v1", "");
        s.set("p2", "\"\"", "t1", "v1", "");
        criteria.addElement("\"\"");
        criteria.addElement("t1");
        criteria.addElement("v1");
      }
      boolean recursive = kind.startsWith("r");
      // Found only when the search goes below the top level, so the result shows the flag works.
      s.get("s", "Type.all", criteria, "false", recursive ? "null" : "p1");
      if (recursive)
        s.get("s", "Type.all", criteria, "true", "p2");
      return true;
    }
    return false;
  }

  /**
   * p1 owns p2, which owns p3; queries follow ownedElement.
   */
  protected boolean makeLinkContent(TestScript s, Vector query) {
    String kind = (String)query.elementAt(1);
    add(s, "s", Type.PACKAGE, "p1");
    add(s, "p1", Type.PACKAGE, "p2");
    add(s, "p2", Type.PACKAGE, "p3");
    String owned = "Link." + getName(Link.OWNED_ELEMENT);
    if (kind.equals("re"))
      s.get("p3", owned, "true", "null");
    else if (kind.equals("r1"))
      s.get("p2", owned, "true", "p3");
    else if (kind.equals("r2"))
      s.get("p1", owned, "true", "p2 p3");
    else if (kind.equals("ne"))
      s.get("p3", owned, "false", "null");
    else return false;
    return true;
  }

  /**
   * c3 specializes c2, which specializes c1; each class has one attribute and one operation.
   */
  private boolean makeInhContent(TestScript s, String kind) {
    add(s, "s", Type.PACKAGE, "p1");
    for (int i = 1; i <= 3; i++) {
      add(s, "p1", Type.CLASS, "c" + i);
      add(s, "c" + i, Type.ATTRIBUTE, "a" + i);
      add(s, "c" + i, Type.OPERATION, "o" + i);
    }
    for (int i = 1; i <= 2; i++) {
      String g = "g" + i, sub = "c" + (i + 1), sup = "c" + i;
      add(s, "p1", Type.GENERALIZATION, g);
      link(s, g, Link.SUBTYPE, sub);
      link(s, g, Link.SUPERTYPE, sup);
      link(s, sub, Link.GENERALIZATION, g);
      link(s, sup, Link.SPECIALIZATION, g);
    }
    if (kind.equals("rsub"))
      s.get("c1", "Type." + Type.SUBCLASSES, "true", "c2 c3");
    else if (kind.equals("nsub"))
      s.get("c1", "Type." + Type.SUBCLASSES, "false", "c2");
    else if (kind.equals("rsup"))
      s.get("c3", "Type." + Type.SUPERCLASSES, "true", "c1 c2");
    else if (kind.equals("nsup"))
      s.get("c3", "Type." + Type.SUPERCLASSES, "false", "c2");
    else if (kind.equals("natt"))
      s.get("c3", "Type." + getName(Type.ATTRIBUTE), "false", "a3");
    else if (kind.equals("ratt"))
      s.get("c3", "Type." + getName(Type.ATTRIBUTE), "true", "a1 a2 a3");
    else if (kind.equals("iatt"))
      s.get("c3", "Type." + Type.INHERITED_ATTRIBUTES, "true", "a1 a2");
    else if (kind.equals("nop"))
      s.get("c3", "Type." + getName(Type.OPERATION), "false", "o3");
    else if (kind.equals("rop"))
      s.get("c3", "Type." + getName(Type.OPERATION), "true", "o1 o2 o3");
    else if (kind.equals("iop"))
      s.get("c3", "Type." + Type.INHERITED_OPERATIONS, "true", "o1 o2");
    else return false;
    return true;
  }

  private void add(TestScript s, String container, Type type, String name) {
    s.add(container, "Type." + getName(type), name, "id");
    s.setLabel(name);
  }

  private void link(TestScript s, String from, Link link, String to) {
    s.add(from, "Link." + getName(link), to, "");
  }
}
