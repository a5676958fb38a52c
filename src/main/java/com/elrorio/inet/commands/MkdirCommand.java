package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

import java.io.InputStream;
import java.util.Arrays;

public class MkdirCommand extends BaseMessage<MkdirHandler> {

  private static final String[] LABELS;

  // Decodes the obfuscated label strings used by toString()
  static {
    String[] decoded = new String[4];
    char length = '\u0007';
    String encoded = "";
    int limit = 27;
    int position = -1;
    int index = 0;
    outer:
    while (true) {
      int start = position + 1;
      String chunk = encoded.substring(start, start + length);
      int key = 87;
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        for (int k = 0; k < chars.length; k++) {
          int mask;
          switch (k % 7) {
          case 0:
            mask = 87;
            break;

          case 1:
            mask = 109;
            break;

          case 2:
            mask = 71;
            break;

          case 3:
            mask = 30;
            break;

          case 4:
            mask = 87;
            break;

          case 5:
            mask = 79;
            break;

          default:
            mask = 33;
            break;
          }
          chars[k] = (char) (chars[k] ^ (mask ^ key));
        }
        String value = new String(chars).intern();
        int end;
        if (pass != 0) {
          int next = index + 1;
          decoded[index] = value;
          position = start + length;
          if (position < limit) {
            length = encoded.charAt(position);
            index = next;
            break;
          }
          limit = 32;
          length = '\u0015';
          encoded = "";
          index = next;
          end = -1;
        } else {
          int next = index + 1;
          decoded[index] = value;
          end = start + length;
          if (end >= limit) {
            LABELS = decoded;
            break outer;
          }
          length = encoded.charAt(end);
          index = next;
        }
        key = 26;
        start = end + 1;
        chunk = encoded.substring(start, start + length);
        pass = 0;
      }
    }
  }

  public MkdirCommand(String uri, String name, Header[] headers, InputStream stream) {
    super(name, uri, headers, stream);
  }

  @Override
  public void dispatch(MkdirHandler handler, MessageTransport<Registry> connection) {
    handler.dispatch(this, connection);
  }

  @Override
  public String toString() {
    return LABELS[2] + name + LABELS[1] + target + LABELS[3] + Arrays.toString(headers) + LABELS[0] + body;
  }

}
