/*
 * Shell command that disconnects if a connection is open, then ends the whole Java process.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * exit: disconnects and leaves the shell.
 */
public class ExitCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("exit", true, 0);

    public ExitCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "disconnects and leaves the shell", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // The guard means disconnect is not called when exiting while not connected.
        if (this.transfer.isConnected()) {
            this.transfer.disconnect();
        }
        // Terminates the JVM with status 0, so no code after this line runs and execute never
        // returns to its caller.
        System.exit(0);
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
