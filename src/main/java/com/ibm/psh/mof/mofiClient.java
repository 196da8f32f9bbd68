package com.ibm.psh.mof;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

/** Socket client that sends command scripts to a server and prints the replies.<BR><HR>
 *
 * <pre>
	Arguments:
	host          server host (default: local host)
	port          numeric port (default: 11111)
	~file ~~file  local script file
	. ..          server-side script
	-q            exit after the scripts instead of reading stdin
	-x commands   evaluate each following argument as a command
</pre>
 */

public class mofiClient
implements Runnable
{
static final int DEFAULT_PORT = 11111;	// if not specified at command-line

private Socket skt;

BufferedReader in;
PrintWriter out;

Thread thrd;

/** Parses the command line, then runs the scripts and the interactive loop,
 or evaluates the commands given after -x.
*/
public static void main (final String[] args)
	{
	String host = null;
	Vector scripts = new Vector();
	int portnumber = DEFAULT_PORT;
	int xeq = 0;
	boolean optQuit = false;

	loop:
	for (int inx = 0; inx < args.length; inx++)
		{
		final String arg = args[inx];
		switch (arg.charAt(0))
			{
			default:
				if (Character.isDigit(arg.charAt(0)))
					{
					if (arg.indexOf('.') == -1)
						portnumber = Integer.parseInt(arg);	 //may be numeric port
					else
						host = arg;
					}
				else
					host = arg;
				break;

			case '~':
				{
				final String lfname = getFname(arg);
				if (lfname != null)
					scripts.addElement(lfname);	// local file name
				}
				break;

			case '.':
				if (arg.equals("."))
					scripts.addElement("=script");
				else
				if (arg.equals(".."))
					scripts.addElement("==script");
				break;

			case '-':
				if (arg.startsWith("-q"))
					{
					// exit after the scripts
					optQuit = true;
					break;
					}
				if (arg.startsWith("-x"))
					{
					// after this, all args are taken to be commands,
					// and are written to socket, reply written to std out
					xeq = inx + 1;
					break loop;
					}
				}
		}
	
	if (xeq == 0)
		new mofiClient(host, portnumber, optQuit).cmdLoop(scripts, optQuit);
	else
		{
		instX = new mofiClient(host, portnumber, false);
		if (instX.in == null)
			return;
		for (int inx = xeq; inx < args.length; inx++)
			System.out.println("eval ===>\n" + eval(args[inx]));
		term();
		System.out.println("term ===<>");
		}
	}

mofiClient (final String host, final int portnumber, final boolean optQuit)
	{
	try	{
		// connect to local/host port
		if (host != null)
			skt = new Socket(host, portnumber);
		else
			try	{
				// try port on local host
				skt = new Socket("127.0.0.1", portnumber);
				}
			catch (UnknownHostException ex)
				{
				final String localhostname =
					InetAddress.getLocalHost().getHostName();

				skt = new Socket(localhostname, portnumber);
				}

		in = new BufferedReader(new InputStreamReader(skt.getInputStream()));
		out = new PrintWriter(skt.getOutputStream(), true /* auto flush */);
		}
	catch (IOException ex)
		{
		ex.printStackTrace();
		}
	}


static mofiClient instX;

// prefixes for a local script file name
static final String EQSINGLE = "==";
static final String EQMULTIPLE = "=";

public static String init (final String server)
	{
	instX = new mofiClient(server, DEFAULT_PORT, false);
	if (instX.in == null)
		{
		instX = null;
		return null;
		}
	try	{
		return instX.in.readLine();
		}
	catch (IOException ex)
		{
		ex.printStackTrace();
		return null;
		}
	}

/**
sends a script to the server and returns the reply, connecting first if needed.
*/
public static String eval (final String script)
	{
	String resp = "";
	if (instX == null)
		if ((resp = init(null)) == null) return null;
	try	{
		instX.out.println(script);	// auto flush
		String sg;
		while ((sg = instX.in.readLine()) != null && !(sg.equals("\u00ff")))
			{
			resp += '\n' + sg;
			}
		if (sg == null)
			{
			System.err.println("mofiClient.eval(): connection to server lost");
			return null;
			}
		// strip leading \n
		if (resp.startsWith("\n"))
			resp = resp.substring(1);
		}
	catch (IOException ex)
		{
		ex.printStackTrace();
		return null;
		}
	return resp;
	}

public static void term ()
	{
	instX.cleanup();
	instX = null;
	}



void cmdLoop (final Vector scripts, final boolean optQuit)
	{
	if (in == null)
		return;	// not connected
	final BufferedReader stin = new BufferedReader(new InputStreamReader(System.in));

	try	{
	
		String resp;
		
		// first line is from server
		if ((resp = in.readLine()) != null)
			System.out.println(resp);

		if ( ! scripts.isEmpty())
			{
			for (int inx = 0; inx < scripts.size(); inx++)
				{
				final String script = (String)(scripts.elementAt(inx));
				
				System.out.println("--> " + script);
				
				out.println(script);		// auto flush
				while ((resp = in.readLine()) != null && !resp.equals("\u00ff"))
					System.out.println(resp);
				}

			if (optQuit)
				return;
			}
		
	/* start async message */
		thrd = new Thread(this);
		thrd.start();

	loop:	for (; ; )
			{
			System.out.print("--> ");
			System.out.flush();

			String script = stin.readLine();
			if ((script == null) || (script.length() == 0))
				break;
			if (script.startsWith("<"))
				{
				if ((script = getFname(script)) == null)
					{
					continue loop;
					}
				}

		/* 'receiver' thread ends on the reply to "//": wait for it before any direct line io */
			out.println("//");
			thrd.join();
			thrd = null;

			out.println(script);
			while ((resp = in.readLine()) != null && !resp.equals("\u00ff"))
				System.out.println(resp);
			if (resp == null)
				{
				System.err.println("mofiClient.cmdLoop(): connection to server lost");
				break;
				}

			// receive any async msg
			thrd = new Thread(this);
			thrd.start();
			}
		cleanup();
		}
	catch (IOException ex)
		{
		ex.printStackTrace();
		}
	catch (InterruptedException ex)
		{
		ex.printStackTrace();
		}
	}


/** sends async messages from the server to stdout, until the reply to "//".
 */

public void run ()
	{
	try	{
		// the \u00ff line ends a reply; the only one read here answers cmdLoop's "//"
		String line;
		while ((line = in.readLine()) != null && !line.equals("\u00ff"))
			{
			System.out.println(line);
			}

		if (line == null)
			System.err.println("mofiClient.run(): connection to server lost");
		}
	catch (IOException ex)
		{
		ex.printStackTrace();
		return;
		}
	}

	
/**
return "=" plus the absolute path of the local file, or "==" when the leading
 character is doubled; null if the file cannot be found.
 */

private static String getFname (final String script)
	{
	final String drctn = script.substring(0,1);
	final String fname = script.substring(1);
	final boolean singl = fname.startsWith(drctn);
	final File x = new File(singl? fname.substring(1) : fname);
	if (x.exists())
		return (singl? EQSINGLE : EQMULTIPLE) + x.getAbsolutePath();
	System.err.println("mofiClient.getFname(): cannot find input file " + script);
	return null;
	}

void cleanup ()
	{
	try	{
		if (thrd != null)
			{
			out.println("//");	// ends the 'receiver' thread, as in cmdLoop
			thrd.join();
			}
		skt.close();
		}
	catch (IOException e)
		{System.err.println("mofiClient.cleanup: " + e);}
	catch (InterruptedException e)
		{System.err.println("mofiClient.cleanup: " + e);}
	}
}
