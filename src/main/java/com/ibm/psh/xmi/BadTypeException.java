package com.ibm.psh.xmi;

/**
 * Invalid type.
 */
public class BadTypeException extends UMLException
{
   /**
    * Constructs an exception with a default message. Invalid type.
    */
   public BadTypeException()
   {
      super();
   }

   /**
    * Constructs an exception with a default message. Invalid type.
    * @param type The invalid type.
    */
   public BadTypeException(Type type)
   {
      super();

      // Only this constructor records a type. The other two leave it null, so getType() returns
      // null for exceptions built with them.
      this.type = type;
   }

   /**
    * Constructs an exception with a user-defined message.
    * @param message The message.
    */
   public BadTypeException(String message)
   {
      super(message);
   }

   /**
    * Returns the invalid type.
    * @return The type.
    */
   public Type getType()
   {
      return type;
   }

   /**
    * This field is assigned only in the constructor and never changed afterwards.
    */
   private Type type;

   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";
}
