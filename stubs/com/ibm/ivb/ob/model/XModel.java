package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.XModel), not the host itself: the
// workbench's framework type model. The stand-in holds only the framework types the bridge names
// (interfaces and one exception, without members); their full names have the form
// "::Module::Module::Module::Name" of the bridge's framework ids.

import java.util.Vector;

public class XModel
{
    private static final String[] INTERFACES = {
        "IManagedClient::IManageable",
        "IManagedAdvancedClient::IQueryableIterableHome",
        "IManagedLocal::IPrimaryKey",
        "IManagedLocal::INonManageable",
        "IManagedLocal::IKey",
        "IManagedAdvancedServer::ISpecializedHome",
        "IManagedAdvancedServer::ISpecializedQueryableIterableHome",
        "IManagedCollections::IIterator",
        "IManagedCollections::IReferenceCollection",
        "IManagedServer::IManagedObjectWithoutDataObject",
        "IManagedServer::IManagedObjectWithCachedDataObject",
        "CosStream::Streamable" };
    private static final String[] EXCEPTIONS = { "ICollectionsBase::IInvalidElement" };

    public OBModel getModel()
    {
        return OBModel.getInstance();
    }

    /**
     * Finds a framework type by "Module::Name", by its simple name or by its full name; null when
     * unknown.
     */
    public IXOBase findType(String name)
    {
        if (name == null)
            return null;
        String n = name.trim();
        if (n.startsWith("::"))
            n = n.substring(2);
        String[] q = n.split("::");
        for (int k = 0; k < INTERFACES.length + EXCEPTIONS.length; k++)
        {
            boolean isInterface = k < INTERFACES.length;
            String[] t = (isInterface ? INTERFACES[k] : EXCEPTIONS[k - INTERFACES.length]).split("::");
            if (!q[q.length - 1].equals(t[1]) || (q.length > 1 && !q[q.length - 2].equals(t[0])))
                continue;
            String full = "::" + t[0] + "::" + t[0] + "::" + t[0] + "::" + t[1];
            return isInterface ? (IXOBase)new FwInterface(full) : new FwException(full);
        }
        return null;
    }

    private static class FwType implements IXOBase, IXOBase.DMBase
    {
        private String fullName;

        FwType(String fullName)
        {
            this.fullName = fullName;
        }

        public IXOBase.DMBase getDMBase()
        {
            return this;
        }

        public String getName()
        {
            return fullName;
        }

        public String getFullName()
        {
            return fullName;
        }
    }

    private static class FwException extends FwType implements IXOException
    {
        FwException(String fullName)
        {
            super(fullName);
        }
    }

    private static class FwInterface extends FwType implements IXOInterface
    {
        FwInterface(String fullName)
        {
            super(fullName);
        }

        public void queryAttributesList(Vector out, boolean all)
        {
        }

        public void queryBaseInterfacesList(Vector out)
        {
        }

        public void getMethods(Vector out, byte kind)
        {
        }
    }
}
