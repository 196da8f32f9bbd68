/*
 * Supplies TestGen with the class construct's settings: abbreviation "cl", default name "Class",
 * name "class" and type CLASS. It allows six kinds of children and two kinds of parent, model or
 * package.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class ClTestGen extends TestGen
{
  protected String getAbbreviation ()
  {
    return "cl";
  }

  protected String getDefaultName ()
  {
    return "Class";
  }

  protected String getName ()
  {
    return "class";
  }

  /**
   * Builds a new Vector on every call, so callers may change the result without affecting later
   * calls.
   */
  public Vector getNamespaceTypes ()
  {
    Vector types = new Vector (6);

    types.addElement (Type.ATTRIBUTE);
    types.addElement (Type.EVENT);
    types.addElement (Type.METHOD);
    types.addElement (Type.STATE);
    types.addElement (Type.PART);
    types.addElement (Type.DATA);

    return types;
  }

  public Vector getParents ()
  {
    Vector types = new Vector (2);

    types.addElement (Type.MODEL);
    types.addElement (Type.PACKAGE);

    return types;
  }

  protected Type getType ()
  {
    return Type.CLASS;
  }
}
