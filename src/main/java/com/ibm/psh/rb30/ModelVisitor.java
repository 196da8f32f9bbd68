package com.ibm.psh.rb30;

/**
 * Callbacks used by ModelTraverse around each element it does not prune.
 */
public abstract class ModelVisitor 
{
	// Called before the children of the element are traversed
	public abstract void preAccept(Object element) throws Exception;

	// Called after the children of the element are traversed
	public abstract void postAccept(Object element) throws Exception;

}
