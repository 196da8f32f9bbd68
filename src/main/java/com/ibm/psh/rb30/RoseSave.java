/*
 * Converts an XMI element tree, either a whole model or a single package, into a tree of RoseNode
 * objects and writes it out with RoseWriter. The constructor builds a fixed header tree and a
 * model tree and then hands both to the writer. buildTree picks the model or package layout, and
 * the build* methods walk the XMI elements through ModelElements, appending child nodes in a fixed
 * order. Identifiers called quids are read from each element's Rose tags or generated from a
 * static counter that all instances share. Diagram views are numbered by a per-instance counter
 * and recorded in a table so that later connector views can name earlier ones. Unit packages can
 * be written to files of their own by nested instances.
 */
package com.ibm.psh.rb30;

import com.ibm.psh.roseparser.RoseNode;
import com.ibm.psh.roseparser.RoseWriter;
import com.ibm.psh.roseparser.Util;
import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;
import javax.swing.JComponent;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * All the work happens during construction: creating an instance builds the node tree for one
 * element and writes one file before the constructor returns.
 */
public class RoseSave
{
    static final private String copyright = "Licensed Materials-Property of Example Corp\n" +
                                            "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
                                            "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                                            "restricted by GSA ADP Schedule Contract with Example Corp.";

    private UML api = UML.instance();
    
    /**
     * The element this instance saves. buildLogicalView reads this field, not its own argument,
     * when it collects packages, associations and diagrams, so it must be set before buildTree
     * runs.
     */
    private Id rootId;
    /**
     * Fixed header section, built by buildR98VersionTree and handed to the writer together with
     * modelTree.
     */
    private RoseNode versionTree;
    /**
     * Root of the model section: a Design node when a model is saved, or a Class_Category node
     * when a package is saved on its own. buildRoseProperties compares nodes against it by
     * identity to recognise the root of the file being written.
     */
    private RoseNode modelTree;

    /**
     * When true, the builders print start and end markers and the values they are writing to
     * standard output.
     */
    public static boolean debug = false;
    /**
     * Static, so a listener set here is attached to the writer of every later save, nested unit
     * saves included. lower and upper are passed to the writer only when this is non-null.
     */
    public static PropertyChangeListener propertyChangeListener = null;
    /**
     * Bounds handed to RoseWriter.setLower and setUpper together with the listener; they are not
     * used when no listener is set.
     */
    public static int lower;
    public static int upper;
    /**
     * Last quid number handed out. Static, so nested saves and both getQUID methods draw from one
     * sequence; each constructor raises it to the current time in milliseconds, and each generated
     * quid increments it once.
     */
    private static long quidnum;
    /**
     * Maps a name string to the quid that getQUID(String) generated for it. It is static and never
     * cleared, so the same name yields the same quid in every save made during this JVM run.
     */
    private static Hashtable quidCache = new Hashtable();
    /**
     * When true, buildPackages also writes each unit package to its own file through a nested
     * save; when false, only the stub node of each unit appears in this file.
     */
    public boolean bCreateCatFile;
    private int numOfView;
    private Hashtable quid_ViewIdTable = new Hashtable();

    /** Save the root tree of elements
     * @param rootId Root element to save      
     * @param outputFile Name of output file to write
     * @exception Exception If a problem occurred saving      
     */
    public RoseSave(Id rootId, String outputFile)
        throws Exception
    {
        // Delegates with bCreateCatFile set to false, so unit packages stay as stubs and no extra
        // files are written.
        this(rootId, outputFile, false);
    }

    /**
     * Builds the node tree for rootId, creates the output directory if it is missing and writes
     * the file, all before returning. Any exception from building or writing propagates to the
     * caller, including one thrown by a nested save of a unit package.
     */
    public RoseSave(Id rootId, 
                    String outputFile, 
                    boolean bCreateCatFile)
        throws Exception
    {
        // Advances the shared quid counter to the clock on every construction, including the
        // nested saves of unit packages, but never moves it backward.
        Date date= new Date();
        // Example: if an earlier save has already pushed quidnum past the current clock reading,
        // the larger value is kept, so the quids generated by this save continue after it.
        quidnum = Math.max(quidnum, date.getTime());

        this.bCreateCatFile = bCreateCatFile;
                    
        // Must be assigned before buildTree runs, because buildLogicalView reads the field rather
        // than its argument.
        this.rootId = rootId;

        //Reset counter...
        RoseNode.counter = 0;

        // Build the Rose node tree from XMI elements
        buildTree(rootId);
        // Records on the root of this tree the value RoseNode.counter holds once the tree is
        // built. The static is reset at the start of every save, so it has to be copied here.
        modelTree.localCounter = RoseNode.counter;

        if (debug)
            System.out.println("write to output file: " + outputFile);

        // Create directory if omited in model name
        int idx = outputFile.lastIndexOf(System.getProperty("file.separator"));
        // Example with "/" as the separator: "out/models/a.cat" gives idx 10 and the directory
        // "out/models", which mkdirs creates along with any missing parents. A bare file name
        // gives idx -1 and is written relative to the working directory.
        if ( idx != -1 ) {
            String dirName = outputFile.substring(0, idx);
            File dir = new File(dirName);
            if (!dir.exists()) {
                dir.mkdirs();
            }       
        }
        
        // Write to the output file
        RoseWriter writer = new RoseWriter(outputFile, versionTree, modelTree);

        // The cast assumes RoseWriter extends JComponent, which is where the listener is
        // registered. The progress bounds are set only in this case.
        if(propertyChangeListener != null) {
            ((JComponent) writer).addPropertyChangeListener(propertyChangeListener);
            writer.setLower(lower);
            writer.setUpper(upper);
        }

        // Writing starts only after the whole tree is built. Any nested unit files were already
        // written during buildTree, so they are complete before this file is.
        writer.write();
    }

    /** Build tree of Rose nodes for file saving
     * @param rootId Element tree to convert into Rose node tree      
     */
    private void buildTree(Id rootId)
        throws Exception
    {
        // Construct version section
        buildR98VersionTree();

        // A MODEL root gets a Design node that holds the view folders. A PACKAGE root gets a
        // single Class_Category node with the package's own properties and contents. No other root
        // type builds a model tree.
        if(rootId.getType() == Type.MODEL) {
            // Build model section
            modelTree = new RoseNode("", "Design \"Logical View\"", 2);
    
            // A saved model is marked as a loaded unit. The stubs that buildPackages writes for
            // unit packages are marked is_loaded FALSE instead.
            RoseNode isUnit=new RoseNode("is_unit", "TRUE", 0);
            modelTree.addNode(isUnit, false);
            RoseNode isLoaded=new RoseNode("is_loaded", "TRUE",0);
            modelTree.addNode(isLoaded, false);

            // A model not read from Rose gets a quid here, as elements do in buildPackageAndClass.
            getQUID(rootId);
            // A file_name tag on the model is not copied here, because buildRoseProperties skips
            // that tag when the node is modelTree.
            buildRoseProperties(rootId, modelTree);
    
            // Selects XMI extensions whose extender and extender id are both "Rose". The view
            // extensions are looked up inside the one such extension.
            Vector eAnnotationPropertyPath = new Vector();
            eAnnotationPropertyPath.addElement(Property.XMI_EXTENDER);
            eAnnotationPropertyPath.addElement("Rose");
            eAnnotationPropertyPath.addElement(Property.XMI_EXTENDER_ID);
            eAnnotationPropertyPath.addElement("Rose");
    
            Vector vEAnnotations = ModelElements.get(rootId, Type.XMI_EXTENSION, eAnnotationPropertyPath, false);
            // With exactly one such extension, the five sections are built from it in this order,
            // which is also their order in the output. With none or several, only the logical view
            // is built.
            if ((vEAnnotations != null) && (vEAnnotations.size() == 1))
            {
                Id eAn = (Id)vEAnnotations.elementAt(0);
                buildUseCaseView(eAn, modelTree);
                buildLogicalView(eAn, modelTree);
                buildComponentView(eAn, modelTree);
                buildDeploymentView(eAn, modelTree);
                buildDefaultProperties(eAn, modelTree);
            }
            else
            {
                if(debug) System.out.println("build logical view folder only");
                // buildLogicalView searches the model itself for a Logical View extension. When it
                // finds none, the folder gets a quid from the name cache.
                buildLogicalView(rootId, modelTree);
            }
        } else if(rootId.getType() == Type.PACKAGE) {
            // Used for a package saved on its own, such as a unit file written by a nested save
            // from buildPackages. No quid is generated here, so the root carries one only if the
            // package already has a Rose quid tag; buildPackages stores one before it starts the
            // nested save.
            modelTree = new RoseNode("", "Class_Category \"" + ModelElements.get(rootId, Property.NAME) + "\"", 2);
            buildProperties(rootId, modelTree);
            buildRoseProperties(rootId, modelTree);
            buildIDLProperties(rootId, modelTree);
            buildVisibilityRelationship(rootId, modelTree);
    
            // In every logical_models list built by buildTree, buildLogicalView and buildPackages,
            // associations are appended before packages and classifiers.
            RoseNode modelList = new RoseNode("logical_models", "unit_reference_list", 3);
            modelTree.addNode(modelList, false);
            buildAssociations(rootId, modelList);
            buildPackageAndClass(rootId, modelList);
    
            // Build logical presentation
            buildLogicalPresentation(rootId, modelTree);
        }
    }
    
    /** Construct required Rose model header structure in Rose tree
     */
    private void buildR98VersionTree()
    {
        // The header values are fixed constants; nothing in them is read from the model.
        versionTree = new RoseNode("", "Petal", 2);
        RoseNode version      = new RoseNode("version", "42", 0);
        RoseNode written      = new RoseNode("_written", "\"Rose 4.5.8054a\"", 0);
        RoseNode charSetLable = new RoseNode("charSet", "0", 0);

        versionTree.addNode(version, false);
        versionTree.addNode(written, false);
        versionTree.addNode(charSetLable, false);
    }

    /**
     * Translates the generic properties from ModelElements.getProperties into Rose key/value
     * nodes, then runs the other per-element builders in a fixed order. Only the properties
     * matched below produce output; any other property leaves roseKey empty and is dropped.
     */
    private void buildProperties(Id xmiElement, RoseNode roseNode) {
        Vector props = ModelElements.getProperties(xmiElement);
        if(props != null) {
            if(debug) System.out.println("===== buildProperties");
    
            for(int i = 0; i < props.size(); ++i) {
                Property p = (Property)props.elementAt(i);
                String roseKey = "";
                String roseValue = "";
    
                if(p != null) {
                    roseValue = ModelElements.get(xmiElement, p);
                }
                                           
                // Initial values of attributes and default values of parameters share the initv
                // key.
                if((p == Property.INITIAL_VALUE) || (p == Property.DEFAULT_VALUE)) {
                    roseKey = "initv";
                } else if(p == Property.ME_VISIBILITY) {
                    if (xmiElement.getType() == Type.OPERATION) {
                        roseKey = "opExportControl";
                    } else {
                        roseKey = "exportControl";
                    }           
                } else if(p == Property.CONCURRENCY) {
                    roseKey   = "concurrency";
                    // "concurrent" is renamed to "synchronous"; any other concurrency value passes
                    // through unchanged.
                    if (roseValue.equals("concurrent")) {
                        roseValue = "synchronous";
                    }
                } else if(p == Property.IS_ABSTRACT) {
                    roseKey = "abstract";
                } else if(p == Property.AE_MULTIPLICITY) {
                    roseKey = "client_cardinality";
                } else if(p == Property.IS_NAVIGABLE) {
                    roseKey = "is_navigable";
                } else if(p == Property.OWNER_SCOPE) {
                    if (roseValue.equals("classifier")) {
                        if (xmiElement.getType() == Type.ATTRIBUTE) {
                            roseKey = "static";
                            roseValue = "TRUE";
                        } else {
                            roseKey = "";
                            roseValue = "";
                        }
                    } else {
                        roseKey = "";
                        roseValue = "";
                    }        
                }
    
                // Example: TRUE stays TRUE, while 0..1 becomes "0..1" with quotes. A value cleared
                // to empty above still becomes two quote characters, so the empty test below skips
                // those properties through their empty key, not their value.
                if(roseValue.equals("TRUE") || roseValue.equals("FALSE") 
                    || roseValue.equals("true") || roseValue.equals("false"))
                    ;
                else {
                    roseValue = "\"" + roseValue + "\"";
                }
    
                // An empty key marks a property that is not mapped or was cleared by the scope
                // rule, and such properties are skipped.
                if(roseKey.equals("") || roseValue.equals("")) ; 
                else {
                    // Multiplicity is nested: client_cardinality holds a type 4 cardinality node
                    // whose only child is the quoted value, for example "0..1".
                    if (roseKey.equals("client_cardinality")) {
                        RoseNode node = new RoseNode(roseKey, "cardinality", 4);
                        roseNode.addNode(node, false);
                        node.addNode(new RoseNode("", roseValue, 0), false);
                        continue;
                    } else if(roseKey.equals("is_navigable")) {
                        if (roseValue.equals("TRUE") || roseValue.equals("true"))
                            ;
                        else
                            continue;
                    }
                    
                    RoseNode aProp = new RoseNode(roseKey, roseValue, 0);
                    roseNode.addNode(aProp, false);
                }
            }
    
            if(debug) System.out.println("===== End buildProperties");
        }
   
        // Build documentation
        buildDocumentation(xmiElement, roseNode);
        // These run in this order even when getProperties returned null, so their nodes always
        // follow any mapped properties inside the element's node.
        buildDerived(xmiElement, roseNode);
        buildSupplier(xmiElement, roseNode);
        buildExceptions(xmiElement, roseNode);
        buildLanguage(xmiElement, roseNode);
        buildReturnType(xmiElement, roseNode);
        buildTypeProperty(xmiElement, roseNode);
        buildComplicatedProperty(xmiElement, roseNode);
        buildViewProperties(xmiElement, roseNode);
    }

    /* This method will return the aggregation result for the role */
    private String buildAggregationProperty(Id role, 
                                            RoseNode associationNode,
                                            Vector roleNodes) {                                            
        String aggregation = ModelElements.get(role, Property.AGGREGATION);
        // Read directly from the Rose tags because buildRoseProperties skips the Containment tag.
        String containment = ModelElements.get(role, "Rose", "Containment");
        RoseNode aggregateNode = null;
        RoseNode containmentNode = null;
        String ret = null;

        if(aggregation != null) {
            if(debug){ 
                System.out.println("===== buildAggregationProperty");
            }
    
            // none adds only the Containment node, when the tag exists; shared and composite add
            // is_aggregate TRUE as well.
            if(aggregation.equals("none")) {
                if (containment != null) {
                    containmentNode = new RoseNode("Containment", containment, 0);
                }
            } else if(aggregation.equals("shared")) {
                aggregateNode = new RoseNode("is_aggregate", "TRUE", 0);
                if (containment != null) {
                    containmentNode = new RoseNode("Containment", containment, 0);
                }
            } else if(aggregation.equals("composite")) {
                aggregateNode = new RoseNode("is_aggregate", "TRUE", 0);

                //Remove the role from the role nodes to prevent the Containment node being set below it.
                roleNodes.removeElement(associationNode);
                // Example: ends A (composite) and B (none). A is removed from roleNodes, leaving
                // only B, and buildAssociationEnds then sets B's Containment to "By Value".
                ret = "\"By Value\"";
                //This should propagate to Rose Containment property
                if (containment != null) {
                    containmentNode = new RoseNode("Containment", containment, 0);
                }
            }
            
            if(aggregateNode != null){
                associationNode.addNode(aggregateNode, false);
            }
            
            if(containmentNode != null){
                associationNode.addNode(containmentNode, false);
            }
            
            if(debug){
                System.out.println("===== End buildAggregationProperty");
            }
        }
        //The containment value is returned because it is applied to the one-way role after all roles have been done
        return ret;
    }

    /** Build Rose documentation property node if exists.
        Comments are separated by "|#" sign.
    */
    private void buildDocumentation(Id xmiElement, RoseNode roseNode) {    

        // Build documentation node  for model element's DOCUMENTATION property
        String description = ModelElements.get(xmiElement, "", "documentation");
        // A documentation string that contains the |# separator becomes a multi-line node with one
        // unquoted child per segment. Any other string is written as a single quoted value.
        if(description != null) {
            if(debug) System.out.println("===== buildDocumentation");

            //Test the string to see if it needs to be broken up
            if(description.indexOf("|#")!=-1){
                RoseNode documentation = new RoseNode("documentation", "", 1);
                roseNode.addNode(documentation, false);
                String subString = null;
                int index;
                // Trace for "a|#b|#": the first pass takes "a" and leaves "b|#", and the second
                // takes "b" and leaves "". The loop then ends with two children, so a trailing
                // separator adds nothing. A leading separator yields an empty first child.
                while(description.length()!=0){
                    index = description.indexOf("|#");
                    if(index==-1){
                        subString = description;
                        description = "";
                    } else {
                        subString = description.substring(0,index);
                        description = description.substring(index+2, description.length());
                    }
                    if(debug) System.out.println("Documentation string seq: " + subString);
                    documentation.addNode(new RoseNode("",subString,0),false);
                }
            } else {
                if(debug) System.out.println("Documentation String Node: " + description);
                RoseNode documentation = new RoseNode("documentation", "\"" + description + "\"", 0);
                roseNode.addNode(documentation, false);
            }
                
            if(debug) System.out.println("===== End buildDocumentation");
        }            

        // Build documentation node for model element's ENUMERATION_LITERALS
        if (xmiElement.getType() == Type.ENUMERATION) {
            // Literals without a name are skipped and the rest are joined with single spaces, so
            // RED and GREEN give documentation "RED GREEN". No node is added when no literal has a
            // name.
            Vector elsv = ModelElements.get(xmiElement, Type.ENUMERATION_LITERAL, false);
            
            if (elsv != null) {
                String literals = "";
                RoseNode documentation = null;
                
                for (int i = 0; i < elsv.size(); i++) {
                    Id el = (Id) elsv.elementAt(i);
                    String elname = ModelElements.get(el, Property.EL_NAME);
                    if (elname != null) {
                        if (literals.equals("")) {
                            literals = elname;
                        } else {
                            literals = literals + " " + elname;
                        }
                    }
                }

                if (!literals.equals("")) {
                    if(debug) System.out.println("===== buildDocumentation for " + xmiElement.getType());

                    // Build documentation node for enumeration literals   
                    documentation = new RoseNode("documentation", "\"" + literals + "\"", 0);
                    roseNode.addNode(documentation, false);
                        
                    if(debug) System.out.println("===== End buildDocumentation");
                }
            }
        }        
    }

    private void buildSupplier(Id xmiElement, RoseNode roseNode) {
        // The quidu comes from getQUID(String), keyed by the supplier name, so every element that
        // names the same supplier gets the same quidu, and nothing is stored on any model element.
        String supplier = ModelElements.get(xmiElement, "", "supplier");

        if(supplier != null) {
            // Only generalizations, association ends and dependencies get supplier nodes; the tag
            // is ignored on every other type.
            if((xmiElement.getType() == Type.GENERALIZATION) ||
               (xmiElement.getType() == Type.ASSOCIATION_END) ||
               (xmiElement.getType() == Type.DEPENDENCY)) {
                   
                RoseNode supplierNode = new RoseNode("supplier", "\"" + supplier + "\"", 0);
                RoseNode supplierQuidu =
                    new RoseNode("quidu", "\"" + getQUID(supplier) + "\"", 0);
                roseNode.addNode(supplierNode, false);
                roseNode.addNode(supplierQuidu, false);
            }
        }
    }

    private void buildDerived(Id xmiElement, RoseNode roseNode) {
        // Written only for attributes, and only when the tag is exactly TRUE; any other value,
        // including lower-case true, writes nothing.
        if(xmiElement.getType() == Type.ATTRIBUTE) {
            String isDerived = ModelElements.get(xmiElement, "", "derived");
            if(isDerived != null) {
                if (isDerived.equals("TRUE")) {
                    if(debug) System.out.println("===== buildDerived");
    
                    RoseNode node = new RoseNode("derived", isDerived, 0);
                    roseNode.addNode(node, false);
    
                    if(debug) System.out.println("===== End buildDerived");
                }
            }
        }
    }

    private void buildExceptions(Id xmiElement, RoseNode roseNode) {
        // Written for any element type that carries the tag, always wrapped in quotes.
        String exceptions = ModelElements.get(xmiElement, "", "exceptions");
        if(exceptions != null) {
            if(debug) System.out.println("===== buildExceptions");

            RoseNode node = new RoseNode("exceptions", "\"" + exceptions + "\"", 0);
            roseNode.addNode(node, false);

            if(debug) System.out.println("===== End buildExceptions");
        }
    }

    private void buildLanguage(Id xmiElement, RoseNode roseNode) {
        // Same pattern as buildExceptions: any element type with the tag, quoted value.
        String language = ModelElements.get(xmiElement, "", "language");
        if(language != null) {
            if(debug) System.out.println("===== buildLanguage");
    
            RoseNode node = new RoseNode("language", "\"" + language + "\"", 0);
            roseNode.addNode(node, false);
    
            if(debug) System.out.println("===== End buildLanguage");
        }
    }

    private void buildReturnType(Id xmiElement, RoseNode roseNode) {
        // Looks up the operation's parameters whose kind is return. The result node is written
        // only when exactly one such parameter exists and it links to exactly one type, whose name
        // becomes the quoted value.
        if (xmiElement.getType() == Type.OPERATION) {
            Vector keys = new Vector();
            keys.addElement(Property.PA_KIND);
            keys.addElement("return");
            Vector result = ModelElements.get(xmiElement, Type.PARAMETER, keys, false);

            if((result != null) && (result.size() == 1)) {
                result = ModelElements.get((Id)result.elementAt(0), Link.PARM_TYPE, false);

                if((result != null) && (result.size() == 1)) {
                    String dt = ModelElements.get((Id)result.elementAt(0), Property.NAME);
                    
                    if(debug) System.out.println("====== buildReturnType");

                    RoseNode node = new RoseNode("result", "\"" + dt + "\"", 0);
                    roseNode.addNode(node, false);

                    if(debug) System.out.println("====== End buildReturnType");
                }
            }
        }
    }

    /**
     * Copies diagram geometry from the UMLNotation tags. Origins, sizes and zoom are written
     * unquoted, exactly as read.
     */
    private void buildViewProperties(Id xmiElement, RoseNode roseNode) {
        if(debug) System.out.println("===== buildViewProperties");

        // set location
        String location = ModelElements.get(xmiElement, "UMLNotation", "location");
        if(location != null) {
            // Booleans and values that start with ( or end with ) stay bare, so (120, 340) is kept
            // as it is while a plain word is quoted.
            if(location.equals("TRUE") || location.equals("FALSE")
                || location.startsWith("(") || location.endsWith(")"))
                ;
            else
                location = "\"" + location + "\"";
            RoseNode loca = new RoseNode("location", location, 0);
            roseNode.addNode(loca, false);
        }

        // set origin x,y
        String originX = ModelElements.get(xmiElement, "UMLNotation", "originX");
        if(originX != null) {
            RoseNode ox = new RoseNode("origin_x", originX, 0);
            roseNode.addNode(ox, false);
        }
        String originY = ModelElements.get(xmiElement, "UMLNotation", "originY");
        if(originY != null) {
            RoseNode oy = new RoseNode("origin_y", originY, 0);
            roseNode.addNode(oy, false);
        }

        // set width, height
        String width = ModelElements.get(xmiElement, "UMLNotation", "width");
        if(width != null) {
            String key = "width";
            String stringValue = "";
            // Width becomes max_width for diagrams and extensions, and also for views whose
            // UMLNotation name starts with SegLabel or ItemLabel. Every other view uses width.
            if (xmiElement.getType() == Type.VIEW_ELEMENT || xmiElement.getType() == Type.EXTENSION) {
                key = "max_width";
            } else {
                stringValue = ModelElements.get(xmiElement, "UMLNotation", "name");
                if (stringValue != null && (stringValue.startsWith("SegLabel") || stringValue.startsWith("ItemLabel"))) {
                    key = "max_width";
                }
            }
            RoseNode node = new RoseNode(key, width, 0);
            roseNode.addNode(node, false);
        }
        String height = ModelElements.get(xmiElement, "UMLNotation", "height");
        if(height != null) {
            String key = "";
            // Height has no label exception: only diagrams and extensions use max_height.
            if (xmiElement.getType() == Type.VIEW_ELEMENT || xmiElement.getType() == Type.EXTENSION) {
                key = "max_height";
            } else {
                key = "height";
            }
            RoseNode node = new RoseNode(key, height, 0);
            roseNode.addNode(node, false);
        }

        // set zoom factor
        String zoom = ModelElements.get(xmiElement, "UMLNotation", "zoom");
        if(zoom != null) {
            RoseNode zm = new RoseNode("zoom", zoom, 0);
            roseNode.addNode(zm, false);
        }

        if(debug) System.out.println("===== End buildViewProperties");
    }

    private void buildTypeProperty(Id xmiElement, RoseNode roseNode) {
        // Attributes reach their type through the SF_TYPE link and parameters through PARM_TYPE.
        // The type node is written only when the link has exactly one target, and that target's
        // name becomes the value.
        if((xmiElement.getType() == Type.ATTRIBUTE) || (xmiElement.getType() == Type.PARAMETER)) { 
            Link link = null;
            Vector vTypes = null;

            if (xmiElement.getType() == Type.ATTRIBUTE)
                link = Link.SF_TYPE;
            else
                link = Link.PARM_TYPE;
                
            vTypes = ModelElements.get(xmiElement, link, false);

            if((vTypes != null) && (vTypes.size() == 1)) {
                String tp = ModelElements.get((Id)vTypes.elementAt(0), Property.NAME);

                if(debug) System.out.println("===== buildTypeProperty");
    
                RoseNode node = new RoseNode("type", "\"" + tp + "\"", 0);
                roseNode.addNode(node, false);
    
                if(debug) System.out.println("===== End buildTypeProperty");
            }
        }
    }
    
    private void buildComplicatedProperty(Id xmiElement, RoseNode roseNode) {
        // The value is read from the single expression linked through the property's link. A body
        // that contains a double quote is written as a multi-line initv with the raw body as its
        // child, so its own quotes are not wrapped again. Any other body, such as 10, is written
        // as initv "10".
        if((xmiElement.getType() == Type.ATTRIBUTE) || (xmiElement.getType() == Type.PARAMETER)) { 
            Property p = null;
            Vector valuesv = null;
            
            if (xmiElement.getType() == Type.ATTRIBUTE)
                p = Property.INITIAL_VALUE;
            else
                p = Property.DEFAULT_VALUE;

            valuesv = ModelElements.get(xmiElement, p.getLink(), false);

            if((valuesv != null) && (valuesv.size() == 1)) {
                String valuesTemp = ModelElements.get((Id)valuesv.elementAt(0), Property.EXPRESSION_BODY);

                if(debug) System.out.println("===== buildComplicatedProperty");

                if (valuesTemp.indexOf("\"") != -1) {
                    RoseNode cprop = new RoseNode("initv", "", 1);
                    roseNode.addNode(cprop, false);
                    RoseNode node = new RoseNode("", valuesTemp, 0);
                    cprop.addNode(node, false);
                    
                }  else {
                    RoseNode node = new RoseNode("initv", "\"" + valuesTemp + "\"", 0);
                    roseNode.addNode(node, false);
                }            
    
                if(debug) System.out.println("===== End buildComplicatedProperty");
            }
        }
    }
    
    /**
     * Copies every tag in the Rose namespace onto the node, except the tags that other builders
     * handle or that must not appear on this node.
     */
    private void buildRoseProperties(Id xmiElement, RoseNode roseNode) {
        Vector vRoseTags = ModelElements.getTags(xmiElement, "Rose");
        
        if (vRoseTags != null)
        {
            if(debug) System.out.println("===== buildRoseProperties");
    
            for(int i = 0; i < vRoseTags.size(); ++i) {
                String tag = (String) vRoseTags.elementAt(i);
                String value = ModelElements.get(xmiElement, "Rose", tag);
    
                // special handle for dependency tag "supplier"
                if (tag.equals("supplier")) {
                    if ((xmiElement.getType() == Type.GENERALIZATION) ||
                        (xmiElement.getType() == Type.ASSOCIATION_END) ||
                        (xmiElement.getType() == Type.DEPENDENCY)) {
                    
                        RoseNode supplierNode = new RoseNode(tag, "\"" + value + "\"", 0);
                        RoseNode supplierQuidu = new RoseNode("quidu", "\"" + getQUID(value) + "\"", 0);
                        roseNode.addNode(supplierNode, false);
                        roseNode.addNode(supplierQuidu, false);
                    }
                } else if (tag.equals("file_name")) {
                    // file_name is dropped on the root of the file being written. A unit package
                    // saved on its own therefore keeps its file_name only on the stub in the
                    // parent file.
                    if (roseNode == modelTree) {
                        ;
                    } else {
                        RoseNode node = new RoseNode(tag, value, 0);
                        roseNode.addNode(node, false);
                    }
                } else if (tag.equals("label")) {
                    // Presentations do not copy their label tag. Sub-presentations keyed label or
                    // stereotype get their labels from buildLabelProperty.
                    if (xmiElement.getType() != Type.PRESENTATION) {
                        RoseNode node = new RoseNode(tag, value, 0);
                        roseNode.addNode(node, false);
                    }
                } else if (tag.equals("CreatedFrom")) {
                    ;
                } else if (tag.equals("Containment")) {
                    ;
                } else if (tag.equals("stereotype")) {
                    ;
                } else if (tag.equals("presentationFor")) {
                    ;
                } else {
                    // quid and quidu values are quoted unless they already start or end with a
                    // quote, so 000000000124 becomes "000000000124". Every other tag is copied
                    // exactly as stored.
                    if (((tag.equals("quid")) || (tag.equals("quidu"))) &&
                        (!(value.startsWith("\"")) && !(value.endsWith("\""))))
                        value = "\"" + value + "\"";
    
                    RoseNode node = new RoseNode(tag, value, 0);
                    roseNode.addNode(node, false);
                }
            }
    
            if(debug) System.out.println("===== End buildRoseProperties");
        }
    }
    
    /**
     * Appends one Attribute node per IDL tag to the element's attributes set; each node holds tool
     * "IDL", the quoted tag name and the value. The set is looked up first, so the IDL, DDL and
     * Java attributes on one node can share a single Attribute_Set.
     */
    private void buildIDLProperties(Id xmiElement, RoseNode roseNode) {
        RoseNode node = null;
        boolean isUUID = false;
        Vector vIDLTags = ModelElements.getTags(xmiElement, "IDL");

        if (vIDLTags != null)
        {
            if(debug) System.out.println("===== buildIDLProperties");

            // Get existing attribute list
            node = roseNode.findNodeWithKey("attributes");
            if (node == null) {
                node = new RoseNode("attributes", "Attribute_Set", 3);
                roseNode.addNode(node, false);
            }

            for(int i = 0; i < vIDLTags.size(); ++i) {
                RoseNode attributeNode = new RoseNode("", "Attribute", 2);
                node.addNode(attributeNode, false);

                String tag = (String) vIDLTags.elementAt(i);
                String value = ModelElements.get(xmiElement, "IDL", tag);

                // Uses the same quoting rule as locations: booleans and parenthesised values stay
                // bare, and everything else is quoted.
                if(value.equals("TRUE") || value.equals("FALSE")
                    || value.startsWith("(") || value.endsWith(")"))
                    ;
                else
                    value = "\"" + value + "\"";

                if(debug) System.out.println("Property Attribute: IDL, " + tag + ", " + value);
    
                RoseNode toolNode = new RoseNode("tool", "\"IDL\"", 0);
                RoseNode nameNode = new RoseNode("name", "\"" + tag + "\"", 0);
                RoseNode valueNode = new RoseNode("value", value, 0);
                attributeNode.addNode(toolNode, false);
                attributeNode.addNode(nameNode, false);
                attributeNode.addNode(valueNode, false);
                
                // Remembers an explicit uuid tag so that the generated uuid below is not added a
                // second time.
                if (tag.equals("uuid"))
                    isUUID = true;
            }
    
            if(debug) System.out.println("===== End buildIDLProperties");
        }

        // Add uuid as Rose IDL property
        if (((xmiElement.getType() == Type.MODEL) ||
            (xmiElement.getType() == Type.PACKAGE) ||
            (xmiElement.getType() == Type.CLASS) ||
            (xmiElement.getType() == Type.ATTRIBUTE) ||
            (xmiElement.getType() == Type.OPERATION) ||
            (xmiElement.getType() == Type.GENERALIZATION) ||
            (xmiElement.getType() == Type.ASSOCIATION) ||
            (xmiElement.getType() == Type.ASSOCIATION_END)) &&
            (!isUUID)) {
            // Reached only for models, packages, classes, attributes, operations, generalizations,
            // associations and association ends that had no IDL uuid tag; the element's own UUID
            // is written as that attribute.
            String uuid = xmiElement.getUUID();
            
            // node is still null when the element had no IDL tags, so the set is created here.
            if (node == null) {
                node = new RoseNode("attributes", "Attribute_Set", 3);
                roseNode.addNode(node, false);
            }   
            
            if(debug) System.out.println("===== Add uuid as IDL properties");
            
            RoseNode attributeNode = new RoseNode("", "Attribute", 2);
            node.addNode(attributeNode, false);
            RoseNode toolNode = new RoseNode("tool", "\"IDL\"", 0);
            RoseNode nameNode = new RoseNode("name", "\"uuid\"", 0);
            RoseNode valueNode = new RoseNode("value", "\"" + uuid + "\"", 0);
            
            attributeNode.addNode(toolNode, false);
            attributeNode.addNode(nameNode, false);
            attributeNode.addNode(valueNode, false);

            if(debug) System.out.println("===== End add uuid as IDL properties");
        }        
    }
    
    /**
     * Uses the same layout as the IDL tags, with tool "DDL" and no generated uuid. buildAttributes
     * calls it only for attributes owned by a class.
     */
    private void buildDDLProperties(Id xmiElement, RoseNode roseNode) {
        RoseNode node = null;
        Vector vDDLTags = ModelElements.getTags(xmiElement, "DDL");

        if (vDDLTags != null)
        {
            if(debug) System.out.println("===== buildDDLProperties");

            // Get existing attribute list
            node = roseNode.findNodeWithKey("attributes");
            if (node == null) {
                node = new RoseNode("attributes", "Attribute_Set", 3);
                roseNode.addNode(node, false);
            }

            for(int i = 0; i < vDDLTags.size(); ++i) {
                RoseNode attributeNode = new RoseNode("", "Attribute", 2);
                node.addNode(attributeNode, false);

                String tag = (String) vDDLTags.elementAt(i);
                String value = ModelElements.get(xmiElement, "DDL", tag);

                if(value.equals("TRUE") || value.equals("FALSE")
                   || value.startsWith("(") || value.endsWith(")"))
                   ;
                else
                    value = "\"" + value + "\"";

                if(debug) System.out.println("Property Attribute: DDL, " + tag + ", " + value);
    
                RoseNode toolNode = new RoseNode("tool", "\"DDL\"", 0);
                RoseNode nameNode = new RoseNode("name", "\"" + tag + "\"", 0);
                RoseNode valueNode = new RoseNode("value", value, 0);
                attributeNode.addNode(toolNode, false);
                attributeNode.addNode(nameNode, false);
                attributeNode.addNode(valueNode, false);
            }

            if(debug) System.out.println("===== End buildDDLProperties");
        }
    }

    /**
     * Marks a classifier-scoped operation as static through a Java Attribute named Static with
     * value TRUE, reusing any attributes set that the IDL builder created. Instance scope or a
     * missing scope adds nothing.
     */
    private void buildJavaProperties(Id xmiElement, RoseNode roseNode) {
        RoseNode node = null;
        String ownerScope = ModelElements.get(xmiElement, Property.OWNER_SCOPE);
        
        if (ownerScope != null) 
        {
            if (ownerScope.equals("classifier")) {
                // Get existing attribute list
                node = roseNode.findNodeWithKey("attributes");
                if (node == null) {
                    node = new RoseNode("attributes", "Attribute_Set", 3);
                    roseNode.addNode(node, false);
                }

                RoseNode attributeNode = new RoseNode("", "Attribute", 2);
                node.addNode(attributeNode, false);

                if(debug) System.out.println("===== buildJavaProperties");

                RoseNode toolNode = new RoseNode("tool", "\"Java\"", 0);
                RoseNode nameNode = new RoseNode("name", "\"Static\"", 0);
                RoseNode valueNode = new RoseNode("value", "TRUE", 0);

                attributeNode.addNode(toolNode, false);
                attributeNode.addNode(nameNode, false);
                attributeNode.addNode(valueNode, false);

                if(debug) System.out.println("===== End buildJavaProperties");
            }
        }
    }

    /**
     * Interfaces, primitives and enumerations get a fixed stereotype, and a class takes its Rose
     * stereotype tag. Structures never call this method, and any other type leaves the value
     * empty, so nothing is written.
     */
    private void buildStereoTypeProperty(Id xmiElement, RoseNode roseNode) {
        String stereoTypeVal = "";
        if (xmiElement.getType() == Type.INTERFACE) {
            stereoTypeVal = "Interface";
        }
        else if (xmiElement.getType() == Type.PRIMITIVE) {
            stereoTypeVal = "primitive";
        }
        else if (xmiElement.getType() == Type.ENUMERATION) {
            stereoTypeVal = "enumeration";
        }
        else if (xmiElement.getType() == Type.CLASS) {
            stereoTypeVal = ModelElements.get(xmiElement, "Rose", "stereotype");
            if (stereoTypeVal != null) {
                // Drops the first and last characters of the tag value, so a stored "entity" with
                // its quotes becomes entity, which is wrapped in quotes again below.
                stereoTypeVal = stereoTypeVal.substring(1, stereoTypeVal.length() - 1);
            }
        }

        if (stereoTypeVal != null) {
            if (!stereoTypeVal.equals("")) {
                if(debug) System.out.println("===== buildStereoTypeProperty");
                RoseNode node = new RoseNode("stereotype", "\"" + stereoTypeVal +"\"", 0);
                roseNode.addNode(node, false);
                if(debug) System.out.println("===== End buildStereoTypeProperty");
            }
        }
    }
    
    /**
     * Adds the Use Case View folder only when the Rose extension holds exactly one Extension named
     * Use Case View. The folder gets that extension's properties but no contents.
     */
    private void buildUseCaseView(Id xmiElement, RoseNode roseNode) {
        Vector propertyPath = new Vector();
        propertyPath.addElement(Property.EXTENSION_NAME);
        propertyPath.addElement("Use Case View");

        Vector exts = ModelElements.get(xmiElement, Type.EXTENSION, propertyPath, false);
        if ((exts != null) && (exts.size() == 1))
        {
            if(debug) System.out.println("===== Build use case view folder");

            // Build use case view folder
            RoseNode useCaseFolder = new RoseNode("root_usecase_package", "Class_Category \"Use Case View\"", 2);
            roseNode.addNode(useCaseFolder, false);

            // Build properties
            Id ucview = (Id)exts.elementAt(0);
            buildProperties(ucview, useCaseFolder);
            buildRoseProperties(ucview, useCaseFolder);

            if(debug) System.out.println("===== End build use case view folder");
        }
    }

    /**
     * Same lookup for the Component View, written as a SubSystem folder under root_subsystem.
     */
    private void buildComponentView(Id xmiElement, RoseNode roseNode) {
        Vector propertyPath = new Vector();
        propertyPath.addElement(Property.EXTENSION_NAME);
        propertyPath.addElement("Component View");

        Vector exts = ModelElements.get(xmiElement, Type.EXTENSION, propertyPath, false);
        if ((exts != null) && (exts.size() == 1))
        {
            if(debug) System.out.println("===== Build comonent view folder");

            // Build component view folder
            RoseNode useCaseFolder = new RoseNode("root_subsystem", "SubSystem \"Component View\"", 2);
            roseNode.addNode(useCaseFolder, false);

            // Build properties
            Id cpview = (Id)exts.elementAt(0);
            buildProperties(cpview, useCaseFolder);
            buildRoseProperties(cpview, useCaseFolder);

            if(debug) System.out.println("===== End build comonent view folder");
        }
    }

    /**
     * The Processes folder needs exactly one process_structure extension. Its ProcsNDevs list is
     * always added, and it gets the Deployment View diagram only when that extension has exactly
     * one child Extension, whatever that child's name.
     */
    private void buildDeploymentView(Id xmiElement, RoseNode roseNode) {
        // Build process structure folder
        Vector propertyPath = new Vector();
        propertyPath.addElement(Property.EXTENSION_NAME);
        propertyPath.addElement("process_structure");

        Vector exts = ModelElements.get(xmiElement, Type.EXTENSION, propertyPath, false);
        if ((exts != null) && (exts.size() == 1))
        {
            RoseNode processStructureFolder = new RoseNode("process_structure", "Processes", 2);
            roseNode.addNode(processStructureFolder, false);

            // Build properties
            Id psview = (Id)exts.elementAt(0);
            buildProperties(psview, processStructureFolder);
            buildRoseProperties(psview, processStructureFolder);

            RoseNode deployView = new RoseNode("ProcsNDevs", "", 3);
            processStructureFolder.addNode(deployView, false);

            // Build deployment view diagram
            Vector dvpath = ModelElements.get(psview, Type.EXTENSION, false);
            if ((dvpath != null) && (dvpath.size() == 1))
            {
                if(debug) System.out.println("===== Build deployment view folder");

                // Build deployment view folder
                RoseNode deployDiag = new RoseNode("", "Process_Diagram \"Deployment View\"", 2);
                deployView.addNode(deployDiag, false);

                // Build properties
                Id dpview = (Id)dvpath.elementAt(0);
                buildProperties(dpview, deployDiag);
                buildRoseProperties(dpview, deployDiag);

                if(debug) System.out.println("===== End build deployment view folder");
            }
        }
    }

    /**
     * Model-wide default properties come from exactly one Extension named properties; with none or
     * several, no properties node is written.
     */
    private void buildDefaultProperties(Id xmiElement, RoseNode roseNode) {
        Vector propertyPath = new Vector();
        propertyPath.addElement(Property.EXTENSION_NAME);
        propertyPath.addElement("properties");

        Vector propsv = ModelElements.get(xmiElement, Type.EXTENSION, propertyPath, false);
        if ((propsv != null) && (propsv.size() == 1))
        {
            if(debug) System.out.println("===== Build model default properties");

            // Build default properties
            RoseNode properties = new RoseNode("properties", "Properties", 2);
            roseNode.addNode(properties, false);

            // Build properties
            Id defpropsv = (Id)propsv.elementAt(0);
            buildProperties(defpropsv, properties);
            buildRoseProperties(defpropsv, properties);

            if(debug) System.out.println("===== End build model default properties");
        }
    }
    
    /**
     * The xmiElement argument is used only to find the Logical View extension. The IDL properties,
     * associations, packages, classifiers and diagrams below all come from the rootId field, which
     * for a model is the saved model itself.
     */
    private void buildLogicalView(Id xmiElement, RoseNode modelTree) 
        throws Exception
    {
        // Build logical view folder
        if(debug) System.out.println("===== Build logical view folder");

        Vector propertyPath = new Vector();
        propertyPath.addElement(Property.EXTENSION_NAME);
        propertyPath.addElement("Logical View");

        Vector logicalViews = ModelElements.get(xmiElement, Type.EXTENSION, propertyPath, false);
        // The folder is added whether or not the extension is found.
        RoseNode logicalView = new RoseNode("root_category", "Class_Category \"Logical View\"", 2);
        modelTree.addNode(logicalView, false);

        if ((logicalViews != null) && (logicalViews.size() == 1))
        {
            // Build properties
            Id lviewsv = (Id)logicalViews.elementAt(0);
            buildProperties(lviewsv, logicalView);
            buildRoseProperties(lviewsv, logicalView);
        }
        else
        {
            // Without the extension (a model not read from Rose) the quid comes from the name cache.
            logicalView.addNode(new RoseNode("quid", "\"" + getQUID("Logical View") + "\"", 0), false);
        }

        // IDL properties of the root element are written on the folder; for a model this also adds
        // the model's UUID as an IDL attribute.
        buildIDLProperties(rootId, logicalView);

        RoseNode modelList = new RoseNode("logical_models", "unit_reference_list", 3);
        logicalView.addNode(modelList, false);
        buildAssociations(rootId, modelList);
        buildPackageAndClass(rootId, modelList);

        // Build logical presentation
        buildLogicalPresentation(rootId, logicalView);

        if(debug) System.out.println("===== End build logical view folder");
    }

    /**
     * Fills one logical_models list. Each builder appends in turn, so packages come before
     * classes, interfaces, primitives, enumerations and structures in the output. Callers add
     * associations to the same list before calling this method.
     */
    private void buildPackageAndClass(Id rootId, RoseNode modelList) 
        throws Exception
    {
        // Build packages
        buildPackages(rootId, modelList);

        // Build classes
        buildClasses(rootId, modelList);

        // Build interfaces
        buildInterfaces(rootId, modelList);

        // Build primitive type
        buildPrimitives(rootId, modelList);

        // Build enumeration type
        buildEnumerations(rootId, modelList);

        // Build structure type
        buildStructures(rootId, modelList);
    }

    private void buildPackages(Id rootId, RoseNode modelList) 
        throws Exception
    {
        Vector packages = ModelElements.get(rootId, Type.PACKAGE, false);

        if(packages != null) {
            for(int i = 0; i < packages.size(); ++i) {
                Id xmiElement = (Id)packages.elementAt(i);
    
                // Skip packages tagged as IsFromModel
                if (ModelElements.get(xmiElement, "Rose", "IsFromModel") != null) continue;
    
                // A package without a name is skipped together with all its contents.
                String packagename = ModelElements.get(xmiElement, Property.NAME);
    
                if(packagename != null) {
                    if(debug) System.out.println("===== Build package: " + packagename);
    
                    RoseNode packageNode = new RoseNode("", "Class_Category \"" + packagename + "\"", 2);
                    modelList.addNode(packageNode, false);

                    // Makes sure the package has a stored quid before either branch runs. The unit
                    // stub writes that quid, and in the non-unit branch buildRoseProperties copies
                    // it from the Rose tags.
                    getQUID(xmiElement);
    
                    // Build Rose properties
                    String isUnit = ModelElements.get(xmiElement, "Rose", "is_unit");
                    // The test ignores case, so TRUE and true both mark a unit package. A unit is
                    // written here only as a stub holding is_loaded FALSE, its file_name value as
                    // stored, and its quid.
                    if (isUnit != null && isUnit.toLowerCase().equals("true")) {
                        RoseNode isUnitNode = new RoseNode("is_unit", "TRUE", 0);
                        RoseNode isLoadedNode = new RoseNode("is_loaded", "FALSE", 0);
                        RoseNode fileNameNode = new RoseNode("file_name", ModelElements.get(xmiElement, "Rose", "file_name"), 0);
                        // Returns the quid stored above, so the stub and the root written by the
                        // nested save carry the same quid.
                        RoseNode quidNode = new RoseNode("quid", "\"" + getQUID(xmiElement) + "\"", 0);
                        packageNode.addNode(isUnitNode, false);
                        packageNode.addNode(isLoadedNode, false);
                        packageNode.addNode(fileNameNode, false);
                        packageNode.addNode(quidNode, false);
                        
                        // Build out IDL properties.
                        buildIDLProperties(xmiElement, packageNode);
                        
                        // Separate files are written only when this save was asked to create them.
                        // The flag is passed on, so units inside a unit are split out as well.
                        if (bCreateCatFile == true) {
                            String fileName = Util.resolveFileName(ModelElements.get(xmiElement, "Rose", "file_name"));

                            // Don't generate the boim, managed and services category files
                            if (!(fileName.endsWith("boim.cat") || 
                                  fileName.endsWith("managed.cat") ||
                                  fileName.endsWith("services.cat"))) {
                                // Writes the unit package to its own file, while this file keeps
                                // only the stub above. The nested save advances the static quidnum
                                // to the clock and resets RoseNode.counter. The stub's quid was
                                // already stored on the package by getQUID.
                                new RoseSave(xmiElement, fileName, bCreateCatFile);
                            }
                        }
                    }
                    else {
                        // Build properties
                        buildProperties(xmiElement, packageNode);
                        buildRoseProperties(xmiElement, packageNode);
                        buildIDLProperties(xmiElement, packageNode);
            
                        // Build relationship
                        buildVisibilityRelationship(xmiElement, packageNode);
            
                        // Each non-unit package gets its own logical_models list, filled with its
                        // associations first and then, recursively, with its packages and
                        // classifiers.
                        RoseNode modelList2 = new RoseNode("logical_models", "unit_reference_list", 3);
                        packageNode.addNode(modelList2, false);
                        buildAssociations(xmiElement, modelList2);
            
                        // Recursively build packages
                        buildPackageAndClass(xmiElement, modelList2);
            
                        // Build logical presentation
                        buildLogicalPresentation(xmiElement, packageNode);
                    }
    
                    if(debug) System.out.println("===== End build package");
                }
            }
        }
    }

    /**
     * Unlike primitives and enumerations, classes are not filtered by IsFromModel. Each named
     * class gets its quid before its properties are built, then its attributes, operations and
     * relationship lists in that order.
     */
    private void buildClasses(Id rootId, RoseNode modelList) {
        Vector classes = ModelElements.get(rootId, Type.CLASS, false);

        if(classes != null) {
            for(int i = 0; i < classes.size(); ++i) {
                Id xmiElement = (Id)classes.elementAt(i);

                String classname = ModelElements.get(xmiElement, Property.NAME);
                if (classname != null) {
                    if(debug) System.out.println("===== Build class: " + classname);
    
                    RoseNode classNode = new RoseNode("", "Class \"" + classname + "\"", 2);
                    modelList.addNode(classNode, false);

                    // Stores a quid when the class has none, before buildRoseProperties copies the
                    // Rose tags. References built elsewhere through getQUID(Id) return this same
                    // value.
                    getQUID(xmiElement);

                    // Build class properties
                    buildProperties(xmiElement, classNode);
                    buildRoseProperties(xmiElement, classNode);
                    buildStereoTypeProperty(xmiElement, classNode);
                    buildIDLProperties(xmiElement, classNode);
                    
                    // Build attributes
                    buildAttributes(xmiElement, classNode);
                    // Build operations
                    buildOperations(xmiElement, classNode);
                    // Build uses relationship     
                    buildUsesRelationship(xmiElement, classNode);
                    // Build inheritance relationship
                    buildInheritanceRelationship(xmiElement, classNode);

                    // Build realization relationship
                    buildRealizeRelationship(xmiElement, classNode);
    
                    if(debug) System.out.println("===== End build class");
                }
            }
        }
    }

    /**
     * Interfaces are written as Class nodes; buildStereoTypeProperty gives them the Interface
     * stereotype.
     */
    private void buildInterfaces(Id rootId, RoseNode modelList) {
        Vector interfaces = ModelElements.get(rootId, Type.INTERFACE, false);

        if(interfaces != null) {
            for(int i = 0; i < interfaces.size(); ++i) {
                Id xmiElement = (Id)interfaces.elementAt(i);

                String interfaceName = ModelElements.get(xmiElement, Property.NAME);
                if (interfaceName != null) {
                    if(debug) System.out.println("===== buildInterfaces: " + interfaceName);

                    RoseNode primNode = new RoseNode("", "Class \"" + interfaceName + "\"", 2);
                    modelList.addNode(primNode, false);
                    
                    getQUID(xmiElement);

                    // Build interface properties
                    buildProperties(xmiElement, primNode);
                    buildRoseProperties(xmiElement, primNode);
                    buildStereoTypeProperty(xmiElement, primNode);
                    buildIDLProperties(xmiElement, primNode);
                    
                    // Build attributes
                    buildAttributes(xmiElement, primNode);
                    // Build operations
                    buildOperations(xmiElement, primNode);
                    // Build uses relationship     
                    buildUsesRelationship(xmiElement, primNode);
                    // Build inheritance relationship
                    buildInheritanceRelationship(xmiElement, primNode);

                    // Build realization relationship
                    buildRealizeRelationship(xmiElement, primNode);              

                    if(debug) System.out.println("===== End buildInterfaces");
                }
            }
        }
    }

    /**
     * Primitives tagged IsFromModel are skipped. The rest are written as Class nodes with the
     * primitive stereotype.
     */
    private void buildPrimitives(Id rootId, RoseNode modelList) {
        Vector primitives = ModelElements.get(rootId, Type.PRIMITIVE, false);

        if(primitives != null) {
            for(int i = 0; i < primitives.size(); ++i) {
                Id xmiElement = (Id)primitives.elementAt(i);

                // Skip primitive types tagged as IsFromModel
                if (ModelElements.get(xmiElement, "Rose", "IsFromModel") != null) continue;
    
                String primitiveName = ModelElements.get(xmiElement, Property.NAME);
                if (primitiveName != null) {
                    if(debug) System.out.println("===== buildPrimitives: " + primitiveName);

                    RoseNode primNode = new RoseNode("", "Class \"" + primitiveName + "\"", 2);
                    modelList.addNode(primNode, false);

                    getQUID(xmiElement);

                    // Build primitive properties
                    buildProperties(xmiElement, primNode);
                    buildRoseProperties(xmiElement, primNode);
                    buildStereoTypeProperty(xmiElement, primNode);
                    buildIDLProperties(xmiElement, primNode);
                    
                    // Build attributes
                    buildAttributes(xmiElement, primNode);
                    // Build operations
                    buildOperations(xmiElement, primNode);
                    // Build uses relationship     
                    buildUsesRelationship(xmiElement, primNode);
                    // Build inheritance relationship
                    buildInheritanceRelationship(xmiElement, primNode);

                    // Build realization relationship
                    buildRealizeRelationship(xmiElement, primNode);              

                    if(debug) System.out.println("===== End buildPrimitives");
                }
            }
        }
    }
    
    /**
     * Enumerations follow the primitive rules, with the enumeration stereotype; buildProperties
     * also writes their literal names as documentation.
     */
    private void buildEnumerations(Id rootId, RoseNode modelList) {
        Vector enumerations = ModelElements.get(rootId, Type.ENUMERATION, false);

        if(enumerations != null) {
            for(int i = 0; i < enumerations.size(); ++i) {
                Id xmiElement = (Id)enumerations.elementAt(i);

                // Skip enumeration types tagged as IsFromModel
                if (ModelElements.get(xmiElement, "Rose", "IsFromModel") != null) continue;

                String enumName = ModelElements.get(xmiElement, Property.NAME);
                if (enumName != null) {
                    if(debug) System.out.println("===== buildEnumerations: " + enumName);

                    RoseNode enumNode = new RoseNode("", "Class \"" + enumName + "\"", 2);
                    modelList.addNode(enumNode, false);
                    
                    getQUID(xmiElement);

                    // Build enumeration properties
                    buildProperties(xmiElement, enumNode);
                    buildRoseProperties(xmiElement, enumNode);
                    buildStereoTypeProperty(xmiElement, enumNode);
                    buildIDLProperties(xmiElement, enumNode);
                    
                    // Build attributes
                    buildAttributes(xmiElement, enumNode);
                    // Build operations
                    buildOperations(xmiElement, enumNode);
                    // Build uses relationship     
                    buildUsesRelationship(xmiElement, enumNode);
                    // Build inheritance relationship
                    buildInheritanceRelationship(xmiElement, enumNode);     

                    // Build realization relationship
                    buildRealizeRelationship(xmiElement, enumNode);              

                    if(debug) System.out.println("===== buildEnumerations");
                }
            }
        }
    }

    /**
     * Structures use the class layout but get no stereotype node.
     */
    private void buildStructures(Id rootId, RoseNode modelList) {
        Vector structures = ModelElements.get(rootId, Type.STRUCTURE, false);

        if(structures != null) {
            for(int i = 0; i < structures.size(); ++i) {
                Id xmiElement = (Id)structures.elementAt(i);

                String classname = ModelElements.get(xmiElement, Property.NAME);
                if (classname != null) {
                    if(debug) System.out.println("===== builStructures: " + classname);

                    RoseNode classNode = new RoseNode("", "Class \"" + classname + "\"", 2);
                    modelList.addNode(classNode, false);

                    getQUID(xmiElement);

                    // Build class properties
                    buildProperties(xmiElement, classNode);
                    buildRoseProperties(xmiElement, classNode);
                    buildIDLProperties(xmiElement, classNode);
                    
                    // Build attributes
                    buildAttributes(xmiElement, classNode);
                    // Build operations
                    buildOperations(xmiElement, classNode);
                    // Build uses relationship     
                    buildUsesRelationship(xmiElement, classNode);
                    // Build inheritance relationship
                    buildInheritanceRelationship(xmiElement, classNode);

                    // Build realization relationship
                    buildRealizeRelationship(xmiElement, classNode);              

                    if(debug) System.out.println("===== End builStructures");
                }
            }
        }
    }

    /**
     * Creates the attribute list whenever the lookup returns a vector, even an empty one. Its key
     * is class_attributes under classifiers and keys under association ends; for any other owner
     * the key stays empty.
     */
    private void buildAttributes(Id rootId, RoseNode classNode) {
        Vector attributes = ModelElements.get(rootId, Type.ATTRIBUTE, false);

        if(attributes != null) {
            String attr = "";

            if ((rootId.getType() == Type.CLASS) ||
                (rootId.getType() == Type.INTERFACE) ||
                (rootId.getType() == Type.PRIMITIVE) ||
                (rootId.getType() == Type.ENUMERATION) ||
                (rootId.getType() == Type.STRUCTURE)) {
                attr = "class_attributes";
            }
            else if (rootId.getType() == Type.ASSOCIATION_END) {
                attr = "keys";
            }
            
            RoseNode attributes2 = new RoseNode(attr, "class_attribute_list", 3);
            classNode.addNode(attributes2, false);

            for(int i = 0; i < attributes.size(); ++i) {
                Id xmiElement = (Id)attributes.elementAt(i);
    
                String attrname = ModelElements.get(xmiElement, Property.NAME);
                if(attrname != null) {
                    if(debug) System.out.println("===== buildAttributes: " + attrname);
    
                    RoseNode attribute = new RoseNode("", "ClassAttribute \"" + attrname + "\"", 2);
                    attributes2.addNode(attribute, false);

                    getQUID(xmiElement);
    
                    // Build attributes properties
                    buildProperties(xmiElement, attribute);
                    buildRoseProperties(xmiElement, attribute);
                    
                    // Only generate IDL and DDL properties for class attributes
                    if (rootId.getType() == Type.CLASS) {
                        buildIDLProperties(xmiElement, attribute);
                        buildDDLProperties(xmiElement, attribute);
                    }
    
                    if(debug) System.out.println("===== End buildAttributes");
                }
            }
        }
    }

    /**
     * Each named operation gets a quid, its mapped and Rose properties, its IDL and Java
     * attributes, and then its parameter list.
     */
    private void buildOperations(Id rootId, RoseNode classNode) {
        Vector operations = ModelElements.get(rootId, Type.OPERATION, false);

        if(operations != null) {
            RoseNode operations2 = new RoseNode("operations", "Operations", 3);
            classNode.addNode(operations2, false);

            for(int i = 0; i < operations.size(); ++i) {
                Id xmiElement = (Id)operations.elementAt(i);
    
                String opname = ModelElements.get(xmiElement, Property.NAME);
                if(opname != null) {
                    if(debug) System.out.println("===== buildOperations: " + opname);
    
                    RoseNode operation = new RoseNode("", "Operation \"" + opname + "\"", 2);
                    operations2.addNode(operation, false);

                    getQUID(xmiElement);
    
                    // Build operations properties
                    buildProperties(xmiElement, operation);
                    buildRoseProperties(xmiElement, operation);
                    buildIDLProperties(xmiElement, operation);
                    buildJavaProperties(xmiElement,operation);
    
                    // Build parameters
                    buildParameters(xmiElement, operation);
    
                    if(debug) System.out.println("===== End buildOperations");
                }
            }
        }
    }
   
    /**
     * Writes a Parameters list only when getParameters returns at least one parameter. Parameters
     * get no generated quid; their type and default value come from buildTypeProperty and
     * buildComplicatedProperty, which buildProperties calls.
     */
    private void buildParameters(Id rootId, RoseNode operationNode) {
        Vector parameters = ModelElements.getParameters(rootId);
        
        if((parameters != null) && (parameters.size() != 0)) {
            RoseNode parameters2 = new RoseNode("parameters", "Parameters", 3);
            operationNode.addNode(parameters2, false);
    
            for(int i = 0; i < parameters.size(); ++i) {
                Id xmiElement = (Id)parameters.elementAt(i);
    
                String name = ModelElements.get(xmiElement, Property.NAME);
                if(name != null) {
                    if(debug) System.out.println("===== buildParameters: " + name);
    
                    RoseNode parameter = new RoseNode("", "Parameter \"" + name + "\"", 2);
                    parameters2.addNode(parameter, false);
        
                    buildProperties(xmiElement, parameter);
                    buildRoseProperties(xmiElement, parameter);
    
                    if(debug) System.out.println("===== End buildParameters");
                }
            }    
        }
    }
    
    /**
     * Lists a package's dependencies as Visibility_Relationship nodes under visible_categories.
     * The list node is added first and removed again when no relationship was written.
     */
    private void buildVisibilityRelationship(Id rootId, RoseNode packageNode) {
        Vector requirements = ModelElements.get(rootId, Link.REQUIREMENT, false);

        if(requirements != null) {         
            if(debug) System.out.println("===== buildVisibilityRelationship");

            RoseNode visibleCategories = new RoseNode("visible_categories", "visibility_relationship_list", 3);
            packageNode.addNode(visibleCategories, false);
           
            Id supplier;
            int count = 0;
            for(int i = 0; i < requirements.size(); ++i) {
                Id xmiElement = (Id)requirements.elementAt(i);

                boolean isValuable = false;

                // Get supplier id from dependency link, otherwise it could be set directly
                // by property setting if dependency is imported from Rose model.
                Vector suppliers = ModelElements.get(xmiElement, Link.SUPPLIER, false);
                if (suppliers != null) {
                    // Only the first linked supplier is used. Without a link, no supplier nodes
                    // are written here, and the dependency's Rose supplier tag is written by
                    // buildRoseProperties with a quidu from the name cache.
                    supplier = (Id)suppliers.elementAt(0);
                    isValuable = true;
                } else {
                    supplier = null;
                    ModelElements.get(xmiElement, "Rose", "supplier");
                    isValuable = true;
                }

                if (isValuable) {
                    RoseNode dependencyNode = new RoseNode("", "Visibility_Relationship", 2);
                    visibleCategories.addNode(dependencyNode, false);

                    // Get quid and set as Rose property
                    getQUID(xmiElement);

                    // Generate rose properties
                    buildProperties(xmiElement, dependencyNode);
                    buildRoseProperties(xmiElement, dependencyNode);
        
                    // If supplier exists, generate supplier and quidu strings
                    if (supplier != null) {
                        if (debug) System.out.println("dependency link has supplier, create supplier and quidu nodes");
                        RoseNode snode = new RoseNode("supplier", "\"" + ModelElements.getRoseSupplierName(supplier) + "\"", 0);
                        // quidu is the supplier's Rose quid, generated and stored if it has
                        // none yet.
                        RoseNode uquid = new RoseNode("quidu", "\"" + getQUID(supplier) + "\"", 0);
                        dependencyNode.addNode(snode, false);
                        dependencyNode.addNode(uquid, false);
                    }            
        
                    // IDL properties are added last, so the Attribute_Set follows the supplier
                    // nodes.
                    buildIDLProperties(xmiElement, dependencyNode);
        
                    count++;
               }
            }
            // The list node was added before the loop, so it is deleted when nothing was appended
            // to it.
            if (count == 0) {
                packageNode.deleteNode(visibleCategories);
            }
            
            if(debug) System.out.println("===== End buildVisibilityRelationship");
        }
    }
    
    /**
     * Class-level counterpart of buildVisibilityRelationship: each dependency becomes a
     * Uses_Relationship under used_nodes, with the supplier's name and stored quid when a supplier
     * is linked.
     */
    private void buildUsesRelationship(Id rootId, RoseNode classNode) {
        Vector requirements = ModelElements.get(rootId, Link.REQUIREMENT, false);

        if(requirements != null) {         
            if(debug) System.out.println("===== buildUsesRelationship");

            RoseNode usesNodes = new RoseNode("used_nodes", "uses_relationship_list", 3);
            classNode.addNode(usesNodes, false);
           
            Id supplier;
            int count = 0;
            for(int i = 0; i < requirements.size(); ++i) {
                Id xmiElement = (Id)requirements.elementAt(i);

                boolean isValuable = false;

                // Get supplier id from dependency link, otherwise it could be set directly
                // by property setting if dependency is imported from Rose model.
                Vector suppliers = ModelElements.get(xmiElement, Link.SUPPLIER, false);
                if (suppliers != null) {
                    supplier = (Id)suppliers.elementAt(0);
                    isValuable = true;
                } else {
                    supplier = null;
                    ModelElements.get(xmiElement, "Rose", "supplier");
                    isValuable = true;
                }

                if (isValuable) {
                    RoseNode usesNode = new RoseNode("", "Uses_Relationship", 2);
                    usesNodes.addNode(usesNode, false);

                    // Get quid and set as Rose property
                    getQUID(xmiElement);

                    // Generate rose properties
                    buildProperties(xmiElement, usesNode);
                    buildRoseProperties(xmiElement, usesNode);
        
                    // If supplier exists, generate supplier and quidu strings
                    if (supplier != null) {
                        if (debug) System.out.println("dependency link has supplier, create supplier and quidu nodes");
                        RoseNode snode = new RoseNode("supplier", "\"" + ModelElements.getRoseSupplierName(supplier) + "\"", 0);
                        // getQUID(Id) generates and stores a quid on the supplier when it has
                        // none, so the supplier's own node, even if it is built later in the walk,
                        // writes the same value as this quidu.
                        RoseNode uquid = new RoseNode("quidu", "\"" + getQUID(supplier) + "\"", 0);
                        usesNode.addNode(snode, false);
                        usesNode.addNode(uquid, false);
                    }            
        
                    buildIDLProperties(xmiElement, usesNode);
        
                    count++;
               }
            }
            if (count == 0) {
                classNode.deleteNode(usesNodes);
            }
            
            if(debug) System.out.println("===== End buildUsesRelationship");
        }
    }

    /**
     * Generalizations become Inheritance_Relationship nodes under superclasses. The supplier and
     * quidu are written only when exactly one supertype is linked.
     */
    private void buildInheritanceRelationship(Id rootId, RoseNode classNode) {
        Vector generalizations = ModelElements.get(rootId, Link.GENERALIZATION, false);

        if(generalizations != null) {      
            if(debug) System.out.println("===== buildInheritanceRelationship");

            RoseNode superclasses = new RoseNode("superclasses", "inheritance_relationship_list", 3);
            classNode.addNode(superclasses, false);
           
            Id supertype;
            int count = 0;
            for(int i = 0; i < generalizations.size(); ++i) {
                Id xmiElement = (Id)generalizations.elementAt(i);

                boolean isValuable = false;

                // Get supertype id from generalization link, otherwise it could be set directly
                // by property setting if generalization is imported from Rose model.
                Vector supertypes = ModelElements.get(xmiElement, Link.SUPERTYPE, false);
                if ((supertypes != null) && (supertypes.size() == 1)) {
                    supertype = (Id)supertypes.elementAt(0);
                    isValuable = true;
                } else {
                    supertype = null;
                    ModelElements.get(xmiElement, "Rose", "supplier");
                    isValuable = true;
                }

                if (isValuable) {
                    RoseNode superclassNode = new RoseNode("", "Inheritance_Relationship", 2);
                    superclasses.addNode(superclassNode, false);

                    // Get quid and set as Rose property
                    getQUID(xmiElement);

                    // Generate rose properties
                    buildProperties(xmiElement, superclassNode);
                    buildRoseProperties(xmiElement, superclassNode);
        
                    // If supertype exists, generate supplier and quidu strings
                    if (supertype != null) {
                        if (debug) System.out.println("gen link has supertype, create supplier and quidu nodes");
                        RoseNode snode = new RoseNode("supplier", "\"" + ModelElements.getRoseSupplierName(supertype) + "\"", 0);
                        RoseNode uquid = new RoseNode("quidu", "\"" + getQUID(supertype) + "\"", 0);
                        superclassNode.addNode(snode, false);
                        superclassNode.addNode(uquid, false);
                    }            
        
                    buildIDLProperties(xmiElement, superclassNode);
        
                    count++;
               }
            }
            if (count == 0) {
                classNode.deleteNode(superclasses);
            }
            
            if(debug) System.out.println("===== End buildInheritanceRelationship");
        }        
    }
    
    /**
     * The realize_rel_list is added first and deleted at the end when no Realize_Relationship
     * extension was found. Quids here are only read, never generated: a realization without a Rose
     * quid tag gets no quid node, and a referenced element without one gets no quidu.
     */
    private void buildRealizeRelationship(Id rootId, RoseNode classNode) {
        RoseNode realizeNodes = new RoseNode("realized_interfaces", "realize_rel_list", 3);
        classNode.addNode(realizeNodes, false);
        int count = 0;

        Vector xmiExtenderProperties = new Vector();
        xmiExtenderProperties.addElement(Property.XMI_EXTENDER);
        xmiExtenderProperties.addElement("Rose");
        xmiExtenderProperties.addElement(Property.XMI_EXTENDER_ID);
        xmiExtenderProperties.addElement("Rose");
        Vector xmiExts = ModelElements.get(rootId, Type.XMI_EXTENSION, xmiExtenderProperties, false);

        if (xmiExts != null)
        {
            for (int i = 0; i < xmiExts.size(); i++)
            {
                Id xmiExt = (Id)xmiExts.elementAt(i);
                Vector realizeRelationshipProperties = new Vector();
                realizeRelationshipProperties.addElement(Property.EXTENSION_NAME);
                realizeRelationshipProperties.addElement("Realize_Relationship");
                // Every Extension named Realize_Relationship inside each of the classifier's Rose
                // XMI extensions yields one node.
                Vector realizeExtension = ModelElements.get(xmiExt, Type.EXTENSION, realizeRelationshipProperties, false);

                if (realizeExtension != null)
                {
                    if(debug) System.out.println("===== buildRealizeRelationship");
                   
                    for (int j = 0; j < realizeExtension.size(); j++)
                    {
                        Id realizeExt = (Id)realizeExtension.elementAt(j);

                        // Create realize relationship node
                        RoseNode realizeNode = new RoseNode("", "Realize_Relationship", 2);
                        realizeNodes.addNode(realizeNode, false);
                        count++;

                        String value = ModelElements.get(realizeExt, "Rose", "quid");
                        if (value != null) {
                            RoseNode quidNode = new RoseNode("quid", "\"" + value + "\"", 0);
                            realizeNode.addNode(quidNode, false);
                        }
                        
                        // With exactly one referenced element, the supplier name comes from that
                        // element. Otherwise the stored Rose supplier tag is used as the name.
                        Vector exref = ModelElements.get(realizeExt, Link.EXTENSION_REFERENCE, false);
                        if ((exref != null) && (exref.size() == 1))
                        {
                            Id realization = (Id)exref.elementAt(0);

                            RoseNode supplierNode = new RoseNode("supplier", "\"" + ModelElements.getRoseSupplierName(realization) + "\"", 0);
                            realizeNode.addNode(supplierNode, false);

                            String quidStr = ModelElements.get(realization, "Rose", "quid");
                            if (quidStr != null) {
                                RoseNode quiduNode = new RoseNode("quidu", "\"" + quidStr + "\"", 0);
                                realizeNode.addNode(quiduNode, false);
                            }
                        } else {
                            // Create supplier rose node
                            String opname = ModelElements.get(realizeExt, "Rose", "supplier");
                            RoseNode snode = new RoseNode("supplier", "\"" + opname + "\"", 0);
                            realizeNode.addNode(snode, false);
                        }
                    }

                    if(debug) System.out.println("===== End buildRealizeRelationship");
                }
            }
        }

        if (count == 0) {
            classNode.deleteNode(realizeNodes);
        }            
    }

    /**
     * Every association is written, named or not. Its quid is generated before its properties, and
     * its roles are built last.
     */
    private void buildAssociations(Id rootId, RoseNode modelList) {
        Vector associations = ModelElements.get(rootId, Type.ASSOCIATION, false);
        
        if(associations != null) {
            if(debug) System.out.println("===== buildAssociations");
    
            for(int i = 0; i < associations.size(); ++i) {
                Id xmiElement = (Id)associations.elementAt(i);
    
                String name = ModelElements.get(xmiElement, Property.NAME);
    
                RoseNode association = new RoseNode("", "Association \"" + name + "\"", 2);
                modelList.addNode(association, false);

                // Get quid and set as Rose property
                getQUID(xmiElement);

                // Build association properties
                buildProperties(xmiElement, association);
                buildRoseProperties(xmiElement, association);
                buildIDLProperties(xmiElement, association);
    
                // Build associationEnd
                buildAssociationEnds(xmiElement, association);
            }
    
            if(debug) System.out.println("===== End buildAssociations");
        }
    }

    /**
     * Roles are built only for associations with exactly two ends. roleNodes starts with both role
     * nodes and loses any composite end in buildAggregationProperty, and containment keeps the
     * last value that method returned.
     */
    private void buildAssociationEnds(Id rootId, RoseNode association) {
        Vector assEnds = new Vector();
        Vector roleNodes = new Vector();
        String containment = "";

        assEnds = ModelElements.get(rootId, Type.ASSOCIATION_END, false);
    
        if((assEnds != null) && (assEnds.size() == 2)) {
            if(debug) System.out.println("===== buildAssociationEnds");

            RoseNode roles = new RoseNode("roles", "role_list", 3);
            association.addNode(roles, false);

            for(int i = 0; i < assEnds.size(); ++i) {
                Id xmiElement = (Id)assEnds.elementAt(i);
    
                RoseNode role = new RoseNode("", "Role \"" + ModelElements.get(xmiElement, Property.NAME) + "\"", 2);
                roles.addNode(role, false);
                roleNodes.addElement(role);
    
                // Get quid and set as Rose property
                getQUID(xmiElement);

                // Build role properties
                buildProperties(xmiElement, role);
                //The containment value is returned if the aggregation was composite --- effectively "by value"
                String newContainment = buildAggregationProperty(xmiElement, role, roleNodes);
                if(newContainment != null){
                    containment = newContainment;
                }
                // Runs after buildAggregationProperty. The Containment tag is skipped inside it,
                // so it does not add a second Containment node.
                buildRoseProperties(xmiElement, role);

                // Create supplier rose node
                Vector types = ModelElements.get(xmiElement, Link.AE_TYPE, false);
                // The quidu is the end type's stored quid, generated if missing, not the
                // name-cache value that buildSupplier would use.
                if((types != null) && (types.size() == 1)) {
                    Id typeId = (Id)types.elementAt(0);
                    if(debug) System.out.println("create supplier rosenode to " + ModelElements.get(xmiElement, Property.NAME));

                    RoseNode supplierNode = new RoseNode("supplier", "\"" + ModelElements.getRoseSupplierName(typeId) + "\"", 0);
                    RoseNode supplierQuidu = new RoseNode("quidu", "\"" + getQUID(typeId) + "\"", 0);
                    role.addNode(supplierNode, false);
                    role.addNode(supplierQuidu, false);
                }
                buildIDLProperties(xmiElement, role);
                // Attributes of an association end go into a list keyed keys. They get no IDL or
                // DDL attributes because their owner is not a class.
                buildAttributes(xmiElement, role);
            }
            if(debug) System.out.println("===== End buildAssociationEnds");
        }
        /* If there is only one role relationship, treat it as one way and set the role containment to the association containment */
        if (roleNodes.size() == 1) {
            RoseNode oneWayRole = (RoseNode)roleNodes.elementAt(0);
            // roleNodes has size 1 only when exactly one of the two ends was composite. The other
            // end then gets "By Value" as its Containment, replacing any value
            // buildAggregationProperty gave it.
            RoseNode containmentNode = oneWayRole.findNodeWithKey("Containment");
            if(!containment.equals("")){
                if (containmentNode == null) {
                    containmentNode = new RoseNode("Containment", containment, 0);
                    oneWayRole.addNode(containmentNode, false);
                } else {
                    containmentNode.setValue(containment);
                }
            } else if(containmentNode != null){
                oneWayRole.deleteNode(containmentNode);
            }            
        }
    }

    /**
     * Diagrams come from exactly one UMLNotation XMI extension on the element; with none or
     * several, no logical_presentations list is added. Each VIEW_ELEMENT inside becomes a
     * ClassDiagram named by its UMLNotation name tag.
     */
    private void buildLogicalPresentation(Id xmiElement, RoseNode parentFolder) {
        Vector vProp = new Vector();
        vProp.addElement(Property.XMI_EXTENDER);
        vProp.addElement("UMLNotation");
        vProp.addElement(Property.XMI_EXTENDER_ID);
        vProp.addElement("UMLNotation");
        
        Vector vExt = ModelElements.get(xmiElement, Type.XMI_EXTENSION, vProp, false);

        if((vExt == null) || (vExt.size() != 1)) {
            return;
        }

        Id extId = (Id)vExt.elementAt(0);
        // Each VIEW_ELEMENT under that extension is one diagram; a null result adds no list.
        vExt = ModelElements.get(extId, Type.VIEW_ELEMENT, false);

        if(vExt != null) {            
            RoseNode logicalPressFolder = new RoseNode("logical_presentations", "unit_reference_list", 3);
            parentFolder.addNode(logicalPressFolder, false);

            for(int i = 0; i < vExt.size(); ++i) {    
                Id veId = (Id)vExt.elementAt(i);
                
                if(debug) System.out.println("===== build ClassDiagram: " + ModelElements.get(veId, "UMLNotation", "name"));

                RoseNode classDiagram = new RoseNode("", "ClassDiagram \"" + ModelElements.get(veId, "UMLNotation", "name") + "\"", 2);
                logicalPressFolder.addNode(classDiagram, false);

                // Add viewElement properties 
                buildProperties(veId, classDiagram);
                buildRoseProperties(veId, classDiagram);

                // Items are built after the diagram's own properties, so the item list follows
                // them in the node.
                buildItems(veId, classDiagram);

                if(debug) System.out.println("===== End build ClassDiagram");
            }
        }    
    }
    
    /**
     * Turns each PRESENTATION under the diagram's UMLNotation extension into a view node in
     * diagram_item_list. Every presentation uses up one view number, even one that ends up without
     * a node, so the numbers follow the order of the presentations.
     */
    private void buildItems(Id xmiElement, RoseNode classDiagram) {
        Vector vProp = new Vector();
        vProp.addElement(Property.XMI_EXTENDER);
        vProp.addElement("UMLNotation");
        vProp.addElement(Property.XMI_EXTENDER_ID);
        vProp.addElement("UMLNotation");

        Vector vExt = ModelElements.get(xmiElement, Type.XMI_EXTENSION, vProp, false); // UMLNotation XMIExtension
        
        if ((vExt == null) || (vExt.size() != 1))
        {
            return;
        }

        Id extId = (Id)vExt.elementAt(0);
        
        vExt = ModelElements.get(extId, Type.PRESENTATION, false);
        if (vExt != null)
        {
            if(debug) System.out.println("===== buildItems");

            // The list is added as soon as a presentation vector is returned, even if none of its
            // entries yields a node.
            RoseNode items = new RoseNode("items", "diagram_item_list", 3);
            classDiagram.addNode(items, false);
    
            for (int i = 0; i < vExt.size(); i++)
            {
                Id pId = (Id)vExt.elementAt(i);

                // The counter is shared with buildSubPresentations and continues across diagrams,
                // so the third presentation gets @3 only when no earlier view of this save used a
                // number.
                numOfView++;

                String key = "";
                String value = "@" + String.valueOf(numOfView);

                Vector elements = ModelElements.get(pId, Link.P_MODEL, false);
                if ((elements != null) && (elements.size() == 1))
                {
                    Id modelEle = (Id)elements.elementAt(0);
                    String name = ModelElements.get(modelEle, Property.NAME);
                    String supplierName = ModelElements.getRoseSupplierName(modelEle);

                    // The key is chosen by the type of the shown element. For example, a class
                    // whose supplier name is Order, at number 3, gives ClassView "Class" "Order"
                    // @3. A type not matched below leaves the key empty.
                    if (modelEle.getType() == Type.PACKAGE)
                        key = "CategoryView \"" + supplierName + "\" " + value;
                    else if ((modelEle.getType() == Type.CLASS) ||
                             (modelEle.getType() == Type.INTERFACE) ||
                             (modelEle.getType() == Type.PRIMITIVE) ||
                             (modelEle.getType() == Type.ENUMERATION))
                    {
                        key = "ClassView \"" + "Class" + "\" \"" + supplierName + "\" " + value;
                    }
                    else if (modelEle.getType() == Type.GENERALIZATION)
                        key = "InheritView \"" + name + "\" " + value;
                    else if (modelEle.getType() == Type.ASSOCIATION)
                        key = "AssociationViewNew \"" + name + "\" " + value;
                    else if (modelEle.getType() == Type.DEPENDENCY)
                    {
                        // Only the first client decides between a uses view (class client) and an
                        // import view (package client).
                        Vector client = ModelElements.get(modelEle, Link.CLIENT, false);

                        if (client != null)
                        {
                            Id c = (Id)client.elementAt(0);
                            
                            if (c.getType() == Type.CLASS)
                            {
                                String label = ModelElements.get(modelEle, "Rose", "label");
                                // A missing label is written as an empty quoted string.
                                if (label == null) label = "\"\"";
                                key = "UsesView " + label + " " + value;
                            }

                            else if (c.getType() == Type.PACKAGE)
                                key = "ImportView \"" + name + "\" " + value;
                        }
                    }

                    if(debug) System.out.println("===== build Presentation: " + key);
                    
                    RoseNode presentation = new RoseNode("", key, 2);
                    items.addNode(presentation, false);

                    // Add Rose supplier quid
                    String quidValue = getQUID(modelEle);
                    RoseNode quiduNode = new RoseNode("quidu", "\"" + quidValue + "\"", 0);
                    presentation.addNode(quiduNode, false);
                    // Looks up this connector's ends before the view's own entry is recorded
                    // below.
                    buildClientSupplierProperties(pId, presentation);

                    buildProperties(pId, presentation);
                    buildRoseProperties(pId, presentation);
                    // Records the view number under the element's quid, so later connectors can
                    // name this view as client or supplier. A second view of the same element
                    // replaces the earlier number.
                    quid_ViewIdTable.put(quidValue, value);
                    buildSubPresentations(pId, presentation);

                    if(debug) System.out.println("===== End build Presentation");
                }
                else
                {
                    // A presentation without exactly one model element can still be a realization
                    // view. The chain through its Rose XMI extension, that extension's single
                    // Extension and its single reference must end at an Extension named
                    // Realize_Relationship.
                    Vector propPath = new Vector();
                    propPath.addElement(Property.XMI_EXTENDER);
                    propPath.addElement("Rose");
                    propPath.addElement(Property.XMI_EXTENDER_ID);
                    propPath.addElement("Rose");

                    Vector eAnnos = ModelElements.get(pId, Type.XMI_EXTENSION, propPath, false);

                    if (eAnnos != null && eAnnos.size() == 1)
                    {
                        Id eAnno = (Id)eAnnos.elementAt(0);

                        Vector exts = ModelElements.get(eAnno, Type.EXTENSION, false);

                        if (exts != null && exts.size() == 1)
                        {
                            Id ext = (Id)exts.elementAt(0);

                            Vector refs = ModelElements.get(ext, Link.EXTENSION_REFERENCE, false);

                            if (refs != null && refs.size() == 1)
                            {
                                Id r = (Id)refs.elementAt(0);

                                if (r.getType() == Type.EXTENSION)
                                {
                                    String name = ModelElements.get(r, Property.EXTENSION_NAME);

                                    if (name.equals("Realize_Relationship"))
                                    {
                                        key = "RealizeView \"\"" + " " + value;

                                        if(debug) System.out.println("===== build Presentation: " + key);

                                        RoseNode presentation = new RoseNode("", key, 2);
                                        items.addNode(presentation, false);

                                        // Add Rose supplier quid
                                        String quidu = ModelElements.get(r, "Rose", "quid");
                                        // The quidu is read from the realization extension's Rose
                                        // quid tag; it is not generated.
                                        RoseNode quiduNode = new RoseNode("quidu", "\"" + quidu + "\"", 0);
                                        presentation.addNode(quiduNode, false);
                                        // Passes the realization extension, so
                                        // buildClientSupplierProperties takes its EXTENSION
                                        // branch.
                                        buildClientSupplierProperties(r, presentation);

                                        buildProperties(pId, presentation);
                                        buildRoseProperties(pId, presentation);
                                        quid_ViewIdTable.put(quidu, value);
                                        buildSubPresentations(pId, presentation);

                                        if(debug) System.out.println("===== End build Presentation");
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if(debug) System.out.println("===== End buildItems");
        }
    }

    /**
     * Recursively adds the presentations nested under a view: role views of association ends, and
     * nodes for presentations tagged with presentationFor. Each new node is then searched for its
     * own nested presentations.
     */
    private void buildSubPresentations(Id xmiElement, RoseNode parent) {
        Vector vProp = new Vector();
        vProp.addElement(Property.XMI_EXTENDER);
        vProp.addElement("UMLNotation");
        vProp.addElement(Property.XMI_EXTENDER_ID);
        vProp.addElement("UMLNotation");
        
        Vector vExt = ModelElements.get(xmiElement, Type.XMI_EXTENSION, vProp, false);
        if ((vExt == null) || (vExt.size() != 1)) {
            return;
        }

        Id extId = (Id)vExt.elementAt(0);
        
        vExt = ModelElements.get(extId, Type.PRESENTATION, false);
        if (vExt != null)
        {
            RoseNode vefolder = null;

            for (int i = 0; i < vExt.size(); i++)
            {
                Id pId = (Id)vExt.elementAt(i);
                
                Vector p = ModelElements.get(pId, Link.P_MODEL, false);
                if ((p != null) && (p.size() == 1))
                {
                    Id pp = (Id)p.elementAt(0);
                    
                    if (pp.getType() == Type.ASSOCIATION_END)
                    {
                        String name = ModelElements.get(pp, Property.NAME);

                        numOfView++;
                        String value = "@" + String.valueOf(numOfView);

                        String key = "RoleView \"" + name + "\" " + value;

                        // One roleview_list folder is made per call, on the first association-end
                        // presentation, and the later role views share it.
                        if (vefolder == null)
                        {
                            vefolder = new RoseNode("roleview_list", "RoleViews", 3);
                            parent.addNode(vefolder, false);
                        }

                        if(debug) System.out.println("===== build Presentation: " + key);

                        RoseNode vElement = new RoseNode("", key, 2);
                        vefolder.addNode(vElement, false);
        
                        // Add Rose supplier quid
                        String quidu = ModelElements.get(pp, "Rose", "quid");
                        RoseNode quiduNode = new RoseNode("quidu", "\"" + quidu + "\"", 0);
                        vElement.addNode(quiduNode, false);

                        buildClientSupplierProperties(pId, vElement);
                        
                        buildProperties(pId, vElement);
                        buildRoseProperties(pId, vElement);
                        // Links the role view to its enclosing view by that view's @ number.
                        buildParentView(vElement);
                        buildSubPresentations(pId, vElement);

                        if(debug) System.out.println("===== End build Presentation");
                    }
                }
                else
                {
                    String rose = ModelElements.get(pId, "Rose", "presentationFor");

                    if (rose != null)
                    {
                        RoseNode vElement = null;
                        String value = ModelElements.get(pId, "UMLNotation", "name");

                        // Replaces the @ suffix of the stored name with a new number. Trace with
                        // "Label @3" and the counter reaching 7: index is 6, the first substring
                        // gives "Label", then "Label @7", the second substring gives "Label ", and
                        // the result is "Label @7". A name without @ is kept as it is.
                        int index= value.lastIndexOf("@");
                        if (index != -1)
                        {
                            numOfView++;
                            String ref ="@"+String.valueOf(numOfView);

                            value = value.substring(0, index-1);
                            value = value + " " + ref;    
                            value = value.substring(0, index);
                            value = value + ref;
                        }
                        // The presentationFor tag becomes the node's key, for example label,
                        // stereotype or compartment.
                        vElement = new RoseNode(rose, value, 2);
                                                
                        parent.addNode(vElement, false);
                        buildProperties(pId, vElement);
                        buildRoseProperties(pId, vElement);
                     
                        // xmiElement, the enclosing presentation, supplies the model element that
                        // the label names, while pId supplies a class's stored label.
                        if (rose.equals("label") || rose.equals("stereotype"))
                            buildLabelProperty(xmiElement, pId, vElement);
                        if (rose.equals("label") || rose.equals("stereotype") ||
                            rose.equals("compartment")) 
                            buildParentView(vElement);
                        buildSubPresentations(pId, vElement);
                    }
                }
            }
        }
    }

    /**
     * Looks up the view numbers of a connector's two ends in quid_ViewIdTable through each end's
     * Rose quid. For a presentation, an association end's type is the supplier and its association
     * the client; a dependency uses its own supplier and client links; a generalization uses
     * supertype and subtype. For a Realize_Relationship extension, the referenced element is the
     * supplier.
     */
    private void buildClientSupplierProperties(Id xmiElement, RoseNode viewNode) {
        String client = "";
        String supplier = "";
        
        if (xmiElement.getType() == Type.PRESENTATION)
        {
            Vector vPm = ModelElements.get(xmiElement, Link.P_MODEL, false);

            if ((vPm != null) && (vPm.size() == 1))
            {
                Id p = (Id)vPm.elementAt(0);
                Vector sv = null;
                String s = null;

                if (p.getType() == Type.ASSOCIATION_END)
                {
                    sv = ModelElements.get(p, Link.AE_TYPE, false);

                    if ((sv != null) && (sv.size() == 1))
                    {
                        s = ModelElements.get((Id)sv.elementAt(0), "Rose", "quid");                    
                        if (s != null)
                        {
                            supplier = (String)quid_ViewIdTable.get(s);
                        }
                    }
                    
                    // AE_ASSOCIATION leads from the end to its association, whose view becomes the
                    // client.
                    sv = ModelElements.get(p, Link.AE_ASSOCIATION, false);

                    if ((sv != null) && (sv.size() == 1))
                    {
                        s = ModelElements.get((Id)sv.elementAt(0), "Rose", "quid");                    
                        if (s != null)
                        {
                            client = (String)quid_ViewIdTable.get(s);
                        }
                    }
                }

                else if (p.getType() == Type.DEPENDENCY)
                {
                    sv = ModelElements.get(p, Link.SUPPLIER, false);

                    if ((sv != null) && (sv.size() == 1))
                    {
                        s = ModelElements.get((Id)sv.elementAt(0), "Rose", "quid");                    
                        if (s != null)
                        {
                            supplier = (String)quid_ViewIdTable.get(s);
                        }
                    }

                    sv = ModelElements.get(p, Link.CLIENT, false);

                    if ((sv != null) && (sv.size() == 1))
                    {
                        s = ModelElements.get((Id)sv.elementAt(0), "Rose", "quid");                    
                        if (s != null)
                        {
                            client = (String)quid_ViewIdTable.get(s);
                        }
                    }
                }

                else if (p.getType() == Type.GENERALIZATION)
                {
                    // For generalizations, the supertype's view is the supplier and the subtype's
                    // view the client.
                    sv = ModelElements.get(p, Link.SUPERTYPE, false);

                    if ((sv != null) && (sv.size() == 1))
                    {
                        s = ModelElements.get((Id)sv.elementAt(0), "Rose", "quid");                    
                        if (s != null)
                        {
                            supplier = (String)quid_ViewIdTable.get(s);
                        }
                    }

                    sv = ModelElements.get(p, Link.SUBTYPE, false);

                    if ((sv != null) && (sv.size() == 1))
                    {
                        s = ModelElements.get((Id)sv.elementAt(0), "Rose", "quid");                    
                        if (s != null)
                        {
                            client = (String)quid_ViewIdTable.get(s);
                        }
                    }
                }
            }
        }

        else if (xmiElement.getType() == Type.EXTENSION)
        {
            // Only an extension named Realize_Relationship has ends; any other name writes
            // nothing.
            String name = ModelElements.get(xmiElement, Property.EXTENSION_NAME);

            if (name.equals("Realize_Relationship"))
            {
                // The referenced element r gives the supplier view. The client is the first
                // element in r's REALIZATION link whose own Rose Realize_Relationship extensions
                // include this very extension object.
                Vector v = ModelElements.get(xmiElement, Link.EXTENSION_REFERENCE, false);
                if ((v != null) && (v.size() == 1))
                {
                    Id r = (Id)v.elementAt(0);

                    String s = ModelElements.get(r, "Rose", "quid");                    
                    if (s != null) supplier = (String)quid_ViewIdTable.get(s);

                    v = ModelElements.get(r, Link.REALIZATION, false);
                    // Without REALIZATION links, neither node is written.
                    if (v == null) return;
                    
                    boolean foundInterface = false;
                    for (int i = 0; i < v.size(); i++)
                    {
                        Id real = (Id)v.elementAt(i);

                        Vector vExt = new Vector();
                        vExt.addElement(Property.XMI_EXTENDER);
                        vExt.addElement("Rose");
                        vExt.addElement(Property.XMI_EXTENDER_ID);
                        vExt.addElement("Rose");

                        Vector extensions = ModelElements.get(real, Type.XMI_EXTENSION, vExt, false);
                        
                        if (extensions != null)
                        {
                            for (int j = 0; j < extensions.size(); j++)
                            {
                                vExt = new Vector();
                                vExt.addElement(Property.EXTENSION_NAME);
                                vExt.addElement("Realize_Relationship");

                                Vector vRealize = ModelElements.get((Id)extensions.elementAt(j), Type.EXTENSION, vExt, false);

                                if (vRealize != null)
                                {
                                    for (int k = 0; k < vRealize.size(); k++)
                                    {
                                        // Compares identity, so only the same Id object counts as
                                        // a match.
                                        if ((Id)vRealize.elementAt(k) == xmiElement)
                                        {
                                            foundInterface = true;
                                            break;
                                        }
                                    }
                                }

                                if (foundInterface) break;
                            }
                        }

                        if (foundInterface)
                        {
                            s = ModelElements.get(real, "Rose", "quid");                    
                            if (s != null)
                            {
                                client = (String)quid_ViewIdTable.get(s);
                            }

                            break;
                        }
                    }
                }
            }
        }

        // Views not yet placed on the diagram have no id in the table
        if (supplier != null && client != null && !supplier.equals("") && !client.equals(""))
        {
            // Both values are written unquoted, as view numbers such as @3 and @5.
            viewNode.addNode(new RoseNode("supplier", supplier, 0), false);
            viewNode.addNode(new RoseNode("client", client, 0), false);
        }
    }

    private void buildParentView(RoseNode node) {
        RoseNode parent = node.getParent();

        while (parent.getType() != 2) parent = parent.getParent();

        String stringValue = parent.getValue();
        String parentView = "";

        int index = stringValue.lastIndexOf("@");
        if (index != -1) parentView = stringValue.substring(index, stringValue.length());

        if (!parentView.equals(""))
            node.addNode(new RoseNode("Parent_View", parentView, 0), false);
    }

    /**
     * rootId here is the enclosing presentation, and its single model element decides the label.
     * For a stereotype node, primitives, enumerations and interfaces get a fixed <<...>> label and
     * a class copies pId's Rose label tag; other keys use the element's quoted name, or its Rose
     * label tag when the name is missing or empty.
     */
    private void buildLabelProperty(Id rootId, Id pId, RoseNode node) {
        Vector vlabel = ModelElements.get(rootId, Link.P_MODEL, false);
        String key = node.getKey();

        if((vlabel != null) && (vlabel.size() == 1)) {
            Id label = (Id)vlabel.elementAt(0);
            
            if(key.equals("stereotype")) {
                if (label.getType() == Type.PRIMITIVE) {
                    node.addNode(new RoseNode("label", "\"<<primitive>>\"", 0), false);
                }
                else if (label.getType() == Type.ENUMERATION) {
                    node.addNode(new RoseNode("label","\"<<enumeration>>\"", 0), false);
                }
                else if (label.getType() == Type.INTERFACE) {
                    node.addNode(new RoseNode("label","\"<<Interface>>\"", 0), false);
                }
                else if (label.getType() == Type.CLASS) {
                    String v = ModelElements.get(pId, "Rose", "label");

                    if (v != null) {
                        node.addNode(new RoseNode("label", v, 0), false);
                    }
                }
            }
            else {
                String v = ModelElements.get(label, Property.NAME);
                
                if(v == null || v.equals("")) {
                    v = ModelElements.get(label, "Rose", "label");
                } else {
                    v = "\"" + v + "\"";
                }
                
                if(v != null) {
                    node.addNode(new RoseNode("label", v, 0), false);
                }
            }
        }
    }

    /**
     * Returns the element's stored Rose quid, or generates a new one and stores it, so every later
     * call for the same element returns the same value.
     */
    private static String getQUID(Id xmiElement) {
        String uid = ModelElements.get(xmiElement, "Rose", "quid");

        // If quid property doesn't exist?
        if(uid == null) {
           // quidnum is static, shared by every instance, and advanced to the clock in
           // milliseconds by each constructor. Each generated quid is the next value as exactly 12
           // decimal digits. Shorter numbers are padded with leading zeros, so 124 becomes
           // "000000000124". Longer ones keep their last 12 digits, so 1234567890123456 becomes
           // "567890123456" and a 13-digit millisecond time loses its leading digit.
           quidnum++;
           uid = String.valueOf(quidnum);
           
           // QUID in rose has 12 characters
           if(uid.length() < 12) {
               while(uid.length() < 12) {
                   uid = "0" + uid;
               }
           } else if(uid.length() > 12) {
               int len = uid.length();
               uid = uid.substring(len - 12, len);
           }

           // Storing the quid is what keeps repeated calls stable, so references built before or
           // after the element's own node agree on its value.
           ModelElements.set(xmiElement, "Rose", "quid", uid);
        }

        if(debug) System.out.println("get quid: " + uid);

        return uid;
    }

    /**
     * Name-keyed variant: the quid is kept only in quidCache and not on any element, so two calls
     * with the same name match, but an element with that name may hold a different quid of its
     * own. It uses the same counter and 12-digit format as getQUID(Id), so the numbers both
     * methods generate differ before they are truncated.
     */
    private static String getQUID(String fullName) {
        String uid = null;
        if ((uid = (String)quidCache.get(fullName)) == null) {
            quidnum++;
            uid = String.valueOf(quidnum);
            
            // Pads or trims to exactly 12 digits, as getQUID(Id) does.
            if(uid.length() < 12) {
                while(uid.length() < 12) {
                    uid = "0" + uid;
                }
            } else if(uid.length() > 12) {
                int len = uid.length();
                uid = uid.substring(len - 12, len);
            }
            
            quidCache.put(fullName, uid);
        }

        return uid;
    }
}
