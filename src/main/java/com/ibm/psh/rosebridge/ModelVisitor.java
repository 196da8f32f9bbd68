package com.ibm.psh.rosebridge;

import com.ibm.psh.jmod.Id;

/**
 * Base class for methods which are to be applied to each API part.
 * This class is used to provide blocks of functionality which are
 * applied through a generic tree traversal method.
 */
public abstract class ModelVisitor
{
  /**
   * This is called before any child of the part is visited. postAccept is called after all
   * children.
   */
  public abstract void preAccept(Id partId);
  public abstract void postAccept(Id partId);
}
