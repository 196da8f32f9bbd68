/*
 * Walks a parsed Rose model tree depth-first and records a TableObject for each recognized element
 * in RoseUtil's static quid, UUID and class-name tables. traverse sends object and list children
 * to traverseObject or traverseList, which recurse back into traverse. Each recorded element's
 * UUID is stored on its tree node with setNode, and getParentUUID reads those marks upward to find
 * an owner, so a node must be marked before its children are walked. The two XMI file-name fields
 * are shared state copied into every element recorded after they are set. Separately loaded units
 * are handed to RoseUtil instead of being descended.
 */
package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Type;

import java.util.Vector;

import static com.ibm.psh.rb30.RoseStrings.*;

public class RoseFirstTraverse {
    private final static String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Read only by the root logical-view branch, which passes it in double quotes to
     * RoseUtil.getXMIFileVector.
     */
    private java.lang.String inFileName;
    /**
     * Copied into every package, class and member entry recorded in this unit; null until the root
     * logical-view branch or setXMIBaseFileName assigns it.
     */
    private String xmiBaseFileName;
    private String xmiFileName;

    //***************************************************************
    //
    // Method:
    // ------
    // public RoseFirstTraverse(String fileName)
    //
    // Purpose:
    // --------
    // The constructor
    //
    // Parameters:
    // -----------
    // fileName - String
    //
    // Notes:
    // -----
    //
    //**************************************************************
    public RoseFirstTraverse(String fileName) {
        inFileName = fileName;
    }

    //***************************************************************
    //
    // Method:
    // ------
    // public void traverse(RoseNode node, UnitTreeNode unitNode)
    //          throws java.lang.Exception
    //
    // Purpose:
    // --------
    // Traverse the node and generate table info
    //
    // Parameters:
    // -----------
    // node - RoseNode
    // unitNode - UnitTreeNode
    //
    // Notes:
    // -----
    //
    //**************************************************************
    public void traverse(RoseNode node, UnitTreeNode unitNode)
            throws java.lang.Exception {
        Vector children = node.getNodes();
        RoseNode tempNode;

        // Children of any type other than 2 or 3 are skipped, so they add no table entries and
        // their own children are not visited.
        for (int i = 0; i < children.size(); i++) {
            tempNode = (RoseNode) children.elementAt(i);

            // node type 2 is an object, 3 is a list
            if (tempNode.getType() == 2)
                traverseObject(tempNode, unitNode);
            else if (tempNode.getType() == 3)
                traverseList(tempNode, unitNode);
        }
    }

    //***************************************************************
    //
    // Method:
    // ------
    // private void traverseObject(RoseNode node, UnitTreeNode unitNode)
    //              throws java.lang.Exception
    //
    // Purpose:
    // --------
    // traverse the node when its type is object
    //
    // Parameters:
    // -----------
    // node - RoseNode
    // unitNode - UnitTreeNode
    //
    // Notes:
    // -----
    //
    //**************************************************************
    private void traverseObject(RoseNode node, UnitTreeNode unitNode)
            throws java.lang.Exception {
        // An object node matching none of the branches below gets no table entry and is not
        // descended into, so nothing beneath it is recorded.
        String key = node.getKey();
        String type = Util.getType(node.getValue());
        String name = Util.getName(node.getValue());

        if (key.equals(ROOT_CATEGORY) && type.equals(CLASS_CATEGORY)
                && name.equals(LOGICAL_VIEW)) {
            // A QUID already set on the unit node wins; the node's Rose id is read only when that
            // QUID is the empty string.
            String quid = unitNode.getQUID();

            if (quid.equals("")) {
                String rawQuid = node.getRoseId();

                if (rawQuid != null)
                    quid = rawQuid.substring(1, rawQuid.length() - 1);
                else
                    quid = "";
            }

            // With an empty QUID no root entry is made and the XMI names keep their current
            // values, but the children are still walked below.
            if (!quid.equals("")) {
                unitNode.setQUID(quid);

                // generate xmiFileName and xmiBaseFileName
                Vector xmiFileVector = RoseUtil.getXMIFileVector("\""
                        + inFileName + "\"", node);
                // Element 0 is the base name and element 1 the full name; from here on every
                // element recorded in this unit copies them.
                xmiBaseFileName = ((String) xmiFileVector.elementAt(0));
                xmiFileName = ((String) xmiFileVector.elementAt(1));

                // save the model info to file table
                TableObject fileObject = new TableObject(
                        unitNode.getName(), quid, xmiBaseFileName, xmiFileName,
                        RoseUtil.getUUID(node), Type.MODEL, null, "true");

                RoseUtil.quid_InfoTable.put(quid, fileObject);
                RoseUtil.uuid_InfoTable.put(fileObject.getUUID(), fileObject);

                // The UUID must be on the node before the recursive call, because getParentUUID of
                // every descendant climbs to this mark to find its owner.
                node.setNode(fileObject.getUUID());
            }

            traverse(node, unitNode);
        } else if (key.equals("") && type.equals(CLASS_CATEGORY)) {
            // quid stays null when the node has no Rose id; then no table entry is made below,
            // though unit handling and recursion still happen.
            String quid = node.getRoseId();

            if (quid != null)
                quid = quid.substring(1, quid.length() - 1);

            // Taken before either branch so a loaded unit and an in-file package both get the
            // nearest marked ancestor as owner; it is null when no ancestor is marked.
            String parentUUID = getParentUUID(node);

            // node is a sub model
            if (node.findNodeWithKey(IS_LOADED) != null) {
                String unitFileName = node.findNodeWithKey(FILE_NAME)
                        .getValue();
                String unitName = Util.resolveFileName(unitFileName);

                // Units whose resolved name ends in boim.cat, managed.cat or services.cat get no
                // unit node, no entry and no walk; control falls through to the return after the
                // if-else.
                if (!unitName.endsWith(BOIMCAT)
                        && !unitName.endsWith(MANAGEDCAT)
                        && !unitName.endsWith(SERVICESCAT)) {
                    UnitTreeNode newUnitNode = new UnitTreeNode(name, quid,
                            unitName, unitFileName);
                    unitNode.addNode(newUnitNode);

                    if (quid != null) {
                        // generate xml file name
                        Vector xmiFileVector = RoseUtil.getXMIFileVector(
                                unitFileName, node);
                        // The unit's package entry takes its XMI names from its own file name, an
                        // empty UUID and "true", and is put only in the quid table, not the UUID
                        // table.
                        TableObject ob = new TableObject(name, quid,
                                (String) xmiFileVector.elementAt(0),
                                (String) xmiFileVector.elementAt(1), "",
                                Type.PACKAGE, parentUUID, "true");
                        RoseUtil.quid_InfoTable.put(quid, ob);
                    }

                    // RoseUtil processes the unit file itself with the new unit node and this
                    // package's owner UUID; this node's children are not walked here.
                    RoseUtil.createRoseUnitTreeAndTable(unitFileName,
                            newUnitNode, parentUUID);
                    return;
                }
            } else {
                if (quid != null) {
                    TableObject ob = new TableObject(name, quid,
                            xmiBaseFileName, xmiFileName,
                            RoseUtil.getUUID(node), Type.PACKAGE, parentUUID,
                            "false");
                    RoseUtil.quid_InfoTable.put(quid, ob);
                    RoseUtil.uuid_InfoTable.put(ob.getUUID(), ob);

                    node.setNode(ob.getUUID());
                }

                traverse(node, unitNode);
            }

            return;
        } else if (type.equals(CLASS)) {
            Type typeName = Type.CLASS;
            RoseNode stereotypeNode = node.findNodeWithKey(STEREOTYPE);

            if (stereotypeNode != null) {
                String rawStereotype = stereotypeNode.getValue();
                // Stereotype values lose their first and last character and are compared
                // case-sensitively: a quoted Interface gives INTERFACE, while a quoted interface
                // leaves CLASS.
                String st = rawStereotype.substring(1,
                        rawStereotype.length() - 1);

                if (st.equals(INTERFACE))
                    typeName = Type.INTERFACE;
                else if (st.equals(PRIMITIVE))
                    typeName = Type.PRIMITIVE;
                else if (st.equals(ENUMERATION))
                    typeName = Type.ENUMERATION;
                else if (st.equals(STRUCTURE))
                    typeName = Type.STRUCTURE;
            }

            // Without a Rose id the class is neither recorded nor marked, so its members find
            // their owner at the next marked ancestor above it.
            String rawQuid = node.getRoseId();

            if (rawQuid != null) {
                String quid = rawQuid.substring(1, rawQuid.length() - 1);
                TableObject ob = new TableObject(name, quid, xmiBaseFileName,
                        xmiFileName, RoseUtil.getUUID(node), typeName,
                        getParentUUID(node), "false");
                RoseUtil.quid_InfoTable.put(quid, ob);
                RoseUtil.uuid_InfoTable.put(ob.getUUID(), ob);
                RoseUtil.className_InfoTable.put(name, ob);

                node.setNode(ob.getUUID());
            }

            traverse(node, unitNode);
        } else if (type.equals(OPERATION)
                || type.equals(CLASSATTRIBUTE)
                || type.equals(INHERITANCE_RELATIONSHIP)
                || type.equals(ASSOCIATION) || type.equals(ROLE)
                || type.equals(VISIBILITY_RELATIONSHIP)
                || type.equals(USES_RELATIONSHIP)) {
            // Both visibility and uses relationships map to DEPENDENCY; the enclosing condition
            // guarantees one of the seven tests matches.
            Type typeName = null;

            if (type.equals(OPERATION))
                typeName = Type.OPERATION;
            else if (type.equals(CLASSATTRIBUTE))
                typeName = Type.ATTRIBUTE;
            else if (type.equals(INHERITANCE_RELATIONSHIP))
                typeName = Type.GENERALIZATION;
            else if (type.equals(ASSOCIATION))
                typeName = Type.ASSOCIATION;
            else if (type.equals(ROLE))
                typeName = Type.ASSOCIATION_END;
            else if (type.equals(VISIBILITY_RELATIONSHIP))
                typeName = Type.DEPENDENCY;
            else if (type.equals(USES_RELATIONSHIP))
                typeName = Type.DEPENDENCY;

            String rawQuid = node.getRoseId();

            if (rawQuid != null) {
                String quid = rawQuid.substring(1, rawQuid.length() - 1);

                TableObject ob = new TableObject(name, quid, xmiBaseFileName,
                        xmiFileName, RoseUtil.getUUID(node), typeName,
                        getParentUUID(node), "false");
                RoseUtil.quid_InfoTable.put(quid, ob);
                RoseUtil.uuid_InfoTable.put(ob.getUUID(), ob);

                node.setNode(ob.getUUID());
            }

            traverse(node, unitNode);
        }
    }

    //***************************************************************
    //
    // Method:
    // ------
    // private void traverseList(RoseNode node, UnitTreeNode unitNode)
    //          throws java.lang.Exception
    //
    // Purpose:
    // --------
    // traverse node when its type is list
    //
    // Parameters:
    // -----------
    // node - RoseNode
    // unitNode - UnitTreeNode
    //
    // Notes:
    // -----
    //
    //**************************************************************
    private void traverseList(RoseNode node, UnitTreeNode unitNode)
            throws java.lang.Exception {
        // A list gets no entry and no UUID mark, so getParentUUID passes through it and its
        // elements share the unit node of the list's owner.
        traverse(node, unitNode);
    }

    //***************************************************************
    //
    // Method:
    // ------
    // private String getParentUUID(RoseNode n)
    //
    // Purpose:
    // --------
    // get parent UUID
    //
    // Parameters:
    // -----------
    // n - RoseNode
    //
    // Notes:
    // -----
    //
    //**************************************************************
    private String getParentUUID(RoseNode n) {
        // Starts from the parent, not from n, so a node's own mark never counts as its owner.
        RoseNode tempNode = n;
        RoseNode parent = tempNode.getParent();
        String ownerUUID = null;

        while (parent != null) {
            // The first ancestor with a stored value is returned; the cast relies on setNode
            // receiving only UUID strings, as it does in this class.
            ownerUUID = (String) parent.getNode();

            if (ownerUUID != null)
                return (ownerUUID);

            parent = parent.getParent();
        }

        return (ownerUUID);
    }

    //***************************************************************
    //
    // Method:
    // ------
    // public void setXMIBaseFileName(String fileName)
    //
    // Purpose:
    // --------
    // The accessor of private member data
    //
    // Parameters:
    // -----------
    // fileName - String
    //
    // Notes:
    // -----
    //
    //**************************************************************
    public void setXMIBaseFileName(String fileName) {
        // Sets the base name copied into entries recorded afterwards; the root logical-view branch
        // overwrites it when it finds a QUID.
        xmiBaseFileName = fileName;
    }

    //***************************************************************
    //
    // Method:
    // ------
    // public void setXMIFileName(String fileName)
    //
    // Purpose:
    // --------
    // The accessor of private member data
    //
    // Parameters:
    // -----------
    // fileName - String
    //
    // Notes:
    // -----
    //
    //**************************************************************
    public void setXMIFileName(String fileName) {
        xmiFileName = fileName;
    }
}
