package com.ibm.psh.xmi;

/**
 * Invalid identifier.
 */
public class BadIdException extends UMLException
{
   /**
    * Constructs an exception with a default message. Invalid identifier.
    */
   public BadIdException()
   {
      super();
   }

   /**
    * Constructs an exception with a default message. Invalid identifier.
    * @param id The identifier in error.
    */
   public BadIdException(Id id)
   {
      super();

      // Only this constructor stores an id. The other two leave it null, so getId() returns null
      // for exceptions built with them.
      this.id = id;
   }

   /**
    * Constructs an exception with a user-defined message.
    * @param message The message.
    */
   public BadIdException(String message)
   {
      super(message);
   }

   /**
    * Returns the invalid identifier.
    * @return The identifier.
    */
   public Id getId()
   {
      return id;
   }

   /**
    * This field is assigned only in the constructor, so it keeps the value given at construction
    * for the exception's life.
    */
   private Id id;

   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";
}
