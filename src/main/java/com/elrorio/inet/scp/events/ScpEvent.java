/*
 * Abstract base of the SCP events. It keeps a non-null source Scp and leaves listener dispatch to
 * each subclass's accept. It also holds a debug flag that all events share through static
 * accessors.
 */
package com.elrorio.inet.scp.events;

import com.elrorio.inet.scp.Scp;
import com.elrorio.util.Preconditions;

public abstract class ScpEvent {
  private static final String prefix;
  private static boolean debugEnabled;
  private final Scp source;

  static {
    // This runs at class load, so the flag reads true until setDebugEnabled(false) is called.
    setDebugEnabled(true);

    // Decodes the encoded toString prefix
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int position = i % 7;
      int key = position == 0 ? 7 : position == 1 ? 92 : position == 2 ? 113 : position == 3 ? 108
          : position == 4 ? 22 : position == 5 ? 33 : 24;
      chars[i] = (char) (chars[i] ^ (key ^ 0x2e));
    }
    prefix = new String(chars).intern();
  }

  protected ScpEvent(Scp source) {
    Preconditions.checkNotNull(source);

    this.source = source;
  }

  public static void setDebugEnabled(boolean debugEnabled) {
    ScpEvent.debugEnabled = debugEnabled;
  }

  public static boolean getDebugEnabled() {
    return debugEnabled;
  }

  public static boolean isDebugDisabled() {
    return !getDebugEnabled();
  }

  /**
   * Each subclass calls the single listener method that matches its own type.
   */
  public abstract void accept(ScpEventListener listener);

  public Scp getSource() {
    return source;
  }

  public String toString() {
    return prefix + source + "";
  }
}
