package com.ibm.ivb.sguides;

// Stand-in for the workbench host (com.ibm.ivb.sguides.SmartGuidePage), not the host itself: one
// page of a SmartGuide, with its title, description, icon and body (the client). Subclasses
// override pageSelected (the page is shown) and displayHelp (the Help button).

import java.awt.Component;
import javax.swing.Icon;

public class SmartGuidePage
{
    SmartGuide guide;
    String title = "";
    String description = "";
    Icon icon;
    boolean iconMode;
    Component client;
    Component focusComponent;
    boolean pageComplete;

    public SmartGuidePage()
    {
    }

    public void setTitle(String title)
    {
        this.title = title;
        refresh();
    }

    public void setDescription(String description)
    {
        this.description = description;
        refresh();
    }

    public void setIconMode(boolean iconMode)
    {
        this.iconMode = iconMode;
        refresh();
    }

    public void setIcon(Icon icon)
    {
        this.icon = icon;
        refresh();
    }

    public void setClient(Component client)
    {
        this.client = client;
        refresh();
    }

    public void setFocusComponent(Component c)
    {
        focusComponent = c;
        if (guide != null && guide.getCurrentPage() == this && c != null)
            c.requestFocusInWindow();
    }

    /** A complete page lets the guide go on (Next) or finish. */
    public void setPageComplete(boolean complete)
    {
        pageComplete = complete;
        if (guide != null)
            guide.updateButtons();
    }

    public boolean isPageComplete()
    {
        return pageComplete;
    }

    public SmartGuide getSmartGuide()
    {
        return guide;
    }

    /** The page after this one in its guide, or null. */
    public SmartGuidePage getNextPage()
    {
        return guide == null ? null : guide.pageAfter(this, 1);
    }

    /** Called each time the guide turns to this page. */
    public void pageSelected()
    {
    }

    /** Called by the Help button. */
    public void displayHelp()
    {
    }

    private void refresh()
    {
        if (guide != null && guide.getCurrentPage() == this)
            guide.showPage();
    }
}
