/*
 * Defines the link element that joins a source element to a target element inside a parent,
 * together with static checks used before a link is made. The constructor and setProperty register
 * each end in the link's use list and register the link in the own lists of its parent and both
 * ends. SOURCE and TARGET are read back as path names or ids and written by looking up a name. The
 * checks return a one-element Parm array holding an ErrorParm when a rule is broken, and null when
 * it holds.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class Link extends Base
{
  private static final String copyright =
    "Licensed Materials-Property of Example Vendor\n" +
    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  /**
   * Sequence counter shared by every Link; each constructor bumps it, and resetCount sets it back
   * to 0, so the third link built after a reset passes 3 to the base constructor.
   */
  private static int count = 0;
  private Base source;
  private Base target;

  public Link(Base parent, Base source, Base target)
  {
    // The pre-increment runs before the base call, so the first link after a reset is numbered 1,
    // not 0.
    super(parent, "", "$Link", ++count);
    this.source = source;
    this.target = target;

    // Null ends are skipped, so a link can be built half-empty and completed later through
    // setProperty.
    if (source != null)
      addToUseList(source);

    if (target != null)
      addToUseList(target);

    if (parent != null)
      parent.addToOwnList(this);
    if (source != null)
      source.addToOwnList(this);
    if (target != null)
      target.addToOwnList(this);
  }

  /**
   * SOURCE and TARGET are accepted here by returning null; every other property is judged by the
   * base class.
   */
  protected Parm[] checkProperty(Property property)
  {
    if (property != Property.TARGET && property != Property.SOURCE)
      return super.checkProperty(property);
    return null;
  }

  /*
   * Returns an ErrorParm if the given candidateTarget is an
   * ancestor or decendent of the given self.
   */
  public static Parm[] checkRecursion
    (Base self, Base candidateTarget, Type type)
  {
    // Breadth-first search through the given type of links.  If at any
    // point we find a link with an "our" target and a candidate target
    // source, then that would be a loop.
    Vector sources = new Vector(5); // breadth first search
    // Queue for the search, seeded with self; the head is read below and removed only after all of
    // its links are scanned.
    sources.addElement(self);
    while (sources.size() > 0)
    {
      Base source = (Base) sources.firstElement();
      Vector links = new Vector(5);
      // Each gathered construct is cast to Link, so type must name a link kind.
      source.getConstructs(type, links);
      Enumeration elements = links.elements();
      while (elements.hasMoreElements())
      {
        Link link = (Link) elements.nextElement();
        // Only links that point into the current element matter; their sources sit one step
        // further up the chain. For example, if A->B exists and we ask whether B may link to A,
        // B's links include A->B with target B and source A, which equals the candidate, so
        // RECURSIVE_LINK is returned.
        if (link.getTarget() == source)
        {
          if (link.getSource() == candidateTarget)
          {
            Parm[] error = new Parm[1];
            error[0] = new ErrorParm("", Error.RECURSIVE_LINK);
            return error;
          }
          // Queue that source so its own incoming links are walked on a later pass.
          sources.addElement(link.getSource());
        }
      }
      sources.removeElementAt(0);
    }
    // The queue emptied without reaching candidateTarget, so no loop would form.
    return null;
  }

  public static Parm[] checkSourceAndTarget(Base source, Base target,
    Type sourceTargetType, Type type)
  {
    // Both ends must have exactly sourceTargetType; the error names the link type in both text
    // fields.
    if (source.getType() != sourceTargetType ||
      target.getType() != sourceTargetType)
    {
      Parm[] error = new Parm[1];
      error[0] = new ErrorParm(type.toString(),
        type.toString(), Error.BAD_PART_TYPE);
      return error;
    }
    return null;
  }

  protected Parm[] checkValue(Property property, String value)
  {
    if (property != Property.TARGET && property != Property.SOURCE)
      return super.checkValue(property, value);
    // A SOURCE or TARGET value must be the name of an existing element; otherwise BAD_PART_NAME is
    // returned for that value.
    if (Names.getNames().getBase(value) == null)
      return ErrorParm.makeParmArray(value, Error.BAD_PART_NAME);
    return null;
  }

  /**
   * Scans self's constructs of the given type and returns the first one that runs from self to
   * target, or null when none does.
   */
  public static Base getLink(Base self, Base target, Type type)
  {
    Vector links = new Vector(5);
    self.getConstructs(type, links);
    Enumeration elements = links.elements();
    while (elements.hasMoreElements())
    {
      Link link = (Link) elements.nextElement();
      if (link.getSource() == self && link.getTarget() == target && link.getType() == type)
        return link;
    }
    return null;
  }

  public String getProperty(Property property)
  {
    // Ends are reported by path name; an unset end yields null rather than an empty string.
    if (property == Property.TARGET)
    {
      if (target != null)
        return target.getPathName();
      return null;
    }
    else if (property == Property.SOURCE)
    {
      if (source != null)
        return source.getPathName();
      return null;
    }
    return super.getProperty(property);
  }

  public Id getPropertyId(Property property)
  {
    if (property == Property.TARGET)
    {
      // The end is converted to its id through the shared Ids registry.
      return Ids.getIds().getId(target);
    }
    else if (property == Property.SOURCE)
    {
      return Ids.getIds().getId(source);
    }
    return super.getPropertyId(property);
  }

  public Base getSource()
  {
    return source;
  }

  public Base getTarget()
  {
    return target;
  }

  public Type getType()
  {
    // Return type corresponding to object associated with Link.
    return Type.LINK;
  }

  static public Parm[] isLegal(Base source, Base target, Type linkType)
  {
    // Association is tested before the self-link rule, so only Association.isLegal decides whether
    // an element may associate with itself. Every other kind rejects source == target with
    // RECURSIVE_LINK.
    if (linkType == Type.ASSOCIATION)
      return Association.isLegal(source, target);
    else if (source == target)
    {
      Parm[] error = new Parm[1];
      error[0] = new ErrorParm("", Error.RECURSIVE_LINK);
      return error;
    }
    else if (linkType == Type.INHERITANCE)
      return Inheritance.isLegal(source, target);
    else if (linkType == Type.AGGREGATION)
      return Aggregation.isLegal(source, target);
    else if (linkType == Type.CONTAINMENT)
      return Containment.isLegal(source, target);
    else
    {
      // Any link kind not listed above is reported as BAD_PART_TYPE.
      Parm[] error = new Parm[1];
      error[0] = new ErrorParm(linkType.toString(),
        linkType.toString(), Error.BAD_PART_TYPE);
      return error;
    }
  }

  public CommandData makeSimpleDeleteCommData(boolean categorized)
  {
    CommandData data = super.makeSimpleDeleteCommData(categorized);
    // Source is appended before target; LinkDCommand reads these two values back in that order.
    data.addToData(getProperty(Property.SOURCE));
    data.addToData(getProperty(Property.TARGET));
    return data;
  }

  public static void resetCount()
  {
    count = 0;
  }

  public void setProperty(Property property, String value, Vector setParms)
  {
    if (property == Property.SOURCE)
    {
      // The name is resolved first; if nothing matches, the field is left null and the method
      // returns without a SetParm or an event.
      source = Names.getNames().getBase(value);
      if (source == null)
          return;
      addToUseList(source);
      source.addToOwnList(this);
      // The SetParm gives the caller this link's path, the property name, the raw value and the
      // new end's id.
      setParms.addElement(new SetParm(getPathName(),
        property.toString(), value, Ids.getIds().getId(source)));
      if (getSetSupport() != null)
      {
          getSetSupport().fireSetProperty(property, value);
      }
    }
    else if (property == Property.TARGET)
    {
      target = Names.getNames().getBase(value);
      if (target == null)
          return;
      addToUseList(target);
      target.addToOwnList(this);
      setParms.addElement(new SetParm(getPathName(),
        property.toString(), value, Ids.getIds().getId(target)));
      if (getSetSupport() != null)
      {
          getSetSupport().fireSetProperty(property, value);
      }
    }
    else
      super.setProperty(property, value, setParms);
  }

}
