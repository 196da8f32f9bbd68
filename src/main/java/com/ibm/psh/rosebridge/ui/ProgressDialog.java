package com.ibm.psh.rosebridge.ui;

import java.awt.Component;

/**
 * The progress window of the bridge's conversions; the same as rb30's.
 */
public class ProgressDialog extends com.ibm.psh.rb30.ui.ProgressDialog
{
    public ProgressDialog(Component parent, String title, String note, int min, int max)
    {
        super(parent, title, note, min, max);
    }
}
