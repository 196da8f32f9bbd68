package com.ibm.psh.rb30;

import com.ibm.eom.Id;
import com.ibm.eom.Link;
import com.ibm.eom.Property;
import com.ibm.eom.Type;

import java.util.Hashtable;
import java.util.Vector;

/**
 Walks through the EOM model hierarchy.
 */

public class EOMTraversal {
    private static final String copyright = 
      "Licensed Materials-Property of Acme Software\n" +
      "(C) Copyright Acme Software Ltd. 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Acme Software Ltd.";
    
    private ModelVisitor visitor;

  /**
   Constructs a new EOMTraversal object.

   @param visitor Receives preAccept() and postAccept() for every visited node.
   */
  public EOMTraversal(ModelVisitor visitor) {
      this.visitor = visitor;
  }

  /**
   This is the main entry point.  It walks down the object hierarchy.
   @param root An id (the top level element)
   */
  public void traverse(Id root) throws Exception {
    // Walks each EOM under root. The child-to-parent map is completed before any node is visited,
    // so the visitor can look up parents of nodes it has not reached yet.
    Vector theElements = root.get(Type.EOM, false);
    
    for (int i=0;theElements!=null&&i<theElements.size();i++) {
      Id eomId = (Id)theElements.elementAt(i);
      Vector reps = eomId.get(Type.REPOSITORY, true);
      // Expects at least one repository and uses only the first.
      Id rep = (Id)reps.elementAt(0);
      
      Vector v = rep.get(Link.ALL_FILES, false);
      for (int j=0;v!=null&&j<v.size();j++) {
          Id fileId = (Id)v.elementAt(j);
          String fileType = fileId.get(Property.FILE_TYPE);
          if (fileType.equals("IDL")) {
              // Iterate over the idl files and capture all parent-child
              // relationships to be used when processing imports
              createParents(((EOMVisitor)visitor).eomParents, fileId);
          }
      }
      
      // Namespaces are added after files. Because createParents keeps the first parent seen, a
      // parent taken from a file wins.
      v = rep.get(Link.IDL_NAMESPACE, false);
      for (int k=0;v!=null&&k<v.size();k++) {
          Id namespaceId = (Id)v.elementAt(k);
          // Iterate over the top packages and capture all parent-child
          // relationships to be used when processing imports.
          createParents(((EOMVisitor)visitor).eomParents, namespaceId);
      }
    }
    
    for (int i=0;theElements!=null&&i<theElements.size();i++) {
      Id eomId = (Id)theElements.elementAt(i);
      Vector reps = eomId.get(Type.REPOSITORY, true);
      Id rep = (Id)reps.elementAt(0);
      Vector v = rep.get(Link.IDL_NAMESPACE, false);
      
      for (int k=0;v!=null&&k<v.size();k++) {
        Id namespaceId = (Id)v.elementAt(k);
        if (namespaceId.getType() == Type.MODULE &&
            (namespaceId.get(Type.KEY_INTERFACE, false) != null ||
             namespaceId.get(Type.COPY_INTERFACE, false) != null ||
             namespaceId.get(Type.BOIMPL_INTERFACE, false) != null)) {
          // modules holding key, copy or BO implementation interfaces are skipped
        } else {
          traverseHelper(visitor, namespaceId);
        }
      }
    }
  }
  
    /**
     * Records only the first parent found for each child, but still descends into children already
     * recorded. The children must not form a cycle.
     */
    private void createParents(Hashtable parents, Id parentId) throws Exception {
        Vector children = parentId.get(Type.ALL, false);
        if (children != null) {
            for (int i=0;i<children.size();i++) {
                Id childId = (Id)children.elementAt(i);
                // Since we are initializing the hash with fileIds and namespaceIds,
                // exclude nodes already existing in the hash
                if (!parents.containsKey(childId)) {
                    parents.put(childId, parentId);
                }
                createParents(parents, childId);
            }
        }
    }
  
  /**
   * Depth-first walk. preAccept runs before a node's children in Vector order, and postAccept runs
   * after all of them.
   */
  private void traverseHelper(ModelVisitor v, Id node)
    throws Exception
  {
    v.preAccept(node);
    
    Vector children = node.get(Type.ALL, false);
    if (children != null) {
      for (int i=0;i<children.size();i++) {
        Id childId = (Id)children.elementAt(i);
        traverseHelper(v, childId);
      }
    }
    
    v.postAccept(node);
  }
}
