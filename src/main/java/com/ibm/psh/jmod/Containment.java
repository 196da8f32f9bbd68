/*
 * Models a containment link between a source and a target. The constructor wires ownership, parent
 * and use lists on both ends. isLegal screens a proposed link, checkDel screens a removal for a
 * name clash at model level, and delete moves the source back to the model and deletes its part.
 * makeDeleteCommData records the link, its part, an aggregation that would be left empty, and the
 * sibling part objects.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class Containment extends Link {

  
  /**
   * When an origin is given it is notified about the source before any wiring. The link's own
   * parent is the target, and both ends list the link among their uses.
   */
  public Containment(Base origin, Base source, Base target) {

    super(null, source, target);
    if (origin != null) {
      origin.notify(source);
    }
    target.addToOwnList(source);
    source.setParent(target);
    source.addToUseList(target);
    this.setParent(target);
    source.addToUseList(this);
    target.addToUseList(this);
  }

  /**
   * delete moves the source up to the model, so its name is checked against the whole model; a
   * clash is rewrapped as a SCOPE_ERROR that keeps the original error data.
   */
  public Parm[] checkDel() {

    Base s = this.getSource();
    String name = s.getProperty(Property.NAME);
    Model model = Model.getModel();
    Parm[] problem = model.isNameUnique(name, false, Type.CONTAINMENT);
    if (problem != null) {
      String r1 = ((ErrorParm) problem[0]).getErrorData();
      problem[0] = new ErrorParm("", r1, Error.SCOPE_ERROR);
      return problem;
    } else {
      return null;
    }
  }

  /**
   * Deletes the link into delObjs, finds the first PART in the source's use list, notifies the
   * part and the old parent, then reparents the source to the model before deleting the part. The
   * result is the part's deletion Parms followed by the link's own DelParm as the last entry.
   */
  public Parm[] delete() {

    Vector delObjs = new Vector();
    delete(delObjs);
    Base source = getSource();
    Base part = null;
    Enumeration e = source.getUseList();
    while (e.hasMoreElements()) {
      part = (Base) e.nextElement();
      if (part.getType() == Type.PART) {
        break;
      }
    }
    part.notify(source);
    source.getParent().notify(source);
    source.setParent(Model.getModel());
    source.addToUseList(Model.getModel());
    Model.getModel().addToOwnList(source);
    Parm[] delElements = part.delete();
    Parm[] delParms = new Parm[delElements.length + 1];
    for (int i = 0; i < delElements.length; i++) {
      delParms[i] = delElements[i];
    }
    delParms[delParms.length - 1] = (DelParm) delObjs.elementAt(0);
    return delParms;
  }

  public Type getType() {

    return Type.CONTAINMENT;
  }

  /**
   * Rejects, in this order: a bad source or target; a link to itself; a source that is already the
   * source of a containment; a name clash in the target's class; source and target of the same
   * class; and an existing aggregation with multiplicity *. With no aggregation yet, the result is
   * whatever Aggregation.isLegal returns for the two classes; otherwise it is null.
   */
  public static Parm[] isLegal(Base source, Base target) {

    Parm[] problem = Link.checkSourceAndTarget(source, target, Type.OBJECT, 
    Type.CONTAINMENT);
    if (problem != null) {
      return problem;
    }
    if (source == target) {
      Parm[] problemRet = new Parm[1];
      problemRet[0] = new ErrorParm("", "", Error.RECURSIVE_LINK);
      return problemRet;
    }
    Vector v = new Vector(5);
    source.getConstructs(Type.CONTAINMENT, v);
    for (Enumeration e = v.elements(); e.hasMoreElements();) {
      Link link = (Link) e.nextElement();
      if (link.getSource() == source) {
        Parm[] problemRet = new Parm[1];
        problemRet[0] = new ErrorParm("", "", Error.RECURSIVE_LINK);
        return problemRet;
      }
    }
    Class targetsClass = ((Object) target).getModelClass();
    problem = targetsClass.isNameUnique(source.getProperty(Property.NAME), 
      false, Type.CONTAINMENT);
    if (problem != null) {
      return problem;
    }
    Class sourceClass = ((Object) source).getModelClass();
    if (sourceClass == targetsClass) {
      Parm[] problemRet = new Parm[1];
      problemRet[0] = new ErrorParm("", "", Error.RECURSIVE_LINK);
      return problemRet;
    }
    Base agg = targetsClass.getAgg(sourceClass);
    if (agg == null) {
      return Aggregation.isLegal(sourceClass, targetsClass);
    } else if (agg.getProperty(Property.MULTIPLICITY).equals("*")) {
      Parm[] problemRet = new Parm[1];
      problemRet[0] = new ErrorParm("", "", Error.ILLEGAL_VALUE);
      return problemRet;
    } else {
      return problem;
    }
  }

  /**
   * Replaces the simple data with the model-qualified source path and the target name. When the
   * part is the aggregation's only part, the aggregation name is added as a third element, which
   * ConDCommand reads. The child list holds the part, that aggregation when it is the only part,
   * and each other part object collected for the source's name.
   */
  public CommandData makeDeleteCommData(boolean stopAtNewParms) {

    CommandData c = this.makeSimpleDeleteCommData(stopAtNewParms);
    c.getData().removeAllElements();
    Base source = Names.getNames().getBase(this.getProperty(Property.SOURCE))
      ;
    if (source != null) {
      String path = Model.getModel().getProperty(Property.NAME) + "/";
      c.addToData(path + source.getProperty(Property.NAME));
    }
    c.addToData(this.getProperty(Property.TARGET));
    // If the source cannot be resolved, only the target is recorded and no child data is built.
    if (source == null) {
      return c;
    }
    Class target = ((Object) Names.getNames().getBase(this.getProperty(
      Property.TARGET))).getModelClass();
    Base part = target.getPart(source.getProperty(Property.NAME));
    Vector parts = new Vector();
    ((Aggregation) part.getParent()).getPartObjects(source.getProperty(
      Property.NAME), parts);
    c.addToCommDataList(part.makeSimpleDeleteCommData(stopAtNewParms));
    Vector constructs = new Vector();
    part.getParent().getConstructs(Type.PART, constructs);
    if (constructs.size() == 1) {
      c.addToCommDataList(part.getParent().makeSimpleDeleteCommData(
        stopAtNewParms));
      c.addToData(part.getParent().getProperty(Property.NAME));
    }
    for (Enumeration e1 = parts.elements(); e1.hasMoreElements();) {
      Base p = (Base) e1.nextElement();
      if (!source.getPathName().equals(p.getPathName())) {
        c.addToCommDataList(p.makeDeleteCommData(stopAtNewParms));
      }
    }
    return c;
  }

}
