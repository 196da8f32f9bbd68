package com.ibm.xmi.xmi10;

import com.ibm.psh.rb30.ModelToRose;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;
import com.ibm.xmi.xmi10.ui.XMIMainView;

import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The XMI Toolkit allows you to run any series of transforms from 
 * one UML format to another.  You can control the sequence and parameters
 * on the command line.  You can also call the methods in this class from any java program.
 * 
 * For help, run with "?" as the first argument.  With no arguments the user interface is shown.
 */
public class Toolkit extends DefaultTransform {
	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Toolkit toolkit = null;

	private Transform currentTransform;
	/**
	 * Lazily reuses the Toolkit already held by the factory, or makes one, so every caller shares
	 * the same instance.
	 */
	static public Toolkit instance() {
		if (toolkit == null) {
			TransformFactory f = TransformFactory.instance();
			toolkit = (Toolkit) f.getTransform(com.ibm.xmi.xmi10.Toolkit.class);
			if (toolkit == null) {
				toolkit = (Toolkit) f.makeTransform(com.ibm.xmi.xmi10.Toolkit.class);
			}
		}
		return toolkit;
	}

	private int numActive;
	private int numCompleted; // of active transform Beans
	private int numOpen;
	private Stat startStat;

	private String installDir;
	private String loader;
	private boolean saveMemory;
	private boolean debug;
	private boolean expert;
	private boolean quiet;
	/**
	 * Read only. setVersion only reports the value and never changes it.
	 */
	private final String version = new String("1.0");

	/**
	 * Default constructor.
	 */
	public Toolkit() {
		super();
		init();
	}
	/**
	 * Resets the counters that the progress and exit logic in propertyChange depend on.
	 */
	public void init() {
		numActive = 0;
		numCompleted = 0;
		numOpen = 0;
		currentTransform = this;

		installDir = "";
		loader = "";
		saveMemory = false;
		debug = false;
		expert = false;
		quiet = false;
	}
	/**
	 * Instantiates the Toolkit.
	 * @param args Command line arguments, see class description for syntax.
	 */
	public static void main(String[] args) {
		if (args.length != 0) {
			if (args[0].equals("?")) {
				help();
				return;
			}
		}
		Toolkit f = instance();
		f.run(args);
	}
	
	private void run(String[] args) {
		Output.out("Toolkit start");
		startStat = new Stat();

		try {
			if (args.length == 0) {
				// With no arguments the UI drives the run, and done() is not called here, so the
				// process stays alive for the window.
				new XMIMainView();
				ready();
				start();
			} else {
				if (process(args)) {
					linkTransforms();
					ready();
					start();
				}
			}
		} catch (ToolkitException e) {
			; // already reported by error()
		} catch (Exception e) {
			Output.exc(e);
		}
		// After a command-line run, exit happens only if every transform is already closed;
		// otherwise a later closed event calls done().
		if (args.length != 0) {
			done();
		}
	}
	public void done() {
		// System.exit is reached only when each transform after slot 0 reports closed.
		if (areAllTransformsCompleted()) {
			Output.out("Toolkit end");

			if (!getQuiet()) {
				new Stat(startStat).print("Total toolkit time");
			}
			System.exit(0);
		}
	}
	/**
	 * Process the array of String parameters as sent from the command line.
	 * Once through this method, the UI Transforms lists should built according to the 
	 * command line description.
	 * 
	 * @param args Command line arguments, see class description for syntax.
	 * @return true if Transforms are completed ready to execute.
	 * @throws ToolkitException When the command line cannot be parsed.
	 */
	public boolean process(String[] args) throws ToolkitException {
		return processParameters(processParens(args));
	}

	/**
	 * Clean up the array of String parameters by pulling off the parentheses.
	 * The '(' will be its own parameter.  The ')' will be a separate parameter
	 * unless it appends the last parameter meant for that transform bean.  This
	 * method make the parameter list easier to process in a serial fashion.
	 * @param args
	 * @return Vector
	 */
	private Vector processParens(String args[]) {
		// Adds 4 spare slots because splitting off parentheses adds elements.
		Vector v = new Vector(args.length + 4);
		for (int i = 0; i < args.length; i++) {
			String s = args[i];
			int len = s.length();
			// Single-character tokens, such as "(" or ")", pass through unchanged.
			if (len > 1) {
				// For example, "(-file" becomes "(" and "-file", and "test.mdl)" becomes
				// "test.mdl" and ")".
				if (s.charAt(0) == '(') {
					v.addElement("(");
					v.addElement(s.substring(1));
					continue; // next i
				} else if (s.charAt(len - 1) == ')') {
					v.addElement(s.substring(0, len - 1));
					v.addElement(")");
					continue; // next i
				} else { // there may be a '(' after the bean name
					// For example, "RLoad(-file" becomes "RLoad", "(" and "-file".
					int pos = s.indexOf('(');
					if (pos > 0) {
						v.addElement(s.substring(0, pos));
						v.addElement("(");
						v.addElement(s.substring(pos + 1));
						continue;
					}
				}
			}
			v.addElement(s);
		}
		return v;
	}
	/**
	 * Process the cleaned up array of String parameters.
	 * @param v
	 * @return boolean indicating if the Transforms were built sucessfully.
	 * @throws ToolkitException When the command line cannot be parsed.
	 */
	private boolean processParameters(Vector v) throws ToolkitException {
		Enumeration e = v.elements();
		boolean openParen = false;
		String prop = null;
		// Starts as the Toolkit itself, so a leading "(-debug true)" sets Toolkit options.
		Transform bean = this;
		boolean build = true;

		TransformUtility utility = TransformUtility.instance();

		while (e.hasMoreElements()) {
			String transform = (String) e.nextElement();
			Output.dbg("Processing '" + transform + "'");

			// The help tokens only print. They turn build off, but parsing continues so syntax
			// errors are still reported.
			if (transform.equals("?")) {
				utility.instantiateAll();
				utility.printAllTransforms(getExpert(), false);
				build = false;
				continue;
			}
			if (transform.equals("??")) {
				utility.instantiateAll();
				utility.printAllTransforms(true, false);
				build = false;
				continue;
			}
			if (transform.equals("???")) {
				utility.instantiateAll();
				utility.printAllTransforms(true, true);
				build = false;
				continue;
			}

			if (transform.equals("(")) {
				// error() always throws, so the code after it runs only when the check passes.
				if (openParen)
					error("Nested left parentheses.");
				else if (bean == null) {
					error("Missing transform name.");
				}
				openParen = true;
				continue; // next
			}
			if (transform.equals(")")) {
				if (openParen) {
					// Clearing bean makes a second "(" after ")" fail with "Missing transform
					// name."
					bean = null;
					openParen = false;
				} else {
					error("Missing left parenthesis.");
				}
				continue; // next
			}
			// Outside parentheses every token names a new bean, which the factory creates in
			// command-line order.
			if (!openParen) {
				// New Transform Bean
				bean = TransformFactory.instance().makeTransform(transform);
				if (bean == null) {
					error("Bean '" + transform + "' not found.");
				}
				continue;
			}

			// We are inside parentheses. A '/' after an option name starts its value, an absolute path.
			if (transform.charAt(0) == '-' || (transform.charAt(0) == '/' && prop == null)) {
				prop = transform.substring(1);
				if (bean.propertyDescriptor(prop) == null) {
					error(
						"Option -"
							+ prop
							+ " is not part of bean "
							+ bean.getName()
							+ ".");
				}
				continue; // next
			}
			if (!bean.setProperty(prop, transform)) {
				error(
					"Option -"
						+ prop
						+ " could not be set to value "
						+ transform
						+ ".");
			}
			// Each option takes exactly one value.
			prop = null; // Null out the prop, need another
		}
		if (openParen) {
			error("No closing right parenthesis.");
		}
		return build;
	}
	/**
	 * Link together two Beans so one can get and respond to events generated by another.
	 * PropertyChangeListeners are used for the event notification.
	 */
	private void linkTransforms() {
		TransformFactory tf = TransformFactory.instance();
		Transform prevBean = null;
		// Slot 0 is skipped in the factory's list, and each bean listens to the one before it,
		// forming a chain.
		for (int i = 1; i < tf.numTransforms(); i++) {
			Transform tbean = tf.getTransform(i);
			if (prevBean != null) {
				prevBean.addPropertyChangeListener(tbean);
			}
			// Every bean also reports to the Toolkit for progress, started, finished and closed.
			tbean.addPropertyChangeListener(this);
			prevBean = tbean;
		}
	}
	/**
	 * Make the JavaBeans ready to start.
	 */
	public void ready() {
		Enumeration e = TransformFactory.instance().transformsLoaded();
		// Assumes the first loaded transform is the Toolkit.
		e.nextElement(); // skip Toolkit itself
		while (e.hasMoreElements()) {
			Transform t = (Transform) e.nextElement();
			t.ready();
			// Constant beans are excluded from numActive, so they add nothing to the progress
			// scale.
			if (!t.isConst())
				numActive++;
		}
	}
	/**
	 * Start the JavaBeans one by one.
	 */
	public void start() {
		// Each active bean gets 100 units of progress. With 3 active beans the scale is 300.
		setProgressScale(numActive * 100);
		numCompleted = 0;
		preStart();
		if (TransformFactory.instance().numTransforms() > 1) {
			// Only the first bean is started here. The chain built by linkTransforms carries the
			// run on to the later beans.
			Transform t = TransformFactory.instance().getTransform(1);
			t.start();
		}
		Output.dbg("All Transforms complete.");
		postStart();
	}
	/**
	 * If for some reason the Transform list is empty or the last Transform has been completed,
	 * then no subsequent closed events will happen.  This method can be called to do any
	 * necessary cleanup before exiting.
	 * @return boolean true if all Transforms are closed.
	 */
	private boolean areAllTransformsCompleted() {
		TransformFactory tf = TransformFactory.instance();
		boolean ret = true;
		for (int i = 1; i < tf.numTransforms(); i++) {
			Transform tbean = tf.getTransform(i);
			if (!tbean.isClosed())
				ret = false;
		}
		return ret;
	}
	/**
	 * The Transforms generate events while running.  This method receives those events.
	 * @param e JavaBean PropertyChageEvent, includes infomration about the new and old values
	 * and the type of event.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		Transform bean = (Transform) e.getSource();
		if (e.getPropertyName().equals(Transform.progress)) {
			// Update the UI progress bar
			// If this bean is constant then it doesn't affect the overall toolkit progress
			if (bean.isConst()) {
				return;
			}
			// For example, with one bean finished and the next at 40, progress is 140 out of 300.
			int prog = numCompleted * 100 + ((Integer) e.getNewValue()).intValue();
			setScaledProgress(prog);
			return;
		}
		if (e.getPropertyName().equals(Transform.finished)) {
			if (!bean.isConst()) {
				numCompleted++;
			}
			return;
		}
		if (e.getPropertyName().equals(Transform.started)) {
			currentTransform = bean;
			return;
		}
		if (e.getPropertyName().equals(Transform.closed)) {
			// closed=false counts a window opening; closed=true counts one closing.
			if (((Boolean) e.getNewValue()).booleanValue()) {
				numOpen--;
				if (numOpen <= 0) {
					// Exits only once every open window has closed and every active bean has
					// finished.
					if (numCompleted >= numActive) {
						done();
					}
				}
			} else {
				numOpen++;
			}
			return;
		}
	}
	/**
	 * Test method used for parking unit test code.
	 */
	public void test() {
		TransformUtility.instance().instantiateAll();
		start();
	}
	/**
	 * Return the reference to the Transform that is currently running.  
	 * This might be useful if the Toolkit window were to know which Transform 
	 * it is currently running when a modal dialog box appears.
	 * @return Transform that is currently running.
	 */
	public static Transform getCurrentTransform() {
		return instance().currentTransform;
	}
	/**
	 * Print the command line syntax help.
	 */
	public static void help() {
		Output.out(
			"The XMI Toolkit will run a series of transform beans in the order you specify.");
		Output.out(
			"(If no argument is provided, an user interface window will be shown.)");
		Output.out("Syntax:  Bean1 Bean2(-option1 value -option2 value) Bean3");
		Output.out("A \"?\" instead of a bean will print the settings.");
		Output.out("A \"??\" instead of a bean will include expert settings with a *.");
		Output.out("Example: to convert from Rose to XMI.");
		Output.out("RLoad(-file test.mdl) XSave(-file test.xml)");
		Output.out("");
		Output.out("The following transform beans are available:");
		TransformUtility u = TransformUtility.instance();
		u.instantiateAll();
		u.printAllTransforms(instance().getExpert(), false);
	}
	/**
	 * Always throws after printing, so callers never continue past an error.
	 */
	public static void error(String s) throws ToolkitException {
		Output.out("Toolkit error: " + s);
		Output.out("For help, run again with no parameters.");
		throw new ToolkitException(s);
	}

	// Mutator Methods
	

	public boolean getDebug() {
		return debug;
	}
	public void setDebug(boolean b) {
		boolean tmp = debug;
		debug = b;
		// The debug flag is pushed to UML, ModelToRose and Output before the change event fires.
		UML.instance().setLog(debug);
		ModelToRose.debug = debug;
		Output.setDebug(debug);
		fire("debug", new Boolean(tmp), new Boolean(debug));
	}

	public boolean getExpert() {
		return expert;
	}
	public void setExpert(boolean b) {
		boolean tmp = expert;
		expert = b;
		fire("expert", new Boolean(tmp), new Boolean(expert));
	}

	public String getInstallDir() {
		return installDir;
	}
	public void setInstallDir(String s) {
		String tmp = installDir;
		installDir = s;
		fire("installDir", tmp, installDir);
	}

	public String getLoader() {
		return loader;
	}
	public void setLoader(String s) {
		String tmp = loader;
		loader = s;
		TransformFactory.instance().setCustomLoader(loader);
		fire("loader", tmp, loader);
	}

	public boolean getQuiet() {
		return quiet;
	}
	public void setQuiet(boolean b) {
		boolean tmp = quiet;
		quiet = b;
		Output.setQuiet(quiet);
		fire("quiet", new Boolean(tmp), new Boolean(quiet));
	}

	public boolean getSaveMemory() {
		return saveMemory;
	}
	public void setSaveMemory(boolean b) {
		boolean tmp = saveMemory;
		try {
			// If UML rejects the change, the field stays as it was and no event fires.
			UML.instance().setSaveMemory(b);
			saveMemory = b;
			fire("saveMemory",new Boolean(tmp), new Boolean(saveMemory));
		} catch (UMLException e) {
			Output.exc(e);
		}
	}

	public String getVersion() {
		return version;
	}
	/**
	 * Exists because the "version" PropertyDescriptor needs a write method.
	 */
	public void setVersion(String s) {
		Output.out("-version is " + version + " and cannot be set.");
	}

}
