package com.elrorio.inet.framing;

import com.elrorio.util.Preconditions;

public class MessageType {

    private static String[] strings = null;

    private static final String[] labels;
    public final String name;
    public final Class type;

    // decodes the label strings
    static {
        String[] decoded = new String[2];
        setStrings(new String[2]);
        int end = -1;
        char length = '\u000f';
        int index = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = "".substring(start, end).toCharArray();
            int count = chars.length;
            for (int j = 0; count > j; j++) {
                char ch = chars[j];
                int mod = j % 7;
                chars[j] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 96 : 97 : 94 : 93 : 80 : 6 : 15) ^ 0x63));
            }
            String value = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = value;
            if (end >= 31) {
                labels = decoded;
                break;
            }
            length = "".charAt(end);
            index = nextIndex;
        }
    }

    public MessageType(String name, Class type) {
        Preconditions.checkNotNull((Object) name);
        this.name = name;
        Preconditions.checkNotNull(type);
        this.type = type;
    }

    public static void setStrings(String[] strings) {
        MessageType.strings = strings;
    }

    public static String[] getStrings() {
        return strings;
    }

    @Override
    public String toString() {
        return labels[1] + name + "" + labels[0] + type + "";
    }
}
