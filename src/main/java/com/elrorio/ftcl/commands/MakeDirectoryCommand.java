/*
 * Shell command that creates one remote directory, passing its single required argument to the
 * transfer's makeDir.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * mkdir DIRECTORY: makes a remote directory.
 */
public class MakeDirectoryCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("mkdir", true, 0);
    /**
     * Position 1, after the command word at position 0; execute reads its value through this same
     * Option object.
     */
    private static final Option directoryArgument = new WildcardOption("directory", true, 1);

    public MakeDirectoryCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "makes a remote directory", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.makeDir(optionSet.getValue(directoryArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, directoryArgument};
    }
}
