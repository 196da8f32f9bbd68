package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
  *  TestSuite parsed from model file.
  */
public class TestSuite extends Base {

   // Notice text embedded in the class.
   private final static String copyright =
      "Licensed Materials-Property of Sample Vendor\n" +
      "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";

   /**
    * Shared by all suites, so the first suite after resetCount gets 1.
    */
   private static int count;

   /**
     *  TestSuite constructor.
     */
   public TestSuite(Base parent, String name)
   {
      super(parent, name, "TestSuite", ++count);
      // Starts at 1, the lowest value checkValue accepts.
      setProperty(Property.COUNT, "1");
   }

   /**
     *  TestSuites can reference other TestSuites, Tests, or Scenarios and any
     *  of these referenced items can be referenced in another TestSuite.
     *  However, TestSuites cannot have a recursive loop by referencing
     *  themselves.
     */
   protected Parm[] checkAddType(Type toBeAdded)
   {
      if (toBeAdded == Type.REFERENCE)
         return null;
      else
         return super.checkAddType(toBeAdded);
   }

   /**
    * True when adding passedOneIn to this suite would form a loop: either it is this suite, or it
    * reaches this suite through its references at any depth.
    */
   boolean checkInfiniteLoop(TestSuite passedOneIn)
   {
      Vector suiteList;

      if (passedOneIn == this)
         return true;

      suiteList = new Vector();

      passedOneIn.getTestSuites(suiteList);

      // If true, then it would result in an infinite loop
      if ( suiteList.contains(this) )
         return true;
      else
         return false;
   }

   protected Parm[] checkProperty(Property property)
   {
      if (property == Property.COUNT)
         return null;
      else
         return super.checkProperty(property);
   }

   protected Parm[] checkValue(Property property, String value)
   {
      int number;

      if (property == Property.COUNT)
      {
         try
         {
            number = Integer.parseInt(value);
         }
         catch (Exception e)
         {
            return super.checkValue(property, value);
         }

         // Example: "3" is accepted, while "0", "-2" or "abc" are left to Base.
         if (number >= 1)
            return null;
      }

      return super.checkValue(property, value);
   }

   public void delete(Vector parms)
   {
      Vector referenceToParms;
      Vector otherParms;
      Parm message;
      Base ref;
      Enumeration references;

      // Built before Ids.remove below because it needs this suite's ID.
      message = new DelParm(getPathName(), getType(), Ids.getIds().getId(this));
      if (deleteSupport != null)
         deleteSupport.fireDelete();
      parms.addElement(message);
      referenceToParms = new Vector(5);
      otherParms = new Vector(5);

      Names.getNames().deleteName( getProperty(Property.NAME), this );
      Ids.getIds().remove(this);

      // for each testSuite that references ourself
        // add a delete message for each of its references to us
      for (int x=0; x<useList.size(); x++)
      {
         if ( ((Base)useList.elementAt(x)).getType() == Type.TEST_SUITE )
         {
            references = ((TestSuite)useList.elementAt(x)).getReference(this).elements();
            while (references.hasMoreElements())
            {
               ref = (Base)references.nextElement();
               message = new DelParm(ref.getPathName(), ref.getType(), 
                                     Ids.getIds().getId(ref));
               parms.addElement(message);
            }
         }
      }

      // notify each item that uses us

      for (int x=0; x<useList.size(); x++)
         ((Base)useList.elementAt(x)).notify(this);

      // Each part's delete must remove that part from ownList, or this loop never ends. It must
      // also add at least one message.
      while (ownList.size() > 0)
      {
         Vector messages = new Vector(5);

         ((Base)ownList.elementAt(0)).delete(messages);
         referenceToParms.addElement(messages.elementAt(0));
         for (int y=1; y<messages.size(); y++)
            otherParms.addElement( messages.elementAt(y) );
      }

      // append the first message of each owned part
      for (int x=0; x<referenceToParms.size(); x++)
         parms.addElement(referenceToParms.elementAt(x));
      // then the remaining messages
      for (int x=0; x<otherParms.size(); x++)
         parms.addElement(otherParms.elementAt(x));
   }

   /**
     *  Retrieves all references in a test suite to the given construct.
     */
   public Vector getReference(Base passedOneIn)
   {
      Reference reference;
      Vector references;
      Vector referenceToBase;
      Enumeration list;

      referenceToBase = new Vector();
      references = new Vector();
      getConstructs(Type.REFERENCE, references);

      list = references.elements();
      while (list.hasMoreElements())
      {
         reference = (Reference) list.nextElement();
         // Identity match, so only references to that exact object are returned.
         if (reference.getReference() == passedOneIn)
            referenceToBase.addElement(reference);
      }

      return referenceToBase;
   }

   /**
     *  Retrieves all of the test suites referenced within a test suite,
     *  including test suites within test suites on down.
     */
   private void getTestSuites(Vector suiteList)
   {
      Base next;
      Reference ref;
      Base refBase;
      Enumeration list;
      TestSuite suite;
      Vector toLookInto;

      if (suiteList == null)
         return;

      list = getOwnList();

      // Breadth-first: direct references first, then each queued suite's full list. A suite
      // reachable by several paths is added more than once, which contains still handles.
      toLookInto = new Vector();

      while (list.hasMoreElements())
      {
         next = (Base) list.nextElement();
         if (next instanceof Reference)
         {
            ref = (Reference) next;
            refBase = ref.getReference();
            if (refBase instanceof TestSuite)
            {
               suiteList.addElement(refBase);

               toLookInto.addElement(refBase);
            }
         }
      }

      // This ends only while no suite reaches itself through references, which is the case
      // checkInfiniteLoop reports.
      while ( toLookInto.size() > 0 )
      {
         suite = (TestSuite)toLookInto.firstElement();
         toLookInto.removeElementAt(0);

         Vector testSuiteList = new Vector();

         suite.getTestSuites(testSuiteList);

         list = testSuiteList.elements();
         while (list.hasMoreElements())
         {
            refBase = (Base) list.nextElement();

            suiteList.addElement(refBase);

            toLookInto.addElement(refBase);
         }
      }
   }

   public Type getType()
   {
      return Type.TEST_SUITE;
   }

   protected Base makeNewPart(String name, Type type)
   {
      if ( type == Type.REFERENCE )
         return new Reference(this, name);
      else 
         return super.makeNewPart(name, type);
   }

   public static void resetCount()
   {
      count = 0;
   }

   public void notify (Base object)
   {
      super.notify(object);

      // A deleted suite notifies its users, and every reference to it in this suite is then
      // deleted.
      if ( object.getType() == Type.TEST_SUITE )
      {
         Vector reference;
         Base ref;
         Enumeration list;

         reference = getReference(object);

         // delete all references within this test suite
         list = reference.elements();
         while (list.hasMoreElements())
         {
            ref = (Base) list.nextElement();
            ref.delete();
         }
      }
   }
}
