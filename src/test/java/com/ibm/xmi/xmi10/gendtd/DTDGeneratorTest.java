package com.ibm.xmi.xmi10.gendtd;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import javax.xml.parsers.SAXParserFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.helpers.DefaultHandler;

/**
 * DTDGenerator on a small Rose metamodel: Library composes Books (0..n), a Book has 1..n
 * Authors, Novel specializes Book, Library.count is classifier scoped.
 */
public class DTDGeneratorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File dir;

    @Before public void setUp() throws Exception {
        dir = tmp.getRoot();
        Jvm.copy("/com/ibm/xmi/xmi10/gendtd/lib.mdl", dir);
    }

    private String dtd(String... args) throws Exception {
        String out = Jvm.run(dir, "com.ibm.xmi.xmi10.gendtd.DTDGenerator", args);
        assertTrue(out, out.contains("model loaded: lib.mdl"));
        return Jvm.read(new File(dir, args.length > 1 ? "libi.dtd" : "lib.dtd")).replaceAll("\\s+", " ");
    }

    @Test public void mdlGivesTheXmiDtdOfTheMetamodel() throws Exception {
        String d = dtd("lib.mdl");
        assertTrue(d.contains("<!ELEMENT XMI (XMI.header, XMI.content?, XMI.difference*, XMI.extensions*) >"));
        // inherited attributes and references come first in the subclass
        assertTrue(d.contains("<!ELEMENT Lib.Novel (Lib.Book.title, Lib.Novel.genre, XMI.extension*,"));
        // classifier-scoped attribute at package level
        assertTrue(d.contains("<!ELEMENT Lib ((Lib.Library.count), (Lib.Library | Lib.Book | Lib.Novel | Lib.Author)*) >"));
    }

    @Test public void compositionNestsPartsWithTheirSubtypes() throws Exception {
        String d = dtd("lib.mdl");
        assertTrue(d.contains("<!ELEMENT Lib.Library.books (Lib.Book | Lib.Novel)* >"));
        assertTrue(d.contains("Lib.Library.books*)? >"));
        // the part's reference back to its whole is optional
        assertTrue(d.contains("<!ELEMENT Lib.Book.library (Lib.Library)? >"));
    }

    @Test public void multiplicityAndIncompleteOption() throws Exception {
        String d = dtd("lib.mdl");
        assertTrue(d.contains("<!ELEMENT Lib.Book.authors (Lib.Author)+ >"));
        assertTrue(d.contains("<!ELEMENT Lib.Author.works (Lib.Book | Lib.Novel)* >"));
        String i = dtd("lib.mdl", "+libi", "-i");
        assertTrue(i.contains("<!ELEMENT Lib.Book.authors (Lib.Author)* >"));
        assertTrue(i.contains("<!ELEMENT Lib.Book (Lib.Book.title?, XMI.extension*, Lib.Book.library?, Lib.Book.authors*)? >"));
    }

    @Test public void classNameLongerThanACommentLine() throws Exception {
        String name = "AuthorOfTheBooksWhoseNameIsLongerThanTheSixtyThreeCharactersOfAComment";
        File mdl = new File(dir, "lib.mdl");
        String m = Jvm.read(mdl).replace("Author\"", name + "\"");
        try (FileWriter w = new FileWriter(mdl)) {
            w.write(m);
        }
        String d = dtd("lib.mdl");
        assertTrue(d.contains("(Lib.Library | Lib.Book | Lib.Novel | Lib." + name + ")*) >"));
    }

    @Test public void classifierAttributesOfSeveralClassesAndRoleNamesThatArePrefixes() throws Exception {
        // Library.name and Author.born become classifier scoped too; Author gets a role "work"
        File mdl = new File(dir, "lib.mdl");
        String m = Jvm.read(mdl).replaceAll("(quid\\s+\"3700000000(C2|F2)\")", "$1 static TRUE")
            .replace("TRUE)))))))", "TRUE)))\n(object Association \"reviews\" quid \"370000000121\""
                + " roles (list role_list"
                + " (object Role \"work\" quid \"370000000122\" supplier \"Logical View::Lib::Book\""
                + " quidu \"3700000000D1\" client_cardinality (value cardinality \"1\") is_navigable TRUE)"
                + " (object Role \"reviewers\" quid \"370000000123\" supplier \"Logical View::Lib::Author\""
                + " quidu \"3700000000F1\" client_cardinality (value cardinality \"0..n\") is_navigable TRUE)))))))");
        try (FileWriter w = new FileWriter(mdl)) {
            w.write(m);
        }
        String d = dtd("lib.mdl");
        assertTrue(d.contains("<!ELEMENT Lib (((Lib.Library.name, Lib.Library.count) | Lib.Author.born), "));
        assertTrue(d.contains("Lib.Author.works*, Lib.Author.work)? >"));
        File doc = new File(dir, "lib.xml");
        try (FileWriter w = new FileWriter(doc)) {
            w.write("<!DOCTYPE XMI SYSTEM \"" + new File(dir, "lib.dtd").toURI() + "\"><XMI/>");
        }
        SAXParserFactory.newInstance().newSAXParser().parse(doc, new DefaultHandler());
    }
}
