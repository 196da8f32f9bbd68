/*
 * Builds and indexes a MOF reflective view over the UML session held by UML.instance().
 * loadMetamodel finds and loads a Rose metamodel file and records its model Id. factory() then
 * clears the shared static tables and wraps each model and package root of the session, plus the
 * elements root.get(Type.ALL, true) returns under it, in an implementation object chosen by
 * element Type. Objects built through the Id constructor register in RefBaseTable, except
 * ReferenceImpl, and look up their owner there, so getRefBaseObject and repository_container
 * depend on what factory() has built so far. While walking the metamodel root, factory() also
 * fills the MOF table from Type to meta-object, which metaObject() reads; loadMetamodel must
 * therefore run before factory() for those meta-objects to exist.
 */
package com.ibm.psh.mof;

import com.ibm.mof.mof11.MOFType;
import com.ibm.mof.mof11.RefBaseObject;
import com.ibm.mof.mof11.RefObject;
import com.ibm.psh.rb30.RoseUtil;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;
import com.ibm.xmi.xmi10.IDLUtil;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is the implementation of the RefBaseObject object.
 *
 * <p>
 *
 * Every implementation object is registered in a table keyed by its Id,
 * so that the RefBaseObject for a model element can be looked up, and
 * knows its owner as its 'repository_container'.
 *
 * @see com.ibm.mof.mof11.RefBaseObject
 * @see com.ibm.mof.mof11.RefObject
 */
public class RefBaseObjectImpl
    implements RefBaseObject
{
    private static final String copyright = "Licensed Materials-Property of IBM\n"
        + "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n"
        + "US Government Users Restricted Rights-Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * The container is resolved once in the Id constructor from the element's first OWNER link and
     * is not updated later, so if the owner's object is built afterwards or rebuilt, this keeps
     * null or the old object.
     */
    private RefBaseObject parent;
    /**
     * The model element this object wraps; it is the key for RefBaseTable and the source of the
     * Type that metaObject() looks up. factory() and initDataType also assign this field directly
     * on MOFType constants to point them at metamodel elements.
     */
    protected Id id;
    /**
     * Set only by loadMetamodel(String); factory() compares roots with it by identity, so while it
     * is null no root is treated as the metamodel and MOF keeps only the five fixed entries.
     */
    protected static Id metamodelId = null;
    /**
     * The shared UML singleton whose session supplies the roots factory() walks and the Id that
     * metaObject() treats as the top-level package.
     */
    protected static UML api = UML.instance();
    /**
     * Maps each element Id to the object built for it; factory() clears it at the start of each
     * run. A second put for the same Id replaces the first, so getRefBaseObject returns the object
     * built last for that Id.
     */
    private static Hashtable RefBaseTable = new Hashtable();
    /**
     * Maps an element Type to the RefObject that metaObject() returns; filled only by factory(),
     * with five fixed entries plus one ClassImpl per recognised metamodel class name.
     */
    private static Hashtable MOF = new Hashtable();

    public static boolean checkPublic = false;

    /**
      * Loads the metamodel file uml11k.mdl from the directory that
      * holds xmi.jar.
      */
    public static void loadMetamodel()
    {
        //
        // Where is the XMI.jar file?  It should be in one of the
        // class path directories.
        //
        String dir = locateFile("xmi.jar");
        // locateFile gives a directory without a trailing separator, or an empty string when
        // nothing matched; in that case the file name stays bare and is resolved against the
        // working directory. For example, a result of lib becomes lib plus the separator, giving
        // lib/uml11k.mdl on a Unix-style system.
        dir = dir.trim().equals("") ? "" :
                    dir + File.separator;

        //
        // Construct the full path to the metamodel file.
        //
        loadMetamodel(dir+"uml11k.mdl");
    }

    /**
      * Loads the given Rose metamodel file and remembers its model.
      */
    public static void loadMetamodel(String filename)
    {
        // Any exception from loading or from reading the session's model list is printed and
        // swallowed, so a failed load leaves metamodelId at its previous value and the caller gets
        // no signal. A session with no models makes the lastElement step throw, which lands here
        // as well.
        try
        {
            new RoseUtil().rLoad(filename,true,"",true,
                                       false,false,false);
            //
            // The last model in the session is the metamodel just loaded.
            //
            metamodelId = (Id)api.getSession()
                .get(Type.MODEL,false).lastElement();
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Rebuilds every table from scratch, so objects from an earlier call can no longer be found
     * through getRefBaseObject; call loadMetamodel first if meta-objects beyond the five fixed
     * ones are wanted.
     */
    static public RefObject factory()
    {
        // These five entries are present after every run; for a package, class, attribute,
        // association or association end, metaObject() returns the shared MOFType constant, whose
        // id the metamodel walk below may repoint.
        MOF.clear();

        MOF.put(Type.PACKAGE,MOFType.PACKAGE);
        MOF.put(Type.CLASS,MOFType.CLASS);
        MOF.put(Type.ATTRIBUTE,MOFType.ATTRIBUTE);
        MOF.put(Type.ASSOCIATION,MOFType.ASSOCIATION);
        MOF.put(Type.ASSOCIATION_END,MOFType.ASSOCIATION_END);

        // Cleared before any object is built, so the parent lookups done by the constructors below
        // only find objects from this run.
        RefBaseTable.clear();
        //
        // We will return this package.
        //
        Id session = api.getSession();
        // Built right after the clear; the session Id it wraps is the one metaObject() maps to
        // Type.PACKAGE.
        final PackageImpl refPackage =
            new PackageImpl(session);

        try
        {
            Vector roots = session.get(Type.MODEL,false);
            // A session without models still has its packages walked, starting from an empty
            // vector.
            if (roots == null)
            {
                roots = new Vector();
            }

            //
            // Pick up all the roots in the session and load each.
            //
            Vector packages= session.get(Type.PACKAGE,false);
            // Packages are appended after the models, so models are visited first.
            if (packages != null)
            {
                Enumeration pkgs = packages.elements();
                while (pkgs.hasMoreElements())
                {
                    roots.addElement(pkgs.nextElement());
                }
            }

            // Each root is wrapped before its elements; an element's parent is found only if its
            // owner's object was registered before the element was built, so this order decides
            // what repository_container() later returns.
            Enumeration e = roots.elements();
            while (e.hasMoreElements())
            {
                Id root = (Id)e.nextElement();
                new PackageImpl(root);

                Vector elements = root.get(Type.ALL,true);
                // A root with no elements is skipped once the root itself has been wrapped.
                if (elements == null)
                {
                    continue;
                }
                // Identity comparison: only the exact Id recorded by loadMetamodel selects this
                // branch. Every other root uses the plain branch below, which builds the same
                // wrappers but leaves MOF and the MOFType constants untouched.
                if (root == metamodelId)
                {
                    Enumeration e2 = elements.elements();
                    while (e2.hasMoreElements())
                    {
                        Id element = (Id)e2.nextElement();
                        Type type = element.getType();
                        // Dispatch compares Type with ==, and the conditions do not overlap, so
                        // each element lands in exactly one branch whatever their order.
                        if (type == Type.CLASS)
                        {
                            // The name decides which MOF entry or MOFType constant this class
                            // feeds; a class with no name would make name.equals throw a
                            // NullPointerException, which the UMLException handler does not catch.
                            String name = element.get(Property.NAME);
                            // A ClassImpl is built for each metamodel class whether or not its
                            // name is recognised; names that match no branch get no MOF entry. The
                            // matching is exact and case-sensitive, except for the two spellings
                            // accepted for the stereotype class.
                            ClassImpl c = new ClassImpl(element);
                            // The first six names add no MOF entry; they point shared MOFType
                            // constants at this element. For example, once a metamodel class named
                            // Class is seen, metaObject() on any user class returns MOFType.CLASS,
                            // whose id is now that metamodel element.
                            if (name.equals("Class"))
                            {
                                ((ClassImpl)MOFType.CLASS).id = element;
                            }
                            else if (name.equals("Package"))
                            {
                                ((ClassImpl)MOFType.PACKAGE).id = element;
                            }
                            else if (name.equals("Attribute"))
                            {
                                ((ClassImpl)MOFType.ATTRIBUTE).id = element;
                            }
                            else if (name.equals("Association"))
                            {
                                ((ClassImpl)MOFType.ASSOCIATION).id = element;
                            }
                            else if (name.equals("AssociationEnd"))
                            {
                                ((ClassImpl)MOFType.ASSOCIATION_END).id = element;
                            }
                            else if (name.equals("Reference"))
                            {
                                ((ClassImpl)MOFType.REFERENCE).id = element;
                            }
                            else if (name.equals("Action"))
                            {
                                // From here on, each recognised name maps a UML element Type to
                                // this metamodel class. Example: if the metamodel has a class
                                // named Actor, an element of Type.ACTOR later gets this ClassImpl
                                // from metaObject(); if it has none, metaObject() returns null for
                                // actors.
                                MOF.put(Type.ACTION,c);
                            }
                            else if (name.equals("ActionSequence"))
                            {
                                MOF.put(Type.ACTION_SEQUENCE,c);
                            }
                            else if (name.equals("ActionState"))
                            {
                                MOF.put(Type.ACTION_STATE,c);
                            }
                            else if (name.equals("ActivityModel"))
                            {
                                MOF.put(Type.ACTIVITY_MODEL,c);
                            }
                            else if (name.equals("ActivityState"))
                            {
                                MOF.put(Type.ACTIVITY_STATE,c);
                            }
                            else if (name.equals("Actor"))
                            {
                                MOF.put(Type.ACTOR,c);
                            }
                            else if (name.equals("Argument"))
                            {
                                MOF.put(Type.ARGUMENT,c);
                            }
                            else if (name.equals("AssociationClass"))
                            {
                                MOF.put(Type.ASSOCIATION_CLASS,c);
                            }
                            else if (name.equals("AssociationEndRole"))
                            {
                                MOF.put(Type.ASSOCIATION_END_ROLE,c);
                            }
                            else if (name.equals("AssociationRole"))
                            {
                                MOF.put(Type.ASSOCIATION_ROLE,c);
                            }
                            else if (name.equals("AttributeLink"))
                            {
                                MOF.put(Type.ATTRIBUTE_LINK,c);
                            }
                            else if (name.equals("Binding"))
                            {
                                MOF.put(Type.BINDING,c);
                            }
                            else if (name.equals("BooleanExpression"))
                            {
                                MOF.put(Type.BOOLEAN_EXPRESSION,c);
                            }
                            else if (name.equals("CallAction"))
                            {
                                MOF.put(Type.CALL_ACTION,c);
                            }
                            else if (name.equals("CallEvent"))
                            {
                                MOF.put(Type.CALL_EVENT,c);
                            }
                            else if (name.equals("ChangeEvent"))
                            {
                                MOF.put(Type.CHANGE_EVENT,c);
                            }
                            else if (name.equals("ClassifierInState"))
                            {
                                MOF.put(Type.CLASSIFIER_IN_STATE,c);
                            }
                            else if (name.equals("ClassifierRole"))
                            {
                                MOF.put(Type.CLASSIFIER_ROLE,c);
                            }
                            else if (name.equals("Comment"))
                            {
                                MOF.put(Type.COMMENT,c);
                            }
                            else if (name.equals("Collaboration"))
                            {
                                MOF.put(Type.COLLABORATION,c);
                            }
                            else if (name.equals("Component"))
                            {
                                MOF.put(Type.COMPONENT,c);
                            }
                            else if (name.equals("CompositeState"))
                            {
                                MOF.put(Type.COMPOSITE_STATE,c);
                            }
                            else if (name.equals("Constraint"))
                            {
                                MOF.put(Type.CONSTRAINT,c);
                            }
                            else if (name.equals("CreateAction"))
                            {
                                MOF.put(Type.CREATE_ACTION,c);
                            }
                            else if (name.equals("DataType"))
                            {
                                MOF.put(Type.DATA_TYPE,c);
                            }
                            else if (name.equals("DataValue"))
                            {
                                MOF.put(Type.DATA_VALUE,c);
                            }
                            else if (name.equals("Dependency"))
                            {
                                MOF.put(Type.DEPENDENCY,c);
                            }
                            else if (name.equals("DestroyAction"))
                            {
                                MOF.put(Type.DESTROY_ACTION,c);
                            }
                            else if (name.equals("ElementReference"))
                            {
                                MOF.put(Type.ELEMENT_REFERENCE,c);
                            }
                            else if (name.equals("Enumeration"))
                            {
                                MOF.put(Type.ENUMERATION,c);
                            }
                            else if (name.equals("EnumerationLiteral"))
                            {
                                MOF.put(Type.ENUMERATION_LITERAL,c);
                            }
                            else if (name.equals("Exception"))
                            {
                                MOF.put(Type.EXCEPTION,c);
                            }
                            else if (name.equals("Expression"))
                            {
                                MOF.put(Type.EXPRESSION,c);
                            }
                            else if (name.equals("Generalization"))
                            {
                                MOF.put(Type.GENERALIZATION,c);
                            }
                            else if (name.equals("Geometry"))
                            {
                                MOF.put(Type.GEOMETRY,c);
                            }
                            else if (name.equals("GraphicMarker"))
                            {
                                MOF.put(Type.GRAPHIC_MARKER,c);
                            }
                            else if (name.equals("Guard"))
                            {
                                MOF.put(Type.GUARD,c);
                            }
                            else if (name.equals("Instance"))
                            {
                                MOF.put(Type.INSTANCE,c);
                            }
                            else if (name.equals("Interaction"))
                            {
                                MOF.put(Type.INTERACTION,c);
                            }
                            else if (name.equals("Interface"))
                            {
                                MOF.put(Type.INTERFACE,c);
                            }
                            else if (name.equals("Link"))
                            {
                                MOF.put(Type.LINK,c);
                            }
                            else if (name.equals("LinkEnd"))
                            {
                                MOF.put(Type.LINK_END,c);
                            }
                            else if (name.equals("LinkObject"))
                            {
                                MOF.put(Type.LINK_OBJECT,c);
                            }
                            else if (name.equals("LocalInvocation"))
                            {
                                MOF.put(Type.LOCAL_INVOCATION,c);
                            }
                            else if (name.equals("Mapping"))
                            {
                                MOF.put(Type.MAPPING,c);
                            }
                            else if (name.equals("Message"))
                            {
                                MOF.put(Type.MESSAGE,c);
                            }
                            else if (name.equals("MessageInstance"))
                            {
                                MOF.put(Type.MESSAGE_INSTANCE,c);
                            }
                            else if (name.equals("Method"))
                            {
                                MOF.put(Type.METHOD,c);
                            }
                            else if (name.equals("Model"))
                            {
                                // Model gets its own entry, while Type.PACKAGE keeps
                                // MOFType.PACKAGE from the fixed entries, so a model and a package
                                // report different meta-objects.
                                MOF.put(Type.MODEL,c);
                            }
                            else if (name.equals("Node"))
                            {
                                MOF.put(Type.NODE,c);
                            }
                            else if (name.equals("Object"))
                            {
                                MOF.put(Type.OBJECT,c);
                            }
                            else if (name.equals("ObjectFlowState"))
                            {
                                MOF.put(Type.OBJECT_FLOW_STATE,c);
                            }
                            else if (name.equals("ObjectSetExpression"))
                            {
                                MOF.put(Type.OBJECT_SET_EXPRESSION,c);
                            }
                            else if (name.equals("Operation"))
                            {
                                MOF.put(Type.OPERATION,c);
                            }
                            else if (name.equals("Parameter"))
                            {
                                MOF.put(Type.PARAMETER,c);
                            }
                            else if (name.equals("Partition"))
                            {
                                MOF.put(Type.PARTITION,c);
                            }
                            else if (name.equals("Presentation"))
                            {
                                MOF.put(Type.PRESENTATION,c);
                            }
                            else if (name.equals("Primitive"))
                            {
                                MOF.put(Type.PRIMITIVE,c);
                            }
                            else if (name.equals("ProcedureExpression"))
                            {
                                MOF.put(Type.PROCEDURE_EXPRESSION,c);
                            }
                            else if (name.equals("PseudoState"))
                            {
                                MOF.put(Type.PSEUDO_STATE,c);
                            }
                            else if (name.equals("Reception"))
                            {
                                MOF.put(Type.RECEPTION,c);
                            }
                            else if (name.equals("Refinement"))
                            {
                                MOF.put(Type.REFINEMENT,c);
                            }
                            else if (name.equals("Request"))
                            {
                                MOF.put(Type.REQUEST,c);
                            }
                            else if (name.equals("ReturnAction"))
                            {
                                MOF.put(Type.RETURN_ACTION,c);
                            }
                            else if (name.equals("SendAction"))
                            {
                                MOF.put(Type.SEND_ACTION,c);
                            }
                            else if (name.equals("Signal"))
                            {
                                MOF.put(Type.SIGNAL,c);
                            }
                            else if (name.equals("SignalEvent"))
                            {
                                MOF.put(Type.SIGNAL_EVENT,c);
                            }
                            else if (name.equals("SimpleState"))
                            {
                                MOF.put(Type.SIMPLE_STATE,c);
                            }
                            else if (name.equals("State"))
                            {
                                MOF.put(Type.STATE,c);
                            }
                            else if (name.equals("StateMachine"))
                            {
                                MOF.put(Type.STATE_MACHINE,c);
                            }
                            else if (name.equals("Stereotype") || name.equals("StereoType"))
                            {
                                // The metamodel class must be spelt "Stereotype" or "StereoType"
                                // to be mapped to Type.STEREOTYPE.
                                MOF.put(Type.STEREOTYPE,c);
                            }
                            else if (name.equals("Structure"))
                            {
                                MOF.put(Type.STRUCTURE,c);
                            }
                            else if (name.equals("SubmachineState"))
                            {
                                MOF.put(Type.SUBMACHINE_STATE,c);
                            }
                            else if (name.equals("Subsystem"))
                            {
                                MOF.put(Type.SUBSYSTEM,c);
                            }
                            else if (name.equals("TaggedValue"))
                            {
                                MOF.put(Type.TAGGED_VALUE,c);
                            }
                            else if (name.equals("TerminateAction"))
                            {
                                MOF.put(Type.TERMINATE_ACTION,c);
                            }
                            else if (name.equals("TimeEvent"))
                            {
                                MOF.put(Type.TIME_EVENT,c);
                            }
                            else if (name.equals("TimeExpression"))
                            {
                                MOF.put(Type.TIME_EXPRESSION,c);
                            }
                            else if (name.equals("Trace"))
                            {
                                MOF.put(Type.TRACE,c);
                            }
                            else if (name.equals("Transition"))
                            {
                                MOF.put(Type.TRANSITION,c);
                            }
                            else if (name.equals("UninterpretedAction"))
                            {
                                MOF.put(Type.UNINTERPRETED_ACTION,c);
                            }
                            else if (name.equals("Usage"))
                            {
                                MOF.put(Type.USAGE,c);
                            }
                            else if (name.equals("UseCase"))
                            {
                                MOF.put(Type.USE_CASE,c);
                            }
                            else if (name.equals("UseCaseInstance"))
                            {
                                MOF.put(Type.USE_CASE_INSTANCE,c);
                            }
                            else if (name.equals("ViewElement"))
                            {
                                MOF.put(Type.VIEW_ELEMENT,c);
                            }
                        }
                        else if (type == Type.ATTRIBUTE ||
                                  type == Type.ENUMERATION_LITERAL)
                        {
                            // Attributes and enumeration literals are both wrapped as
                            // MofAttributeImpl.
                            MofAttributeImpl x = new MofAttributeImpl(element);
                        }
                        else if (type == Type.ASSOCIATION)
                        {
                            AssociationImpl x = new AssociationImpl(element);
                        }
                        else if (type == Type.ASSOCIATION_END)
                        {
                            AssociationEndImpl x = new AssociationEndImpl(element);
                        }
                        else if (type == Type.PACKAGE ||
                                 type == Type.MODEL)
                        {
                            // Packages and models nested inside a root get a PackageImpl, just as
                            // the roots do.
                            PackageImpl x = new PackageImpl(element);
                        }
                        else if (type == Type.PRIMITIVE ||
                                 type == Type.ENUMERATION ||
                                 type == Type.STRUCTURE ||
                                 type == Type.DATA_TYPE)
                        {
                            // Data types go through initDataType so that IDL primitives reuse the
                            // shared MOFType constants instead of getting new wrappers.
                            RefBaseObjectImpl.initDataType(element);
                        }
                        else
                        {
                            // Any other element Type, operations and states among them, falls back
                            // to GeneralizableElementImpl.
                            GeneralizableElementImpl x = new GeneralizableElementImpl(element);
                        }
                    }
                }
                else
                {
                    // Same dispatch as the metamodel branch without the name checks, so classes in
                    // ordinary models are wrapped but never change MOF or the MOFType constants.
                    Enumeration e2 = elements.elements();
                    while (e2.hasMoreElements())
                    {
                        Id element = (Id)e2.nextElement();
                        Type type = element.getType();
                        if (type == Type.CLASS)
                        {
                            ClassImpl x = new ClassImpl(element);
                        }
                        else if (type == Type.ATTRIBUTE ||
                                  type == Type.ENUMERATION_LITERAL)
                        {
                            MofAttributeImpl x = new MofAttributeImpl(element);
                        }
                        else if (type == Type.ASSOCIATION)
                        {
                            AssociationImpl x = new AssociationImpl(element);
                        }
                        else if (type == Type.ASSOCIATION_END)
                        {
                            AssociationEndImpl x = new AssociationEndImpl(element);
                        }
                        else if (type == Type.PACKAGE ||
                                 type == Type.MODEL)
                        {
                            PackageImpl x = new PackageImpl(element);
                        }
                        else if (type == Type.PRIMITIVE ||
                                 type == Type.ENUMERATION ||
                                 type == Type.STRUCTURE ||
                                 type == Type.DATA_TYPE)
                        {
                            RefBaseObjectImpl.initDataType(element);
                        }
                        else
                        {
                            GeneralizableElementImpl x = new GeneralizableElementImpl(element);
                        }
                    }
                }
            }

        }
        catch (UMLException ue)
        {
            // A UMLException stops the walk over all remaining roots and elements, but the partly
            // filled tables stay and refPackage is still returned.
            ue.printStackTrace();
        }

        // The returned package wraps the session itself, not any single root.
        return refPackage;
    }

    /**
     * We keep references of this object's interface implementations
     * so they can be accessed if needed.
     */
    protected RefBaseObjectImpl(Id id)
    {
        //
        // Find our parent RefBaseObject.
        //
        try
        {
            // Only the first OWNER link is used. A null result leaves parent null, while an empty
            // vector would make elementAt(0) throw ArrayIndexOutOfBoundsException, which is not
            // caught here.
            Vector v = id.get(Link.OWNER,false);
            if (v != null)
            {
                // Gives null when the owner has no registered object yet, for example when an
                // element is built before its owning package in factory(); parent then stays null
                // for the life of this object.
                parent = RefBaseObjectImpl.getRefBaseObject((Id)v.elementAt(0));
            }
        }
        catch (UMLException ue)
        {
            ue.printStackTrace();
        }

        this.id = id;

        // ReferenceImpl objects are left out so that building one does not replace the object
        // already registered under the same Id.
        if (!(this instanceof ReferenceImpl))
        {
            RefBaseTable.put(id,this);
        }
    }

    /**
     * Objects built here have no id, are not put in RefBaseTable and have no container;
     * metaObject() needs id to be set first, because it calls id.getType().
     */
    protected RefBaseObjectImpl()
    {
        //
        // Creates an object with no id and no parent.
        //
        this.parent = null;
        this.id = null;
    }

    /**
     * Looks up the table that factory() rebuilt; gives null for an Id with no object built since
     * the last factory() call, or for an Id wrapped only by a ReferenceImpl.
     */
    static public RefBaseObject getRefBaseObject(Id id)
    {
        return (RefBaseObject)RefBaseTable.get(id);
    }

    public Id getId()
    {
        return id;
    }

    /**
     * Returns the MOF meta-object reference for this RefObject.
     */
    public RefObject metaObject()
    {
        // Needs a non-null id; the session check below overrides the Type so that the top-level
        // package maps to MOFType.PACKAGE.
        Type type = this.id.getType();
        //
        // The session stands for the top-level package.
        //
        if (this.id == api.getSession())
        {
            type = Type.PACKAGE;
        }
        // Null for a Type with no MOF entry, such as any type outside the five fixed ones when no
        // metamodel was loaded before factory() ran.
        return (RefObject)MOF.get(type);
    }

    /**
     * Returns true if the given object is this very object.
     *
     * @param other A RefObject to compare this one to.
     */
    public boolean itSelf(RefBaseObject other)
    {
        // Compares references, not Ids: two distinct wrappers of the same Id are different here,
        // for example an object from an earlier factory() run and its replacement.
        if (this != other)
        {
            return false;
        }
        return true;
    }

    /**
     * The object that is the container of this particular object instance,
     * or null if it has none.
     */
    public RefBaseObject repository_container()
    {
        // Fixed at construction; null for a top-level element, or when the owner's wrapper did not
        // exist yet at that time.
        return parent;
    }

    /**
     * The id is compared by identity with each primitive Id from IDLUtil. The first time it is seen
     * since factory() cleared the table, it binds the shared MOFType object and registers it, so a
     * later factory() call finds the primitive types again.
     */
    static private void initDataType(Id id)
    {
        // IDLUtil supplies the primitive Ids. A data type counts as primitive only if its Id is
        // the very same object, so an equal but distinct Id takes the final else branch.
        IDLUtil util = IDLUtil.instance();
        // The if/else chain tests each primitive in turn. A match already registered returns
        // without creating anything.
        if (util.getAny() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.ANY).id = id;
                // The shared constant, not a new wrapper, becomes the table entry, so
                // getRefBaseObject on this Id returns MOFType.ANY itself, and the same holds for
                // each primitive below. Because factory() clears the table first, the null check
                // only skips a primitive met a second time in the same run.
                RefBaseTable.put(id,MOFType.ANY);
                return;
            }
        }
        else if (util.getChar() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.CHAR).id = id;
                RefBaseTable.put(id,MOFType.CHAR);
                return;
            }
        }
        else if (util.getDouble() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.DOUBLE).id = id;
                RefBaseTable.put(id,MOFType.DOUBLE);
                return;
            }
        }
        else if (util.getFloat() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.FLOAT).id = id;
                RefBaseTable.put(id,MOFType.FLOAT);
                return;
            }
        }
        else if (util.getInt() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.INT).id = id;
                RefBaseTable.put(id,MOFType.INT);
                return;
            }
        }
        else if (util.getLong() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.LONG).id = id;
                RefBaseTable.put(id,MOFType.LONG);
                return;
            }
        }
        else if (util.getLongDouble() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.LONGDOUBLE).id = id;
                RefBaseTable.put(id,MOFType.LONGDOUBLE);
                return;
            }
        }
        else if (util.getLongLong() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.LONGLONG).id = id;
                RefBaseTable.put(id,MOFType.LONGLONG);
                return;
            }
        }
        else if (util.getOctet() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.OCTET).id = id;
                RefBaseTable.put(id,MOFType.OCTET);
                return;
            }
        }
        else if (util.getShort() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.SHORT).id = id;
                RefBaseTable.put(id,MOFType.SHORT);
                return;
            }
        }
        else if (util.getString() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.STRING).id = id;
                RefBaseTable.put(id,MOFType.STRING);
                return;
            }
        }
        else if (util.getUnsignedLong() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.UNSIGNEDLONG).id = id;
                RefBaseTable.put(id,MOFType.UNSIGNEDLONG);
                return;
            }
        }
        else if (util.getUnsignedLongLong() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.UNSIGNEDLONGLONG).id = id;
                RefBaseTable.put(id,MOFType.UNSIGNEDLONGLONG);
                return;
            }
        }
        else if (util.getUnsignedShort() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.UNSIGNEDSHORT).id = id;
                RefBaseTable.put(id,MOFType.UNSIGNEDSHORT);
                return;
            }
        }
        else if (util.getVoid() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.VOID).id = id;
                RefBaseTable.put(id,MOFType.VOID);
                return;
            }
        }
        else if (util.getWChar() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.WCHAR).id = id;
                RefBaseTable.put(id,MOFType.WCHAR);
                return;
            }
        }
        else if (util.getWString() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.WSTRING).id = id;
                RefBaseTable.put(id,MOFType.WSTRING);
                return;
            }
        }
        else if (util.getBoolean() == id)
        {
            if (RefBaseTable.get(id) == null)
            {
                ((DataTypeImpl)MOFType.BOOLEAN).id = id;
                RefBaseTable.put(id,MOFType.BOOLEAN);
                return;
            }
        }
        else
        {
            // Non-primitive data types, such as user enumerations or structures, get a fresh
            // DataTypeImpl on each visit; the object is not kept here.
            DataTypeImpl x = new DataTypeImpl(id);
            return;
        }
    }

    /**
     * Searches the class path entries in order and returns the directory of the first match, or an
     * empty string if none matches.
     */
    static private String locateFile(String filename)
    {
        String cp = System.getProperties().getProperty("java.class.path");

        StringTokenizer tokenizer = new StringTokenizer(cp,File.pathSeparator);
        File f;
        while (tokenizer.hasMoreTokens())
        {
            String path = null;
            path = tokenizer.nextToken();
            f = new File(path);
            // First test: the entry itself is the file. Only the entry's name is lower-cased, so
            // the argument must be given in lower case to match; an entry lib/XMI.jar matches
            // xmi.jar and yields the absolute path of lib.
            if (f.exists() && f.getName().toLowerCase().equals(filename))
            {
                // getAbsoluteFile gives even a bare relative entry such as xmi.jar a parent
                // directory, so this does not return null.
                return(f.getAbsoluteFile().getParent());
            }
            else if (path.endsWith(File.separator))
            {
                // Otherwise the entry is taken as a directory and the file name is appended,
                // without doubling the separator when the entry already ends with one.
                path = path + filename;
            }
            else
            {
                path = path + File.separator + filename;
            }

            f = new File(path);
            if (f.exists())
            {
                // Returns the entry as written, so a relative directory entry gives a relative
                // result: entry lib and path lib/xmi.jar yield lib. Case here follows the file
                // system, since the name is not lower-cased.
                return(f.getParent());
            }
        }
        // An empty result means not found; loadMetamodel() then falls back to a bare file name.
        return "";
    }
}
