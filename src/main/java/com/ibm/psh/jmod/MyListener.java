package com.ibm.psh.jmod;

/**
 * Prints a message for every part added.
 */

class MyListener implements AddListener {

  private static final String copyright =
    "Licensed Materials-Property of Acme\n" +
    "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
    "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.";

  public MyListener() {
  } // end of MyListener()

  /**
   * Looks up both names by id, then prints one line per add.
   */
  public void added(AddEvent event) {
    JavaAPI api = JavaAPI.getJavaAPI();
    Parm parm = api.getProperty(event.getParent(), Property.NAME);
    Parm child = api.getProperty(event.getAddedId(), Property.NAME);
    System.out.println("Listener noted add " + child.getData() + " to " + parm.getData());
  } // end of added()
  /**
   * Answers true for every type, so added parts of every type are handled alike.
   */
  public boolean filterType(Type type) { return true; }

} // end of class MyListener()
