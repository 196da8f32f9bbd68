/*
 * Walks a model tree through ModelVisitor callbacks, keeping a stack of ancestor ids so each node
 * is classified by its own part type and its parent's. Reaching a project root selects the XML
 * root element, either the shared one or one looked up by project name. A package with no package
 * or class children becomes a BusinessObjectUnit, BOFile and Module chain under that root. A class
 * is registered in ModelToOb's static tables with its parent, grandparent, project root and
 * whether it gets its own file. preAccept and postAccept must pair for each id so the stack
 * follows the nesting.
 */
package com.ibm.psh.rosebridge;

import com.ibm.ivb.ob.util.TString;
import com.ibm.psh.jmod.Id;
import com.ibm.psh.jmod.JavaAPI;
import com.ibm.psh.jmod.Parm;
import com.ibm.psh.jmod.Property;
import com.ibm.psh.jmod.Type;
import com.ibm.psh.roseparser.Util;
import com.ibm.xml.parser.Parent;
import com.ibm.xml.parser.TXElement;

import java.util.Vector;

public class ObFileMapper extends ModelVisitor
{
	private static final String copyright = 
	"Licensed Materials-Property of Examplesoft Ltd.\n" +
	"(C) Copyright Examplesoft Ltd. 1999-All Rights Reserved.\n" +
	"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Current tree depth; printNode indents two spaces per level.
	 */
	private int indent;
	/**
	 * Ancestor stack: index 0 is the outermost visited node, index 1 the project root, and the
	 * last entry is the parent of the node being mapped.
	 */
	private Vector parents = new Vector();

	public ObFileMapper( ModelToOb mapper )
	{
		this.mapper = mapper;
	}
	private JavaAPI api = JavaAPI.getJavaAPI();

	private ModelToOb mapper;
	private TXElement elRoot;
	private String projectName;

	public void preAccept( Id id )
	{
		indent++;

		// mapElement runs before the id is pushed, so getParent inside it returns the node's
		// parent rather than the node itself.
		mapElement( id );
		parents.addElement( id );
	}

	public void postAccept( Id id )
	{
		indent--;
		// removeElement drops the first equal entry, which acts as a pop as long as ids on the
		// stack are distinct.
		parents.removeElement( id );
	}

	private void mapElement( Id id )
	{
		// Is the current node a project root?

		if( isRootNode(id) )
		{
			// With one project, every root shares mapper.elRoot; otherwise the root element is
			// found in rootTable by the project's name.
			if( mapper.isOneProject )
			{
				elRoot = mapper.elRoot;
			}
			else
			{
				String data = api.getProperty(id,Property.NAME).getData();
				elRoot = (TXElement)mapper.rootTable.get(data);
				projectName = data;
			}
		}

		// Get parent element type.
		
		String parentType = "";
		// For the outermost node the stack is empty, so parentType stays empty and no branch below
		// matches.
		if( getParent() != null )
		{
			parentType = api.getProperty( getParent(), Property.PART_TYPE ).getData();
		}

		// Handle node according to its parent type.
		
		if( parentType.equals("APIModel") || parentType.equals("APIPackage") )
		{
			String data = api.getProperty(id,Property.PART_TYPE).getData();

			if( data.equals("APIPackage") || data.equals("APIClass") )
			{
				// Only childless non-root packages produce output here; packages with content are
				// handled through their children when those are visited.
				if( data.equals("APIPackage") && !isRootNode(id) && isEmpty(id) )
				{
					mapEmptyPackage( id );
					return;
				}

				if( data.equals("APIClass") )
				{
					mapClass( id );
				}
			}
		}
	}

	private void mapEmptyPackage( Id id )
	{
		MappingId obId = new MappingId( id );
		String name = obId.getName();
		String doc = obId.getDoc();
		String uuid = obId.getUUID();

		TXElement boUnit = new TXElement( "BusinessObjectUnit" );
		// The file gets a fresh UUID while the module keeps the package's own UUID.
		TXElement boFile = XmlElements.createBOFile( name, "", RoseToModel.getUUID() );
		TXElement module = XmlElements.createModule( name, doc, uuid );
		
		((Parent)elRoot).appendChild( boUnit );
		((Parent)boUnit).appendChild( boFile );
		((Parent)boFile).appendChild( module );
	}

	private void mapClass( Id rootParentId )
	{
		MappingId mappingId = new MappingId( rootParentId );
		
		// Keep track of all classes

		ModelToOb.allClasses.put( mappingId.getName(), mappingId );
		
		// Store the typedefs declared in this class.
		Parm[] parms = api.get(rootParentId,Type.DATA);
		
		if( parms != null )
		{
			for( int i=0; i < parms.length; i++ )
			{
				Id id = parms[i].getId();
				Parm obType = api.getProperty( id, "ObType" );
				
				if( obType != null && obType.getData().equals("Typedef") )
				{
					Parm name = api.getProperty( id, Property.NAME );
					String typedefName;
					if( name != null ) {
						// Spaces become underscores, e.g. "pool id" gives "pool_id"; a later
						// typedef with the same name replaces the earlier entry.
						typedefName = TString.change( name.getData(), " ", "_" );
					} else {
						typedefName = "";
					}

					ModelToOb.typedefsUnderInterface.put( typedefName, mappingId );
				}
			}
		}

		ModelToOb.idHashedAllClasses.put( rootParentId, mappingId );

		// Record the owning project
		
		if( !mapper.isOneProject )
		{
			mappingId.projectName = projectName;
		}

		mappingId.parentId      = getParent();
		mappingId.grandParentId = getGrandParent();
		// parents[1] is the project root; when the stack is shorter, the class itself stands in as
		// its root parent.
		if( parents.size() > 1 )
		{
			mappingId.rootParentId = (Id)parents.elementAt(1);
		}
		else
		{
			mappingId.rootParentId = rootParentId;
		}

		// Decide which classes get their own files.
		// For Rose models, bottom level classes below a project root
		// share a file; otherwise only direct children of a project
		// root get their own files.

		if( mappingId.isFromRose() )
		{
			// Example: a Rose class in package P under root R, where P holds no packages, shares a
			// file; a class directly under R gets its own file.
			if
			(
			    (! isRootNode(rootParentId) &&
			       isBottomLevel( rootParentId ) &&
			     (!isRootNode( getParent() ))
			    )
			)
			{
				mappingId.isMappedToFile = false;
			}
			else
			{
				mappingId.isMappedToFile = true;
			}
		}
		else
		{
			if( isRootNode(getParent()) )
			{
				mappingId.isMappedToFile = true;
			}
			else
			{
				mappingId.isMappedToFile = false;
			}
		}
	}

	/**
	 * Tests the current parent, not subject: returns false as soon as any child of the parent is
	 * an APIPackage.
	 */
	private boolean isBottomLevel( Id subject )
	{
		Id id = getParent();
		Parm[] parms = api.get( id, Type.ANY );
		for( int i=0; parms != null && i < parms.length; i++ )
		{
			Id childId = parms[i].getId();
			String partType = api.getProperty( childId, Property.PART_TYPE ).getData();
			if( partType.equals("APIPackage") )
			{
				return false;
			}
		}

		return true;
	}

	private Id getParent()
	{
		if( parents.size() > 0 )
		{
			return (Id)parents.elementAt( parents.size()-1 );
		}

		return null;
	}

	private Id getGrandParent()
	{
		if( parents.size() > 1 )
		{
			return (Id)parents.elementAt( parents.size()-2 );
		}

		return null;
	}

	private boolean isEmpty( Id id )
	{
		Parm[] parms = api.get(id,Type.ANY);

		for( int i=0; parms != null && i < parms.length; i++ )
		{
			Id childId = parms[i].getId();

			String partType = api.getProperty(childId,Property.PART_TYPE).getData();

			if( partType.equals("APIPackage") || partType.equals("APIClass") )
			{
				return false;
			}
		}

		return true;
	}

	private boolean isRootNode( Id id )
	{
		// With two or more entries, the project root is parents[1]; with exactly one entry, the
		// node being mapped is a child of the outermost node and so counts as a root; with none,
		// nothing is.
		if( parents.size() > 1 )
		{
			return id.equals( (Id)parents.elementAt(1) );
		}
		else if( parents.size() == 1 )
		{
			return true;
		}

		return false;
	}

	private void createRoseClassMappings( Id id )
	{
		// Get the IDL part type that Rose assigned to this class
		
		String tool = "";

		Parm pm = api.getProperty(id,"tool");

		if( pm != null )
		{
			tool = pm.getData();
		}
		
		// The stored value keeps its quotes, so the comparison includes them.
		if( ! tool.equals("\"IDL\"") )
		{
			return;
		}
		else
		{
			String name = "";

			pm = api.getProperty(id,"name");

			if( pm != null )
			{
				name = pm.getData();
			}

			name = Util.trimQuotes(name);
			
			int iPartType = -1;
			
			// Each IDL kind name maps to a code from 0 to 6; any other name leaves -1 and nothing
			// is recorded.
			if( name.equals("Interface") )
			{
				iPartType = 0;
			}
			else if( name.equals("Typedef") )
			{
				iPartType = 1;
			}
			else if( name.equals("Enumeration") )
			{
				iPartType = 2;
			}
			else if( name.equals("Const") )
			{
				iPartType = 3;
			}
			else if( name.equals("Exception") )
			{
				iPartType = 4;
			}
			else if( name.equals("Struct") )
			{
				iPartType = 5;
			}
			else if( name.equals("Union") )
			{
				iPartType = 6;
			}

			// Map the class name to its part type
		
			if( iPartType != -1 )
			{
				String idlName = "";
	
				pm = api.getProperty(id,"value");
		
				if( pm != null )
				{
					idlName = pm.getData();
				}
		
				Integer oIntPartType = new Integer(iPartType);
				String strIntPartType = oIntPartType.toString();
		
				// Keyed by the value property, with the code stored as a decimal string, e.g.
				// "Struct" gives "5".
				ModelToOb.roseIdlTypes.put(idlName,strIntPartType);
				System.out.println( tool +" - "+ name +" - "+ idlName );
			}
		}
	}

	private void printNode( Id id )
	{
		// Get element name

		String name;

		String partType = api.getProperty(id,Property.PART_TYPE).getData();

		// Associations and aggregations carry their name in a dedicated property instead of NAME.
		if( partType.equals("APIAssociation") )
		{
			name = api.getProperty(id,Property.ASSOCIATION_NAME).getData();
		}
		else if( partType.equals("APIAggregation") )
		{
			name = api.getProperty(id,Property.AGGREGATION_NAME).getData();
		}
		else
		{
			name = api.getProperty(id,Property.NAME).getData();
		}

		// Get tree level indicator

		String space = "";

		for( int i=0; i < indent; i++ )
		{
			space += "  ";
		}

		// Get parent's part type
		
		String parentPartType = "";
		Id parentId = null;

		if( parents.size() > 0 )
		{
			parentId = (Id)parents.elementAt( parents.size()-1 );
			parentPartType = api.getProperty(parentId,Property.PART_TYPE).getData();
		}

		// Get full name, i.e. "::STConstants::Attributes::PoolId"

		String fullName = "::";

		// Joins every ancestor name, e.g. ancestors A and B and name C give "::A::B::C".
		for( int i=0; i < parents.size(); i++ )
		{
			Id elId     = (Id)parents.elementAt( i );
			String elName = api.getProperty(elId,Property.NAME).getData();
			fullName += elName +"::";
		}
	
		fullName += name;

		// Relations are printed only under their source element

		if( partType.equals("APIInheritance") ||
			partType.equals("APIAssociation") ||
			partType.equals("APIAggregation") )
		{
			// A relation is printed only when its source is the direct parent, so it appears once,
			// under its source element.
			Id pId = api.getProperty(id,Property.SOURCE).getId();
			if( ! pId.equals( parentId ) )
			{
				return;
			}
		}

		// Print element name and full name
		
		System.out.println( space + partType +" "+
			fullName +" "+
			parentPartType );
	}
}
