/*
 * Generates unit tests for names: one test per legal name, then one per illegal name. Each test is
 * written to its own file under the builder's directory and numbered on from a starting count.
 */
package com.ibm.psh.jmod;

class LNTestBuilder extends TestBuilder
{
    private static final String copyright =
            "Licensed Materials-Property of Examplesoft\n" +
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
            "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private final String[] illegalNames = { "9", "%", "e@", "e X" };
    private final String[] legalNames   = { "_", "B", "C_", "a1D", "e ", " e" };
    protected final int NAME_ERROR = 4;

    public LNTestBuilder(String dir, TestGen parent)
    {
        super(dir, parent);
    }

    protected String addConstruct(TestGen parentGen)
    {
        String construct = "t";
        if (parentGen.getType() != Type.MODEL)
            construct = addFromTop(parentGen, construct);
        return(construct);
    }

    public int buildTests(int count)
    {
        // Legal tests are numbered first and illegal ones continue after them; with count 10 the
        // six legal names take 10 to 15, the four illegal ones take 16 to 19, and 10 is returned.
        // A failed write from either call gives -1.
        int numberMade = makeTests(true, count);
        if (numberMade == -1)
            return(-1);
        int addedTests = makeTests(false, count + numberMade);
        if (addedTests == -1)
            return(-1);
        return(numberMade + addedTests);
    }

    protected void contents(boolean legal, String theConstruct, String name)
    {
    }

    protected String getTestLetter()
    {
        return("");
    }

    protected String makeDescription(boolean legal, String name)
    {
        return("");
    }

    private int makeTests(boolean legal, int count)
    {
        int numberMade = 0;
        // Only the first parent type of testGen decides which generator builds the constructs.
        Type parentType = (Type) testGen.getParents().firstElement();
        TestGen theGen = TestGen.makeTestGen(parentType);
        String[] names = null;
        if (legal)
            names = legalNames;
        else
            names = illegalNames;
        for (int i = 0; i < names.length; i++)
        {
            String testName = getTestName(getTestLetter(),count + numberMade);
            String fullTestName = directory + "\\" + testName;
            // test is set before contents runs, so contents and write act on this test.
            test = new UnitTest(fullTestName);
            String desc = makeDescription(legal, names[i]);
            test.setDescription(desc);
            String construct = addConstruct(theGen);
            contents(legal, construct, names[i]);
            if (!test.write())
                return(-1);
            numberMade++;
        }
        return(numberMade);
    }

} // End LNTestBuilder class
