/*
 * Keeps one shared set of IDL primitive type ids inside a package named IDL_DATATYPE in a UML
 * model, so other code can look a type up by its IDL name or test whether an id is one of them.
 * Every id lives in a static field, and createIDLDatatype fills those fields. It either creates
 * the package with its primitives and a boolean enumeration holding true and false attributes, or
 * finds an existing package and matches its children by name. Until it has run, getIdFromType, the
 * getters and getIDLDatatypePackage return null, and initIDLPackage clears only the cached package
 * so the next call searches or builds again.
 */
package com.ibm.xmi.xmi10;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import com.ibm.psh.xmi.UMLException;

import java.util.Vector;

public class IDLUtil {
	private static final String copyright =
	"Licensed Materials-Property of Sample Ltd.\n" +
	"(C) Copyright Sample Ltd. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Sample Ltd.";
	
	/**
	 * Created on the first instance() call and returned unchanged on every later call.
	 */
	private static IDLUtil util = null;
	/**
	 * While non-null, createIDLDatatype returns true at once without touching the model.
	 */
	private static Id IDLDataTypePackageId = null;

	private static Id anyId;
	private static Id booleanId;
	private static Id charId;
	private static Id doubleId;
	private static Id floatId;
	private static Id intId;
	private static Id longId;
	private static Id longdoubleId;
	private static Id longlongId;
	private static Id octetId;
	private static Id shortId;
	private static Id stringId;
	private static Id unsignedlongId;
	private static Id unsignedlonglongId;
	private static Id unsignedshortId;
	private static Id voidId;
	private static Id wstringId;
	private static Id wcharId;
	/**
	 * Set only when this class creates the package; the branch that finds an existing package does
	 * not assign them.
	 */
	private static Id trueId;
	private static Id falseId;

	private IDLUtil() {
	}

	public static IDLUtil instance() {
		if (util == null) {
			util =  new IDLUtil();
		}

		return util;
	}

	public void initIDLPackage() {
		// The other static ids keep their values until the next createIDLDatatype call overwrites
		// them.
		IDLDataTypePackageId = null;
	}
	
	public boolean createIDLDatatype() {
		// Uses the session as the parent in which the package is found or created.
		return createIDLDatatype(UML.instance().getSession());
	}

	public boolean createIDLDatatype(Id id) {
		boolean ret = true;
		if (IDLDataTypePackageId == null) {
			try {
				Vector v = id.get(Type.PACKAGE,false);
				if (v != null) {
					boolean foundId = false;
					// Takes the first package named IDL_DATATYPE and stops scanning once it is
					// found.
					for (int i=0; i<v.size() && !foundId; i++) {
						Id id2 = (Id)v.elementAt(i);
						String name = id2.get(Property.NAME);
						if (name != null) {
							if (name.equals("IDL_DATATYPE")) {
								IDLDataTypePackageId = id2;
								foundId = true;
							}
						}
					}
				}
				// No matching package exists, so it is built under id with every primitive as a
				// child.
				if (IDLDataTypePackageId == null) {
					IDLDataTypePackageId = id.add(Type.PACKAGE,"IDL_DATATYPE");
					anyId = IDLDataTypePackageId.add(Type.PRIMITIVE,"any");
					charId = IDLDataTypePackageId.add(Type.PRIMITIVE,"char");
					doubleId = IDLDataTypePackageId.add(Type.PRIMITIVE,"double");
					floatId = IDLDataTypePackageId.add(Type.PRIMITIVE,"float");
					intId = IDLDataTypePackageId.add(Type.PRIMITIVE,"int");
					longId = IDLDataTypePackageId.add(Type.PRIMITIVE,"long");
					longdoubleId = IDLDataTypePackageId.add(Type.PRIMITIVE,"long double");
					longlongId = IDLDataTypePackageId.add(Type.PRIMITIVE,"long long");
					octetId = IDLDataTypePackageId.add(Type.PRIMITIVE,"octet");
					shortId = IDLDataTypePackageId.add(Type.PRIMITIVE,"short");
					stringId = IDLDataTypePackageId.add(Type.PRIMITIVE,"string");
					unsignedlongId = IDLDataTypePackageId.add(Type.PRIMITIVE,"unsigned long");
					unsignedlonglongId = IDLDataTypePackageId.add(Type.PRIMITIVE,"unsigned long long");
					unsignedshortId = IDLDataTypePackageId.add(Type.PRIMITIVE,"unsigned short");
					voidId = IDLDataTypePackageId.add(Type.PRIMITIVE,"void");
					wcharId = IDLDataTypePackageId.add(Type.PRIMITIVE,"wchar");
					wstringId = IDLDataTypePackageId.add(Type.PRIMITIVE,"wstring");
					// Boolean is built as an enumeration whose attributes are true and false, not
					// as a primitive.
					booleanId = IDLDataTypePackageId.add(Type.ENUMERATION,"boolean");
					trueId = booleanId.add(Type.ATTRIBUTE,"true");
					falseId = booleanId.add(Type.ATTRIBUTE,"false");
				} else {
					// The boolean enumeration is matched first, and a primitive named boolean,
					// scanned afterwards, replaces it in booleanId.
					v = IDLDataTypePackageId.get(Type.ENUMERATION,false);
					if (v != null) {
						for (int i=0; i<v.size(); i++) {
							Id id2 = (Id)v.elementAt(i);
							if ("boolean".equals(id2.get(Property.NAME))) {
								booleanId = id2;
							}
						}
					}
					// Names absent from the package leave their fields unchanged, which is null on
					// a first run.
					v = IDLDataTypePackageId.get(Type.PRIMITIVE,false);
					if (v != null) {
						for (int i=0; i<v.size(); i++) {
							Id id2 = (Id)v.elementAt(i);
							String name = id2.get(Property.NAME);
							if (name != null) {
								if (name.equals("any")) {
									anyId = id2;
								} else if (name.equals("boolean")) {
									booleanId = id2;
								} else if (name.equals("char")) {
									charId = id2;
								} else if (name.equals("double")) {
									doubleId = id2;
								} else if (name.equals("float")) {
									floatId = id2;
								} else if (name.equals("int")) {
									intId = id2;
								} else if (name.equals("long")) {
									longId = id2;
								} else if (name.equals("long double")) {
									longdoubleId = id2;
								} else if (name.equals("long long")) {
									longlongId = id2;
								} else if (name.equals("octet")) {
									octetId = id2;
								} else if (name.equals("short")) {
									shortId = id2;
								} else if (name.equals("string")) {
									stringId = id2;
								} else if (name.equals("void")) {
									voidId = id2;
								} else if (name.equals("unsigned long")) {
									unsignedlongId = id2;
								} else if (name.equals("unsigned long long")) {
									unsignedlonglongId = id2;
								} else if (name.equals("unsigned short")) {
									unsignedshortId = id2;
								} else if (name.equals("wchar")) {
									wcharId = id2;
								} else if (name.equals("wstring")) {
									wstringId = id2;
								}
							}
						}
					}
				}				
			} catch (UMLException e) {ret = false; e.printStackTrace();}
		}
		return ret;
	}

	public Id getIDLDatatypePackage() {
		return IDLDataTypePackageId;
	}

	/**
	 * Whole-string, case-sensitive match, so "long long" gives longlongId rather than longId; an
	 * unknown name gives null and a null argument throws NullPointerException.
	 */
	public Id getIdFromType(String type) {
		Id id = null;
		if (type.equals("any")) {
			id = anyId;
		} else if (type.equals("boolean")) {
			id = booleanId;
		} else if (type.equals("char")) {
			id = charId;
		} else if (type.equals("double")) {
			id = doubleId;
		} else if (type.equals("float")) {
			id = floatId;
		} else if (type.equals("int")) {
			id = intId;
		} else if (type.equals("long")) {
			id = longId;
		} else if (type.equals("long double")) {
			id = longdoubleId;
		} else if (type.equals("long long")) {
			id = longlongId;
		} else if (type.equals("octet")) {
			id = octetId;
		} else if (type.equals("short")) {
			id = shortId;
		} else if (type.equals("string")) {
			id = stringId;
		} else if (type.equals("unsigned long")) {
			id = unsignedlongId;
		} else if (type.equals("unsigned long long")) {
			id = unsignedlonglongId;
		} else if (type.equals("unsigned short")) {
			id = unsignedshortId;
		} else if (type.equals("void")) {
			id = voidId;
		} else if (type.equals("wchar")) {
			id = wcharId;
		} else if (type.equals("wstring")) {
			id = wstringId;
		}

		return id;
	}
	
	public boolean isPredefined(Id type) {
		boolean ret = false;
		// Reference comparison against eighteen ids, leaving out trueId and falseId; before
		// createIDLDatatype has run every field is null, so isPredefined(null) returns true.
		if (type == anyId ||
		type == booleanId ||
		type == charId ||
		type == doubleId ||
		type == floatId ||
		type == intId ||
		type == longId ||
		type == longdoubleId ||
		type == longlongId ||
		type == octetId ||
		type == shortId ||
		type == stringId ||
		type == unsignedlongId ||
		type == unsignedlonglongId ||
		type == unsignedshortId ||
		type == voidId ||
		type == wstringId ||
		type == wcharId) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Each getter returns its cached static field, which is null until createIDLDatatype has
	 * assigned it.
	 */
	public Id getAny() {
		return anyId;
	}
	
	public Id getBoolean() {
		return booleanId;
	}

	public Id getChar() {
		return charId;
	}
	
	public Id getDouble() {
		return doubleId;
	}
	
	public Id getFloat() {
		return floatId;
	}
	
	public Id getInt() {
		return intId;
	}
	
	public Id getLong() {
		return longId;
	}
	
	public Id getLongDouble() {
		return longdoubleId;
	}
	
	public Id getLongLong() {
		return longlongId;
	}
	
	public Id getOctet() {
		return octetId;
	}
	
	public Id getShort() {
		return shortId;
	}
	
	public Id getString() {
		return stringId;
	}
	
	public Id getUnsignedLong() {
		return unsignedlongId;
	}
	
	public Id getUnsignedLongLong() {
		return unsignedlonglongId;
	}
	
	public Id getUnsignedShort() {
		return unsignedshortId;
	}
	
	public Id getVoid() {
		return voidId;
	}
	
	public Id getWChar() {
		return wcharId;
	}
	
	public Id getWString() {
		return wstringId;
	}
}
