package com.ibm.psh.rb30.ui;

import javax.swing.Icon;
import javax.swing.JLabel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.SystemColor;

public class TreeLabel extends JLabel
{

   private static final String copyright = "Licensed Materials-Property of Acme\n" 
           + "(C) Copyright Acme Corp. 1999-All Rights Reserved.\n" 
           + "US Government Users Restricted Rights-Use, duplication or disclosure\n" 
           + "restricted by GSA ADP Schedule Contract with Acme Corp.";
   
public TreeLabel()
{
	super();
}

//
// Member variables
//

//
// Boolean value representing if the component is selected.
//
private boolean labelSelected = false;

//
// Constructors
//
public TreeLabel(String text, Icon icon, int horizontalAlignment)
{
	super(text, icon, horizontalAlignment);
}

public TreeLabel(String text)
{
	super(text);
}

//
// Public and protected methods
//
public void setSelected(boolean selected)
{
	// Only stores the flag; the caller must repaint for the change to show.
	labelSelected = selected;
}

public void paint(Graphics graphics)
{
	Icon icon = getIcon();
	Color bgColor = null;

	/* Set the background & foreground colors.
	*/
	if (labelSelected) {
		bgColor = SystemColor.textHighlight;
		this.setForeground(SystemColor.textHighlightText);
	} else {
		if (this.getParent() != null) {
			bgColor = this.getParent().getBackground();
			this.setForeground(SystemColor.textText);
		} else {
			bgColor = this.getBackground();
			this.setForeground(SystemColor.textText);
		}
	}
	
	/* Fill in specified area with the color of the background.
	*/
	graphics.setColor(bgColor);
	if ((icon != null) && (this.getText() != null)) { 
		//
		// If there is an icon, don't paint the first part of the background
		// because it can cause the icon to blink.
		//
		int offset = (icon.getIconWidth() + this.getIconTextGap());
		// Example: a 16-pixel icon with a 4-pixel gap starts the fill at x = 20. Width and height
		// are one less than the component's, so the last column and row stay unfilled.
		graphics.fillRect(offset, 0, this.getWidth() - 1 - offset, 
			this.getHeight() - 1);                  
	} else {
		graphics.fillRect(0, 0, this.getWidth() - 1, this.getHeight() - 1);
	}
	super.paint(graphics);
}

}
