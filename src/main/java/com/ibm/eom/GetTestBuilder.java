/*
 * Generates the "get" test cases for a metamodel test generator. build lists every case as a
 * two-string descriptor (suite name, then key) and hands each one, with a running test number, to
 * the inherited buildTest. Suites are added in a fixed order: containment, link, inheritance,
 * reflective, composite. makeContent reads a descriptor back to write script steps through
 * TestScript calls such as set, get, getTags, getSets, getProperties and getLinks, and
 * makeDescription reads it back to write a one-line description ending with the inherited mode
 * string. Suite and key strings must match exactly across these places, or a case gets no content
 * or only the generic description prefix.
 */
package com.ibm.eom;

import java.util.Enumeration;
import java.util.Vector;

class GetTestBuilder extends TestBuilder {

  private static final String copyright = 
    "Licensed Materials-Property of Acme Software\n" + 
    "(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Software.";

  /**
   * Passes every argument unchanged to TestBuilder; this class adds no instance fields, so all
   * configuration lives in the base class.
   */
  protected GetTestBuilder(String directory, Metamodel metamodel, Type type, int firstNum, boolean mode, boolean fullNames) {
    super(directory, metamodel, type, firstNum, mode, fullNames);
  }

  /**
   * Each group starts numbering at the first number plus the number of descriptors already
   * collected, so numbers run on across groups. If each buildTest call adds one descriptor and
   * firstNum is 1, containment gets 1–5, link 6–9, inheritance 10–19, reflective 20–34 and
   * composite 35–42. If any group fails, the method returns null and the cases built so far are
   * discarded.
   */
  public Vector build() {
    Vector vTestDescriptors = new Vector();

    if ( !buildContTests(vTestDescriptors, getFirstNum()) )
      return null;

    // Adding or reordering groups shifts the numbers of all later tests, since each group's start
    // depends on the current vector size.
    if ( !buildLinkTests(vTestDescriptors, getFirstNum() + vTestDescriptors.size()) )
      return null;

    if ( !buildInhTests(vTestDescriptors, getFirstNum() + vTestDescriptors.size()) )
      return null;

    if ( !buildReflectiveTests(vTestDescriptors, getFirstNum() + vTestDescriptors.size()) )
      return null;

    if ( !buildComplicatedTests(vTestDescriptors, getFirstNum() + vTestDescriptors.size()) ) 
      return null;

    return vTestDescriptors;
  }

  /**
   * Composite keys come in pairs: ntv/rtv, np/rp, nl/rl and nc/rc. The r key of each pair is the
   * recursive variant in makeDescription. makeCompContent writes steps only for ntv and rtv and
   * returns false for the other six.
   */
  private boolean buildComplicatedTests(Vector vTestDescriptors, int fn) {
    int i = fn;
    Vector vTemp = null;
    Vector vMks = new Vector();
    vMks.addElement("ntv");
    vMks.addElement("rtv");
    vMks.addElement("np");
    vMks.addElement("rp");
    vMks.addElement("nl");
    vMks.addElement("rl");
    vMks.addElement("nc");
    vMks.addElement("rc");

    Enumeration enumMks = vMks.elements();
    while ( enumMks.hasMoreElements() ) {
      // build test descriptor
      vTemp = new Vector();
      // Descriptor layout is fixed: element 0 is the suite name and element 1 the key, and
      // makeContent, makeCompContent, makeReflContent and makeDescription read exactly these two
      // positions.
      vTemp.addElement("comp");
      vTemp.addElement(enumMks.nextElement());
      // Post-increment gives the first key the number fn and each later key the next number. A
      // false from buildTest ends the group at once, leaving the remaining keys unbuilt.
      if ( !buildTest(i++, vTemp, vTestDescriptors))
        return false;
    }
    return true;
  }

  /**
   * Containment keys cover nested packages (sr) and all constructs (sa) in a session, nested
   * classes (cr) and all constructs (ca) in a package, and ce for a package with no constructs, as
   * makeDescription words them.
   */
  private boolean buildContTests(Vector vTestDescriptors, int fn) {
    int i = fn;
    Vector vTemp = null;
    Vector vMks = new Vector();
    vMks.addElement("sr");
    vMks.addElement("cr");
    vMks.addElement("sa");
    vMks.addElement("ca");
    vMks.addElement("ce");

    Enumeration enumMks = vMks.elements();
    while ( enumMks.hasMoreElements() ) {
      // build test descriptor
      vTemp = new Vector();
      vTemp.addElement("cont");
      vTemp.addElement(enumMks.nextElement());
      if ( !buildTest(i++, vTemp, vTestDescriptors))
        return false;
    }
    return true;
  }
  /**
   * Ten inheritance keys cover subclasses, superclasses, attributes and operations. The n prefix
   * matches the direct or local wording in makeDescription, r matches "all" and i matches
   * "inherited".
   */
  private boolean buildInhTests(Vector vTestDescriptors, int fn) {
    int i = fn;
    Vector vTemp = null;
    Vector vMks = new Vector();
    vMks.addElement("rsub");
    vMks.addElement("nsub");
    vMks.addElement("rsup");
    vMks.addElement("nsup");
    vMks.addElement("natt");
    vMks.addElement("ratt");
    vMks.addElement("iatt");
    vMks.addElement("nop");
    vMks.addElement("rop");
    vMks.addElement("iop");

    Enumeration enumMks = vMks.elements();
    while ( enumMks.hasMoreElements() ) {
      // build test descriptor
      vTemp = new Vector();
      vTemp.addElement("inh");
      vTemp.addElement(enumMks.nextElement());
      if ( !buildTest(i++, vTemp, vTestDescriptors))
        return false;
    }
    return true;
  }

  /**
   * re and ne expect null for a link that does not exist, with the recursive flag true and false
   * respectively; r1 and r2 expect one and two links.
   */
  private boolean buildLinkTests(Vector vTestDescriptors, int fn) {
    int i = fn;
    Vector vTemp = null;
    Vector vMks = new Vector();
    vMks.addElement("re");
    vMks.addElement("r1");
    vMks.addElement("r2");
    vMks.addElement("ne");

    Enumeration enumMks = vMks.elements();
    while ( enumMks.hasMoreElements() ) {
      // build test descriptor
      vTemp = new Vector();
      vTemp.addElement("link");
      vTemp.addElement(enumMks.nextElement());
      if ( !buildTest(i++, vTemp, vTestDescriptors))
        return false;
    }
    return true;
  }

  /**
   * Reflective keys come in families of three, for default tags (gdt), tags in set s1 (gt), sets
   * (gs), property names (gp) and link names (gl). Suffix 0 is the none-exist case, and suffixes 1
   * and 2 expect one and two results.
   */
  private boolean buildReflectiveTests(Vector vTestDescriptors, int fn) {
    int i = fn;
    Vector vTemp = null;
    Vector vMks = new Vector();
    vMks.addElement("gdt0");
    vMks.addElement("gdt1");
    vMks.addElement("gdt2");
    vMks.addElement("gt0");
    vMks.addElement("gt1");
    vMks.addElement("gt2");
    vMks.addElement("gs0");
    vMks.addElement("gs1");
    vMks.addElement("gs2");
    vMks.addElement("gp0");
    vMks.addElement("gp1");
    vMks.addElement("gp2");
    vMks.addElement("gl0");
    vMks.addElement("gl1");
    vMks.addElement("gl2");

    Enumeration enumMks = vMks.elements();
    while ( enumMks.hasMoreElements() ) {
      // build test descriptor
      vTemp = new Vector();
      vTemp.addElement("refl");
      vTemp.addElement(enumMks.nextElement());
      if ( !buildTest(i++, vTemp, vTestDescriptors))
        return false;
    }
    return true;
  }

  /**
   * Every test from this builder reports the same type code, "mg".
   */
  protected String getTestType() {
    return "mg";
  }

  /**
   * Dispatches on element 0 of the descriptor. Any suite without a branch here returns false, and
   * that includes the "cont" and "inh" descriptors that build creates.
   */
  protected boolean makeContent(TestScript ts, Vector vTestDescriptor) {
    String sTestDescriptor = null;
    sTestDescriptor = (String)vTestDescriptor.firstElement();
    if ( sTestDescriptor.equals("link") )
      return makeLinkContent(ts, vTestDescriptor);
    else if ( sTestDescriptor.equals("refl") )
      return makeReflContent(ts, vTestDescriptor);
    else if ( sTestDescriptor.equals("comp") )
      return makeCompContent(ts, vTestDescriptor);
    else
      return false;
  }

  /**
   * Both handled keys build the same fixture: m1, p1 and p2 get tag t1 = v1 in the "" set, and p2
   * also gets t2 = v2 in set s1. Two get queries then run. The ntv and rtv versions differ only in
   * the flag argument, "false" or "true", which matches the recursive wording in makeDescription.
   */
  protected boolean makeCompContent(TestScript ts, Vector vTestDescriptor) {
    String sTestDescriptor = null;
    sTestDescriptor = (String)vTestDescriptor.elementAt(1);
    if ( sTestDescriptor.equals("ntv") ) {
      // The set argument is passed as the two characters of a quoted literal, so the generated
      // script text contains a pair of quotes rather than nothing.
      ts.set("m1", "\"\"", "t1", "v1", "");
      ts.set("p1", "\"\"", "t1", "v1", "");
      ts.set("p2", "\"\"", "t1", "v1", "");
      ts.set("p2", "s1", "t2", "v2", "");
      // Criteria are flat triples of set, tag and value, in the same order the set calls take
      // them; three elements make one triple and six make two.
      Vector vValues = new Vector(3);
      vValues.addElement("\"\"");
      vValues.addElement("t1");
      vValues.addElement("v1");
      // From s with the flag false the expected result is "m1 p1". p2 carries the same t1 = v1
      // tag, yet only the rtv variant expects it from s.
      ts.get("s", "Type.all", vValues, "false", "m1 p1");  
      vValues = new Vector(6);
      vValues.addElement("\"\"");
      vValues.addElement("t1");
      vValues.addElement("v1");
      vValues.addElement("s1");
      vValues.addElement("t2");
      vValues.addElement("v2");
      // Querying p1 with both triples expects only p2, because m1 and p1 hold just the first
      // triple, so p2 is the one construct that matches the whole list.
      ts.get("p1", "Type.all", vValues, "false", "p2");  
    }
    else if ( sTestDescriptor.equals("rtv") ) {
      ts.set("m1", "\"\"", "t1", "v1", "");
      ts.set("p1", "\"\"", "t1", "v1", "");
      ts.set("p2", "\"\"", "t1", "v1", "");
      ts.set("p2", "s1", "t2", "v2", "");
      Vector vValues = new Vector(3);
      vValues.addElement("\"\"");
      vValues.addElement("t1");
      vValues.addElement("v1");
      // With the flag true the same query from s also returns p2, giving "m1 p1 p2"; the query
      // from p1 still expects only p2.
      ts.get("s", "Type.all", vValues, "true", "m1 p1 p2");  
      vValues = new Vector(6);
      vValues.addElement("\"\"");
      vValues.addElement("t1");
      vValues.addElement("v1");
      vValues.addElement("s1");
      vValues.addElement("t2");
      vValues.addElement("v2");
      ts.get("p1", "Type.all", vValues, "true", "p2");  
    }
    else {
      return false;
    }
    return true;
  }
  protected boolean makeLinkContent(TestScript ts, Vector vTestDescriptor) {
    String sTestDescriptor = null;

    sTestDescriptor = (String)vTestDescriptor.elementAt(1);
    return false;
  }

  /**
   * Returns true for every key, including gp2, which writes nothing, and any key that no branch
   * matches.
   */
  protected boolean makeReflContent(TestScript ts, Vector vTestDescriptor) {
    String sTestDescriptor = null;

    sTestDescriptor = (String)vTestDescriptor.elementAt(1);
    if ( sTestDescriptor.equals("gdt0") ) {
      // The last argument is the expected result: "null" for the none-exist cases, otherwise a
      // space-separated list of names, such as "t1 t2" after two tags are set.
      ts.getTags("c1", "\"\"", "null");
    }
    else if ( sTestDescriptor.equals("gdt1") ) {
      ts.set("c1", "\"\"", "t1", "v1", "");
      ts.getTags("c1", "\"\"", "t1");
    }
    else if ( sTestDescriptor.equals("gdt2") ) {
      ts.set("c1", "\"\"", "t1", "v1", "");
      ts.set("c1", "\"\"", "t2", "v2", "");
      ts.getTags("c1", "\"\"", "t1 t2");
    }
    else if ( sTestDescriptor.equals("gt0") ) {
      ts.getTags("c1", "s1", "null");
    }
    else if ( sTestDescriptor.equals("gt1") ) {
      ts.set("c1", "s1", "t1", "v1", "");
      ts.getTags("c1", "s1", "t1");
    }
    else if ( sTestDescriptor.equals("gt2") ) {
      ts.set("c1", "s1", "t1", "v1", "");
      ts.set("c1", "s1", "t2", "v1", "");
      ts.getTags("c1", "s1", "t2 t1");
    }
    else if ( sTestDescriptor.equals("gs0") ) {
      ts.getSets("c1", "null");
    }
    else if ( sTestDescriptor.equals("gs1") ) {
      ts.set("c1", "s1", "t1", "v1", "");
      ts.getSets("c1", "s1");
    }
    else if ( sTestDescriptor.equals("gs2") ) {
      ts.set("c1", "s1", "t1", "v1", "");
      ts.set("c1", "s2", "t2", "v2", "");
      ts.getSets("c1", "s1 s2");
    }

    else if ( sTestDescriptor.equals("gp0") ) {
      ts.setLabel("c2");
      ts.getProperties("c2", "null");
    }
    else if ( sTestDescriptor.equals("gp1") ) {
      ts.getProperties("c1", "name");
    }
    else if ( sTestDescriptor.equals("gp2") ) {
      // gp2 adds no script content
    }

    else if ( sTestDescriptor.equals("gl0") ) {
      ts.getLinks("c1", "null");
    }
    else if ( sTestDescriptor.equals("gl1") ) {
      ts.setLabel("c2");
      ts.getLinks("c1", "ownedElement");
    }
    else if ( sTestDescriptor.equals("gl2") ) {
      ts.setLabel("c2");
      ts.setLabel("c3");
      // Expects two link names from c2, where gl1 expects only "ownedElement" from c1.
      ts.getLinks("c2", "namespace ownedElement");
    }
    return true;
  }

  /**
   * The text starts as "Test if can get " plus a phrase for the suite and key. The none-exist
   * cases (ce, re, ne and the reflective keys ending in 0) replace that prefix with a whole "null
   * returned" sentence. For example, ("inh", "iatt") gives "Test if can get inherited attributes
   * of class". A pair that matches no branch keeps only the prefix, and the method always returns
   * true.
   */
  protected boolean makeDescription(TestScript ts, Vector vTestDescriptor) {
    String sMethod = "Test if can get ";
    String sSuite = (String)vTestDescriptor.firstElement();
    String sTestDescriptor = (String)vTestDescriptor.elementAt(1);
    if ( sSuite.equals("cont") && sTestDescriptor.equals("sr") ) {
      sMethod += "nested packages in session";
    }
    else if ( sSuite.equals("cont") && sTestDescriptor.equals("sa") ) {
      sMethod += "all constructs in session";
    }
    else if ( sSuite.equals("cont") && sTestDescriptor.equals("cr") ) {
      sMethod += "nested classes in package";
    }
    else if ( sSuite.equals("cont") && sTestDescriptor.equals("ca") ) {
      sMethod += "all constructs in package";
    }
    else if ( sSuite.equals("cont") && sTestDescriptor.equals("ce") ) {
      sMethod = "Test if null returned if try to get constructs ";
      sMethod += "in package but none exist.";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("rsub") ) {
      sMethod += "all subclasses of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("nsub") ) {
      sMethod += "direct subclasses of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("rsup") ) {
      sMethod += "all superclasses of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("nsup") ) {
      sMethod += "direct superclasses of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("natt") ) {
      sMethod += "local attributes of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("iatt") ) {
      sMethod += "inherited attributes of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("ratt") ) {
      sMethod += "all attributes of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("nop") ) {
      sMethod += "local operations of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("iop") ) {
      sMethod += "inherited operations of class";
    }
    else if ( sSuite.equals("inh") && sTestDescriptor.equals("rop") ) {
      sMethod += "all operations of class";
    }

    else if ( sSuite.equals("link") && sTestDescriptor.equals("re") ) {
      sMethod = "Test that null is returned if get link that does not exist for ";
      sMethod += "construct with recursive true";
    }
    else if ( sSuite.equals("link") && sTestDescriptor.equals("r1") ) {
      sMethod += "one link for construct with recursive true";
    }
    else if ( sSuite.equals("link") && sTestDescriptor.equals("r2") ) {
      sMethod += "two links for construct with recursive true";
    }
    else if ( sSuite.equals("link") && sTestDescriptor.equals("ne") ) {
      sMethod = "Test that null is returned if get link that does not exist for ";
      sMethod += "construct with recursive false";
    }

    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gdt0") ) {
      sMethod = "Test that null is returned if get default tag name for a ";
      sMethod += "construct and none exist";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gdt1") ) {
      sMethod += "default tag name for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gdt2") ) {
      sMethod += "two default tag names for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gt0") ) {
      sMethod = "Test that null is returned if get tag name for a ";
      sMethod += "construct and none exist";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gt1") ) {
      sMethod += "tag name for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gt2") ) {
      sMethod += "two tag names for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gs0") ) {
      sMethod = "Test that null is returned if get sets for a ";
      sMethod += "construct and none exist";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gs1") ) {
      sMethod += "a set for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gs2") ) {
      sMethod += "two sets for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gp0") ) {
      sMethod = "Test that null is returned if get property names for a ";
      sMethod += "construct and none exist";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gp1") ) {
      sMethod += "a property name for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gp2") ) {
      sMethod += "two property names for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gl0") ) {
      sMethod = "Test that null is returned if get link names for a ";
      sMethod += "construct and none exist";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gl1") ) {
      sMethod += "a link name for a construct";
    }
    else if ( sSuite.equals("refl") && sTestDescriptor.equals("gl2") ) {
      sMethod += "two link names for a construct";
    }

    else if ( sSuite.equals("comp") && sTestDescriptor.equals("ntv") ) {
      sMethod += "construct with specific tagged values";
    }
    else if ( sSuite.equals("comp") && sTestDescriptor.equals("rtv") ) {
      sMethod += "construct with specific tagged values recursively";
    }
    else if ( sSuite.equals("comp") && sTestDescriptor.equals("np") ) {
      sMethod += "construct with specific property values";
    }
    else if ( sSuite.equals("comp") && sTestDescriptor.equals("rp") ) {
      sMethod += "construct with specific property values recursively";
    }
    else if ( sSuite.equals("comp") && sTestDescriptor.equals("nl") ) {
      sMethod += "construct with specific links";
    }
    else if ( sSuite.equals("comp") && sTestDescriptor.equals("rl") ) {
      sMethod += "construct with specific links recursively";
    }
    else if ( sSuite.equals("comp") && sTestDescriptor.equals("nc") ) {
      sMethod += "construct with specific criteria";
    }
    else if ( sSuite.equals("comp") && sTestDescriptor.equals("rc") ) {
      sMethod += "construct with specific criteria recursively";
    }
    // The mode string is appended to every description, whichever branch ran.
    ts.setDescription(sMethod + getModeString());
    return true;
  }
}
