/*
 * Builds tests checking that a construct's default name does not clash with other names. It reuses
 * NCTestBuilder's makeNameConflictTests and overrides the hooks for the added name, the test
 * letter, the description and the second construct.
 */
package com.ibm.psh.jmod;

class DNCTestBuilder extends NCTestBuilder {

  
  public DNCTestBuilder(String name, TestGen testGenEntry) {

    super(name, testGenEntry);
  }

  public int buildTests(int count) {

    return makeNameConflictTests(count);
  }

  /**
   * For a different type, the result is the next default name: with default name DataObj and a
   * count of 2 it gives DataObj3. For the same type it returns an empty string.
   */
  protected String getAddName(TestGen defaultGen) {

    if (defaultGen.getType() != testGen.getType()) {
      return testGen.getDefaultName() + (test.getCount(testGen.getType()) + 1);
    } else {
      return "";
    }
  }

  protected String getTestLetter() {

    return "a";
  }

  /**
   * Example: for another type named class and number 2, the text ends "does not conflict with
   * class name 2"; for the same type it reads "with other ..." instead.
   */
  protected String makeDescription(TestGen defaultGen, String number) {

    String description = testGen.getUpperName() + " default name does " + 
      "not conflict with ";
    if (defaultGen.getType() == testGen.getType()) {
      description += "other ";
    }
    description += defaultGen.getName() + " name";
    if (!number.equals("")) {
      description += " " + number;
    }
    return description;
  }

  /**
   * For a same-type alternative, the third part is first renamed to default name count+1; either
   * way a construct is then added with number count+2.
   */
  protected void processSecondConstruct(String path, TestGen altEntry, 
    String thirdPartName) {

    if (altEntry.getType() == testGen.getType()) {
      String newName = testGen.getDefaultName() + (test.getCount(
        testGen.getType()) + 1);
      test.set(thirdPartName, Property.NAME, newName);
    }
    add(testGen, path, "", test.getCount(testGen.getType()) + 2);
  }

}
