package com.ibm.eom;

import java.io.File;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;
import java.util.zip.ZipOutputStream;

/**
 * Singleton facade over the construct model. Every public operation follows the same order:
 * optional console trace, null checks, checks for deleted ids and wildcard arguments, a demand
 * load of the target if it is not loaded, then delegation to Relationships, Properties or the
 * construct itself. Validation comes before loading so that a rejected call never triggers a file
 * load.
 */
public class Model {
    /**
     * Selects the default load option.
     *
     * @see #load(String, Vector, int, boolean)
     */
    public static final int DEFAULT = 1;
    /**
     * Selects the track file load option.
     *
     * @see #load(String, Vector, int, boolean)
     */
    public static final int TRACK_FILES = 2;
    /**
     * Selects the header load option.
     *
     * @see #load(String, Vector, int, boolean)
     */
    public static final int LOAD_HEADER = 3;
    /**
     * Singleton instance.
     */
    private static Model instance = null;
    /**
     * Load factor constant. <br>
     * <br>
     *
     * @see java.util.Hashtable
     */
    static final float LOAD_FACTOR = 1.0F;
    /**
     * Initial capacity constant. <br>
     * <br>
     *
     * @see java.util.Hashtable
     */
    static final int INITIAL_CAPACITY = 101;
    /**
     * Large initial capacity constant. <br>
     * <br>
     *
     * @see java.util.Hashtable
     */
    static final int LARGE_SIZE = 1001;
    /**
     * Copyright string.
     */
    private static final String copyright = "Licensed Materials-Property of Sample Vendor\n" +
            "(C) Copyright Sample Vendor Inc. 1999-All Rights Reserved.\n" +
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    private Model() {
    }

    /**
     * Log flag. <br>
     * <br>
     *
     * @see #setLog(boolean)
     */
    private boolean log = false;
    /**
     * Save memory flag. <br>
     * <br>
     * An instance variable.
     *
     * @see #setSaveMemory(boolean)
     */
    private boolean saveMemory = false;
    /**
     * Started flag. <br>
     * <br>
     * An instance variable.
     */
    private boolean started = false;
    /**
     * Load function Ids. <br>
     * <br>
     * An instance variable. Used in processing load functions.
     *
     * @see #getLoadIds()
     */
    private Vector loadIds = null;
    /**
     * File path instance variable
     */
    private String filePath;

    /**
     * Grouping function that creates or appends to a set of constructs to a parent construct based on a Link.
     *
     * @param construct  - the construct to append the associated construct to.
     * @param link       - the link or role linking the construct to the associated construct.
     * @param associated - the associated construct.
     * @exception ModelException
     */
    public void add(Id construct, Link link, Id associated) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("add function...");
            System.out.println("   construct:  " + construct);
            System.out.println("   link:       " + link);
            System.out.println("   associated: " + associated);
        }
        if (construct != null &&
                link != null &&
                associated != null) {
            // Both ends are checked for deletion, the container first. Only the container is
            // demand loaded; the associated Id is passed on as it is.
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            if (associated.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(associated);
            }
            // Link.ALL is a wildcard. It can be used in get(Id, Link, boolean) but cannot name one
            // relationship to add.
            if (link == Link.ALL) {
                if (log) {
                    System.out.println("Throwing BadLinkException...");
                }
                throw new BadLinkException(link);
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            Relationships.instance().add(construct, link, associated);
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Add function that creates a construct of the type specifed and adds it to the container specified with
     * with name change.
     *
     * @param container - the construct to append the new constuct to
     * @param type      - the type of construct to add.
     * @param name      - the name of the new construct.
     * @exception ModelException
     */
    public Id add(Id container, Type type, String name) throws ModelException {
        // The three-argument form always links the new construct to its container.
        return add(container, type, name, true);
    }

    /**
     * Add function that creates a construct of the type specifed and adds it to the container specified with
     * optional name change.
     *
     * @param container     - the construct to append the new constuct to
     * @param type          - the type of construct to add.
     * @param name          - the name of the new construct.
     * @param containerLink - a boolean flag indicating whether the new construct should link to the specified container.
     * @exception ModelException
     */
    public Id add(Id container, Type type, String name, boolean containerLink) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("add method...");
            System.out.println("  construct:     " + container);
            System.out.println("  type:          " + type);
            System.out.println("  name:          " + name);
            System.out.println("  containerLink: " + containerLink);
        }
        if (container != null &&
                type != null) {
            // Type.ALL is a wildcard accepted by the get-by-type lookups but not as the type of a
            // new construct.
            if (type == Type.ALL) {
                if (log) {
                    System.out.println("Throwing BadType Exception");
                }
                throw new BadTypeException(type);
            }
            if (container.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(container);
            }
            // An EXTENSION may only be placed inside an EXTENSION or XMI_EXTENSION container. The
            // container's construct type is read before any demand load, so this check also
            // applies to an unloaded container.
            if (type == Type.EXTENSION &&
                container.getConstruct().getType() != Type.EXTENSION &&
                container.getConstruct().getType() != Type.XMI_EXTENSION) {
                if (log) {
                    System.out.println("Throwing BadContainerException...");
                }
                throw new BadContainerException();
            }
            if (!container.isLoaded()) {
                demandLoad(container);
            }
            // Creation is left to the container's construct, so what containerLink does depends on
            // that construct.
            Id id = container.getConstruct().add(container, type, name, containerLink);
            if (log) {
                System.out.println("Returning...");
                System.out.println("id: " + id);
            }
            return id;
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * AddListener function.
     * @param construct - the construct to listen.
     * @param listener  - the listener to add.
     * @exception ModelException
     */
    public void addListener(Id construct, EventListener listener) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("addListener method...");
            System.out.println("  construct:     " + construct);
            System.out.println("  listener:      " + listener);
        }
        // Only the listener is checked. The construct is neither null-checked, tested for deletion
        // nor demand loaded before it is handed to Listeners.
        if (listener == null) {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
        Listeners.addListener(construct, listener);
    }

    /**
     * Internal function to add an Id to a Vector of ids to return from the load function.
     *
     * @param construct - construct to add to the Vector.
     */
    void addToLoadIds(Id construct) {
        // Created lazily so that getLoadIds() keeps returning null until at least one id has been
        // added in the current load.
        if (loadIds == null) {
            loadIds = new Vector();
        }
        loadIds.addElement(construct);
    }

    /**
     * Consistency check hook; does nothing.
     *
     * @param construct       - construct representing the model to check.
     * @param includeSessions - a boolean flag indicating whether all Sessions should be checked.
     * @exception ModelException
     */
    public void check(Id construct, boolean includeSessions) throws ModelException {
    }

    /**
     * Internal clear function.
     */
    void clear() {
        // Only the static reference and the three flags are reset. filePath and loadIds on this
        // object are kept, and the next instance() call builds a new Model with its own defaults.
        // Callers that still hold this object keep using it apart from the singleton.
        instance = null;
        log = false;
        saveMemory = false;
        started = false;
    }

    /**
     * Create function to create a new construct.
     *
     * @param type - the type of construct to create.
     * @exception ModelException
     */
    public Id create(Type type) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Create function...");
            System.out.println("  type: " + type);
        }
        if (type == null) {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
        // The factory returns null for types it cannot build, and that is reported as a
        // BadTypeException. The new Id belongs to no container until it is added to one.
        Construct construct = Construct.factory(type);
        if (construct == null) {
            if (log) {
                System.out.println("Throwing BadTypeException for type: " + type);
            }
            throw new BadTypeException(type);
        }
        Id id = new Id(construct);
        if (log) {
            System.out.println("Returning...");
            System.out.println("id: " + id);
        }
        return id;
    }

    /**
     * Delete function to delete a construct.
     *
     * @param construct - the construct to delete.
     * @exception ModelException
     */
    public Vector delete(Id construct) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("delete function...");
            System.out.println("  construct: " + construct);
        }
        if (construct == null) {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
        if (construct.isDeleted()) {
            if (log) {
                System.out.println("Throwing BadIdException...");
            }
            throw new BadIdException(construct);
        }
        if (!construct.isLoaded()) {
            demandLoad(construct);
        }
        // The construct's own delete decides what is removed and returns the affected ids. The
        // result may be null, and both branches below return it unchanged.
        Vector ids = construct.getConstruct().delete(construct);
        if (log && ids != null) {
            System.out.println("Returning...");
            for (int i = 0; i < ids.size(); i++) {
                System.out.println("id: " + ids.elementAt(i));
            }
            return ids;
        } else {
            if (log && ids == null) {
                System.out.println("Returning...");
            }
            return ids;
        }
    }

    /**
     * Ungrouping function that severs a properly formed construct from a parent construct based on a Link without
     * deleting the construct.
     *
     * @param construct  - the construct to remove the associated construct from.
     * @param link       - the link or role linking the construct to the associated construct.
     * @param associated - the associated construct.
     * @exception ModelException
     */
    public void delete(Id construct, Link link, Id associated) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("delete function...");
            System.out.println("   construct:  " + construct);
            System.out.println("   link:       " + link);
            System.out.println("   associated: " + associated);
        }
        if (construct != null &&
                link != null &&
                associated != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            if (associated.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(associated);
            }
            // As with add, the wildcard Link.ALL cannot name a single relationship to remove.
            if (link == Link.ALL) {
                if (log) {
                    System.out.println("Throwing BadLinkException...");
                }
                throw new BadLinkException(link);
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            Relationships.instance().remove(construct, link, associated);
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Internal function to load models on demand.
     *
     * @param id - the model to load.
     * @exception com.ibm.eom.ModelException
     */
    void demandLoad(Id id) throws ModelException {
        // The href is cut at the first "|" and, only if there is none, at the first "#". Whatever
        // is left is loaded as a whole file: "a.xmi#id7" loads "a.xmi", and "a.xmi|p#q" loads
        // "a.xmi". An href with neither character is loaded unchanged.
        String href = id.getHref();
        int stringPos = href.indexOf("|");
        if (stringPos==-1) stringPos = href.indexOf("#");
        if  (stringPos!=-1) href = href.substring(0,stringPos);
        try {
            // Demand loads always use DEFAULT with the validation flag true, and their warnings go
            // into a throwaway Vector the caller never sees. Because load() resets loadIds, any
            // public call that triggers a demand load replaces what getLoadIds() returned after
            // the caller's own load.
            load(href, new Vector(), DEFAULT, true);
        } catch (Exception e) {
            if (e instanceof ModelException) {
                throw (ModelException) e;
            } else {
                throw new LoadException(e);
            }
        }
    }

    /**
     * Public function to interface to the String API.
     *
     * @param command - the String API command.
     */
    public String execute(String command) {
        return StringAPI.instance().execute(command);
    }

    /**
     * Get function to get all associated constructs from a link.
     *
     * @param construct - the construct to get the property from.
     * @param link      - the role or link to get constructs from.
     * @param recursive - a boolean flag indicating whether the lookup is recursive.
     * @return - return all associated constructs for the construct's link.
     * @exception ModelException
     */
    public Vector get(Id construct, Link link, boolean recursive) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get function...");
            System.out.println("    construct: " + construct);
            System.out.println("    link:      " + link);
            System.out.println("    recursive: " + recursive);
        }
        if (construct != null &&
                link != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            // Links are resolved only after the construct is loaded. The Vector from
            // Relationships, which may be null, is returned as is.
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            Vector ids = Relationships.instance().get(construct, link, recursive);
            if (log) {
                if (ids != null) {
                    System.out.println("Returning...");
                    for (int i = 0; i < ids.size(); i++) {
                        System.out.println("id: " + ids.elementAt(i));
                    }
                } else {
                    System.out.println("Returning null...");
                }
            }
            return ids;
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Get function to get a property.
     *
     * @param construct - the construct to get the property from.
     * @param property  - the property to get.
     * @return - the property value returned.
     * @exception ModelException
     */
    public String get(Id construct, Property property) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get function...");
            System.out.println("    construct: " + construct);
            System.out.println("    property: " + property);
        }
        if (construct != null &&
                property != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            // Properties that refer to classes cannot be read through this String-valued accessor,
            // and the call fails before any load.
            if (property.isClass()) {
                if (log) {
                    System.out.println("Throwing BadPropertyException...");
                }
                throw new BadPropertyException(property);
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            String value = Properties.instance().getProperty(construct, property);
            if (log) {
                if (value == null) {
                    System.out.println("value: " + value);
                } else {
                    System.out.println("value: '" + value + "'");
                }
            }
            return value;
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Get function to get all constructs belonging to another construct.
     *
     * @param construct - the construct to get the belonging to get constructs.
     * @param type      - the type of constructs.
     * @param criteria  - a vector of opject/property/value criterion specifications.
     * @param recursive - a boolean flag indicating whether the lookup is recursive.
     * @return - the matching constructs.
     * @exception ModelException
     */
    public Vector get(Id construct, Type type, Vector criteria, boolean recursive) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get function...");
            System.out.println("    container: " + construct);
            System.out.println("    type: " + type);
            System.out.println("    criteria: " + criteria);
            System.out.println("    recursive: " + recursive);
        }
        if (construct != null &&
                type != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            // The criteria are checked against the container's construct before the demand load,
            // so malformed criteria are rejected without loading anything. Filtering then runs on
            // the typed result.
            if (!construct.getConstruct().checkCriteria(criteria)) {
                if (log) {
                    System.out.println("Throwing BadCriteriaException...");
                }
                throw new BadCriteriaException();
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            // Passing recursive to getType makes the lookup recursive rather than limited to direct
            // members.
            Vector ids = construct.getConstruct().getType(construct, type, recursive);
            // The filtered result replaces the unfiltered one, and the criteria Vector is passed
            // through even when it is null.
            ids = construct.getConstruct().filterCriteria(ids, criteria);
            if (log) {
                if (ids != null) {
                    System.out.println("Returning...");
                    for (int i = 0; i < ids.size(); i++) {
                        System.out.println("id: " + ids.elementAt(i));
                    }
                } else {
                    System.out.println("Returning null...");
                }
            }
            return ids;
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Get function to get all constructs belonging to another construct.
     *
     * @param construct - the construct to get the belonging to get constructs.
     * @param type      - the type of constructs.
     * @param recursive - a boolean flag indicating whether the lookup is recursive.
     * @return - the constructs of the given type.
     * @exception ModelException
     */
    public Vector get(Id construct, Type type, boolean recursive) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get function...");
            System.out.println("  construct: " + construct);
            System.out.println("  type: " + type);
            System.out.println("  recursive: " + recursive);
        }
        if (construct != null &&
                type != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            Vector ids = construct.getConstruct().getType(construct, type, recursive);
            if (log) {
                if (ids != null) {
                    System.out.println("Returning...");
                    for (int i = 0; i < ids.size(); i++) {
                        System.out.println("id: " + ids.elementAt(i));
                    }
                } else {
                    System.out.println("Returning null...");
                }
            }
            return ids;
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Get function to get a tagged value without a set.
     *
     * @param construct - the construct to get the tag from.
     * @param tag       - the tag to get.
     * @return - the tagged value returned.
     * @exception ModelException
     */
    public String get(Id construct, String tag) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get function...");
            System.out.println("  construct: " + construct);
            System.out.println("  tag: " + tag);
        }
        if (construct != null &&
                tag != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            // The tag is looked up in the default set named by the empty string, the same set a
            // null set selects in the three-argument overload.
            String value = Properties.instance().getTag(construct, "", tag);
            if (log) {
                if (value == null) {
                    System.out.println("value: null");
                } else {
                    System.out.println("value: '" + value + "'");
                }
            }
            return value;
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Get function to get a tagged value with a set.
     *
     * @param construct - the construct to get the tag from.
     * @param set       - the tagged value set.
     * @param tag       - the tag to get.
     * @return - the tagged value returned.
     * @exception ModelException
     */
    public String get(Id construct, String set, String tag) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get function...");
            System.out.println("  construct: " + construct);
            System.out.println("  set: " + set);
            System.out.println("  tag: " + tag);
        }
        if (construct != null &&
                tag != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            // A null set is treated as the default set "", so get(c, null, t) behaves like get(c,
            // t).
            if (set == null) {
                set = "";
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            String value = Properties.instance().getTag(construct, set, tag);
            if (log) {
                if (value == null) {
                    System.out.println("value: " + value);
                } else {
                    System.out.println("value: '" + value + "'");
                }
            }
            return value;
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Gets the file path.
     * @return the file path
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Get all links of a particulare construct
     *
     * @param construct - the construct to get links for.
     * @return - all links defined for the construct.
     * @exception ModelException
     */
    public Vector getLinks(Id construct) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get links...");
            System.out.println("  construct: " + construct);
        }
        if (construct == null) {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
        if (construct.isDeleted()) {
            if (log) {
                System.out.println("Throwing BadIdException...");
            }
            throw new BadIdException(construct);
        }
        if (!construct.isLoaded()) {
            demandLoad(construct);
        }
        Vector links = Relationships.instance().getLinks(construct);
        if (log) {
            if (links != null) {
                System.out.println("Returning...");
                for (int i = 0; i < links.size(); i++) {
                    System.out.println("link: " + links.elementAt(i));
                }
            } else {
                System.out.println("Returning null...");
            }
        }
        return links;
    }

    /**
     * Get load Ids. <br>
     * <br>
     * Interface to load ids from load function.
     *
     * @return Vector - the load ids or null if no loadIds are present.
     * @see #load(String, Vector, int, boolean)
     */
    public Vector getLoadIds() {
        return loadIds;
    }

    /**
     * Log flag accessor.
     *
     * @return boolean - true if log is turned on, false otherwise.
     * @see #setLog(boolean)
     */
    public boolean getLog() {
        return log;
    }

    /**
     * getProperties function to get list of all properties associated with a particular construct.
     *
     * @param id - the construct to inspect.
     * @return - Vector of properties.
     * @exception ModelException
     */
    public Vector getProperties(Id id) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get properties...");
            System.out.println("  construct: " + id);
        }
        if (id == null) {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
        if (id.isDeleted()) {
            if (log) {
                System.out.println("Throwing BadIdException...");
            }
            throw new BadIdException(id);
        }
        if (!id.isLoaded()) {
            demandLoad(id);
        }
        Vector properties = Properties.instance().getProperties(id);
        if (log) {
            if (properties != null) {
                System.out.println("Returning...");
                for (int i = 0; i < properties.size(); i++) {
                    System.out.println("property: " + properties.elementAt(i));
                }
            } else {
                System.out.println("Returning null...");
            }
        }
        return properties;
    }

    /**
     * GetSession function to get the session dummy object.
     *
     * @return - the session dummy object.
     */
    public Id getSession() {
        // Handing out the session Id marks the model started. From then on setSaveMemory refuses
        // to change the flag, so that flag must be set before the first getSession() call or save.
        started = true;
        return Relationships.instance().getSessionId();
    }

    /**
     * getSets function to get list of all sets associated with a particular construct.
     *
     * @param id - the construct to inspect.
     * @return - Vector of sets.
     * @exception ModelException
     */
    public Vector getSets(Id id) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get sets...");
            System.out.println("  construct: " + id);
        }
        if (id == null) {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
        if (id.isDeleted()) {
            if (log) {
                System.out.println("Throwing BadIdException...");
            }
            throw new BadIdException(id);
        }
        if (!id.isLoaded()) {
            demandLoad(id);
        }
        Vector sets = Properties.instance().getSets(id);
        if (log) {
            if (sets != null) {
                System.out.println("Returning...");
                for (int i = 0; i < sets.size(); i++) {
                    System.out.println("set: '" + sets.elementAt(i) + "'");
                }
            } else {
                System.out.println("Returning null...");
            }
        }
        return sets;
    }

    /**
     * getTags function to get list of all tags associated with a particular construct and set.
     *
     * @param id - the construct to inspect.
     * @param set - the set to inspect.
     * @return - Vector of tags.
     * @exception ModelException
     */
    public Vector getTags(Id id, String set) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Get tags...");
            System.out.println("  construct: " + id);
            System.out.println("  set:       '" + set + "'");
        }
        if (id == null) {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
        if (id.isDeleted()) {
            if (log) {
                System.out.println("Throwing BadIdException...");
            }
            throw new BadIdException(id);
        }
        if (!id.isLoaded()) {
            demandLoad(id);
        }
        Vector tags = Properties.instance().getTags(id, set);
        if (log) {
            if (tags != null) {
                System.out.println("Returning...");
                for (int i = 0; i < tags.size(); i++) {
                    System.out.println("tag: '" + tags.elementAt(i) + "'");
                }
            } else {
                System.out.println("Returning null...");
            }
        }
        return tags;
    }

    /**
     * Instance accessor. <br>
     * <br>
     *
     * @return Model - the singleton instance.
     */
    public static Model instance() {
        // Created on first use. After clear() this builds a new Model whose log, saveMemory and
        // started flags start out false again.
        if (instance == null) {
            instance = new Model();
        }
        return instance;
    }

    /**
     * Save memory flag accessor.
     *
     * @return boolean - true if save memory is turned on, false otherwise.
     * @see #setSaveMemory(boolean)
     */
    public boolean isSaveMemory() {
        return saveMemory;
    }

    /**
     * Loads a model from an xml file.
     *
     * @param fileName            - the file to load the mode from.
     * @param warnings            - the warnings vector passed to the loader.
     * @param loadOption          - an integer representing the load option.
     *                            @see #DEFAULT
     *                            @see #TRACK_FILES
     *                            @see #LOAD_HEADER
     * @param validate    - the validation flag passed to the loader.
     * @return - Vector of loaded constructs or null if none were loaded.
     * @exception Exception - condition to throw on failed load.
     */
    public Vector load(String fileName, Vector warnings, int loadOption, boolean validate) throws Exception {
        if (log) {
            System.out.println("");
            System.out.println("Load function...");
            System.out.println("  filename: " + fileName);
            System.out.println("  warnings: " + warnings);
            System.out.println("    option: " + loadOption);
            System.out.println("  validate: " + validate);
        }
        // Only the three load constants, 1 to 3, are accepted. Any other value fails before
        // loadIds is reset, so a rejected call leaves the previous load's ids in place.
        if (loadOption != Model.DEFAULT &&
                loadOption != Model.TRACK_FILES &&
                loadOption != Model.LOAD_HEADER) {
            if (log) {
                System.out.println("Throwing bad load option exception: " + loadOption);
            }
            throw new BadLoadOptionException(loadOption);
        }
        // Cleared before parsing, so the result holds only ids added through addToLoadIds during
        // this load. If none are added the method returns null, not an empty Vector.
        loadIds = null;
        XMILoad load = new XMILoad(fileName, warnings, loadOption, validate);
        try {
            load.parse();
        } catch (Exception e) {
            if (log) {
                System.out.println("Throwing exception: " + e);
            }
            throw e;
        }
        if (log) {
            if (loadIds != null) {
                System.out.println("Returning...");
                for (int i = 0; i < loadIds.size(); i++) {
                    System.out.println("id: '" + loadIds.elementAt(i) + "'");
                }
            } else {
                System.out.println("Returning null...");
            }
        }
        return loadIds;
    }

    /**
     * RemoveListener function.
     * @param construct - the construct to stop listening.
     * @param listener  - the listener to remove.
     * @exception ModelException
     */
    public void removeListener(Id construct, EventListener listener) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("removeListener method...");
            System.out.println("  construct:     " + construct);
            System.out.println("  listener:      " + listener);
        }
        // Same rule as addListener: only the listener must be non-null and the construct is passed
        // on unchecked.
        if (listener == null) {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
        Listeners.removeListener(construct, listener);
    }

    /**
     * Saves a model to a file.
     *
     * @param construct     - the model to save
     * @param fileName      - the file to save the model to.
     * @param saveOption    - an integer representing the save option; only DEFAULT is accepted.
     *                            @see #DEFAULT
     * @param warnings      - the warnings vector; null is replaced by an empty one.
     * @exception Exception - condition to throw on a failed save.
     */
    public void save(Id construct, String fileName, int saveOption, Vector warnings) throws Exception {
        // A single construct is wrapped in a one-element Vector, so all validation and writing
        // happens in the Vector overload.
        Vector ids = new Vector(1);
        ids.addElement(construct);
        save(ids, fileName, saveOption, warnings);
    }

    /**
     * Saves a model to a file.
     *
     * @param construct     - the model to save
     * @param fileName      - the file to save the model to.
     * @param saveOption    - an integer representing the save option; only DEFAULT is accepted.
     *                            @see #DEFAULT
     * @exception Exception - condition to throw on a failed save.
     */
    public void save(Id construct, String fileName, int saveOption) throws Exception {
        Vector ids = new Vector(1);
        ids.addElement(construct);
        // With no warnings argument, a fresh Vector is passed, so warnings from this save are not
        // returned to the caller.
        save(ids, fileName, saveOption, new Vector());
    }

    /**
     * Saves models to a file.
     *
     * @param constructs - Vector of constructs to save
     * @param fileName      - the file to save the model to.
     * @param saveOption    - an integer representing the save option; only DEFAULT is accepted.
     *                            @see #DEFAULT
     * @exception Exception - condition to throw on a failed save.
     */
    public void save(Vector constructs, String fileName, int saveOption) throws Exception {
        // Same as the four-argument form, except that the warnings collected are discarded.
        save(constructs, fileName, saveOption, new Vector());
    }

    /**
     * Saves models to a file.
     *
     * @param constructs - Vector of constructs to save
     * @param fileName      - the file to save the model to.
     * @param saveOption    - an integer representing the save option; only DEFAULT is accepted.
     *                            @see #DEFAULT
     * @param warnings      - the warnings vector; null is replaced by an empty one.
     * @exception Exception - condition to throw on a failed save.
     */
    public void save(Vector constructs, String fileName, int saveOption, Vector warnings) throws Exception {
        if (log) {
            System.out.println("Save function...");
            System.out.println("   constructs:      " + constructs);
            System.out.println("   fileOrDirectory: " + fileName);
            System.out.println("            option: " + saveOption);
        }
        if (fileName == null ||
                constructs == null || constructs.contains(null)) {
            if (log) {
                System.out.println("Throwing null parameter exception...");
            }
            throw new NullParameterException();
        }
        // The session and deleted constructs cannot be saved
        for (Enumeration e = constructs.elements(); e.hasMoreElements();) {
            Id id = (Id) e.nextElement();
            // getSession() sets the started flag as a side effect, so any save, even one that then
            // fails, locks the save-memory setting for the rest of this Model's life. The test
            // compares by reference, so only the exact session Id is rejected. It runs once per
            // element and before the option check, so a bad id is reported ahead of a bad save
            // option.
            if (id == getSession() ||
                    id.isDeleted()) {
                if (log) {
                    System.out.println("Throwing bad id exception: " + id);
                }
                throw new BadIdException(id);
            }
        }
        // DEFAULT is the only accepted save option. TRACK_FILES and LOAD_HEADER apply only to
        // load().
        if (saveOption != DEFAULT) {
            if (log) {
                System.out.println("Throwing bad save option exception: " + saveOption);
            }
            throw new BadSaveOptionException(saveOption);
        }
        else {
	    File fileOrDir = null;
            try {
	        // The name may denote a file or a directory. XMISave2 receives it as a File together
	        // with a null zip stream.
	        fileOrDir = new File(fileName);
            }
	    catch(NullPointerException npe){
	    }
            // A null warnings argument is replaced, so the writer always has a Vector to add to.
            if (warnings == null) {
                warnings = new Vector();
            }
            // Exactly one destination is given: a File here and a ZipOutputStream in the zip
            // overload, with the other one null.
            XMISave2 save = new XMISave2(constructs,
                                         fileOrDir,
                                         null, // zip out stream = null
                                         saveOption,
                                         "XMI Toolkit",
                                         "0.8",
                                         "",
                                         "uml11i.dtd",
                                         warnings);
            save.save();
        }
    }

	/**
	 * Saves models to a zip stream.
	 *
	 * @param constructs - Vector of constructs to save
	 * @param zos - output zip file
	 * @param saveOption    - an integer representing the save option; only DEFAULT is accepted.
	 *                            @see #DEFAULT
	 * @param warnings      - the warnings vector; null is replaced by an empty one.
	 * @exception Exception - condition to throw on a failed save.
	 */
	public void save(Vector constructs, ZipOutputStream zos, int saveOption, Vector warnings) throws Exception {
        if (log) {
            System.out.println("Save function...");
            System.out.println("  constructs: " + constructs);
            System.out.println("         zos: zos");
            System.out.println("      option: " + saveOption);
        }
        if (zos == null ||
                constructs == null || constructs.contains(null)) {
            if (log) {
                System.out.println("Throwing null parameter exception...");
            }
            throw new NullParameterException();
        }
        // The session and deleted constructs cannot be saved
        for (Enumeration e = constructs.elements(); e.hasMoreElements();) {
            Id id = (Id) e.nextElement();
            // As in the file variant, calling getSession() here marks the model started, after
            // which setSaveMemory throws SaveMemoryException. The session Id is matched by
            // reference.
            if (id == getSession() ||
                    id.isDeleted()) {
                if (log) {
                    System.out.println("Throwing bad id exception: " + id);
                }
                throw new BadIdException(id);
            }
        }
        if (saveOption != DEFAULT) {
            if (log) {
                System.out.println("Throwing bad save option exception: " + saveOption);
            }
            throw new BadSaveOptionException(saveOption);
        }
        else {
            if (warnings == null) {
                warnings = new Vector();
            }
            // Mirror of the file save: the stream is the only destination and the File argument is
            // null. The header arguments are the same in both overloads.
            XMISave2 save = new XMISave2(constructs,
                                         null, // output file = null
                                         zos, // zip output stream
                                         saveOption,
                                         "XMI Toolkit",
                                         "0.8",
                                         "",
                                         "uml11i.dtd",
                                         warnings);
            save.save();
        }
	}
    
	/**
	 * Saves a model to zip stream.
	 *
	 * @param construct     - the model to save
	 * @param zos           - the stream to save the model to.
	 * @param saveOption    - an integer representing the save option; only DEFAULT is accepted.
	 *                            @see #DEFAULT
	 * @param warnings      - the warnings vector; null is replaced by an empty one.
	 * @exception Exception - condition to throw on a failed save.
	 */
	public void save(Id construct, ZipOutputStream zos, int saveOption, Vector warnings) throws Exception {
        // Wraps the construct so that the zip save performs the same session, deletion and option
        // checks.
        Vector ids = new Vector(1);
        ids.addElement(construct);
        save(ids, zos, saveOption, warnings);
	}

    /**
     * Set function to set a property.
     *
     * @param construct - the construct to get the property from.
     * @param property  - the property to set.
     * @param value     - the value to set.
     * @exception ModelException
     */
    public void set(Id construct, Property property, String value) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Set function...");
            System.out.println("  construct: " + construct);
            System.out.println("  property: " + property);
            System.out.println("  value: " + value);
        }
        if (construct != null &&
                property != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            // Class-valued properties cannot be set from a String, and the call is rejected before
            // any demand load.
            if (property.isClass()) {
                if (log) {
                    System.out.println("Throwing BadPropertyException...");
                }
                throw new BadPropertyException(property);
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            Properties.instance().setProperty(construct, property, value);
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Set function to set a tagged value without a set.
     *
     * @param construct - the construct to get the property from.
     * @param tag       - the tag to set.
     * @param value     - the value to set.
     * @exception ModelException
     */
    public void set(Id construct, String tag, String value) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Set function...");
            System.out.println("  construct: " + construct);
            System.out.println("  tag: " + tag);
            System.out.println("  value: " + value);
        }
        if (construct != null &&
                tag != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            // Writes into the default set "", the same set that get(Id, String) reads.
            Properties.instance().setTag(construct, "", tag, value);
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Set function to set a tagged value with a set.
     *
     * @param construct - the construct to get the property from.
     * @param set       - the tagged value set.
     * @param tag       - the tag to set.
     * @param value     - the value to set.
     * @exception ModelException
     */
    public void set(Id construct, String set, String tag, String value) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("Set function...");
            System.out.println("  construct: " + construct);
            System.out.println("  set: " + set);
            System.out.println("  tag: " + tag);
            System.out.println("  value: " + value);
        }
        if (construct != null &&
                tag != null) {
            if (construct.isDeleted()) {
                if (log) {
                    System.out.println("Throwing BadIdException...");
                }
                throw new BadIdException(construct);
            }
            // A null set maps to the default set "", matching set(Id, String, String).
            if (set == null) {
                set = "";
            }
            if (!construct.isLoaded()) {
                demandLoad(construct);
            }
            Properties.instance().setTag(construct, set, tag, value);
        } else {
            if (log) {
                System.out.println("Throwing NullParameterException...");
            }
            throw new NullParameterException();
        }
    }

    /**
     * Sets the file path.
     *
     * @param filePath the file path
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Log flag mutator. <br>
     * <br>
     *
     * @param value - set log flag.
     * @see #getLog()
     */
    public void setLog(boolean value) {
        this.log = value;
    }

    /**
     * Save memory flag mutator.
     *
     * @param value - set save memory flag to value.
     * @exception ModelException
     * @see #isSaveMemory()
     */
    public void setSaveMemory(boolean value) throws ModelException {
        if (log) {
            System.out.println("");
            System.out.println("setSaveMemory function...");
            System.out.println("   value: " + value);
        }
        // The flag may change only before getSession() has run, whether called directly or through
        // a save. Afterwards every call throws, even one that passes the value already set.
        if (started) {
            if (log) {
                System.out.println("SaveMemory exception thrown...");
            }
            throw new SaveMemoryException();
        } else {
            saveMemory = value;
        }
    }
}
