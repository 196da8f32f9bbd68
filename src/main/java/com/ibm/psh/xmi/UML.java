package com.ibm.psh.xmi;

import java.io.File;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Vector;
import java.util.zip.ZipOutputStream;

/**
 * The UML class exposes UML Toolkit API functionality to all public clients. 
 * It utilizes the singleton design pattern allowing just one instance of this class.
 *
 * This class provides the following functionality:
 * <LI>structural information through the following methods:
 * <UL>getLinks
 * <LI>getProperties</LI>
 * <LI>getSets</LI>
 * <LI>getTags</LI></UL>
 * <LI>property and tag value storage</LI>
 * <LI>loading of XMI documents</LI>
 * <LI>saving of XMI documents</LI>
 * <LI>monitoring of model change events</LI>
 * <LI>String parsing and replacement functionality</LI>
 */

public class UML
{
  private static final String copyright =
    "Licensed Materials-Property of Example Corp\n" +
    "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Constant for load and save option.
   */
  public static final int DEFAULT = 1;
  /**
   * Constant for load option.
   */
  public static final int TRACK_FILES = 2;
  /**
   * Constant for load option.
   */
  public static final int LOAD_HEADER = 3;

  /**
   * Singleton instance of this class.
   */
  private static UML instance = null;

  static final float LOAD_FACTOR = 1;
  static final int INITIAL_CAPACITY = 101;
  static final int LARGE_SIZE = 1001;
  /**
   *  Private constructor to prevent construction.
   */
  private UML()
  {
  }
  /**
   * Toggle used to control logging
   */
  private boolean log = false;
  /**
   * Toggle for memory saving mode.
   */
  private boolean saveMemory = false;
  /**
   * Set once getSession has been called.
   */
  private boolean started = false;

  /**
   * Value used to store ids of constructs that are loaded. This is 
   * returned after a load call has been executed. 
   */
  private Vector loadIds = null;
  /**
   * Value used to store file path of XMI.  This is user defined and is
   * only stored for clients.
   */
  private String filePath = null;

  /**
   * Add a link between constructs.  Return void.
   * @param construct The construct id of construct the link is added to.
   * @param link The link being added.
   * @param associatedId The construct or property that is being associated.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void add(Id construct, Link link, Id associatedId) throws UMLException
  {

    // All diagnostics go to System.out, and only while log is true. This holds throughout the
    // class.
    if (log)
    {
      System.out.println("");
      System.out.println("add function...");
      System.out.println("   construct:  " + construct);
      System.out.println("   link:       " + link);
      System.out.println("   associated: " + associatedId);
    }

    // Check for null constructs or link
    if ((construct == null) || (link == null) || (associatedId == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      // Null is checked before isDeleted(), which would otherwise throw NullPointerException on a
      // null id.
      throw new NullParameterException();

    }

    // Check for deleted construct
    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // Check for deleted  associated construct
    if (associatedId.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(associatedId);
    }

    // Check for bad link
    if (link == Link.ALL)
    {
      if (log)
      {
        System.out.println("Throwing BadLinkException...");
      }
      throw new BadLinkException(link);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      // Only the source construct is demand loaded. associatedId is passed on whether or not it is
      // loaded.
      demandLoad(construct);
    }

    // The link is recorded in the shared Relationships store, not on the construct object.
    Relationships.instance().add(construct, link, associatedId);

  }
  /**
   Add a construct to a container.  Return id of construct added.  Equivalent to
   <code>add(container, type, name, true);</code>
   * @param container The container to be added to.
   * @param type The type of construct to be added.
   * @param name The name of the construct to be added.
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Id add(Id container, Type type, String name) throws UMLException
  {
    // Passes true for containerLink.
    return add(container, type, name, true);
  }

  /**
   Add a construct to a container.  Return id of construct added.
   * @param container The container to be added to.
   * @param type The type of construct to be added.
   * @param name The name of construct adding.
   * @param containerLink is container link to be added?
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Id add(Id container, Type type, String name, boolean containerLink) throws UMLException
  {

    if (log)
    {
      System.out.println("");
      System.out.println("add method...");
      System.out.println("  construct:     " + container);
      System.out.println("  type:          " + type);
      System.out.println("  name:          " + name);
      System.out.println("  containerLink: " + containerLink);
    }

    // Valid container and type?
    if ((container == null) || (type == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    // Is this a Type.ALL type?
    if (type == Type.ALL)
    {
      // Type.ALL cannot name a concrete construct to add.
      if (log)
      {
        System.out.println("Throwing BadType Exception");
      }
      throw new BadTypeException(type);
    }

    // Check for deleted container
    if (container.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(container);
    }

    // Extensions may only be added to extension containers
    if ((type == Type.EXTENSION) && container.getConstruct().getType() != Type.EXTENSION && container.getConstruct().getType() != Type.XMI_EXTENSION)
    {
      if (log)
      {
        System.out.println("Throwing BadContainerException...");
      }
      throw new BadContainerException();
    }

    // If necessary, load the construct
    if (!container.isLoaded())
    {
      demandLoad(container);
    }

    // The container's construct performs the add and receives its own id. name may be null,
    // since it is not checked here.
    Id id = container.getConstruct().add(container, type, name, containerLink);

    if (log)
    {
      System.out.println("Returning...");
      System.out.println("id: " + id);
    }

    return id;

  }

  /**
   * Add a listener to watch for model change's to a specific container construct.
   * @param construct The id of construct listener is interested in.
   * @param listener The listener/adapter that will handle the triggered events.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void addListener(
    Id construct,
    EventListener listener)
    throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("addListener method...");
      System.out.println("  construct:     " + construct);
      System.out.println("  listener:      " + listener);
    }

    // Only the listener is checked. A null construct is passed to Listeners unchanged.
    if (listener == null)
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    Listeners.addListener(construct, listener);
  }

  /**
   * Add an id to the loadIds Vector.
   *
   * @param id The id to add.
   */
  void addToLoadIds(Id id)
  {
    // Created lazily. loadIds is null until the first id arrives, and load() returns null for a
    // file that adds no ids.
    if (loadIds == null)
    {
      loadIds = new Vector();
    }
    loadIds.addElement(id);
  }

  /**
   * Not implemented; does nothing.
   */
  public void check(Id construct, boolean recursive) throws UMLException
  {
  }
  /**
   * Resets the singleton and its flags.
   */
  void clear()
  {
    // Only the flags of this object are reset. loadIds and filePath keep their values, and any
    // caller still holding this object keeps using it. The next instance() call builds a fresh
    // object.
    instance = null;
    log = false;
    saveMemory = false;
    started = false;

  }
  /**
   * Create a construct of type Type and return a handle (Id) that refers to it.
   * @param type Type of construct to create.
   * @return Id The id of the construct. 
     * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Id create(Type type) throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Create function...");
      System.out.println("  type: " + type);
    }

    if (type == null)
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    // Construct.factory returns null for a type it cannot build. That case is reported as a
    // BadTypeException rather than a null id.
    Construct construct = Construct.factory(type);

    if (construct == null)
    {
      if (log)
      {
        System.out.println("Throwing BadTypeException for type: " + type);
      }
      throw new BadTypeException(type);
    }

    // The new id wraps a fresh construct. It is not linked to any container until add is called.
    Id id = new Id(construct);

    if (log)
    {
      System.out.println("Returning...");
      System.out.println("id: " + id);
    }

    return id;

  }

  /**
   Delete a construct.  If construct has already been deleted an exception is thrown.
   * @param construct is Id of construct to delete.
   * @return The ids returned by the construct's delete, may be null.
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Vector delete(Id construct) throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("delete function...");
      System.out.println("  construct: " + construct);
    }

    if (construct == null)
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // The construct deletes itself and reports the ids it removed. The result may be null, and
    // callers must handle that.
    Vector deleted = construct.getConstruct().delete(construct);
    if (log && (deleted != null))
    {
      System.out.println("Returning...");
      for (int i = 0; i < deleted.size(); i++)
      {
        System.out.println("id: " + deleted.elementAt(i));
      }
      return deleted;
    }
    else if (log && (deleted == null))
    {
      System.out.println("Returning...");
    }
    return deleted;
  }

  /**
   * Delete a link between constructs.  Return void.
   * @param construct The construct id of construct the link is removed from.
   * @param link The link being removed.
   * @param associatedId The associated construct.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void delete(Id construct, Link link, Id associatedId)
    throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("delete function...");
      System.out.println("   construct:  " + construct);
      System.out.println("   link:       " + link);
      System.out.println("   associated: " + associatedId);
    }

    // Check for null constructs or link
    if ((construct == null) || (link == null) || (associatedId == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    // Check for deleted construct
    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // Check for deleted  associated construct
    if (associatedId.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(associatedId);
    }

    // Check for bad link
    if (link == Link.ALL)
    {
      if (log)
      {
        System.out.println("Throwing BadLinkException...");
      }
      throw new BadLinkException(link);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // Removal uses the same Relationships store that add writes to. The associated id is not
    // demand loaded.
    Relationships.instance().remove(construct, link, associatedId);

  }

  /**
   * Method demands that an id be loaded.  demandLoad determines the file from
   * the id's href and loads the file into UML Toolkit runtime environment.
   * @param construct the id that needs to be loaded
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  void demandLoad(Id construct) throws UMLException
  {
    // Derives the file name from the href by cutting at the first '|', or at the first '#' only
    // when there is no '|'. For example "model.xmi#id42" becomes "model.xmi" and "a.xmi|x#y"
    // becomes "a.xmi". With "a#b|c" the '|' wins and the result is "a#b". An href with neither
    // mark is used whole.
    String fileName = construct.getHref();
    int index = fileName.indexOf("|");
    if (index == -1)
    {
      index = fileName.indexOf("#");
    }
    if (index != -1)
    {
      fileName = fileName.substring(0, index);
    }

    try
    {
      // Any demand load goes through load(), which resets loadIds. After a get, set, add or delete
      // triggers a demand load, getLoadIds reports that file's ids rather than those of the
      // client's last explicit load. The warnings vector is created here and dropped, so warnings
      // from a demand load are never seen.
      load(fileName, new Vector(), DEFAULT, true);
    }
    catch (Exception e)
    {

      // The trace is printed even when the exception is rethrown. UMLExceptions pass through
      // unchanged. Any other exception is wrapped in a LoadException so callers that declare only
      // UMLException still compile.
      e.printStackTrace();

      if (e instanceof UMLException)
      {
        throw (UMLException) e;
      }
      else
      {
        throw new LoadException(e);
      }

    }
  }

  /**
   * Method parses a string looking for UML Toolkit API commands.  It
   * returns a String with the UML Toolkit API commands replaces.
   * @param command the String to be parsed.
   * @return The command String with API commands replaced with values.
   */
  public String execute(String command)
  {
    // There is no logging or null check. The command is handed straight to StringAPI.
    return StringAPI.instance().execute(command);
  }

  /**
   * Get a list of constructs related to a construct by a link.  Return id(s).
   * @param construct The construct to search.
   * @param link The link that determines direction of relationship 
   * @param recursive should recursively search?     
   * @return Vector Contains a list of Ids from a get call.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Vector get(Id construct, Link link, boolean recursive)
    throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Get function...");
      System.out.println("    construct: " + construct);
      System.out.println("    link:      " + link);
      System.out.println("    recursive: " + recursive);
    }

    if ((construct == null) || (link == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // The link decides the direction of the search. A null result is returned unchanged.
    Vector ids =
      Relationships.instance().get(construct, link, recursive);

    if (log)
    {
      if (ids != null)
      {
        System.out.println("Returning...");
        for (int i = 0; i < ids.size(); i++)
        {
          System.out.println("id: " + ids.elementAt(i));
        }
        return ids;
      }
      else
      {
        System.out.println("Returning null...");
        return ids;
      }
    }
    return ids;
  }

  /**
   * Get a property value.
   *
   * @param construct is the Id of construct to get the property value for.
   * @param property The property instance for lookup.  Cannot be a property <i>class</i>.
   * @return String The value of the property.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public String get(Id construct, Property property) throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Get function...");
      System.out.println("    construct: " + construct);
      System.out.println("    property: " + property);
    }

    if ((construct == null) || (property == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // A property class has no value of its own, so only property instances are accepted.
    if (property.isClass())
    {
      if (log)
      {
        System.out.println("Throwing BadPropertyException...");
      }
      throw new BadPropertyException(property);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // Values are read from the shared Properties store. Null means no value is set.
    String value = Properties.instance().getProperty(construct, property);

    if (log)
    {
      if (value == null)
      {
        System.out.println("value: " + value);
      }
      else
      {
        System.out.println("value: '" + value + "'");
      }
    }

    return value;
  }

  /**
   Get a list of constructs.  Return id(s).  This method differs from other
   get(..) methods with respect to criteria check
   * @param container The construct that subject to be searched by type.
   * @param type Type of constructs to be listed.
   * @param recursive should recursively search?     
   * @param criteria criteria the result is filtered by.
   * @return Vector Contains a list of Ids from a get call.
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Vector get(
    Id container,
    Type type,
    Vector criteria,
    boolean recursive)
    throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Get function...");
      System.out.println("    container: " + container);
      System.out.println("    type: " + type);
      System.out.println("    criteria: " + criteria);
      System.out.println("    recursive: " + recursive);
    }

    if ((container == null) || (type == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (container.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(container);
    }

    // The criteria are checked against the container's construct before any demand load, so an
    // invalid criteria vector is rejected without loading a file.
    if (!container.getConstruct().checkCriteria(criteria))
    {
      if (log)
      {
        System.out.println("Throwing BadCriteriaException...");
      }
      throw new BadCriteriaException();
    }

    // If necessary, load the construct
    if (!container.isLoaded())
    {
      demandLoad(container);
    }

    Vector ids =
      container.getConstruct().getType(container, type, recursive);

    // Filtering runs after the type search. The result is whatever filterCriteria returns for the
    // unfiltered ids, which may be null.
    ids = container.getConstruct().filterCriteria(ids, criteria);

    if (log)
    {
      if (ids != null)
      {
        System.out.println("Returning...");
        for (int i = 0; i < ids.size(); i++)
        {
          System.out.println("id: " + ids.elementAt(i));
        }
        return ids;
      }
      else
      {
        System.out.println("Returning null...");
        return ids;
      }
    }
    return ids;

  }

  /**
   Get a list of constructs of a type that belong to a container.  Return id(s).
   * @param container The construct to be searched by type.
   * @param type Type of constructs to be listed.
   * @param recursive should recursively search?     
   * @return Vector Contains a list of Ids from a get call.
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Vector get(
    Id container,
    Type type,
    boolean recursive)
    throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Get function...");
      System.out.println("  construct: " + container);
      System.out.println("  type: " + type);
      System.out.println("  recursive: " + recursive);
    }

    if ((container == null) || (type == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (container.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(container);
    }

    // If necessary, load the construct
    if (!container.isLoaded())
    {
      demandLoad(container);
    }

    Vector ids =
      container.getConstruct().getType(container, type, recursive);

    if (log)
    {
      if (ids != null)
      {
        System.out.println("Returning...");
        for (int i = 0; i < ids.size(); i++)
        {
          System.out.println("id: " + ids.elementAt(i));
        }
        return ids;
      }
      else
      {
        System.out.println("Returning null...");
        return ids;
      }
    }
    return ids;

  }
  /**
   * Get a tag value from the default set.
   * @param construct is the Id of construct to get the tag assignment for.
   * @param tag The tag for lookup.
   * @return String The tag  Value
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */

  public String get(Id construct, String tag) throws UMLException
  {

    if (log)
    {
      System.out.println("");
      System.out.println("Get function...");
      System.out.println("  construct: " + construct);
      System.out.println("  tag: " + tag);
    }

    if ((construct == null) || (tag == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // The empty string names the default set.
    String value = Properties.instance().getTag(construct, "", tag);

    if (log)
    {
      if (value == null)
      {
        System.out.println("value: null");
      }
      else
      {
        System.out.println("value: '" + value + "'");
      }
    }

    return value;
  }

  /**
   * Get a tag value from a set.
   * @param construct is the Id of construct to get the tag assignment for.
   * @param set The set to search for tag in, null means the default set
   * @param tag The tag for lookup.
   * @return String The tag  Value
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */

  public String get(Id construct, String set, String tag)
    throws UMLException
  {

    if (log)
    {
      System.out.println("");
      System.out.println("Get function...");
      System.out.println("  construct: " + construct);
      System.out.println("  set: " + set);
      System.out.println("  tag: " + tag);
    }

    if ((construct == null) || (tag == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // A null set is mapped to the empty string so it reads the default set, the same as
    // get(construct, tag).
    if (set == null)
    {
      set = "";
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    String value = Properties.instance().getTag(construct, set, tag);

    if (log)
    {
      if (value == null)
      {
        System.out.println("value: " + value);
      }
      else
      {
        System.out.println("value: '" + value + "'");
      }
    }

    return value;
  }

  /**
   * Get the stored file path.
   * @return java.lang.String The file path of XMI
   */
  public String getFilePath()
  {
    return filePath;
  }

  /**
   Get the links of a construct.  Return link(s).
   * @param construct The construct to be gathered from.
   * @return Vector Contains a list of links from a get call.
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Vector getLinks(Id construct) throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Get links...");
      System.out.println("  construct: " + construct);
    }

    if (construct == null)
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // The result may be null. It is returned as is.
    Vector links =
      Relationships.instance().getLinks(construct);

    if (log)
    {
      if (links != null)
      {
        System.out.println("Returning...");
        for (int i = 0; i < links.size(); i++)
        {
          System.out.println("link: " + links.elementAt(i));
        }
        return links;
      }
      else
      {
        System.out.println("Returning null...");
        return links;
      }
    }
    return links;
  }

  /**
   * Returns a Vector of ids that have been loaded.
   * @return The ids that were loaded for the last load call
   */
  public Vector getLoadIds()
  {
    // Returns the field itself, not a copy. The next load replaces the reference with null, then
    // fills a new vector.
    return loadIds;
  }

  /**
   * Get the log property.
   * @return boolean The current state of log property.
   */
  public boolean getLog()
  {
    return log;
  }

  /**
   Get a list of properties of a construct.  Return property instances.
   * @param construct The construct whose properties are desired.
   * @return Vector Contains a list of properties from a get call.
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Vector getProperties(Id construct) throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Get properties...");
      System.out.println("  construct: " + construct);
    }

    if (construct == null)
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // The result may be null. It is returned as is.
    Vector properties =
      Properties.instance().getProperties(construct);

    if (log)
    {
      if (properties != null)
      {
        System.out.println("Returning...");
        for (int i = 0; i < properties.size(); i++)
        {
          System.out.println("property: " + properties.elementAt(i));
        }
        return properties;
      }
      else
      {
        System.out.println("Returning null...");
        return properties;
      }
    }
    return properties;
  }

  /**
   *  Get the id that represents the client's session.
   *  @return The Id that represents top level construct.
         */
  public Id getSession()
  {
    // Once this is set, setSaveMemory throws. The memory mode must be chosen before the first
    // session request, including the one made inside save.
    started = true;
    // The session id comes from Relationships. save compares against it by reference.
    return Relationships.instance().getSessionId();
  }

  /**
   * Get a list of sets of a construct.  Return sets.
   * @param construct is the construct to get a list of sets from.
   * @return Vector Contains a list of String sets from a get call.
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Vector getSets(Id construct) throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Get sets...");
      System.out.println("  construct: " + construct);
    }

    if (construct == null)
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // Set names come from Properties. The result may be null.
    Vector sets = Properties.instance().getSets(construct);

    if (log)
    {
      if (sets != null)
      {
        System.out.println("Returning...");
        for (int i = 0; i < sets.size(); i++)
        {
          System.out.println("set: '" + sets.elementAt(i) + "'");
        }
        return sets;
      }
      else
      {
        System.out.println("Returning null...");
        return sets;
      }
    }
    return sets;
  }

  /**
   * Get a list of tags of a construct in a set.  Return tags.
   * @param construct is the construct to get a list of tags from.
   * @param set the set to get tags by.
   * @return Vector Contains a list of String tags from a get call.
    * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public Vector getTags(Id construct, String set) throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Get tags...");
      System.out.println("  construct: " + construct);
      System.out.println("  set:       '" + set + "'");
    }

    if (construct == null)
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // Unlike get and set, this passes a null set to Properties unchanged instead of mapping it to
    // the default set.
    Vector tags = Properties.instance().getTags(construct, set);

    if (log)
    {
      if (tags != null)
      {
        System.out.println("Returning...");
        for (int i = 0; i < tags.size(); i++)
        {
          System.out.println("tag: '" + tags.elementAt(i) + "'");
        }
        return tags;
      }
      else
      {
        System.out.println("Returning null...");
        return tags;
      }
    }
    return tags;
  }

  /**
   * Gets the instance (singleton) of UML class.
   * @return The singleton UML instance.
   */
  public static UML instance()
  {
    // Created on first use, and again after clear().
    if (instance == null)
    {
      instance = new UML();
    }
    return instance;
  }
  /**
   * Get the save memory property.
   * @return boolean The current state of save memory property.
   */
  public boolean isSaveMemory()
  {
    return saveMemory;
  }
  /**
   Load a file into UML Toolkit runtime state.
   * @param loadFile String is the XMI document to be loaded.
   * @param warnings Vector of warnings gathered from load.
   * @param option DEFAULT, TRACK_FILES or LOAD_HEADER.
   * @param validate flag passed on to the loader.
   * @return Vector of the loaded ids, or null. 
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */

  public Vector load(
    String loadFile,
    Vector warnings,
    int option,
    boolean validate)
    throws Exception
  {

    if (log)
    {
      System.out.println("");
      System.out.println("Load function...");
      System.out.println("  filename: " + loadFile);
      System.out.println("  warnings: " + warnings);
      System.out.println("    option: " + option);
      System.out.println("  validate: " + validate);
    }

    // Only the three load options are accepted. The empty branch is the accepted case and the else
    // branch rejects everything else, including 0.
    if ((option == DEFAULT) || (option == TRACK_FILES) || (option == LOAD_HEADER))
    {
    }
    else
    {
      if (log)
      {
        System.out.println("Throwing bad load option exception: " + option);
      }
      throw new BadLoadOptionException(option);
    }

    // Reset loadIds
    loadIds = null;
    //Open the XMI file using the parser

    XMILoad loadObject = null;

    // loadIds was set to null just above. The returned vector therefore holds only ids added
    // during this call, or is null if none were added.
    loadObject = new XMILoad(loadFile, warnings, option, validate);

    // Parse the XMI file

    try
    {
      loadObject.parse();
    }
    catch (Exception e)
    {
      if (log)
      {
        System.out.println("Throwing exception: " + e);
      }
      // A parse failure is rethrown as is. loadIds stays null, or holds whatever was added before
      // the failure.
      throw e;
    }

    if (log)
    {
      if (loadIds != null)
      {
        System.out.println("Returning...");

        for (int i = 0; i < loadIds.size(); i++)
        {
          System.out.println(
            "id: '" + loadIds.elementAt(i) + "'");
        }
      }
      else
      {
        System.out.println("Returning null...");
      }

    }

    // Return a list of loaded ids
    return loadIds;

  }
  /**
   * Remove a listener that monitors model change's to a specific container construct.
   * @param construct The id of construct listener is interested in.
   * @param listener The listener/adapter that will handle the triggered events.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void removeListener(
    Id construct,
    EventListener listener)
    throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("removeListener method...");
      System.out.println("  construct:     " + construct);
      System.out.println("  listener:      " + listener);
    }

    if (listener == null)
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    // As in addListener, only the listener is checked and a null construct is passed on.
    Listeners.removeListener(construct, listener);
  }

  /**
   Save a construct.  Equivalent to <code>save(constructIds, filePath, option, new Vector());</code>  
   * @param construct Id of container to be saved.
   * @param filePath is the File to contain the construct to save. 
   * @param option DEFAULT, is the only option available.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void save(Id construct, String filePath, int option) throws Exception
  {
    Vector constructIds = new Vector(1);
    // Wraps the single id so both forms share one validation path. A null id reaches the loop in
    // the vector save.
    constructIds.addElement(construct);
    // Supplies a fresh warnings vector, so the caller never sees the warnings.
    save(constructIds, filePath, option, new Vector());
  }

  /**
   Save a construct.
   * @param construct Id of container to be saved.
   * @param filePath is the File to contain the construct to save. 
   * @param option DEFAULT is the only option available.
   * @param warnings a vector of warnings thrown out during save.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void save(Id construct, String filePath, int option, Vector warnings) throws Exception
  {
    Vector constructIds = new Vector(1);
    // Wraps the single id and keeps the caller's warnings vector.
    constructIds.addElement(construct);
    save(constructIds, filePath, option, warnings);
  }

  /**
   Save the constructs to a file or directory.  Equivalent to
   <code>save(constructIds, filePath, option, new Vector());</code>
   * @param constructIds Vector of Id.
   * @param filePath is the name of the File to contain the construct. 
   * @param option is the save option. 
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void save(Vector constructIds, String filePath, int option) throws Exception
  {
    // Supplies a fresh warnings vector that the caller cannot read.
    save(constructIds, filePath, option, new Vector());
  }

  /**
   Save the constructs to a file or directory.  UMLException is thrown for null paramaters,
   the session id or deleted ids, and options other than DEFAULT.
   * @param constructIds Vector of Id.
   * @param filePath is the name of the File to contain the construct. 
   * @param option is the save option, only DEFAULT is accepted.
   * @param warnings a vector of warnings thrown out during save.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void save(Vector constructIds, String filePath, int option, Vector warnings) throws Exception
  {
    if (log)
    {
      System.out.println("Save function...");
      System.out.println(
        "          constructs: " + constructIds);
      System.out.println(
        "     fileOrDirectory: " + filePath);
      System.out.println("              option: " + option);
    }

    // The warnings vector may be null and is replaced below. Only the path and the ids are
    // required.
    if ((filePath == null) || (constructIds == null) || constructIds.contains(null))
    {
      if (log)
      {
        System.out.println(
          "Throwing null parameter exception...");
      }
      throw new NullParameterException();
    }

    // check for deleted ids or the session id
    Id id;
    // Every id is checked before anything is written, so one deleted id or the session id rejects
    // the whole save.
    for (Enumeration en = constructIds.elements(); en.hasMoreElements();)
    {
      id = (Id) en.nextElement();
      // The session id and deleted ids cannot be saved
      if ((id != getSession()) && (!id.isDeleted()))
      {
      }
      else
      {
        if (log)
        {
          System.out.println(
            "Throwing bad id exception: " + id);
        }
        throw new BadIdException(id);
      }
    }
    // DEFAULT is the only accepted save option. The ids are validated before the option, so a bad
    // id is reported first.
    if ((option == DEFAULT))
    {
    }
    else
    {
      if (log)
      {
        System.out.println(
          "Throwing bad save option exception: " + option);
      }
      throw new BadSaveOptionException(option);
    }
    File f = null;
    try
    {
      f = new File(filePath);
    }
    catch (NullPointerException e)
    {
    }

    // A null warnings vector is replaced, so save proceeds but the collected warnings are not
    // returned to the caller.
    if (warnings == null)
    {
      warnings = new Vector();
    }

    // The file variant passes a File and a null stream. The zip variant passes the reverse, so
    // XMISave2 receives exactly one target. Both pass the same fixed strings after the option.
    XMISave2 saver =
      new XMISave2(
        constructIds,
        f,
        null,
        option,
        "XMI Toolkit",
        "1.0",
        "",
        "uml11i.dtd",
        warnings);

    saver.save();
  }

  /**
   Save the constructs into a Zip file.  UMLException is thrown for null paramaters,
   the session id or deleted ids, and options other than DEFAULT.
   * @param constructIds Vector of Ids.
   * @param zos is the Zip output stream.
   * @param option is the save option, only DEFAULT is accepted.
   * @param warnings a vector of warnings thrown out during save.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void save(Vector constructIds, ZipOutputStream zos, int option, Vector warnings) throws Exception
  {
    if (log)
    {
      System.out.println("Save function...");
      System.out.println(
        "  constructs: " + constructIds);
      System.out.println("         zos: zos");
      System.out.println("      option: " + option);
    }

    // The warnings vector may be null and is replaced below. Only the stream and the ids are
    // required.
    if ((zos == null) || (constructIds == null) || constructIds.contains(null))
    {
      if (log)
      {
        System.out.println(
          "Throwing null parameter exception...");
      }
      throw new NullParameterException();
    }

    // check for deleted ids or the session id
    Id id;
    // Same rule as the file save: every id is checked first, and the session id or a deleted id
    // aborts before writing.
    for (Enumeration en = constructIds.elements(); en.hasMoreElements();)
    {
      id = (Id) en.nextElement();
      // The session id and deleted ids cannot be saved
      if ((id != getSession()) && (!id.isDeleted()))
      {
      }
      else
      {
        if (log)
        {
          System.out.println(
            "Throwing bad id exception: " + id);
        }
        throw new BadIdException(id);
      }
    }
    if ((option == DEFAULT))
    {
    }
    else
    {
      if (log)
      {
        System.out.println(
          "Throwing bad save option exception: " + option);
      }
      throw new BadSaveOptionException(option);
    }

    if (warnings == null)
    {
      warnings = new Vector();
    }
    // The stream is passed in and is not closed here. The caller owns it after save returns.
    XMISave2 saver =
      new XMISave2(
        constructIds,
        null,
        zos,
        option,
        "XMI Toolkit",
        "1.0",
        "",
        "uml11i.dtd",
        warnings);

    saver.save();

  }

  /**
   Save a construct into a Zip file.
   * @param constructId  Id of container to be saved.
   * @param zos is the Zip output stream 
   * @param option is the save option, only DEFAULT is accepted.
   * @param warnings a vector of warnings thrown out during save.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void save(Id constructId, ZipOutputStream zos, int option, Vector warnings) throws Exception
  {
    Vector constructIds = new Vector(1);
    // Wraps the single id and reuses the vector-based zip save.
    constructIds.addElement(constructId);
    save(constructIds, zos, option, warnings);
  }

  /**
   * Add a property and property value or set a property's value.
   * @param construct The construct id that the property is being set for.
   * @param property The property instance for lookup.  Cannot be a property class.
   * @param value The property value.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void set(Id construct, Property property, String value) throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Set function...");
      System.out.println("  construct: " + construct);
      System.out.println("  property: " + property);
      System.out.println("  value: " + value);
    }

    if ((construct == null) || (property == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // Property classes cannot hold values, as in get(construct, property).
    if (property.isClass())
    {
      if (log)
      {
        System.out.println("Throwing BadPropertyException...");
      }

      throw new BadPropertyException(property);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // The value is not checked and may be null. What null means is decided by Properties.
    Properties.instance().setProperty(construct, property, value);
  }

  /**
   Set a tag's value in the default set.
   * @param construct    The construct id that the tag is being set for.
   * @param key  The key or name that uniquely identifies this assignment
   * @param value The value.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void set(Id construct, String key, String value)
    throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Set function...");
      System.out.println("  construct: " + construct);
      System.out.println("  tag: " + key);
      System.out.println("  value: " + value);
    }

    if ((construct == null) || (key == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    // Writes to the default set, which is named by the empty string.
    Properties.instance().setTag(construct, "", key, value);
  }

  /**
   Set a tag's value in a set.
   * @param construct    The construct id that the tag is being set for.
   * @param set    The set that contains the tag, null means the default set.
   * @param key  The key or name that uniquely identifies this assignment
   * @param value The assignment.
   * @exception UMLException See subclasses for a list of possible exceptions
   * @see UMLException
   */
  public void set(
    Id construct,
    String set,
    String key,
    String value)
    throws UMLException
  {
    if (log)
    {
      System.out.println("");
      System.out.println("Set function...");
      System.out.println("  construct: " + construct);
      System.out.println("  set: " + set);
      System.out.println("  tag: " + key);
      System.out.println("  value: " + value);
    }

    if ((construct == null) || (key == null))
    {
      if (log)
      {
        System.out.println("Throwing NullParameterException...");
      }
      throw new NullParameterException();
    }

    if (construct.isDeleted())
    {
      if (log)
      {
        System.out.println("Throwing BadIdException...");
      }
      throw new BadIdException(construct);
    }

    // A null set is mapped to the default set, matching the three-argument set.
    if (set == null)
    {
      set = "";
    }

    // If necessary, load the construct
    if (!construct.isLoaded())
    {
      demandLoad(construct);
    }

    Properties.instance().setTag(construct, set, key, value);
  }

  /**
   * Set the stored file path.
   * @param filePath The file path of XMI
   */
  public void setFilePath(String filePath)
  {
    // The path is only stored for clients. load and save here take their own path arguments.
    this.filePath = filePath;
  }

  /**
   * Set the log boolean for logging interactions with the API.
   * @param l Flags whether logging is on or off.
   */
  public void setLog(boolean l)
  {
    // Logging can be toggled at any time. Every public method checks it on each call.
    log = l;
  }

  /**
   * Set the save memory property.
   * Throws an exception once getSession has been called.
   * @param saveMem Flags whether to save memory instead of speed.
   */
  public void setSaveMemory(boolean saveMem)
    throws UMLException
  {

    if (log)
    {
      System.out.println("");
      System.out.println("setSaveMemory function...");
      System.out.println("   value: " + saveMem);
    }
    // Switching the mode after a session exists is refused rather than ignored. The flag is only
    // cleared by clear().
    if (started)
    {
      if (log)
      {
        System.out.println("SaveMemory exception thrown...");
      }
      throw new SaveMemoryException();
    }
    else
    {
      saveMemory = saveMem;
    }
  }
}
