package com.ibm.psh.xmi;

/**
 * Invalid link.
 */
public class BadLinkException extends UMLException
{
   /**
    * Constructs an exception with a default message. Invalid link.
    */
   public BadLinkException()
   {
      super();
   }

   /**
    * Constructs an exception with a default message. Invalid link.
    * @param link The invalid link.
    */
   public BadLinkException(Link link)
   {
      super();

      // Only this constructor records a link. The other two leave it null, so getLink() must be
      // checked for null before use.
      this.link = link;
   }

   /**
    * Constructs an exception with a user-defined message.
    * @param message The message.
    */
   public BadLinkException(String message)
   {
      super(message);
   }

   /**
    * Returns the invalid link.
    * @return The link.
    */
   public Link getLink()
   {
      return link;
   }

   /**
    * This field is set only in the constructor and is never changed afterwards.
    */
   private Link link;

   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";
}
