/*
 * Implements quit: closes any open connection, then ends the whole process with exit status 0.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * quit: disconnects and leaves the shell.
 */
public class QuitCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("quit", true, 0);

    public QuitCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "disconnects and leaves the shell", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // The check skips disconnect when nothing is open.
        if (this.transfer.isConnected()) {
            this.transfer.disconnect();
        }
        // System.exit stops the JVM, so nothing after this command runs; if disconnect throws, the
        // exception leaves execute first and exit is not reached.
        System.exit(0);
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument};
    }
}
