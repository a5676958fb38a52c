package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.ftpconfig.CommandException;
import com.elrorio.inet.ftp.Ftp;
import com.elrorio.inet.ftps.Ftps;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.SuffixedOption;

public class RawCommandCommand
extends BaseCommand {

    private static final String[] strings;
    private static final String text;
    private static final Option commandArgument;

    public RawCommandCommand(FileTransfer fileTransfer) {
        super(commandArgument.getName(), strings[4], fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        String string = optionSet.getValue(commandArgument);
        int[] nArray = RawCommandCommand.getFlags();
        Object object = this.transfer.getImplementation();
        boolean bl = object instanceof Ftp;
        if (nArray != null) {
            if (bl) {
                ((Ftp)object).issueCommand(string);
                return;
            }
            bl = object instanceof Ftps;
        }
        if (bl) {
            ((Ftps)object).issueCommand(string);
            if (nArray != null) {
                return;
            }
        }
        throw new CommandException(strings[0] + object);
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{commandArgument};
    }

    // decodes the string table
    static {
        String[] stringArray = new String[5];
        String string = "";
        int n = 52;
        int n2 = -1;
        char c = '\u0018';
        int n3 = 0;
        block0:
        while (true) {
            int n4 = 69;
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
                            ? n7 != 1 ? n7 != 2 ? n7 != 3 ? n7 != 4 ? n7 != 5 ? 93 : 76 : 94 : 28 : 108 : 84 : 96) ^ n4));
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
                    string = "";
                    c = '\u0004';
                    n = 24;
                    n8 = -1;
                } else {
                    stringArray[n3++] = string3;
                    n8 = n5 + c;
                    if (n8 >= n) {
                        strings = stringArray;
                        text = strings[1];
                        commandArgument = new SuffixedOption(strings[3], strings[2], true, Integer.MAX_VALUE);
                        break block0;
                    }
                    c = string.charAt(n8);
                }
                n4 = 90;
                n5 = n8 + 1;
                string2 = string.substring(n5, n5 + c);
                n6 = 0;
            }
        }
    }
}
