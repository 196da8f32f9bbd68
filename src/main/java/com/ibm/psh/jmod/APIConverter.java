package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Turns one text command (first word APIGet, APIAdd, APISet and so on) into a JavaAPI call and
 * formats the Parms that come back as a reply string. A null reply means there is nothing to
 * report or the command was not recognized.
 */
public class APIConverter {
   private static final String copyright = "Licensed Materials-Property of Sample Vendor\n" +
                                           "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Sample Vendor.";
   //////////////////////////////////////////////////////////////////////////////////
   //
   // Get started by loading the maps for types and properties.
   //
   //////////////////////////////////////////////////////////////////////////////////
   public APIConverter() {
      // Both maps are keyed by each constant's toString(), so command words must match those
      // strings exactly. If a name is put twice, the later entry is kept.
      types = new Hashtable();
      putType(Type.OBJECT);
      putType(Type.CLASS);
      putType(Type.EVENT);
      putType(Type.METHOD);
      putType(Type.STATE);
      putType(Type.ATTRIBUTE);
      putType(Type.ARC);
      putType(Type.GROUP);
      putType(Type.SCENARIO);
      putType(Type.INHERITANCE);
      putType(Type.ASSOCIATION);
      putType(Type.AGGREGATION);
      putType(Type.SCENARIO_OBJECT);
      putType(Type.SYNCPOINT);
      putType(Type.SCENARIO_EVENT);
      putType(Type.PART);
      putType(Type.CONTAINMENT);
      putType(Type.MEMBER);
      putType(Type.SUBCLASS);
      putType(Type.SUPERCLASS);
      putType(Type.INSTANCE);
      putType(Type.LOCAL_ATTRIBUTE);
      putType(Type.INHERITED_ATTRIBUTE);
      putType(Type.LOCAL_EVENT);
      putType(Type.INHERITED_EVENT);
      putType(Type.LOCAL_METHOD);
      putType(Type.INHERITED_METHOD);
      putType(Type.LOCAL_STATE);
      putType(Type.INHERITED_STATE);
      putType(Type.LOCAL_GROUP);
      putType(Type.INHERITED_GROUP);
      putType(Type.OUTPUT_EVENT);
      putType(Type.USER_PROPERTY);
      putType(Type.TRACE);
      putType(Type.TRACE_ACTION);
      putType(Type.BUILD);
      putType(Type.BUILD_ACTION);
      putType(Type.PACKAGE);
      putType(Type.MODEL);
      putType(Type.VALUE_CONSTRAINT);
      putType(Type.METHOD_CONSTRAINT);
      putType(Type.PARAMETER);
      putType(Type.DATA);
      putType(Type.ANY);
      putType(Type.TEST);
      putType(Type.TEST_SUITE);
      putType(Type.ARGUMENT);
      putType(Type.REFERENCE);
      putType(Type.SUBSYSTEM);
      putType(Type.STEREOTYPE);
      properties = new Hashtable();
      putProperty(Property.SOURCE);
      putProperty(Property.TARGET);
      putProperty(Property.TYPE);
      putProperty(Property.CURRENT_STATE);
      putProperty(Property.NAME);
      putProperty(Property.UNDO);
      putProperty(Property.NEW_COMMAND);
      putProperty(Property.COMMAND_NUMBER);
      putProperty(Property.COMMAND_DESCRIPTION);
      putProperty(Property.COMMAND_RETURN);
      putProperty(Property.RUNNING);
      putProperty(Property.CHANGED);
      putProperty(Property.LOAD);
      putProperty(Property.DEFINER);
      putProperty(Property.VALUE);
      putProperty(Property.MULTIPLICITY);
      putProperty(Property.AGGREGATION_NAME);
      putProperty(Property.SOURCE_MULTIPLICITY);
      putProperty(Property.TARGET_MULTIPLICITY);
      putProperty(Property.SOURCE_ROLE);
      putProperty(Property.TARGET_ROLE);
      putProperty(Property.MEMBER_TYPE);
      putProperty(Property.OBJECT);
      putProperty(Property.INPUT_EVENT);
      putProperty(Property.VISIBILITY);
      putProperty(Property.DESCRIPTION);
      putProperty(Property.DELETE_OPTION);
      putProperty(Property.SCENARIO_OBJ);
      putProperty(Property.FROM_SYNCPOINT);
      putProperty(Property.EVENT);
      putProperty(Property.ARC_SET);
      putProperty(Property.CODE);
      putProperty(Property.CONDITION);
      putProperty(Property.DEFINER);
      putProperty(Property.PART_TYPE);
      putProperty(Property.PATH_NAME);
      putProperty(Property.CLASS_NAME);
      putProperty(Property.ASSOCIATION_NAME);
      putProperty(Property.PARAMETERS);
      putProperty(Property.LANGUAGE);
      putProperty(Property.CONDITION_LANGUAGE);
      putProperty(Property.DEL_KEY);
      putProperty(Property.LOWER);
      putProperty(Property.UPPER);
      putProperty(Property.IS_INCLUSIVE);
      putProperty(Property.ENUMERATION);
      putProperty(Property.BODY);
      putProperty(Property.KIND);
      putProperty(Property.IS_QUERY);
      putProperty(Property.DATA);
      putProperty(Property.DELETE);
      putProperty(Property.REFERENCE);
      putProperty(Property.COUNT);
      putProperty(Property.SETUP_LANGUAGE);
      putProperty(Property.SETUP_BODY);
      putProperty(Property.CLEANUP_LANGUAGE);
      putProperty(Property.CLEANUP_BODY);
      putProperty(Property.EXPECTED_RETURN);
      putProperty(Property.PARAMETER);
      putProperty(Property.STEP);
      putProperty(Property.METHOD);
      putProperty(Property.IS_INSTANTIABLE);
      putProperty(Property.BASE_CLASS);
      putProperty(Property.ICON);
      putProperty(Property.PARENT);
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Main execution point for a command.
   //
   //////////////////////////////////////////////////////////////////////////////////
   public String execute(String command) {
      /* Split the command into words. */
      String[] args;
      // Empty or blank input gives null, and so does any unrecognized command word. Command words
      // are matched case-sensitively.
      args = getWords(command);
      if (args == null)
         return null;
      /* Parse the command and call the appropriate method to execute it. */
      if (args[0].equals("APIGet"))
         return executeGet(args);
      if (args[0].equals("APIAdd"))
         return executeAdd(args);
      if (args[0].equals("APISet"))
         return executeSet(args);
      if (args[0].equals("APIDel"))
         return executeDelete(args);
      if (args[0].equals("APIInstance"))
         return executeInstance(args);
      if (args[0].equals("APILink"))
         return executeLink(args);
      if (args[0].equals("APIMove"))
         return executeMove(args);
      if (args[0].equals("APIUndo"))
         return executeUndo(args);
      if (args[0].equals("APIAddSet"))
         return executeAddSet(args);
      if (args[0].equals("APICopy"))
         return executeCopy(args);
      /* If the command was not recognized, return null. */
      return null;
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute add.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeAdd(String[] args) {
      Base base;
      Id id;
      Type type;
      String data;
      Parm[] r;
      int i, j;
      int offset;
      String[] tmp;
      Vector v;
      Property p;
      boolean flag;

      /* Make sure we have some arguments. */
      if (args.length < 3)
         return null;
      /* If the last argument is APINoArcSet, then make a new args array
         that contains an APIArcSet set to false, inserted before the first
         APIEvent call. */
      if (args[args.length-1].equals("APINoArcSet")) {
         // When the last word is APINoArcSet, that word is dropped and the two words "APIArcSet
         // false" are put just before APIEvent, or at the end if there is no APIEvent. Dropping
         // one word and adding two makes the array one longer. For example, "APIAdd P T n APIEvent
         // e APINoArcSet" (7 words) becomes "APIAdd P T n APIArcSet false APIEvent e" (8 words).
         tmp = new String[args.length+1];
         flag = false;
         i = 0;
         for (j=0;j<args.length-1;j++)
            if (args[j].equals("APIEvent")) {
               tmp[i++] = "APIArcSet";
               tmp[i++] = "false";
               tmp[i++] = "APIEvent";
               flag = true;
            }
            else
               tmp[i++] = args[j];
         if (flag == false) {
            tmp[i++] = "APIArcSet";
            tmp[i++] = "false";
         }
         args = tmp;
      }
      /* Get the base name. */
      data = args[1];
      /* Get the base. */
      base = Names.getNames().getBase(data);
      /* If the base could not be found, return an error. */
      if (base == null) {
         return parmsToString(ErrorParm.makeParmArray(data,
                                                      Error.BAD_PART_NAME));
      }
      /* Get the id of the part. */
      id = Ids.getIds().getId(base);
      /* Get the part type or APIInputEvent. */
      type = null;
      // APIInputEvent in place of a type means no part is created. Instead, the pairs from index 3
      // are set one at a time on the named part.
      if (args[2].equals("APIInputEvent") == false) {
         /* Get the APIType. */
         type = getType(args[2]);
         /* Get the name for the new part. */
         data = "";
         // Four or fewer words means a type plus an optional name and no properties. A missing
         // name is passed on as the empty string.
         if (args.length <= 4) {
            // A scenario object cannot be made this way and is reported as BAD_PART_TYPE.
            if (type == Type.SCENARIO_OBJECT)
               r = ErrorParm.makeParmArray("APIScenarioObj",
                                           Error.BAD_PART_TYPE);
            else {
               if (args.length == 4)
                  data = args[3];
               if ((args[1] == null) || (type == null) || (data == null))
                  return null;
               r = JavaAPI.getJavaAPI().add(id, type, data);
            }
         }
         else {
            /* If we are add obj/sync, skip the add name. */
            if ((type == Type.SCENARIO_OBJECT) || (type == Type.SYNCPOINT))
               offset = 3;
            else
               offset = 4;
            // Scenario objects and syncpoints take no name word, so their pairs start at index 3.
            // Every other type has its name at index 3 and its pairs from index 4. A word that is
            // a known property is stored as its Property object; otherwise the raw string is
            // stored.
            v = new Vector();
            /* Build the set properties/values vector. */
            for (j=offset;(j<args.length)&&(j+1<args.length);j+=2) {
               p = getProperty(args[j]);
               if (p == null)
                  v.addElement(args[j]);
               else
                  v.addElement(p);
               v.addElement(args[j+1]);
            }
            // A lone word left after the last full pair is still added, so the vector can have an
            // odd length.
            if (j+1 == args.length)
               v.addElement(args[j]);
            /* Add scenario obj/sync has to be handled differently. */
            if ((type == Type.SCENARIO_OBJECT) || (type == Type.SYNCPOINT)) {
               r = JavaAPI.getJavaAPI().addSet(id, type, "", v);
               // For a scenario object, only the first Parm returned is kept.
               if ((r != null) && (type != Type.SYNCPOINT)) {
                  Parm e;
                  e = r[0];
                  r = new Parm[1];
                  r[0] = e;
               }
               // For a syncpoint, only the AddParms are returned, unless the first Parm is an
               // error.
               if ((r != null) && (type != Type.SCENARIO_OBJECT)) {
                  if (r[0] instanceof ErrorParm == false) {
                     Vector tmpV;
                     tmpV = new Vector();
                     for (i=0;i<r.length;i++) {
                        if (r[i] instanceof AddParm)
                           tmpV.addElement(r[i]);
                     }
                     r = new Parm[tmpV.size()];
                     tmpV.copyInto(r);
                  }
               }
            }
            else
               r = JavaAPI.getJavaAPI().addSet(id, type, args[3], v);
         }
         return parmsToString(r);
      }
      else {
         /* Set up the first property. */
         j = 3;
         r = null;
         /* Set each property-value pair; once an error occurs, the rest are skipped. */
         while (j+1 < args.length) {
            // After the first error, every remaining pair is skipped, so r keeps that error and it
            // is what gets returned.
            if ((r != null) && (r[0] instanceof ErrorParm)) {
               j += 2;
               continue;
            }
            p = getProperty(args[j]);
            if (p != null)
               r = JavaAPI.getJavaAPI().set(id, p, args[j+1]);
            else
               r = JavaAPI.getJavaAPI().set(id, args[j], args[j+1]);
            j += 2;
         }
         if ((r != null) && ((r == null) || (r[0] instanceof ErrorParm)))
            /* Return the error. */
            return parmsToString(r);
         /* Return an array with the input event followed by the AddParms
            from the sets, if any. */
         Parm inputEvent;
         // The reply starts with the part's INPUT_EVENT value, followed by AddParms. Because r is
         // overwritten on each set, only the AddParms of the last set appear.
         inputEvent = JavaAPI.getJavaAPI().getProperty(id, Property.INPUT_EVENT);
         v = new Vector();
         v.addElement(inputEvent);
         if (r != null) {
            for (j=0;j<r.length;j++) {
               if (r[j] instanceof AddParm)
                  v.addElement(r[j]);
            }
         }
         r = new Parm[v.size()];
         v.copyInto(r);
         return parmsToString(r);
      }
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute addSet.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeAddSet(String[] args) {
      Id id;
      Type type;
      Base base;
      Vector v;
      Property p;
      int i;

      /* Make sure we have some arguments. */
      if (args.length < 4)
         return null;
      /* Get the APIType. */
      type = getType(args[2]);
      /* Make the property / value vector. */
      v = new Vector();
      // Every word from index 4 on, values as well as names, becomes a Property object if it
      // matches a property name.
      if (args.length > 4)
         for (i=4;i<args.length;i++) {
            p = getProperty(args[i]);
            if (p == null)
               v.addElement(args[i]);
            else
               v.addElement(p);
         }
      /* Get the base. */
      base = Names.getNames().getBase(args[1]);
      /* If the base could not be found, return an error. */
      if (base == null) {
         return parmsToString(ErrorParm.makeParmArray(args[1],
                                                      Error.BAD_PART_NAME));
      }
      /* Get the id of the owner. */
      id = Ids.getIds().getId(base);
      // type is null when args[2] is not a known type name, and it is passed on as null.
      return parmsToString(JavaAPI.getJavaAPI().addSet(id, type, args[3], v));
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute copy.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeCopy(String[] args) {
      Base base;
      Id id;
      String data;

      /* Make sure we have some arguments. */
      if (args.length < 2)
         return null;
      data = args[1];
      if (data == null)
         return null;
      /* Get the base. */
      base = Names.getNames().getBase(data);
      /* If the base could not be found, return an error. */
      if (base == null) {
         return parmsToString(ErrorParm.makeParmArray(data,
                                                      Error.BAD_PART_NAME));
      }
      /* Get the id of the part. */
      id = Ids.getIds().getId(base);
      return parmsToString(JavaAPI.getJavaAPI().copy(id));
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute delete.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeDelete(String[] args) {
      Base base;
      Id id;
      String data;

      /* Make sure we have some arguments. */
      if (args.length < 2)
         return null;
      data = args[1];
      if (data == null)
         return null;
      /* Get the base. */
      base = Names.getNames().getBase(data);
      /* If the base could not be found, return an error. */
      if (base == null) {
         return parmsToString(ErrorParm.makeParmArray(data,
                                                      Error.BAD_PART_NAME));
      }
      /* Get the id of the part. */
      id = Ids.getIds().getId(base);
      return parmsToString(JavaAPI.getJavaAPI().delete(id));
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute get.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeGet(String[] args) {
      Base base;
      Id id;
      Property property;
      Type type;
      Parm[] parms;
      String data;
      Parm p;
      int i;

      /* Make sure we have some arguments. */
      if (args.length < 2)
         return null;
      /* Special get for the model name or name checking (boolean). */
      if (args[1].equals("APIModel"))
         return parmsToString(JavaAPI.getJavaAPI().get(null, Type.MODEL));
      // The checking queries answer with the bare text true or false, not in the Parm format.
      // APIModel ignores any words after it.
      if (args[1].equals("APINameChecking")) {
         return "" + JavaAPI.getJavaAPI().isNameChecking();
      }
      if (args[1].equals("APIPropertyChecking"))
         return "" + JavaAPI.getJavaAPI().isPropertyChecking();
      if (args[1].equals("APIValueChecking"))
         return "" + JavaAPI.getJavaAPI().isValueChecking();
      /* Get the name of the property / type. */
      data = "";
      if (args.length > 2)
         data = args[2];
      /* Check for a type. */
      type = getType(data);
      /* Scenario obj names are handled differently (special parse since
         get of the part type is allowed in PSH environment. */
      if (type == Type.OBJECT) {
         JavaAPI j;
         j = JavaAPI.getJavaAPI();
         // A part whose PART_TYPE is APIScenarioObj does not answer a get by this type word. type
         // is cleared so that the same word is read as a property name below.
         p = j.getProperty(j.getId(args[1]), Property.PART_TYPE);
         if (p.getData().equals("APIScenarioObj"))
            type = null;
      }
      /* If we found a type, then execute a get type. */
      if (type != null) {
         /* Get the base. */
         base = Names.getNames().getBase(args[1]);
         /* If the base could not be found, return an error. */
         if (base == null) {
            return parmsToString(ErrorParm.makeParmArray(args[1],
                                                         Error.BAD_PART_NAME));
         }
         id = Ids.getIds().getId(base);
         /* Get the parts. */
         parms = JavaAPI.getJavaAPI().get(id, type);
         // When the get returns null, the reply is just the owner's name and id.
         if (parms == null) {
            id = Ids.getIds().getId(Names.getNames().getBase(args[1]));
            parms = new Parm[1];
            parms[0] = new Parm(args[1], id);
            return parmsToString(parms);
         }
         else if (parms[0] instanceof ErrorParm)
            return parmsToString(parms);
         else {
            /* Make the Parms that will be returned.  The first Parm will contain
               the name of the part from which we did the get.  All the remaining
               elements will be in pairs.  The first element will be the type of
               the part / member.  The second element will contain the name of
               the part. */
            Parm[] parts = parms;
            id = Ids.getIds().getId(Names.getNames().getBase(args[1]));
            p = new Parm(type.toString(), null);
            // The reply is the owner's name, then one (type, part) pair per part found. For
            // example, 2 parts give 1 + 2*2 = 5 Parms. Every pair shares the same type Parm.
            parms = new Parm[parts.length * 2 + 1];
            parms[0] = new Parm(args[1], id);
            for (i=0;i<parts.length;i++) {
               parms[i * 2 + 1] = p;
               parms[i * 2 + 2] = parts[i];
            }
         }
      }
      /* If we're not Getting Parts, we are getting a property value.  */
      else {
         /* Get the base. */
         base = Names.getNames().getBase(args[1]);
         /* If the base could not be found, return an error. */
         if (base == null)
            return parmsToString(ErrorParm.makeParmArray(args[1],
                                                         Error.BAD_PART_NAME));
         /* Get the id of the part. */
         id = Ids.getIds().getId(base);
         /* Strip off the Property. if it was included.  For example,
            Property.METHOD is actually just called METHOD. */
         if (data.indexOf("Property.") != -1)
            data = data.substring(9);
         // Any "Property." prefix has been cut off above (9 characters), so "Property.METHOD" is
         // looked up as METHOD. An unknown name is passed on as the raw string.
         property = getProperty(data);
         if (property == null)
            p = JavaAPI.getJavaAPI().getProperty(id, data);
         else
            p = JavaAPI.getJavaAPI().getProperty(id, property);
         // parms stays null only when no value came back. That case is answered with the
         // no-such-property text rather than through parmsToString.
         parms = null;
         if (p != null) {
            parms = new Parm[1];
            parms[0] = p;
         }
         /* If we were getting a property name (property alias, condition
            alias, method alias), check to see if it existed.  If it does
            not, return the no-such-property string. */
         if (parms == null)
            return stringNoSuchProperty(args[1], data);
         else {
            if (parms[0] instanceof ErrorParm)
               return parmsToString(parms);
            /* Make the Parm that contains the value. */
            else {
               p = parms[0];
               // A property reply is three Parms: the part name with its id, the property name,
               // and the value.
               parms = new Parm[3];
               parms[0] = new Parm(args[1], id);
               parms[1] = new Parm(data, null);
               parms[2] = new Parm(p.getData(), null);
            }
         }
      }
      return parmsToString(parms);
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute instance.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeInstance(String[] args) {
      Base base;
      Base base1;
      Id id;
      String className;
      String objectName;
      String multi;

      if (args == null)
         return null;
      if (args.length < 3)
         return null;
      className = args[1];
      objectName = args[2];
      multi = "";
      // The multiplicity is read only when there are exactly four words. With more words it stays
      // empty.
      if (args.length == 4)
         multi = args[3];
      if ((className == null) || (objectName == null) || (multi == null))
         return null;
      /* Check to be sure the class is valid. */
      base = Names.getNames().getBase(className);
      /* If the class could not be found, return an error. */
      if (base == null)
         return parmsToString(ErrorParm.makeParmArray(className,
                                                      Error.BAD_PART_NAME));
      /* Check to be sure the object is valid. */
      base1 = Names.getNames().getBase(objectName);
      if (base1 == null)
         return parmsToString(ErrorParm.makeParmArray(objectName,
                                                    Error.BAD_PART_NAME));
      /* Get the id of the class/object. */
      id = Ids.getIds().getId(base);
      Id id1 = Ids.getIds().getId(base1);
      /* Execute the instance. */
      return parmsToString(JavaAPI.getJavaAPI().instance(id, id1, multi));
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute link.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeLink(String[] args) {
      Base base;
      Base base1;
      Id id;
      String classNameA;
      String classNameB;
      Type association;

      /* Make sure we have some arguments. */
      if (args.length < 4)
         return null;
      classNameA = args[1];
      classNameB = args[2];
      // The association word must be a known Type name. An unknown word returns null rather than
      // an error.
      association = getType(args[3]);
      if ((classNameA == null) || (classNameB == null) ||
          (association == null))
         return null;
      /* Check to be sure the class is valid. */
      base = Names.getNames().getBase(classNameA);
      /* If the class could not be found, return an error. */
      if (base == null) {
         return parmsToString(ErrorParm.makeParmArray("", classNameA,
                                                      Error.BAD_PART_NAME));
      }
      /* Check to be sure the object is valid. */
      base1 = Names.getNames().getBase(classNameB);
      if (base1 == null)
         return parmsToString(ErrorParm.makeParmArray(classNameB,
                                                      Error.BAD_PART_NAME));
      /* Get the id of the class/object. */
      id = Ids.getIds().getId(base);
      Id id1 = Ids.getIds().getId(base1);
      /* Execute the link. */
      return parmsToString(JavaAPI.getJavaAPI().link(id, id1, association));
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute move.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeMove(String[] args) {
      Base base;
      Base base1;
      Base base2;
      Id id;
      String classNameA;
      String classNameB;
      String classNameC;

      /* Make sure we have some arguments. */
      if (args == null)
         return null;
      if (args.length < 4)
         return null;
      classNameA = args[1];
      classNameB = args[2];
      classNameC = args[3];
      // The first and third names may be empty, which skips their not-found error; the id looked
      // up from the missing base is then passed on. The second name must always resolve.
      if ((classNameA == null) || (classNameB == null) || (classNameC == null))
         return null;
      /* Check to be sure the class is valid. */
      base = Names.getNames().getBase(classNameA);
      /* If the class could not be found, return an error. */
      if ((base == null) && (!classNameA.equals("")))
         return parmsToString(ErrorParm.makeParmArray(classNameA,
                                                      Error.BAD_PART_NAME));
      /* Check to be sure the object is valid. */
      base1 = Names.getNames().getBase(classNameB);
      if (base1 == null)
         return parmsToString(ErrorParm.makeParmArray(classNameB,
                                                      Error.BAD_PART_NAME));
      /* Check to be sure the object is valid. */
      base2 = Names.getNames().getBase(classNameC);
      if ((base2 == null) && (!classNameC.equals("")))
         return parmsToString(ErrorParm.makeParmArray(classNameC,
                                                    Error.BAD_PART_NAME));
      /* Get the ids. */
      id = Ids.getIds().getId(base);
      Id id1 = Ids.getIds().getId(base1);
      Id id2 = Ids.getIds().getId(base2);
      /* Execute the move. */
      return parmsToString(JavaAPI.getJavaAPI().move(id, id1, id2));
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute set.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeSet(String[] args) {
      Base base;
      Id id;
      String data;
      Parm a[];
      Vector v;
      Property p;
      int i;

      /* Make sure we have some arguments. */
      if (args.length == 3) {
         /* Special set name checking (boolean). */
         boolean flag;
         // A three-word APISet is always a checking switch and always returns null. The value must
         // be exactly true or false, and an unknown switch name is ignored. A part property
         // therefore cannot be set with only three words.
         if (args[2].equals("true"))
            flag = true;
         else if (args[2].equals("false"))
            flag = false;
         else
            return null;
         if (args[1].equals("APINameChecking"))
            JavaAPI.getJavaAPI().setNameChecking(flag);
         else if (args[1].equals("APIPropertyChecking"))
            JavaAPI.getJavaAPI().setPropertyChecking(flag);
         else if (args[1].equals("APIValueChecking"))
            JavaAPI.getJavaAPI().setValueChecking(flag);
         else if (args[1].equals("APIChecking"))
            JavaAPI.getJavaAPI().setChecking(flag);
         return null;
      }
      if (args.length < 4)
         return null;
      /* Get the name of the part. */
      data = args[1];
      if (data == null)
         return null;
      /* Get the base. */
      base = Names.getNames().getBase(data);
      /* If the base could not be found, return an error. */
      if (base == null) {
         return parmsToString(ErrorParm.makeParmArray(data,
                                                      Error.BAD_PART_NAME));
      }
      /* Get the id of the part. */
      id = Ids.getIds().getId(base);
      /* Get the property / value pairs. */
      Vector returnV = new Vector(5);
      String propName;
      String value;
      v = new Vector();
      // Pairs start at index 2. A trailing word with no value is dropped, and a pair containing a
      // null word is skipped.
      for (i=2;(i<args.length)&&(i+1<args.length);i+=2) {
         propName = args[i];
         value = args[i+1];
         if ((propName == null) || (value == null))
            ;
         else {
            p = getProperty(propName);
            if (p == null)
               v.addElement(propName);
            else
               v.addElement(p);
            v.addElement(value);
         }
      }
      /* Execute the set. */
      a = JavaAPI.getJavaAPI().set(id, v);
      /* Convert each parm to a return string for SETs and DELETEs. */
      SetParm setParm;
      // AddParms and DelParms are reported as SetParms tagged with the part name from args[1]. An
      // AddParm's type, path and id come from looking up its data as a name again. All other Parms
      // pass through unchanged.
      for (i=0;i<a.length;i++) {
         if (a[i] instanceof AddParm) {
            base = Names.getNames().getBase(a[i].getData());
            setParm = new SetParm(data,
                                  base.getType().toString(),
                                  base.getPathName(),
                                  Ids.getIds().getId(base));
            returnV.addElement(setParm);
         }
         else if (a[i] instanceof DelParm) {
            DelParm delParm;
            delParm = (DelParm)a[i];
            setParm = new SetParm(data, delParm.getType().toString(), a[i].getData(), a[i].getId());
            returnV.addElement(setParm);
         }
         else
            returnV.addElement(a[i]);
      }
      Parm[] parms = new Parm[returnV.size()];
      for (i=0;i<returnV.size();i++)
         parms[i] = (Parm)returnV.elementAt(i);
      return parmsToString(parms);
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Execute undo / APICommandNumber / APICommand / APINewCommand / APISameCommand.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String executeUndo(String[] args) {
      Parm[] returnA;
      JavaAPI j;
      Parm p;
      returnA = null;
      j = JavaAPI.getJavaAPI();
      // Two words means a query or a command-control word. Three words starting with
      // APICommandReturn stores a return code. Any other shape, including a bare APIUndo, runs an
      // undo.
      if (args.length == 2) {
         if (args[1].equals("APICommandNumber")) {
            p = j.getProperty(j.getModelId(), Property.COMMAND_NUMBER);
            returnA = new Parm[1];
            returnA[0] = p;
            return parmsToString(returnA);
         }
         else if (args[1].equals("APICommand")) {
            return parmsToString(j.get(j.getModelId(), Type.COMMAND));
         }
         else if (args[1].equals("APINewCommand")) {
            // UNDO is set to APIFalse before NEW_COMMAND changes and back to APITrue afterwards,
            // so the change is made while UNDO is off. The flag always ends as APITrue, whatever
            // it was before.
            j.set(j.getModelId(), Property.UNDO, "APIFalse");
            j.set(j.getModelId(), Property.NEW_COMMAND, "APITrue");
            j.set(j.getModelId(), Property.UNDO, "APITrue");
            return parmsToString(null);
         }
         else if (args[1].equals("APISameCommand")) {
            j.set(j.getModelId(), Property.UNDO, "APIFalse");
            j.set(j.getModelId(), Property.NEW_COMMAND, "APIFalse");
            j.set(j.getModelId(), Property.UNDO, "APITrue");
            return parmsToString(null);
         }
         /* Else if just creating the command description. */
         else {
            // Any other single word is stored as the command description.
            j.set(j.getModelId(), Property.COMMAND_DESCRIPTION, args[1]);
            return parmsToString(null);
         }
      }
      /* If we saved off the return code. */
      else if ((args.length == 3) && (args[1].equals("APICommandReturn"))) {
         boolean error;
         // COMMAND_RETURN is set the same way, with UNDO off. If that set gives an error, the
         // reply is "(rc=0)"; otherwise it is null.
         j.set(j.getModelId(), Property.UNDO, "APIFalse");
         returnA = j.set(j.getModelId(), Property.COMMAND_RETURN, args[2]);
         error = false;
         if (returnA[0] instanceof ErrorParm)
            error = true;
         j.set(j.getModelId(), Property.UNDO, "APITrue");
         returnA = null;
         if (error)
            return "(rc=0)";
         return parmsToString(returnA);
      }
      /* Else, we need to do the undo. */
      else
         return parmsToString(JavaAPI.getJavaAPI().undo());
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Get the Property object for the property name.
   //
   //////////////////////////////////////////////////////////////////////////////////
   public Property getProperty(String str1) {
      // Returns null for an unknown name. Callers then fall back to passing the raw string.
      return (Property) properties.get(str1);
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Get the Type object for the type name.
   //
   //////////////////////////////////////////////////////////////////////////////////
   public Type getType(String str1) {
      return (Type) types.get(str1);
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Breaks the incoming string into words and returns them as an array.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String[] getWords(String str1) {
      Vector elementVector;
      boolean inQuotes;
      boolean didQuotes;
      char val;
      int strLen;
      int i;
      String str;
      String str2;
      Enumeration enumm;

      /* Trim the string before parsing it. */
      str2 = str1.trim();
      str = "";
      /* We should end up with elements in this Vector. */
      elementVector = new Vector(5);
      /* Make sure there is something to parse. */
      if (str2.length() == 0)
         return null;
      /* We are not currently in a quoted string. */
      inQuotes = false;
      // didQuotes records that a quoted section has just closed, so that "" still yields a word of
      // its own. For example, APISet P "" x gives four words: APISet, P, an empty word and x.
      didQuotes = false;
      strLen = str2.length();
      /* Go through the entire string, parsing it. */
      for (i=0;i<strLen;i++) {
         // Only a space separates words; a tab or any other character joins the current word. A
         // double quote switches quoted mode on or off and is itself dropped, so a"b c"d is the
         // single word ab cd. A backslash copies the next character literally, which is the only
         // way to keep a quote in a word.
         val = str2.charAt(i);
         /* White space is only added if we are in quotes.  If
            we are not in quotes, white space terminates a word.
            But if the word is null, ignore it. */
         switch(val) {
            case ' ':
               if (inQuotes)
                  str += val;
               else if ((str.length() != 0) || didQuotes) {
                  elementVector.addElement(str);
                  str = "";
                  didQuotes = false;
               }
               break;
            /* The quote character starts or stops a string in quotes.  We
               need to know when we leave a string in quotes, so an empty
               set of quotes will be added.  A backslash is added immediately. */
            case '\"':
            case '\\':
               if (val == '\\')
                  str = str + ((i + 1 < strLen) ? str2.charAt(++i) : val);
               else {
                  if (inQuotes)
                     didQuotes = true;
                  inQuotes = !inQuotes;
               }
               break;
            /* Just add any other character. */
            default:
               str += val;
               break;
         }
      }
      /* If we are still in a string, add it. */
      if ((str.length() > 0) || didQuotes)
         elementVector.addElement(str);
      /* If there are no elements, return null. */
      if (elementVector.size() == 0)
         return null;
      /* Return the words as an array. */
      String parameters[];
      parameters = new String[elementVector.size()];
      enumm = elementVector.elements();
      i = 0;
      /* Remove any leading/trailing quotes from the second word. */
      while (enumm.hasMoreElements()) {
         // Only the second word, the part name, loses one leading and one trailing double quote.
         // Such quotes can only be there if they were escaped, so \"P\" becomes P.
         if (i == 1) {
            String data;
            String newData;
            data = (String)enumm.nextElement();
            newData = data;
            if ((data.length() > 0) && (data.charAt(0) == '\"'))
               newData = newData.substring(1);
            if ((newData.length() > 0) && (newData.charAt(newData.length()-1) == '\"'))
               newData = newData.substring(0, newData.length()-1);
            parameters[i++] = newData;
         }
         else
            parameters[i++] = (String)enumm.nextElement();
      }
      return parameters;
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Return a string that represents the passed in Parms.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String parmsToString(Parm[] parms) {
      int i;
      String str;

      // Null and empty arrays both give null, the same result as an unrecognized command.
      if (parms == null)
         return null;
      if (parms.length == 0)
         return null;
      str = "";
      // Every element is preceded by one space, so any non-null result starts with a space. An
      // ErrorParm is written as "data"(error,"errorData").
      for (i=0;i<parms.length;i++) {
         if (parms[i] instanceof ErrorParm) {
            str += " \"" + parms[i].getData() + "\"" + "(" + ((ErrorParm)parms[i]).getError() + ",\"" + ((ErrorParm)parms[i]).getErrorData() + "\")";
         }
         else if (parms[i] instanceof SetParm) {
            // A SetParm's value is quoted only when it contains a space. Its data and property are
            // written without quotes.
            if (((SetParm)parms[i]).getValue().indexOf(" ") == -1)
               str += " " + parms[i].getData() + " " + ((SetParm)parms[i]).getProperty() + " " + ((SetParm)parms[i]).getValue();
            else
               str += " " + parms[i].getData() + " " + ((SetParm)parms[i]).getProperty() + " " + "\"" + ((SetParm)parms[i]).getValue() + "\"";
         }
         else {
            /* Quote data that contains spaces or is empty. */
            if (parms[i].getData().indexOf(" ") != -1)
               str += " " + "\"" + parms[i].getData() + "\"";
            else if (parms[i].getData().equals("") == false)
               str += " " + parms[i].getData();
            else
               str += " " + "\"\"";
         }
      }
      return str;
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Put a property into the map.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private void putProperty(Property p) {
      properties.put(p.toString(), p);
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Put a type into the map.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private void putType(Type t) {
      types.put(t.toString(), t);
   }

   //////////////////////////////////////////////////////////////////////////////////
   //
   // Return the string error that is returned when a get property does not
   // specify a property or condition alias.
   //
   //////////////////////////////////////////////////////////////////////////////////
   private String stringNoSuchProperty(String name, String attr) {
      String str;
      // For name P and attribute X this gives P ""X""[0] "" [0]. Unlike parmsToString, it has no
      // leading space.
      str = name + " ";
      str += "\"\"" + attr + "\"\"[0] ";
      str += "\"\" [0]";
      return str;
   }

   /**
    * Filled once in the constructor and only read after that.
    */
   private java.util.Hashtable types;
   private java.util.Hashtable properties;
}
