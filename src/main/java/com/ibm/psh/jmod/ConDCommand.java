/*
 * Undo command for a deleted containment. It keeps the aggregation name from the third data
 * element, or an empty string if there is none. add names the first Parm collected by addGetOut
 * whose PART_TYPE is APIAggregation.
 */
package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

class ConDCommand extends LinkDCommand {
  private String aggName;

  
  ConDCommand(CommandData d) {

    super(d);
    Vector v = d.getData();
    if (v.size() > 2) {
      this.aggName = (String) v.elementAt(2);
    } else {
      this.aggName = "";
    }
  }

  void add() {

    Vector v = new Vector();
    this.addGetOut(v);
    JavaAPI api = JavaAPI.getJavaAPI();
    for (Enumeration e = v.elements(); e.hasMoreElements();) {
      Parm out = (Parm) e.nextElement();
      Id i = out.getId();
      if (api.getProperty(i, Property.PART_TYPE).getData().equals("APIAggregation")
        ) {
        setName(Ids.getIds().getBase(i), this.aggName);
        break;
      }
    }
  }

}
