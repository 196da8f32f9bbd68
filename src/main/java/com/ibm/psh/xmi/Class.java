/*
 * Answers inheritance questions for class elements in the loaded model. The element is always
 * passed in as an Id, because the one shared Class object keeps no per-element state. getType(Id,
 * Type, boolean) routes superclass and subclass requests to getSuperClasses and getSubClasses. It
 * routes inherited or all-levels attribute and operation requests to getInherited and getAll, and
 * leaves other requests to Construct. Links are followed through generalizations to supertypes or
 * specializations to subtypes, and each unloaded Id reached is demand-loaded through UML before
 * its links are read.
 */
package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

class Class extends Construct
{
   private final static String copyright = "Licensed Materials-Property of Examplesoft\n" +
                                           "(C) Copyright Examplesoft 1999-All Rights Reserved.\n" +
                                           "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                           "restricted by GSA ADP Schedule Contract with Examplesoft.";

   private Class()
   {
      super();
   }

   /**
    * Service method for obtaining own and inherited information from the class and its superclasses.
    */
   private Vector getAll(Id so, Type requested)
      throws UMLException
   {
      // Asks for every ancestor, not just direct superclasses. That list puts the most distant
      // ancestors first and so is appended last, so for C extends B extends A the walk order is A,
      // B, C.
      Vector supers = getSuperClasses(so, true);
      Vector all;

      if (supers == null)
      {
         all = new Vector(1);
         all.addElement(so);
      }
      else
      {
         supers.addElement(so);
         all = supers;
      }

      Vector inherited = new Vector();

      for (Enumeration e = all.elements(); e.hasMoreElements();)
      {
         Id super_id = (Id)e.nextElement();

         if (!super_id.isLoaded())
            UML.instance().demandLoad(super_id);

         // Passing false makes each Id contribute only its own entries. With true, a Class
         // construct would route back into getAll and gather its ancestors again. Results are
         // concatenated without removing duplicates.
         Vector v = super_id.getConstruct().getType(super_id, requested, false);

         if (v != null)
         {
            for (int i=0 ; i<v.size() ; i++)
               inherited.addElement(v.elementAt(i));
         }
      }

      // Null rather than an empty Vector means nothing was found, so callers must test for it.
      if (inherited.size() == 0)
         return null;

      return inherited;
   }

   /**
    * Service method for obtaining inherited information from superclasses.
    */
   private Vector getInherited(Id so, Type requested)
      throws UMLException
   {
      // Same walk as getAll but without so itself, so a class with no generalizations returns null
      // at once.
      Vector supers = getSuperClasses(so, true);

      if (supers == null)
         return null;

      Vector inherited = new Vector();

      for (Enumeration e = supers.elements(); e.hasMoreElements();)
      {
         Id super_id = (Id)e.nextElement();

         if (!super_id.isLoaded())
            UML.instance().demandLoad(super_id);

         Vector v = super_id.getConstruct().getType(super_id, requested, false);

         if (v != null)
         {
            for (int i=0 ; i<v.size() ; i++)
               inherited.addElement(v.elementAt(i));
         }
      }

      if (inherited.size() == 0)
         return null;

      return inherited;
   }

   /**
    * Helper method for obtaining subclasses.
    */
   public Vector getSubClasses(Id so, boolean all)
      throws UMLException
   {
      Vector v = new Vector();

      Vector specs = so.get(Link.SPECIALIZATION, false);

      if (specs != null)
      {
         // Each specialization has a reference to only one subclass.
         // For this reason it is necessary to step through
         // all of the specializations to gather the subclasses.

         for (int i=0 ; i<specs.size() ; i++)
         {
            Id specialization = (Id)specs.elementAt(i);

            if (!specialization.isLoaded())
               UML.instance().demandLoad(specialization);

            Vector subtype = specialization.get(Link.SUBTYPE, false);

            if (subtype != null && subtype.size() > 0)
            {
               // Only the first subtype of each specialization is used; further entries are
               // ignored.
               Id subclass = (Id)subtype.firstElement();

               if (!subclass.isLoaded())
                  UML.instance().demandLoad(subclass);

               if (!v.contains(subclass))
                  v.addElement(subclass);

               // Gives pre-order: each direct subclass is added before its descendants from the
               // recursion. The contains checks keep an Id once even when two paths reach it.
               if (all)
               {
                  Vector m = getSubClasses(subclass, true);

                  if (m != null)
                  {
                     for (int j=0 ; j<m.size() ; j++)
                     {
                        if (!v.contains(m.elementAt(j)))
                           v.addElement(m.elementAt(j));
                     }
                  }
               }
            }
         }
      }

      if (v.size() == 0)
         return null;

      return v;
   }

   /**
    * Helper method for obtaining superclasses.
    */
   public Vector getSuperClasses(Id so, boolean all)
      throws UMLException
   {
      Vector v = new Vector();

      Vector gens = so.get(Link.GENERALIZATION, false);

      if (gens != null)
      {
         // Each generalization has a reference to only one superclass.
         // For this reason it is necessary to step through
         // all of the generalizations to gather the superclasses.

         for (int i=0 ; i<gens.size() ; i++)
         {
            Id generalization = (Id)gens.elementAt(i);

            if (!generalization.isLoaded())
               UML.instance().demandLoad(generalization);

            Vector supertype = ((Id)gens.elementAt(i)).get(Link.SUPERTYPE, false);

            if (supertype != null && supertype.size() > 0)
            {
               Id superclass = (Id)supertype.firstElement();

               if (!superclass.isLoaded())
                  UML.instance().demandLoad(superclass);

               // Recursing before adding superclass puts ancestors ahead of it. For C extends B
               // extends A, the call for B returns [A], which is copied in, and then B is
               // appended, giving [A, B].
               if (all)
               {
                  Vector m = getSuperClasses(superclass, true);

                  if (m != null)
                  {
                     for (int j=0 ; j<m.size() ; j++)
                     {
                        if (!v.contains(m.elementAt(j)))
                           v.addElement(m.elementAt(j));
                     }
                  }
               }

               if (!v.contains(superclass))
                  v.addElement(superclass);
            }
         }
      }

      // Null means no superclasses, and getAll and getInherited choose their path on it.
      if (v.size() == 0)
         return null;

      return v;
   }

   public Type getType()
   {
      return Type.CLASS;
   }

   public Vector getType(Id so, Type requested, boolean all)
      throws UMLException
   {
      // Inherited requests become plain ATTRIBUTE or OPERATION before fanning out, so each
      // ancestor answers with its own entries.
      if (requested == Type.INHERITED_ATTRIBUTES)
      {
         return getInherited(so, Type.ATTRIBUTE);
      }
      else if ((requested == Type.ATTRIBUTE) && all)
      {
         return getAll(so, requested);
      }
      else if (requested == Type.INHERITED_OPERATIONS)
      {
         return getInherited(so, Type.OPERATION);
      }
      else if ((requested == Type.OPERATION) && all)
      {
         return getAll(so, requested);
      }
      else if (requested == Type.SUBCLASSES)
      {
         return getSubClasses(so, all);
      }
      else if (requested == Type.SUPERCLASSES)
      {
         return getSuperClasses(so, all);
      }

      return super.getType(so, requested, all);
   }

   /**
    * Created on the first call and cached; the private constructor leaves this as the only way to
    * get the object.
    */
   public static Class instance()
   {
      if (instance == null)
         instance = new Class();

      return instance;
   }

   private static Class instance = null;
}
