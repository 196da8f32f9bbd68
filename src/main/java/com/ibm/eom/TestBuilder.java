package com.ibm.eom;

import java.util.Vector;

/**
  * TestBuilder is responsible for creating tests of a given kind for a given type.
  * The test name is determined by the following pattern:
  * x[testType][full][typeabbrev][number], where
  * <ol>
  * <li>[testType] is the type of script returned by getTestType.
  * <li>[full] is the letter "f" if fullnames is set to true, the empty string, otherwise.
  * <li>[typeabbrev] is the abbreviated name of the type the test is testing, empty
  *		for all types.
  * <li>[number] is the test number.
  * </ol>
  * The test file is the test name prefixed with the directory and the file separator.
  */
class TestBuilder {

	private static final String copyright =
		"Licensed Materials-Property of Examplesoft\n"
			+ "(C) Copyright Examplesoft 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";
	private String directory;
	private int firstNum;
	private boolean mode;
	private boolean fullNames;
	private Metamodel metamodel;
	private Type type;
	/**
	  * The name of the session set
	  */
	public static final String session = "s";

	/**
	 * The leading "x" of every test name.
	 */
	private final String prefix = "x";
	/**
	  * TestBuilder constructor builds a test builder for the given directory, metamodel
	  * and type.
	  * @param directory String size at least 1.
	  * @param metamodel Metamodel not null.
	  * @param type Type valid within metamodel.
	  * @param firstNum int belong to [1, Integer.MAX_VALUE - 1].
	  * @param mode boolean true if EOM is in save memory mode.
	  * @param fullNames boolean true if names should be fully qualified.
	  * @see Type
	  * @see Metamodel
	  */
	protected TestBuilder(
		String directory,
		Metamodel metamodel,
		Type type,
		int firstNum,
		boolean mode,
		boolean fullNames) {
		// Arguments are stored as given, with no checks against the documented ranges.
		this.directory = directory;
		this.metamodel = metamodel;
		this.type = type;
		this.firstNum = firstNum;
		this.mode = mode;
		this.fullNames = fullNames;
	}
	/**
	  * build returns a vector of the names of the tests that were built.
	  * @return Vector of String test names.
	  */
	public Vector build() {
		// default build generates no tests
		return null;
	}
	/**
	  * buildATest creates an individual test for this kind, type, testnum and
	  * additional parameters in args.
	  * @param num int belong to [1, Integer.MAX_VALUE - 1].
	  * @param args Vector additional arguments for the construction of the test.
	  * @return name of test that was created; null if test could not be
	  *		created
	  * @see Vector
	  */
	protected String buildATest(int num, Vector args) {
		// create the test name
		String name = getTestName(num);
		// create the test file
		String file = getTestFile(name);
		// create a script to write to the file
		TestScript script =
			new TestScript(file, metamodel, type, mode);
		// make the description and add it to the script
		if (!makeDescription(script, args))
			return null;
		// make the content and add it to the script
		if (!makeContent(script, args))
			return null;
		// write the script to the file
		if (!script.write())
			return null;
		// Reached only when the description, the content and the write all succeeded. The
		// description is made before the content, and any false returns null.
		return name;
	}
	/**
	  * buildTest constructs a test with the buildATest method and
	  * places its name on the tests vector.
	  * @param testNum int belong to [1, Integer.MAX_VALUE - 1].
	  * @param args Vector non-null.
	  * @param tests Vector non-null.
	  * @return true if the test was built.
	  * @see Vector
	  */
	protected boolean buildTest(int testNum, Vector args, Vector tests) {
		// A null name leaves tests unchanged, so tests holds only the names of built tests, in
		// build order.
		String name = buildATest(testNum, args);
		if (name == null)
			return false;
		tests.addElement(name);
		return true;
	}
	/**
	  * getFirstNum returns the first number for a test of the given kind.
	  * @return int first number to be used for a test of the given kind.
	  */
	protected int getFirstNum() {
		return firstNum;
	}
	/**
	  * getMetamodel returns the metamodel.
	  * @return Metamodel the metamodel in use by this test builder.
	  * @see Metamodel
	  */
	protected Metamodel getMetamodel() {
		return metamodel;
	}
	/**
	  * getMode returns the value of save memory mode.
	  * @return boolean true if EOM is in save memory mode
	  */
	protected boolean getMode() {
		return mode;
	}
	/**
	  * getModeString returns the value of mode as a string
	  * @return String " in save memory mode" if mode is set, "" otherwise
	  */
	protected String getModeString() {
		// Subclasses append this to every test description.
		if (mode)
			return " in save memory mode";
		return "";
	}
	/**
	  * getName returns the name of the given link depending on the fullnames
	  * attribute of this test builder.
	  * @return String with contents of the link's toString or getFullName.
	  * @see Link
	  */
	protected String getName(Link link) {
		// fullNames picks getFullName over toString for every name put into scripts.
		if (fullNames)
			return link.getFullName();
		return link.toString();
	}
	/**
	  * getName returns the name of the given property depending on the fullnames
	  * attribute of this test builder.
	  * @return String with contents of the property's toString or getFullName
	  * @see Property
	  */
	protected String getName(Property property) {
		if (fullNames)
			return property.getFullName();
		return property.toString();
	}
	/**
	  * getName returns the name of the given type depending on the fullnames
	  * attribute of this test builder.
	  * @return String with contents of the type's toString or getFullName
	  * @see Type
	  */
	protected String getName(Type type) {
		if (fullNames)
			return type.getFullName();
		return type.toString();
	}
	/**
	  * getProperties returns the vector of properties for the test's type.
	  * @return Vector of Property
	  * @see Property
	  * @see Vector
	  */
	protected Vector getProperties() {
		// get the type's properties
		return metamodel.getProperties(type);
	}
	/**
	  * getTestFile returns the file name for the particular test.
	  * @param name String valid
	  * @return String where contents are the constructed file name
	  */
	protected String getTestFile(String name) {
		// create the test file name
		return directory + System.getProperty("file.separator") + name;
	}
	/**
	  * getTestName returns the name to be used for a test of the given kind,
	  * index and type.
	  * @param num int belong to [1, Integer.MAX_VALUE - 1].
	  * @return String representing the test name
	  */
	protected String getTestName(int num) {
		// For save test 7 of Type.ALL, this gives "xls7" with short names and "xlsf7" with full
		// names.
		if (!fullNames)
			// we must be using short names
			return prefix + getTestType() + getTypeAbbrev() + num;
		// using full names
		return prefix + getTestType() + "f" + getTypeAbbrev() + num;
	}
	/**
	  * getTestType returns the two letter test abbreviation for this test kind.
	  * By default returns the String "" so subclasses will be forced to override 
	  * appropriately.
	  * @return String two letter test abbreviation for this test.
	  */
	protected String getTestType() {
		// Names built from this default lack a kind, e.g. "x7" for Type.ALL with short names.
		return "";
	}
	/**
	  * getType returns the desired type for this test.
	  * @return Type the current type being tested.
	  * @see Type
	  */
	protected Type getType() {
		return type;
	}
	/**
	  * getTypeAbbrev returns the type's abbreviation
	  * @return String abbreviation, or "" for all types
	  */
	private String getTypeAbbrev() {
		// no abbreviation for all types
		if (type == Type.ALL)
			return "";
		// Type.ALL is compared by reference.
		return MetamodelManager.instance().getTypeAbbreviation(type);
	}
	/**
	  * make constructs the correct test builder for the given kind.  If the kind
	  * is invalid, returns null.
	  * @param directory String size at least 1.
	  * @param kind valid test kind
	  * @param metamodel Metamodel.
	  * @param type Type valid.
	  * @param firstNum int belong to [1, Integer.MAX_VALUE - 1].
	  * @param mode boolean true if EOM is in save memory mode.
	  * @param fullNames boolean true if names should be fully qualified.
	  * @return TestBuilder null in case of invalid kind.
	  * @see TestBuilder
	  */
	public static TestBuilder make(
		String directory,
		int kind,
		Metamodel metamodel,
		Type type,
		int firstNum,
		boolean mode,
		boolean fullNames) {
		// switch on test kind: 2 add, 3 set, 5 get, 9 save
		if (kind == 2)
			return new AddTestBuilder(
				directory,
				metamodel,
				type,
				firstNum,
				mode,
				fullNames);
		else if (kind == 3)
			return new SetTestBuilder(
				directory,
				metamodel,
				type,
				firstNum,
				mode,
				fullNames);
		else if (kind == 5)
			return new GetTestBuilder(
				directory,
				metamodel,
				type,
				firstNum,
				mode,
				fullNames);
		else if (kind == 9)
			return new SaveTestBuilder(
				directory,
				metamodel,
				type,
				firstNum,
				mode,
				fullNames);
		else
			return null;
	}
	/**
	  * makeContent adds the content of the tests.  By default no content is
	  * made; subclasses override.
	  * @param script TestScript valid.
	  * @param args Vector. additional arguments to script.  This
	  * 		vector is not constant.
	  * @return true if content was successfully made.
	  * @see TestScript
	  * @see Vector
	  */
	protected boolean makeContent(TestScript script, Vector args) {
		// Also false, so a subclass that overrides only makeDescription still builds no test.
		return false;
	}
	/**
	  * makeDescription adds the descriptions of the tests.  By default no
	  * description is made; subclasses override.
	  * @param script TestScript valid.
	  * @param args Vector. additional arguments to script.  This
	  * 		vector is not constant.
	  * @return true if description was successfully made.
	  * @see TestScript
	  * @see Vector
	  */
	protected boolean makeDescription(TestScript script, Vector args) {
		// Returning false makes buildATest return null before any content is made or any file is
		// written.
		return false;
	}
}
