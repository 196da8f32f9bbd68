package com.ibm.eom;

import java.util.Enumeration;
import java.util.Vector;

// Parses command strings and executes the matching Model calls, returning
// the results (or an error message) as a string.
class StringAPI
{
   private static final String copyright =
      "Licensed Materials-Property of Example Corp\n" +
      "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

   //<p>Keyword standing for a null value
   private final String NULL = "ModelAPI.null";

   //<p>Last id manipulated by model
   private Id lastId;

   //<p>Handle to metamodel manager
   private MetamodelManager mm;

   //<p>Singleton instance of this class
   private static StringAPI instance = null;

   //<p>Constant for String prefix
   private final String STRING_PREFIX = "String.";

   //<p>Start initializing
   private StringAPI()
   {
      // The metamodel manager is fetched once, and all construct lookups go through it.
      mm = MetamodelManager.instance();
   }

   //<p>Build the criteria list for a type query from the arguments between the type and the boolean
   private void assembleCriteria(Vector res, String[] input)
   {
      // start at 4th argument
      for (int i = 3; i < input.length - 1; i++)
      {
         // see if argument is a property
         Object t = null;
         // Arguments starting with "String." are never looked up as metamodel constructs, so they
         // enter the criteria as plain strings.
         if (!input[i].startsWith(STRING_PREFIX))
         {
            t = mm.getMMConstruct(input[i]);
         }

         if (t != null && t instanceof Property)
         {
            // A property is followed by its value, and the two are added as a pair. The value is
            // consumed only if it is not the final nested flag. For example, get id T P x true
            // gives [P, "x"], and get id T P true gives [P].
            res.addElement(t);
            if (i+1 < input.length -1)
            {
               i++;
               res.addElement(input[i]);
            }
         }
         else
         {
            Object l = null;
            if (!input[i].startsWith(STRING_PREFIX))
            {
               l = mm.getMMConstruct(input[i]);
            }
            if (l != null && l instanceof Link)
            {
               // A link is followed by its target. The target is resolved through getId, so a
               // label can be used where an id is expected.
               res.addElement(l);
               if (i+1 < input.length -1)
               {
                  i++;
                  Id id = getId(input[i]);

                  // special processing for getUUID and getLabel
                  //  (otherwise user could never get via id)
                  if (id != null)
                     res.addElement(id);
                  else
                     res.addElement(input[i]);
               }
            }
            else
               res.addElement(input[i]);
         }
      }
   }

   //<p>Execute String API
   public String execute(String input)
   {
      // A null or blank command returns null rather than an error string.
      if (input == null)
         return null;
      // The command is chosen by an exact, case-sensitive match on the first word.
      String[] newInput = getWords(input);
      if (newInput == null)
         return null;

      // API: add id md
      if (newInput[0].equals("add"))
         return executeAdd(newInput);

      // API: create md
      if (newInput[0].equals("create"))
         return executeCreate(newInput);

      // API: delete id | del id
      if (newInput[0].equals("delete") || newInput[0].equals("del"))
         return executeDelete(newInput);

      // API: get id option
      if (newInput[0].equals("get"))
         return executeGet(newInput);

      // API: getFilePath
      if (newInput[0].equals("getFilePath"))
         return executeGetFilePath(newInput);

      // API: getHref [id]
      if (newInput[0].equals("getHref"))
         return executeGetHref(newInput);

      // API: getLinks id
      if (newInput[0].equals("getLinks"))
         return executeGetLinks(newInput);

      // API: getLoadIds
      if (newInput[0].equals("getLoadIds"))
         return executeGetLoadIds(newInput);

      // API: getProperties id
      if (newInput[0].equals("getProperties"))
         return executeGetProperties(newInput);

      // API: getSession
      if (newInput[0].equals("getSession"))
         return executeGetSession(newInput);

      // API: getSets
      if (newInput[0].equals("getSets"))
         return executeGetSets(newInput);

      // API: getTags
      if (newInput[0].equals("getTags"))
         return executeGetTags(newInput);

      // API: getUUID [ id ]
      if (newInput[0].equals("getUUID"))
         return executeGetUUID(newInput);

      // API: getUUIDREF [ id ]
      if (newInput[0].equals("getUUIDREF"))
         return executeGetUUIDREF(newInput);

      // API: isLoaded [ id ]
      if (newInput[0].equals("isLoaded"))
         return executeIsLoaded(newInput);

      // API: load type size prefetch
      if (newInput[0].equals("load"))
         return executeLoad(newInput);

      // API: save id1...idn dir n
      if (newInput[0].equals("save"))
         return executeSave(newInput);

      // API:  set id (prop|tag) propValue
      if (newInput[0].equals("set"))
         return executeSet(newInput);

      // API: setFilePath path
      if (newInput[0].equals("setFilePath"))
         return executeSetFilePath(newInput);

      // API: setLabel [ newLabel ]
      if (newInput[0].equals("setLabel"))
         return executeSetLabel(newInput);

      // API: setLog [true | false]
      if (newInput[0].equals("setLog"))
         return executeSetLog(newInput);

      // API: setUUID [ newUuid ]
      if (newInput[0].equals("setUUID"))
         return executeSetUUID(newInput);

      // API: setUUIDREF [ newUuidRef ]
      if (newInput[0].equals("setUUIDREF"))
         return executeSetUUIDREF(newInput);

      // API: setSaveMemory [true | false]
      if (newInput[0].equals("setSaveMemory"))
         return executeSetSaveMemory(newInput);

      // illegal method
      return "Error:  Illegal method name";
   }

   //<p>add id type [name] [contains] => String(id: new id)
   // add id link toId => String()
   private String executeAdd(String[] params)
   {
      if (params.length < 3)
         return "Error:  Null parameter exception";

      // verify the id passed in
      Id sourceId = getId(params[1]);
      if (sourceId == null)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // see if the type exists
      Object md;
      if (!params[2].startsWith(STRING_PREFIX))
      {
         md = mm.getMMConstruct(params[2]);
      }
      else
      {
         md = null;
      }
      if (md == null)
         return "Error:  Illegal metamodel construct: '" + params[2]+ "'";

      // add a link to the source Id...
      if (md instanceof Link)
      {
         return executeAddLink(sourceId, (Link) md, params);
      }

      // ... or create a new Id with a type...
      else if (md instanceof Type)
      {
         Type type = (Type) md;
         String name = null;
         // When the fourth argument is omitted, the new id is contained by default.
         boolean contains = true;

         if (params.length > 3)
            name = params[3];
         if (params.length > 4)
         {
            if (params[4].equals("false"))
               contains = false;
            else if (params[4].equals("true"))
               contains = true;
            else
               return "Error:  Illegal boolean value: '" + params[4] + "'";
         }

         // add a new id to the model
         try
         {
            // Only adding a new typed id updates lastId. Adding a link leaves it unchanged.
            lastId = Model.instance().add(sourceId, type, name, contains);
         }
         catch (ModelException e)
         {
            return printException(e);
         }
         return lastId.toString();
      }

      // ... otherwise it's an error
      else
      {
         return new String("Error:  Not a type or link: '" +
                          params[2] + "'");
      }
   }

   // add id assoc toId  => String()
   private String executeAddLink(Id id, Link assoc, String[] params)
   {
      // A missing target id is reported as a null parameter, while extra words are reported as a
      // wrong count.
      if (params.length < 4)
         return new String("Error:  Null Parameter exception");
      if (params.length != 4)
         return "Error:  Wrong number of parameters";

      // verify the id passed in
      Id sourceId = getId(params[3]);
      if (sourceId == null)
         return "Error:  Bad id exception -- id: '" + params[3] + "'";

      // add the link
      try
      {
         Model.instance().add(id, assoc, sourceId);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return "";
   }

   // create md => String(id: id, size(n): 1)   [created single object]
   private String executeCreate(String[] params)
   {
      if (params.length < 2)
         return "Error:  Null parameter exception";

      // get the type metamodel construct...
      Object md = mm.getMMConstruct(params[1]);
      if (md == null || !(md instanceof Type))
         return "Error:  Illegal type: " + params[1];

      Id id = null;
      try
      {
         id = Model.instance().create((Type) md);
      }
      catch (ModelException e)
      {
         return printException(e);
      }

      // remember the id
      if (id != null)
         lastId = id;

      // create a vector with the results
      Vector res = new Vector(1);
      res.addElement(id);

      return printVector(res);
   }

   // delete id | del id => String(id: id, size(n): 1)
   // delete id assoc toId | del id assoc toId => String()
   private String executeDelete(String[] params)
   {
      if (params.length < 2)
         return "Error:  Null parameter exception";
      // Two words delete an object and four delete a link. Any other count is rejected.
      if (params.length == 2)
         return executeDeleteId(params);
      else if (params.length == 4)
         return executeDeleteAssoc(params);
      else
         return "Error:  Wrong number of parameters";
   }

   //<p>delete id assoc toId => String()
   private String executeDeleteAssoc(String[] params)
   {
      if (params.length < 4)
         return "Error:  Null parameter exception";

      // check id
      Id id = getId(params[1]);
      if (id == null  )
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // get link
      Object link = null;
      if (!params[2].startsWith(STRING_PREFIX))
      {
         link = mm.getMMConstruct(params[2]);
      }
      if (link == null || !(link instanceof Link))
         return "Error:  Illegal link name: '" + params[2] + "'";

      // check toId
      Id toId = getId(params[3]);
      if (toId == null)
         return "Error:  Bad Id exception -- id: '" + params[3] + "'";

      // delete link
      try
      {
         Model.instance().delete(id, (Link) link, toId);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return "";
   }

   //<p>delete id => deleted ids
   private String executeDeleteId(String[] params)
   {
      // check id
      Id id = getId(params[1]);
      if (id == null)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // delete object
      Vector results = null;
      try
      {
         results = Model.instance().delete(id);
      }
      catch (ModelException e)
      {
         return printException(e);
      }

      return printVector(results);
   }

   // get id property                 => 'value'
   //     id link order               => linked ids
   //     id type [criteria] nested   => instances of the type
   //     id [set] tag                => 'value'
   private String executeGet(String[] params)
   {
      if (params.length < 3)
         return "Error:  Null parameter exception";

      // check id...
      Id id = getId(params[1]);
      if (id == null)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // check metamodel construct...
      Object md = null;
      if (!params[2].startsWith(STRING_PREFIX))
      {
         md = mm.getMMConstruct(params[2]);
      }
      // An unresolved name with a Link., Type. or Property. prefix is an error. Any other
      // unresolved name falls through to a tag lookup.
      if (md == null && (params[2].startsWith("Link.") ||
                         params[2].startsWith("Type.") ||
                         params[2].startsWith("Property.")))
         return "Error:  Illegal metamodel construct '" + params[2] + "'";

      // get the link values...
      if (md != null && md instanceof Link)
      {
         return executeGetLink(id, (Link) md, params);
      }

      // ... or get the instances of the type
      else if (md != null && md instanceof Type)
      {
         return executeGetType(id, (Type) md, params);
      }

      // ... or get the property value
      else if (md != null && md instanceof Property)
      {
         return executeGetProperty(id, (Property) md);
      }

      // ... or get the tag value
      else if (params.length == 3)
      {
         // With three words the tag is read without a set, which is passed as an empty set name.
         return executeGetTag(id, "", params[2]);
      }
      else if (params.length == 4)
      {
         if (params[2].startsWith(STRING_PREFIX))
         {
            // With four words, a "String." prefix is stripped, so a set name that collides with a
            // construct name can still be addressed.
            return executeGetTag(id, params[2].substring(STRING_PREFIX.length()), params[3]);
         }
         else
         {
            return executeGetTag(id, params[2], params[3]);
         }
      }
      else
      {
         return "Error:  Wrong number of parameters";
      }
   }

   //<p>get id link order => linked ids
   private String executeGetLink(Id id, Link link, String[] params)
   {
      if (params.length < 4)
         return "Error:  Null parameter exception";

      // get boolean value...
      boolean order = false;
      // The order flag must be the literal "true" or "false". Anything else is an error, not a
      // default.
      if (params[3].equals("true"))
         order = true;
      else if (params[3].equals("false"))
         order = false;
      else
         return "Error:  Illegal boolean value: '" + params[3] + "'";

      // get the link...
      Vector linked = null;
      try
      {
         linked = Model.instance().get(id,link,order);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return printVector(linked);
   }

   //<p>getFilePath => path
   private String executeGetFilePath(String[] params)
   {
      if (params.length > 1)
         return "Error:  Wrong number of parameters";

      return Model.instance().getFilePath();
   }

   //<p>getHref [ id ] => href   [set lastId]
   private String executeGetHref(String[] params)
   {
      if (params.length > 2)
         return "Error:  Wrong number of parameters";
      // A given id replaces lastId even when the lookup fails, which leaves lastId null and no
      // current id for later commands.
      if (params.length == 2)
         lastId = getId(params[1]);

      // check if there is an id
      if (lastId == null)
         return "Error:  No current id.";

      return lastId.getHref();
   }

   //<p> getLinks id
   private String executeGetLinks(String[] params)
   {
      if (params.length < 2)
         return "Error:  Null parameter exception";

      // check id
      Id id = getId(params[1]);
      if (id == null)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // get links...
      Vector linked = null;
      try
      {
         linked = Model.instance().getLinks(id);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return printVector(linked);
   }

   //<p>getLoadIds => loaded ids
   private String executeGetLoadIds(String[] params)
   {
      if (params.length > 1)
         return "Error:  Too many input parameters";

      return printVector(Model.instance().getLoadIds());
   }

   //<p> getProperties id
   private String executeGetProperties(String[] params)
   {
      if (params.length < 2)
         return "Error:  Null parameter exception";

      // check id
      Id id = getId(params[1]);
      if (id == null)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // get the values...
      Vector results = null;
      try
      {
         results = Model.instance().getProperties(id);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return printVector(results);
   }

   //<p>get id property => 'value'
   private String executeGetProperty(Id id, Property prop)
   {
      // get property value
      String value = null;
      try
      {
         value = Model.instance().get(id, prop);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      // A null value is returned unquoted, while any other value is wrapped in single quotes, so
      // an empty value shows as '' and stays distinct from null.
      if (value == null)
         return value;
      else
         return "'" + value + "'";
   }

   //<p>getSession => String()   [set lastId]
   private String executeGetSession(String[] params)
   {
      if (params.length != 1)
         return "Error:  Wrong number of parameters";
      else
      {
         // The session id becomes the current id used by the set and get commands that work on
         // lastId.
         lastId = Model.instance().getSession();
         return "";
      }
   }

   //<p> getSets id
   private String executeGetSets(String[] params)
   {
      if (params.length < 2)
         return "Error:  Null parameter exception";

      // check id
      Id id = getId(params[1]);
      if (id == null)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // get sets...
      Vector sets = null;
      try
      {
         sets = Model.instance().getSets(id);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return printVector(sets);
   }

   //<p>get id [set] tag => 'value'
   private String executeGetTag(Id id, String setName, String tagName)
   {
      // get tag value
      String value = null;
      try
      {
         value = Model.instance().get(id, setName, tagName);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      // Same quoting rule as for properties: null stays null, and other values are wrapped in
      // single quotes.
      if (value == null)
         return value;
      else
         return "'" + value + "'";
   }

   //<p> getTags id inSet
   private String executeGetTags(String[] params)
   {
      if (params.length < 3)
         return "Error:  Null parameter exception";

      // check id
      Id id = getId(params[1]);
      if (id == null)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // get tags...
      Vector tags = null;
      try
      {
         // The third word names the set whose tags are listed.
         tags = Model.instance().getTags(id, params[2]);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return printVector(tags);
   }

   //<p>get id type [criteria] nested => instances of the type
   private String executeGetType(Id id, Type type, String[] params)
   {
      if (params.length < 4)
         return "Error:  Wrong number of parameters.";

      // build criteria input
      Vector crit = new Vector();
      int pos = 0;
      boolean nested;

      // The last word is always the nested flag, and it must be the literal "true" or "false".
      pos = params.length-1;
      if (params[pos].equals("true"))
      {
         nested = true;
      }
      else if (params[pos].equals("false"))
      {
         nested = false;
      }
      else
      {
         return "Error:  Illegal boolean value: '" + params[pos] + "'";
      }

      // get instances of type
      Vector results = null;
      // More than four words means criteria sit between the type and the nested flag.
      if (params.length > 4)
      {
         // build criteria input
         assembleCriteria(crit, params);

         try
         {
            results = Model.instance().get(id, type, crit, nested);
         }
         catch (Exception e)
         {
            return printException(e);
         }
      }
      else
      {
         try
         {
            results = Model.instance().get(id, type, nested);
         }
         catch (Exception e)
         {
            return printException(e);
         }
      }

      return printVector(results);
   }

   // getUUID [ id ] => String(id: id, size(n): 1)   [set lastId]
   private String executeGetUUID(String[] params)
   {
      if (params.length > 2)
         return "Error:  Wrong number of parameters";
      // As in getHref, a failed lookup clears lastId.
      if (params.length == 2)
         lastId = getId(params[1]);

      // check if there is an id
      if (lastId == null)
         return "Error:  No current id.";
      return lastId.getUUID();
   }

   // getUUIDREF [ id ] => String(id: id, size(n): 1)   [set lastId]
   private String executeGetUUIDREF(String[] params)
   {
      if (params.length > 2)
         return "Error:  Wrong number of parameters";
      if (params.length == 2)
         lastId = getId(params[1]);

      // check if there is an id
      if (lastId == null)
         return "Error:  No current id.";

      return lastId.getUUIDREF();
   }

   // isLoaded [ id ] => boolean   [set lastId]
   private String executeIsLoaded(String[] params)
   {
      if (params.length > 2)
         return "Error:  Wrong number of parameters";
      // As in getHref, a failed lookup clears lastId.
      if (params.length == 2)
         lastId = getId(params[1]);

      // check if there is an id
      if (lastId == null)
         return "Error:  No current id.";

      // test if id is loaded
      if (lastId.isLoaded())
         return "true";
      else
         return "false";
   }

   // load [type] [size] [prefetch]
   // => String()
   private String executeLoad(String[] params)
   {
      if (params.length != 4)
         return "Error:  Wrong number of parameters";
      if (!params[3].equals("true") && !params[3].equals("false"))
         return "Error:  Illegal boolean value.";

      boolean prefetchAll = true;
      if (params[3].equals("false"))
         prefetchAll = false;

      try
      {
         // A non-numeric size is caught below and reported as "Error:  " plus the exception text.
         int size = Integer.parseInt(params[2]);
         Model.instance().load(params[1], null, size, prefetchAll);

         return "";
      }
      catch (Exception e)
      {
         return printException(e);
      }
   }

   // save id1 id2 id3 dir n => String(saveObjects)
   private String executeSave(String[] params)
   {
      // ids come first, followed by the directory and the size
      if (params.length < 4)
         return "Error:  Null parameter exception";

      // get index of last Id
      int indexLastId = 0;
      Vector ids = new Vector();
      Id id;

      // Ids start after the command word. Every following word that resolves through getId is
      // treated as an id, and the first word that does not resolve ends the list.
      indexLastId++;

      while (indexLastId < params.length)
      {
         id = getId(params[indexLastId]);
         if (id == null)
            break;
         else
            ids.addElement(id);
         indexLastId++;
      }

      // null or bad id?
      if (indexLastId == 1)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // get the rest of the parameters
      Vector saveObjects = new Vector();

      try
      {
         // The first non-id word is the directory and the word after it is the size. For example,
         // save a b out 10 gives ids [a, b], directory "out" and size 10. A non-numeric size is
         // caught and reported as "Error:  " plus the exception text.
         int size = Integer.parseInt(params[indexLastId+1]);

         // saveObjects is passed in empty, and its contents after the call are the command's
         // result.
         Model.instance().save(ids, params[indexLastId], size, saveObjects);

         return printVector(saveObjects);
      }
      catch (Exception e)
      {
         return printException(e);
      }
   }

   // set id md val| set id set md val => String()
   private String executeSet(String[] params)
   {
      if (params.length < 4)
         return "Error:  Null parameter exception";

      // check id
      Id id = getId(params[1]);
      if (id == null)
         return "Error:  Bad Id exception -- id: '" + params[1] + "'";

      // is there a metamodel construct?
      Object md = null;
      if (!params[2].startsWith(STRING_PREFIX))
      {
         md = mm.getMMConstruct(params[2]);
      }
      // Only an unresolved name with a "Property." prefix is rejected. Any other name is treated
      // as a tag.
      if (md == null && params[2].startsWith("Property."))
            return "Error:  Unknown property: " + params[2];

      // ... then set the property
      if (md != null && md instanceof Property)
         return executeSetProperty(id, (Property) md, params);
      // ... else do tag
      else
         return executeSetTag(id, params);
   }

   //<p>setFilePath path => path
   private String executeSetFilePath(String[] params)
   {
      // Only the first path word is used, and any extra words are ignored.
      if (params.length < 2)
         return "Error:  Wrong number of parameters.";

      Model.instance().setFilePath(params[1]);
      return params[1];
   }

   //<p>  setLabel [ newLabel ] => String(label: newLabel: 1)
   private String executeSetLabel(String[] params)
   {
      if (params.length < 2)
         return "Error:  Wrong number of parameters";

      // get the new label
      if (lastId == null)
         return "Error:  No current id";
      // The NULL keyword clears the label, and in that case the command returns null rather than a
      // string.
      if (params[1].equals(NULL))
         lastId.setLabel(null);
      else
         lastId.setLabel(params[1]);
      if (params[1].equals(NULL))
         return null;
      else
         return params[1];
   }

   //<p>  setLog [boolean] => String(boolean)
   private String executeSetLog(String[] params)
   {
      boolean val = false;

      // set a value
      switch(params.length)
      {
         // Exactly one argument is accepted, and it must be "true" or "false". The value that was
         // set is echoed back.
         case 2:
            if (params[1].equals("true"))
               val = true;
            else if (params[1].equals("false"))
               val = false;
            else
               return "Error:  Illegal boolean value: '" + params[1] + "'";

            // set the value and return it
            Model.instance().setLog(val);
            if (val == true)
               return "true";
            else
               return "false";
         default:
            return "Error:  Wrong number of arguments";
      }
   }

   //<p>set id property value => String()
   private String executeSetProperty(Id id, Property prop, String[] params)
   {
      if (params.length < 4)
         return "Error:  Null Parameter exception";
      if (params.length != 4)
         return "Error:  Wrong number of parameters";

      // check for null property value
      String value = null;
      // The NULL keyword sets the property to null. Any other word, including an empty quoted
      // word, is stored as it is.
      if (!params[3].equals(NULL))
         value = params[3];
      else
         value = null;

      // set the value...
      try
      {
         Model.instance().set(id, prop, value);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return "";
   }

   //<p>  setSaveMemory [boolean] => String(boolean)
   private String executeSetSaveMemory(String[] params)
   {
      boolean val = false;

      // set a value
      switch(params.length)
      {
         // Same argument rule as setLog, and an exception from the model is reported instead of
         // the echo.
         case 2:
            if (params[1].equals("true"))
               val = true;
            else if (params[1].equals("false"))
               val = false;
            else
               return "Error:  Illegal boolean value: '" + params[1] + "'";

            // set the value and return it
            Model model = Model.instance();
            try
            {
               model.setSaveMemory(val);
            }
            catch (Exception e)
            {
               return printException(e);
            }
            if (val == true)
               return "true";
            else
               return "false";
         default:
            return "Error:  Wrong number of arguments";
      }
   }

   //<p>set id tag value | set id set tag value => String()
   private String executeSetTag(Id id, String[] params)
   {
      String setName = null;
      String tagName = null;
      String tagValue = null;

      if (params.length == 4)
      {
         tagName = params[2];
         if (!params[3].equals(NULL))
            tagValue = params[3];
      }
      else if (params.length == 5)
      {
         // The NULL keyword in the set or value position is passed to the model as null.
         if (!params[2].equals(NULL))
            setName = params[2];
         tagName = params[3];
         if (!params[4].equals(NULL))
            tagValue = params[4];
      }
      else
      {
         return "Error:  Wrong number of parameters";
      }

      // set the value...
      try
      {
         // Four words mean id, tag and value. Five words mean id, set, tag and value, and the set
         // may be cleared with the NULL keyword.
         if (params.length == 4)
            Model.instance().set(id, tagName, tagValue);
         else
            Model.instance().set(id, setName, tagName, tagValue);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      return "";
   }

   // setUUID [ newUuid ] => String(uuid: newUuid: 1)
   private String executeSetUUID(String[] params)
   {
      if (params.length < 2)
         return "Error:  Wrong number of parameters.";

      // get the new uuid
      if (lastId == null)
         return "Error:  No current id.";

      try
      {
         if (params[1].equals(NULL))
            lastId.setUUID(null);
         else
            lastId.setUUID(params[1]);
      }
      catch (Exception e)
      {
         return printException(e);
      }

      if (params[1].equals(NULL))
         return null;
      else
         return params[1];
   }


   // setUUIDREF [ newUuidRef ] => String(uuidRef: newUuidRef: 1)
   private String executeSetUUIDREF(String[] params)
   {
      if (params.length < 2)
         return "Error:  Wrong number of parameters.";

      // get the new uuid
      if (lastId == null)
         return "Error:  No current id.";

      // set the uuidref
      if (params[1].equals(NULL))
         lastId.setUUIDREF(null);
      else
         lastId.setUUIDREF(params[1]);

      if (params[1].equals(NULL))
         return null;
      else
         return params[1];
   }

   // convert an input into an Id object (with label lookup)
   private Id getId(String input)
   {
      // direct id lookup
      Id id = Id.getId(input);
      // Fall back to a label lookup when the input is not a direct id.
      if (id == null)
      {
         // not a valid id, search for possible label
         Vector v = Id.getIds(input);
         // A label is accepted only if exactly one id carries it. Unknown or ambiguous labels give
         // null, and callers report that as a bad id.
         if (v == null || v.size() != 1)
            id = null;
         else
            id = (Id) v.firstElement();
      }

      return id;
   }

   // get argument string from input
   private String[] getWords(String input)
   {
      int b;
      int i = 0;
      Vector v;
      String word;
      String[] ret;
      char c;
      int length;
      boolean instring = false;
      boolean isEmptyString = false;

      // start vector building
      input = input.trim();
      v = new Vector(5);

      // if input is empty string return null
      if (input.length() == 0)
         return null;

      // build words in input
      word = "";
      for (i = 0, length = input.length(); i < length; i++)
      {
         c = input.charAt(i);
         switch (c)
         {
            case '\\':
               // A backslash makes the next character part of the word as it stands, so a space or
               // a double quote can be placed in a word without string mode.
               if (i + 1 < length)
                  word += input.charAt(++i);
               break;
            case '"':
               // Reaching a closing quote forces the word to be emitted even if it is empty, so ""
               // becomes an empty argument. The quote characters themselves are never added to a
               // word.
               if (instring)
                   isEmptyString = true;
               instring = !instring;
               break;
            // Only a space separates words. A run of spaces yields no empty words, and tabs or
            // other whitespace inside the input stay part of a word.
            case ' ':
               if (instring)
                  word += c;
               else if (word.length() != 0 || isEmptyString)
               {
                  v.addElement(word);
                  word = "";
                  isEmptyString = false;
               }
               break;
            default:
               word += c;
               break;
         }
      }
      // Flush the word still being built when the input ends, including an empty quoted word.
      if (word.length() > 0 || isEmptyString)
         v.addElement(word);

      // create string[] to return
      if (v.size() == 0)
         return null;

      ret = new String[v.size()];
      Enumeration e = v.elements();
      b = 0;
      while (e.hasMoreElements())
      {
         // quotes around a name are removed
         if (b == 1)
         {
            // Only the second word (the id or label position) loses a leading and trailing double
            // quote. Unescaped quotes never reach a word, so this only affects quotes written as
            // \". For example, get \"box\" x passes box as the id.
            String s = (String) e.nextElement();
            if (s.length() > 0 && s.charAt(0) == '"')
               s = s.substring(1);
            if (s.length() > 0 && s.charAt(s.length() - 1) == '"')
               s = s.substring(0, s.length() - 1);
            ret[b++] = s;
         }
         else
            ret[b++] = (String) e.nextElement();
      }

      return ret;
   }

   // singelton get instance
   public static StringAPI instance()
   {
      // The instance is created on first call and reused afterwards, so lastId persists between
      // commands.
      if (instance == null)
         instance = new StringAPI();
      return instance;
   }

   // convert the exception into an error message
   private String printException(Exception e)
   {
      // Known model exceptions map to fixed messages. Any other exception, such as a number format
      // error, falls through to its toString text.
      if (e instanceof BadIdException)
         return "Error:  Bad Id exception -- id: '" +
         ((BadIdException)e).getId() + "'";
      else if (e instanceof DuplicateException)
         return "Error:  Duplicate exception";
      else if (e instanceof NoLinkException)
         return "Error:  No link exception: assoc: " +
                ((NoLinkException) e).getLink();
      else if (e instanceof NullParameterException)
         return "Error:  Null parameter exception";
      else if (e instanceof SaveMemoryException)
         return "Error:  Save memory exception";
      else if (e instanceof BadCriteriaException)
         return "Error:  Bad criteria exception";
      else if (e instanceof BadContainerException)
         return "Error:  Bad container exception";
      else if (e instanceof InternalErrorException)
         return "Error:  Internal error exception";
      else if (e instanceof NoContainLinkException)
         return "Error:  No contain link exception: " +
                ((NoContainLinkException) e).getConstruct();
      else
         return "Error:  " + e.toString();
   }

   // print out the contents of a vector, separeted by space
   private String printVector(Vector v)
   {
      String ret = "";
      // A null vector gives null and an empty one gives an empty string, so callers can tell "no
      // result" from "no elements".
      if (v == null)
         return null;
      if (v.size() == 0)
         return ret;

      // get first object
      if (v.firstElement() instanceof String)
      {
         String s = (String) v.firstElement();
         // An empty string element is printed as '' so that it still appears as a separate
         // space-delimited token.
         if (s.equals(""))
            ret = "''";
         else
            ret = s;
      }
      else
         ret = v.firstElement().toString();

      // get rest of the objects
      if (v.size() > 1)
      {
         int i;
         String s;
         for (i = 1; i < v.size(); i++)
         {
            // Same rule for the remaining elements, which are separated by single spaces.
            // Non-strings use toString.
            if (v.elementAt(i) instanceof String)
            {
               s = (String) v.elementAt(i);
               if (s.equals(""))
                  ret += " ''";
               else
                  ret += " " + s;
            }
            else
            {
               ret += " " + v.elementAt(i);
            }
         }
      }

      return ret;
   }

}
