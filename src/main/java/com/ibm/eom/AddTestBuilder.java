package com.ibm.eom;

import java.util.Enumeration;
import java.util.Vector;

/** Builds and describes the add tests
 *
 *  Add one adds a single construct of the type, first with no name and
 *  then with a name. Add two adds two constructs of the type with no
 *  names. Both are done in session and in each container type of the
 *  type. Finally one of each type that can be contained in the type is
 *  added to a construct of the type.
 *
 **/
class AddTestBuilder extends TestBuilder {

/** copyright statement
 **/
private static final String copyright = "Licensed Materials-Property of IBM\n"
+ "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

/** constructor
 *  @param directory [in]  the test directory
 *  @param metamodel [in]  the metamodel
 *  @param type [in]  the type
 *  @param firstNum [in]  the first test number
 *  @param mode [in]  if in save memory mode
 *  @param fullNames [in]  if names are fully qualified
 **/
protected AddTestBuilder(String directory, Metamodel metamodel, Type type,
			 int firstNum, boolean mode, boolean fullNames) {
    super(directory, metamodel, type, firstNum, mode, fullNames);
}

/** build the tests
 **/
public Vector build() {
    // Tests are numbered consecutively from getFirstNum. If any single build fails, the whole list
    // is dropped and null is returned.
    Vector tests = new Vector();
    int testNum = getFirstNum();
    if (!buildAddOneTests(null, tests, testNum)) return null;
    // Add one builds two tests, unnamed then named, so it uses two numbers. Add two builds one
    // test and uses one number.
    testNum+=2;
    if (!buildAddTwoTests(null, tests, testNum))  return null;
    testNum++;
    Vector containerTypes =
	MetamodelManager.instance().getContainerTypes(getType());
    // When there are no container types, only the session tests and the one-of-each test are built.
    if (containerTypes == null) containerTypes = new Vector();
    for (Enumeration e = containerTypes.elements();
	 e.hasMoreElements(); ) {
	Type containerType = (Type) e.nextElement();
	if (!buildAddOneTests(containerType, tests, testNum))  return null;
	testNum+=2;
	if (!buildAddTwoTests(containerType, tests, testNum))  return null;
	testNum++;
    }
    // Example with first number 1 and two container types: session tests are 1 to 3, the
    // containers get 4 to 6 and 7 to 9, and one-of-each gets 10.
    if (!buildAddOneOfEachTests(null, tests, testNum)) return null;
    return tests;
}

/** set up the add one parameters
 *  @param container [in]  the container
 *  @param tests [in]  the tests
 *  @param testNum [in]  the test number
 **/
private boolean buildAddOneTests(Type container, 
    Vector tests, int testNum) {

    int localNum = testNum;
 
    // single, no name
    Vector parms = new Vector();
    // Parameters are read by position in makeContent: container (null means session), count as a
    // string, then a name prefix or "ModelAPI.null" for no name.
    parms.addElement(container);
    parms.addElement("1");
    parms.addElement("ModelAPI.null");
    if (!buildTest(localNum++, parms, tests)) return false;
 
    // single, with name
    parms = new Vector();
    parms.addElement(container);
    parms.addElement("1");
    parms.addElement("name");
    if (!buildTest(localNum++, parms, tests)) return false;
    return true;
}
 
/** set up the add two parameters
 *  @param container [in]  the container
 *  @param tests [in]  the tests
 *  @param testNum [in]  the test number
 **/
private boolean buildAddTwoTests(Type container,
    Vector tests, int testNum) {

        int localNum = testNum;
    Vector parms = new Vector();

    // add two, no names
    parms.addElement(container);
    parms.addElement("2");
    parms.addElement("ModelAPI.null");
    if (!buildTest(localNum++, parms, tests)) return false;
 
    return true;
}

/** set up the add one of each parameters
 *  @param container [in]  the container
 *  @param tests [in]  the tests
 *  @param testNum [in]  the test number
 **/
private boolean buildAddOneOfEachTests(Type container,
    Vector tests, int testNum) {

    Vector parms = new Vector();

    // no test if nothing can be contained
    parms.addElement(container);
    // "666" marks the one-of-each test for makeContent and makeDescription. The third parameter
    // then holds the contained types in place of a name.
    parms.addElement("666");
    Vector contained = getContainedTypes();
    // Having nothing containable is not a failure: no test is built and the number goes unused.
    if (contained.size() == 0) return true;
    parms.addElement(contained);
 
    if (!buildTest(testNum, parms, tests)) return false;

    return true;
}

/** get contained types
 *  @return a Vector of contained types
 **/
private Vector getContainedTypes() {
    // Collects every metamodel type whose container types include this builder's type.
    Vector h = new Vector();
    for (Enumeration e = getMetamodel().getAllTypes();
	 e.hasMoreElements(); ) {
	Type type = (Type) e.nextElement();
	Vector containerTypes = 
	    getMetamodel().getContainerTypes(type);
	if (containerTypes != null) {
	   if (containerTypes.contains(getType())) {
		h.addElement(type);
	   }
	}
    }
    return h;
}

/** get the test type for this builder
 *  @return "ma"
 **/
protected String getTestType() {
    return "ma";
}

/** make add one of each content
 *  @return a boolean true if successful
 **/
private boolean makeAddOneOfEachContent(TestScript t, Vector contained) {
    // Adds one construct of this type to the session, then one of each contained type inside it,
    // labelled contained1, contained2 and so on.
    t.add("s", "Type." + getName(getType()),
	null, "id");
    t.setLabel("container");
    Vector addedLabels = new Vector();
    int j = 0;
    for (Enumeration e = contained.elements();
	 e.hasMoreElements(); ) {
	Type type = (Type) e.nextElement();
	t.add("container", "Type." + getName(type),
	    null, "id");
	t.setLabel("contained" + (++j));
	addedLabels.addElement("contained" + j);
    }
    t.get("container", "Type.all", "false", addedLabels);
    return true;
}

/** make test content
 *  @param t [in]  the TestScript
 *  @param parameters [in]  the test parms
 *  @return a boolean true if success
 **/
protected boolean makeContent(TestScript t, Vector parameters) {

    Type container = (Type) parameters.firstElement();
    String whichContainer;
    // With a container, one is first added to the session and labelled "container". The constructs
    // under test then go into it rather than into "s".
    if (container != null) {
        whichContainer =  "container";
	t.add("s", "Type." + getName(container),
            whichContainer, "id");
	t.setLabel(whichContainer);
    }
    else whichContainer = "s";

    int numToAdd = 0;
    try {
	// A count that does not parse fails the content for this test.
	numToAdd = Integer.parseInt((String) parameters.elementAt(1));
    }
    catch (Exception e) {
	System.out.println(e);
	return false;
    }

    // Only the one-of-each test reaches this, since build always passes a null container with 666.
    if (container == null && numToAdd == 666)
	return makeAddOneOfEachContent(t, (Vector) parameters.elementAt(2));

    String name = "";

    Vector addedLabels = new Vector();
    int i;
    // Labels run from added1 to addedN, one for each construct.
    for (i = 1; i <= numToAdd; i++) {
	addedLabels.addElement(new String("added" + i));
    }

    String preface = "Type." + getName(getType());

    for (i = 0; i < addedLabels.size(); i++) {
	if (parameters.elementAt(2).equals("ModelAPI.null"))  {
	    name = "null";
	    t.add(whichContainer, preface, null, "id");
	}
	else {
	    // A name is the prefix plus a 1-based index, so prefix "name" gives name1, then name2.
	    name = "'" +
	    	(String) parameters.elementAt(2) + (i+1) + "'";
	    t.add(whichContainer, preface, 
		(String) parameters.elementAt(2) + (i+1), "id");
	}
	t.setLabel((String) addedLabels.elementAt(i));
    }
    // Reads the type back from the target and checks it against all the added labels.
    t.get(whichContainer, preface, "false", addedLabels);

    // Inside a container, also check each added construct's container link back to it, and the
    // container's contained link to all of them.
    if (container != null) {

	MetamodelManager manager = MetamodelManager.instance();
	Link containerLink = manager.getContainerLink
	    (getType(), container);
	// A missing link is printed but still returns success, and the remaining link checks are left
	// out.
	if (containerLink == null) {
            System.out.println("No container link for: " + 
                getName(getType()) + " in " + getName(container));
	    return true;
	}
	for (Enumeration e = addedLabels.elements();
	    e.hasMoreElements(); ) {
	    String addedLabel = (String) e.nextElement();
	    t.get(addedLabel, "Link." + getName(containerLink),
               "false", whichContainer);
	}
	Link containedLink = manager.getContainedLink
	    (getType(), container);
	if (containedLink == null) {
            System.out.println("No contained link for: " +
                getName(getType()) + " in " + getName(container));
	    return true;
	}
	t.get(whichContainer, "Link." + getName(containedLink),
               "false", addedLabels);
    }
    return true;
}

/** make test description
 *  @param t [in]  the TestScript
 *  @param parameters [in]  the test parms
 *  @return a boolean true if success
 **/
protected boolean makeDescription(TestScript t, Vector parameters) {
    // Needs container, count, and name or contained types, in that order.
    if (parameters.size() < 3) return false;
    String s = "Test if can add ";
    String plural = ""; // a plural "s"
    if (parameters.elementAt(1).equals("666")) {
	s += "one of each legal construct type to ";
	s += getType().toString();
	s += getModeString();
	t.setDescription(s);
	return true;
    }
    if (!parameters.elementAt(1).equals("1")) {
	s += parameters.elementAt(1) + " ";
	plural = "s";
    }
    // Example: null, "2", "ModelAPI.null" gives "Test if can add 2 <type>s to session with no
    // names" plus the mode string.
    s += getType().toString() + plural + " to ";
    if (parameters.firstElement() == null) {
	s += "session ";
    }
    else s += parameters.firstElement() + " " ;
    // With a single name, the trailing 1 matches the first name makeContent generates.
    if (parameters.elementAt(2).equals("ModelAPI.null")) 
	s += "with no name" + plural;
    else if (plural.equals("")) s += "with name " + parameters.elementAt(2) +
	1;
    else if (!plural.equals(""))
        s += "with names with prefix " + parameters.elementAt(2);
    s += getModeString();
    t.setDescription(s);
    return true;
}
}
