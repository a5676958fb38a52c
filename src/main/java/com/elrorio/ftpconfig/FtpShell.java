package com.elrorio.ftpconfig;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.filetransfer.FileTransferException;
import com.elrorio.ftcl.commands.AsciiCommand;
import com.elrorio.ftcl.commands.BinaryCommand;
import com.elrorio.ftcl.commands.ChangeDirectoryCommand;
import com.elrorio.ftcl.commands.CloseCommand;
import com.elrorio.ftcl.commands.DeleteCommand;
import com.elrorio.ftcl.commands.DirectoryCommand;
import com.elrorio.ftcl.commands.DisconnectCommand;
import com.elrorio.ftcl.commands.DownloadCommand;
import com.elrorio.ftcl.commands.ExitCommand;
import com.elrorio.ftcl.commands.FileSizeCommand;
import com.elrorio.ftcl.commands.HelpCommand;
import com.elrorio.ftcl.commands.ListCommand;
import com.elrorio.ftcl.commands.LocalDirectoryCommand;
import com.elrorio.ftcl.commands.LocalListCommand;
import com.elrorio.ftcl.commands.LocalPathCommand;
import com.elrorio.ftcl.commands.MakeDirectoryCommand;
import com.elrorio.ftcl.commands.ModeCommand;
import com.elrorio.ftcl.commands.MultipleDeleteCommand;
import com.elrorio.ftcl.commands.MultipleDownloadCommand;
import com.elrorio.ftcl.commands.MultipleUploadCommand;
import com.elrorio.ftcl.commands.OpenCommand;
import com.elrorio.ftcl.commands.PassiveCommand;
import com.elrorio.ftcl.commands.PathCommand;
import com.elrorio.ftcl.commands.QuitCommand;
import com.elrorio.ftcl.commands.RemoveDirectoryCommand;
import com.elrorio.ftcl.commands.RenameCommand;
import com.elrorio.ftcl.commands.TimeoutCommand;
import com.elrorio.ftcl.commands.UploadCommand;
import com.elrorio.ftcl.commands.UploadCommand2;
import com.elrorio.ftcl.commands.VerboseCommand;
import com.elrorio.util.console.Console;

public class FtpShell extends AbstractCommandProcessor {

    private static final String[] strings;
    private static final String label;

    // Decodes the string table.
    static {
        String[] decoded = new String[5];
        String encoded = "";
        int limit = 28;
        char length = '\n';
        int position = -1;
        int index = 0;
        outer:
        while (true) {
            int seed = 88;
            int start = position + 1;
            String chunk = encoded.substring(start, start + length);
            int phase = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                for (int n = 0; n < chars.length; n++) {
                    int key;
                    switch (n % 7) {
                        case 0:
                            key = 34;
                            break;
                        case 2:
                            key = 110;
                            break;
                        case 3:
                            key = 89;
                            break;
                        case 5:
                            key = 2;
                            break;
                        case 6:
                            key = 74;
                            break;
                        default:
                            key = 58;
                            break;
                    }
                    chars[n] = (char) (seed ^ key ^ chars[n]);
                }
                String value = new String(chars).intern();
                int next;
                if (phase != 0) {
                    decoded[index++] = value;
                    position = start + length;
                    if (position < limit) {
                        length = encoded.charAt(position);
                        break;
                    }
                    limit = 14;
                    next = -1;
                    length = '\u0006';
                    encoded = "";
                } else {
                    decoded[index++] = value;
                    next = start + length;
                    if (next >= limit) {
                        strings = decoded;
                        label = strings[1];
                        break outer;
                    }
                    length = encoded.charAt(next);
                }
                seed = 26;
                start = next + 1;
                chunk = encoded.substring(start, start + length);
                phase = 0;
            }
        }
    }

    public FtpShell(FileTransfer fileTransfer) throws FileTransferException {
        fileTransfer.connect();
        registerCommand(new UploadCommand(fileTransfer));
        registerCommand(new AsciiCommand(fileTransfer));
        registerCommand(new BinaryCommand(fileTransfer));
        registerCommand(new ChangeDirectoryCommand(fileTransfer));
        registerCommand(new CloseCommand(fileTransfer));
        registerCommand(new DeleteCommand(fileTransfer));
        registerCommand(new ExitCommand(fileTransfer));
        registerCommand(new DirectoryCommand(fileTransfer));
        registerCommand(new DisconnectCommand(fileTransfer));
        registerCommand(new DownloadCommand(fileTransfer));
        registerCommand(new HelpCommand(fileTransfer));
        registerCommand(new LocalDirectoryCommand(fileTransfer));
        registerCommand(new LocalListCommand(fileTransfer));
        registerCommand(new LocalPathCommand(fileTransfer));
        registerCommand(new ListCommand(fileTransfer));
        registerCommand(new MultipleDeleteCommand(fileTransfer));
        registerCommand(new MultipleDownloadCommand(fileTransfer));
        registerCommand(new MakeDirectoryCommand(fileTransfer));
        registerCommand(new MultipleUploadCommand(fileTransfer));
        registerCommand(new OpenCommand(fileTransfer));
        registerCommand(new PassiveCommand(fileTransfer));
        registerCommand(new PathCommand(fileTransfer));
        registerCommand(new UploadCommand2(fileTransfer));
        registerCommand(new QuitCommand(fileTransfer));
        registerCommand(new RenameCommand(fileTransfer));
        registerCommand(new RemoveDirectoryCommand(fileTransfer));
        registerCommand(new ModeCommand(fileTransfer));
        registerCommand(new TimeoutCommand(fileTransfer));
        registerCommand(new VerboseCommand(fileTransfer));
        registerCommand(new FileSizeCommand(fileTransfer));
    }

    @Override
    public String getPrompt() {
        return strings[3];
    }

    public static void main(String[] args) throws Exception {
        int mode = CommandException.getMode();
        try {
            Console console = Console.systemConsole();
            SftpConfig parameters = new SftpConfig(args);
            String value = parameters.getUsername();
            if (mode != 0) {
                if (value == null) {
                    parameters.setUsername(console.readLine(strings[0]));
                }
                value = parameters.getPassword();
            }
            if (value == null) {
                parameters.setPassword(console.readPassword(strings[2]));
            }
            CommandProcessor shell = new FtpShell(parameters.createTransfer());
            String prompt = shell.getPrompt();
            while (true) {
                String line = console.readLine(prompt);
                if (line == null) {
                    break;
                }
                line = line.trim();
                if (mode != 0) {
                    if (line.length() <= 0) {
                        continue;
                    }
                    shell.execute(line);
                }
                if (mode == 0) {
                    break;
                }
            }
            System.exit(0);
        } catch (CommandException exception) {
            System.out.print(exception.getMessage());
        } catch (Exception exception) {
            System.out.print(strings[4] + exception.getMessage());
        }
        System.exit(1);
    }
}
