package com.ibm.psh.xmi;

import static org.junit.Assert.*;

import org.junit.Test;

/** The native GUID library (stubs/native, loaded through java.library.path) gives new GUIDs. */
public class GuidTest {
  private static final String FORM = "DCE:[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}:1";

  @Test
  public void twoGuidsDifferAndHaveThePrintedForm() {
    String a = Guid.guid(), b = Guid.guid();
    assertTrue(a, a.matches(FORM));
    assertTrue(b, b.matches(FORM));
    assertNotEquals(a, b);
  }
}
