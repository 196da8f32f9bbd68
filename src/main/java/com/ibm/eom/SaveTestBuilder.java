package com.ibm.eom;

import java.util.Enumeration;
import java.util.Vector;

/**
  * SaveTestBuilder creates save tests
  * @see TestBuilder
  */
class SaveTestBuilder extends TestBuilder {

	private static final String copyright =
		"Licensed Materials-Property of Examplesoft\n"
			+ "(C) Copyright Examplesoft 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";
	private static final String CONTAINER = "container";
	private static final String CONSTRUCT = "construct";
	private static final String LINK = "link";
	private static final String VALUE = "value";
	/**
	 * Current test number, -1 until build runs. makeContent reads it to name the saved .xml file,
	 * so build must set it to the same number it passes to each buildTest call.
	 */
	int testNum = -1;
	/**
	   * SaveTestBuilder constructor builds a save test for the given type.
	   * @param directory String size at least 1.
	   * @param metamodel Metamodel not null.
	   * @param type Type valid within metamodel.
	   * @param firstNum int belong to [1, Integer.MAX_VALUE - 1].
	   * @param mode boolean true if EOM is in save memory mode.
	   * @param fullNames boolean true if names should be fully qualified.
	   * @see Type
	   * @see Metamodel
	   */
	protected SaveTestBuilder(
		String directory,
		Metamodel metamodel,
		Type type,
		int firstNum,
		boolean mode,
		boolean fullNames) {
		super(directory, metamodel, type, firstNum, mode, fullNames);
	}
	/**
	   * build returns a vector of the names of the tests that were built.
	   * @return Vector of String test names, or null if a test could not be built.
	   */
	public Vector build() {
		Vector tests = new Vector();
		// Numbers run in a row from getFirstNum: basic, link, then two container tests. For
		// example, firstNum 5 gives 5, 6, 7 and 8.
		testNum = getFirstNum();
		// first create the basic test
		if (!buildBasicSaveTest(tests, testNum))
			return null;
		testNum++;
		// now create the link test
		if (!buildSaveLinkTest(tests, testNum))
			return null;
		testNum++;
		// Now create add tests 
		Vector types = MetamodelManager.instance().getContainerTypes(getType());
		// if there are no container types, then return
		if (types == null)
			return tests;
		// Only the first container type is used. Both container tests add constructs of the tested
		// type to it, the first with one construct and the second with two.
		if (!buildAddSaveTest((Type) types.firstElement(), tests, testNum, 1))
			return null;
		testNum++;
		if (!buildAddSaveTest((Type) types.firstElement(), tests, testNum, 2))
			return null;
		testNum++;
		return tests;
	}
	/**
	   * buildBasicSaveTest creates the basic save test.
	   * @param tests Vector not null.
	   * @param num int belong to [1, Integer.MAX_VALUE - 1].
	   * @see Vector
	   */
	private boolean buildBasicSaveTest(Vector tests, int num) {
		// The args hold "1" alone to mark the basic test; makeContent and makeDescription branch
		// on it.
		Vector v = new Vector();
		// 1 indicates basic test
		v.addElement("1");
		if (!buildTest(num, v, tests))
			return false;
		return true;
	}
	/**
	   * buildAddSaveTest builds a save test adding count constructs to a container.
	   * @param type Type that is container of test construct
	   * @param tests Vector not null.
	   * @param num int belong to [1, Integer.MAX_VALUE - 1].
	   * @param count int number of constructs added to the container.
	   * @see Vector
	   */
	private boolean buildAddSaveTest(Type type, Vector tests, int num, int count) {
		// The args for a container test are "3", the container Type, then the count as a string,
		// which makeContent parses back to an int.
		Vector v = new Vector();
		// 3 indicates type of test
		v.addElement("3");
		v.addElement(type);
		v.addElement(String.valueOf(count));
		if (!buildTest(num, v, tests))
			return false;
		return true;
	}
	/**
	   * buildSaveLinkTest builds the save link test.
	   * @param tests Vector not null.
	   * @param num int belong to [1, Integer.MAX_VALUE - 1].
	   * @see Vector
	   */
	private boolean buildSaveLinkTest(Vector tests, int num) {
		Vector v = new Vector();
		// 2 indicates link test
		v.addElement("2");
		if (!buildTest(num, v, tests))
			return false;
		return true;
	}
	/**
	   * getContainedTypes returns a Vector of types contained by this type.
	   * The vector elements will be of type Type.
	   * @return Vector of Type.
	   */
	private Vector getContainedTypes() {
		// Scans every type in the metamodel and keeps those whose container types include the
		// tested type. Returns an empty vector, never null, when none match.
		Vector containedTypes = new Vector();
		// loop over all types and ask for containers
		for (Enumeration e = getMetamodel().getAllTypes();
			e.hasMoreElements();
			) {
			Type t = (Type) e.nextElement();
			Vector containingTypes = getMetamodel().getContainerTypes(t);
			// if t's container types includes the desired type, then
			// t is a contained type.
			if (containingTypes != null) {
				if (containingTypes.contains(getType())) {
					containedTypes.addElement(t);
				}
			}
		}
		return containedTypes;
	}
	/**
	   * getTestType returns the test type of save tests
	   * @return String "ls"
	   */
	protected String getTestType() {
		return "ls";
	}
	/**
	   * makeAddOneOfEach adds to the test construct one construct of every type
	   * contained by the test's type.
	   * @param script TestScript valid.
	   * @param types Vector of Type
	   * @see TestScript
	   */
	private void makeAddOneOfEach(TestScript script, Vector types) {
		if (types == null || types.size() == 0)
			return;
		// Labels run contained1, contained2 and so on, in the order of the types vector.
		int num = 0;
		for (Enumeration e = types.elements(); e.hasMoreElements();) {
			Type t = (Type) e.nextElement();
			script.add(CONSTRUCT, "Type." + getName(t), null, "id");
			script.setLabel("contained" + ++num);
		}
	}
	/**
	   * makeContent adds the content of the tests - the script statements.
	   * @param script TestScript valid.
	   * @param args Vector. first must be "1" for basic test, "2" for 
	   * 		test involving setting links, and "3" for container test,
	   * 		which is followed by the container type and the number of
	   * 		constructs to add
	   * @return true if content was successfully made.
	   * @see TestScript
	   * @see Vector
	   */
	protected boolean makeContent(TestScript script, Vector args) {
		// Stays 0 for the container test, which saves only the container.
		int numLinks = 0;
		// if this is a link test, make the linked constructs first
		if (args.firstElement().equals("2"))
			numLinks = makeLinkedConstructs(script);
		Type type;
		// this creates the tested construct, or the container and its constructs
		if (args.firstElement().equals("1") || args.firstElement().equals("2")) {
			// The tested construct is labelled "construct"; makeProperties, makeSetLinks and the
			// save references refer to it by that label.
			script.add(
				"s",
				"Type." + getName(getType()),
				null,
				"id");
			script.setLabel(CONSTRUCT);
		} else {
			// Container path: the args are "3", the container Type, then the count string.
			type = (Type) args.elementAt(1);
			script.add("s", "Type." + getName(type), null, "id");
			script.setLabel(CONTAINER);
			// An unparsable count leaves num at 0, so the container is saved with no constructs
			// added to it.
			int num = 0;
			try {
				String s = (String) args.elementAt(2);
				num = Integer.parseInt(s);
			} catch (Exception e) {
			}
			// Each pass adds one construct of the tested type into the container labelled
			// "container".
			for (int i = 1; i <= num; i++) {
				script.add(
					CONTAINER,
					"Type." + getName(getType()),
					null,
					"id");
				script.getUUID();
			}
		}
		// properties
		if (args.firstElement().equals("1"))
			makeProperties(script);
		// the basic test makes its linked constructs after the properties
		if (args.firstElement().equals("1"))
			numLinks = makeLinkedConstructs(script);
		// if this is the basic or link test, then need to set links
		if (args.firstElement().equals("1") || args.firstElement().equals("2"))
			makeSetLinks(script);
		// if this is the basic test then the contained constructs must be added
		if (args.firstElement().equals("1"))
			makeAddOneOfEach(script, getContainedTypes());
		// do the SAVE
		Vector refs = new Vector();
		// Order of saved references: the basic test saves the construct, then link1 to linkN. The
		// link test saves the links first, then the construct. The container test saves only the
		// container.
		if (args.firstElement().equals("1")) {
			refs.addElement(CONSTRUCT);
			addLinkRefs(refs);
		} else if (args.firstElement().equals("2")) {
			addLinkRefs(refs);
			refs.addElement(CONSTRUCT);
		} else
			refs.addElement(CONTAINER);
		// The file name comes from the testNum field, not from the number passed to buildTest.
		script.save(refs, getTestName(testNum) + ".xml", 1);
		return true;
	}
	/**
	   * addLinkRefs adds the label of every non-containment link construct, in getLinks order.
	   * @param refs Vector not null.
	   */
	private void addLinkRefs(Vector refs) {
		Vector links = getMetamodel().getLinks(getType());
		if (links == null)
			return;
		for (int i = 0; i < links.size(); i++)
			if (!((Link) links.elementAt(i)).isContainment())
				refs.addElement(LINK + (i + 1));
	}
	/**
	   * makeDescription adds the descriptions of the tests - the comment statements.
	   * @param script TestScript valid.
	   * @param args Vector. first must be "1" for basic test, "2" for 
	   * 		test involving setting links, and "3" for container test,
	   * 		which is followed by the container type and the number of
	   * 		constructs to add
	   * @return true if description was successfully made.
	   * @see TestScript
	   * @see Vector
	   */
	protected boolean makeDescription(TestScript script, Vector args) {
		// checks what kind of test this is
		if (args.size() < 1)
			return false;
		String desc = "Test if can save ";
		if (args.firstElement().equals("1")) {
			desc +=
				"properties, links, tagged values, and sets of tagged values for ";
			desc += getType().toString();
		} else if (args.firstElement().equals("2")) {
			desc += "links of ";
			desc += getType().toString();
			desc += " if linked construct added before links are set";
		} else if (args.elementAt(2).equals("1")) {
			// container test with a single construct
			desc += getType().toString();
			desc += " added to container";
		} else { // container test with two constructs
			// Any count other than "1" is described as two constructs.
			desc += "2 ";
			desc += getType().toString();
			desc += "s added to container";
		}
		desc += getModeString();
		script.setDescription(desc);
		return true;
	}
	/**
	   * makeLinkedConstructs adds a construct to the session for every
	   * non-containment link of the given type.
	   * @param script TestScript valid.
	   * @return int number of linked constructs added to the script
	   * @see TestScript
	   */
	private int makeLinkedConstructs(TestScript script) {
		// Labels are link1, link2 and so on, by position in getLinks. Containment links still use
		// up a position, so labels can skip a number. makeSetLinks walks the same order to find
		// each label.
		Vector links = getMetamodel().getLinks(getType());
		int numLinks = 0;
		if (links == null || links.size() == 0)
			return numLinks;
		for (int i = 0; i < links.size(); i++) {
			Link link = (Link) links.elementAt(i);
			Type type = link.getLegalType();
			if (!link.isContainment()) {
				script.add("s", "Type." + getName(type), null, "id");
				script.setLabel(LINK + (i + 1));
				numLinks++;
			}
		}
		return numLinks;
	}
	/**
	   * makeProperties makes properties for the given script.  For each property
	   * of the type of the script that is not a Class, a <set> command is made
	   * where the value is the first legal value of the property, or a default
	   * value if it has none.  For each property that is a class, a linked
	   * construct is created and the link is set.  Also, default tagged values
	   * and tagged values in sets are set.
	   * @param script TestScript must not be null.
	   * @see TestScript
	   */
	private void makeProperties(TestScript script) {
		Vector properties = getMetamodel().getProperties(getType());
		if (properties == null || properties.size() == 0)
			return;
		for (int i = 0; i < properties.size(); i++) {
			Property prop = (Property) properties.elementAt(i);
			// if this is regular property then set the
			// property to a value
			if (!prop.isClass()) {
				// The default value is "value" plus the 1-based position of the property, e.g.
				// "value3" for the third property.
				String value = VALUE + (i + 1);
				if (!prop.getLegalValues().equals("")) {
					String legals = prop.getLegalValues();
					// A list that contains a space yields its first word; a list holding a
					// single word yields that word.
					int space = legals.indexOf(" ");
					if (space != -1)
						value = legals.substring(0, space);
					else
						value = legals;
				}
				script.set(CONSTRUCT, getName(prop), value, "");
			} else { // class property - make linked construct and set link
				// A Class property gets a new construct labelled value<n>, with the same n as its
				// position. The construct's link is then pointed at that construct.
				Type childType = prop.getType();
				Link link = prop.getLink();
				script.create("Type." + getName(childType), "id");
				script.setLabel(VALUE + (i + 1));
				script.add(
					CONSTRUCT,
					"Link." + getName(link),
					VALUE + (i + 1),
					"");
			}
		}
		// Fixed tagged values. An empty set name gives default tag-value pairs; sets s1 and s2
		// each get two pairs.
		script.set(CONSTRUCT, "", "t", "v", "");
		script.set(CONSTRUCT, "", "t1", "v1", "");
		script.set(CONSTRUCT, "s1", "st1", "stv1", "");
		script.set(CONSTRUCT, "s1", "st12", "stv12", "");
		script.set(CONSTRUCT, "s2", "st2", "stv2", "");
		script.set(CONSTRUCT, "s2", "st22", "stv22", "");
	}
	/**
	   * makeSetLinks sets every non-containment link of the tested construct
	   * to its linked construct.
	   * @param script TestScript must not be null.
	   * @see TestScript
	   */
	private void makeSetLinks(TestScript script) {
		Vector links = getMetamodel().getLinks(getType());
		if (links == null || links.size() == 0)
			return;
		for (int i = 0; i < links.size(); i++) {
			Link link = (Link) links.elementAt(i);
			// only non-containment links are set
			if (!link.isContainment()) {
				// The link's position gives the label suffix, matching the label
				// makeLinkedConstructs assigned to that link.
				script.add(
					CONSTRUCT,
					"Link." + getName(link),
					LINK + (i + 1),
					"");
			}
		}
	}
}
