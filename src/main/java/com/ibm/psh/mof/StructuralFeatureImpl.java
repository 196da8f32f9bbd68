/*
 * Reads a structural feature's scope, type and multiplicity from the XMI Id it wraps, turning
 * missing or unrecognised values into fallbacks rather than errors. scope maps the OWNER_SCOPE
 * property, type resolves the first SF_TYPE link, and multiplicity parses the SF_MULTIPLICITY
 * string into lower and upper bounds. A UMLException from any lookup is printed, and the method
 * then returns its fallback result.
 */
package com.ibm.psh.mof;

import com.ibm.mof.mof11.Classifier;
import com.ibm.mof.mof11.DataType;
import com.ibm.mof.mof11.MOFType;
import com.ibm.mof.mof11.MultiplicityType;
import com.ibm.mof.mof11.RefBaseObject;
import com.ibm.mof.mof11.ScopeType;
import com.ibm.mof.mof11.StructuralFeature;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UMLException;

import java.util.Vector;

/** Implementation of StructuralFeature.<BR><HR>
 */

public class StructuralFeatureImpl
	extends ModelElementImpl
	implements StructuralFeature
{
private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor "
	+"1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\n"
	+"restricted by GSA ADP Schedule Contract with Example Vendor.";

public StructuralFeatureImpl (Id id) {super(id);}

/*
 * Link: type=<idref>
 * Property: multiplicity=<string> default="1..1"
 * Property: ownerScope=?classifier|instance default="instance"
 */

public ScopeType scope ()
	{
	try	{
		String s = id.get(Property.OWNER_SCOPE);
		// Only the exact string "classifier" gives classifier scope; null, "instance" or any other
		// value gives instance scope.
		if ((s != null) && s.equals("classifier"))
			{
			return new ScopeTypeClassifierLevelImpl();
			}
		}
	catch (UMLException ex)
		{
		ex.printStackTrace();
		}
	return new ScopeTypeInstanceLevelImpl();
	}

public Classifier type ()
	{
	try	{
		Vector v = id.get(Link.SF_TYPE,false);
		if (v != null)
			{
			Id id1 = (Id)(v.firstElement());
			if (id1 != null)
				{
				RefBaseObject obj = RefBaseObjectImpl.getRefBaseObject(id1);
				// if encounter dataType labeled enumeration, return special instance
				if ((obj instanceof DataType) && (id1.getType() == Type.ENUMERATION))
					{
					((DataTypeImpl)MOFType.ENUMERATION).id = id1;
					return MOFType.ENUMERATION;
					}
				else
				if (obj instanceof Classifier)
					return (Classifier)obj;
				}
			}
		}
	catch (UMLException ex)
		{
		ex.printStackTrace();
		}
	return null;
	}

public MultiplicityType multiplicity ()
	{
	// A bound the string does not fix stays -1: "1..*" gives lower 1 and upper -1, and an
	// unrecognised "0..*" leaves both at -1.
	long lower = -1L;
	long upper = -1L;
	try	{
		String s = id.get(Property.SF_MULTIPLICITY);
		if (s != null)
			{
			if (s.equals("0..1"))
				{
				lower = 0;
				upper = 1;
				}
			else
			if (s.equals("1") || s.equals("1..1") || s.equals(""))
				{
				lower = 1;
				upper = 1;
				}
			else
			if (s.equals("1..*") || s.equals("1..n"))
				{
				lower = 1;
				}
			}
		else
			{
			// if null, default is equivalent to "1..1"
			lower = 1;
			upper = 1;
			}
		}
	catch (UMLException ex)
		{
		ex.printStackTrace();
		}
	// Ordered is true and unique is false for every feature, whatever the properties say.
	return new MultiplicityTypeImpl(lower, upper,
		true,			// ordered
		false);			// unique
	}
}
