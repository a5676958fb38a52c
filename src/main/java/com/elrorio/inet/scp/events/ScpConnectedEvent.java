/*
 * Event raised with a source Scp plus the host and port it connected to. accept routes it to a
 * listener's connected method. toString places host and port between two static label fragments.
 */
package com.elrorio.inet.scp.events;

import com.elrorio.inet.scp.Scp;
import com.elrorio.util.Preconditions;

public class ScpConnectedEvent extends ScpEvent {
  private static final String[] labels;
  private final String host;
  private final int port;

  // Decodes the encoded toString fragments
  static {
    String[] decoded = new String[2];
    String source = "";
    int index = 0;
    int start = 0;
    // Fragments are stored back to back. The first length is given here, and each later length is
    // the character at the previous fragment's end offset. Reading stops once a fragment ends at
    // offset 33 or beyond.
    int length = '\u0019';
    while (true) {
      int end = start + length;
      char[] chars = source.substring(start, end).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int position = i % 7;
        // The key cycles over seven values by position within the fragment, and each value is
        // XORed with 0x37 before being applied to the character.
        int key = position == 0 ? 77 : position == 1 ? 120 : position == 2 ? 79 : position == 3 ? 13
            : position == 4 ? 7 : position == 5 ? 115 : 37;
        chars[i] = (char) (chars[i] ^ (key ^ 0x37));
      }
      decoded[index++] = new String(chars).intern();
      if (end >= 33) {
        break;
      }
      length = source.charAt(end);
      start = end + 1;
    }
    labels = decoded;
  }

  public ScpConnectedEvent(Scp source, String host, int port) {
    super(source);

    // host must be non-null, but port is stored without any check.
    Preconditions.checkNotNull((Object) host);

    this.host = host;
    this.port = port;
  }

  public void accept(ScpEventListener listener) {
    listener.connected(this);
  }

  public String getHost() {
    return host;
  }

  public int getPort() {
    return port;
  }

  public String toString() {
    return labels[0] + host + "" + labels[1] + port + "";
  }
}
