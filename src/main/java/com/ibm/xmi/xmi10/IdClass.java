/*
 * Generates the Java source of an Id class. getEnd returns that class's members as strings, one
 * per output line; getDescription gives the sentence for its class comment; writeHeader writes the
 * package statement, that comment, the imports and the class opening through writeLine and
 * writeLines inherited from JavaClass. In the generated class, each Id keeps its label, uuid, href
 * and uuidRef either in its own fields or, when Model.instance().isSaveMemory() is true, in static
 * tables keyed by a per-Id integer. Most public operations forward to Model.instance(). The
 * accessors for those four values re-check the mode on each call, so the mode must not change
 * while Ids hold data.
 */
package com.ibm.xmi.xmi10;

import java.util.Date;
import java.util.Vector;

/**
 * This class is responsible for writing the java source for the Id class.
 */
public class IdClass extends JavaClass {
   private static final String copyright =
      "Licensed Materials-Property of Example Corp\n" +
      "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
      "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

   private static final int LENGTH = 55;
   /**
    * This field holds this instance's package, which writeHeader emits.
    */
   private String pack;
/**
 * IdClass constructor.
 *
 * param directory String
 * param pack String
 */
protected IdClass(String directory, String pack) {
   // The package goes to the superclass and is also kept in the field that writeHeader reads.
   super(directory, pack);
   this.pack = pack;
}

/**
 * This method returns the content of this object; currently
 * it returns an empty vector.
 *
 * return Vector
 */
protected Vector getContent() {
   // The capacity of 1 only sizes the backing array. The vector returned holds no elements, so
   // this method adds nothing beyond the lines that getDescription, writeHeader and getEnd supply.
   return new Vector(1);
}

/**
 * This method returns a vector of Strings corresponding to
 * the description of this generated, metamodel class.  Each
 * string in the vector is a line in the description.
 *
 * return java.util.Vector
 */
protected Vector getDescription() {
   Vector description = new Vector(1);

   // writeHeader hands this vector to writeLines with the prefix " * ". The single sentence
   // therefore becomes one line of the generated class's Javadoc, above the generation note and
   // timestamp.
   description.addElement("This class is the Id class for the generated model component.");

   return description;
}

/**
 * This method returns a vector of Strings corresponding to
 * the final remaining functions of this generated, metamodel class.  Each
 * string in the vector is a line in the method.
 *
 * return java.util.Vector
 */
protected Vector getEnd() {
   // Each element added below is one line of the generated Id class. None of the strings contains
   // a line break, and the tabs and spaces inside them are that line's indentation. The 850 only
   // presizes the Vector, which grows if more lines are added. Escaped quotes, as in \"true\",
   // come out as plain quote characters in the generated text.
   Vector end = new Vector(850);

   // c holds the Construct passed to the constructor, and getConstruct and getType read it. i is
   // this Id's key into the int-keyed tables in save-memory mode and 0 otherwise. refCount is only
   // read and written through getRefCount and setRefCount. loaded starts true and changes only
   // through setLoaded.
   end.addElement("\t  private Construct c;");
   end.addElement("   private int i, refCount;");
   end.addElement("   private boolean loaded;");
   end.addElement("   /**");
   end.addElement("\t   * label, uuid, href, and uuidRef are set if the model is running in fast mode;");
   end.addElement("\t   * otherwise, the label, uuid, href, and uuidRef are stored in lhIntToLabel,");
   end.addElement("\t   * lhIntToUUID, lhInttoToHref, and lhIntToUUIDRef, respectively.");
   end.addElement("\t   */");
   // In fast mode these four string fields are the storage itself. In save-memory mode the values
   // live in the lhIntTo tables. There the setters and remove use the fields only as temporary
   // holders for an old value while it is unindexed, and set them back to null afterwards.
   end.addElement("   private String label, uuid, href, uuidRef;");
   end.addElement("   private boolean deleted;");
   end.addElement("   /**");
   end.addElement("\t * hLabelToId and uhLabelToId both have key of String and");
   end.addElement("\t * value of Vector.");
   end.addElement("\t *");
   end.addElement("\t * hUUIDToId and uhUUIDToId both have key of String and");
   end.addElement("\t * value of Id.");
   end.addElement("\t */");
   // The label tables map a label to a Vector of Ids, because several constructs may share a
   // label. The uuid tables map a uuid to a single Id. The h tables serve fast mode and the uh
   // tables save-memory mode. All four start null and are created on first insert, by
   // addToLabelHash or addToUUIDHash.
   end.addElement("   private static Hashtable hLabelToId = null, hUUIDToId = null;");
   end.addElement("   private static UHashtable uhLabelToId = null, uhUUIDToId = null;");
   end.addElement("   /**");
   end.addElement("\t * uihIntToId has key of int and value of Id.");
   end.addElement("\t *");
   end.addElement("\t * lhIntToLabel and lhIntToUUID both have key of int and");
   end.addElement("\t * value of String.");
   end.addElement("\t */");
   // uihIntToId lets getId(int) turn a stored integer back into its Id. Only the constructor fills
   // it, and only in save-memory mode. It is created lazily there or in getId(int).
   end.addElement("   private static UIntHashtable uihIntToId = null;");
   end.addElement("\t");
   // In save-memory mode these four tables hold the label, uuid, uuidRef and href strings, keyed
   // by an Id's i. Each matching setter creates its table with Model.LARGE_SIZE the first time it
   // stores a non-null value. Readers test the tables for null, because an Id may be read before
   // any value was ever set.
   end.addElement("   private static LargeHashtable lhIntToLabel = null, lhIntToUUID = null,");
   end.addElement("                                 lhIntToUUIDRef = null, lhIntToHref = null;");
   end.addElement("\t");
   // count hands out the i values in save-memory mode. It starts at 0 and the constructor
   // pre-increments it, so the first three Ids get 1, 2 and 3. Fast-mode Ids never touch it.
   end.addElement("\tstatic private int count = 0;"); 

   end.addElement("/**");
   end.addElement(" * Id constructor.  For now, model clients cannot create Ids.");
   end.addElement(" *");
   end.addElement(" * @param c Construct");
   end.addElement(" */");
   // The generated constructor has no access modifier, so only code in the generated package can
   // create Ids. In save-memory mode it takes the next count value as i and registers the Id in
   // uihIntToId, creating that table on first use. In fast mode i is 0 for every Id and nothing is
   // registered. All string fields start null until the setters run.
   end.addElement("Id(Construct c) {");
   end.addElement("\tsuper();");
   end.addElement("\t");
   end.addElement("\tthis.c = c;");
   end.addElement("\t");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("   \ti = ++count;");
   end.addElement("   \t");
   end.addElement("   \tif (uihIntToId == null)");
   end.addElement("   \t\tuihIntToId = new UIntHashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);");
   end.addElement("   \tuihIntToId.put(i, this);");
   end.addElement("\t}\t");
   end.addElement("\telse");
   end.addElement("\t\ti = 0;");
   end.addElement("\tlabel   = null;");
   end.addElement("\tuuid    = null;");
   end.addElement("   href    = null;");
   end.addElement("   uuidRef = null;");
   end.addElement("   deleted = false;");
   end.addElement("   loaded  = true;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method creates an association in the model between the");
   end.addElement(" * model construct corresponding to this Id and associated.");
   end.addElement(" *");
   end.addElement(" * If any of the parameters are null, a NullParameterException");
   end.addElement(" * is thrown.  If the construct or associatedId are illegal,");
   end.addElement(" * a BadIdException is thrown.  If the given association already");
   end.addElement(" * exists between the construct and associated, a");
   end.addElement(" * DuplicateException is thrown.");
   end.addElement(" *");
   end.addElement(" * @param association Assoc");
   end.addElement(" * @param associatedId Id");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" * @exception DuplicateException");
   end.addElement(" * @exception BadLinkException");
   end.addElement(" */");
   // add, check, delete, the get overloads, getLinks, getProperties, getSets, getTags and the set
   // overloads carry no logic of their own. Each passes this Id as the first argument to the
   // Model.instance() method of the same name. Null checks, validity checks and the exceptions
   // named in their comments therefore all come from Model.
   end.addElement("public void add(Link link, Id associated) throws ModelException {");
   end.addElement("\tModel.instance().add(this, link, associated);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method adds a model construct of the given type to the");
   end.addElement(" * model construct corresponding to this Id.  The name parameter");
   end.addElement(" * may be null.  The Id that is returned is the Id corresponding");
   end.addElement(" * to the new model construct.");
   end.addElement(" *");
   end.addElement(" * If construct or type is null, a NullParameterException is thrown.");
   end.addElement(" * If the id is not valid (for instance, because the model construct");
   end.addElement(" * corresponding to it was deleted), then a BadIdException is");
   end.addElement(" * thrown.  If the Type is Type.ALL, then a BadTypeException is");
   end.addElement(" * thrown.");
   end.addElement(" *");
   end.addElement(" * This method automatically sets up the appropriate associations");
   end.addElement(" * dealing with containment.  For example, for most model constructs,");
   end.addElement(" * their container can be retrieved by using the NAMESPACE association.");
   end.addElement(" * The OWNED_ELEMENT association can be used to get most of the");
   end.addElement(" * contained model constructs for a given construct.  Please refer");
   end.addElement(" * to the UML Semantics document for more detail about the");
   end.addElement(" * containment associations in the UML metamodel.");
   end.addElement(" *");
   end.addElement(" * This method does not check whether it is semantically correct to");
   end.addElement(" * add a model construct of the given type to the given construct.");
   end.addElement(" * It also does not check the name; it is possible to create");
   end.addElement(" * multiple model constructs with the same name.");
   end.addElement(" *");
   end.addElement(" * @return Id");
   end.addElement(" * @param type Type");
   end.addElement(" * @param name java.lang.String");
   end.addElement(" * @exception NullParameterException If construct");
   end.addElement(" *                                or type is null.");
   end.addElement(" * @exception BadIdException If id is illegal");
   end.addElement(" * @exception BadTypeException If type is Type.ALL");
   end.addElement(" */");
   end.addElement("public Id add(Type type, String name) throws ModelException {");
   end.addElement("\treturn Model.instance().add(this, type, name);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method adds a construct of the given type to the construct");
   end.addElement(" * corresponding to the construct Id.  The name parameter may be null.");
   end.addElement(" * The Id that is returned is the Id corresponding to the new construct.");
   end.addElement(" *");
   end.addElement(" * If construct or type is null, a NullParameterException is thrown.");
   end.addElement(" * If the id is not valid (for instance, because the construct");
   end.addElement(" * corresponding to it was deleted), then a BadIdException is");
   end.addElement(" * thrown.  If the type is Type.ALL, then a BadTypeException is");
   end.addElement(" * thrown.  If the type is Type.EXTENSION, and the construct is not");
   end.addElement(" * Type.XMI_EXTENSION or Type.EXTENSION, a BadContainerException is");
   end.addElement(" * thrown.");
   end.addElement(" *");
   end.addElement(" * This method automatically sets up the appropriate associations");
   end.addElement(" * dealing with containment according to the last input parameter.  If it");
   end.addElement(" * is true, both the containment link and the link to the container are");
   end.addElement(" * added to the model; if it is false, only the containment link is added.");
   end.addElement(" * It is recommended that users use the \"true\" option unless it is absolutely");
   end.addElement(" * required for efficiency.");
   end.addElement(" *");
   end.addElement(" * This method does not check whether it is semantically correct to");
   end.addElement(" * add a construct of the given type to the given construct.  It also");
   end.addElement(" * does not check the name; it is possible to create multiple constructs");
   end.addElement(" * with the same name.");
   end.addElement(" *");
   end.addElement(" * @return com.ibm.psh.xmi.Id");
   end.addElement(" * @param type com.ibm.psh.xmi.Type");
   end.addElement(" * @param name java.lang.String");
   end.addElement(" * @param containerLink boolean");
   end.addElement(" * @exception com.ibm.psh.xmi.NullParameterException If construct");
   end.addElement(" *                                or type is null.");
   end.addElement(" * @exception com.ibm.psh.xmi.BadIdException If id is illegal");
   end.addElement(" * @exception com.ibm.psh.xmi.BadTypeException If type is Type.ALL");
   end.addElement(" * @exception com.ibm.psh.xmi.BadContainerException");
   end.addElement(" */");
   end.addElement("public Id add(Type type, String name, boolean containerLink) throws ModelException {");
   end.addElement("   return Model.instance().add(this, type, name, containerLink);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method adds the id to the dictionary, the value of the dictionary");
   end.addElement(" * is Vector.  If there is already an entry for s in the dictionary, this");
   end.addElement(" * method adds the id to the vector. Otherwise, it creates an entry in d with");
   end.addElement(" * a new vector containing the id.  If s is null, nothing is added.");
   end.addElement(" *");
   end.addElement(" * @param d java.util.Dictionary");
   end.addElement(" * @param s java.lang.String");
   end.addElement(" * @param id Id");
   end.addElement(" */");
   // No check is made for an Id already in the vector. Adding id1 twice under "A" gives [id1,
   // id1], and one removeFromDictionary call then takes out only the first, since
   // Vector.removeElement removes a single occurrence. setLabel avoids the repeat by unindexing
   // the old label before adding the new one, even when the two are equal.
   end.addElement("private void addToDictionary(Dictionary d, String s, Id id) {");
   end.addElement("\tif (s == null)");
   end.addElement("\t\treturn;");
   end.addElement("\t\t");
   end.addElement("\tVector v = (Vector) d.get(s);");
   end.addElement("\tif (v != null)");
   end.addElement("\t\tv.addElement(id);");
   end.addElement("\telse {");
   // Vector(1, 10) starts with room for one Id and grows by ten slots at a time, to 11 and then
   // 21, when a label is shared by more Ids.
   end.addElement("\t\tv = new Vector(1, 10);");
   end.addElement("\t\tv.addElement(id);");
   end.addElement("\t\td.put(s, v);");
   end.addElement("\t}");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method adds the id to the corresponding label hashtable,");
   end.addElement(" * depending on whether or not the model is being run in fast");
   end.addElement(" * mode or save memory mode.  If the label hashtable is null,");
   end.addElement(" * this method creates a new one.");
   end.addElement(" *");
   end.addElement(" * @param label java.lang.String");
   end.addElement(" * @param id Id");
   end.addElement(" */");
   // There is no null check here. A null label passes through to addToDictionary, which returns
   // without adding, and setLabel relies on this when it is called with null to clear a label. A
   // label indexed in one mode's table is not found by getIds in the other mode.
   end.addElement("private void addToLabelHash(String label, Id id) {");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (uhLabelToId == null)");
   end.addElement("\t\t\tuhLabelToId = new UHashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);");
   end.addElement("\t\taddToDictionary(uhLabelToId, label, id);");
   end.addElement("\t}");
   end.addElement("\telse {");
   end.addElement("\t\tif (hLabelToId == null)");
   end.addElement("\t\t\thLabelToId = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);");
   end.addElement("\t\taddToDictionary(hLabelToId, label, id);");
   end.addElement("\t}\t");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method adds the id to the corresponding uuid hashtable,");
   end.addElement(" * depending on whether the model is running in fast mode or");
   end.addElement(" * reduce memory mode.  If the uuid hashtable is null, this method");
   end.addElement(" * creates a new one.");
   end.addElement(" *");
   end.addElement(" * @param s java.lang.String");
   end.addElement(" * @param id Id");
   end.addElement(" */");
   // The early return on null matters in fast mode, because java.util.Hashtable.put throws
   // NullPointerException for a null key. put replaces any earlier entry for the same uuid, so
   // each uuid maps to at most one Id. setUUID rejects a value held by a different Id before it
   // calls this method.
   end.addElement("private void addToUUIDHash(String s, Id id) {");
   end.addElement("\tif (s == null)");
   end.addElement("\t\treturn;");
   end.addElement("\t\t");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (uhUUIDToId == null)");
   end.addElement("\t\t\tuhUUIDToId = new UHashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);");
   end.addElement("\t\tuhUUIDToId.put(s, id);");
   end.addElement("\t}");
   end.addElement("\telse {");
   end.addElement("\t\tif (hUUIDToId == null)");
   end.addElement("\t\t\thUUIDToId = new Hashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);");
   end.addElement("\t\thUUIDToId.put(s, id);");
   end.addElement("\t}\t");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method checks this construct for semantic errors; it checks");
   end.addElement(" * constructs contained within this construct if recursive is true.");
   end.addElement(" *");
   end.addElement(" * @param recursive boolean");
   end.addElement(" * @exception ModelException The exception description.");
   end.addElement(" */");
   end.addElement("public void check(boolean recursive) throws ModelException {");
   end.addElement("\tModel.instance().check(this, recursive);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method is invoked by the model to delete the hashtables.  It is not");
   end.addElement(" * accessible to model clients.  This method should only be called as part");
   end.addElement(" * of model cleanup.");
   end.addElement(" */");
   // The generated clear empties every table that exists but keeps the table objects, so later
   // inserts reuse them. It does not touch any Id instance. Ids that survive still carry their own
   // fields and i values, while the tables those i values key into are empty.
   end.addElement("static void clear() {");
   end.addElement("\tif (hLabelToId != null)");
   end.addElement("\t\thLabelToId.clear();");
   end.addElement("\tif (uhLabelToId != null)");
   end.addElement("\t\tuhLabelToId.clear();");
   end.addElement("\tif (hUUIDToId != null)");
   end.addElement("\t\thUUIDToId.clear();");
   end.addElement("\tif (uhUUIDToId != null)");
   end.addElement("\t\tuhUUIDToId.clear();");
   end.addElement("\tif (uihIntToId != null)");
   end.addElement("\t\tuihIntToId.clear();");
   end.addElement("\t\t");
   end.addElement("\tif (lhIntToLabel != null)");
   end.addElement("\t\tlhIntToLabel.clear();");
   end.addElement("\t\t");
   end.addElement("\tif (lhIntToUUID != null)");
   end.addElement("\t\tlhIntToUUID.clear();");
   end.addElement("\tif (lhIntToUUIDRef != null)");
   end.addElement("\t\tlhIntToUUIDRef.clear();");
   end.addElement("\t\t");
   end.addElement("\tif (lhIntToHref != null)");
   end.addElement("\t\tlhIntToHref.clear();");
   end.addElement("\t\t");
   end.addElement("\t\t");
   // With count reset to 1, the constructor's pre-increment gives the first Id created afterwards
   // i = 2, and i = 1 is not handed out again.
   end.addElement("\tcount = 1;");
   end.addElement("}");

   end.addElement("/**");
   end.addElement(" * This method returns a DCE UUID.");
   end.addElement(" *");
   end.addElement(" */");
   // createUUID is the public entry to the private makeUUID, so clients can get a new uuid string
   // without attaching it to any Id. Nothing here stores or indexes the result, so it is not
   // compared with uuids already in use.
   end.addElement("public static String createUUID() {");
   end.addElement("   return makeUUID();");
   end.addElement("}");

   end.addElement("/**");
   end.addElement(" * This method deletes the model construct corresponding to this");
   end.addElement(" * Id.  All associations between that model construct and");
   end.addElement(" * other model constructs are deleted.  Any model constructs");
   end.addElement(" * contained in the given model construct are deleted as well.");
   end.addElement(" * The Vector contains the Ids of all model constructs that");
   end.addElement(" * were deleted.");
   end.addElement(" *");
   end.addElement(" * If construct is null, a NullParameterException is thrown.");
   end.addElement(" * If construct is illegal, a BadIdException is thrown.");
   end.addElement(" *");
   end.addElement(" * Deleting the session will remove all model constructs from");
   end.addElement(" * memory in the session, and a new empty session will be");
   end.addElement(" * created.");
   end.addElement(" *");
   end.addElement(" * @return Vector");
   end.addElement(" * @exception ModelException The exception description.");
   end.addElement(" */");
   end.addElement("public Vector delete() throws ModelException {");
   end.addElement("\treturn Model.instance().delete(this);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method deletes a link in the model between this model construct");
   end.addElement(" * and the model construct corresponding to the associated Id.  It does");
   end.addElement(" * not delete the model constructs, just their link.");
   end.addElement(" *");
   end.addElement(" * If any of the parameters are null, a NullParameterException is thrown.");
   end.addElement(" * If the construct or associatedId are illegal, a BadIdException is thrown.");
   end.addElement(" * If the given link does not exist between this construct and associated, a");
   end.addElement(" * NoLinkException is thrown.");
   end.addElement(" *");
   end.addElement(" * @param link Link");
   end.addElement(" * @param associatedId Id");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" * @exception DuplicateException");
   end.addElement(" * @exception NoLinkException");
   end.addElement(" */");
   end.addElement("public void delete(Link link, Id associated) throws ModelException {");
   end.addElement("\tModel.instance().delete(this, link, associated);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns a vector of Ids for constructs that are linked");
   end.addElement(" * with the construct corresponding to this Id by the given link.");
   end.addElement(" *");
   end.addElement(" * If there are no constructs associated with this construct with the");
   end.addElement(" * given link, this method returns null.");
   end.addElement(" *");
   end.addElement(" * If recursive is true, all constructs directly or indirectly linked");
   end.addElement(" * with this construct are returned; otherwise, only the directly linked");
   end.addElement(" * constructs are returned.");
   end.addElement(" *");
   end.addElement(" * If link is null, a NullParameterException is thrown.  If this construct");
   end.addElement(" * has been deleted, a BadIdException is thrown..");
   end.addElement(" *");
   end.addElement(" * @return java.util.Vector");
   end.addElement(" * @param construct Id");
   end.addElement(" * @param link Link");
   end.addElement(" * @param recursive java.lang.boolean");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" */");
   end.addElement("public Vector get(Link link, boolean recursive) throws ModelException {");
   end.addElement("\treturn Model.instance().get(this, link, recursive);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the value of the given property for the construct");
   end.addElement(" * corresponding to this Id.  It returns null if there is no such property.");
   end.addElement(" *");
   end.addElement(" * If property is null, a NullParameterException is thrown.  If the construct");
   end.addElement(" * corresponding to this Id has been deleted, a BadIdException is thrown.");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" * @param property Property");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" */");
   end.addElement("public String get(Property property) throws ModelException {");
   end.addElement("\treturn Model.instance().get(this, property);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns constructs of the given type contained in the");
   end.addElement(" * construct corresponding to this Id that satisfy the criteria specified");
   end.addElement(" * in the criteria parameter.");
   end.addElement(" *");
   end.addElement(" * @return java.util.Vector");
   end.addElement(" * @param type Type");
   end.addElement(" * @param criteria java.util.Vector");
   end.addElement(" * @param recursive boolean");
   end.addElement(" * @exception ModelException The exception description.");
   end.addElement(" */");
   end.addElement("public Vector get(Type type, Vector criteria, boolean recursive) throws ModelException {");
   end.addElement("\treturn Model.instance().get(this, type, criteria, recursive);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the Id of all constructs contained in the construct");
   end.addElement(" * corresponding to this Id.  Type.ALL can be used to return all constructs");
   end.addElement(" * regardless of type.  If recursive is false, only directly contained");
   end.addElement(" * constructs are returned.  If recursive is true, directly and indirectly");
   end.addElement(" * contained constructs are returned.");
   end.addElement(" *");
   end.addElement(" * If type is null, a NullParameterException is thrown.  If the construct");
   end.addElement(" * corresponding to this Id has been deleted, a BadIdException is thrown.");
   end.addElement(" *");
   end.addElement(" * If there are no contained constructs of the given type, null is returned.");
   end.addElement(" *");
   end.addElement(" * @return java.util.Vector");
   end.addElement(" * @param type Type");
   end.addElement(" * @param recursive boolean");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" */");
   end.addElement("public Vector get(Type type, boolean recursive) throws ModelException {");
   end.addElement("\treturn Model.instance().get(this, type, recursive);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the value of the tag in the default, unnamed set of");
   end.addElement(" * tag-value pairs for the construct corresponding to this Id.  If there is");
   end.addElement(" * no such tag, null is returned.");
   end.addElement(" *");
   end.addElement(" * If the tag is null, a NullParameterException is thrown.  If the construct");
   end.addElement(" * corresponding to this Id has been deleted, BadIdException is thrown.");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" * @param tag java.lang.String");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" */");
   end.addElement("public String get(String tag) throws ModelException {");
   end.addElement("\treturn Model.instance().get(this, tag);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the value of the tag in the given named set of tag-value");
   end.addElement(" * pairs.  If the set is null or \"\", the default, unnamed set of tag-value pairs");
   end.addElement(" * is used.");
   end.addElement(" *");
   end.addElement(" * If tag is null, a NullParameterException is thrown.  If the construct");
   end.addElement(" * corresponding to this Id has been deleted, a BadIdException is thrown.");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" * @param set java.lang.String");
   end.addElement(" * @param tag java.lang.String");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" */");
   end.addElement("public String get(String set, String tag) throws ModelException {");
   end.addElement("\treturn Model.instance().get(this, set, tag);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the construct of an Id.  It is only for");
   end.addElement(" * use by the model component, not model clients.");
   end.addElement(" *");
   end.addElement(" * @return Construct");
   end.addElement(" */");
   // getConstruct and getInt have no access modifier, so only classes in the generated package
   // reach the Construct or the integer key. The public getType forwards to the Construct's
   // getType, so an Id built with a null Construct throws NullPointerException there.
   end.addElement("Construct getConstruct() {");
   end.addElement("\treturn c;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the Type object for the construct corresponding to this");
   end.addElement(" * Id");
   end.addElement(" */");
   end.addElement("public Type getType() {");
   end.addElement("   return c.getType();");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns an Id corresponding to the int.  It is only");
   end.addElement(" * used by the model when the model is running in save memory mode.");
   end.addElement(" *");
   end.addElement(" * @return Id");
   end.addElement(" * @param i java.lang.int");
   end.addElement(" */");
   // Unlike getId(String), this creates the table when it is absent, so the lookup never runs on
   // null. Fast-mode Ids are never put into uihIntToId. Only an i handed out in save-memory mode,
   // and not yet taken out by remove, leads back to an Id.
   end.addElement("public static Id getId(int i) {");
   end.addElement("   if (uihIntToId == null)");
   end.addElement("   \tuihIntToId = new UIntHashtable(Model.INITIAL_CAPACITY, Model.LOAD_FACTOR);");
   end.addElement("\treturn (Id) uihIntToId.get(i);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns an Id corresponding to the given uuid,");
   end.addElement(" * if there is one.");
   end.addElement(" *");
   end.addElement(" * If uuid is null, or the uuid does not correspond to any Id,");
   end.addElement(" * null is returned.");
   end.addElement(" *");
   end.addElement(" * @return Id");
   end.addElement(" * @param uuid java.lang.String");
   end.addElement(" */");
   // A null uuid, a missing table or an unknown uuid all give null, and the table is not created
   // here. The mode check picks uhUUIDToId or hUUIDToId, so a uuid recorded in one mode is not
   // found in the other.
   end.addElement("public static Id getId(String uuid) {");
   end.addElement("\tif (uuid == null)");
   end.addElement("\t\treturn null;");
   end.addElement("\t");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (uhUUIDToId == null)");
   end.addElement("\t\t\treturn null;");
   end.addElement("\t\treturn (Id) uhUUIDToId.get(uuid);");
   end.addElement("\t}");
   end.addElement("\telse {");
   end.addElement("\t\tif (hUUIDToId == null)");
   end.addElement("\t\t\treturn null;");
   end.addElement("\t\treturn (Id) hUUIDToId.get(uuid);");
   end.addElement("\t}");
   end.addElement("}");
   // StringAPI looks Ids up by UUID as a Vector; here a UUID names at most one Id.
   end.addElement("/**");
   end.addElement(" * This method returns the Id with the given UUID in a Vector, or null.");
   end.addElement(" */");
   // The Vector is built anew on each call, so a caller that changes it leaves the uuid index
   // unchanged. A null result means getId found nothing, which includes a null uuid.
   end.addElement("public static Vector getIdsFromUUID(String uuid) {");
   end.addElement("\tId id = getId(uuid);");
   end.addElement("\tif (id == null)");
   end.addElement("\t\treturn null;");
   end.addElement("\tVector ids = new Vector(1);");
   end.addElement("\tids.addElement(id);");
   end.addElement("\treturn ids;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the Ids of the constructs that");
   end.addElement(" * have the given label.  If there are no constructs");
   end.addElement(" * with the given label, null is returned.");
   end.addElement(" *");
   end.addElement(" * @return java.util.Vector");
   end.addElement(" * @param label java.lang.String");
   end.addElement(" */");
   // Unlike getIdsFromUUID, this returns the Vector stored in the label table itself, so a caller
   // that adds or removes elements changes the index. While callers leave it alone, a returned
   // vector is never empty, because removeFromDictionary drops a label whose vector empties. In
   // fast mode, once hLabelToId exists, a null label reaches java.util.Hashtable.get, which throws
   // NullPointerException.
   end.addElement("public static Vector getIds(String label) {");
   end.addElement("\tVector ids = null;");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (uhLabelToId != null)");
   end.addElement("\t\t\treturn (Vector) uhLabelToId.get(label);");
   end.addElement("\t}\t");
   end.addElement("\telse {");
   end.addElement("\t\tif (hLabelToId != null)");
   end.addElement("\t\t\treturn (Vector) hLabelToId.get(label);");
   end.addElement("\t}\t");
   end.addElement("\treturn null;");
   end.addElement("}");

   end.addElement("/**");
   end.addElement(" * This method returns the href, or null if there is no href.");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" */");
   // In save-memory mode the href is looked up under i in lhIntToHref, and a missing table means
   // no href was ever stored. In fast mode the field is returned directly. getLabel follows the
   // same pattern with lhIntToLabel and the label field.
   end.addElement("public String getHref() {");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToHref == null)");
   end.addElement("\t\t\treturn null;");
   end.addElement("\t\treturn (String) lhIntToHref.get(i);\t");
   end.addElement("\t}");
   end.addElement("\telse");
   end.addElement("\t\treturn href;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns an integer.  Only for use within model component.");
   end.addElement(" */");
   end.addElement("int getInt() {");
   end.addElement("   return i;");
   end.addElement("}");

   end.addElement("/**");
   end.addElement(" * This method returns the label for the construct");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" */");
   end.addElement("public String getLabel() {");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToLabel == null)");
   end.addElement("\t\t\treturn null;");
   end.addElement("\t\treturn (String) lhIntToLabel.get(i);\t");
   end.addElement("\t}");
   end.addElement("\telse");
   end.addElement("\t\treturn label;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns all links for the construct corresponding to");
   end.addElement(" * this Id.");
   end.addElement(" *");
   end.addElement(" * @return java.util.Vector");
   end.addElement(" * @exception ModelException");
   end.addElement(" */");
   end.addElement("public Vector getLinks() throws ModelException {");
   end.addElement("\treturn Model.instance().getLinks(this);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns all properties for the construct corresponding");
   end.addElement(" * to this Id that currently have values.");
   end.addElement(" *");
   end.addElement(" * @return java.util.Vector");
   end.addElement(" * @exception ModelException");
   end.addElement(" */");
   end.addElement("public Vector getProperties() throws ModelException {");
   end.addElement("\treturn Model.instance().getProperties(this);");
   end.addElement("}");  
   end.addElement("/**");
   end.addElement(" * This method returns the reference count.  It can only be called by the");
   end.addElement(" * model component.");
   end.addElement(" */");
   end.addElement("int getRefCount() {");
   end.addElement("   return refCount;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the names of sets of tag-value pairs for");
   end.addElement(" * the construct corresponding to this Id, including the default set.");
   end.addElement(" *");
   end.addElement(" * @return java.util.Vector");
   end.addElement(" * @exception ModelException");
   end.addElement(" */");
   end.addElement("public Vector getSets() throws ModelException {");
   end.addElement("\treturn Model.instance().getSets(this);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the names of tags for all tag-value pairs");
   end.addElement(" * in the given set of tag-value pairs.");
   end.addElement(" *");
   end.addElement(" * @return java.util.Vector");
   end.addElement(" * @param set java.lang.String");
   end.addElement(" * @exception ModelException");
   end.addElement(" */");
   end.addElement("public Vector getTags(String set) throws ModelException {");
   end.addElement("\treturn Model.instance().getTags(this, set);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns a string representing a DCE UUID as defined");
   end.addElement(" * by The Open Group.  If one has not been generated yet, it");
   end.addElement(" * creates one.");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" */");
   // If no uuid is stored yet, this makes one with makeUUID and records it through setUUID, which
   // also indexes it, so later calls return the same string. Reading a uuid here can therefore add
   // entries to the uuid tables. retrieveUUID gives the stored value or null without this side
   // effect.
   end.addElement("public String getUUID() {");
   end.addElement("\tString UUID = null;");
   end.addElement("\t");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToUUID != null)");
   end.addElement("\t\t\tUUID = (String) lhIntToUUID.get(i);");
   end.addElement("\t}\t\t");
   end.addElement("\telse");
   end.addElement("\t\tUUID = uuid;");
   end.addElement("\t");
   end.addElement("\tif (UUID == null)");
   end.addElement("\t\ttry {");
   end.addElement("\t\t\tUUID = makeUUID();");
   end.addElement("\t    \tsetUUID(UUID);");
   end.addElement("\t\t}");
   end.addElement("\t\tcatch (ModelException e) {");
   end.addElement("\t\t}");
   end.addElement("\t");
   end.addElement("\treturn UUID;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the UUIDREF.");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" */");
   // Unlike getUUID, nothing is created when no value is set, so this can return null. UUIDREF
   // values are never put into any index, so no table in this class maps a UUIDREF back to an Id.
   end.addElement("public String getUUIDREF() {");
   end.addElement("\tString UUIDREF = null;");
   end.addElement("\t");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToUUIDRef != null)");
   end.addElement("\t\t\tUUIDREF = (String) lhIntToUUIDRef.get(i);");
   end.addElement("\t}\t\t");
   end.addElement("\telse");
   end.addElement("\t\tUUIDREF = uuidRef;");
   end.addElement("\t");
   end.addElement("\treturn UUIDREF;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the value of deleted.");
   end.addElement(" *");
   end.addElement(" * @return boolean");
   end.addElement(" */");
   // remove sets deleted to true, and the public setDeleted can set it either way. loaded starts
   // true in the constructor and changes only through setLoaded.
   end.addElement("public boolean isDeleted() {");
   end.addElement("\treturn deleted;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns true if the Id is loaded or false if it is a");
   end.addElement(" * proxy for a construct that has not been loaded yet.");
   end.addElement(" *");
   end.addElement(" * @return boolean");
   end.addElement(" */");
   end.addElement("public boolean isLoaded() {");
   end.addElement("   return loaded;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method creates a DCE UUID as defined by The Open Group.");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" */");
   // makeUUID is the only place the generated class creates uuid strings. getUUID and createUUID
   // both go through it.
   end.addElement("private static String makeUUID() {");
   end.addElement("\treturn UUID.uuid();");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method removes the given Id from all hashtables it might");
   end.addElement(" * be in.  It is called by the model component when a construct");
   end.addElement(" * is deleted.  Model clients cannot access this method.");
   end.addElement(" *");
   end.addElement(" * @param id Id");
   end.addElement(" */");
   // The generated remove is static and receives the Id to drop. In save-memory mode it first
   // copies the label and uuid out of the int-keyed tables into the Id's own fields, then deletes
   // those entries and the uihIntToId entry. Example: for an Id with i = 5 and label "A", "A" is
   // copied into id.label and entry 5 is removed. removeFromLabelHash("A") then takes the Id out
   // of the vector under "A".
   end.addElement("static void remove(Id id) {");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToLabel != null) {");
   end.addElement("\t\t\tid.label = (String) lhIntToLabel.get(id.i);");
   end.addElement("\t\t\tlhIntToLabel.remove(id.i);");
   end.addElement("\t\t}\t");
   end.addElement("\t\tif (lhIntToUUID != null) {");
   end.addElement("\t\t\tid.uuid  = (String) lhIntToUUID.get(id.i);");
   end.addElement("\t\t\tlhIntToUUID.remove(id.i);");
   end.addElement("\t\t}\t");
   end.addElement("\t\tif (uihIntToId != null)");
   end.addElement("\t\t\tuihIntToId.remove(id.i);");
   end.addElement("\t}");
   end.addElement("\t");
   // These two calls must run after the copy above and before the fields are nulled, because the
   // fields are their only source for the strings to unindex. In fast mode the fields already hold
   // the current values.
   end.addElement("\tid.removeFromLabelHash(id.label);");
   end.addElement("\tid.removeFromUUIDHash(id.uuid);");
   end.addElement("\tid.label = null;");
   end.addElement("\tid.uuid  = null;");
   end.addElement("\tid.deleted = true;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method is used by other code in the model component to get");
   end.addElement(" * the UUID and return null if there is no UUID; it does not automatically");
   end.addElement(" * create one.");
   end.addElement(" */");
   // Unlike getUUID, this never creates a uuid. In save-memory mode a missing lhIntToUUID falls
   // through to the final return null. In fast mode the field is returned, which is null when
   // unset.
   end.addElement("String retrieveUUID() {");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToUUID != null)");
   end.addElement("\t\t\treturn (String) lhIntToUUID.get(i);");
   end.addElement("\t}\t\t");
   end.addElement("\telse");
   end.addElement("\t\treturn uuid;");
   end.addElement("\t");
   end.addElement("  return null;");
   end.addElement("}");

   end.addElement("/**");
   end.addElement(" * This method removes the id from the dictionary.  If there is an");
   end.addElement(" * entry in the dictionary for the string, and the value is a vector,");
   end.addElement(" * the id is removed from the vector, then the string entry is removed");
   end.addElement(" * if the vector becomes empty.  If the value is not a vector, the");
   end.addElement(" * entry in the dictionary is removed.  If s or d is null, nothing is");
   end.addElement(" * removed.");
   end.addElement(" *");
   end.addElement(" * @param d java.util.Dictionary");
   end.addElement(" * @param s java.lang.String");
   end.addElement(" * @param id Id");
   end.addElement(" */");
   // One routine serves both kinds of table. Label tables hold Vectors, so only id is removed and
   // the key is dropped once its vector is empty. Uuid tables hold single Ids, so the else branch
   // drops the key without comparing the stored Id to id. Example: with "A" mapped to [id1, id2],
   // removing id1 leaves [id2], and removing id2 empties the vector and deletes "A".
   end.addElement("private void removeFromDictionary(Dictionary d, String s, Id id) {");
   end.addElement("\tif (d == null || s == null)");
   end.addElement("\t\treturn;");
   end.addElement("\t\t");
   end.addElement("\tjava.lang.Object value = d.get(s);");
   end.addElement("\tif (value != null) {");
   end.addElement("\t\tif (value instanceof Vector) {");
   end.addElement("\t\t\t((Vector) value).removeElement(id);");
   end.addElement("\t\t\tif (((Vector) value).size() == 0)");
   end.addElement("\t\t\t\td.remove(s);");
   end.addElement("\t\t}");
   end.addElement("\t\telse");
   end.addElement("\t\t\td.remove(s);\t");
   end.addElement("\t}\t");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method removes this label from the appropriate label hashtable,");
   end.addElement(" * which depends on whether the model is running in fast mode or reduce");
   end.addElement(" * memory mode.");
   end.addElement(" *");
   end.addElement(" * @param label java.lang.String");
   end.addElement(" */");
   // Both removal helpers pick the table by the current mode and may pass a table that was never
   // created. removeFromDictionary accepts this, and it also ignores a null label or uuid, so
   // callers test neither first.
   end.addElement("private void removeFromLabelHash(String label) {");
   end.addElement("\tif (Model.instance().isSaveMemory())");
   end.addElement("\t\tremoveFromDictionary(uhLabelToId, label, this);");
   end.addElement("\telse");
   end.addElement("\t\tremoveFromDictionary(hLabelToId, label, this);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method removes this uuid from the corresponding uuid hashtable,");
   end.addElement(" * which depends on whether the model is running in fast mode or reduce");
   end.addElement(" * memory mode.");
   end.addElement(" *");
   end.addElement(" * @param uuid java.lang.String");
   end.addElement(" */");
   end.addElement("private void removeFromUUIDHash(String uuid) {");
   end.addElement("\tif (Model.instance().isSaveMemory())");
   end.addElement("\t\tremoveFromDictionary(uhUUIDToId, uuid, this);");
   end.addElement("\telse");
   end.addElement("\t\tremoveFromDictionary(hUUIDToId, uuid, this);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method saves the construct corresponding to this Id and all contained");
   end.addElement(" * constructs in the given filename according to the given save option.");
   end.addElement(" *");
   end.addElement(" * @param filename java.lang.String");
   end.addElement(" * @param option int");
   end.addElement(" * @exception Exception");
   end.addElement(" */");
   // The Id is wrapped in a one-element vector so that Model's save, which takes a vector of
   // constructs, handles a single construct. This overload supplies a new empty warnings vector
   // that the caller never sees, so any warnings are discarded. The next two overloads pass the
   // caller's own warnings vector.
   end.addElement("public void save(String filename, int option) throws Exception {");
   end.addElement("   Vector v = new Vector(1);");
   end.addElement("   v.addElement(this);");
   end.addElement("\t  Model.instance().save(v, filename, option, new Vector());");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method saves the construct corresponding to this Id and all contained");
   end.addElement(" * constructs in the given filename according to the given save option.");
   end.addElement(" *");
   end.addElement(" * @param filename java.lang.String");
   end.addElement(" * @param option int");
   end.addElement(" * @param warnings java.util.Vector");
   end.addElement(" * @exception Exception The exception description.");
   end.addElement(" */");
   end.addElement("public void save(String filename, int option, Vector warnings) throws Exception {");
   end.addElement("   Vector v = new Vector(1);");
   end.addElement("   v.addElement(this);");
   end.addElement("\t  Model.instance().save(v, filename, option, warnings);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method saves the construct and all its contained constructs in");
   end.addElement(" * the given zip output stream.  Rather than creating new files when \"xmiFile\"");
   end.addElement(" * is encountered, entries are made in the zip output stream for each xmiFile");
   end.addElement(" * value.  The save function will not close the zip output stream, it will simply");
   end.addElement(" * close the entries that it makes adds to the zip output stream.");
   end.addElement(" *");
   end.addElement(" * @param zos java.util.zip.ZipOutputStream");
   end.addElement(" * @param option int");
   end.addElement(" * @param warnings java.util.Vector");
   end.addElement(" * @exception Exception ");
   end.addElement(" */");
   end.addElement("public void save(ZipOutputStream zos, int option, Vector warnings) throws Exception {");
   end.addElement("   Vector v = new Vector(1);");
   end.addElement("   v.addElement(this);");
   end.addElement("   Model.instance().save(v, zos, option, warnings);");
   end.addElement("}");  
   end.addElement("/**");
   end.addElement(" * This method sets the given property of the construct corresponding to this");
   end.addElement(" * Id.  If value is null, the property is removed from the construct.");
   end.addElement(" *");
   end.addElement(" * If property is null, a NullParameterException is thrown.  If the construct");
   end.addElement(" * corresponding to this Id has been deleted, a BadIdException is thrown.  If");
   end.addElement(" * property is Property.ALL, a BadPropertyException is thrown.");
   end.addElement(" *");
   end.addElement(" * @param property Property");
   end.addElement(" * @param value java.lang.String");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" * @exception BadPropertyException");
   end.addElement(" */");
   end.addElement("public void set(Property property, String value) throws ModelException {");
   end.addElement("  Model.instance().set(this, property, value);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets the given tag to the given value for the construct");
   end.addElement(" * corresponding to this Id.  It puts the tag-value pair in the default");
   end.addElement(" * unnamed set of tag-values for the construct. If the value is null, the");
   end.addElement(" * tag is removed if it exists.");
   end.addElement(" *");
   end.addElement(" * If tag is null, a NullParameterException is thrown.  If the construct");
   end.addElement(" * corresponding to this Id has been deleted, a BadIdException is thrown.");
   end.addElement(" *");
   end.addElement(" * @param tag java.lang.String");
   end.addElement(" * @param value java.lang.String");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" */");
   end.addElement("public void set(String tag, String value) throws ModelException {");
   end.addElement("  Model.instance().set(this, tag, value);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets a tag-value pair in the given named set of tag-values for");
   end.addElement(" * the construct corresponding to this Id. If set is null or \"\", the");
   end.addElement(" * tag-value is in the unnamed default set of tag-values.  If value is null,");
   end.addElement(" * the tag is removed from the set of tag-value pairs, if it exists.");
   end.addElement(" *");
   end.addElement(" * If tag is null, a NullParameterException is thrown.  If the construct");
   end.addElement(" * corresponding to this Id has been deleted, a BadIdException is thrown.");
   end.addElement(" *");
   end.addElement(" * @param set java.lang.String");
   end.addElement(" * @param tag java.lang.String");
   end.addElement(" * @param value java.lang.String");
   end.addElement(" * @exception NullParameterException");
   end.addElement(" * @exception BadIdException");
   end.addElement(" */");
   end.addElement("public void set(String set, String tag, String value) throws ModelException {");
   end.addElement("  Model.instance().set(this, set, tag, value);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets deleted to the value.");
   end.addElement(" *");
   end.addElement(" * @param value boolean");
   end.addElement(" */");
   end.addElement("public void setDeleted(boolean value) {");
   end.addElement("\tdeleted = value;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets the href for the Id.  Currently, it is only used by");
   end.addElement(" * the model component, but it will be made public if needed by model");
   end.addElement(" * clients.");
   end.addElement(" *");
   end.addElement(" * @param value java.lang.String");
   end.addElement(" */"); 
   // In save-memory mode any old href is first taken out of lhIntToHref. The href field serves
   // only as a temporary and is nulled next. A non-null value is then put under i, creating the
   // table on first use. In fast mode the value, null included, goes into the field. Example: a
   // save-memory Id with i = 3 calling setHref(null) loses entry 3 and stores nothing new.
   end.addElement("public void setHref(String value) {");
   end.addElement("\t// Remove previous href, if there is one.");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToHref != null) {");
   end.addElement("\t\t\thref = (String) lhIntToHref.get(i);");
   end.addElement("\t\t\tif (href != null)");
   end.addElement("\t\t\t\tlhIntToHref.remove(i);");
   end.addElement("\t\t}\t");
   end.addElement("\t}");
   end.addElement("\thref = null;");
   end.addElement("\t// Set label to new value; add to hashtables.");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (value != null) {");
   end.addElement("\t\t\tif (lhIntToHref == null)");
   end.addElement("\t\t\t\tlhIntToHref = new LargeHashtable(Model.LARGE_SIZE, \"mhih\");");
   end.addElement("\t\t\tlhIntToHref.put(i, value);");
   end.addElement("\t\t}\t");
   end.addElement("\t}");
   end.addElement("\telse");
   end.addElement("\t\thref = value;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets the label for this Id object.  The old label is removed");
   end.addElement(" * if one was previously set for this Id.  If the value is not null, the");
   end.addElement(" * label is set to the value.");
   end.addElement(" *");
   end.addElement(" * @param value java.lang.String");
   end.addElement(" */"); 
   // This works like setHref but keeps the label index in step. The old label is read from
   // lhIntToLabel in save-memory mode, or from the field in fast mode, and unindexed. The new
   // value is then stored and added to the index, which ignores null. Example in fast mode: an Id
   // labelled "A" calling setLabel("B") leaves the vector under "A", sets label to "B" and is
   // listed under "B".
   end.addElement("public void setLabel(String value) {");
   end.addElement("\t// Remove previous label, if there is one.");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToLabel != null) {");
   end.addElement("\t\t\tlabel = (String) lhIntToLabel.get(i);");
   end.addElement("\t\t\tif (label != null)");
   end.addElement("\t\t\t\tlhIntToLabel.remove(i);");
   end.addElement("\t\t}\t");
   end.addElement("\t}");
   // removeFromLabelHash reads the label field, so it must run before the next line clears it. In
   // save-memory mode the field was just loaded from lhIntToLabel for this call.
   end.addElement("\tremoveFromLabelHash(label);");
   end.addElement("\tlabel = null;");
   end.addElement("\t// Set label to new value; add to hashtables.");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (value != null) {");
   end.addElement("\t\t\tif (lhIntToLabel == null)");
   end.addElement("\t\t\t\tlhIntToLabel = new LargeHashtable(Model.LARGE_SIZE, \"mhil\");");
   end.addElement("\t\t\tlhIntToLabel.put(i, value);");
   end.addElement("\t\t}\t");
   end.addElement("\t}");
   end.addElement("\telse");
   end.addElement("\t\tlabel = value;");
   end.addElement("\t\t");
   end.addElement("\taddToLabelHash(value, this);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets loaded to the given value.");
   end.addElement(" *");
   end.addElement(" * @param value boolean");
   end.addElement(" */");
   end.addElement("public void setLoaded(boolean value) {");
   end.addElement("   loaded = value;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets the refCount.  It can only be called by the model component.");
   end.addElement(" *");
   end.addElement(" * @param count int");
   end.addElement(" */");
   end.addElement("void setRefCount(int count) {");
   end.addElement("   refCount = count;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets the UUID of a model construct.  If the given value");
   end.addElement(" * matches a UUID for another construct in the session, a");
   end.addElement(" * DuplicateException is thrown.  If the value is unique, the previous");
   end.addElement(" * uuid is removed, if there is one. Then, if the value is not null, the");
   end.addElement(" * uuid is set to the value.");
   end.addElement(" *");
   end.addElement(" * @param value java.lang.String");
   end.addElement(" * @exception DuplicateException");
   end.addElement(" */"); 
   // In the generated setUUID, a non-null value already in the uuid index throws
   // DuplicateException before anything changes. An entry that is this same Id does not count,
   // so setting an Id to its current UUID is allowed. A null value removes the old
   // uuid and returns without indexing anything.
   end.addElement("public void setUUID(String value) throws ModelException {");
   end.addElement("\t// Check for duplicate UUID");
   end.addElement("\tId entry = null;");
   end.addElement("   if (value != null) {");
   end.addElement("\t   if (Model.instance().isSaveMemory()) {");
   end.addElement("\t\t   if (uhUUIDToId != null)");
   // The check consults only the current mode's uuid table, so a value counts as a duplicate only
   // among uuids indexed in that mode.
   end.addElement("\t\t\t   entry = (Id) uhUUIDToId.get(value);");
   end.addElement("\t   }");
   end.addElement("\t   else {");
   end.addElement("\t\t   if (hUUIDToId != null)");
   end.addElement("\t\t\t   entry = (Id) hUUIDToId.get(value);");
   end.addElement("\t   }");
   end.addElement("   }");
   end.addElement("\t");
   end.addElement("\tif (entry != null && entry != this) {");
   end.addElement("\t\tif (Model.instance().getLog())");
   end.addElement("\t\t\tSystem.out.println(\"Throwing DuplicateExpression...\");");
   end.addElement("\t\t\t");
   end.addElement("\t\tthrow new DuplicateException();");
   end.addElement("\t}");
   end.addElement("\t// Remove previous uuid, if there is one.");
   // As in setLabel, save-memory mode copies the old uuid into the field so removeFromUUIDHash can
   // unindex it. This runs only after the duplicate check, so a rejected value leaves the old uuid
   // in place. Example in fast mode: an Id with uuid "u1" calling setUUID("u2") finds no entry for
   // "u2", removes key "u1", sets uuid to "u2" and maps "u2" to itself.
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToUUID != null) {");
   end.addElement("\t\t\tuuid = (String) lhIntToUUID.get(i);");
   end.addElement("\t\t\tif (uuid != null)");
   end.addElement("\t\t\t\tlhIntToUUID.remove(i);");
   end.addElement("\t\t}\t");
   end.addElement("\t}");
   end.addElement("\t");
   end.addElement("\tremoveFromUUIDHash(uuid);");
   end.addElement("\tuuid = null;");
   // A null value stops here, after the old uuid is gone, so setUUID(null) clears the uuid. A
   // later getUUID call then makes and stores a new one.
   end.addElement("\tif (value == null)");
   end.addElement("\t\treturn;");
   end.addElement("\t// Save new UUID");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToUUID == null)");
   end.addElement("\t\t\tlhIntToUUID = new LargeHashtable(Model.LARGE_SIZE, \"mhiu\");");
   // In save-memory mode the uuid is stored only in lhIntToUUID under i, and the field stays null.
   // In both modes addToUUIDHash then maps the value back to this Id.
   end.addElement("\t\tlhIntToUUID.put(i, value);");
   end.addElement("\t}");
   end.addElement("\telse");
   end.addElement("\t\tuuid = value;");
   end.addElement("\t\t");
   end.addElement("\taddToUUIDHash(value, this);");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method sets the UUIDREF of a model construct.");
   end.addElement(" *");
   end.addElement(" * @param value java.lang.String");
   end.addElement(" */"); 
   // This works like setUUID but without the duplicate check and without an index, so several Ids
   // may hold the same UUIDREF. A null value returns after the old value is removed, so
   // setUUIDREF(null) clears it.
   end.addElement("public void setUUIDREF(String value) {");
   end.addElement("\t// Remove previous uuid, if there is one.");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToUUIDRef != null) {");
   end.addElement("\t\t\tuuidRef = (String) lhIntToUUIDRef.get(i);");
   end.addElement("\t\t\tif (uuidRef != null)");
   end.addElement("\t\t\t\tlhIntToUUIDRef.remove(i);");
   end.addElement("\t\t}\t");
   end.addElement("\t}");
   end.addElement("\t");
   end.addElement("\tuuidRef = null;");
   end.addElement("\tif (value == null)");
   end.addElement("\t\treturn;");
   end.addElement("\t// Save new UUIDREF");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToUUIDRef == null)");
   end.addElement("\t\t\tlhIntToUUIDRef = new LargeHashtable(Model.LARGE_SIZE, \"mhiur\");");
   end.addElement("\t\tlhIntToUUIDRef.put(i, value);");
   end.addElement("\t}");
   end.addElement("\telse");
   end.addElement("\t\tuuidRef = value;");
   end.addElement("}");
   end.addElement("/**");
   end.addElement(" * This method returns the uuid if it is set; otherwise, it returns the");
   end.addElement(" * label.");
   end.addElement(" *");
   end.addElement(" * @return java.lang.String");
   end.addElement(" */");
   // The label is tried first, then the uuid, and Object's toString is the last resort. An Id with
   // label "Order" and uuid "u7" prints "Order", one with only uuid "u7" prints "u7", and one with
   // neither prints the class name and hash code. Unlike getUUID, this never creates a uuid.
   end.addElement("public String toString() {");
   end.addElement("\tif (Model.instance().isSaveMemory()) {");
   end.addElement("\t\tif (lhIntToLabel != null && lhIntToLabel.get(i) != null)");
   end.addElement("\t\t\treturn (String) lhIntToLabel.get(i);");
   end.addElement("\t\tif (lhIntToUUID != null) {");
   end.addElement("\t\t\tString r  = (String) lhIntToUUID.get(i);");
   end.addElement("\t\t\tif (r != null)");
   end.addElement("\t\t\t\treturn r;");
   end.addElement("\t\t}");
   end.addElement("\t}");
   end.addElement("\telse {");
   end.addElement("\t\tif (label != null)");
   end.addElement("\t\t\treturn label;");
   end.addElement("\t\telse if (uuid != null)");
   end.addElement("\t\t\treturn uuid;");
   end.addElement("\t}");
   end.addElement("\t\t");
   end.addElement("\treturn super.toString();");
   end.addElement("}");

   return end;
}

/**
 * This method returns the filename for the generated metamodel class,
 * Id.
 *
 * return java.lang.String
 */
protected String getFilename() {
   // The name has no extension and must stay equal to the class name in writeHeader's "public
   // class Id {" line, since Java requires a public class to be declared in a source file of that
   // name.
   return "Id";
}

/**
 * This method writes the header for the Id class.
 */
protected void writeHeader() {
   // The package comes from the pack field set in the constructor. The generated body uses types
   // such as Construct, Model, Link, Type, Property, UHashtable, UIntHashtable, LargeHashtable and
   // DuplicateException without importing them. The generated file therefore compiles only if
   // those types are in this same package.
   writeLine("package " + pack + ";");
   writeLine("");
   writeLine("/**");
   writeLines(" * ", getDescription());
   writeLine(" * ");
   writeLine(" * This file was generated by the Metamodel Generate Program");
   // Date is formatted with its toString, so the header records when the generator ran. Two runs
   // produce files that differ in this line even when nothing else changed.
   writeLine(" * on " + new Date());
   writeLine(" */");
   writeLine("");
   // java.util.* supplies the Vector, Hashtable and Dictionary used by the body, and
   // java.util.zip.* supplies the ZipOutputStream taken by one save overload.
   writeLine("import java.util.*;");
   writeLine("import java.util.zip.*;");
   // This single-type import decides which UUID makeUUID calls. In Java it shadows java.util.UUID,
   // which the java.util.* import would otherwise bring in, so UUID.uuid() in the generated body
   // refers to this class without ambiguity.
   writeLine("import com.ibm.psh.xmi.UUID;");
   writeLine("");
   // The class declaration is opened here, and the member lines from getEnd make up its body.
   writeLine("public class Id {");
}
}
