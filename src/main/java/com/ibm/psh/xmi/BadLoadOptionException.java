package com.ibm.psh.xmi;

/**
 * Illegal load option.
 */
public class BadLoadOptionException extends UMLException
{
   /**
    * Constructs an exception with a default message. Illegal load option.
    */
   public BadLoadOptionException()
   {
      super();
   }

   /**
    * Constructs an exception with a default message. Illegal load option.
    * @param option The illegal load option.
    */
   public BadLoadOptionException(int option)
   {
      super();

      // Only this constructor stores an option. The other two leave the field at the int default
      // of 0, so getOption() cannot tell them from a real option 0.
      this.option = option;
   }

   /**
    * Constructs an exception with a user-defined message.
    * @param message The message.
    */
   public BadLoadOptionException(String message)
   {
      super(message);
   }

   /**
    * Returns the invalid load option.
    * @return The load option.
    */
   public int getOption()
   {
      return option;
   }

   /**
    * This field is set only in the constructor and never changed afterwards.
    */
   private int option;

   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";
}
