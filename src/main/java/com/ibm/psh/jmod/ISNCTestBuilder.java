/*
 * Extends SNCTestBuilder with four rounds of tests in which renaming into a name held elsewhere in
 * a class hierarchy must fail. buildTests sets classPattern to 1 through 4 after the parent's
 * tests. At 0 each hook defers to the parent; otherwise the hooks build the pattern, restrict to
 * inheritable constructs and add an unnamed construct to secondClass, then set its NAME expecting
 * NAME_CONFLICT.
 */
package com.ibm.psh.jmod;

class ISNCTestBuilder extends SNCTestBuilder {
	private static final String copyright =
		"Licensed Materials-Property of Example Vendor\n" +
		"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
		"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	public ISNCTestBuilder(String testType, TestGen testGen) {
		super(testType,testGen);
	}

	/**
	 * 0 selects the parent's behavior; 1 to 4 select the hierarchy patterns set in buildTests.
	 */
	int classPattern = 0;
	
	protected String addParent(TestGen gen) {
		if (classPattern == 0) return super.addParent(gen);
		else {
			makeClassPattern(classPattern);
			return firstClass;
			}
		}

	/**
	 * Positions chain from round to round, and -1 from any step aborts the whole build with -1.
	 */
	public int buildTests(int position) {
		int count = super.buildTests(position);	//  Normal SN and NC tests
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
	 * Example: pattern 4 and gen name "field" with no suffix give "Name not set if name conflict
	 * with inherited field name in subclass of subclass".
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

			String start = "Name not set if name conflict with ";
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
			// The construct is first added without a name, then renamed to getAddName's name,
			// which is the step expected to fail.
			String target = add(testGen, secondClass, "", 0);
			test.set(target, Property.NAME, getAddName(testGen), 
				NAME_CONFLICT, getAddName(testGen), generation); 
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
