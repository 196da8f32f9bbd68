/*
 * Parses one-line text commands into words and runs each one against the UML singleton, returning
 * every result as a string. execute splits the command with getWords and dispatches on the first
 * word to one execute* handler. Each handler resolves id words through getId and metamodel names
 * through the MetamodelManager before calling UML. Replies are error text starting with "Error:",
 * quoted values, space-joined vectors from printVector, an empty string for success, or null.
 * Handlers share lastId as a current id: add, create, getSession and the one-argument getHref,
 * getUUID, getUUIDREF and isLoaded set it, while setLabel, setUUID and setUUIDREF act on it, so
 * one of the former must run first.
 */
package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

//*************************************************************************

/**
    A front-end API for the UML API that enables access 
    to functionality via a simple language executed by its execute method.
*/

class StringAPI {
    private static final String copyright = 
"Licensed Materials-Property of Example Corp.\n" +
"(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";

//*************************************************************************

    private MetamodelManager mm;
    /**
     * Lazily built single instance handed out by instance(). The constructor is private, so this
     * is the only way callers obtain the object.
     */
    private static StringAPI instance = null;

    /**
     * Command token that stands for a Java null. setLabel, setUUID, setUUIDREF, property values
     * and tag modules or values turn it into null instead of storing the literal text.
     */
    private final String NULL = "UMLAPI.null";
    /**
     * A word starting with this prefix is never looked up as a metamodel construct, so it is read
     * as a tag, set name or plain criteria string. executeGet strips the prefix before using the
     * rest as a tag set name.
     */
    private final String STRING_PREFIX = "String.";
    /**
     * Current id shared between commands, so a command can act on the element produced or named by
     * an earlier one.
     */
    private Id lastId;

//*************************************************************************
// private
//*************************************************************************

private StringAPI() {
    // Metamodel lookup that turns command words into Property, Link or Type objects. It is fetched
    // once, when the singleton is built.
    mm = MetamodelManager.instance();
}

//*************************************************************************
// assembleCriteria
//*************************************************************************

private void assembleCriteria(
    Vector criteria, 
    String[] words
) {
    // Scans the criteria words of a get-by-type command. Index 3 skips the command, container id
    // and type, and the bound stops before the last word because executeGetType reads that word as
    // the closed flag. Example: in "get X T p v true", if p resolves to a Property, the criteria
    // become [p, "v"].
    for (int i = 3; i < words.length - 1; i++) {
        Object mm_construct = null;
        
        // Test for properties --
        //
        if (!words[i].startsWith(STRING_PREFIX))
            mm_construct = mm.getMMConstruct(words[i]);
        
        // A Property consumes the following word as its value, but only when that word is not the
        // closing boolean. Otherwise the property is added alone.
        if (mm_construct != null && mm_construct instanceof Property) {
            criteria.addElement(mm_construct);
            if (i + 1 < words.length - 1)
                criteria.addElement(words[++i]);
        } else {
            
            // Test for links --
            //
            mm_construct = null;
            if (!words[i].startsWith(STRING_PREFIX))
                mm_construct = mm.getMMConstruct(words[i]);
            // A Link consumes the next word as its target. That word is resolved through getId
            // when it names exactly one id, and is otherwise passed on as a plain label string.
            if (mm_construct != null && mm_construct instanceof Link) {
                criteria.addElement(mm_construct);

                // Find last id.  Treat it as either an Id or a label --
                //
                if (i + 1 < words.length - 1) {
                    Id id = getId(words[++i]);
                    if (id != null)
                        criteria.addElement(id);
                    else
                        criteria.addElement(words[i]);
                }
            } else {
                // Any other word, including one with the String. prefix, goes into the criteria
                // unchanged, with the prefix kept.
                criteria.addElement(words[i]);
            }
        }
    } // for
}

//*************************************************************************
// execute
//*************************************************************************

public String execute(String command) {
    // A null command yields null rather than error text, so callers must expect null as well as
    // strings.
    if (command == null)
        return null;
    
    // Tokenize command into words --
    //
    String words[] = getWords(command);
    // getWords returns null for a blank or all-space command, which is reported here as a null
    // parameter.
    if (words == null)
        return "Error:  Null parameter exception";
    
    // Command names are matched exactly and case-sensitively, with "del" accepted as a short form
    // of delete. Any other first word gets the illegal method name error.
    if (words[0].equals("add"))
	return executeAdd(words);
    else if (words[0].equals("create"))
	return executeCreate(words);

    else if (words[0].equals("delete")
        || words[0].equals("del"))
	return executeDelete(words);
    else if (words[0].equals("get"))
	return executeGet(words);
    else if (words[0].equals("getFilePath"))
	return executeGetFilePath(words);
    else if (words[0].equals("getHref"))
	return executeGetHref(words);
    else if (words[0].equals("getLinks"))
    	return executeGetLinks(words);
    else if (words[0].equals("getLoadIds"))
	return executeGetLoadIds(words);
    else if (words[0].equals("getProperties"))
	return executeGetProperties(words);
    else if (words[0].equals("getSession"))
	return executeGetSession(words);
    else if (words[0].equals("getSets"))
	return executeGetSets(words);
    else if (words[0].equals("getTags"))
	return executeGetTags(words);
    else if (words[0].equals("getUUID"))
	return executeGetUUID(words);
    else if (words[0].equals("getUUIDREF"))
	return executeGetUUIDREF(words);
    else if (words[0].equals("isLoaded"))
	return executeIsLoaded(words);
    else if (words[0].equals("load"))
	return executeLoad(words);
    else if (words[0].equals("save"))
	return executeSave(words);
    else if (words[0].equals("set"))
	return executeSet(words);
    else if (words[0].equals("setFilePath"))
	return executeSetFilePath(words);
    else if (words[0].equals("setLabel"))
	return executeSetLabel(words);
    else if (words[0].equals("setLog"))
	return executeSetLog(words);
    else if (words[0].equals("setUUID"))
	return executeSetUUID(words);
    else if (words[0].equals("setUUIDREF"))
	return executeSetUUIDREF(words);
    else if (words[0].equals("setSaveMemory"))
	return executeSetSaveMemory(words);
    else
	return "Error:  Illegal method name";
}

//*************************************************************************
//
// Execute Statements
//
//*************************************************************************

//*************************************************************************
// executeAdd
//*************************************************************************

private String executeAdd(
    String[] words
) {
    // Expected form: add <container id> <construct> [label] [inverse]. Fewer than three words
    // cannot name both a container and a construct.
    if (words.length < 3)
	return("Error:  Null parameter exception");

    Id container_id = getId(words[1]);
    if (container_id == null)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";

    // Find out if category is either type or link --
    //
    Object mm_element = null;
    // A String.-prefixed word is never resolved, so it ends in the illegal construct error below.
    if (!words[2].startsWith(STRING_PREFIX))
        mm_element = mm.getMMConstruct(words[2]);
    if (mm_element == null)
        return "Error:  Illegal metamodel construct: '"+words[2]+"'";
    // A link name switches to the link form: add <container> <link> <target>.
    if (mm_element instanceof Link)
        return executeAddLink(container_id, (Link) mm_element, words);
    if (!(mm_element instanceof Type))
        return "Error:  Not a type or link: '"+words[2]+"'";
        
    Type type = (Type) mm_element;

    // Get parameters:

    String label = null;
    // The inverse flag defaults to true when the fifth word is absent. Only the literal words
    // "true" and "false" are accepted.
    boolean is_inverse = true;
    if (words.length > 3) {
	label = words[3];
    }

    if (words.length > 4) {
	if (words[4].equals("false"))
            is_inverse = false;
        else if (words[4].equals("true"))
            is_inverse = true;
        else
            return "Error:  Illegal boolean value: '"+words[4]+"'"; 
    }

    try {
        // On success the new Id becomes the current id, so setLabel or setUUID can follow without
        // naming it. It is returned in its toString form.
        lastId = UML.instance().add(container_id, type, label, is_inverse);
    } catch (UMLException ex) {
        return printException(ex);
    }
 
    return lastId.toString();
}

//*************************************************************************
// executeAddLink
//*************************************************************************

private String executeAddLink(
    Id container_id,
    Link link,
    String[] words
) {
    // A link add needs exactly four words: add, container, link and target. Three words mean the
    // target is missing, and five or more are rejected.
    if (words.length < 4)
	return("Error:  Null Parameter exception");
    else if (words.length != 4)
	return("Error:  Wrong number of parameters");

    Id target_id = getId(words[3]);
    if (target_id == null)
	return "Error:  Bad id exception -- id: '"+words[3]+"'";
        
    try {
        UML.instance().add(container_id, link, target_id);
    } catch (Exception ex) {
        return printException(ex);
    }

    // An empty string signals success with nothing to report. Unlike a typed add, this path leaves
    // lastId unchanged.
    return "";
}

//*************************************************************************
// executeCreate
//*************************************************************************

private String executeCreate(
    String words[]
) {
    if (words.length < 2)
	return "Error:  Null parameter exception";

    // Unlike the other handlers, this lookup has no String. prefix test; any word that does not
    // resolve to a Type gets the illegal type error.
    Object mm_construct = mm.getMMConstruct(words[1]);

    if (mm_construct == null || !(mm_construct instanceof Type))
        return "Error:  Illegal type: "+words[1];
    Type type = (Type) mm_construct;
        
    Id id = null;
    try {
        id = UML.instance().create(type);
    } catch (UMLException ex) {
        return printException(ex);
    }

    // A null id from create leaves the previous current id in place. An exception has already
    // returned error text above.
    if (id != null)
        lastId = id;

    // Wraps the single id in a vector so that printVector formats it the same way as multi-result
    // commands.
    Vector results = new Vector(1);
    results.addElement(id);
    return printVector(results);
}

//*************************************************************************
// executeDelete
//*************************************************************************

private String executeDelete(
    String[] words
) {
    // The word count picks the form: "delete <id>" removes an element, and "delete <container>
    // <link> <target>" removes one link. Three words, or five or more, are rejected.
    if (words.length < 2)
        return("Error:  Null parameter exception");
    else if (words.length == 2)
        return executeDeleteId(words);
    else if (words.length == 4)
        return executeDeleteAssoc(words);
    else
        return("Error:  Wrong number of parameters");
}

//*************************************************************************
// executeDeleteAssoc
//*************************************************************************

private String executeDeleteAssoc(
    String[] words
) {
    if (words.length < 4)
	return("Error:  Null parameter exception");
    
    Id container_id = getId(words[1]);
    if (container_id == null)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";
    
    Object mm_construct = null;
    if (!words[2].startsWith(STRING_PREFIX))
        mm_construct = mm.getMMConstruct(words[2]);
    // The third word must resolve to a Link; a String.-prefixed word cannot resolve, so it is
    // rejected here.
    if (mm_construct == null || !(mm_construct instanceof Link))
        return "Error:  Illegal link name: '"+words[2]+"'";
    
    Id target_id = getId(words[3]);
    if (target_id == null)
	return "Error:  Bad Id exception -- id: '"+words[3] +"'";
    
    try {
        UML.instance().delete(
            container_id, (Link) mm_construct, target_id);
    } catch (Exception ex) {
        return printException(ex);
    }       

    return "";
}

//*************************************************************************
// executeDeleteId
//*************************************************************************

private String executeDeleteId(
    String[] words
) {
    // Get id to delete --
    //
    Id id = getId(words[1]);
    if (id == null)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";
        
    // Do delete operation --
    //
    Vector results = null;
    Object mm_element = null;

    try {
        // Whatever vector UML.delete returns is reported as space-separated text by printVector,
        // and a null vector becomes a null reply.
        results = UML.instance().delete(id);
    } catch (UMLException ex) {
        return printException(ex);
    }

    return printVector(results);
}

//*************************************************************************
// executeGet
//*************************************************************************

private String executeGet(
    String[] words
) {
    // Expected form: get <id> <construct-or-tag> .... The third word decides whether the link,
    // type, property or tag form is used.
    if (words.length < 3)
	return("Error:  Null parameter exception");

    Id container_id = getId(words[1]);
    if (container_id == null)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";

    // Find out if category is either type or link, or is not either one --
    //
    Object mm_element = null;

    if (!words[2].startsWith(STRING_PREFIX))
        mm_element = mm.getMMConstruct(words[2]);
    // An unresolved word with a Link., Type. or Property. prefix is an error, not a tag name. Any
    // other word that resolves to none of the three falls through to the tag forms: three words
    // read a tag with empty set name "", and four words read set and tag. Example: "get X String.s
    // t" reads set "s", tag "t".
    if (mm_element == null && 
        (words[2].startsWith("Link.")  
        || words[2].startsWith("Type.")
        || words[2].startsWith("Property.")))
        return "Error:  Illegal metamodel construct '"+words[2]+"'";

    //
    // Got a link.  Get objects of that link -- 
    //
    
    if (mm_element != null && mm_element instanceof Link)
        return executeGetLink(container_id, (Link) mm_element, words);
                
    //
    // Got a type --
    //
    if (mm_element != null && mm_element instanceof Type)
        return executeGetType(container_id, (Type) mm_element, words);
            
    //
    // Got a property -
    //
    else if (mm_element != null && mm_element instanceof Property)
        return executeGetProperty(container_id, (Property) mm_element);

    //
    // Get a tag --
    //
    if (words.length == 3) 
        return executeGetTag(container_id, "", words[2]); 
    else if (words.length == 4)
        if (words[2].startsWith(STRING_PREFIX))
            return executeGetTag(
                container_id, words[2].substring(STRING_PREFIX.length()), words[3]);
        else 
            return executeGetTag(container_id, words[2], words[3]); 
    else
	return "Error:  Wrong number of parameters";
}

//*************************************************************************
// executeGetLink
//*************************************************************************

private String executeGetLink(
    Id id, 
    Link link,
    String[] words
) {
    // Check number of input parameters --
    //
    if (words.length < 4)
	return("Error:  Null parameter exception");

    // Get closed flag --
    //
    boolean is_closed = true;
    // The link form is get <id> <link> <true|false>, and the fourth word must be the literal
    // "true" or "false".
    if (words[3].equals("false"))
        is_closed = false;
    else if (words[3].equals("true"))
        is_closed = true;
    else
        return "Error:  Illegal boolean value: '"+words[3]+"'"; 

    // Do get operation --
    //
    Vector results = null;

    try {
        // The linked objects come back as a vector, which printVector joins with single spaces.
        results = UML.instance().get(id, link, is_closed);
    } catch (Exception ex) {
        return printException(ex);
    }

    return printVector(results);
}

//*************************************************************************
// executeGetFilePath
//*************************************************************************

private String executeGetFilePath(
    String[] words
) {
    // Check number of parameters --
    //
    if (words.length > 1)
        return "Error:  Wrong number of parameters";
        
    // Return filepath --
    return UML.instance().getFilePath();
}

//*************************************************************************
// executeGetHref
//*************************************************************************

private String executeGetHref (
    String[] words
) {
    // Check parameter count --
    //
    if (words.length > 2)
        return "Error:  Wrong number of parameters";

    // Get id if needed --
    //
    if (words.length == 2)
        lastId = getId(words[1]);

    // No id? oops --
    //
    if (lastId == null)
        return "Error:  No current id.";

    // Return href --
    //
    return lastId.getHref();
}

//*************************************************************************
// executeGetLinks
//*************************************************************************

private String executeGetLinks(
    String[] words
) {
    // Form: getLinks <id>. The id must resolve to exactly one element through getId.
    if (words.length < 2)
        return("Error:  Null parameter exception");

    Id id = getId(words[1]);
    if (id == null)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";

    Object mm_element = null;

    Vector results;
    try {
        results = UML.instance().getLinks(id);
    } catch (Exception ex) {
        return printException(ex);
    }

    // An empty result prints as an empty string and a null result as null, so the two cases stay
    // distinct for the caller.
    return printVector(results);
}

//*************************************************************************
// executeGetLoadIds
//*************************************************************************

private String executeGetLoadIds (
    String words[]
) {
    // Check number of parameters --
    //
    if (words.length > 1)
        return "Error:  Too many input parameters";

    // Get load ids --
    //
    Vector ids = UML.instance().getLoadIds();

    // Each load id is printed through its toString, separated by spaces; with no loads the reply
    // is "".
    return printVector(ids);
}

//*************************************************************************
// executeGetProperties
//*************************************************************************

private String executeGetProperties(
    String[] words
) {
    // Form: getProperties <id>, with the same id resolution and result formatting as getLinks.
    if (words.length < 2)
        return("Error:  Null parameter exception");

    Id id = getId(words[1]);
    if (id == null)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";

    Object mm_construct = null;

    Vector results;
    try {
        results = UML.instance().getProperties(id);
    } catch (Exception ex) {
        return printException(ex);
    }

    return printVector(results);
}

//*************************************************************************
// executeGetProperty
//*************************************************************************

private String executeGetProperty(
    Id id,
    Property property
) {
    Object mm_construct = null;

    String value = null;
    try {
        // Reads a single property value, reached from executeGet when the third word names a
        // Property. Any words after it are not read.
        value = UML.instance().get(id, property);
    } catch (Exception ex) {
        return printException(ex);
    }

    // A null value is returned as null. Any other value is wrapped in single quotes, so an empty
    // value shows as '' and leading or trailing spaces stay visible.
    if (value == null)
        return value;
    else
        return "'"+value+"'";
}

//*************************************************************************
// executeGetSession
//*************************************************************************

private String executeGetSession (
    String words[]
) {
    // getSession takes no arguments. The session id becomes the current id and the reply is empty,
    // so getUUID or getHref is needed to read it.
    if (words.length != 1)
        return "Error:  Wrong number of parameters";

    lastId = UML.instance().getSession();
    return "";
}

//*************************************************************************
// executeGetSets
//*************************************************************************

private String executeGetSets(
    String[] words
) {
    // Form: getSets <id>, printed through printVector like the other list queries.
    if (words.length < 2)
        return("Error:  Null parameter exception");

    Id id = getId(words[1]);
    if (id == null)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";

    Object mm_construct = null;

    Vector results;
    try {
        results = UML.instance().getSets(id);
    } catch (Exception ex) {
        return printException(ex);
    }

    return printVector(results);
}

//*************************************************************************
// executeGetTag
//*************************************************************************
        
private String executeGetTag(
    Id id,
    String set,
    String tag
) {
    Object mm_construct = null;

    String value = null;
    try {
        // The set is "" when get had only three words, and otherwise the set word, with any
        // String. prefix already removed by executeGet.
        value = UML.instance().get(id, set, tag);
    } catch (Exception ex) {
        return printException(ex);
    }

    // Uses the same null and single-quote convention as executeGetProperty.
    if (value == null)
        return value;
    else
        return "'"+value+"'";
}

//*************************************************************************
// executeGetTags
//*************************************************************************

private String executeGetTags(
    String[] words
) {
    // Form: getTags <id> <set>. The set word is passed to UML as written.
    if (words.length < 3)
        return("Error:  Null parameter exception");

    Id id = getId(words[1]);
    if (id == null)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";

    Object mm_construct = null;
    Vector results;
    
    try {
        results = UML.instance().getTags(id, words[2]);
    } catch (Exception ex) {
        return printException(ex);
    }
        
    return printVector(results);
}

//*************************************************************************
// executeGetType
//*************************************************************************

private String executeGetType(
    Id id, 
    Type type,
    String[] words
) {
    
    // Check parameters --
    //
    if (words.length < 4)
	return("Error:  Wrong number of parameters.");

    // Get Criteria words --
    //
    Vector criteria = new Vector();

    // Set value of is_closed --
    //
    int i = words.length - 1;
    // The last word is always the closed flag, whatever the count. "get X T true" has no criteria,
    // while "get X T p v true" builds criteria from p and v.
    boolean is_closed = true;
    if (words[i].equals("true"))
        is_closed = true;
    else if (words[i].equals("false"))
        is_closed = false;
    else
        return "Error:  Illegal boolean value: '"+words[i]+"'";

    Vector results = null;
    Object mm_element = null;

    // More than four words means criteria words sit between the type and the flag. Exactly four
    // words uses the criteria-free overload below.
    if (words.length > 4) {
        assembleCriteria(criteria, words);

        // Do get operation --
        //
        try {
            results = UML.instance().get(id, type, criteria, is_closed);
        } catch (Exception ex) {
            return printException(ex);
        }        
    } else {
        try {
            results = UML.instance().get(id, type, is_closed);
        } catch (Exception ex) {
            return printException(ex);
        }
    }

    return printVector(results);
}

//*************************************************************************
// executeGetUUID
//*************************************************************************

private String executeGetUUID (
    String[] words
) {
    // Check parameter count --
    //
    if (words.length > 2)
        return "Error:  Wrong number of parameters";

    // Get id if needed --
    //
    if (words.length == 2)
        lastId = getId(words[1]);

    // No id? oops --
    //
    if (lastId == null)
        return "Error:  No current id.";

    // Return UUID --
    //
    return lastId.getUUID();
}

//*************************************************************************
// executeGetUUIDREF
//*************************************************************************

private String executeGetUUIDREF (
    String[] words
) {
    // Check parameter count --
    //
    if (words.length > 2)
        return "Error:  Wrong number of parameters";

    // Get id if needed --
    //
    if (words.length == 2)
        lastId = getId(words[1]);

    // No id? oops --
    //
    if (lastId == null)
        return "Error:  No current id.";

    // Return UUIDREF --
    //
    return lastId.getUUIDREF();
}

//*************************************************************************
// executeIsLoaded
//*************************************************************************

private String executeIsLoaded(
    String[] words
) {
    // With an argument, the current id is replaced by that word's resolved id; an unresolved word
    // therefore clears it and gives the no current id error.
    if (words.length > 2)
            return "Error:  Wrong number of parameters";

    // Get id if needed --
    //
    if (words.length == 2)
        lastId = getId(words[1]);

    // No id? oops --
    //
    if (lastId == null)
        return "Error:  No current id.";

    // Get loaded status --
    //
    if (lastId.isLoaded())
        return "true";
    else
        return "false";

}
        
//*************************************************************************
// executeLoad
//*************************************************************************
        
private String executeLoad(
    String[] words
) {
    // Check number of parameters --
    //
    if (words.length != 4)
        return "Error:  Wrong number of parameters";

    // Get parameters --
    //
    if (!words[3].equals("true") && !words[3].equals("false"))
        return "Error:  Illegal boolean value.";
    // Form: load <arg> <depth> <true|false>. The flag is validated before the depth is parsed.
    boolean isClosed = true;
    if (words[3].equals("false"))
        isClosed = false;
        
    // Load --
    //

    try {
        // A non-numeric depth throws NumberFormatException, which is caught below. printException
        // reports it through toString since it is not one of the named types. The second load
        // argument is always null here.
        int depth = Integer.parseInt(words[2]);
        UML.instance().load(words[1], null, depth, isClosed);
    } catch (Exception ex) {
        return printException(ex);
    }

    return "";
}

//*************************************************************************
// executeSave
//*************************************************************************

private String executeSave(
    String[] words
) {
    // Form: save <id> [<id> ...] <path> <depth>, so at least four words are needed.
    if (words.length < 4)
        return("Error:  Null parameter exception");

    // Get list of Ids to save --
    //
    Vector ids = new Vector();
    Id id = null;
    int i = 0;

    // Reads words as ids until one fails to resolve; that word's index i is taken as the file path
    // and the next word as the depth. Trace: "save A B out 2" resolves A at i=1 and B at i=2,
    // stops at i=3, so path is "out" and depth is "2".
    do {
        id = getId(words[++i]);
        if (id != null)
            ids.addElement(id);
    } while (id != null && i < words.length - 1);

    // i still at 1 means the first word after save was not a resolvable id.
    if (i == 1)
	return "Error:  Bad Id exception -- id: '"+words[1] +"'";

    // Do save operation --
    //

    Vector results = new Vector();
    try {
        int depth = Integer.parseInt(words[i+1]);
        // UML.save fills the results vector passed in, which is then printed.
        UML.instance().save(ids, words[i], depth, results);
    } catch (Exception ex) {
        return printException(ex);
    }

    return printVector(results);
}

//*************************************************************************
// executeSet
//*************************************************************************

private String executeSet(
    String[] words
) {
    // Expected form: set <id> <construct-or-tag> ... with the value last.
    if (words.length < 4)
        return("Error:  Null parameter exception");

    Id id = getId(words[1]);
    if (id == null)
        return "Error:  Bad Id exception -- id: '"+words[1] +"'";

    // Get metamodel construct --
    //
    Object mm_construct = null;
    // Skipping the lookup for String.-prefixed words forces them down the tag path.
    if (!words[2].startsWith(STRING_PREFIX))
        mm_construct = mm.getMMConstruct(words[2]);

    // Bad property name? --
    //
    if (mm_construct == null && words[2].startsWith("Property."))
        return "Error:  Unknown property: "+words[2];

    // Got property or tag?
    //
    if (mm_construct != null && mm_construct instanceof Property)
        return executeSetProperty(id, (Property) mm_construct, words);
    else
        return executeSetTag(id, words);
}

//*************************************************************************
// executeSetFilePath
//*************************************************************************

private String executeSetFilePath (
    String[] words
) {
    // Check parameters --
    //
    if (words.length < 2)
        return "Error:  Wrong number of parameters.";

    // Set filepath --
    //
    UML.instance().setFilePath(words[1]);
    // Echoes the path back on success. Words after the second are not read.
    return words[1];
} 

//*************************************************************************
// executeSetLabel
//*************************************************************************

private String executeSetLabel(
    String[] words
) {
    // Number of input parameters --
    //
    if (words.length < 2)
        return("Error:  Wrong number of parameters");

    // Container id exists? -- 
    //
    if (lastId == null)
        return "Error:  No current id";

    // Set the label --
    //
    if (words[1].equals(NULL))
        lastId.setLabel(null);
    else
        lastId.setLabel(words[1]);

    // Returns null when the label was cleared with the null token, otherwise the label text,
    // mirroring what was stored.
    if (words[1].equals(NULL))
        return null;
    else 
        return words[1];
}

//*************************************************************************
// executeSetLog
//*************************************************************************

private String executeSetLog (
    String[] words
) {
    int i = 0;

    // Needs exactly two words, with the second the literal "true" or "false"; the chosen value is
    // echoed back.
    if (words.length == 2) { 
        boolean value = true;
        if (words[1].equals("true"))
            value = true;
        else if (words[1].equals("false"))
            value = false;
        else
            return "Error:  Illegal boolean value: '"+words[1]+"'"; 
    
        // Set the log --
    
        UML.instance().setLog(value);
        if (value) return "true";
        else return "false";
    } else {
        return "Error:  Wrong number of arguments";
    } 

}

//*************************************************************************
// executeSetProperty
//*************************************************************************

private String executeSetProperty(
    Id id,
    Property property,
    String[] words
) {
    // A property set needs exactly four words: set, id, property and value.
    if (words.length < 4)
	return("Error:  Null Parameter exception");
    else if (words.length != 4)
	return("Error:  Wrong number of parameters");

    String value = null;

    // The null token clears the property by passing null; any other word is stored as its text.
    if (!words[3].equals(NULL))
        value = words[3];

    try {
        UML.instance().set(id, property, value);
    } catch (Exception ex) {
        return printException(ex);
    }

    return "";
}    

//*************************************************************************
// executeSetSaveMemory
//*************************************************************************

private String executeSetSaveMemory (
    String[] words
) {
    int i = 0;

    // Same two-word true/false form as setLog, but UML may reject the change with an exception,
    // which is returned as error text.
    if (words.length == 2) { 
        boolean value = true;
        if (words[1].equals("true"))
            value = true;
        else if (words[1].equals("false"))
            value = false;
        else
            return "Error:  Illegal boolean value: '"+words[1]+"'"; 
    
        // Set SaveMemory --

        UML uml = UML.instance();
        try {
            uml.setSaveMemory(value);
        } catch (Exception ex) {
            return printException(ex);
        }

        if (value) return "true";
        else return "false";
    } else {
        return "Error:  Wrong number of arguments";
    } 

}

//*************************************************************************
// executeSetTag
//*************************************************************************

private String executeSetTag(
    Id id,
    String[] words
) {
    // The tag forms are "set <id> <tag> <value>" and "set <id> <module> <tag> <value>". Tag and
    // module are passed as written, including any String. prefix, and the null token maps the
    // module or value to null.
    String module, tag;
    String value;
    module = null;
    value = null;

    // Get module parameter if needed --
    //
    if (words.length == 4) {
        tag = words[2];
    } else if (words.length == 5) {
        if (!words[2].equals(NULL))
            module = words[2];
        tag = words[3];
    } else {
        return "Error:  Wrong number of parameters";
    }
    // The value is always the last word, whichever of the two forms is used.
    if (!words[words.length - 1].equals(NULL))
        value = words[words.length - 1];
                
    try {
        if (words.length == 4) {
            UML.instance().set(id, tag, value);
        } else {
            UML.instance().set(id, module, tag, value);
        }
    } catch (Exception ex) {
        return printException(ex);
    }

    return "";
}

//*************************************************************************
// executeSetUUID
//*************************************************************************

private String executeSetUUID (
    String[] words
) {
    // Check parameters --
    //
    if (words.length < 2)
        return "Error:  Wrong number of parameters.";
    // UUID changes apply to the current id, so a command that sets lastId must come first.
    if (lastId == null)
        return "Error:  No current id.";

    // Set UUID --
    //
    try {
        // The null token clears the UUID. An exception from setUUID is returned as error text.
        if (words[1].equals(NULL))
            lastId.setUUID(null);
        else
            lastId.setUUID(words[1]);
    } catch (Exception ex) {
        return printException(ex);
    }
    if (words[1].equals(NULL))
        return null;
    else 
        return words[1];
}

//*************************************************************************
// executeSetUUIDREF
//*************************************************************************

private String executeSetUUIDREF (
    String[] words
) {
    // Check parameters --
    //
    if (words.length < 2)
        return "Error:  Wrong number of parameters.";
    // Same as setUUID: requires a current id and maps the null token to null.
    if (lastId == null)
        return "Error:  No current id.";

    // Set UUIDREF --
    //
    if (words[1].equals(NULL))
        lastId.setUUIDREF(null);
    else
        lastId.setUUIDREF(words[1]);
    if (words[1].equals(NULL))
        return null;
    else 
        return words[1];
}

//*************************************************************************
// getId
//*************************************************************************

private Id getId(
    String string
) {
    // Get the id corresponding to this string --
    //
    Vector ids = null;

    // The word is tried as a UUID first, and exactly one match wins. The label lookup below runs
    // only when the UUID lookup returned null. A non-null vector with zero or several matches
    // gives null, and several label matches also give null.
    ids = Id.getIdsFromUUID(string);

    if (ids != null && ids.size() == 1)
        return (Id) ids.firstElement();
        
    if (ids == null) {
        ids = Id.getIds(string);
        if (ids != null && ids.size() == 1)
            return (Id) ids.firstElement();
    }

    return null;
}

//*************************************************************************
// getWords
//*************************************************************************

private String[] getWords(
    String string
) {
    // Trim string --
    //
    String s = string.trim();

    // Split string into words --
    //
    Vector parts = new Vector(5);
    // A blank command yields null, which execute reports as a null parameter.
    if (s.length() == 0) return null;
    String value = "";
    boolean in_quote = false;
    boolean blank_word_ok = false;
    char ch;

    // Tokenize string --
    //
    for (int i = 0; i < s.length(); i++) {
        ch = s.charAt(i);
        switch (ch) {
        // Quote characters toggle quoting and are never copied into the word. A closing quote sets
        // blank_word_ok so that "" still produces an empty word.
        case '"':
            if (in_quote)
                blank_word_ok = true;
            in_quote = in_quote ? false : true;
            break;
        // A backslash copies the next character literally, such as \" or an escaped space. A
        // backslash at the very end is dropped.
        case '\\':
            if (i + 1 < s.length())
                value += s.charAt(++i);
            break;
        // Only the space character separates words, so tabs stay inside a word. Runs of spaces
        // outside quotes produce no empty words.
        case ' ':
            if (in_quote) {
                value += ch;
            } else {
                if (value.length() > 0 || blank_word_ok) { 
                    parts.addElement(value);
                    value = "";
                    blank_word_ok = false;
                }
            }
            break;
        default:
            value += ch;
        }
    }

    // Flushes the final word, keeping an empty one when the command ended with "".
    if (value.length() > 0 || blank_word_ok)  
        parts.addElement(value);

    // Convert vector to array --
    //
    if (parts.size() == 0)
        return null;

    String[] results = new String[parts.size()];
    Enumeration e = parts.elements();
    int i = 0;
    while (e.hasMoreElements()) {
        if (i == 1) {
            value = (String) e.nextElement();
            // For the word at index 1 only, one leading and one trailing double quote are removed.
            // Since unquoted quote characters never reach a word, these can only come from
            // escapes: "getUUID \"abc\"" yields "abc".
            value = (value.length() > 0 && value.charAt(0) == '"') ? value.substring(1) : value;
            value = (value.length() > 0 && value.charAt(value.length()-1) == '"') ? value.substring(0, value.length()-1) : value;
            results[i++] = value; 
        } else {
            results[i++] = (String) e.nextElement();
        }
    }

    // Return result --
    //
    return results;
}

//*************************************************************************
// instance
//*************************************************************************

public static StringAPI instance(
) {
    // The first call builds the singleton, and every later call returns that same object.
    if (instance == null) {
        instance = new StringAPI();
    }

    return instance;
}

//*************************************************************************
// printException
//*************************************************************************

private String printException(
    Exception ex
) {
    String str = "Error:  ";

    // Known UML exception types map to fixed texts. BadIdException adds its id, NoLinkException
    // its link and NoContainLinkException its construct, and any other exception uses toString.
    if (ex instanceof BadIdException) {
        str += "Bad Id exception -- id: '" + ((BadIdException) ex).getId()
        + "'";
    } else if (ex instanceof DuplicateException) {
        str += "Duplicate exception";
    } else if (ex instanceof NoLinkException) {
        str += "No link exception: assoc: "+((NoLinkException) ex).getLink();
    } else if (ex instanceof NullParameterException) {
        str += "Null parameter exception";
    } else if (ex instanceof SaveMemoryException) {
        str += "Save memory exception";
    } else if (ex instanceof BadCriteriaException) {
        str += "Bad criteria exception";
    } else if (ex instanceof BadContainerException) {
        str += "Bad container exception";
    } else if (ex instanceof InternalErrorException) {
        str += "Internal error exception";
    } else if (ex instanceof NoContainLinkException) {
        str += "No contain link exception: "
            +((NoContainLinkException) ex).getConstruct();
    } else {
        str += ex.toString();
    }

    return str;
}

//*************************************************************************
// printVector
//*************************************************************************

private String printVector(
    Vector results
) {
    String new_results = "";

    // A null vector gives null and an empty one gives "". Otherwise elements are joined with
    // single spaces, and empty strings print as '' so they still count as a token. Example: ["a",
    // "", id] prints as "a '' " followed by id.toString().
    if (results == null)
        return null;
    else if (results.size() == 0)
        return new_results;
    else if (results.firstElement() instanceof String) {
        String str = (String) results.firstElement();
        if (str.equals(""))
            new_results = "''";
        else
            new_results = str;
    } else
        new_results = results.firstElement().toString();

    if (results.size() > 1) {
        for (int i = 1; i < results.size(); i++) {
            if (results.elementAt(i) instanceof String) {
                String str = (String) results.elementAt(i);
                if (str.equals(""))
                    new_results += " ''";
                else
                    new_results += " " + str;
            } else
                new_results += " " + results.elementAt(i);
        }
        return new_results;
    } else
        return new_results;
}

//*************************************************************************
}
