package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Builds tests for save.
 */
class SaveTestBuilder extends TestBuilder {

	/**
	 * These are the labels that the scripts use to name constructs.
	 */
	private static final String CONTAINER = "container";
	private static final String CONSTRUCT = "construct";
	private static final String LINK = "link";
	private static final String VALUE = "value";
	
	/**
	 * This holds -1 until build() assigns the first test number.
	 */
	int testNum;

	/**
	 * Constructor.
	 *
	 * @param directory Directory of the tests
	 * @param metamodel Accesses type-specific information
	 * @param type Type to be introduced
	 * @param firstNum First number for tests
	 * @param mode Specify true for save memory mode
	 * @param fullNames Specify true for fully qualified names
	 */
	protected SaveTestBuilder(
		String directory,
		Metamodel metamodel,
		Type type,
		int firstNum,
		boolean mode,
		boolean fullNames)
	{
		super(directory, metamodel, type, firstNum, mode, fullNames);
		testNum = -1;
	}

	/**
	 * Builds tests to save each Type.
	 *
	 * @return Vector with the test specs;
	 *   null if failed
	 */
	public Vector build() {
		// Tests are numbered consecutively from getFirstNum(): with a first number of 5, the tests
		// are 5, 6, 7 and 8. A single failure returns null and discards them all.
		Vector buf = new Vector();

		// Test if can save the given UML construct
		testNum = getFirstNum();
		if (!buildBasicSaveTest(buf, testNum)) {
			return null;
		}
		testNum++;

		// Test if can save correct result if linked UML construct added
		// before any of the links are set
		if (!buildSaveLinkTest(buf, testNum)) {
			return null;
		}
		testNum++;

		// Get types that can contain the type that will be added
		Vector types = MetamodelManager.instance(). getContainerTypes(getType());
		// With no container types, only the first two tests are returned.
		if (types == null) {
			return buf;
		}

		// Test add save with one construct added to container
		if (!buildAddSaveTest((Type)types.firstElement(), buf, testNum, 1)) {
			return null;
		}
		testNum++;

		// Test add save with >one constructs added to container
		if (!buildAddSaveTest((Type)types.firstElement(), buf, testNum, 2)) {
			return null;
		}
		testNum++;

		return buf;
	}

	/*
	 * Builds test if can save the UML construct that is the subject of test
	 * @param buf Vector to hold the test script spec
	 * @param num Number of the test
	 */
	private boolean buildBasicSaveTest(Vector buf, int num) {
		Vector spec = new Vector();

		// Use mode 1 for this test
		spec.addElement("1");

		if (!buildTest(num, spec, buf)) {
			return false;
		}

		return true;
	}

	/*
	 * Builds test if can save the containing construct that contains eltType
	 * which is the type that is being tested
	 * @param eltType The type to add to the container for the test
	 * @param buf Vector to hold the test script spec
	 * @param num Number of the test
	 * @param howMany Number to add to container
	 */
	private boolean buildAddSaveTest(Type eltType, Vector buf, int num, int howMany) {
		Vector spec = new Vector();
		// Spec format: "1" is the basic test, "2" the linked-first test, and "3" the container
		// test, followed by the container type and the count as a string.
		spec.addElement("3");
		spec.addElement(eltType);
		spec.addElement(String.valueOf(howMany));

		if (!buildTest(num, spec, buf)) {
			return false;
		}

		return true;
	}

	/*
	 * Builds test if can save the correct result if linked UML construct
	 * added before any of the links are set
	 * @param buf Vector to hold the test script spec
	 * @param num Number of the test
	 */
	private boolean buildSaveLinkTest(Vector buf, int num) {
		Vector spec = new Vector();

		// Use mode 2 for this test
		spec.addElement("2");

		if (!buildTest(num, spec, buf)) {
			return false;
		}

		return true;
	}

	/*
	 * Gets types that can be contained by the type that is the subject of test.
	 * @returns types that can be contained by the type that is the subject of test
	 */
	private Vector getContainedTypes() {
		// This inverts the container relation: it keeps every type whose containers include the
		// tested type.
		Vector containedTypes = new Vector();
		Enumeration possibleTypes = getMetamodel().getAllTypes();
		while (possibleTypes.hasMoreElements()) {
			Type testType = (Type)possibleTypes.nextElement();
			Vector posContainers = getMetamodel().getContainerTypes(testType);
			if (posContainers != null && posContainers.contains(getType())) {
				containedTypes.addElement(testType);
			}
		}
		return containedTypes;
	}

	/*
	 * Gets testtype label.
	 * @returns testtype label
	 */
	protected String getTestType() {
		return "ls";
	}

	/*
	 * Adds elems and create labels for each element in the vector.
	 * @param script Adds to this test script
	 * @param containedTypes Adds the types in this vector
	 */
	private void makeAddOneOfEach(TestScript script, Vector containedTypes) {
		if (containedTypes == null || containedTypes.size() == 0) {
			return;
		}

		int i = 0;
		Enumeration e = containedTypes.elements();
		while (e.hasMoreElements()) {
			Type type = (Type)e.nextElement();
			// Labels run contained1, contained2, and so on, in enumeration order.
			script.add(CONSTRUCT, "Type." + getName(type), null, "id");
			script.setLabel("contained" + (++i));
		}
	}

	/*
	 * Creates the test script for this test.
	 * @param script builds the test script
	 * @param spec specifiers for the test
	 * @return true if succeeded; false otherwise
	 */
	protected boolean makeContent(TestScript script, Vector spec) {
		Type eltType;
		String linkName;
		int numLinks = 0;
		int howMany = 0;

		// For save linked construct test, create linked construct
		if (spec.firstElement().equals("2")) {
			// Mode 2 creates the linked constructs before the tested construct; mode 1 creates
			// them after it. That order is what the two tests compare.
			numLinks = makeLinkedConstructs(script);
		}

		// For basic save test and save linked construct test, create construct to save
		if (spec.firstElement().equals("1") || spec.firstElement().equals("2")) {
			// Create the construct being tested
			script.add("s", "Type." + getName(getType()), null, "id");
			script.setLabel("construct");
		}
		// For add save test, create construct to hold subject of test
		else {
			// The containing construct
			eltType = (Type)spec.elementAt(1);
			script.add("s", "Type." + getName(eltType), null, "id");
			script.setLabel(CONTAINER);

			// Get number of element being added to container
			try {
				// If the count does not parse, howMany stays 0 and nothing is added to the
				// container.
				howMany = Integer.parseInt((String)spec.elementAt(2));
			}
			catch (Exception e) {
			}

			// Create the elements that are being added to the container
			for (int i = 1; i <= howMany ; i++) {
				// Create the element being tested
				script.add(CONTAINER, "Type." + getName(getType()), null, "id");
				script.getUUID();
			}
		}

		// For basic save test, initialize construct; for the other
		// tests, do not initialize
		if (spec.firstElement().equals("1")) {
			// Create and initialize properties of the construct
			makeProperties(script);
		}

		if (spec.firstElement().equals("1")) {
			// Create linked constructs
			numLinks = makeLinkedConstructs(script);
		}

		// For basic save test and save linked construct test, set all links
		if (spec.firstElement().equals("1") || spec.firstElement().equals("2")) {
			makeSetLinks(script);
		}

		// For generic save test, add one of each type that can be contained
		if (spec.firstElement().equals("1")) {
			makeAddOneOfEach(script, getContainedTypes());
		}

		// For save test, save the construct being tested
		Vector writeNames = new Vector();
		if (spec.firstElement().equals("1")) {
			writeNames.addElement(CONSTRUCT);

			// Add names of linked constructs that were created
			for (int i=1; i<=numLinks; i++) {
				linkName = getLinkLabel(i);
				writeNames.addElement(linkName);
			}
		}

		// For save linked construct test, write the linked constructs first,
		// and construct last
		else if (spec.firstElement().equals("2")) {
			// Add names of linked constructs that were created
			for (int i=1; i<=numLinks; i++) {
				linkName = getLinkLabel(i);
				writeNames.addElement(linkName);
			}

			// In mode 2 the construct is written after its linked constructs.
			writeNames.addElement(CONSTRUCT);
		}
		// For add save test, write only the container
		else {
			writeNames.addElement(CONTAINER);
		}
		
		// The file name uses the field testNum, which build() keeps equal to the number passed to
		// buildTest.
		script.save(writeNames, getTestName(testNum) + ".xml", 1);

		return true;
	}

	/*
	 * Creates description for the test.
	 * @param script builds the test script
	 * @param spec provides specifiers for creating the description
	 * @return true if succeeded; false otherwise
	 */
	protected boolean makeDescription(TestScript script, Vector spec) {
		String description = "";

		// An empty spec cannot be described.
		if (spec.size() < 1) {
			return false;
		}

		description = "Test if can save ";

		if (spec.firstElement().equals("1")) {
			description += "properties, links, tagged values, and sets of tagged values";
			description += " for " + getType().toString();
		}
		else if (spec.firstElement().equals("2")) {
			description += "links of ";
			description += getType().toString();
			description += " if linked construct added before links are set";
		}
		else {
			// Any count other than "1" is described as 2.
			boolean multOne = spec.elementAt(2).equals("1");
			if (multOne) {
				description += getType().toString();
				description += " added to container";
			}
			else {
				description += "2 ";
				description += getType().toString() + "s";
				description += " added to container";
			}
		}

		description += getModeString();
		script.setDescription(description);

		return true;
	}

	/*
	 * Creates the constructs linked to this construct.
	 * @param script The test script constructed for this test
	 * @return the number of links created for this construct
	 */
	private int makeLinkedConstructs(TestScript script) {
		int i;
		Link link;
		Type linkedType;
		Vector links = getMetamodel().getLinks(getType());
		int numLinks = 0;

		if (links == null || links.size() == 0) {
			return numLinks;
		}

		// Create each linked construct
		for (i=0; i<links.size(); i++) {
			link = (Link) links.elementAt(i);
			linkedType = link.getLegalType();

			// Do not create linked constructs if association
			// is a containment relationship
			if (link.isContainment() ) {
				continue;
			}

			script.add("s", "Type." + getName(linkedType), null, "id");
			// The label uses the position in the full link list, so containment links leave gaps.
			// For example, links [containment, reference] yield only link2 with numLinks 1.
			// makeSetLinks uses the same numbering.
			script.setLabel(LINK + (i+1));
			numLinks++;
		}
			
		return numLinks;
	}

	/*
	 * Gets the label that makeLinkedConstructs gave the n-th linked construct.
	 * @param n Position of the linked construct, counting from 1
	 * @return label of that linked construct
	 */
	private String getLinkLabel(int n) {
		Vector links = getMetamodel().getLinks(getType());
		int count = 0;
		for (int i=0; links != null && i<links.size(); i++) {
			if (!((Link) links.elementAt(i)).isContainment() && ++count == n) {
				return LINK + (i+1);
			}
		}
		return LINK + n;
	}

	/*
	 * Creates and initializes properties for this construct.
	 * @param script The test script constructed for this test
	 */
	private void makeProperties(TestScript script) {
		int i;
		Property property;
		Link link;
		Type type;
		String value;
		Vector properties = getMetamodel().getProperties(getType());

		if (properties == null || properties.size() == 0) {
			return;
		}

		// Check each property
		for (i=0; i < properties.size(); i++) {
			property = (Property) properties.elementAt(i);

			if (!property.isClass()) {
				// Values run value1, value2, and so on, by property position. An enumerated
				// property takes the first space-separated legal value: "public private" gives
				// "public". A one-word list keeps valueN.
				value = VALUE + (i+1);

				// Find an available attribute if attribute is enumerated type
				if (!property.getLegalValues().equals("")) {
					String legalValues = property.getLegalValues();
					int endIndex = legalValues.indexOf(" ");
					if (endIndex != -1) {
						value = legalValues.substring(0, endIndex);
					}
				}

				script.set(CONSTRUCT, getName(property), value, "");
			}
			else {
				// Create value for the class-type attribute
				type = property.getType();
				link = property.getLink();
				script.create("Type." + getName(type), "id");
				// The class-type value is created under the label valueN and then linked from the
				// construct.
				script.setLabel("value" + (i+1));
		
				// Point to the value from the main construct
				script.add("construct", "Link." + getName(link), VALUE + (i+1), "");
			}
		}

		// Tagged values in the unnamed set
		script.set(CONSTRUCT, "", "t", "v", "");
		// The unnamed set "" gets two tags, and the named sets s1 and s2 exercise the
		// XMI.extension output.
		script.set(CONSTRUCT, "", "t1", "v1", "");

		// Tagged values in named sets
		script.set(CONSTRUCT, "s1", "st1", "stv1", "");
		script.set(CONSTRUCT, "s1", "st12", "stv12", "");
		script.set(CONSTRUCT, "s2", "st2", "stv2", "");
		script.set(CONSTRUCT, "s2", "st22", "stv22", "");
	}

	/*
	 * Creates and sets the links for this construct.
	 * @param script The test script constructed for this test
	 */
	private void makeSetLinks(TestScript script) {
		int i;
		Link link;
		Vector links = getMetamodel().getLinks(getType());

		if (links == null || links.size() == 0) {
			return;
		}

		// Create each link
		for (i=0; i<links.size(); i++) {
			link = (Link) links.elementAt(i);
			// Set the link
			if (!link.isContainment()) {
				// The target label matches the one makeLinkedConstructs gave for the same link
				// index.
				script.add("construct", "Link." + getName(link), LINK + (i+1), "");
			}
		}
	}
}
