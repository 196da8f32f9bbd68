/*
 * Builds an in-memory model from XMI parse events: startElement, text and endElement arrive in
 * document order, and endDocument is called once at the end. Each element name is looked up in the
 * MetamodelManager. Types create or reuse Id objects through the UML api, Links set the relation
 * under which children attach, and Properties set values on the innermost open construct. Three
 * stacks share state: constructs holds open Ids, links holds the current link, and mmConstructs
 * holds a marker for most elements that tells endElement which stack to pop. References whose
 * target id has not been seen yet are queued and resolved in endDocument.
 */
package com.ibm.psh.xmi;

import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.AttributeList;

public class XMILoader {
	  
	private static final String copyright =
	  "Licensed Materials-Property of Examplesoft\n"
	  + "(C) Copyright Examplesoft 1999-All Rights Reserved.\n"
	  + "US Government Users Restricted Rights-Use, duplication or disclosure\n"
	  + "restricted by GSA ADP Schedule Contract with Examplesoft.";
	  
    // Header strings
    private final static String VERSION    = "xmi.version";
    private final static String TIMESTAMP  = "timestamp";
    private final static String VERIFIED   = "verified";
    private final static String NAME       = "xmi.name";
    // Attributes
    private final static String VALUE    	= "xmi.value";
    private final static String IDREF    	= "xmi.idref";
    private final static String UUIDREF  	= "xmi.uuidref";
    private final static String ID       	= "xmi.id";
    private final static String EXTENDER 	= "xmi.extender";
    private final static String EXTENDER_ID = "xmi.extenderID";
    private final static String XMI_UUID 	= "xmi.uuid";
    private final static String XMI_LABEL 	= "xmi.label";
    private final static String HREF = "href";
    
	/**
	 * Compared with UML.DEFAULT and UML.TRACK_FILES; in DEFAULT mode header elements are skipped
	 * entirely.
	 */
	private boolean debug;
	private int option;
	/**
	 * numConstructs is the expected total from setConstructs, and constructCount grows by one for
	 * each nested construct created; together they give the load percentage.
	 */
	private long numConstructs;
	private long constructCount;
	
	// A holder for the text of the xml elements
	protected String text;   // this is for tagged values
	
	// The current pushed tag
	private String tag;

	private MetamodelManager mm;
		
	public XMILoader( int option ){
		this.mm = MetamodelManager.instance();
		this.option = option;	
		this.constructs = new Stack();
		this.mmConstructs = new Stack();
		this.links = new Stack();	
		this.xToId = new Hashtable();
		this.unresolvedLinks = new Vector();
		this.text = null;
		this.tag = null;
		this.debug = false;
	}


	// The UML interface to use for caching
	private UML api = UML.instance();
	
	/**
	 * constructs holds open Ids, and links holds the link used to attach children to the top Id.
	 * mmConstructs holds a Type, Link or Property, or a String marker such as "ERROR", "SET", a
	 * tagged-value set name or an unknown element name; endElement pops constructs only for a Type
	 * and links only for a Link.
	 */
	protected Stack constructs;
	protected Stack links;
	protected Stack mmConstructs;
	
	/**
	 * Filled by setIdProperties and setProxyProperties and read by setReference and endDocument; a
	 * repeated xmi.id replaces the earlier entry.
	 */
	private Hashtable xToId;  // Hashed xmi.id -> Id
	/**
	 * Flat list of triples in the order (source Id, Link, idref string).
	 */
	private Vector unresolvedLinks;
	
	/**
	 * Adds the element to the session as a top-level Id rather than under a parent link. If the
	 * add fails, only "ERROR" is pushed, so the matching endElement pops a String and leaves
	 * constructs unchanged.
	 */
	private void addHandling( Type type, AttributeList atts )
	{
		Id el = null;
			try{
				el = api.getSession().add( type, null );
				if( el != null ) {
					api.addToLoadIds( el );
				}
			}
			catch( UMLException e )
			{
				if( this.debug ) System.out.println("INTERNAL ERROR IN ADDING CONSTRUCT!!!!!");
				this.mmConstructs.push( "ERROR" );
				return;
			}
		  
			// The XMI root pushes XMI_CONTENT so that its children attach through that link.
			if( type == Type.XMI ){
				try {
					this.setXMIProperties( el, atts );

					this.links.push( Link.XMI_CONTENT );
				}
				catch( UMLException e ){
					if( this.debug ) System.out.println("INTERNAL ERROR IN SETTING XMI PROPERTY!!!");
				}
			}
			else if( this.option == UML.TRACK_FILES ) 
			{
				Id parent = (Id)(this.constructs.peek());
				try{
					parent.add( Link.XMI_CONTENT, el );
				}
				catch( UMLException e ){
					if( this.debug ) System.out.println("INTERNAL ERROR IN ADDING LINK FOR FILE TRACKING!!!!");
				}
			}
			this.constructs.push( el );
		    this.mmConstructs.push( type );
					
			this.setIdProperties( el, atts );	
	}
	
	/**
	 * The checks run in a fixed order. A header is skipped in DEFAULT mode, and no marker is
	 * pushed. An xmi.idref makes the element a reference. An xmi.uuidref without an idref makes a
	 * placeholder. A known uuid may mean a proxy. Anything else becomes a new construct. Because
	 * the idref check comes first, an element carrying both an idref and a uuid is treated as a
	 * reference.
	 */
	protected void createConstruct( Type type, AttributeList atts)
	{
		Id el = null;
		Id parent = null;
		
		if( this.option == UML.DEFAULT && this.isHeader( type )) 
				return;
		if( this.isReference( atts ))
		{
			this.handleReference( atts );
			return;
		}
		
		// Handle uuidrefs by putting it to links
		if( atts.getValue( XMILoader.IDREF ) == null && (atts.getValue( XMILoader.UUIDREF ) != null) )
		{
			this.handleUUIDRefReference( type, atts ); 
			return;
		}
		
		 // Handle proxy elements
		if( this.proxyExists( atts ))
		{
			this.loadProxy( type, atts );
			return;
		}
		
		if( type == Type.XMI )
		{
			this.addHandling( type, atts );
			return;
		}
		
		// With no open construct, or with XMI_CONTENT on top, the element is top-level and goes to
		// addHandling. Otherwise it is nested under the top Id.
		if( this.lastConstructType() != Type.XMI_CONTENT && this.lastConstructType() != null )
		{   
			if(type == Type.XMI_EXTENSION){
				this.handleXMIExtension( atts );
				return;
			}
			if(type == Type.EXTENSION){
				this.handleExtension( atts );
				return;
			}
			if( type == Type.TAGGED_VALUE ){ 
				// Only a String marker is pushed, so the matching endElement pops nothing else and
				// the enclosing construct stays current.
				this.mmConstructs.push("Tagged Value");
				return;
			}
			if( type == Type.EXT_SET ){
				this.handleExtSet( atts );
				return;
			}
			if( type == Type.EXT_TV ){
				this.handleExtTV( atts );
				return;
			}
				try{
					this.constructCount++;
					// Example: with numConstructs 200 and constructCount 50, the result is
					// 5000/200 = 25. With no total set and a count of 9, it is 900/10 = 90, so
					// without a total the value stays below 100.
					int perc;
					if (this.numConstructs != 0)
						perc = (int)((this.constructCount*100)/(this.numConstructs));
					else
						perc = (int)((this.constructCount*100)/(this.constructCount + 1));
					Listeners.fireProgress( Listeners.LOAD, perc );

					el = api.create( type );
					parent = (Id)(this.constructs.peek());
				
					this.constructs.push( el );
					this.mmConstructs.push( type );
				
					// A child of an XMI_EXTENSION always attaches through XMI_CONTENT, whatever
					// link is on top.
					if( parent.getType() == Type.XMI_EXTENSION )
						parent.add( Link.XMI_CONTENT, el );
					else
						parent.add( (Link)(this.links.peek()), el );
				
					this.setIdProperties( el, atts );
				
					if( type == Type.XMI_MODEL ||
						type == Type.XMI_METAMODEL ||
						type == Type.XMI_METAMETAMODEL ||
						type == Type.XMI_EXTENSION
					 )
					{
						this.setXMIProperties( el, atts );
					}

				}
				catch( UMLException e )
				{
					if( this.debug ) System.out.println("INTERNAL ERROR IN CREATING ID!!!!");
					// If el was already pushed, its Type was pushed too, so the stacks stay
					// paired. Otherwise "ERROR" is pushed so the element's end still has a marker
					// to pop.
					if( this.constructs.peek() != el ) this.mmConstructs.push( "ERROR" );
				}
				
				return;
		}  // if( this.lastConstructType() != Type.XMI_CONTENT && this.lastConstructType() != null )
		else
		{
			this.addHandling( type, atts );
			return;
		}
	}

	public boolean getDebug(){
		return this.debug;
	}

	/**
	 * The getters for the idref, value and xmi.id attribute names can be overridden. setReference,
	 * handleProperty, setIdProperties and setProxyProperties read the names through them, while
	 * isReference and createConstruct use the constants directly.
	 */
	protected String getIdrefAttrib(){
		return XMILoader.IDREF;
    }


	protected Id getLastId(){
		if( this.constructs.isEmpty() )
		  	return null;
		else
			return (Id)(this.constructs.peek());
	}

	protected Type getLastType()
	{
		if( this.constructs.isEmpty() )
		   return null;
		else
		   return ((Id)(this.constructs.peek())).getType();
	}

	protected String getValueAttrib()
	{
		return XMILoader.VALUE;
	}


	protected String getXMIIdAttrib(){
		return XMILoader.ID;
	}

	
	/**
	 * The set name comes from attribute "s"; handleExtTV later reads it from the top of
	 * mmConstructs.
	 */
	private void handleExtSet( AttributeList atts )
	{
		String name = atts.getValue( "s" );
		this.mmConstructs.push( name );
	}

	/**
	 * Peeks the enclosing set's name marker and pushes a copy so that this element's end pops its
	 * own entry. It then stores the "t" and "v" attributes as a tagged value on the current
	 * construct.
	 */
	private void handleExtTV( AttributeList atts )
	{
		Id el;
		try{
		  	el = (Id)(this.constructs.peek());
			String name = (String)(this.mmConstructs.peek());
			this.mmConstructs.push( name );
			el.set( name, atts.getValue("t"), atts.getValue("v") );
		}
		catch( UMLException e )
		{
		}
	}
	
	
	/**
	 * Two particular extender values push only a marker, so the contents are treated as belonging
	 * to the current construct. Any other extender creates an XMI_EXTENSION child linked through
	 * Link.XMI_EXTENSION.
	 */
	private void handleXMIExtension( AttributeList atts )
	{
		Id el = null;
		Id parent;
		String extender = atts.getValue( "xmi.extender" );
		
		if( extender != null && (extender.equals("IXT") || extender.equals("XMI Toolkit 2.0") ))
		{ 
			this.mmConstructs.push("IXT");
			return;
		}
		
		try{
			el = api.create( Type.XMI_EXTENSION );
			parent = (Id)(this.constructs.peek());
			this.constructs.push( el );
			this.mmConstructs.push( Type.XMI_EXTENSION );
			parent.add( Link.XMI_EXTENSION, el );
			
			this.setIdProperties( el, atts );
			
		}
		catch( UMLException e )
				{
					if( this.debug ) System.out.println("INTERNAL ERROR IN CREATING EXTENSION!!!!");
					if( this.constructs.peek() != el ) this.mmConstructs.push( "ERROR" );
				}
	}
	/**
	 * Chooses among three cases by extension type. Each attribute is read by its full property
	 * name first, then by the fallback name. A tagged-value set pushes its name, and a tagged
	 * value is stored on the current construct under the enclosing set's name. Any other type
	 * creates an EXTENSION child under XMI_CONTENT.
	 */
	private void handleExtension( AttributeList atts )
	{
		Id el = null;
		Id parent;
		String value = atts.getValue( Property.EXTENSION_TYPE.getFullName() );
		if( value == null ){ // Fall back to the alternate attribute name
			value = atts.getValue( "com.ibm.xmi.Data.type" );
		}
		if( value != null && value.equals("XMITTaggedValueSet") )
		{   
		  	String name = atts.getValue( Property.EXTENSION_NAME.getFullName() );
		  	if( name == null ){ 
				name = atts.getValue( "com.ibm.xmi.Data.name" );
			}
			this.mmConstructs.push(name);
		}
		else if( value != null && value.equals("XMITTaggedValue"))
		{
			try{
				el = ((Id)(this.constructs.peek()));
				
				String setName = (String)(this.mmConstructs.peek());
				String name = atts.getValue( Property.EXTENSION_NAME.getFullName() );
				if( name == null )
				{
					name = atts.getValue( "com.ibm.xmi.Data.name" );
				}
				
				String tagValue = atts.getValue( Property.EXTENSION_DATA.getFullName() );
				if( tagValue == null )
				{
					tagValue = atts.getValue( "com.ibm.xmi.Data.data");
				}
				
				this.mmConstructs.push( setName );
				el.set( setName, name, tagValue );

			}
			catch( UMLException e )
			{
			}
		}
		else
		{   
			try{
				el = api.create( Type.EXTENSION );
				parent = (Id)(this.constructs.peek());
				this.constructs.push( el );
				this.mmConstructs.push( Type.EXTENSION );
				parent.add( Link.XMI_CONTENT, el );
					
				this.setIdProperties( el, atts );

				this.setDataProperties( el, atts );
			}
			catch( UMLException e ){ 
	  			if( this.debug ) System.out.println("INTERNAL ERROR IN CREATING EXTENSION!!!!");
				if( this.constructs.peek() != el ) this.mmConstructs.push( "ERROR" );
			}
		}
	}
	
	/**
	 * Pushes onto both stacks, so endElement's pop of the Link marker removes exactly this link.
	 */
	protected void handleLink( Link lk )
	{
			this.links.push( lk );
			this.mmConstructs.push( lk );
	}

	/**
	 * Inside an EXTENSION that is not already in a reference, the reference is recorded as
	 * EXTENSION_REFERENCE. In every other case the top link is pushed again, so the element's end
	 * pops only this copy and the enclosing link survives. When either stack is empty, nothing is
	 * pushed.
	 */
	protected void handleReference( AttributeList atts )
	{
		// First, check for extension reference
		if( !(this.constructs.isEmpty()) && ((Id)(this.constructs.peek())).getType() == Type.EXTENSION && 
		  (this.links.isEmpty() || ((Link)(this.links.peek())) != Link.EXTENSION_REFERENCE ))
		{
			this.mmConstructs.push(Link.EXTENSION_REFERENCE);
			this.links.push( Link.EXTENSION_REFERENCE );
			this.setReference( Link.EXTENSION_REFERENCE, atts );
				
			return;
		}
		if( this.links.isEmpty() || this.constructs.isEmpty() )
		{
			if( this.debug ) System.out.println("Error:  Must put references in links!!!");
				return;
		}
		this.setReference( (Link)(this.links.peek()), atts );
		this.mmConstructs.push((Link)(this.links.peek()));
		this.links.push((Link)(this.links.peek()));
	}


	/**
	 * Creates a placeholder Id of the element's type that carries only the uuidref and adds it
	 * under the current construct through the top link. The duplicate link is pushed even if
	 * creation failed, to keep the stacks paired.
	 */
	protected void handleUUIDRefReference( Type type, AttributeList atts )
	{
		if( this.links.isEmpty() || this.constructs.isEmpty() )
		{
			if( this.debug ) System.out.println("Error:  Must put references in links!!!");
			return;
		}
		
		Id ref = null;

		try{
			ref = api.create( type );
			ref.setUUIDREF( atts.getValue(XMILoader.UUIDREF) );
			api.add( (Id)(this.constructs.peek()), (Link)(this.links.peek()), ref );
		}
		catch( UMLException e )
		{
		}

		this.mmConstructs.push((Link)(this.links.peek()));
		this.links.push((Link)(this.links.peek()));
	}
	
	/**
	 * True for exactly seven header types, from XMI down to XMI_CONTENT.
	 */
	private boolean isHeader( Type type )
	{
        if (type != Type.XMI &&
			type != Type.XMI_HEADER &&
			type != Type.XMI_DOCUMENTATION &&
			type != Type.XMI_MODEL &&
			type != Type.XMI_METAMODEL &&
			type != Type.XMI_METAMETAMODEL && 
			type != Type.XMI_CONTENT ){
            return false;
		}
        else{
            return true;
		}
	}

	private boolean isReference( AttributeList atts )
	{
		if( atts.getValue( XMILoader.IDREF ) != null )
		{
			return true;
		}
		return false;
	}

	
	
	private Type lastConstructType()
	{
	  if( this.constructs.empty() )
	  	return null;
	  else
	  {
		return ((Id)(this.constructs.peek())).getType();
	  }
	}


	/**
	 * Reuses the Id already registered for the uuid instead of creating one, and throws on more
	 * than one match. It is attached like a new child when a parent is open. With no parent, it is
	 * added to the session only if the session lacks it.
	 */
	private void loadProxy( Type type, AttributeList atts )
	{
		Vector tmp;
		String uuid;
		Id el = null;
		Id parent = null;
		
		try{
			uuid = atts.getValue( XMILoader.XMI_UUID );
			tmp = Id.getIdsFromUUID( uuid );
		    
			if( tmp.size() > 1 )
 				throw new DuplicateException();
			el = (Id)(tmp.firstElement());

			if( !(this.constructs.empty()) )
			{
				parent = (Id)(this.constructs.peek());
			}
			
			this.constructs.push( el );
			this.mmConstructs.push( type );
			
			if( parent != null )
			{
				if( parent.getType() == Type.XMI_EXTENSION )
					parent.add( Link.XMI_CONTENT, el );
				else if( this.links.empty() == false)
					parent.add( (Link)(this.links.peek()), el );
			}
			else if( Session.instance().contains(el) == false )
			{
				Session.instance().add( el );
				api.addToLoadIds( el );
			}
			
			this.setProxyProperties( el, atts );
		}
		catch( UMLException e )
		{
			if( this.debug ) System.out.println("INTERNAL ERROR IN LOADING PROXY!!!!");
			// "ERROR" is pushed only when el never reached constructs; otherwise its Type marker
			// is already in place.
			if( this.constructs.empty() || this.constructs.peek() != el ) this.mmConstructs.push( "ERROR" );
		} 
	}	


	protected void handleProperty( Property prop, AttributeList atts )
	{
 		String val;
	   
		if( this.constructs.empty() )
			return;
		// A value given as an attribute is set at once; the element is marked as already set.
		val = atts.getValue( this.getValueAttrib() );
		
		if( val != null )
		{
			this.setProperty( prop, val );
			this.mmConstructs.push("SET");
			return;
		}
		
		// The Property marker makes endElement set the accumulated text as the value.
		this.mmConstructs.push( prop );
	}

	
	/**
	 * Example: for a known uuid with no href, a loaded Id gives false, so a fresh construct is
	 * built; an unloaded Id gives true and is filled as a proxy. An href always gives true.
	 */
	private boolean proxyExists( AttributeList atts )
	{
		String uuid = atts.getValue( "xmi.uuid" ); 
		Vector tmp;
		 
		if( uuid == null ) return false;
		
		tmp = Id.getIdsFromUUID(uuid);
		if( tmp == null || tmp.size() == 0 )
			return false;
		
		if( atts.getValue(XMILoader.HREF) != null )
		{
			return true;
		}
		
		if( ((Id)(tmp.firstElement())).isLoaded() == true )
			return false;
		
		return true;
	}
	
	protected void pushConstruct( String el )
	{
		this.mmConstructs.push( el );
	}

	
	/**
	 * TAG only remembers the tag name. TG_VALUE stores a tagged value on the current construct,
	 * and the top link picks the set: TAGGED_VALUE or REQUIRED_TAG, with other links ignored. Any
	 * other property is set directly.
	 */
	protected void setProperty( Property prop, String val )
	{
		Id el;
		Link link;
		
		this.text = "";    // clear the text.
		
		if( this.constructs.empty() )
		{
  			return;
		}
		if( prop == Property.TAG )  // Pushed tag
		{
			this.tag = val;
			return;
		}
		else if( prop == Property.TG_VALUE )
		{
			el = (Id)(this.constructs.peek());
			link = (Link)(this.links.peek());
			if( link == null )
				return;

			try{
				if( link == Link.TAGGED_VALUE )  
				{
					el.set( "", this.tag, val );
				}
				else if( link == Link.REQUIRED_TAG )
				{
					el.set( "requiredTag", this.tag, val );
				}
			}
			catch( UMLException e )
			{
				if( this.debug ) System.out.println("INTERNAL ERROR SETTING TAGGED-VALUE!!!!");
			}
			return;
		}
		el = (Id)(this.constructs.peek());
		try{
			el.set( prop, val );
		}
		catch( UMLException e )
		{
			if( this.debug ) System.out.println("INTERNAL ERROR SETTING PROPERTY!!!!!");
		}
	}


	/**
	 * Only non-null values are set, in one try block, so a failure on an earlier attribute skips
	 * the later ones.
	 */
	private void setDataProperties( Id el, AttributeList atts) 
	{
		String name = atts.getValue( Property.EXTENSION_NAME.getFullName() );
		if( name == null ){ 
			name = atts.getValue( "com.ibm.xmi.Data.name" );
		}

		String type = atts.getValue( Property.EXTENSION_TYPE.getFullName() );
		if( type == null ){
			type = atts.getValue( "com.ibm.xmi.Data.type" );
		}
		
		String delete= atts.getValue( Property.EXTENSION_DELETE.getFullName() );
		if( delete == null ){
			delete = atts.getValue( "com.ibm.xmi.Data.delete" );
		}
		
		String data = atts.getValue( Property.EXTENSION_DATA.getFullName() );
		if( data == null ){
			data = atts.getValue( "com.ibm.xmi.Data.data" );
		}

		try{
			if( name != null ) el.set( Property.EXTENSION_NAME, name ); 
			if( type != null ) el.set( Property.EXTENSION_TYPE, type );
			if( delete != null ) el.set( Property.EXTENSION_DELETE, delete );
			if( data != null ) el.set( Property.EXTENSION_DATA, data );
		}
		catch( UMLException e )
		{
		}
	}
	
	/**
	 * Also switches the UML api's logging on or off.
	 */
	public void setDebug( boolean de ){
		this.debug = de;
		this.api.setLog( de );
	}


	protected void setIdProperties( Id el, AttributeList atts )
	  {
		 String lbl = atts.getValue( XMILoader.XMI_LABEL );
		 if( lbl != null )
		   el.setLabel( lbl );

		 String uuid = atts.getValue( XMILoader.XMI_UUID );
		 if( uuid != null )
		 {  
		 	try{
				el.setUUID( uuid );
			}
			catch( UMLException e )
			{
				if( this.debug ) System.out.println("INTERNAL ERROR IN SETTING XMI_UUID!!!");
			}
		 }

		 // Registering the xmi.id here lets later references and the endDocument pass resolve it.
		 String xmi_id = atts.getValue( this.getXMIIdAttrib() );
		 if( xmi_id != null )
		       this.xToId.put( xmi_id, el );
		 
		 String href = atts.getValue( XMILoader.HREF );
		 // An href marks the element as not loaded, which is what later lets proxyExists match it.
		 if( href != null )
		{
			el.setHref( href );
			el.setLoaded(false);
		}
		
		
		String extender = atts.getValue( XMILoader.EXTENDER );
		if( extender != null )
		{
			try{
				el.set( Property.XMI_EXTENDER, extender );
			}
			catch( UMLException e )
			{
			}
		}
		String extender_id = atts.getValue( XMILoader.EXTENDER_ID );
		if( extender_id != null )
		{
			try{
				el.set( Property.XMI_EXTENDER_ID, extender_id );
			}
			catch( UMLException e )
			{
			}
		}
	}

	

	private void setProxyProperties( Id el, AttributeList atts )
	{
		String lbl = atts.getValue( XMILoader.XMI_LABEL );
		 if( lbl != null )
		   el.setLabel( lbl );

		String xmi_id = atts.getValue( this.getXMIIdAttrib() );
		if( xmi_id != null )
 			this.xToId.put( xmi_id, el );

		// A proxy met again without an href counts as loaded from then on.
		if( !el.isLoaded() && atts.getValue(XMILoader.HREF) == null )
		{
			el.setLoaded(true);
		}
	}

	/**
	 * Links immediately when the idref is already in xToId. A forward reference, such as an idref
	 * "x5" that appears before the element with xmi.id "x5", is queued as a triple. With no idref,
	 * nothing is done.
	 */
	private void setReference( Link lk, AttributeList atts )
	{
		Id dotree = null;
		String idref = atts.getValue( this.getIdrefAttrib() );
		if( idref != null )
		{
	        dotree = (Id)(this.xToId.get(idref));
		}

		if( dotree != null )
		{
			try{
				api.add( (Id)(this.constructs.peek()), lk, dotree );
			}
			catch( UMLException e )
			{
				if( this.debug ) System.out.println("Error trying to add link to model!!!");
			}
		}
		else if( idref != null )
		{  
		   // Remember the link so it can be resolved in endDocument
		   this.unresolvedLinks.addElement(this.constructs.peek());
		   this.unresolvedLinks.addElement(this.links.peek());
		   this.unresolvedLinks.addElement(idref);
		}
	}

	// This sets the XMI_SPECIFIC PROPERTIES.
	private void setXMIProperties( Id el, AttributeList atts ) throws UMLException
	{
		// Stops at the first failing set and leaves the remaining header values unset; callers
		// catch the exception.
		String version = atts.getValue( XMILoader.VERSION );
		if( version != null ) el.set( Property.XMI_VERSION, version );

		String timestamp = atts.getValue( XMILoader.TIMESTAMP );
		if( timestamp != null ) el.set( Property.XMI_TIMESTAMP, timestamp );

		String verified = atts.getValue( XMILoader.VERIFIED );
		if( verified != null ) el.set( Property.XMI_VERIFIED, verified );

		String xmiName = atts.getValue( XMILoader.NAME );
		if( xmiName != null ) el.set( Property.XMI_NAME, xmiName );

		String extender = atts.getValue( XMILoader.EXTENDER );
		if( extender != null ) el.set( Property.XMI_EXTENDER, extender );

		String extender_id = atts.getValue( XMILoader.EXTENDER_ID );
		if( extender_id != null ) el.set( Property.XMI_EXTENDER_ID, extender_id );

	}


	
	
	/**
	 * Unknown names push their own String, so their end pops nothing, except "XMI.reference"
	 * directly inside an EXTENSION, which acts as an EXTENSION_REFERENCE link. A Property flagged
	 * as a class is treated as its link.
	 */
	public void startElement( String name, AttributeList atts )
	{
		this.text = "";
		
		Object el = this.mm.getMMConstruct( name );
		
		if( el == null )
		{
			if ( name.equals("XMI.reference") == true && this.getLastType() == Type.EXTENSION )
			{
				if( this.debug ) System.out.println( name +" is a link." );
				this.handleLink( Link.EXTENSION_REFERENCE );
			}
			else
			  {
				if( this.debug ) System.out.println( name +" was not identified." );						
				this.mmConstructs.push(name);
			  }
			return;
		}
 
		if( el instanceof Type )
		{
			if( this.debug ) System.out.println( name + " is a construct." );
			this.createConstruct( (Type)el, atts );
		}
		else if( el instanceof Link ) 
		{
			if( this.debug ) System.out.println( name +" is a link." );
			this.handleLink( (Link)el );
		}
		else if( el instanceof Property && ((Property)el).isClass() == false )
		{
		  	if( this.debug ) System.out.println( name +" is a property." );
			this.handleProperty( (Property)el, atts );
		}
		else if( (el instanceof Property) && ((Property)el).isClass() == true )
		{
			if( this.debug ) System.out.println( name + " is a link." );
			this.handleLink( ((Property)el).getLink() );
		}
	}
	
	
	public void endElement( String el )
	{
		// Matches the header skip in createConstruct, which pushed no marker in DEFAULT mode.
		if( this.option == UML.DEFAULT && this.constructs.empty() )
			return;

		Object last_el = this.mmConstructs.pop();
		
		if( last_el instanceof Type  )
		{
			this.constructs.pop();
		}
		else if( last_el instanceof Link )
		{
			this.links.pop();
		}
		else if( last_el instanceof Property )
		{
			this.setProperty( (Property)last_el, this.text );
		}
	}
	
	/**
	 * Joins character data delivered across several calls into one string.
	 */
	public void text( String chars ){
		if( this.text != null )
		  	this.text += chars;
		else
			this.text = chars;
	}
	
	public void endDocument(){
	  
		if( this.debug ) System.out.println("Second pass...");
		
		// Steps by whole triples, and the bound keeps i+2 in range. Example: with 6 entries, i
		// takes 0 and 3. Targets still missing from xToId are left unlinked.
		for( int i = 0; i < this.unresolvedLinks.size()-2; i += 3 )
		{
		  Id from = (Id)(this.unresolvedLinks.elementAt(i));
		  Link lk = (Link)(this.unresolvedLinks.elementAt(i+1));
		  String ref = (String)(this.unresolvedLinks.elementAt(i+2));
		  Id to = (Id)(this.xToId.get(ref));

		  try{  
			 if( to != null )
		 	 {
		    	api.add( from, lk, to );
		     }
			 else
			 {
			   if( this.debug ) System.out.println( "Unable to resolve XMI Id: " + ref );
			 }
		  }
		  catch( UMLException e )
		  {
		   		if( this.debug ) System.out.println("Error in resolving links on second pass!");
		  }
		}  
		// Reports completion after the second pass, whatever the running count reached.
		Listeners.fireProgress( Listeners.LOAD, 100 );
	}

	/**
	 * A value of 0 makes the progress figure use the fallback formula.
	 */
	public void setConstructs( long n )
	{
		this.numConstructs = n;
	}
}
