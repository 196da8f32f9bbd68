/*
 * Supplies the add-specific pieces of a name test: the test letter, the add call recorded for a
 * name, and the readable description. Other parts of building the test come from LNTestBuilder.
 */
package com.ibm.psh.jmod;

/**
* Creates LN tests.
*/
public class ALNTestBuilder extends LNTestBuilder 
{

    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    public ALNTestBuilder(String t, TestGen tg)
    {
        super(t, tg);
    }

    /**
     * When status is true, the add is recorded with result code 0. Otherwise NAME_ERROR is
     * recorded, and the name is passed twice more as extra arguments.
     */
    protected void contents(boolean status, String setName, String name)
    {
        if (status)
        {
            add(testGen, setName, name, 0);
        }               
        else
        {
            add(testGen, setName, name, NAME_ERROR, name, name);
        }               
    }

    protected String getTestLetter()
    {
        return "a";
    }
    
    /**
     * For example, upper name Class, status false and name "a b" give: Class cannot be added with
     * name "a b".
     */
    protected String makeDescription(boolean status, String name)
    {
        String result = testGen.getUpperName();

        if (!status)
        {
            result += " cannot ";
        }               
        else
        {
            result += " can ";
        }               

        result += "be added with name ";

        // names containing blanks are quoted
        if (name.indexOf(" ") == -1)
        {
            result += name;
        }               
        else
        {
            result += "\"" + name + "\"";
        }
        
        return result;
    }

}
