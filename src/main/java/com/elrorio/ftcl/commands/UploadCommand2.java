/*
 * Uploads one local file through a FileTransfer, optionally under a given remote name. The static
 * block fills five strings and builds the two shared options from them: a required file option and
 * an optional remote-name option. execute resolves the file and attaches a PathTransferListener
 * keyed by its canonical path while the upload runs. It removes the listener in a finally block.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.ftpconfig.PathTransferListener;
import com.elrorio.util.Preconditions;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.SuffixedOption;
import com.elrorio.util.option.WildcardOption;

import java.io.File;

public class UploadCommand2 extends BaseCommand
{
    private static final String[] strings;
    private static final String text;
    /**
     * Built once and shared by every instance; its name also serves as the command name.
     */
    private static final Option fileOption;
    private static final Option remoteNameOption;

    static {
        final String[] decoded = new String[5];
        final int next = unpack(decoded, 0, "", 10, 68, 11);
        // Continues filling the array from the index returned by the first block.
        unpack(decoded, next, "", 3, 15, 28);
        strings = decoded;
        text = strings[1];
        fileOption = new SuffixedOption(strings[3], strings[0], true, 0);
        remoteNameOption = new WildcardOption(strings[4], false, 2);
    }
    
    public UploadCommand2(final FileTransfer transfer) {
        // The command name comes from the file option, and one of the decoded strings is passed
        // alongside it.
        super(UploadCommand2.fileOption.getName(), strings[2], transfer);
    }

    // Packed entries: a length char followed by that many masked chars; the first length is passed in.
    private static int unpack(final String[] target, int index, final String packed, int length, final int limit, final int key) {
        int position = 0;
        while (true) {
            target[index++] = decode(packed.substring(position, position + length), key);
            position += length;
            // Reaching the limit ends the block and returns the next free slot of the array.
            if (position >= limit) {
                return index;
            }
            length = packed.charAt(position++);
        }
    }

    // Each char is XOR-masked with a position-dependent value and the block key.
    private static String decode(final String encoded, final int key) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int mask;
            switch (index % 7) {
                case 0: mask = 42; break;
                case 1: mask = 72; break;
                case 2: mask = 93; break;
                case 3: mask = 102; break;
                case 4: mask = 17; break;
                case 5: mask = 51; break;
                default: mask = 98; break;
            }
            // Each char is masked with its cycling value XORed with the block key.
            chars[index] = (char) (chars[index] ^ (mask ^ key));
        }
        return new String(chars).intern();
    }
    
    @Override
    protected void execute(final OptionParser options) throws Exception {
        final File resolve = this.resolveFile(options.getValue(UploadCommand2.fileOption));
        final int[] flags = BaseCommand.getFlags();
        final String remoteName = options.getValue(UploadCommand2.remoteNameOption);
        // getCanonicalPath can throw IOException. That happens before any listener is added or any
        // upload starts.
        final PathTransferListener listener = new PathTransferListener(resolve.getCanonicalPath());
        // The listener is attached only when BaseCommand reports flags.
        if (flags != null) {
            this.transfer.addFileTransferListener(listener);
        }
        try {
            // The remote name is used only when flags are set and a name was given; otherwise the
            // single-argument upload is called.
            if (flags != null && remoteName != null) {
                this.transfer.upload(resolve, remoteName);
            }
            else {
                this.transfer.upload(resolve);
            }
        }
        finally {
            this.transfer.removeFileTransferListener(listener);
        }
        // After a successful upload, a null Preconditions flag array leads to a new five-slot zero
        // array being stored in BaseCommand.
        if (Preconditions.getFlags() == null) {
            BaseCommand.setFlags(new int[5]);
        }
    }
    
    @Override
    protected Option[] getArguments() {
        // Returns a new array on each call, listing the file option first and the remote name
        // second.
        return new Option[] { UploadCommand2.fileOption, UploadCommand2.remoteNameOption };
    }
}
