package com.ibm.psh.rb30;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;

import java.util.Vector;

/**
 * This is the standard traversal engine for traversing an OB model.
 * Traversal stops at BOIM packages, at elements marked as IsFromModel by Rose
 * and at elements whose BridgeToOB tag is false.
 */
public class ModelTraverse
{
    private static final String copyright =
        "Licensed Materials-Property of Acme Software\n" +
        "(C) Copyright Acme Software 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Acme Software.";

    //
    // Constructor
    //
    public ModelTraverse( Id id )
    {
        // record the id of the top of the model
        modelId = id;
    }

    /**
     * Visits modelId and its descendants depth first. A visitor exception stops the whole
     * traversal.
     */
    public void traverse( ModelVisitor v ) throws Exception
    {
        traverseHelper( v, modelId);
        
    }


    //
    // See if id is a BOIM package
    //
    static boolean isBoss( Id id ) throws Exception
    {
        // Only packages can match. The five names cover both the underscore and the space
        // spellings.
        if (id.getType() == Type.PACKAGE)
        {
            String name = id.get( Property.NAME );
            if (name.equals( "Managed_Object_Framework" ) ||
                name.equals( "Object_Services" ) ||
                name.equals( "Managed Object Framework" ) ||
                name.equals( "Object Services" ) ||
                name.equals( "BOIM" ))
                return true;
        }

        return false;
    }

    //
    // Standard traversal algorithm using depth-first traversal
    //
    private void traverseHelper(ModelVisitor v, Id id) throws Exception
    {
        // A pruned element gets neither preAccept nor postAccept, and none of its children are
        // visited.
        if (isBoss( id ))
            return;

        // if id has been tagged as from an outside source, 
        // do not traverse it.
        if (id.get("Rose", "IsFromModel") != null)
            return;
                
        String ob = id.get("IDL", "BridgeToOB");
        // Only a BridgeToOB value of "false", in any case, prunes. A missing tag allows traversal.
        if (ob != null && ob.equalsIgnoreCase("false"))
            return;
        
        v.preAccept( id );
        
        Vector vec = id.get(Type.ALL, false);
        
        if (vec != null)
        {
            for (int i = 0; i < vec.size(); i++)
            {
                Object o = vec.elementAt(i);
                
                // Recursion depth equals the nesting depth of the model.
                traverseHelper( v, (Id)o );
            }
        }
        
        v.postAccept( id );
    }

    //
    // Root of the model to traverse
    //
    private Id modelId;

}  // End class ModelTraverse
