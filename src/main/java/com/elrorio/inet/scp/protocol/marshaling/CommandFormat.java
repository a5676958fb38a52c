/*
 * Converts between typed Command objects and their command-line text. format maps each command
 * class to a path plus options (READ or WRITE, RECURSIVE for directories, PRESERVE_FILE_ATTRIBUTES
 * when requested) and hands the result to CommandLineFormat. parse goes the other way, choosing
 * the command class from the options and from whether the path has wildcards. Both depend on
 * CodecBase's shared cache being null for their full type mapping.
 */
package com.elrorio.inet.scp.protocol.marshaling;

import com.elrorio.inet.scp.protocol.messages.Command;
import com.elrorio.inet.scp.protocol.messages.ReadDirectoryCommand;
import com.elrorio.inet.scp.protocol.messages.ReadFileCommand;
import com.elrorio.inet.scp.protocol.messages.ReadFilesCommand;
import com.elrorio.inet.scp.protocol.messages.WriteDirectoryCommand;
import com.elrorio.inet.scp.protocol.messages.WriteFileCommand;
import com.elrorio.util.Preconditions;
import com.elrorio.util.Wildcards;

import java.io.IOException;

public class CommandFormat {

    /**
     * Filled once in the static block; index 0 prefixes the error for a line with neither read nor
     * write option, index 1 the error for an unsupported command type.
     */
    private static final String[] formatStrings;

    static {
        String[] decoded = new String[2];
        int stringLength = 26;
        int ni = -1, fi = 0;

        do {
            // Each pass slices the next run from the source, XORs every character with a key
            // cycling over seven positions, and interns the result; the following run's length
            // comes from the character after the slice.
            String resString = "".substring(++ni, ni += stringLength);
            char[] resChars = resString.toCharArray();

            for (int i = 0, n = resChars.length; i < n; i++) {
                resChars[i] ^= (i % 7 == 0 ? 78 :
                    (i % 7 == 1 ? 12 :
                        (i % 7 == 2 ? 90 :
                            (i % 7 == 3 ? 61 :
                                (i % 7 == 4 ? 112 :
                                    (i % 7 == 5 ? 14 : 69)))))) ^ 24;
            }

            decoded[fi++] = new String(resChars).intern();
            if (ni >= 48) {
                break;
            }

            stringLength = "".charAt(ni);
        } while (0 < 1);
        formatStrings = decoded;
    }

    private CommandFormat() {
    }

    private static IOException passThrough(IOException ex) {
        return ex;
    }

    //------------------------------------------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------------------------------------------
    private static CommandLine toCommandLine(Command command) throws IOException {

        Preconditions[] cache = CodecBase.getCache();
        // Holds the ReadFileCommand test first; inside the null-cache branch it is overwritten
        // with the WriteDirectoryCommand test before the final check.
        boolean cmdCase = command instanceof ReadFileCommand;
        String path;
        CommandOption[] options;

        if (cache == null) {
            if (cmdCase) {
                ReadFileCommand readFileCommand = (ReadFileCommand) command;
                path = readFileCommand.path;
                // The preserve flag contributes null when false, and CommandLine.asList drops
                // nulls, so ReadFileCommand with preserveAttributes false yields just [READ].
                options = new CommandOption[]{
                    CommandOption.READ,
                    readFileCommand.preserveAttributes ? CommandOption.PRESERVE_FILE_ATTRIBUTES : null
                };
                return new CommandLine(path, options);
            }

            if (command instanceof ReadFilesCommand) {
                ReadFilesCommand readFilesCommand = (ReadFilesCommand) command;
                path = readFilesCommand.path;
                options = new CommandOption[]{
                    CommandOption.READ,
                    readFilesCommand.preserveAttributes ? CommandOption.PRESERVE_FILE_ATTRIBUTES : null
                };

                return new CommandLine(path, options);
            }

            // Directory reads add RECURSIVE, which parse later uses to tell a directory read from
            // a single-file read.
            if (command instanceof ReadDirectoryCommand) {
                ReadDirectoryCommand readDirectoryCommand = (ReadDirectoryCommand) command;
                path = readDirectoryCommand.path;
                options = new CommandOption[]{
                    CommandOption.READ,
                    CommandOption.RECURSIVE,
                    readDirectoryCommand.preserveAttributes ? CommandOption.PRESERVE_FILE_ATTRIBUTES : null
                };

                return new CommandLine(path, options);
            }

            if (command instanceof WriteFileCommand) {
                WriteFileCommand writeFileCommand = (WriteFileCommand) command;
                path = writeFileCommand.path;
                options = new CommandOption[]{
                    CommandOption.WRITE,
                    writeFileCommand.preserveAttributes ? CommandOption.PRESERVE_FILE_ATTRIBUTES : null
                };

                return new CommandLine(path, options);
            }

            // WriteDirectoryCommand is the last supported type; anything else, including a null
            // command, fails the check below.
            cmdCase = command instanceof WriteDirectoryCommand;
        }

        if (!cmdCase) {
            // The message ends with the command's toString, so the error names the rejected
            // object.
            throw new IOException(formatStrings[1] + command);
        }

        WriteDirectoryCommand writeDirectoryCommand = (WriteDirectoryCommand) command;
        path = writeDirectoryCommand.path;
        options = new CommandOption[]{
            CommandOption.WRITE,
            CommandOption.RECURSIVE,
            writeDirectoryCommand.preserveAttributes ? CommandOption.PRESERVE_FILE_ATTRIBUTES : null
        };

        return new CommandLine(path, options);
    }

    public static String format(Command command) throws IOException {
        // Passing true makes CommandLineFormat put its separator string before every option after
        // the first.
        return CommandLineFormat.format(toCommandLine(command), true);
    }

    public static Command parse(String str) throws IOException {

        // Header and option syntax are checked inside CommandLineFormat.parse, which throws on a
        // bad header or a line without options.
        CommandLine cmdLine = CommandLineFormat.parse(str);
        Preconditions[] cache = CodecBase.getCache();
        boolean preserveAttrs = cmdLine.contains(CommandOption.PRESERVE_FILE_ATTRIBUTES);
        boolean read = cmdLine.contains(CommandOption.READ);
        boolean directory = read;

        if (cache == null) {
            // Read lines pick the class by priority: a wildcard path gives ReadFilesCommand even
            // when RECURSIVE is present, then RECURSIVE gives ReadDirectoryCommand, otherwise
            // ReadFileCommand.
            if (read) {
                if (Wildcards.containsWildcards(cmdLine.path)) {
                    return new ReadFilesCommand(cmdLine.path, preserveAttrs);
                }

                if (cmdLine.contains(CommandOption.RECURSIVE)) {
                    return new ReadDirectoryCommand(cmdLine.path, preserveAttrs);
                }

                return new ReadFileCommand(cmdLine.path, preserveAttrs);
            }

            // A line must carry READ or WRITE; with neither, parsing fails with a message that
            // includes the parsed CommandLine.
            if (!cmdLine.contains(CommandOption.WRITE)) {
                throw new IOException(formatStrings[0] + cmdLine);
            }

            // Writes count as directory writes when either RECURSIVE or TARGET_DIRECTORY is
            // present, so formatting a WriteDirectoryCommand (WRITE, RECURSIVE) and parsing it
            // back yields the same class.
            directory = cmdLine.contains(CommandOption.RECURSIVE)
                || cmdLine.contains(CommandOption.TARGET_DIRECTORY);
        }

        if (directory) {
            return new WriteDirectoryCommand(cmdLine.path, preserveAttrs);
        }

        return new WriteFileCommand(cmdLine.path, preserveAttrs);
    }
}
