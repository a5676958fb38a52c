/*
 * Shell command that passes its one argument to the transfer's setDir; getArguments lists the
 * command word and the directory option that execute reads.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * cd DIRECTORY: changes the remote directory.
 */
public class ChangeDirectoryCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("cd", true, 0);
    /**
     * Position 1, after the command word at position 0; execute looks its value up by this same
     * Option object.
     */
    private static final Option directoryArgument = new WildcardOption("directory", true, 1);

    public ChangeDirectoryCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "changes the remote directory", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.setDir(optionSet.getValue(directoryArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, directoryArgument};
    }
}
