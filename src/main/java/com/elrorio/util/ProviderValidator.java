package com.elrorio.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks provider names and splits separated text.
 */
public class ProviderValidator {
    private ProviderValidator() {
    }

    /** A provider name is used when it is given and not empty. */
    public static boolean isValid(String providerName) {
        return providerName != null && !providerName.isEmpty();
    }

    /** Returns the strings with leading and trailing white space removed. */
    public static String[] trimAll(String[] strings) {
        String[] trimmed = new String[strings.length];
        for (int i = 0; i < strings.length; i++) {
            trimmed[i] = strings[i].trim();
        }
        return trimmed;
    }

    /** Splits text at each occurrence of the separator; empty parts are kept only when asked. */
    public static String[] split(String text, String separator, boolean keepEmpty) {
        List<String> parts = new ArrayList<String>();
        int start = 0;
        while (true) {
            int end = text.indexOf(separator, start);
            String part = end < 0 ? text.substring(start) : text.substring(start, end);
            if (keepEmpty || !part.isEmpty()) {
                parts.add(part);
            }
            if (end < 0) {
                return parts.toArray(new String[0]);
            }
            start = end + separator.length();
        }
    }

    /** Removes the prefix and the suffix when the text starts and ends with them. */
    public static String stripEnclosing(String text, String prefix, String suffix) {
        if (text.startsWith(prefix) && text.endsWith(suffix) && text.length() >= prefix.length() + suffix.length()) {
            return text.substring(prefix.length(), text.length() - suffix.length());
        }
        return text;
    }
}
