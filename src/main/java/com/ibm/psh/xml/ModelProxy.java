package com.ibm.psh.xml;

import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *  A facility for accessing the model.  Wraps the JavaAPI.
 */
class ModelProxy {
	private static final String copyright =
		"Licensed Materials-Property of Example Corp\n"
			+ "(C) Copyright Example Corp. 1999-All Rights Reserved.\n"
			+ "US Government Users Restricted Rights-Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 *  Constructor
	 */
	public ModelProxy() {
	}

	private JavaAPI api = JavaAPI.getJavaAPI();

	/**
	 * Inserts srcClzId just before the first entry that has it among its superclasses, or appends
	 * it when no entry does. Example: with [B], where B's superclasses include A, adding A gives
	 * [A, B].
	 */
	private void addToClassVector(Id srcClzId, Vector clzVector) {
		if (clzVector.isEmpty()) {
			clzVector.addElement(srcClzId);
		} else {
			int inx = clzVector.size();
			for (int clz = 0; clz < clzVector.size(); ++clz) {
				if (isSuperclass(srcClzId, (Id) clzVector.elementAt(clz))) {
					inx = clz;
					break;
				}
			}
			clzVector.insertElementAt(srcClzId, inx);
		}
	}

	/**
	 *  Determine whether target properties are switched from source properties.
	 */
	private boolean endsSwitched(Id clzId, Id clzId2) {
		Parm tgtId1 = api.getProperty(clzId, Property.TARGET);
		Parm srcId1 = api.getProperty(clzId, Property.SOURCE);
		Parm tgtId2 = api.getProperty(clzId2, Property.TARGET);
		Parm srcId2 = api.getProperty(clzId2, Property.SOURCE);
		if (!isEqual(tgtId1, srcId2) || !isEqual(srcId1, tgtId2)) {
			return false;
		}

		Parm tRole1 = api.getProperty(clzId, Property.TARGET_ROLE);
		Parm sRole2 = api.getProperty(clzId2, Property.SOURCE_ROLE);
		if (!isEqual(tRole1, sRole2)) {
			return false;
		}

		Parm tMult1 = api.getProperty(clzId, Property.TARGET_MULTIPLICITY);
		Parm sMult2 = api.getProperty(clzId2, Property.SOURCE_MULTIPLICITY);
		if (!isEqual(tMult1, sMult2)) {
			return false;
		}

		Parm sRole1 = api.getProperty(clzId, Property.SOURCE_ROLE);
		Parm tRole2 = api.getProperty(clzId2, Property.TARGET_ROLE);
		if (!isEqual(sRole1, tRole2)) {
			return false;
		}

		Parm sMult1 = api.getProperty(clzId, Property.SOURCE_MULTIPLICITY);
		Parm tMult2 = api.getProperty(clzId2, Property.TARGET_MULTIPLICITY);
		return isEqual(sMult1, tMult2);
	}

	/**
	 *  Obtain the aggregations defined in this model, without duplicates.
	 *  @return a collection of Ids
	 */
	public Vector getAssociations(Id clzId) {
		Vector result = new Vector();
		// Only the model's own Id, compared by reference, returns anything. For any other Id the
		// result is empty.
		if (clzId != api.getModelId()) {
			return result;
		} // can only be invoked for a model
		Parm[] list = api.get(clzId, Type.AGGREGATION);
		if (list == null) {
			return result;
		}

		Parm[] assocs = removeDuplicates(list);
		if (assocs == null) {
			return result;
		}
		for (int i = 0; i < assocs.length; ++i) {
			result.addElement(assocs[i].getId());
		}
		return result;
	}

	/**
	 *  Obtain information about associations involving this class.
	 *  Results to be returned in a vector, per link:
	 *	- role name of the other end
	 *	- multiplicity of the other end
	 *	- vector holding the name of the other class
	 *
	 */
	public void getAssocInfo(Id clzId, Vector resultVector) {
		Parm[] childAssoc = removeDuplicates(api.get(clzId, Type.ASSOCIATION));

		if (childAssoc != null) {
			for (int child = 0; child < childAssoc.length; ++child) {
				Id chaId = childAssoc[child].getId();

				// If this is a source of this class, start the list with
				// the role of the target
				if (api.getProperty(chaId, Property.SOURCE).getId() == clzId) {
					putLinkInfoIntoVector(
						chaId,
						Property.TARGET_ROLE,
						Property.TARGET_MULTIPLICITY,
						Property.TARGET,
						resultVector);
				}

				// If this is a target of this class, start the list
				// with the role of the source
				if (api.getProperty(chaId, Property.TARGET).getId() == clzId) {
					putLinkInfoIntoVector(
						chaId,
						Property.SOURCE_ROLE,
						Property.SOURCE_MULTIPLICITY,
						Property.SOURCE,
						resultVector);
				}
			}
		}

		// Unlike the associations above, aggregations are not passed through removeDuplicates
		// here.
		Parm[] childAggr = api.get(clzId, Type.AGGREGATION);
		if (childAggr == null) {
			return;
		}

		for (int child = 0; child < childAggr.length; ++child) {
			Id chaId = childAggr[child].getId();

			// If this is a source (container) of this class, start the list with
			// the role of the target (component)
			if (api.getProperty(chaId, Property.SOURCE).getId() == clzId) {
				putLinkInfoIntoVector(
					chaId,
					Property.TARGET_ROLE,
					Property.TARGET_MULTIPLICITY,
					Property.TARGET,
					resultVector);
			}

			// If this is an association and a target of this
			// class (referenced component), start the list with
			// the role of the source (container)
			if (isAssociation(chaId)
				&& api.getProperty(chaId, Property.TARGET).getId() == clzId) {
				putLinkInfoIntoVector(
					chaId,
					Property.SOURCE_ROLE,
					Property.SOURCE_MULTIPLICITY,
					Property.SOURCE,
					resultVector);
			}
		}
	}

	/**
	 *  Obtain information about attributes of this class
	 *  Resulting data will be put in a vector as follows:
	 *	- attribute name
	 *	- attribute multiplicity
	 *	- vector with:
	 *		- type name
	 *		- (if data type is enumeration) enumeration name
	 *		- (if data type is enumeration) enumeration values
	 */
	public Vector getAttribInfo(Id objId) {
		Vector result = new Vector();
		Parm[] attribs = api.get(objId, Type.LOCAL_ATTRIBUTE);
		if (attribs == null) {
			return result;
		}
		for (int inx = 0; inx < attribs.length; ++inx) {
			Id attribId = attribs[inx].getId();
			result.addElement(api.getProperty(attribId, Property.NAME).getData());
			Parm multiplicity = api.getProperty(attribId, Property.MULTIPLICITY);
			// if we can't locate the multiplicity, default to 1
			if (multiplicity == null) {
				result.addElement("1");
			} else {
				result.addElement(multiplicity.getData());
			}
			Vector typeInfo = new Vector();
			Parm type = api.getProperty(attribId, Property.TYPE);
			typeInfo.addElement(type.getData());
			// Only the exact type "enum" adds the name and literal entries, so the type vector
			// holds either one or three elements.
			if (type.getData().equals("enum")) {
				typeInfo.addElement(api.getProperty(attribId, "ENUM_NAME").getData());
				typeInfo.addElement(api.getProperty(attribId, "ENUM_LITERALS").getData());
			}
			result.addElement(typeInfo);
		}

		return result;
	}

	/**
	 *  Obtain a list of all the classes within this package
	 */
	public Vector getClassesInPackage(Id pkgId) {
		Vector result = new Vector();
		Parm[] list = api.get(pkgId, Type.CLASS);
		if (list == null) {
			return result;
		}

		for (int clz = 0; clz < list.length; ++clz) {
			result.addElement(list[clz].getId());
		}
		return result;
	}

	/**
	 *  Locate a class given its name.
	 */
	public Id getClassId(String clzName) {
		// return an Id, given a class name
		Id srcModel = api.getModelId();
		Vector searchParms = new Vector(2);
		searchParms.addElement(Property.NAME);
		searchParms.addElement(clzName);
		Parm[] modelList = api.get(srcModel, Type.CLASS, searchParms, true);
		if (modelList == null) {
			return null;
		}
		// A name matching more than one class gives null.
		if (modelList.length > 1) {
			return null;
		} else {
			return modelList[0].getId();
		}
	}

	/**
	 * Each element of list is itself a Vector of Ids. Each vector is read from its end backwards,
	 * and the first Id that was already read is returned. Returns null when no Id repeats.
	 * Example: [[A, Root], [B, Root]] reads Root, then A, then Root again, and returns Root.
	 */
	private Id getCommon(Vector list) {
		// get a parent with shared parentage
		// each list is scanned from its end towards its start
		Vector fixedList = new Vector();
		Enumeration parents = list.elements();
		while (parents.hasMoreElements()) {
			Vector myList = (Vector) parents.nextElement();
			for (int i = myList.size() - 1; i >= 0; --i) {
				if (fixedList.contains((Id) myList.elementAt(i))) {
					// a common parent!
					return (Id) myList.elementAt(i);
				} else {
					fixedList.addElement(myList.elementAt(i));
				}
			}
		}
		return null;
	}

	/**
	 *  Obtain the class representing the original base class
	 *  that contains within its heirarchy an entire set of classes.
	 */
	public Id getCommonSuperclass(Id clzId) {
		// get all parents
		Vector parentList = getSuperclasses(clzId, true);
		// With fewer than two direct parents there is nothing to intersect, so null is returned.
		if (parentList.size() < 2) {
			return null;
		}
		Vector preparedList = new Vector();
		Enumeration parents = parentList.elements();
		while (parents.hasMoreElements()) {
			Id next = (Id) parents.nextElement();
			// Each parent contributes its superclass list from the SUPERCLASS relation, but not
			// itself. So a parent is returned only when it also appears in another parent's list.
			preparedList.addElement(getSuperclasses(next, false));
		}
		return getCommon(preparedList);
	}

	/**
	 *  Obtain information about immediate compositions of this class
	 *  Results to be returned in a vector, per composition:
	 *	- role name
	 *	- multiplicity
	 *	- vector of concrete class IDs
	 *
	 */
	public void getCompInfo(Id clzId, Vector resultVector) {
		Parm[] childAggr = api.get(clzId, Type.AGGREGATION);
		if (childAggr == null) {
			return;
		}

		for (int child = 0; child < childAggr.length; ++child) {
			Id chaId = childAggr[child].getId();
			Parm target = api.getProperty(chaId, Property.TARGET);
			// materialization is a unidirectional relationship from source
			// to target. Ignore the association class.
			if (isAssociation(chaId) || target.getId() != clzId) {
				continue;
			}
			Parm role = getSourceEnd(chaId, Property.SOURCE_ROLE);
			// Both checks run before anything is appended, so a skipped aggregation leaves no
			// partial triple behind.
			if (role == null || role.getData().equals("")) {
				continue;
			}
			String tRole = role.getData();

			Parm multip = getSourceEnd(chaId, Property.SOURCE_MULTIPLICITY);
			if (multip == null || multip.getData().equals("")) {
				continue;
			}
			String tMult = multip.getData();

			resultVector.addElement(tRole);
			resultVector.addElement(tMult);
			Id composedId =
				api.getProperty(chaId, Property.SOURCE).getId();

			// getConcreteSubclasses builds a new Vector on each call, so the insert below changes
			// no other list.
			Vector subList = getConcreteSubclasses(composedId);

			// include the composed class itself when it is concrete
			if (!isAbstract(composedId)) {
				// The composed class, when concrete, goes ahead of its concrete subclasses.
				subList.insertElementAt(composedId, 0);
			}

			resultVector.addElement(subList);
		}
	}

	/**
	 *  Obtain classifier in which this role is an attribute of
	 *  this class.
	 */
	public Id getComposedClassifier(Id roleId) {
		Parm clzId = api.getProperty(roleId, Property.SOURCE);
		// If it can't be located, it is probably a type of (non-predefined) data
		// with no connections
		if (clzId == null) {
			return null;
		}
		return clzId.getId();
	}

	/**
	 *  Obtain multiplicity 
	 */
	public String getComposedMultiplicity(Id roleId) {
		Parm multParm = getSourceEnd(roleId, Property.SOURCE_MULTIPLICITY);
		if (multParm == null) {
			return null;
		} else {
			return multParm.getData();
		}
	}

	/**
	 *  Obtain information about this role
	 *  Resulting data will be put in a vector as follows:
	 *	- role name
	 *	- role multiplicity
	 */
	public Vector getComposedRoleInfo(Id clzId) {
		Vector result = new Vector();

		Parm[] immediateList = api.get(clzId, Type.AGGREGATION);
		if (immediateList == null) {
			return result;
		} // should throw an exception

		Parm[] aggrList = removeDuplicates(immediateList);
		if (aggrList == null) {
			return result;
		} // should throw an exception

		for (int inx = 0; inx < aggrList.length; ++inx) {
			Id aggrId = aggrList[inx].getId();
			Parm target = api.getProperty(aggrId, Property.TARGET);
			// materialization is a unidirectional relationship from source
			// to target. Ignore the association class.
			if (isAssociation(aggrId) || target.getId() != clzId) {
				continue;
			}
			// Either value can be null when the role or multiplicity property is missing. Both are
			// always added, so entries stay in pairs.
			result.addElement(getComposedRoleName(aggrId));
			result.addElement(getComposedMultiplicity(aggrId));
		}
		return result;
	}

	/**
	 *  Obtain a full role name list of this role
	 */
	public String getComposedRoleName(Id roleId) {
		Parm role = getSourceEnd(roleId, Property.SOURCE_ROLE);
		if (role == null) {
			return null;
		}
		String roleName = role.getData();
		String className =
			getQualifiedName(
				api.getProperty(roleId, Property.TARGET).getId());
		// Example: source role "items" with target path "M/pkg/Order" gives "pkg.Order.items".
		return className + "." + roleName;
	}

	/**
	 *  Obtain the concrete classes in the inheritance heirarchy of this class
	 *  (we don't want to work with abstract classes, do we?)
	 */
	public Vector getConcreteSubclasses(Id clzId) {
		Vector result = new Vector();

		Parm[] immediateList = removeDuplicates(api.get(clzId, Type.SUBCLASS));
		if (immediateList == null) {
			return result;
		} // should throw an exception

		for (int inx = 0; inx < immediateList.length; ++inx) {
			Id childId = immediateList[inx].getId();
			if (!isAbstract(childId)) {
				result.addElement(childId);
			}
		}
		return result;
	}

	/**
	 *  Obtain Id of all objects of a certain class within a particular model or package
	 *  Results will be put in a vector.
	 */
	public void getConstructs(Id clzId, Type tmpType, Vector result) {
		Parm[] list = api.get(clzId, tmpType);
		if (list == null) {
			return;
		}

		for (int clz = 0; clz < list.length; ++clz) {
			result.addElement(list[clz].getId());
		}
		return;
	}

	/**
	 *  Obtain all of the classes contained within this class
	 */
	public Vector getContainedClasses(Id clzId) {
		Vector result = new Vector();
		Parm[] list = api.get(clzId, Type.CLASS);
		if (list == null) {
			return result;
		}

		for (int clz = 0; clz < list.length; ++clz) {
			result.addElement(list[clz].getId());
		}
		return result;
	}

	/**
	 *  Obtain class in which this aggregation role is an reference to
	 *  @param roleId - the aggregation role to this class
	 */
	public Id getContainerClassifier(Id roleId) {
		Parm clzId = api.getProperty(roleId, Property.TARGET);
		// If it can't be located, it is probably a type of (non-predefined) data
		// with no connections
		if (clzId == null) {
			return null;
		}
		return clzId.getId();
	}

	/**
	 *  Obtain enumeration literals assocaited with the provided datatype.
	 */
	public String[] getEnumLiterals(String datatypeName) {
		// A primitive named "boolean", in any letter case, yields {"true", "false"} without
		// reading the description.
		if (isPrimitive(datatypeName)
			&& datatypeName.equalsIgnoreCase("boolean")) {
			String[] result = { "true", "false" };
			return result;
		}

		if (!isEnum(datatypeName)) {
			return null;
		}

		Id datatypeId = getId(datatypeName);
		if (datatypeId == null) {
			return null;
		}

		// The literals are taken from the description text, split on whitespace by getWordArray.
		Parm tempList = api.getProperty(datatypeId, Property.DESCRIPTION);
		if (tempList == null) {
			return null;
		}

		return getWordArray(tempList.getData());
	}

	/**
	 *  Locate a construct within a model given its  name
	 */
	public Id getId(String name) {

		// A simple name must match exactly one element anywhere in the model. No match and several
		// matches both give null.
		if (name.indexOf(".") == -1) { // a simple name
			Id srcModel = api.getModelId();
			Vector searchParms = new Vector(2);
			searchParms.addElement(Property.NAME);
			searchParms.addElement(name);
			Parm[] modelList =
				api.get(srcModel, Type.ANY, searchParms, true);
			if (modelList == null) {
				return null;
			}
			if (modelList.length > 1) {
				return null;
			} else {
				return modelList[0].getId();
			}
		}
		// a qualified name: look it up by its path
		Id srcModel = api.getModelId();
		// prefix the path with the source model name
		Parm temp = api.getProperty(srcModel, Property.NAME);
		// A qualified name is turned into a path, so "pkg.Order" in model "M" becomes
		// "M/pkg/Order". Every "." is replaced, so a name segment that itself contains a dot
		// cannot be found this way.
		name = name.replace('.', '/');
		name = temp.getData() + "/" + name;
		return api.getId(name);
	}

	/**
	 *  Determine names of the immediate parent classes of this class
	 */
	public Vector getImmediateSuperclasses(Id clzId) {
		Vector result = new Vector();
		Vector temp = getSuperclasses(clzId, true);
		Enumeration clzList = temp.elements();
		while (clzList.hasMoreElements()) {
			Id clz = (Id) clzList.nextElement();
			result.addElement(
				api.getProperty(clz, Property.NAME).getData());
		}
		return result;
	}

	/**
	 *  Obtain *instance* attributes for the given class
	 */
	public Vector getInstanceAttributes(Id objId) {
		Vector result = new Vector();
		Parm[] list = api.get(objId, Type.LOCAL_ATTRIBUTE);
		if (list == null) {
			return result;
		}

		for (int attr = 0; attr < list.length; ++attr) {
			// exclude derived attributes
			if (!isDerived(list[attr].getId())) {
				result.addElement(list[attr].getId());
			}
		}
		return result;
	}

	/**
	 *  Obtain name with initial character converted to lowercase
	 */
	public String getLowerCaseName(Id roleId) {
		Parm name = api.getProperty(roleId, Property.NAME);
		if (name == null) {
			return null;
		}

		// make sure initial character is lowercase
		String modName = name.getData().substring(0, 1).toLowerCase();
		modName += name.getData().substring(1);
		return modName;
	}

	/**
	 *  Obtain the model name
	 */
	public String getModelName() {
		Id modelId = api.getModelId();
		return api.getProperty(modelId, Property.NAME).getData();
	}

	/**
	 *  Obtain multiplicity 
	 */
	public String getMultiplicity(Id id) {
		Parm multParm = api.getProperty(id, Property.MULTIPLICITY);
		if (multParm == null) {
			return null;
		} else {
			return multParm.getData();
		}
	}

	/**
	 *  Obtain name
	 */
	public String getName(Id id) {
		Parm nameParm = api.getProperty(id, Property.NAME);
		if (nameParm != null) {
			return nameParm.getData();
		} else {
			return null;
		}
	}

	/**
	 *  Obtain all classes within this model, ordering them
	 *  according to inheritance relationships
	 */
	public Vector getOrderedClasses(Id clzId) {
		Vector clzVector = new Vector();
		Parm[] unorderedList = api.get(clzId, Type.CLASS);
		return orderClasses(unorderedList);
	}

	/**
	 *  Get packages and models contained within this package or model
	 */
	public Vector getPackagesAndModels(Id id) {
		Vector list = new Vector();
		// Packages come first in the list, then models.
		getConstructs(id, Type.PACKAGE, list);
		getConstructs(id, Type.MODEL, list);
		return list;
	}

	/**
	 *  Obtain packages that contain this package or class.
	 *  Not implemented; always returns an empty vector.
	 */
	public Vector getParentAndContainingPackages(Id id) {
		return new Vector();
	}

	/**
	 *  Obtain fully qualified name lead to the model elemet.
	 */
	public String getQualifiedName(Id clzId) {
		Parm pathName = api.getProperty(clzId, Property.PATH_NAME);
		// now get rid of first occurrence of "/" and replace remaining "/"'s with "."
		int inx = pathName.getData().indexOf("/");
		if (inx == -1) {
			return pathName.getData();
		}
		// return remainder of string, replacing all "/" vs "."
		return pathName.getData().substring(inx + 1).replace('/', '.');
	}

	/**
	 *  obtain references to other classes and information about them
	 *  Results will be put in vector, 4 entries per reference
	 *  object:
	 *	- role name
	 *	- target class Id
	 *	- multiplicity
	 *	- relationship type
	 */
	public Vector getReferences(Id clzId) {
		// Note that there are 4 types of associations to consider:
		//  locally defined source end
		//  locally defined target end
		//  remotely defined source end
		//  remotely defined target end

		// Generate a vector containing four elements per reference:
		//			reference name, class Id, multiplicity and relationship
		//			type. Duplicates are removed from the associations
		//			and aggregations first.
		Vector result = new Vector();
		String tName;
		Parm tempList;

		// There are two occurrences of this class in an association.
		// If this class is part of a defined association, it should
		// be mentioned in a remote aggregation's target, or a local
		// aggregation's source.
		Parm[] immediateList = removeDuplicates(api.get(clzId, Type.ASSOCIATION));
		if (immediateList != null) {
			for (int inx = 0; inx < immediateList.length; ++inx) {
				Id refId = immediateList[inx].getId();

				// properties of the other end, if any
				Property role1 = null;
				Property mult1 = null;
				Property target1 = null;

				Parm source = api.getProperty(refId, Property.SOURCE);

				// assume linked class mentioned first
				if (source != null && source.getId() == clzId) {

					role1 = Property.TARGET_ROLE;
					mult1 = Property.TARGET_MULTIPLICITY;
					target1 = Property.TARGET;
				}

				Parm target = api.getProperty(refId, Property.TARGET);
				// This test runs after the source test. For an association from this class to
				// itself, the source end's properties win and only one entry is produced.
				if (target != null && target.getId() == clzId) {
					role1 = Property.SOURCE_ROLE;
					mult1 = Property.SOURCE_MULTIPLICITY;
					target1 = Property.SOURCE;
				}

				tempList = api.getProperty(refId, role1);
				if (tempList == null) {
					tName = "";
				} else {
					tName = tempList.getData();
				}

				// Entries are appended only when the other end exists, and then all four at once,
				// so the result always grows in groups of four.
				tempList = api.getProperty(refId, target1);
				if (tempList != null) {
					// An empty or missing role falls back to the other class's name with its first
					// letter lowercased. The name is then prefixed with this class's qualified
					// name: role "items" on a class with path "M/pkg/Order" gives
					// "pkg.Order.items".
					if (tName == null || tName.equals("")) {
						tName = getLowerCaseName(tempList.getId());
					}
					tName =
						getQualifiedName(clzId) + "." + tName;
					result.addElement(tName);
					result.addElement(tempList.getId());

					tempList = api.getProperty(refId, mult1);

					if (tempList == null) {
						// A missing multiplicity is reported as "*".
						result.addElement("*");
					} else {
						result.addElement(tempList.getData());
					}
					result.addElement("normal");
				}
			}
		}

		// If this class is part of an aggregation relationship,
		// it should either be mentioned in
		// a remote aggregation's target,
		// or a remote or local association source,
		// or a remote aggregation's source,
		// or a local aggregation's source.
		immediateList = removeDuplicates(api.get(clzId, Type.AGGREGATION));
		if (immediateList != null) {
			for (int inx = 0; inx < immediateList.length; ++inx) {
				Id refId = immediateList[inx].getId();

				// For the sake of brevity, declare the following
				// loop-local variables for additional information.
				Parm role = null;

				Parm source = api.getProperty(refId, Property.SOURCE);
				// assume linked class mentioned first
				if (source != null && source.getId() == clzId) {
					role = api.getProperty(refId, Property.TARGET_ROLE);
					if (role == null) {
						tName = "";
					} else {
						tName = role.getData();
					}

					Parm target =
						api.getProperty(refId, Property.TARGET);
					if (target != null) {
						if (tName.equals("")) {
							tName = getLowerCaseName(target.getId());
						}
						tName =
							getQualifiedName(clzId) + "." + tName;
						result.addElement(tName);
						result.addElement(target.getId());

						role =
							api.getProperty(
								refId,
								Property.TARGET_MULTIPLICITY);
						if (role == null) {
							result.addElement("*");
						} else {
							result.addElement(role.getData());
						}
						// A By Value aggregation owned by this class is reported as "container".
						// An association listed among the aggregations is reported as "normal".
						if (isAssociation(refId)) {
							result.addElement("normal");
						} else {
							result.addElement("container");
						}

					}
				}

				// Only associations are reported from the target side, so a By Value aggregation
				// in which this class is the component adds nothing here. For an association from
				// this class to itself both blocks run, giving two entries.
				if (isAssociation(refId)) {
					Parm target = api.getProperty(refId, Property.TARGET);
					if (target != null && target.getId() == clzId) {
						role = api.getProperty(refId, Property.SOURCE_ROLE);
						if (role == null) {
							tName = "";
						} else {
							tName = role.getData();
						}

						Parm otherSource =
							api.getProperty(refId, Property.SOURCE);
						if (otherSource != null) {
							if (tName.equals("")) {
								tName = getLowerCaseName(otherSource.getId());
							}
							tName =
								getQualifiedName(clzId)
									+ "."
									+ tName;
							result.addElement(tName);
							if (otherSource != null) {
								result.addElement(otherSource.getId());
							}

							role =
								api.getProperty(
									refId,
									Property.SOURCE_MULTIPLICITY);
							if (role == null) {
								result.addElement("*");
							} else {
								result.addElement(role.getData());
							}
							result.addElement("normal");
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 *  Obtain a property of a relationship.  Only the Rose loader sets the source
	 *  role name and multiplicity of an aggregation; one made through the model
	 *  API has neither and keeps its aggregation name and multiplicity instead.
	 */
	private Parm getSourceEnd(Id relId, Property property) {
		if (api.getProperty(relId, Property.SOURCE_ROLE) == null) {
			if (property == Property.SOURCE_ROLE) {
				return api.getProperty(relId, Property.AGGREGATION_NAME);
			}
			if (property == Property.SOURCE_MULTIPLICITY) {
				return api.getProperty(relId, Property.MULTIPLICITY);
			}
		}
		return api.getProperty(relId, property);
	}

	/**
	 *  Obtain static attributes for the given class
	 */
	public Vector getStaticAttributes(Id objId) {
		Vector result = new Vector();

		Parm[] list = api.get(objId, Type.ATTRIBUTE);
		if (list == null) {
			return result;
		}
		/*
		 * This isn't completed yet.
		 */
		for (int attr = 0; attr < list.length; ++attr) {
			Id attribute = list[attr].getId();
			if (!isDerived(attribute) && isStatic(attribute)) {
				result.addElement(list[attr].getId());
			}
		}
		return result;
	}

	/**
	 *  Obtain subclasses of this class
	 */
	public Vector getSubclasses(Id clzId, boolean viaSubclass) {
		Vector result = new Vector();
		if (!viaSubclass) { // follow inheritance relationships
			// Inheritances are read with the subclass as source and the superclass as target, as
			// in getSuperclasses. Subclasses are therefore found by searching for this class's
			// path name as the target.
			Parm pathName = api.getProperty(clzId, Property.PATH_NAME);
			// construct a vector with inheritance
			// target equal to this construct
			Vector searchParms = new Vector(2);
			searchParms.addElement(Property.TARGET);
			searchParms.addElement(pathName.getData());
			Parm[] inheritances =
				api.get(
					api.getModelId(),
					Type.INHERITANCE,
					searchParms,
					false
				);
			if (inheritances == null) {
				return result;
			}

			for (int inx = 0; inx < inheritances.length; ++inx) {
				result.addElement(
					api.getProperty(
						inheritances[inx].getId(),
						Property.SOURCE)
						.getId());
			}
		} else {
			Parm[] unorderedList = api.get(clzId, Type.SUBCLASS);
			if (unorderedList == null) {
				return result;
			}
			// removeDuplicates may return null, which orderClasses turns into an empty Vector.
			result = orderClasses(removeDuplicates(unorderedList));
		}
		return result;
	}

	/**
	 *  Obtain superclasses of this class.
	 */
	public Vector getSuperclasses(Id clzId, boolean viaInheritance) {
		Vector clzVector = new Vector();
		if (viaInheritance) { // follow inheritance relationships
			Parm pathName = api.getProperty(clzId, Property.PATH_NAME);
			// construct a vector with inheritance
			// source equal to this class
			Vector searchParms = new Vector(2);
			searchParms.addElement(Property.SOURCE);
			searchParms.addElement(pathName.getData());
			Parm[] inheritances =
				api.get(
					api.getModelId(),
					Type.INHERITANCE,
					searchParms,
					false
				);
			if (inheritances == null) {
				return clzVector;
			}

			for (int inx = 0; inx < inheritances.length; ++inx) {
				Parm target =
					api.getProperty(inheritances[inx].getId(), Property.TARGET);

				// can be null ...
				if (target != null) {
					clzVector.addElement(target.getId());
				}
			}
		} else {
			Parm[] unorderedList = api.get(clzId, Type.SUPERCLASS);
			if (unorderedList == null) {
				return clzVector;
			}
			clzVector = orderClasses(removeDuplicates(unorderedList));
		}
		return clzVector;
	}

	/**
	 *  Obtain type of something
	 */
	public String getType(Id id) {
		Parm typeParm = api.getProperty(id, Property.TYPE);
		if (typeParm == null) {
			return null;
		} else {
			return typeParm.getData();
		}
	}

	/**
	 * Removes at most one '"' from each end, then splits on whitespace. Example: "\"RED GREEN
	 * BLUE\"" gives {"RED", "GREEN", "BLUE"}. Returns null when nothing is left after removing the
	 * quotes; text of only whitespace gives an empty array instead.
	 */
	private String[] getWordArray(String words) {
		if (words.startsWith("\"")) {
			words = words.substring(1);
		}
		if (words.endsWith("\"")) {
			words = words.substring(0, words.length() - 1);
		}
		if (words.length() == 0) {
			return null;
		}
		StringTokenizer tokenizer = new StringTokenizer(words);
		String[] wordArray = new String[tokenizer.countTokens()];
		int index = 0;
		while (tokenizer.hasMoreTokens()) {
			wordArray[index++] = tokenizer.nextToken();
		}
		return wordArray;
	}

	/**
	 *  See if this model has any defined associations
	 */
	public boolean hasAssociations() {

		// if this model has any defined associations,
		// return true
		if (api.get(api.getModelId(), Type.ASSOCIATION, null,
				true) == null) {
			return false;
		}
		return true;
	}

	/**
	 *  See if this class is an abstract class    
	 */
	public boolean isAbstract(Id clzId) {
		Parm property = api.getProperty(clzId, "isAbstract");
		if (property == null) {
			return false;
		} else if (property.getData().equals("true")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 *  See if this relationship is an association, or an aggregation.
	 *  This method is only valid if we know for a fact that the
	 *  relationship in question is either an association, or an
	 *  aggregation.
	 *  For now, if there is no containment property, then
	 *  assume this is an association.
	 */
	public boolean isAssociation(Id relId) {
		// The relationship counts as an aggregation only when it has a Containment data entry
		// whose value is "By Value", quotes included. Anything else, including no data at all, is
		// treated as an association.
		Vector searchParms = new Vector(2);
		searchParms.addElement("Containment");
		searchParms.addElement("\"By Value\"");
		Parm[] dataList = api.get(relId, Type.DATA, searchParms, true);
		if (dataList == null) {
			return true;
		}
		return false;
	}

	/**
	 *  Determine whether an attribute is derived
	 */
	public boolean isDerived(Id attrId) {
		Parm parm = api.getProperty(attrId, "derived");
		// Only the exact upper-case text "TRUE" marks an attribute derived.
		if ((parm != null) && (parm.getData().equals("TRUE"))) {
			return true;
		}
		return false;
	}

	/**
	 *  Determine whether this data type is an enumeration
	 */
	public boolean isEnum(String datatypeName) {
		Id id = getId(datatypeName);
		if (id == null) {
			return false;
		}
		Parm property = api.getProperty(id, "stereotype");
		if (property == null) {
			return false;
		} else if (property.getData().equals("\"enumeration\"")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Compare two model elements on a property-by-property basis.
	 * Return true if equal, return false if not equal.
	 */
	private boolean isEqual(Id id1, Id id2, Property property) {
		Parm id1_property = api.getProperty(id1, property);
		Parm id2_property = api.getProperty(id2, property);
		// A property missing on both elements counts as equal. One missing counts as different.
		if (id1_property == null && id2_property != null) {
			return false;
		}
		if (id2_property == null && id1_property != null) {
			return false;
		}
		if (id1_property == null && id2_property == null) {
			return true;
		}
		return (id1_property.getData())
			.equals(id2_property.getData());
	}

	/**
	 * Compare two model elements on a sequence of properties.
	 * Return true if properties are equal, return false if not equal.
	 */
	private boolean isEqual(Id id1, Id id2, Vector propList) {
		Enumeration props = propList.elements();
		while (props.hasMoreElements()) {
			Property property = (Property) props.nextElement();
			if (isEqual(id1, id2, property) == false) {
				return false;
			}
		}
		return true;
	}

	private boolean isEqual(Parm id1, Parm id2) {
		if (id1 == null && id2 != null) {
			return false;
		}
		if (id2 == null && id1 != null) {
			return false;
		}
		if (id1 == null && id2 == null) {
			return true;
		}
		// Null data on both sides also counts as equal.
		if (id1.getData() == null && id2.getData() != null) {
			return false;
		}
		if (id2.getData() == null && id1.getData() != null) {
			return false;
		}
		if (id1.getData() == null && id2.getData() == null) {
			return true;
		}
		return (id1.getData()).equals(id2.getData());
	}

	/**
	 *  Determine whether this data type is an primitive
	 */
	public boolean isPrimitive(String datatypeName) {
		Id id = getId(datatypeName);
		if (id == null) {
			return false;
		}
		Parm property = api.getProperty(id, "stereotype");
		if (property == null) {
			return false;
		} else if (property.getData().equals("\"primitive\"")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 *  Return true if passed relationship class can be a duplicate,
	 *  otherwise return false.
	 */
	private boolean isSameAssociation(Id relId1, Id relId2) {

		// Two relationships count as the same when part type and both names match, and then either
		// their ends, roles and multiplicities all match, or their ends mirror each other as
		// endsSwitched checks. A property missing on both sides counts as matching.
		Vector propList = new Vector();
		propList.addElement(Property.PART_TYPE);
		propList.addElement(Property.ASSOCIATION_NAME);
		propList.addElement(Property.AGGREGATION_NAME);

		if (!isEqual(relId1, relId2, propList)) {
			return false;
		}

		propList.removeAllElements();
		propList.addElement(Property.SOURCE);
		propList.addElement(Property.TARGET);
		// Differing ends do not settle it. A relationship declared once from each side is still a
		// duplicate when every end property crosses over.
		if (!isEqual(relId1, relId2, propList)) {
			if (endsSwitched(relId1, relId2)) {
				return true;
			} else {
				return false;
			}
		}

		propList.removeAllElements();
		propList.addElement(Property.SOURCE_ROLE);
		propList.addElement(Property.TARGET_ROLE);
		propList.addElement(Property.SOURCE_MULTIPLICITY);
		propList.addElement(Property.TARGET_MULTIPLICITY);
		if (isEqual(relId1, relId2, propList)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 *  See if this attribute is a static class attribute?    
	 */
	public boolean isStatic(Id clzId) {
		// This has not been implemented yet.
		return false;
	}

	/**
	 *  Determine whether one class is a superclass.
	 */
	public boolean isSuperclass(Id superClzId, Id clzId) {
		Parm[] list = api.get(clzId, Type.SUPERCLASS);
		if (list == null) {
			return false;
		} // should throw an exception

		for (int inx = 0; inx < list.length; ++inx) {
			// Only the same Id object counts. Only the list the SUPERCLASS query returns for clzId
			// is searched.
			if (list[inx].getId() == superClzId) {
				return true;
			}
		}
		return false;
	}

	private Vector orderClasses(Parm[] unorderedList) {
		Vector result = new Vector();
		// A null list gives an empty Vector, so callers never receive null.
		if (unorderedList == null) {
			return result;
		}

		for (int clz = 0; clz < unorderedList.length; ++clz) {
			addToClassVector(unorderedList[clz].getId(), result);
		}
		return result;
	}

	/**
	 * Appends the role name, the multiplicity and a one-element Vector holding the other class's
	 * simple name. Appends nothing when the role or multiplicity is missing or empty, or the other
	 * end is missing, so results can always be read in groups of three.
	 */
	private void putLinkInfoIntoVector(
		Id id,
		Property role,
		Property mult,
		Property target,
		Vector result) {
		Parm tempList = getSourceEnd(id, role);
		if (tempList == null || tempList.getData().equals("")) {
			return;
		}
		String roleName = tempList.getData();
		tempList = getSourceEnd(id, mult);
		if (tempList == null || tempList.getData().equals("")) {
			return;
		}

		String multiplicity = tempList.getData();
		tempList = api.getProperty(id, target);
		if (tempList == null) {
			return;
		}
		Parm otherClass = api.getProperty(tempList.getId(), Property.NAME);
		result.addElement(roleName);
		result.addElement(multiplicity);
		Vector clzList = new Vector(1);
		clzList.addElement(otherClass.getData());
		result.addElement(clzList);
	}

	/**
	 * Keeps the first of each group of duplicates, in input order. A later entry is dropped when
	 * it is the same Id object as a kept entry, or when isSameAssociation matches one. Returns
	 * null, not an empty array, when the input is null or every entry was filtered out, so callers
	 * must test for null. Each entry is compared with all kept ones, so the cost grows with the
	 * square of the length.
	 */
	private Parm[] removeDuplicates(Parm[] list) {
		if (list == null) {
			return null;
		}
		list = removeReferencedAssociations(list);
		if (list == null) {
			return null;
		}

		Vector preClassesVector = new Vector();
		for (int preClzInx = 0; preClzInx < list.length; ++preClzInx) {
			Id preClzId = list[preClzInx].getId();
			boolean listOk = true;

			Enumeration postClasses = preClassesVector.elements();
			while (postClasses.hasMoreElements()) {
				Parm post = (Parm) postClasses.nextElement();
				if (post.getId() == preClzId) {
					listOk = false;
				} else if (isSameAssociation(post.getId(), preClzId)) {
					// This is a duplicate, possibly with switched ends.

					Parm srcRole = api.getProperty(preClzId, Property.SOURCE_ROLE);
					Parm srcMult = api.getProperty(preClzId, Property.SOURCE_MULTIPLICITY);
					Parm tgtRole = api.getProperty(preClzId, Property.TARGET_ROLE);
					Parm tgtMult = api.getProperty(preClzId, Property.TARGET_MULTIPLICITY);

					Parm postId1 = api.getProperty(preClzId, Property.SOURCE);
					Parm postId2 = api.getProperty(preClzId, Property.TARGET);
					listOk = false;
				}
			}
			if (listOk) {
				preClassesVector.addElement(list[preClzInx]);
			}
		}
		// convert to original format
		Parm[] result = new Parm[preClassesVector.size()];
		preClassesVector.copyInto(result);
		return result;
	}

	/**
	 * Drops every relationship whose source or target role begins with "/". Returns null instead
	 * of an empty array when nothing survives, and removeDuplicates passes that null on.
	 */
	private Parm[] removeReferencedAssociations(Parm[] list) {
		Vector preClassesVector = new Vector();
		for (int preClzInx = 0; preClzInx < list.length; ++preClzInx) {
			Id preClzId = list[preClzInx].getId();

			Parm sourceRole = api.getProperty(preClzId, Property.SOURCE_ROLE);
			Parm targetRole = api.getProperty(preClzId, Property.TARGET_ROLE);
			// If either role begins with '/', then ignore this aggregation. 
			
			if ((sourceRole != null && sourceRole.getData().startsWith("/"))
				|| (targetRole != null
					&& targetRole.getData().startsWith("/"))) {
			} else {
				preClassesVector.addElement(list[preClzInx]);
			}

		}
		// Convert to normal array if possible.
		if (preClassesVector.size() == 0) {
			return null;
		}
		Parm[] result = new Parm[preClassesVector.size()];
		preClassesVector.copyInto(result);
		return result;
	}
}
