/*
 * Requests that a directory be written at a non-null path, with a flag for keeping attributes.
 * accept passes the command and connection to this class's Handler, and toString joins the fields
 * with two labels decoded when the class loads.
 */
package com.elrorio.inet.scp.protocol.messages;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.RawConnection;

public class WriteDirectoryCommand extends Command<WriteDirectoryCommand.Handler> {
  public final String path;
  public final boolean preserveAttributes;

  public WriteDirectoryCommand(String path, boolean preserveAttributes) {
    Preconditions.checkNotNull(path);
    this.path = path;
    this.preserveAttributes = preserveAttributes;
  }

  /**
   * Picks the handle overload typed for WriteDirectoryCommand, giving the handler the concrete
   * command.
   */
  @Override
  public void accept(Handler handler, RawConnection connection) {
    handler.handle(this, connection);
  }

  @Override
  public String toString() {
    // labels[1] comes before the path and labels[0] before the flag.
    return labels[1] + path + "" +
           labels[0] + preserveAttributes + "";
  }

  private static final String[] labels = new String[2];

  static {
    // Decode the label texts; the length of each following piece is stored just before it
    int length = 21;
    int end = -1;
    int index = 0;
    // The first piece spans 0..20 and the character at 21 gives the next length. Decoding stops
    // once end reaches 51.
    while (true) {
      int start = end + 1;
      end = start + length;
      char[] array = "".substring(start, end).toCharArray();
      for (int i = 0; i < array.length; i++) {
        int x;
        switch (i % 7) {
          case 0:
            x = 95;
            break;
          case 1:
            x = 65;
            break;
          case 2:
            x = 79;
            break;
          case 3:
            x = 72;
            break;
          case 4:
            x = 37;
            break;
          case 5:
            x = 113;
            break;
          default:
            x = 109;
        }
        array[i] = (char) (array[i] ^ x ^ 90);
      }
      labels[index++] = new String(array).intern();
      if (end >= 51)
        break;
      length = "".charAt(end);
    }
  }

  /**
   * Receives write-directory commands through accept, together with their connection.
   */
  public interface Handler extends HandlerBase {
    public void handle(WriteDirectoryCommand command, RawConnection connection);
  }
}
