package com.ibm.psh.mof;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

class mofiTree extends JTree {
    mofiBrowser caller;

    // maps node keys to their tree paths
    Hashtable table = new Hashtable();
    static JFrame frame;
    static mofiTree tree;
    static JViewport vp;

    // listens for the <Enter> key in the tree
    static KeyAdapter ka;

    // listens for <Escape>, F1, F2 and F3 in the frame and the tree
    static KeyAdapter fka;

    static int testix = 0;
    static String[][] test = {
	{"first 1"
	    ," second 2"
	    ,"  third 3"
	    ," two 2"
	    ,"one 1"}
	,{"a1 b"
	    ,"a2 c"
	    ," a21 d"
	    ," a22 e"
	    ,"  a221 f"
	    ,"a3 g"
	    ," a31 h"
	    ,"  a311IIIIIIII i"
	    ,"  a312WWWWWWWW j"
	    ," a32 k"
	    ,"a4 l"
	}
    };

    public static void main(String[] args) {

	// Defaults are set before any tree is created, so new trees pick up the font, colour and
	// missing icons.
	setLandF(new Color(255,255,200),new Font("Courier",Font.PLAIN,12));

	frame = new JFrame("MOFI model tree");
	frame.setLocation(50,100);
	frame.setSize(300,400);
	frame.addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    frame.dispose();
		}
	    });

	frame.addKeyListener(fka = new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		    switch (e.getKeyCode()) {
		    case KeyEvent.VK_ESCAPE:
			frame.dispose();
			System.exit(0);
			return;


		    case KeyEvent.VK_F1:
			frame.getContentPane().removeAll();
			// Alternates between the two test sets: 0, 1, 0, ...
			testix = (++testix)%2;
			show(test[testix]);
			break;

		    case KeyEvent.VK_F2:
			// Only the first test set has "second" and "third" keys; in the other, F2 and F3
			// select nothing.
			tree.setCurrent("second");
			return;

		    case KeyEvent.VK_F3:
			tree.setCurrent("third");
			return;

		    }
		}
	    });

	// Must be set before the first show, since makePanel attaches ka to each new tree.
	ka = new KeyAdapter() {
		public void keyPressed(KeyEvent e) {
		    if (e.getKeyCode()==KeyEvent.VK_ENTER) {
			System.out.println("key "+e.getKeyChar()
					   +" on: "+tree.getCurrent());
		    }
		}
	    };

	show(test[testix]);

	frame.toFront();
	frame.setVisible(true);

    } // main

    static void show(String[] a) {
	tree = new mofiTree(a, null);
 	frame.getContentPane().add(
	    makePanel(new JTextField("==> "), tree));
	frame.setVisible(true);
	frame.repaint();
	tree.requestFocus();
    }

    static JPanel makePanel(JTextField field, JTree tree) {
	JPanel panel = new JPanel();
	panel.setLayout(new BorderLayout());
	Color bg = new Color(255,255,200);

	JLabel label = new JLabel("Tree Top Tester");
	label.setHorizontalAlignment(JLabel.CENTER);
 	panel.add(label, BorderLayout.NORTH);

	JScrollPane scroll = new JScrollPane();
	vp = scroll.getViewport();
	vp.add(tree);
	tree.setBackground(bg);
	// tree and header field share an empty border
	Border eb = BorderFactory.createEmptyBorder();
	tree.setBorder(eb);
	// listen to <Enter> key in tree
	tree.addKeyListener(ka);
	// the frame's keys also work while the tree has focus
	tree.addKeyListener(fka);
	scroll.setColumnHeaderView(field);
	field.setEditable(false);
	field.setBackground(bg);
	field.setBorder(eb);

 	panel.add(scroll, BorderLayout.CENTER);
	panel.revalidate();
	return panel;
    } // makePanel

    /**
     * Create a tree from indented strings. Double-clicks are
     * passed to the caller (mofiBrowser).
     *
     * @param a String[] - lines of the model; leading blanks give
     * the depth, the text up to the first blank is the node key.
     */
    public mofiTree(String[] a, mofiBrowser caller) {
	super(new DefaultMutableTreeNode("$root$"));
	this.caller = caller;
	build(a);
    }

    // called by AWT for mouse events on the component
    protected void processMouseEvent(java.awt.event.MouseEvent e) {
	// With a caller, a double press goes only to the caller, and super is skipped.
	if (e.getID()==MouseEvent.MOUSE_PRESSED &&
	    e.getClickCount()==2   &&
	    caller!=null) {
	    caller.selectIn(e.getComponent());
	    return;
	}
	super.processMouseEvent(e);
    }

    /**
     * Returns the whole node text, e.g. "second 2", not just the key. Returns null when nothing is
     * selected.
     */
    String getCurrent() {
	TreePath tp = getSelectionPath();
	if (null==tp) {
	    return null;
	}
	return tp.getLastPathComponent().toString();
    }

    /**
     * Returns null for an unknown key and leaves the selection unchanged.
     */
    String setCurrent(String key) {
	TreePath tp = (TreePath)table.get(key);
	if (null==tp) {
	    return null;
	}
	setSelectionPath(tp);
	scrollPathToVisible(tp);
	// keep the view scrolled to the left edge
	JViewport vp = (JViewport)getParent();
	Point orig = vp.getViewPosition();
	orig.x = 0;
	vp.setViewPosition( orig );
	return tp.getLastPathComponent().toString();
    }

    /**
     * String array is parsed into a tree.
     * Root node is hidden.
     */
    void build(String[] a) {
	DefaultMutableTreeNode root
	    = (DefaultMutableTreeNode)getModel().getRoot();

	DefaultMutableTreeNode next=null, lastNode=null;
	int last = 0;
	setShowsRootHandles(true);
	setRootVisible(false); // hide root node

	int len=a.length;
	for (int i=0; i<len; i++) {
	    String str = a[i];
	    int ix = 0;
	    // Every line must hold a non-blank character; an empty or all-blank line runs past its end
	    // and throws StringIndexOutOfBoundsException.
	    while (str.charAt(ix)==' ') {
		ix++;
	    }
	    String txt = str.substring(ix);
	    DefaultMutableTreeNode tn = new DefaultMutableTreeNode(txt);

	    // One blank deeper makes the previous node the parent, e.g. "  third 3" goes under
	    // "second".
	    if (ix > last) {
		lastNode = next;
	    }
	    else if (ix < last) {
		// Climb one parent per blank of lost indentation, e.g. from "  third 3" to " two 2" climbs
		// once, from "second" to "first".
		int n = last-ix;
		// iterate up the tree
		for (int k=0; k<n; k++) {
		    lastNode = (DefaultMutableTreeNode)lastNode.getParent();
		}
	    }
	    // Top-level lines, and climbs that pass above the root, end at null and attach to the
	    // hidden root.
	    if (lastNode==null) {
		lastNode = root;
	    }

	    lastNode.add(tn);
	    last = ix;
	    next = tn;

	    // The key is the text before the first blank, e.g. "third 3" gives "third". A line with no
	    // blank after its key throws here. A repeated key replaces the earlier path.
	    String key = txt.substring(0, txt.indexOf(' '));
	    table.put(key, new TreePath(tn.getPath()));
	}

	// tell the tree about the nodes added above
	((javax.swing.tree.DefaultTreeModel)getModel()).reload();
	// expand tree completely
	Enumeration e = root.depthFirstEnumeration();
	while (e.hasMoreElements()) {
	    DefaultMutableTreeNode node =
		(DefaultMutableTreeNode)e.nextElement();
	    if (node.isLeaf()) {
		TreePath tp = new TreePath(node.getPath());
		makeVisible(tp);  // expands the leaf's parents
	    }
	}
	revalidate();
    } // build()

    // toggle expansion of the selected node
    void toggleExpand() {
	TreePath tp = getSelectionPath();
	if (isCollapsed(tp)) {
	    expandPath(tp);
	}
	else {
	    collapsePath(tp);
	}
    }

    // set look and feel for tree panel
    static void setLandF(java.awt.Color c, java.awt.Font f) {
	try {
	    UIManager.setLookAndFeel(
		"com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
	} catch(java.lang.Exception ex) {
	    System.err.println("Exception: "+ex);
	}
	UIDefaults defs = UIManager.getLookAndFeelDefaults();
	defs.put("Tree.leafIcon",null);
	defs.put("Tree.openIcon",null);
	defs.put("Tree.closedIcon",null);
	defs.put("Tree.font",f);
	defs.put("Tree.background",c);
	defs.put("Tree.backgroundNonSelectionColor",c);
    } // setLandF

} // class mofiTree
