package com.ibm.psh.mof;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * Singleton that accepts callback connections and gives each one its own mofiShell.
 */
public class mofiServer implements Runnable {			// callback listener

    private static mofiServer instance;
    /**
     * The first call creates the instance and starts the listener.
     */
    public static mofiServer instance() {
	if (instance == null) {
	    instance = new mofiServer();

	    // start the callback listener
	    instance.checkListener();
	}
	return instance;
    }


    static ServerSocket listener = null;
    public static int PORT;
    static String HOST = "127.0.0.1";
    static String HOST2;

    /**
     * Binds only while the static listener is unset, so later calls do nothing.
     */
    public int checkListener() {
	int rc = 0;

	if (listener == null) {

	    // fall back to the local host address if HOST cannot be resolved
	    InetAddress bindAddr = null;
	    try {
		bindAddr = InetAddress.getByName(HOST);
	    } catch (IOException e) {
		try {
		    bindAddr = InetAddress.getLocalHost();
		    // HOST is replaced with the local address so it matches the address actually bound.
		    HOST = bindAddr.getHostAddress();
		} catch (UnknownHostException e2) {}
	    }
	    if (bindAddr == null)
		bindAddr = InetAddress.getLoopbackAddress();

	    // create callback server thread
	    try {
		listener = new ServerSocket(mofiClient.DEFAULT_PORT, 50, bindAddr);
		// PORT is read back from the bound socket, not assumed.
		PORT = listener.getLocalPort();
	    } catch (SocketException e) {
		System.err.println("can't start listener socket -- "+e.getMessage());
	    } catch (IOException e) {
		e.printStackTrace();
	    }

	    Thread listenerThread = new Thread(this);
	    listenerThread.start();

	}

	return rc;
    }

    // callback listener

    public void run() {

	Thread.currentThread().setName("[listener,  "+PORT+"]");

	try {
	    while (true) {
		// Each accepted socket goes to a new mofiShell. The loop only ends when accept throws, for
		// example when the listener is closed.
		Socket s = listener.accept();
		new mofiShell(s);
	    }
	} catch (SocketException ex) {
	    // listener socket closed
	} catch (IOException e) {
	    System.err.println("error accepting callback client -- "+e.getMessage());
        }

    }
}
