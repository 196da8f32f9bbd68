package com.ibm.psh.mof;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The browser opened from the shell's "b" and on sample data, and the model tree (windows need a
 * display: run under xvfb-run).
 */
public class MofiWindowsTest {
    @Before public void display() {
        assumeFalse(GraphicsEnvironment.isHeadless());
    }

    @After public void closeWindows() {
        for (Frame f : Frame.getFrames())
            f.dispose();
    }

    private static mofiBrowser shown(mofiBrowser b) throws Exception {
        SwingUtilities.invokeAndWait(() -> { });   // the splits are set on the event thread
        return b;
    }

    @Test public void browseFromShellShowsModel() throws Exception {
        mofiShell.eval("s = getSession");
        mofiShell.eval("add s model BrowsedModel");
        mofiShell.eval("add BrowsedModel class BrowsedClass");
        mofiShell.eval("b");
        mofiBrowser b = null;
        for (Frame f : Frame.getFrames())
            if (f instanceof mofiBrowser && f.isVisible()) b = (mofiBrowser) f;
        assertNotNull(b);
        shown(b);
        String all = "";
        for (int i = 0; i < b.cnslist.getModel().getSize(); i++)
            all += b.cnslist.getModel().getElementAt(i) + "\n";
        assertTrue(all, all.contains("BrowsedClass"));
        assertTrue(b.cnstree.setCurrent("BrowsedClass").startsWith("BrowsedClass"));
    }

    @Test public void browserOnSampleDataShowsEveryPane() throws Exception {
        mofiBrowser b = shown(new mofiBrowser(null, "CCC"));
        assertEquals("==> CCC <>", b.cnshead.getText());
        // every nested split gets room, links/properties/tags included
        assertTrue(b.jspMid.getDividerLocation() > 50);
        assertTrue(b.jspTop.getDividerLocation() > 50);
        assertTrue(b.cnstree.getRowCount() > 2);
    }

    @Test public void treeBuildsFromIndentedLinesFullyExpanded() throws Exception {
        mofiTree t = new mofiTree(mofiTree.test[0], null);
        JFrame f = new JFrame();
        f.getContentPane().add(mofiTree.makePanel(new JTextField(), t));
        f.setSize(300, 300);
        f.setVisible(true);
        assertEquals(5, t.getRowCount());
        assertEquals("third 3", t.setCurrent("third"));
        assertEquals("third 3", t.getCurrent());
        assertEquals("second 2", t.getPathForRow(1).getLastPathComponent().toString());
        assertNull(t.setCurrent("nope"));
    }

    @Test public void treeKeyActsOnSelectedNode() throws Exception {
        mofiShell.eval("s = getSession");
        mofiShell.eval("add s model Yard");
        mofiShell.eval("add Yard class Truck");
        mofiShell.eval("add Yard class Pickup");
        StringWriter w = new StringWriter();
        mofiShell.eval("qq Yard").out = new PrintWriter(w, true);
        mofiTree t = mofiTree.tree;
        SwingUtilities.invokeAndWait(() -> t.setCurrent("Truck"));
        for (int i = 0; i < 100 && !t.isFocusOwner(); i++) Thread.sleep(50);
        assertTrue(t.isFocusOwner());                 // else no first-letter search
        SwingUtilities.invokeAndWait(() -> {          // 'p' as typed: pressed, then typed
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_P, 'p'));
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'p'));
        });
        assertEquals("  Props: name [Truck]\n", w.toString());
    }
}
