package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.FileTransferException;
import com.elrorio.ftpconfig.PathTransferListener;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.SuffixedOption;
import com.elrorio.util.option.WildcardOption;

import java.io.File;

public class UploadCommand
extends BaseCommand {

    private static final String[] strings;
    private static final String text;
    private static final Option fileArgument;
    private static final Option targetArgument;

    public UploadCommand(FileTransfer fileTransfer) {
        super(fileArgument.getName(), strings[2], fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        File file = this.resolveFile(optionSet.getValue(fileArgument));
        String string = optionSet.getValue(targetArgument);
        int[] nArray = UploadCommand.getFlags();
        String string2 = file.getCanonicalPath();
        PathTransferListener pathTransferListener = new PathTransferListener(string2);
        FileTransfer fileTransfer = this.transfer;
        if (nArray != null) {
            fileTransfer.addFileTransferListener(pathTransferListener);
            try {
                if (string != null) {
                    this.transfer.upload(file, string, true);
                    this.transfer.removeFileTransferListener(pathTransferListener);
                    return;
                }
                fileTransfer = this.transfer;
            }
            catch (FileTransferException fileTransferException) {
                this.transfer.removeFileTransferListener(pathTransferListener);
                throw UploadCommand.rethrow(fileTransferException);
            }
        }
        try {
            fileTransfer.upload(file, true);
        }
        catch (FileTransferException fileTransferException) {
            this.transfer.removeFileTransferListener(pathTransferListener);
            throw UploadCommand.rethrow(fileTransferException);
        }
        this.transfer.removeFileTransferListener(pathTransferListener);
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{fileArgument, targetArgument};
    }

    private static FileTransferException rethrow(FileTransferException fileTransferException) {
        return fileTransferException;
    }

    // decodes the string table
    static {
        String[] stringArray = new String[5];
        String string = "";
        int n = 129;
        char c = '\u000b';
        int n2 = 0;
        int n3 = -1;
        block0:
        while (true) {
            int n4 = 35;
            int n5 = n3 + 1;
            String string2 = string.substring(n5, n5 + c);
            int n6 = -1;
            while (true) {
                char[] cArray = string2.toCharArray();
                int length = cArray.length;
                for (int i = 0; length > i; i++) {
                    char c2 = cArray[i];
                    int n7 = i % 7;
                    cArray[i] = (char) (c2 ^ ((n7 != 0
                            ? n7 != 1 ? n7 != 2 ? n7 != 3 ? n7 != 4 ? n7 != 5 ? 100 : 98 : 122 : 39 : 89 : 68 : 15) ^ n4));
                }
                String string3 = new String(cArray).intern();
                int n8;
                if (n6 != 0) {
                    stringArray[n2++] = string3;
                    n3 = n5 + c;
                    if (n3 < n) {
                        c = string.charAt(n3);
                        break;
                    }
                    n = 17;
                    string = "";
                    c = '\n';
                    n8 = -1;
                } else {
                    stringArray[n2++] = string3;
                    n8 = n5 + c;
                    if (n8 >= n) {
                        strings = stringArray;
                        text = strings[1];
                        fileArgument = new SuffixedOption(strings[4], strings[3], true, 0);
                        targetArgument = new WildcardOption(strings[0], false, 2);
                        break block0;
                    }
                    c = string.charAt(n8);
                }
                n4 = 126;
                n5 = n8 + 1;
                string2 = string.substring(n5, n5 + c);
                n6 = 0;
            }
        }
    }
}
