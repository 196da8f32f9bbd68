package com.ibm.psh.xmi;

import java.util.Vector;

/**
 * Base class for test builders.
 */
class TestBuilder {
    
    private static final String copyright = "Licensed Materials-Property of Acme Systems\n" +
                                            "(C) Copyright Acme Systems 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with Acme Systems.";
    
    private String directory;
    private int firstNum;
    private boolean mode;
    private boolean fullNames;
    private Metamodel metamodel;
    private Type type;
    
    // prefix for all test names
    private final String prefix = "x";
    
    // test type names
    public static final String session = "s";
    
    protected TestBuilder(String directory, Metamodel metamodel, Type type,
                          int firstNum, boolean mode, boolean fullNames) {
        
        this.directory = directory;
        this.metamodel = metamodel;
        this.type = type;
        this.firstNum = firstNum;
        this.mode = mode;
        this.fullNames = fullNames;
    }
    
    /**
     * The base builds nothing. make only returns subclasses, which override this.
     */
    public Vector build() {
        return null;
    }
    
    /**
     * Builds a test and writes it out.
     * @param num the test number to use.
     * @param v the specification vector.
     * @return the test name or null on error.
     */
    protected String buildATest(int num, Vector v) {
        
        // The steps run in order: description, then content, then write. Write is reached only if
        // both earlier steps return true.
        String name = getTestName(num);
        String file = getTestFile(name);
        TestScript s = new TestScript(file, metamodel, type, mode);
        if (!makeDescription(s, v)) {
            return null;
        }
        if (!makeContent(s, v)) {
            return null;
        }
        if (!s.write()) {
            return null;
        }
        return name;
    }
    
    /**
     * Builds a test using buildATest() and adds its name
     * to a vector.
     *  @return status
     */
    protected boolean buildTest(int num, Vector v, Vector nameVector) {
        // A failed test adds no name to the vector.
        String name = buildATest(num, v);
        if (name == null) {
            return false;
        }
        nameVector.addElement(name);
        return true;
    }

    /**
     * Returns the first test number.
     */
    protected int getFirstNum() {
        return firstNum;
    }
    
    /**
     * Returns the metamodel.
     */
    protected Metamodel getMetamodel() {
        return metamodel;
    }
    
    /**
     * Returns the mode for all tests.
     */
    protected boolean getMode() {
        return mode;
    }
    
    /**
     * Returns the mode as a string.
     */
    protected String getModeString() {
        // Appended to every test description.
        if (mode) {
            return " in save memory mode";
        } else {
            return "";
        }
    }
    
    /**
     * Returns the name of the link.  If fullNames is true
     * then return the full name else just the name.
     */
    protected String getName(Link link) {
        // The fullNames flag set at construction chooses between the full and short name, here and
        // in the other getName overloads.
        if (fullNames) {
            return link.getFullName();
        } else {
            return link.toString();
        }
    }
    
    /**
     * Returns the name of the prop.  If fullNames is true
     * then return the full name else just the name.
     */
    protected String getName(Property prop) {
        if (fullNames) {
            return prop.getFullName();
        } else {
            return prop.toString();
        }
    }
    
    /**
     * Returns the name of the type.  If fullNames is true
     * then return the full name else just the name.
     */
    protected String getName(Type type) {
        if (fullNames) {
            return type.getFullName();
        } else {
            return type.toString();
        }
    }
    
    /**
     * Returns all of the properties for the test type.
     */
    protected Vector getProperties() {
        return metamodel.getProperties(type);
    }
    
    /**
     * Get test file name.
     */
    protected String getTestFile(String testName) {
        // Joined with the platform separator, so the directory should not end with one.
        return directory + System.getProperty("file.separator") + testName;
    }
    
    /**
     * Constructs a test name from the prefix, the subclass getTestType(),
     * the type abbreviation and the test number.
     */
    protected String getTestName(int num) {
        if (!fullNames) {
            // For example, with test type "ms", abbreviation "C" and number 7, this gives "xmsC7".
            // Full names insert "f" to give "xmsfC7", so the two sets never collide.
            return prefix +  getTestType() + getTypeAbbrev() + num;
        } else {
            return prefix + getTestType() + "f" +  getTypeAbbrev() + num;
        }
    }
    
    /**
     * Returns the test type string used return different test types.
     * Subclasses should override.
     */
    protected String getTestType() {
        return "";
    }
    
    /**
     * Returns the type for all tests.
     */
    protected Type getType() {
        return type;
    }
    
    /**
     * Returns the type's print abbreviation used in the test name.
     */
    private String getTypeAbbrev() {
        // Type.ALL has no abbreviation, giving names such as "xms12".
        if (type == Type.ALL) {
            return "";
        }
        return MetamodelManager.instance().getTypeAbbreviation(type);
    }

    /**
     * Build a test builder.
     * @param directory the directory to write tests too.
     * @param tbtype the type of test builder.
     * @param metamodel the metamodel.
     * @param type the test will use this type.
     * @param firstNum the number to use for the first test in series.
     * @param mode the save memory mode.
     * @param fullNames whether to use full names.
     * @return the builder or null if not built.
     */
    public static TestBuilder make(String directory, int tbtype, Metamodel metamodel,
                                   Type type, int firstNum, boolean mode, boolean fullNames) {
        
        // builder kinds: 2 add, 3 set, 5 get, 9 save
        if (tbtype == 2 && metamodel.getName().equals("UML")) {
            // For each kind, the UML check must come before the generic one, or the UML metamodel
            // would get the generic builder.
            return new UMLAddTestBuilder(directory, metamodel, type, firstNum, mode, fullNames);
        } else if (tbtype == 2) {
            return new AddTestBuilder(directory, metamodel, type, firstNum, mode, fullNames);
        } else if (tbtype == 3 && metamodel.getName().equals("UML")) {
            return new UMLSetTestBuilder(directory, metamodel, type, firstNum, mode, fullNames);
        } else if (tbtype == 3) {
            return new SetTestBuilder(directory, metamodel, type, firstNum, mode, fullNames);
        } else if (tbtype == 5 && metamodel.getName().equals("UML")) {
            return new UMLGetTestBuilder(directory, metamodel, type, firstNum, mode, fullNames);
        } else if (tbtype == 5) {
            return new GetTestBuilder(directory, metamodel, type, firstNum, mode, fullNames);
        } else if (tbtype == 9 && metamodel.getName().equals("UML")) {
            return new UMLSaveTestBuilder(directory, metamodel, type, firstNum, mode, fullNames);
        } else if (tbtype == 9) {
            return new SaveTestBuilder(directory, metamodel, type, firstNum, mode, fullNames);
        } else {
            // Kinds other than 2, 3, 5 and 9 get no builder.
            return null;
        }
    }

    /**
     * Makes the content for the test. Subclasses to expand.
     */
    protected boolean makeContent(TestScript s, Vector v) {
        // Returning false makes buildATest fail unless a subclass overrides this.
        return false;
    }
    
    /**
     * Makes the description for the test. Subclasses to expand.
     */
    protected boolean makeDescription(TestScript s, Vector v) {
        // Returning false makes buildATest fail before content is made unless a subclass overrides
        // this.
        return false;
    }

}
