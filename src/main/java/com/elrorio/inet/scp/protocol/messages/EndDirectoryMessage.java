/*
 * A message with no fields whose text is a fixed string decoded once at class load and returned
 * unchanged by toString.
 */
package com.elrorio.inet.scp.protocol.messages;

public class EndDirectoryMessage extends Message {
  @Override
  public String toString() {
    return endText;
  }

  private static final String endText;

  static {
    // Decode the message text
    char[] chars = "".toCharArray();
    int maxx = chars.length;
    for (int i = 0; i < maxx; ++i) {
      int x;
      switch (i % 7) {
        case 0:
          x = 47;
          break;
        case 1:
          x = 102;
          break;
        case 2:
          x = 54;
          break;
        case 3:
          x = 23;
          break;
        case 4:
          x = 75;
          break;
        case 5:
          x = 52;
          break;
        default:
          x = 20;
      }
      // Each character is XORed with a seven-entry cycling key and the constant 83. Applying the
      // same XOR again gives back the stored form.
      chars[i] = (char) (chars[i] ^ x ^ 83);
    }
    endText = (new String(chars)).intern();
  }
}
