/*
 * Creates, queries, filters and deletes model objects (Id instances), with factory mapping each
 * Type to the singleton Construct subclass that handles it. add builds a new Id and either
 * registers it with the Session or ties it to a parent through the containment link
 * MetamodelManager reports, optionally with the inverse container link. getType(Id, Type, boolean)
 * gathers containees through those same links, demand-loading children when recursing, and delete
 * reuses that walk to cascade removal through Session, Relationships, Id and Properties.
 * checkCriteria validates the criteria layout that filterCriteria assumes without checking. State
 * lives in the shared singletons Relationships, Properties, Session, Model and MetamodelManager,
 * not in Construct itself.
 */
package com.ibm.eom;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The base class reports no type of its own; methods that need a type read it from
 * id.getConstruct(), so they behave the same on whichever singleton they are called.
 */
class Construct
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n(C) Copyright Example Vendor 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.";

	public Construct()
	{}

	/**
	 * Create a new construct of a specified type. Add it to the specified id using the
	 * appropriate relation. If extensionName is null, and type is Extension, the name
	 * will not be set.
	 */
	public Id add(Id id, Type type, String extensionName, boolean canCreateInverse) throws ModelException
	{
		// factory returns null for any type it does not list, Type.ALL included, and that case is
		// reported as an internal error rather than a bad argument.
		Construct c = factory(type);

		if(c == null)
		{
			if(Model.instance().getLog())
				System.out.println("Internal error: can't make type "+type);

			throw new InternalErrorException();
		}

		// The new Id wraps the singleton construct for the requested type.
		Id nid = new Id(c);

		// Identity comparison: only the exact session id object makes the new object a top-level
		// Session entry with no containment links.
		if(id == Relationships.instance().getSessionId())
			Session.instance().add(nid);
		else
		{
			MetamodelManager mm = MetamodelManager.instance();
			Type t = id.getConstruct().getType();
			// Looks up the link by which the parent's type t contains the new type; null means no
			// containment is defined for this pair.
			Link contained = mm.getContainedLink(type, t);

			if (contained == null)
				throw new NoContainLinkException(id);
			else
			{
				try
				{
					// The container link is optional; when it is null only the one-way containment
					// link is created.
					Link container = mm.getContainerLink(type, t);

					/* Add the containment link to contain the construct.
					 */
					Relationships.instance().add(id, contained, nid);

					/* Create the container link if it exists and the caller allows the inverse link.
					 */
					if ((container != null) && canCreateInverse)
					{
						// The inverse link points from the child back to the parent and is skipped
						// when the caller passes canCreateInverse as false.
						Relationships.instance().add(nid, container, id);
					}
				}
				catch(ModelException ex)
				{
					// A ModelException from either add is replaced by InternalErrorException; the
					// original exception is not passed on.
					if(Model.instance().getLog())
						System.out.println("Internal error: containment and container roles are messed up.");

					throw new InternalErrorException();
				}
			}
		}

		/* Set the extension name if type==Extension and non-null string passed in.
		 */
		if ((extensionName != null) && (type == Type.EXTENSION))
			Properties.instance().setProperty(nid, Property.EXTENSION_NAME, extensionName);

		// The caller receives the new Id whether it went to the Session or under a parent.
		return(nid);
	}

	// Find extension objects which are to be deleted.
	// The method checks the IXT Data associations between
	// an object and its extensions.
	//
	// For each such extension the EXTENSION_DELETE flag is checked,
	// as this flag indicates that the extension object is to
	// be deleted.
	// If the flag is set to "true" then the extension is inserted
	// into the vector.
	private void addExtensionObjects(Id id, Vector deletedIds)
	{
		Vector extensionIds = null;
		try
		{
			// A ModelException from the lookup is swallowed, leaving extensionIds null so the
			// method returns without adding anything.
			extensionIds = Relationships.instance().get(id, Link.IXT_DATA, false);
		}
		catch(ModelException me)
		{

		}
		if(extensionIds == null)
			return;
		Enumeration exts = extensionIds.elements();
		while(exts.hasMoreElements())
		{
			Id exts_id = (Id)exts.nextElement();
			String extDel = Properties.instance().getProperty(exts_id, Property.EXTENSION_DELETE);
			// The test is null-guarded and case-sensitive, so an unset property or "TRUE" keeps
			// the extension out of the list.
			if(extDel != null && extDel.equals("true"))
			{
				// Add extension object to be deleted.
				deletedIds.addElement(exts_id);
			}
		}
		return;
	}

	/**
	 * Walks the criteria as consecutive groups: a Property then a String, a Link then an Id, or
	 * otherwise three Strings; any other element, or a group cut short by the end, returns false.
	 * For example [p, "v", l, id, "a", "b", "c"] steps crit 0, 2, 4, 7 and returns true, while [p]
	 * fails at once. An empty vector returns true.
	 */
	public boolean checkCriteria(Vector criteria)
	{
		for(int crit = 0; crit < criteria.size(); crit++)
		{
			if(criteria.elementAt(crit) instanceof Property)
			{
				// A Property or Link in the last slot has no value after it.
				if((crit+1) == criteria.size())
					return(false);
				else if(!(criteria.elementAt(crit+1) instanceof String))
					return(false);
				// Skips the value so the loop's own increment lands on the next group's head.
				crit++;
			}
			else if(criteria.elementAt(crit) instanceof Link)
			{
				if((crit+1) == criteria.size())
					return(false);
				else if(!(criteria.elementAt(crit+1) instanceof Id))
					return(false);
				crit++;
			}
			else
			{
				if(!(criteria.elementAt(crit) instanceof String))
					return(false);
				else if((crit+2) >= criteria.size())
					return(false);
				else if(!(criteria.elementAt(crit+1) instanceof String))
					return(false);
				else if(!(criteria.elementAt(crit+2) instanceof String))
					return(false);
				crit += 2;
			}
		}

		return(true);
	}

	/**
	 * Collects loaded containees and flagged extensions, puts id first, then strips each from
	 * Session, Relationships, Id records and Properties and marks it deleted. Objects still linked
	 * to any of them are deleted afterwards by recursion, and their results are merged into the
	 * returned vector.
	 */
	public Vector delete(Id id) throws ModelException
	{
		// Cut off links, delete cascade
		Vector deletedIds = getDeletedIds(id);
		// getDeletedIds gives null for an unloaded id or one with no live containees, so the list
		// starts empty.
		if(deletedIds == null)
			deletedIds = new Vector();

		addExtensionObjects(id,deletedIds);

		// Finally delete the passed id
		deletedIds.insertElementAt(id, 0);

		Enumeration en = deletedIds.elements();
		Vector extraDeleted = new Vector();

		while(en.hasMoreElements())
		{
			Id link = (Id)en.nextElement();
			//let the Session know that it's been deleted
			Session.instance().remove(link);

			// Delete all links between object and all other model objects
			// that still exist, and put these links in extraDeleted.
			// There should not be any links left on a deleted object.
			Vector connectedObjects = Relationships.instance().remove(link);
			// If extraDeleted contains any objects then they
			// must be deleted later on.
			if(connectedObjects != null)
			{
				// Connected objects are only collected here, so deletedIds is not extended while
				// it is being enumerated.
				for(int i=0;i<connectedObjects.size();i++)
				{
					// Store connected objects.
					extraDeleted.addElement(connectedObjects.elementAt(i));
				}
			}
			// Delete the id record and all property records
			Id.remove(link);
			Properties.instance().remove(link);
			// Then set deleted to true
			link.setDeleted(true);
		}

		// go through extra deleted, and if one isn't already marked deleted, delete it
		for(int i = 0; i < extraDeleted.size(); i++)
		{
			Id extra = (Id)extraDeleted.elementAt(i);
			// setDeleted(true) above marks every processed Id, so this check skips objects already
			// deleted in this or an earlier pass and keeps the recursion from revisiting a cycle
			// of links.
			if(!extra.isDeleted())
			{
				Vector removedIds = delete(extra);

				if(removedIds != null)
				{
					// The contains check keeps ids reported by several recursive calls from
					// appearing twice in the result.
					for(int j = 0; j < removedIds.size(); j++)
						if(!deletedIds.contains(removedIds.elementAt(j)))
							deletedIds.addElement(removedIds.elementAt(j));
				}
			}
		}

		return(deletedIds);
	}

	/**
	 * Compares type by identity against each listed constant in turn and returns that construct's
	 * singleton, so Type values must be shared instances. Unlisted values, including Type.ALL,
	 * fall through to null.
	 */
	public static final Construct factory(Type type)
	{

		if(type == Type.ATTRIBUTE) {
			return EOMAttribute.instance();
		} else if(type == Type.INTERFACE) {
			return EOMInterface.instance();
		} else if(type == Type.BOINTERFACE) {
			return EOMBointerface.instance();
		} else if(type == Type.KEY_INTERFACE) {
			return EOMKeyInterface.instance();
		} else if(type == Type.COPY_INTERFACE) {
			return EOMCopyInterface.instance();
		} else if(type == Type.HOME_INTERFACE) {
			return EOMHomeInterface.instance();
		} else if(type == Type.DOINTERFACE) {
			return EOMDointerface.instance();
		} else if(type == Type.BOIMPL_INTERFACE) {
			return EOMBoimplInterface.instance();
		} else if(type == Type.DOIMPL_INTERFACE) {
			return EOMDoimplInterface.instance();
		} else if(type == Type.HOME_IMPL_INTERFACE) {
			return EOMHomeImplInterface.instance();
		} else if(type == Type.POINTERFACE) {
			return EOMPointerface.instance();
		} else if(type == Type.MODULE) {
			return EOMModule.instance();
		} else if(type == Type.INTERFACE_SOURCE) {
			return EOMInterfaceSource.instance();
		} else if(type == Type.PARAMETER) {
			return EOMParameter.instance();
		} else if(type == Type.SCOPE) {
			return EOMScope.instance();
		} else if(type == Type.MODULE_SOURCE) {
			return EOMModuleSource.instance();
		} else if(type == Type.MOIMPL_INTERFACE) {
			return EOMMoimplInterface.instance();
		} else if(type == Type.IDLNAMED_OBJECT) {
			return EOMIdlnamedObject.instance();
		} else if(type == Type.DECLARATOR) {
			return EOMDeclarator.instance();
		} else if(type == Type.OPERATION) {
			return EOMOperation.instance();
		} else if(type == Type.LOCAL_ONLY_INTERFACE) {
			return EOMLocalOnlyInterface.instance();
		} else if(type == Type.COINTERFACE) {
			return EOMCointerface.instance();
		} else if(type == Type.BO) {
			return EOMBo.instance();
		} else if(type == Type.BOIMPL) {
			return EOMBoimpl.instance();
		} else if(type == Type.DO) {
			return EOMDo.instance();
		} else if(type == Type.PLATFORM) {
			return EOMPlatform.instance();
		} else if(type == Type.RAW_SOURCE) {
			return EOMRawSource.instance();
		} else if(type == Type.UUIDREFERENCE) {
			return EOMUuidreference.instance();
		} else if(type == Type.NT) {
			return EOMNt.instance();
		} else if(type == Type.AIX) {
			return EOMAix.instance();
		} else if(type == Type.OS390) {
			return EOMOs390.instance();
		} else if(type == Type.SOLARIS) {
			return EOMSolaris.instance();
		} else if(type == Type.ALL_PLATFORMS) {
			return EOMAllPlatforms.instance();
		} else if(type == Type.TEXT_BLOCK) {
			return EOMTextBlock.instance();
		} else if(type == Type.FILE_CONTENTS) {
			return EOMFileContents.instance();
		} else if(type == Type.EXPANDED_TEMPLATE) {
			return EOMExpandedTemplate.instance();
		} else if(type == Type.DOIMPL) {
			return EOMDoimpl.instance();
		} else if(type == Type.FILE) {
			return EOMFile.instance();
		} else if(type == Type.GENERATED_MOFILE) {
			return EOMGeneratedMofile.instance();
		} else if(type == Type.FILE_REFERENCE) {
			return EOMFileReference.instance();
		} else if(type == Type.SOURCE_SEGMENT) {
			return EOMSourceSegment.instance();
		} else if(type == Type.SYMBOLIC_REFERENCE) {
			return EOMSymbolicReference.instance();
		} else if(type == Type.REFERENCE) {
			return EOMReference.instance();
		} else if(type == Type.GENERATED_FILE) {
			return EOMGeneratedFile.instance();
		} else if(type == Type.BOIMPL_INTERFACE_IMPL) {
			return EOMBoimplInterfaceImpl.instance();
		} else if(type == Type.HOME_IMPL_INTERFACE_IMPL) {
			return EOMHomeImplInterfaceImpl.instance();
		} else if(type == Type.DOIMPL_INTERFACE_IMPL) {
			return EOMDoimplInterfaceImpl.instance();
		} else if(type == Type.KEY_INTERFACE_IMPL) {
			return EOMKeyInterfaceImpl.instance();
		} else if(type == Type.COPY_INTERFACE_IMPL) {
			return EOMCopyInterfaceImpl.instance();
		} else if(type == Type.INTERFACE_IMPL) {
			return EOMInterfaceImpl.instance();
		} else if(type == Type.CLASS_SOURCE) {
			return EOMClassSource.instance();
		} else if(type == Type.METHOD_SOURCE) {
			return EOMMethodSource.instance();
		} else if(type == Type.MOIMPL_INTERFACE_IMPL) {
			return EOMMoimplInterfaceImpl.instance();
		} else if(type == Type.POINTERFACE_IMPL) {
			return EOMPointerfaceImpl.instance();
		} else if(type == Type.ATTRIBUTE_IMPL) {
			return EOMAttributeImpl.instance();
		} else if(type == Type.OPERATION_IMPL) {
			return EOMOperationImpl.instance();
		} else if(type == Type.COINTERFACE_IMPL) {
			return EOMCointerfaceImpl.instance();
		} else if(type == Type.LOCAL_ONLY_INTERFACE_IMPL) {
			return EOMLocalOnlyInterfaceImpl.instance();
		} else if(type == Type.TYPE) {
			return EOMType.instance();
		} else if(type == Type.IMPLEMENTATION_TYPE) {
			return EOMImplementationType.instance();
		} else if(type == Type.INTERFACE_TYPE) {
			return EOMInterfaceType.instance();
		} else if(type == Type.DECLARATOR_TYPE) {
			return EOMDeclaratorType.instance();
		} else if(type == Type.COLLECTION_TYPE) {
			return EOMCollectionType.instance();
		} else if(type == Type.EXTERNAL_CLASS) {
			return EOMExternalClass.instance();
		} else if(type == Type.CONSTANT) {
			return EOMConstant.instance();
		} else if(type == Type.ENUMERATION) {
			return EOMEnumeration.instance();
		} else if(type == Type.EXCEPTION) {
			return EOMException.instance();
		} else if(type == Type.STRUCT) {
			return EOMStruct.instance();
		} else if(type == Type.TYPEDEF) {
			return EOMTypedef.instance();
		} else if(type == Type.UNION) {
			return EOMUnion.instance();
		} else if(type == Type.TYPE_DECLARATOR) {
			return EOMTypeDeclarator.instance();
		} else if(type == Type.ENUM_MEMBER) {
			return EOMEnumMember.instance();
		} else if(type == Type.UTYPE_DECLARATOR) {
			return EOMUtypeDeclarator.instance();
		} else if(type == Type.DECLARATOR_SOURCE) {
			return EOMDeclaratorSource.instance();
		} else if(type == Type.CORBA_TYPE) {
			return EOMCorbaType.instance();
		} else if(type == Type.PACKAGE_INFO) {
			return EOMPackageInfo.instance();
		} else if(type == Type.QUALIFIED_IMPL_TYPE) {
			return EOMQualifiedImplType.instance();
		} else if(type == Type.APP_FAMILY) {
			return EOMAppFamily.instance();
		} else if(type == Type.APPLICATION) {
			return EOMApplication.instance();
		} else if(type == Type.APP_MANAGED_OBJECT) {
			return EOMAppManagedObject.instance();
		} else if(type == Type.EXECUTABLE) {
			return EOMExecutable.instance();
		} else if(type == Type.APP_FAMILY_SOURCE) {
			return EOMAppFamilySource.instance();
		} else if(type == Type.APP_OBJECT) {
			return EOMAppObject.instance();
		} else if(type == Type.CONTAINER) {
			return EOMContainer.instance();
		} else if(type == Type.DLL) {
			return EOMDll.instance();
		} else if(type == Type.DLLPLATFORM_OPTIONS) {
			return EOMDllplatformOptions.instance();
		} else if(type == Type.DLLSOURCE) {
			return EOMDllsource.instance();
		} else if(type == Type.COLUMN) {
			return EOMColumn.instance();
		} else if(type == Type.FKPAIR) {
			return EOMFkpair.instance();
		} else if(type == Type.FKMAP) {
			return EOMFkmap.instance();
		} else if(type == Type.TABLE) {
			return EOMTable.instance();
		} else if(type == Type.DBSCHEMA) {
			return EOMDbschema.instance();
		} else if(type == Type.DBSCHEMA_GROUP) {
			return EOMDbschemaGroup.instance();
		} else if(type == Type.VIEW_COLUMN) {
			return EOMViewColumn.instance();
		} else if(type == Type.VIEW) {
			return EOMView.instance();
		} else if(type == Type.DBSCHEMA_COLUMN) {
			return EOMDbschemaColumn.instance();
		} else if(type == Type.TABLE_VIEW) {
			return EOMTableView.instance();
		} else if(type == Type.DATABASE) {
			return EOMDatabase.instance();
		} else if(type == Type.SQLTYPE) {
			return EOMSqltype.instance();
		} else if(type == Type.DBSCHEMA_SOURCE) {
			return EOMDbschemaSource.instance();
		} else if(type == Type.MO) {
			return EOMMo.instance();
		} else if(type == Type.PO) {
			return EOMPo.instance();
		} else if(type == Type.SCHEMA) {
			return EOMSchema.instance();
		} else if(type == Type.POMAPPING) {
			return EOMPomapping.instance();
		} else if(type == Type.EOMCONTENTS) {
			return EOMEomcontents.instance();
		} else if(type == Type.ROOT) {
			return EOMRoot.instance();
		} else if(type == Type.REPOSITORY) {
			return EOMRepository.instance();
		} else if(type == Type.DIRECTORY) {
			return EOMDirectory.instance();
		} else if(type == Type.EOM) {
			return EOMEom.instance();
		} else if(type == Type.MODEL_INFO) {
			return EOMModelInfo.instance();
		} else if(type == Type.PASCHEMA) {
			return EOMPaschema.instance();
		} else if(type == Type.PAMETHOD) {
			return EOMPamethod.instance();
		} else if(type == Type.PAATTRIBUTE) {
			return EOMPaattribute.instance();
		} else if(type == Type.PASCHEMA_GROUP) {
			return EOMPaschemaGroup.instance();
		} else if(type == Type.PAPARAMETER) {
			return EOMPaparameter.instance();
		} else if(type == Type.PAEXCEPTION) {
			return EOMPaexception.instance();
		} else if(type == Type.SESSION_BEAN) {
			return EOMSessionBean.instance();
		} else if(type == Type.ENTITY_BEAN) {
			return EOMEntityBean.instance();
		} else if(type == Type.EJBCMFIELD) {
			return EOMEjbcmfield.instance();
		} else if(type == Type.EJBCONTROL_DESCRIPTOR) {
			return EOMEjbcontrolDescriptor.instance();
		} else if(type == Type.EJBDEPENDENCY) {
			return EOMEjbdependency.instance();
		} else if(type == Type.EJBENVIRONMENT) {
			return EOMEjbenvironment.instance();
		} else if(type == Type.EJB) {
			return EOMEjb.instance();
		} else if(type == Type.ASSOCIATION) {
			return EOMAssociation.instance();
		} else if(type == Type.ASSOCIATION_END) {
			return EOMAssociationEnd.instance();
		} else if(type == Type.END_ACCESS) {
			return EOMEndAccess.instance();
		} else if(type == Type.END_ACCESS_IMPL) {
			return EOMEndAccessImpl.instance();
		} else if(type == Type.MAPPING) {
			return EOMMapping.instance();
		} else if(type == Type.FEATURE_REFERENCE) {
			return EOMFeatureReference.instance();
		} else if(type == Type.ATTRIBUTE_REFERENCE) {
			return EOMAttributeReference.instance();
		} else if(type == Type.OPERATION_REFERENCE) {
			return EOMOperationReference.instance();
		} else if(type == Type.CHAIN_MAPPING) {
			return EOMChainMapping.instance();
		} else if(type == Type.DATA_TRANSFORMER) {
			return EOMDataTransformer.instance();
		} else if(type == Type.MAPPING_PATTERN) {
			return EOMMappingPattern.instance();
		} else if(type == Type.HOME_KEY_MAPPING) {
			return EOMHomeKeyMapping.instance();
		} else if(type == Type.STRUCT_MAPPING) {
			return EOMStructMapping.instance();
		} else if(type == Type.PARAMETER_REFERENCE) {
			return EOMParameterReference.instance();
		} else if(type == Type.SELECT_MAPPING) {
			return EOMSelectMapping.instance();
		} else if(type == Type.DATA_REFERENCE) {
			return EOMDataReference.instance();
		} else if(type == Type.COMPOSITE_LOCATION) {
			return EOMCompositeLocation.instance();
		} else if(type == Type.TYPE_CONVERTER) {
			return EOMTypeConverter.instance();
		} else if(type == Type.BYTE_STRING_MAPPING) {
			return EOMByteStringMapping.instance();
		} else if(type == Type.EXTENSION) {
			// Type.EXTENSION maps to Extension, the same type add checks before setting
			// EXTENSION_NAME.
			return Extension.instance();
		} else if(type == Type.XMI_EXTENSION) {
			return XMIExtension.instance();
		} else if(type == Type.XMI) {
			return XMI.instance();
		} else if(type == Type.XMI_HEADER) {
			return XMIHeader.instance();
		} else if(type == Type.XMI_DOCUMENTATION) {
			return XMIDocumentation.instance();
		} else if(type == Type.XMI_MODEL) {
			return XMIModel.instance();
		} else if(type == Type.XMI_METAMODEL) {
			return XMIMetamodel.instance();
		} else if(type == Type.XMI_METAMETAMODEL) {
			return XMIMetametamodel.instance();
		} else if(type == Type.XMI_CONTENT) {
			return XMIContent.instance();
		} else if(type == Type.XMI_EXTENSIONS) {
			return XMIExtensions.instance();
		} else if(type == Type.XMI_DIFFERENCE) {
			return XMIDifference.instance();
		} else if(type == Type.XMI_DELETE) {
			return XMIDelete.instance();
		} else if(type == Type.XMI_ADD) {
			return XMIAdd.instance();
		} else if(type == Type.XMI_REPLACE) {
			return XMIReplace.instance();
		}

		// Callers must handle null; add turns it into InternalErrorException.
		return(null);
	}

	/**
	 * Keeps ids whose construct type is identical to type, or all of them for Type.ALL. Null input
	 * gives null, but input with no match gives an empty vector, not null.
	 */
	protected Vector filter(Vector ids, Type type)
	{
		if(ids == null)
			return(null);

		Vector filtered = new Vector();
		Enumeration e = ids.elements();

		while(e.hasMoreElements())
		{
			Id id = (Id)e.nextElement();

			if( (type == Type.ALL) || (type == id.getConstruct().getType()) )
				filtered.addElement(id);
		}

		return(filtered);
	}

	/**
	 * Splits criteria by the layout checkCriteria validates, without its bounds checks, so an
	 * unvalidated vector can throw ArrayIndexOutOfBoundsException. Groups are applied in a fixed
	 * pipeline: Link pairs through filterLinks, then Property pairs through filterProperties, then
	 * String triples through filterSets, each stage working on the previous stage's output.
	 */
	public Vector filterCriteria(Vector ids, Vector criteria)
	{
		Vector linkCrit = new Vector();
		Vector partCrit = new Vector();
		Vector propCrit = new Vector();

		for(int crit = 0; crit < criteria.size(); crit++)
		{
			// Property-value pairs are gathered in partCrit, and the String triples below in
			// propCrit.
			if(criteria.elementAt(crit) instanceof Property)
			{
				partCrit.addElement(criteria.elementAt(crit));
				partCrit.addElement(criteria.elementAt(crit+1));
				crit++;
			}
			else if(criteria.elementAt(crit) instanceof Link)
			{
				linkCrit.addElement(criteria.elementAt(crit));
				linkCrit.addElement(criteria.elementAt(crit+1));
				crit++;
			}
			else
			{
				propCrit.addElement(criteria.elementAt(crit));
				propCrit.addElement(criteria.elementAt(crit+1));
				propCrit.addElement(criteria.elementAt(crit+2));
				crit += 2;
			}
		}

		Vector linkOK = Relationships.instance().filterLinks(ids, linkCrit);
		Vector partOK = Properties.instance().filterProperties(linkOK, partCrit);
		Vector propOK = Properties.instance().filterSets(partOK, propCrit);

		// An empty result becomes null so callers test for null only; a null from filterSets is
		// returned as it is.
		if( (propOK != null) && (propOK.size() == 0) )
			return(null);
		return(propOK);
	}

	/**
	 * To delete an id and all containees, we do the following:
	 *	1. get the children id's
	 *	2. recurse on all loaded children so that their containees are found
	 *	3. append the ids found by the recursion to the children
	 */
	private Vector getDeletedIds(Id id) throws ModelException
	{
		Vector ids = null;

		// An unloaded id yields null, so nothing beneath it is cascaded.
		if(!id.isLoaded())
			return null;

		// Only direct containees are fetched; the recursion is done by hand below so unloaded
		// children stay in the list without their own containees being looked up.
		ids = id.getConstruct().getType(id, Type.ALL, false);
		Vector extra = new Vector();

		if(ids != null)
		{
			// for all loaded ids get their containees to be deleted
			for(int i = 0; i < ids.size(); i++)
			{
				Id nid = (Id)ids.elementAt(i);

				// An unloaded child stays in the list and is deleted itself, but its containees
				// are not gathered.
				if(nid.isLoaded())
				{
					Vector del = nid.getConstruct().getDeletedIds(nid);

					if(del != null)
					{
						for(int j = 0; j < del.size(); j++)
							extra.addElement(del.elementAt(j));
					}
				}
			}

			// Descendants are appended after all direct children: children A and B with
			// grandchildren a1 and b1 give [A, B, a1, b1].
			for(int i = 0; i < extra.size(); i++)
				ids.addElement(extra.elementAt(i));
		}

		return(ids);
	}

	public Type getType()
	{
		// Base answer is null; each subclass returns its own Type constant.
		return(null);
	}

    /**
     * Return a Vector of containees with the specified type
     * (if recurse, this means all containees of containees).
     * This can return null.
     */
    public Vector getType(Id id, Type t, boolean recurse) throws ModelException
    {
    	// ret stays null until some link yields an id, so an object with no containees ends with
    	// null.
    	Vector ret = null;
		Vector linked = null;

		Type mytype = id.getConstruct().getType();
		// Links come from the id's own construct type, not from this instance.
		Vector containedLinks = MetamodelManager.instance().getAllContainedLink(mytype);

		if(containedLinks == null)
			containedLinks = new Vector();

		Enumeration links = containedLinks.elements();

		while(links.hasMoreElements())
		{
			Link link = (Link)links.nextElement();
			linked = Relationships.instance().get(id, link);

			if(linked != null)
			{
				Enumeration linkedIds = linked.elements();

				while(linkedIds.hasMoreElements())
				{
					if(ret == null)
						ret = new Vector();

					ret.addElement(linkedIds.nextElement());
				}
			}
		}

		// Drops deleted ids; an empty or all-deleted result becomes null.
		ret = removeDeleted(ret);

		Vector all = null;
		// filter returns null only for null input, so all is non-null whenever ret is and the
		// additions below always have a vector to append to.
		all = filter(ret, t);

		// Recursion walks every live containee, not only those of type t, so a match nested under
		// a non-matching child is still found; each recursive result is already filtered by t.
		if( (ret != null) && recurse)
		{
			// go through and demand all unloaded ids, and recurse
			Enumeration e = ret.elements();

			while(e.hasMoreElements())
			{
				Id nid = (Id)e.nextElement();

				// Unloaded children are demand-loaded before their containees are read, unlike
				// getDeletedIds, which skips them.
				if(!nid.isLoaded())
					Model.instance().demandLoad(nid);

				Vector moreIds = nid.getConstruct().getType(nid, t, recurse);

				if(moreIds != null)
				{
					Enumeration e1 = moreIds.elements();

					while(e1.hasMoreElements())
						all.addElement(e1.nextElement());
				}
			}
    	}

		// Turns an empty all into null, which filter alone does not do.
		return(removeDeleted(all));
    }

    protected Vector removeDeleted(Vector ret)
    {
		// Never returns an empty vector: null input and a list whose ids are all deleted both give
		// null.
		if(ret == null)
			return(null);

    	Vector nret = new Vector();
    	Enumeration e = ret.elements();

    	while(e.hasMoreElements())
    	{
    		Id id = (Id)e.nextElement();

    		if(!id.isDeleted())
    			nret.addElement(id);
    	}

    	if(nret.size() == 0)
    		return(null);

    	return(nret);
    }
}
