/*
 * Maps the seven file-open booleans of a FileOpenFlags to an int bit word and back. format folds
 * them in one mask at a time, and parse tests the same masks in the constructor's argument order,
 * so the two lists must stay aligned.
 */
package com.elrorio.inet.sftp.protocol.v4.marshaling;

import com.elrorio.inet.sftp.protocol.v4.messages.FileOpenFlags;

public class FileOpenFlagsFormat {

        private FileOpenFlagsFormat() {}

        public static int format(FileOpenFlags flags) {
            // Starts from zero so that any flag left false contributes no bit.
            int flagsValue = 0;
            flagsValue = Mask.SSH_FXF_READ.set(flags.read, flagsValue);
            flagsValue = Mask.SSH_FXF_WRITE.set(flags.write, flagsValue);
            flagsValue = Mask.SSH_FXF_APPEND.set(flags.append, flagsValue);
            flagsValue = Mask.SSH_FXF_CREAT.set(flags.create, flagsValue);
            flagsValue = Mask.SSH_FXF_TRUNC.set(flags.truncate, flagsValue);
            flagsValue = Mask.SSH_FXF_EXCL.set(flags.exclusively, flagsValue);
            flagsValue = Mask.SSH_FXF_TEXT.set(flags.text, flagsValue);
            return flagsValue;
        }

        public static FileOpenFlags parse(int flagsValue) {
            // Bits outside the seven masks are not carried into the result.
            return new FileOpenFlags(
                Mask.SSH_FXF_READ.presentIn(flagsValue),
                Mask.SSH_FXF_WRITE.presentIn(flagsValue),
                Mask.SSH_FXF_APPEND.presentIn(flagsValue),
                Mask.SSH_FXF_CREAT.presentIn(flagsValue),
                Mask.SSH_FXF_TRUNC.presentIn(flagsValue),
                Mask.SSH_FXF_EXCL.presentIn(flagsValue),
                Mask.SSH_FXF_TEXT.presentIn(flagsValue)
            );
        }

}
