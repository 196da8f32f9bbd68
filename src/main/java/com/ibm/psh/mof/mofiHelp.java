package com.ibm.psh.mof;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Help text of the mofi shell, its pause dialog and its tree window.
 * The help text is cut into sections that begin with a "======" marker line.
 */
class mofiHelp {

    static final String usage[] = {
	"====== mofi command line",
	"java com.ibm.psh.mof.mofiShell [word] [+log] [-q] [.|..] [=file|~file ...] [?]",
	"  word       label the model",
	"  +log       log the transcript to file log",
	"  -q         exit after the init files",
	"  . / ..     run file 'script' with / without echo",
	"  =f / ~f    run file f first (==f, ~~f: no echo)",
	"  ?          this help",
	"java com.ibm.psh.mof.mofiClient [host] [port] [~file] [.|..] [-q] [-x cmd ...]",
	"  talks to the shell's server on 127.0.0.1 port 11111",
    };

    static final String text[] = {
	"====== basic model scripting",
	"any UML api call: add, get, set, save, load ... e.g.",
	"  c1 = add Class MyClass       label the result c1",
	"  set c1 name Other            get c1 name",
	"^api ...                       run an api line unchanged",
	"A --endA-- name --endB-- B [ns] [kind]   make an association",
	"Sub --name-> Super [ns] [kind]           make a generalization",
	"p|t|l|g|a target               props, tags, links, gens, asns",
	"/ target                       all of them",
	"labels | unlabel [t] | ren t new | all",
	"q [t]                          model tree as text",
	"qq [t]                         model tree in a window",
	"b | browse                     model browser window",
	"check t [true]                 check a model fragment",
	"datatypes [t]                  make the IDL_DATATYPE package",
	"load x.mdl [-noExt] [-noIDLPkg] [-noPkg]   load a Rose model",
	"save m [file] | load m [file]  XMI, default name.xml",
	"$file | $$file                 compress an XMI file for diffs",
	"====== MOF api scripting",
	"factory                        build the MOF objects of the model",
	"L.name   L.qualifiedName (L.qn)   L.container   L.type   L.class",
	"L.allSupertypes                L.value featureLabel",
	"L.findElementsByType[Extended] (L.febt[e]) kind t|f",
	"  kind: package class attribute association reference",
	"gendtd [file] [alphaOrder]     write the DTD (default doc.dtd)",
	"gendoc [dir] [props] [unique]  write the XMI document (doc.xml)",
	"====== mofi environment control",
	"sep [c]                        statement separator (default |)",
	"debug [yes|no]                 log [file|.]     dflt [label|.]",
	"call [!]Class.method [args] [#command]   compile and call",
	"=file | ~file                  run the '--> ' lines of file",
	"line+                          continue on the next line",
	"? ?? ?x ?m ?b ?f ?* ?#         help, memory, threads",
	"empty line                     end",
	"====== mofi integrated browser",
	"panes: constructs, hierarchy, links, properties, tags, values,",
	"  data, generalizations, associations; settings in mofi.pro",
	"Ctrl+F find  Ctrl+R refresh  Ctrl+N new window  Ctrl+M metamodel",
	"Alt+0..9 windows  Alt+X expanders  Esc close  F12 close, no save",
	"====== simple example",
	"--> m = add Model Sample",
	"--> c = add Class Order m",
	"--> labels | q | factory | m.febt class f",
	"====== end",
    };

    static void showHelp(boolean cmdLine) {
	if (cmdLine)
	    print(usage, null, null);
	print(text, null, null);
    }

    static void showHelp(boolean cmdLine, String from, String to) {
	if (cmdLine)
	    print(usage, null, null);
	print(text, from, to);
    }

    // print the lines from marker from up to marker to
    static void print(String[] lines, String from, String to) {
	boolean on = from == null;
	for (int i=0; i < lines.length; i++) {
	    if (lines[i].equals(from))
		on = true;
	    else
	    if (lines[i].equals(to))
		on = false;
	    if (on && !lines[i].equals("====== end"))
		System.out.println(lines[i]);
	}
    }

    static void pauseDlg(Component comp, String msg) {
	JOptionPane.showMessageDialog(comp,
	    msg == null ? "Hit [Enter] to continue your program" : msg,
	    "mofi pause", JOptionPane.INFORMATION_MESSAGE);
    }

    static void showTree(String[] lines, final mofiEvalXmi caller) {
	mofiTree.setLandF(new Color(255,255,200), new Font("Courier",Font.PLAIN,12));
	mofiTree.frame = new JFrame("MOFI model tree");
	mofiTree.frame.setLocation(50,100);
	mofiTree.frame.setSize(300,400);
	mofiTree.ka = new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		    String cur = mofiTree.tree.getCurrent();
		    if (cur == null)
			return;
		    int k = cur.indexOf(' ');
		    String label = k < 0 ? cur : cur.substring(0, k);
		    char c = e.getKeyChar();
		    if ("ptlga".indexOf(c) >= 0)
			caller.display(String.valueOf(c), label, new String[0], true);
		    else
		    if (c == '/')
			caller.displayAll(label, true);
		}
	    };
	mofiTree.tree = new mofiTree(lines, null);
	mofiTree.frame.getContentPane().add(
	    mofiTree.makePanel(new JTextField("p,t,l,g,a,/ "), mofiTree.tree));
	mofiTree.frame.setVisible(true);
	mofiTree.tree.requestFocus();
    }
}
