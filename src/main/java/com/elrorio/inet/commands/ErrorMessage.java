/*
 * A message kind that routes itself to an ErrorHandler by passing this message and the connection
 * to the handler's ErrorMessage overload. Its toString text comes from a four-entry table built
 * once when the class loads.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

import java.io.InputStream;
import java.util.Arrays;

public class ErrorMessage extends BaseMessage<ErrorHandler> {

    public ErrorMessage(String name, String target, Header[] headers, InputStream body) {
        // The name and target parameters are swapped here because BaseMessage takes target first.
        super(target, name, headers, body);
    }

    @Override
    public void dispatch(ErrorHandler handler, MessageTransport<Registry> connection) {
        handler.dispatch(this, connection);
    }

    @Override
    public String toString() {
        // Table entries go between name, target, headers and body in the order 0, 2, 1, 3, and
        // headers print through Arrays.toString.
        return texts[0] + name + "" + texts[2] + target + "" + texts[1] + Arrays.toString(headers) + texts[3] + body + "";
    }

    private static final String[] texts;

    // Decodes the string table.
    static {
        String[] table = new String[4];
        String encoded = "";
        // The first source is read with seed 107 until the offset reaches 28, then the second with
        // seed 119 until 27. Each chunk's length comes from the char just before it.
        int limit = 28;
        char chunkLength = '\u0011';
        int offset = -1;
        int index = 0;
        outer:
        while (true) {
            int seed = 107;
            int start = offset + 1;
            String chunk = encoded.substring(start, start + chunkLength);
            int round = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int length = chars.length;
                for (int pos = 0; length > pos; pos++) {
                    char ch = chars[pos];
                    int slot = pos % 7;
                    // Keys default to 100, which positions 1 and 6 keep; the other positions
                    // modulo 7 get their own key.
                    int key = 100;
                    if (slot != 0) {
                        if (slot != 1) {
                            if (slot != 2) {
                                if (slot != 3) {
                                    if (slot != 4) {
                                        if (slot == 5) {
                                            key = 119;
                                        }
                                    } else {
                                        key = 29;
                                    }
                                } else {
                                    key = 78;
                                }
                            } else {
                                key = 31;
                            }
                        }
                    } else {
                        key = 23;
                    }
                    // Grouping seed ^ key first gives the same result as the other classes' order,
                    // since XOR is associative.
                    chars[pos] = (char) (ch ^ (seed ^ key));
                }
                String value = new String(chars).intern();
                int nextIndex = index + 1;
                int end;
                // Round is -1 for the first source's chunks and 0 after the switch, which sends
                // the later chunks through the limit check below.
                if (round != 0) {
                    table[index] = value;
                    offset = start + chunkLength;
                    if (offset < limit) {
                        chunkLength = encoded.charAt(offset);
                        index = nextIndex;
                        break;
                    }
                    limit = 27;
                    index = nextIndex;
                    end = -1;
                    chunkLength = '\u0013';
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
                start = end + 1;
                chunk = encoded.substring(start, start + chunkLength);
                // The seed changes before the next chunk is decoded, so every chunk of the second
                // source uses 119.
                seed = 119;
                round = 0;
            }
        }
    }
}
