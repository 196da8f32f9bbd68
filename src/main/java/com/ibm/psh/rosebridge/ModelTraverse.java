/*
 * Walks a model tree depth-first from modelId through the shared JavaAPI. It calls the visitor's
 * preAccept before a part's children and postAccept after them. Excluded packages, and top-level
 * packages or classes missing from the mapper's selectedProj list, are skipped together with their
 * whole subtree, and receive no callbacks.
 */
package com.ibm.psh.rosebridge;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

public class ModelTraverse
{
    private static final String copyright = "Licensed Materials-Property of IBM\n" +
                                            "(C) Copyright IBM Corp. 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";
  private Id modelId;
  private ModelToOb mapper;
  /**
   * Fetched once per class and shared by every instance.
   */
  private static JavaAPI api = JavaAPI.getJavaAPI();

  public ModelTraverse(Id modelId, ModelToOb mapper)
  {
    this.modelId = modelId;
    this.mapper = mapper;
  }

  public void traverse(ModelVisitor visitor)
  {
    traverseHelper(visitor, modelId);
  }

  /**
   * True only for a package whose name is one of the five listed spellings, both with underscores
   * and with spaces. Any other part type returns false.
   */
  static boolean isBoss(Id id) {
      if(api.getProperty(id, Property.PART_TYPE).getData().equals(ModelStrings.PACKAGE)){
         String pckgeName = api.getProperty(id, Property.NAME).getData();
         if(pckgeName.equals("Managed_Object_Framework") || pckgeName.equals("Object_Services") ||
            pckgeName.equals("Managed Object Framework") || pckgeName.equals("Object Services") || pckgeName.equals("BOIM")) {
            return true;
		}
	  }
      return false;
   }

  private void traverseHelper(ModelVisitor visitor, Id id)
  {
    // Bypass the BOSS and OOS
    if(isBoss(id)) return;

    String partType = api.getProperty(id, Property.PART_TYPE).getData();
    // Bypass packages or classes which are not selected
    Parm parm = api.getProperty(id, Property.PARENT);
    if(parm != null){
       Id parentId = parm.getId();
       // The selection filter applies only to direct children of the root model. Deeper parts are
       // visited whenever their ancestors were visited.
       if(parentId != null && (parentId.equals(modelId)))
       {
          if(partType.equals(ModelStrings.PACKAGE) || partType.equals(ModelStrings.CLASS)) {
             String name = api.getProperty(id, Property.NAME).getData();
             // Bypass partTypes which are not selected
             if((mapper.selectedProj.size() > 0)) {
               boolean found = false;
               for(int i=0; i<mapper.selectedProj.size(); i++){
                  if(((String) mapper.selectedProj.elementAt(i)).equals(name)){
                     found = true;
                     break;
                  }
               }
               if(!found) return;
             }
          }
       }
    }
    // Visit pre 
    visitor.preAccept(id);
 
    // Recurses into children of every type, so postAccept for a part runs only after its entire
    // subtree.
    Parm [] parms = api.get(id, Type.ANY);
    if(parms != null)
    {
      for(int i=0; i<parms.length; i++)
        traverseHelper(visitor, parms[i].getId());
    }
    // Visit post
   visitor.postAccept(id);
  }
}
