/*
 * A message with no fields whose text is a fixed string decoded once at class load and returned as
 * is by toString.
 */
package com.elrorio.inet.scp.protocol.messages;

public class OkMessage extends Message {
  @Override
  public String toString() {
    return okText;
  }

  private static final String okText;

  static {
    // Decode the message text
    char[] chars = "".toCharArray();
    int maxx = chars.length;
    for (int i = 0; i < maxx; ++i) {
      int x;
      switch (i % 7) {
        case 0:
          x = 99;
          break;
        case 1:
          x = 75;
          break;
        case 2:
          x = 52;
          break;
        case 3:
          x = 14;
          break;
        case 4:
          x = 108;
          break;
        case 5:
          x = 86;
          break;
        default:
          x = 62;
      }
      // Each character is XORed with a seven-entry cycling key and the constant 53, the same
      // scheme used by the other message classes.
      chars[i] = (char) (chars[i] ^ x ^ 53);
    }
    okText = (new String(chars)).intern();
  }
}
