/*
 * Writes one default-name add test for each parent type of the generator, numbering the tests from
 * next. It returns how many tests were written, or -1 as soon as a write fails. Parents for which
 * makeTestGen returns null are skipped and use no number.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Creates AddWithDefaultName tests.
 */
class AWDNTestBuilder extends TestBuilder 
{
    private final static String copyright = 
"Licensed Materials-Property of Example\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";             

    public AWDNTestBuilder(String t, TestGen tg)
    {
        super(t, tg);
    }

    public int buildTests(int next) 
    {
        int i = 0;
        Vector parents = testGen.getParents();
        String name;
        
        for(Enumeration e = parents.elements(); e.hasMoreElements(); )
        {
            // i grows only after a test is written, so test numbers stay consecutive when a parent
            // is skipped.
            test = new UnitTest(directory + "\\" + getTestName("a", next + i));
            TestGen pg;
            Type pt = (Type)e.nextElement();
            if ((pg = TestGen.makeTestGen(pt)) != null)
            {
                name = testGen.getUpperName();
                // With a single parent the description leaves out the parent name.
                if (parents.size() == 1)
                {
                    name += " added with default name.";
                }               
                else
                {
                    name += " added to " + pg.getName();
                    name += " with default name.";
                }
                test.setDescription(name);

                // A MODEL parent uses "t" directly. Any other parent has its chain built from "t"
                // by addFromTop, which returns the name to add under.
                String parentName = "t";
                
                if (pg.getType() != Type.MODEL)
                {
                    parentName = addFromTop(pg, parentName);
                }               

                // An empty name asks for the default name, and result code 0 is expected.
                add(testGen, parentName, "", 0);
                
                if (test.write() == false)
                {
                    return -1;
                }               

                i++;
            }
        }

        return i;
    }
}
