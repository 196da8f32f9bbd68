/*
 * Records directed links between model Ids, grouped by link kind and then by source, and answers
 * direct, transitive, all-kind and container queries over them. Each call checks
 * UML.instance().isSaveMemory() and uses one of two stores: an object store (hLinks) or an
 * integer-keyed store (uhLinks). A store written in one mode is not read in the other. Adding or
 * removing a link also adjusts the target's reference count, and whole-source removal reports
 * targets whose count falls to zero. Every query result leaves out deleted Ids, and recursive
 * queries demand-load each unloaded Id before reading its links. One shared object is handed out
 * by instance().
 */
package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class Relationships {

    private static final String copyright =
            "Licensed Materials-Property of Sample Vendor\n" +
            "(C) Copyright Sample Vendor 1999-All Rights Reserved.\n" +
            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
            "restricted by GSA ADP Schedule Contract with Sample Vendor.";

    /**
     * Object store: Link maps to a Hashtable from source Id to a Vector of target Ids; several
     * methods create it on demand, so it may exist even in save-memory mode.
     */
    private Hashtable hLinks;
    /**
     * Integer store: Link maps to a LargeHashtable keyed by the source's getInt() value, each
     * holding an IntArray of target ints that are turned back into Ids through Id.getId.
     */
    private UHashtable uhLinks;
    private static Relationships instance = null;
    /**
     * Wraps Session.instance() once, at construction, and is returned unchanged by getSessionId.
     */
    private Id sessionId;

    /**
     * Only the store for the mode active at construction is built here; the other is created
     * lazily by the helpers if the mode differs later.
     */
    private Relationships() {
        if(UML.instance().isSaveMemory())
            uhLinks = new UHashtable();
        else
            hLinks = new Hashtable(11, 1);
        sessionId = new Id(Session.instance());
    }

    /**
     * The link is stored before anything else, so a DuplicateException leaves the target's
     * reference count unchanged.
     */
    public void add(Id source, Link link, Id target)
            throws UMLException {
        if(UML.instance().isSaveMemory())
            addToUHLinks(source, link, target);
        else
            addToHLinks(source, link, target);
        // With the source's EXTENSION_DELETE property set to "true", a reverse IXT_DATA link is
        // added; for add(A, EXTENSION_REFERENCE, B) this stores A to B and B to A, raising both
        // B's and A's counts by one.
        if(link == Link.EXTENSION_REFERENCE) {
            String extensionDelete = Properties.instance().getProperty(source, Property.EXTENSION_DELETE);
            if(extensionDelete != null && extensionDelete.equals("true"))
                add(target, Link.IXT_DATA, source);
        }
        target.setRefCount(target.getRefCount() + 1);
    }

    /**
     * Creates the kind table and the source's Vector as needed, so the first link of a kind builds
     * the whole path.
     */
    private void addToHLinks(Id source, Link link, Id target)
            throws DuplicateException {
        if(hLinks == null)
            hLinks = new Hashtable(11, 1);
        Hashtable linksOfKind = (Hashtable)hLinks.get(link);
        if(linksOfKind == null) {
            linksOfKind = new Hashtable(UML.INITIAL_CAPACITY, UML.LOAD_FACTOR);
            hLinks.put(link, linksOfKind);
        }
        Vector targets = (Vector)linksOfKind.get(source);
        if(targets == null) {
            targets = new Vector();
            linksOfKind.put(source, targets);
        }
        // Rejecting the repeat before appending keeps each target at most once per source and
        // kind, which keeps reference counts at one per stored link.
        if(targets.contains(target))
            throw new DuplicateException();
        targets.addElement(target);
    }

    private void addToUHLinks(Id source, Link link, Id target)
            throws DuplicateException {
        if(uhLinks == null)
            uhLinks = new UHashtable();
        LargeHashtable linksOfKind = (LargeHashtable)uhLinks.get(link);
        if(linksOfKind == null) {
            // each link kind gets its own numbered large table
            linksOfKind = new LargeHashtable(UML.LARGE_SIZE, "mhii" + (uhLinks.size() + 1));
            uhLinks.put(link, linksOfKind);
        }
        // Sources and targets are stored as ints, so a target can be listed later only while
        // Id.getId can still resolve its int.
        IntArray targets = (IntArray)linksOfKind.get(source.getInt());
        if(targets == null) {
            targets = new IntArray();
            linksOfKind.put(source.getInt(), targets);
        }
        if(targets.contains(target.getInt()))
            throw new DuplicateException();
        targets.add(target.getInt());
    }

    /**
     * Each LargeHashtable is cleared before the outer table is cleared; reference counts on Ids
     * are not changed.
     */
    public void clear() {
        if(hLinks != null)
            hLinks.clear();
        if(uhLinks != null) {
            for(Enumeration e = uhLinks.elements(); e.hasMoreElements();) {
                LargeHashtable h = (LargeHashtable)e.nextElement();
                h.clear();
            }

            uhLinks.clear();
        }
    }

    /**
     * A null ids gives null, and an empty pairs gives back the same ids Vector; otherwise a new
     * Vector keeps each id that has every link in pairs, e.g. ids [X, Y] with pairs [L, T] keeps
     * only those with an L link to T.
     */
    public Vector filterLinks(Vector ids, Vector pairs) {
        if(ids == null)
            return null;
        if(pairs.size() == 0)
            return ids;
        Vector filtered = new Vector();
        for(int i = 0; i < ids.size(); i++)
            if(hasLinks((Id)ids.elementAt(i), pairs))
                filtered.addElement(ids.elementAt(i));

        return filtered;
    }

    /**
     * Direct targets only; null when the kind or the source has no entry, otherwise a new Vector
     * without deleted Ids.
     */
    public Vector get(Id source, Link link) {
        if(UML.instance().isSaveMemory())
            return getFromUHLinks(source, link);
        else
            return getFromHLinks(source, link);
    }

    /**
     * Link.ALL and Link.CONTAINER are handled by their own helpers before the recursive flag is
     * looked at.
     */
    public Vector get(Id source, Link link, boolean recursive)
            throws UMLException {
        if(link == Link.ALL)
            return getAll(source, recursive);
        if(link == Link.CONTAINER)
            return getContainer(source, recursive);
        if(!recursive)
            return get(source, link);
        Vector targets = get(source, link);
        if(targets == null)
            return null;
        // The copy is appended to while it is enumerated; Vector's Enumeration reads the current
        // size each step, so added Ids are visited too and the result is the transitive closure.
        targets = removeDeletedIds(targets);
        // With A to B, B to C and C to A, targets grows [B], then [B, C], then [B, C, A], and
        // stops when A's target B is already present, so the source itself can appear.
        for(Enumeration e = targets.elements(); e.hasMoreElements();) {
            Id id = (Id)e.nextElement();
            // An unloaded Id is loaded first so that its own links are present before get reads
            // them.
            if(!id.isLoaded())
                UML.instance().demandLoad(id);
            Vector indirectTargets = get(id, link);
            if(indirectTargets == null)
                continue;
            for(int i = 0; i < indirectTargets.size(); i++) {
                Id currentTarget = (Id)indirectTargets.elementAt(i);
                if(!targets.contains(currentTarget) && !currentTarget.isDeleted())
                    targets.addElement(currentTarget);
            }

        }

        return targets;
    }

    /**
     * Unions the direct targets of every kind for which source is a source, then, when recursive,
     * expands over the growing Vector the same way get does; an empty result becomes null.
     */
    private Vector getAll(Id source, boolean recursive)
            throws UMLException {
        Vector allLinks = getLinks(source);
        if(allLinks == null)
            return null;
        Enumeration e = allLinks.elements();
        Vector targets = new Vector();
        // The do/while(true) with break runs as an ordinary loop over the enumeration.
        do {
            if(!e.hasMoreElements())
                break;
            Link link = (Link)e.nextElement();
            Vector linkTargets = get(source, link, false);
            if(linkTargets != null) {
                for(int i = 0; i < linkTargets.size(); i++) {
                    Id id = (Id)linkTargets.elementAt(i);
                    if(!targets.contains(id) && !id.isDeleted())
                        targets.addElement(id);
                }

            }
        } while(true);
        if(recursive) {
            for(e = targets.elements(); e.hasMoreElements();) {
                Id id = (Id)e.nextElement();
                if(!id.isLoaded())
                    UML.instance().demandLoad(id);
                Vector indirectTargets = getAll(id, false);
                if(indirectTargets != null) {
                    for(int i = 0; i < indirectTargets.size(); i++) {
                        Id targetId = (Id)indirectTargets.elementAt(i);
                        if(!targets.contains(targetId) && !targetId.isDeleted())
                            targets.addElement(targetId);
                    }

                }
            }

        }
        return targets.size() != 0 ? targets : null;
    }

    /**
     * The kinds to follow come from the metamodel's container links for the source's type, not
     * from the stored keys; each recursive step uses the container's own type, and no containers
     * gives null.
     */
    private Vector getContainer(Id source, boolean recursive)
            throws UMLException {
        Vector containerLinks = MetamodelManager.instance().getAllContainerLinks(source.getType());
        if(containerLinks == null)
            return null;
        Enumeration e = containerLinks.elements();
        Vector containers = new Vector();
        do {
            if(!e.hasMoreElements())
                break;
            Link link = (Link)e.nextElement();
            Vector directContainers = get(source, link, false);
            if(directContainers != null) {
                for(int i = 0; i < directContainers.size(); i++) {
                    Id id = (Id)directContainers.elementAt(i);
                    if(!containers.contains(id) && !id.isDeleted())
                        containers.addElement(id);
                }

            }
        } while(true);
        if(recursive) {
            for(e = containers.elements(); e.hasMoreElements();) {
                Id id = (Id)e.nextElement();
                if(!id.isLoaded())
                    UML.instance().demandLoad(id);
                Vector indirectContainers = getContainer(id, false);
                if(indirectContainers != null) {
                    for(int i = 0; i < indirectContainers.size(); i++) {
                        Id containerId = (Id)indirectContainers.elementAt(i);
                        if(!containers.contains(containerId) && !containerId.isDeleted())
                            containers.addElement(containerId);
                    }

                }
            }

        }
        return containers.size() != 0 ? containers : null;
    }

    /**
     * Returns the keys of the active store; creating a missing store means the result is an empty
     * Vector rather than null.
     */
    private Vector getAllLinks() {
        Vector allLinks = new Vector();
        if(UML.instance().isSaveMemory()) {
            if(uhLinks == null)
                uhLinks = new UHashtable();
            Enumeration e1 = uhLinks.keys();
            do {
                if(!e1.hasMoreElements())
                    break;
                allLinks.addElement(e1.nextElement());
            } while(true);
        } else {
            if(hLinks == null)
                hLinks = new Hashtable(11, 1);
            Enumeration e2 = hLinks.keys();
            do {
                if(!e2.hasMoreElements())
                    break;
                allLinks.addElement(e2.nextElement());
            } while(true);
        }
        return allLinks;
    }

    /**
     * An absent source passes null to removeDeletedIds and so returns null; otherwise the result
     * is a fresh Vector that callers such as the recursive get can extend without altering the
     * stored one.
     */
    private Vector getFromHLinks(Id source, Link link) {
        if(hLinks == null)
            hLinks = new Hashtable(11, 1);
        Hashtable linksOfKind = (Hashtable)hLinks.get(link);
        if(linksOfKind == null) {
            return null;
        } else {
            Vector targets = (Vector)linksOfKind.get(source);
            return removeDeletedIds(targets);
        }
    }

    /**
     * Reads the first size() ints, skips any that Id.getId cannot resolve, and gives null for an
     * absent or empty IntArray.
     */
    private Vector getFromUHLinks(Id source, Link link) {
        if(uhLinks == null)
            uhLinks = new UHashtable();
        LargeHashtable linksOfKind = (LargeHashtable)uhLinks.get(link);
        if(linksOfKind == null) {
            return null;
        } else {
            IntArray targets = (IntArray)linksOfKind.get(source.getInt());
            if(targets == null || targets.size() == 0)
                return null;
            
            int targetIds[] = targets.array();
            Vector vTargets = new Vector();
            for(int i = 0; i < targets.size(); i++) {
                Id id = Id.getId(targetIds[i]);
                if(id != null)
                    vTargets.addElement(id);
            }

            return removeDeletedIds(vTargets);
        }
    }

    /**
     * Sources across all kinds in the active store, without repeats or deleted Ids; Ids that
     * appear only as targets are not included.
     */
    public Vector getIds() {
        if(UML.instance().isSaveMemory())
            return getSourcesFromUHLinks();
        else
            return getSourcesFromHLinks();
    }

    public Vector getLinks(Id source) {
        Vector links = new Vector();
        for(Enumeration e = getAllLinks().elements(); e.hasMoreElements();) {
            Link link = (Link)e.nextElement();
            if(hasSource(link, source))
                links.addElement(link);
        }

        return links.size() != 0 ? links : null;
    }

    public Id getSessionId() {
        return sessionId;
    }

    /**
     * The contains check removes repeats when one Id is a source under several kinds.
     */
    private Vector getSourcesFromHLinks() {
        Vector sources = new Vector();
        if(hLinks == null)
            return sources;
        for(Enumeration e = hLinks.elements(); e.hasMoreElements();) {
            Hashtable linkTable = (Hashtable)e.nextElement();
            for(Enumeration e2 = linkTable.keys(); e2.hasMoreElements();) {
                Id id = (Id)e2.nextElement();
                if(!sources.contains(id) && !id.isDeleted())
                    sources.addElement(id);
            }

        }

        return sources;
    }

    /**
     * Keys are Integer objects and are resolved through Id.getId; unresolvable ones are skipped.
     */
    private Vector getSourcesFromUHLinks() {
        Vector sources = new Vector();
        if(uhLinks == null)
            return sources;
        for(Enumeration e = uhLinks.elements(); e.hasMoreElements();) {
            LargeHashtable linkTable = (LargeHashtable)e.nextElement();
            for(Enumeration e2 = linkTable.keys().elements(); e2.hasMoreElements();) {
                Id id = Id.getId(((Integer)e2.nextElement()).intValue());
                if(id != null && !sources.contains(id) && !id.isDeleted())
                    sources.addElement(id);
            }

        }

        return sources;
    }

    // pairs holds alternating Link and target Id entries; all must be present
    private boolean hasLinks(Id source, Vector pairs) {
        // The bound size() - 1 pairs each Link with the Id after it and ignores an odd trailing
        // entry; pairs [L1, X, L2, Y] checks i = 0 and 2, and empty pairs gives true.
        for(int i = 0; i < pairs.size() - 1; i += 2) {
            Link link = (Link)pairs.elementAt(i);
            Id id = (Id)pairs.elementAt(i + 1);
            Vector linkTargets = null;
            try {
                // A UMLException leaves linkTargets null and so counts as the link being absent.
                linkTargets = get(source, link, false);
            }
            catch(UMLException e) { }
            if(linkTargets == null)
                return false;
            if(!linkTargets.contains(id))
                return false;
        }

        return true;
    }

    /**
     * Only the active store is checked, and a source with an entry counts even if all its targets
     * are deleted.
     */
    private boolean hasSource(Link link, Id source) {
        if(UML.instance().isSaveMemory()) {
            if(uhLinks == null)
                uhLinks = new UHashtable();
            LargeHashtable linkTable = (LargeHashtable)uhLinks.get(link);
            if(linkTable == null)
                return false;
            if(linkTable.containsKey(source.getInt()))
                return true;
        } else {
            if(hLinks == null)
                hLinks = new Hashtable(11, 1);
            Hashtable linkTable = (Hashtable)hLinks.get(link);
            if(linkTable == null)
                return false;
            if(linkTable.containsKey(source))
                return true;
        }
        return false;
    }

    /**
     * Creates the single Relationships on first call; the constructor reads the current
     * save-memory mode, so the first call fixes which store is built.
     */
    public static Relationships instance() {
        if(instance == null)
            instance = new Relationships();
        return instance;
    }

    /**
     * Removes every outgoing link of source from the active store and returns the targets whose
     * reference count fell to zero, or null if none did.
     */
    public Vector remove(Id source) {
        Vector purged = null;
        if(UML.instance().isSaveMemory())
            purged = removeFromUHLinks(source);
        else
            purged = removeFromHLinks(source);
        return purged;
    }

    /**
     * The NoLinkException from the helper comes before any count change; the IXT_DATA reverse link
     * is tried whether or not it was added, and its absence is ignored.
     */
    public void remove(Id source, Link link, Id target)
            throws UMLException {
        if(UML.instance().isSaveMemory())
            removeFromUHLinks(source, link, target);
        else
            removeFromHLinks(source, link, target);
        if(link == Link.EXTENSION_REFERENCE)
            try {
                remove(target, Link.IXT_DATA, source);
            }
            catch(UMLException e) { }
        // When the reverse link existed, its removal above has already lowered the source's count,
        // matching the two increments made by add.
        target.setRefCount(target.getRefCount() - 1);
    }

    /**
     * Null in gives null out; otherwise always a new Vector, even when nothing is deleted.
     */
    private Vector removeDeletedIds(Vector ids) {
        if(ids == null)
            return null;
        Vector undeletedIds = new Vector();
        for(Enumeration e = ids.elements(); e.hasMoreElements();) {
            Id id = (Id)e.nextElement();
            if(!id.isDeleted())
                undeletedIds.addElement(id);
        }

        return undeletedIds;
    }

    /**
     * For source S with targets A (count 1) and B (count 2), A drops to 0 and is returned while B
     * drops to 1; deleted targets are skipped without a decrement.
     */
    public Vector removeFromHLinks(Id source) {
        Vector purged = null;
        if(hLinks == null)
            hLinks = new Hashtable(11, 1);
        for(Enumeration e = hLinks.elements(); e.hasMoreElements();) {
            Hashtable linkTable = (Hashtable)e.nextElement();
            Vector linkTargets = (Vector)linkTable.get(source);
            if(linkTargets != null) {
                for(int i = 0; i < linkTargets.size(); i++) {
                    Id id = (Id)linkTargets.elementAt(i);
                    if(id.isDeleted())
                        continue;
                    id.setRefCount(id.getRefCount() - 1);
                    if(id.getRefCount() != 0)
                        continue;
                    if(purged == null)
                        purged = new Vector();
                    purged.addElement(id);
                }

                // Only the source's entry goes; a kind table left empty stays in hLinks.
                linkTable.remove(source);
            }
        }

        return purged;
    }

    /**
     * Each of the three lookups throws NoLinkException when missing; reference counts are left to
     * the calling remove.
     */
    public void removeFromHLinks(Id source, Link link, Id target)
            throws UMLException {
        if(hLinks == null)
            hLinks = new Hashtable(11, 1);
        Hashtable linkTable = (Hashtable)hLinks.get(link);
        if(linkTable == null)
            throw new NoLinkException(source, link, target);
        Vector linkTargets = (Vector)linkTable.get(source);
        if(linkTargets == null)
            throw new NoLinkException(source, link, target);
        if(!linkTargets.contains(target))
            throw new NoLinkException(source, link, target);
        linkTargets.removeElement(target);
        // Empty Vectors and empty kind tables are dropped so getLinks and getAllLinks do not
        // report kinds with nothing left.
        if(linkTargets.size() == 0)
            linkTable.remove(source);
        if(linkTable.isEmpty())
            hLinks.remove(link);
    }

    /**
     * Same counting as removeFromHLinks, but unresolvable target ints are skipped and remove runs
     * on every kind table even where source has no entry.
     */
    public Vector removeFromUHLinks(Id source) {
        Vector purged = null;
        if(uhLinks == null)
            uhLinks = new UHashtable();
        for(Enumeration e = uhLinks.elements(); e.hasMoreElements();) {
            LargeHashtable linkTable = (LargeHashtable)e.nextElement();
            IntArray linkTargets = (IntArray)linkTable.get(source.getInt());
            if(linkTargets != null) {
                for(int i = 0; i < linkTargets.size(); i++) {
                    Id id = Id.getId(linkTargets.array()[i]);
                    if(id == null || id.isDeleted())
                        continue;
                    id.setRefCount(id.getRefCount() - 1);
                    if(id.getRefCount() != 0)
                        continue;
                    if(purged == null)
                        purged = new Vector();
                    purged.addElement(id);
                }

            }
            linkTable.remove(source.getInt());
        }
        return purged;
    }

    /**
     * An emptied IntArray removes the source entry, but the kind table stays in uhLinks even when
     * empty.
     */
    public void removeFromUHLinks(Id source, Link link, Id target)
            throws UMLException {
        if(uhLinks == null)
            uhLinks = new UHashtable();
        LargeHashtable linkTable = (LargeHashtable)uhLinks.get(link);
        if(linkTable == null)
            throw new NoLinkException(source, link, target);
        IntArray linkTargets = (IntArray)linkTable.get(source.getInt());
        if(linkTargets == null)
            throw new NoLinkException(source, link, target);
        if(!linkTargets.contains(target.getInt()))
            throw new NoLinkException(source, link, target);
        linkTargets.remove(target.getInt());
        if(linkTargets.size() == 0)
            linkTable.remove(source.getInt());
    }
}
