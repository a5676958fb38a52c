/*
 * Event recording a downloaded file's name, size and time for a source Scp. accept calls the
 * listener's download method. toString lays out three static label fragments around those values.
 */
package com.elrorio.inet.scp.events;

import com.elrorio.inet.scp.Scp;
import com.elrorio.util.Preconditions;

public class ScpFileDownloadedEvent extends ScpEvent {
  private static final String[] labels;
  private final String filename;
  private final long size;
  private final long time;

  // Decodes the encoded toString fragments
  static {
    String[] decoded = new String[3];
    String source = "";
    int index = 0;
    int start = 0;
    // Three fragments are read back to back, with each later length taken from the character at
    // the previous fragment's end. Reading stops once a fragment ends at offset 50 or beyond.
    int length = '"';
    while (true) {
      int end = start + length;
      char[] chars = source.substring(start, end).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int position = i % 7;
        int key = position == 0 ? 124 : position == 1 ? 9 : position == 2 ? 1 : position == 3 ? 111
            : position == 4 ? 127 : position == 5 ? 76 : 124;
        chars[i] = (char) (chars[i] ^ (0x53 ^ key));
      }
      decoded[index++] = new String(chars).intern();
      if (end >= 50) {
        break;
      }
      length = source.charAt(end);
      start = end + 1;
    }
    labels = decoded;
  }

  public ScpFileDownloadedEvent(Scp source, String filename, long size, long time) {
    super(source);

    Preconditions.checkNotNull((Object) filename);

    this.filename = filename;
    this.size = size;
    this.time = time;
  }

  public void accept(ScpEventListener listener) {
    listener.download(this);
  }

  public String getFilename() {
    return filename;
  }

  public long getSize() {
    return size;
  }

  public long getTime() {
    return time;
  }

  public String toString() {
    // The fragments are used out of index order: labels[2] comes before size, and labels[1] comes
    // before time.
    return labels[0] + filename + "" + labels[2] + size + labels[1] + time + "";
  }
}
