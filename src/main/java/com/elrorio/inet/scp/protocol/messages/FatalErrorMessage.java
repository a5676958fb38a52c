/*
 * Carries a required non-null error text and renders it after a fixed prefix, which the static
 * block decodes once when the class loads.
 */
package com.elrorio.inet.scp.protocol.messages;

import com.elrorio.util.Preconditions;

public class FatalErrorMessage extends Message {
  public final String message;

  public FatalErrorMessage(String message) {
    Preconditions.checkNotNull(message);
    this.message = message;
  }

  @Override
  public String toString() {
    // The prefix is ready before any instance exists, so every message gets the same prefix with
    // no extra work here.
    return fatalPrefix + message + "";
  }

  private static final String fatalPrefix;

  static {
    // Decode the prefix text
    char[] chars = "".toCharArray();
    int maxx = chars.length;
    for (int i = 0; i < maxx; ++i) {
      int x;
      switch (i % 7) {
        case 0:
          x = 6;
          break;
        case 1:
          x = 5;
          break;
        case 2:
          x = 23;
          break;
        case 3:
          x = 87;
          break;
        case 4:
          x = 83;
          break;
        case 5:
          x = 20;
          break;
        default:
          x = 83;
      }
      // Uses the same seven-entry cycling XOR as the other message classes, here combined with
      // 100.
      chars[i] = (char) (chars[i] ^ x ^ 100);
    }
    fatalPrefix = (new String(chars)).intern();
  }
}
