package com.ibm.xmi.xmi10.ui;

import static org.junit.Assert.*;

import com.ibm.xmi.xmi10.gendtd.Jvm;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The toolkit's window, opened by Toolkit.main with no arguments (needs a display: xvfb-run), driven
 * through its own buttons; its message boxes are answered OK. Settings go to xmi.ser in the
 * working directory.
 */
public class XMIMainViewTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    XMIMainView v;
    volatile boolean open = true;

    static <T> T find(Container c, Class<T> k) {
        for (Component x : c.getComponents()) {
            T t = k.isInstance(x) ? k.cast(x) : x instanceof Container ? find((Container) x, k) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    static <T> T waitFor(Class<T> k) throws Exception {
        for (int i = 0; i < 100; i++, Thread.sleep(100))
            for (Window w : Window.getWindows())
                if (w.isVisible() && k.isInstance(w))
                    return k.cast(w);
        throw new AssertionError("no " + k);
    }

    void start(String in, String inType, String out, String outType, boolean zip) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            v.typeCombo.setSelectedItem(inType);
            v.typeCombo2.setSelectedItem(outType);
            v.fileCombo.setSelectedItem(in);
            v.saveAsCombo.setSelectedItem(out);
            v.zipCheckBox.setSelected(zip);
            v.startButton.doClick();
        });
        for (int i = 0; i < 200 && v.progressDlg != null; i++)
            Thread.sleep(100);
        assertTrue(out, new File(out).length() > 0);
    }

    @Test public void windowConvertsAndKeepsItsSettings() throws Exception {
        new File("xmi.ser").delete();
        String d = tmp.getRoot().getPath();
        Jvm.copy("/com/ibm/psh/roseparser/bank.mdl", tmp.getRoot());
        Jvm.copy("/com/ibm/psh/roseparser/Accounts.cat", tmp.newFolder("cats"));
        Thread answer = new Thread(() -> {
            while (open) try {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    JOptionPane p = w.isVisible() && w instanceof JDialog ? find((JDialog) w, JOptionPane.class) : null;
                    if (p != null)
                        SwingUtilities.invokeAndWait(() -> p.setValue(JOptionPane.OK_OPTION));
                }
            } catch (Exception e) { }
        });
        answer.setDaemon(true);
        answer.start();
        com.ibm.xmi.xmi10.Toolkit.main(new String[0]);
        for (Object l : waitFor(javax.swing.JFrame.class).getWindowListeners())
            if (l instanceof XMIMainView)
                v = (XMIMainView) l;

        // Path Mapping lists the model's symbol; its path is set in the dialog
        SwingUtilities.invokeAndWait(() -> v.fileCombo.setSelectedItem(d + "/bank.mdl"));
        SwingUtilities.invokeLater(() -> v.pathMapButton.doClick());
        PathMapDialog map = waitFor(PathMapDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("BANKDIR", map.listModel.get(0));
            map.list.setSelectedIndex(0);
            map.pathField.setText(d + "/cats");
            map.setButton.doClick();
            map.okButton.doClick();
        });
        Thread.sleep(300);
        assertEquals("BANKDIR=" + d + "/cats", v.inPathMap);

        start(d + "/bank.mdl", XMIMainView.RR_PROJ_TXT, d + "/w.xml", XMIMainView.XMI_PROJ_TXT, false);
        assertTrue(Jvm.read(new File(d, "w.xml")).contains(">Account</"));
        start(d + "/bank.mdl", XMIMainView.RR_PROJ_TXT, d + "/w.zip", XMIMainView.XMI_PROJ_TXT, true);
        start(d + "/bank.mdl", XMIMainView.RR_PROJ_TXT, d + "/r.dtd", XMIMainView.DTD_PROJ_TXT, false);
        start(d + "/w.xml", XMIMainView.XMI_PROJ_TXT, d + "/x.dtd", XMIMainView.DTD_PROJ_TXT, false);
        start(d + "/w.zip", XMIMainView.XMI_PROJ_TXT, d + "/rose/w.mdl", XMIMainView.RR_PROJ_TXT, false);
        assertTrue(Jvm.read(new File(d, "rose/w.mdl")).contains("(object Class \"Customer\""));

        // Browse offers the XMI files for XMI input and puts the choice into the File box
        SwingUtilities.invokeLater(() -> v.browseButton.doClick());
        JFileChooser fc = find(waitFor(JDialog.class), JFileChooser.class);
        assertFalse(fc.getFileFilter().accept(new File(d, "bank.mdl")));
        SwingUtilities.invokeAndWait(() -> { fc.setSelectedFile(new File(d, "w.xml")); fc.approveSelection(); });
        Thread.sleep(300);
        assertEquals(d + "/w.xml", v.fileCombo.getSelectedItem());

        // what close() keeps, read by the next window
        SwingUtilities.invokeAndWait(() -> { v.inputTypeDeselected(); v.outputTypeDeselected(); v.writeToSer(); v.frame.dispose(); });
        open = false;
        XMIMainView next = new XMIMainView();
        assertEquals(XMIMainView.XMI_PROJ_TXT, next.typeCombo.getSelectedItem());
        assertEquals(d + "/w.zip", next.fileCombo.getItemAt(0));
        assertEquals("BANKDIR=" + d + "/cats", next.rrPathMapsFromSer.get(0));
        next.frame.dispose();
    }

    @Test public void failedLoadIsReportedOnceAndNoSaveFollows() throws Exception {
        java.util.Vector<Object> boxes = new java.util.Vector<>();
        Thread answer = new Thread(() -> {
            while (open) try {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    JOptionPane p = w.isVisible() && w instanceof JDialog ? find((JDialog) w, JOptionPane.class) : null;
                    if (p != null && boxes.add(p.getMessage()))
                        SwingUtilities.invokeAndWait(() -> p.setValue(JOptionPane.OK_OPTION));
                }
            } catch (Exception e) { }
        });
        answer.setDaemon(true);
        answer.start();
        v = new XMIMainView();
        String d = tmp.getRoot().getPath();
        SwingUtilities.invokeAndWait(() -> {
            v.typeCombo.setSelectedItem(XMIMainView.XMI_PROJ_TXT);
            v.typeCombo2.setSelectedItem(XMIMainView.RR_PROJ_TXT);
            v.fileCombo.setSelectedItem(d + "/missing.xml");
            v.saveAsCombo.setSelectedItem(d + "/out.mdl");
            v.startButton.doClick();
        });
        for (int i = 0; i < 100 && v.progressDlg != null; i++)
            Thread.sleep(100);
        Thread.sleep(1000);
        open = false;
        SwingUtilities.invokeAndWait(() -> v.frame.dispose());
        assertEquals("[" + XMIMainView.MSG_ERROR_LOADING + "]", boxes.toString());
    }

    @Test public void pathMapFollowsMappedDirectoriesAndPassesOnlyMappedSymbols() throws Exception {
        Jvm.copy("/com/ibm/psh/roseparser/bank.mdl", tmp.getRoot());
        File cats = tmp.newFolder("cats");
        java.nio.file.Files.write(new File(cats, "Sub.cat").toPath(), "\t\tfile_name  \t\"$OTHER\\\\x.cat\"\n".getBytes());
        java.util.Vector saved = new java.util.Vector(java.util.Arrays.asList("UNUSED=/u", "BANKDIR=" + cats));
        PathMapDialog p = new PathMapDialog(null, tmp.getRoot() + "/bank.mdl", saved, false, true);
        assertEquals("[BANKDIR=" + cats + ", OTHER]", p.listModel.toString());
        assertEquals("BANKDIR=" + cats, p.getCurrentPathMapString());
        assertEquals("[UNUSED=/u, BANKDIR=" + cats + ", OTHER]", p.getPathMaps().toString());
        p.dispose();
    }
}
