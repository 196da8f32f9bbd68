/*
 * Represents an attribute in the construct tree, along with the checks for what it may hold and
 * how changes to it are recorded. Its check methods accept value-constraint children and a TYPE
 * property of STRING, FLOAT, REFERENCE, INTEGER or int, and pass every other request to Base.
 * Setting TYPE records a SetParm, notifies set listeners and resets the values of instance
 * attributes that fail their check under the new type. The delete and set command builders gather
 * instance values so that they can be restored later. Renaming the attribute passes the new name
 * on to each of its instance attributes.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
This class presents the Attribute Construct.
*/
class Attribute extends Base
{
  /**
   * Shared by all Attribute instances and pre-incremented in the constructor, so the first
   * attribute made after resetCount gets number 1.
   */
  private static int count;

  public Attribute (Base parent, String name)
  {
    super (parent, name, "Attribute", ++count);
    // Each new attribute starts with an empty TYPE, which checkValue does not accept by itself;
    // only Base's check can allow it.
    setProperty (Property.TYPE, "");
  }


  protected Parm[] checkAddType (Type type)
  {
    Parm[] parms = null;

    // A null result accepts the request, so a value constraint is always allowed here and
    // makeNewPart builds a ValueConstraint for it.
    if (type == Type.VALUE_CONSTRAINT)
      return null;

    parms = super.checkAddType (type);

    return parms;
  }


  protected Parm[] checkProperty (Property property)
  {
    Parm[] parms = null;

    if (property == Property.TYPE)
      return null;

    parms = super.checkProperty (property);

    return parms;
  }


  protected Parm[] checkValue (Property property, String value)
  {
    Parm[] parms = null;

    if (property == Property.TYPE)
    {
      // Only these five exact, case-sensitive strings are accepted directly; any other value, such
      // as "float" or "", is left to Base's check.
      if (value.equals ("STRING")
          || value.equals ("FLOAT")
          || value.equals ("REFERENCE")
          || value.equals ("INTEGER")
          || value.equals ("int"))
      {
        return null;
      }
    }

    parms = super.checkValue (property, value);

    return parms;
  }


  public Type getType ()
  {
    return Type.ATTRIBUTE;
  }


  /**
  Returns the Command Data for this delete command.  Gets own list and puts value
  constructs into the Command Data.
  */
  public CommandData makeDeleteCommData (boolean orphan)
  {
    CommandData cd = makeSimpleDeleteCommData (orphan);
    Enumeration ownEnum = getOwnList ();
    Base child = null;

    // A Value child with a non-empty VALUE adds two entries to the data, its path name followed by
    // its value; one with a null or empty value adds nothing. Any other child gets its own delete
    // data through addToCommDataList.
    while (ownEnum.hasMoreElements ())
    {
      child = (Base) ownEnum.nextElement ();

      if (child instanceof Value)
      {
        String value = child.getProperty (Property.VALUE);

        if (value != null && !value.equals (""))
        {
          cd.addToData (child.getPathName ());
          cd.addToData (value);
        }
      }
      else
      {
        cd.addToCommDataList (child, orphan, false);
      }
    }

    // This attribute joins the data object list only after all its children have been handled.
    cd.addToDataObjList (this);

    return cd;
  }


  protected Base makeNewPart (String name, Type type)
  {
    Base part = null;

    if (type == Type.VALUE_CONSTRAINT)
    {
      part = new ValueConstraint (this, name);
    }
    else
    {
      part = super.makeNewPart (name, type);
    }

    return part;
  }


  public CommandData makeSetCommData (Vector parms, boolean orphan)
  {
    CommandData cd = super.makeSetCommData (parms, orphan);
    String old = "";

    // Treats parms as property/value pairs and takes the element after the TYPE key. If TYPE
    // appears more than once the last one wins, and if it is absent old stays "".
    for (int i = 0; i < parms.size (); ++i)
    {
      if (parms.elementAt (i) == Property.TYPE)
      {
        old = (String) parms.elementAt (i + 1);
      }
    }

    // Maps lower-case spellings to upper-case names, so "char*" becomes "STRING" and "int" becomes
    // "INTEGER"; any other string is left as it is.
    if (old.equals ("char*"))
    {
      old = "STRING";
    }
    else if (old.equals ("int"))
    {
      old = "INTEGER";
    }
    else if (old.equals ("float"))
    {
      old = "FLOAT";
    }
    else if (old.equals ("reference"))
    {
      old = "REFERENCE";
    }

    // For each instance attribute, records its id and current value when a check flags it under
    // the mapped type. For example, with old "int" mapped to "INTEGER" and a value "abc", a
    // non-null checkInteger("abc") adds the pair. A STRING-typed instance with an empty value is
    // also recorded for INTEGER or FLOAT.
    Vector kids = new Vector ();
    getConstructs (Type.INSTANCE_ATTRIBUTE, kids);
    Enumeration kidEnum = kids.elements ();

    while (kidEnum.hasMoreElements ()) 
    {
      Value value = (Value) kidEnum.nextElement ();
      String initial = value.getProperty (Property.VALUE);
      boolean doCheck = false;

      if (old.equals ("INTEGER") && value.checkInteger (initial) != null)
      {
        doCheck = true;
      }
      else if (old.equals ("INTEGER") 
               && value.getProperty (Property.TYPE).equals ("STRING")
               && initial.equals (""))
      {
        doCheck = true;
      }
      else if (old.equals ("FLOAT") && value.checkFloat (initial) != null)
      {
        doCheck = true;
      }
      else if (old.equals ("FLOAT") 
               && value.getProperty (Property.TYPE).equals ("STRING")
               && initial.equals (""))
      {
        doCheck = true;
      }
      else if (old.equals ("REFERENCE") && value.checkReference (getParent ().getPathName (), initial) != null)
      {
        doCheck = true;
      }

      if (doCheck)
      {
        cd.addToAttribValues (Ids.getIds ().getId (value));
        cd.addToAttribValues (initial);
      }
    }

    return cd;
  }


  /**
   * After this, the next attribute constructed is numbered 1 again.
   */
  public static void resetCount ()
  {
    count = 0;
  }


  public Parm[] set (Property property, String value)
  {
    // Each instance attribute's newName is called with the new name before Base applies the rename
    // to this attribute.
    if (property == Property.NAME)
    {
      // instance attributes of this attribute follow the new name
      Vector list = new Vector ();
      getConstructs (Type.INSTANCE_ATTRIBUTE, list);
      Enumeration kidEnum = list.elements ();

      while (kidEnum.hasMoreElements ())
      {
        Base kid = (Base) kidEnum.nextElement ();

        kid.newName (value, "blah", 1);
      }
    }

    return super.set (property, value);
  }


  /**
   * Sets the attribute type and resets the values of instance attributes
   * that are no longer valid for the new type.
   */
  public void setProperty (Property property, String value, Vector parms)
  {
    // TYPE is handled here without calling Base: the value goes into modProperties and a SetParm
    // is appended to parms, then listeners are notified. Only after that is each instance
    // attribute checked, and one whose VALUE fails checkSet is reset to "0" for INTEGER, "0.0" for
    // FLOAT, or "" for any other type.
    if (property == Property.TYPE)
    {
      String attribType = value;

      modProperties.put (property, attribType);
      parms.addElement (new SetParm (getPathName (), property.toString (), attribType, Ids.getIds ().getId (this)));

      if (getInternalSetSupport () != null)
      {
        getInternalSetSupport ().fireSetProperty (property, attribType);
      }

      Vector kids = new Vector (5);
      getConstructs (Type.INSTANCE_ATTRIBUTE, kids);
      Enumeration kidEnum = kids.elements ();

      while (kidEnum.hasMoreElements ())
      {
        Base attrib = (Base) kidEnum.nextElement ();
        String val = attrib.getProperty (Property.VALUE);

        if (attrib.checkSet (Property.VALUE, val) != null)
        {
          if (attribType.equals ("INTEGER"))
          {
            attrib.setProperty (Property.VALUE, "0");
          }
          else if (attribType.equals ("FLOAT"))
          {
            attrib.setProperty (Property.VALUE, "0.0");
          }
          else
          {
            attrib.setProperty (Property.VALUE, "");
          }
        }
      }
    }
    else
    {
      super.setProperty (property, value, parms);
    }
  }
}
