package com.ibm.xmi.xmi10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.psh.xmi.Id;
import com.ibm.psh.xmi.Link;
import com.ibm.psh.xmi.Property;
import com.ibm.psh.xmi.Type;
import com.ibm.psh.xmi.UML;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Vector;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Generate on a small metamodel made with the UML API: the package it writes compiles, and a
 * program using its Model adds, saves and loads a model.
 */
public class GenerateTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static {
		// Maven runs the tests in target/; Generate copies the lists and sources from the tree.
		System.setProperty("xmi.sourceDir", new File("src/main/java").isDirectory() ? "src/main/java" : "../src/main/java");
	}

	/** Shop: NamedElement(name) <- Store, Item(color: Color enum, price), Customer(color). */
	private File shopMetamodel() throws Exception {
		UML.instance().getSession().delete();
		Id model = UML.instance().getSession().add(Type.MODEL, "Shop");
		Id pkg = model.add(Type.PACKAGE, "Core");
		Id named = pkg.add(Type.CLASS, "NamedElement");
		named.add(Type.ATTRIBUTE, "name");
		Id store = pkg.add(Type.CLASS, "Store");
		Id item = pkg.add(Type.CLASS, "Item");
		Id customer = pkg.add(Type.CLASS, "Customer");
		Id color = pkg.add(Type.ENUMERATION, "Color");
		color.add(Type.ENUMERATION_LITERAL, "red");
		color.add(Type.ENUMERATION_LITERAL, "blue");
		item.add(Type.ATTRIBUTE, "color").add(Link.SF_TYPE, color);
		item.add(Type.ATTRIBUTE, "price");
		customer.add(Type.ATTRIBUTE, "color");
		Id gen = pkg.add(Type.GENERALIZATION, null);
		store.add(Link.GENERALIZATION, gen);
		gen.add(Link.SUPERTYPE, named);
		associate(pkg, "StoreItems", store, "store", true, item, "items");
		associate(pkg, "Favorites", customer, "customers", false, item, "favorite");
		File file = new File(tmp.getRoot(), "shop.xml");
		UML.instance().save(model, file.getPath(), 1);
		UML.instance().getSession().delete();
		return file;
	}

	private static void associate(Id pkg, String name, Id a, String aRole, boolean composite, Id b, String bRole) throws Exception {
		Id assoc = pkg.add(Type.ASSOCIATION, name);
		Id e1 = assoc.add(Type.ASSOCIATION_END, aRole);
		if (composite)
			e1.set(Property.AGGREGATION, "composite");
		e1.add(Link.AE_TYPE, a);
		assoc.add(Type.ASSOCIATION_END, bRole).add(Link.AE_TYPE, b);
	}

	private static String read(File dir, String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), "UTF-8");
	}

	@Test
	public void generatedPackageCompilesAndItsModelSavesAndLoads() throws Exception {
		File xml = shopMetamodel();
		File out = tmp.newFolder("out");
		Generate.main(new String[] {"package", "gen.shop", "dir", out.getPath(),
				"name", "Shop", "version", "1.0", "file", xml.getPath()});
		File pkg = new File(out, "gen/shop");
		String property = read(pkg, "Property.java");
		assertTrue(property.indexOf("public static final Property IT_COLOR") != -1);
		assertTrue(property.indexOf("\"red blue\"") != -1);
		assertTrue(read(pkg, "Link.java").replaceAll("\\s+", " ").indexOf("\"Core.Store.items\", null, true);") != -1);
		assertTrue(new File(pkg, "ShopStore.java").exists() && new File(pkg, "BadIdException.java").exists());

		FileWriter w = new FileWriter(new File(pkg, "UseShop.java"));
		w.write("package gen.shop;\n"
				+ "public class UseShop { public static String run(String f) throws Exception {\n"
				+ " Model api = Model.instance();\n"
				+ " Id store = api.add(api.getSession(), Type.STORE, \"s\");\n"
				+ " api.set(store, Property.NAME, \"Main\");\n"
				+ " api.set(api.add(store, Type.ITEM, \"i\"), Property.IT_COLOR, \"blue\");\n"
				+ " api.save(store, f, 1);\n"
				+ " try { api.save((Id) null, f, 1); return \"saved null\"; } catch (NullParameterException e) {}\n"
				+ " try { api.save(store, \"\", 1); return \"saved to no file\"; } catch (XMIFileNotSetException e) {}\n"
				+ " if (!MetamodelManager.instance().getContainerTypes(Type.XMI_DIFFERENCE).contains(Type.XMI)) return \"no difference in XMI\";\n"
				+ " api.delete(store);\n"
				+ " Id loaded = (Id)api.load(f, new java.util.Vector(), 1, false).firstElement();\n"
				+ " Id item = (Id)api.get(loaded, Link.ITEMS, false).firstElement();\n"
				+ " return api.get(loaded, Property.NAME) + \" \" + api.get(item, Property.IT_COLOR);\n"
				+ "} }\n");
		w.close();
		Vector args = new Vector();
		args.addElement("-nowarn");
		args.addElement("-d");
		args.addElement(tmp.newFolder("classes").getPath());
		args.addElement("-cp");
		args.addElement(System.getProperty("java.class.path"));
		File[] sources = pkg.listFiles();
		for (int i = 0; i < sources.length; i++)
			args.addElement(sources[i].getPath());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, (String[])args.toArray(new String[0])));

		URLClassLoader loader = new URLClassLoader(new URL[] {new File(tmp.getRoot(), "classes").toURI().toURL()}, getClass().getClassLoader());
		Object result = loader.loadClass("gen.shop.UseShop").getMethod("run", String.class)
				.invoke(null, new File(tmp.getRoot(), "model.xml").getPath());
		assertEquals("Main blue", result);
	}

	@Test
	public void noMetamodelGroupWritesNothing() throws Exception {
		File out = tmp.newFolder("out");
		Generate.main(new String[] {"package", "p", "dir", out.getPath()});
		assertEquals(0, out.list().length);
	}

	@Test
	public void twoMetamodelsAndADtdAreRead() throws Exception {
		File xml = shopMetamodel();
		Id model = UML.instance().getSession().add(Type.MODEL, "Bank");
		model.add(Type.CLASS, "Account");
		File bank = new File(tmp.getRoot(), "bank.xml");
		UML.instance().save(model, bank.getPath(), 1);
		UML.instance().getSession().delete();
		File dtd = new File(tmp.getRoot(), "shop.dtd");
		FileWriter w = new FileWriter(dtd);
		w.write("<!ENTITY % links 'Core.Item.store'>\n<!ELEMENT Core.Item (Core.Item.color | %links;)*>\n");
		w.close();
		File out = tmp.newFolder("out");
		Generate.main(new String[] {"package", "p", "dir", out.getPath(), "name", "Shop", "version", "1.0",
				"file", xml.getPath(), "dtd", dtd.getPath(), "name", "Bank", "version", "2", "file", bank.getPath()});
		String mm = read(new File(out, "p"), "MetamodelManager.java").replaceAll("\\s+", " ");
		assertTrue(mm.indexOf("new Metamodel(\"Bank\", \"2\", \"\")") != -1);
		assertTrue(new File(out, "p/BankAccount.java").exists());
		// Item's links come from the DTD (entity expanded), not from the metamodel's two ends.
		assertTrue(mm.indexOf("ls = new Vector(); ls.addElement(Link.STORE); links.put(Type.ITEM, ls);") != -1);
	}
}
