package com.ibm.psh.xmi;

/**
 * Illegal save option.
 */
public class BadSaveOptionException extends UMLException
{
   /**
    * Constructs an exception with a default message. Illegal save option.
    */
   public BadSaveOptionException()
   {
      super();
   }

   /**
    * Constructs an exception with a default message. Illegal save option.
    * @param option The illegal save option.
    */
   public BadSaveOptionException(int option)
   {
      super();

      // Only this constructor stores an option. The other two leave the field at the int default
      // of 0, which getOption() cannot tell from a real option 0.
      this.option = option;
   }

   /**
    * Constructs an exception with a user-defined message.
    * @param message The message.
    */
   public BadSaveOptionException(String message)
   {
      super(message);
   }

   /**
    * Returns the invalid save option.
    * @return The save option.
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
