/*
 * Shell command that deletes one remote file, passing its single required argument straight to the
 * transfer's deleteFile.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * delete FILE: deletes a remote file.
 */
public class DeleteCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("delete", true, 0);
    /**
     * Position 1, after the command word at position 0; execute reads its value through this same
     * Option object.
     */
    private static final Option fileArgument = new WildcardOption("file", true, 1);

    public DeleteCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "deletes a remote file", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        this.transfer.deleteFile(optionSet.getValue(fileArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, fileArgument};
    }
}
