package com.ibm.eom;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
  * SetTestBuilder creates set tests
  * @see TestBuilder
  */
class SetTestBuilder extends TestBuilder {

	private static final String copyright =
		"Licensed Materials-Property of Examplesoft\n"
			+ "(C) Copyright Examplesoft 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";
	/**
	 * Used as the value for a property with no legal values, and as the prefix of tagged values,
	 * e.g. "value1".
	 */
	private static final String DEFAULT = "value";
	/**
	   * SetTestBuilder constructor builds a set test for the given type.
	   * @param directory String size at least 1.
	   * @param metamodel Metamodel not null.
	   * @param type Type valid within metamodel.
	   * @param firstNum int belong to [1, Integer.MAX_VALUE - 1].
	   * @param mode boolean true if EOM is in save memory mode.
	   * @param fullNames boolean true if names should be fully qualified.
	   * @see Type
	   * @see Metamodel
	   */
	protected SetTestBuilder(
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
		// Property tests take numbers from getFirstNum on. Tag-value tests continue after them,
		// since each built test adds exactly one name. For example, firstNum 10 with three
		// property tests gives 10 to 12, then 13 to 18.
		Vector tests = new Vector();
		// build property tests
		if (!buildPropertyTests(tests, getFirstNum()))
			return null;
		// build other tests
		if (!buildTagValueTests(tests, getFirstNum() + tests.size()))
			return null;
		return tests;
	}
	/**
	   * buildPropertyTests constructs tests for all properties of the test type.
	   * This will construct one test for each legal value for each property.
	   * Note that a property with no legal values has a default legal value.
	   * If the test cannot be generated the method will return false, if no tests
	   * are necessary - ie if the given type has no properties - the method
	   * returns true.
	   * @param tests Vector not null.
	   * @param num int belong to [1, Integer.MAX_VALUE - 1].
	   * @see Vector
	   */
	private boolean buildPropertyTests(Vector tests, int num) {
		// each legal value of a property yields a single test
		Vector properties = getProperties();
		//	 if there are none, then we are done
		if (properties == null)
			return true;
		// One test per legal value, so "red green" gives two tests, and an empty list gives one
		// test with "value". A null properties vector means no tests and success. The first failed
		// build stops the loop and returns false.
		for (Enumeration e = properties.elements(); e.hasMoreElements();) {
			Property property = (Property) e.nextElement();
			String values = property.getLegalValues();
			if (values.equals(""))
				values = DEFAULT;
			// StringTokenizer splits on space, tab, newline, carriage return and form feed.
			StringTokenizer st = new StringTokenizer(values);
			while (st.hasMoreTokens()) {
				Vector v = new Vector();
				v.addElement(property);
				v.addElement(st.nextToken());
				if (!buildTest(num++, v, tests))
					return false;
			}
		}
		return true;
	}
	/**
	   * buildTagValueTests constructs tests for tagged values constructed
	   * with default, sets, and both.
	   * @param tests Vector not null.
	   * @param num int belong to [1, Integer.MAX_VALUE - 1].
	   * @see Vector
	   */
	private boolean buildTagValueTests(Vector tests, int num) {
		// construct a set command for each case in order
		int testNum = num;
		// 1 default tag-value pair
		Vector v = new Vector();
		// The args hold a kind tag, then set names, tags and values in the order makeContent reads
		// them. There are always six tests, numbered num to num + 5.
		v.addElement("1default");
		v.addElement("tag1");
		v.addElement(DEFAULT + 1);
		if (!buildTest(testNum++, v, tests))
			return false;
		// 2 default tag-value pairs
		v = new Vector();
		v.addElement("2default");
		v.addElement("tag1");
		v.addElement(DEFAULT + 1);
		v.addElement("tag2");
		v.addElement(DEFAULT + 2);
		if (!buildTest(testNum++, v, tests))
			return false;
		// 1 tag-value in one set
		v = new Vector();
		v.addElement("1set");
		v.addElement("set1");
		v.addElement("tag1");
		v.addElement(DEFAULT + 1);
		if (!buildTest(testNum++, v, tests))
			return false;
		// 2 tag-values in one set
		v = new Vector();
		v.addElement("2in1set");
		v.addElement("set1");
		v.addElement("tag1");
		v.addElement(DEFAULT + 1);
		v.addElement("tag2");
		v.addElement(DEFAULT + 2);
		if (!buildTest(testNum++, v, tests))
			return false;
		// 1 tag-value in 2 sets
		v = new Vector();
		// Both sets use the same tag name, "tag1", with different values.
		v.addElement("2in2set");
		v.addElement("set1");
		v.addElement("tag1");
		v.addElement(DEFAULT + 1);
		v.addElement("set2");
		v.addElement("tag1");
		v.addElement(DEFAULT + 2);
		if (!buildTest(testNum++, v, tests))
			return false;
		// default tag value and tag-value in set
		v = new Vector();
		v.addElement("combo");
		v.addElement("tag1");
		v.addElement(DEFAULT + 1);
		v.addElement("set1");
		v.addElement("tag2");
		v.addElement(DEFAULT + 2);
		if (!buildTest(testNum++, v, tests))
			return false;
		return true;
	}
	/**
	   * getTestType returns the test type of set tests
	   * @return String "ms"
	   */
	protected String getTestType() {
		return "ms";
	}
	/**
	   * makeContent adds the content of the tests - the script statements.
	   * @param script TestScript valid.
	   * @param args Vector. additional arguments to script.  This
	   * 		vector is not constant.
	   * @return true if content was successfully made.
	   * @see TestScript
	   * @see Vector
	   */
	protected boolean makeContent(TestScript script, Vector args) {
		Type type = getType();
		// the tested construct is added to the session
		script.add(
			"s",
			"Type." + getName(type),
			null,
			"id");
		// The label ties the later set and get statements to the construct just added to session
		// "s".
		String construct = "construct";
		script.setLabel(construct);
		// check if 1st argument is a property
		if (args.firstElement() instanceof Property) {
			// A property test's args are the Property, then one legal value. The get expects that
			// value in single quotes.
			String legalValue = (String) args.elementAt(1);
			String setName = "Property." + args.firstElement();
			script.set(construct, setName, legalValue, "");
			script.get(
				construct,
				setName,
				"'" + legalValue + "'");
		} else {
			// must be tagged value test
			String type1 = (String) args.firstElement();
			// Each tagged-value kind sets all its pairs first, then reads each one back, expecting
			// the value in single quotes. An empty set name means a default pair. An unknown kind
			// returns false, so buildATest writes no file.
			if (type1.equals("1set")) {
				// set 1 tagged value in 1 set
				String set = (String) args.elementAt(1);
				String tag = (String) args.elementAt(2);
				String value = (String) args.elementAt(3);
				script.set(construct, set, tag, value, "");
				script.get(construct, set, tag, "'" + value + "'");
			} else if (type1.equals("2in1set")) {
				// set 2 tagged values in 1 set
				String set = (String) args.elementAt(1);
				String tag1 = (String) args.elementAt(2);
				String value1 = (String) args.elementAt(3);
				String tag2 = (String) args.elementAt(4);
				String value2 = (String) args.elementAt(5);
				script.set(construct, set, tag1, value1, "");
				script.set(construct, set, tag2, value2, "");
				script.get(
					construct,
					set,
					tag1,
					"'" + value1 + "'");
				script.get(
					construct,
					set,
					tag2,
					"'" + value2 + "'");
			} else if (type1.equals("2in2set")) {
				// set 1 tagged value in each of 2 sets
				String set1 = (String) args.elementAt(1);
				String tag1 = (String) args.elementAt(2);
				String value1 = (String) args.elementAt(3);
				String set2 = (String) args.elementAt(4);
				String tag2 = (String) args.elementAt(5);
				String value2 = (String) args.elementAt(6);
				script.set(construct, set1, tag1, value1, "");
				script.set(construct, set2, tag2, value2, "");
				script.get(
					construct,
					set1,
					tag1,
					"'" + value1 + "'");
				script.get(
					construct,
					set2,
					tag2,
					"'" + value2 + "'");
			} else if (type1.equals("1default")) {
				// set 1 default tagged value pair
				String tag1 = (String) args.elementAt(1);
				String value1 = (String) args.elementAt(2);
				script.set(construct, "", tag1, value1, "");
				script.get(
					construct,
					"",
					tag1,
					"'" + value1 + "'");
			} else if (type1.equals("2default")) {
				// set 2 default tagged values
				String tag1 = (String) args.elementAt(1);
				String value1 = (String) args.elementAt(2);
				String tag2 = (String) args.elementAt(3);
				String value2 = (String) args.elementAt(4);
				script.set(construct, "", tag1, value1, "");
				script.set(construct, "", tag2, value2, "");
				script.get(
					construct,
					"",
					tag1,
					"'" + value1 + "'");
				script.get(
					construct,
					"",
					tag2,
					"'" + value2 + "'");
			} else if (type1.equals("combo")) {
				// one default and one in set
				String tag1 = (String) args.elementAt(1);
				String value1 = (String) args.elementAt(2);
				String set = (String) args.elementAt(3);
				String tag2 = (String) args.elementAt(4);
				String value2 = (String) args.elementAt(5);
				script.set(construct, "", tag1, value1, "");
				script.set(construct, set, tag2, value2, "");
				script.get(
					construct,
					"",
					tag1,
					"'" + value1 + "'");
				script.get(
					construct,
					set,
					tag2,
					"'" + value2 + "'");
			} else
				return false;
		}
		return true;
	}
	/**
	   * makeDescription adds the descriptions of the tests - the comment statements.
	   * @param script TestScript valid.
	   * @param args Vector. additional arguments to script.  This
	   * 		vector is not constant.
	   * @return true if description was successfully made.
	   * @see TestScript
	   * @see Vector
	   */
	protected boolean makeDescription(TestScript script, Vector args) {
		String desc = "Test if can set ";
		// check if the args starts with a property
		if (args.firstElement() instanceof Property) {
			desc += args.firstElement();
			desc += " of ";
			desc += getType();
			desc += " to ";
			desc += args.elementAt(1);
		} else {
			// must be tagged value test
			String type = (String) args.firstElement();
			// An unknown kind adds nothing here, so the description keeps only the prefix and the
			// mode text; makeContent rejects that kind afterwards.
			if (type.equals("1default")) {
				desc += "default tagged value pair for ";
				desc += getType();
			} else if (type.equals("2default")) {
				desc += "two default tagged value pairs for ";
				desc += getType();
			} else if (type.equals("1set")) {
				desc += "tagged value pair in a set for ";
				desc += getType();
			} else if (type.equals("2in1set")) {
				desc += "two tagged value pairs in a set for ";
				desc += getType();
			} else if (type.equals("2in2set")) {
				desc += "a tagged value pair in two sets for ";
				desc += getType();
			} else if (type.equals("combo")) {
				desc += "a default tagged value pair and a ";
				desc += "tagged value pair in a set for ";
				desc += getType();
			}
		}
		desc += getModeString();
		script.setDescription(desc);
		return true;
	}
}
