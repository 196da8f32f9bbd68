package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.InitialValue), not the host itself: the default initial value of an attribute of an IDL type, in Java and in C++.

public class InitialValue
{
    private String type;

    public InitialValue(String idlType)
    {
        type = idlType == null ? "" : idlType.trim();
    }

    public String getJavaInitVal()
    {
        if (type.equalsIgnoreCase("string") || type.equals("IString"))
            return "\"\"";
        if (type.equals("char") || type.equals("wchar"))
            return "' '";
        return common();
    }

    public String getCPPInitVal()
    {
        if (type.equalsIgnoreCase("string"))
            return "CORBA::string_dup(\"\")";
        if (type.equals("IString"))
            return "\"\"";
        if (type.equals("char") || type.equals("wchar"))
            return "' '";
        return common();
    }

    private String common()
    {
        if (type.equals("boolean"))
            return "false";
        if (type.equals("float") || type.equals("double") || type.equals("long double"))
            return "0.0";
        if (type.endsWith("short") || type.endsWith("long") || type.equals("int") || type.equals("octet"))
            return "0";
        return "";
    }
}
