/*
 * A message kind that routes itself to a ConnectHandler: dispatch hands this message and the
 * connection to the handler's ConnectMessage overload. Its toString text comes from a four-entry
 * table built once when the class loads.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

import java.io.InputStream;
import java.util.Arrays;

public class ConnectMessage extends BaseMessage<ConnectHandler> {

    public ConnectMessage(String name, String target, Header[] headers, InputStream body) {
        // Arguments arrive as name then target, but BaseMessage takes target first, so this swap
        // keeps each field correct.
        super(target, name, headers, body);
    }

    @Override
    public void dispatch(ConnectHandler handler, MessageTransport<Registry> connection) {
        handler.dispatch(this, connection);
    }

    @Override
    public String toString() {
        // Headers print element by element through Arrays.toString, and the table entries go
        // between the fields in the order 3, 2, 0, 1.
        return texts[3] + name + "" + texts[2] + target + "" + texts[0] + Arrays.toString(headers) + texts[1] + body + "";
    }

    private static final String[] texts;

    // Decodes the string table.
    static {
        String[] table = new String[4];
        String encoded = "";
        int limit = 18;
        // The first source is read in length-prefixed chunks with seed 28 until the offset reaches
        // 18, then the second with seed 81 until 41.
        char chunkLength = '\n';
        int offset = -1;
        int index = 0;
        outer:
        while (true) {
            int seed = 28;
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int round = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                // Each char is XORed with the seed and with a key chosen by its position modulo 7.
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    int key = 16;
                    if (slot != 0) {
                        if (slot != 1) {
                            if (slot != 2) {
                                key = slot != 3 ? slot != 4 ? slot != 5 ? 75 : 31 : 40 : 51;
                            }
                        } else {
                            key = 113;
                        }
                    }
                    chars[pos] = (char) (seed ^ key ^ ch);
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
                    // The index is advanced before the switch, so entries from the second source
                    // follow those from the first.
                    limit = 41;
                    index = nextIndex;
                    end = -1;
                    chunkLength = '\u0013';
                    encoded = "";
                } else {
                    table[index] = value;
                    end = start + chunkLength;
                    // The table is assigned to texts only when the last chunk ends at or past the
                    // limit.
                    if (end >= limit) {
                        texts = table;
                        break outer;
                    }
                    chunkLength = encoded.charAt(end);
                    index = nextIndex;
                }
                seed = 81;
                start = end + 1;
                chunk = encoded.substring(start, start + chunkLength);
                round = 0;
            }
        }
    }
}
