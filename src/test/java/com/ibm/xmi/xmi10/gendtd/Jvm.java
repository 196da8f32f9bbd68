package com.ibm.xmi.xmi10.gendtd;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a program's main in a second JVM (its own UML session and exit) in a directory, for the
 * MOF tests; copies test resources there.
 */
public class Jvm {
    public static ProcessBuilder builder(File dir, String main, String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("java.class.path"), main));
        cmd.addAll(Arrays.asList(args));
        return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true);
    }

    /** Runs to the end (at most a minute) and returns what it printed. */
    public static String run(File dir, String main, String... args) throws Exception {
        ProcessBuilder pb = builder(dir, main, args);
        File log = new File(dir, "jvm.out");
        pb.redirectOutput(log);
        Process p = pb.start();
        p.getOutputStream().close();
        if (!p.waitFor(60, TimeUnit.SECONDS))
            p.destroyForcibly();
        return read(log);
    }

    public static File copy(String resource, File dir) throws Exception {
        File f = new File(dir, resource.substring(resource.lastIndexOf('/') + 1));
        try (InputStream in = Jvm.class.getResourceAsStream(resource)) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    public static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }
}
