/*
 * Represents a generalization link whose source class inherits from its target class. delete
 * removes, from the objects of the source class and of its subclasses, the members named after the
 * target's attributes, parts, aggregation names and role names, and only then removes the link
 * itself. The static isLegal checks a proposed link in a fixed order and returns the first failure
 * as a Parm array, or null when the link is allowed. Its checks cover duplicate and aggregation
 * links, containment in either direction, indirect recursion, shared hierarchy and name clashes.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

//Inheritance - Link implementation class to represent a generalization relationship
//              between classes

class Inheritance extends Link
{
    private static final String copyright =
            "Licensed Materials-Property of Examplesoft\n" +
            "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
            "US Government Users Restricted Rights-Use, duplication or disclosure\n"+
            "restricted by GSA ADP Schedule Contract with Examplesoft.";

    public Inheritance(Base parent, Base source, Base target)
    {
        super(parent, source, target);
        return;
    }

    public void delete(Vector theIds)
    {
// We need to scan constructs in the subclass and any of its subclasses, and delete
//  ones whose names match between the two classes.
        Vector theAttributes = new Vector(5);
        Class theTarget = (Class) getTarget();

        if (theTarget != null)
        {
            // The names to remove come from every part of the target plus its attributes, gathered
            // into one list.
            theTarget.getAllParts(theAttributes);
            theTarget.getConstructs(Type.ATTRIBUTE, theAttributes);
        }

        Vector theInstances = new Vector(5);
        if (getSource() != null)
        {
            // Affected objects are those of the source class and those of its subclasses, found
            // through getSubClassInstances.
            getSource().getConstructs(Type.OBJECT,theInstances);
            ((Class) getSource()).getSubClassInstances(theInstances);
        }

        // Matching is by name only: for a target attribute named size, every affected object that
        // holds an element named size has that element deleted, with theIds passed along.
        for (Enumeration attronames = theAttributes.elements(); attronames.hasMoreElements();)
        {
            Base base = (Base) attronames.nextElement();
            String name = base.getProperty(Property.NAME);
            for (Enumeration anEnum = theInstances.elements(); anEnum.hasMoreElements();)
            {
                Base nameBase = ((Base)anEnum.nextElement()).getBaseWithName(name);
                if (nameBase != null)
                    nameBase.delete(theIds);
            }
        }
//Now for aggregations
        Vector theGroupLinks = new Vector(5);
        Vector theTargetLinks = new Vector(5);
        Vector theSourceLinks = new Vector(5);
        if (theTarget != null)
            theTarget.getAllGroupLinks(theGroupLinks, theTargetLinks, theSourceLinks);
        for (Enumeration roleNames = theGroupLinks.elements(); roleNames.hasMoreElements();)
        {
            Link aggregationLink = (Link) roleNames.nextElement();
            String name = aggregationLink.getProperty(Property.AGGREGATION_NAME);
            for (Enumeration anEnum = theInstances.elements(); anEnum.hasMoreElements();)
            {
                Base aggregationBase = ((Base)anEnum.nextElement()).getBaseWithName(name);
                if (aggregationBase != null)
                    aggregationBase.delete(theIds);
            }
        }
//Now the Target roles
        for (Enumeration roleNames = theTargetLinks.elements(); roleNames.hasMoreElements();)
        {
            Link aggregationLink = (Link) roleNames.nextElement();
            String name = aggregationLink.getProperty(Property.TARGET_ROLE);
            for (Enumeration anEnum = theInstances.elements(); anEnum.hasMoreElements();)
            {
                Base aggregationBase = ((Base)anEnum.nextElement()).getBaseWithName(name);
                if (aggregationBase != null)
                    aggregationBase.delete(theIds);
            }
        }
//Now the Source roles
        for (Enumeration roleNames = theSourceLinks.elements(); roleNames.hasMoreElements();)
        {
            Link aggregationLink = (Link) roleNames.nextElement();
            String name = aggregationLink.getProperty(Property.SOURCE_ROLE);
            for (Enumeration anEnum = theInstances.elements(); anEnum.hasMoreElements();)
            {
                Base aggregationBase = ((Base)anEnum.nextElement()).getBaseWithName(name);
                if (aggregationBase != null)
                    aggregationBase.delete(theIds);
            }
        }
        // The link itself goes last, after the scans, which read its source and target.
        super.delete(theIds);
        return;
    }

    public Type getType()
    {
        return(Type.INHERITANCE);
    }

    public static Parm[] isLegal(Base aSource, Base aTarget)
    {
        // A non-null result from the basic source and target check is returned as it is.
        Parm[] errArray = checkSourceAndTarget(aSource, aTarget,
                                               Type.CLASS, Type.INHERITANCE);
        if (errArray != null)
            return(errArray);
        // An existing inheritance link between the same pair is reported as DUP_LINK with that
        // link's path name.
        Base duplicate = getLink(aSource, aTarget, Type.INHERITANCE);
        if (duplicate != null)
        {
            errArray = new Parm[1];
            errArray[0] = new ErrorParm("", duplicate.getPathName(), Error.DUP_LINK);
            return(errArray);
        }
        // An aggregation between the same pair blocks inheritance and is reported as
        // RECURSIVE_LINK.
        duplicate =  getLink(aSource, aTarget, Type.AGGREGATION);
        if (duplicate != null)
        {
            errArray = new Parm[1];
            errArray[0] = new ErrorParm("", duplicate.getPathName(), Error.RECURSIVE_LINK);
            return(errArray);
        }
//A class is not allowed to inherit from a class that it is contained by
        Vector containers = new Vector(5);
        Vector superClasses = new Vector(5);
        ((Class)aSource).getContainerClasses(containers);
        ((Class)aTarget).getSuperClasses(superClasses);
        // The target joins its own superclasses so that a container equal to the target itself is
        // caught too; for example, if T is among the source's containers, inheriting from T fails.
        superClasses.addElement(aTarget);
        for (Enumeration matchEnum = containers.elements(); matchEnum.hasMoreElements();)
        {
            Base possibleMatch = (Base) matchEnum.nextElement();
            Enumeration theEnum = superClasses.elements();
            while (theEnum.hasMoreElements())
            {
                if (possibleMatch == (Base)theEnum.nextElement())
                {
                    errArray = new Parm[1];
                    errArray[0] = new ErrorParm("", "", Error.RECURSIVE_LINK);
                    return(errArray);
                }
            }
        }
//A class is not allowed to inherit from a class that it contains (separate from above case because
//  the above case doesn't work for the containment of an object in the same class.
        Vector containees = new Vector(5);
        Vector subClasses = new Vector(5);
        ((Class)aTarget).getContainedClasses(containees);
        ((Class)aSource).getSubClasses(subClasses);
        // Each subclass of the source is compared with the classes the target contains, catching a
        // containee that is a subclass of the source.
        for (Enumeration matchEnum = subClasses.elements(); matchEnum.hasMoreElements();)
        {
            Base possibleMatch = (Base) matchEnum.nextElement();
            Enumeration theEnum = containees.elements();
            while (theEnum.hasMoreElements())
            {
                if (possibleMatch == (Base)theEnum.nextElement())
                {
                    errArray = new Parm[1];
                    errArray[0] = new ErrorParm("", "", Error.RECURSIVE_LINK);
                    return(errArray);
                }
            }
        }
//Aren't supposed to inherit from a class we indirectly inherit from
        errArray = checkRecursion(aSource, aTarget, Type.INHERITANCE);
        if (errArray != null)
            return(errArray);
//Can't inherit from a class whose hierarchy already shares a class with this class or its subclasses
        Vector currentClasses = new Vector(5);
        ((Class)aTarget).getSuperClasses(superClasses);
        superClasses.addElement(aTarget);
        currentClasses.addElement(aSource);

        // Because a Vector's enumeration reads its current size, subclasses appended during this
        // loop are themselves expanded; the same holds for currentClasses below.
        for (Enumeration matchEnum = superClasses.elements(); matchEnum.hasMoreElements();)
        {
            Class derClass = (Class) matchEnum.nextElement();
            derClass.getSubClasses(superClasses);
        }
        for (Enumeration  matchEnum = currentClasses.elements(); matchEnum.hasMoreElements();)
        {
            Class derClass = (Class) matchEnum.nextElement();
            derClass.getSubClasses(currentClasses);
        }

        // Example: if source A already inherits from B, target C also inherits from B, and B lists
        // A among its subclasses, then A appears in both vectors and DUP_PARENT is returned.
        for (Enumeration theEnum1 = superClasses.elements(); theEnum1.hasMoreElements();)
        {
            Base compareClass = (Base) theEnum1.nextElement();
            if (currentClasses.contains(compareClass))
            {
                errArray = new Parm[1];
                errArray[0] = new ErrorParm("", "", Error.DUP_PARENT);
                return(errArray);
            }
        }
//Can't have an inherited construct with the same name as one already in the class
        Vector theConstructs = new Vector(5);
        String returnString = null;
        // Every attribute, event, method and state of the target, plus all its parts, is checked
        // by name against the source with isNameUnique.
        aTarget.getConstructs(Type.ATTRIBUTE, theConstructs);
        aTarget.getConstructs(Type.EVENT, theConstructs);
        aTarget.getConstructs(Type.METHOD, theConstructs);
        aTarget.getConstructs(Type.STATE, theConstructs);
        ((Class)aTarget).getAllParts(theConstructs);
        for (Enumeration theEnum = theConstructs.elements(); theEnum.hasMoreElements();)
        {
            Base base = (Base) theEnum.nextElement();
            String name = base.getProperty(Property.NAME);
            errArray = aSource.isNameUnique(name, false, Type.INHERITANCE);
            if (errArray == null)
                continue;
//If they are both methods or events, then it is not an error. Otherwise it is an error
            Base baseForName = Names.getNames().getBase(((ErrorParm)errArray[0]).getErrorData());
            // A clash between two events or two methods is allowed; any other clash, including an
            // event against a method, stops the scan with that name.
            if ((baseForName.getType() == base.getType()) && (base.getType() == Type.EVENT))
                continue;
            if ((baseForName.getType() == base.getType()) && (base.getType() == Type.METHOD))
                continue;
            returnString = name;
            break;
        }
        // Aggregation and role names are checked only when no construct name clashed, and the
        // first non-unique one is kept.
        if (returnString == null)
        {
//Can't have same aggregation name or role name in class or any subclass
            Vector theNames = new Vector();
            Vector aggregationLinks = new Vector();
            Vector targetRoleLinks  = new Vector();
            Vector sourceRoleLinks  = new Vector();

            ((Class)aTarget).getAllGroupLinks(aggregationLinks, targetRoleLinks, sourceRoleLinks);

            for (Enumeration linkEnum = aggregationLinks.elements(); linkEnum.hasMoreElements();)
            {
                Link link = (Link) linkEnum.nextElement();
                theNames.addElement(link.getProperty(Property.AGGREGATION_NAME));
            }
            for (Enumeration roleEnum = targetRoleLinks.elements(); roleEnum.hasMoreElements();)
            {
                 Base base = (Base) roleEnum.nextElement();
                 theNames.addElement(base.getProperty(Property.TARGET_ROLE));
            }
            for (Enumeration roleEnum = sourceRoleLinks.elements(); roleEnum.hasMoreElements();)
            {
                 Base base = (Base) roleEnum.nextElement();
                 theNames.addElement(base.getProperty(Property.SOURCE_ROLE));
            }

            for (Enumeration nameEnum = theNames.elements(); nameEnum.hasMoreElements();)
            {
                String name = (String) nameEnum.nextElement();
                errArray = aSource.isNameUnique(name, false, Type.INHERITANCE);
                if (errArray == null)
                    continue;
                returnString = name;
                break;
            }
        }
        // Either kind of clash ends as a single DUP_NAME error carrying the clashing name.
        if (returnString != null)
        {
            errArray = new Parm[1];
            errArray[0] = new ErrorParm("", returnString, Error.DUP_NAME);
            return(errArray);
        }
        // Null means the link may be created.
        return(null);
    }

} // End Inheritance class
