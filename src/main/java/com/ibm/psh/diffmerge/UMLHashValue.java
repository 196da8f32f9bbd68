package com.ibm.psh.diffmerge;

import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;

/**
 * UMLHashValue
 * <p>Hash values of the UML metamodel items (types, properties, links) that IdInfo sums up.
 * Each value is fixed for an item, differs between items, and is never 0.
 */
public class UMLHashValue
{
	public static long getUMLHashValueFromType(Type type)
	{	return hash("T:" + type.getFullName());}

	public static long getUMLHashValueFromProperty(Property prop)
	{	return hash("P:" + prop.getFullName() + ":" + prop);}

	public static long getUMLHashValueFromLink(Link link)
	{	return hash("L:" + link.getFullName() + ":" + link);}

	/**
	 * 64-bit FNV-1a of the text, kept positive and non-zero.
	 */
	private static long hash(String s)
	{
		long h = 0xcbf29ce484222325L;
		for (int i = 0; i < s.length(); i++)
		{
			h ^= s.charAt(i);
			h *= 0x100000001b3L;
		}
		h = (h >>> 8) & 0xffffffffffffL;	// leaves room for sums
		return h == 0 ? 1 : h;
	}
}
