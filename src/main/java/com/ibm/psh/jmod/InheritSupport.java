/*
 * Tracks the attributes, methods, events and states a class inherits through inheritance links,
 * and reports each change to registered InheritListeners. The constructor copies what every
 * inheritance target returns from its own getConstructs. It then registers this object as a delete
 * listener on those constructs and on the inheritance links of the class and its superclasses, and
 * as an any-add listener on the superclasses and the model. anyAdd grows the list when a construct
 * lands in a superclass or a new link starts at this class or a superclass, and deleted shrinks
 * it. getConstructs hands the list, plus the class's own constructs, to other instances, so
 * inheritance chains through them.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class InheritSupport implements AnyAddListener, DeleteListener
{
    private static final String copyright =
            "Licensed Materials-Property of Examplesoft\n" +
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
            "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

    private Vector            listeners;
    /**
     * Holds only constructs inherited from superclasses; the class's own constructs are read fresh
     * in getConstructs. Stays null when the support was built for a base that is not a Class.
     */
    private Vector            constructs;
    /**
     * Inheritance links already processed by anyAdd, so an add reported more than once (from the
     * model and from a superclass) is handled once; deleted removes the link again.
     */
    private Vector            addedLinks = new Vector();

    private Base   thisClass;

    public InheritSupport(Base base)
    {
        // Only a Class gets inherited constructs; for any other base the object keeps no class or
        // list and registers with nothing.
        if (!(base instanceof Class))
            return;

        thisClass  = base;
        Class test = (Class) base;
        constructs = new Vector();
//Add links to constructs list
        Vector superLinks = test.getLinkTargets(Type.INHERITANCE);
        Enumeration derEnum = superLinks.elements();
        while (derEnum.hasMoreElements())
        {
            Class derClass = (Class) derEnum.nextElement();
            Vector superClasses = new Vector();
            // Each target's support returns its own inherited list plus its own constructs, so one
            // level here covers the whole chain above that target.
            derClass.getInheritSupport().getConstructs(superClasses);
            Enumeration supEnum = superClasses.elements();
            while (supEnum.hasMoreElements())
            {
                Base inheritedBase = (Base) supEnum.nextElement();
                constructs.addElement(inheritedBase);
            }
        }
//Now add delete listeners to each current construct
        Enumeration constructEnum = constructs.elements();
        while (constructEnum.hasMoreElements())
            ((Base)constructEnum.nextElement()).getDeleteSupport().addDeleteListener(this);

//Add those we need to listen to for change
        Vector theSuperClasses = test.getSuperClasses();
        Enumeration theEnumeration = theSuperClasses.elements();

        Vector all = new Vector();
        // Links of this class and of every superclass are gathered so that removing any of them in
        // the hierarchy reaches deleted.
        test.getInheritanceLinks(all);
        while (theEnumeration.hasMoreElements())
        {
            Class sup = (Class) theEnumeration.nextElement();
            sup.getInheritanceLinks(all);
        }
        theEnumeration = all.elements();
        while (theEnumeration.hasMoreElements())
            ((Base)theEnumeration.nextElement()).getDeleteSupport().addDeleteListener(this);
//Add to any add of objects
        theEnumeration = theSuperClasses.elements();
        while (theEnumeration.hasMoreElements())
            ((Base)theEnumeration.nextElement()).getAnyAddSupport().addAnyAddListener(this);
        // Registering with the model as well reports additions anywhere, including new inheritance
        // links; anyAdd discards the unrelated ones.
        Model.getModel().getAnyAddSupport().addAnyAddListener(this);
    }

    public void addListener(InheritListener listener)
    {
        if (listeners == null)
            listeners = new Vector();
        listeners.addElement(listener);
    }

    public void anyAdd(AddEvent event)
    {
        Base base = Ids.getIds().getBase(event.getAddedId());
        if ((base != null) && (base.getType() != Type.INHERITANCE))
        {
//Base construct added to one of our super classes, so add to our list of constructs
            if (!((Class)thisClass).getSuperClasses().contains(base.getParent()) || constructs.contains(base))
                return;
            if (base != null)
                base.getDeleteSupport().addDeleteListener(this);
            constructs.addElement(base);
            fireInheritAdded(event);
            return;
        }
        if (base != null)
        {
//Inheritance link has been added, or one of our superclasses extends something
            Link link = (Link) base;
            Vector superClasses = ((Class)thisClass).getSuperClasses();
            // A link whose source is neither this class nor one of its superclasses does not
            // change what this class inherits.
            if ((link.getSource() != thisClass) && (!superClasses.contains(link.getSource())))
                return;
            if (addedLinks.contains(link))
                return;
            addedLinks.addElement(link);
//The link starts at us or at one of our superclasses, add constructs from other side of inheritance and listen for change
            Class derClass = (Class) link.getTarget();
            Vector superClasses2 = new Vector();
            // The new target's full construct list (inherited plus own) is appended, and for each
            // construct an AddEvent is rebuilt from its parent id, its own id and its type, so
            // listeners get the same shape as a direct add.
            derClass.getInheritSupport().getConstructs(superClasses2);
            Enumeration supEnum = superClasses2.elements();
            while (supEnum.hasMoreElements())
            {
                Base inheritedBase = (Base) supEnum.nextElement();
                constructs.addElement(inheritedBase);
                inheritedBase.getDeleteSupport().addDeleteListener(this);
                Id childId = Ids.getIds().getId(inheritedBase);
                Id parentId = Ids.getIds().getId(inheritedBase.getParent());
                AddEvent theEvent = new AddEvent(parentId, childId, inheritedBase.getType());
                fireInheritAdded(theEvent);
            }
//Listen to base already having changes
            ((Class)link.getTarget()).getAnyAddSupport().addAnyAddListener(this);
            Vector theSuperClasses = ((Class)link.getTarget()).getSuperClasses();

            Enumeration theEnumeration = theSuperClasses.elements();
            while (theEnumeration.hasMoreElements())
                ((Class)theEnumeration.nextElement()).getAnyAddSupport().addAnyAddListener(this);

            link.getDeleteSupport().addDeleteListener(this);

            // The target is appended so that its own inheritance links, not only those of its
            // superclasses, get a delete listener.
            theSuperClasses.addElement(link.getTarget());
            theEnumeration = theSuperClasses.elements();
            Vector all = new Vector();
            while (theEnumeration.hasMoreElements())
                ((Class) theEnumeration.nextElement()).getInheritanceLinks(all);
            theEnumeration = all.elements();
            while (theEnumeration.hasMoreElements())
                ((Base)theEnumeration.nextElement()).getDeleteSupport().addDeleteListener(this);
        }
    }

    public void deleted(DeleteEvent event)
    {
        Base base = Ids.getIds().getBase(event.getId());
        // Non-inheritance deletions come from inherited constructs this object listens to; the
        // same event is forwarded unchanged, and removeElement does nothing if the base was not
        // listed.
        if (base.getType() != Type.INHERITANCE)
        {
//Some base construct is being deleted, pass along the delete event and remove the construct
            constructs.removeElement(base);
            fireInheritDeleted(event);
            return;
        }
        else
        {
//An inheritance link is being deleted, remove constructs inherited from the deleted superclass
            Link link = (Link) base;
            addedLinks.removeElement(link);
            // The target is the superclass being cut off; everything its support reports
            // (inherited plus own) is removed one at a time, each with its own DeleteEvent.
            Class derClass = (Class) link.getTarget();
            Vector superClasses = new Vector();
            derClass.getInheritSupport().getConstructs(superClasses);
            Enumeration supEnum = superClasses.elements();
            while (supEnum.hasMoreElements())
            {
                Base inheritedBase = (Base) supEnum.nextElement();
                // The id is taken before the construct leaves the list and before this listener is
                // detached from it.
                DeleteEvent inheritDeleteEvent = new DeleteEvent(Ids.getIds().getId(inheritedBase));
                constructs.removeElement(inheritedBase);
                fireInheritDeleted(inheritDeleteEvent);
                inheritedBase.getDeleteSupport().removeDeleteListener(this);
            }
//Stop listening to base already having changes
            ((Class)link.getTarget()).getAnyAddSupport().removeAnyAddListener(this);
            Vector all = new Vector();
            Vector theSuperClasses = ((Class)link.getTarget()).getSuperClasses();
            Enumeration theEnumeration = theSuperClasses.elements();
            while (theEnumeration.hasMoreElements())
                ((Class)theEnumeration.nextElement()).getAnyAddSupport().removeAnyAddListener(this);

            theSuperClasses.addElement(link.getTarget());
            theEnumeration = theSuperClasses.elements();
            Vector all2 = new Vector();
            while (theEnumeration.hasMoreElements())
                ((Class) theEnumeration.nextElement()).getInheritanceLinks(all2);
            theEnumeration = all2.elements();
            while (theEnumeration.hasMoreElements())
                ((Base)theEnumeration.nextElement()).getDeleteSupport().removeDeleteListener(this);

        }
    }

    public boolean filterType(Type type)
    {
        if ((type == Type.ATTRIBUTE) ||
            (type == Type.METHOD) ||
            (type == Type.EVENT) ||
            (type == Type.STATE) ||
            (type == Type.INHERITANCE))
        {
            return(true);
        }
        return(false);
    }

    private void fireInheritAdded(AddEvent event)
    {
        if (listeners == null)
            return;
        // Listeners are called on a copy, so one that adds or removes listeners during the
        // callback does not disturb this loop.
        Vector clone = (Vector)listeners.clone();
        for (int i = 0; i < clone.size(); i++)
        {
            InheritListener listener = (InheritListener) clone.elementAt(i);
            listener.inheritAdded(event);
        }
    }

    private void fireInheritDeleted(DeleteEvent event)
    {
        if (listeners == null)
            return;
        Vector clone = (Vector)listeners.clone();
        for (int i = 0; i < clone.size(); i++)
        {
            InheritListener listener = (InheritListener) clone.elementAt(i);
            listener.inheritDeleted(event);
        }
    }

    /**
     * Appends to the caller's vector without clearing it, inherited constructs first and then the
     * class's own.
     */
    public void getConstructs(Vector theConstructs)
    {
        Enumeration theEnum = constructs.elements();
        while (theEnum.hasMoreElements())
            theConstructs.addElement(theEnum.nextElement());
        theEnum = thisClass.getOwnList();

        while (theEnum.hasMoreElements())
        {
            java.lang.Object nextObject = theEnum.nextElement();
            // Only events, states, attributes and methods are constructs; other owned elements are
            // skipped.
            if (!((nextObject instanceof Event) ||
                (nextObject instanceof State) ||
                (nextObject instanceof Attribute) ||
                (nextObject instanceof Method)))
                continue;//ignore non-constructs
            theConstructs.addElement(nextObject);
        }
    }

    public void removeListener(InheritListener listener)
    {
        if (listeners == null)
            return;
        listeners.removeElement(listener);
    }
} // End InheritSupport class
