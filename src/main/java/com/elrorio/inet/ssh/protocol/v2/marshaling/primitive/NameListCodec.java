/*
 * Reads and writes name-lists on top of StringCodec. Reading decodes the string as US-ASCII or
 * UTF-8 and splits it at commas. Writing joins the names with commas and writes them as one
 * string.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling.primitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The name-list wire type: a string of comma-separated names, none of them empty.
 */
public class NameListCodec {

    private NameListCodec() {
    }

    private static List<String> split(String value) throws IOException {
        // An empty string is an empty list; without this check, split would give one empty name
        // and the list would be rejected.
        if (value.isEmpty()) {
            return new ArrayList<>();
        }
        // The -1 limit keeps trailing empty pieces, so "a,b," splits to a, b and "" and is
        // rejected instead of being read as two names.
        List<String> names = new ArrayList<>(Arrays.asList(value.split(",", -1)));
        if (names.contains("")) {
            throw new StreamCorruptedException(value);
        }
        return names;
    }

    public static List<String> readUsAsciiValue(InputStream input) throws IOException {
        return split(StringCodec.readUsAsciiValue(input));
    }

    public static List<String> readUtf8Value(InputStream input) throws IOException {
        return split(StringCodec.readUtf8Value(input));
    }

    /**
     * Names are joined as given, so they must be non-empty and comma-free for the reader to accept
     * the result; an empty list writes an empty string.
     */
    public static void writeUsAsciiValue(List<String> names, OutputStream output) throws IOException {
        StringCodec.writeUsAsciiValue(String.join(",", names), output);
    }

    public static void writeUtf8Value(List<String> names, OutputStream output) throws IOException {
        StringCodec.writeUtf8Value(String.join(",", names), output);
    }
}
