package com.ibm.psh.jmod;

/**
 * The QueryParm class represents the boolean return value of a query
 * add of a Link rather than the ID that is returned by a regular
 * add.
 *
 * @see Parm
 *
 */

public class QueryParm extends Parm {
    private static final
    String copyright = "Licensed Materials-Property of Acme\n" +
                       "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" +
                       "US Government Users Restricted Rights-Use, duplication or disclosure\n" +
                       "restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Holds the result of a query add. A regular add returns an Id instead.
     */
    private boolean query;

/**
 * The QueryParm constructor.  Sets the boolean value.
 *
 * @param query The result of the add query.
 */
    public QueryParm(boolean query, String sData, Id id) {
        // sData and id are passed to Parm unchanged.
        super(sData, id);
        this.query = query;
    }

/**
 * Returns the boolean value of the query.
 *
 * @return The boolean value.
 */
    public boolean getBoolean() {
        return query;
    }
}
