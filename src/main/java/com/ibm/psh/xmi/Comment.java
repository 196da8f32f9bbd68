/*
 * A stateless Construct that reports Type.COMMENT, reached through one lazily created shared
 * object.
 */
package com.ibm.psh.xmi;

/**
 * UML comment class.
 */
class Comment extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private Comment()
   {
      super();
   }

   public Type getType()
   {
      return Type.COMMENT;
   }

   /**
    * Built only while the field is null, then cached, so callers all get the same object; the
    * private constructor blocks direct creation.
    */
   public static Comment instance()
   {
      if (instance == null)
         instance = new Comment();

      return instance;
   }

   private static Comment instance = null;
}
