/*
 * Carries a required non-null warning text and renders it after a fixed prefix, which the static
 * block decodes once when the class loads.
 */
package com.elrorio.inet.scp.protocol.messages;

import com.elrorio.util.Preconditions;

public class WarningMessage extends Message {
  public final String message;

  public WarningMessage(String message) {
    Preconditions.checkNotNull(message);
    this.message = message;
  }

  @Override
  public String toString() {
    // The prefix is shared by all instances and was decoded before any constructor ran.
    return warningPrefix + message + "";
  }

  private static final String warningPrefix;

  static {
    // Decode the prefix text
    char[] chars = "".toCharArray();
    int maxx = chars.length;
    for (int i = 0; i < maxx; ++i) {
      int x;
      switch (i % 7) {
        case 0:
          x = 61;
          break;
        case 1:
          x = 19;
          break;
        case 2:
          x = 11;
          break;
        case 3:
          x = 48;
          break;
        case 4:
          x = 79;
          break;
        case 5:
          x = 112;
          break;
        default:
          x = 102;
      }
      // Each character is XORed with a seven-entry cycling key and the constant 24.
      chars[i] = (char) (chars[i] ^ x ^ 24);
    }
    warningPrefix = (new String(chars)).intern();
  }
}
