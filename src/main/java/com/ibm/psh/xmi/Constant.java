package com.ibm.psh.xmi;

/**
 * XMI constants.
 */
public class Constant
{
   /**
    * Every value below is a compile-time String constant, so the compiler copies it into each
    * class that refers to it. After changing a value, recompile those classes too.
    */
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   /**
    * The private empty constructor keeps other classes from creating or extending this holder of
    * values. The values are case-sensitive and some are camel case, such as "deepHistory" and
    * "addOnly". TRUE and FALSE are the strings "true" and "false", not Boolean values, so compare
    * them with equals.
    */
   private Constant()
   {
   }

   /**
    * Constant ADD_ONLY.
    */
   public final static String
      ADD_ONLY = "addOnly";
   /**
    * Constant AGGREGATE.
    */
   public final static String
      AGGREGATE = "aggregate";
   /**
    * Constant ASYNCHRONOUS.
    */
   public final static String
      ASYNCHRONOUS = "asynchronous";
   /**
    * Constant BRANCH.
    */
   public final static String
      BRANCH = "branch";
   /**
    * Constant CLASSIFIER.
    */
   public final static String
      CLASSIFIER = "classifier";
   /**
    * Constant COMPOSITE.
    */
   public final static String
      COMPOSITE = "composite";
   /**
    * Constant CONCURRENT.
    */
   public final static String
      CONCURRENT = "concurrent";
   /**
    * Constant DEEP_HISTORY.
    */
   public final static String
      DEEP_HISTORY = "deepHistory";
   /**
    * Constant DOCUMENTATION.
    */
   public final static String
      DOCUMENTATION = "documentation";
   /**
    * Constant FALSE.
    */
   public final static String
      FALSE = "false";
   /**
    * Constant FINAL.
    */
   public final static String
      FINAL = "final";
   /**
    * Constant FORK.
    */
   public final static String
      FORK = "fork";
   /**
    * Constant FROZEN.
    */
   public final static String
      FROZEN = "frozen";
   /**
    * Constant GUARDED.
    */
   public final static String
      GUARDED = "guarded";
   /**
    * Constant IN.
    */
   public final static String
      IN = "in";
   /**
    * Constant INITIAL.
    */
   public final static String
      INITIAL = "initial";
   /**
    * Constant INOUT.
    */
   public final static String
      INOUT = "inout";
   /**
    * Constant INSTANCE.
    */
   public final static String
      INSTANCE = "instance";
   /**
    * Constant JOIN.
    */
   public final static String
      JOIN = "join";
   /**
    * Constant NONE.
    */
   public final static String
      NONE = "none";
   /**
    * Constant OUT.
    */
   public final static String
      OUT = "out";
   /**
    * Constant PRIVATE.
    */
   public final static String
      PRIVATE = "private";
   /**
    * Constant PROTECTED.
    */
   public final static String
      PROTECTED = "protected";
   /**
    * Constant PUBLIC.
    */
   public final static String
      PUBLIC = "public";
   /**
    * Constant RETURN.
    */
   public final static String
      RETURN = "return";
   /**
    * Constant SEQUENTIAL.
    */
   public final static String
      SEQUENTIAL = "sequential";
   /**
    * Constant SHALLOW_HISTORY.
    */
   public final static String
      SHALLOW_HISTORY = "shallowHistory";
   /**
    * Constant SHARED.
    */
   public final static String
      SHARED = "shared";
   /**
    * Constant SYNCHRONOUS.
    */
   public final static String
      SYNCHRONOUS = "synchronous";
   /**
    * Constant TRUE.
    */
   public final static String
      TRUE = "true";
}
