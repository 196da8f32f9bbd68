/*
 * Records one undoable modelling operation and reverses it through the JavaAPI singleton.
 * makeCommand picks a concrete subclass from the API call name and the type held in a CommandData.
 * undo first reverses nested commands added with addCommand, newest first, then runs the subclass
 * hook undoSpecific, then clears the model's CHANGED property if the captured flag was false. Each
 * callX helper makes one API change with the model's UNDO property set to APIFalse, and afterwards
 * restores APITrue only if it was APITrue before.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class Command {
  private String description;
  private Id id;
  private String pathName;
  /**
   * Copied from the CommandData at construction; undo sets the model's CHANGED property to
   * APIFalse only when this is false.
   */
  private boolean changedFlag;
  /**
   * Nested commands, kept in the order they were added; undoCommands empties this vector as it
   * reverses them.
   */
  private Vector commands;

  
  Command(CommandData d) {

    this.id = d.getId();
    this.pathName = d.getPathName();
    this.changedFlag = d.getChanged();
    this.commands = new Vector(5);
  }

  void addCommand(Command comm) {

    commands.addElement(comm);
  }

  /**
   * The model is taken as the first element of get(null, MODEL). UNDO is read once, and that saved
   * value decides both whether to turn undo off before the add and whether to turn it on again
   * after, so a model whose undo is already off is left as it is.
   */
  void callAdd(Id i, Type t, String n) {

    JavaAPI api = JavaAPI.getJavaAPI();
    Id mi = api.get(null, Type.MODEL)[0].getId();
    Parm undo = api.getProperty(mi, Property.UNDO);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APIFalse");
    }
    api.add(i, t, n);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APITrue");
    }
  }

  /**
   * Same undo-suspending pattern as callAdd, wrapped around addSet.
   */
  void callAddSet(Id i, Type t, String n, Vector v) {

    JavaAPI api = JavaAPI.getJavaAPI();
    Id mi = api.get(null, Type.MODEL)[0].getId();
    Parm undo = api.getProperty(mi, Property.UNDO);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APIFalse");
    }
    api.addSet(i, t, n, v);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APITrue");
    }
  }

  /**
   * Same undo-suspending pattern as callAdd, wrapped around delete.
   */
  void callDelete(Id i) {

    JavaAPI api = JavaAPI.getJavaAPI();
    Id mi = api.get(null, Type.MODEL)[0].getId();
    Parm undo = api.getProperty(mi, Property.UNDO);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APIFalse");
    }
    api.delete(i);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APITrue");
    }
  }

  /**
   * Same undo-suspending pattern as callAdd, wrapped around a set that takes a Property key.
   */
  void callSet(Id i, Property p, String n) {

    JavaAPI api = JavaAPI.getJavaAPI();
    Id mi = api.get(null, Type.MODEL)[0].getId();
    Parm undo = api.getProperty(mi, Property.UNDO);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APIFalse");
    }
    api.set(i, p, n);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APITrue");
    }
  }

  /**
   * Same undo-suspending pattern, for a property given by String name.
   */
  void callSet(Id i, String p, String n) {

    JavaAPI api = JavaAPI.getJavaAPI();
    Id mi = api.get(null, Type.MODEL)[0].getId();
    Parm undo = api.getProperty(mi, Property.UNDO);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APIFalse");
    }
    api.set(i, p, n);
    if (undo.getData().equals("APITrue")) {
      api.set(mi, Property.UNDO, "APITrue");
    }
  }

  String getDescription() {

    return this.description;
  }

  Id getId() {

    return this.id;
  }

  String getPathName() {

    return this.pathName;
  }

  /**
   * Branch order matters: for each API name the type-specific cases come before that name's
   * catch-all. For example, APIAdd with SYNCPOINT yields SyncSECommand, while APIAdd with CLASS
   * falls through to AddCommand. APIDel with ASSOCIATION or INHERITANCE yields LinkDCommand. An
   * unrecognised name returns null.
   */
  static Command makeCommand(String apiName, CommandData d) {

    if ((apiName.equals("APIAdd")) && ((d.getType() == Type.SYNCPOINT) || 
        (d.getType() == Type.SCENARIO_EVENT))) {
      return new SyncSECommand(d);
    } else if (apiName.equals("APIAdd")) {
      return new AddCommand(d);
    } else if ((apiName.equals("APISet")) && (d.getType() == 
        Type.ATTRIBUTE)) {
      return new AttSCommand(d);
    } else if ((apiName.equals("APISet")) && (d.getType() == Type.SYNCPOINT)) {
      return new SyncSCommand(d);
    } else if ((apiName.equals("APISet")) && (d.getType() == 
        Type.AGGREGATION)) {
      return new AggSCommand(d);
    } else if (apiName.equals("APISet")) {
      return new SetCommand(d);
    } else if ((apiName.equals("APIDel")) && ((d.getType() == 
        Type.ASSOCIATION) || (d.getType() == Type.INHERITANCE))) {
      return new LinkDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.AGGREGATION)) {
      return new AggDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.CONTAINMENT)) {
      return new ConDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.ATTRIBUTE)) {
      return new AttDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.CLASS)) {
      return new ClassDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.GROUP_REFERENCE)) {
      return new RefDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.OBJECT)) {
      return new ObjDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == Type.STATE)) {
      return new SttDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.SCENARIO_OBJECT)) {
      return new ScenObjDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.SYNCPOINT)) {
      return new SyncDCommand(d);
    } else if ((apiName.equals("APIDel")) && (d.getType() == 
        Type.SCENARIO_EVENT)) {
      return new ScenEventDCommand(d);
    } else if (apiName.equals("APIDel")) {
      return new DeleteCommand(d);
    } else if (apiName.equals("APIMove")) {
      return new MoveCommand(d);
    } else {
      return null;
    }
  }

  void setDescription(String d) {

    this.description = d;
  }

  /**
   * Steps run in a fixed order: nested commands, then this command's own reversal, then the
   * CHANGED reset, so the reset is the last API call made.
   */
  void undo() {

    undoCommands();
    undoSpecific();
    if (!changedFlag) {
      JavaAPI api = JavaAPI.getJavaAPI();
      Id mi = api.get(null, Type.MODEL)[0].getId();
      callSet(mi, Property.CHANGED, "APIFalse");
    }
  }

  /**
   * Always takes the last element, so the command added most recently is undone first; each one is
   * removed only after its undo returns.
   */
  private void undoCommands() {

    while (!this.commands.isEmpty()) {
      Command comm = (Command) this.commands.lastElement();
      comm.undo();
      commands.removeElementAt(commands.size() - 1);
    }
  }

  /**
   * Walks a flat vector of path names. A name followed by the marker APICode forms a triple (name,
   * APICode, code): its CODE property is set to the code, and the index skips past the marker and
   * the code. Any other name is deleted. For example, [a, b, APICode, x] deletes a, then sets b's
   * CODE to x, and i jumps from 1 to 4.
   */
  void undoScenModChanges(Vector v) {

    for (int i = 0; i < v.size(); i++) {
      String s = (String) v.elementAt(i);
      if ((i == v.size() - 1) ||
        ((i < v.size() - 1) && 
        (!"APICode".equals((String) v.elementAt(i+1))))) {
        callDelete(Ids.getIds().getId(Names.getNames().getBase(s)));
      } else {
        String s2 = (String) v.elementAt(i+2);
        callSet(Ids.getIds().getId(Names.getNames().getBase(s)), 
          Property.CODE, s2);
        i += 2;
      }
    }
  }

  /**
   * Hook for subclasses; here it does nothing, so a plain Command undoes only its nested commands
   * and the changed flag.
   */
  void undoSpecific() {

  }
}
