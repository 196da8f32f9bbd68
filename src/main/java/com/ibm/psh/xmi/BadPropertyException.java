package com.ibm.psh.xmi;

/**
 * Invalid property.
 */
public class BadPropertyException extends UMLException
{
   /**
    * Constructs an exception with a default message. Invalid property.
    */
   public BadPropertyException()
   {
      super();
   }

   /**
    * Constructs an exception with a default message. Invalid property.
    * @param property The invalid property.
    */
   public BadPropertyException(Property property)
   {
      super();

      // Only this constructor records a property. The other two leave it null, so getProperty()
      // returns null for exceptions built with them.
      this.property = property;
   }

   /**
    * Constructs an exception with a user-defined message.
    * @param message The message.
    */
   public BadPropertyException(String message)
   {
      super(message);
   }

   /**
    * Returns the invalid property.
    * @return The property.
    */
   public Property getProperty()
   {
      return property;
   }

   /**
    * This field is assigned only in the constructor, so it keeps the property given at
    * construction for the exception's life.
    */
   private Property property;

   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";
}
