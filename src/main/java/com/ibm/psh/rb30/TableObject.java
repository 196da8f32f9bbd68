package com.ibm.psh.rb30;

import com.ibm.psh.xmi.Type;

/**
 * TableObject for store information for extension file
 */
public class TableObject
{
    private String name;
    private String quid;
    private String xmiBaseFileName;
    private String xmiFileName;
    private String uuid;
    private Type type;
    private String parentUuid;
    /**
     * The two-argument constructor never sets is_unit, so it stays null there.
     */
    private String is_unit;        
    
    private static final String   copyright =
         "Licensed Materials-Property of Example\n" +
         "(C) Copyright Example Corp. 1999-All Rights Reserved.\n" +
         "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
         "restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * TableObject Constructor
    * 
    * @param -- name of file
    * @param -- quid of file
    */
    public TableObject(String name, String quid)
    {
        // Only name and quid are given. The other strings start as "" and type starts as null
        // until the setters run.
        this.name = name;
        this.quid = quid;
        this.xmiBaseFileName = "";
        this.xmiFileName = "";
        this.uuid = "";
        this.type = null;
        this.parentUuid = "";
    }
    
   /**
    * TableObject Constructor
    *
    * @param -- name of file
    * @param -- quid of file
    * @param -- base name of file
    * @param -- xmi file name
    * @param -- uuid of file
    * @param -- type of this extension file
    * @param -- parent uuid of this extension file
    * @param -- is_unit of this extension file
    */
    public TableObject(String name, String quid, String baseName,
        String xmiFileName, String uuid, Type type, String parentUuid, 
        String is_unit)
    {
        // Every value is stored exactly as passed, nulls included.
        this.name = name;
        this.quid = quid;
        this.xmiBaseFileName = baseName;
        this.xmiFileName = xmiFileName;
        this.uuid = uuid;
        this.type = type;
        this.parentUuid = parentUuid;
        this.is_unit = is_unit;
    }
    
   /**
    * set name for object extension file
    * @param -- name of file
    */
    public void setName(String name) 
    {
        this.name = name;
    }
    
   /**
    * set quid for object extension file
    * @param -- quid of file
    */
    public void setQUID(String quid) 
    {
        this.quid = quid;
    }
    
   /**
    * set xmi base file name for object extension file
    * @param -- base name of file
    */
    public void setXMIBaseFileName(String baseName)
    {
        this.xmiBaseFileName = baseName;
    }
    
   /**
    * set xmi file name for object extension file
    * @param -- xmi file name
    */
    public void setXMIFileName(String xmiFileName)
    {
        this.xmiFileName = xmiFileName;
    }
    
   /**
    * set uuid for object extension file
    * @param -- uuid of file
    */
    public void setUUID(String uuid)
    {
        this.uuid = uuid;
    }
    
   /**
    * set type for object extension file
    * @param -- type of file
    */
    public void setType(Type type)
    {
        this.type = type;
    }
    
   /**
    * set parent uuid for object extension file
    * @param -- parent uuid of file
    */
    public void setParentUUID(String parentUuid)
    {
        this.parentUuid = parentUuid;
    }
    
   /**
    * set is_unit for object extension file
    * @param -- is_unit of file
    */
    public void setUnit(String isUnit)
    {
        this.is_unit = isUnit;
    }
    
   /**
    * get name for object extension file
    * @return -- name of file
    */
    public String getName()
    {
        return this.name;
    }
    
   /**
    * get quid for object extension file
    * @return -- quid of file
    */
    public String getQUID()
    {
        return this.quid;
    }
    
   /**
    * get xmi base file name for object extension file
    * @return -- base name of file
    */
    public String getXMIBaseFileName()
    {
        return this.xmiBaseFileName;
    }
    
   /**
    * get xmi file name for object extension file
    * @return -- xmi file name
    */
    public String getXMIFileName()
    {
        return this.xmiFileName;
    }
    
   /**
    * get uuid for object extension file
    * @return -- uuid of file
    */
    public String getUUID()
    {
        return this.uuid;
    }
    
   /**
    * get type for object extension file
    * @return -- type of file
    */
    public Type getType()
    {
        // This is null for an object built with the two-argument constructor until setType is
        // called.
        return this.type;
    }
    
   /**
    * get parent uuid for object extension file
    * @return -- parent uuid of file
    */
    public String getParentUUID()
    {
        return this.parentUuid;
    }
    
   /**
    * get is_unit for object extension file
    * @return -- is_unit of file
    */
    public String getUnit()
    {
        // This is null for an object built with the two-argument constructor until setUnit is
        // called.
        return this.is_unit;
    }
}
