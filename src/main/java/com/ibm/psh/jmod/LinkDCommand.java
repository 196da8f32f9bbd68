/*
 * Deletion command for a link that keeps the deleted link's source and target path names so the
 * link can be rebuilt. addGetOut looks both names up, asks the API to link their ids with the
 * command's type, collects the returned parms, renames the new link to the stored name, and keeps
 * the model's undo setting as it was before the call.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

class LinkDCommand extends DeleteCommand
{
  private static final String copyright =
    "Licensed Materials-Property of Example Vendor\n" +
    "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  String source;
  String target;

  LinkDCommand(CommandData data)
  {
    super(data);

    // Affected path names.
    Vector properties = data.getData();
    // Index 0 is the source and index 1 is the target, matching the order written by
    // Link.makeSimpleDeleteCommData.
    source = (String) properties.elementAt(0);
    target = (String) properties.elementAt(1);
  }

  void add()
  {
    // Rebuilds the link and throws away the returned parms.
    Vector getOut = new Vector();
    addGetOut(getOut);
  }

  void addGetOut(Vector getOut)
  {
    JavaAPI api = JavaAPI.getJavaAPI();
    Parm[] model = api.get(null, Type.MODEL);
    Id id = model[0].getId();
    // Undo is switched off while the link is recreated, then restored.
    Parm parm = api.getProperty(id, Property.UNDO);
    // Undo is only turned off, and later back on, when it was on to begin with.
    if (parm.getData().equals("APITrue"))
      api.set(id, Property.UNDO, "APIFalse");
    Parm[] linkId = api.link(Ids.getIds().getId(Names.getNames().getBase(source)), Ids.getIds().getId(Names.getNames().getBase(target)), getType());
    for (int i = 0; i < linkId.length; i++)
      getOut.addElement(linkId[i]);
    // The first returned parm carries the new link's name; that element is then given the
    // command's stored name.
    setName(Names.getNames().getBase(linkId[0].getData()), getName());
    if (parm.getData().equals("APITrue"))
      api.set(id, Property.UNDO, "APITrue");
  }

  String getSource()
  {
    return source;
  }

  String getTarget()
  {
    return target;
  }

}
