/*
 * Generates the reflective "get" test scripts. build walks five fixed groups of two-element keys
 * (category, then case code) and hands each key with a running test number to the inherited
 * buildTest, collecting results in one Vector. The overridden makeContent and makeDescription take
 * a key of the same shape to write TestScript steps and a description. The category and case
 * strings in the build lists must therefore match the strings tested there. A failure in any group
 * aborts the whole build with null.
 */
package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

class GetTestBuilder extends TestBuilder {
  private static final String copyright =
    "Licensed Materials-Property of Fabrikam Labs\n(C) Copyright Fabrikam Labs 1999" +
    "-All Rights Reserved.\nUS Government Users Restricted " +
    "Rights-Use, duplication or disclosure\nrestricted by GSA ADP " +
    "Schedule Contract with Fabrikam Labs.";

  /**
   * Adds no state of its own; every argument goes unchanged to TestBuilder.
   */
  protected GetTestBuilder(String directory, Metamodel metamodel, Type type,
                           int firstNum,
                           boolean mode,
                           boolean fullNames) {
    super(directory, metamodel, type, firstNum,
          mode, fullNames);
  }

  /**
   * Groups run in a fixed order: cont (5 keys), link (4), inh (10), refl (15), comp (8), 42 keys
   * in all. A false from any group returns null, so the caller gets either the full Vector or
   * nothing and the partial results are dropped.
   */
  public Vector build() {
    Vector tests = new Vector();
    if (!buildContTests(tests, getFirstNum()))
      return null;
    // Each later group starts numbering at getFirstNum() plus the tests gathered so far; with
    // firstNum 1 and five cont tests added, the link group starts at 6.
    if (!buildLinkTests(tests, getFirstNum() + tests.size()))
      return null;
    if (!buildInhTests(tests, getFirstNum() + tests.size()))
      return null;
    if (!buildReflectiveTests(tests, getFirstNum() + tests.size()))
      return null;
    if (!buildComplicatedTests(tests, getFirstNum() + tests.size()))
      return null;
    return tests;
  }
  /**
   * Builds the eight comp keys. testNumber rises once per key in list order, and the first false
   * from buildTest stops the loop and reports failure.
   */
  private boolean buildComplicatedTests(Vector tests, int firstTest) {
    int testNumber = firstTest;
    // Per makeDescription, each n code has an r partner described as recursive; only ntv and rtv
    // have script content in makeCompContent.
    Vector t3 = new Vector();
    t3.addElement("ntv");
    t3.addElement("rtv");
    t3.addElement("np");
    t3.addElement("rp");
    t3.addElement("nl");
    t3.addElement("rl");
    t3.addElement("nc");
    t3.addElement("rc");
    Enumeration e03 = t3.elements();
    while (e03.hasMoreElements()) {
      Vector key = new Vector();
      key.addElement("comp");
      key.addElement((String)e03.nextElement());
      // The if/continue/else form is an early exit: the first failing key returns false and leaves
      // the later keys unbuilt.
      if (buildTest(testNumber++, key, tests))
        continue;
      else
        return false;
    }
    return true;
  }
  /**
   * Builds the five cont keys; makeDescription words them as nested or all contents of a session
   * or package, with ce as the case where none exist.
   */
  private boolean buildContTests(Vector tests, int firstTest) {
    int testNumber = firstTest;
    Vector t2 = new Vector();
    t2.addElement("sr");
    t2.addElement("cr");
    t2.addElement("sa");
    t2.addElement("ca");
    t2.addElement("ce");
    Enumeration e02 = t2.elements();
    while (e02.hasMoreElements()) {
      Vector key = new Vector();
      key.addElement("cont");
      key.addElement((String)e02.nextElement());
      if (buildTest(testNumber++, key, tests))
        continue;
      else
        return false;
    }
    return true;
  }
  /**
   * Builds the ten inh keys, per makeDescription: r and n prefixes pick all versus direct sub- and
   * superclasses, and n, i or r before att or op pick local, inherited or all members.
   */
  private boolean buildInhTests(Vector tests, int firstTest) {
    int testNumber = firstTest;
    Vector t4 = new Vector();
    t4.addElement("rsub");
    t4.addElement("nsub");
    t4.addElement("rsup");
    t4.addElement("nsup");
    t4.addElement("natt");
    t4.addElement("ratt");
    t4.addElement("iatt");
    t4.addElement("nop");
    t4.addElement("rop");
    t4.addElement("iop");
    Enumeration e04 = t4.elements();
    while (e04.hasMoreElements()) {
      Vector key = new Vector();
      key.addElement("inh");
      key.addElement((String)e04.nextElement());
      if (buildTest(testNumber++, key, tests))
        continue;
      else
        return false;
    }
    return true;
  }
  /**
   * Builds the four link keys; re and ne are the cases makeDescription words as returning null.
   */
  private boolean buildLinkTests(Vector tests, int firstTest) {
    int testNumber = firstTest;
    Vector t1 = new Vector();
    t1.addElement("re");
    t1.addElement("r1");
    t1.addElement("r2");
    t1.addElement("ne");
    Enumeration e01 = t1.elements();
    while (e01.hasMoreElements()) {
      Vector key = new Vector();
      key.addElement("link");
      key.addElement((String)e01.nextElement());
      if (buildTest(testNumber++, key, tests))
        continue;
      else
        return false;
    }
    return true;
  }
  /**
   * Builds fifteen refl keys: five query kinds (gdt, gt, gs, gp, gl), each with suffix 0, 1 or 2,
   * matching the none, one or two names makeDescription names for that case.
   */
  private boolean buildReflectiveTests(Vector tests, int firstTest) {
    int testNumber = firstTest;
    Vector t5 = new Vector();
    t5.addElement("gdt0");
    t5.addElement("gdt1");
    t5.addElement("gdt2");
    t5.addElement("gt0");
    t5.addElement("gt1");
    t5.addElement("gt2");
    t5.addElement("gs0");
    t5.addElement("gs1");
    t5.addElement("gs2");
    t5.addElement("gp0");
    t5.addElement("gp1");
    t5.addElement("gp2");
    t5.addElement("gl0");
    t5.addElement("gl1");
    t5.addElement("gl2");
    Enumeration e05 = t5.elements();
    while (e05.hasMoreElements()) {
      Vector key = new Vector();
      key.addElement("refl");
      key.addElement((String)e05.nextElement());
      if (buildTest(testNumber++, key, tests))
        continue;
      else
        return false;
    }
    return true;
  }
  /**
   * Fixed type code reported for every test this builder makes.
   */
  protected String getTestType() {
    return "mg";
  }

  /**
   * Dispatches on the key's first element; only link, refl and comp have content writers, and any
   * other category, including cont and inh, returns false.
   */
  protected boolean makeContent(TestScript script, Vector query) {
    String category = (String)query.firstElement();
    if (category.equals("link"))
      return makeLinkContent(script, query);
    else if (category.equals("refl"))
      return makeReflContent(script, query);
    else if (category.equals("comp"))
      return makeCompContent(script, query);
    else return false;
  }
  /**
   * Both handled cases write identical set steps and queries. They differ only in the fourth get
   * argument ("false" or "true") and in the first query's label list, which gains p2 under "true".
   * Any other comp code returns false.
   */
  protected boolean makeCompContent(TestScript script, Vector query) {
    String type = (String)query.elementAt(1);
    if (type.equals("ntv")) {
      // Each set call supplies label, set name, tag and value, the order the tag Vectors below
      // repeat as triples. m1, p1 and p2 share t1=v1 in the quoted-empty set, and p2 also has
      // t2=v2 in set s1.
      script.set("m1", "\"\"", "t1", "v1", "");
      script.set("p1", "\"\"", "t1", "v1", "");
      script.set("p2", "\"\"", "t1", "v1", "");
      script.set("p2", "s1", "t2", "v2", "");
      Vector namedTags = new Vector(3);
      namedTags.addElement("\"\"");
      namedTags.addElement("t1");
      namedTags.addElement("v1");
      // Three elements form one set/tag/value triple; the query starts from s and its last
      // argument names the labels m1 p1.
      script.get("s", "Type.all", namedTags, "false", "m1 p1");
      Vector sameTags = new Vector(6);
      sameTags.addElement("\"\"");
      sameTags.addElement("t1");
      sameTags.addElement("v1");
      sameTags.addElement("s1");
      sameTags.addElement("t2");
      sameTags.addElement("v2");
      // Six elements are two triples matching p2's two tags, so from p1 only p2 is listed.
      script.get("p1", "Type.all", sameTags, "false", "p2");
    } else if (type.equals("rtv")) {
      script.set("m1", "\"\"", "t1", "v1", "");
      script.set("p1", "\"\"", "t1", "v1", "");
      script.set("p2", "\"\"", "t1", "v1", "");
      script.set("p2", "s1", "t2", "v2", "");
      Vector namedTags = new Vector(3);
      namedTags.addElement("\"\"");
      namedTags.addElement("t1");
      namedTags.addElement("v1");
      // Same query with "true": p2, which also carries t1=v1, is now listed alongside m1 and p1.
      script.get("s", "Type.all", namedTags, "true", "m1 p1 p2");
      Vector sameTags = new Vector(6);
      sameTags.addElement("\"\"");
      sameTags.addElement("t1");
      sameTags.addElement("v1");
      sameTags.addElement("s1");
      sameTags.addElement("t2");
      sameTags.addElement("v2");
      script.get("p1", "Type.all", sameTags, "true", "p2");
    } else return false;
    return true;
  }
  protected boolean makeLinkContent(TestScript script, Vector query) {
    String type = (String)query.elementAt(1);
    return false;
  }
  /**
   * Each case writes setup steps, then one getTags, getSets, getProperties or getLinks call. That
   * call's last argument is "null" for the zero case, otherwise the space-separated names. Every
   * path, including unmatched codes, returns true.
   */
  protected boolean makeReflContent(TestScript script, Vector query) {
    String type = (String)query.elementAt(1);
    // The gdt cases use the quoted empty set name where the gt cases use s1; otherwise the two
    // groups match, and both list two tags in reverse set order (t2 t1).
    if (type.equals("gdt0")) {
      script.getTags("c1", "\"\"", "null");
    } else if (type.equals("gdt1")) {
      script.set("c1", "\"\"", "t1", "v1", "");
      script.getTags("c1", "\"\"", "t1");
    } else if (type.equals("gdt2")) {
      script.set("c1", "\"\"", "t1", "v1", "");
      script.set("c1", "\"\"", "t2", "v2", "");
      script.getTags("c1", "\"\"", "t2 t1");
    } else if (type.equals("gt0")) {
      script.getTags("c1", "s1", "null");
    } else if (type.equals("gt1")) {
      script.set("c1", "s1", "t1", "v1", "");
      script.getTags("c1", "s1", "t1");
    } else if (type.equals("gt2")) {
      script.set("c1", "s1", "t1", "v1", "");
      script.set("c1", "s1", "t2", "v1", "");
      script.getTags("c1", "s1", "t2 t1");
    } else if (type.equals("gs0")) {
      script.getSets("c1", "null");
    } else if (type.equals("gs1")) {
      script.set("c1", "s1", "t1", "v1", "");
      script.getSets("c1", "s1");
    } else if (type.equals("gs2")) {
      script.set("c1", "s1", "t1", "v1", "");
      script.set("c1", "s2", "t2", "v2", "");
      script.getSets("c1", "s1 s2");
    } else if (type.equals("gp0")) {
      // setLabel adds a second construct c2 before the query; gp0 asks c2 for properties and lists
      // "null", while gp1 asks c1 and lists name.
      script.setLabel("c2");
      script.getProperties("c2", "null");
    } else if (type.equals("gp1")) {
      script.getProperties("c1", "name");
    } else if (type.equals("gp2")) {
    } else if (type.equals("gl0")) {
      script.getLinks("c1", "null");
    } else if (type.equals("gl1")) {
      // The gl cases grow the labels from c1 alone to c1, c2 and c3; gl1 lists ownedElement on c1,
      // and gl2 lists namespace and ownedElement on c2.
      script.setLabel("c2");
      script.getLinks("c1", "ownedElement");
    } else if (type.equals("gl2")) {
      script.setLabel("c2");
      script.setLabel("c3");
      script.getLinks("c2", "namespace ownedElement");
    }
    return true;
  }
  /**
   * Starts from the prefix "Test if can get " and appends a phrase for the matched category and
   * code. Null-result cases replace the whole sentence, and an unmatched pair keeps only the
   * prefix.
   */
  protected boolean makeDescription(TestScript s, Vector q) {
    String description = "Test if can get ";
    String category = (String)q.firstElement();
    String type = (String)q.elementAt(1);
    if (category.equals("cont") && type.equals("sr"))
      description = description + "nested packages in session";
    else if (category.equals("cont") && type.equals("sa"))
      description = description + "all constructs in session";
    else if (category.equals("cont") && type.equals("cr"))
      description = description + "nested classes in package";
    else if (category.equals("cont") && type.equals("ca"))
      description = description + "all constructs in package";
    else if (category.equals("cont") && type.equals("ce"))
      description =
        "Test if null returned if try to get constructs " +
        "in package but none exist.";
    else if (category.equals("inh") && type.equals("rsub"))
      description = description + "all subclasses of class";
    else if (category.equals("inh") && type.equals("nsub"))
      description = description + "direct subclasses of class";
    else if (category.equals("inh") && type.equals("rsup"))
      description = description + "all superclasses of class";
    else if (category.equals("inh") && type.equals("nsup"))
      description = description + "direct superclasses of class";
    else if (category.equals("inh") && type.equals("natt"))
      description = description + "local attributes of class";
    else if (category.equals("inh") && type.equals("iatt"))
      description = description + "inherited attributes of class";
    else if (category.equals("inh") && type.equals("ratt"))
      description = description + "all attributes of class";
    else if (category.equals("inh") && type.equals("nop"))
      description = description + "local operations of class";
    else if (category.equals("inh") && type.equals("iop"))
      description = description + "inherited operations of class";
    else if (category.equals("inh") && type.equals("rop"))
      description = description + "all operations of class";
    else if (category.equals("link") && type.equals("re"))
      description =
        "Test that null is returned if get link that does not exist for " +
        "construct with recursive true";
    else if (category.equals("link") && type.equals("r1"))
      description = description +
        "one link for construct with recursive true";
    else if (category.equals("link") && type.equals("r2"))
      description = description +
        "two links for construct with recursive true";
    else if (category.equals("link") && type.equals("ne"))
      description =
        "Test that null is returned if get link that does not exist for " +
        "construct with recursive false";
    else if (category.equals("refl") && type.equals("gdt0"))
      description =
        "Test that null is returned if get default tag name for a " +
        "construct and none exist";
    else if (category.equals("refl") && type.equals("gdt1"))
      description = description +
        "default tag name for a construct";
    else if (category.equals("refl") && type.equals("gdt2"))
      description = description +
        "two default tag names for a construct";
    else if (category.equals("refl") && type.equals("gt0"))
      description =
        "Test that null is returned if get tag name for a " +
        "construct and none exist";
    else if (category.equals("refl") && type.equals("gt1"))
      description = description +
        "tag name for a construct";
    else if (category.equals("refl") && type.equals("gt2"))
      description = description +
        "two tag names for a construct";
    else if (category.equals("refl") && type.equals("gs0"))
      description =
        "Test that null is returned if get sets for a " +
        "construct and none exist";
    else if (category.equals("refl") && type.equals("gs1"))
      description = description +
        "a set for a construct";
    else if (category.equals("refl") && type.equals("gs2"))
      description = description +
        "two sets for a construct";
    else if (category.equals("refl") && type.equals("gp0"))
      description =
        "Test that null is returned if get property names for a " +
        "construct and none exist";
    else if (category.equals("refl") && type.equals("gp1"))
      description = description +
        "a property name for a construct";
    else if (category.equals("refl") && type.equals("gp2"))
      description = description +
        "two property names for a construct";
    else if (category.equals("refl") && type.equals("gl0"))
      description =
        "Test that null is returned if get link names for a " +
        "construct and none exist";
    else if (category.equals("refl") && type.equals("gl1"))
      description = description +
        "a link name for a construct";
    else if (category.equals("refl") && type.equals("gl2"))
      description = description +
        "two link names for a construct";
    else if (category.equals("comp") && type.equals("ntv"))
      description = description +
        "construct with specific tagged values";
    else if (category.equals("comp") && type.equals("rtv"))
      description = description +
        "construct with specific tagged values recursively";
    else if (category.equals("comp") && type.equals("np"))
      description = description +
        "construct with specific property values";
    else if (category.equals("comp") && type.equals("rp"))
      description = description +
        "construct with specific property values recursively";
    else if (category.equals("comp") && type.equals("nl"))
      description = description +
        "construct with specific links";
    else if (category.equals("comp") && type.equals("rl"))
      description = description +
        "construct with specific links recursively";
    else if (category.equals("comp") && type.equals("nc"))
      description = description +
        "construct with specific criteria";
    else if (category.equals("comp") && type.equals("rc"))
      description = description +
        "construct with specific criteria recursively";
    // getModeString() is appended in every case, and the method always returns true.
    s.setDescription(description + getModeString());
    return true;
  }
}
