/*
 * Turns model changes into classChanged calls on a set of ClassChangeListeners, each call naming
 * the affected class. The constructor subscribes to the model's adds, then registers every
 * existing class and puts delete listeners on every inheritance. anyAdd attaches the same kinds of
 * listeners to constructs added later. For changes to a child, a SetEvent is built that carries
 * the owning class's id: the parent for events, methods and attributes, the parent's parent for
 * arcs, and the link source for inheritances.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

/**
 * Listens for adds, deletes and sets on classes and their events,
 * methods, attributes, arcs and inheritances, and tells the
 * registered ClassChangeListeners which class changed.
 *
 * <p> Note that when listener receives one of these
 * it should presume that the class is outdated and
 * reevaluate anything it considers relevant.
 *
 */

class ClassChangeSupport implements AnyAddListener, DeleteListener, SetListener
{
  /**
   * Created on first addListener; null means no listeners. Adding a listener twice makes it get
   * each call twice, and removeListener takes away only one copy.
   */
  private Vector listeners;

  public ClassChangeSupport ()
  {
    // Subscribing to the model first means that classes added later are picked up by anyAdd, while
    // the loops below handle classes that already exist.
    Model.getModel ().getAnyAddSupport ().addAnyAddListener (this);

    Vector list = new Vector ();
    Model.getModel ().getConstructs (Type.CLASS, list);
    Enumeration listEnum = list.elements ();

    while (listEnum.hasMoreElements ())
    {
      registerClass ((Class) listEnum.nextElement ());
    }

    list = new Vector ();
    Model.getModel ().getConstructs (Type.INHERITANCE, list);
    listEnum = list.elements ();

    while (listEnum.hasMoreElements ())
    {
      ((Base) listEnum.nextElement ()).getDeleteSupport ().addDeleteListener (this);
    }
  }


  public void addListener (ClassChangeListener listener)
  {
    if (listeners == null)
    {
      listeners = new Vector ();
    }

    listeners.addElement (listener);
  }


  /**
   * A new class gets the same subscriptions that registerClass gives, including any-add so that
   * its children's adds also arrive here, and the AddEvent itself is forwarded. Any other
   * non-inheritance child is reported as a SetEvent whose id is the event's parent, or, for an
   * arc, the id of its parent's parent.
   */
  public void anyAdd (AddEvent event)
  {
    if (event.getType () == Type.CLASS)
    {
      // listen for a broad group of changes on class
      Base base = Ids.getIds ().getBase (event.getAddedId ());
      base.getDeleteSupport ().addDeleteListener (this);
      base.getAnyAddSupport ().addAnyAddListener (this);
      base.getSetSupport ().addSetListener (Property.NAME, this);
      base.getSetSupport ().addSetListener ("ExPreCode", this);

      fireClassChanged (event);
    }
    else if (event.getType () != Type.INHERITANCE)
    {
      Base base = Ids.getIds ().getBase (event.getAddedId ());
      base.getDeleteSupport ().addDeleteListener (this);
      SetEvent fakeEvent = null;

      if (base.getType () == Type.ARC)
      {
        fakeEvent = new SetEvent (Ids.getIds ().getId (base.getParent ().getParent ()), null, "", "");
      }
      else
      {
        fakeEvent = new SetEvent (event.getParent (), null, "", "");
      }

      if (base.getType () == Type.METHOD)
      {
        base.getSetSupport ().addSetListener (Property.NAME, this);
        base.getSetSupport ().addSetListener (Property.PARAMETERS, this);
        base.getSetSupport ().addSetListener (Property.CODE, this);
      }
      else if (base.getType () == Type.ATTRIBUTE)
      {
        base.getSetSupport ().addSetListener (Property.NAME, this);
        base.getSetSupport ().addSetListener (Property.TYPE, this);
      }
      else if (base.getType () == Type.EVENT)
      {
        base.getSetSupport ().addSetListener (Property.NAME, this);
        base.getSetSupport ().addSetListener (Property.PARAMETERS, this);
        base.getAnyAddSupport ().addAnyAddListener (this);  // interested in arcs being added
      }
      else if (base.getType () == Type.ARC)
      {
        base.getSetSupport ().addSetListener (Property.CONDITION_LANGUAGE, this);
        base.getSetSupport ().addSetListener (Property.CONDITION, this);
        base.getSetSupport ().addSetListener (Property.CODE, this);
      }

      fireClassChanged (fakeEvent);
    }

    // Handled in a separate test because inheritances skip the branch above; the change is
    // reported against the link source.
    if (event.getType () == Type.INHERITANCE)
    {
      Base base = Ids.getIds ().getBase (event.getAddedId ());
      base.getDeleteSupport ().addDeleteListener (this);  // need to know when delete inheritance

      Base source = ((Link) base).getSource ();
      SetEvent fakeEvent = new SetEvent (Ids.getIds ().getId (source), null, "", "");

      fireClassChanged (fakeEvent);
    }
  }


  /**
   * When a child's owning class no longer has an id, nothing is fired. A deleted class forwards
   * its DeleteEvent unchanged.
   */
  public void deleted (DeleteEvent event)
  {
    Base base = Ids.getIds ().getBase (event.getId ());

    if (base.getType () == Type.CLASS)
    {
      fireClassChanged (event);
    }
    else if (base.getType () != Type.INHERITANCE)
    {
      Base parent = null;

      if (base.getType () == Type.ARC)
      {
        parent = base.getParent ().getParent ();
      }
      else
      {
        parent = base.getParent ();
      }

      Id id = Ids.getIds ().getId (parent);

      if (id != null)
      {
        SetEvent fakeEvent = new SetEvent (id, null, "", "");

        fireClassChanged (fakeEvent);
      }
    }
    else if (base.getType () == Type.INHERITANCE)
    {
      Base source = ((Link) base).getSource ();
      SetEvent fakeEvent = new SetEvent (Ids.getIds ().getId (source), null, "", "");

      fireClassChanged (fakeEvent);
    }
  }


  /**
   * Returns true only for the six types whose adds anyAdd handles.
   */
  public boolean filterType (Type type)
  {
    // return true for Types whose adds this listener wants
    if (type == Type.CLASS
        || type == Type.EVENT
        || type == Type.METHOD
        || type == Type.ATTRIBUTE
        || type == Type.ARC
        || type == Type.INHERITANCE)
    {
      return true;
    }

    return false;
  }


  private void fireClassChanged (EventObject event)
  {
    if (listeners == null)
      return;

    // Iterates over a copy so that a listener which adds or removes listeners during the callback
    // does not change this loop.
    Vector cloned = (Vector) listeners.clone ();

    for (int i = 0; i < cloned.size (); ++i)
    {
      ((ClassChangeListener) cloned.elementAt (i)).classChanged (event);
    }
  }


  /**
   * Gives existing classes, and their events, methods, attributes and arcs, the same subscriptions
   * that anyAdd gives to ones added later, so old and new constructs are reported alike.
   */
  private void registerClass (Class cls)
  {
    cls.getDeleteSupport ().addDeleteListener (this);
    cls.getAnyAddSupport ().addAnyAddListener (this);
    cls.getSetSupport ().addSetListener (Property.NAME, this);
    cls.getSetSupport ().addSetListener ("ExPreCode", this);

    Enumeration kidEnum = cls.getOwnList ();

    while (kidEnum.hasMoreElements ())
    {
      Base kid = (Base) kidEnum.nextElement ();

      if (kid.getType () == Type.EVENT)
      {
        kid.getDeleteSupport ().addDeleteListener (this);
        kid.getSetSupport ().addSetListener (Property.NAME, this);
        kid.getSetSupport ().addSetListener (Property.PARAMETERS, this);
        kid.getAnyAddSupport ().addAnyAddListener (this);  // interested in arcs being added

        Vector arcs = new Vector ();
        kid.getConstructs (Type.ARC, arcs);
        Enumeration arcEnum = arcs.elements ();

        while (arcEnum.hasMoreElements ())
        {
          Base arc = (Base) arcEnum.nextElement ();
          arc.getDeleteSupport ().addDeleteListener (this);
          arc.getSetSupport ().addSetListener (Property.CONDITION_LANGUAGE, this);
          arc.getSetSupport ().addSetListener (Property.CONDITION, this);
          arc.getSetSupport ().addSetListener (Property.CODE, this);
        }
      }
      else if (kid.getType () == Type.METHOD)
      {
        kid.getDeleteSupport ().addDeleteListener (this);
        kid.getSetSupport ().addSetListener (Property.NAME, this);
        kid.getSetSupport ().addSetListener (Property.PARAMETERS, this);
        kid.getSetSupport ().addSetListener (Property.CODE, this);
      }
      else if (kid.getType () == Type.ATTRIBUTE)
      {
        kid.getDeleteSupport ().addDeleteListener (this);
        kid.getSetSupport ().addSetListener (Property.NAME, this);
        kid.getSetSupport ().addSetListener (Property.TYPE, this);
      }
    }
  }


  public void removeListener (ClassChangeListener listener)
  {
    if (listeners == null)
      return;

    listeners.removeElement (listener);
  }


  public void set (SetEvent event)
  {
    Base base = Ids.getIds ().getBase (event.getId ());

    if (base.getType () == Type.CLASS)
    {
      SetEvent fakeEvent = new SetEvent (event.getId (), null, "", "");
      fireClassChanged (fakeEvent);

      if (event.getProperty () == Property.NAME)
      {
        // A class rename is also reported for each construct returned as an inheritance link
        // source.
        Enumeration linkEnum = ((Class) base).getLinkSources (Type.INHERITANCE).elements ();

        while (linkEnum.hasMoreElements ())
        {
          Base inherited = (Base) linkEnum.nextElement ();
          SetEvent fakeEvent2 = new SetEvent (Ids.getIds ().getId (inherited), null, "", "");

          fireClassChanged (fakeEvent2);
        }
      }
    }
    else
    {
      // A set on a child is reported against its parent, except for an arc, which is reported
      // against its parent's parent.
      if (base.getType () != Type.ARC)
      {
        SetEvent fakeEvent = new SetEvent (Ids.getIds ().getId (base.getParent ()), null, "", "");
        fireClassChanged (fakeEvent);
      }
      else if (base.getType () == Type.ARC)
      {
        SetEvent fakeEvent = new SetEvent (Ids.getIds ().getId (base.getParent ().getParent ()), null, "", "");
        fireClassChanged (fakeEvent);
      }
    }
  }
}
