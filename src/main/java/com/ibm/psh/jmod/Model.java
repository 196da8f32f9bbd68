package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The model: owns the top-level parts and keeps the history of commands.
 */

public class Model extends Base  {

  private static final String copyright =
    "Licensed Materials-Property of Acme\n" +
    "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";
  /**
   * This is the main model. getModel creates it lazily, and delete replaces it.
   */
  private static Model instance = null;
  private static int count;
  private Vector commands;
  private int commandReturn; // number of commands the getConstructs command will return
  private boolean newCommand; // true indicates next command will do something new
  private boolean startedNew; // true indicates newCommand was just turned true
  private boolean undo; // true indicates a command can be undone
  private boolean load; // true indicates we are in a load command
  private boolean running; // true indicates APIs are being called for reasons other than a user modifying the model
  private ClassChangeSupport classChangeSupport;

  /**
   * Only used for the main model: no parent, number 0. The count++ makes models created later
   * number from 2.
   */
  private Model() {
    super(null, "newModel", "", 0);
    count++;

    this.setProperty(Property.CHANGED, "APIFalse");
    this.setProperty(Property.LANGUAGE, "Java");

    // History starts empty. At most commandReturn (5) recent descriptions are reported.
    commands = new Vector(5); // default size
    commandReturn = 5;
    newCommand = true;
    startedNew = true;
    undo = true;
    load = false;
    running = false;
  } // end of Model()



  /**
   * Constructor.
   * @param parent the owner of this part
   * @param name the name of this part
   */

  public Model(Base parent, String name) {
    // Nested models keep the command flags false; checkProperty exposes command properties only on
    // the main model.
    super(parent, name, "Model", ++count);
    commands = new Vector();
    commandReturn = 5; // default constant
  } // end of Model()

  /**
   * Do special processing for adding a part.
   * @param child the part to add
   */

  protected Vector addAPart(Base child) {
    // Relationships are not placed in the own list, but they still yield an AddParm and reach add
    // listeners.
    if (child.getType() != Type.INHERITANCE &&
        child.getType() != Type.ASSOCIATION &&
        child.getType() != Type.AGGREGATION) {      // don't own relationships, they're not real owners
      addToOwnList(child);
    } // end of if

    Vector chgParms = new Vector();
    Id childId = Ids.getIds().getId(child);
    chgParms.addElement(new AddParm(child.getPathName(), childId));
    if (getInternalAddSupport() != null) {
      getInternalAddSupport().fireAddChange(childId); // call add listeners
    } // end of if
    return chgParms;
  } // end of addAPart()

  /**
   * A command opens a new history entry when a new command was requested. Otherwise it joins the
   * last entry, so several calls undo as one. With an empty history and no new command requested,
   * it is dropped.
   */
  void addCommand(Command command) {
    if (newCommand || startedNew) {
      commands.addElement(command);
      startedNew = false;
    } else {
      if (!commands.isEmpty()) {
        ((Command)commands.lastElement()).addCommand(command);
      } // end of if
    } // end of if-else
  } // end of addCommand()


  protected Parm[] checkAddType(Type type) {
    if (type == Type.CLASS ||
        type == Type.SCENARIO ||
        type == Type.TRACE ||
        type == Type.BUILD ||
        type == Type.PACKAGE ||
        type == Type.MODEL ||
        type == Type.TEST_SUITE ||
        type == Type.SUBSYSTEM ||
        type == Type.STEREOTYPE ||
        type == Type.INHERITANCE ||
        type == Type.ASSOCIATION ||
        type == Type.AGGREGATION) {
      return null;
    } else {
      return super.checkAddType(type);
    } // end of if-else
  }

  protected Parm[] checkProperty(Property property) {
    // Command-control properties belong only to the main model. CHANGED is allowed on every model.
    if((instance == this) &&
       ((property == Property.NEW_COMMAND) ||
        (property == Property.UNDO) ||
        (property == Property.LOAD) ||
        (property == Property.RUNNING) ||
        (property == Property.COMMAND_RETURN) ||
        (property == Property.COMMAND_DESCRIPTION))){
      return null;
    }
    if(property == Property.CHANGED) return null;
        
    return super.checkProperty(property);

  } // end of checkProperty()

  protected Parm[] checkValue(Property property, String value) {
    // These flags take "APITrue"/"APIFalse", not "true"/"false".
    if (((property == Property.NEW_COMMAND ||
          property == Property.UNDO ||
          property == Property.LOAD ||
          property == Property.RUNNING ||
          property == Property.CHANGED) &&
          (value.equals("APITrue") || value.equals("APIFalse")))) {
      return null;
    } else {
      if (property == Property.COMMAND_DESCRIPTION) {
        return null;
      } else if (property == Property.COMMAND_RETURN) {
        //check for positive integer
        boolean ok = true;
        // Zero is accepted. Only non-numbers and negatives are rejected.
        int num = -1;
        try {
          num = Integer.parseInt(value);
        } catch (Exception e) {
          ok = false;
        } // end of try-catch
        if (ok) {
          if ( num < 0) {
            ok = false;
          } // end of if
        } // end of if
        if (ok) {
          return null;
        } // end of if
      } else if (property == Property.LANGUAGE &&
                 (value.equals("Java") ||
                  value.equals("C++"))) {
        return null;
      } // end of if-else
    } // end of if-else
    return super.checkValue(property, value);
  } // end of checkValue()


  public Parm[] delete() {
    //need to call super here, but then if this is the model, instance must be
    //set to null, and then a new model must be found
    Parm[] cmds = super.delete();
    // The counters are reset before getModel, so the fresh main model and its parts number from 1.
    // Afterwards getModel never returns null.
    if(this == instance) {
      instance = null;
      Names.delete();
      resetCounts();
      getModel();
    }
    return cmds;
    
  } // end of delete()
  
  public ClassChangeSupport getClassChangeSupport () {
    if (classChangeSupport == null) {
      classChangeSupport = new ClassChangeSupport();
    }
    return classChangeSupport;
  } // end of getClassChangeSupport()


  public Vector getConstructs(Type type) {
    if (type == Type.COMMAND) {
      Vector elements = new Vector();
      // Example: with 8 commands and commandReturn 5, descriptions of entries 3 to 7 are returned,
      // oldest first, because each one is inserted at the front while walking back. A limit of 0
      // or less gives an empty list.
      if (commands.size() <= commandReturn) {
        Enumeration enumer = commands.elements();
        while (enumer.hasMoreElements()) {
          Command comm = (Command)enumer.nextElement();
          elements.addElement(new Parm(comm.getDescription(), null));
        } // end of while
        return elements;
      } else {
        int index = commands.size() - 1;
        for (int i = 0; i < commandReturn; i++) {
          Command comm = (Command)commands.elementAt(index);
          elements.insertElementAt(new Parm(comm.getDescription(), null), 0);
          index--;
        } // end of for
      } // end of if-else
      return elements;
    } else {
      return super.getConstructs(type);
    } // end of if
  } // end of getConstructs()


  /** Returns the main model */
  public static Model getModel() {
    if (instance == null) {
      instance = new Model();
    } // end of if
    return instance;
  } // end of getModel()

  
  public String getProperty (Property property) {
    if (property == Property.UNDO) {
      if (undo) {
        return "APITrue";
      } else {
        return "APIFalse";
      } // end of if-else
    } // end of if
    if (property == Property.NEW_COMMAND) {
      if (newCommand) {
        return "APITrue";
      } else {
        return "APIFalse";
      } // end of if-else
    } // end of if
    if (property == Property.LOAD) {
      return load ? "APITrue" : "APIFalse";
    } // end of if
    if (property == Property.RUNNING) {
      return running ? "APITrue" : "APIFalse";
    } // end of if
    // This is the number of undoable history entries.
    if (property == Property.COMMAND_NUMBER) {
      int size = commands.size();
      return Integer.toString(size);
    } // end of if
    if (property == Property.COMMAND_RETURN) {
      return Integer.toString(commandReturn);
    } // end of if
    return super.getProperty(property);
  } // end of getProperty()
  
  public Type getType () { return Type.MODEL; }

  public boolean isNewValueSet(java.lang.Object sender, String value) {
    if (sender == Property.NEW_COMMAND) {
      // "APITrue" always counts as a new value, even when already set, so every request starts a
      // fresh command group.
      if (value.equals("APITrue")) {
        return true;
      } // end of if
    } // end of if
    return super.isNewValueSet(sender, value);
  } // end of isNewValueSet()

  protected Base makeNewPart(String name, Type type) {
    if (type == Type.CLASS) {
      return new Class(this, name);
    } else if (type == Type.SCENARIO) {
      return new Scenario(this, name);
    } else if (type == Type.TRACE) {
      return new Trace(this, name);
    } else if (type == Type.BUILD) {
      return new Build(this, name);
    } else if (type == Type.PACKAGE) {
      return new Package(this, name);
    } else if (type == Type.MODEL) {
      return new Model(this, name);
    } else if (type == Type.TEST_SUITE) {
      return new TestSuite(this, name);
    } else if (type == Type.SUBSYSTEM) {
      return new Subsystem(this, name);
    } else if (type == Type.STEREOTYPE) {
      return new Stereotype(this, name);
    } else if (type == Type.INHERITANCE) {
      // Relationships are created here with no ends.
      return new Inheritance(this, null, null);
    } else if (type == Type.ASSOCIATION) {
      return new Association(this, null, null);
    } else if (type == Type.AGGREGATION) {
      return new Aggregation(this, null, null);
    } else {
      return super.makeNewPart(name, type);
    } // end of if
  } // end of makeNewPart()

  public CommandData makeSetCommData(Vector data, boolean replay) {
    // A description change produces no command data, so it is not recorded as a command of its
    // own.
    if (data.size() == 2 &&
        data.elementAt(0) == Property.COMMAND_DESCRIPTION) {
      return null;
    } else {
      return super.makeSetCommData(data, replay);
    } // end of if-else
  } // end of makeSetCommData()

  public static void resetCount() { count = 0; }

  /**
   * Each listed class restarts its default numbering at 1.
   */
  private void resetCounts() {
    //reset counts for things which have default names (even some that don't bother)
    Arc.resetCount();
    Attribute.resetCount();
    Class.resetCount();
    Event.resetCount();
    Method.resetCount();
    Object.resetCount();
    Scenario.resetCount();
    State.resetCount();
    Link.resetCount();
    Part.resetCount();
    Package.resetCount();
    Model.resetCount();
    ValueConstraint.resetCount();
    MethodConstraint.resetCount();
    Parameter.resetCount();
    DataObject.resetCount();
    Test.resetCount();
    TestSuite.resetCount();
    Argument.resetCount();
    Reference.resetCount();
    Subsystem.resetCount();
    Stereotype.resetCount();
  } // end of resetCounts()
  

  public void setProperty(Property property, String value, Vector setList) {
    if (property == Property.UNDO) {
      // Any value other than "APITrue" turns the flag off. The same holds for the flags below.
      if (value.equals("APITrue")) {
        undo = true;
      } else {
        undo = false;
      } // end of if-else
      setList.addElement(new SetParm(getPathName(), property.toString(), value, Ids.getIds().getId(this)));
      if (getInternalSetSupport() != null) {
        getInternalSetSupport().fireSetProperty(property, value); // call setProperty listeners
      } // end of if
    } else if (property == Property.NEW_COMMAND) {
      if (value.equals("APITrue")) {
        // startedNew makes the next addCommand open an entry. Setting false leaves a pending start
        // in place.
        newCommand = true;
        startedNew = true;
      } else {
        newCommand = false;
      } // end of if-else
      setList.addElement(new SetParm(getPathName(), property.toString(), value, Ids.getIds().getId(this)));
      if (getInternalSetSupport() != null) {
        getInternalSetSupport().fireSetProperty(property, value); // call setProperty listeners
      } // end of if
    } else if (property == Property.RUNNING) {
      if (value.equals("APITrue")) {
        running = true;
      } else {
        running = false;
      } // end of if-else
      setList.addElement(new SetParm(getPathName(), property.toString(), value, Ids.getIds().getId(this)));
      if (getInternalSetSupport() != null) {
        getInternalSetSupport().fireSetProperty(property, value); // call setProperty listeners
      } // end of if
    } else if (property == Property.LOAD) {
      if (value.equals("APITrue")) {
        load = true;
      } else {
        load = false;
      } // end of if-else
      setList.addElement(new SetParm(getPathName(), property.toString(), value, Ids.getIds().getId(this)));
      if (getInternalSetSupport() != null) {
        getInternalSetSupport().fireSetProperty(property, value); // call setProperty listeners
      } // end of if
    } else if (property == Property.COMMAND_RETURN) {
      // An unparseable value leaves -1, for which getConstructs(COMMAND) returns an empty list.
      int num = -1;
      try {
        num = Integer.parseInt(value);
      } catch (Exception e) {
      } // end of try-catch
      commandReturn = num;
      setList.addElement(new SetParm(getPathName(), property.toString(), value, Ids.getIds().getId(this)));
      if (getInternalSetSupport() != null) {
        getInternalSetSupport().fireSetProperty(property, value); // call setProperty listeners
      } // end of if
    } else if (property == Property.COMMAND_DESCRIPTION) {
      // The description goes to the latest history entry. With an empty history nothing is set,
      // recorded or fired.
      if (this.commands.size() > 0) {
        ((Command)this.commands.lastElement()).setDescription(value);
        Parm sendVal = new SetParm(getPathName(), property.toString(), value, Ids.getIds().getId(this));
        if (getInternalSetSupport() != null) {
          getInternalSetSupport().fireSetProperty(property, value); // call setProperty listeners
        } // end of if
        setList.addElement(sendVal);
      } // end of if
    } else {
      super.setProperty(property, value, setList);
    } // end of if-else
  } // end of setProperty()

  /**
   * Undoes the latest entry and returns its description as a one-element array, or null when the
   * history is empty. The entry is removed only after its undo returns.
   */
  public Parm[] undo() {
    Parm[] commandList;
    if (commands.isEmpty()) {
      // nothing to undo
      return null;
    } // end of if
    Command comm = (Command)commands.lastElement();
    comm.undo();
    Parm parm = new Parm(comm.getDescription(), null);
    commandList = new Parm[1];
    commandList[0] = parm;
    commands.removeElementAt(commands.size() - 1);
    return commandList;
  } // end of undo()
} // end of class Model
