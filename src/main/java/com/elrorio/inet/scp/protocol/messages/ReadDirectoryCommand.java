/*
 * Requests that the directory at a non-null path be read, with a flag for keeping attributes.
 * accept sends the command to its own Handler type, so the handler gets the typed command and the
 * connection without casts, and toString joins the two fields with labels decoded at class load.
 */
package com.elrorio.inet.scp.protocol.messages;

import com.elrorio.util.Preconditions;
import com.elrorio.util.k.connection.RawConnection;

public class ReadDirectoryCommand extends Command<ReadDirectoryCommand.Handler> {
    public final String path;
    public final boolean preserveAttributes;

    public ReadDirectoryCommand(String path, boolean preserveAttributes) {
        Preconditions.checkNotNull(path);
        this.path = path;
        this.preserveAttributes = preserveAttributes;
    }

    @Override
    public void accept(ReadDirectoryCommand.Handler handler, RawConnection connection) {
        handler.handle(this, connection);
    }

    @Override
    public String toString() {
        // labels[0] comes before the path and labels[1] before the flag, which prints as true or
        // false.
        return labels[0] + (path) + "" + labels[1] + (preserveAttributes) + "";
    }

    private static final String[] labels = new String[2];

    static {
        // Decode the label texts; the length of each following piece is stored just before it
        int length = 28;
        int end = -1;
        int index = 0;
        // The first piece spans 0..27 and the character at 28 gives the next length. Decoding
        // stops once a piece's end reaches 50.
        while (true) {
            int start = end + 1;
            end = start + length;
            char[] array = "".substring(start, end).toCharArray();
            for (int ii = 0; ii < array.length; ii++) {
                int x;
                switch (ii % 7) {
                    case 0:
                        x = 74;
                        break;
                    case 1:
                        x = 94;
                        break;
                    case 2:
                        x = 34;
                        break;
                    case 3:
                        x = 75;
                        break;
                    case 4:
                        x = 29;
                        break;
                    case 5:
                        x = 45;
                        break;
                    default:
                        x = 93;
                }
                // Seven-entry cycling key combined with 110.
                array[ii] = (char) (array[ii] ^ x ^ 110);
            }
            labels[index++] = new String(array).intern();
            if (end >= 50)
                break;
            length = "".charAt(end);
        }
    }


    /**
     * The H type bound for this command. An implementation gets every read-directory command
     * passed through accept.
     */
    public interface Handler extends Command.HandlerBase {
        public void handle(ReadDirectoryCommand command, RawConnection connection);
    }
}
