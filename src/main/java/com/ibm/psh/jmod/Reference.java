/*
 * Links a TestSuite member to a Test or another TestSuite, found by path name and kept in the base
 * field. Only the VALUE property gets special handling, in checkProperty, checkValue, getProperty,
 * getPropertyId and setProperty; every other property goes to Base. checkValue rejects names that
 * match no Base, targets that are neither a Test nor a TestSuite, and suites for which the
 * parent's checkInfiniteLoop reports a loop. setProperty moves the parent from the old target's
 * use list to the new one's and records the outcome as a SetParm.
 */
package com.ibm.psh.jmod;

import java.util.Vector;

/**
 * The Reference class is a member of a TestSuite that refers to a Test or
 * another TestSuite.
 *
 * @see Base
 *
 */

public class Reference extends Base{
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";
    /**
     * Raised by each constructor call and passed to Base as the index; resetCount sets it back to
     * zero.
     */
    private static int count = 0;

    private Base base;

    public Reference(Base parent, String name) {
        super(parent, name, "Reference", (++count));
    }

    protected Parm[] checkProperty(Property key) {
        // VALUE is answered here with null, so Base's own check is never run for it.
        if (key == Property.VALUE) return null;
        return super.checkProperty(key);
    }

    protected Parm[] checkValue(Property key, String value) {
        if (key == Property.VALUE) {
            Base base = Names.getNames().getBase(value);
            if (base == null) return ErrorParm.makeParmArray(value, Error.BAD_PART_NAME);
            if (base.getType() != Type.TEST && base.getType() != Type.TEST_SUITE)
               return ErrorParm.makeParmArray(value, Error.BAD_PART_TYPE);
            if (base.getType() == Type.TEST_SUITE) {
                // Casts the parent to TestSuite, so a Reference whose parent is of another class
                // fails here when the value names a suite.
                if (((TestSuite) getParent()).checkInfiniteLoop((TestSuite) base))
                   return ErrorParm.makeParmArray(value, Error.INFINITE_LOOP);
            }
            return null;
        }
        return super.checkValue(key, value);
    }

    public String getProperty(Property property) {
        if (property == Property.VALUE) {
            // Before any VALUE is set, or after setting a name that matched nothing, the value
            // reads as an empty string.
            if (base == null) return "";
            return base.getPathName();
         }
         return super.getProperty(property);
    }

    public Id getPropertyId(Property property) {
        if (property == Property.VALUE) {
            return Ids.getIds().getId(base);
        }
        return super.getPropertyId(property);
    }

    public Base getReference() {
        return base;
    }

    public Type getType() {
        return Type.REFERENCE;
    }

    public static void resetCount() {
        count = 0;
    }


    public void setProperty(Property property, String value, Vector parms) {
        if (property == Property.VALUE) {
            // The parent leaves the old target's use list first, so only the current target lists
            // it.
            if (base != null)
                base.deleteFromUseList(getParent());
            // A name that matches no Base leaves base null; the value is then stored and reported
            // as an empty string.
            base = Names.getNames().getBase(value);
            if (base != null)
                base.addToUseList(getParent());

            SetParm p;
            if (base == null) {
               p = new SetParm(getPathName(), property.toString(), "", Ids.getIds().getId(this));
               if (getInternalSetSupport() != null)
                  getInternalSetSupport().fireSetProperty(property, "");
            }
            else {
               p = new SetParm(getPathName(), property.toString(), base.getPathName(), Ids.getIds().getId(this));
               if (getInternalSetSupport() != null)
                  getInternalSetSupport().fireSetProperty(property, base.getPathName());
            }
            // The SetParm is added to the caller's vector, not returned.
            parms.addElement(p);
        }
        else
            super.setProperty(property, value, parms);

    }
}
