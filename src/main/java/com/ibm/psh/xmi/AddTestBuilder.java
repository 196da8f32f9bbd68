package com.ibm.psh.xmi;

import java.util.Enumeration;
import java.util.Vector;

class AddTestBuilder extends TestBuilder {
    private final static String copyright = "Licensed Materials-Property of Example Corp.\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

/**
Creates an add test builder.
*/
protected AddTestBuilder(String directory, Metamodel metamodel, Type type,
                           int firstNum, boolean mode,
                           boolean fullNames) {
    super(directory, metamodel, type, firstNum, mode, fullNames);
    }
/**
Creates the actual test scripts that use the skeleton.

@return vector of filespecs created
*/
public Vector build() {
    Vector files = new Vector();
    // Each one-add pair uses two test numbers and the two-add test uses one. With a first number
    // of 1, the session tests are 1 to 3 and the first container's tests are 4 to 6.
    int testNum = getFirstNum();

    // additions to the session (no container)
    if (!buildAddOneTests(null, files, testNum))
        return null;
    else
        testNum+=2;
    if (!buildAddTwoTests(null, files, testNum))
        return null;
    else
        testNum+=1;
    // container-added additions (link container to added)
    Vector containers = MetamodelManager.instance().getContainerTypes(getType());
    // With no container types, only the session tests and the one-of-each test are built.
    if (containers==null) {
        containers = new Vector();
        }
    for (Enumeration e=containers.elements(); e.hasMoreElements(); ) {
        Type container = (Type)e.nextElement();
        if (!buildAddOneTests(container,files,testNum))
            return null;
        else
            testNum+=2;
        if (!buildAddTwoTests(container, files, testNum))
            return null;
        else
            testNum+=1;
        }
    // single test: one of each construct type this type can contain
    if (!buildAddOneOfEachTests(null, files, testNum))
        return null;

    return files;
    }

private boolean buildAddOneTests(Type container, Vector files, int testNum) {

    // add with no name
    Vector args = new Vector();
    // Argument order is fixed: container, count as text, then a name prefix or "UMLAPI.null".
    // makeContent and makeDescription read these by position.
    args.addElement(container);
    args.addElement("1");
    args.addElement("UMLAPI.null");
    if (!buildTest(testNum++, args, files)) return false;
    // add one with a name
    args = new Vector();
    args.addElement(container);
    args.addElement("1");
    args.addElement("name");
    if (!buildTest(testNum++, args, files)) return false;
    return true;
    }
private boolean buildAddTwoTests(Type container, Vector files, int testNum) {
    // add 2 with no name
    Vector args = new Vector();
    args.addElement(container);
    args.addElement("2");
    args.addElement("UMLAPI.null");
    if (!buildTest(testNum, args, files)) return false;
    return true;
    }
private boolean buildAddOneOfEachTests(Type container, Vector files, int testNum) {
    Vector args = new Vector();
    args.addElement(container);
    // The count 666 is a marker, honoured only when the container is null.
    args.addElement("666"); // must match the check in makeContent
    Vector containedTypes = getContainedTypes();
    // A type that contains nothing gets no test, but this still counts as success.
    if (containedTypes.size()==0) return true;
    args.addElement(containedTypes);
    if (!buildTest(testNum, args, files)) return false;
    return true;
    }

private Vector getContainedTypes() {
    // Collects every metamodel type whose container list includes this builder's type.
    Vector containedTypes = new Vector();
    Vector containers;
    for (Enumeration e = getMetamodel().getAllTypes(); e.hasMoreElements(); ) {
        Type contained = (Type)e.nextElement();
        if ((containers = getMetamodel().getContainerTypes(contained))!=null) {
            if (containers.contains(getType()))
                containedTypes.addElement(contained);
            }
        }
    return containedTypes;
    }
protected String getTestType() {
    return "ma";
    }
private boolean makeAddOneOfEachContent(TestScript ts, Vector cTypes) {
    ts.add("s", "Type."+getName(getType()), null, "id");
    ts.setLabel("container");
    Vector cs = new Vector();
    int cNum = 0;
    for (Enumeration e = cTypes.elements(); e.hasMoreElements(); ) {
        Type cType = (Type)e.nextElement();
        ts.add("container", "Type."+getName(cType), null, "id");
        // Contained items are labelled contained1..n so the final get can check that the container
        // holds all of them.
        cs.addElement("contained"+(++cNum));
        ts.setLabel("contained"+cNum);
        }
    ts.get("container","Type.all","false",cs);
    return true;
    }
/**
@param args vector of test parameters that uniquely identifies the test
*/
protected boolean makeContent(TestScript ts, Vector args) {
    Type cType = (Type)args.firstElement();
    String cLabel;

    // step 1: get label for parent construct
    if (cType!=null) {
        cLabel = "container"; // the container object
        ts.add("s", "Type."+getName(cType), cLabel, "id");
        ts.setLabel(cLabel);
        }
    else
        cLabel = "s"; // session...

    // step 2: find how many constructs to add
    int numAdds;
    try {
        numAdds = Integer.parseInt((String)args.elementAt(1));
        }
    catch (Exception some) {
        System.out.println(some);
        return false;
        }
    // With a container, 666 is not treated as a marker and would be added as an ordinary count.
    if ((cType==null)&&(numAdds==666))
        return makeAddOneOfEachContent(ts, (Vector)args.elementAt(2));
    Vector names = new Vector(); // names of added items for reference
    for (int n=1; n<=numAdds; ++n) { // start counting at 1
        names.addElement(new String("added"+n));
        }

    // step 2: create each construct and put its label into Vector names
    // and put its name into the construct
    String c = "Type."+getName(getType());
    for (int n=0; n<names.size(); ++n) {
        // Named adds get the prefix plus a 1-based index, e.g. "name1", "name2".
        if (args.elementAt(2).equals("UMLAPI.null"))
            ts.add(cLabel, c, null, "id");
        else
            ts.add(cLabel, c, ((String)args.elementAt(2))+(n+1), "id");

        // step 3: label ea. added item (need to cycle through them later)
        ts.setLabel((String)names.elementAt(n));
        // step 4: check the name of each added item
        String name = "";
        // An unnamed add is expected to read back as the literal null. A named one is expected as
        // the quoted name.
        if (args.elementAt(2).equals("UMLAPI.null")) name="null";
        else name = "'"+((String)args.elementAt(2))+(n+1)+"'";
        ts.get((String)names.elementAt(n), getName(Property.NAME),
               name);
        }

    // step 5: check the added items in the container
    ts.get(cLabel, c, "false", names);

    // Additions to the session have no container links to check.
    if (cType==null) return true; // done... if no container type

    // step 6: added names to container links (how to label them)
    MetamodelManager mm = MetamodelManager.instance();
    Link linkToContainer = mm.getContainerLink(getType(), cType);
    // A missing link is only reported. The script is still produced, just without the link checks.
    if (linkToContainer==null) {
        System.out.println("No container link for: "+getName(getType())+" in "+getName(cType));
        return true;
        }
    for (Enumeration e = names.elements(); e.hasMoreElements(); ) {
        String name = (String)e.nextElement();
        c = "Link."+getName(linkToContainer);
        ts.get(name,c,"false",cLabel);
        }
    // step 7: container to added names as contents (must all be in the same Vector)
    Link linkToContained = mm.getContainedLink(getType(), cType);
    if (linkToContained==null) {
        System.out.println("No contained link for: "+getName(getType())+" in "+getName(cType));
        return true;
        }
    c = "Link."+getName(linkToContained);
    ts.get(cLabel,c,"false",names);
    return true;
    }
/**
@param args vector of test parameters that uniquely identifies the test
*/
protected boolean makeDescription(TestScript ts, Vector args) {
    // Fewer than three arguments means the test cannot be described, so it fails.
    if (args.size()<3) return false; // needs container, count and name
    String desc = "Test if can add ";
    String s = "";
    if (args.elementAt(1).equals("666"))
        desc+="one of each legal construct type to "+getType().toString();
    else {
        if (!args.elementAt(1).equals("1")) {
            desc+=args.elementAt(1)+" ";
            s="s";
            }
        desc+=getType().toString()+s+" to ";
        if (args.firstElement()==null)
            desc+="session ";
        else
            desc+=args.firstElement()+" ";
        if (args.elementAt(2).equals("UMLAPI.null"))
            desc+="with no name"+s;
        else {
            // A single named add is described with suffix 1, matching the name makeContent gives
            // it.
            if (s.equals(""))
                desc+="with name "+args.elementAt(2)+(1);
            else if (!s.equals(""))
                desc+="with names with prefix "+args.elementAt(2);
            }
        }
    desc+=getModeString();
    ts.setDescription(desc+"");
    return true;
    }
}
