package com.ibm.psh.jmod;

/**
 * SLNTestbuilder the class that builds Set Long Name (SLN) tests.
 *
 * @see LNTestBuilder
 *
 */

class SLNTestBuilder extends LNTestBuilder {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";
/**
 * The SLN Test Generator constructor.
 *
 * @param path The test generator's path.
 * @param testGen The test generator.
 */
    public SLNTestBuilder(String path, TestGen testGen) {
        super(path, testGen);
    }

/**
 * Adds a Construct of the Type being tested to the model being built to
 * create the test.
 *
 * @param testedGen The test generator of the Type being added.
 * @return The Name of the Construct being added.
 */
    protected String addConstruct(TestGen testedGen) {
        // A Model is tested under the plain name "t". Any other type is first added from the top,
        // and its returned name is used.
        String name = "t";

        if (testGen.getType() != Type.MODEL)
            name = addFromTop(testGen, "t");

        return name;
    }

/**
 * Generates the Statements that make up the valid or invalid attempts of
 * the test.
 *
 * @param expectation Valid (<code>true</code>) or invalid (<code>false</code>).
 * @param value The Name of the Construct whose Name is set.
 * @param endLetter The value the Name is set to.
 */
    protected void contents(boolean expectation, String value, String endLetter) {
        // A valid attempt is a plain set. An invalid attempt uses the longer set form with the
        // expected code and the letter passed twice.
        if (expectation)
            test.set(value, Property.NAME, endLetter);
        else
            test.set(value, Property.NAME, endLetter, NAME_ERROR, endLetter, endLetter);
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
     * Examples: (true, "x") gives "Name can be set to x". (false, "a b") gives "Name cannot be set
     * to \"a b\"", since values with a space are quoted.
     */
    protected String makeDescription(boolean expectation, String value) {
        String description = "";
        description = "Name";

        if (!expectation)
            description = description + " cannot ";
        else
            description = description + " can ";

        description = description + "be set to ";
        if (value.indexOf(" ") == -1)
            description = description + value;
        else
            description = description + "\"" + value + "\"";
        return description;
    }
}
