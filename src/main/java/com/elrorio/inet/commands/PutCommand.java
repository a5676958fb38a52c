package com.elrorio.inet.commands;

import com.elrorio.util.k.connection.MessageTransport;

import java.io.InputStream;
import java.util.Arrays;

public class PutCommand extends BaseMessage<PutVisitor> {

  private static final String[] LABELS;

  // Decodes the obfuscated label strings used by toString()
  static {
    String[] decoded = new String[4];
    String encoded = "";
    int limit = 27;
    int index = 0;
    int position = -1;
    char length = '\u0007';
    outer:
    while (true) {
      int key = 45;
      int start = position + 1;
      String chunk = encoded.substring(start, start + length);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        for (int k = 0; k < chars.length; k++) {
          int mask;
          switch (k % 7) {
          case 0:
            mask = 7;
            break;

          case 1:
            mask = 49;
            break;

          case 2:
            mask = 118;
            break;

          case 3:
            mask = 102;
            break;

          case 4:
            mask = 39;
            break;

          case 5:
            mask = 110;
            break;

          default:
            mask = 95;
            break;
          }
          chars[k] = (char) (chars[k] ^ (mask ^ key));
        }
        String value = new String(chars).intern();
        int next = index + 1;
        int end;
        if (pass != 0) {
          decoded[index] = value;
          position = start + length;
          if (position < limit) {
            length = encoded.charAt(position);
            index = next;
            break;
          }
          limit = 29;
          length = '\u0012';
          encoded = "";
          index = next;
          end = -1;
        } else {
          decoded[index] = value;
          end = start + length;
          if (end >= limit) {
            LABELS = decoded;
            break outer;
          }
          length = encoded.charAt(end);
          index = next;
        }
        key = 116;
        start = end + 1;
        chunk = encoded.substring(start, start + length);
        pass = 0;
      }
    }
  }

  public PutCommand(String uri, String name, Header[] headers, InputStream stream) {
    super(name, uri, headers, stream);
  }

  @Override
  public void dispatch(PutVisitor visitor, MessageTransport<Registry> connection) {
    visitor.visit(this, connection);
  }

  @Override
  public String toString() {
    return LABELS[2] + name + LABELS[1] + target + LABELS[3] + Arrays.toString(headers) + LABELS[0] + body;
  }

}
