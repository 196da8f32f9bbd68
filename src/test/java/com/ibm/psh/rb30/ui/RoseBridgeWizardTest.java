package com.ibm.psh.rb30.ui;

import static org.junit.Assert.*;

import com.ibm.psh.rb30.BridgeJobsTest;
import com.ibm.psh.rb30.RoseBridge;
import com.ibm.psh.rb30.RoseBridgeTestSupport;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The wizards of RoseBridge -r2ob and -ob2r (a display is needed: xvfb-run). Each runs as its own
 * program through Driver, which fills the pages and presses the buttons of the open windows.
 */
public class RoseBridgeWizardTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void roseToWorkbenchAndBack() throws Exception {
        File dir = tmp.getRoot();
        File mdl = BridgeJobsTest.prepareModel(dir);
        String out = new File(dir, "out").getPath();
        new File(out).mkdir();
        String r2ob = BridgeJobsTest.run(dir, 0, Driver.class.getName(), "-r2ob", mdl.getPath(), dir.getPath(), out);
        assertFalse(r2ob, r2ob.contains("dialog:"));
        assertTrue(RoseBridgeTestSupport.read(new File(out, "Model/udbo.Core.xml")).contains("Customer"));
        assertTrue(new File(dir, "accproj/Model/udbo.Accounts.xml").isFile());
        assertTrue(new File(out, "xmi/bank.xml").isFile());

        File units = tmp.newFolder("units");
        String back = new File(dir, "back.mdl").getPath();
        String ob2r = BridgeJobsTest.run(dir, 0, Driver.class.getName(), "-ob2r", out, new File(dir, "accproj").getPath(), back, units.getPath());
        assertTrue(ob2r, ob2r.contains("dialog: ") && ob2r.contains(back + " has been"));
        assertTrue(RoseBridgeTestSupport.read(new File(back)).contains("(object Class \"Customer\""));
        assertTrue(RoseBridgeTestSupport.read(new File(units, "Accounts.cat")).contains("(object Class \"Savings\""));
        BridgeJobsTest.assertOneGeneralizationOfSavings(new File(units, "Accounts.cat"));
    }

    /** A path set, then another typed and set without choosing the entry again: the symbol stays. */
    @Test public void setAgainWithoutChoosingTheEntryKeepsTheSymbol() throws Exception {
        String a = tmp.newFolder("a").getPath(), b = tmp.newFolder("b").getPath();
        BridgeDataPage p = new BridgeDataPage(null, true, "");
        p.listModel.addElement("CATDIR");
        Driver.setSymbol(p, "CATDIR", a);
        Driver.type(p.pathTextField, b, KeyEvent.KEY_TYPED);
        p.setButton.doClick();
        assertEquals("CATDIR=" + a, p.getVirtualPath());
    }

    /**
     * Runs RoseBridge with -r2ob model symbolDir outDir, or -ob2r project1 project2 outModel
     * symbolDir, and works its wizard; each other dialog is printed ("dialog: " and its message)
     * and closed with its first button.
     */
    public static class Driver {
        public static void main(String[] a) throws Exception {
            Thread t = new Thread(() -> {
                try {
                    drive(a);
                } catch (Throwable e) {
                    e.printStackTrace();
                    System.exit(3);
                }
            });
            t.setDaemon(true);
            t.start();
            RoseBridge.main(a[0].equals("-r2ob") ? new String[] {"-r2ob", a[1]} : new String[] {"-ob2r"});
        }

        static void drive(String[] a) throws Exception {
            BridgeSmartGuide g = null;
            for (int i = 0; g == null; i++, Thread.sleep(100)) {
                assertTrue("no wizard", i < 300);
                for (Window w : Window.getWindows())
                    if (w instanceof BridgeSmartGuide && w.isShowing())
                        g = (BridgeSmartGuide) w;
            }
            BridgeSmartGuide guide = g;
            if (a[0].equals("-r2ob")) {
                edt(() -> {
                    BridgeDataPage p = guide.dataPage;
                    setSymbol(p, "CATDIR", a[2]);
                    setSymbol(p, "OBDIR", a[2]);  // found in the unit once CATDIR is set
                    type(p.obDirTextField, a[3], KeyEvent.KEY_RELEASED);
                    press(guide, "Next >");
                });
            } else {
                edt(() -> {
                    OB2RInputPage in = guide.ob2rInputPage;
                    for (int i = 1; i <= 2; i++) {
                        type(in.obDirTextField, a[i], KeyEvent.KEY_RELEASED);
                        in.setPDButton.doClick();
                    }
                    press(guide, "Next >");
                    OB2ROutputPage o = guide.ob2rOutputPage;
                    type(o.fileTextField, a[3], KeyEvent.KEY_RELEASED);
                    o.symbolTextField.setText("CATDIR");
                    type(o.pathTextField, a[4], KeyEvent.KEY_TYPED);
                    o.setButton.doClick();
                });
            }
            SwingUtilities.invokeLater(() -> press(guide, "Finish"));
            for (int i = 0; i < 600; i++, Thread.sleep(100)) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class, null) : null;
                    if (pane != null) {
                        System.out.println("dialog: " + pane.getMessage());
                        edt(() -> find(pane, AbstractButton.class, null).doClick());
                    }
                }
            }
            System.exit(4);
        }

        static void setSymbol(BridgeDataPage p, String symbol, String path) {
            p.virtualPathListBox.setSelectedValue(symbol, false);
            assertEquals(symbol, p.symbolValue.getText());
            type(p.pathTextField, path, KeyEvent.KEY_TYPED);
            p.setButton.doClick();
        }

        static void type(JTextField f, String text, int id) {
            f.setText(text);
            KeyEvent e = new KeyEvent(f, id, System.currentTimeMillis(), 0,
                id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : KeyEvent.VK_A, 'a');
            for (KeyListener l : f.getKeyListeners())
                if (id == KeyEvent.KEY_TYPED)
                    l.keyTyped(e);
                else
                    l.keyReleased(e);
        }

        static void press(Container c, String text) {
            AbstractButton b = find(c, AbstractButton.class, text);
            assertTrue(text, b != null && b.isEnabled());
            b.doClick();
        }

        static <T extends Component> T find(Component c, Class<T> type, String text) {
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
                return type.cast(c);
            if (c instanceof Container)
                for (Component child : ((Container) c).getComponents()) {
                    T found = find(child, type, text);
                    if (found != null)
                        return found;
                }
            return null;
        }

        static void edt(Runnable r) throws Exception {
            SwingUtilities.invokeAndWait(r);
        }
    }
}
