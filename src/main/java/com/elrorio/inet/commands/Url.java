/*
 * An immutable value made of host, port, path, header items and an input stream, extending
 * Registry. The constructor rejects null for every reference field, but any int is accepted as
 * port. A static block fills five labels once, when the class loads. toString joins the labels
 * with the fields, and when Registry.getRegistry returns null it also calls
 * Preconditions.setFlags.
 */
package com.elrorio.inet.commands;

import com.elrorio.util.Preconditions;

import java.io.InputStream;
import java.util.Arrays;

public class Url extends Registry {

  /**
   * Five labels, which toString reads in the order 2, 0, 4, 3, 1.
   */
  private static final String[] LABELS;
  public final String host;
  public final int port;
  public final String path;
  public final Header items[];
  public final InputStream input;

  // Decodes the obfuscated label strings used by toString()
  static {
    String[] decoded = new String[5];
    String encoded = "";
    int limit = 49;
    char length = '\r';
    int index = 0;
    int position = -1;
    outer:
    while (true) {
      int key = 38;
      int start = position + 1;
      String chunk = encoded.substring(start, start + length);
      int pass = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        for (int k = 0; k < chars.length; k++) {
          int mask;
          switch (k % 7) {
          case 0:
            mask = 10;
            break;

          case 1:
            mask = 82;
            break;

          case 2:
            mask = 119;
            break;

          case 3:
            mask = 23;
            break;

          case 4:
            mask = 51;
            break;

          case 5:
            mask = 23;
            break;

          default:
            mask = 121;
            break;
          }
          // Same XOR step as the command classes, with key 38 for the first chunk of a round and
          // 43 after that.
          chars[k] = (char) (chars[k] ^ (key ^ mask));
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
          // Once the first pass reaches limit 49, limit changes to 27 for the next chunks.
          limit = 27;
          encoded = "";
          index = next;
          length = '\n';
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
        key = 43;
        start = end + 1;
        chunk = encoded.substring(start, start + length);
        pass = 0;
      }
    }
  }

  /**
   * Each reference is checked before it is stored, so a null argument stops construction before
   * that field is set.
   */
  public Url(String host, int port, String path, Header items[], InputStream input) {
    Preconditions.checkNotNull((Object) host);
    this.host = host;
    this.port = port;
    Preconditions.checkNotNull((Object) path);
    this.path = path;
    Preconditions.checkNotNull(items);
    this.items = items;
    Preconditions.checkNotNull(input);
    this.input = input;
  }

  @Override
  public String toString() {
    // The registry is read before the string is built, so the null check below cannot change the
    // returned text.
    Preconditions[] checks = Registry.getRegistry();
    String s = LABELS[2] + host + LABELS[0] + port + LABELS[4] + path + LABELS[3] + Arrays.toString(items) + LABELS[1] + input;
    // This runs only when getRegistry returned null, and it does not affect s.
    if (checks == null) Preconditions.setFlags(new int[2]);
    return s;
  }

}
