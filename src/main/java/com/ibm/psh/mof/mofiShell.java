package com.ibm.psh.mof;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * mofiShell is the main driver of the MOF Interface.
 * It is instantiated as the shell of the console prompt,
 * or as a handler for a remote client of the server.
 *
 * Commands are read at the prompt of <b>'--> '</b>, or the
 * MORE prompt of <b>'==> '</b> while a line ending in '+'
 * is being continued.
 * A line beginning with '=' or '~' is interpreted as
 * a file name specifier to be executed.
 * Other commands are passed on to mofiEvalXmi and mofiEvalMof.
 *
 * <P>Commands for the MOF script caller ...</p>
 * <ul><b>
 *	<li>call</li>
 *	<li>sep</li>
 *	<li>dflt</li>
 *	<li>debug</li>
 *	<li>log NAME</li>
 * </b></ul>
 *
 * <P>Info functions & commands ...</p>
 * <ul><b>
 *	<li>? -- help</li>
 *	<li>?? -- list of info choices</li>
 *	<li>?f -- free memory</li>
 *	<li>?* and ?# -- threads</li>
 * </b></ul>
 */
public class mofiShell implements Runnable {

	private static mofiShell instance;
	
	protected BufferedReader	in;				// input stream
	protected PrintWriter		out;			// output stream
	protected PrintWriter 		logout;			// log output
	protected Socket 			skt;
	protected boolean 			noisey;			// command should give more output

	protected boolean			optQuit;		// set if '-q'
	protected boolean			noEcho;			// set from '=' file to not echo commands

	protected String			dflt;			// current default
	protected String			holdMore;		// holds continued '+' lines
	protected String			remhost;		// remote host name (with port number)

	protected String			logfile;
	protected String			staSep = "|";	// separator for statement breaks

	protected Vector 			initFiles = new Vector ();

	long 						freemem;
	mofiEvalXmi 				evalXmi;
	mofiEvalMof 				evalMof = new mofiEvalMof (this);
	mofiCaller					caller = new mofiCaller (this);

	static final String SEP = "\u00ff";
	static final String MORE = "+";
	static final String prompt = "--> ";
	static final String promptMore = "==> ";
	static final String promptNoisey = "-->..";
	static final int prlen = prompt.length ();

	static boolean debug;

//	----------------
//	static method --
//	----------------
public static void main (String []args) {
	new mofiShell (args);
}

//	------------------------------------------------
//
//			mofi() eval() pause() pauseDlg() --
//
//	------------------------------------------------
void setLog (String logfile) {

	if (logfile.length () == 0) {
		output ("currently " + (this.logfile == null ?
								"not logging" :
								"logging to: " + this.logfile));
		return;
	}

	if (logout != null) {
		logout.close ();
		output ("log file closed: " + this.logfile);
		this.logfile = null;
		logout = null;
	}

	if (logfile.equals ("."))
		return;

	try {
		logout = new PrintWriter (new FileOutputStream (logfile), true);
	}
	catch (IOException e) {
		System.err.println ("log file open error: " + e);
		return;
	}

	this.logfile = logfile;
	output ("now logging to:  " + this.logfile);
}

/**
 * Method called to get a command evaluation prompt.
 * When not already created, creates the shell instance.
 * @return <b>mofiShell</b> instance
 * @see mofiShell#eval(String)
 */
public static mofiShell mofi () {
	mofiServer.instance ();	// trigger servers to start

	if (instance != null)
		return instance;

	instance = new mofiShell ();
	return instance;
}

/**
 * Method to execute a single line, or
 * a filename command, called from source code.
 * @param cmd String to be evaluated
 */
public static mofiShell eval (String cmd) {
	if (instance == null)
		instance = new mofiShell ();

	if (cmd.startsWith ("=") || cmd.startsWith ("~"))
		instance.doFile (cmd.substring (1));
	else
	if (instance.evalXmi.doit (cmd) == false)
	if (instance.evalMof.doit (cmd) == false)
		System.out.println ("*** Illegal method name");
	
	return instance;
}

/**
 * Method to execute the "browse" command,
 * called from source code.
 */
public static mofiShell browse () {
	if (instance == null)
		instance = new mofiShell ();

	instance.evalXmi.doit ("browse");
	
	return instance;
}

/**
 * Call before going off the deep end.
 * User presses [enter] to continue.
 * Source code is paused.
 */
public static mofiShell pause () {
	return pause (null);
}

public static mofiShell pause (String msg) {
	if (msg == null)
		msg = "Hit [Enter] to continue your program";

	System.out.print ("\n===> " + msg);

	try {
		System.in.read (new byte [1]);
	}
	catch (Exception e) {
		;
	}
	if (instance != null)
		return instance;

	instance = new mofiShell ();
	return instance;
}

/**
 * Call before going off the deep end.
 * User confirms the dialog to continue.
 * Source code is paused.
 */
public static mofiShell pauseDlg () {
	return pauseDlg (null, null);
}

public static mofiShell pauseDlg (Component comp, String msg) {
	
	mofiHelp.pauseDlg (comp, msg);

	if (instance != null)
		return instance;

	instance = new mofiShell ();
	return instance;
}
	
//	-------------------------------
//
//			local routines --
//
//	-------------------------------

/**
 * for the eval() method.
 */
private mofiShell () {
	out = new PrintWriter (System.out, true);
	evalXmi = new mofiEvalXmi (this, null);
}

//	-------------------------------
//	constructor for getting input --
//	-------------------------------
mofiShell (String args []) {
	in = new BufferedReader (new InputStreamReader (System.in));
	out = new PrintWriter (System.out, true);

	String cmd = null;

	for (int i=0; i < args.length; i++)
		switch (args[i].charAt (0)) {
		
		case '+':
			logfile = args[i].substring (1);
			break;

		case '-':
			if (args[i].startsWith ("-q"))
				optQuit = true;
			break;
			
		case  '.':
			if (args[i].equals (".."))
				initFiles.addElement ("==script");
			else
			if (args[i].equals ("."))
				initFiles.addElement ("=script");
			break;

		case '=':
		case '~':
			initFiles.addElement (args[i].replace ('~', '='));
			break;

		case '?':
			mofiHelp.showHelp (true);
			return;
		default:
			cmd = args[i];
		}

	try {
		if (logfile != null)
			logout = new PrintWriter (new FileOutputStream (logfile), true);
	}
	catch (IOException e) {System.err.println ("log file open error: " + e);}

	mofiServer.instance ();		// get servers running
	evalXmi = new mofiEvalXmi (this, cmd);
	
	Thread.currentThread ().setName ("[user prompt]");
	run ();
}

//	--------------------------------
//	constructor for server handler --
//	--------------------------------
mofiShell (Socket skt) {
	this.skt = skt;

	try {
		in = new BufferedReader (new InputStreamReader (skt.getInputStream ()));
		out = new PrintWriter (skt.getOutputStream (), true);

		remhost = skt.getInetAddress ().getHostName ();
		int pt = remhost.indexOf ('.');
		if (pt >= 0)
			remhost = remhost.substring (0, pt);
		
		remhost = "[" + remhost + ", " + skt.getPort () + "]";

		String localhost = InetAddress.getLocalHost ().getHostName ();

		// truncate local host name to no dots
		if ((pt = localhost.indexOf ('.')) >= 0)
			localhost = localhost.substring (0, pt);
			
		output  (localhost + ", " + skt.getLocalPort () + " from port "+ skt.getPort ());
	}

	catch (IOException e) {
		System.err.println ("error creating server handler --" + e.getMessage ());
		return;
	}

	evalXmi = new mofiEvalXmi (this, null);

	Thread t = new Thread (this);
	t.setName (remhost);
	t.start ();
}

//	-------------------------------
//	the above thread "goes" here. --
//	-------------------------------
public void run () {

	if (skt == null) {
		output ();

		if (initFiles.isEmpty () == false) {
			for (int i=0; i < initFiles.size (); i++) {
				String fname = (String)initFiles.elementAt (i);
				if (i > 0)
					output ();

				out.println (fname);
				doFile (fname.substring (1));
			}
			initFiles = null;

			if (optQuit == true) {
				if (logout != null)
					logout.close ();

				System.exit (0);
			}
			output ();
		}
	}
	else
		System.out.print ("          <" + remhost + " accepted>\n" + prompt);

	try {

		String line;
		// an empty line or end of input ends the session
		while ((line = in.readLine ()) != null &&
				line.length () > 0) {

			if (debug) {
				System.out.println ("          <" + line + '>');
				if (skt != null)
					System.out.print (holdMore == null ? prompt : promptMore);

				System.out.flush ();
			}

			char ch = line.charAt (0);

			if (ch == '=' || ch == '~')
				doFile (line.substring (1));
			else
			if (ch == '?')
				info (line);
			else
			if (line.trim ().length () == 0)
				continue;
			else
				runCmd (line);
				
			if (skt == null)
				out.print (holdMore == null ? prompt : promptMore);
			else
				out.println (SEP);

			out.flush ();
		}

		if (skt == null) {
			if (logout != null)
				logout.close ();

			if (mofiServer.listener != null) {
				mofiServer.listener.close ();

				// connect once to the server's own host and port
				new Socket (mofiServer.HOST, mofiServer.PORT);
			}
		}
		else {
			in.close ();
			out.close ();
			skt.close ();

			System.out.print ("          <" + remhost + " dropped>\n" + prompt);
		}
	}

	catch (ConnectException ce)	{;}

	catch (IOException e) {
		e.printStackTrace ();
		if (skt != null)
			try {
				skt.close ();
			}
			catch (IOException x) {;}
	}

	if (skt == null)
		System.exit (0);
}

/**
 * Runs the prompt lines of a script file.
 * A leading '=' or '~' on the name suppresses echo of the commands.
 */
protected int doFile (String fname) {
	boolean oldNoEcho = noEcho;

	if (fname.startsWith ("=") || fname.startsWith ("~")) {
		fname = fname.substring (1);
		noEcho = true;
	}

	File file = new File (fname);
	String bstr;

	int irc = 0;
	BufferedReader fin = null;

	try {
		if (file.exists () == false)
			System.err.println ("File '" + fname + "' does not exist.");
		else
		if (file.canRead () == false)
			System.err.println ("Cannot read file '" + fname + "'");
		else {
			fin = new BufferedReader (new InputStreamReader (new FileInputStream (file)));

			while ((bstr = fin.readLine ()) != null) {
				if (bstr.length () > 0 && bstr.charAt (0) != '\032' &&
							(bstr.startsWith (prompt) ||
							 bstr.startsWith (promptMore))) {

					if (noEcho == false)
						out.println (bstr);

					bstr = bstr.substring (prlen);

					if (bstr.startsWith ("=") || bstr.startsWith ("~")) {
						if (doFile (bstr.substring (1)) != 0) {
							irc = 1;
							break;
						}
					}
					else
					if (runCmd (bstr) != 0) {
						irc = 1;
						break;
					}
				}
			}
		}
	}
	catch (IndexOutOfBoundsException e) {
		System.err.println ("Exception: " + e);
	}
	catch (IOException e) {
		System.err.println ("Exception: " + e);
	}
	finally {
		try {
			if (fin != null)
				fin.close ();
		}
		catch (IOException e) {;}
	
		noEcho = oldNoEcho; 
	}

	return irc;
}

void output (String msg) {

	if (msg == null || noEcho)
		return;

	out.println (msg);

	if (logout != null)
		logout.println (msg);
}

void output () {
	if (skt == null)
		out.print (prompt);
	else
		out.println (SEP);

	out.flush ();
}

/**
 * Evaluates one command from the parsed input.
 * All the connected classes are called through here
 * so that the '=' filename processing will be caught here.
 */
int runCmd (String line) {

	if (logout != null)
		logout.println ((holdMore == null ? prompt : promptMore) + line);

	StringTokenizer stok = new StringTokenizer (line, staSep);

	int irc = 0;

	try {
		while (stok.hasMoreTokens () && irc == 0) {
			String aline = stok.nextToken ();

			if (aline.endsWith (MORE)) {		// continued line

				if (holdMore == null)
					holdMore = "";

				aline = aline.substring (0, aline.length () - 1);

				int ki = aline.length ();
				int k = 0;

				while (k < ki && aline.charAt (k) <= ' ')
					k++;

				holdMore += aline.substring (k);

			}
			else {
				if (holdMore != null) {
					aline = holdMore + aline.trim ();
					holdMore = null;
				}
				else
					aline = aline.trim ();

				if (aline.length () == 0)
					return 0;

				noisey = aline.charAt (0) == '.';
				if (noisey)
					aline = aline.substring (1);

				if (aline.startsWith ("//"))
					return 0;

				if (aline.startsWith ("call ")) {
					caller.call (aline.substring (5));
				}
				else
				if (aline.startsWith ("sep")) {
					if (aline.length () < 5)
						output (staSep);
					else
						staSep = aline.substring (4,5);
				}
				else
				if (aline.startsWith ("debug")) {
					if (aline.length () < 7)
						output ("debug is: " + (debug ? "yes" : "no"));
					else
						debug = aline.substring (6).equals ("yes");
				}
				else
				if (aline.startsWith ("log"))
					setLog (aline.substring (3).trim ());
				else
				if (aline.startsWith ("dflt")) {
					if (aline.length () < 6)
						output (dflt == null ? "(no current dflt)" : dflt);
					else {
						dflt = aline.substring (5);
						if (dflt.equals ("."))
							dflt = null;
					}
				}
				// run the command through the interface
				else
				if (evalXmi.doit (aline) == false)
				if (evalMof.doit (aline) == false)
					output ("*** Illegal method name");
			}
		}
	}
	catch (Throwable e) {
		e.printStackTrace ();
		irc = 1;
	}

	return irc;
}

private void info (String aline) {

	if (aline.length () <= 1) {
		mofiHelp.showHelp (false);
		return;
	}

	if (aline.startsWith ("?x")) {
		evalXmi.doit ("?");
		return;
	}

	if (aline.startsWith ("?m")) {
		evalMof.doit ("?");
		return;
	}

	if (aline.startsWith ("?b")) {
		mofiBrowser.help ();
		return;
	}

	if (aline.equals ("??")) {
		output ("choose one: ?, ?x[mi], ?m[of], ?b[rowse], ?f, ?*, ?#");
		return;
	}

	char opt = (aline + "  ").charAt (1);

	if (opt == 'f') {
		Runtime rt = Runtime.getRuntime ();
		rt.gc ();
		long free = rt.freeMemory ();

		String f = (freemem == 0 ? "-" : String.valueOf (free - freemem));
		output ("freemem: " + free + " (" + f + "), total: " + rt.totalMemory ());
		freemem = free;
	}
	else {
		int r = Character.getNumericValue (opt);
		boolean star = opt == '*';

		int tot = Thread.activeCount ();
		Thread []thds = new Thread [tot];
		tot = Thread.enumerate (thds);

		String me = Thread.currentThread ().getName ();

		for (int i=0; i < tot; i++) {
			if (r >= 0) {
				if (i == r) {
					Thread th = thds[i];
					output ("Thread: " + th.getName () +
							", priority=" + th.getPriority () +
							", grp=" + th.getThreadGroup ().getName () + 
							", " + (th.isAlive () ? "Alive" : "Dead"));
					break;
				}
			}
			else {
				String thn = thds[i].getName ();

				if (thn.charAt (0) != '[') {
					if (star == false)
						continue;
					thn = ' ' + thn;
				}

				output ((i > 9 ? "" : " ") + i + ": " +
						(thn.equals (me) ? ">" : " ") + thn);
			}
		}
	}
}

/**
 * Method getTokens ().
 * Reformat a string into a String array.
 * Tokens are delimited by white space.
 * However, spaces and commas within double quotes
 * do not split a token; the quote characters
 * are kept in the returned tokens.
 */
static String [] getTokens (String str) {
	boolean instring = false;
	char []c = str.toCharArray ();

	for (int i=0; i < c.length; i++) {
		if (c [i] == '\"')
			instring = instring == true ? false : true;
		else
		if (instring) {
			if (c [i] == ' ')
				c [i] = (char) 1;
			else
			if (c [i] == ',')
				c [i] = (char) 2;
		}
	}

	StringTokenizer stok = new StringTokenizer (String.valueOf (c));
	String []res = new String [stok.countTokens ()];
	int i = 0;

	while (stok.hasMoreTokens ())
		res[i++] = stok.nextToken ().replace (((char)1), ' ').replace (((char)2), ',');

	return res;
}
}
