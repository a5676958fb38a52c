/*
 * Binds a message class to the codec that reads it and to the classes that codec accepts for
 * writing. It also holds one process-wide debug flag, which the registries and codecs in this
 * package read to decide whether a failed lookup raises an exception or passes null through.
 * Loading the class turns the flag on.
 */
package com.elrorio.inet.codec;

import com.elrorio.inet.registry.entry.ArrayHolder;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.util.Arrays;

public class CodecDescriptor {

    private static boolean debugMode;

    private static final String[] messages;

    public final Class type;

    public final Codec<ArrayHolder> codec;

    public final Class[] supportedClasses;

    // Enables the checks and decodes the message table
    static {
        String[] table = new String[3];
        setDebugMode(true);
        // Each entry is a chunk whose length comes from the character just after the previous
        // chunk, starting at 24; the loop stops once a chunk's end offset reaches 61.
        char length = '\u0018';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int slot = j % 7;
                int key = 51;
                if (slot != 0) {
                    if (slot != 1) {
                        if (slot != 2) {
                            if (slot != 3) {
                                key = slot != 4 ? slot != 5 ? 11 : 110 : 84;
                            }
                        } else {
                            key = 26;
                        }
                    }
                } else {
                    key = 58;
                }
                chars[j] = (char) (ch ^ (7 ^ key));
            }
            String decoded = new String(chars).intern();
            int nextIndex = index + 1;
            table[index] = decoded;
            if (end >= 61) {
                messages = table;
                break;
            }
            length = ""
                    .charAt(end);
            index = nextIndex;
        }
    }

    /**
     * Each argument is checked for null before it is assigned, and the supportedClasses array is
     * kept as the same reference, so later changes by the caller show through here.
     */
    public CodecDescriptor(Class type, Codec<ArrayHolder> codec, Class... supportedClasses) {
        Preconditions.checkNotNull(type);
        this.type = type;
        Preconditions.checkNotNull(codec);
        this.codec = codec;
        Preconditions.checkNotNull(supportedClasses);
        this.supportedClasses = supportedClasses;
    }

    public static void setDebugMode(boolean debugMode) {
        CodecDescriptor.debugMode = debugMode;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isNotDebugMode() {
        return !isDebugMode();
    }

    @Override
    public String toString() {

        // Fragments are joined in table order 2, 1, 0. If Preconditions.getCurrent() returns null,
        // the debug flag is set to the opposite of its value before the call, so calling toString
        // changes how lookups elsewhere behave.
        boolean d = isDebugMode();
        String s2 = messages[2] + type + messages[1] + codec + messages[0] + Arrays.toString(supportedClasses) + "";
        if (Preconditions.getCurrent() == null) {
            setDebugMode(!d);
        }
        return s2;
    }
}
