package com.ibm.ivb.ob.util;

// Stand-in for the workbench host (com.ibm.ivb.ob.util.TString), not the host itself: word
// functions on strings. Words are separated by blanks (spaces, tabs, line ends) and counted from 1.

import java.util.StringTokenizer;

public class TString
{
    private static final String BLANKS = " \t\r\n";

    /** s with every occurrence of from replaced by to. */
    public static String change(String s, String from, String to)
    {
        if (s == null || from == null || from.length() == 0)
            return s;
        StringBuffer out = new StringBuffer();
        int start = 0;
        int i;
        while ((i = s.indexOf(from, start)) >= 0)
        {
            out.append(s, start, i).append(to);
            start = i + from.length();
        }
        return out.append(s.substring(start)).toString();
    }

    public static int numWords(String s)
    {
        return s == null ? 0 : new StringTokenizer(s, BLANKS).countTokens();
    }

    /** The n-th word, or "" when there is none. */
    public static String word(String s, int n)
    {
        int i = wordStart(s, n);
        if (i < 0)
            return "";
        int end = i;
        while (end < s.length() && BLANKS.indexOf(s.charAt(end)) < 0)
            end++;
        return s.substring(i, end);
    }

    /** The words from the n-th to the last, as they stand in s, or "" when there are none. */
    public static String words(String s, int n)
    {
        int i = wordStart(s, n);
        if (i < 0)
            return "";
        int end = s.length();
        while (end > i && BLANKS.indexOf(s.charAt(end - 1)) >= 0)
            end--;
        return s.substring(i, end);
    }

    /** s without suffix at its end, or s unchanged when it does not end with it. */
    public static String stripTrailing(String s, String suffix)
    {
        if (s != null && suffix != null && suffix.length() > 0 && s.endsWith(suffix))
            return s.substring(0, s.length() - suffix.length());
        return s;
    }

    /** True when s is not empty and holds letters only. */
    public static boolean isAlphabetic(String s)
    {
        if (s == null || s.length() == 0)
            return false;
        for (int i = 0; i < s.length(); i++)
            if (!Character.isLetter(s.charAt(i)))
                return false;
        return true;
    }

    /** True when s is not empty and holds letters and digits only. */
    public static boolean isAlphanumeric(String s)
    {
        if (s == null || s.length() == 0)
            return false;
        for (int i = 0; i < s.length(); i++)
            if (!Character.isLetterOrDigit(s.charAt(i)))
                return false;
        return true;
    }

    private static int wordStart(String s, int n)
    {
        if (s == null || n < 1)
            return -1;
        int count = 0;
        for (int i = 0; i < s.length(); i++)
        {
            boolean blank = BLANKS.indexOf(s.charAt(i)) >= 0;
            boolean start = !blank && (i == 0 || BLANKS.indexOf(s.charAt(i - 1)) >= 0);
            if (start && ++count == n)
                return i;
        }
        return -1;
    }
}
