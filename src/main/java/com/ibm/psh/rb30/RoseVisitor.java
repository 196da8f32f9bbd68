/*
 * Base visitor over RoseNode trees with empty callbacks, so a subclass overrides only the node
 * kinds it needs; only visitObject may throw checked exceptions.
 */
package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseNode;

/**
 * Template class of RoseVisitor
 */
public abstract class RoseVisitor
{
    public void visitString(RoseNode node)
    {
    }

    public void visitStringSeq(RoseNode node)
    {
    }

    public void visitObject(RoseNode node) 
        throws Exception
    {         
    }  

    public void visitList(RoseNode list)
    {
    }

    public void visitValue(RoseNode value)
    {
    }
}
