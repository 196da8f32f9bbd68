/*
 * Derives a reference's name and its two association ends from the XMI Id it wraps. referencedEnd
 * resolves that Id itself to an AssociationEnd. exposedEnd takes the first association linked to
 * the Id and returns whichever of its ends is not the referenced one. container is the exposed
 * end's type, and qualifiedName appends name to the container's qualified name. name falls back to
 * the referenced end's type name when no NAME property is set.
 */
package com.ibm.psh.mof;

import com.ibm.mof.mof11.AssociationEnd;
import com.ibm.mof.mof11.Namespace;
import com.ibm.mof.mof11.Reference;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.UMLException;

import java.util.Vector;

/** Implementation of Reference.<BR><HR>
 */

public class ReferenceImpl
	extends StructuralFeatureImpl
	implements Reference
{
private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor "
	+"1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\n"
	+"restricted by GSA ADP Schedule Contract with Example Vendor.";

public ReferenceImpl (Id id)
	{
	super(id);

	}

public String name ()
	{
	try	{
		String s = id.get(Property.NAME);
		if ((s == null) || s.equals(""))
			{
			// default name is based on type name
			String sType = referencedEnd().type().name();
			// The default lower-cases only the first character, so a type named "OrderLine" gives
			// the name "orderLine".
			char ch = Character.toLowerCase(sType.charAt(0));
			s = (new StringBuffer(String.valueOf(ch)).append(sType.substring(1))).toString();
			}
		return s;
		}
	catch (UMLException ex)
		{
		ex.printStackTrace();
		return null;
		}
	}

public String [] qualifiedName ()
	{
	Namespace ns = container();
	if (ns == null)
		return new String [] { name() };
	// With a container qualified as ["model","Order"] and the name "customer", the result is
	// ["model","Order","customer"].
	String [] container = ns.qualifiedName();
	int len = container.length;
	String [] s = new String [len + 1];
	System.arraycopy(container, 0, s, 0, len);
	s[len] = name();
	return s;
	}

public Namespace container ()
	{
	AssociationEnd end = exposedEnd();
	return (end == null) ? null : end.type();
	}

public AssociationEnd referencedEnd ()
	{
	return (AssociationEnd)(RefBaseObjectImpl.getRefBaseObject(id));
	}

public AssociationEnd exposedEnd ()
	{
	try	{
		Vector v = id.get(Link.AE_ASSOCIATION,false);
		if (v != null)
			{
			// only the first linked association is used
			Id id1 = (Id)(v.elementAt(0));
			if (id1 != null)
				{
				AssociationImpl assn = (AssociationImpl)(RefBaseObjectImpl.getRefBaseObject(id1));
				// The ends are compared with ==, so a match needs the very object that
				// getRefBaseObject returns for this reference's id; if neither end matches, null
				// is returned.
				if (assn.firstEnd() == referencedEnd())
					return assn.secondEnd();
				if (assn.secondEnd() == referencedEnd())
					return assn.firstEnd();
				}
			}
		}
	catch (UMLException ex)
		{
		ex.printStackTrace();
		}
	return null;
	}
}
