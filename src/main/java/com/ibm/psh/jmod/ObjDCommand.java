package com.ibm.psh.jmod;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Contains an object delete command
 */
class ObjDCommand extends DeleteCommand {
    /**
     * The name of the class String type data
     */
    private String className;
    
    /**
     * The list of values for the objects attributes
     */
    private Vector attribValues;

    /**
     * The current value to select the correct State definition
     * @see Type
     */
    private String currentState;
    
    ObjDCommand(CommandData delCmdData) {
        super(delCmdData);
        // Layout: element 0 is the current state, and the rest are pairs of attribute path and
        // value. The data must hold at least one element, or the removal below throws.
        Vector anAttribValues = delCmdData.getData();
        if(anAttribValues.size() >0)
        {
            currentState = (String)anAttribValues.firstElement();
        }
        anAttribValues.removeElementAt(0);
        attribValues = anAttribValues;
        className = delCmdData.getClassName();
    }
    
    /**
     * Reinstantiate the saved object.
     */
    void add() {
        JavaAPI api = JavaAPI.getJavaAPI();
        Id modelId = api.get(null, Type.MODEL)[0].getId();
        // Undo is read once. If it was on, it is turned off around instance and turned back on
        // afterwards.
        Parm prop = api.getProperty(modelId, Property.UNDO);
        if (prop.getData().equals("APITrue"))
            api.set(modelId, Property.UNDO, "APIFalse");
        // Instance the object.
        if (getParentName() != null)
            api.instance(Ids.getIds().getId(Names.getNames().getBase(className)),
                    Ids.getIds().getId(Names.getNames().getBase(getParentName())), getName());
        if (prop.getData().equals("APITrue"))
            api.set(modelId, Property.UNDO, "APITrue");
    }
    
    /**
     * restore the original state of the object, name, attributes,
     * state of existence, without creating a new object
     */
    void restore() {
        Vector contained = getRestore();
        Enumeration restoreEnum = contained.elements();
        while (restoreEnum.hasMoreElements()) {
            DeleteCommand restoreData = (DeleteCommand) restoreEnum.nextElement();
            // Only containment entries are reapplied. The first link with the same source and
            // target gets the saved name.
            if (restoreData.getType() == Type.CONTAINMENT) {
                LinkDCommand linkData = (LinkDCommand) restoreData;
                String source = linkData.getSource();
                String target = linkData.getTarget();
                Base linkObject = Names.getNames().getBase(source);
                if (linkObject != null) {
                    Vector allLinks = new Vector();
                    linkObject.getConstructs(Type.CONTAINMENT, allLinks);
                    Enumeration linkEnum = allLinks.elements();
                    Base link = null;
                    while (linkEnum.hasMoreElements()) {
                        link = (Base) linkEnum.nextElement();
                        String aSource = link.getProperty(Property.SOURCE);
                        String aTarget = link.getProperty(Property.TARGET);
                        if (aSource.equals(source) && aTarget.equals(target)) {
                            setName(link, restoreData.getName());
                            break;
                        }
                    }
                }
            }
        }
        // now set the attributes if we have any
        int index = 0;
        // Reads pairs, e.g. ["x/a", "5"] sets one attribute value. An odd count fails on the
        // missing value.
        while(index<attribValues.size())
        {
            callSet(Ids.getIds().getId(Names.getNames().getBase((String)attribValues.elementAt(index))),
                    Property.VALUE,(String)attribValues.elementAt(index+1));
            index = index+2;
        }
        // An empty state means there is no current state to restore.
        if(!currentState.equals(""))
            callSet(getId(), Property.CURRENT_STATE, currentState);
        
        // now that associations are in place and attributes
        // are set, can now call super to set the name.
        super.restore();
    }
}
