package com.ibm.psh.mof;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Member of MOF Interpreter: does link/property commands.
 **/
class mofiLink {
    mofiShell mf;
    private UML api = UML.instance();
    
    mofiLink(mofiShell mf) {
	this.mf = mf;
    }

    /**
     * Handles the generalization command. The spec has two characters stripped from each end and
     * dashes turned into spaces to give the generalization name, so it must be at least 4
     * characters long. For example, "--is-a--" becomes "is a". Only args[0] (the supertype) is
     * required; the namespace and kind are optional.
     */
    boolean doGen(String subtype, String spec, String[] args) {
	if (args.length < 1) {
	    mf.output("*** Generalization requires at least 3 args");
	    return true;
	}

	// args: <supertype> [ns] [kind]
	String self = subtype;
	String name = spec.substring(2, spec.length()-2).replace('-',' ').trim();
	String super1 = args[0];
	String ns = (args.length > 1) ? args[1] : null;
	String kd = (args.length > 2) ? args[2] : null;

	// we can only generalize classes
	if (getConstruct(self, Type.CLASS, ns, kd) == false)
	    return true;

	// With no namespace given, the subtype's own namespace is used, so the generalization and
	// supertype are created next to the subtype.
	if (ns == null)
	    ns = api.execute("get "+self+" Link.namespace false");

	// create the generalization object and link it to the supertype
	if (    getConstruct(name, Type.GENERALIZATION, ns, kd) == false
	     || getConstruct(super1, Type.CLASS, ns, kd) == false) 
	    return true;

	// Links are set in both directions. The generalization points to its supertype and subtype,
	// and each class points back to the generalization.
	String[] cmds = {
	    "add "+name+" Link.supertype "+super1,
	    "add "+name+" Link.subtype   "+self  ,
	    "add "+super1+" Link.specialization "+name,
	    "add "+self+" Link.generalization "+name,
	};
	doEach(cmds);

	return true;
    }

    /**
     * Handles the association command. Args are the association, the other end's name and the
     * other class, then an optional namespace and kind. The spec, with dashes as spaces, names
     * this class's end.
     */
    boolean doAsn(String self, String spec, String[] args) {
	if (args.length < 3) {
	    mf.output("*** Association requires at least 5 args");
	    return true;
	}
	// args: <association> <otherEndName> <otherClass> [ns] [kd]
	String nameA = spec.replace('-',' ').trim();
	String asn = args[0].replace('-',' ').trim();
	String nameB = args[1].replace('-',' ').trim();
	String otherEnd = args[2];
	String ns = (args.length < 4) ? null : args[3];
	String kd = (args.length < 5) ? null : args[4];

	// we can only associate classes
	if (getConstruct(self, Type.CLASS, ns, kd) == false)
	    return true;

	if (ns == null)
	    ns = api.execute("get "+self+" Link.namespace false");

	// create the association, association ends and set links
	if (    getConstruct(asn, Type.ASSOCIATION, ns, kd) == false
	     || getConstruct(nameA, Type.ASSOCIATION_END, asn, "association") == false
	     || getConstruct(nameB, Type.ASSOCIATION_END, asn, "association") == false
	     || getConstruct(otherEnd, Type.CLASS, ns, kd) == false) 
	    return true;

	// Each end is typed by its class, and each class lists its end.
	String[] cmds = {
	    "add "+nameA+" Link.aeType           "+self,
	    "add "+self+" Link.clAssociationEnd "+nameA,
	    "add "+nameB+" Link.aeType           "+otherEnd,
	    "add "+otherEnd+" Link.clAssociationEnd "+nameB
	};
	doEach(cmds);
	return true;
    }

    /**
     * Lists generalizations as "sub --name-> super", keeping only those that involve self when
     * self is given. A missing supertype or subtype link shows as "<>". A null label is counted
     * and the entry is skipped. After a UMLException, whatever was collected so far is returned.
     * Returns null when nothing matches.
     */
    String[] getGen(String self) {
	String[] str;
	Id session = api.getSession();
	Id genType;
	Vector all = new Vector();
	int nUnlabelled = 0;
	Vector holder;
	try {
	    holder = session.get(Type.GENERALIZATION, true);
	    if (holder == null)
		return null;
	    for (Enumeration e = holder.elements(); e.hasMoreElements(); ) {
		genType = (Id)e.nextElement();
		String supertype;
		Vector tempHolder;
		tempHolder = genType.get(Link.SUPERTYPE, false);
		if (tempHolder != null)
		    supertype = ((Id)tempHolder.firstElement()).getLabel();
		else
		    supertype = "<>";

		String subtype;
		tempHolder = genType.get(Link.SUBTYPE, false);
		if (tempHolder != null)
		    subtype = ((Id)tempHolder.firstElement()).getLabel();
		else
		    subtype = "<>";

		if (supertype == null || subtype == null) {
		    nUnlabelled++;
		    continue;
		}

		// if a class is given, only list generalizations involving it
		if (self != null
		    && !supertype.equals(self) && !subtype.equals(self))
		    continue;
		all.addElement(subtype+" --"+genType.getLabel()+"-> "+supertype);
	    }
	} catch (UMLException e) {
	    e.printStackTrace();
	}

	if (nUnlabelled > 0)
	    mf.output("warning: "+nUnlabelled+" unlabelled classes found; try running 'labels'");
	if (all.size() == 0)
	    return null;

	str = new String[all.size()];
	all.copyInto(str);
	return str;
    }


    /**
     * Lists associations as "A --endA-- assoc --endB-- B", using only the first two association
     * ends. With a single end, the B side shows "<>". Associations with no ends are skipped.
     */
    String[] getAsn(String self) {
	String[] str;
	Id session = api.getSession();
	Id asnType;
	Vector all = new Vector();
	int nUnlabelled = 0;
	Vector holder;
	try {
	    holder = session.get(Type.ASSOCIATION, true);
	    if (holder == null)
		return null;
	    for (Enumeration e = holder.elements(); e.hasMoreElements(); ) {
		asnType = (Id)e.nextElement();
		Vector assocEnds = asnType.get(Type.ASSOCIATION_END, false);
		if (assocEnds == null)
		    continue;

		Id assocEnd = (Id)assocEnds.firstElement();
		String endNameA = assocEnd.getLabel();
		String A;
		Vector tempHolder;
		tempHolder = assocEnd.get(Link.AE_TYPE, false);
		if (tempHolder != null && tempHolder.size() > 0)
		    A = ((Id)tempHolder.firstElement()).getLabel();
		else
		    A = "<>";

		String endNameB;
		String B;
		if (assocEnds.size() < 2) {
		    endNameB = "<>";
		    B = "<>";
		} else {
		    assocEnd = (Id)assocEnds.elementAt(1);
		    endNameB = assocEnd.getLabel();
		    tempHolder = assocEnd.get(Link.AE_TYPE, false);
		    if (tempHolder != null && tempHolder.size() > 0)
			B = ((Id)tempHolder.firstElement()).getLabel();
		    else
			B = "<>";
		}

		if (A == null || B == null) {
		    nUnlabelled++;
		    continue;
		}

		// if a class is given, only list associations involving it
		if (self != null && !A.equals(self) && !B.equals(self))
		    continue;

		all.addElement(A+" --"+endNameA+"-- "+asnType.getLabel()
				+" --"+endNameB+"-- "+B);
	    }
	} catch (UMLException e) {
	    e.printStackTrace();
	}

	if (nUnlabelled > 0)
	    mf.output("warning: "+nUnlabelled+" unlabelled classes found; try running 'labels'");
	if (all.size() == 0)
	    return null;
	str = new String[all.size()];
	all.copyInto(str);
	return str;
    }

    /**
     * Ensures a construct of the given type exists under the given name. If it is missing, it is
     * created under parent, falling back to mf.dflt. A missing parent is first created under the
     * session with the given kind, defaulting to "model". If the session has no label, it is
     * labelled "s" first. If the construct exists, only the first match's type is checked. Returns
     * false if the construct cannot be ensured.
     */
    boolean getConstruct(String name, Type type, String parent, String kind) {
	Vector ids = Id.getIds(name);
	if (ids == null) {
	    if (parent == null)
		parent = mf.dflt;
	    if (parent == null) {
		mf.output("*** owner needed to create "+type+": "+name);
		return false;
	    }
	    if (Id.getIds(parent) == null) {
		// check that session is labelled; create parent if necessary
		String parentName = api.getSession().getLabel();
		if (parentName == null) {
		    parentName = "s";
		    api.getSession().setLabel(parentName);
		    mf.output("(unlabelled session: now labelled "+parentName+")");
		}
		if (kind == null)
		    kind = "model";
		String[] cmds2 = {"add "+parentName+" "+kind+" "+parent};
		if (doEach(cmds2) == false)
		    return false;
	    }
	    String[] cmds3 = {"add "+parent+" "+type+" "+name};
	    if (doEach(cmds3) == false)
		return false;
	} else {
	    if (((Id)ids.firstElement()).getType() != type) {
		mf.output("*** existing construct is not a "+type+": "+name);
		return false;
	    }
	}
	return true;
    }

    /**
     * Runs commands in order and stops at the first one whose result starts with "Error:" or
     * "Internal error:". The command is echoed when mf.noisey is set or when it failed.
     */
    boolean doEach(String[] cmds) {
	String cmd = null;
	for (int i=0; i<cmds.length; i++) {
	    cmd = cmds[i];
	    String ret = api.execute(cmd);
	    boolean error = ret.startsWith("Error:")
			    || ret.startsWith("Internal error:");
	    if (mf.noisey || error)
		mf.output("-->.."+cmd);
	    if (error) {
		mf.output(ret);
		return false;
	    }
	    // set label for newly created element
	    // (name is last word of command)
	    if (ret.length() > 0)
		api.execute("setLabel "+cmd.substring(cmd.lastIndexOf(' ')+1));
	}
	return true;
    }

    /**
     * Returns one line per property of the first construct with this label. Names are padded to
     * the longest name, so mofiEvalXmi.blanks must be at least that long. For example, "name" next
     * to "visibility" gets 6 blanks.
     */
    String[] getProps(String label) {

        if (label == null) {
	    return err("props command requires a target argument");
        }

        Vector ids = Id.getIds(label);
        if (ids == null) {
	    return err("no construct with label: "+label);
        }

        // only print properties of first matching construct
        Id obj = (Id)ids.firstElement();
        Vector vec;

        try {
            vec = obj.getProperties();
        } catch (UMLException e) {
            e.printStackTrace();
            return null;
        }
        if (vec == null)
            return null;
        
        // find longest name (to align output).
        Enumeration e;
        int maxlen = 0;
        for (e = vec.elements(); e.hasMoreElements(); ) {
            int len;
	    if (maxlen < (len = ((Property)e.nextElement()).toString().length()))
		maxlen = len;
        }
        
        Vector res = new Vector();
        Property prop;
        String propLabel;
        
        try {
            for (e = vec.elements(); e.hasMoreElements(); ) {
                prop = (Property)e.nextElement();
                propLabel = prop.toString();
                String propValue = obj.get(prop);
                propLabel = propLabel+mofiEvalXmi.blanks.substring(0, maxlen-propLabel.length());
                res.addElement(propLabel + " ["+propValue+']');
            }
        } catch (UMLException ex) {
            ex.printStackTrace();
        }

        String[] str = new String[res.size()];
        res.copyInto(str);
        return str;
    }

    /**
     * Works like getProps, but lists tags in tagDomain and pads by tag length.
     */
    String[] getTags(String label, String tagDomain) {

        if (label == null) {
	    return err("tags command requires a target argument");
        }

        Vector ids = Id.getIds(label);
        if (ids == null) {
	    return err("no construct with label: "+label);
        }

        // only print tags of first matching construct
        Id obj = (Id)ids.firstElement();
        Vector vec;

        try {
            vec = obj.getTags(tagDomain);
        } catch (UMLException e) {
            e.printStackTrace();
            return null;
        }
        if (vec == null)
            return null;
        
        // find longest name (to align output).
        Enumeration e;
        int maxlen = 0;
        for (e = vec.elements(); e.hasMoreElements(); ) {
            int len;
	    if (maxlen < (len = ((String)e.nextElement()).length()))
		maxlen = len;
        }
        
        Vector res = new Vector();
        String tag;
        String tagLabel;
        
        try {
            for (e = vec.elements(); e.hasMoreElements(); ) {
                tag = (String)e.nextElement();
                tagLabel = tag;
                String propValue = obj.get(tagDomain, tag);
                tagLabel = tagLabel+mofiEvalXmi.blanks.substring(0, maxlen-tagLabel.length());
                res.addElement(tagLabel + " ["+propValue+']');
            }
        } catch (UMLException ex) {
            ex.printStackTrace();
        }

        String[] str = new String[res.size()];
        res.copyInto(str);
        return str;
    }

    String[] getSets(String label) {

        if (label == null) {
	    return err("tags command requires a target argument");
        }

        Vector ids = Id.getIds(label);
        if (ids == null) {
	    return err("no construct with label: "+label);
        }

        // only print sets of first matching construct
        Id obj = (Id)ids.firstElement();
        Vector vec;

        try {
            vec = obj.getSets();
        } catch (UMLException e) {
            e.printStackTrace();
            return null;
        }
        if (vec == null)
            return null;

        // copyInto needs every set element to be a String.
        String[] str = new String[vec.size()];
        vec.copyInto(str);
        return str;
    }

    /**
     * Lists each link of the first matching construct with its target labels separated by commas,
     * padded like getProps.
     */
    String[] getLinks(String label) {

        if (label == null) {
	    return err("links command requires a target argument");
        }

        Vector ids = Id.getIds(label);
        if (ids == null) {
	    return err("no construct with label: "+label);
        }

        // only print links of first matching construct
        Id obj = (Id)ids.firstElement();
        Vector vec;

        try {
            vec = obj.getLinks();
        } catch (UMLException e) {
            e.printStackTrace();
            return null;
        }
        if (vec == null)
            return null;
        
        // find longest name (to align output).
        Enumeration e;
        int maxlen = 0;
        for (e = vec.elements(); e.hasMoreElements(); ) {
            int len;
	    if (maxlen < (len = ((Link)e.nextElement()).toString().length()))
		maxlen = len;
        }
        
        Vector res = new Vector();
        Link link;
        String linkLabel;
        
        try {
            for (e = vec.elements(); e.hasMoreElements(); ) {
                link = (Link)e.nextElement();
                linkLabel = link.toString();
                String linkValue = "";
                Vector targets = obj.get(link, false);
                for (Enumeration t = targets.elements(); t.hasMoreElements(); ) {
                    linkValue = linkValue+", "+((Id)t.nextElement()).getLabel();
                }
                if (linkValue.length() > 0)
                    linkValue = linkValue.substring(2);
                linkLabel = linkLabel + mofiEvalXmi.blanks.substring(0, maxlen-linkLabel.length());
                res.addElement(linkLabel + " ["+linkValue+']');
            }
        } catch (UMLException ex) {
            ex.printStackTrace();
        }

        String[] str = new String[res.size()];
        res.copyInto(str);
        return str;
    }

    /**
     * Always returns null so callers can write "return err(...)". In debug mode it also prints a
     * stack trace showing where the error came from.
     */
    String[] err(String msg) {

	if (mofiShell.debug)
	    (new UMLException(msg)).printStackTrace();
	mf.output("*** "+msg);
	return null;
    }

}
