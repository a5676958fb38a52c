/*
 * Implements rmdir: passes the one directory argument to the transfer's deleteDir.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * rmdir DIRECTORY: deletes a remote directory.
 */
public class RemoveDirectoryCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("rmdir", true, 0);
    private static final Option directoryArgument = new WildcardOption("directory", true, 1);

    public RemoveDirectoryCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "deletes a remote directory", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // The directory text goes through unchanged, so a relative name resolves however deleteDir
        // resolves it, and any failure leaves execute as the exception deleteDir throws.
        this.transfer.deleteDir(optionSet.getValue(directoryArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, directoryArgument};
    }
}
