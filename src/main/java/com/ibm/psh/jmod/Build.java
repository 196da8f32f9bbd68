/*
 * Represents a build construct that accepts build-action children and creates a BuildAction for
 * each one. Every other child type is checked and built by Base.
 */
package com.ibm.psh.jmod;

/**
This class presents the Build Construct.
*/
public class Build extends Base
{
  /**
   * Shared instance counter, pre-incremented so that the first Build gets number 1.
   */
  private static int count;

  public Build (Base parent, String name)
  {
    super (parent, name, "Build", ++count);
  }


  protected Parm[] checkAddType (Type type)
  {
    Parm[] parms = null;

    // A null result accepts BUILD_ACTION as a child type.
    if (type == Type.BUILD_ACTION)
      return null;

    parms = super.checkAddType (type);

    return parms;
  }


  public Type getType ()
  {
    return Type.BUILD;
  }


  protected Base makeNewPart (String name, Type type)
  {
    Base part = null;

    if (type == Type.BUILD_ACTION)
    {
      part = new BuildAction (this, name);
    }
    else
    {
      part = super.makeNewPart (name, type);
    }

    return part;
  }
}
