package com.ibm.psh.xload;

import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Enumeration;
import java.util.Vector;

/*
* ScriptBuilder generates the add scripts and the property scripts
* for a given TBase and writes them into a directory.
*/
class ScriptBuilder {

  private static final String copyright = "Licensed Materials-Property of Acme\n" +
  "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
  "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Acme Corp.";

  /**
   * File paths are built with the file separator.
   */
  protected String directory;             // directory in which scripts are put
  protected TBase tBase;                  // the type for which we are building script
  /**
   * Each gen* method replaces test; add, addFromModel and addToModel write into the current one,
   * so they may only run after it is set.
   */
  protected UnitTest test;                // the script we're generating
  /**
   * addFromModel returns the literal "t" for the model, which must stay equal to MODEL.
   */
  protected static final String MODEL = "t";
  protected static final String VALUE = "blah";
  protected static final String USER_PROPERTY = "MyProperty";

  public ScriptBuilder(String directory, TBase tBase) {
    this.directory = directory;
    this.tBase = tBase;
  }

  protected String add(TBase type, String location, String name) {      
    return test.add(location, type, name);
  }

  /*
   * String addConstruct(String value, int count) - this method
   *   adds 'count' constructs of type tBase at the given location.
   * input - value is the location to add to
   *         count is number of constructs to add
   * return - string of where the constructs will be located,
   *          separated by spaces
   */
  private String addConstruct(String value, int count) {
    String location = "";
    // The construct name is the first letter of the type name; an empty name throws.
    String name = tBase.getName().substring(0,1);

    // One construct keeps the bare letter; more get a suffix, e.g. a type named "Class" with count
    // 2 adds "C1" and "C2" and returns both locations joined by a space, while count 0 returns "".
    if (count == 1) {
      return add(tBase,value,name);
    }

    for (int i = 1; i <= count; i++) {
      if (location.equals("")) {
        location = add(tBase,value,name+i);
      } else {
        location += " " + add(tBase,value,name+i);
      }
    }

    return location;
  }

  /*
   * String addFromModel(TBase type) - this method returns the location
   *   of where to add the given construct
   * - for the model itself we return the model location
   * - a construct that can be a child of the model is added there
   * - otherwise the first legal parent type is located (and added)
   *   recursively and the construct is added to it
   */
  protected String addFromModel(TBase type) {
    // check for top level first
    if (type.getType() == Type.MODEL) {
      return "t";
    }

    Vector v = type.getParents();

    // if this is contained in the model we just locate in the model
    if (v.contains(Type.MODEL)) {
      return add(type, MODEL, type.getName().substring(0,1));
    }

    // otherwise use the first non-null legal parent
    Type parentType;

    // A null first parent is skipped for the second, so such a list needs at least two entries.
    if (v.firstElement() == null) {
      parentType = (Type)v.elementAt(1);
    } else {
      parentType = (Type)v.firstElement();
    }

    TBase tempType = TBase.makeTBase(parentType);

    // see how the parent type is located
    String loc = addFromModel(tempType);

    return add(type, loc, type.getName().substring(0,1));
  }

  /*
   * String addToModel(TBase type) - this method adds the next
   *   construct of the given type to its first legal parent and
   *   returns its location
   * - if no construct of the parent type has been added to the test
   *   yet, the parent is added first, recursively
   */
  protected String addToModel(TBase type) {
    Vector v = type.getParents();
    Type parentType;

    if (v.firstElement() == null) {
      parentType = (Type)v.elementAt(1);
    } else {
      parentType = (Type)v.firstElement();
    }

    // get the location of the parent
    String loc = test.getName(parentType);
    if (loc.equals("")) {
      TBase parent = TBase.makeTBase(parentType);
      loc = addToModel(parent);
    }

    // and then return the next location of the given type
    return add(type, loc, (type.getName().substring(0,1) + (test.getCount(type.getType()) + 1)));
  }

  private void addToTop(int count) {
  }

  /*
   * genAddAllScript(scriptIndex)
   *  - this method generates the script that adds one construct of
   *    each namespace type of tBase to a construct of type tBase.
   * input - scriptIndex - index of script to add
   * return - -1 on error; the number of scripts added on success
   */
  private int genAddAllScript(int scriptIndex) {
    Vector namespaceTypes = tBase.getNamespaceTypes();

    // A single namespace type produces no addAll script and returns 0.
    if (namespaceTypes.size() == 1) {
      return 0;
    }

    String name = getScriptName(scriptIndex);
    String scriptFileName = directory + java.io.File.separator + name;
    test = new UnitTest(scriptFileName); 
    String description = makeDescription("addAll", null, null);
    test.setDescription(description);

    String location = addFromModel(tBase);

    Enumeration e = namespaceTypes.elements();
    while (e.hasMoreElements()) {
      TBase type = TBase.makeTBase( (Type)e.nextElement());
      // makeTBase can return null, and such types are left out of the script.
      if (type != null) {
        add(type,location,type.getAbbreviation());
      }
    }

    // write the script

    if (!test.write()) {
      return -1;
    }

    return 1;
  }

  /*
   * genAddScript(type, count, scriptIndex)
   *   this method adds a script that creates 'count' number
   *   of constructs of type tBase in a parent of the given type.
   * input - type is the parent type; null only for the model
   *         count is the number of constructs to add
   *         scriptIndex is the index of the script
   * return - 0 if nothing has been added
   *        - -1 if the script could not be written
   *        - otherwise, number of scripts added
   */
  private int genAddScript(Type type, int count, int scriptIndex) {
    // A null parent means the top level, allowed only when tBase is the model and only for one
    // construct.
    if  ((type == null) && (tBase.getType() != Type.MODEL)) {
      return 0;
    }

    if  ((type == null) && (count > 1)) {
      return 0;
    }

    TBase parentType = TBase.makeTBase(type);

    if ((parentType == null) && (type != null)) {
      System.out.println("type: " + type + " not currently handled.");
      return 0;
    }

    String name = getScriptName(scriptIndex);
    String scriptFileName = directory + java.io.File.separator + name;
    test = new UnitTest(scriptFileName); 
    String description;
    if (parentType == null) {
      // The string "null" is passed because makeDescription calls count.equals, which would throw
      // on null.
      description = makeDescription("add", String.valueOf(count), "null");
    } else {
      description = makeDescription("add", String.valueOf(count), parentType.getName());
    }
    test.setDescription(description);

    // do add
    if (parentType == null) {
      addToTop(count);
    } else {
      String value = addFromModel(parentType);
      addConstruct(value,count);
    }

    // write the script
    if (!test.write()) {
      return -1;
    }

    return 1;
  }

  /*
   * genAddScripts(int scriptIndex) - this method generates
   *   the tests for adding constructs.
   * - for each legal parent, one script adds one construct and
   *   one script adds two constructs to that parent
   * - a last script adds one of each type of construct that can
   *   be added to tBase
   * input - scriptIndex is the index of the first script
   * return - the number of tests written
   */
  private int genAddScripts(int scriptIndex) {
    int nScripts = 0;

    System.out.println("Generating " + tBase.getName() + " add scripts...");

    Enumeration e = tBase.getParents().elements();
    // Indices advance by what each call returns, so file names stay consecutive, e.g. two parents
    // written fully use 1 to 4 and addAll gets 5; a skipped script (0) uses no index.
    int tempScripts = nScripts;
    while (e.hasMoreElements()) {
      // get next legal parent of tBase
      Type type = (Type)e.nextElement();

      tempScripts = genAddScript(type, 1, scriptIndex+nScripts);

      // On -1 the loop stops but scripts already written stay counted.
      if (tempScripts == -1) {
        break;
      }

      nScripts += tempScripts;
      tempScripts = genAddScript(type, 2, scriptIndex+nScripts);

      if (tempScripts == -1) {        
        break;
      }

      nScripts += tempScripts;
    }

    // adds all constructs that can be added
    // to this one to itself;
    tempScripts = genAddAllScript(scriptIndex + nScripts);

    if (tempScripts != -1) {
      nScripts += tempScripts;
    }

    return nScripts;
  }

  /*
   * genIdPropertyScript(tProp, before, scriptIndex) - this method
   *   generates a script that sets the given TProperty to a
   *   construct of the first type in its list of legal values.
   * input - tProp - the TProperty
   *         before - if true, the value construct is added before tBase;
   *                  if false, after
   *         scriptIndex is the index to use for the script name
   * return - -1 on error; the number of scripts added on success
   */
  private int genIdPropertyScript(TProperty tProp, boolean before, int scriptIndex) {
    String name = getScriptName(scriptIndex);
    String scriptFileName = directory + java.io.File.separator + name;
    test = new UnitTest(scriptFileName); 

    // Only the first legal value type is used, and a property without legal values fails before
    // anything is written.
    Enumeration e = tProp.getLegalValues();
    if (e == null) {
      return -1;
    }

    // get the type
    TBase value = TBase.makeTBase( (Type)e.nextElement());

    String description;
    if (before) {
      description = makeDescription("setIdBefore", getPropertyName(tProp.getProperty()), value.getName());
    } else {
      description = makeDescription("setIdAfter", getPropertyName(tProp.getProperty()), value.getName());
    }
    test.setDescription(description);

    // add property to the model and set tBase to it
    String add_to;
    String _location;
    // Add order decides which construct appears first, and the construct added second can reuse
    // the first one's parent through addToModel.
    if (before) {
      add_to = addFromModel(value);
      _location = addToModel(tBase);
    } else {
      _location = addFromModel(tBase);
      add_to = addToModel(value);
    }

    test.set(_location, tProp.getProperty(), add_to);

    // write the script
    if (!test.write()) {
      return -1;
    }

    return 1;
  }

  /*
   * genPropertyScripts(scriptIndex) - this method generates
   *   the scripts for the properties of tBase:
   * - a construct-valued property gets two scripts (value added
   *   before and after tBase)
   * - a property without legal values is set to "blah"
   * - otherwise one script per legal value except the default
   * - finally, scripts setting one and two user properties
   * input - scriptIndex is the index of the first script
   * return - the number of scripts written
   */
  private int genPropertyScripts(int scriptIndex) {
    int nScripts = 0;      
    System.out.println("Generating " + tBase.getName() + " property scripts...");

    Enumeration e = tBase.getProperties();

		while (e.hasMoreElements()) {
      TProperty tProp = (TProperty)e.nextElement();
      // Entries without a Property produce no script.
      if (tProp.getProperty() == null) {
        continue;
      }

      // if the property is a construct do it and skip the rest
      if (tProp.isConstruct()) {
        int tempScripts = genIdPropertyScript(tProp, true, scriptIndex + nScripts);

        // A failure stops all remaining properties, and the count so far is returned, never -1.
        if (tempScripts == -1) {
          return nScripts;
        }

        nScripts += tempScripts;
        tempScripts = genIdPropertyScript(tProp, false, scriptIndex + nScripts);

        if (tempScripts == -1) {
          return nScripts;
        }

        nScripts += tempScripts;
        continue;
      }

      Enumeration values = tProp.getLegalValues();

      // boring we just set it to "blah"
      if (values == null) {
        int tempScripts = genPropertyScript(tProp.getProperty(), VALUE, scriptIndex + nScripts);

        if (tempScripts == -1) {
          return nScripts;
        }

        nScripts += tempScripts;
        continue;
      }

      while (values.hasMoreElements()) {
        //value is a String
        String value = (String)values.nextElement();
        // the default value is not set
        if (value.equals(tProp.getDefault())) {
          continue;
        }

        int tempScripts = genPropertyScript(tProp.getProperty(), value, scriptIndex + nScripts);

        if (tempScripts == -1) {
          return nScripts;
        }

        nScripts += tempScripts;
      }
    }

    int tempScripts = genUserPropertyScript(1, scriptIndex + nScripts);

    if (tempScripts != -1) {
      nScripts += tempScripts;
    }

    tempScripts = genUserPropertyScript(2, scriptIndex + nScripts);

    if (tempScripts != -1) {
      nScripts += tempScripts;
    }

    return nScripts;
  }

  /*
   * genScripts
   *  - this method generates the add scripts and then the
   *    property scripts
   * return -1 on failure; otherwise number of scripts written
   * output - scripts written to disk
   */
  public int genScripts() {
    // Indices start at 1, and property scripts continue the numbering after the add scripts, e.g.
    // after 5 add scripts they start at 6.
    int scriptIndex = 1;

    int nScripts = genAddScripts(scriptIndex);

    if (nScripts == -1) {
      return nScripts;
    }

    scriptIndex += nScripts;

    int tempScripts = genPropertyScripts(scriptIndex);

    if (tempScripts == -1) {
      return tempScripts;
    }

    return nScripts + tempScripts;
  }

  /*
   * genPropertyScript(property, value, scriptIndex)
   *   this method generates one script for a given
   *   property and value
   * input - property is the Property to set
   *         value is the value to give it
   *         scriptIndex is the index of the script
   * return - -1 on error; the number of scripts added on success
   * output - writes the script
   */
  private int genPropertyScript(Property property, String value, int scriptIndex) {      
    String name = getScriptName(scriptIndex);
    String scriptFileName = directory + java.io.File.separator + name;
    test = new UnitTest(scriptFileName); 
    String description = makeDescription("set", getPropertyName(property), value);
    test.setDescription(description);
    String location = addFromModel(tBase);

    test.set(location, property, value);

    // write the script
    if (!test.write()) {
      return -1;
    }

    return 1;
  }

  /*
   * genUserPropertyScript(count, scriptIndex)
   *   this method generates one script which sets user properties
   *   on the given construct
   * input - count is the number of user properties to set
   *         scriptIndex is the script file name index
   * return - -1 on error; the number of scripts added on success
   */
  private int genUserPropertyScript(int count, int scriptIndex) {  
    String name = getScriptName(scriptIndex);
    String scriptFileName = directory + java.io.File.separator + name;
    test = new UnitTest(scriptFileName); 
    String description = makeDescription("setUser", String.valueOf(count), null);
    test.setDescription(description);

    String location = addFromModel(tBase);

    // Count 1 sets the unsuffixed "MyProperty"="blah"; count 2 sets "MyProperty1"="blah1" and
    // "MyProperty2"="blah2".
    if (count != 1) {
      for (int i = 1; i <= count; i++) {
        test.set(location, USER_PROPERTY + i, VALUE + i);
      }
    } else {
      test.set(location, USER_PROPERTY, VALUE);
    }

    // write the script
    if (!test.write()) {
      return -1;
    }

    return 1;
  }

  /*
   * String getModel()
   * return - the location string of the model
   */
  public static String getModel() {
    return MODEL;
  }

  /*
   * String getPropertyName(Property property) 
   */
  private String getPropertyName(Property property) {
    // The first three characters are dropped and the rest lower-cased, e.g. "ABCLOWER" gives
    // "lower"; a shorter string throws.
    String name = property.toString();
    // the property prefixes are 3 characters
    name = name.substring(3);

    return name.toLowerCase();
  }

  /*
   * String getScriptName()
   * input - scriptIndex is index of the script to generate
   * return - this method returns the name of the script file
   *          according to the type of construct being tested.
   */
  protected String getScriptName(int scriptIndex) {
    // e.g. abbreviation "cl" and index 12 give "xlscl12g".
    String name = "xls" + tBase.getAbbreviation();
    name += scriptIndex;
    name += "g";

    return name;
  }

  /*
   * String makeDescription(type, value, count)
   * input - type is the kind of script ("add", "addAll", "set",
   *         "setIdBefore", "setIdAfter", "setUser")
   *       - value and count are filled into the description
   * return - the description of the script
   */
  private String makeDescription(String type, String value, String count) {
    String description = "";

    if (type.equals("add")) {
      description += "Test whether load/save handles";

      if (value.equals("1")) {        
        description += " a " + tBase.getName();
      } else {
        // Names ending in "s" take "es", e.g. 2 and "Class" give "2 Classes".
        String pl = "s";
        if (tBase.getName().endsWith("s")) {
          pl = "es";
        }
        description += " " + value + " " + tBase.getName() + pl;
      }

      if (count.equals("null")) {
        description += " at the top level.";
      } else {
        description += " in a " + count;
      }
    } else if (type.equals("addAll")) {
      description += "Test whether load/save handles one of each type of construct ";
      description += "that can be added to a " + tBase.getName();
    } else if (type.equals("set")) {
      description += "Test whether load/save handles " + value + " of " + tBase.getName();
      description += " set to " + count;
    } else if (type.equals("setIdBefore")) {
      description += "Test whether load/save handles " + value + " of " + tBase.getName();
      description += " set to " + count  + " added before " + tBase.getName();
    } else if (type.equals("setIdAfter")) {
      description += "Test whether load/save handles " + value + " of " + tBase.getName();
      description += " set to " + count + " added after " + tBase.getName();
    } else if (type.equals("setUser")) {
      description += "Test whether load/save handles ";
      if (value.equals("1")) {
        description += "a user-defined property for a ";
      } else {
        description += value + " user-defined properties for a ";
      }

      description += tBase.getName();
    }

    return description;
  }

}
