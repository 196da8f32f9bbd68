/*
 * Supplies the add-specific hooks for name-conflict tests. buildTests hands the work to
 * makeNameConflictTests, and the overrides give the name to add, the test letter, the description
 * and the add call recorded as the second construct.
 */
package com.ibm.psh.jmod;

/**
* Creates ANC tests.
*/
class ANCTestBuilder extends NCTestBuilder 
{
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    public ANCTestBuilder(String t, TestGen tg)
    {
        super(t, tg);
    }

    public int buildTests(int next)
    {
        return makeNameConflictTests(next);
    }

    protected String getAddName(TestGen tg)
    {
        // Takes the first character of this generator's name, not of the tg argument. substring(0,
        // 1) throws when that name is empty.
        return testGen.getName().substring(0, 1);
    }
    
    protected String getTestLetter()
    {
        return "a";
    }
    
    /**
     * For example, Class against a generator of the same type named class, with an empty setName,
     * gives: Class not added if name conflict with other class.
     */
    protected String makeDescription(TestGen conflictGen, String setName)
    {
        String result = testGen.getUpperName() + " not added if name ";
        result += "conflict with ";

        if (testGen.getType() == conflictGen.getType())
        {
            result += "other ";
        }

        result += conflictGen.getName();

        if (!setName.equals(""))
        {
            result += " " + setName;
        }
        
        return result;
    }

    protected void processSecondConstruct(String setName, TestGen tg,
                                          String addName)
    {
        // Records an add that expects NAME_CONFLICT. The name used is the first character of this
        // generator's name, and addName is passed as the last argument.
        add(testGen, setName, getAddName(testGen), NAME_CONFLICT,
            getAddName(testGen), addName);
    }
    
}
