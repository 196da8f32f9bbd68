package com.ibm.psh.xmi;

import java.util.Dictionary;
import java.util.EventListener;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipOutputStream;

/**
 * The Id construct represents an instance identifier in the model.  An Id
 * may carry a label, a UUID, a UUIDREF and an href.  Most methods delegate
 * to the UML class, passing this Id.
 * <P>
 * See Also Classes
 * <UL>
 * <LI>{@link UML} Representation and manipulation of a UML model.</LI>
 * <LI>{@link UMLException} Exception thrown by methods that manipulate UML models.</LI>
 * </UL>
 */
public class Id
{
   private static final String copyright =
   "Licensed Materials-Property of Example Vendor\n" +
   "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
   "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
   "restricted by GSA ADP Schedule Contract with Example Vendor.";

   /**
    * The construct is shared by many Ids, and getType() returns its type, so the type of an Id is
    * fixed when the Id is created.
    */
   private Construct construct;
   /**
    * index is the key into the integer tables in save-memory mode and is 0 otherwise. refCount is
    * only stored and returned by this class.
    */
   private int index,refCount;
   private boolean loaded;
   /**
    * In save-memory mode label, uuid, href and uuidRef live in the LargeHashtables keyed by index.
    * These fields then hold a value only briefly, while a setter or remove() moves the old value
    * out.
    */
   private String label,uuid,href,uuidRef;
   private boolean deleted;

   /**
    * The label and UUID tables map a key to a Vector of Ids, since several Ids may share one label
    * or UUID. There is one table for each mode, and every table is created on first use.
    */
   private static Hashtable hLabelToId=null;
   private static Hashtable hUUIDToId=null;
   private static UHashtable uhLabelToId=null;
   private static UHashtable uhUUIDToId=null;
   private static UIntHashtable uihIntToId=null;
   /**
    * Integer-keyed tables used only in save-memory mode. The String given at creation is the
    * prefix of their block files.
    */
   private static LargeHashtable lhIntToLabel=null;
   private static LargeHashtable lhIntToUUID=null;
   private static LargeHashtable lhIntToHref=null;
   private static LargeHashtable lhIntToUUIDRef=null;
   /**
    * Last sequence number handed out. It starts at 0, so the first Id gets 1.
    */
   private static int count;

  /**
   * Creates a new Id for the specified construct. The label, UUID, href and
   * UUIDREF of the new Id are null.  In save-memory mode the Id is given a
   * sequence number and registered in the integer lookup table.
   */
   Id(Construct construct)
   {
      this.construct=construct;
      // The mode is read on every call, not stored. Values written in one mode are found only
      // while the same mode is in effect.
      if(UML.instance().isSaveMemory())
      {
         // Pre-increment makes every save-memory index at least 1.
         index=++count;
         if(uihIntToId==null)uihIntToId=new UIntHashtable(UML.INITIAL_CAPACITY,UML.LOAD_FACTOR);
         uihIntToId.put(index,this);
      }
      else index=0;
      this.refCount=0;
      this.label=null;
      this.uuid=null;
      this.href=null;
      this.uuidRef=null;
      this.deleted=false;
      this.loaded=true;
   }

   /**
    * Adds a link of the specified type from this Id to the destination Id.
    * Equivalent to <CODE>UML.instance().add(this,type,destination)</CODE>.
    * @param type is the type of link to be added to the model.
    * @param destination is an existing Id that this Id references in the model.
    * @exception UMLException if the link cannot be added.
    */
   public void add(Link type,Id destination) throws UMLException
   {
      UML.instance().add(this,type,destination);
   }
  /**
   * Creates another Id from this Id using the specified name
   * and returns it.
   * @param type is the type of construct to add to the model.
   * @param containerLink is passed on to the UML class.
   * @see Type
   * @exception UMLException if the new object is not added to the model.
   */
   public Id add(Type type,String name,boolean containerLink) throws UMLException
   {
      return UML.instance().add(this,type,name,containerLink);
   }
  /**
   * Creates another Id from this Id using the specified name
   * and returns it.
   * @param type is the type of construct to add to the model.
   * @see Type
   * @exception UMLException if the new object is not added to the model.
   */
   public Id add(Type type,String name) throws UMLException
   {
      return UML.instance().add(this,type,name);
   }

  /**
   * Registers an event listener for this Id.
   * @param aListener is the listener to be registered to this Id.
   * @exception UMLException if the listener cannot be registered.
   */
   public void addListener(EventListener aListener) throws UMLException
   {
      UML.instance().addListener(this,aListener);
   }

   /**
    * Appends value to the Vector for key, creating the Vector on first use. A null key is ignored,
    * and adding the same Id twice lists it twice.
    */
   private void addToDictionary(Dictionary h,String key,Id value)
   {
      if (key == null)
         return;
      Vector v=(Vector)h.get(key);
      if (v != null)
         v.addElement(value);
      else
      {
         // Starts with room for one Id and grows by ten.
         v=new Vector(1,10);
         v.addElement(value);
         h.put(key,v);
      }
   }

   private void addToLabelHash(String key,Id value)
   {
     if(UML.instance().isSaveMemory())
     {
         if(uhLabelToId==null)uhLabelToId=new UHashtable(UML.INITIAL_CAPACITY,UML.LOAD_FACTOR);
         addToDictionary(uhLabelToId,key,value);
         return;
      }
      if (hLabelToId == null)
         hLabelToId=new Hashtable(UML.INITIAL_CAPACITY,UML.LOAD_FACTOR);

      addToDictionary(hLabelToId,key,value);
   }

   /**
    * Works like addToDictionary, but the Vector is put back even when it already existed, which
    * also registers a newly made one. A null key is ignored.
    */
   private void addToUUIDHash(String key,Id value)
   {
      if (key == null)
         return;

     if(UML.instance().isSaveMemory())
     {
         if(uhUUIDToId==null)uhUUIDToId=new UHashtable(UML.INITIAL_CAPACITY,UML.LOAD_FACTOR);
         Vector v =(Vector)uhUUIDToId.get(key);
         if (v == null)
           v=new Vector(1);
         v.addElement(value);
         uhUUIDToId.put(key,v);
         return;
      }
      if (hUUIDToId == null)
         hUUIDToId=new Hashtable(UML.INITIAL_CAPACITY,UML.LOAD_FACTOR);

      Vector v=(Vector)hUUIDToId.get(key);
      if (v == null)
         v=new Vector(1);
      v.addElement(value);
      hUUIDToId.put(key,v);
   }

  /**
   * Checks the constraints associated with this Id.
   * @param recursive is passed on to the UML class.
   * @exception UMLException if the check fails.
   */
  public void check(boolean recursive) throws UMLException
  {
     UML.instance().check(this,recursive);
  }

  /**
   * Clears all Id lookup tables and resets the sequence counter.
   */
  static void clear()
  {
     // Only the tables are emptied. Existing Ids keep their index and fields, but in save-memory
     // mode their values are gone from the tables.
     if(hLabelToId!=null)
     {
        hLabelToId.clear();
     }
     if(uhLabelToId!=null)
     {
        uhLabelToId.clear();
     }
     if(hUUIDToId!=null)
     {
        hUUIDToId.clear();
     }
     if(uhUUIDToId!=null)
     {
        uhUUIDToId.clear();
     }
     if(uihIntToId!=null)
     {
         uihIntToId.clear();
     }
     if(lhIntToLabel!=null)
     {
         lhIntToLabel.clear();
     }
     if(lhIntToUUID!=null)
     {
          lhIntToUUID.clear();
     }
     if(lhIntToUUIDRef!=null)
     {
          lhIntToUUIDRef.clear();
     }
     if(lhIntToHref!=null)
     {
          lhIntToHref.clear();
     }
     // Set to 1, not 0, so the first Id created after clear() gets index 2.
     count=1;
  }

  /**
   * Public access to the method used to create globally unique ids in
   * the model.
   * @return a string containing a new UUID.
   */
   public static String createUUID()
   {
      return makeUUID();
   }

  /**
   * Deletes this Id from the model and returns a vector of the Ids deleted.
   * @see UML#delete(Id)
   * @return collection of deleted Ids.
   * @exception UMLException if the delete fails.
   */
   public Vector delete() throws UMLException
   {
      return UML.instance().delete(this);
   }

  /**
   * Deletes the link of the specified type from this Id to the destination Id.
   * @param link is the type of link between Ids.
   * @param destination is an existing Id related to this Id in the model.
   */
   public void delete(Link link,Id destination) throws UMLException
   {
      UML.instance().delete(this,link,destination);
   }

  /**
   * Returns a vector of the Ids reached by this link from this Id.
   * @param link is the type of link to an Id relative to this Id.
   * @param recursive is passed on to the UML class.
   * @see Id#getType()
   * @exception UMLException if link is not valid for this Id.
   * @return a vector of Ids using link from this Id or null.
   */
   public Vector get(Link link,boolean recursive) throws UMLException
   {
      return UML.instance().get(this,link,recursive);
   }

  /**
   * Returns a String containing the value of the property.
   * @see UML#get(Id,Property)
   * @exception UMLException if the Property is invalid for this Id.
   */
   public String get(Property property) throws UMLException
   {
      return UML.instance().get(this,property);
   }

  /**
   * Returns a collection of the Ids of the specified construct type
   * related to this Id.
   * @param constructType is the type of construct.
   * @param criteria is passed on to the UML class.
   * @param recursive is passed on to the UML class.
   * @exception UMLException if an invalid construct type is specified.
   * @return collection of Ids of the specified construct.
   */
   public Vector get(Type constructType,Vector criteria,boolean recursive)
                                                          throws UMLException
   {
      return UML.instance().get(this,constructType,criteria,recursive);
   }

  /**
   * Returns a collection of the Ids of the specified construct type
   * related to this Id.
   * @param constructType is the type of construct.
   * @exception UMLException if an invalid construct type is specified.
   * @return collection of Ids of the specified construct.
   */
   public Vector get(Type constructType,boolean recursive)
                                                          throws UMLException
   {
      return UML.instance().get(this,constructType,recursive);
   }

  /**
   * Returns a String containing the value of the specified property.
   * @param property is the name of a property associated with an id
   * in the model.
   * @exception UMLException if property is invalid.
   * @return string associated with property for Id.
   */
   public String get(String property) throws UMLException
   {
      return UML.instance().get(this,property);
   }

  /**
   * Returns a String containing the value of the specified tag in the
   * specified set.
   * @param set is the name of a set of tags associated with an id
   * in the model.
   * @exception UMLException if tag is invalid.
   * @return string associated with tag for Id.
   */
   public String get(String set,String tag) throws UMLException
   {
      return UML.instance().get(this,set,tag);
   }

   Construct getConstruct()
   {
      return construct;
   }

  /**
   * Returns the type of the construct of this Id.
   * @see Type Type class
   * @return type of construct of this Id.
   */
   public Type getType()
   {
      // Delegates to the shared construct, so every Id made with the same construct reports the
      // same type.
      return construct.getType();
   }

  /**
   * Returns the Id registered under the specified sequence number.
   * @param index is the sequence number of an Id.
   * @return Id stored in hashtable or null.
   */
   public static Id getId(int index)
   {
      // The table is created here if missing, so an unknown index yields null.
      if(uihIntToId==null)uihIntToId=new UIntHashtable(UML.INITIAL_CAPACITY,UML.LOAD_FACTOR);
      return((Id)uihIntToId.get(index));
   }


  /**
   * Returns the first Id associated to the specified UUID.
   * @param uuid is the UUID of a construct.
   * @return Id stored in hashtable or null.
   */
   public static Id getId(String uuid)
   {
      // A null or unknown UUID gives null. Otherwise this returns the first Id in the Vector, the
      // earliest still registered under that UUID.
      if(uuid==null) return(null);
      if(UML.instance().isSaveMemory())
      {
         if(uhUUIDToId==null)return(null);
         Vector v=(Vector)uhUUIDToId.get(uuid);
         if (v == null)
            return(null);
         return((Id)v.firstElement());
      }
      if (hUUIDToId == null)
         return(null);
      Vector v=(Vector)hUUIDToId.get(uuid);
      if (v == null)
         return(null);
      return ((Id)v.firstElement());
   }

  /**
   * Returns a collection of the Ids associated to the specified label.
   * @param label is the label (name) of a construct.
   * @return collection of Ids stored in hashtable or null.
   */
   public static Vector getIds(String label)
   {
      // A label not found gives null. In normal mode, once the table exists, a null label reaches
      // Hashtable.get and throws NullPointerException.
      if(UML.instance().isSaveMemory())
      {
         if(uhLabelToId!=null)return((Vector)uhLabelToId.get(label));
      }
      else if(hLabelToId!=null)return((Vector)hLabelToId.get(label));
      return(null);
   }

  /**
   * Returns a vector of the Ids having the specified UUID.
   * If no Ids are found, then returns null.
   * @param uuid is the UUID.
   * @return a collection of Ids that are associated with the specified UUID
   */
   public static Vector getIdsFromUUID(String uuid)
   {
      if(uuid==null) return(null);
      if(UML.instance().isSaveMemory())
      {
         if(uhUUIDToId==null)return(null);
         return((Vector)uhUUIDToId.get(uuid));
      }
      if (hUUIDToId == null)
         return(null);
      return((Vector)hUUIDToId.get(uuid));
   }

  /**
   * Returns the href string associated with this Id or NULL if none was found.
   * @return String containing the href or null.
   */
   public String getHref()
   {
      // Only the store for the current mode is consulted.
      if(UML.instance().isSaveMemory())
      {
         if(lhIntToHref==null)return(null);
         return((String)lhIntToHref.get(index));
     }
     return(this.href);
   }

   /**
    * Return the integer associated with the Id.
    */
    int getInt()
    {
        return(index);
    }


  /**
   * Returns the label string associated with this Id or NULL if none was found.
   * @return String containing the label or null.
   */
   public String getLabel()
   {
      if(UML.instance().isSaveMemory())
      {
         if(lhIntToLabel==null)return(null);
         return((String)lhIntToLabel.get(index));
     }
     return(this.label);
   }

  /**
   * Returns a vector containing the Links for this Id.
   * @see UML#getLinks(Id)
   * @exception UMLException if the links cannot be retrieved.
   * @return vector containing the links for the Id.
   */
   public Vector getLinks() throws UMLException
   {
      return UML.instance().getLinks(this);
   }

      /**
       * Returns a vector of the properties for this Id.
       * @return the properties for this Id.
       */
   public Vector getProperties() throws UMLException
   {
      return(UML.instance().getProperties(this));
   }

   /**
    * Gets the reference count of this Id.
    */
   int getRefCount()
   {
      return(refCount);
   }

  /**
   * Returns a vector containing the sets for this Id.
   * @see UML#getSets(Id)
   * @exception UMLException if the sets cannot be retrieved.
   * @return vector containing the sets for the Id.
   */
   public Vector getSets() throws UMLException
   {
      return UML.instance().getSets(this);
   }

  /**
   * Returns a vector of Tag Ids with the specified name for this Id.
   * @param name is the name of the tag.
   * @return vector of Tag Ids or null.
   * @exception UMLException if the tags cannot be retrieved.
   */
   public Vector getTags(String name) throws UMLException
   {
      return UML.instance().getTags(this,name);
   }

  /**
   * Returns the UUID associated to this Id or creates one if
   * this Id does not already have a UUID set.
   * @return a string containing the UUID assigned to this ID.
   */
   public String getUUID()
   {
     // Reads the stored UUID without creating one, as retrieveUUID() does.
     String localUUID=null;

     if(UML.instance().isSaveMemory())
     {
        if(lhIntToUUID!=null)localUUID=(String)lhIntToUUID.get(index);
     }
     else localUUID=this.uuid;

     // With no UUID yet, one is made and registered, so later calls and getId(String) see the same
     // value. If setUUID throws, the new UUID is still returned but not stored, and the next call
     // makes another.
     if (localUUID == null)
     {
         try
         {
            localUUID=makeUUID();
            setUUID(localUUID);
         }
         catch(UMLException e) { }
     }

     return(localUUID);
   }

  /**
   * Returns the UUIDREF associated to this Id or null if
   * this Id does not have a UUIDREF set.
   * @return a string containing the UUIDREF assigned to this ID.
   */
   public String getUUIDREF()
   {
     String localUUIDREF=null;

     if(UML.instance().isSaveMemory())
     {
        if(lhIntToUUIDRef!=null)
           localUUIDREF=(String)lhIntToUUIDRef.get(index);
     }
     else localUUIDREF=this.uuidRef;

     return(localUUIDREF);
   }

  /**
   * Returns true if the Id has been marked as deleted or false otherwise.
   * @return true or false.
   */
   public boolean isDeleted()
   {
     return(deleted);
   }

  /**
   * Indicates whether this Id has been marked as loaded.
   * @return the loaded flag.
   */
   public boolean isLoaded()
   {
      return loaded;
   }

   // Make a UUID
   private static String makeUUID()
   {
      return(UUID.uuid());
   }

  /**
   * Removes the specified id from the lookup tables and marks it as
   * deleted.  This method does not check for validity or delete
   * related Ids.
   * @param id is a UML object in the model.
   */
   static void remove(Id id)
   {

    // In save-memory mode the label and UUID are in the integer tables, so they are copied into
    // the fields first. The lookup removal below needs them as keys. The href and UUIDREF stay in
    // their tables.
    if (UML.instance().isSaveMemory())
    {
       if(lhIntToLabel!=null)
       {
         id.label=(String)lhIntToLabel.get(id.index);
         lhIntToLabel.remove(id.index);
       }
       if(lhIntToUUID!=null)
       {
         id.uuid=(String)lhIntToUUID.get(id.index);
         lhIntToUUID.remove(id.index);
       }
       // After this, getId(int) no longer finds the Id.
       if(uihIntToId!=null)uihIntToId.remove(id.index);
    }
    id.removeFromLabelHash(id.label);
    id.removeFromUUIDHash(id.uuid);
    id.label=null;
    id.uuid=null;
    // The Id is marked deleted, but its construct, index and refCount are unchanged.
    id.deleted=true;
  }

  /**
   * Returns the stored UUID or null. Unlike getUUID(), it never creates one.
   */
  String retrieveUUID()
  {
     if(UML.instance().isSaveMemory())
     {
        if(lhIntToUUID!=null)
        {
           return((String)lhIntToUUID.get(index));
        }
        else return(null);
     }
     return(this.uuid);
  }

   /**
    * Removes one occurrence of id from the Vector under key and drops the key when the Vector
    * becomes empty. A value that is not a Vector drops the key whatever it holds. A null table or
    * key does nothing.
    */
   private void removeFromDictionary(Dictionary dictionary,String key,Id id)
   {
      if(dictionary==null || key==null) return;
      Object o=dictionary.get(key);
      if (o != null)
      {
         if (o instanceof Vector)
         {
            ((Vector)o).removeElement(id);
            if (((Vector)o).size() == 0)
               dictionary.remove(key);
         }
         else
            dictionary.remove(key);
      }
   }

   private void removeFromLabelHash(String key)
   {
     if(UML.instance().isSaveMemory())
     {
         removeFromDictionary(uhLabelToId,key,this);
      return;
     }

    removeFromDictionary(hLabelToId,key,this);
   }

   private void removeFromUUIDHash(String key)
   {

      if(UML.instance().isSaveMemory())
      {
        removeFromDictionary(uhUUIDToId,key,this);
        return;
      }

      removeFromDictionary(hUUIDToId,key,this);
   }

  /**
   * Removes a listener from this Id.
   * @param listener is a listener registered to this Id.
   */
   public void removeListener(EventListener listener) throws UMLException
   {
      UML.instance().removeListener(this,listener);
   }

   /**
   * Saves the model beginning at this Id.
   * @param directory is the location where the model will be stored.
   * @param saveType is passed on to the UML class.
   * @exception Exception if an error occurs while saving.
   */
   public void save
   (
      String directory,
      int saveType
   )
   throws Exception
   {
      // The UML save takes a list of root Ids, so this Id is wrapped in a one-element Vector, with
      // an empty list of warnings.
      Vector v=new Vector(1);
      v.addElement(this);
      UML.instance().save(v,directory,saveType,new Vector());
   }

  /**
   * Saves the model beginning at this Id, adding any warnings to the given
   * vector.
   * @param directory is the location where the model will be stored.
   * @param saveType is passed on to the UML class.
   * @exception Exception if an error occurs while saving.
   */
   public void save
   (
      String directory,
      int saveType,
      Vector warnings
   )
   throws Exception
   {
      Vector v=new Vector(1);
      v.addElement(this);
      UML.instance().save(v,directory,saveType,warnings);
   }
       /**
        * Same as the directory form, but the model is written into the given zip stream.
        */
       public void save(ZipOutputStream zos,int saveType,Vector warnings) throws Exception
{
      Vector v=new Vector(1);
      v.addElement(this);
      UML.instance().save(v,zos,saveType,warnings);
}
  /**
   * Sets the specified property of this Id to the String value passed as a parameter.
   * @see Property
   * @exception UMLException if the property could not be set.
   */
   public void set(Property property,String value) throws UMLException
   {
      UML.instance().set(this,property,value);
   }

  /**
   * Sets the specified property name on this Id to the specified value.
   * @see UML#set(Id,String,String)
   * @exception UMLException if the property could not be set.
   */
   public void set(String name,String value) throws UMLException
   {
      UML.instance().set(this,name,value);
   }

  /**
   * Sets the specified property name on this Id to the specified value.
   * @see UML#set(Id,String,String,String)
   * @exception UMLException if the property could not be set.
   */
   public void set(String set,String tag,String value) throws UMLException
   {
      UML.instance().set(this,set,tag,value);
   }

   /**
    * Marks the Id as being deleted.
    * @param flag is a boolean value indicating whether the Id should be marked
    *  as deleted or not.
    */
   public void setDeleted(boolean flag)
   {
      this.deleted=flag;
   }

  /**
   * Sets the href string associated with this Id.  A null value removes
   * the href.
   */
   public void setHref(String value)
   {
      // The old href is read into the field only to learn whether there is an entry to remove. The
      // field is then cleared in either mode.
      if(UML.instance().isSaveMemory())
      {
         if(lhIntToHref!=null)
         {
            this.href=(String)lhIntToHref.get(index);
            if(this.href!=null)
            {
              lhIntToHref.remove(index);
            }
         }
      }
      this.href=null;
      if(UML.instance().isSaveMemory())
      {
         if(value!=null)
         {
            // The table is created lazily, with blocks of 1001 keys. A null value stores nothing,
            // so the href ends up removed.
            if(lhIntToHref==null)
               lhIntToHref=new LargeHashtable(UML.LARGE_SIZE,"mhih");
            lhIntToHref.put(index,value);
         }
      }
      else this.href=value;
   }

  /**
   * Sets the label associated with this Id and updates the label lookup
   * table.  A null value removes the label.
   * @param value is the label.
   */
   public void setLabel(String value)
   {
      // The old label must be fetched from the table before removeFromLabelHash. Otherwise the Id
      // would stay listed under it in the label lookup.
      if(UML.instance().isSaveMemory())
      {
         if(lhIntToLabel!=null)
         {
            this.label=(String)lhIntToLabel.get(index);
            if(this.label!=null)
            {
              lhIntToLabel.remove(index);
            }
         }
      }
      // In normal mode this.label already holds the old label.
      removeFromLabelHash(this.label);
      this.label=null;
      if(UML.instance().isSaveMemory())
      {
         if(value!=null)
         {
            if(lhIntToLabel==null)
               lhIntToLabel=new LargeHashtable(UML.LARGE_SIZE,"mhil");
            lhIntToLabel.put(index,value);
         }
      }
      else this.label=value;

      // A null value is not added, so after setLabel(null) the Id is listed under no label.
      addToLabelHash(value,this);
   }

  /**
   * Sets the loaded flag.
   * @see Id#isLoaded()
   * @param bool is the new value of the loaded flag.
   */
   public void setLoaded(boolean bool)
   {
      loaded=bool;
   }

   /**
    * Sets the reference count of this Id.
    */
   void setRefCount(int i)
   {
      refCount=i;
   }

  /**
   * Sets the UUID associated with this Id and updates the UUID lookup
   * table.  A null value removes the UUID.
   * @param uuid is the value of the uuid or a null.
   * @exception UMLException if the UUID cannot be set.
   */
   public void setUUID(String uuid) throws UMLException
   {
      // Get the existing UUID
      if(UML.instance().isSaveMemory())
      {
         // As in setLabel, the old UUID is fetched first so that it can be unregistered.
         if(lhIntToUUID!=null)
         {
            this.uuid=(String)lhIntToUUID.get(index);
            if(this.uuid!=null)lhIntToUUID.remove(index);
         }
      }
      removeFromUUIDHash(this.uuid);
      this.uuid=null;
      // A null UUID stops here, after the old one has been unregistered.
      if (uuid == null)
         return;
      if(UML.instance().isSaveMemory())
      {
         if(lhIntToUUID==null)
            lhIntToUUID=new LargeHashtable(UML.LARGE_SIZE,"mhiu");
         lhIntToUUID.put(index,uuid);
      }
      else this.uuid=uuid;
      // Registered under the new UUID in both modes, so getId(String) and getIdsFromUUID find it.
      addToUUIDHash(uuid,this);
   }

  /**
   * Sets the UUIDREF associated with this Id.  A null value removes
   * the UUIDREF.
   */
   public void setUUIDREF(String uuidRef)
   {
      // The UUIDREF is stored but kept out of every lookup table, so no Id can be found by it.
      if(UML.instance().isSaveMemory())
      {
         if(lhIntToUUIDRef!=null)
         {
            this.uuidRef=(String)lhIntToUUIDRef.get(index);
            if(this.uuidRef!=null)lhIntToUUIDRef.remove(index);
         }
      }
     this.uuidRef=null;
     if (uuidRef == null)
        return;
     if(UML.instance().isSaveMemory())
     {
        if(lhIntToUUIDRef==null)
           lhIntToUUIDRef=new LargeHashtable(UML.LARGE_SIZE,"mhiur");
        lhIntToUUIDRef.put(index,uuidRef);
        return;
     }
     this.uuidRef=uuidRef;
  }


  /**
   * Returns the string used to represent the Id. This uses the label,
   * if found, and then the UUID, if found.
   * If neither is found, the overriden method in super is called.
   * @return label or UUID string associated with Id.
   */
   public String toString()
   {
      // Label first, then UUID. A missing UUID is not created here, unlike in getUUID().
      if(UML.instance().isSaveMemory())
      {
         if(lhIntToLabel!=null && lhIntToLabel.get(index)!=null)
            return((String)lhIntToLabel.get(index));
         if(lhIntToUUID!=null)
         {
            String localUUID=(String)lhIntToUUID.get(index);
            if(localUUID!=null)return(localUUID);
         }
      }
      else
      {
         if(label!=null) return(label);
         if(uuid!=null)return(uuid);
      }
      // With neither set, this is Object.toString(): class name and hash code.
      return super.toString();
   }
}
