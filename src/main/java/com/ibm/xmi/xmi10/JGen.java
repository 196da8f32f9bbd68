package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.util.Vector;

public class JGen  extends DefaultTransform {
	private static final String copyright =
	"Licensed Materials-Property of Sample Ltd.\n" + 
	"(C) Copyright Sample Ltd. 1999-All Rights Reserved.\n" + 
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" + 
	"restricted by GSA ADP Schedule Contract with Sample Ltd.";

	public void init() {
	}

	public JGen() {
		super();
		init();
	}

	/**
	 * postStart always runs, because any exception from generation is reported through Output and
	 * caught here.
	 */
	public void start() {
		this.preStart();
		try {
			Id session = UML.instance().getSession();
			JGenVisitor jgen = new JGenVisitor(false,false,false,false,"Vector");
			// A loaded unit's package is a top-level item of the session as well as inside its
			// model, so only the items no namespace owns are walked.
			Vector tops = session.get(Type.ALL,false);
			if (tops!=null) for (int i=0; i<tops.size(); i++) {
				Vector owner = ((Id)tops.elementAt(i)).get(Link.NAMESPACE,false);
				if (owner==null || owner.isEmpty())
					jgen.generate((Id)tops.elementAt(i),new TraverseDepthFirst(jgen));
			}
		} catch (Exception e) {
			Output.exc(e);
		}
		this.postStart();
	}

	/**
	 * Tells the framework this transform is not const.
	 */
	public boolean isConst() {
		return false;
	}
}
