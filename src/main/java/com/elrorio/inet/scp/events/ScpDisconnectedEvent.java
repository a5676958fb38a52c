/*
 * Event carrying the source Scp and the host and port that were disconnected. accept calls the
 * listener's disconnected method. toString joins host and port with two static label fragments.
 */
package com.elrorio.inet.scp.events;

import com.elrorio.inet.scp.Scp;
import com.elrorio.util.Preconditions;

public class ScpDisconnectedEvent extends ScpEvent {
  private static final String[] labels;
  private final String host;
  private final int port;

  // Decodes the encoded toString fragments
  static {
    String[] decoded = new String[2];
    String source = "";
    int index = 0;
    int start = 0;
    // Uses the same fragment layout as the connected event, with its own seven key values each
    // XORed with 0x33. Reading ends once a fragment reaches offset 36.
    int length = '\u001c';
    while (true) {
      int end = start + length;
      char[] chars = source.substring(start, end).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int position = i % 7;
        int key = position == 0 ? 36 : position == 1 ? 61 : position == 2 ? 82 : position == 3 ? 1
            : position == 4 ? 22 : position == 5 ? 18 : 54;
        chars[i] = (char) (key ^ 0x33 ^ chars[i]);
      }
      decoded[index++] = new String(chars).intern();
      if (end >= 36) {
        break;
      }
      length = source.charAt(end);
      start = end + 1;
    }
    labels = decoded;
  }

  public ScpDisconnectedEvent(Scp source, String host, int port) {
    super(source);

    // Only host is checked here, because the ScpEvent constructor already checks source.
    Preconditions.checkNotNull((Object) host);

    this.host = host;
    this.port = port;
  }

  public void accept(ScpEventListener listener) {
    listener.disconnected(this);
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
