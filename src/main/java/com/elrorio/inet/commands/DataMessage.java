package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

import java.io.InputStream;
import java.util.Arrays;

public class DataMessage extends BaseMessage<DataHandler> {

    public DataMessage(String name, String target, Header[] headers, InputStream body) {
        super(target, name, headers, body);
    }

    @Override
    public void dispatch(DataHandler handler, MessageTransport<Registry> connection) {
        handler.dispatch(this, connection);
    }

    @Override
    public String toString() {
        return texts[1] + name + "" + texts[0] + target + "" + texts[3] + Arrays.toString(headers) + texts[2] + body + "";
    }

    private static final String[] texts;

    // Decodes the string table.
    static {
        String[] table = new String[4];
        String encoded = "";
        int limit = 40;
        char chunkLength = '\u0013';
        int offset = -1;
        int index = 0;
        outer:
        while (true) {
            int seed = 83;
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int round = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    chars[pos] = (char) ((slot != 0
                            ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 87 : 8 : 91 : 92 : 53 : 22 : 46) ^ seed
                            ^ ch);
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int end;
                if (round != 0) {
                    table[index] = value;
                    offset = start + chunkLength;
                    if (offset < limit) {
                        chunkLength = encoded.charAt(offset);
                        index = nextIndex;
                        break;
                    }
                    limit = 18;
                    index = nextIndex;
                    end = -1;
                    chunkLength = '\u0007';
                    encoded = "";
                } else {
                    table[index] = value;
                    end = start + chunkLength;
                    if (end >= limit) {
                        texts = table;
                        break outer;
                    }
                    chunkLength = encoded.charAt(end);
                    index = nextIndex;
                }
                seed = 54;
                start = end + 1;
                chunk = encoded.substring(start, start + chunkLength);
                round = 0;
            }
        }
    }
}
