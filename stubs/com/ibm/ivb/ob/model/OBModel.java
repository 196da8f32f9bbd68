package com.ibm.ivb.ob.model;

// Stand-in for the workbench host (com.ibm.ivb.ob.model.OBModel), not the host itself. A project
// is a directory; its repository is the subdirectory Model, which keeps the model files imported
// into the project as they were given (see importFiles) and gives them back on export. The
// stand-in does no workbench processing of their content.

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.xml.sax.helpers.DefaultHandler;

public class OBModel
{
    /** The repository of the open project. */
    public static class Repository
    {
        private File projectDir;

        /** Opens the project in dir, making its Model directory when there is none. */
        public void open(String dir)
        {
            projectDir = new File(dir);
            new File(projectDir, "Model").mkdirs();
        }

        public String getProjectDirectory()
        {
            return projectDir == null ? null : projectDir.getPath();
        }
    }

    private static OBModel instance;

    private Repository repository = new Repository();

    public static synchronized OBModel getInstance()
    {
        if (instance == null)
            instance = new OBModel();
        return instance;
    }

    public Repository getRepository()
    {
        return repository;
    }

    public void shutdown()
    {
        repository.projectDir = null;
    }

    /**
     * Keeps each well-formed XML file in projectDir/Model under its own name and writes the import
     * log projectDir/import_model.log; returns the log's path.
     */
    public static String importFiles(String projectDir, File[] files) throws IOException
    {
        File model = new File(projectDir, "Model");
        model.mkdirs();
        File log = new File(projectDir, "import_model.log");
        PrintWriter out = new PrintWriter(new FileWriter(log));
        out.println("Import into project " + new File(projectDir).getAbsolutePath());
        int kept = 0;
        int errors = 0;
        if (files != null)
            Arrays.sort(files);
        for (int i = 0; files != null && i < files.length; i++)
        {
            try
            {
                int elements = countElements(files[i]);
                Files.copy(files[i].toPath(), new File(model, files[i].getName()).toPath(),
                           StandardCopyOption.REPLACE_EXISTING);
                out.println("  " + files[i].getPath() + ": " + elements + " elements imported");
                kept++;
            }
            catch (Exception e)
            {
                out.println("  " + files[i].getPath() + ": ERROR " + e.getMessage());
                errors++;
            }
        }
        out.println(kept + " file(s) imported, " + errors + " error(s).");
        out.close();
        return log.getPath();
    }

    /** The XML files kept in projectDir/Model, by name. */
    public static File[] storedFiles(String projectDir)
    {
        File[] files = new File(projectDir, "Model").listFiles((d, n) -> n.endsWith(".xml"));
        if (files == null)
            return new File[0];
        Arrays.sort(files);
        return files;
    }

    public static void copy(File from, File to) throws IOException
    {
        to.getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private static int countElements(File f) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder builder = factory.newDocumentBuilder();
        builder.setErrorHandler(new DefaultHandler());
        return builder.parse(f).getElementsByTagName("*").getLength();
    }
}
