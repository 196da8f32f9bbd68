package com.ibm.psh.rb30;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FilePreprocessor: the $SYMBOLs named in the .cat files of a directory.
 */
public class FilePreprocessorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private void write(String name, String text) throws Exception {
        Files.write(new File(tmp.getRoot(), name).toPath(), text.getBytes("ISO-8859-1"));
    }

    @Test public void listsSymbolsOfCatFilesOnly() throws Exception {
        write("A.CAT", "(object Class_Category \"A\"\r\n    file_name \t\"$UNITS\\\\B.cat\"\r\n"
              + "\t(object Attribute\r\n\t    tool \t\"OB\"\r\n\t    name \t\"OBProjectDirectory\"\r\n"
              + "\t    value \t\"$PROJ\\\\p\")\r\n    file_name \t\"$UNITS\\\\C.cat\")\r\n");
        write("m.mdl", "    file_name \t\"$OTHER\\\\D.cat\"\r\n");
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(buf, true));
        try {
            FilePreprocessor.main(new String[] {tmp.getRoot().getPath()});
        } finally {
            System.setOut(old);
        }
        assertTrue(buf.toString().trim().endsWith("[UNITS, PROJ]"));
    }
}
