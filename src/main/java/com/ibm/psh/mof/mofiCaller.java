package com.ibm.psh.mof;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 Compiles a class if needed, then calls one of its static methods by reflection.

 Command is "className.methodName [args ...]".

 "!" prefix on the class name suppresses compile.
 "#command" after the method spec runs that command instead of the compile.

 Arguments are separated by whitespace and passed as one String[].
*/

class mofiCaller 
{
mofiShell mf;

mofiCaller (final mofiShell mfsh)
	{
	mf = mfsh;
	}

/**
 @return 0=ok,
 	<br>1=source not found, when the second parameter is true, 
 	<br>-1=exec failed,
 	<br>-3=error reading the process output,
 	<br>else the exit status of the compile
*/

int checkCompile (final String simpleClassName, final boolean supressCompile)
	{
	String cmd = simpleClassName;
	if (supressCompile)
		{
		final String sourceFname = simpleClassName + ".java";
		final String classFname = simpleClassName + ".class";
		final File sourceFile = new File(sourceFname);

		if ( ! sourceFile.exists())
			{
			mf.output("can't find source: " + sourceFname);
			return 1;
			}

		final File classFile = new File(classFname);

		if (classFile.exists())
			if (classFile.lastModified() > sourceFile.lastModified())
				return 0;
			// else if changed date, compile below
			
		cmd = "javac " + sourceFname;
		}

	mf.output(">>>>>>>> please wait, compiling: " + cmd + "...");
	Process prcs;
	int exitstatus = -2;

	try	{
		prcs = Runtime.getRuntime().exec(cmd);
		}
	catch (IOException ex)
		{
		ex.printStackTrace();
		return -1;
		}

	// the output of the process is read from the Process's
	// getInputStream and getErrorStream streams.

	final BufferedReader eis = new BufferedReader(new InputStreamReader(prcs.getErrorStream()));
	final BufferedReader ois = new BufferedReader(new InputStreamReader(prcs.getInputStream()));
	final Vector olines = new Vector();
	final IOException oerr[] = new IOException[1];

	// drain standard output alongside the err output
	final Thread othr = new Thread()
		{
		public void run ()
			{
			try	{
				String s;
				while ((s = ois.readLine()) != null)
					olines.addElement(s);
				ois.close();
				}
			catch (IOException ex)
				{
				oerr[0] = ex;
				}
			}
		};
	othr.start();

	try	{
		// read all err output first
		String str;
		while ((str = eis.readLine()) != null)
			{
			exitstatus = -2;
			mf.output(str);
			}
		eis.close();

		othr.join();
		for (int inxl = 0; inxl < olines.size(); inxl++)
			mf.output((String) olines.elementAt(inxl));
		if (oerr[0] != null)
			throw oerr[0];

		// exit status of javac
		exitstatus = prcs.waitFor();
		}
	catch (Exception ex)
		{
		ex.printStackTrace();
		exitstatus = -3;
		}

	prcs.destroy();

	mf.output(">>>>>>>> ...compile " + (exitstatus == 0? "successful" : "failed"));
	return exitstatus;
	}

/**
 check syntax for 'classname.methodname arg'.
 separate method name, arguments.
 unless the class name starts with "!", runs checkCompile() first,
 then calls the static method.
 <br>No arguments to the method = null parmtypes, values.
 @return 99 for a syntax error in the method spec, else zero.
 @see checkCompile(String, boolean)
*/

int call (String xeq)
	{
	Class parmtypes[] = null;
	Object parms[] = null;
	String simpleClassName = null;

	int inxsharp;	// optional '#' gives the command to run instead of the compile
	boolean supressCompile = true;

	if ((inxsharp = xeq.indexOf('#')) > 0)
		{
		simpleClassName = xeq.substring(inxsharp + 1).trim();
		xeq = xeq.substring(0, inxsharp).trim();
		supressCompile = false;
		}

	// the method spec ends at the first space, before any arguments
	xeq = xeq.trim();
	final int inxspace = xeq.indexOf(' ');
	final int lastdot = (inxspace < 0 ? xeq : xeq.substring(0, inxspace)).lastIndexOf('.');

	if (lastdot < 0)
		{
		mf.output("syntax: className.methodName [arg1 [arg2...]]");
		return 99;
		}

	String clsname = xeq.substring(0, lastdot).trim();
	String mthnam = xeq.substring(lastdot + 1).trim();

	if (supressCompile)
		simpleClassName = clsname;

	if (clsname.startsWith("!"))
		// ! says do not compile
		clsname = clsname.substring(1);
	else
		switch (checkCompile(simpleClassName, supressCompile))
			{
			case 0:
				break;
			default:
				// compile failed: do not call
				return 0;
			}

	int inpt;
	if ((inpt = mthnam.indexOf(' ')) > 0)
		{
		StringTokenizer stok = new StringTokenizer(mthnam.substring(inpt + 1));
		mthnam = mthnam.substring(0, inpt);
		// at present, limited to only a list of string values.
		final int ntok = stok.countTokens();
		final String sargs[] = new String[ntok];
		for (int inxtok = 0; stok.hasMoreTokens(); )
			{
			sargs[inxtok++] = stok.nextToken();
			}

		parmtypes = new Class[1];
		parmtypes[0] = stringArrayClass != null ? stringArrayClass
			: (stringArrayClass = classForName("[Ljava.lang.String;"));
		parms = new Object[1];
		parms[0] = sargs;
		}

	System.gc();

	try	{
		final Class cl = Class.forName(clsname);

		final Method m = cl.getMethod(mthnam, parmtypes);	// can't be private

		m.invoke(null,parms);
		}
	catch (ClassNotFoundException ex)
		{
		mf.output("could not find class: " + clsname);
		}
	catch (NoSuchMethodException ex)
		{
		mf.output("no such method: " + clsname + '.' + mthnam 
			+ (parmtypes == null ? "()" : "(String[])"));
		}
	catch (IllegalAccessException ex)
		{
		mf.output("could not access: " + clsname + "." + mthnam);
		}
	catch (InvocationTargetException ex)
		{
		ex.getTargetException().printStackTrace();
		}

	return 0;
	}

static Class stringArrayClass;

static Class classForName (final String name)
	{
	try	{	return Class.forName(name); }
	catch (ClassNotFoundException ex)
		{	throw new NoClassDefFoundError(ex.getMessage()); }
	}
}
