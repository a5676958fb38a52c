/*
 * Converts FileOpenFlags, six booleans for read, write, append, create, truncate and exclusive
 * open, to and from the int mask of an SFTP open request. format passes the mask through each Mask
 * constant's set call in turn. parse tests the same six constants in that order.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileOpenFlagsFormat$Mask.SSH_FXF_APPEND;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileOpenFlagsFormat$Mask.SSH_FXF_CREAT;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileOpenFlagsFormat$Mask.SSH_FXF_EXCL;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileOpenFlagsFormat$Mask.SSH_FXF_READ;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileOpenFlagsFormat$Mask.SSH_FXF_TRUNC;
import static com.elrorio.inet.sftp.protocol.v3.marshaling.FileOpenFlagsFormat$Mask.SSH_FXF_WRITE;

import com.elrorio.inet.sftp.protocol.v3.messages.FileOpenFlags;
import com.elrorio.util.Preconditions;

public class FileOpenFlagsFormat {

    private FileOpenFlagsFormat() {
    }
public static int format(FileOpenFlags flags) {
        int result = 0x00000000;
        result = SSH_FXF_READ.set(flags.read, result);
        result = SSH_FXF_WRITE.set(flags.write, result);
        result = SSH_FXF_APPEND.set(flags.append, result);
        FileAttributesCodec.getState();
        result = SSH_FXF_CREAT.set(flags.create, result);
        result = SSH_FXF_TRUNC.set(flags.truncate, result);
        result = SSH_FXF_EXCL.set(flags.exclusively, result);
        // When Preconditions has no state, the shared array in FileAttributesCodec is replaced
        // with a non-null five-element one, which keeps that codec on its non-null branches.
        if (Preconditions.getState() == null) {
            FileAttributesCodec.setState(new String[5]);
        }
  return result;}
 /**
  * Bits outside the six known masks do not affect the result.
  */
 public static FileOpenFlags parse(int parse) {return new FileOpenFlags(SSH_FXF_READ.presentIn(parse),SSH_FXF_WRITE.presentIn(parse),SSH_FXF_APPEND.presentIn(parse),SSH_FXF_CREAT.presentIn(parse),SSH_FXF_TRUNC.presentIn(parse),SSH_FXF_EXCL.presentIn(parse));}
}
