/*
 * Builds, as lists of source lines, a singleton class named MetamodelManager. That class creates
 * one Metamodel per configured metamodel, plus a fixed XMI metamodel, and answers type, link and
 * property lookups across them. setInfo and setIdInfo hand in the per-metamodel settings and top
 * ids that getContent and the create helpers read. getContent emits the private constructor and
 * one create<nickname> method per metamodel; each create helper resolves the nickname's class
 * types through mp and appends one table plus its Metamodel setter call. getEnd supplies the fixed
 * createXMI method and the query methods, and writeHeader supplies the generated fields. The dtd
 * field is shared state: getContent sets it for each metamodel, and createLinksHash then reads it.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Type;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Only overrides the content hooks that return lines of the MetamodelManager source. The mp
 * provider, idToConstruct, allNamesToConstruct, getConstructs, alphabetize and writeLines are used
 * unqualified without being declared here, so they come from JavaClass.
 */
public class MMClass extends JavaClass {
    private final static String copyright =
        "Licensed Materials-Property of Example Vendor\n" +
        "(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
        "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
  

    /**
     * Flat list read in groups of four per metamodel: nickname at offset 0, version at 1 and the
     * DTD reference, or null, at 3; offset 2 is never read here. The i <= size-4 loops ignore a
     * trailing partial group, so a size of 9 yields groups at 0 and 4 only.
     */
    private Vector mmInfo;
    /**
     * Flat list of pairs: a nickname String followed by the Vector of top-level ids for that
     * metamodel, searched by getTopIds.
     */
    private Vector idInfo;
    /**
     * Result of mp.readDTD for the metamodel being emitted, read as pairs: an element name String,
     * then a Vector of link name Strings. Each metamodel that has a DTD overwrites it.
     */
    private Vector declarations;
    /**
     * DTD of the metamodel currently being emitted. getContent assigns it before each
     * createMetamodelMethod call so that createLinksHash sees the right value; null selects the mp
     * link lookup instead.
     */
    private String dtd;

/**
 * Passes the output directory and package straight to JavaClass; mmInfo and idInfo stay null until
 * their setters are called.
 */
protected MMClass(String dir, String pack) {
    super(dir, pack);
}

    /**
     * Emits code that builds allContained, mapping each class type of the metamodel to a Vector of
     * every link mp.getAllContLinks returns for it, and then hands the table to
     * m.setAllContainedLink. A type whose link lookup or conversion yields null gets no entry.
     */
    private void createAllContainedHash(String nickname, Vector output)  {
        // If there are no top ids or no class types, nothing at all is emitted, not even the
        // setter call, so the generated Metamodel never receives this table. Every create helper
        // opens with the same two early exits.
        Vector r = getTopIds(nickname);
        if (r == null || r.size() == 0)
            return;

        // Asks mp for the Type.CLASS entries among the top ids; only these become keys in the
        // emitted tables.
        Vector types = mp.getTypes(Type.CLASS, r);
        if (types == null || types.size() == 0)
            return;

        // The emitted Hashtable capacity is the number of class constructs, so 12 class types
        // produce "new Hashtable(12)".
        Vector cs = alphabetize(getConstructs(types), 3);
        String str = "   Hashtable allContained = new Hashtable(" + cs.size() + ");";
        output.addElement("");
        output.addElement(str);
        output.addElement("   Vector cont = new Vector();");
        Enumeration e = cs.elements();

        // For each type the loop emits, in order: a reset of cont, one addElement per link, a
        // blank line, then the put keyed by the type.
        while( e.hasMoreElements() ) {
            Construct c = (Construct)e.nextElement();
            Vector allLinks = mp.getAllContLinks(c.getId());
            if (allLinks == null)
                continue;
            Vector allCs = getConstructs(allLinks);
            if (allCs == null)
                continue;
            // cont is declared once above and reassigned here for each type, so every key in the
            // generated table gets its own Vector instead of sharing one.
            output.addElement("   cont = new Vector();");
            Enumeration e2 = allCs.elements();
            while (e2.hasMoreElements()) {
                Construct c2 = (Construct)e2.nextElement();
                // Emitted identifiers take the form Link.<codeName> and Type.<codeName>, so each
                // code name must match a constant in the generated Link or Type class, or the
                // output will not compile.
                str = "   cont.addElement(Link." + c2.getCodeName() + ");";
                output.addElement(str);
            }
            output.addElement("");
            str = "   allContained.put(Type." + c.getCodeName() + ", cont);";
            output.addElement(str);
            output.addElement("");
        }
        // The setter line comes after every entry, so the generated table is complete before m
        // receives it.
        output.addElement("   m.setAllContainedLink(allContained);");
    }

    /**
     * Emits a two-level table: contained maps each class type to a containHash Hashtable, and each
     * containHash maps a contained type to the link that holds it, both taken from
     * mp.getContainedTypesAndLinks. The method ends by emitting m.setContainedLink(contained).
     */
    private void createContainedHash(String nickname, Vector output) {
        Vector r = getTopIds(nickname);
        if (r == null || r.size() == 0)
            return;
        
        Vector types = mp.getTypes(Type.CLASS, r);  
        if (types == null || types.size() == 0)
            return;
        
        Vector cs = alphabetize(getConstructs(types), 3);
        String str = "   Hashtable contained   = new Hashtable(" + cs.size() + ");";
        output.addElement("");
        output.addElement(str);
        output.addElement("   Hashtable containHash = new Hashtable();");
        Enumeration e = cs.elements();
        while( e.hasMoreElements() ) {
            Construct c = (Construct)e.nextElement();

            Vector r2 = mp.getContainedTypesAndLinks(c.getId());
            // Converts the id list entry by entry; a null id becomes JavaClass.ALL, so a wildcard
            // can appear as a key or a value. A null result skips this type entirely.
            Vector allCs = getConstructsTypesAndLinks(r2);
            if (allCs == null)
                continue;            
            output.addElement("   containHash = new Hashtable();");
            
            // Reads entries as alternating type and link, two at a time. With five entries the
            // loop visits indexes 0 and 2 and ignores the last one; with none, it emits an empty
            // containHash that is still put into contained.
            for (int i=0; i<= allCs.size()-2; i+=2) {
                Construct type = (Construct)allCs.elementAt(i);
                Construct link = (Construct)allCs.elementAt(i+1);
                str = "   containHash.put(Type." + type.getCodeName() + ", Link." +
                    link.getCodeName() + ");";
                output.addElement(str);
            }
            output.addElement("");
            str = "   contained.put(Type." + c.getCodeName() + ", containHash);";
            output.addElement(str);
            output.addElement("");
        }
        output.addElement("   m.setContainedLink(contained);");
    }

    /**
     * Works the other way round from createContainedHash: for each class type it emits a contHash
     * of container type to link, from mp.getContainerTypesAndLinks. These are collected into
     * container and passed to m.setContainerLink.
     */
    private void createContainerHash(String nickname, Vector output) {
        Vector r = getTopIds(nickname);
        if (r == null || r.size() == 0)
            return;
        
        Vector types = mp.getTypes(Type.CLASS, r);  
        if (types == null || types.size() == 0)
            return;
        
        Vector cs = alphabetize(getConstructs(types), 3);
        String str = "   Hashtable container = new Hashtable(" + cs.size() + ");";
        output.addElement("");
        output.addElement(str);
        output.addElement("   Hashtable contHash = new Hashtable();");
        Enumeration e = cs.elements();
        while( e.hasMoreElements() ) {
            Construct c = (Construct)e.nextElement();
            Vector r2 = mp.getContainerTypesAndLinks(c.getId());
            Vector allCs = getConstructsTypesAndLinks(r2);
            if (allCs == null)
                continue;
            output.addElement("   contHash = new Hashtable();");
            
            // Uses the same pairing as the contained table: even indexes hold types and odd
            // indexes hold links, and an unpaired last entry is dropped.
            for (int i=0; i<= allCs.size()-2; i+=2) {
                Construct type = (Construct)allCs.elementAt(i);
                Construct link = (Construct)allCs.elementAt(i+1);
                str = "   contHash.put(Type." + type.getCodeName() + ", Link." +
                    link.getCodeName() + ");";
                output.addElement(str);
            }
            output.addElement("");
            str = "   container.put(Type." + c.getCodeName() + ", contHash);";
            output.addElement(str);
            output.addElement("");
        }
        output.addElement("   m.setContainerLink(container);");
    }

    /**
     * Emits containerTypes, which maps each class type to a Vector of the types reported by
     * mp.getContainerTypes, then calls m.setContainerTypes. These vectors hold only types, never
     * links.
     */
    private void createContainerTypeHash(String nickname, Vector output) {
        Vector r = getTopIds(nickname);
        if (r == null || r.size() == 0)
            return;
        
        Vector types = mp.getTypes(Type.CLASS, r);  
        if (types == null || types.size() == 0)
            return;
        
        Vector cs = alphabetize(getConstructs(types), 3);
        String str = "   Hashtable containerTypes = new Hashtable(" + cs.size() + ");";
        output.addElement("");
        output.addElement(str);
        output.addElement("   Vector cTypes = new Vector();");
        Enumeration e = cs.elements();
        while( e.hasMoreElements() ) {
            Construct c = (Construct)e.nextElement();
            // A null from mp skips the type, so the generated table has no key for it.
            Vector cTypes = mp.getContainerTypes(c.getId());
            if (cTypes == null)
                continue;
            Vector allCs = getConstructs(cTypes);
            output.addElement("   cTypes = new Vector();");
            
            // Emits one Type.<codeName> line per converted construct, keeping the order
            // getConstructs returned.
            for (int i=0; i< allCs.size(); i++) {
                Construct c2 = (Construct)allCs.elementAt(i);
                str = "   cTypes.addElement(Type." + c2.getCodeName() + ");";
                output.addElement(str);
            }
            output.addElement("");
            str = "   containerTypes.put(Type." + c.getCodeName() + ", cTypes);";
            output.addElement(str);
            output.addElement("");
        }
        output.addElement("   m.setContainerTypes(containerTypes);");
    }
	
    /**
     * Emits links, mapping each class type to a Vector of its link constructs, followed by
     * m.setLinks. Where the links come from depends on dtd: without a DTD they come from
     * mp.getLinks by id; with one, they are the lists processDTDDeclarations stored on each
     * Construct.
     */
    private void createLinksHash(String nickname, Vector output) {
        Vector r = getTopIds(nickname);
        if (r == null || r.size() == 0)
            return;
        
        Vector types = mp.getTypes(Type.CLASS, r);  
        if (types == null || types.size() == 0)
            return;
        
        Vector cs = alphabetize(getConstructs(types), 3);
        String str = "   Hashtable links = new Hashtable(" + cs.size() + ");";
        output.addElement("");
        output.addElement(str);
        output.addElement("   Vector ls = new Vector();");
        
        // When a DTD is given, the links come from it instead of the metamodel provider.
        if (dtd != null) {
            // Parse the DTD and fill in the link(s) for each class.
            declarations = mp.readDTD(dtd);
            // Must run before the loop below, because the else branch reads c.getLinks(), and
            // processDTDDeclarations is what fills those lists from this DTD.
            processDTDDeclarations();
        }
        Enumeration e = cs.elements();

        while( e.hasMoreElements() ) {
            Construct c = (Construct)e.nextElement();
            Construct linkConstruct = null;
            Vector allCs = null;
            if (dtd == null) {
                Vector r2 = mp.getLinks(c.getId());
                if (r2 != null) {
                    allCs = getConstructs(r2);
                }
            }
            else {
                // A null from getLinks skips the type. A DTD declaration whose link names all
                // failed to resolve still yields an empty list, which emits an empty ls entry for
                // that type.
                allCs = c.getLinks();
            }
            if (allCs == null)
                continue;
            output.addElement("   ls = new Vector();");
            
            Enumeration e2 = allCs.elements();
            while (e2.hasMoreElements()) {
                linkConstruct = (Construct)e2.nextElement();
                str = "   ls.addElement(Link." + linkConstruct.getCodeName() + ");";
                output.addElement(str);
            }
            output.addElement("");
            str = "   links.put(Type." + c.getCodeName() + ", ls);";
            output.addElement(str);
            output.addElement("");
        }
        // Emitted once after all entries, even when every type was skipped, in which case m
        // receives an empty links table.
        output.addElement("   m.setLinks(links);");
    }	

    /**
     * Emits props, mapping each class type to a Vector of Property constants for the attributes
     * mp.getAttributes reports, and then emits m.setProperties. Attributes are written as
     * Property.<codeName>, whereas the other helpers write Type and Link names.
     */
    private void createPropsHash(String nickname, Vector output) {
        Vector r = getTopIds(nickname);
        if (r == null || r.size() == 0)
            return;
        
        Vector types = mp.getTypes(Type.CLASS, r);  
        if (types == null || types.size() == 0)
            return;
        
        Vector cs = alphabetize(getConstructs(types), 3);
        String str = "   Hashtable props = new Hashtable(" + cs.size() + ");";
        output.addElement("");
        output.addElement(str);
        output.addElement("   Vector ps = new Vector();");
        Enumeration e = cs.elements();
        while( e.hasMoreElements() ) {
            Construct c = (Construct)e.nextElement();
            Vector attributes = mp.getAttributes(c.getId());
            if (attributes == null)
                continue;
            Vector cs2 = getConstructs(attributes);
            if (cs2 == null)
                continue;
            output.addElement("   ps = new Vector();");
            Enumeration e2 = cs2.elements();
            while (e2.hasMoreElements()) {
                Construct c2 = (Construct)e2.nextElement();
                str = "   ps.addElement(Property." + c2.getCodeName() + ");";
                output.addElement(str);
            }
            output.addElement("");
            str = "   props.put(Type." + c.getCodeName() + ", ps);";
            output.addElement(str);
            output.addElement("");
        }
        // The trailing blank line separates the props section from the return statement that
        // createMetamodelMethod emits next.
        output.addElement("   m.setProperties(props);");
        output.addElement("");
    }

    /**
     * Emits one private create<nickname>() method. It constructs the Metamodel from the nickname,
     * the version and an empty third argument, appends each table section in a fixed order, and
     * returns m. All helpers write into this one method body, so their local names (types,
     * container/contHash, contained/containHash, allContained/cont, containerTypes/cTypes,
     * links/ls, props/ps) must stay distinct or the generated source will not compile.
     */
    private void createMetamodelMethod(String nickname, String version, Vector output) {
        output.addElement("/**");
        output.addElement(" * This method initializes hashtables for metamodel " + nickname + ".");
        output.addElement(" */");
        output.addElement("private Metamodel create" + nickname + "() {");
        output.addElement("   Metamodel m = new Metamodel(\"" + nickname + "\", \"" + version +
                "\", \"\");");
        // createLinksHash reads the dtd field, so this method must only be called after getContent
        // has set dtd for the same metamodel; the other helpers depend only on the nickname.
        createTypeVector(nickname, output);
        createContainerHash(nickname, output);
        createContainedHash(nickname, output);
        createAllContainedHash(nickname, output);
        createContainerTypeHash(nickname, output);
        createLinksHash(nickname, output);
        createPropsHash(nickname, output);
        output.addElement("   return m;");
        output.addElement("}");
    }

    /**
     * Emits the types Vector, one Type.<codeName> per class type under the metamodel's top ids,
     * followed by m.setTypes(types).
     */
    private void createTypeVector(String nickname, Vector output) {
        // Add all construct types to types vector.
        Vector r = getTopIds(nickname);
        if (r == null || r.size() == 0)
            return;
        
        Vector types = mp.getTypes(Type.CLASS, r);  
        if (types == null || types.size() == 0)
            return;
        
        // Builds its list the same way as the other helpers, so every type that later gets a table
        // entry also appears in this Vector.
        Vector cs = alphabetize(getConstructs(types), 3);
        String str = "   Vector types = new Vector(" + cs.size() + ");";
        output.addElement("");
        output.addElement(str);

        Enumeration e = cs.elements();

        while( e.hasMoreElements() ) {
            Construct c = (Construct)e.nextElement();
            str = "   types.addElement(Type." + c.getCodeName() + ");";
            output.addElement(str);
        }
        // The blank line after the setter keeps the next emitted section visually separate in the
        // generated method.
        output.addElement("   m.setTypes(types);");
        output.addElement("");
    }

    /**
     * Maps each id in many to its Construct through idToConstruct, keeping list order. A null
     * entry stands for the wildcard and becomes JavaClass.ALL; an id with no Construct is left
     * out. A null list returns null, which the callers take as "skip this type".
     */
    private Vector getConstructsTypesAndLinks(Vector many) 
    {
        if (many == null)
            return null;
        
        // Sizing the Vector to the input means it never has to grow when every id resolves.
        Vector cs = new Vector(many.size());
        Construct c = null;
        for (int i=0; i<many.size(); i++) {
            if (many.elementAt(i) == null)
                cs.addElement(JavaClass.ALL);
            else {
                c = (Construct)idToConstruct.get(many.elementAt(i));
                if (c != null)
                    cs.addElement(c);
            }
        }
        // The result may be shorter than the input when ids fail to resolve, but it is never null
        // for a non-null input.
        return cs;
    }

    /**
     * Returns the body lines of the generated class: first the private constructor, then one
     * create method per mmInfo group. The constructor emits m1..mN in mmInfo order, then the XMI
     * metamodel x, so generated lookups that walk metamodels in order check the configured
     * metamodels before XMI.
     */
    protected Vector getContent() {
        Vector output = new Vector();
        output.addElement("/**");
        output.addElement(" * This constructor is private because this class is a singleton.");
        output.addElement(" */");
        output.addElement("private MetamodelManager() {");
        
        // vCount numbers the locals from 1. With an mmInfo of size 8 there are two groups,
        // producing m1 and m2, and metamodels is given capacity 3 to hold them plus x.
        int vCount = 0;
        String text = "   Metamodel m";
        if (mmInfo != null) {
            for (int i=0; i<=mmInfo.size()-4; i=i+4) {
                vCount++;
                output.addElement(text + vCount + " = create" + mmInfo.elementAt(i) + "();");
            }
        }
        // The constructor calls createXMI, whose body comes from getEnd, so the generated class
        // only compiles when both blocks are emitted.
        output.addElement("   Metamodel x = createXMI();");
        output.addElement("");
        output.addElement("   metamodels = new Vector(" + (vCount+1) + ");");

        // Re-emits the names m1..m<vCount> in the same order, relying on the count from the loop
        // above.
        for (int i=1; i<=vCount; i++) {
            output.addElement("   metamodels.addElement(m" + i + ");");
        }

        // x is added last, so the XMI metamodel is consulted only after every configured
        // metamodel.
        output.addElement("   metamodels.addElement(x);");
        output.addElement("   typeStrings = new Hashtable();");
        output.addElement("   propStrings = new Hashtable();");
        output.addElement("   linkStrings = new Hashtable();");
        output.addElement("");
        // The emitted call to initializeStrings comes after metamodels holds every Metamodel and
        // the three tables exist, because it walks that vector to fill them.
        output.addElement("   initializeStrings();");
        output.addElement("}");

        String nickname;
        String version;

        // Emits, in a second pass over the same groups, the create method that each m<i> line
        // above calls. Both loops share the same bound, so every emitted call has a matching
        // method.
        if (mmInfo != null) {
            for (int i=0; i<=mmInfo.size()-4; i=i+4) {
                nickname = (String)mmInfo.elementAt(i); 
                version = (String)mmInfo.elementAt(i+1); 
                // dtd is stored in the field rather than passed down because createLinksHash reads
                // it several calls deeper; the value carries over until the next group overwrites
                // it.
                dtd = (String)mmInfo.elementAt(i+3);
                createMetamodelMethod(nickname, version, output);
            }
        }
        return output;
    }

    /**
     * Two fixed lines describing the generated class; the capacity of 2 matches them exactly.
     */
    protected Vector getDescription() {
        Vector output = new Vector(2);
        output.addElement("This class contains code to initialize the hashtables for each");
        output.addElement("metamodel.");
        return output;
    }

    /**
     * Returns a fixed block of source that does not depend on mmInfo or idInfo. It contains
     * createXMI, the public lookups that delegate to the first metamodel containing a type,
     * initializeStrings, and the lazy instance accessor.
     */
    protected Vector getEnd() {
        Vector output = new Vector();
        output.addElement("/**");
        output.addElement(" * This method creates a metamodel object corresponding to XMI.");
        output.addElement(" */");
        // The emitted createXMI describes the XMI metamodel by hand rather than through mp. It
        // lists fourteen types and builds their contained links, allContained, container types,
        // properties, and the EXTENSION link list.
        output.addElement("private Metamodel createXMI() {");
        output.addElement("   Metamodel m = new Metamodel(\"XMI\", \"1.0\", \"\");");
        output.addElement("   Vector types = new Vector(13);");
        output.addElement("   types.addElement(Type.XMI);");
        output.addElement("   types.addElement(Type.XMI_HEADER);");
        output.addElement("   types.addElement(Type.XMI_DOCUMENTATION);");
        output.addElement("   types.addElement(Type.XMI_MODEL);");
        output.addElement("   types.addElement(Type.XMI_METAMODEL);");
        output.addElement("   types.addElement(Type.XMI_METAMETAMODEL);");
        output.addElement("   types.addElement(Type.XMI_CONTENT);");
        output.addElement("   types.addElement(Type.XMI_EXTENSIONS);");
        output.addElement("   types.addElement(Type.XMI_EXTENSION);");
        output.addElement("   types.addElement(Type.XMI_DIFFERENCE);");
        output.addElement("   types.addElement(Type.XMI_DELETE);");
        output.addElement("   types.addElement(Type.XMI_ADD);");
        output.addElement("   types.addElement(Type.XMI_REPLACE);");
        output.addElement("   types.addElement(Type.EXTENSION);");
        output.addElement("   m.setTypes(types);");
        // These three lines become comments inside createXMI. In the table that follows,
        // XMI_EXTENSION maps to Link.XMI_EXTENSION and every other listed type maps to
        // Link.XMI_CONTENT.
        output.addElement("   // XMI has no container links for now, so don't set containerLink.");
        output.addElement("   // XMI_CONTENT and XMI_EXTENSION are the two contained links in");
        output.addElement("   // the XMI metamodel.");
        output.addElement("   Hashtable contained = new Hashtable(14);");
        output.addElement("   contained.put(Type.XMI_HEADER, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_CONTENT, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_DIFFERENCE, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_EXTENSIONS, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_DOCUMENTATION, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_MODEL, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_METAMODEL, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_METAMETAMODEL, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_DELETE, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_ADD, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_REPLACE, Link.XMI_CONTENT);");
        output.addElement("   contained.put(Type.XMI_EXTENSION, Link.XMI_EXTENSION);");
        output.addElement("   contained.put(Type.EXTENSION, Link.XMI_CONTENT);");
        output.addElement("   m.setContainedLink(contained);");
        output.addElement("   // Set allContained Hashtable");
        // A single cont Vector holding Link.XMI_CONTENT is the value for five types, so changing
        // it through one key would change it for all five.
        output.addElement("   Hashtable allContained = new Hashtable();");
        output.addElement("   Vector cont = new Vector(1);");
        output.addElement("   cont.addElement(Link.XMI_CONTENT);");
        output.addElement("   allContained.put(Type.XMI, cont);");
        output.addElement("   allContained.put(Type.XMI_HEADER, cont);");
        output.addElement("   allContained.put(Type.XMI_DIFFERENCE, cont);");
        output.addElement("   allContained.put(Type.XMI_EXTENSIONS, cont);");
        output.addElement("   allContained.put(Type.XMI_EXTENSION, cont);");
        output.addElement("   m.setAllContainedLink(allContained);");
        output.addElement("   // Set container hashtable.");
        // This emitted container table maps a type to the Vector of types that may contain it, and
        // it is passed to setContainerTypes. cont is replaced by a new Vector before each group,
        // so earlier keys keep their own list.
        output.addElement("   Hashtable container = new Hashtable();");
        output.addElement("   cont = new Vector(1);");
        output.addElement("   cont.addElement(Type.XMI);");
        output.addElement("   container.put(Type.XMI_HEADER, cont);");
        output.addElement("   container.put(Type.XMI_CONTENT, cont);");
        output.addElement("   container.put(Type.XMI_DIFFERENCE, cont);");
        output.addElement("   container.put(Type.XMI_EXTENSIONS, cont);");
        output.addElement("   cont = new Vector(1);");
        output.addElement("   cont.addElement(Type.XMI_HEADER);");
        output.addElement("   container.put(Type.XMI_DOCUMENTATION, cont);");
        output.addElement("   container.put(Type.XMI_MODEL, cont);");
        output.addElement("   container.put(Type.XMI_METAMODEL, cont);");
        output.addElement("   container.put(Type.XMI_METAMETAMODEL, cont);");
        // XMI_DIFFERENCE first gets a clone of the shared [XMI] vector, and XMI_DIFFERENCE is then
        // added to the clone. It ends up with [XMI, XMI_DIFFERENCE], while XMI_HEADER, XMI_CONTENT
        // and XMI_EXTENSIONS keep [XMI].
        output.addElement("   Vector differences = (Vector) ((Vector) container.get(Type.XMI_DIFFERENCE)).clone();");
        output.addElement("   differences.addElement(Type.XMI_DIFFERENCE);");
        output.addElement("   container.put(Type.XMI_DIFFERENCE, differences);");
        output.addElement("   cont = new Vector(1);");
        output.addElement("   cont.addElement(Type.XMI_DIFFERENCE);");
        output.addElement("   container.put(Type.XMI_ADD, cont);");
        output.addElement("   container.put(Type.XMI_REPLACE, cont);");
        output.addElement("   container.put(Type.XMI_DELETE, cont);");
        output.addElement("   m.setContainerTypes(container);");
        output.addElement("   // Set the properties hashtable.");
        // Emits the XMI property lists; the Vector capacities written here equal the number of
        // properties added to each list.
        output.addElement("   Hashtable props = new Hashtable();");
        output.addElement("   Vector ps = new Vector(3);");
        output.addElement("   ps.addElement(Property.XMI_VERSION);");
        output.addElement("   ps.addElement(Property.XMI_TIMESTAMP);");
        output.addElement("   ps.addElement(Property.XMI_VERIFIED);");
        output.addElement("   props.put(Type.XMI, ps);");
        output.addElement("   ps = new Vector(8);");
        output.addElement("   ps.addElement(Property.XMI_OWNER);");
        output.addElement("   ps.addElement(Property.XMI_CONTACT);");
        output.addElement("   ps.addElement(Property.XMI_LONG_DESCRIPTION);");
        output.addElement("   ps.addElement(Property.XMI_SHORT_DESCRIPTION);");
        output.addElement("   ps.addElement(Property.XMI_EXPORTER);");
        output.addElement("   ps.addElement(Property.XMI_EXPORTER_VERSION);");
        output.addElement("   ps.addElement(Property.XMI_EXPORTER_ID);");
        output.addElement("   ps.addElement(Property.XMI_NOTICE);");
        output.addElement("   props.put(Type.XMI_DOCUMENTATION, ps);");
        output.addElement("   ps = new Vector(2);");
        output.addElement("   ps.addElement(Property.XMI_NAME);");
        output.addElement("   ps.addElement(Property.XMI_VERSION);");
        output.addElement("   props.put(Type.XMI_MODEL, ps);");
        // One ps vector holding the name and version properties serves the model, metamodel and
        // metametamodel types.
        output.addElement("   props.put(Type.XMI_METAMODEL, ps);");
        output.addElement("   props.put(Type.XMI_METAMETAMODEL, ps);");
        output.addElement("   ps = new Vector(2);");
        output.addElement("   ps.addElement(Property.XMI_EXTENDER);");
        output.addElement("   ps.addElement(Property.XMI_EXTENDER_ID);");
        output.addElement("   props.put(Type.XMI_EXTENSION, ps);");
        output.addElement("   ps = new Vector(1);");
        output.addElement("   ps.addElement(Property.XMI_POSITION);");
        output.addElement("   props.put(Type.XMI_ADD, ps);");
        output.addElement("   props.put(Type.XMI_REPLACE, ps);");
        output.addElement("   ps = new Vector(4);");
        output.addElement("   ps.addElement(Property.EXTENSION_NAME);");
        output.addElement("   ps.addElement(Property.EXTENSION_TYPE);");
        output.addElement("   ps.addElement(Property.EXTENSION_DELETE);");
        output.addElement("   ps.addElement(Property.EXTENSION_DATA);");
        output.addElement("   props.put(Type.EXTENSION, ps);");
        output.addElement("   m.setProperties(props);");
        // EXTENSION is the only XMI type given a link list, and that list holds just
        // EXTENSION_REFERENCE.
        output.addElement("   Hashtable links = new Hashtable();");
        output.addElement("   Vector l = new Vector(1);");
        output.addElement("   l.addElement(Link.EXTENSION_REFERENCE);");
        output.addElement("   links.put(Type.EXTENSION, l);");
        output.addElement("   m.setLinks(links);");
        output.addElement("   return m;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns all contained links for the given type; by");
        output.addElement(" * using all of these links, it possible to determine all of the");
        output.addElement(" * constructs defined by the metamodel that are contained in another");
        output.addElement(" * construct.  This method returns null if the type is not defined by");
        output.addElement(" * any metamodel, or if no contained links are defined for the given");
        output.addElement(" * type in a metamodel.");
        output.addElement(" *");
        output.addElement(" * @param type com.ibm.psh.xmi.Type");
        output.addElement(" * @return java.util.Vector");
        output.addElement(" */");
        // The emitted method answers the two extension types directly with [XMI_CONTENT]. For any
        // other type it returns a clone of its metamodel's list with XMI_EXTENSION appended;
        // cloning keeps the stored list from growing on each call, and a missing list becomes
        // [XMI_EXTENSION].
        output.addElement("public Vector getAllContainedLink(Type type) {");
        output.addElement("   if (type == Type.EXTENSION || type == Type.XMI_EXTENSION) {");
        output.addElement("      Vector v = new Vector(1);");
        output.addElement("      v.addElement(Link.XMI_CONTENT);");
        output.addElement("      return v;");
        output.addElement("   }");
        output.addElement("   Enumeration m = metamodels.elements();");
        output.addElement("   while (m.hasMoreElements()) {");
        output.addElement("      Metamodel mm = (Metamodel) m.nextElement();");
        output.addElement("      if (mm.containsType(type)) {");
        output.addElement("         Vector v = mm.getAllContainedLink(type);");
        output.addElement("         Vector v1;");
        output.addElement("         if (v == null)");
        output.addElement("            v1 = new Vector(1);");
        output.addElement("         else");
        output.addElement("            v1 = (Vector) v.clone();");
        output.addElement("\t\t\t\t");
        output.addElement("         v1.addElement(Link.XMI_EXTENSION);");
        output.addElement("         return v1;");
        output.addElement("      }");
        output.addElement("   }");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns all possible container links for the given type.  If");
        output.addElement(" * there are none, it returns null.");
        output.addElement(" *");
        output.addElement(" * @param type com.ibm.psh.xmi.Type");
        output.addElement(" * @return java.util.Vector");
        output.addElement(" */");
        // Extension types return null before the search runs, and so does any type that no
        // metamodel contains.
        output.addElement("public Vector getAllContainerLinks(Type type) {");
        output.addElement("   if (type == Type.EXTENSION || type == Type.XMI_EXTENSION)");
        output.addElement("      return null;");
        output.addElement("   Enumeration m = metamodels.elements();");
        output.addElement("   while (m.hasMoreElements()) {");
        output.addElement("      Metamodel mm = (Metamodel) m.nextElement();");
        output.addElement("      if (mm.containsType(type))");
        output.addElement("         return mm.getAllContainerLinks(type);");
        output.addElement("   }");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns the contained link for the given type within the");
        output.addElement(" * given container.  It searches the metamodels to find the correct one,");
        output.addElement(" * then asks it for the link.  If there is no such type in any metamodel,");
        output.addElement(" * or a metamodel does not define a contained link for the given type,");
        output.addElement(" * this method returns null.  container may be null.");
        output.addElement(" *");
        output.addElement(" * @param type com.ibm.psh.xmi.Type");
        output.addElement(" * @param container com.ibm.psh.xmi.Type");
        output.addElement(" * @return com.ibm.psh.xmi.Link");
        output.addElement(" */");
        // EXTENSION and XMI_EXTENSION are answered before the search, so the container argument
        // has no effect for them.
        output.addElement("public Link getContainedLink(Type type, Type container) {");
        output.addElement("   if (type == Type.EXTENSION)");
        output.addElement("      return Link.XMI_CONTENT;");
        output.addElement("   if (type == Type.XMI_EXTENSION)");
        output.addElement("      return Link.XMI_EXTENSION;");
        output.addElement("   Enumeration m = metamodels.elements();");
        output.addElement("   while (m.hasMoreElements()) {");
        output.addElement("      Metamodel mm = (Metamodel) m.nextElement();");
        output.addElement("      if (mm.containsType(type))");
        output.addElement("         return mm.getContainedLink(type, container);");
        output.addElement("   }");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns a container link for the given type in the given");
        output.addElement(" * container.  It searches the metamodels to find the correct one, then");
        output.addElement(" * asks it for the link.  If there is no such type in any metamodel, or");
        output.addElement(" * a metamodel does not define a container link for the given type,");
        output.addElement(" * this method returns null.  container may be null.");
        output.addElement(" *");
        output.addElement(" * @param type com.ibm.psh.xmi.Type");
        output.addElement(" * @param container com.ibm.psh.xmi.Type");
        output.addElement(" * @return com.ibm.psh.xmi.Link");
        output.addElement(" */");
        // Neither extension type is special-cased here, so both go to whichever metamodel contains
        // them, searched in registration order.
        output.addElement("public Link getContainerLink(Type type, Type container) {");
        output.addElement("   Enumeration m = metamodels.elements();");
        output.addElement("   while (m.hasMoreElements()) {");
        output.addElement("      Metamodel mm = (Metamodel) m.nextElement();");
        output.addElement("      if (mm.containsType(type))");
        output.addElement("         return mm.getContainerLink(type, container);");
        output.addElement("   }");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns a vector containing each type that the given");
        output.addElement(" * type may be added to.  If it cannot be added to anything, an empty");
        output.addElement(" * vector is returned.  If the type does not belong to a metamodel,");
        output.addElement(" * this method returns null.");
        output.addElement(" *");
        output.addElement(" * @return java.util.Vector");
        output.addElement(" * @param type com.ibm.psh.xmi.Type");
        output.addElement(" */");
        // Returns the first containing metamodel's answer directly, so a type defined in two
        // metamodels always uses the one earlier in metamodels.
        output.addElement("public Vector getContainerTypes(Type type) {");
        output.addElement("   Enumeration m = metamodels.elements();");
        output.addElement("   while (m.hasMoreElements()) {");
        output.addElement("      Metamodel mm = (Metamodel) m.nextElement();");
        output.addElement("      if (mm.containsType(type))");
        output.addElement("         return mm.getContainerTypes(type);");
        output.addElement("   }");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns the links for the given type in a metamodel");
        output.addElement(" * the MetamodelManager knows about.  If the type is not found,");
        output.addElement(" * null is returned.  It automatically adds Link.XMI_EXTENSION to");
        output.addElement(" * the output vector.");
        output.addElement(" *");
        output.addElement(" * @return java.util.Vector");
        output.addElement(" * @param type com.ibm.psh.xmi.Type");
        output.addElement(" */");
        output.addElement("public Vector getLinks(Type type) {");
        output.addElement("   Enumeration m = metamodels.elements();");
        output.addElement("   while (m.hasMoreElements()) {");
        output.addElement("      Metamodel mm = (Metamodel) m.nextElement();");
        output.addElement("      if (mm.containsType(type)) {");
        output.addElement("         Vector links = mm.getLinks(type);");
        output.addElement("         if (links == null)");
        output.addElement("            links = new Vector(1);");
        // Clones before inserting, so the Vector stored in the Metamodel is not grown on every
        // call. XMI_EXTENSION goes to index 0, so [A, B] is returned as [XMI_EXTENSION, A, B].
        output.addElement("         links = (Vector) links.clone();");
        output.addElement("         links.insertElementAt(Link.XMI_EXTENSION, 0);");
        output.addElement("         return links;");
        output.addElement("      }");
        output.addElement("   }");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns the metamodel with the given name, if");
        output.addElement(" * there is one; otherwise, it returns null.");
        output.addElement(" *");
        output.addElement(" * @return com.ibm.psh.xmi.Metamodel");
        output.addElement(" */");
        // Matches by exact name with equals; a null name skips the search and returns null.
        output.addElement("public Metamodel getMetamodel(String name) {");
        output.addElement("   if (name != null) {");
        output.addElement("      Enumeration mm = metamodels.elements();");
        output.addElement("   while (mm.hasMoreElements()) {");
        output.addElement("      Metamodel m = (Metamodel) mm.nextElement();");
        output.addElement("      if (m.getName().equals(name))");
        output.addElement("         return m;");
        output.addElement("      }");
        output.addElement("   }");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns a Type, Property, or Link, if one exists,");
        output.addElement(" * corresponding to the given string.  If one does not exist, it returns");
        output.addElement(" * null.  It searches typeStrings, then propStrings, then linkStrings.");
        output.addElement(" * It returns the first thing it finds.");
        output.addElement(" *");
        output.addElement(" * @return java.lang.Object");
        output.addElement(" * @param s java.util.String");
        output.addElement(" */");
        output.addElement("public java.lang.Object getMMConstruct(String s) {");
        // The emitted lookup strips a known prefix and consults only the matching table:
        // "Type.Class" looks up "Class" in typeStrings (5 characters removed), and "Property.name"
        // looks up "name" in propStrings (9 removed). "Link.all" returns Link.ALL directly.
        output.addElement("   if (s.startsWith(\"Type.\") && !s.equals(\"Type.all\"))");
        output.addElement("      return typeStrings.get(s.substring(5).intern());");
        output.addElement("   if (s.startsWith(\"Property.\"))");
        output.addElement("      return propStrings.get(s.substring(9).intern());");
        output.addElement("   if (s.startsWith(\"Link.\") && !s.equals(\"Link.all\"))");
        output.addElement("      return linkStrings.get(s.substring(5).intern());");
        output.addElement("   if (s.equals(\"Link.all\"))");
        output.addElement("      return Link.ALL;");
        // Only strings without a recognised prefix, plus "Type.all", reach this point; they are
        // tried against types, then properties, then links, and the first hit wins.
        output.addElement("   java.lang.Object r = typeStrings.get(s.intern());");
        output.addElement("   if (r != null)");
        output.addElement("      return r;");
        output.addElement("   r = propStrings.get(s.intern());");
        output.addElement("   if (r != null)");
        output.addElement("      return r;");
        output.addElement("   r = linkStrings.get(s.intern());");
        output.addElement("   if (r != null)");
        output.addElement("      return r;");
        // Reached only when no table matched, so a table entry named "all" would take precedence
        // over Type.ALL.
        output.addElement("   if (s.equals(\"all\") || s.equals(\"Type.all\"))");
        output.addElement("      return Type.ALL;");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns all of the metamodels currently understood");
        output.addElement(" * by the MetamodelManager.");
        output.addElement(" */");
        output.addElement("public Vector getMetamodels() {");
        output.addElement("   return metamodels;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns the properties for the given type, searching");
        output.addElement(" * all of the metamodels for one that contains the type.  If there");
        output.addElement(" * are no such properties, or no metamodels contain the type, this");
        output.addElement(" * method returns null.");
        output.addElement(" *");
        output.addElement(" * @return java.util.Vector");
        output.addElement(" * @param type com.ibm.psh.xmi.Type");
        output.addElement(" */");
        // Like the other delegating lookups, it returns the first containing metamodel's answer,
        // which may itself be null.
        output.addElement("public Vector getProperties(Type type) {");
        output.addElement("   Enumeration m = metamodels.elements();");
        output.addElement("   while (m.hasMoreElements()) {");
        output.addElement("      Metamodel mm = (Metamodel) m.nextElement();");
        output.addElement("      if (mm.containsType(type))");
        output.addElement("         return mm.getProperties(type);");
        output.addElement("   }");
        output.addElement("   return null;");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns a unique two letter abbreviation for the");
        output.addElement(" * given type.  It is unique across all of the metamodels.  For");
        output.addElement(" * now, it only works with UML types that are not fully qualified.");
        output.addElement(" *");
        output.addElement(" * @return java.util.String");
        output.addElement(" * @param t com.ibm.psh.xmi.Type");
        output.addElement(" */");
        output.addElement("public String getTypeAbbreviation(Type t) {");
        output.addElement("   return t.toString().substring(0, 3);");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method initializes the strings hashtable by putting the interned");
        output.addElement(" * strings corresponding to all Type, Property, and Link objects into the");
        output.addElement(" * strings hashtable.");
        output.addElement(" *");
        output.addElement(" */");
        // The emitted method registers every type, property and link under both its toString and
        // its getFullName, so either spelling resolves through getMMConstruct. A property whose
        // isClass is true also registers its link.
        output.addElement("private void initializeStrings() {");
        output.addElement("   Enumeration mm = metamodels.elements();");
        output.addElement("   while (mm.hasMoreElements()) {");
        output.addElement("      Metamodel m = (Metamodel) mm.nextElement();");
        output.addElement("      Enumeration t = m.getAllTypes();");
        output.addElement("      while (t.hasMoreElements()) {");
        output.addElement("         Type type = (Type) t.nextElement();");
        output.addElement("         typeStrings.put(type.toString(), type);");
        output.addElement("         typeStrings.put(type.getFullName(), type);");
        output.addElement("         // For backwards compatibility with initial submission DTD, must");
        output.addElement("         // capitalize type strings in the UML metamodel.  This can be");
        output.addElement("         // removed once this is no longer necessary!");
        // For the UML metamodel a capitalised alias is added too, so "class" is also registered as
        // "Class"; the "all" type gets no alias.
        output.addElement("         if (m.getName().equals(\"UML\"))");
        output.addElement("            if (!type.toString().equals(\"all\")) {");
        output.addElement("               String first = type.toString().substring(0, 1);");
        output.addElement("               first = first.toUpperCase();");
        output.addElement("               String s = first + type.toString().substring(1);");
        output.addElement("               typeStrings.put(s.intern(), type);");
        output.addElement("            }");
        output.addElement("         // For each type, get the properties and links.");
        output.addElement("         Vector props = m.getProperties(type);");
        output.addElement("         if (props != null) {");
        output.addElement("            Enumeration p = props.elements();");
        output.addElement("            while (p.hasMoreElements()) {");
        output.addElement("               Property prop = (Property) p.nextElement();");
        output.addElement("               propStrings.put(prop.toString(), prop);");
        output.addElement("               propStrings.put(prop.getFullName(), prop);");
        output.addElement("               if (prop.isClass()) {");
        output.addElement("                  linkStrings.put(prop.getLink().toString(), prop.getLink());");
        output.addElement("                  linkStrings.put(prop.getLink().getFullName(), prop.getLink());");
        output.addElement("               }");
        output.addElement("            }");
        output.addElement("         }");
        output.addElement("         Vector links = m.getLinks(type);");
        output.addElement("         if (links != null) {");
        output.addElement("            Enumeration l = links.elements();");
        output.addElement("            while (l.hasMoreElements()) {");
        output.addElement("               Link link = (Link) l.nextElement();");
        output.addElement("               linkStrings.put(link.toString(), link);");
        output.addElement("               linkStrings.put(link.getFullName(), link);");
        output.addElement("            }");
        output.addElement("         }");
        output.addElement("      }");
        output.addElement("   }");
        output.addElement("   // Handle old data objects for now.");
        // After the loop, fixed extra keys are added: the data class name maps to Type.EXTENSION,
        // EXT_SET and EXT_TV are added by full name, and the XMI content, XMI extension and IXT
        // container links are added by name.
        output.addElement("   String s = \"com.ibm.xmi.Data\";");
        output.addElement("   typeStrings.put(s.intern(), Type.EXTENSION);");
        output.addElement("   typeStrings.put(Type.EXT_SET.getFullName(), Type.EXT_SET);");
        output.addElement("   typeStrings.put(Type.EXT_TV.getFullName(), Type.EXT_TV);");
        output.addElement("   linkStrings.put(Link.XMI_CONTENT.toString(), Link.XMI_CONTENT);");
        output.addElement("   linkStrings.put(Link.XMI_CONTENT.getFullName(), Link.XMI_CONTENT);");
        output.addElement("   linkStrings.put(Link.XMI_EXTENSION.toString(), Link.XMI_EXTENSION);");
        output.addElement("   linkStrings.put(Link.XMI_EXTENSION.getFullName(), Link.XMI_EXTENSION);");
        output.addElement("   linkStrings.put(Link.IXT_CONTAINER.toString(), Link.IXT_CONTAINER);");
        output.addElement("}");
        output.addElement("/**");
        output.addElement(" * This method returns the one instance of this class.");
        output.addElement(" */");
        // Creates the single MetamodelManager on the first call, so the constructor and every
        // create method run then; later calls return the same object.
        output.addElement("public static MetamodelManager instance() {");
        output.addElement("   if (instance == null)");
        output.addElement("      instance = new MetamodelManager();");
        output.addElement("   return instance;");
        output.addElement("}");
        return output;
    }

    /**
     * Scans the idInfo pairs linearly, comparing each stored key with the nickname using equals,
     * and returns the Vector paired with the first match. It returns null when idInfo is unset or
     * the nickname is absent, which makes every create helper emit nothing for that metamodel.
     */
    private Vector getTopIds(String nickname) {
        if (idInfo == null)
            return null;
        
        // The i <= size-2 bound stops before a trailing key that has no value; with a size of 5,
        // only the keys at 0 and 2 are checked.
        for (int i=0; i <= idInfo.size()-2; i=i+2) {
            if (idInfo.elementAt(i).equals(nickname)) {
                return (Vector)idInfo.elementAt(i+1);
            }
        }
        return null;
    }	

    /**
     * Base name of the generated class; the emitted constructor and instance() also name
     * MetamodelManager, so the two must agree.
     */
    protected String getFilename() {
        return "MetamodelManager";
    }

    /**
     * Walks the name/link-list pairs in declarations. For each element that names a Construct with
     * an id that is neither a link nor a property, it sets that Construct's links to the link
     * Constructs named in the list. A null declarations list does nothing, leaving whatever links
     * the constructs already carry.
     */
    private void processDTDDeclarations() {
        if (declarations == null)
            return;

        // The bound skips a trailing element name that has no link list, in the same way as
        // getTopIds.
        for (int i=0; i<= declarations.size()-2; i=i+2) {
            String elementName = (String)declarations.elementAt(i);
            // Looks up the element name as interned; an unknown name, or a Construct with a null
            // id, is skipped and its links are left untouched.
            Construct c = (Construct)allNamesToConstruct.get(elementName.intern());
            if (c == null || c.getId() == null) {
                continue;
            }
            // Skip links and properties.
            if (c instanceof LinkConstruct || c instanceof PropertyConstruct)
                continue;

            Vector allLinks = (Vector)declarations.elementAt(i+1);
            Vector allConstructs = new Vector();

            for (int j=0; j<allLinks.size(); j++) {
                String linkName = (String)allLinks.elementAt(j);
                Construct c2 = (Construct)allNamesToConstruct.get(linkName.intern());
                // Only names that resolve to a LinkConstruct with an id are kept, so property or
                // element names in the list are dropped.
                if (c2 == null || c2 instanceof LinkConstruct == false ||
                    c2.getId() == null) {
                    continue;
                }
                allConstructs.addElement(c2);
            }
            // Called even when allConstructs is empty, so such a type still gets an empty ls
            // vector in createLinksHash.
            c.setLinks(allConstructs);
        }
    }

    /**
     * Stores the list reference; getTopIds reads it each time a create helper runs.
     */
    public void setIdInfo(Vector idInfo) {
        this.idInfo = idInfo;
    }

    /**
     * Stores the groups-of-four list that getContent reads. If it is left null, only the XMI
     * metamodel is emitted in the generated constructor.
     */
    public void setInfo(Vector mmInfo) {
        this.mmInfo = mmInfo;
    }

    /**
     * Adds the generated class's fields after the base header: the static instance used by
     * instance(), the metamodels Vector filled by the constructor, and the three string tables
     * filled by initializeStrings.
     */
    protected void writeHeader() {
        super.writeHeader();
        Vector output = new Vector(3);
        // The field names written here are the ones the emitted constructor, initializeStrings and
        // lookups refer to, so renaming one means changing the matching emitted lines as well.
        output.addElement("   private static MetamodelManager instance = null;");
        output.addElement("   Vector metamodels = null;");
        output.addElement("   Hashtable typeStrings, propStrings, linkStrings;");
        output.addElement("");
        writeLines("", output);
    }
}
