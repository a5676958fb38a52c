package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.ftpconfig.Command2;
import com.elrorio.ftpconfig.CommandException;
import com.elrorio.util.Preconditions;
import com.elrorio.util.ProviderValidator;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;

import java.io.File;
import java.text.MessageFormat;

public abstract class BaseCommand
implements Command2 {

    private String name;
    private String description;
    protected FileTransfer transfer;
    private static int[] flags;
    private static final String[] messages;

    protected BaseCommand(String string, String string2) {
        Preconditions.checkNotNull(string);
        this.name = string;
        Preconditions.checkNotNull(string2);
        this.description = string2;
    }

    protected BaseCommand(String string, String string2, FileTransfer fileTransfer) {
        this(string, string2);
        Preconditions.checkNotNull(fileTransfer);
        this.transfer = fileTransfer;
    }

    public static void setFlags(int[] nArray) {
        flags = nArray;
    }

    public static int[] getFlags() {
        return flags;
    }

    protected long parseIntArgument(String[] stringArray, String string) throws CommandException {
        try {
            return Integer.parseInt(this.getArgument(stringArray, 0, string));
        }
        catch (NumberFormatException numberFormatException) {
            throw new CommandException(string);
        }
    }

    protected String getFirstArgument(String[] stringArray, String string) throws CommandException {
        return this.getArgument(stringArray, 0, string);
    }

    @Override
    public String getName() {
        return this.name;
    }

    protected String getArgument(String[] stringArray, int n, String string) throws CommandException {
        int[] nArray = BaseCommand.getFlags();
        if (nArray == null || stringArray != null) {
            int length = stringArray.length;
            if (nArray != null) {
                if (length <= n) {
                    throw new CommandException(string);
                }
                length = ProviderValidator.isValid(stringArray[n]) ? 1 : 0;
            }
            if (length != 0) {
                return stringArray[n];
            }
        }
        throw new CommandException(string);
    }

    protected abstract void execute(OptionParser optionSet) throws Exception;

    protected abstract Option[] getArguments();

    protected void print(String string) {
        System.out.println(string);
    }

    protected void printFormat(String string, Object object, Object object2) {
        this.printFormat(string, new Object[]{object, object2});
    }

    protected void printFormat(String string, Object[] objectArray) {
        this.print(MessageFormat.format(string, objectArray));
    }

    @Override
    public final void run(String[] stringArray) {
        String string;
        OptionParser optionSet = new OptionParser(this.getArguments());
        try {
            optionSet.parse(stringArray);
            this.execute(optionSet);
            return;
        }
        catch (CommandException commandException) {
            string = commandException.getMessage();
        }
        catch (RuntimeException runtimeException) {
            string = messages[0] + optionSet;
        }
        catch (Throwable throwable) {
            string = messages[2] + throwable.getMessage();
        }
        this.print(string);
    }

    protected long parseLongArgument(String[] stringArray, String string) throws CommandException {
        try {
            return Long.parseLong(this.getArgument(stringArray, 0, string));
        }
        catch (NumberFormatException numberFormatException) {
            throw new CommandException(string);
        }
    }

    protected final File resolveFile(String string) throws CommandException {
        int[] nArray = BaseCommand.getFlags();
        File file = new File(string);
        boolean bl = file.isFile();
        if (nArray != null) {
            if (bl) {
                return file;
            }
            // fall back to a path relative to the local directory
            file = new File(this.transfer.getLocalDir(), string);
            bl = file.isFile();
        }
        if (!bl) {
            throw new CommandException(messages[3] + string);
        }
        return file;
    }

    @Override
    public String getAlias() {
        return null;
    }

    protected final File resolveDirectory(String string) throws CommandException {
        int[] nArray = BaseCommand.getFlags();
        File file = new File(string);
        boolean bl = file.isDirectory();
        if (nArray != null) {
            if (bl) {
                return file;
            }
            // fall back to a path relative to the local directory
            file = new File(this.transfer.getLocalDir(), string);
            bl = file.isDirectory();
        }
        if (!bl) {
            throw new CommandException(messages[1] + string);
        }
        return file;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    private static CommandException rethrow(CommandException commandException) {
        return commandException;
    }

    // decodes the string table
    static {
        String[] stringArray = new String[4];
        BaseCommand.setFlags(new int[2]);
        String string = "";
        int n = 40;
        int n2 = -1;
        char c = '\u0007';
        int n3 = 0;
        block0:
        while (true) {
            int n4 = 16;
            int n5 = n2 + 1;
            String string2 = string.substring(n5, n5 + c);
            int n6 = -1;
            while (true) {
                char[] cArray = string2.toCharArray();
                int length = cArray.length;
                for (int i = 0; length > i; i++) {
                    char c2 = cArray[i];
                    int n7 = i % 7;
                    cArray[i] = (char) (c2 ^ (n4 ^ (n7 != 0
                            ? n7 != 1 ? n7 != 2 ? n7 != 3 ? n7 != 4 ? n7 != 5 ? 19 : 11 : 68 : 73 : 35 : 118 : 88)));
                }
                String string3 = new String(cArray).intern();
                int n8;
                if (n6 != 0) {
                    stringArray[n3++] = string3;
                    n2 = n5 + c;
                    if (n2 < n) {
                        c = string.charAt(n2);
                        continue block0;
                    }
                    string = "";
                    n = 35;
                    n8 = -1;
                    c = '\u0007';
                } else {
                    stringArray[n3++] = string3;
                    n8 = n5 + c;
                    if (n8 >= n) {
                        messages = stringArray;
                        break block0;
                    }
                    c = string.charAt(n8);
                }
                n5 = n8 + 1;
                string2 = string.substring(n5, n5 + c);
                n4 = 11;
                n6 = 0;
            }
        }
    }
}
