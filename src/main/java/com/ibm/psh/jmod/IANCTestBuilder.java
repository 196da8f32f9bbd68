/*
 * Extends ANCTestBuilder with four extra rounds of name-conflict tests across class hierarchies.
 * buildTests first runs the parent's tests with classPattern 0, then sets classPattern to 1
 * through 4 before each makeNameConflictTests call. Each overridden hook checks classPattern: at 0
 * it defers to the parent; otherwise it builds the class pattern, keeps only inheritable
 * constructs, adds the conflicting construct to secondClass and words the description.
 */
package com.ibm.psh.jmod;

class IANCTestBuilder extends ANCTestBuilder {
	private static final String copyright =
		"Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Hierarchy layout selector: 0 means the parent's normal behavior, and 1 to 4 are the patterns
	 * set in buildTests.
	 */
	private int classPattern;

		public IANCTestBuilder(String testType, TestGen testGen) {
			super(testType,testGen);
		}

	protected String addParent(TestGen gen) {
		if (classPattern == 0) return super.addParent(gen);
		else {
			makeClassPattern(classPattern);
			return firstClass;
			}
		}

	/**
	 * Each round starts at position plus the tests counted so far, and a -1 from any step aborts
	 * the whole build with -1. classPattern stays at 4 afterwards.
	 */
	public int buildTests(int position) {
		int count = super.buildTests(position);	//  Normal tests
		if (count == -1) return -1;
		classPattern = 1;	//Name exists in inherited.
		int added = makeNameConflictTests(position + count);
		if (added == -1) return -1;
		count = count + added;
		classPattern = 2;	//Name exists in subclass
		added = makeNameConflictTests(position + count);
		if (added == -1) return -1;
		count = count + added;
		classPattern = 3;	//Name exists in inherited and subclass
		added = makeNameConflictTests(position + count);
		if (added == -1) return -1;
		count = count + added;
		classPattern = 4;	//Name exists in inherited and subclass of subclass
		added = makeNameConflictTests(position + count);
		if (added == -1) return -1;
		count = count + added;
		return count;
	}

	/**
	 * Example: pattern 3, gen name "attribute" and suffix "" produce the upper name followed by "
	 * not added if name conflict with inherited attribute name in subclass".
	 */
	protected String makeDescription(TestGen gen, String suffix) {
		if (classPattern == 0)
			return super.makeDescription(gen, suffix);
		else  {
			String inherited = "";
			String subclass = "";
			if (classPattern == 1) inherited = "inherited";
			else if (classPattern == 2) subclass = "in subclass";
			else if (classPattern == 3) {
				inherited = "inherited";
				subclass = "in subclass";
			}
			else if (classPattern == 4) {
				inherited = "inherited";
				subclass = "in subclass of subclass";
			}

			String start = testGen.getUpperName() +
				" not added if name conflict with ";
			if (!inherited.equals("")) start = start + inherited + " ";
			String desc = start + gen.getName() + " name";
			if (!suffix.equals("")) desc = desc + " " + suffix;
			desc = desc + " " + subclass;
			return desc;
		}
	}	
	protected void processSecondConstruct(String pathName, TestGen gen,
			String generation) {
		if (classPattern == 0)
			super.processSecondConstruct(pathName, gen, generation);
		else {
			// Adds testGen's construct to secondClass, passing getAddName's name both as the name
			// and after NAME_CONFLICT.
			add(testGen, secondClass, getAddName(testGen), NAME_CONFLICT,
				getAddName(testGen), generation);
		}    
	}

	/**
	 * Patterns 1 to 4 use inheritable constructs only.
	 */
	protected boolean rejectConstruct(TestGen gen) {
		if (classPattern == 0)
			return super.rejectConstruct(gen);
		else {
			if (gen.isInheritable())
				return false;  // Inheritable constructs only.
			else
				return true;
		}
	}
}
