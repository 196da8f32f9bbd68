package com.ibm.psh.mof;

import com.ibm.psh.gendtd.GenDtd;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Metamodel;
import com.ibm.psh.xmi.MetamodelManager;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;
import com.ibm.xmi.xmi10.IDLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/** mofi script interpreter for MOF API scripts.
 */
class mofiEvalXmi {

    mofiShell mf;
    mofiLink mlnk;

    private UML api = UML.instance();

    String[] argList;
    boolean gui, isGen, isAsn;

    String label;
    String func;
    String target;

    String prefix;
    Vector qvect;
    int    qmax;
    int    zzid;

    static final String[] Label = {"Props", "Tags ", "Links", "Gen's", "Asn's"};
    static final String blanks;
    static {
        StringBuffer sb = new StringBuffer();
        sb.setLength(256);
	blanks = sb.toString().replace('\u0000', ' ');
    }

    /** create scripter.
     * @param name label for UML session
     */
    mofiEvalXmi(mofiShell mf, String name) {
        this.mf = mf;
        mlnk = new mofiLink(this.mf);
        if (name != null) {
            api.getSession().setLabel(name);
        }
    }

    /** generate dataTypes package
     */
    boolean dataTypes() {
        IDLUtil idlu = IDLUtil.instance();
	Id cl;
	if (target == null) {
	    cl = api.getSession();
	} else {
	    Vector v = Id.getIds(target);
	    if (v == null) {
		mf.output("*** no construct with label: "+target);
		return true;
	    }
	    cl = (Id)v.firstElement();
	}
	    
        idlu.createIDLDatatype(cl);  // create the IDL datatype package
        labels(idlu.getIDLDatatypePackage());  // label the new fragment
        return true;
    }

    /** parse MOFIShell command line into API command
     * @param line MOFIShell command line
     * @return correctly formatted API string.
     */
    String parse(String line) {

        label = null;
        int n;
        if ((n = line.indexOf('=')) >= 0) {
            label = line.substring(0, n).trim();
            line = line.substring(n + 1).trim();
        }

        String[] toks = mofiShell.getTokens(line);
        func = toks[0];
        int ix = 1;

        target = null;
        if ((n = func.lastIndexOf('.')) >= 0) {
            target = func.substring(0, n);
            func = func.substring(n + 1);

        } else if (toks.length > 1) {
            target = toks[1];
            ix = 2;
        }

        argList = new String[toks.length - ix];
        System.arraycopy(toks, ix, argList, 0, argList.length);

        if (argList.length > 0) {
            if (argList[0].startsWith("t.")) {
                argList[0] = "Type." + argList[0].substring(2);
            }
            if (argList[0].startsWith("p.")) {
                argList[0] = "Property." + argList[0].substring(2);
            }
            if (argList[0].startsWith("l.")) {
                argList[0] = "Link." + argList[0].substring(2);
            }

            if (label == null && func.equals("add")
                    && !argList[0].startsWith("Link.")) {

                label = argList.length > 1
			&& Character.isLowerCase(argList[0].charAt(0))
                        ? argList[1].replace(' ','_')
                        : argList[0].substring(0, 2).toLowerCase() + (++zzid);
            }
        }

        line = func;
        if (target != null) {
            line += ' ' + target;
        }

        for (n = 0; n < argList.length; n++) {

            if (n > 0) {
                if (argList[n].equals(".")) {
                    argList[n] = "false";
                }
                else if (argList[n].equals("..")) {
                    argList[n] = "true";
                }
                else if (argList[n].equals("null")) {
                    argList[n] = "UMLAPI.null";
                }
            }

            line += ' ' + argList[n];
        }

        isAsn = isGen = false;
        if (target != null && target.startsWith("--")) {
            if (target.endsWith("->")) {
                isGen = true;
            } else {
                isAsn = true;
            }
        }

        return line;
    }

    /** process line
     * @param line mofiShell API line
     * @return false on an illegal method name, otherwise true
     */
    boolean doit(String line)
    {
        String s;
        switch (line.charAt(0)) {

        case '$':  // compress and write statement
            mf.output("wrote: "+ compress(line));
            return true;

        case '?':  // display help
            mofiHelp.showHelp(false,
                "====== basic model scripting",
                "====== MOF api scripting");

            return true;

        case '^':  // execute api method
            s = api.execute(line.substring(1));
            mf.output(s);
            return true;

        default:   // use some other method
        }

        s  = parse(line);

        if      (isGen) return mlnk.doGen(func, target, argList);
        else if (isAsn) return mlnk.doAsn(func, target, argList);

        if (func.equals("g") ||
            func.equals("--->") ||
            func.equals("a") ||
            func.equals("----") ||
            func.equals("p") ||
            func.equals("props") ||
            func.equals("t") ||
            func.equals("tags") ||
            func.equals("l") ||
            func.equals("links")) {

            return display(func, target, argList, false);
        }

        if (func.equals("/")) {
            return displayAll(target, false);
        }

        if (func.equals("unlabel")) {  // unlabel tree
            return unlabel();
        }

        if (func.startsWith("label")) {  // label tree
            return labels(null);
        }

        if (func.startsWith("datatyp")) {
            return dataTypes();
        }

        if (func.equals("load")
        &&  target != null
        &&  target.endsWith(".mdl")) {
            return roseLoad();
        }

        if (func.equals("save") || func.equals("load")) {  // defaults
            s = loadSave(s);
        }

        if (mf.noisey) {
            mf.output("-->.." + s);
        }

        if (func.equals("q"))  // display query
		return query(false);

        if (func.equals("qq"))  // display query in gui
            return query(true);

        if (func.equals("ren")) {
            return rename();
        }

        if (func.equals("all")) {
            return all();
        }

        if (func.equals("check")) {
            return check();
        }

        if (func.equals("b")  || func.startsWith("browse")) {
            if (func.length() > 1) {

                labels(null);
            }
            new mofiBrowser(this, null);

            return true;
        }

        String rsp = api.execute(s);
        if (rsp == null) {
            mf.output("<null>");
            return true;
        }

        if (rsp.equals("Error:  Illegal method name")) {
            return false;
        }

        if (rsp.startsWith("Error:") ||
            rsp.startsWith("Internal error:")) {

            mf.output(rsp);
            return true;
        }

	if (label != null && (rsp.length() > 0 || func.equals("getSession"))) {

            s = "setLabel " + label;
            if (mf.noisey) {
                mf.output("-->.." + s);
            }
            rsp = api.execute(s);
        }

        if (rsp == null) {
            mf.output("<null>");

        } else if (rsp.length() > 0) {
            mf.output(rsp);
        }

        return true;
    }

    /** get all tags, gens, props, links, asns defined for model fragment
     * @param t display kind: p, t, l, g or a
     * @param e name of fragment
     * @param a arguments; the first is passed to the tags lookup
     * @param v true=labelled format, false=plain list
     * @return true
     */
    boolean display(String t, String e, String[] a, boolean v) {

        if (t.startsWith("-")) {  // old abbrevs
            t = t.endsWith(">") ? "g" : "a";
        }

        String[] ss = null;
        char c = t.charAt(0);
        String s = Label["ptlga".indexOf(c)];

        switch (c) {
        case 't': ss = mlnk.getTags (e, a.length > 0? a[0]: ""); break;
        case 'l': ss = mlnk.getLinks(e); break;
        case 'p': ss = mlnk.getProps(e); break;
        case 'g': ss = mlnk.getGen  (e); break;
        case 'a': ss = mlnk.getAsn  (e); break;

        default:
        }

        if (v) {
            if (ss == null) {
                mf.output("  (no "+s+')');
            } else
            for (int i=0; i < ss.length; i++) {
                mf.output((i == 0? "  "+s+": ": "         ") + ss[i]);
            }
        } else {
            if (ss != null)
            for (int i=0; i < ss.length; i++) {
                mf.output(ss[i]);
            }
        }

        return true;
    }

    /** sort strings
     * @param s strings to sort (not modified)
     * @param asc true=ascending, false=descending
     * @param x true=case sensitive, false=ignore case
     * @return the sorted values
     */
    public static String[] sort(String[] s, boolean asc, boolean x) {
        String[] ss = new String[s.length];
        System.arraycopy(s, 0, ss, 0, s.length);

        String temp;

        int incr = ss.length/2;
        while (incr > 0) {
            for (int i = incr; i < ss.length; ++i) {

                int below = i - incr;
                while (below >= 0) {
                    String s1 = ss[below];
                    String s2 = ss[below + incr];
                    if (!x) {
                        s1 = s1.toUpperCase();
                        s2 = s2.toUpperCase();
                    }

                    if (asc) {
                        if (s1.compareTo(s2) <= 0) break;
                    } else {
                        if (s1.compareTo(s2) > 0) break;
                    }
                    temp = ss[below];
                    ss[below] = ss[below + incr];
                    ss[below + incr] = temp;
                    below -= incr;
                }
            }

            incr = incr /2;
        }
        return ss;
    }

    /** display props, tags, links, gens, asns
     * @param e name of fragment
     * @param v true=indented format
     * @return true
     */
    boolean displayAll(String e, boolean v) {

        String[][] sss = {
            mlnk.getProps(e),
            mlnk.getTags(e, ""),
            mlnk.getLinks(e),
            mlnk.getGen(e),
            mlnk.getAsn(e)};

        Vector v0 = new Vector();
        Vector v1 = new Vector();

        int n, max = 0;
        String a = v ? "  ": "";
        String indent = a + "       ";
        String[] ss;

        for (int i=0; i < sss.length; i++) {

            if ((ss = sss[i]) != null)
            for (int j=0; j < ss.length; j++) {

                String s0 = ss[j];
                String s1 = "";
                if ((n = s0.indexOf('[')) >= 0) {

                    s1 = s0.substring(n);
                    s0 = s0.substring(0, n).trim();
                }

                s0 = (j == 0? a + Label[i]+": ": indent) + s0;

                if (n >= 0 && max < (n = s0.length())) {
                    max = n;
                }

                v0.addElement(s0);
                v1.addElement(s1);
            }
        }

        for (int i=0; i < v0.size(); i++) {
            String s0 = (String)v0.elementAt(i);
            if (max > (n = s0.length())) {
                s0 += blanks.substring(0, max-n);
            }
            mf.output(s0 +' '+ v1.elementAt(i));
        }

        return true;
    }

    /** check target
     */
    boolean check() {
        boolean resolve = argList.length > 0 && argList[0].equals("true");
        Vector v = Id.getIds(target);
        if (v == null) {
            mf.output("*** no construct with label: "+target);
            return true;
        }
        Id id = (Id)v.firstElement();
        try {
            id.check(resolve);
        } catch(UMLException e) {
            e.printStackTrace();
        }
        return true;
    }

    /** show all in this (labelled) session
     */
    boolean all() {
        String[] ss = getAll();
        if (ss == null) {
            return true;
        }
        for (int i = 0; i < ss.length; i++) {
            mf.output(ss[i]);
        }
        return true;
    }

    /** get all in this (labelled) session
     */
    String[] getAll() {

        Id session = api.getSession();

        String[] ss;

        try {
            Vector v = session.get(Type.ALL, true);
            if (v == null) {
                return null;
            }
            ss = new String[v.size()];

            String[] types = new String[v.size()];

            int i = 0;
            int max = 0;

            Enumeration e = v.elements();
            while (e.hasMoreElements()) {
                Id id = (Id)e.nextElement();
                String label = id.getLabel();
                String name  = id.get(Property.NAME);

                if (label == null) label = "{noLabel}";

                Vector v0 = Id.getIds(label);
                if (v0 != null && v0.size() > 1) {
                    int j = 0;
                    while (j < v0.size() && id != (Id)v0.elementAt(j)) ++j;

                    label += "." + j;
                }
                if (name != null) {
                    int n;
                    name = name.replace(' ','_');

                    if (label.equals(name)
                    || ((n = label.indexOf(':')) >= 0 && label.substring(0, n).equals(name))
                    || ((n = label.indexOf('.')) >= 0 && label.substring(0, n).equals(name))) {
                        name = "=";
                    }

                    label += " [" + name + ']';
                }

                int n = label.length();
                if (max < n) {
                    max = n;
                }

                ss[i] = label;

                Type type;
                if ((type = id.getType()) == null) {
                    types[i] = "{noType}";
                } else {
                    types[i] = type.toString();
                }
                ++i;
            }

            for (int j = 0; j < i; ++j) {

                ss[j] += blanks.substring(0, max - ss[j].length())
                             +" <" + types[j] + '>';
            }

        } catch(UMLException e) {
            e.printStackTrace();
            return null;
        }

        return sort(ss, true, false);
    }

    /** assign default labels for generated elements
     * @param cl root of the fragment to label, or null for the session
     * @return result (always true)
     */
    boolean labels(Id cl)
    {
        Id id;
        id = (cl != null ? cl : api.getSession());
        Hashtable ht = new Hashtable();

        try {
            Vector v = id.get(Type.ALL, true);
            if (v == null) {
                return true;
            }

	    v.insertElementAt(id, 0);

            String x = "x";

            Enumeration e = v.elements();
            int n, i = 0, j = 0;
            while (e.hasMoreElements()) {

                id = (Id)e.nextElement();
                if (id.getLabel() == null) {

                    String name = id.get(Property.NAME);
                    String label;
                    if (name == null || name.length() <= 0) {
                        name = "zz";
                        Type type;
                        if ((type = id.getType()) != null) {
                            name = type.toString().substring(0, 2);
                        }
                        label = name + (++j);
                    } else {
                        label = name.replace(' ', '_');
                        if (Id.getIds(label) != null) {
                            ht.put(label, x);
                        }
                    }
                    id.setLabel(label);
                    i++;
                }
            }

            e = ht.keys();
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                Vector v0 = Id.getIds(key);
                j = 0;
                for (n = v0.size()-1; n >= 0; --n) {
                    ((Id)v0.elementAt(n)).setLabel(key +':'+ (++j));
                }
            }

            if (cl == null) {
                mf.output("("+i+" constructs labelled)");
            }

        } catch(UMLException e) {
            e.printStackTrace();
        }

        return true;
    }

    /** remove all labels
     * @return result (always true)
     */
    boolean unlabel()
    {
        Id id;

	if (target == null) {
	    id = api.getSession();
	} else {
	    Vector v;
	    if ((v = Id.getIds(target)) == null) {
		mf.output("*** no construct with label: "+target);
		return true;
	    }
	    id = (Id)v.firstElement();
	}

        try {
            Vector v = id.get(Type.ALL, true);
            if (v == null) {
                return true;
            }

            Enumeration e = v.elements();
            while (e.hasMoreElements()) {

                if ((id = (Id)e.nextElement()).getLabel() != null) {

                    id.setLabel(null);
                }
            }

        } catch(UMLException e) {
            e.printStackTrace();
        }

        return true;
    }

    /** rename labelled constructs
     * @return result (always true)
     */
    boolean rename()
    {
        if (argList.length == 0) argList = new String[]{null};
    
        int n = target.lastIndexOf('.');
        String nx = null;
    
        if (n > 0) {
    
            nx = target.substring(n + 1);
            target = target.substring(0, n);
        }
    
        Vector v = Id.getIds(target);
        if (v == null) {
            mf.output("*** no construct with label: "+target);
            return true;
        }
    
        n = 0;
        if (v.size() != 1 && nx != null) {
            n = Integer.parseInt(nx);
        }
    
        ((Id)v.elementAt(n)).setLabel(argList[0]);
    
        return true;
    }

    /** construct save or load statement
     * @param s save or load statement
     * @return the loadSave statement
     */
    String loadSave(String s)
    {
        if (argList.length < 2) {
            if (func.equals("load")) {
                if (target == null) {
                    return s;
                }

		String fileName = argList.length == 0 ? "1" : argList[0];
		String resolve = argList.length <= 1 ? "false" : argList[1];

                s = func +' '+ target +' '+ fileName +' '+ resolve;

            } else {

                if (target == null) {
                    Id cl = api.getSession();
                    try {
                        Vector v = cl.get(Type.MODEL, false);
                        if (v == null) {
                            mf.output("*** there is no model to save");
                            return s;
                        }
                        target = ((Id)v.firstElement()).getLabel();
                        if (target == null) {
                            mf.output("*** the model to save has no label");
                            return s;
                        }

                    } catch(UMLException e) {
                        e.printStackTrace();
                        target = "???";
                    }
                }

		String fileName = argList.length == 0 ? target : argList[0];
		String resolve = argList.length <= 1 ? "1" : argList[1];

                if (fileName.indexOf('.') < 0 || !fileName.endsWith(".xml")) {
                    fileName += ".xml";
                }

                s = func +' '+ target +' '+ fileName +' '+ resolve;
            }
        }

        return s;
    }

    /** load Rose model 
     */
    boolean roseLoad() {

        String[] oldArgs = new String[argList.length+1];
        oldArgs[0] = target;
        System.arraycopy(argList, 0, oldArgs, 1, argList.length);
        GenDtd.load(oldArgs);
        return true;
    }

    /** query (browse) model fragment
     * @param v false=console,  true=gui tree format
     * @return true
     */
    boolean query(boolean v) {

        String[] ss = getTree(target, v);
        if (ss == null) {
            return true;
        }

        if (!v) {
            for (int i=0; i < ss.length; i++) {
                mf.output(ss[i]);
            }
            return true;
        }
        mofiHelp.showTree(ss, this);

        mf.output("select tree item, hit one of: p,t,l,g,a,/  for: props,tags,links,gens,asns,all");
        return true;
    }

    String[] getTree() {
        return getTree(null, true);
    }

    String[] getTree(String e) {
        return getTree(e, true);
    }

    String[] getTree(String e, boolean v) {

        Id id;
        if (e == null || e.equals(".")) {
            id = api.getSession();

        } else {

            int x = e.lastIndexOf('.');
            String nx = null;
            if (x > 0) {

                nx = e.substring(x + 1);
                e  = e.substring(0, x);
            }

            Vector v0 = Id.getIds(e);
            if (v0 == null) {
                mf.output("*** no construct with label: "+e);
                return null;
            }
            x = 0;
            if (v0.size() != 1 && nx != null) {
                x = Integer.parseInt(nx);
            }
            id = (Id)v0.elementAt(x);
        }

        gui = v;
        prefix = gui ? " " : "|  ";

        qvect = new Vector();
        qmax = 0;

        parts(id, 0);

        int x = 0;
        String[] rslt = new String[qvect.size()/2];
        int n;
        Enumeration t = qvect.elements();
        while (t.hasMoreElements()) {
            e = (String)t.nextElement();
            if (gui) {
                n = 0;
                while (e.charAt(n) == ' ') ++n;
                n = e.length() + (n * 2);
            } else {
                n = e.length();
            }
            if (n < qmax) {
                e += blanks.substring(0, qmax-n);
            }
            rslt[x] = e +" <"+ (String)t.nextElement() +'>';
            ++x;
        }
        return rslt;
    }

    void parts(Id cl, int level) {

        try {
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < level; j++) {
                sb.append(gui || j < level-1 ? prefix : "|--");
            }

            String label = cl.getLabel();
            String name  = cl.get(Property.NAME);
            int n;

            if (label == null) label = "{noLabel}";
            Vector v = Id.getIds(label);
            if (v != null && v.size() > 1) {
                int j = 0;
                while (j < v.size() && cl != (Id)v.elementAt(j)) ++j;

                label += "." + j;
            }

            if (name != null) {

                name = name.replace(' ', '_');
                if (label.equals(name)
                || ((n = label.indexOf(':')) >= 0 && label.substring(0, n).equals(name))
                || ((n = label.indexOf('.')) >= 0 && label.substring(0, n).equals(name))) {
                    name = "=";
                }

                label += " [" + name + ']';
            }

            String s = sb + label;

            n = s.length();
            if (gui) n = n + (2 * level);
            if (qmax < n) qmax = n;
            qvect.addElement(s);

            Type type = cl.getType();
            qvect.addElement(type == null? "{noType}": type.toString());

            Vector v0 = cl.get(Type.ALL, false);
            if (v0 == null) {
                return;
            }
            Enumeration e = v0.elements();
            while (e.hasMoreElements()) {
                parts((Id)e.nextElement(), level + 1);
            }

        } catch(UMLException e) {
            e.printStackTrace();
        }
    }

    /** reduce (compress) xmi
     * @param s "$filename" or "$$filename" ("$$" deletes the input file afterwards);
     *          the output is written to filename without its last character
     * @return the output file name, or null if a file could not be opened
     */
    private static String compress(String s) {

        String file = s.substring(1);
        boolean mod = file.charAt(0) == '$';
        if (mod) {
            file = file.substring(1);
        }

        BufferedReader r;
        try {
            r = new BufferedReader(new FileReader(file));

        } catch(FileNotFoundException e) {
            System.err.println("cannot find file: "+ file);
            return null;
        }

        File file0 = new File(file);

        String fileA = file.substring(0, file.length()-1);

        PrintWriter p;
        try {
            p = new PrintWriter(new FileOutputStream(fileA));

        } catch(IOException e) {
            System.err.println("cannot write to file: "+ fileA);
            try {
                r.close();
            } catch(IOException e0) {
                e0.printStackTrace();
            }
            return null;
        }

        String endMark    = "\u001a"; // Ctl-Z
        String timeStamp  = "timestamp=\"";

        String foundation = "Foundation.Core.";
        String fc         = "fc.";
        String Foundation = "Foundation.";
        String f          = "f.";

        int lenX0 = foundation.length();
        int lenX1 = Foundation.length();
        int lenC = fc.length();
        int len2C = f.length();

        int n;
        char[] cc;
        String s0;

        boolean first = true;
        try {
            while ((s = r.readLine()) != null && !s.equals(endMark)) {

                if (first && (n = s.indexOf(timeStamp)) >= 0) {
                    p.println(" 0 "+ s.substring(0, n) +"timestamp=\"removed for comparison\">");
                    first = false;
                    continue;
                }

                /* abbreviate all occurences of Foundation.Core. to fc.
                 */
                int k = 0;
                while ((n = s.indexOf(foundation, k)) >= 0) {
                    s  = s.substring(0, n) + fc + s.substring(n+lenX0);
                    k = n + lenC;
                }
                /* abbreviate all occurences of Foundation. to f.
                 */
                k = 0;
                while ((n = s.indexOf(Foundation, k)) >= 0) {
                    s = s.substring(0, n) + f + s.substring(n+lenX1);
                    k = n + len2C;
                }

                cc = s.toCharArray();

                /*  replace every other leading blank with '|'
                 */
                k = 0;
                boolean asterisk = true;
                while (k < cc.length && cc[k] == ' ') {
                    if (asterisk) cc[k] = '|';
                    asterisk = !asterisk;
                    ++k;
                }

                s0 = String.valueOf(k/2);
                if (s0.length() == 1) s0 = ' '+ s0;

                p.println(s0 +' '+ new String(cc));
            }

        } catch (IOException e) {
            e.printStackTrace();
            mod = false;
        } finally {
            p.close();
            try {
                r.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (mod) file0.delete();

        return fileA;
    }

    /** get metamodel information for this type
     * @param label label of the construct
     * @return array containing: type name, links, props, container links, contained links
     */
    Object[] getMMinfo(String label) {

        Id id = (Id)Id.getIds(label).firstElement();
        Type type = id.getType();
        String name = type.toString();

        MetamodelManager mm = MetamodelManager.instance();
        Vector v0;
        String[] ss;
        int j;

        v0 = mm.getLinks(type);    // alinks
        String[] alinks = new String[j = v0.size()];
        for (int i = 0; i < j; i++) {
            alinks[i] = v0.elementAt(i).toString();
        }

        alinks = sort(alinks, true, true);

        v0 = mm.getProperties(type);// props
        String[] props = new String[j = v0.size()];
        for (int i = 0; i < j; i++) {
            props[i] = v0.elementAt(i).toString();
        }

        props = sort(props, true, true);

        Link link;
        v0 = mm.getAllContainerLinks(type);
        int max = 0;
        int n;
        for (int j0 = 0, nn = v0.size(); j0 < nn; j0++) {
            int x = ((Link)v0.elementAt(j0)).toString().length();
            if (x > max) max = x;
        }
        int nmax = max + 3;
    
        Vector v1 = mm.getContainerTypes(type);  // glinks
        ss = new String[j = v1.size()];
    
        max = 0;
        for (int i = 0; i < ss.length; i++) {
            if ((n = ((Type)v1.elementAt(i)).toString().length()) > max) max = n;
        }
    
        for (int i = 0; i < ss.length; i++) {
            String container = ((Type)v1.elementAt(i)).toString();
            link = mm.getContainerLink(type, (Type)v1.elementAt(i));

            if (max > (n=container.length())) {
                container += blanks.substring(0, max-n);
            }

            container += " <>--";

            String s = link.toString() + "-- ";
            if (nmax > (n=s.length())) {
                s += blanks.substring(0, nmax-n);
            }
            container += s + type.toString();
    
            ss[i] = container;
        }
        String[] glinks = sort(ss, true, true);
    
        v0 = mm.getAllContainedLink(type);
        max = 0;
        for (int i = 0; i < v0.size(); i++) {
            if ((n = ((Link)v0.elementAt(i)).toString().length()) > max) max = n;
        }
        nmax = max + 3;
    
        v1 = new Vector();
        Enumeration t = mm.getMetamodels().elements();
        while (t.hasMoreElements()) {
            Metamodel metamodel = (Metamodel)t.nextElement();
            Enumeration t2 = metamodel.getAllTypes();
            while (t2.hasMoreElements()) {
                Type contain = (Type)t2.nextElement();
                link = metamodel.getContainedLink(contain, type);
                if (link != null && v0.contains(link)) {    // downside glinks

    	            String s = link.toString() + "-- ";
    	            if (nmax > (n=s.length())) {
    	                s += blanks.substring(0, nmax-n);
    	            }
                    v1.addElement(type.toString() + " <>--" + s + contain.toString());
                }
            }
        }
        ss = new String[v1.size()];
        v1.copyInto(ss);
        String[] dglinks = sort(ss, true, true);

        return new Object[]{
            name,
            alinks,    // links
            props,     // props
            glinks,    // container glinks
            dglinks    // contained glinks
            };
    }
}
