package com.ibm.psh.rb30;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * Shared by the rb30 and diffmerge tests: copies the small Rose test model (bank.mdl, with the
 * unit Accounts.cat named through $CATDIR) into a directory and empties the shared UML session.
 */
public class RoseBridgeTestSupport {
    public static File copyModel(File dir) throws Exception {
        for (String name : new String[] {"bank.mdl", "Accounts.cat"}) {
            try (InputStream in = RoseBridgeTestSupport.class.getResourceAsStream(name)) {
                Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        return new File(dir, "bank.mdl");
    }

    /** Deletes every construct of the session and resets the bridges' static tables. */
    public static void resetSession() {
        RoseUtil ru = new RoseUtil();
        ru.roseLoadInit();
        ru.cleanUp(true);
        RoseToModel.cleanUp();
    }

    public static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
    }

    /** The first construct of the given type and name below id, searched depth first. */
    public static Id find(Id id, Type type, String name) {
        Vector v = ModelElements.get(id, Type.ALL, false);
        for (int i = 0; v != null && i < v.size(); i++) {
            Id child = (Id) v.elementAt(i);
            if (child.getType() == type && name.equals(ModelElements.getName(child)))
                return child;
            Id found = find(child, type, name);
            if (found != null)
                return found;
        }
        return null;
    }

    public static int count(Id id, Type type) {
        Vector v = ModelElements.get(id, type, false);
        return v == null ? 0 : v.size();
    }

    public static Id session() {
        return UML.instance().getSession();
    }
}
