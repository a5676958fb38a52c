/*
 * Holds a rename request and passes it to a RenameHandler, calling the handler's dispatch method
 * rather than a visit method. The constructor passes name before uri to BaseMessage. LABELS is
 * built once, when the class loads, by the same chunked XOR steps as the other commands, using
 * limits 18 and then 39. toString uses the labels in the order 3, 2, 0, 1.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

import java.io.InputStream;
import java.util.Arrays;

public class RenameCommand extends BaseMessage<RenameHandler> {

  /**
   * Four labels, written only by the static block below.
   */
  private static final String[] LABELS;

  // Decodes the obfuscated label strings used by toString()
  static {
    String[] decoded = new String[4];
    String encoded = "";
    int limit = 18;
    char length = '\n';
    int position = -1;
    int index = 0;
    outer:
    while (true) {
      int key = 79;
      int start = position + 1;
      // The first chunk starts at 0, because position begins at -1.
      String chunk = encoded.substring(start, start + length);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        for (int k = 0; k < chars.length; k++) {
          int mask;
          switch (k % 7) {
          case 0:
            mask = 64;
            break;

          case 1:
            mask = 66;
            break;

          case 2:
            mask = 41;
            break;

          case 3:
            mask = 11;
            break;

          case 4:
            mask = 78;
            break;

          case 5:
            mask = 57;
            break;

          default:
            mask = 9;
            break;
          }
          // XOR with the mask for position k mod 7 and with key; key changes from 79 to 105 after
          // the first chunk of each outer round.
          chars[k] = (char) (mask ^ key ^ chars[k]);
        }
        String value = new String(chars).intern();
        int next = index + 1;
        int end;
        // When pass is -1, limit and length are reset at the end of the round before the inner
        // loop goes on.
        if (pass != 0) {
          decoded[index] = value;
          position = start + length;
          if (position < limit) {
            length = encoded.charAt(position);
            index = next;
            break;
          }
          limit = 39;
          index = next;
          end = -1;
          length = '\u0013';
          encoded = "";
        } else {
          decoded[index] = value;
          end = start + length;
          if (end >= limit) {
            // LABELS is published here and nowhere else.
            LABELS = decoded;
            break outer;
          }
          length = encoded.charAt(end);
          index = next;
        }
        key = 105;
        start = end + 1;
        chunk = encoded.substring(start, start + length);
        pass = 0;
      }
    }
  }

  public RenameCommand(String uri, String name, Header[] headers, InputStream stream) {
    super(name, uri, headers, stream);
  }

  @Override
  public void dispatch(RenameHandler handler, MessageTransport<Registry> connection) {
    // Uses the handler's dispatch method, not a visit method as the visitor-based commands do.
    handler.dispatch(this, connection);
  }

  @Override
  public String toString() {
    // name and target are fields inherited from BaseMessage.
    return LABELS[3] + name + LABELS[2] + target + LABELS[0] + Arrays.toString(headers) + LABELS[1] + body;
  }

}
