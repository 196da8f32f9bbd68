package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;

/**
 * Called by TreeTraverse walks for each element, before and after its children.
 */
public interface Visitor {

	void acceptPre(Id id);

	void acceptPost(Id id);
}
