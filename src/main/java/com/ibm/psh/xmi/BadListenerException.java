package com.ibm.psh.xmi;

import java.util.EventListener;

/**
 * Invalid listener.
 */
public class BadListenerException extends UMLException
{
   /**
    * Constructs an exception with a default message. Invalid listener.
    */
   public BadListenerException()
   {
      super();
   }

   /**
    * Constructs an exception with a default message. Invalid listener.
    * @param l The invalid listener.
    */
   public BadListenerException(EventListener l)
   {
      super();

      // Only this constructor stores the listener. The other two constructors leave it null, so
      // callers of getListener() must allow for null.
      this.l = l;
   }

   /**
    * Constructs an exception with a user-defined message.
    * @param message The message.
    */
   public BadListenerException(String message)
   {
      super(message);
   }

   /**
    * Returns the invalid listener.
    * @return The listener.
    */
   public EventListener getListener()
   {
      return l;
   }

   /**
    * This field is assigned only in the constructor, so it holds the listener given at
    * construction for the exception's whole life.
    */
   private EventListener l;

   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";
}
