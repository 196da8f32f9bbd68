/*
 * Models a class in an object model: it owns attributes, methods, events, states and nested
 * classes, links to other classes by inheritance, aggregation and association, and creates
 * instances of itself. getSuperClasses and getSubClasses expand direct inheritance links into
 * every ancestor or descendant. Most queries here (constructs, parts, group links, name scope)
 * build on that walk and list this class first. Existing instances are kept in step with their
 * class: adding an attribute or an inheritance link pushes the new attributes, contained parts and
 * group slots into instances of this class and its subclasses. Within this package Object names
 * the model's instance type, not java.lang.Object, which is why java.lang.Object is written out in
 * full where it is meant.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class Class extends Base {
    private static final String copyright = "Licensed Materials-Property of Example Corp\n" 
							+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
							+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
							+ "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Shared by every class created. The constructor pre-increments it, so the first class created
     * after resetCount gets 1, the second gets 2, and so on.
     */
    private static int count = 0;

    public Class(Base parent, String name) {
        super(parent, name, "Class", ++Class.count);
    }

    /**
     * Null when no state is selected. Only setCurrentState and notify assign it; removeProperty
     * clears it through setCurrentState.
     */
    private State currentState = null;
    /**
     * Created lazily by getInheritSupport and then reused for the life of this class.
     */
    private InheritSupport inheritSupport = null;

    /**
     * Creates a link from this class to the class looked up by name and returns parameters
     * describing what was added. Inheritance also propagates the new parent's members into
     * existing instances, so its array is longer. Aggregation and association return a one-element
     * array. Any other link type is handled by the superclass. When the model has an add listener
     * installed, it is told the id of the new link.
     */
    public Parm[] addLink(String name, Type type) {
        if (type == Type.INHERITANCE) {
            Base target = Names.getNames().getBase(name);
            Base base = (Base) new Inheritance(Model.getModel(), this, target);
            // The listener is optional; when the model has none, the link is still created but
            // nobody is told.
            if (Model.getModel().getInternalAddSupport() != null) {
                Model.getModel().getInternalAddSupport().fireAddChange(Ids.getIds().getId(base));
            }

            // Pushes the parent's attributes, contained parts and to-many groups into instances of
            // this class and its descendants. Every element it returns is cast to Base below.
            Vector vector = this.syncInherit((Class) target);

			Enumeration e = vector.elements();
            // Index 0 holds the inheritance link itself and the synced items follow in syncInherit
            // order. For example, two synced items give an array of three.
            Parm[] parms = new Parm[vector.size()+1];
            Base tempBase;
			Id tempId;
			parms[0] = new AddParm(base.getPathName(), Ids.getIds().getId(base));
			int i = 1;
			while(e.hasMoreElements()) {
				tempBase = (Base) e.nextElement();
				tempId = Ids.getIds().getId(tempBase);
				parms[i++] = new AddParm(tempBase.getPathName(), tempId);
			}

            return parms;
        } else if (type == Type.AGGREGATION) {
            Base target = Names.getNames().getBase(name);
            // This class becomes the link's source, the part side, and target becomes the whole.
            // getAllParts and newInstance read aggregation links the same way, with the target as
            // the whole.
            Base base = (Base) new Aggregation(Model.getModel(), this, target);
            Parm[] parms = new Parm[1];
            parms[0] = new AddParm(base.getPathName(), Ids.getIds().getId(base));
            if (Model.getModel().getInternalAddSupport() != null) {
                Model.getModel().getInternalAddSupport().fireAddChange(Ids.getIds().getId(base));
            }
            return parms;
        } else if (type == Type.ASSOCIATION) {
            Base target = Names.getNames().getBase(name);
            // This class is the association's source, so the link's TARGET_ROLE names the far end
            // as seen from here (see validateUniqueName).
            Base base = (Base) new Association(Model.getModel(), this, target);
            Parm[] parms = new Parm[1];
            parms[0] = new AddParm(base.getPathName(), Ids.getIds().getId(base));
            if (Model.getModel().getInternalAddSupport() != null) {
                Model.getModel().getInternalAddSupport().fireAddChange(Ids.getIds().getId(base));
            }
            return parms;
        } else {
            return super.addLink(name, type);
        }
    }

    /**
     * Creates the member with makeNewPart and registers it through addAPart. A new attribute is
     * also added to every existing instance of this class and its descendants, and those additions
     * are appended to the same returned vector.
     */
    public Vector addPart(String name, Type type) {
        Base base = this.makeNewPart(name, type);
        Vector vector = this.addAPart(base);

        if (type == Type.ATTRIBUTE)
            this.syncAddAttribute((Attribute) base, vector);

        return vector;
    }

    /**
     * Attributes, methods, events and states may be added to a class; null means the type is
     * accepted. Any other type is decided by the superclass.
     */
    protected Parm[] checkAddType(Type type) {
        if ((type == Type.ATTRIBUTE) || (type == Type.METHOD)
                || (type == Type.EVENT) || (type == Type.STATE))
            return null;
        else
            return super.checkAddType(type);
    }

    /**
     * CURRENT_STATE is a recognised property of a class (null means accepted); every other
     * property is checked by the superclass.
     */
    protected Parm[] checkProperty(Property property) {
        if (property == Property.CURRENT_STATE)
            return null;
        else
            return super.checkProperty(property);
    }

    /**
     * An empty value is accepted and clears the state. Otherwise the name must resolve, must be a
     * state, and must belong to this class or one of its ancestors. For example, a state owned
     * only by a subclass resolves and has the right type, but fails the scope test with
     * SCOPE_ERROR.
     */
    protected Parm[] checkValue(Property property, String value) {
        if (property == Property.CURRENT_STATE) {
            if (value.equals(""))
                return null;

            Base base = Names.getNames().getBase(value);
            if (base == null) {
                return ErrorParm.makeParmArray(property.toString(), value,
                        Error.BAD_PART_NAME);
            } else if (base.getType() != Type.STATE) {
                return ErrorParm.makeParmArray(property.toString(), value,
                        Error.BAD_PART_TYPE);
            } else {
                Vector vector = new Vector(5);
                // This goes through the STATE branch of getConstructs(Type, Vector), so inherited
                // states also count as in scope.
                this.getConstructs(Type.STATE, vector);
                if (vector.contains(base))
                    return null;
                else
                    return ErrorParm.makeParmArray(property.toString(), value,
                            Error.SCOPE_ERROR);
            }
        } else {
            return super.checkValue(property, value);
        }
    }

    /**
     * Deleting a class cascades to its subclasses. The direct inheritance sources are read before
     * super.delete runs, then each is deleted into the same vector, and their own delete continues
     * further down the tree.
     */
    public void delete(Vector vector) {
        Vector vector2 = this.getLinkSources(Type.INHERITANCE);

        super.delete(vector);

        Enumeration e = vector2.elements();
        while (e.hasMoreElements())
            ((Base) e.nextElement()).delete(vector);
    }

    /**
     * Returns the aggregation link whose source (part side) is the given base, among the links
     * getConstructs(AGGREGATION) yields for this class, or null if none matches.
     */
    public Base getAgg(Base part) {
        Vector vector = new Vector();
        this.getConstructs(Type.AGGREGATION, vector);
        Enumeration e = vector.elements();
        while (e.hasMoreElements()) {
            Link aggregation = (Link) e.nextElement();
            if (aggregation.getSource() == part)
                return aggregation;
        }
        return null;
    }

    /**
     * Gathers members of the given type, first from this class and then from each ancestor in
     * getSuperClasses order, so local members come before inherited ones. Only each class's own
     * list is scanned.
     */
    public void getAllConstructs(Type type, Vector vector) {
        Vector vector2 = this.getSuperClasses();
        vector2.insertElementAt(this, 0);

        Enumeration e = vector2.elements();
        while (e.hasMoreElements()) {
            Enumeration e2 = ((Base) e.nextElement()).getOwnList();
            while (e2.hasMoreElements()) {
                Base base = (Base) e2.nextElement();
                if (base.getType() == type)
                    vector.addElement(base);
            }
        }
    }

    /**
     * Collects to-many links for this class and each superclass. aggregationLinks gets
     * aggregations where the class is the whole (target) and MULTIPLICITY is "*". targetRoleLinks
     * gets associations leaving the class whose TARGET_MULTIPLICITY is "*". sourceRoleLinks gets
     * associations arriving at it whose SOURCE_MULTIPLICITY is "*". A self-association can land in
     * both targetRoleLinks and sourceRoleLinks.
     */
    public void getAllGroupLinks(Vector aggregationLinks, Vector targetRoleLinks, Vector sourceRoleLinks) {
        // Starts with this class and then appends all ancestors, so links of this class are
        // examined before inherited ones.
        Vector classes = new Vector(5);
        classes.addElement(this);
        this.getSuperClasses(classes);

        Enumeration e = classes.elements();
        while (e.hasMoreElements()) {
            Base base = (Base) e.nextElement();
            Vector baseLinks = new Vector(5);

            base.getConstructs(Type.AGGREGATION, baseLinks);
            Enumeration e3 = baseLinks.elements();
            while (e3.hasMoreElements()) {
                Link aggregation = (Link) e3.nextElement();
                if ((aggregation.getTarget() == base)
                        && ((aggregation.getProperty(Property.MULTIPLICITY)).equals("*")))
                    aggregationLinks.addElement(aggregation);
            }

            baseLinks = new Vector(5);
            base.getConstructs(Type.ASSOCIATION, baseLinks);
            Enumeration e4 = baseLinks.elements();
            while (e4.hasMoreElements()) {
                Link association = (Link) e4.nextElement();
                if ((association.getTarget() == base)
                        && ((association.getProperty(Property.SOURCE_MULTIPLICITY))
                                .equals("*")))
                    sourceRoleLinks.addElement(association);
                if ((association.getSource() == base)
                        && ((association.getProperty(Property.TARGET_MULTIPLICITY))
                                .equals("*")))
                    targetRoleLinks.addElement(association);
            }
        }
    }

    /**
     * Collects the parts of every aggregation in which this class or an ancestor is the whole (the
     * link target). They are appended in class order, this class first.
     */
    public void getAllParts(Vector parts) {
        Vector classes = new Vector(5);
        classes.addElement(this);
        this.getSuperClasses(classes);

        Enumeration e = classes.elements();
        while (e.hasMoreElements()) {
            Base base = (Base) e.nextElement();
            Vector aggregations = new Vector(5);

            base.getConstructs(Type.AGGREGATION, aggregations);
            Enumeration e3 = aggregations.elements();
            while (e3.hasMoreElements()) {
                Link aggregation = (Link) e3.nextElement();
                if (aggregation.getTarget() == base)
                    aggregation.getConstructs(Type.PART, parts);
            }
        }
    }

    /**
     * Answers a vector of Parm (path name and id) for the requested view. ATTRIBUTE, STATE, EVENT
     * and METHOD include inherited members and give an empty vector when there are none. SUBCLASS,
     * SUPERCLASS and INSTANCE give null when empty. INHERITED kinds list only ancestors' members,
     * and LOCAL kinds and unknown types defer to the superclass.
     */
    public Vector getConstructs(Type type) {
        if (type == Type.ATTRIBUTE || type == Type.STATE || type == Type.EVENT || type == Type.METHOD) {
            Vector vector = new Vector(5);
            // This resolves to getAllConstructs, so this class's members are listed before those
            // of its ancestors.
            this.getConstructs(type, vector);

            Vector parms = new Vector(5);
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms.addElement(new Parm(base.getPathName(), id));
            }
            return parms;
        } else if (type == Type.SUBCLASS) {
            // This is the full descendant list, not only the direct subclasses.
            Vector vector = this.getSubClasses();
            if (vector.size() == 0)
                return null;
            else {

                Vector parms = new Vector();
                Enumeration e = vector.elements();
                while (e.hasMoreElements()) {
                    Base base = (Base) e.nextElement();
                    Id id = Ids.getIds().getId(base);
                    parms.addElement(new Parm(base.getPathName(), id));
                }
                return parms;
            }
        } else if (type == Type.SUPERCLASS) {
            Vector vector = this.getSuperClasses();
            if (vector.size() == 0)
                return null;
            else {

                Vector parms = new Vector();
                Enumeration e = vector.elements();
                while (e.hasMoreElements()) {
                    Base base = (Base) e.nextElement();
                    Id id = Ids.getIds().getId(base);
                    parms.addElement(new Parm(base.getPathName(), id));
                }
                return parms;
            }
		} else if(type == Type.INSTANCE) {
			Vector vector = new Vector(5);
			// Instances are looked up as OBJECT constructs of this class alone; instances of
			// subclasses are not included.
			this.getConstructs(Type.OBJECT, vector);
			if(vector.size() == 0)
				return null;
			else {
				Vector parms = new Vector();
				Enumeration e = vector.elements();
				while(e.hasMoreElements()) {
					Base base = (Base) e.nextElement();
					Id id = Ids.getIds().getId(base);
					parms.addElement(new Parm(base.getPathName(), id));
				}
				return parms;
			}
		} else if (type == Type.LOCAL_ATTRIBUTE) {
            // Calling super bypasses this class's widening override, so only members owned
            // directly by this class are returned.
            return super.getConstructs(Type.ATTRIBUTE);
        } else if (type == Type.INHERITED_ATTRIBUTE) {
            Vector vector = new Vector(5);
            this.getInheritedConstructs(Type.ATTRIBUTE, vector);

            Vector parms = new Vector(5);
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms.addElement(new Parm(base.getPathName(), id));
            }
            return parms;
        } else if (type == Type.INHERITED_METHOD) {
            Vector vector = new Vector(5);
            this.getInheritedConstructs(Type.METHOD, vector);

            Vector parms = new Vector();
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms.addElement(new Parm(base.getPathName(), id));
            }
            return parms;
        } else if (type == Type.LOCAL_METHOD) {
            return super.getConstructs(Type.METHOD);
        } else if (type == Type.LOCAL_STATE) {
            return super.getConstructs(Type.STATE);
        } else if (type == Type.INHERITED_STATE) {
            Vector vector = new Vector(5);
            this.getInheritedConstructs(Type.STATE, vector);

            Vector parms = new Vector();
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms.addElement(new Parm(base.getPathName(), id));
            }

            return parms;
        } else if (type == Type.LOCAL_EVENT) {
            return super.getConstructs(Type.EVENT);
        } else if (type == Type.INHERITED_EVENT) {
            Vector vector = new Vector(5);
            this.getInheritedConstructs(Type.EVENT, vector);

            Vector parms = new Vector();
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms.addElement(new Parm(base.getPathName(), id));
            }
            return parms;
        } else {
            return super.getConstructs(type);
        }
    }

    /**
     * The four member types are widened through getAllConstructs to include ancestors' members.
     * Every other type, such as AGGREGATION or OBJECT, keeps the superclass behaviour.
     */
    public void getConstructs(Type type, Vector vector) {
        if (type == Type.ATTRIBUTE)
            this.getAllConstructs(type, vector);
        else if (type == Type.EVENT)
            this.getAllConstructs(type, vector);
        else if (type == Type.METHOD)
            this.getAllConstructs(type, vector);
        else if (type == Type.STATE)
            this.getAllConstructs(type, vector);
        else
            super.getConstructs(type, vector);
    }

    /**
     * Array form of the same views, keyed by API kind names. The subclass, superclass and instance
     * kinds return null when empty; the inherited kinds return an array that may have length zero.
     * Unrecognised kinds go to the superclass.
     */
    public Parm[] getConstructs(String kind) {
        Parm[] parms;
        if (kind.equals("APISubClass")) {
            Vector vector = this.getSubClasses();
            if (vector.size() == 0)
                return null;
            else {
                parms = new Parm[vector.size()];

                int i = 0;
                Enumeration e = vector.elements();
                while (e.hasMoreElements()) {
                    Base base = (Base) e.nextElement();
                    Id id = Ids.getIds().getId(base);
                    Parm parm = new Parm(base.getPathName(), id);
                    parms[i++] = parm;
                }

                return parms;
            }
        } else if (kind.equals("APISuperClass")) {
            Vector vector = this.getSuperClasses();
            if (vector.size() == 0)
                return null;
            else {
                parms = new Parm[vector.size()];

                int i = 0;
                Enumeration e = vector.elements();
                while (e.hasMoreElements()) {
                    Base base = (Base) e.nextElement();
                    Id id = Ids.getIds().getId(base);
                    Parm parm = new Parm(base.getPathName(), id);
                    parms[i++] = parm;
                }

                return parms;
            }
        } else if (kind.equals("APIInstance")) {
            Vector vector5 = new Vector(5);
            this.getConstructs(Type.OBJECT, vector5);
            if (vector5.size() == 0)
                return null;

            parms = new Parm[vector5.size()];

            int i = 0;
            Enumeration e = vector5.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms[i++] = new Parm(base.getPathName(), id);
            }
            return parms;
        } else if (kind.equals("APILocalAttribute")) {
            // copyInto throws ArrayStoreException unless every element of the superclass's vector
            // is a Parm, so that view must hold Parm objects.
            Vector vector = super.getConstructs(Type.ATTRIBUTE);
            parms = new Parm[vector.size()];
            vector.copyInto(parms);
            return parms;
        } else if (kind.equals("APIInheritedAttribute")) {
            Vector vector = new Vector(5);
            this.getInheritedConstructs(Type.ATTRIBUTE, vector);

            parms = new Parm[vector.size()];

            int i = 0;
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms[i++] = new Parm(base.getPathName(), id);
            }

            return parms;
        } else if (kind.equals("APIInheritedMethod")) {
            Vector vector = new Vector(5);
            this.getInheritedConstructs(Type.METHOD, vector);

            parms = new Parm[vector.size()];

            int i = 0;
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms[i++] = new Parm(base.getPathName(), id);
            }

            return parms;
        } else if (kind.equals("APILocalMethod")) {
            Vector vector = super.getConstructs(Type.METHOD);
            parms = new Parm[vector.size()];
            vector.copyInto(parms);
            return parms;
        } else if (kind.equals("APILocalState")) {
            Vector vector = super.getConstructs(Type.STATE);
            parms = new Parm[vector.size()];
            vector.copyInto(parms);
            return parms;
        } else if (kind.equals("APIInheritedState")) {
            Vector vector = new Vector(5);
            this.getInheritedConstructs(Type.STATE, vector);

            parms = new Parm[vector.size()];

            int i = 0;
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms[i++] = new Parm(base.getPathName(), id);
            }

            return parms;
        } else if (kind.equals("APILocalEvent")) {
            Vector vector = super.getConstructs(Type.EVENT);
            parms = new Parm[vector.size()];
            vector.copyInto(parms);
            return parms;
        } else if (kind.equals("APIInheritedEvent")) {
            Vector vector = new Vector(5);
            this.getInheritedConstructs(Type.EVENT, vector);

            parms = new Parm[vector.size()];

            int i = 0;
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Base base = (Base) e.nextElement();
                Id id = Ids.getIds().getId(base);
                parms[i++] = new Parm(base.getPathName(), id);
            }

            return parms;
        } else {
            return super.getConstructs(kind);
        }
    }

    /**
     * Adds the classes aggregated into this one (the aggregation sources), then recurses into each
     * of them. The vector ends up holding every class reachable through containment, with the
     * direct ones first.
     */
    public void getContainedClasses(Vector vector) {
        Vector vector2 = this.getLinkSources(Type.AGGREGATION);

        Enumeration e = vector2.elements();
        while (e.hasMoreElements())
            vector.addElement((Base) e.nextElement());

        e = vector2.elements();
        while (e.hasMoreElements()) {
            Class cls = (Class) e.nextElement();
            cls.getContainedClasses(vector);
        }
    }

    /**
     * Mirror of getContainedClasses that walks aggregation targets: the classes this one is part
     * of, then their containers in turn.
     */
    public void getContainerClasses(Vector vector) {
        Vector vector2 = this.getLinkTargets(Type.AGGREGATION);

        Enumeration e = vector2.elements();
        while (e.hasMoreElements())
            vector.addElement((Base) e.nextElement());

        e = vector2.elements();
        while (e.hasMoreElements()) {
            Class cls = (Class) e.nextElement();
            cls.getContainerClasses(vector);
        }
    }

    public State getCurrentState() {
        return currentState;
    }

    /**
     * Keeps only the inheritance links that start at this class, that is, links to its direct
     * superclasses. Any link from a subclass pointing at this class is filtered out.
     */
    public void getInheritanceLinks(Vector vector) {
        Vector vector2 = new Vector();
        this.getConstructs(Type.INHERITANCE, vector2);

        Enumeration e = vector2.elements();
        while (e.hasMoreElements()) {
            Link link = (Link) e.nextElement();
            if (link.getSource() == this)
                vector.addElement(link);
        }
    }

    /**
     * Works like getAllConstructs but without this class, so it gives only members owned directly
     * by each ancestor.
     */
    public void getInheritedConstructs(Type type, Vector vector) {
        Enumeration e = this.getSuperClasses().elements();
        while (e.hasMoreElements()) {
            Enumeration e2 = ((Base) e.nextElement()).getOwnList();
            while (e2.hasMoreElements()) {
                Base base = (Base) e2.nextElement();
                if (base.getType() == type)
                    vector.addElement(base);
            }
        }
    }

    public InheritSupport getInheritSupport() {
        if (inheritSupport == null)
            inheritSupport = new InheritSupport(this);
        return inheritSupport;
    }

    /**
     * Builds the classes whose names are visible from this one: itself, its ancestors, its
     * descendants, then each descendant's other ancestors together with their ancestors. For
     * example, if D inherits from this class C and from E, and E inherits from F, the list is C,
     * C's ancestors, D, then E and F.
     */
    public Vector getNameScope(java.lang.Object object) {
        Vector subVector = this.getSubClasses();
        Vector superVector = this.getSuperClasses();

        Vector vector = new Vector(5);
        vector.addElement(this);
        Enumeration e;
        e = superVector.elements();
        while (e.hasMoreElements())
            vector.addElement((Base) e.nextElement());

        e = subVector.elements();
        while (e.hasMoreElements())
            vector.addElement((Base) e.nextElement());

        e = subVector.elements();
        while (e.hasMoreElements()) {
            Class subClass = (Class) e.nextElement();
            Enumeration e2 = subClass.getSuperClasses().elements();
            while (e2.hasMoreElements()) {
                Base base = (Base) e2.nextElement();
                if (!vector.contains(base)) {
                    vector.addElement(base);

                    Enumeration e3 = ((Class) base).getSuperClasses()
                            .elements();
                    while (e3.hasMoreElements())
                        vector.addElement((Base) e3.nextElement());
                }
            }
        }
        return vector;
    }

    /**
     * Finds the first part whose NAME matches among getAllParts. A part of this class's own
     * aggregations therefore wins over an equally named part from an ancestor. Returns null when
     * nothing matches.
     */
    public Base getPart(String name) {
        Vector vector = new Vector();
        this.getAllParts(vector);

        Enumeration e = vector.elements();
        while (e.hasMoreElements()) {
            Base base = (Base) e.nextElement();
            if (name.equals(base.getProperty(Property.NAME)))
                return base;
        }
        return null;
    }

    /**
     * CURRENT_STATE is answered from the field as the state's path name, or null when no state is
     * set. CLASS_NAME is an alias for NAME.
     */
    public String getProperty(Property property) {
        if (property == Property.CURRENT_STATE) {
            if (currentState == null)
                return null;
            else
                return currentState.getPathName();
        } else if (property == Property.CLASS_NAME) {
            return super.getProperty(Property.NAME);
        } else {
            return super.getProperty(property);
        }
    }

    public Id getPropertyId(Property property) {
        if (property == Property.CURRENT_STATE)
            return Ids.getIds().getId(currentState);
        else
            return super.getPropertyId(property);
    }

    /**
     * Returns all descendants, not only direct ones. Vector's enumeration re-checks the size on
     * each step, so subclasses appended during the loop are also visited and their subclasses
     * appended in turn. For A <- B <- C, calling this on A yields B then C. The vector from
     * getLinkSources is extended in place.
     */
    public Vector getSubClasses() {
        Vector vector = this.getLinkSources(Type.INHERITANCE);
        if (vector != null && vector.size() > 0) {
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Class subClass = (Class) e.nextElement();
                if (subClass != null) {
                    Enumeration e2 = subClass.getLinkSources(Type.INHERITANCE).elements();
                    while (e2.hasMoreElements())
                        vector.addElement((Base) e2.nextElement());
                }
            }
            return vector;
        } else {
            return vector;
        }
    }

    /**
     * Appends the full descendant list to the caller's vector.
     */
    public void getSubClasses(Vector vector) {
        Enumeration e = this.getSubClasses().elements();
        while (e.hasMoreElements())
            vector.addElement((Base) e.nextElement());
    }

    /**
     * Appends every instance (OBJECT construct) of every descendant class. Instances of this class
     * itself are not added.
     */
    public void getSubClassInstances(Vector vector) {
        Enumeration e = this.getSubClasses().elements();
        while (e.hasMoreElements()) {
            Base base = (Base) e.nextElement();
            base.getConstructs(Type.OBJECT, vector);
        }
    }

    /**
     * Ancestor counterpart of getSubClasses, following inheritance link targets. Because the
     * vector grows during the loop, it returns every ancestor, nearest first: for C -> B -> A,
     * calling it on C yields B then A.
     */
    public Vector getSuperClasses() {
        Vector vector = this.getLinkTargets(Type.INHERITANCE);
        if (vector != null && vector.size() > 0) {
            Enumeration e = vector.elements();
            while (e.hasMoreElements()) {
                Class superClass = (Class) e.nextElement();
                if (superClass != null) {
                    Enumeration e2 = superClass.getLinkTargets(Type.INHERITANCE).elements();
                    while (e2.hasMoreElements())
                        vector.addElement((Base) e2.nextElement());
                }
            }
            return vector;
        } else {
            return vector;
        }
    }

    public void getSuperClasses(Vector vector) {
        Enumeration e = this.getSuperClasses().elements();
        while (e.hasMoreElements())
            vector.addElement((Base) e.nextElement());
    }

    public Type getType() {
        return Type.CLASS;
    }

    /**
     * True when base is this class or any of its ancestors; a subclass of this class gives false.
     */
    public boolean isClassOrSuperClass(Base base) {
        if (this == base)
            return true;

        Vector vector = new Vector(5);
        this.getSuperClasses(vector);
        if (vector.contains(base))
            return true;
        else
            return false;
    }

    /**
     * Builds the delete command for this class. It queues owned members other than instances, the
     * direct subclasses, and the instances of this class and all its descendants, then records
     * this class last in the data object list. Instances are set aside first so they can be
     * filtered: only those whose isContained is false are queued.
     */
    public CommandData makeDeleteCommData(boolean deleteLinks) {
        CommandData commands = this.makeSimpleDeleteCommData(deleteLinks);

        Vector vector = new Vector();
        Enumeration e = this.getOwnList();
        while (e.hasMoreElements()) {
            Base base = (Base) e.nextElement();
            // Object here is the package's instance type, so this check separates instances from
            // other owned members such as attributes or nested classes.
            if (base instanceof Object) {
                vector.addElement(base);
            } else {
                commands.addToCommDataList(base, deleteLinks, false);
            }
        }

        e = this.getLinkSources(Type.INHERITANCE).elements();
        while (e.hasMoreElements()) {
            Base base = (Base) e.nextElement();
            commands.addToCommDataList(base, deleteLinks, false);
        }

        // Appends descendant instances after this class's own instances in the same vector, so one
        // loop filters both.
        this.getSubClassInstances(vector);
        e = vector.elements();
        while (e.hasMoreElements()) {
            Object instance = (Object) e.nextElement();
            if (!instance.isContained())
                commands.addToCommDataList(instance, deleteLinks, false);
        }
        commands.addToDataObjList(this);

        return commands;
    }

    /**
     * Factory for the member types a class owns, each created with this class as its parent. CLASS
     * gives a nested class, and any other type goes to the superclass.
     */
    protected Base makeNewPart(String name, Type type) {
        if (type == Type.EVENT) {
            return (Base) new Event(this, name);
        } else if (type == Type.ATTRIBUTE) {
            return (Base) new Attribute(this, name);
        } else if (type == Type.METHOD) {
            return (Base) new Method(this, name);
        } else if (type == Type.STATE) {
            return (Base) new State(this, name);
        } else if (type == Type.CLASS) {
            return (Base) new Class(this, name);
        } else {
            return super.makeNewPart(name, type);
        }
    }

    /**
     * Extends the superclass's data with the current state's path name when a state is set;
     * otherwise the superclass's data is returned unchanged.
     */
    public CommandData makeSimpleDeleteCommData(boolean deleteLinks) {
        CommandData commands = super.makeSimpleDeleteCommData(deleteLinks);
        if (currentState != null)
            commands.addToData(currentState.getProperty(Property.PATH_NAME));
        return commands;
    }

    /**
     * Starts with a fresh list of created objects; see the three-argument form.
     */
    public Vector newInstance(Base parent, String name) {
        return newInstance(parent, name, new Vector());
    }

    /**
     * Creates an instance of this class under parent and returns it with everything built for it.
     * The new instance is first in both created and the result, and the recursion for parts relies
     * on that. The instance copies the description and current state, and receives every attribute
     * of this class and its ancestors. It gets one group per to-many aggregation or role, and one
     * nested instance, tied by a Containment, per contained part.
     */
    public Vector newInstance(Base parent, String name, Vector created) {
        Vector result = new Vector();

        Base base = (Base) new Object(parent, name, this);
        created.addElement(base);
        result.addElement(base);

        // Ownership is recorded both ways: the class lists the instance in its own list, and the
        // instance records the class in its use list.
        this.addToOwnList(base);
        base.addToUseList(this);

        // The description is copied only when this class has one.
        if (getProperty("APIDescription") != null)
            base
                    .setProperty("APIDescription",
                            getProperty("APIDescription"));

        ((Object) base).setCurrentState(this.getCurrentState());

        // getConstructs(ATTRIBUTE) includes inherited attributes, so the instance gets the full
        // attribute set of the hierarchy.
        Vector vector2 = new Vector(5);
        this.getConstructs(Type.ATTRIBUTE, vector2);
        Enumeration e = vector2.elements();
        while (e.hasMoreElements())
            ((Object) base).addAttribute((Attribute) e.nextElement());

        vector2 = new Vector(5);
        Vector targetRoleLinks = new Vector(5);
        Vector sourceRoleLinks = new Vector(5);
        // Aggregation groups are keyed by the aggregation name and typed by the part class. Role
        // groups are keyed by the role name and typed by the class at the other end of the
        // association.
        this.getAllGroupLinks(vector2, targetRoleLinks, sourceRoleLinks);
        e = vector2.elements();
        while (e.hasMoreElements()) {
            Link link = (Link) e.nextElement();
            ((Object) base).addGroup(link.getProperty(Property.AGGREGATION_NAME),
                    link, (Class) link.getSource(), "APIObject");
        }
        e = targetRoleLinks.elements();
        while (e.hasMoreElements()) {
            Link link = (Link) e.nextElement();
            ((Object) base).addGroup(link.getProperty(Property.TARGET_ROLE),
                    link, (Class) link.getTarget(), "APIReference");
        }
        e = sourceRoleLinks.elements();
        while (e.hasMoreElements()) {
            Link link = (Link) e.nextElement();
            ((Object) base).addGroup(link.getProperty(Property.SOURCE_ROLE), link,
                    (Class) link.getSource(), "APIReference");
        }

        // vector2 is reused from here on to accumulate the nested results of all parts, minus
        // their top objects.
        vector2 = new Vector(5);
        this.getAllParts(vector2);
        Vector parts = vector2;
        Enumeration e2 = parts.elements();
        vector2 = new Vector(5);
        while (e2.hasMoreElements()) {
            Base part = (Part) e2.nextElement();
            Class source = (Class) ((Aggregation) part.getParent()).getSource();
            String newName = part.getProperty(Property.NAME);

            Vector newInstances = new Vector();
            // Each part becomes an instance of its aggregation's source class, created under the
            // model and named after the part.
            Vector nestedResults = source.newInstance(Model.getModel(), newName,
                    newInstances);

            // The recursive call put its new instance first in newInstances, so index 0 is the
            // nested object.
            Base newObject = (Object) newInstances.elementAt(0);

            part.addToOwnList(newObject);
            newObject.addToUseList(part);
            // The first nested result is the same object, and it is already added to result below,
            // so it is removed here to keep it from appearing twice.
            nestedResults.removeElementAt(0);

            // Links the nested object to the outer instance; the nested object is the first of the
            // two bases passed in.
            Base containment = (Base) new Containment(Model.getModel(),
                    newObject, (Base) ((Object) base));

            result.addElement(newObject);
            result.addElement(containment);

            // Earlier parts' results are appended after this part's results. With parts P1 then
            // P2, vector2 ends as P2's extras followed by P1's extras.
            Enumeration oldInstances = vector2.elements();
            while (oldInstances.hasMoreElements())
                nestedResults.addElement((Base) oldInstances.nextElement());
            vector2 = nestedResults;
        }

        // The accumulated nested items come after the instance and every (nested object,
        // containment) pair.
        e = vector2.elements();
        while (e.hasMoreElements())
            result.addElement((Base) e.nextElement());
        return result;
    }

    /**
     * If the base passed in is the current state, the reference is cleared before the superclass
     * handles the call, so later reads report no state.
     */
    public void notify(Base base) {
        if (base == currentState)
            currentState = null;
        super.notify(base);
    }

    /**
     * Clearing CURRENT_STATE goes through setCurrentState, so the old state's use list is updated
     * too.
     */
    public void removeProperty(java.lang.Object property) {
        if (property == Property.CURRENT_STATE)
            this.setCurrentState(null);
        else
            super.removeProperty(property);
    }

    /**
     * Restarts the constructor numbering; the next class created gets 1.
     */
    public static void resetCount() {
        count = 0;
    }

    /**
     * Keeps the use lists in step: the old state drops this class and the new one records it.
     * Passing null only detaches.
     */
    public void setCurrentState(State currentState) {
        if (this.currentState != null)
            this.currentState.deleteFromUseList(this);

        this.currentState = currentState;
        if (currentState != null)
            currentState.addToUseList(this);
    }

    /**
     * For CURRENT_STATE, the value is resolved by name and the state is set. If getBase returns
     * null, no state is selected and an empty value is reported. One SetParm is appended and the
     * set listener, if any, is told. The method then returns without calling the superclass. For
     * CLASS_NAME, the class is first renamed through NAME, then CLASS_NAME itself still goes to
     * the superclass.
     */
    public void setProperty(Property property, String value, Vector parms) {
        if (property == Property.CURRENT_STATE) {
            this.setCurrentState((State) Names.getNames().getBase(value));
            SetParm setParm;
            if (this.currentState == null) {
                setParm = new SetParm(this.getPathName(), property.toString(), "", //$NON-NLS-1$
                        Ids.getIds().getId(this));

                if (this.getInternalSetSupport() != null)
                    this.getInternalSetSupport().fireSetProperty(property, ""); //$NON-NLS-1$
            } else {
                setParm = new SetParm(this.getPathName(), property.toString(), this.currentState
                        .getPathName(), Ids.getIds().getId(this));

                if (this.getInternalSetSupport() != null)
                    this.getInternalSetSupport().fireSetProperty(property,
                            this.currentState.getPathName());
            }
            parms.addElement(setParm);
            return;
        } else if (property == Property.CLASS_NAME) {
            Vector vector = new Vector();
            // The parms from the NAME change go into a vector that is then dropped, so the caller
            // sees only what the CLASS_NAME call below reports.
            super.setProperty(Property.NAME, value, vector);
        }
        super.setProperty(property, value, parms);
    }

    /**
     * Adds the new attribute to every instance of this class and its descendants. For each member
     * addAttribute returns, an AddParm is appended to the caller's vector.
     */
    private void syncAddAttribute(Attribute attribute, Vector parms) {
        Vector vector3 = new Vector();
        this.getConstructs(Type.OBJECT, vector3);
        this.getSubClassInstances(vector3);
        Enumeration e = vector3.elements();
        while (e.hasMoreElements()) {
            Base base = ((Object) e.nextElement()).addAttribute(attribute);
            parms.addElement(new AddParm(base.getPathName(), Ids.getIds()
                    .getId(base)));
        }
    }

    /**
     * Pushes parentClass's members into existing instances of this class and its descendants.
     * First, object by object, come the attributes and the contained parts. Then, link by link,
     * every object gets one group per to-many aggregation, target role and source role. The result
     * holds what addAttribute and addGroup return, plus whatever addContainedPart appends.
     */
    public Vector syncInherit(Class parentClass) {
        Vector parms = new Vector();
        Vector objects = new Vector();

        // Only instances that exist now are updated; instances created later get their members
        // from newInstance.
        this.getConstructs(Type.OBJECT, objects);
        this.getSubClassInstances(objects);

        Vector attributes = new Vector();
        // This goes through getAllConstructs, so attributes the parent itself inherits are
        // included too.
        parentClass.getConstructs(Type.ATTRIBUTE, attributes);

        Vector parts = new Vector();
        parentClass.getAllParts(parts);

        Enumeration e = objects.elements();
        while (e.hasMoreElements()) {
            Object object = (Object) e.nextElement();

            Enumeration e2 = attributes.elements();
            while (e2.hasMoreElements()) {
                parms.addElement(object.addAttribute((Attribute) e2.nextElement()));
            }

            e2 = parts.elements();
            Vector newParts = new Vector();
            while (e2.hasMoreElements()) {
                object.addContainedPart((Part) e2.nextElement(), parms);
            }
        }

        Vector aggregationLinks = new Vector(5);
        Vector targetRoleLinks = new Vector(5);
        Vector sourceRoleLinks = new Vector(5);
        parentClass.getAllGroupLinks(aggregationLinks, targetRoleLinks, sourceRoleLinks);

        e = aggregationLinks.elements();
        while (e.hasMoreElements()) {
            Link group = (Link) e.nextElement();
            String name = group.getProperty(Property.AGGREGATION_NAME);
            Class source = (Class) group.getSource();

            Enumeration e2 = objects.elements();
            while (e2.hasMoreElements()) {
                parms.addElement(((Object) e2.nextElement()).addGroup(name,
                        group, source, "APIObject"));
            }
        }

        e = targetRoleLinks.elements();
        while (e.hasMoreElements()) {
            Link group = (Link) e.nextElement();
            String name = group.getProperty(Property.TARGET_ROLE);
            Class target = (Class) group.getTarget();

            Enumeration e2 = objects.elements();
            while (e2.hasMoreElements()) {
                parms.addElement(((Object) e2.nextElement()).addGroup(name,
                        group, target, "APIReference"));
            }
        }

        e = sourceRoleLinks.elements();
        while (e.hasMoreElements()) {
            Link group = (Link) e.nextElement();
            String name = group.getProperty(Property.SOURCE_ROLE);
            Class source = (Class) group.getSource();

            Enumeration e2 = objects.elements();
            while (e2.hasMoreElements()) {
                parms.addElement(((Object) e2.nextElement()).addGroup(name,
                        group, source, "APIReference"));
            }
        }
        return parms;
    }

    /**
     * Returns the member that already uses name in this class, or null if the name is free.
     * Checked in order: owned members except instances, then names of aggregations where this
     * class is the whole, then those aggregations' parts, then association roles. For an
     * association from this class to B the TARGET_ROLE is compared; for one from B to this class,
     * the SOURCE_ROLE.
     */
    public Base validateUniqueName(String name) {
        Enumeration parts = this.getOwnList();
        while (parts.hasMoreElements()) {
            Base testBase = (Base) parts.nextElement();
            if (testBase.getProperty(Property.NAME).equals(name)
                    && testBase.getType() != Type.OBJECT)
                return testBase;
        }

        Vector parts1 = new Vector(5);

        Vector parts2 = new Vector(5);
        this.getConstructs(Type.AGGREGATION, parts2);
        Enumeration e2 = parts2.elements();
        while (e2.hasMoreElements()) {
            Link link = (Link) e2.nextElement();
            // Only aggregations where this class is the whole count; their parts are gathered into
            // parts1 for the next loop.
            if (link.getTarget() == this) {
                if (link.getProperty(Property.AGGREGATION_NAME).equals(name))
                    return link;
                link.getConstructs(Type.PART, parts1);
            }
        }

        Enumeration e1 = parts1.elements();
        while (e1.hasMoreElements()) {
            Base testBase = (Base) e1.nextElement();
            if (testBase.getProperty(Property.NAME).equals(name))
                return testBase;
        }

        Vector parts3 = new Vector(5);
        this.getConstructs(Type.ASSOCIATION, parts3);
        Enumeration e3 = parts3.elements();
        while (e3.hasMoreElements()) {
            Link association = (Link) e3.nextElement();
            if ((association.getTarget() == this)
                    && ((association.getProperty(Property.SOURCE_ROLE)).equals(name)))
                return association;
            if ((association.getSource() == this)
                    && ((association.getProperty(Property.TARGET_ROLE)).equals(name)))
                return association;
        }

        return null;
    }
}
