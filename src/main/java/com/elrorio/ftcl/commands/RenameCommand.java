/*
 * Implements rename: reads the from and to arguments and hands both to the transfer's renameFile
 * in that order.
 */
package com.elrorio.ftcl.commands;

import com.elrorio.filetransfer.FileTransfer;
import com.elrorio.util.option.Option;
import com.elrorio.util.option.OptionParser;
import com.elrorio.util.option.WildcardOption;

/**
 * rename FROM TO: renames a remote file.
 */
public class RenameCommand
extends BaseCommand {

    private static final Option argument = new WildcardOption("rename", true, 0);
    private static final Option fromArgument = new WildcardOption("from", true, 1);
    private static final Option toArgument = new WildcardOption("to", true, 2);

    public RenameCommand(FileTransfer fileTransfer) {
        super(argument.getName(), "renames a remote file", fileTransfer);
    }

    @Override
    protected void execute(OptionParser optionSet) throws Exception {
        // Order matters: the old name is passed first and the new name second; swapping them would
        // rename in the opposite direction.
        this.transfer.renameFile(optionSet.getValue(fromArgument), optionSet.getValue(toArgument));
    }

    @Override
    protected Option[] getArguments() {
        return new Option[]{argument, fromArgument, toArgument};
    }
}
