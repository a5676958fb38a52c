package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.SuffixedOption;

public class FileSizeCommand
extends BaseCommand {

    private static final String[] strings;
    private static final String text;
    private static final Option fileArgument;

    public FileSizeCommand(FileTransfer fileTransfer) {
        super(fileArgument.getName(), strings[0], fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String string = optionSet.getValue(fileArgument);
        this.print(String.valueOf(this.transfer.getFilesize(string)));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{fileArgument};
    }

    // decodes the string table
    static {
        String[] stringArray = new String[4];
        String string = "";
        int n = 59;
        char c = '\u001d';
        int n2 = -1;
        int n3 = 0;
        block0:
        while (true) {
            int n4 = 21;
            int n5 = n2 + 1;
            String string2 = string.substring(n5, n5 + c);
            int n6 = -1;
            while (true) {
                char[] cArray = string2.toCharArray();
                int length = cArray.length;
                for (int i = 0; length > i; i++) {
                    char c2 = cArray[i];
                    int n7 = i % 7;
                    cArray[i] = (char) (c2 ^ ((n7 != 0
                            ? n7 != 1 ? n7 != 2 ? n7 != 3 ? n7 != 4 ? n7 != 5 ? 82 : 111 : 32 : 64 : 50 : 66 : 42) ^ n4));
                }
                String string3 = new String(cArray).intern();
                int n8;
                if (n6 != 0) {
                    stringArray[n3++] = string3;
                    n2 = n5 + c;
                    if (n2 < n) {
                        c = string.charAt(n2);
                        break;
                    }
                    n = 16;
                    string = "";
                    c = '\u0004';
                    n8 = -1;
                } else {
                    stringArray[n3++] = string3;
                    n8 = n5 + c;
                    if (n8 >= n) {
                        strings = stringArray;
                        text = strings[1];
                        fileArgument = new SuffixedOption(strings[2], strings[3], true, Integer.MAX_VALUE);
                        break block0;
                    }
                    c = string.charAt(n8);
                }
                n4 = 35;
                n5 = n8 + 1;
                string2 = string.substring(n5, n5 + c);
                n6 = 0;
            }
        }
    }
}
