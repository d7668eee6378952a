package com.android.logmaker.utils;

/**
 * Knuth-Morris-Pratt substring search, used by SensitiveUtil with tables built once per keyword.
 */
public class Kmp {

    // next[i] is the length of the longest proper prefix of pattern[0..i] that is also its suffix
    public static int[] buildNextTable(String pattern) {
        int[] next = new int[pattern.length()];
        int k = 0;
        for (int i = 1; i < pattern.length(); i++) {
            while (k > 0 && pattern.charAt(i) != pattern.charAt(k)) {
                k = next[k - 1];
            }
            if (pattern.charAt(i) == pattern.charAt(k)) {
                k++;
            }
            next[i] = k;
        }
        return next;
    }

    // Index of the first occurrence of pattern in text, or -1
    public static int search(String text, String pattern, int[] next) {
        if (pattern.isEmpty()) {
            return 0;
        }
        int k = 0;
        for (int i = 0; i < text.length(); i++) {
            while (k > 0 && text.charAt(i) != pattern.charAt(k)) {
                k = next[k - 1];
            }
            if (text.charAt(i) == pattern.charAt(k)) {
                k++;
            }
            if (k == pattern.length()) {
                return i - k + 1;
            }
        }
        return -1;
    }
}
