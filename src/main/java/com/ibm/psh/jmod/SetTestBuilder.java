package com.ibm.psh.jmod;

import java.util.Enumeration;

/**
 * Builds set tests.
 */

class SetTestBuilder extends TestBuilder {
	private static final java.lang.String copyright = "Licensed Materials-Property of Acme\n" +
	                                                  "(C) Copyright Acme Inc. 1999-All Rights Reserved.\n" +
	                                                  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	                                                  "restricted by GSA ADP Schedule Contract with Acme Inc.";

private GenProperty property;

/**
 * Also used as the value for properties that have no known legal values.
 */
private final java.lang.String illegal = "blah";
private final java.lang.String userValue = "MyValue";

/**
 * Constructs a set test builder without a property.
 * 
 * @param directory
 *                directory where the tests will be written
 */
public SetTestBuilder(java.lang.String directory, TestGen gen)
{
	super(directory, gen);

	/* Special case: no gen property */
	property = null;
}

/**
 * Constructs a set test builder for a property.
 * 
 * @param directory
 *                directory where the tests will be written
 */
public SetTestBuilder(java.lang.String directory, TestGen gen, GenProperty property)
{
	super(directory, gen);

	this.property = property;
}

/**
 * Writes a set test for each legal value of the property, followed by a
 * test that the property cannot be set to an illegal value.
 * 
 * @param start
 *                the starting test number
 * @return the number of tests written, or -1 if a test could not be written
 */
public int buildTests(int start)
{
	// Tests are numbered from start. For example, start 5 with three legal values writes 5, 6 and
	// 7, then the illegal test as 8, and returns 4.
	int num = 0;

	/* If this is a user property, handle it separately */
	/* since it can only be set to one value */
	if (property.getProperty() == null)
		return makeUserPropertySetTest(start);

	Enumeration values = property.getLegalValues();
	if (values == null) {
		// no legal values known, so write a single set test
		// with the placeholder value
		return makeSetPropertyTest(illegal, start);
	}

	while (values.hasMoreElements()) {
		java.lang.String legal = (java.lang.String) values.nextElement();
		int additional = makeSetPropertyTest(legal, start + num);
		if (additional == -1)
			return -1;
		num = num + additional;
	}

	int additional = makeIllegalSetTest(start + num);
	if (additional == -1)
		return -1;

	// Adding 1 matches additional, since makeIllegalSetTest returns 1 on success.
	num = num + 1;

	return num;
}

/**
 * Find a legal value that is not the default value.
 */
private java.lang.String getNotDefault()
{
	// Returns an empty string when every legal value equals the default, for example when there is
	// only one legal value.
	java.lang.String not = "";
	Enumeration values = property.getLegalValues();
	while (values.hasMoreElements()) {
		java.lang.String legal = (java.lang.String) values.nextElement();
		if (!legal.equals(property.getDefault())) {
			not = legal;
			break;
		}
	}

	return not;
}

/**
 * Returns the name of the property.
 */
private java.lang.String getPropertyName()
{
	if (property.getProperty() == null)
		return property.getUserProperty();

	// The property's string form must be at least three characters long.
	java.lang.String propertyValue = property.getProperty().toString();

	/* Skip the pad */
	return propertyValue.substring(3);
}

/**
 * Writes a test that the property cannot be set to an illegal value.
 */
private int makeIllegalSetTest(int start)
{
	java.lang.String testname = getTestName("m", start);
	// Test paths are joined with a backslash.
	java.lang.String fullname = directory + "\\" + testname;
	test = new UnitTest(fullname);
	java.lang.String description = getPropertyName() + " cannot be set to " + illegal;
	test.setDescription(description);

	java.lang.String namingStart = addFromTop(testGen, "t");

	test.set(namingStart, property.getProperty(), illegal, 26, property.getProperty().toString(), illegal);

	if (test.write() == false) {
		return -1;
	}
	return 1;
}

/**
 * Writes a test that the property can be set to the given value.
 */
private int makeSetPropertyTest(java.lang.String legal, int start)
{
	java.lang.String testname = getTestName("m", start);
	java.lang.String fullname = directory + "\\" + testname;
	test = new UnitTest(fullname);

	java.lang.String description = getPropertyName() + " can be set to " + legal;
	test.setDescription(description);

	java.lang.String namingStart = addFromTop(testGen, "t");

	// If the value is the default, a different value is set first so the second set is a change.
	// With no such value, the first set uses an empty string.
	if (legal.equals(property.getDefault())) {
		/* So we can get a delta */
		java.lang.String not = getNotDefault();
		test.set(namingStart, property.getProperty(), not);
	}

	test.set(namingStart, property.getProperty(), legal);

	if (test.write() == false) {
		return -1;
	}
	return 1;
}

/**
 * Writes a test that the user property can be set.
 */
private int makeUserPropertySetTest(int start)
{
	// Writes one test that sets the user property to "MyValue".
	java.lang.String testname = getTestName("m", start);
	java.lang.String fullname = directory + "\\" + testname;
	test = new UnitTest(fullname);

	java.lang.String description = getPropertyName() + " can be set to " + userValue;
	test.setDescription(description);

	java.lang.String namingStart = addFromTop(testGen, "t");

	test.set(namingStart, property.getUserProperty(), userValue);

	if (test.write() == false) {
		return -1;
	}
	return 1;
}
}
