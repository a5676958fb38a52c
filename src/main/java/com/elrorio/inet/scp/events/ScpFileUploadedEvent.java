package com.elrorio.inet.scp.events;

import com.elrorio.inet.scp.Scp;
import com.elrorio.util.Preconditions;

public class ScpFileUploadedEvent extends ScpEvent {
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
    int length = '\u0007';
    while (true) {
      int end = start + length;
      char[] chars = source.substring(start, end).toCharArray();
      for (int i = 0; i < chars.length; i++) {
        int position = i % 7;
        int key = position == 0 ? 103 : position == 1 ? 44 : position == 2 ? 66 : position == 3 ? 70
            : position == 4 ? 95 : position == 5 ? 20 : 81;
        chars[i] = (char) (chars[i] ^ (key ^ 0x3f));
      }
      decoded[index++] = new String(chars).intern();
      if (end >= 48) {
        break;
      }
      length = source.charAt(end);
      start = end + 1;
    }
    labels = decoded;
  }

  public ScpFileUploadedEvent(Scp source, String filename, long size, long time) {
    super(source);

    Preconditions.checkNotNull((Object) filename);

    this.filename = filename;
    this.size = size;
    this.time = time;
  }

  public void accept(ScpEventListener listener) {
    listener.upload(this);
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
    boolean areDebugChecksDisabled;
    areDebugChecksDisabled = ScpEvent.getDebugEnabled();

    String eventString = labels[2] + filename + "" + labels[1] + size + labels[0] + time + "";

    if (Preconditions.getLookupTable() == null) {
      ScpEvent.setDebugEnabled(!areDebugChecksDisabled);
    }

    return eventString;
  }
}
