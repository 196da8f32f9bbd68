package com.ibm.psh.xmi;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Generate UUIDs from the current time and a hash of the local host address.
 */
public class UUID {
    private static final String copyright = "Licensed Materials-Property of Example Corp\n(C) Copyright Example Corp. 1999-All Rights Reserved.\nUS Government Users Restricted Rights-Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";
    public static final String PRE_STRING_GUID = "DCE:";
    public static final String POST_STRING_GUID = ":1";
    public static final String VERSION = "1-";
    public static final String pad = "fab0";
    static String ipAddr;
    static long timeSave;
    static long cntSave;
    static long ipFudge = 2620;
    static long timeDiff = 70964482228600000L;

    public static String uuid() {
        long time;
        String timeString;

        // Use the native generator until it has failed once
        if (ipAddr == null) {

            try {
                return Guid.guid();
            } catch (Throwable ecnf) {
                if (!setIpAddr()) {
                    return null; // All is lost
                }
            }
        }

        time = System.currentTimeMillis();
        // Calls in the same millisecond, or after the clock steps back, raise cntSave so the
        // counter part differs.
        if (time <= timeSave) {
            cntSave++;
        } else {
            cntSave = 0;
            timeSave = time;
        }

        // Converts milliseconds to 100 ns units and adds the fixed timeDiff offset.
        time = time * 10000 + timeDiff;

        // Now find the appropriate segments within our
        // long value...
        timeString = Long.toHexString(time);
        int writeIndex = 0;

        // Pad with a zero, if we are an odd length...
        int len = timeString.length();
        // Digits are read by position up to index 15, so the even-length string must have at least
        // 16 characters.
        if (len % 2 == 1) {
            timeString = '0' + timeString;
            len++;
        }
        char[] timeBits = timeString.toCharArray();
        // Layout: digits 8 to 15, '-', digits 4 to 7, '-', digits 1 to 3. Digit 0 is dropped.
        char[] guidBits = new char[17]; // 15 hex digits + 2 '-'

        guidBits[8] = guidBits[13] = '-';
        // Write hex digits 8..15 first...
        for (int ix = 8; ix < 16; ix++) {
            guidBits[writeIndex++] = timeBits[ix];
        }

        writeIndex++;

        // Then digits 4..7...
        for (int ix = 4; ix < 8; ix++) {
            guidBits[writeIndex++] = timeBits[ix];
        }

        writeIndex++;

        // Finally digits 1..3.
        for (int ix = 1; ix < 4; ix++) {
            guidBits[writeIndex++] = timeBits[ix];
        }

        String counter;
        if (cntSave == 0) {
            counter = pad; // "fab0"
        } else {
            // The counter is cntSave*4 in hex, left-filled from "fab0" to four characters, so
            // cntSave 3 gives "c" and then "fabc".
            timeString = Long.toHexString((cntSave * 4) & 0xFFFF);
            len = timeString.length();
            counter = pad.substring(0, pad.length() - len) + timeString;
        }


        return new StringBuffer(PRE_STRING_GUID)
            .append(guidBits)
            .append(VERSION)
            .append(counter)
            .append(ipAddr)
            .append(POST_STRING_GUID)
            .toString();
    }

    static boolean setIpAddr() {
        try {
            // treat the hash as unsigned so the hex string fits in 12 digits
            ipAddr =
                Long.toHexString((InetAddress.getLocalHost().hashCode() & 0xFFFFFFFFL) * ipFudge);
        } catch (UnknownHostException ee) {
            System.out.println("UUID: failure getting IP address");

            return false;
        }

        // Zero-pads to 12 hex digits with a leading '-', so "1a2b" becomes "-000000001a2b".
        ipAddr = '-' + "000000000000".substring(0, 12 - ipAddr.length())
            + ipAddr;

        return true;
    }

    public static void main(String[] args) {
        // The optional argument is how many UUIDs to print, one by default.
        int count = args.length == 0 ? 1 : Integer.parseInt(args[0]);

        for (int n = 0; n < count; n++) {
            System.out.println(uuid());
        }
    }
}
