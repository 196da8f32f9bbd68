package com.ibm.ivb.sguides;

// Stand-in for the workbench host (com.ibm.ivb.sguides.SmartGuide), not the host itself: a modal
// wizard dialog that turns its pages with Back and Next, and calls done() on Finish, cancel() on
// Cancel or the close box (closing when they return true) and the page's displayHelp() on Help.
// Button labels come from the SmartGuideManager properties.

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class SmartGuide extends JDialog implements ActionListener
{
    private Vector pages = new Vector();
    private SmartGuidePage currentPage;

    private JLabel titleLabel = new JLabel();
    private JLabel descriptionLabel = new JLabel();
    private JLabel iconLabel = new JLabel();
    private JPanel body = new JPanel(new BorderLayout());
    private JButton backButton = button("Back", "< Back");
    private JButton nextButton = button("Next", "Next >");
    private JButton finishButton = button("Finish", "Finish");
    private JButton cancelButton = button("Cancel", "Cancel");
    private JButton helpButton = button("Help", "Help");

    public SmartGuide(Frame owner, String title)
    {
        super(owner, title, true);
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                if (cancel())
                    dispose();
            }
        });

        JPanel header = new JPanel(new BorderLayout(10, 4));
        header.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
        header.add(titleLabel, BorderLayout.NORTH);
        header.add(descriptionLabel, BorderLayout.CENTER);
        header.add(iconLabel, BorderLayout.EAST);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(backButton);
        buttons.add(nextButton);
        buttons.add(finishButton);
        buttons.add(cancelButton);
        buttons.add(helpButton);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(header, BorderLayout.NORTH);
        getContentPane().add(body, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        updateButtons();
    }

    private JButton button(String name, String defaultText)
    {
        SmartGuideManager m = SmartGuideManager.getManager();
        Object text = m.getProperty(name + "ButtonText");
        JButton b = new JButton(text instanceof String ? (String)text : defaultText);
        Object mnemonic = m.getProperty(name + "ButtonM");
        if (mnemonic instanceof Character)
            b.setMnemonic(((Character)mnemonic).charValue());
        b.addActionListener(this);
        return b;
    }

    public void addPage(SmartGuidePage page)
    {
        page.guide = this;
        pages.addElement(page);
        if (currentPage == null)
            turnToPage(page);
        else
            updateButtons();
    }

    public void removePage(SmartGuidePage page)
    {
        if (page == currentPage)
        {
            SmartGuidePage other = pageAfter(page, -1);
            turnToPage(other != null ? other : pageAfter(page, 1));
        }
        pages.removeElement(page);
        page.guide = null;
        if (pages.isEmpty())
            currentPage = null;
        updateButtons();
    }

    public SmartGuidePage getCurrentPage()
    {
        return currentPage;
    }

    public void turnToPage(SmartGuidePage page)
    {
        if (page == null || !pages.contains(page))
            return;
        currentPage = page;
        showPage();
        page.pageSelected();
    }

    /** Shows the guide in the middle of the screen and returns when it has closed. */
    public void showCentered()
    {
        Dimension d = getPreferredSize();
        setSize(d);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /** Called by Finish; true closes the guide. */
    public boolean done()
    {
        return true;
    }

    /** Called by Cancel and the close box; true closes the guide. */
    public boolean cancel()
    {
        return true;
    }

    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == backButton)
            turnToPage(pageAfter(currentPage, -1));
        else if (source == nextButton)
            turnToPage(pageAfter(currentPage, 1));
        else if (source == finishButton)
        {
            if (done())
                dispose();
        }
        else if (source == cancelButton)
        {
            if (cancel())
                dispose();
        }
        else if (source == helpButton && currentPage != null)
            currentPage.displayHelp();
    }

    SmartGuidePage pageAfter(SmartGuidePage page, int step)
    {
        int i = pages.indexOf(page) + step;
        return (page != null && i >= 0 && i < pages.size() && pages.contains(page)) ? (SmartGuidePage)pages.elementAt(i) : null;
    }

    void showPage()
    {
        body.removeAll();
        if (currentPage != null)
        {
            titleLabel.setText(currentPage.title);
            descriptionLabel.setText(currentPage.description);
            iconLabel.setIcon(currentPage.iconMode ? currentPage.icon : null);
            if (currentPage.client != null)
                body.add(currentPage.client, BorderLayout.CENTER);
            if (currentPage.focusComponent != null)
                currentPage.focusComponent.requestFocusInWindow();
        }
        body.revalidate();
        body.repaint();
        updateButtons();
    }

    void updateButtons()
    {
        boolean allComplete = !pages.isEmpty();
        for (int i = 0; i < pages.size(); i++)
            allComplete &= ((SmartGuidePage)pages.elementAt(i)).pageComplete;
        backButton.setEnabled(pageAfter(currentPage, -1) != null);
        nextButton.setEnabled(currentPage != null && currentPage.pageComplete && pageAfter(currentPage, 1) != null);
        finishButton.setEnabled(allComplete);
    }
}
