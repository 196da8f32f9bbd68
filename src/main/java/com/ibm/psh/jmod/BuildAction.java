package com.ibm.psh.jmod;

/**
This class presents the BuildAction Construct.
*/
public class BuildAction extends Base
{
  /**
   * Shared count numbering BuildAction instances.
   */
  private static int count;

  public Type getType ()
  {
    return Type.BUILD_ACTION;
  }

  BuildAction (Base parent, String name)
  {
    super (parent, name, "BuildAction", ++count);
  }
}
