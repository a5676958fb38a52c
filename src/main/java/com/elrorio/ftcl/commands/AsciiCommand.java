/*
 * Switches the shared FileTransfer into ASCII mode. The command's name comes from the
 * CharsetOption built in the static initializer, and its description is the third table entry.
 * BaseCommand.run parses that single option before execute calls setAscii.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.CharsetOption;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;

public class AsciiCommand
extends BaseCommand {

    private static final String[] strings;
    private static final String text;
    private static final Option argument;

    public AsciiCommand(FileTransfer fileTransfer) {
        // Both argument and strings are assigned only in the static initializer, so they are ready
        // before any instance is built.
        super(argument.getName(), strings[2], fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.setAscii();
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }

    // decodes the string table
    static {
        String[] stringArray = new String[3];
        char c = '\u0016';
        int n = -1;
        int n2 = 0;
        while (true) {
            int n3 = n + 1;
            n = c + n3;
            char[] cArray = "".substring(n3, n).toCharArray();
            int length = cArray.length;
            for (int i = 0; length > i; i++) {
                char c2 = cArray[i];
                int n4 = i % 7;
                int n5 = 4;
                if (n4 != 0) {
                    // Each character's key depends on its index mod 7. Position 0 uses 4, and
                    // positions 1 to 6 pick the listed constants; each key is then XORed with
                    // 0x5a.
                    n5 = n4 != 1 ? n4 != 2 ? n4 != 3 ? n4 != 4 ? n4 != 5 ? 112 : 67 : 117 : 54 : 55 : 82;
                }
                cArray[i] = (char) (c2 ^ (0x5a ^ n5));
            }
            String string = new String(cArray).intern();
            stringArray[n2++] = string;
            // The loop ends once a segment's end offset reaches 51. Only then are the finals
            // published and the option constructed.
            if (n >= 51) {
                strings = stringArray;
                text = strings[0];
                argument = new CharsetOption(strings[1], true, Integer.MAX_VALUE);
                break;
            }
            c = "".charAt(n);
        }
    }
}
