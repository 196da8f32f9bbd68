package com.ibm.psh.rosebridge;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The workbench jobs of the older bridge, each run as its own program (the mains end with
 * System.exit, the wizards need a display: xvfb-run): ModelToOb (Rose model into a project) and
 * the RoseBridge wizards -r2ob and -ob2r, worked by Driver. The import log is shown with the
 * notepad stand-in of stubs/bin.
 */
public class WorkbenchJobsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** Runs a main in a new JVM in dir (workbench boxes answered "continue"); gives its output. */
    static String run(File dir, int expectedExit, String... mainAndArgs) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Divb.answer=continue"));
        cmd.addAll(Arrays.asList(mainAndArgs));
        ProcessBuilder pb = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
        File bin = new File(System.getProperty("basedir", ".."), "stubs/bin");
        pb.environment().put("PATH", bin.getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
        Process p = pb.start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, expectedExit, p.waitFor());
        return out;
    }

    /** The notepad stand-in's window (xmessage, where installed) showing a file below dir. */
    static Optional<ProcessHandle> viewer(File dir) {
        return ProcessHandle.allProcesses().filter(h -> h.info().commandLine()
            .map(c -> c.contains("xmessage") && c.contains(dir.getPath())).orElse(false)).findFirst();
    }

    /** The model main takes no virtual path: the unit $BANKDIR\Accounts.cat is read as it stands. */
    @Test public void modelToObImportsTheModelIntoTheProject() throws Exception {
        File dir = tmp.getRoot();
        RoseBridgeTest.copyBank(dir);
        File unit = new File(dir, "$BANKDIR");
        unit.mkdir();
        assertTrue(new File(dir, "Accounts.cat").renameTo(new File(unit, "Accounts.cat")));
        String out = run(dir, 0, ModelToOb.class.getName(), "bank.mdl", "out");
        assertTrue(out, out.contains("The end"));
        String udbo = RoseBridgeTest.read(new File(dir, "out/Model/udbo.xml"));
        assertTrue(udbo.contains("<Interface Name=\"Customer\">"));
        assertTrue(udbo.contains("<Interface Name=\"Account\">"));
        assertTrue(new File(dir, "out/Import/udbo.xml").isFile());
        assertTrue(RoseBridgeTest.read(new File(dir, "out/import_model.log")).contains("1 file(s) imported, 0 error(s)"));
    }

    @Test public void wizardsRoseToWorkbenchAndBack() throws Exception {
        File dir = tmp.getRoot();
        File mdl = RoseBridgeTest.copyBank(dir);
        File out = tmp.newFolder("out"), units = tmp.newFolder("units"), back = new File(dir, "back.mdl");
        String r2ob = run(dir, 0, Driver.class.getName(), "-r2ob", mdl.getPath(), "BANKDIR=" + dir, out.getPath());
        assertFalse(r2ob, r2ob.contains("dialog:"));
        String udbo = RoseBridgeTest.read(new File(out, "Model/udbo.xml"));
        assertTrue(udbo.contains("<Interface Name=\"Account\">"));
        assertTrue(RoseBridgeTest.read(new File(out, "import_model.log")).contains("0 error(s)"));
        assertTrue(new File(out, "XMI/xmi.xml").isFile());
        if (Arrays.stream(System.getenv("PATH").split(File.pathSeparator)).anyMatch(d -> new File(d, "xmessage").canExecute())) {
            Optional<ProcessHandle> log = viewer(dir);
            for (int i = 0; !log.isPresent() && i < 50; i++, Thread.sleep(100))
                log = viewer(dir);
            assertTrue("import log not shown", log.isPresent());
            log.get().destroy();
        }

        // A Rose model that cannot be read: the earlier xmi.xml alone is not imported as if it were.
        File broken = new File(dir, "broken.mdl");
        java.nio.file.Files.write(broken.toPath(), "(object Petal\n".getBytes());
        String failed = run(dir, 0, Driver.class.getName(), "-r2ob", broken.getPath(), "BANKDIR=" + dir, out.getPath());
        assertTrue(failed, failed.contains("dialog: The import into Object Builder failed."));
        assertFalse(new File(out, "XMI/xmi.xm~").exists());

        String ob2r = run(dir, 0, Driver.class.getName(), "-ob2r", out.getPath(), back.getPath(), "BANKDIR=" + units);
        assertTrue(ob2r, ob2r.contains("dialog: The file " + back + " has been"));
        String m = RoseBridgeTest.read(back);
        assertTrue(m.contains("(object Class \"Customer\""));
        assertTrue(m.contains("file_name \t\"$BANKDIR\\\\Accounts.cat\""));
        String cat = RoseBridgeTest.read(new File(units, "Accounts.cat"));
        assertTrue(cat.contains("(object Class \"Account\""));
        RoseBridgeTest.assertQuidusNameQuids(m + cat);
    }

    /**
     * Runs RoseBridge with -r2ob model symbol=path outDir, or -ob2r projectDir outModel
     * symbol=path, fills the data page and presses Finish; each other dialog is printed
     * ("dialog: " and its message) and closed with its first button.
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

        static Object field(Object o, String name) throws Exception {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        }

        static void drive(String[] a) throws Exception {
            Window g = null;
            for (int i = 0; g == null; i++, Thread.sleep(100)) {
                assertTrue("no wizard", i < 300);
                for (Window w : Window.getWindows())
                    if (w.getClass().getSimpleName().equals("BridgeSmartGuide") && w.isShowing())
                        g = w;
            }
            Window guide = g;
            Object p = field(guide, "dataPage");
            String[] sp = (a[0].equals("-r2ob") ? a[2] : a[3]).split("=", 2);
            SwingUtilities.invokeAndWait(() -> {
                try {
                    ((JTextField) field(p, "symbolTextField")).setText(sp[0]);
                    type((JTextField) field(p, "pathTextField"), sp[1], KeyEvent.KEY_TYPED);
                    ((AbstractButton) field(p, "addButton")).doClick();
                    if (a[0].equals("-r2ob"))
                        type((JTextField) field(p, "dirTextField"), a[3], KeyEvent.KEY_RELEASED);
                    else {
                        type((JTextField) field(p, "dirTextField"), a[1], KeyEvent.KEY_RELEASED);
                        type((JTextField) field(p, "fileTextField"), a[2], KeyEvent.KEY_RELEASED);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            SwingUtilities.invokeLater(() -> {
                AbstractButton b = find(guide, AbstractButton.class, "Finish");
                assertTrue("Finish", b != null && b.isEnabled());
                b.doClick();
            });
            for (int i = 0; i < 600; i++, Thread.sleep(100)) {
                for (Window w : Window.getWindows()) {
                    JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class, null) : null;
                    if (pane != null) {
                        System.out.println("dialog: " + pane.getMessage());
                        SwingUtilities.invokeAndWait(() -> find(pane, AbstractButton.class, null).doClick());
                    }
                }
            }
            System.exit(4);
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
    }
}
