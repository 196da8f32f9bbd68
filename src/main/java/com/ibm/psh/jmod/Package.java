/*
 * Container element for classes, scenarios, packages, models, test suites, subsystems and
 * stereotypes. checkAddType accepts exactly those types by returning null, and makeNewPart builds
 * the matching object with this package as its user; any other type is left to Base.
 */
package com.ibm.psh.jmod;

class Package extends Base{
   
   private static final String copyright =
   "Licensed Materials-Property of Acme\n" +
   "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n"+
   "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
   "restricted by GSA ADP Schedule Contract with Acme Corp.";
   
/**
 * Measured in Creations.
 */
private static int count;
public Package(Base user, String name){
   super(user, name, "Package", ++count);
}
protected Parm[] checkAddType(Type aType){
    if (aType == Type.CLASS ||
           aType == Type.SCENARIO ||
            aType == Type.PACKAGE ||
            aType == Type.MODEL ||
            aType == Type.TEST_SUITE ||
            aType == Type.SUBSYSTEM ||
            aType == Type.STEREOTYPE) {
      return null;
    }
    return super.checkAddType(aType);
}
public Type getType(){
    return Type.PACKAGE;
}
/**
 * Each accepted type gets its own constructor, so a type added to checkAddType also needs a branch
 * here.
 */
protected Base makeNewPart(String name, Type partType) {
    if(partType == Type.CLASS){
  return new Class(this, name);
    }
    if(partType == Type.SCENARIO){
  return new Scenario(this, name);
    }
    if(partType == Type.PACKAGE){
  return new Package(this, name);
    }
    if(partType == Type.MODEL){
  return new Model(this, name);
    }
    if(partType == Type.TEST_SUITE){
  return new TestSuite(this, name);
    }
    if(partType == Type.SUBSYSTEM){
  return new Subsystem(this, name);
    }
    if(partType == Type.STEREOTYPE){
  return new Stereotype(this, name);
    }
    return super.makeNewPart(name, partType);
}
public static void resetCount(){
   count = 0;
}
}
