/*
 * Builds a text identifier. guid takes raw bytes from the native getGuid in library Guid30, which
 * the static initializer loads on first use of the class. It formats them with fmtGuid and wraps
 * the result in DCE: and :1.
 */
package com.ibm.psh.xmi;

/**
 * Creates globally unique identifiers.
 */
public class Guid {
  public static String guid() {
    return PRE_STRING_GUID + fmtGuid(getGuid()) + POST_STRING_GUID;
  }
  /**
   * Returns two lowercase hex digits per byte; 0x0a gives "a", which is padded to "0a".
   */
  public static String hex(byte b) {
    String result = Integer.toHexString((int)b);
    int size = result.length();
    // Negative bytes are sign-extended; keep only the low byte.
    if (size == 8)
      return result.substring(6);
    if (size == 1)
      return "0" + result;
    return result;
  }
  /**
   * Emits bytes 3..0, 5..4 and 7..6 reversed, then bytes 8..15 in order, as 8-4-4-4-12 uppercase
   * hex groups; b needs at least 16 bytes.
   */
  public static String fmtGuid(byte[] b) {
    String result = "";
    for (int i=3; i>=0; i--)
      result += hex(b[i]);
    result += '-';
    for (int i=5; i>=4; i--)
      result += hex(b[i]);
    result += '-';
    for (int i=7; i>=6; i--)
      result += hex(b[i]);
    result += '-';
    for (int i=8; i<10; i++)
      result += hex(b[i]);
    result += '-';
    for (int i=10; i<16; i++)
      result += hex(b[i]);
    return result.toUpperCase();
  }
  public static native byte[] getGuid();
  public static final String PRE_STRING_GUID = "DCE:";
  public static final String POST_STRING_GUID = ":1";
  static {
    System.loadLibrary("Guid30");
  }
  public static void main(String[] args) {
    System.out.println("{" + guid() + "}");
  }
  private static final String copyright =
    "Licensed Materials-Property of Fabrikam Labs\n(C) Copyright Fabrikam Labs 1999" +
    "-All Rights Reserved.\nUS Government Users Restricted " +
    "Rights-Use, duplication or disclosure\nrestricted by GSA ADP " +
    "Schedule Contract with Fabrikam Labs.";
}
