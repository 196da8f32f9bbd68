package com.ibm.psh.jmod;

/**
 * SNCTestbuilder the class that builds Set Name Conflict (SNC) tests.
 *
 * @see NCTestBuilder
 *
 */

class SNCTestBuilder extends NCTestBuilder {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

/**
 * The SNC Test Generator constructor.
 *
 * @param path The test generator's path.
 * @param testGen The test generator.
 */
    public SNCTestBuilder(String path, TestGen testGen) {
        super(path, testGen);
    }

/**
 * Builds the Name conflict tests.
 */
    public int buildTests(int count) {
        return makeNameConflictTests(count);
    }

/**
 * Gets the Name used to set an added Element's Name.
 *
 * @param testedGen The type being tested.
 * @return The name.
 */
    protected String getAddName(TestGen testedGen) {
            // Uses the first letter of the tested type's own name, so "package" gives "p". An
            // empty name would throw StringIndexOutOfBoundsException.
        return testGen.getName().substring(0, 1);
    }

/**
 * Gets the letter for the method under test.
 *
 * @return The method under test's letter.
 */
    protected String getTestLetter() {
        return "m";
    }

/**
 * Creates the description of the test.
 *
 * @param toConflict The Type to conflict with.
 * @param postFix For multiple conflicts only.
 * @return The description.
 */
    protected String makeDescription(TestGen toConflict, String postFix) {
        String description = "";
        String prefix = "Name not set if name conflict with ";

        // Example: for Package against Package with postFix "2", the result is "Name not set if
        // name conflict with other package 2".
        if (testGen.getType() == toConflict.getType())
            prefix = prefix + "other ";

        description = prefix + toConflict.getName();
        if (!postFix.equals(""))
            description = description + " " + postFix;
        return description;
    }

    protected void processSecondConstruct(String constructName, TestGen testedGen, String value) {
        // Adds a second construct of the tested type, then tries to set its name to the add name.
        // The expected result names both the add name and the conflicting value.
        constructName = add(testGen, constructName, "", 0);
        test.set(constructName, Property.NAME, getAddName(testGen), NAME_CONFLICT, getAddName(testGen), value);
    }
}
