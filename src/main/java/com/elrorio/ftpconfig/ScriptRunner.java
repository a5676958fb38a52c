/*
 * Runs a console client over a plain FtpConfig transfer with the same flow as InteractiveRunner.
 * main builds the config from the arguments, asks for a missing username or password, creates and
 * connects the transfer, and then passes each nonblank trimmed console line to execute until input
 * ends. The constructor registers a fixed set of commands, all sharing the one transfer, after the
 * base class's help command. A state flag read before connecting decides whether Preconditions
 * receives a new two-element flag array. The prompt texts come from a five-entry table that the
 * static block fills when the class loads.
 */
package com.elrorio.ftpconfig;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.FileTransferException;
import com.elrorio.ftcl.commands.AsciiCommand;
import com.elrorio.ftcl.commands.BinaryCommand;
import com.elrorio.ftcl.commands.ChangeDirectoryCommand;
import com.elrorio.ftcl.commands.CloseCommand;
import com.elrorio.ftcl.commands.ConnectCommand;
import com.elrorio.ftcl.commands.DeleteCommand;
import com.elrorio.ftcl.commands.DirectoryCommand;
import com.elrorio.ftcl.commands.DisconnectCommand;
import com.elrorio.ftcl.commands.DownloadCommand;
import com.elrorio.ftcl.commands.FileSizeCommand;
import com.elrorio.ftcl.commands.HostCommand;
import com.elrorio.ftcl.commands.ListCommand;
import com.elrorio.ftcl.commands.LocalChangeDirectoryCommand;
import com.elrorio.ftcl.commands.LocalDirectoryCommand;
import com.elrorio.ftcl.commands.LocalPrintDirectoryCommand;
import com.elrorio.ftcl.commands.MakeDirectoryCommand;
import com.elrorio.ftcl.commands.MultipleDeleteCommand;
import com.elrorio.ftcl.commands.MultipleDownloadCommand;
import com.elrorio.ftcl.commands.MultipleUploadCommand;
import com.elrorio.ftcl.commands.OpenCommand;
import com.elrorio.ftcl.commands.PassiveCommand;
import com.elrorio.ftcl.commands.PortCommand;
import com.elrorio.ftcl.commands.PrintDirectoryCommand;
import com.elrorio.ftcl.commands.QuitCommand;
import com.elrorio.ftcl.commands.RawCommandCommand;
import com.elrorio.ftcl.commands.RemoveDirectoryCommand;
import com.elrorio.ftcl.commands.RenameCommand;
import com.elrorio.ftcl.commands.StatusCommand;
import com.elrorio.ftcl.commands.TimeoutCommand;
import com.elrorio.ftcl.commands.UploadCommand;
import com.elrorio.ftcl.commands.UploadCommand2;
import com.elrorio.ftcl.commands.UserCommand;
import com.elrorio.ftcl.commands.VerboseCommand;
import com.elrorio.util.Preconditions;
import com.elrorio.util.console.Console;

public class ScriptRunner extends AbstractCommandProcessor {
    /**
     * Entry 0 is the console prompt, 4 the username prompt, 2 the password prompt and 3 the error
     * prefix; entry 1 is copied to extraMessage.
     */
    private static final String[] messages2;
    private static final String extraMessage;

    public ScriptRunner(FileTransfer filetransfer)
            throws FileTransferException {
        // The state is read before connecting; when it is nonzero, Preconditions gets a fresh
        // two-element flag array after every command is registered.
        int flag = CommandException.getState();
        // A FileTransferException from connect escapes the constructor, so no runner exists and
        // none of these commands is registered.
        filetransfer.connect();
        // Where two commands share a name or alias, the later registration replaces the earlier
        // one in the base map.
        registerCommand(new UploadCommand(filetransfer));
        try {
            registerCommand(new AsciiCommand(filetransfer));
            registerCommand(new BinaryCommand(filetransfer));
            registerCommand(new ChangeDirectoryCommand(filetransfer));
            registerCommand(new CloseCommand(filetransfer));
            registerCommand(new DeleteCommand(filetransfer));
            registerCommand(new DirectoryCommand(filetransfer));
            registerCommand(new DisconnectCommand(filetransfer));
            registerCommand(new DownloadCommand(filetransfer));
            registerCommand(new LocalChangeDirectoryCommand(filetransfer));
            registerCommand(new LocalDirectoryCommand(filetransfer));
            registerCommand(new MakeDirectoryCommand(filetransfer));
            registerCommand(new ListCommand(filetransfer));
            registerCommand(new MultipleDeleteCommand(filetransfer));
            registerCommand(new MultipleDownloadCommand(filetransfer));
            registerCommand(new MultipleUploadCommand(filetransfer));
            registerCommand(new OpenCommand(filetransfer));
            registerCommand(new PassiveCommand(filetransfer));
            registerCommand(new PrintDirectoryCommand(filetransfer));
            registerCommand(new QuitCommand(filetransfer));
            registerCommand(new RenameCommand(filetransfer));
            registerCommand(new RemoveDirectoryCommand(filetransfer));
            registerCommand(new StatusCommand(filetransfer));
            registerCommand(new UploadCommand2(filetransfer));
            registerCommand(new TimeoutCommand(filetransfer));
            registerCommand(new UserCommand(filetransfer));
            registerCommand(new VerboseCommand(filetransfer));
            registerCommand(new ConnectCommand(filetransfer));
            registerCommand(new PortCommand(filetransfer));
            registerCommand(new HostCommand(filetransfer));
            registerCommand(new LocalPrintDirectoryCommand(filetransfer));
            registerCommand(new RawCommandCommand(filetransfer));
            registerCommand(new FileSizeCommand(filetransfer));
            if(flag != 0)
                Preconditions.setFlags(new int[2]);
        } catch (RuntimeException exception) {
            // The handler only rethrows, so runtime failures from command constructors reach main
            // and are printed there with the error prefix.
            throw exception;
        }
    }

    public static void main(String args[])
            throws Exception {
        // With a zero mode flag no username prompt is shown, and the loop reads one line at most
        // without executing it before exiting.
        int flag = CommandException.getMode();
        try {
            Console reader = Console.systemConsole();
            FtpConfig ftpconfig = new FtpConfig(args);
            String value = ftpconfig.getUsername();
            // With a nonzero mode, value is switched to the password, so the following check
            // prompts only for a missing password; with zero mode it still holds the username.
            if (flag != 0) {
                if (value == null) {
                    ftpconfig.setUsername(reader.readLine(messages2[4]));
                }
                value = ftpconfig.getPassword();
            }
            if (value == null) {
                ftpconfig.setPassword(reader.readPassword(messages2[2]));
            }
            // createTransfer builds the transfer from the collected settings, and the constructor
            // connects it before the first prompt is printed.
            CommandProcessor commandprocessor = new ScriptRunner(ftpconfig.createTransfer());
            String prompt = commandprocessor.getPrompt();
            do {
                String s;
                // A null line signals end of console input and ends the loop; lines that are empty
                // after trimming are never executed.
                if ((s = reader.readLine(prompt)) == null) {
                    break;
                }
                s = s.trim();
                if (flag != 0 && s.length() > 0) {
                    commandprocessor.execute(s);
                }
            } while (flag != 0);
            byte byte0 = 0;
            // Normal end of input exits with status 0, so the exit(1) below runs only after an
            // exception has been printed.
            System.exit(byte0);
        } catch (CommandException commandexception) {
            System.out.print(commandexception.getMessage());
        } catch (Exception exception) {
            // Exceptions other than CommandException are printed with entry 3 in front of their
            // own message and no line break after it.
            System.out.print((new StringBuilder()).append(messages2[3]).append(exception.getMessage()).toString());
        }
        System.exit(1);
    }

    @Override
    public String getPrompt() {
        // The prompt is a fixed table entry and does not depend on connection state.
        return messages2[0];
    }

    // Decodes the message table from two encoded blocks.
    static {
        // Decoding runs in two blocks. Inside a block each segment's length is the character just
        // before it, and each character is XORed with a key picked by its index modulo 7 and with
        // the block's mask. The first block starts with length 5, mask 60 and limit 22. The second
        // starts with length 7, mask 90 and limit 18, and the table and extraMessage are set once
        // its end index reaches 18.
        String as[] = new String[5];
        String s = "";
        int limit = 22;
        char c = '\005';
        int j = -1;
        int i = 0;
        outer:
        while (true) {
            int mask = 60;
            int start = j + 1;
            String part = s.substring(start, start + c);
            int first = -1;
            while (true) {
                char ac[] = part.toCharArray();
                int i1 = ac.length;

                for (int c1 = 0; i1 > c1; c1++) {
                    char c5 = ac[c1];
                    int key;
                    switch (c1 % 7) {
                        case 0:
                            key = '$';
                            break;

                        case 1:
                            key = 'd';
                            break;

                        case 2:
                            key = '4';
                            break;

                        case 3:
                            key = 'm';
                            break;

                        case 4:
                            key = '+';
                            break;

                        case 5:
                            key = '\031';
                            break;

                        default:
                            key = 'o';
                            break;
                    }
                    ac[c1] = (char) (key ^ mask ^ c5);
                }

                String s1 = (new String(ac)).intern();
                int next;
                if (first != 0) {
                    as[i++] = s1;
                    j = start + c;
                    if (j < limit) {
                        c = s.charAt(j);
                        break;
                    }
                    limit = 18;
                    c = '\007';
                    s = "";
                    next = -1;
                } else {
                    as[i++] = s1;
                    next = start + c;
                    if (next >= limit) {
                        messages2 = as;
                        extraMessage = ScriptRunner.messages2[1];
                        break outer;
                    }
                    c = s.charAt(next);
                }
                mask = 90;
                start = next + 1;
                part = s.substring(start, start + c);
                first = 0;
            }
        }
    }
}
