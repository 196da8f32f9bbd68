/*
 * Generates name conflict unit tests. For each parent type returned by testGen, and each namespace
 * type that parent allows, it makes a fresh UnitTest, adds the parent hierarchy, adds a first
 * construct and then hands over to processSecondConstruct before writing the test. Subclasses
 * override getAddName, getTestLetter, makeDescription, rejectConstruct and processSecondConstruct
 * to supply names, test numbering, text and the conflicting construct. The shared test field is
 * replaced for every test, so the helper methods only work while makeNameConflictTests is running.
 * makeClassPattern separately sets firstClass and secondClass for inheritance layouts.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the base class for name conflict test generators
 */
class NCTestBuilder extends TestBuilder {

     /**
      * Pattern codes read by makeClassPattern. Any other value, NAME_CONFLICT included, takes its
      * final branch and leaves both class names empty.
      */
     protected final int		INHERIT = 1;
     protected final int		SUBCLASS = 2;
     protected final int		INHERIT_SUBCLASS = 3;
     protected final int		INHERIT_SUB_SUBCLASS = 4;
     protected final int		NAME_CONFLICT = 5;                                           
    
    // firstClass contains the name of the bottom level (furthest sub class) 
    // secondClass contains the name of the other (generalization) class
     protected String		firstClass = "";
     /**
      * Both names are set only by makeClassPattern, which assigns the names returned by test.add.
      */
     protected String		secondClass = "";
    
    public NCTestBuilder (String path, TestGen testgen) 
    {
        super(path, testgen);
        // No UnitTest exists until makeNameConflictTests creates one, so the add and link helpers
        // must not be called before it.
        test = null;
    }   

    // ------------------------------------------------------------------------
    private boolean 	addPartToSecondAgg = false;
    // ------------------------------------------------------------------------
    private String	addFirstConstruct(TestGen firstObjectGen, TestGen parentGen, String parentName) 
    {
        // ----- set added to point to the first construct
        String added = "";
        // This comes from the subclass hook; the base version returns an empty name.
        String name = getAddName(firstObjectGen);
        if ((firstObjectGen.getType() == Type.PART) &&
                (parentGen.getType() == Type.CLASS))
        { 
            // The flag persists across calls and alternates. For a part placed in a class,
            // makeNameConflictTests calls this twice in a row: the first test puts the named part
            // on the only aggregation link, and the second test puts it on a second link.
            if (!addPartToSecondAgg)
                added = addPartToClass(parentName, name);
            else
                added = addPartToClass2(parentName, name);
            // The flag is flipped after every PART-in-CLASS call, so an odd number of such calls
            // would shift the pairing for the next construct.
            addPartToSecondAgg = !addPartToSecondAgg;
        } else
            added = add(firstObjectGen, parentName, name, 0);

        return added;
    }

    // ------------------------------------------------------------------------
    protected  String	addParent(TestGen secondObjectGen) 
    {
        // "t" is the root name that every add and link in these tests is placed under. A MODEL
        // construct therefore sits directly at the root.
        String parentName = "t";
        if (secondObjectGen.getType() != Type.MODEL) {
            // For any other type, addFromTop builds the containing hierarchy under "t" and returns
            // the name that the first construct is added to.
            parentName = addFromTop(secondObjectGen, "t");
        }
        return parentName;
    }

    // ------------------------------------------------------------------------
    protected String	addPartToClass(String constructName, String partName) 
    {
        String otherClass, otherLink, part;
        
        // A new unnamed class aggregates constructName, and the part is added to that aggregation
        // link rather than to the class itself.
        otherClass = test.add("t", Type.CLASS, "", 0);
        otherLink = test.link(otherClass, constructName, "t", Type.AGGREGATION, "");
        part = test.add(otherLink, Type.PART, partName, 0);
        return part;
    }

    // ------------------------------------------------------------------------
    protected String	addPartToClass2(String constructName, String partName) 
    {
        String otherClass, otherLink, part;
        
        otherClass = test.add("t", Type.CLASS, "", 0);
        otherLink = test.link(otherClass, constructName, "t", Type.AGGREGATION, "");
        // This filler part is named from the current part count. For example, with 2 parts already
        // present it is named Part3. It occupies the first aggregation link, so the named part
        // ends up on a second one.
        part = test.add(otherLink, Type.PART, "Part" + (test.getCount(Type.PART) + 1), 0);
        
        otherClass = test.add("t", Type.CLASS, "", 0);
        otherLink = test.link(otherClass, constructName, "t", Type.AGGREGATION, "");
        part = test.add(otherLink, Type.PART, partName, 0);

        return part;
    }

    // ------------------------------------------------------------------------
    public int	buildTests(int testno) 
    {
        // stub routine to keep the compiler from complaining about the 
        // abstract class TestBuilder and subclass NCTestBuilder.
        // should always override this method
        return 0;
    }

    // ------------------------------------------------------------------------
    protected String	getAddName(TestGen ag) 
    {
        // stub routine - should be overridden in subclass - this is called by
        // 'add' methods
        return "";
    }

    // ------------------------------------------------------------------------
    protected String	getTestLetter() 
    {
        // stub routine - should be overridden in subclass - this is called by
        // 'makeNameConflictTests'
        return "";
    }

    // ------------------------------------------------------------------------
    protected void	makeClassPattern(int pattern) 
    {
        // Every pattern starts with c1 and c2 joined by one inheritance link. The branches below
        // only add classes and choose which names become firstClass and secondClass.
        String c1 = test.add("t", Type.CLASS, "c1", 0);
        String c2 = test.add("t", Type.CLASS, "c2", 0);
        test.link(c2, c1, "t", Type.INHERITANCE, "");

    	// Default (INHERIT)
        //                   PARENT------->CHILD
        //                   CHILD.part--->PARENT.assoc
            
        if (pattern == INHERIT) {
            firstClass = c1;
            secondClass = c2;
        }
            
        // SHY (SUBCLASS)  
        //                   CHILD------->PARENT
        //                   CHILD.assoc->PARENT.part
        
        else if (pattern == SUBCLASS) {
            firstClass = c2;
            secondClass = c1;
        }   

        // INHERIT_SUBCLASS
        //                   CLASS1-------->CLASS2
        //                   CLASS1.part--->CHILD------->PARENT
        //                                  CHILD.assoc->PARENT.part

        else if (pattern == INHERIT_SUBCLASS) {
            // A third class c3 is linked to c2 by inheritance, so the chain runs three levels deep
            // and firstClass becomes c3.
            String c3 = test.add("t", Type.CLASS, "c3", 0);
            test.link(c2, c3, "t", Type.INHERITANCE, "");
            firstClass = c3;
            secondClass = c1;
        } 

        // INHERIT_SUB_SUBCLASS
        //                   CLASS1-------->CLASS3
        //                   CLASS1-------->CLASS4
        //                   CLASS1-.PART-->CHILD------->PARENT
        //                                  CHILD.ASSOC->PARENT.PART   
        
        else if (pattern == INHERIT_SUB_SUBCLASS) {
            // Here c3 is linked to both c2 and c4, and firstClass is set to c4.
            String c3 = test.add("t", Type.CLASS, "c3", 0);
            test.link(c3, c2, "t", Type.INHERITANCE, "");
            String c4 = test.add("t", Type.CLASS, "c4", 0);
            test.link(c3, c4, "t", Type.INHERITANCE, "");
            firstClass = c4;
            secondClass = c1;
        }
        else {
            firstClass = "";
            secondClass = "";
        }
    }

    // ------------------------------------------------------------------------
    protected String	makeDescription(TestGen secondObjectGen, String msg) 
    {
        // stub routine to be overridden 
        return "";
    }

    // ------------------------------------------------------------------------
    protected int makeNameConflictTests(int testno) 
    {
	
        // This counts the tests written so far, so testno + cnt gives consecutive test numbers.
        int cnt = 0;
        
        Vector parents = testGen.getParents();
        Enumeration parentEnum = parents.elements();
    
        while (parentEnum.hasMoreElements()) {
            Type parentType = (Type) parentEnum.nextElement(); 		// *which* test gen?
            TestGen parentGen = TestGen.makeTestGen(parentType);
            if (parentGen != null) {
                Vector secondObjects = parentGen.getNamespaceTypes();
                Enumeration nsEnum = secondObjects.elements();

                while (nsEnum.hasMoreElements()) {
                    Type secondObjectType = (Type) nsEnum.nextElement();   	 // *what* type?
                    TestGen secondObjectGen = TestGen.makeTestGen(secondObjectType);

                    // Null or rejected generators are skipped and use up no test number.
                    if (secondObjectGen != null && !rejectConstruct(secondObjectGen)) {
                        String numStr = getTestName(getTestLetter(), testno + cnt);
                        // The test path joins the directory and the test name with a backslash
                        // separator.
                        String testName = directory + "\\" + numStr;
                        test = new UnitTest(testName);

                        // create a description, and write it out to the test code
                        String description = makeDescription(secondObjectGen, "");
                        // The parent's name is added only when there is more than one parent type,
                        // so that tests of the same construct under different parents have
                        // different descriptions.
                        if (parents.size() != 1)
                            description += " in " + parentGen.getName();
                        test.setDescription(description);

                        // The order matters: each step takes the name returned by the step before
                        // it, from parent to first construct to second construct.
                        String parentName = addParent(secondObjectGen);
                        String firstConstruct = addFirstConstruct(secondObjectGen, parentGen, parentName);
                        processSecondConstruct(parentName, secondObjectGen, firstConstruct);

                        // A failed write stops generation at once with -1, and the count of tests
                        // already written is dropped.
                        if (!test.write())
                            return -1;
                        else
                            cnt++;

                        // special case for Part object type -----------------------------
                        if ((secondObjectGen.getType() == Type.PART) &&
                                (parentGen.getType() == Type.CLASS)) {
                            // The second test for a part takes the next number, because cnt was
                            // already increased for the first test.
                            numStr = getTestName(getTestLetter(), testno + cnt);
                            testName = directory + "\\" + numStr;
                            test = new UnitTest(testName);

                            // create description, and write it out to test code
                            description = makeDescription(secondObjectGen, "on second aggregation link");
                            test.setDescription(description);

                            parentName = addParent(secondObjectGen);
                            firstConstruct = addFirstConstruct(secondObjectGen, parentGen, parentName);
                            processSecondConstruct(parentName, secondObjectGen, firstConstruct);
                            // This test runs the same steps as the first one, but the toggle in
                            // addFirstConstruct now places the named part on the second
                            // aggregation link.
                            if (!test.write())
                                return -1;
                            else
                                cnt++;
                        }
                        // end special case ----------------------------------------------
                    }
                }
            }
        }

        // The count lets the caller move testno past the tests that were generated.
        return cnt;
    }
    
    // ------------------------------------------------------------------------
    /**
     * Override for custom processing
     */
    protected void	processSecondConstruct(String parentName, TestGen secondObjectGen, 
                                               String added) 
    {  
    }

    /**
     * Indicate construct to reject
     * @returns true if the construct should _not_ be processed
     */
    protected boolean	rejectConstruct(TestGen secondObjectGen) 
    {  
        // By default no construct is rejected, so every non-null namespace type gets a test.
        return false;
    }

} /* end of NCTestBuilder class declaration */
