package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.IXOType), not the host itself: an IDL type kind such as "long" or "unsigned short", primitive or not.

import java.util.Arrays;
import java.util.List;

public class IXOType
{
    private static final List PRIMITIVES = Arrays.asList(new String[] {
        "short", "long", "long long", "unsigned short", "unsigned long", "unsigned long long",
        "float", "double", "long double", "char", "wchar", "boolean", "octet", "any",
        "string", "wstring", "void", "int" });

    private String kind = "";
    private boolean optimalForm;

    public void setOptimalFormEnabled(boolean enabled)
    {
        optimalForm = enabled;
    }

    public void setKind(String kind)
    {
        this.kind = kind == null ? "" : kind.trim();
    }

    public String getKind()
    {
        return kind;
    }

    public boolean isPrimitiveType()
    {
        return PRIMITIVES.contains(kind);
    }
}
