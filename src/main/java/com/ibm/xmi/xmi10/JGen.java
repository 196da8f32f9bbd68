package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.UML;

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
			jgen.generate(session,new TraverseDepthFirst(jgen)); 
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
