/*
 * Paints a JLabel whose background behind the text follows a selection flag, with highlight
 * colours when the flag is set. The flag is set by callers, not by Swing.
 */
package com.ibm.psh.rosebridge.ui;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.SystemColor;

public class TreeLabel extends JLabel
{
	private static final String copyright = "Licensed Materials-Property of Example Vendor\n" +
											"(C) Copyright Example Vendor 1999-All Rights Reserved.\n" +
											"US Government Users Restricted Rights-Use, duplication or disclosure\n" +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";
   private boolean labelSelected = false;

	public TreeLabel()
	{
	}

	public TreeLabel(String name, Icon icon, int pos)
	{
		super(name, icon, pos);
	}

	public TreeLabel(String name)
	{
		super(name);
	}

	public void setSelected(boolean f)
	{
	    labelSelected = f;
	}

	/**
	 * The foreground is chosen inside paint, so a change made with setSelected shows at the next
	 * repaint.
	 */
	public void paint(Graphics g)
	{
		Icon icon = getIcon();
  		Color bg;

		if (labelSelected)
		{
		    bg = SystemColor.textHighlight;
	   	   	setForeground(SystemColor.textHighlightText);
		}
		else
		{
			// When unselected, the parent's background is used, so the label blends into its
			// container.
			if (getParent() != null)
			    bg = getParent().getBackground();
 		    else
		    	bg = getBackground();
		   	setForeground(SystemColor.textText);
		}

	 	g.setColor(bg);
	 	if (icon != null && getText() != null)
	 	{
	 		// With a 16-pixel icon and a 4-pixel gap, the fill starts at x=20, leaving the area
	 		// behind the icon unpainted.
	 		int offset = icon.getIconWidth() + getIconTextGap();

	    	g.fillRect(offset, 0, getWidth() - 1 - offset, getHeight() - 1);
	 	}
	 	else
	    	g.fillRect(0, 0,getWidth() - 1, getHeight() - 1);

	 	// The label's normal painting draws the icon and text over the filled rectangle.
	 	super.paint(g);
	}
}
