/*
 * Builds the add tests for one metamodel type. Each test is described by a Vector holding three
 * things: the container type (null meaning the session), the number of elements to add as a
 * string, and either a name prefix, "UMLAPI.null" for unnamed elements, or, when the count is
 * "666", a Vector of contained types. build passes each Vector to buildTest with consecutive test
 * numbers: first for the session, then for every container type the MetamodelManager lists, then
 * once for the one-of-each case. It returns null as soon as any buildTest fails. makeContent turns
 * such a Vector into script steps that add the elements and check their names, their parent's
 * contents and, under a container, the links both ways; makeDescription turns it into a sentence.
 */
package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

class UMLAddTestBuilder extends TestBuilder
{
	private static final String copyright = 
      "Licensed Materials-Property of Example Works\n" +
      "(C) Copyright Example Works 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Works.";

    protected UMLAddTestBuilder(String directory, Metamodel metamodel, Type type,
            int firstNum, boolean mode, boolean fullNames)
    {
        super(directory, metamodel, type, firstNum, mode, fullNames) ;       
    }
	
	public Vector build()
    {
        Vector tests = new Vector() ;
        int testNum = getFirstNum() ;
                    
        if (!buildAddOneTests(null, tests, testNum))        
            return null ;
        // buildAddOneTests uses two numbers and buildAddTwoTests uses one. So with a first number
        // of 1, the session tests are 1, 2 and 3 and the first container's tests are 4, 5 and 6.
        testNum += 2 ;
                
        if (!buildAddTwoTests(null, tests, testNum))
            return null ;
        testNum++ ;
        
        Vector containers = 
            MetamodelManager.instance().getContainerTypes(getType()) ;
        // With no container types, only the session tests and the one-of-each test are built.
        if (containers == null)
            containers = new Vector() ;
            
        Enumeration e = containers.elements() ;
        while (e.hasMoreElements())
        {
            Type container = (Type) e.nextElement() ;
            if (!buildAddOneTests(container, tests, testNum))
                return null ;
            testNum += 2 ;
                
            if (!buildAddTwoTests(container, tests, testNum))
                return null ;
            testNum++ ;            
        }
        
        if (!buildAddOneOfEachTests(null, tests, testNum))
            return null ;
                      
        return tests ;
    }
    
    /**
     * Builds an unnamed single-add test at testNum and a named one with prefix "name" at testNum +
     * 1.
     */
    private boolean buildAddOneTests(Type container, Vector tests,
                                     int testNum )
    {               
        int num = testNum ;
    
        Vector vec = new Vector();
        vec.addElement(container) ;
        vec.addElement("1") ;
        vec.addElement("UMLAPI.null") ;
        
        if (!buildTest(num++, vec, tests))
            return false ;

        vec = new Vector();
        vec.addElement(container) ;
        vec.addElement("1") ;
        vec.addElement("name") ;
        
        if (!buildTest(num++, vec, tests))
            return false ;
  
        return true ;
    }
    
    private boolean buildAddTwoTests(Type container, Vector tests, int testNum )
    {
        Vector vec = new Vector();
        vec.addElement(container) ;
        vec.addElement("2") ;
        vec.addElement("UMLAPI.null") ;
 
        if (!buildTest(testNum, vec, tests))
            return false ;
            
        return true ;    
    }  
     
    /**
     * The count "666" marks this case for makeContent and makeDescription. When nothing can be
     * contained in this type, no test is built and true is returned, so build still succeeds.
     */
    private boolean buildAddOneOfEachTests(Type container, Vector tests, int testNum)
    {       
        Vector vec = new Vector() ;
        vec.addElement(container) ;
        vec.addElement("666") ;
        
        Vector containedTypes = getContainedTypes() ;
        if (containedTypes.size() == 0)
            return true ;
        
        vec.addElement(containedTypes) ;
 
        if (!buildTest(testNum, vec, tests))
            return false ;

        return true ;
    }
    
    /**
     * Collects every metamodel type, except tagged values, whose list of container types includes
     * this builder's type.
     */
    private Vector getContainedTypes()
    {
        Vector containedTypes = new Vector() ;
        
        for (Enumeration e = getMetamodel().getAllTypes(); e.hasMoreElements(); )
        {
            Type containee = (Type) e.nextElement() ;
            if (containee == Type.TAGGED_VALUE)
                continue ;
            
            Vector containers = getMetamodel().getContainerTypes(containee) ;
            if (containers == null)
                continue ;
            
            if (containers.contains(getType()))
                containedTypes.addElement(containee) ;          
        }       
        
        return containedTypes ;    
    }
    
    protected String getTestType()
    {
        return "ma" ;
    }

    /**
     * The container is added under "s" and labelled "container". Each containee is added to it and
     * labelled contained1, contained2 and so on, and the final get checks the container's full
     * contents against those labels.
     */
    private boolean makeAddOneOfEachContent(TestScript script, Vector pairs)
    {
        String subtestParentType = "s" ;
        String subtestParentName = "id" ;
        String parentVar = "container" ;
        Vector containees = new Vector() ;
        
        script.add(subtestParentType, "Type." + getName(getType()), null,
            subtestParentName) ;
            
        script.setLabel(parentVar) ;
        int i = 0 ;
        for (Enumeration e = pairs.elements(); e.hasMoreElements(); )
        {
            Type containee = (Type) e.nextElement() ;
            script.add(parentVar, "Type." + getName(containee), null, "id") ;
            script.setLabel("contained" + (++i)) ;
            containees.addElement("contained" + i) ;
        }
        
        script.get(parentVar, "Type.all", "false", containees) ;
        
        return true ; 
    }

    protected boolean makeContent(TestScript script, Vector vec) 
    {
        String subtestParentType = "s" ;
        String subtestParentName = "id" ;
        String parentVar = "" ;

        // When a container is given, it is added to the session first, named and labelled
        // "container". All later adds and checks then use it as the parent instead of "s".
        Type container = (Type) vec.firstElement();
        if (container != null ) 
        {
            // Create container
            parentVar = "container" ;
            script.add(subtestParentType, "Type." + getName(container), parentVar, 
                subtestParentName) ;
            subtestParentType = parentVar ;
            script.setLabel("container") ;
        }

        int counter = 0 ;
        int numAdds = 0 ;
        try
        {
            // A count that is not a number prints the exception and makes content building fail.
            numAdds = Integer.parseInt((String)vec.elementAt(1));
        }
        catch (Exception exception) 
        {
            System.out.println(exception) ;
            return false ;
        } 
        
        /**************** ADD_ONE_OF_EACH  *************/
        if (container == null && numAdds == 666)
            return makeAddOneOfEachContent(script, (Vector) vec.elementAt(2)) ;
        
        // Labels for the new elements: a count of 2 gives added1 and added2.
        Vector containeds = new Vector();
        
        for (int i = 1; i <= numAdds; i++)        
            containeds.addElement(new String("added" + i));
        
        String containedEntityName = "Type." + getName(getType()) ;
               
        for (int numIter = 0; numIter<containeds.size(); numIter++)
        {
            // Elements get no name for "UMLAPI.null"; otherwise each gets the prefix plus a
            // 1-based index, so prefix "name" gives name1 and name2.
            if (vec.elementAt(2).equals("UMLAPI.null"))
                script.add(
                           subtestParentType, containedEntityName, null, "id") ;
            else
                script.add(
                    subtestParentType, containedEntityName, 
                    ((String)vec.elementAt(2)) +(numIter + 1), "id") ;
            script.setLabel((String)containeds.elementAt(numIter)) ;  
            
            // The expected name mirrors what was set: the literal null, or a quoted name such as
            // 'name1'. Enumeration literals are checked through EL_NAME instead of NAME.
            String value = 
                vec.elementAt(2).equals("UMLAPI.null") ? "null" :
                "'" + (String) vec.elementAt(2) + (numIter+1) + "'" ; 
            script.get((String)containeds.elementAt(numIter), 
                       getName(getType() == Type.ENUMERATION_LITERAL ? Property.EL_NAME : Property.NAME), value) ;
        }
            
        // Checks the parent's collection of this type against all the added labels.
        script.get(subtestParentType, containedEntityName, 
                        "false", containeds);
                        
        if ( container != null) 
        {        
            MetamodelManager manager = MetamodelManager.instance() ;     
          
            Link containerLink = manager.getContainerLink(getType(), container) ;
            // A missing container link is reported and the remaining link checks are skipped, but
            // the content still counts as built.
            if (containerLink == null)
            {
                System.out.println("No container link for: " + getName(getType()) + 
                          " in " + getName(container));
                return true ;
            }
            
            // Each added element's container link is checked to point back at the parent.
            for (Enumeration e = containeds.elements(); e.hasMoreElements(); )
            {
                String value = (String) e.nextElement() ;
                script.get(value, 
                   "Link." + getName(containerLink), 
                   "false", parentVar); 
            }
            
            Link containedLink = manager.getContainedLink(getType(), container) ;    
            if (containedLink == null)
            {
                System.out.println("No contained link for: " 
                                       + getName(getType()) 
                                       + " in " + getName(container));
                return true ;
            }
         
            // The parent's contained link is checked against all the added labels.
            script.get(parentVar, 
               "Link." + getName(containedLink), 
               "false", containeds);
            return true ;
        }
        else
            return true ;  
    }
    
    protected boolean makeDescription(TestScript script, Vector vec )
    {
        // Specs with fewer than three elements get no description.
        if (vec.size() < 3)
            return false ;

        String description = "Test if can add " ;
        String s = "" ;

        // The one-of-each description ignores the container and ends with the mode string.
        if (vec.elementAt(1).equals("666"))
        {
            description += "one of each legal construct type to " ;            
            description += getType().toString() ;
            script.setDescription(description + getModeString()) ;
            return true ;
        }
        

        if (!vec.elementAt(1).equals("1"))
        {
            description += vec.elementAt(1) + " " ;
            s = "s" ;
        }

        description += getType().toString() + s + " to " ;
        
        if ( vec.firstElement() == null )
            description += "session ";
        else 
            description += vec.firstElement() + " " ;

        // Example for a type printing as T: count "1" with prefix "name" to the session gives
        // "Test if can add T to session with name name1", the 1 being appended as text. Count "2"
        // unnamed gives "Test if can add 2 Ts to session with no names". Each is followed by the
        // mode string.
        if (vec.elementAt(2).equals("UMLAPI.null"))
            description += "with no name" + s ;
        else
        if (s.equals(""))
            description += "with name " + vec.elementAt(2) + 1;
        else
        if (!s.equals(""))
            description += "with names with prefix " + vec.elementAt(2) ;
        
        description += getModeString() ;
        script.setDescription(description) ;    
 
        return true ;
    }
  
}
